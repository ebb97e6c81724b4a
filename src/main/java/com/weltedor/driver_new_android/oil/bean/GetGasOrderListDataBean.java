package com.weltedor.driver_new_android.oil.bean;

import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of oil/gas cards (GetOilListRequest) and the page number the server answered.
 */
public class GetGasOrderListDataBean extends HostDataBean {

    private int current;
    private List<OilCardDataBean> data;

    public int getCurrent() {
        return current;
    }

    public List<OilCardDataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }
}
