/*
 * Lets a driver view or supply the photo of themselves with a car, for the car id passed in the
 * intent. With an existing photo path from the intent, the picture is loaded from the CDN and the
 * title action reads 修改; with none, a hint popup is shown whose cancel or unaccepted dismissal
 * closes the screen. Picking an image uploads it under a generated path, the uploader's callbacks
 * post to a main-looper handler, and on success the handler submits that path with the driver and
 * car ids to the server. A successful submit updates personCarPicUrl, reloads the picture and
 * posts a CarRefreshEvent.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.tools.util.RandomUtils;
import com.weltedor.tools.util.GlideEngine;
import com.weltedor.tools.dialog.TipDialog;
import com.weltedor.driver_new_android.event.CarRefreshEvent;
import com.weltedor.driver_new_android.util.DensityUtils;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.ImageUploader;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PersonCarPicActivity extends BaseActivity implements View.OnClickListener {

    private ImageView carPicView;
    private TipDialog hintDialog;
    private String carId = "";
    /**
     * Stored with a leading slash so it can be appended straight after the CDN host; an empty
     * value means no photo yet and changes what tapping the picture does.
     */
    private String personCarPicUrl = "";
    /**
     * Relative object key set in onActivityResult before the upload starts and read again by
     * uploadCarPhoto when message 1 is handled.
     */
    private String uploadPath;
    /**
     * Set when the hint popup's non-cancel button is pressed, so a later dismissal does not close
     * the screen.
     */
    private boolean hintConfirmed;

    @Override
    protected boolean isScreenshotsAreProhibited() {
        return true;
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_person_car_pic;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "人车合影";
    }

    // what == 1: image stored, submit it; what == 2: image upload failed
    @SuppressLint("HandlerLeak")
    private final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // hideLoading runs for both outcomes, and any exception from the work is printed
            // rather than rethrown.
            try {
                MyApplication.hideLoading();
                if (msg.what == 1) {
                    PersonCarPicActivity.this.uploadCarPhoto();
                } else if (msg.what == 2) {
                    ToastUtil.showText(PersonCarPicActivity.this,
                            PersonCarPicActivity.this.getString(R.string.err_pic));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void onHintDialogResult(View dialog, int which) {
        // which == 1 closes the screen; any other button marks the hint as accepted.
        if (1 == which) {
            finish();
        } else {
            this.hintConfirmed = true;
        }
    }

    private void onHintDismissed() {
        // Dismissing the popup without first accepting it closes the screen.
        if (!this.hintConfirmed) {
            finish();
        }
    }

    private void showHintPopup() {
        // The call is posted from onCreate so the anchor view is attached to
        // a window before the popup is shown.
        this.hintDialog.showAtLocation(this.carPicView, Gravity.CENTER, 0, 0);
    }

    /**
     * Submits the already uploaded image path; on code "0" (getString also turns a numeric 0 into
     * "0") it stores the path, relabels the action 修改, reloads the picture from the CDN and posts
     * CarRefreshEvent(0).
     */
    private void uploadCarPhoto() {
        ApiRequest request = new ApiRequest("https://app.example:8181/fr-rest/driver/driverRCHYRenZheng") {
            @Override
            public void onError(Call call, Exception exception, int i) {
                ToastUtil.showResource(PersonCarPicActivity.this.mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("code").equals("0")) {
                        ToastUtil.showText(PersonCarPicActivity.this.mContext, "上传成功");
                        EventBus.getDefault().post(new CarRefreshEvent(0));
                        PersonCarPicActivity.this.personCarPicUrl = "/" + PersonCarPicActivity.this.uploadPath;
                        PersonCarPicActivity.this.setMoreText("修改");
                        Glide.with(PersonCarPicActivity.this)
                                .load("https://cdn.example/" + PersonCarPicActivity.this.uploadPath)
                                .into(PersonCarPicActivity.this.carPicView);
                    } else {
                        ToastUtil.showText(PersonCarPicActivity.this.mContext, "" + object.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // The server receives the same slash-prefixed path that a successful reply stores in
        // personCarPicUrl; isRight is sent as "1" on every submit.
        request.addParam("carMancarGroupPhotoPicUrl", "/" + this.uploadPath);
        request.addParam("driverId", SpUtils.getString("id"));
        request.addParam("carId", this.carId);
        request.addParam("isRight", "1");
        request.clicent();
    }

    private void openPictureSelector() {
        // Configured for one image from the gallery or camera, with preview and compression on and
        // GIFs off; compression matters because onActivityResult reads getCompressPath.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(true)
                .isCamera(true)
                .isCompress(true)
                .isGif(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any OK result is treated as the chosen photo.
        if (resultCode == RESULT_OK) {
            try {
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item is used; an empty list or a failed read throws into
                // the catch and nothing is uploaded.
                String localPath = list.get(0).getCompressPath();
                // Keys take the form personcar/<millis>ANDRO<three random characters>.jpg, so
                // repeat uploads get different keys and a collision is unlikely.
                this.uploadPath = "personcar/" + System.currentTimeMillis() +
                        "ANDRO" +
                        RandomUtils.randomString(3) + ".jpg";
                ImageUploader.upload(this, this.uploadPath, localPath,
                        new ImageUploader.UploadCallback() {
                            @Override
                            public void onFailure() {
                                // The callbacks only send a message, so hiding the loader, showing
                                // the error toast and submitting all happen on the main looper in
                                // messageHandler.
                                PersonCarPicActivity.this.messageHandler.sendEmptyMessage(2);
                            }

                            @Override
                            public void onSuccess(String url, String fileName) {
                                PersonCarPicActivity.this.messageHandler.sendEmptyMessage(1);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        this.carPicView = (ImageView) findViewById(R.id.imgv_personcar);
        // Both extras may be absent; a null personCarPicUrl counts as empty for TextUtils.isEmpty
        // and takes the hint path.
        this.personCarPicUrl = getIntent().getStringExtra("personCar");
        this.carId = getIntent().getStringExtra("carId");
        // The picture is as wide as the screen less 70dp and keeps an 800:496 ratio; for a width
        // of 1010px the height is 1010 × 496 / 800 = 626.2, truncated to 626.
        float width = (MyApplication.screenWidth * 1.0f)
                - DensityUtils.dp2px(this, 70.0f);
        ViewGroup.LayoutParams params = this.carPicView.getLayoutParams();
        params.width = (int) width;
        params.height = (int) ((496.0f * width) / 800.0f);
        this.carPicView.setLayoutParams(params);
        if (!TextUtils.isEmpty(this.personCarPicUrl)) {
            Glide.with(this)
                    .load("https://cdn.example" + this.personCarPicUrl)
                    .into(this.carPicView);
            setMoreText("修改");
        } else {
            setMoreText("");
            // The hint popup is created only when there is no photo yet, so hintDialog stays null
            // on the other path, which onDestroy checks for.
            this.hintDialog = new TipDialog(this, "温馨提示",
                    "" + getString(R.string.personCarHint),
                    (dialog, which) -> onHintDialogResult(dialog, which));
            this.hintDialog.setOnDismissListener(() -> onHintDismissed());
            this.carPicView.post(() -> showHintPopup());
        }
        this.carPicView.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.hintDialog != null && this.hintDialog.isShowing()) {
            this.hintDialog.dismiss();
        }
    }

    @OnClick({R.id.base_activity_moretext})
    public void onViewClicked(View view) {
        // This click comes from the ButterKnife binding on the title's more-text view, so
        // replacing an existing photo starts here.
        if (view.getId() == R.id.base_activity_moretext) {
            openPictureSelector();
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the picture picks a new photo only when none exists; otherwise it opens
        // BigPicActivity with a one-element list holding the full CDN URL under big_pic.
        if (v.getId() == R.id.imgv_personcar && TextUtils.isEmpty(this.personCarPicUrl)) {
            openPictureSelector();
        } else {
            Intent intent = new Intent(this, BigPicActivity.class);
            ArrayList<String> urls = new ArrayList<>();
            urls.add("https://cdn.example" + this.personCarPicUrl);
            intent.putExtra("big_pic", urls);
            startActivity(intent);
        }
    }
}
