/*
 * Shows the current user's avatar and replaces it with a newly picked image. The stored tokenType
 * selects the account kind throughout. A value of "2" uses the driver endpoints and a "driver/"
 * key prefix, and any other value uses the captain and fleet endpoints with "others/". A tap opens
 * the picker, and onActivityResult stores the compressed path and a fresh object key. uploadPhoto
 * then fetches temporary storage credentials and compresses and puts the file to OSS on a worker
 * thread. The handler, on the main thread, sends the new path to the server, which then triggers a
 * reload of the avatar. picPath and uploadKey are shared state that must be set before uploadPhoto
 * runs.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.CaptainInfoBean;
import com.weltedor.driver_new_android.bean.DriverInfoResponse;
import com.weltedor.tools.oss.OSSTokenDataBean;
import com.weltedor.tools.util.RandomUtils;
import com.weltedor.tools.util.GlideEngine;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.utils.ImageLoader2;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@SuppressLint("NonConstantResourceId")
public class EditUserHeadActivity extends BaseActivity {

    /**
     * Bound in onCreate by EditUserHeadActivity_ViewBinding. A tap on it opens the picker through
     * onViewClicked.
     */
    @BindView(R.id.edit_user_head)
    ImageView editUserHead;
    /**
     * Holds the picker's compressed image path, set in onActivityResult. The upload thread reads
     * it, both for compression and as the fallback file.
     */
    private String picPath = "";
    /**
     * Object key for the upload, for example "driver/" + millis + "ANDRO" + three random
     * characters + ".jpg". The same key, with a leading "/", is sent as photoUrl, so it must not
     * change between the put and the server update.
     */
    private String uploadKey = "";
    /**
     * Shown only while an update request runs. Its callbacks cancel it, and onDestroy cancels it
     * if it is still showing.
     */
    private ProgressDialog progressDialog;

    // 1：图片上传成功，2：图片上传失败
    @SuppressLint({"HandlerLeak"})
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            try {
                switch (message.what) {
                    case 1:
                        // tokenType is read again when the message arrives to choose the matching
                        // update endpoint.
                        if ("2".equals(SpUtils.getString("tokenType"))) {
                            updateDriverPhoto();
                        } else {
                            updateFleetPhoto();
                        }
                        break;
                    case 2:
                        ToastUtil.showToast(EditUserHeadActivity.this, getString(R.string.err_pic));
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Loads the captain's profile by stored id and shows its photo. It runs at start for accounts
     * whose tokenType is not "2", and after a fleet photo update.
     */
    private void loadCaptainPhoto() {
        ApiRequest request = new ApiRequest("https://driver.carrier.example:8181/fr-rest/tCaptain/getPersonalData") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        CaptainInfoBean temp = new Gson().fromJson(response, CaptainInfoBean.class);
                        ImageLoader2.load(EditUserHeadActivity.this, "" + temp.getCaptainPhoto(), editUserHead);
                    } else {
                        ToastUtil.showToast(EditUserHeadActivity.this, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        request.addParam("captainId", SpUtils.getString("id"));
        request.clicent();
    }

    private void uploadPhoto() {
        // The loading indicator covers only the credential request and is dismissed in both
        // callbacks, before the upload itself starts.
        MyApplication.showLoading(this, "请求中，请稍后");
        // Step one: requests temporary credentials with an empty JSON body. A non-zero code shows
        // the picture error and stops here.
        OkHttpUtils.postString().url("https://carrier.example:8180/freight/sts/getToken").mediaType(MediaType.parse("application/json; charset=utf-8")).content("").build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyApplication.dismissLoading();
                        ToastUtil.showToast(mContext, R.string.wangluoyichang);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyApplication.dismissLoading();
                        try {
                            OSSTokenDataBean stsTokenResponse = new Gson().fromJson(response, OSSTokenDataBean.class);
                            if (stsTokenResponse.getCode() == 0) {

                                // Upload work moves off the main thread. The client is built from
                                // the three credential fields, and every put result is reported
                                // only as a handler message.
                                new Thread(() -> {
                                    OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(stsTokenResponse.getResult().getAccessKeyId(), stsTokenResponse.getResult().getAccessKeySecret(), stsTokenResponse.getResult().getSecurityToken());
                                    OSSClient oss = new OSSClient(getApplicationContext(), "https://oss-cn-huhehaote.aliyuncs.com", provider);
                                    // 先压缩图片，压缩失败时上传原图
                                    Luban.with(EditUserHeadActivity.this).load(picPath).ignoreBy(100)
                                            .setCompressListener(new OnCompressListener() {
                                                @Override
                                                public void onStart() {

                                                }

                                                @Override
                                                public void onSuccess(File file) {
                                                    // The compressed file goes under uploadKey. Success
                                                    // posts 1, which starts the server update, and
                                                    // failure posts 2, which shows the picture error.
                                                    PutObjectRequest put = new PutObjectRequest("example-bucket", uploadKey, file.getPath());
                                                    oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                                        @Override
                                                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                                            handler.sendEmptyMessage(1);
                                                        }

                                                        @Override
                                                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                                            handler.sendEmptyMessage(2);

                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    // When compression fails, the original picPath is
                                                    // put under the same key with the same messages, so
                                                    // the server update step is identical either way.
                                                    PutObjectRequest put = new PutObjectRequest("example-bucket", uploadKey, picPath);
                                                    oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                                        @Override
                                                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                                            handler.sendEmptyMessage(1);
                                                        }

                                                        @Override
                                                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                                            handler.sendEmptyMessage(2);

                                                        }
                                                    });
                                                }
                                            }).launch();
                                }).start();
                            } else {
                                ToastUtil.showToast(EditUserHeadActivity.this, getString(R.string.err_pic));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Driver counterpart of loadCaptainPhoto, reading the photo from the response's data object.
     * It runs at start for tokenType "2" and after a driver photo update.
     */
    private void loadDriverPhoto() {
        ApiRequest request = new ApiRequest("https://driver.carrier.example:8181/fr-rest/driver/getPersonalData") {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        DriverInfoResponse temp = new Gson().fromJson(response, DriverInfoResponse.class);
                        ImageLoader2.load(EditUserHeadActivity.this, "" + temp.getData().getDriverPhoto(), editUserHead);
                    } else {
                        ToastUtil.showToast(EditUserHeadActivity.this, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        request.addParam("userId", SpUtils.getString("id"));
        request.clicent();
    }


    /**
     * 更新车队头像
     */
    private void updateFleetPhoto() {
        // A modal, non-cancelable dialog covers the update request until one of its callbacks
        // cancels it.
        progressDialog = ProgressDialog.show(this, "", "上传中，请稍候...", true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        ApiRequest request = new ApiRequest("https://driver.carrier.example:8181/fr-rest/tFleet/updateFleetPhoto") {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(mContext, R.string.wangluoyichang);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The code is read as a string and compared with "0". On success the avatar is
                    // reloaded from the captain endpoint to show the new photo.
                    if (jsonObject.getString("code").equals("0")) {
                        loadCaptainPhoto();

                    } else {
                        ToastUtil.showToast(mContext, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Sends the key just uploaded with a leading slash, for example "/others/…jpg", so the
        // stored path points at that object.
        request.addParam("photoUrl", "/" + uploadKey);
        request.addParam("fleetId", SpUtils.getString("id"));
        request.clicent();
    }

    /**
     * 更新驾驶员头像
     */
    private void updateDriverPhoto() {
        // Same dialog handling as the fleet update, cancelled in both callbacks.
        progressDialog = ProgressDialog.show(this, "", "上传中，请稍候...", true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        ApiRequest request = new ApiRequest("https://driver.carrier.example:8181/fr-rest/driver/udpateDriverPhoto") {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                ToastUtil.showToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // On success the avatar is reloaded from the driver endpoint to show the new
                    // photo.
                    if (jsonObject.getString("code").equals("0")) {
                        loadDriverPhoto();

                    } else {
                        ToastUtil.showToast(mContext, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Uses the same "/" + uploadKey form as the fleet update, keyed by the stored user id.
        request.addParam("photoUrl", "/" + uploadKey);
        request.addParam("userId", SpUtils.getString("id"));
        request.clicent();

    }

    /**
     * Launches the picker for one image in single mode, with preview, camera capture and
     * compression on and GIFs off. The pick comes back in onActivityResult.
     */
    private void initListener() {
        // Opens the image picker. Request code CHOOSE_REQUEST must match the check in onActivityResult.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine()).maxSelectNum(1)
                .imageSpanCount(3).selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(true).isCamera(true)
                .isCompress(true).isGif(false).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Other request codes and cancelled picks are ignored, so no upload starts.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (resultCode == RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
                // Takes the compressed path of the single picked item; the compressed path is what
                // isCompress(true) asks the picker to produce.
                picPath = selectList.get(0).getCompressPath();
                // A fresh key per pick keeps uploads from overwriting each other, for example
                // "others/" + currentTimeMillis + "ANDRO" + three random characters + ".jpg".
                uploadKey = ("2".equals(SpUtils.getString("tokenType")) ? "driver/" : "others/") + System.currentTimeMillis() + "ANDRO" + RandomUtils.randomString(3) + ".jpg";
                // Must come after picPath and uploadKey are set, since the upload thread and the
                // update requests read both.
                uploadPhoto();
            }
        }
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_edttuser_head;
    }

    @Override
    public String setTitleText() {
        return "修改头像";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The first avatar load picks its endpoint by tokenType, the same choice the handler makes
        // after an upload.
        if ("2".equals(SpUtils.getString("tokenType"))) {
            loadDriverPhoto();
        } else {
            loadCaptainPhoto();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the dialog if the activity is destroyed while an update request is still
        // waiting.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @OnClick(R.id.edit_user_head)
    public void onViewClicked() {
        initListener();
    }
}
