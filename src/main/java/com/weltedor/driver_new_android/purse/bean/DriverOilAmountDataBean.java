/*
 * Holds the parsed oil-amount response: per-platform withdraw rows, a summary of oil amount not
 * yet moved to a card with its order count, and an overall oil sum. Every object or list getter
 * returns a new empty instance when its field is null. Every amount getter returns "0.00" for a
 * blank value and the trimmed text otherwise, so readers can chain calls without null checks.
 */
package com.weltedor.driver_new_android.purse.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

public class DriverOilAmountDataBean extends HostDataBean {

    private DataBean data;

    public DataBean getData() {
        // The fallback DataBean is not stored, so setters called on it are lost; call setData to
        // keep changes.
        return data == null ? new DataBean() : data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<WithdrawListDataBean> list;
        private OilAmountNotToCardBean oilAmountNotToCard;
        private String oilAmountSum;

        public List<WithdrawListDataBean> getList() {
            return list == null ? new ArrayList<>() : list;
        }

        public void setList(List<WithdrawListDataBean> list) {
            this.list = list;
        }

        public OilAmountNotToCardBean getOilAmountNotToCard() {
            return oilAmountNotToCard == null ? new OilAmountNotToCardBean() : oilAmountNotToCard;
        }

        public void setOilAmountNotToCard(OilAmountNotToCardBean oilAmountNotToCard) {
            this.oilAmountNotToCard = oilAmountNotToCard;
        }

        public String getOilAmountSum() {
            return DataUtils.isNullString(oilAmountSum) ? "0.00" : oilAmountSum.trim();
        }

        public void setOilAmountSum(String oilAmountSum) {
            this.oilAmountSum = oilAmountSum;
        }

        public static class OilAmountNotToCardBean {

            /**
             * orderCount : 11
             * notToCardOilAmount : 210
             */

            private int orderCount;
            private String notToCardOilAmount;

            public int getOrderCount() {
                return orderCount;
            }

            public void setOrderCount(int orderCount) {
                this.orderCount = orderCount;
            }

            public String getNotToCardOilAmount() {
                // A blank value gives "0.00", and " 210 " gives "210".
                return DataUtils.isNullString(notToCardOilAmount) ? "0.00" : notToCardOilAmount.trim();
            }

            public void setNotToCardOilAmount(String notToCardOilAmount) {
                this.notToCardOilAmount = notToCardOilAmount;
            }
        }
    }
}
