/*
 * Shows a captain's bonus balances, fetches them from a server each time the page comes to the
 * front, and routes taps to related pages. onCreate wires the click listeners and builds a small
 * popup whose text view is reused. getBonusBalance fills three amount strings that onClick later
 * reads, both for the popup text and for the withdraw check. The popup must exist before any tap,
 * and the amounts stay unset until the first response or error arrives.
 */
package com.weltedor.driver_new_android.old.purse.captain.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.purse.bean.CaptainBailDataBean;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.tools.util.WindowUtils;

import java.math.BigDecimal;

import okhttp3.Call;

/**
 * @apiNote 奖金钱包页面
 */
@Deprecated
public class BonusMoneyBagActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static entry point, so callers need only an Activity to open this page.
     */
    public static void showPage(Activity activity) {
        Intent intent = new Intent(activity, BonusMoneyBagActivity.class);
        activity.startActivity(intent);
    }

    private TextView mTvPrepareBonus, mTvBonus;
    private PopupWindow popupWindow;
    private ShapeTextView mTvBonusDesc;
    /**
     * Decimal amounts are kept as the server's strings. Each is reset to "0.00" when a request
     * fails or returns a non-zero code.
     */
    private String mApplyAmount, mAwaitAmount, mWithdrawAmount;

    @Override
    protected int setBaseView() {
        return R.layout.activity_bonus_money_bag;
    }

    @Override
    protected boolean showTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setPageTitle("奖励金钱包");
        mTvPrepareBonus = (TextView) findViewById(R.id.tv_prepare_bonus);
        mTvBonus = (TextView) findViewById(R.id.tv_bonus);
        mTvPrepareBonus.setOnClickListener(this);
        findViewById(R.id.btn_request_withdraw).setOnClickListener(this);
        findViewById(R.id.btn_withdraw).setOnClickListener(this);
        findViewById(R.id.tv_request_withdraw_progress).setOnClickListener(this);
        findViewById(R.id.tv_bounty_detail_of_earning).setOnClickListener(this);
        // 弹出窗
        popupWindow = new PopupWindow(WindowUtils.getScreenWidth(getContext()) / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup built just above is a third of the screen wide, e.g. 360 px on a 1080 px
        // screen, and as tall as its text. Being focusable and outside-touchable lets a tap
        // elsewhere close it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // An empty bitmap drawable still counts as a background, which the platform popup needs on
        // older versions before outside touches and the back key will dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // 弹出内容
        mTvBonusDesc = new ShapeTextView(getContext());
        // Padding, line spacing and corner radius are given in dp and converted to pixels, so they
        // scale with screen density.
        int padding = WindowUtils.dp2px(getContext(), 6f);
        mTvBonusDesc.setPaddingRelative(padding, padding, padding, padding);
        mTvBonusDesc.setTextSize(12f);
        mTvBonusDesc.setTextColor(Color.WHITE);
        mTvBonusDesc.setLineSpacing(WindowUtils.dp2px(getContext(), 5f), 1f);
        mTvBonusDesc.getShapeDrawableBuilder()
                .setRadius(WindowUtils.dp2px(getContext(), 6f))
                .setSolidColor(Color.parseColor("#999999"))
                .intoBackground();
        popupWindow.setContentView(mTvBonusDesc);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the balances whenever the user returns,
        // for example after visiting the withdrawal request page.
        getBonusBalance();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a showing popup before the window goes away keeps the platform from reporting
        // a leaked window.
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void getBonusBalance() {
        // The progress overlay is hidden in both callbacks, so every request path ends with it
        // closed.
        MyApplication.mSVProgressHUDShow(getContext(), "请稍候......");
        HttpUtils instance = new HttpUtils("https://api.freight.example:8181/fr-rest/tCaptain/getCaptainBail") {
            @Override
            public void onError(Call call, Exception e, int i) {
                MyApplication.mSVProgressHUDHide();
                mApplyAmount = "0.00";
                mAwaitAmount = "0.00";
                mWithdrawAmount = "0.00";
                ToastUtil.showShortToast(BonusMoneyBagActivity.this.getContext(), R.string.str_net_time_out);
            }

            @Override
            public void onResponse(String s, int i) {
                MyApplication.mSVProgressHUDHide();
                CaptainBailDataBean captainBailDataBean = new Gson().fromJson(s, CaptainBailDataBean.class);
                // Code 0 marks success. Any other code shows the server message and zeroes the
                // stored amounts without changing the visible texts.
                if (captainBailDataBean.getCode() == 0) {
                    mApplyAmount = captainBailDataBean.getApplyAmount();
                    mAwaitAmount = captainBailDataBean.getAwaitAmount();
                    // The pending figure is applied plus awaiting, rounded half up to two places.
                    // For example, "12.345" and "0.5" sum to 12.845 and display as "12.85". Both
                    // strings must parse as decimals for BigDecimal to accept them.
                    mTvPrepareBonus.setText(new BigDecimal(mApplyAmount).add(new BigDecimal(mAwaitAmount)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
                    mWithdrawAmount = captainBailDataBean.getWithdrawAmount();
                    mTvBonus.setText(mWithdrawAmount);
                } else {
                    mApplyAmount = "0.00";
                    mAwaitAmount = "0.00";
                    mWithdrawAmount = "0.00";
                    ToastUtil.showShortToast(BonusMoneyBagActivity.this.getContext(), captainBailDataBean.getMessage());
                }
            }
        };
        // The captain id comes from the stored "id" preference, and clicent sends the request once
        // the parameters are added.
        instance.addParam("captainId", SharedPreferenceUtils.getString("id"));
        instance.clicent();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_prepare_bonus) {
            // The text is built at tap time, so it shows whatever amounts the most recent callback
            // stored.
            mTvBonusDesc.setText("待申请金额:\n" + mAwaitAmount + "元\n申请中金额:\n" + mApplyAmount + "元");
            popupWindow.showAsDropDown(mTvPrepareBonus);
        } else if (id == R.id.btn_request_withdraw) {
            // 申请提现
            startActivity(new Intent(getContext(), RequestWithdrawActivity.class));
        } else if (id == R.id.btn_withdraw) {
            // 提现
            try {
                // The negated comparison also treats a parsed NaN as not positive, so it shows the
                // toast. A missing or non-numeric amount throws instead and is caught below.
                if (!(Double.parseDouble(mWithdrawAmount) > 0.0)) {
                    ToastUtil.showShortToast(getContext(), "余额为0元，无法提现");
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else if (id == R.id.tv_request_withdraw_progress) {
            // 申请提现进度
            startActivity(new Intent(getContext(), WithdrawProgressActivity.class));
        } else if (id == R.id.tv_bounty_detail_of_earning) {
            // 奖励金收支明细
            startActivity(new Intent(getContext(), BountyEarningDetailActivity.class));
        }
    }
}
