/*
 * Lets the user create a fleet: the name is prefilled from stored preferences, a photo is picked,
 * uploaded to object storage and registered with the server, and then the fleet is submitted. A
 * photo goes from the gallery result to uploadPicture, which fetches temporary storage
 * credentials, compresses the image and uploads it under objectKey on a worker thread. The upload
 * outcome is posted to handler, which on success calls updateFleetPhoto on the main thread.
 * updateFleetPhoto stores the server's returned path in photoPath, and the submit button will not
 * call submitFleet until photoPath and the introduction text are both non-empty. objectKey must be
 * set before each upload starts, because the upload callbacks and the handler both read it.
 */
package com.weltedor.driver_new_android.chedui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.tools.oss.OSSTokenDataBean;
import com.weltedor.tools.util.RandomUtils;
import com.weltedor.tools.util.GlideEngine;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 创建车队界面
 */
public class AddCheduiActivity extends BaseActivity implements View.OnClickListener {


    private ImageView imgvAdd;
    private TextView tvName;
    private EditText edtContent;

    /**
     * Server-side path of the registered photo. It is empty until updateFleetPhoto succeeds and is
     * reset to empty when that fails, so it also acts as the gate that blocks submission.
     */
    private String photoPath = "";
    /**
     * Storage key of the current upload. onActivityResult assigns it before uploadPicture runs,
     * and handler reuses it to build the path sent to the server.
     */
    private String objectKey = "";

    /**
     * Kept as a field so onDestroy can cancel it if the activity closes while photo registration
     * is still running.
     */
    private ProgressDialog progressdialog;

    @Override
    public int setBaseView() {
        return R.layout.activity_add_chedui;
    }

    @Override
    public String setTitleText() {
        return "创建车队";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imgvAdd = findViewById(R.id.imgv_chedui_add);
        tvName = findViewById(R.id.edt_name_chedui_add);
        edtContent = findViewById(R.id.edt_content_chedui_add);
        Button btCommit = findViewById(R.id.bt_chedui_add);

        imgvAdd.setOnClickListener(this);
        btCommit.setOnClickListener(this);

        // The name field starts as the stored user name with the fleet suffix appended, and this
        // text is sent unchanged as fleetName.
        tvName.setText(SpUtils.getString("name") + "车队");
    }

    /**
     * 上传图片
     */
    private void uploadPicture(final String path) {
        // Runs a three-stage chain: request temporary credentials, then compress, then upload.
        // Only the first stage shows the loading indicator, which is dismissed as soon as the
        // token response arrives.
        MyApplication.showLoading(this, "请求中，请稍后");
        OkHttpUtils.postString()
                .url("https://app.example:8180/freight/sts/getToken")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content("")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyApplication.dismissLoading();
                        ToastUtil.showRes(mContext, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyApplication.dismissLoading();
                        try {
                            OSSTokenDataBean stsTokenResponse = new Gson().fromJson(response, OSSTokenDataBean.class);
                            // Only code 0 carries usable credentials. Any other code shows the
                            // picture error, and nothing is uploaded.
                            if (stsTokenResponse.getCode() == 0) {
                                // Client setup and compression run on a new thread so the token
                                // callback returns at once. Results come back through handler
                                // rather than by touching views here.
                                new Thread(() -> {
                                    OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(stsTokenResponse.getResult().getAccessKeyId(),
                                            stsTokenResponse.getResult().getAccessKeySecret(), stsTokenResponse.getResult().getSecurityToken());
                                    OSSClient client = new OSSClient(getApplicationContext(), "https://oss-cn-huhehaote.aliyuncs.com", credentialProvider);
                                    // With ignoreBy(100), Luban does not recompress images at or
                                    // below 100 KB.
                                    Luban.with(AddCheduiActivity.this).load(path).ignoreBy(100).setCompressListener(new OnCompressListener() {
                                        @Override
                                        public void onStart() {
                                        }

                                        @Override
                                        public void onSuccess(File file) {
                                            // Uploads the compressed copy under objectKey. Success
                                            // and failure are posted as messages 1 and 2 so that
                                            // the follow-up UI work runs on the main looper.
                                            PutObjectRequest request = new PutObjectRequest("app-bucket", objectKey, file.getPath());
                                            client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                                @Override
                                                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                                    handler.sendEmptyMessage(1);
                                                }

                                                @Override
                                                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                                    handler.sendEmptyMessage(2);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // If compression fails, the original file at path is
                                            // uploaded instead, with the same key and the same
                                            // message codes. A compression failure therefore does
                                            // not stop the upload.
                                            PutObjectRequest request = new PutObjectRequest("app-bucket", objectKey, path);
                                            client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                                @Override
                                                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                                    handler.sendEmptyMessage(1);
                                                }

                                                @Override
                                                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                                    handler.sendEmptyMessage(2);
                                                }
                                            });
                                        }
                                    }).launch();
                                }).start();
                            } else {
                                ToastUtil.show(AddCheduiActivity.this, getString(R.string.err_pic));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Bound to the main looper so that updateFleetPhoto can show a dialog and load the image even
     * though the upload callbacks post from other threads. what 1 means the upload succeeded and 2
     * means it failed; any other value is ignored.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 1:
                        // The leading slash turns the storage key into the path form that is sent
                        // as photoUrl and appended to the image host. For the key others/abc.jpg,
                        // the path is /others/abc.jpg.
                        updateFleetPhoto("/" + objectKey);
                        break;
                    case 2:
                        ToastUtil.show(AddCheduiActivity.this, getString(R.string.err_pic));
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 更新图片
     */
    private void updateFleetPhoto(String path) {
        // The non-cancelable dialog blocks input until the server answers, so the user cannot
        // submit while photoPath is being set.
        progressdialog = ProgressDialog.show(this, "", "上传中，请稍候...", true);
        progressdialog.setCancelable(false);
        progressdialog.setCanceledOnTouchOutside(false);
        ApiRequest request = new ApiRequest("https://driver.app.example:8181/fr-rest/tFleet/updateFleetPhoto") {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Clearing photoPath on network failure makes the submit button reject the fleet
                // until a later upload succeeds.
                photoPath = "";
                if (progressdialog != null && progressdialog.isShowing()) {
                    progressdialog.cancel();
                }
                ToastUtil.showRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                if (progressdialog != null && progressdialog.isShowing()) {
                    progressdialog.cancel();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        // photoPath comes from the server's filePath field, while the preview
                        // below is loaded from the local key path.
                        photoPath = "" + jsonObject.getString("filePath");
                        // Shows the uploaded image centre-cropped, using the upload placeholder
                        // both while loading and on error.
                        Glide.with(mContext).load("https://bucket.app.example" + path).apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.uploads).error(R.mipmap.uploads)).into(imgvAdd);
                    } else {
                        photoPath = "";
                        ToastUtil.show(mContext, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        request.addParam("photoUrl", path);
        request.addParam("fleetId", "");
        request.clicent();
    }

    /**
     * 创建车队
     */
    private void submitFleet() {
        // Sends the captain id from preferences together with the name, the trimmed introduction,
        // an empty notice and the registered photo path.
        MyApplication.showLoading(this, "创建中");
        ApiRequest request = new ApiRequest("https://driver.app.example:8181/fr-rest/tFleet/addFleet") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.show(AddCheduiActivity.this, getString(R.string.wangluoyichang));
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        // On code 0 the screen closes. The server message is toasted for every
                        // reply that parses, whether it reports success or not.
                        finish();
                    }
                    ToastUtil.show(AddCheduiActivity.this, "" + jsonObject.getString("message"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        request.addParam("captainId", SpUtils.getString("id"));
        request.addParam("fleetName", tvName.getText().toString());
        request.addParam("fleetIntroduce", edtContent.getText().toString().trim());
        request.addParam("fleetNotice", "");
        request.addParam("fleetPhoto", photoPath);
        request.clicent();
    }


    /**
     * 打开相册
     */
    private void initListener() {
        // Opens the picker with request code CHOOSE_REQUEST, which onActivityResult matches.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(1)
                .isPreviewImage(true)
                .isCamera(true)
                .isCompress(true)
                .isGif(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a confirmed pick for request CHOOSE_REQUEST is handled. A cancelled pick leaves the key and
        // photo state unchanged.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {

            // The picker allows only one image, so only the first entry is read.
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);


            // The picker's compressed path is used because the picker was opened with compression
            // enabled. uploadPicture may compress it again through Luban.
            String photo = list.get(0).getCompressPath();

            // Builds a fresh key for each pick from "others/", the current millisecond time,
            // "ANDRO", the result of RandomUtils.randomString(3) and ".jpg". With a time of 123
            // and a random part of abc, the key is others/123ANDROabc.jpg.
            objectKey = "others/" + System.currentTimeMillis() + "ANDRO" + RandomUtils.randomString(3) + ".jpg";

            uploadPicture(photo);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        // Tapping the image opens the picker, while the button validates the form before
        // submitting.
        switch (v.getId()) {
            case R.id.imgv_chedui_add:
                initListener();
                break;
            case R.id.bt_chedui_add:
                // The photo check comes before the introduction check, so when both are missing
                // only the photo prompt appears.
                if (TextUtils.isEmpty(photoPath)) {
                    ToastUtil.show(AddCheduiActivity.this, "请上传车队图片");
                    return;
                }
                if (TextUtils.isEmpty(edtContent.getText().toString().trim())) {
                    ToastUtil.show(AddCheduiActivity.this, "请填写车队简介");
                    return;
                }
                // The name field is not validated here; it was prefilled in onCreate.
                submitFleet();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps the dialog from outliving its window if the activity is destroyed
        // mid-request.
        if (progressdialog != null && progressdialog.isShowing()) {
            progressdialog.cancel();
        }
    }
}
