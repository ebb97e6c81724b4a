/*
 * Collects an unload amount and up to four photos for one order, then reports the order as
 * delivered. Picking an image starts a chain: onActivityResult stores the image's path and a new
 * object key in fields, and uploadPicture fetches temporary storage credentials. A worker thread
 * then compresses and uploads the file, and the OSS callback posts a message to messageHandler,
 * which inserts the key into picturePaths on the main thread. onSubmitClick joins the stored keys
 * into a comma-separated string, and submitArrival sends it with the order id and the amount.
 * picturePaths backs both the picture grid and the submitted list.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.weltedor.driver_new_android.adapter.HuidanAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.tools.oss.OSSTokenDataBean;
import com.weltedor.driver_new_android.event.RefreshOrderEvent;
import com.weltedor.driver_new_android.event.OrderListRefreshEvent;
import com.weltedor.tools.util.GlideEngine;
import com.weltedor.tools.util.RandomUtils;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.util.ClickUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UpXiecheActivity extends BaseActivity {

    private EditText unloadEdit;

    // "zhanwei" is the placeholder entry that opens the picture picker
    private final ArrayList<String> picturePaths = new ArrayList<>();
    /**
     * Shares picturePaths by reference, so notifyDataSetChanged after each change to the list is
     * enough to redraw the grid.
     */
    private HuidanAdapter pictureAdapter;
    /**
     * Both fields are written together in onActivityResult just before uploadPicture runs;
     * uploadPicture copies them into locals at once.
     */
    private String picturePath = "";
    private String ossObjectKey = "";

    /**
     * Stays empty when the activity is started without extras, and is sent as-is to the server.
     */
    private String orderId= "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unloadEdit = findViewById(R.id.edt_unload);
        RecyclerView rvPic = findViewById(R.id.rv_pic);
        Button bt_songda_up = findViewById(R.id.bt_songda_up);
        if (getIntent().getExtras() != null) {
            orderId = getIntent().getStringExtra("orderId");
        }

        // Five columns show the placeholder plus up to four pictures in a single row.
        rvPic.setLayoutManager(new GridLayoutManager(this,5));
        // The placeholder is added once and is kept as the last element, because new keys are
        // inserted at index 0.
        picturePaths.add("zhanwei");
        pictureAdapter = new HuidanAdapter(this, picturePaths);
        rvPic.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemClickListener((View v, int position) -> onPictureClick(v, position));

        unloadEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            // Limits the amount to six integer digits or two decimal places
            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit made here runs afterTextChanged again, so removing one character per
                // pass trims longer input step by step.
                if (!TextUtils.isEmpty(editable.toString())) {
                    // "05" becomes "5", but "0.5" is kept because its dot is at index 1.
                    if (editable.toString().startsWith("0") && editable.toString().length() > 1) {
                        if (editable.toString().indexOf(".") != 1) {
                            editable.replace(0, 1, "");
                        }
                    }
                    // ".5" becomes "0.5", so the dot never leads the amount.
                    if (editable.toString().startsWith(".")) {
                        editable.insert(0, "0");
                    }

                    int posDot = 0;
                    if (editable.toString().contains(".")) {
                        posDot = editable.toString().indexOf(".");
                        // "1.234" has posDot 1 and three decimals (5 - 1 - 1 = 3), so the
                        // character at index 4 is deleted, leaving "1.23".
                        if ((editable.toString().length() - posDot - 1) > 2) {
                            editable.delete(posDot + 3, posDot + 4);
                        }
                    } else {
                        // Without a dot, "1234567" loses its seventh character and becomes
                        // "123456".
                        if (editable.toString().length() > 6) {
                            editable.delete(6, 7);
                        }
                    }
                }
            }
        });

        bt_songda_up.setOnClickListener((View v) -> onSubmitClick(v));

    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_up_xieche;
    }

    @Override
    public String setTitleText() {
        return "确认送达";
    }

    @SuppressLint("HandlerLeak")
    private final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // what 1 carries the uploaded object key in obj, and what 2 signals a failed
                // upload with no payload.
                if (msg.what == 1) {
                    // The key gets a leading "/", and onPictureClick appends this stored form
                    // directly to a host prefix for previews.
                    picturePaths.add(0, "/" + msg.obj);
                    // After four uploads the list is [p4, p3, p2, p1, "zhanwei"], size 5, so the
                    // last element, the placeholder, is removed. The grid then shows no picker
                    // entry, which caps the photos at four.
                    if (picturePaths.size() >= 5) {
                        picturePaths.remove(picturePaths.size() - 1);
                    }
                    if (pictureAdapter != null) {
                        pictureAdapter.notifyDataSetChanged();
                    }
                } else if (msg.what == 2) {
                    ToastUtil.showError(UpXiecheActivity.this, getString(R.string.err_pic));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    private void uploadPicture() {
        // Captured now so that a later pick that overwrites the fields cannot change which file
        // and key this upload uses.
        final String objectKey = ossObjectKey;
        final String localPath = picturePath;
        MyApplication.showLoading(this, "请求中,请稍后");
        // POSTs an empty JSON body to get temporary credentials; the loading dialog is dismissed
        // on both outcomes.
        OkHttpUtils.postString().url("https://logistics.example:8180/freight/sts/getToken").mediaType(MediaType.parse("application/json; charset=utf-8")).content("").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                MyApplication.dismissLoading();
                ToastUtil.showToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int i) {
                MyApplication.dismissLoading();
                try {
                    OSSTokenDataBean tResp = new Gson().fromJson(response, OSSTokenDataBean.class);
                    // Only code 0 with a non-null result goes on to upload; any other reply, or a
                    // parse failure, shows the picture error toast.
                    if (tResp.getCode() == 0 && tResp.getResult() != null) {
                        // Luban and the OSS client are started off the network callback's thread
                        // on a new thread.
                        new Thread(() -> startOssUpload(tResp)).start();
                    } else {
                        ToastUtil.showError(UpXiecheActivity.this, getString(R.string.err_pic));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showError(UpXiecheActivity.this, getString(R.string.err_pic));
                }
            }

            private void startOssUpload(OSSTokenDataBean tResp) {
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                        tResp.getResult().getAccessKeyId(),
                        tResp.getResult().getAccessKeySecret(),
                        tResp.getResult().getSecurityToken());
                // The client is built per upload from the STS key id, secret and token just
                // received, so credentials are never reused between picks.
                OSSClient ossClient = new OSSClient(getApplicationContext(), "https://oss-cn-huhehaote.aliyuncs.com", credentialProvider);
                // Uploads the compressed image, or the original one if compression fails
                Luban.with(UpXiecheActivity.this).load(localPath).ignoreBy(100).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File compressFile) {
                        // Both branches upload under the same objectKey and report to the handler
                        // the same way; they differ only in which file is read.
                        PutObjectRequest put = new PutObjectRequest("example-bucket", objectKey, compressFile.getPath());
                        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                Message message = messageHandler.obtainMessage();
                                message.what = 1;
                                message.obj = objectKey;
                                messageHandler.sendMessage(message);
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                Message message = messageHandler.obtainMessage();
                                message.what = 2;
                                messageHandler.sendMessage(message);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        PutObjectRequest put = new PutObjectRequest("example-bucket", objectKey, localPath);
                        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                Message message = messageHandler.obtainMessage();
                                message.what = 1;
                                message.obj = objectKey;
                                messageHandler.sendMessage(message);
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                Message message = messageHandler.obtainMessage();
                                message.what = 2;
                                messageHandler.sendMessage(message);
                            }
                        });
                    }
                }).launch();
            }
        });
    }

    /**
     * returnPic is the comma-joined list of stored keys built by onSubmitClick.
     */
    private void submitArrival(String returnPic) {
        MyApplication.showLoading(mContext, "确认中");
        ApiRequest apiRequest = new ApiRequest("https://driver.logistics.example:8181/fr-rest/tOrder/arriveOrder") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showToast(UpXiecheActivity.this, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject js = new JSONObject(response);
                    // On success, two refresh events are posted so other screens can reload, the
                    // "driverDan" preference is cleared, and the activity closes. Otherwise the
                    // server's message field is shown and the screen stays open.
                    if (js.getInt("code") == 0) {
                        EventBus.getDefault().post(new RefreshOrderEvent());
                        EventBus.getDefault().post(new OrderListRefreshEvent());
                        SpUtils.putString("driverDan", "");
                        ToastUtil.showSuccess(UpXiecheActivity.this, "送达成功！请耐心等待运费到账。");
                        UpXiecheActivity.this.finish();
                    } else {
                        ToastUtil.showError(UpXiecheActivity.this, "" + js.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(UpXiecheActivity.this, R.string.wangluoyichang);
                }
            }
        };
        apiRequest.addParam("orderId", orderId);
        // The trimmed text is sent, after the watcher has already limited it to six integer digits
        // or two decimals.
        apiRequest.addParam("unloadAmount", unloadEdit.getText().toString().trim());
        apiRequest.addParam("returnPic", returnPic);
        apiRequest.clicent();
    }

    /**
     * position indexes picturePaths, whose last element (while present) is the placeholder.
     */
    private void onPictureClick(View v, int position) {
        if ("zhanwei".equals(picturePaths.get(position))) {
            // Opens a single-choice image picker with the camera allowed, GIFs excluded and picker
            // compression on; the result arrives in onActivityResult with CHOOSE_REQUEST.
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.createGlideEngine()).maxSelectNum(1).imageSpanCount(3).selectionMode(PictureConfig.SINGLE)
                    .isPreviewImage(true).isCamera(true).isCompress(true).isGif(false).forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            // Picture entries come before the placeholder, so position in picturePaths equals the
            // same photo's index in selectList. For [p2, p1, "zhanwei"], tapping position 1
            // previews p1.
            List<LocalMedia> selectList = new ArrayList<>();
            for (String s : picturePaths) {
                if ("zhanwei".equals(s)) {
                    continue;
                }
                LocalMedia mediaModel = new LocalMedia();
                mediaModel.setPath("https://bucket.logistics.example" + s);
                selectList.add(mediaModel);
            }
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.createGlideEngine()).theme(R.style.picture_default_style).openExternalPreview(position, selectList);
        }
    }

    private void onSubmitClick(View v) {
        // Ignores repeat taps on the submit button that arrive too close together.
        if (ClickUtil.isFastClick(R.id.bt_songda_up)) {
            return;
        }
        if (TextUtils.isEmpty(unloadEdit.getText().toString())) {
            ToastUtil.showError(this, "请填写卸车数");
            return;
        }
        // A size of 1 means only the placeholder is present, so no photo has been uploaded yet.
        if (picturePaths.size() <= 1) {
            ToastUtil.showError(this, "请上传卸车榜单");
            return;
        }
        StringBuilder urlTem = new StringBuilder();
        List<String> copy = picturePaths;
        for (String s : copy) {
            if ("zhanwei".equals(s)) {
                continue;
            }
            urlTem.append(s).append(",");
        }

        // Drops the trailing comma: ["/a", "/b", "zhanwei"] builds "/a,/b," and sends "/a,/b". At
        // least one key is guaranteed by the size check above, so the substring length is never
        // negative.
        submitArrival(urlTem.substring(0, urlTem.length() - 1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CHOOSE_REQUEST must match the request code passed to the picker in onPictureClick.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            try {
                // Takes the first result's compressed path, since the picker allows one image and
                // was opened with compression on.
                picturePath = PictureSelector.obtainMultipleResult(data).get(0).getCompressPath();
                // The key is built from the millisecond time, "ANDRO" and three random characters.
                // It is stored in a field that uploadPicture reads when the upload starts.
                ossObjectKey = "order/bangdan/" + System.currentTimeMillis() + "ANDRO" + RandomUtils.randomString(3) + ".jpg";
                uploadPicture();

            } catch (Exception e) {
                // A missing result or a failed key build is only logged, so no upload starts and
                // the grid is unchanged.
                e.printStackTrace();
            }
        }
    }
}
