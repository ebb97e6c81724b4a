/*
 * Each item is a relative image path. The cell shows it as one picture loaded under a fixed host
 * prefix, with the points placeholder drawable shown while loading.
 */
package com.weltedor.driver_new_android.old.shops.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;

public class JifendetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public JifendetailAdapter() {
        super(R.layout.item_gv_jifendetail);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(mContext).load("https://assets.example" + item).apply(new RequestOptions().placeholder(R.mipmap.jifen_zhanwei)).into(((ImageView) helper.getView(R.id.imgv_jifen_item)));
    }

}
