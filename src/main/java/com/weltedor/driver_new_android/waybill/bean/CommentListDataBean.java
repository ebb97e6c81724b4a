/*
 * Holds an integer current value together with a list of comment items, using plain accessors.
 */
package com.weltedor.driver_new_android.waybill.bean;

import com.weltedor.tools.bean.CommentItemDataBean;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

public class CommentListDataBean extends HostDataBean {
    private int current;
    private List<CommentItemDataBean> data;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    /**
     * A null list yields a fresh empty ArrayList on every call, and that list is not stored, so
     * items added to the result are lost; pass a list to setData to keep it.
     */
    public List<CommentItemDataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<CommentItemDataBean> data) {
        this.data = data;
    }
}
