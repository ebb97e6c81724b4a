/*
 * Holds a list of mixed records. Each record has order dates, times, pay type and captain pay,
 * fuel amounts, a bank code, name and icon, a driver id, name and phone, and a province with its
 * cities. Each text field is returned as stored, and is null when absent.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class BankName {
    private java.util.List<DataBean> data;

    public java.util.List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The date and time come as separate strings and are not combined here.
         */
        private String orderLoadDate;
        private String orderLoadTime;
        private String orderCaptainPay;
        private String orderCreateTime;
        private String payType;
        private String provinceCodeId;
        private java.util.List<CitysBean> citys;
        private String provinceName;
        /**
         * oilFeeAmount and oilMoney are both text, so any sum or comparison needs parsing first.
         */
        private String oilFeeAmount;
        private String oilMoney;
        private String bank;
        private String bankCode;
        private String bankName;
        /**
         * driverId is text here, unlike the int driver id of the driver row in AddDriverEntity.
         */
        private String driverId;
        private String driverName;
        private String driverPhone;
        private String bankIcon;

        public String getOrderLoadDate() {
            return orderLoadDate;
        }

        public String getOrderLoadTime() {
            return orderLoadTime;
        }

        public String getOrderCaptainPay() {
            return orderCaptainPay;
        }

        public String getOrderCreateTime() {
            return orderCreateTime;
        }

        public String getPayType() {
            return payType;
        }

        /**
         * The province code, province name and city list are set through the only setters on a
         * record.
         */
        public void setProvinceCodeId(String provinceCodeId) {
            this.provinceCodeId = provinceCodeId;
        }

        public void setCitys(java.util.List<CitysBean> citys) {
            this.citys = citys;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getOilFeeAmount() {
            return oilFeeAmount;
        }

        public String getOilMoney() {
            return oilMoney;
        }

        /**
         * bank and bankName are separate text values, and both are returned as stored.
         */
        public String getBank() {
            return bank;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        public String getDriverId() {
            return driverId;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public String getBankIcon() {
            return bankIcon;
        }

        public static class RecordsBean {
        }

        /**
         * A city holds a code id and a name, both set through setters.
         */
        public static class CitysBean {
            private String cityCodeId;
            private String cityName;

            public void setCityCodeId(String cityCodeId) {
                this.cityCodeId = cityCodeId;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }
        }
    }
}
