/*
 * Models a rate response: a code and message, plus a result that holds a list of gas service
 * entries. Each entry can act as a picker item because it reports its gasRate as its display text.
 * Callers reach the entries through getResult().getGasServiceList(), and any level of that chain
 * is null until it is set.
 */
package com.weltedor.driver_new_android.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * The code is a boxed Integer, so an unset code reads as null, and unboxing it into an int throws
 * NullPointerException.
 */
public class RateBean {

    private ResultBean result;
    private Integer code;
    private String message;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class ResultBean {
        private List<GasServiceListBean> gasServiceList;

        public List<GasServiceListBean> getGasServiceList() {
            return gasServiceList;
        }

        public void setGasServiceList(List<GasServiceListBean> gasServiceList) {
            this.gasServiceList = gasServiceList;
        }

        /**
         * All numeric fields are boxed, so each getter returns null rather than 0 when its value
         * was never set.
         */
        public static class GasServiceListBean implements IPickerViewData {

            private Integer id;
            private Double gasRateMin;
            private Double gasRate;
            private Double serviceRate;
            private Integer gasType;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public Double getGasRateMin() {
                return gasRateMin;
            }

            public void setGasRateMin(Double gasRateMin) {
                this.gasRateMin = gasRateMin;
            }

            public Double getGasRate() {
                return gasRate;
            }

            public void setGasRate(Double gasRate) {
                this.gasRate = gasRate;
            }

            public Double getServiceRate() {
                return serviceRate;
            }

            public void setServiceRate(Double serviceRate) {
                this.serviceRate = serviceRate;
            }

            public Integer getGasType() {
                return gasType;
            }

            public void setGasType(Integer gasType) {
                this.gasType = gasType;
            }

            @Override
            public String getPickerViewText() {
                return gasRate + "";
            }
        }
    }
}
