/*
 * Parcelable carrier of two strings, car ids and an info text, so the pair can be passed between
 * Android components. writeToParcel, the Parcel constructor and readFromParcel all use the same
 * order, carIds then info, and CREATOR rebuilds instances through the Parcel constructor.
 */
package com.weltedor.driver_new_android.carrier.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectedCarrierCarDataBean implements Parcelable
{
    private String carIds;

    private String info;

    public String getCarIds()
    {
        return carIds;
    }

    public void setCarIds(String carIds)
    {
        this.carIds = carIds;
    }

    public String getInfo()
    {
        return info;
    }

    public void setInfo(String info)
    {
        this.info = info;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order must match every reader below; swapping these lines would load the info
        // text into carIds and carIds into info.
        dest.writeString(this.carIds);
        dest.writeString(this.info);
    }

    /**
     * Refills an existing instance from a parcel instead of creating a new one, reading in the
     * same order as writeToParcel.
     */
    public void readFromParcel(Parcel source)
    {
        this.carIds = source.readString();
        this.info = source.readString();
    }

    public SelectedCarrierCarDataBean()
    {
    }

    protected SelectedCarrierCarDataBean(Parcel in)
    {
        this.carIds = in.readString();
        this.info = in.readString();
    }

    public static final Parcelable.Creator<SelectedCarrierCarDataBean> CREATOR =
            new Parcelable.Creator<SelectedCarrierCarDataBean>()
            {
                @Override
                public SelectedCarrierCarDataBean createFromParcel(Parcel source)
                {
                    return new SelectedCarrierCarDataBean(source);
                }

                @Override
                public SelectedCarrierCarDataBean[] newArray(int size)
                {
                    return new SelectedCarrierCarDataBean[size];
                }
            };
}
