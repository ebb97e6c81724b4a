/*
 * Lists platforms by id and name on top of HostDataBean, and lets each entry serve as a picker
 * item by returning its name.
 */
package com.weltedor.driver_new_android.bean;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Platforms a commission can come from: id and name.
 */
public class GetPlatformDataBean extends HostDataBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        // Returns a fresh empty ArrayList when data is null, so callers can iterate without a null
        // check; anything added to that list is not stored back in this bean.
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataBean implements IPickerViewData {
        private int platformId;
        private String platformName;

        public DataBean(int platformId, String platformName) {
            this.platformId = platformId;
            this.platformName = platformName;
        }

        public int getPlatformId() {
            return platformId;
        }

        public String getPlatformName() {
            return platformName;
        }

        @Override
        public String getPickerViewText() {
            // The picker label is platformName, so a null name gives a null label.
            return platformName;
        }
    }
}
