/*
 * Answer with a result code, a message and a list of vouchers for a car, all read-only through
 * getters.
 */
package com.weltedor.driver_new_android.old.shops.bean;

import java.util.List;

/**
 * Maintenance vouchers of one car: where each came from, whether it was used (isUse 1), when and by
 * whom, and its validity.
 */
public class BaoyangBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String carPlateNumber;
        /**
         * Used flag: 1 marks a used voucher.
         */
        private int isUse;
        /**
         * All times arrive as ready-made strings; nothing here parses them.
         */
        private String useTime;
        private String userName;
        private String createTime;
        /**
         * End of the voucher's validity, as a string.
         */
        private String endTime;

        public String getCarPlateNumber() {
            return carPlateNumber;
        }

        public int getIsUse() {
            return isUse;
        }

        public String getUseTime() {
            return useTime;
        }

        public String getUserName() {
            return userName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
