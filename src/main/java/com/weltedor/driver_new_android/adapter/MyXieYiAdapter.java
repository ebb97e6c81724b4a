/*
 * Binds each agreement record into an item_lv_myxieyi row, and the constructor's type chooses
 * between two presentations: type 1 shows a tappable sign button with a pending-signature
 * sentence, while any other type hides that button and shows an agreed or refused icon instead.
 */
package com.weltedor.driver_new_android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.AgreementBean;

public class MyXieYiAdapter extends BaseQuickAdapter<AgreementBean.Agreement, BaseViewHolder> {

    /**
     * This is fixed for the adapter's lifetime, so one instance serves only one of the two list
     * modes.
     */
    private final int type;

    public MyXieYiAdapter(int type) {
        super(R.layout.item_lv_myxieyi);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, AgreementBean.Agreement item) {
        TextView tv = helper.getView(R.id.tv_agree_xieyi);
        ImageView imgv = helper.getView(R.id.imgv_state_xieyi);
        helper.setText(R.id.tv_time_xieyi, "发起日期：" + item.getAgreeStart());
        helper.setText(R.id.tv_end_time_xieyi, "截止日期：" + item.getAgreeEnd());
        if (1 == type) {
            // Registers the button as a child click so taps reach the host's item-child listener;
            // only pending rows get it.
            helper.addOnClickListener(R.id.tv_agree_xieyi);
            tv.setVisibility(View.VISIBLE);
            imgv.setVisibility(View.GONE);
            helper.setText(R.id.tv_name_xieyi, item.getPlatformName() + "向您发起了协议，待您签署。");
        } else {
            tv.setVisibility(View.GONE);
            imgv.setVisibility(View.VISIBLE);
            // Only the string "2" counts as agreed; null or any other state falls through to the
            // refused icon and text.
            if ("2".equals(item.getAgreeState())) {
                imgv.setImageResource(R.mipmap.agree_xieyi);
                helper.setText(R.id.tv_name_xieyi, "您已同意签署" + item.getPlatformName() + "发起的协议。");
            } else {
                imgv.setImageResource(R.mipmap.refuse_xieyi);
                helper.setText(R.id.tv_name_xieyi, "您已拒绝签署" + item.getPlatformName() + "发起的协议。");
            }
        }
    }
}
