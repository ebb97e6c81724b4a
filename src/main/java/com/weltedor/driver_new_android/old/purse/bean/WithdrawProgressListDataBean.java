/*
 * Holds one page of withdrawal-progress records parsed from a response that carries a code, a
 * current value, a message and a list of records. The getters smooth over missing values. The list
 * getter never returns null, and each string getter returns trimmed text or an empty string. Each
 * record is Parcelable so it can be passed between components. Its constructor reads fields in
 * exactly the order that writeToParcel writes them.
 */
package com.weltedor.driver_new_android.old.purse.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class WithdrawProgressListDataBean {

    private int code;
    private int current;
    private List<DataBean> data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public List<DataBean> getData() {
        // When no data was set, a fresh empty list is returned, so callers can iterate it or read
        // its size without a null check. Adding to that returned list stores nothing in this bean.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMessage() {
        // Null and empty both give "", and surrounding whitespace is trimmed, e.g. " ok " becomes
        // "ok"; the other string getters follow the same rule.
        return TextUtils.isEmpty(message) ? "" : message.trim();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean implements Parcelable {

        /**
         * Rebuilds records through the Parcel constructor; newArray only allocates an array of
         * null slots of the requested size.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel parcel) {
                return new DataBean(parcel);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
        private String orderIds;
        private String batchNo;
        private String serviceFeeInvoiceNum;
        private String applicationTime;
        private double applicationAmount;
        private String applicationMsg;
        private String serviceFeeInvoiceUrl;
        private String platformName;

        public DataBean() {
        }

        /**
         * Reads must mirror writeToParcel field by field, with the single double read in fifth
         * place. Reordering either side shifts every later value into the wrong field.
         */
        public DataBean(Parcel parcel) {
            orderIds = parcel.readString();
            batchNo = parcel.readString();
            serviceFeeInvoiceNum = parcel.readString();
            applicationTime = parcel.readString();
            applicationAmount = parcel.readDouble();
            applicationMsg = parcel.readString();
            serviceFeeInvoiceUrl = parcel.readString();
            platformName = parcel.readString();
        }

        public String getOrderIds() {
            return TextUtils.isEmpty(orderIds) ? "" : orderIds.trim();
        }

        public void setOrderIds(String orderIds) {
            this.orderIds = orderIds;
        }

        public String getBatchNo() {
            return TextUtils.isEmpty(batchNo) ? "" : batchNo.trim();
        }

        public void setBatchNo(String batchNo) {
            this.batchNo = batchNo;
        }

        public String getServiceFeeInvoiceNum() {
            return TextUtils.isEmpty(serviceFeeInvoiceNum) ? "" : serviceFeeInvoiceNum.trim();
        }

        public void setServiceFeeInvoiceNum(String serviceFeeInvoiceNum) {
            this.serviceFeeInvoiceNum = serviceFeeInvoiceNum;
        }

        public String getApplicationTime() {
            return TextUtils.isEmpty(applicationTime) ? "" : applicationTime.trim();
        }

        public void setApplicationTime(String applicationTime) {
            this.applicationTime = applicationTime;
        }

        public double getApplicationAmount() {
            return applicationAmount;
        }

        public void setApplicationAmount(double applicationAmount) {
            this.applicationAmount = applicationAmount;
        }

        public String getApplicationMsg() {
            return TextUtils.isEmpty(applicationMsg) ? "" : applicationMsg.trim();
        }

        public void setApplicationMsg(String applicationMsg) {
            this.applicationMsg = applicationMsg;
        }

        public String getServiceFeeInvoiceUrl() {
            // A stored relative path is trimmed and placed between a fixed host prefix and a fixed
            // query string of image-processing options. A null or empty path yields "" rather than
            // a bare host.
            return TextUtils.isEmpty(serviceFeeInvoiceUrl) ? "" : "https://bucket.freight.example" + serviceFeeInvoiceUrl.trim() + "?x-oss-process=image/auto-orient,1/quality,q_90/format,jpg/watermark,image_YWJjL2FiYy5wbmc,t_50,g_nw,x_0,y_0,fill_1";
        }

        public void setServiceFeeInvoiceUrl(String serviceFeeInvoiceUrl) {
            this.serviceFeeInvoiceUrl = serviceFeeInvoiceUrl;
        }

        public String getPlatformName() {
            return TextUtils.isEmpty(platformName) ? "" : platformName.trim();
        }

        public void setPlatformName(String platformName) {
            this.platformName = platformName;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Raw fields are written, not getter results, so null strings and untrimmed values
            // survive a round trip unchanged.
            parcel.writeString(orderIds);
            parcel.writeString(batchNo);
            parcel.writeString(serviceFeeInvoiceNum);
            parcel.writeString(applicationTime);
            parcel.writeDouble(applicationAmount);
            parcel.writeString(applicationMsg);
            parcel.writeString(serviceFeeInvoiceUrl);
            parcel.writeString(platformName);
        }
    }
}
