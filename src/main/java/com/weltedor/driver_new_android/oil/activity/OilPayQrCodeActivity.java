/*
 * Shows a fuel-order verification QR code for a set time while polling the payment result in the
 * background. The code is either built locally from order identifiers when the page type is 3, or
 * loaded as an image from a URL. setQrCodeInfo fills the texts, shows the code, plays an audio
 * prompt and restarts a CountDownTimer. Each tick stores the remaining time in mTimes and sends
 * GetPayResultRequest with mUniqueStr. onSuccess reads mTimes to choose a reminder, or opens
 * OilPayResultActivity and finishes once the payment is settled. When the timer ends, an expired
 * overlay appears, and the refresh button fetches fresh refuel info through the SingleClick aspect
 * and calls setQrCodeInfo again.
 */
package com.weltedor.driver_new_android.oil.activity;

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
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.CalculateOilPriceUtils;
import com.weltedor.driver_new_android.oil.bean.OilVerificationOfQrCodeDataBean;
import com.weltedor.driver_new_android.oil.bean.PayResultDataBean;
import com.weltedor.driver_new_android.oil.bean.RefuelInfoDataBean;
import com.weltedor.driver_new_android.oil.request.GetPayResultRequest;
import com.weltedor.driver_new_android.oil.request.GetRefuelInfoRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.aop.SingleClickAspect;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.log.LogUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.qrcode.QrUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.io.IOException;
import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * @Describe 客户端生成二维码方式付款和加油核销页
 */
public class OilPayQrCodeActivity extends NormalActivity implements OnCompatibleResponseListener {
    private static final String TAG = "OilPayQrCodeActivity"; // 打印日志
    /**
     * Holds the SingleClick annotation of getRefuelInfo after the first reflective lookup, so
     * later clicks skip getDeclaredMethod.
     */
    private static Annotation ajc$anno$0;
    /**
     * Static join-point description of getRefuelInfo's execution, filled once by ajc$preClinit and
     * passed to Factory.makeJP on every call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private MediaPlayer mMediaPlayer;
    private CountDownTimer mCountDownTimer;
    /**
     * Remaining milliseconds last reported by onTick; onSuccess compares it with the 60 s and 30 s
     * reminder windows.
     */
    private long mTimes = 180 * 1000L;

    private int mType;
    private String mStationId;
    private String mOrderNum;
    private String mFuelNo;
    private String mPrice;
    /**
     * Identifier sent with every payment-result query; replaced whenever setQrCodeInfo shows newly
     * fetched data.
     */
    private String mUniqueStr;
    private TextView mTvDescInfo;
    private TextView mTvPreFuelingTips;
    private ImageView mIvQrCode;
    /**
     * Expired-code overlay: made visible when the countdown finishes and hidden again before
     * refreshed data is shown.
     */
    private Group mGqrCodeLoseEfficacyStatus;
    private TextView mTvFeeAmount;
    private TextView mTvOilText;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("OilPayQrCodeActivity.java", OilPayQrCodeActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getRefuelInfo",
                        "com.weltedor.driver_new_android.oil.activity.OilPayQrCodeActivity", "", "", "", "void"), 288);
    }

    /**
     * The foreignUniqueId argument is stored under the "refuelImgUrl" key, which is the key
     * initCreate reads it back from.
     */
    public static void start(BaseActivity activity, int type, String stationId, String orderNum, String fuelNo,
                             String price, String feeAmount, String stationAmount, double oilCount, String carPlateNumber,
                             String oilText, String foreignUniqueId, String audioUrl, String uniqueStr, int limitTimes) {
        Intent intent = new Intent(activity, OilPayQrCodeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("stationId", stationId);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("fuelNo", fuelNo);
        intent.putExtra("price", price);
        intent.putExtra("feeAmount", feeAmount);
        intent.putExtra("stationAmount", stationAmount);
        intent.putExtra("oilCount", oilCount);
        intent.putExtra("carPlateNumber", carPlateNumber);
        intent.putExtra("oilText", oilText);
        intent.putExtra("refuelImgUrl", foreignUniqueId);
        intent.putExtra("audioUrl", audioUrl);
        intent.putExtra("uniqueStr", uniqueStr);
        intent.putExtra("limitTimes", limitTimes);
        activity.startActivity(intent);
    }

    /**
     * 高灯核销：由核销信息（所选油品和核销码）打开付款码页，付款单号作订单号
     */
    public static void start(BaseActivity activity, com.weltedor.driver_new_android.oil.bean.OilGasPayInfoDataBean payInfo) {
        // The SKU supplies the oil type (used as page type), fuel code and price; the QR data
        // supplies the pay number (used as order number) and everything shown on the page.
        com.weltedor.driver_new_android.oil.bean.SkuListDataBean.DataBean sku = payInfo.getSkuData();
        com.weltedor.driver_new_android.oil.bean.PayQrCodeDataBean qr = payInfo.getQrCodeData();
        start(activity, sku.getOilType(), payInfo.getStationId(), qr.getPayNum(), sku.getProCode(), sku.getPrice(),
                qr.getFeeAmount(), qr.getStationAmount(), qr.getOilCount(), qr.getCarPlateNum(), qr.getOilText(),
                qr.getForeignUniqueId(), qr.getAudioUrl(), qr.getUniqueStr(), qr.getLimitTimes());
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_oil_pay_qr_code;
    }

    @Override
    protected void initView() {
        setPageTitle("核销页");
        setPageBackground(R.color.c_theme);
        mTvDescInfo = findViewById(R.id.tv_desc_info);
        mTvPreFuelingTips = findViewById(R.id.tv_pre_fueling_tips);
        mIvQrCode = findViewById(R.id.iv_qr_code);
        mGqrCodeLoseEfficacyStatus = findViewById(R.id.g_qr_code_lose_efficacy_status);
        mTvFeeAmount = findViewById(R.id.tv_fee_amount);
        mTvOilText = findViewById(R.id.tv_oil_text);

        setOnClickListener(R.id.dtv_refresh_qr_code);

        // One player serves the whole page: it starts once asynchronous preparation completes and
        // resets after playback so the next playSound can set a new source.
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(mp -> mMediaPlayer.start());
        mMediaPlayer.setOnCompletionListener(mp -> mMediaPlayer.reset());
    }

    @Override
    protected void initCreate(Bundle bundle) {
        // Absent extras fall back to type 2, which is not the local-QR branch, and to a 180-second
        // limit.
        mType = getInt("type", 2);
        mStationId = getString("stationId");
        mOrderNum = getString("orderNum");
        mFuelNo = getString("fuelNo");
        mPrice = getString("price");
        int limitTimes = getInt("limitTimes", 180);

        setQrCodeInfo(getString("feeAmount"), getString("stationAmount"), getDouble("oilCount"),
                getString("carPlateNumber"), getString("oilText"), getString("refuelImgUrl"), getString("audioUrl"),
                getString("uniqueStr"), limitTimes);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further ticks, so no payment query is sent after the page is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Builds the instruction text and the fee and tip texts, shows the QR code, plays the audio,
     * then stores uniqueStr and restarts polling for limitTimes seconds.
     */
    private void setQrCodeInfo(String feeAmount, String stationAmount, double oilCount, String carPlateNum, String oilText, String foreignUniqueId, String audioUrl, String uniqueStr, int limitTimes) {
        boolean isGasStation = "天然气".equals(oilText);
        // The text "天然气" (natural gas) switches the wording here and the quantity unit below from
        // litres to cubic metres.
        String onlyPlateNum = "【只可给 " + carPlateNum + " " + (isGasStation ? "加气" : "加油") + "】";
        String tag = "请在三分钟之内将下面的二维码出示给油站的工作人员进行核销" + onlyPlateNum;
        SpannableString spannableString = new SpannableString(tag);
        // 28 is the length of the fixed prefix in tag, so this bold, coloured span covers exactly
        // the onlyPlateNum suffix.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 28, onlyPlateNum.length() + 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(OtherUtils.formatColorRes(getContext(), R.color.c_common_color_one)), 28, onlyPlateNum.length() + 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Example: for plate "X12345" the suffix is "【只可给 X12345 加油】", the plate starts at index
        // 5, so the 16dp span covers characters 33 to 39 of tag.
        int indexOfCarPlateNum = onlyPlateNum.indexOf(carPlateNum);
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), 28 + indexOfCarPlateNum, 28 + indexOfCarPlateNum + carPlateNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvDescInfo.setText(spannableString);

        // Type 3 selects the locally generated QR code and a different provider name in the tip
        // text.
        boolean isRoadOil = mType == 3;
        // 核销页费用精度
        mTvFeeAmount.setText("¥" + CalculateOilPriceUtils.formatOilAmount(feeAmount));
        mTvPreFuelingTips.setText(getString(R.string.str_pre_fueling_tips, isRoadOil ? "路路盈" : "星程能源", CalculateOilPriceUtils.formatOilAmount(stationAmount), oilCount + (isGasStation ? "立方米" : "升")));
        mTvOilText.setText(oilText);
        if (isRoadOil) {
            generateOilVerificationOfQrCode(foreignUniqueId, uniqueStr);
        } else {
            // For other types foreignUniqueId holds the image URL of a ready-made QR code.
            GlideUtils.glideShowImage(mIvQrCode, foreignUniqueId);
        }

        // 播放音频
        playSound(audioUrl);

        // Drops requests still pending for this activity before a new unique string and polling
        // cycle take over.
        NetUtils.getInstance().cancelRequest(this.getActivity());
        // Must be set before startTimer, because the timer's first tick fires at once and reads
        // this field.
        this.mUniqueStr = uniqueStr;
        // 开启轮询结果和倒计时
        this.startTimer(limitTimes);
    }

    /**
     * A playing track is stopped and the player is always reset so setDataSource is accepted. An IOException is only
     * logged, and the page still works without sound.
     */
    private void playSound(String audioUrl) {
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
        mMediaPlayer.reset();
        try {
            mMediaPlayer.setDataSource(audioUrl);
            // Returns immediately; the prepared listener set in initView starts playback later.
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void startTimer(int limitTimes) {
        // 倒计时
        if (mCountDownTimer != null) {
            // 如果还在倒计时取消它，重新开启
            mCountDownTimer.cancel();
        }
        // Total length is limitTimes seconds with a 10-second tick, and each tick sends one query.
        // Example: 180 gives a first tick at once, then one about every 10 s, and onFinish at 180
        // s.
        mCountDownTimer = new CountDownTimer(1000L * limitTimes, 10000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.getInstance().showWarnLogSpecifiedTag(TAG, "正在倒计时，剩余" + millisUntilFinished / 1000 + "秒，并成功发起结果查询请求");
                mTimes = millisUntilFinished;
                // 查询支付结果
                NetUtils netUtils = NetUtils.getInstance();
                // Cancels the previous tick's query first, so this activity has at most one
                // payment query in flight.
                netUtils.cancelRequest(OilPayQrCodeActivity.this.getActivity());
                netUtils.startRequest(new GetPayResultRequest(OilPayQrCodeActivity.this.getActivity(), OilPayQrCodeActivity.this.mUniqueStr), OilPayQrCodeActivity.this);
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().showWarnLogSpecifiedTag(TAG, "倒计时已停止");
                // No more ticks follow, so polling stops until the refresh button restarts it.
                mGqrCodeLoseEfficacyStatus.setVisibility(View.VISIBLE);
            }
        };
        mCountDownTimer.start();
    }

    /**
     * 生成加油核销页二维码
     *
     * @param foreignUniqueId 大唯一标识
     * @param uniqueStr       小唯一标识
     */
    private void generateOilVerificationOfQrCode(String foreignUniqueId, String uniqueStr) {
        // The QR payload is the JSON of both identifiers plus the fuel code and price captured in
        // initCreate, drawn with a logo bitmap; if building fails, the image view keeps its
        // previous content.
        OilVerificationOfQrCodeDataBean dataBean = new OilVerificationOfQrCodeDataBean();
        dataBean.setForeignUniqueId(foreignUniqueId);
        dataBean.setUniqueStr(uniqueStr);
        dataBean.setFuelNo(mFuelNo);
        dataBean.setPrice(mPrice);

        Bitmap bitmap = QrUtils.buildQrCode(GsonUtils.toJson(dataBean), BitmapFactory.decodeResource(getResources(), R.mipmap.ic_oil_verification_of_qr_code_tag));
        if (bitmap != null) {
            GlideUtils.glideShowImage(mIvQrCode, bitmap);
        }
    }

    /**
     * The call goes through SingleClickAspect.aroundJoinPoint, which decides whether
     * getRefuelInfo_aroundBody0 runs. It is reached through AjcClosure1.
     */
    @SingleClick
    private void getRefuelInfo() {
        // 经 SingleClickAspect 拦截后再执行实际的请求
        try {
            // Builds the join point and closure for this call, then hands them to
            // SingleClickAspect, which decides whether the request body runs.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] closureState = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new AjcClosure1(closureState).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                // Looked up only once; later calls read the cached annotation.
                annotation = OilPayQrCodeActivity.class.getDeclaredMethod("getRefuelInfo").getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Throws the caught throwable unchanged, checked ones included, instead of wrapping
            // it.
            throw rethrow(throwable);
        }
    }

    /**
     * Body that runs only when the aspect proceeds: fetches refuel info for the stored station,
     * order and fuel code under a loading dialog and passes the raw response to
     * onRefuelInfoLoaded.
     */
    static final void getRefuelInfo_aroundBody0(OilPayQrCodeActivity activity, JoinPoint joinPoint) {
        NetUtils.<RefuelInfoDataBean>getInstance().startRequest(new GetRefuelInfoRequest(activity.getActivity(), activity.mStationId, activity.mOrderNum, activity.mFuelNo), activity.getLoadingDialog(), activity::onRefuelInfoLoaded);
    }

    private void onRefuelInfoLoaded(String bean) {
        RefuelInfoDataBean gasStationInfo = GsonUtils.format(bean, RefuelInfoDataBean.class);
        RefuelInfoDataBean.DataBean data = gasStationInfo.getData();
        // A fee of exactly "0.00" means the card balance cannot cover fueling, so the page closes;
        // a missing unique string only shows an error and leaves the old code visible.
        if ("0.00".equals(data.getFeeAmount())) {
            ToastUtils.show(Mode.ERROR, "当前油卡可用余额不足，请更换一张油卡");
            finish();
            return;
        }
        String uniqueStr = data.getUniqueStr();
        if (DataUtils.isNullString(uniqueStr)) {
            ToastUtils.show(Mode.ERROR, getString(R.string.str_net_oil_unique_str_err, "400-0000000转0"));
            return;
        }
        int oilType = data.getOilType();
        String foreignUniqueId;
        // Oil type 3 requires a foreignUniqueId to build the QR locally; other types use the
        // returned image URL.
        if (oilType == 3) {
            foreignUniqueId = data.getForeignUniqueId();
            if (DataUtils.isNullString(foreignUniqueId)) {
                ToastUtils.show(Mode.ERROR, getString(R.string.str_not_get_foreign_unique_id_tips, "400-0000000转0"));
                return;
            }
        } else {
            foreignUniqueId = data.getRefuelImgUrl();
        }
        // Hides the expired overlay before the fresh code and a new countdown are shown.
        mGqrCodeLoseEfficacyStatus.setVisibility(View.GONE);
        setQrCodeInfo(data.getFeeAmount(), data.getStationAmount(), data.getOilCount(), data.getCarPlateNum(), data.getOilText(), foreignUniqueId, data.getAudioUrl(), uniqueStr, data.getLimitTimes());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dtv_refresh_qr_code) {
            getRefuelInfo();
        }
    }

    /**
     * 请求成功的回调
     *
     * @param json 从服务器返回的原始 json 数据
     */
    @Override
    public void onSuccess(String json) {
        // payState 0 means still paying, 1 means paid, and any other value is treated as a
        // failure; the last two cancel polling, open the result page, post a refresh event and
        // close this page.
        PayResultDataBean payResultDataBean = GsonUtils.format(json, PayResultDataBean.class);
        final PayResultDataBean.ResultBean result = payResultDataBean.getResult();
        int payState = result.getPayState();
        if (payState == 0) {
            // 支付中，剩余60秒、30秒时提醒
            if (mTimes > 50000 && mTimes <= 60000) {
                ToastUtils.show(Mode.WARN, "温馨提醒：核销二维码将在60秒后失效，请抓紧时间完成核销");
            } else if (mTimes > 20000 && mTimes <= 30000) {
                ToastUtils.show(Mode.WARN, "温馨提醒：核销二维码将在30秒后失效，请抓紧时间完成核销");
            }
        } else if (payState == 1) {// 已完成支付
            // 初始化倒计时的时长为180秒
            mTimes = 180 * 1000;
            // Stops further ticks so no more queries are sent after the result is known.
            mCountDownTimer.cancel();
            // The overload without order fields makes the result page show success.
            OilPayResultActivity.start(getCurrentActivity(), result.getFuelName(), result.getOilCount(), result.getAmount(), result.getStationName());
            Bundle bundle = new Bundle();
            bundle.putBoolean("payStatus", true);
            EventBus.getDefault().post(new RefreshDataEvent(EventConfig.UPDATE_OIL_PAY_RESULT, bundle));
            // 关闭当前页面
            finish();
        } else {// 支付未成功
            // 初始化倒计时的时长为180秒
            mTimes = 180 * 1000;
            mCountDownTimer.cancel();
            // Passing the order fields makes the result page show failure with a retry that can
            // reopen this page.
            OilPayResultActivity.start(getCurrentActivity(), mStationId, mOrderNum, mFuelNo, mPrice, result.getFuelName(), result.getOilCount(), result.getAmount(), result.getStationName());
            Bundle bundle = new Bundle();
            bundle.putBoolean("payStatus", false);
            EventBus.getDefault().post(new RefreshDataEvent(EventConfig.UPDATE_OIL_PAY_RESULT, bundle));
            // 关闭当前页面
            finish();
        }
    }

    /**
     * 请求失败的回调
     *
     * @param code     错误代码
     * @param errorMsg 错误信息用于提示
     */
    @Override
    public void onFailure(int code, String errorMsg) {

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Carries the activity and its join point in state; run ignores its argument and calls the
     * request body with the stored pair.
     */
    public static class AjcClosure1 extends AroundClosure {
        public AjcClosure1(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = this.state;
            OilPayQrCodeActivity.getRefuelInfo_aroundBody0((OilPayQrCodeActivity) state[0], (JoinPoint) state[1]);
            return null;
        }
    }
}
