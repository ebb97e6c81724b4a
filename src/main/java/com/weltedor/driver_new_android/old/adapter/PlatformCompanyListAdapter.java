/*
 * Shows platform company names as plain rows in a BaseQuickAdapter list. It reuses a layout that
 * has a selection marker, and that marker is hidden on every row.
 */
package com.weltedor.driver_new_android.old.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.bean.PlatformCompanyListDataBean;

public class PlatformCompanyListAdapter extends BaseQuickAdapter<PlatformCompanyListDataBean.DataBean, BaseViewHolder> {
    public PlatformCompanyListAdapter() {
        super(R.layout.item_lv_zhineng);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlatformCompanyListDataBean.DataBean item) {
        // Passing false hides the marker on every bind, so a reused row never shows it.
        helper.setGone(R.id.tv_select_zhineng,false);
        helper.setText(R.id.tv_content_zhineng,item.getName());
        helper.setTextColor(R.id.tv_content_zhineng,Color.parseColor("#333333"));

    }

}
