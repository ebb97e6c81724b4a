package com.weltedor.driver_new_android.shops.NewCar;

import java.util.List;

/**
 * Answer of sShopGoods/getShopList: the dealers that sell a new truck (Gson fills it).
 */
public class ShopListResponse {
    private int code;
    private String message;
    private List<NewCarItem> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<NewCarItem> getData() {
        return data;
    }

    /** One dealer; natureOfEnterprise "1" is a 4s shop, "2" a secondary agent. */
    public static class NewCarItem {
        private String shopName;
        private String detailedAddress;
        private String natureOfEnterprise;
        private String contactMobile;
        private String shopId;
        private boolean xuan;

        public String getShopName() {
            return shopName;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }

        public String getNatureOfEnterprise() {
            return natureOfEnterprise;
        }

        public String getContactMobile() {
            return contactMobile;
        }

        public String getShopId() {
            return shopId;
        }

        public boolean isXuan() {
            return xuan;
        }

        /** Whether the user ticked this dealer for the price request. */
        public void setXuan(boolean xuan) {
            this.xuan = xuan;
        }
    }
}
