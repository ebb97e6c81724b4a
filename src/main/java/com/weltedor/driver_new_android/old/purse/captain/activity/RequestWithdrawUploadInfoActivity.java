/*
 * Lets a fleet captain upload an invoice image and enter its number, then submit both with the
 * order and platform ids it was started with. The flow runs in three steps. The image is picked,
 * compressed and uploaded, and its returned path is stored in mInvoiceUrl. The commit click checks
 * that path and the typed number, then posts everything with HttpUtils. A successful reply opens
 * the progress screen, posts an EventBus event and closes this one. Submitting depends on the
 * upload finishing first.
 */
package com.weltedor.driver_new_android.old.purse.captain.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.event.LoginEvent;
import com.weltedor.tools.util.GlideEngine;
import com.weltedor.driver_new_android.rsa.AESUtils;
import com.weltedor.driver_new_android.old.url.Constants;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.old.util.UploadImageToOssUtils;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.utils.ToastUtil;

import java.util.List;
import java.util.Objects;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * desc   : 车队长发起提现申请页面
 */
public class RequestWithdrawUploadInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys shared by showPage, which writes them, and onCreate, which reads them; both sides
     * must use the same constant or the ids come back as null.
     */
    private static final String KEY_ORDER_IDS = "orderIds";
    private static final String KEY_PLATFORM_ID = "platformId";

    private ShapeImageView mIvInvoice;
    private TextView mTvInvoiceTips;
    private ShapeEditText mEtInvoiceNum;

    private String mOrderIds;
    private String mPlatformId;

    /**
     * Relative path of the uploaded invoice, set only when an upload succeeds and always starting
     * with a slash; it stays null until then, which is what the submit check tests, and a later
     * upload replaces it.
     */
    private String mInvoiceUrl;

    /**
     * Starts this screen with the ids passed through unchanged as extras; onCreate reads them back
     * and the submit request sends them as given.
     */
    public static void showPage(Activity activity, String orderIds, String platformId) {
        //跳入到当前Activity
        Intent intent = new Intent(activity, RequestWithdrawUploadInfoActivity.class);
        intent.putExtra(KEY_ORDER_IDS, orderIds);
        intent.putExtra(KEY_PLATFORM_ID, platformId);
        activity.startActivity(intent);
    }

    @Override
    protected int setBaseView() {
        return R.layout.activity_request_withdraw_upload_info;
    }

    @Override
    protected boolean showTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("发起申请");
        mIvInvoice = findViewById(R.id.iv_invoice);
        mTvInvoiceTips = findViewById(R.id.tv_invoice_tips);
        mEtInvoiceNum = findViewById(R.id.et_invoice_num);
        mIvInvoice.setOnClickListener(this);
        findViewById(R.id.btn_commit_data).setOnClickListener(this);

        // Read once here; if the activity was opened without showPage, both fields are null.
        mOrderIds = getIntent().getStringExtra(KEY_ORDER_IDS);
        mPlatformId = getIntent().getStringExtra(KEY_PLATFORM_ID);
    }

    /**
     * 选择图片
     */
    private void startSelectedImage() {
        // Opens the gallery with the camera allowed and GIFs excluded, limited to one image;
        // compression is on so the result carries a compressed path, which is what gets uploaded.
        PictureSelector.create(getCurrentActivity())
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(1)
                .isPreviewImage(true)
                .isCamera(true)
                .isCompress(true)
                .isGif(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        //上传压缩后的图片
                        String fileUrl = Constants.A_PIC_TICKET + System.currentTimeMillis() +
                                "ANDROID" + AESUtils.getRandomString(3) + ".jpg";
                        // The object key built just above joins the ticket-picture prefix, the
                        // current time in milliseconds, the tag ANDROID, three random characters
                        // and .jpg, e.g. prefix + <millis> + "ANDROID" + "xY7" + ".jpg". Only the
                        // first result is read, which matches the one-image limit.
                        String compressPath = result.get(0).getCompressPath();
                        UploadImageToOssUtils.uploadImage(getContext(), fileUrl, compressPath, new UploadImageToOssUtils.OnUploadImageResultListener() {
                            @Override
                            public void uploadImageSuccess(String imgUrl, String bucketUrl) {
                                //文件上传成功
                                mInvoiceUrl = "/" + imgUrl;

                                // The field is set outside this block, and only the view changes
                                // are posted to the UI thread: the HUD is hidden, the tip text
                                // goes away and the image loads from the bucket host plus the
                                // stored path.
                                runOnUiThread(() -> {
                                    MyApplication.mSVProgressHUDHide();
                                    mTvInvoiceTips.setVisibility(View.GONE);
                                    GlideUtils.glideShowImage(mIvInvoice, "https://bucket.haulage.example" + mInvoiceUrl);
                                });
                            }

                            @Override
                            public void uploadImageFail() {
                                // On failure mInvoiceUrl keeps its previous value, so an earlier
                                // successful upload can still be submitted.
                                runOnUiThread(() -> {
                                    MyApplication.mSVProgressHUDHide();
                                    ToastUtil.showShortToast(getContext(), "图片上传失败");
                                });
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        //取消选择图片
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Handles the two registered clicks: the invoice image reopens the picker, and the commit
        // button validates and submits.
        int id = v.getId();
        if (id == R.id.iv_invoice) {
            startSelectedImage();
        } else if (id == R.id.btn_commit_data) {
            // Picking an image alone does not pass this check; mInvoiceUrl is set only in the
            // upload success callback.
            if (TextUtils.isEmpty(mInvoiceUrl)) {
                ToastUtil.showShortToast(getContext(), "请上传税务大厅开具的劳务费发票");
                return;
            }

            // requireNonNull throws if the field has no Editable. The text is trimmed, so
            // input made only of spaces fails the empty check.
            String invoiceNum = Objects.requireNonNull(mEtInvoiceNum.getText()).toString().trim();
            if (TextUtils.isEmpty(invoiceNum)) {
                ToastUtil.showShortToast(getContext(), "请填写票号");
                return;
            }

            MyApplication.mSVProgressHUDShow(getContext(), "提交中，请稍候");
            // The anonymous HttpUtils subclass gets the outcome through onError and onResponse,
            // and each of them hides the progress HUD shown just before.
            HttpUtils httpUtils = new HttpUtils("https://api.haulage-api.example:8181/fr-rest/tOrder/awardApplication") {

                @Override
                public void onError(Call call, Exception e, int i) {
                    MyApplication.mSVProgressHUDHide();
                    ToastUtil.showShortToast(getContext(), R.string.str_net_time_out);
                }

                @Override
                public void onResponse(String result, int i) {
                    MyApplication.mSVProgressHUDHide();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // The server message is shown whatever the code is, and only code 0 counts
                        // as success. A body that isn't JSON, or that lacks message or code, lands
                        // in the catch and shows the timeout text.
                        String message = jsonObject.getString("message");
                        ToastUtil.showShortToast(getContext(), "" + message);
                        if (jsonObject.getInt("code") == 0) {
                            // On success the progress list screen opens, a LoginEvent tagged
                            // requestWithdraw is posted on the default EventBus for any
                            // subscribers, and this screen closes.
                            startActivity(new Intent(getContext(), WithdrawProgressActivity.class));
                            EventBus.getDefault().post(new LoginEvent("requestWithdraw"));
                            finish();
                        }
                    } catch (Exception e) {
                        ToastUtil.showShortToast(getContext(), R.string.str_net_time_out);
                        e.printStackTrace();
                    }
                }

            };
            // All five params are added before clicent is called; captainId comes from the "id"
            // value kept in shared preferences.
            httpUtils.addParam("orderIds", mOrderIds);
            httpUtils.addParam("platformId", mPlatformId);
            httpUtils.addParam("captainId", SharedPreferenceUtils.getString("id"));
            httpUtils.addParam("serviceFeeInvoiceUrl", mInvoiceUrl);
            httpUtils.addParam("serviceFeeInvoiceNum", invoiceNum);
            httpUtils.clicent();
        }
    }
}
