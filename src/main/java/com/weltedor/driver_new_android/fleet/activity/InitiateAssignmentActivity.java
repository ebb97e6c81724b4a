/*
 * Shows a screen for assigning a fleet goods record to a driver. start() launches it for a result,
 * passing the driver id and a parcelable goods record. initCreate() copies that record into the
 * load, unload, quantity and price views. The agreement line is styled text whose link opens a web
 * page, while taps elsewhere on the line or its row toggle the checkbox. The confirm button runs
 * startAssigning(), which checks the goods id, the days and the checkbox in that order, sends the
 * assignment request, and on success hands a result code back to the caller.
 */
package com.weltedor.driver_new_android.fleet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.shape.view.ShapeImageView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.config.H5UrlConfig;
import com.weltedor.driver_new_android.fleet.bean.FleetGoodsListDataBean;
import com.weltedor.driver_new_android.fleet.request.AssignDriverRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.activity.WebActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.math.BigDecimal;

/**
 * 发起指定
 */
@Deprecated
public class InitiateAssignmentActivity extends NormalActivity {

    /**
     * Intent extra keys shared by start() and initCreate(), so both must use the same constants.
     */
    private static final String KEY_DRIVER_ID = "driverId";
    private static final String KEY_DATA = "data";

    /**
     * Launches for a result: the callback receives whatever setActivityResult() sets after a
     * successful assignment.
     */
    public static void start(BaseActivity activity, String driverId, FleetGoodsListDataBean data, BaseActivity.OnActivityCallback callback) {
        Intent intent = new Intent(activity, InitiateAssignmentActivity.class);
        intent.putExtra(KEY_DRIVER_ID,driverId);
        intent.putExtra(KEY_DATA,data);
        activity.startActivityForResult(intent, callback);
    }

    private ShapeImageView mCustomerService;
    private TextView mTvLoadAddress;
    private TextView mTvLoadCityInfo;
    private TextView mTvUnloadAddress;
    private TextView mTvUnloadCityInfo;
    private TextView mTvTotalQuality;
    private TextView mTvFinalPrice;
    private EditText mEtDays;
    private EditText mTvRemark;

    private LinearLayout mLlAgreementArea;
    private CheckBox mCbAgreement;
    /**
     * Set by the link span so that the text view's own click, which can follow the span click,
     * does not also toggle the checkbox.
     */
    private boolean isAgreementLinkClicked;
    private TextView mTvAgreementInfo;
    /**
     * Stays null when no goods record was passed, which makes startAssigning() stop at its first
     * check.
     */
    private String mFleetGoodsId;
    private String mDriverId;


    @Override
    protected void initView() {
        // Views must be bound here before initCreate() runs, because initCreate() writes straight
        // into them.
        setPageTitle("创建运输单");
        setPageBackground(R.color.c_white);
        initControl();
        initAgreementInfo();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        mDriverId = getString(KEY_DRIVER_ID);
        FleetGoodsListDataBean data = getParcelable(KEY_DATA);
        // With no record, only a warning toast is shown and every view keeps its layout defaults.
        if (data!=null){
            mFleetGoodsId = data.getFleetGoodsId();
            mTvRemark.setText(data.getShipperGoodsAppoint());
            String shipperGoodsFormAddress = data.getShipperGoodsFormAddress();
            // An empty load address hides the city line instead of showing a blank city and area.
            if (!DataUtils.isNullString(shipperGoodsFormAddress)){
                mTvLoadAddress.setText(shipperGoodsFormAddress);
                // City and area are joined with two spaces, for example "CityA  AreaB".
                mTvLoadCityInfo.setText(data.getShipperGoodsFormCity()+"  "+data.getShipperGoodsFormArea());
            }else {
                mTvLoadAddress.setText("装车地暂无");
                mTvLoadCityInfo.setVisibility(View.GONE);
            }

            String shipperGoodsToAddress = data.getShipperGoodsToAddress();
            if (!DataUtils.isNullString(shipperGoodsToAddress)){
                mTvUnloadAddress.setText(shipperGoodsToAddress);
                mTvUnloadCityInfo.setText(data.getShipperGoodsToCity()+"  "+data.getShipperGoodsToArea());
            }else {
                mTvUnloadAddress.setText("卸车地暂无");
                mTvUnloadCityInfo.setVisibility(View.GONE);
            }

            String shipperGoodsExesUnit = data.getShipperGoodsExesUnit();
            // Quantity and unit are concatenated with no separator, for example 20 and "吨" give
            // "20吨".
            mTvTotalQuality.setText(data.getShipperGoodsActualNum()+shipperGoodsExesUnit);

            // Built from the value's string form, rounded half-up to six decimals, then stripped
            // of trailing zeros, so 12.5 shows as "12.5" and 3.1234567 as "3.123457".
            BigDecimal bigDecimal = new BigDecimal(String.valueOf(data.getFleetGoodsFinalPrice()));
            String finalPrice = bigDecimal.setScale(6, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
            mTvFinalPrice.setText(finalPrice+"元/"+shipperGoodsExesUnit);

        }else {
            ToastUtils.show(Mode.WARN,"参数异常");
        }
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_initiate_assignment;
    }

    @Override
    protected void configTitleBarRightButton(LinearLayout viewGroup) {
        // The same 5dp value is passed to createImageButton() twice.
        int padding = WindowUtils.dp2px(getContext(),5);
        mCustomerService = createImageButton(padding,padding,this);
        mCustomerService.setImageResource(R.mipmap.ic_customer_service);
        mCustomerService.setScaleType(ImageView.ScaleType.CENTER);
        addButton(viewGroup,mCustomerService, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    private void initControl() {
        mTvLoadAddress = findViewById(R.id.tv_load_address);
        mTvLoadCityInfo = findViewById(R.id.tv_load_city_info);
        mTvUnloadAddress = findViewById(R.id.tv_unload_address);
        mTvUnloadCityInfo = findViewById(R.id.tv_unload_city_info);
        mTvTotalQuality = findViewById(R.id.tv_total_quality);
        mTvFinalPrice = findViewById(R.id.tv_final_price);
        mEtDays = findViewById(R.id.et_days);
        mTvRemark = findViewById(R.id.tv_remark);
        mLlAgreementArea = findViewById(R.id.ll_agreement_area);
        mCbAgreement = findViewById(R.id.cb_agreement);
        mTvAgreementInfo = findViewById(R.id.tv_agreement_info);


        setOnClickListener(R.id.btn_confirm);
    }

    private void initAgreementInfo(){
        // 设置高亮的文本
        SpannableString ss = new SpannableString("我已阅读并同意"+
                "双方运输约定"+" ");
        // The prefix "我已阅读并同意" has 7 characters, so offsets 7 to 13 cover exactly the 6 characters
        // of "双方运输约定".
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                isAgreementLinkClicked = true;
                WebActivity.start(getActivity(), H5UrlConfig.URL_AGREEMENT_TEMPLATE,"双方运输约定",false);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Underlining is turned off in updateDrawState, so this theme colour is the only thing
        // that marks the link.
        ss.setSpan(new ForegroundColorSpan(OtherUtils.formatColorRes(getContext(), R.color.c_theme)), 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvAgreementInfo.setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod highlights a pressed link with the highlight colour; a transparent
        // colour hides that flash.
        mTvAgreementInfo.setHighlightColor(OtherUtils.formatColorRes(getContext(), R.color.c_transparent));
        mTvAgreementInfo.setText(ss);
        // The text and its row both act as toggles for the checkbox, which makes the whole line
        // tappable.
        setOnClickListener(mTvAgreementInfo,mLlAgreementArea);
    }

    @Override
    public void onClick(View v) {
        if (v == mCustomerService){
            CallPhoneUtils.callCustomerServicePhone(getActivity());

        }else if (v==mTvAgreementInfo||v==mLlAgreementArea){
            // A tap on one of the agreement links leaves the box as it is.
            if (v==mTvAgreementInfo && isAgreementLinkClicked) {
                // The flag is cleared here so that the next plain tap on the text toggles the box
                // again.
                isAgreementLinkClicked = false;
                return;
            }
            mCbAgreement.setChecked(!mCbAgreement.isChecked());
        }else if (v.getId()==R.id.btn_confirm){
            startAssigning();
        }
    }

    @SingleClick
    private void startAssigning(){

        // Checks run in order and each one returns early with a toast, so the request is sent only
        // after all of them pass.
        if (DataUtils.isNullString(mFleetGoodsId)){
            ToastUtils.show(Mode.WARN,"货源Id不能为空");
            return;
        }

        if (DataUtils.isNullString(mEtDays.getText())){
            ToastUtils.show(Mode.WARN,"请填写天数");
            return;
        }

        String days = mEtDays.getText().toString().trim();
        // Only values above 30 are rejected, so 30 itself is accepted.
        int i = Integer.parseInt(days);
        if (i>30){
            ToastUtils.show(Mode.WARN,"最晚付款天数不能超过30天");
            return;
        }

        if (!mCbAgreement.isChecked()) {
            ToastUtils.show(Mode.WARN,"请勾选运输约定");
            return;
        }

        // The trimmed days string is sent as typed, not the parsed int, along with the trimmed
        // remark text.
        NetUtils.getInstance().startRequest(new AssignDriverRequest(getActivity(), mFleetGoodsId, mDriverId,days,mTvRemark.getText().toString().trim()), getLoadingDialog(), (message, result) -> {
            ToastUtils.show(Mode.SUCCESS,message);
            // The result code is delivered to the callback that was registered in start().
            setActivityResult(101010);
        });
    }

}
