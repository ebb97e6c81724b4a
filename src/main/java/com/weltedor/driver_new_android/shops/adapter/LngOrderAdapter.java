/*
 * Fills each item_select_lng row from a LngOrderBean.DataBean: the gas amount, a description
 * chosen by order oil type, an oil-or-gas tag, and a button, background, stamp and arrow whose
 * look depends on the used state. A used state of 1 draws an orange usable coupon, which also
 * shows the item's error message when gas status is 2. A state of 2 draws an in-use coupon with
 * its remaining amount, and any other value draws a grey used coupon.
 */
package com.weltedor.driver_new_android.shops.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.model.refule.LngOrderBean;

public class LngOrderAdapter extends BaseQuickAdapter<LngOrderBean.DataBean, BaseViewHolder> {

    public LngOrderAdapter() {
        super(R.layout.item_select_lng);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LngOrderBean.DataBean item) {
        //显示金额
        holder.setText(R.id.tv_total_quan, "" + item.getGasAmount());
        //优惠券描述
        if (1 == item.getOrderOilType()) {
            // Order oil type 1 gets the voucher prefix and every other value gets the fuel-fee
            // prefix; the used branch below may blank this text again.
            holder.setText(R.id.tv_content_quan, "代金券" + item.getAmount());
        } else {
            holder.setText(R.id.tv_content_quan, "油费" + item.getAmount());
        }
        holder.setText(R.id.tv_type_quan, item.getOilType() == 1 ? "油" : "气");
        ImageView imageView = (ImageView) holder.getView(R.id.imgv_tishi);
        RelativeLayout bg_quan = (RelativeLayout) holder.getView(R.id.rl_bg_quan);
        TextView copy = (TextView) holder.getView(R.id.tv_use);
        ImageView used = (ImageView) holder.getView(R.id.imgv_used);
        ImageView jiantou = (ImageView) holder.getView(R.id.imgv_use_jiantou);
        TextView txtReason = (TextView) holder.getView(R.id.tv_reason);
        // Holders are recycled, so each branch sets the text, color, background and visibility of
        // every one of these views instead of relying on layout defaults.
        if (1 == item.getUsedState()) {
            txtReason.setVisibility(View.GONE);
            copy.setText("立  即\n使  用");
            copy.setTextColor(Color.parseColor("#ee9200"));
            holder.setText(R.id.tv_contenttwo_quan, "");
            bg_quan.setBackgroundResource(R.mipmap.org_quan);
            used.setVisibility(View.GONE);
            jiantou.setVisibility(View.INVISIBLE);
            imageView.setVisibility(View.GONE);
            // Gas status 2 overrides the hidden reason and hint icon set just above and shows the
            // item's error message.
            if (2 == item.getGasStatus()) {
                txtReason.setVisibility(View.VISIBLE);
                txtReason.setText(item.getErrorMessage() + "");
                imageView.setVisibility(View.VISIBLE);
            }

        } else {
            imageView.setVisibility(View.GONE);
            txtReason.setVisibility(View.GONE);
            if (2 == item.getUsedState()) {
                copy.setText("正  在\n使  用");
                copy.setTextColor(Color.parseColor("#ee9200"));
                holder.setText(R.id.tv_contenttwo_quan, "剩余金额:" + item.getAmount());
                bg_quan.setBackgroundResource(R.mipmap.org_quan);
                used.setVisibility(View.GONE);
                jiantou.setVisibility(View.VISIBLE);
            } else {
                copy.setText("已  经\n使  用");
                copy.setTextColor(Color.parseColor("#999999"));
                holder.setText(R.id.tv_contenttwo_quan, "剩余金额:" + item.getAmount());
                // This runs after the description was set above, so a used coupon ends with an
                // empty description and only the remaining amount.
                holder.setText(R.id.tv_content_quan, "");
                bg_quan.setBackgroundResource(R.mipmap.hui_quan);
                used.setVisibility(View.VISIBLE);
                jiantou.setVisibility(View.INVISIBLE);
            }
        }
    }
}
