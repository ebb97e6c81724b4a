/*
 * Shows one wallet transaction that arrives as a Parcelable bean in the launching Intent.
 * showDetailPage puts the bean under KEY_DATA. initView binds the views. initCreate then reads the
 * bean back: if it is present, showInfo fills in the amount, type icon, pay name, status, time and
 * order number; if not, a root tip replaces the page. showPayNameInfo is the shared helper that
 * sets the type icon and the pay name on the tag view.
 */
package com.weltedor.tools.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;

import com.hjq.shape.view.ShapeTextView;
import com.weltedor.tools.R;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.bean.TransactionDetailItemBean;
import com.weltedor.tools.widget.view.DrawableTextView;

public class TransactionDetailActivity extends NormalActivity {

    /**
     * Extra key shared by showDetailPage and initCreate; both sides must use it for the bean to
     * make the round trip.
     */
    private static final String KEY_DATA = "data";

    public static void showDetailPage(BaseActivity context, TransactionDetailItemBean itemBean) {
        Intent intent = new Intent(context, TransactionDetailActivity.class);
        intent.putExtra(KEY_DATA, itemBean);
        context.startActivity(intent);
    }

    private ShapeTextView mTvPrice;
    private TextView mTvStatus;
    private LinearLayout mLlErrorMsgArea;
    private TextView mTvErrorMsg;
    private TextView mTvTimeInfo;
    private TextView mTvOrderNo;

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_transaction_detail;
    }

    @Override
    protected int titleBarStyle() {
        return TITLE_BAR_WHITE_STYLE;
    }

    @Override
    protected boolean isUseInternalRefreshLayout() {
        return false;
    }

    @Override
    protected void initView() {
        // Clears the title text; the page identifies itself through the amount and icon instead.
        setPageTitle("");

        mTvPrice = findViewById(R.id.tv_price);
        mTvStatus = findViewById(R.id.tv_status);
        mLlErrorMsgArea = findViewById(R.id.ll_error_msg_area);
        mTvErrorMsg = findViewById(R.id.tv_error_msg);
        mTvTimeInfo = findViewById(R.id.tv_time_info);
        mTvOrderNo = findViewById(R.id.tv_order_no);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // A null result leads to the parameter-error tip below instead of a half-filled page.
        TransactionDetailItemBean itemBean = getParcelable(KEY_DATA);
        if (itemBean != null) {
            showInfo(itemBean);
        } else {
            showRootTips("参数异常", null);
        }
    }

    private void showInfo(TransactionDetailItemBean itemBean) {
        String payName = itemBean.getPayName();
        String totalAmount = itemBean.getTotalAmount();
        int type = itemBean.getPayType();
        // Pay type chooses the icon, the sign and the selected state of the price view. Types 1
        // and 4 are shown with "+" and selected, types 2 and 3 with "-" and unselected. Any other
        // value shows the raw amount, unselected, with the generic money icon. Example: type 2
        // with amount "12.00" shows "-12.00".
        switch (type) {
            case 1:
                // Within type 1, a bothSides value of 9 swaps in the refund icon; every other
                // value keeps the money icon.
                showPayNameInfo(itemBean.getBothSides() == 9 ? R.mipmap.ic_wallet_detail_refund_type :
                        R.mipmap.ic_wallet_detail_money_type, payName);
                mTvPrice.setSelected(true);
                mTvPrice.setText("+" + totalAmount);
                break;
            case 2:
                showPayNameInfo(R.mipmap.ic_wallet_detail_payment_type, payName);
                mTvPrice.setSelected(false);
                mTvPrice.setText("-" + totalAmount);
                break;
            case 3:
                showPayNameInfo(R.mipmap.ic_wallet_detail_withdraw_type, payName);
                mTvPrice.setSelected(false);
                mTvPrice.setText("-" + totalAmount);
                break;
            case 4:
                showPayNameInfo(R.mipmap.ic_wallet_detail_top_up_type, payName);
                mTvPrice.setSelected(true);
                mTvPrice.setText("+" + totalAmount);
                break;
            default:
                showPayNameInfo(R.mipmap.ic_wallet_detail_money_type, payName);
                mTvPrice.setSelected(false);
                mTvPrice.setText(totalAmount);
                break;
        }

        // Status is compared as a string. "2" means failure and reveals the error area with the
        // result message, "3" means processing, and anything else, including null, is shown as
        // success with the error area hidden.
        String status = itemBean.getStatus();
        if ("2".equals(status)) {
            mTvStatus.setText("交易失败");
            mLlErrorMsgArea.setVisibility(View.VISIBLE);
            mTvErrorMsg.setText(itemBean.getResultMsg());
        } else if ("3".equals(status)) {
            mTvStatus.setText("交易处理中");
            mLlErrorMsgArea.setVisibility(View.GONE);
        } else {
            mTvStatus.setText("交易成功");
            mLlErrorMsgArea.setVisibility(View.GONE);
        }

        mTvTimeInfo.setText(itemBean.getTime());
        mTvOrderNo.setText(itemBean.getOrderNo());
    }

    /**
     * Looks up the tag view on every call instead of caching it in a field.
     */
    private void showPayNameInfo(@DrawableRes int drawableRes, String payName) {
        DrawableTextView textView = findViewById(R.id.tv_status_tag);
        Drawable drawable = AppCompatResources.getDrawable(getContext(), drawableRes);
        if (drawable != null) {
            // Bounds must be set because setCompoundDrawables, unlike its WithIntrinsicBounds
            // variant, draws with the drawable's existing bounds; a null drawable simply clears
            // the top slot.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setText(payName);
    }


}
