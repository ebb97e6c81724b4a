package com.weltedor.driver_new_android.bean;

/**
 * Answer of the surveyor registration: the car-source supplier, the surveyor and the phone it registered.
 */
public class RegShopEntity {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String supplierId;
        private String surveyorId;
        private String phone;

        public String getSupplierId() {
            return supplierId;
        }

        public String getSurveyorId() {
            return surveyorId;
        }

        public String getPhone() {
            return phone;
        }
    }
}
