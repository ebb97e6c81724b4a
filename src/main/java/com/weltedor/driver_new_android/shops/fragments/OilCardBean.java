package com.weltedor.driver_new_android.shops.fragments;

import java.util.List;

/**
 * Answer of sOilSetting/getOilCard: the fuel-card top-up amounts on offer (Gson fills it).
 */
public class OilCardBean {
    private List<OilCard> data;

    public List<OilCard> getData() {
        return data;
    }

    public static class OilCard {
        private String oilCard;
        private String subsidyAmount;
        private int zs;
        private boolean max;

        public String getOilCard() {
            return oilCard;
        }

        public String getSubsidyAmount() {
            return subsidyAmount;
        }

        /** Non-zero when the amount carries a reward. */
        public int getZs() {
            return zs;
        }

        public boolean isMax() {
            return max;
        }

        public void setMax(boolean max) {
            this.max = max;
        }
    }
}
