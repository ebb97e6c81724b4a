/*
 * Carries the list of oil products from a HostDataBean response. Each DataBean can be written to
 * and rebuilt from an Android Parcel, so a single item can be passed between components. getData
 * never returns null. Item getters replace a missing code or name with "" and a missing price with
 * "0.00", and isSelected travels through the Parcel with the other fields.
 */
package com.weltedor.driver_new_android.oil.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

public class SkuListDataBean extends HostDataBean {

    private List<DataBean> data;

    /**
     * When no list was set, each call returns a new empty ArrayList that is not stored, so items
     * added to it are lost.
     */
    public List<DataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {
        /**
         * 油品编码
         */
        private String proCode;
        /**
         * 油品名称
         */
        private String proName;
        /**
         * 单价
         */
        private String price;
        /**
         * 油品类型
         */
        private int oilType;
        /**
         * 是否选中
         */
        private boolean isSelected;
        /**
         * 油气商品id
         */
        private String oilGasId;
        /**
         * 油枪号，多个以逗号分隔
         */
        private String oilGunNo;

        public DataBean() {
        }

        /**
         * Reads in the order writeToParcel writes.
         */
        protected DataBean(Parcel in) {
            proCode = in.readString();
            proName = in.readString();
            price = in.readString();
            oilType = in.readInt();
            isSelected = in.readByte() != 0;
            oilGasId = in.readString();
            oilGunNo = in.readString();
        }

        /**
         * Writes the fields in a fixed order that the Parcel constructor reads back one for one.
         * Adding, removing or reordering a field needs the same change in both places, or the
         * later fields are read from the wrong position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(proCode);
            dest.writeString(proName);
            dest.writeString(price);
            dest.writeInt(oilType);
            // The boolean is written as byte 1 or 0 and read back as true for any nonzero byte.
            dest.writeByte(isSelected ? (byte) 1 : (byte) 0);
            dest.writeString(oilGasId);
            dest.writeString(oilGunNo);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The static CREATOR that the Parcelable contract requires; it rebuilds an item through
         * the Parcel constructor and sizes arrays for bulk reads.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * oilGasId and oilGunNo have no setters and no defaults here, so they return null when
         * absent.
         */
        public String getOilGasId() {
            return oilGasId;
        }

        public String getOilGunNo() {
            return oilGunNo;
        }

        public int getOilType() {
            return oilType;
        }

        public void setOilType(int oilType) {
            this.oilType = oilType;
        }

        public String getProCode() {
            return DataUtils.isNullString(proCode) ? "" : proCode;
        }

        public void setProCode(String proCode) {
            this.proCode = proCode;
        }

        public String getProName() {
            return DataUtils.isNullString(proName) ? "" : proName;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        /**
         * A missing price reads as "0.00"; otherwise surrounding spaces are trimmed, so " 7.35 "
         * gives "7.35".
         */
        public String getPrice() {
            return DataUtils.isNullString(price) ? "0.00" : price.trim();
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
