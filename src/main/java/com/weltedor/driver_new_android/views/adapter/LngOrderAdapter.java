/*
 * Binds a fuel voucher row: the gas amount, the amount labelled as voucher or fuel fee, and the
 * fuel type. A use-state block's text, colors, background and icons depend on UsedState. Views are
 * recycled, so the hint views start hidden and every state branch sets the use text, color, second
 * line, background and arrow.
 */
package com.weltedor.driver_new_android.views.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.model.refule.LngOrderBean;

public class LngOrderAdapter extends BaseQuickAdapter<LngOrderBean.DataBean, BaseViewHolder> {
    public LngOrderAdapter() {
        super(R.layout.item_select_lng);
    }

    @Override
    protected void convert(BaseViewHolder helper, LngOrderBean.DataBean item) {
        helper.setText(R.id.tv_total_quan, item.getGasAmount() + "");
        // OrderOilType 1 labels the amount as a voucher; any other value labels it as a fuel fee.
        if(1==item.getOrderOilType()){
            helper.setText(R.id.tv_content_quan,"代金券"+item.getAmount());
        }else{
            helper.setText(R.id.tv_content_quan,"油费"+item.getAmount());
        }
        // OilType 1 shows 油; any other value shows 气.
        helper.setText(R.id.tv_type_quan, "" + (item.getOilType() == 1 ? "油" : "气"));
        final RelativeLayout rlBg = (RelativeLayout)helper.getView(R.id.rl_bg_quan);
        final TextView tvUse = (TextView)helper.getView(R.id.tv_use);
        final TextView tvReason = (TextView)helper.getView(R.id.tv_reason);
        final ImageView imgTishi = (ImageView)helper.getView(R.id.imgv_tishi);
        final ImageView imgUsed = (ImageView)helper.getView(R.id.imgv_used);
        final ImageView imgJiantou = (ImageView)helper.getView(R.id.imgv_use_jiantou);
        // Reset first, because only some branches below show these views again.
        imgUsed.setVisibility(View.GONE);
        tvReason.setVisibility(View.GONE);
        imgTishi.setVisibility(View.GONE);
        if(1==item.getUsedState()){
            //立即使用
            tvUse.setText("立  即\n使  用");
            tvUse.setTextColor(Color.parseColor("#ee9200"));
            helper.setText(R.id.tv_contenttwo_quan,"");
            rlBg.setBackgroundResource(R.mipmap.org_quan);
            // INVISIBLE rather than GONE keeps the arrow's space, so the row layout does not shift
            // between states.
            imgJiantou.setVisibility(View.INVISIBLE);
            // Only in the ready-to-use state does GasStatus 2 show the tip icon and the item's
            // error message.
            if(2==item.getGasStatus()){
                imgTishi.setVisibility(View.VISIBLE);
                tvReason.setVisibility(View.VISIBLE);
                tvReason.setText(""+item.getErrorMessage());
            }
        }else if(2==item.getUsedState()){
            //正在使用
            tvUse.setText("正  在\n使  用");
            tvUse.setTextColor(Color.parseColor("#ee9200"));
            // In use, the amount is shown as the remaining balance and the arrow is shown.
            helper.setText(R.id.tv_contenttwo_quan,"剩余金额:"+item.getAmount());
            rlBg.setBackgroundResource(R.mipmap.org_quan);
            imgJiantou.setVisibility(View.VISIBLE);
        }else{
            //已经使用了
            tvUse.setText("已  经\n使  用");
            tvUse.setTextColor(Color.parseColor("#999999"));
            helper.setText(R.id.tv_contenttwo_quan,"剩余金额:"+item.getAmount());
            // Every UsedState other than 1 and 2 lands here. It clears the label set above, so
            // only the remaining amount and the used stamp remain.
            helper.setText(R.id.tv_content_quan,"");
            rlBg.setBackgroundResource(R.mipmap.hui_quan);
            imgUsed.setVisibility(View.VISIBLE);
            imgJiantou.setVisibility(View.INVISIBLE);
        }

    }
}
