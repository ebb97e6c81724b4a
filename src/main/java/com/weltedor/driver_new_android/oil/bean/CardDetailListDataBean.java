/*
 * Wraps a result block of two int counters, total and current, and a list of
 * CardDetailListItemDataBean entries, on top of HostDataBean. Neither object getter returns null:
 * a missing result or list is replaced by a new empty instance.
 */
package com.weltedor.driver_new_android.oil.bean;

import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

public class CardDetailListDataBean extends HostDataBean {

    private ResultBean result;

    public ResultBean getResult() {
        // A new ResultBean is built on each call while result is null, and it is not stored, so
        // values set on it are lost.
        return result == null ? new ResultBean() : result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private int total;
        private int current;
        private List<CardDetailListItemDataBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public List<CardDetailListItemDataBean> getList() {
            // Same rule as getResult: the empty list returned for a null list is new on each call
            // and is not kept, so adding to it does not change this bean.
            return list == null ? new ArrayList<>() : list;
        }

        public void setList(List<CardDetailListItemDataBean> list) {
            this.list = list;
        }
    }
}
