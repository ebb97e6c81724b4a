/*
 * Renders each BaoyangBean entry in one of three styles. An entry with isUse equal to 1 is greyed
 * out and shows its use time and verifier name. An unused entry whose end time has passed is
 * greyed out and shows the expiry date. Any other entry gets the highlight colors and its
 * creation-to-end range.
 */
package com.weltedor.driver_new_android.old.shops.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.shops.bean.BaoyangBean;
import com.weltedor.driver_new_android.utils.FormatTime;

public class BaoyangListAdapter extends BaseQuickAdapter<BaoyangBean.DataBean, BaseViewHolder> {

    public BaoyangListAdapter() {
        super(R.layout.lv_baoyang);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaoyangBean.DataBean item) {
        helper.setText(R.id.tv_laiyuan,"来源："+item.getCarPlateNumber());
        TextView tvEndtime = helper.getView(R.id.tv_endtime);
        ImageView imgvOneTance = helper.getView(R.id.imgv_one_tance);
        TextView tvTitleTance = helper.getView(R.id.tv_title_tance);
        TextView tvFromBy = helper.getView(R.id.tv_from_by);
        // Only the value 1 counts as used; every other value falls through to the date check.
        if(1 == item.getIsUse()) {
            tvEndtime.setText("使用日期：" + item.getUseTime());
            tvEndtime.setBackgroundResource(R.drawable.yuanjiao_baoyang_hui);
            imgvOneTance.setImageResource(R.mipmap.weixiu_hui);
            tvTitleTance.setTextColor(Color.parseColor("#cdcdcd"));
            tvFromBy.setVisibility(View.VISIBLE);
            tvFromBy.setText("核销人："+item.getUserName());
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            long toomorrowTimeMillis = FormatTime.parseTimeymd(item.getEndTime());
            // The comparison is strict, so an end time exactly equal to now still counts as valid.
            if(currentTimeMillis > toomorrowTimeMillis) {
                tvEndtime.setBackgroundResource(R.drawable.yuanjiao_baoyang_hui);
                imgvOneTance.setImageResource(R.mipmap.weixiu_hui);
                tvTitleTance.setTextColor(Color.parseColor("#cdcdcd"));
                tvEndtime.setText("失效日期："+item.getEndTime());
            } else {
                tvEndtime.setBackgroundResource(R.drawable.yuanjiao_baoyang);
                imgvOneTance.setImageResource(R.mipmap.weixiu);
                tvTitleTance.setTextColor(Color.parseColor("#f3ca7e"));
                tvEndtime.setText("有效日期："+item.getCreateTime()+"至"+item.getEndTime());
            }
            // Views are recycled, so the verifier line shown for a used entry must be hidden again
            // here.
            tvFromBy.setVisibility(View.GONE);
        }
    }
}
