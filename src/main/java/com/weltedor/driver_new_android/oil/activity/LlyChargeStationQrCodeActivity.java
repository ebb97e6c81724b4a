/*
 * Shows a charging-station verification QR code built from the payment info passed in the
 * launching intent, counts down to its expiry and polls for the verification result. initCreate
 * reads the parcelable, takes its QR data and calls setQrCodeInfo, which fills the text views,
 * draws the QR bitmap, plays the audio prompt and restarts the countdown. On every tenth second of
 * the countdown a pay-result request is sent, and its reply arrives in this activity's own
 * onSuccess. A success opens the result page and posts a refresh event; a failure offers to
 * regenerate the code. Refreshing, from the button or the failure dialog, fetches new QR data,
 * replaces mQrCodeData and runs setQrCodeInfo again, and the shared timer and media player are
 * released in onDestroy.
 */
package com.weltedor.driver_new_android.oil.activity;

import com.google.gson.reflect.TypeToken;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.CalculateOilPriceUtils;
import com.weltedor.driver_new_android.oil.bean.OilGasPayInfoDataBean;
import com.weltedor.driver_new_android.oil.bean.OilVerificationOfQrCodeDataBean;
import com.weltedor.driver_new_android.oil.bean.PayQrCodeDataBean;
import com.weltedor.driver_new_android.oil.bean.PayResultDataBean;
import com.weltedor.driver_new_android.oil.bean.RefuelInfoDataBean;
import com.weltedor.driver_new_android.oil.request.GetPayResultRequest;
import com.weltedor.driver_new_android.oil.request.GetRefuelInfoRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.log.LogUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.qrcode.QrUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：  充电站核销码页
 */
public class LlyChargeStationQrCodeActivity extends NormalActivity implements OnCompatibleResponseListener {
    private static final String TAG = "LlyChargeStationQrCode";

    /**
     * Packs the bean under the key "oilGasPayInfo", which initCreate reads back, so the key must
     * stay the same in both places.
     */
    public static void start(BaseActivity activity, OilGasPayInfoDataBean oilGasPayInfoDataBean) {
        Intent intent = new Intent(activity, LlyChargeStationQrCodeActivity.class);
        intent.putExtra("oilGasPayInfo", oilGasPayInfoDataBean);
        activity.startActivity(intent);
    }

    /**
     * 车牌号信息
     */
    private TextView mTvCarPlateNumInfo;
    /**
     * 预计可核销充电金额
     */
    private TextView mTvPreFuelingTips;
    /**
     * 二维码剩余有效时间
     */
    private TextView mTvExpirationTimeInfo;
    /**
     * 二维码
     */
    private ImageView mIvQrCode;
    /**
     * 核销方式说明
     */
    private TextView mTvSellType;
    private TextView mTvTips;
    /**
     * Made visible only when the countdown finishes, and hidden again after a successful refresh.
     */
    Group mGqrCodeLoseEfficacyStatus;
    /**
     * 每次进入本页面都会生成一个二维码，此数据从生成二维码接口进行获取，每次重新获取时刷新此数据
     */
    PayQrCodeDataBean mQrCodeData;
    /**
     * One player is reused for every audio prompt: playSound resets it before each new source, and
     * the listeners set in initView start it once prepared and reset it after completion.
     */
    private MediaPlayer mMediaPlayer;
    private TextView mTvFeeAmount;
    private TextView mTvOilText;
    private LinearLayout mLlCouponAmountRow;
    private TextView mTvCouponAmount;
    private TextView mTvCouponTipBox;

    /**
     * Intent payload that supplies the station, platform and coupon ids for refresh requests. It
     * is updated with the pay result before being handed to OilPayResultActivity.
     */
    private OilGasPayInfoDataBean mOilGasPayInfoData;

    @Override
    protected void initView() {
        setPageTitle("核销页");
        setPageBackground(R.color.c_theme);

        mTvCarPlateNumInfo = findViewById(R.id.tv_car_plate_num_info);
        mTvPreFuelingTips = findViewById(R.id.tv_pre_fueling_tips);
        mTvExpirationTimeInfo = findViewById(R.id.tv_expiration_time_info);
        mIvQrCode = findViewById(R.id.iv_qr_code);
        mTvSellType = findViewById(R.id.tv_sell_type);
        mTvTips = findViewById(R.id.tv_tips);
        mGqrCodeLoseEfficacyStatus = findViewById(R.id.g_qr_code_lose_efficacy_status);
        mTvFeeAmount = findViewById(R.id.tv_fee_amount);
        mTvOilText = findViewById(R.id.tv_oil_text);
        mLlCouponAmountRow = findViewById(R.id.ll_coupon_amount_row);
        mTvCouponAmount = findViewById(R.id.tv_coupon_amount);
        mTvCouponTipBox = findViewById(R.id.tv_coupon_tip_box);
        // The null check lets the layout leave out this view without a crash; when present it is
        // hidden.
        View mTvTipsView = findViewById(R.id.tv_write_off_lly_charge_station_tips);
        if (mTvTipsView != null) {
            mTvTipsView.setVisibility(View.GONE);
        }

        setOnClickListener(
                R.id.dtv_refresh_qr_code
        );

        // The listeners use the field rather than their mp argument, and onDestroy releases the
        // player and nulls the field.
        mMediaPlayer = new MediaPlayer();
        // 1、创建 OnPreparedListener 回调，等缓冲完毕后播放资源
        mMediaPlayer.setOnPreparedListener(mp -> mMediaPlayer.start());
        // 2、创建 OnCompletionListener 回调，播放结束时回收资源
        mMediaPlayer.setOnCompletionListener(mp -> mMediaPlayer.reset());
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {

        mOilGasPayInfoData = getParcelable("oilGasPayInfo");
        // Every later step dereferences this bean, so without it the page shows an error tip and
        // returns before setQrCodeInfo.
        if (mOilGasPayInfoData == null) {
            showRootTips("参数异常", null);
            return;
        }

        mQrCodeData = mOilGasPayInfoData.getQrCodeData();

        setQrCodeInfo();
    }

    /**
     * Countdown for the current QR code. startTimer replaces it, and it is cancelled on a pay
     * success, on a pay failure and in onDestroy.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick from sending polling requests and updating views after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        if (mMediaPlayer != null) {
            //如果音频正在播放，关闭播放并释放资源
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Requires both mQrCodeData and mOilGasPayInfoData to be set; it is called once from
     * initCreate and again after each successful refresh.
     */
    final void setQrCodeInfo() {
        String content = "注意: 只可给 " + mQrCodeData.getCarPlateNum() + " 充电";
        SpannableString spannableString = new SpannableString(content);
        // The plate was just concatenated into content, so indexOf finds it, and the 18sp span
        // starts there and runs for the plate's length.
        int start = content.indexOf(mQrCodeData.getCarPlateNum());
        int end = start + mQrCodeData.getCarPlateNum().length();
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvCarPlateNumInfo.setText(spannableString);
        showSellType();
        mTvTips.setText("请让核销员使用全部金额");

        // A coupon counts as in use when the payment info carries a positive coupon id or the QR
        // data reports a positive coupon amount.
        boolean bWithCoupon = mOilGasPayInfoData.getCouponId() > 0
                || mQrCodeData.getCouponAmountValue() > 0;
        double couponAmount = mQrCodeData.getCouponAmountValue();
        // With a coupon, the shown fee is fee plus coupon, e.g. fee "45.00" and coupon 5.0 give
        // "50.00"; without one the raw fee string is shown.
        String displayFeeAmount = bWithCoupon
                ? addAmount(mQrCodeData.getFeeAmount(), couponAmount)
                : mQrCodeData.getFeeAmount();
        mTvFeeAmount.setText("¥" + CalculateOilPriceUtils.formatOilAmount(displayFeeAmount));
        String preText = "预计可核销充电金额" + CalculateOilPriceUtils.formatOilAmount(mQrCodeData.getStationAmount()) + "元";
        mTvPreFuelingTips.setText(preText);
        if (bWithCoupon) {
            mLlCouponAmountRow.setVisibility(View.VISIBLE);
            // The coupon amount is formatted to two decimals before formatOilAmount, e.g. 5.0
            // becomes "5.00".
            mTvCouponAmount.setText("¥" + CalculateOilPriceUtils.formatOilAmount(String.format(Locale.CHINA, "%.2f", couponAmount)));
            mTvCouponTipBox.setVisibility(View.VISIBLE);
            mTvCouponTipBox.setText("当前已选择优惠券（优惠¥" + CalculateOilPriceUtils.formatOilAmount(String.format(Locale.CHINA, "%.2f", couponAmount)) + "），只有消费达到优惠券限定满减金额后优惠券才会生效，否则无法生效。");
        } else {
            mLlCouponAmountRow.setVisibility(View.GONE);
            mTvCouponTipBox.setVisibility(View.GONE);
        }
        mTvOilText.setText(mQrCodeData.getOilText());

        generateQrCode();
        playSound(mQrCodeData.getAudioUrl());

        // Pending requests for this activity are cancelled before the new countdown starts
        // polling, so a result query for the previous code does not arrive after the switch.
        NetUtils.getInstance().cancelRequest(getActivity());
        startTimer(mQrCodeData.getLimitTimes());
    }

    /**
     * A null or empty fee counts as "0", and other values are trimmed. The sum is rounded half-up
     * to two places, e.g. "12.345" plus 0.0 gives "12.35". A non-numeric fee makes BigDecimal
     * throw, and the original string is then returned unchanged.
     */
    private String addAmount(String feeAmount, double couponAmount) {
        try {
            BigDecimal fee = new BigDecimal(DataUtils.isNullString(feeAmount) ? "0" : feeAmount.trim());
            BigDecimal result = fee.add(BigDecimal.valueOf(couponAmount)).setScale(2, BigDecimal.ROUND_HALF_UP);
            return result.toPlainString();
        } catch (Exception e) {
            return feeAmount;
        }
    }

    private void showSellType() {
        // Only this name within the sentence is bolded and recoloured; start and end come from its
        // position in content.
        String PACKAGE_NAME_NAME = "云帆助手";
        String content = "请告知核销员使用“" + PACKAGE_NAME_NAME + "”小程序进行核销";
        int start = content.indexOf(PACKAGE_NAME_NAME);
        int end = start + PACKAGE_NAME_NAME.length();
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(OtherUtils.formatColorRes(getContext(), R.color.c_common_color_one)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvSellType.setText(spannableString);
    }

    /**
     * 播放指定音频语音
     */

    private void playSound(String audioUrl) {
        //需要将原来的资源释放掉
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
        // reset returns the player to the idle state, which MediaPlayer requires before
        // setDataSource can be called again.
        mMediaPlayer.reset();
        try {
            mMediaPlayer.setDataSource(audioUrl);
            // prepareAsync returns at once and the OnPreparedListener starts playback. An
            // IOException is only printed, so the page still works without audio.
            mMediaPlayer.prepareAsync();//异步，prepare()发生阻塞
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void startTimer(int limitTimes) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mTvExpirationTimeInfo.setText("二维码将在 180s 后失效，请尽快完成核销");
        // limitTimes is in seconds, e.g. 180 gives 180000 ms.
        long MILLIS_IN_FUTURE = limitTimes * 1000L;
        long COUNT_DOWN_INTERVAL = 1000L;

        mCountDownTimer = new CountDownTimer(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining milliseconds up to whole seconds, e.g. 179980 gives (179980
                // + 999) / 1000 = 180. With one-second ticks each value normally appears once, so
                // the 60 s and 30 s toasts and the polling check fire once per value.
                long i = (millisUntilFinished + 999) / 1000;
                mTvExpirationTimeInfo.setText("二维码将在 " + i + "s 后失效，请尽快完成核销");

                if (i == 60L) {
                    ToastUtils.show(Mode.WARN, "温馨提醒：核销二维码将在60秒后失效，请抓紧时间完成核销");
                } else if (i == 30L) {
                    ToastUtils.show(Mode.WARN, "温馨提醒：核销二维码将在30秒后失效，请抓紧时间完成核销");
                }

                // 每 10 秒查询一次核销结果
                if (i % 10 == 0 && i > 0) {
                    LogUtils.getInstance().showWarnLogSpecifiedTag(TAG, "正在倒计时，剩余" + i + "秒，并成功发起结果查询请求");
                    // The previous poll is cancelled first so only one result query is in flight.
                    // Passing the activity as listener routes the reply to its own onSuccess and
                    // onFailure.
                    NetUtils.getInstance().cancelRequest(getActivity());
                    NetUtils.getInstance().startRequest(new GetPayResultRequest(getActivity(), mQrCodeData.getUniqueStr()), LlyChargeStationQrCodeActivity.this);
                }
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().showWarnLogSpecifiedTag(TAG, "倒计时已停止");
                // After this no more polls are sent, so a new result can only come through a
                // refresh, which hides this group again.
                mGqrCodeLoseEfficacyStatus.setVisibility(View.VISIBLE);
                mTvExpirationTimeInfo.setText("二维码已失效，请点击“刷新二维码”重新获取新核销码");
            }
        };
        mCountDownTimer.start();
    }

    /**
     * The QR content is the JSON of the station id, type "electricity", foreign id and unique
     * string, drawn with the logo bitmap; if buildQrCode returns null the previous image stays.
     */
    private void generateQrCode() {
        OilVerificationOfQrCodeDataBean oilVerificationOfQrCodeData = new OilVerificationOfQrCodeDataBean();
        oilVerificationOfQrCodeData.setStationId(mOilGasPayInfoData.getStationId());
        oilVerificationOfQrCodeData.setType("electricity");
        oilVerificationOfQrCodeData.setForeignUniqueId(mQrCodeData.getForeignUniqueId());
        oilVerificationOfQrCodeData.setUniqueStr(mQrCodeData.getUniqueStr());
        Bitmap qrLogoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_oil_verification_of_qr_code_tag);
        Bitmap qrCodeBitmap = QrUtils.buildQrCode(GsonUtils.toJson(oilVerificationOfQrCodeData), qrLogoBitmap);
        if (qrCodeBitmap != null) {
            GlideUtils.glideShowImage(mIvQrCode, qrCodeBitmap);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dtv_refresh_qr_code) {
            getRefuelInfo();
        }
    }

    /**
     * 建议手动点击的接口添加此注解做重复点击过滤，避免造成业务数据重复获取
     */
    @SingleClick
    private void getRefuelInfo() {
        // The coupon id is sent only when positive, e.g. 0 becomes null.
        Long couponId = mOilGasPayInfoData.getCouponId() > 0 ? mOilGasPayInfoData.getCouponId() : null;
        NetUtils.getInstance().startRequest(new GetRefuelInfoRequest(
                getActivity(),
                mOilGasPayInfoData.getStationId(),
                mOilGasPayInfoData.getPlatformId(),
                mQrCodeData.getCarPlateNum()).setCouponId(couponId), getLoadingDialog(), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String result) {
                RefuelInfoDataBean refuelInfoData = GsonUtils.format(result, RefuelInfoDataBean.class);
                // The same response is parsed again as a DataBean wrapper, and its data field
                // becomes the new QR data.
                PayQrCodeDataBean newQrCodeData = GsonUtils.format(result, new TypeToken<com.weltedor.tools.util.net.bean.DataBean<PayQrCodeDataBean>>() {
                }).getData();

                // The string comparison means a fee of exactly "0.00" shows a balance toast and
                // closes the page.
                if ("0.00".equals(newQrCodeData.getFeeAmount())) {
                    ToastUtils.show(Mode.ERROR, "当前结算卡可用余额不足，请更换一张");
                    finish();
                    return;
                }

                // This and the next check return without replacing mQrCodeData, so the expired
                // overlay and the old timer state remain.
                if (DataUtils.isNullString(newQrCodeData.getUniqueStr())) {
                    ToastUtils.show(Mode.ERROR, getString(R.string.str_net_oil_unique_str_err, "400-1234567转1"));
                    return;
                }

                if (newQrCodeData.getOilType() == 3 && DataUtils.isNullString(newQrCodeData.getForeignUniqueId())) {
                    ToastUtils.show(Mode.ERROR, getString(R.string.str_not_get_foreign_unique_id_tips, "400-1234567转1"));
                    return;
                }

                // If the new response lacks a coupon amount but the old data had one, the old
                // amount is carried over, e.g. old 5.0 and new 0 give "5.00", so the coupon row
                // stays shown.
                double oldCouponAmount = mQrCodeData != null ? mQrCodeData.getCouponAmountValue() : 0.0D;
                double newCouponAmount = newQrCodeData.getCouponAmountValue();
                if (newCouponAmount <= 0 && oldCouponAmount > 0) {
                    newQrCodeData.setCouponAmount(String.format(Locale.CHINA, "%.2f", oldCouponAmount));
                }

                // The overlay is hidden before setQrCodeInfo redraws the code and restarts the
                // timer.
                mGqrCodeLoseEfficacyStatus.setVisibility(View.GONE);
                mQrCodeData = newQrCodeData;
                setQrCodeInfo();
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                // Code 33 shows a dialog that cannot be cancelled. Any dismissal closes the page,
                // and the confirm button also dials customer service.
                if (code == 33) {
                    CommonDialog.Builder builder = new CommonDialog.Builder(getContext())
                            .setTitle("温馨提示")
                            .setContent(errorMessage)
                            .setCancelBtnText("知道了")
                            .setConfirmBtnText("联系客服")
                            .setCancelable(false)
                            .setListener(() -> {
                                CallPhoneUtils.callCustomerServicePhone(getCurrentActivity());
                            }).addOnDismissListener(dialog -> {
                                finish();
                            });
                    builder.show();
                } else {
                    ToastUtils.show(Mode.ERROR, errorMessage);
                }
            }
        });
    }

    @Override
    public void onSuccess(String result) {
        // Pay state 1 means success and 2 failure. Any other value is ignored, so polling
        // continues on the next ten-second mark.
        PayResultDataBean payResultData = GsonUtils.format(result, PayResultDataBean.class);
        PayResultDataBean.ResultBean resultInfo = payResultData.getResult();
        int payState = resultInfo.getPayState();
        if (payState == 1) { // 成功
            // Stops polling before leaving for the result page.
            mCountDownTimer.cancel();

            mOilGasPayInfoData.setOilGasPayStatus(1);
            mOilGasPayInfoData.setPayResultData(resultInfo);
            mOilGasPayInfoData.setQrCodeData(mQrCodeData);
            OilPayResultActivity.start(getCurrentActivity(), mOilGasPayInfoData);

            Bundle bundle = new Bundle();
            bundle.putBoolean("payStatus", true); // 支付成功
            // Event 1010 carries payStatus true so listeners can refresh their data.
            EventBus.getDefault().post(new RefreshDataEvent(1010, bundle));

            finish();
        } else if (payState == 2) { // 失败
            // After a failure the timer stops. The dialog either regenerates the code through
            // getRefuelInfo, which brings a new code and timer, or posts payStatus false, closes
            // the page and dials support.
            mCountDownTimer.cancel();
            new CommonDialog.Builder(getContext())
                    .setTitle("提示")
                    .setContent("核销失败，请尝试重新生成核销码\n如问题一直存在，请联系平台客服400-1234567转1进行处理")
                    .setCancelBtnText("联系客服")
                    .setConfirmBtnText("重新生成核销码")
                    .setCancelable(false)
                    .setListener(new CommonDialog.OnListener() {
                        @Override
                        public void onConfirm() {
                            getRefuelInfo();
                        }

                        @Override
                        public void onCancel() {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("payStatus", false);
                            EventBus.getDefault().post(new RefreshDataEvent(1010, bundle));
                            finish();

                            CallPhoneUtils.callCustomerServicePhone(getCurrentActivity());
                        }

                    }).show();
        }
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return false;
    }

    /**
     * Poll failures are ignored; the next ten-second mark sends another query while the countdown
     * runs.
     */
    @Override
    public void onFailure(int code, String errorMessage) {
    }

    @Override
    protected int rootLayoutId() {
        // This layout must contain every id looked up in initView except
        // tv_write_off_lly_charge_station_tips, which initView null-checks.
        return R.layout.activity_oil_pay_qr_code;
    }

    @Override
    protected int titleBarStyle() {
        return TITLE_BAR_NORMAL_STYLE;
    }
}
