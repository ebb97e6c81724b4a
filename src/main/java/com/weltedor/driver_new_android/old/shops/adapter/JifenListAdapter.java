/*
 * Binds a points-mall goods cell. It shows the required score with the 积分 suffix, the goods name,
 * and the goods photo under a fixed host prefix with a placeholder.
 */
package com.weltedor.driver_new_android.old.shops.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.shops.bean.JifenBean;

public class JifenListAdapter extends BaseQuickAdapter<JifenBean.DataBean, BaseViewHolder> {
    public JifenListAdapter() {
        super(R.layout.item_gv_jifen);
    }

    @Override
    protected void convert(BaseViewHolder helper, JifenBean.DataBean item) {
        helper.setText(R.id.tv_fen_jifen, item.getGoodsScore() + "积分");
        // Concatenating an empty string shows a null name as "null" rather than passing null to
        // setText.
        helper.setText(R.id.tv_title_jifen, item.getGoodsName() + "");
        Glide.with(mContext).load("https://assets.example" + item.getGoodsPhoto()).apply(new RequestOptions().placeholder(R.mipmap.jifen_zhanwei)).into(((ImageView) helper.getView(R.id.imgv_jifen_item)));
    }

}
