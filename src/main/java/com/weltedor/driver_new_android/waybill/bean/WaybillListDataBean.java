/*
 * Wraps a list result: the outer class holds a ResultBean with a total count and a list of
 * OrderListDataBean, and both getters hand back empty placeholders when their field is null.
 */
package com.weltedor.driver_new_android.waybill.bean;

import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

public class WaybillListDataBean extends HostDataBean
{
    private ResultBean result;

    public ResultBean getResult()
    {
        return result == null ? new ResultBean() : result;
    }

    public void setResult(ResultBean result)
    {
        this.result = result;
    }

    public static class ResultBean
    {
        private int total;
        private List<OrderListDataBean> list;

        public int getTotal()
        {
            return total;
        }

        public void setTotal(int total)
        {
            this.total = total;
        }

        public List<OrderListDataBean> getList()
        {
            // A new empty list on each null read, not stored, so adding to it has no effect.
            return list == null ? new ArrayList<>() : list;
        }

        public void setList(List<OrderListDataBean> list)
        {
            this.list = list;
        }
    }
}
