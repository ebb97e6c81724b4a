/*
 * Final step of requesting a commission on a set of selected orders. The screen shows a
 * confirmation sentence with the order count, the summed amount and the payment channel name, lets
 * the user pick one invoice image, and submits. initCreate reads the SelectedWaybillDataBean and
 * the channel name passed by start, and keeps the order id string in mOrderIds. Picking an image
 * opens the gallery or camera, uploads the compressed file to OSS and stores the returned path in
 * mInvoiceUrl. The submit button, built in code in the bottom area, sends mOrderIds and
 * mInvoiceUrl with CaptainCommissionRequest, then posts a refresh event over EventBus and closes
 * the screen.
 */
package com.weltedor.driver_new_android.commission.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.commission.request.CaptainCommissionRequest;
import com.weltedor.driver_new_android.request.GetOssTokenRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.bean.SelectedWaybillDataBean;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.oss.OSSStatusCallBack;
import com.weltedor.tools.oss.OSSUrlConfig;
import com.weltedor.tools.oss.OSSUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GlideEngine;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RequestBatchUploadInfoActivity extends NormalActivity {
    private static final String KEY_SELECTED_WAYBILL_DATA = "selectedWaybillData";
    private static final String KEY_ACCOUNT_TYPE_NAME = "accountTypeName";

    private ShapeButton mBtnSubmit;
    private TextView mTvConfirmInfo;
    private ShapeImageView mIvInvoice;
    private TextView mTvInvoiceTips;

    /**
     * Order id string exactly as returned by SelectedWaybillDataBean.getOrderIds. It is sent
     * unchanged on submit.
     */
    private String mOrderIds;
    /**
     * Path returned by the last successful invoice upload. It stays null until an upload succeeds,
     * and submit sends whatever it holds at that moment.
     */
    private String mInvoiceUrl = null;

    /**
     * Both extras are read back in initCreate under the same keys. The bean is stored as a
     * parcelable.
     */
    public static void start(BaseActivity activity, SelectedWaybillDataBean selectedWaybillDataBean, String accountTypeName) {
        Intent intent = new Intent(activity, RequestBatchUploadInfoActivity.class);
        intent.putExtra(KEY_SELECTED_WAYBILL_DATA, selectedWaybillDataBean);
        intent.putExtra(KEY_ACCOUNT_TYPE_NAME, accountTypeName);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        setPageTitle("发起申请");
        setPageBackground(R.color.c_white);

        mIvInvoice = findViewById(R.id.iv_invoice);
        mTvInvoiceTips = findViewById(R.id.tv_invoice_tips);
        mTvConfirmInfo = findViewById(R.id.tv_confirm_info);

        setOnClickListener(R.id.iv_invoice);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        SelectedWaybillDataBean selectedWaybillDataBean = getParcelable(KEY_SELECTED_WAYBILL_DATA);
        // If the bean is missing, only a warning toast is shown. mOrderIds stays null and the
        // confirmation text is never set.
        if (selectedWaybillDataBean != null) {
            String accountTypeName = getString(KEY_ACCOUNT_TYPE_NAME);
            // A null or empty channel name is replaced with a fixed placeholder text.
            if (DataUtils.isNullString(accountTypeName)) {
                accountTypeName = "未知";
            }
            mOrderIds = selectedWaybillDataBean.getOrderIds();
            // Each entry is an amount string parsed by BigDecimal. An entry that is not a number
            // throws NumberFormatException.
            List<String> data = selectedWaybillDataBean.getData();
            double totalPrice = 0;
            int size = data.size();
            // Each step adds through BigDecimal and rounds to two decimals half-up, so the running
            // double does not build up binary rounding error. For example, 0.10 plus 0.20 gives
            // 0.30 rather than 0.30000000000000004.
            for (int i = 0; i < size; i++) {
                // String.valueOf gives the double's shortest decimal text, so 0.3 converts to
                // exactly 0.3 instead of its full binary expansion.
                BigDecimal xBigDecimal = new BigDecimal(String.valueOf(totalPrice));
                BigDecimal yBigDecimal = new BigDecimal(data.get(i));
                BigDecimal add = xBigDecimal.add(yBigDecimal);
                BigDecimal resultBigDecimal = add.setScale(2, RoundingMode.HALF_UP);
                totalPrice = resultBigDecimal.doubleValue();
            }
            // Formatting again with two fixed decimals turns 12.5 into 12.50, and turns the 0
            // total of an empty list into 0.00.
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
            String totalPriceStr = decimalFormat.format(totalPrice);
            mTvConfirmInfo.setText("您即将申请" + size + "笔运单，总计佣金金额为" + totalPriceStr + "元，对应支付渠道为: " + accountTypeName + "，请确认信息无误后再提交");
        } else {
            ToastUtils.show(Mode.WARN, "参数异常");
        }
    }

    @Override
    protected void initContentBottomLayout(FrameLayout layout) {
        // Sizes are given in dp and converted to pixels for this device's screen density.
        int cornerRadius = WindowUtils.dp2px(getContext(), 6);
        int buttonPadding = WindowUtils.dp2px(getContext(), 17);
        int horizontalMargin = WindowUtils.dp2px(getContext(), 20);
        int bottomMargin = WindowUtils.dp2px(getContext(), 40);
        mBtnSubmit = new ShapeButton(getContext());
        mBtnSubmit.setText("提交");
        mBtnSubmit.getShapeDrawableBuilder()
                .setSolidColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme))
                .setSolidPressedColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme_press))
                .setRadius(cornerRadius)
                .intoBackground();
        mBtnSubmit.getTextColorBuilder()
                .setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_white))
                .intoTextColor();
        mBtnSubmit.setGravity(Gravity.CENTER);
        mBtnSubmit.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
        mBtnSubmit.setTextSize(16);

        // The button is registered by reference because it has no view id, so onClick recognises
        // it by comparing the object itself.
        setOnClickListener(mBtnSubmit);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(horizontalMargin, 0, horizontalMargin, bottomMargin);
        layout.addView(mBtnSubmit, layoutParams);
    }

    private void startSelectedImage() {
        // Single-image selection with the camera and compression enabled. The upload below uses
        // the compressed file's path.
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(true)
                .isCamera(true)
                .isCompress(true)
                .isGif(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // The loading indicator stays up until the success or error callback
                        // dismisses it through post.
                        RequestBatchUploadInfoActivity.this.showLoading();
                        // Only the first result is used, which matches maxSelectNum(1).
                        String compressPath = result.get(0).getCompressPath();
                        OSSUtils.uploadFile(new GetOssTokenRequest(RequestBatchUploadInfoActivity.this.getActivity())
                                , OSSUrlConfig.createCommissionInvoicePicPath("release")
                                , compressPath
                                , new OSSStatusCallBack() {
                                    @Override
                                    public void success(String filePath) {
                                        // The value stored is the path reported by the upload, and
                                        // commitData later sends it unchanged.
                                        mInvoiceUrl = filePath;
                                        String resultMsg = "发票上传成功";
                                        ToastUtils.show(Mode.SUCCESS, resultMsg);
                                        // Hiding the tip, showing the rounded preview and
                                        // dismissing loading go through the activity's post rather
                                        // than touching the views directly inside the callback.
                                        RequestBatchUploadInfoActivity.this.post(() -> {
                                            RequestBatchUploadInfoActivity.this.dismissLoading();
                                            mTvInvoiceTips.setVisibility(View.GONE);
                                            GlideUtils.glideShowCornersImage(mIvInvoice, "https://bucket.example/" + mInvoiceUrl, WindowUtils.dp2px(getContext(), 9));
                                        });
                                    }

                                    @Override
                                    public void error(String errorMsg) {
                                        String msg;
                                        // An empty error message is replaced with a generic
                                        // upload-failure text.
                                        if (DataUtils.isNullString(errorMsg)) {
                                            msg = "图片上传失败，请稍候再试";
                                        } else {
                                            msg = errorMsg;
                                        }
                                        ToastUtils.show(Mode.ERROR, msg);
                                        RequestBatchUploadInfoActivity.this.post(() -> {
                                            RequestBatchUploadInfoActivity.this.dismissLoading();
                                        });
                                    }
                                });
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @SingleClick
    private void commitData() {
        // mInvoiceUrl is sent as it is, including null when no invoice was uploaded.
        CaptainCommissionRequest captainCommissionRequest = new CaptainCommissionRequest(getActivity(), mOrderIds, mInvoiceUrl);
        NetUtils.getInstance().startRequest(captainCommissionRequest, getLoadingDialog(), (message, data) -> {
            ToastUtils.show(Mode.SUCCESS, message);
            // The refresh event is posted before finish, so subscribers to UPDATE_COMMISSION_DATA
            // learn of the new application.
            EventBus.getDefault().post(new RefreshDataEvent(EventConfig.UPDATE_COMMISSION_DATA));
            RequestBatchUploadInfoActivity.this.finish();
        });
    }

    @Override
    public void onClick(View v) {
        // The submit button is matched by reference, and every other click is matched by view id.
        if (v == mBtnSubmit) {
            commitData();
        } else {
            int viewId = v.getId();
            if (viewId == R.id.iv_invoice) {
                startSelectedImage();
            }
        }
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_request_batch_upload_info;
    }
}
