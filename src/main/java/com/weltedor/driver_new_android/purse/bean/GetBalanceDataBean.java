/*
 * Holds the parsed balance response: the total balance, two summed amounts and the per-platform
 * withdraw rows. Getters never return null: a missing data object or list becomes a new empty one,
 * and each amount comes back trimmed, or as "0.00" when blank.
 */
package com.weltedor.driver_new_android.purse.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

public class GetBalanceDataBean extends HostDataBean {
    private DataBean data;

    public DataBean getData() {
        // The new DataBean is not kept, so edits made through it are discarded; setData stores a
        // real one.
        return data == null ? new DataBean() : data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * "totalAmount": "son",//总余额
         * "amountSum":"",//保险押金总金额
         * "depositAmountSum": "",//提现总金额
         * "list": [
         */
        private String totalAmount;
        private String amountSum;
        private String depositAmountSum;
        private List<WithdrawListDataBean> list;

        public String getTotalAmount() {
            // Blank or missing text reads as "0.00"; otherwise spaces are trimmed, so " 12.50"
            // gives "12.50".
            return DataUtils.isNullString(totalAmount) ? "0.00" : totalAmount.trim();
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getAmountSum() {
            return DataUtils.isNullString(amountSum) ? "0.00" : amountSum.trim();
        }

        public void setAmountSum(String amountSum) {
            this.amountSum = amountSum;
        }

        public String getDepositAmountSum() {
            return DataUtils.isNullString(depositAmountSum) ? "0.00" : depositAmountSum.trim();
        }

        public void setDepositAmountSum(String depositAmountSum) {
            this.depositAmountSum = depositAmountSum;
        }

        public List<WithdrawListDataBean> getList() {
            // A null list gives a fresh empty ArrayList on each call, so items added to it are not
            // kept.
            return list == null ? new ArrayList<>() : list;
        }

        public void setList(List<WithdrawListDataBean> list) {
            this.list = list;
        }
    }
}
