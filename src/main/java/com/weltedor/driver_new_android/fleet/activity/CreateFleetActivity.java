/*
 * Shows a screen for creating a fleet. The user picks one photo, the photo is uploaded to OSS, and
 * the returned key is sent along with the introduction to the add-fleet request. The fleet name is
 * not entered by the user: it is built from the stored user name. Control passes from onClick, to
 * the picker, to onResult and the OSS callback, and back to onClick. The shared field mFleetPicUrl
 * links the upload step to the submit step.
 */
package com.weltedor.driver_new_android.fleet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.shape.view.ShapeEditText;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.fleet.request.AddFleetRequest;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.GetOssTokenRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.oss.OSSStatusCallBack;
import com.weltedor.tools.oss.OSSUrlConfig;
import com.weltedor.tools.oss.OSSUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GlideEngine;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.util.List;
import java.util.Objects;

public class CreateFleetActivity extends NormalActivity implements OnResultCallbackListener<LocalMedia> {

    private ImageView mIvFleetImage;
    private TextView mTvFleetName;
    private ShapeEditText mEtFleetIntroduction;

    /**
     * Stays empty until an OSS upload succeeds. The submit button checks it to refuse creating a
     * fleet that has no photo.
     */
    private String mFleetPicUrl = "";

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_create_fleet;
    }

    @Override
    protected int titleBarStyle() {
        return TITLE_BAR_WHITE_STYLE;
    }

    @Override
    protected void initView() {
        setPageTitle("创建车队");
        mIvFleetImage = findViewById(R.id.iv_fleet_image);
        mTvFleetName = findViewById(R.id.tv_fleet_name);
        mEtFleetIntroduction = findViewById(R.id.et_fleet_introduction);
        setOnClickListener(R.id.iv_fleet_image, R.id.btn_create_fleet);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // Builds the display name as the user name plus the "车队" suffix. On submit this same text
        // is read back, trimmed, as the fleet name.
        mTvFleetName.setText(UserInfoData.getUserName(false) + "车队");
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_fleet_image) {
            // Opens the gallery, with the camera also allowed, for one compressed non-GIF image.
            // The result is delivered to this activity's onResult/onCancel, because it implements
            // OnResultCallbackListener.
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
                    .forResult(this);
        } else if (id == R.id.btn_create_fleet) {
            // The photo is checked before the introduction. If both are missing, only the photo
            // warning is shown.
            if (DataUtils.isNullString(mFleetPicUrl)) {
                ToastUtils.show(Mode.WARN, "请上传车队图片");
                return;
            }
            if (DataUtils.isNullString(mEtFleetIntroduction.getText())) {
                ToastUtils.show(Mode.WARN, "请填写车队简介");
                return;
            }
            // The loading dialog is passed in with the request. On success the server's message is
            // shown as a toast and the screen closes.
            NetUtils.getInstance()
                    .startRequest(new AddFleetRequest(getActivity(), mTvFleetName.getText().toString().trim(), Objects.requireNonNull(mEtFleetIntroduction.getText()).toString().trim(), mFleetPicUrl), getLoadingDialog(), (result, jsonObject) -> {
                        ToastUtils.show(Mode.SUCCESS, result);
                        finish();
                    });
        }
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        // Builds the OSS object path with the "release" argument. The same path is used for every
        // upload from this screen.
        String url = OSSUrlConfig.createFleetHeadPicPath("release");
        // Reads only the first selected item's compressed file. This matches the single-selection
        // picker set up in onClick.
        String path = result.get(0).getCompressPath();
        showLoading();
        OSSUtils.uploadFile(new GetOssTokenRequest(getActivity()), url, path, new OSSStatusCallBack() {
            @Override
            public void success(String imageUrl) {
                // The OSS callbacks route their work through post before they dismiss loading or
                // touch views.
                post(() -> {
                    dismissLoading();
                    ToastUtils.show(Mode.SUCCESS, "图片上传成功");
                    // Keeps the bare key returned by OSS for the request body. The host prefix on
                    // the next line is added only to load the image.
                    mFleetPicUrl = imageUrl;
                    GlideUtils.glideShowCircleImage(mIvFleetImage, "https://oss.example/" + imageUrl);
                });
            }

            @Override
            public void error(String msg) {
                post(() -> {
                    dismissLoading();
                    // Uses a fixed retry prompt when the error message is null or empty. Otherwise
                    // it shows the server's text. mFleetPicUrl is left as it was.
                    ToastUtils.show(Mode.ERROR, DataUtils.isNullString(msg) ? "图片上传失败，请重新上传" : msg);
                });
            }
        });
    }

    /**
     * Cancelling the picker does nothing, so any photo uploaded earlier remains the one that will
     * be submitted.
     */
    @Override
    public void onCancel() {

    }

}
