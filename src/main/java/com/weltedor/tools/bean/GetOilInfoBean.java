/*
 * Carries the fuel payment options from a query: a result code and message, a list of fuel type
 * codes and a list of price types. It implements Parcelable so it can be passed between Android
 * components. canOilPay checks whether a given payment kind appears among the allowed fuel types.
 */
package com.weltedor.tools.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询油费类型
 * */
public class GetOilInfoBean implements Parcelable {

    private int code;
    private String message;

    private List<String> oilType; /*加油类型    0:半加油    1:全加油*/
    private List<String> oilRate; /*价格类型*/

    public GetOilInfoBean() {
    }

    /**
     * Reads code, oilType, oilRate and then message, the same order writeToParcel uses. Changing
     * one order without the other mixes up the fields.
     */
    protected GetOilInfoBean(Parcel in) {
        code = in.readInt();
        oilType = in.createStringArrayList();
        oilRate = in.createStringArrayList();
        message = in.readString();
    }

    public static final Creator<GetOilInfoBean> CREATOR = new Creator<GetOilInfoBean>() {
        @Override
        public GetOilInfoBean createFromParcel(Parcel in) {
            return new GetOilInfoBean(in);
        }

        @Override
        public GetOilInfoBean[] newArray(int size) {
            return new GetOilInfoBean[size];
        }
    };

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getOilType() {
        return oilType == null ? new ArrayList<>() : oilType;
    }

    public List<String> getOilRate() {
        return oilRate == null ? new ArrayList<>() : oilRate;
    }

    /**
     * @return -1 没有此支付方式
     * 0 半加油
     * 1 全加油
     * */
    public int canOilPay(String OilType){
        /* 加油类型 0半加油 1全加油 */
        String type = "";
        // Maps the argument to a fuel type code: "B" becomes "0" and "E" becomes "1". Any other
        // value, including null, leaves type empty, and the next line returns -1.
        if ("B".equals(OilType)){
            type = "0";
        }else if ("E".equals(OilType)){
            type = "1";
        }
        if (TextUtils.isEmpty(type)) return -1;
        // Scans the allowed list for that code. With oilType ["1"] and the argument "E", the code
        // "1" matches and 1 is returned. With "B" there is no "0" to find, so the method falls
        // through to -1. A null or empty list also gives -1.
        if (oilType != null && oilType.size() > 0)for (int index = 0; index < oilType.size(); index++){
            if (type.equals(oilType.get(index))) return "0".equals(type) ? 0 : 1;
        }
        return -1;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setOilType(List<String> oilType) {
        this.oilType = oilType;
    }

    public void setOilRate(List<String> oilRate) {
        this.oilRate = oilRate;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeStringList(oilType);
        dest.writeStringList(oilRate);
        dest.writeString(message);
    }
}
