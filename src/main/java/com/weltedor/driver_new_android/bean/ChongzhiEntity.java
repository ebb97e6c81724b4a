/*
 * Nests, two levels deep, one charge record made of platform name, captain name, sub-account,
 * amount and charge time, all as strings. The outer classes hold no fields, so the record is used
 * as ChongzhiEntity.ResultBean.DataBean on its own.
 */
package com.weltedor.driver_new_android.bean;

public class ChongzhiEntity {

    public static class ResultBean {

        public static class DataBean {
            private String platformName;
            private String captainName;
            private String subAccount;
            private String money;
            private String chargeTime;

            public String getPlatformName() {
                return platformName;
            }

            public String getCaptainName() {
                return captainName;
            }

            public String getSubAccount() {
                return subAccount;
            }

            public String getMoney() {
                return money;
            }

            public String getChargeTime() {
                return chargeTime;
            }
        }
    }
}
