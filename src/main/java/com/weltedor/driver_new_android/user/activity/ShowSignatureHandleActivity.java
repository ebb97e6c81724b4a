/*
 * Shows the driver's handwritten signature and its review state, and leads to the signing page.
 * initCreate reads the phone extra and fetches user info with a loading dialog. The response fills
 * the image and picks the status text, rejection-reason visibility and button label from the state
 * code. A UPDATE_USER_INFO refresh event, such as the one SignPageActivity posts after an upload,
 * triggers a silent re-fetch so this screen redraws. The button passes the stored phone value to
 * SignPageActivity as its prefix.
 */
package com.weltedor.driver_new_android.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.user.bean.UserInfoDataBean;
import com.weltedor.driver_new_android.user.request.GetUserInfoRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.net.NetUtils;

/**
 * describe：查看手签章界面
 */
public class ShowSignatureHandleActivity extends NormalActivity {

    /**
     * Extra key written by start and read by initCreate; both must use this same key or
     * mDecryptPhone ends up empty.
     */
    private static final String KEY_DECRYPT_PHONE = "decryptPhone";

    /**
     * Received from the launching screen and forwarded unchanged to SignPageActivity on each
     * button click.
     */
    private String mDecryptPhone;

    /**
     * Full image address built from the server path; assigned only when the response carries a
     * non-empty path.
     */
    private String mSignaturePic;

    private ShapeImageView mIvSignaturePic;
    private ShapeTextView mTvSignatureHandleState;
    private ShapeTextView mTvSignatureHandleRefuse;
    private ShapeButton mBtnUploadSignatureHandle;

    public static void start(BaseActivity baseActivity, String decryptPhone) {
        Intent intent = new Intent(baseActivity, ShowSignatureHandleActivity.class);
        intent.putExtra(KEY_DECRYPT_PHONE, decryptPhone);
        baseActivity.startActivity(intent);
    }

    @Override
    protected void initView() {
        setPageTitle("查看手写签章");

        mIvSignaturePic = findViewById(R.id.iv_signature_pic);
        mTvSignatureHandleState = findViewById(R.id.tv_signature_handle_state);
        mTvSignatureHandleRefuse = findViewById(R.id.tv_signature_handle_refuse);
        mBtnUploadSignatureHandle = findViewById(R.id.btn_upload_signature_handle);

        // The handler reads mDecryptPhone when clicked, not when registered, so it sees the value
        // set later in initCreate.
        setOnClickListener(view -> {
            SignPageActivity.start(getCurrentActivity(), mDecryptPhone);
        }, R.id.btn_upload_signature_handle);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        mDecryptPhone = getString(KEY_DECRYPT_PHONE);
        getData(true);
    }


    /**
     * isQueryData true shows the loading dialog for the first load; false passes null so refreshes
     * driven by events run without a dialog.
     */
    private void getData(boolean isQueryData) {
        NetUtils.getInstance().startRequest(new GetUserInfoRequest(getActivity()), isQueryData ? getLoadingDialog() : null, response -> {
            UserInfoDataBean userInfoDataBean = GsonUtils.format(response, UserInfoDataBean.class);
            UserInfoDataBean.DataBean userData = userInfoDataBean.getData();
            String signaturePic = userData.getSignaturePic();
            // An empty path shows the placeholder drawable directly instead of requesting an
            // image.
            if (!DataUtils.isNullString(signaturePic)) {
                mSignaturePic = "https://storage.example/" + signaturePic;
                GlideUtils.glideShowCornersImage(mIvSignaturePic, mSignaturePic, 10, R.drawable.ic_default_placeholder_corners_bg);
            } else {
                GlideUtils.glideShowImage(mIvSignaturePic, OtherUtils.formatDrawable(getContext(), R.drawable.ic_default_placeholder_corners_bg));
            }
            int signatureHandleState = userData.getSignatureHandleState();
            // State codes: 1 pending, 2 approved, 3 rejected; any other value, including 0, is
            // shown as not uploaded. Only rejected and not uploaded set the state view as
            // selected, so its selected styling marks just those two.
            switch (signatureHandleState) {
                case 1:
                    //待审核
                    mTvSignatureHandleState.setText("审核状态: 待审核");
                    mTvSignatureHandleState.setSelected(false);
                    mTvSignatureHandleRefuse.setVisibility(View.GONE);
                    mBtnUploadSignatureHandle.setText("重新上传");
                    break;
                case 2:
                    //审核通过
                    mTvSignatureHandleState.setText("审核状态: 审核通过");
                    mTvSignatureHandleState.setSelected(false);
                    mTvSignatureHandleRefuse.setVisibility(View.GONE);
                    mBtnUploadSignatureHandle.setText("编辑");
                    break;
                case 3:
                    //审核驳回
                    mTvSignatureHandleState.setText("审核状态: 审核驳回");
                    mTvSignatureHandleState.setSelected(true);
                    mTvSignatureHandleRefuse.setVisibility(View.VISIBLE);
                    // The rejection reason is shown only in case 3; every other branch hides that
                    // view, so a stale reason never remains after the state changes.
                    mTvSignatureHandleRefuse.setText(userData.getSignatureHandleRefuse());
                    mBtnUploadSignatureHandle.setText("重新上传");
                    break;
                default:
                    //未上传
                    mTvSignatureHandleState.setText("审核状态: 未上传");
                    mTvSignatureHandleState.setSelected(true);
                    mTvSignatureHandleRefuse.setVisibility(View.GONE);
                    mBtnUploadSignatureHandle.setText("上传");
                    break;
            }
        });
    }

    @Override
    public void updateData(RefreshDataEvent eventData) {
        // Other event types are ignored; only a user info update reloads, and it does so without
        // the loading dialog.
        if (eventData.getEventType() == EventConfig.UPDATE_USER_INFO) {
            getData(false);
        }
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_show_signature_handle;
    }
}
