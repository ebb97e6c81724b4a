package com.weltedor.driver_new_android.oil.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

/**
 * @ProjectName: Driver_New_Android
 * @Description: 支付结果对象
 */
public class PayResultDataBean extends HostDataBean {

    private ResultBean result;

    public ResultBean getResult() {
        // Returns a new ResultBean when result is absent. Its getters then give their fallback
        // values, and payState is 0.
        return null == result ? new ResultBean() : result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * amount(交易金额)
         */
        private String amount;
        /**
         * stationName(油站名称)
         */
        private String stationName;
        /**
         * fuelName(油号名称)
         */
        private String fuelName;
        /**
         * oilCount(加油数量)
         */
        private String oilCount;
        /**
         * payState(支付状态)
         */
        private int payState;

        public String getAmount() {
            // amount, stationName and fuelName come back untrimmed, while oilCount is trimmed.
            return DataUtils.isNullString(amount) ? "0.00" : amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getStationName() {
            return DataUtils.isNullString(stationName) ? "未知" : stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getFuelName() {
            // A missing fuel name shows "未知" rather than an empty string.
            return DataUtils.isNullString(fuelName) ? "未知" : fuelName;
        }

        public void setFuelName(String fuelName) {
            this.fuelName = fuelName;
        }

        public String getOilCount() {
            return DataUtils.isNullString(oilCount) ? "0.00" : oilCount.trim();
        }

        public void setOilCount(String oilCount) {
            this.oilCount = oilCount;
        }

        public int getPayState() {
            // payState is a primitive and reads 0 when absent.
            return payState;
        }

        public void setPayState(int payState) {
            this.payState = payState;
        }
    }
}
