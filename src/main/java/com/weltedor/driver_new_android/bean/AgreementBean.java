/*
 * Carries a status code, a message and a list of agreements. Each agreement names two parties and
 * has a credit code, a platform, a document link, a state, and start and end values. Every value
 * is read through getters, and none is parsed or checked here.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class AgreementBean {
    private java.util.List<Agreement> data;
    private int code;
    private String message;

    public java.util.List<Agreement> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static class Agreement {
        private String creditCode;
        private String firstName;
        /**
         * These snake_case names must match the response keys exactly, because without a
         * SerializedName annotation Gson maps each key to the field of the same name.
         */
        private String second_name;
        private String second_id;
        private String second_phone;
        private String agreeUrl;
        private String platformId;
        /**
         * The state, start and end values stay as strings.
         */
        private String agreeState;
        private String agreeStart;
        private String agreeEnd;
        private String platformName;

        public String getCreditCode() {
            return creditCode;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getSecond_name() {
            return second_name;
        }

        public String getSecond_id() {
            return second_id;
        }

        public String getSecond_phone() {
            return second_phone;
        }

        public String getAgreeUrl() {
            return agreeUrl;
        }

        public String getPlatformId() {
            return platformId;
        }

        public String getAgreeState() {
            return agreeState;
        }

        public String getAgreeStart() {
            return agreeStart;
        }

        public String getAgreeEnd() {
            return agreeEnd;
        }

        public String getPlatformName() {
            return platformName;
        }
    }
}
