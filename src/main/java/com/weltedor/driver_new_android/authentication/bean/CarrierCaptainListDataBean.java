/*
 * Wraps the response list of carrier captains, each with an id, name and phone plus a local
 * selection flag the list screen toggles. The getters turn missing text into empty strings.
 */
package com.weltedor.driver_new_android.authentication.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 承运人负责人（车队长）列表（driver/carrierCaptainList）
 */
public class CarrierCaptainListDataBean extends HostDataBean {

    private List<DataBean> data;

    /**
     * A missing list yields a fresh empty list on each call, so items added to that returned list
     * are not kept.
     */
    public List<DataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataBean {
        private String userId;
        private String realname;
        private String phone;
        /** 列表中是否选中（本地） */
        private boolean selected;

        /**
         * Returns either "" or the trimmed value, never null; " u1 " comes back as "u1".
         */
        public String getUserId() {
            return DataUtils.isNullString(userId) ? "" : userId.trim();
        }

        public String getRealname() {
            return DataUtils.isNullString(realname) ? "" : realname.trim();
        }

        public String getPhone() {
            return DataUtils.isNullString(phone) ? "" : phone.trim();
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
