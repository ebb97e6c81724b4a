/*
 * A response holding a list of product type names, each one read through a cleaning getter.
 */
package com.weltedor.driver_new_android.home.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Note 商城商品类型集合（sShopProduct/selectProductType）
 */
public class SelectProductTypeDataBean extends HostDataBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataBean {
        //类型名称
        private String name;

        public String getName() {
            // Gives "" when DataUtils.isNullString reports the name empty; otherwise it returns
            // the name trimmed of surrounding whitespace.
            return DataUtils.isNullString(name) ? "" : name.trim();
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
