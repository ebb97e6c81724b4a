package com.weltedor.driver_new_android.oil.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

public class SkuListDataBean extends HostDataBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        // A missing list yields a new empty list on each call, so items added to it are not kept.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One selectable product row. isSelected defaults to false and lives only on this object.
     */
    public static class DataBean {
        /**
         * 油品编码
         */
        private String proCode;
        /**
         * 油品名称
         */
        private String proName;
        /**
         * 单价
         */
        private String price;
        /**
         * 油品类型
         */
        private int oilType;
        /**
         * 是否选中
         */
        private boolean isSelected;

        public int getOilType() {
            return oilType;
        }

        public void setOilType(int oilType) {
            this.oilType = oilType;
        }

        public String getProCode() {
            return DataUtils.isNullString(proCode) ? "" : proCode;
        }

        public void setProCode(String proCode) {
            this.proCode = proCode;
        }

        public String getProName() {
            return DataUtils.isNullString(proName) ? "" : proName;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        public String getPrice() {
            // A missing price reads "0.00". Present prices are trimmed but not reformatted, so
            // "7.5" stays "7.5".
            return DataUtils.isNullString(price) ? "0.00" : price.trim();
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
