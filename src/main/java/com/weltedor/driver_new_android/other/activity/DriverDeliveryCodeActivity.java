/*
 * Fetches a four-character delivery code, spreads it over four boxes and counts down its remaining
 * lifetime, fetching again when the count ends. getDeliveryCode serves both the first load, which
 * uses the full-page loading and tips states, and manual reloads, which use a loading dialog and
 * toasts. The countdown timer is shared state: startCountDown replaces any running timer, onFinish
 * starts a fresh full load, and onDestroy cancels it so no tick or refetch follows the closed
 * screen.
 */
package com.weltedor.driver_new_android.other.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.other.bean.DriverDeliveryCodeDataBean;
import com.weltedor.driver_new_android.other.request.GetDriverDeliveryCodeRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

/**
 *    desc   : 司机平台送达码
 */
public class DriverDeliveryCodeActivity extends NormalActivity {

    private ShapeTextView mTvCodeOne;
    private ShapeTextView mTvCodeTwo;
    private ShapeTextView mTvCodeThree;
    private ShapeTextView mTvCodeFour;
    private TextView mTvTimeLeft;

    /**
     * 接收验证码返回的倒计时时间（单位：ms）
     */
    private long mTimeLeft = 40 * 1000;

    /**
     * 倒计时
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_driver_delivery_code;
    }

    @Override
    protected void initView() {
        setPageTitle("平台送达码");

        mTvCodeOne = findViewById(R.id.tv_code_one);
        mTvCodeTwo = findViewById(R.id.tv_code_two);
        mTvCodeThree = findViewById(R.id.tv_code_three);
        mTvCodeFour = findViewById(R.id.tv_code_four);
        mTvTimeLeft = findViewById(R.id.tv_time_left);

        setOnClickListener(R.id.tv_reload_code);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // The first load uses the page-level loading state, while the reload button passes false.
        getDeliveryCode(true);
    }

    @Override
    protected boolean isUseInternalRefreshLayout() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling here stops pending onTick and onFinish callbacks from touching views or
        // starting a new request after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * isFirstLoad picks the feedback style. True shows root loading and, on failure, a tips page
     * whose retry loads again with true. False uses a loading dialog and reports failure as an
     * error toast, leaving the current code on screen.
     */
    private void getDeliveryCode(boolean isFirstLoad) {

        if (isFirstLoad) {
            showRootLoading();
        }

        NetUtils.getInstance()
                .startRequest(
                        new GetDriverDeliveryCodeRequest(getActivity()),
                        isFirstLoad ? null : getLoadingDialog(),
                        new OnCompatibleResponseListener() {
                            @Override
                            public void onSuccess(String response) {
                                DriverDeliveryCodeDataBean bean = GsonUtils.format(response, DriverDeliveryCodeDataBean.class);
                                DriverDeliveryCodeDataBean.DataBean dataBean = bean.getData();
                                // A missing data object is treated the same as a missing code.
                                String mCode = dataBean == null ? null : dataBean.getRandomNum();
                                // Only a non-empty code of exactly four characters is shown. For
                                // example, "4821" fills the boxes with 4, 8, 2 and 1, while a null
                                // or three-character code falls to the message branch.
                                if (!DataUtils.isNullString(mCode) && mCode.length() == 4) {
                                    mTvCodeOne.setText(mCode.charAt(0) + "");
                                    mTvCodeTwo.setText(mCode.charAt(1) + "");
                                    mTvCodeThree.setText(mCode.charAt(2) + "");
                                    mTvCodeFour.setText(mCode.charAt(3) + "");

                                    // The remaining time arrives in seconds and becomes
                                    // milliseconds, so 40 gives 40000.
                                    mTimeLeft = dataBean.getRemainingTime() * 1000L;
                                    // The response can land after destruction, and a timer started
                                    // then would never be cancelled by onDestroy.
                                    if (!isDestroyed()) {
                                        startCountDown();
                                    }

                                    if (isFirstLoad) {
                                        showRootComplete();
                                    }
                                } else {
                                    // The server message is preferred, and the fixed support text
                                    // covers an empty one.
                                    String mTips = bean.getMessage();
                                    if (DataUtils.isNullString(mTips)) {
                                        mTips = "送达码获取异常，请联系平台客服 400-0000000转0 寻求帮助";
                                    }

                                    // This tips page gets no retry action, even when the request
                                    // came from the reload button.
                                    showRootTips(mTips, null);
                                }
                            }

                            @Override
                            public void onFailure(int errorCode, String errorInfo) {
                                if (isFirstLoad) {
                                    // Retrying from the tips page repeats a first load.
                                    showRootTips(errorInfo, layout -> getDeliveryCode(true));
                                } else {
                                    ToastUtils.show(Mode.ERROR, errorInfo);
                                }
                            }
                        });

    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // Cancelling the previous timer keeps a single countdown running when a reload succeeds
        // before the old one ends.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        // It ticks once per second, and integer division shows whole seconds, so 39600 ms left
        // displays 剩余39s.
        mCountDownTimer = new CountDownTimer(mTimeLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvTimeLeft.setText("剩余" + (millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                // Clearing the field before refetching means the next success builds a new timer
                // instead of cancelling a finished one.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
                // Expiry refetches through the full-page loading path, so the expired code is
                // covered while the new one loads.
                getDeliveryCode(true);
            }
        };
        mCountDownTimer.start();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_reload_code) {
            // The reload button takes the dialog path, so the page content stays visible during
            // the request.
            getDeliveryCode(false);
        }
    }
}
