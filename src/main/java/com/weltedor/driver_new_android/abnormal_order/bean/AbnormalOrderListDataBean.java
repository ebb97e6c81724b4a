/*
 * Models a paged abnormal-order response, adding a result with a total count and an item list to
 * HostDataBean's shared fields. Its getters never return null, so callers can read
 * result.getList() without checks even when the server leaves out either level.
 */
package com.weltedor.driver_new_android.abnormal_order.bean;

import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

public class AbnormalOrderListDataBean extends HostDataBean {

    /**
     * result : {"total":0,"list":[]}
     */

    private ResultBean result;

    public ResultBean getResult() {
        // The empty fallback is built fresh on each call and is not stored, so its total reads 0
        // and any setter called on it is lost.
        return result == null ? new ResultBean() : result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * total : 0
         * list : []
         */

        private int total;
        private List<AbnormalOrderListItemDataBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<AbnormalOrderListItemDataBean> getList() {
            // The empty fallback list is not kept, so adding items to it leaves the bean's own
            // list still null.
            return list == null ? new ArrayList<>() : list;
        }

        public void setList(List<AbnormalOrderListItemDataBean> list) {
            this.list = list;
        }
    }
}
