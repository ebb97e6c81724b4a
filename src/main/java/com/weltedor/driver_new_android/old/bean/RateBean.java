/*
 * Holds a code, a message and a result object whose only content is a list of gas service entries.
 * Each entry implements IPickerViewData from the pickerview library, so a list of entries can be
 * handed directly to a picker, which shows the text returned by getPickerViewText. All numeric
 * fields use boxed types, so a missing value stays null instead of becoming 0.
 */
package com.weltedor.driver_new_android.old.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class RateBean {


    /**
     * result : {"gasServiceList":[{"serviceRate":0.4,"gasType":0,"gasRate":85,"gasRateMin":90},{"serviceRate":0.5,"gasType":1,"gasRate":91,"gasRateMin":92},{"serviceRate":0.6,"gasType":2,"gasRate":88,"gasRateMin":89},{"serviceRate":0.5,"gasType":4,"gasRate":91,"gasRateMin":92}]}
     * code : 10000
     * message : 查询成功(查询到记录)
     * id : 1
     * gasRateMin : 90
     * gasRate : 85
     * serviceRate : 0.4
     * gasType : 0
     */

    private ResultBean result;
    /**
     * Boxed Integer: comparing it with == against an int unboxes it and throws a
     * NullPointerException when the code was never set.
     */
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

        public static class GasServiceListBean implements IPickerViewData {
            /**
             * serviceRate : 0.4
             * gasType : 0
             * gasRate : 85
             * gasRateMin : 90
             */
            private Integer id;
            /**
             * Double keeps fractional values such as the 0.4 serviceRate in the sample above; none
             * of these getters convert or default them, so each may return null.
             */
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
                // String concatenation turns a null gasRate into the text "null" and a value of 85
                // into "85.0", because Double.toString keeps at least one decimal place.
                return gasRate + "";
            }
        }
    }
}
