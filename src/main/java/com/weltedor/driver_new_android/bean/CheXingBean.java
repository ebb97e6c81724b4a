package com.weltedor.driver_new_android.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A dictionary answer (car lengths, car types, car use): its entries with the name shown and
 * whether the driver ticked it.
 */
public class CheXingBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataBean {
        private String dicName;
        /**
         * 1 ticked, 0 not; kept on the device.
         */
        private int isChecked;

        public String getDicName() {
            return dicName;
        }

        public int getIsChecked() {
            return isChecked;
        }

        public void setIsChecked(int isChecked) {
            this.isChecked = isChecked;
        }
    }
}
