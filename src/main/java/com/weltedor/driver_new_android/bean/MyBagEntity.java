/*
 * Wraps one result object that mixes a payment outcome (code, status, message, bill id, amounts),
 * a balance, an access key and token, and a list of payee platforms. Every field is read through a
 * getter and none has a setter. Absent keys leave objects and strings null, code and pay at 0, and
 * choose false.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class MyBagEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String carsAndDrivers;
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        private String date;
        private String resultMsg;
        private String status;
        /**
         * code is an int, so a missing key reads as 0 and cannot be told apart from a sent 0.
         * status and resultMsg are text and stay null instead.
         */
        private int code;
        private String bkPayBillId;
        private String message;
        /**
         * The paid sum comes twice: payAmount as text and pay as a double that reads 0.0 when
         * absent. They are separate keys, and nothing here keeps them equal.
         */
        private String payAmount;
        private double pay;
        private String balance;
        private java.util.List<PlatformListBean> platformList;

        public String getCarsAndDrivers() {
            return carsAndDrivers;
        }

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public String getDate() {
            return date;
        }

        public String getResultMsg() {
            return resultMsg;
        }

        public String getStatus() {
            return status;
        }

        public int getCode() {
            return code;
        }

        public String getBkPayBillId() {
            return bkPayBillId;
        }

        public String getMessage() {
            return message;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public double getPay() {
            return pay;
        }

        public String getBalance() {
            return balance;
        }

        public java.util.List<PlatformListBean> getPlatformList() {
            return platformList;
        }

        public static class DataBean {
        }

        /**
         * One payee platform. Here platformId is an int, whereas PlatformListResponse carries it
         * as text, so comparing the two needs a conversion.
         */
        public static class PlatformListBean {
            private int platformId;
            private String account;
            private String platformName;
            private String payeeCardNo;
            private boolean choose;

            public int getPlatformId() {
                return platformId;
            }

            public String getAccount() {
                return account;
            }

            public String getPlatformName() {
                return platformName;
            }

            public String getPayeeCardNo() {
                return payeeCardNo;
            }

            public boolean isChoose() {
                return choose;
            }
        }
    }
}
