/*
 * A paged product response with the current page, the total count and the items of that page.
 */
package com.weltedor.driver_new_android.home.bean;

import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Note 商城首页推荐商品分页数据（sShopProduct/restHomeProductList）
 */
public class RestHomeProductListDataBean extends HostDataBean {
    //当前页码
    private int current;
    //商品总数
    private int count;
    private List<ProductItemDataBean> data;

    public int getCurrent() {
        return current;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns a new empty list when the response has none; adding to that list does not change the
     * bean.
     */
    public List<ProductItemDataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }
}
