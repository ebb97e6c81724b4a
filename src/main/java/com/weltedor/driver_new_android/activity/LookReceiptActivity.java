/*
 * Shows the receipt pictures of one order in two four-column grids and lets the user add or
 * replace pictures in the siji grid. onResume calls loadReturnPics, which fills sijiPicPaths and
 * otherPicPaths from the server and sets the click handlers. A picked picture comes back through
 * onActivityResult, which builds an object key and calls uploadPicToOss. That method fetches a
 * temporary token, then compresses and uploads the file off the main thread and posts the outcome
 * to messageHandler. The handler registers the new key with the server through uploadOrderPic or
 * one of the two replace methods, each of which reloads the grids on success.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.PictureSelector;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.LookShipperImageAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.ReturnPicResponse;
import com.weltedor.tools.oss.OSSTokenDataBean;
import com.weltedor.tools.util.GlideEngine;
import com.weltedor.tools.util.RandomUtils;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class LookReceiptActivity extends BaseActivity {
    private RecyclerView rvSijiReceipt, rvOtherReceipt;
    private LookShipperImageAdapter sijiAdapter, otherAdapter;
    private ProgressDialog progressDialog;
    /**
     * Both lists are given to the adapters by reference, so loadReturnPics clears and refills
     * these same instances instead of creating new ones.
     */
    ArrayList<String> otherPicPaths = new ArrayList<>();
    ArrayList<String> sijiPicPaths = new ArrayList<>();

    /**
     * Read from the "orderstate" extra; the values "7", "6", "2" and "1" stop the add slot in the
     * siji grid from opening the picker.
     */
    private String orderState = "";//*订单状态
    private String orderId = "";//*订单id
    private String localPicPath = "";//*本地原始照片地址
    private String ossObjectKey = "";//*阿里云oss目录地址
    /**
     * Set when the replace dialog is confirmed, and sent unchanged as oldUrl, without the "/"
     * prefix that new keys get.
     */
    private String oldPicUrl = "";//*被替换的图片地址

    /**
     * Bound to the main looper so the OSS callbacks, which arrive on other threads, can start
     * requests and show toasts here. what is 1 for a finished upload and 2 for a failed one. obj
     * carries the type given to uploadPicToOss: 1 means replace, any other value means add.
     */
    @SuppressLint("HandlerLeak")
    private final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            try {
                int type = (int) message.obj;
                // Restores the key of the upload that just finished before any request reads
                // ossObjectKey, since a later pick may have overwritten the field in the meantime.
                ossObjectKey = message.getData().getString("key");
                if (message.what == 1) {//*上传至OSS成功
                    if (1 == type) {//*替换图片
                        // tokenType "2" goes to the order replace endpoint; any other value goes
                        // to the fleet-order one.
                        if ("2".equals(SpUtils.getString("tokenType"))) {//*运单
                            replaceOrderReturnPic();
                        } else {//*车队订单
                            replaceFleetReturnPic();
                        }
                    } else {//*新增
                        uploadOrderPic();
                    }
                } else if (message.what == 2) {//*上传至OSS失败
                    if (1 == type) {//*替换图片
                        ToastUtil.show(LookReceiptActivity.this, "图片替换失败，请稍后重试");
                    } else {//*新增
                        ToastUtil.show(LookReceiptActivity.this, getString(R.string.err_pic));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rvSijiReceipt = findViewById(R.id.rv_siji_huidan);
        rvOtherReceipt = findViewById(R.id.rv_other_huidan);
        // Both grids use four columns; adapters are attached later, on the first successful load.
        rvOtherReceipt.setLayoutManager(new GridLayoutManager(this, 4));
        rvSijiReceipt.setLayoutManager(new GridLayoutManager(this, 4));
        // Without extras orderId and orderState stay empty strings, and every request below then
        // sends an empty orderId.
        if (getIntent().getExtras() != null) {
            orderId = getIntent().getStringExtra("orderId");
            orderState = getIntent().getStringExtra("orderstate");
        }
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "回单";
    }

    @Override
    protected void onDestroy() {
        // Cancels the upload dialog if the activity closes while a request is still pending, so
        // the dialog does not outlive its window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the grids after returning from the picker or
        // BigPicActivity, and rebuilds the siji list after a tap has reordered it.
        loadReturnPics();
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_look_receipt;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // CHOOSE_REQUEST comes from tapping the placeholder and adds a picture; 805 comes from the
            // long-press dialog and replaces oldPicUrl.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // A cancelled pick leaves localPicPath and ossObjectKey untouched.
                if (resultCode != RESULT_OK) {
                    return;
                }
                // The picker allows one selection with compression on, so only the first entry and
                // its compressed path are read. An empty or missing result throws and is only
                // logged below.
                LocalMedia localMedia = PictureSelector.obtainMultipleResult(data).get(0);
                localPicPath = localMedia.getCompressPath();
                // The key is kept in a field because the handler later sends "/" + ossObjectKey to
                // the server. Each upload carries its own copy of the key back to the handler.
                ossObjectKey = "order/" + "bangdan" + "/" + System.currentTimeMillis() + "ANDRO" + RandomUtils.randomString(3) + ".jpg";
                uploadPicToOss(0);
            } else if (805 == requestCode) {
                if (resultCode == RESULT_OK) {
                    LocalMedia localMedia = PictureSelector.obtainMultipleResult(data).get(0);
                    localPicPath = localMedia.getCompressPath();
                    ossObjectKey = "order/" + "bangdan" + "/" + System.currentTimeMillis() + "ANDRO" + RandomUtils.randomString(3) + ".jpg";
                    uploadPicToOss(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传图片至OSS
     */
    private void uploadPicToOss(final int type) {
        // Copies the path and key into finals first, so a later pick cannot change what this
        // upload sends. The type is passed through unchanged to the handler.
        final String picPath = localPicPath;
        final String objectKey = ossObjectKey;
        // The loading indicator covers only the token request; both callbacks dismiss it before
        // compression and upload begin.
        MyApplication.showLoading(this, "请求中,请稍后");
        OkHttpUtils.postString().url("https://sts.freight.example:8180/freight/sts/getToken")
                .mediaType(okhttp3.MediaType.parse("application/json; charset=utf-8"))
                .content("").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                // On a failed token request nothing is uploaded and the handler is never reached.
                ToastUtil.showRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    OSSTokenDataBean stsTokenResponse = new Gson().fromJson(response, OSSTokenDataBean.class);
                    // Only code 0 continues. A response that Gson turns into null makes getCode
                    // throw, which is only logged. The upload is then started on a new thread.
                    if (stsTokenResponse.getCode() == 0) {
                        new Thread(() -> uploadWithToken(stsTokenResponse, type)).start();
                    } else {
                        ToastUtil.show(LookReceiptActivity.this, getString(R.string.err_pic));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Builds an OSS client from the temporary key id, secret and security token, then
            // compresses the picture and puts it under objectKey.
            private void uploadWithToken(OSSTokenDataBean stsTokenResponse, int type) {
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                        stsTokenResponse.getResult().getAccessKeyId(),
                        stsTokenResponse.getResult().getAccessKeySecret(),
                        stsTokenResponse.getResult().getSecurityToken());
                OSSClient oss = new OSSClient(getApplicationContext(),
                        "http://oss-cn-huhehaote.aliyuncs.com", credentialProvider);
                // ignoreBy(100) sets Luban's size threshold in kilobytes, below which a file is
                // left as it is.
                Luban.with(LookReceiptActivity.this)
                        .load(picPath)
                        .ignoreBy(100)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                // Uploads the compressed copy. Both callbacks copy type and
                                // objectKey into the message so the handler acts on this
                                // particular upload.
                                PutObjectRequest put = new PutObjectRequest("duolala", objectKey, file.getPath());
                                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                    @Override
                                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                        Message msg = messageHandler.obtainMessage();
                                        msg.what = 1;
                                        msg.obj = type;
                                        msg.getData().putString("key", objectKey);
                                        messageHandler.sendMessage(msg);
                                    }

                                    @Override
                                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                        Message msg = messageHandler.obtainMessage();
                                        msg.what = 2;
                                        msg.obj = type;
                                        msg.getData().putString("key", objectKey);
                                        messageHandler.sendMessage(msg);
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable e) {
                                // If compression fails, the original file at picPath is uploaded
                                // instead, and it reports to the handler with the same messages.
                                PutObjectRequest put = new PutObjectRequest("duolala",
                                        objectKey, picPath);
                                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                    @Override
                                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                        Message msg = messageHandler.obtainMessage();
                                        msg.what = 1;
                                        msg.obj = type;
                                        msg.getData().putString("key", objectKey);
                                        messageHandler.sendMessage(msg);
                                    }

                                    @Override
                                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                        Message msg = messageHandler.obtainMessage();
                                        msg.what = 2;
                                        msg.obj = type;
                                        msg.getData().putString("key", objectKey);
                                        messageHandler.sendMessage(msg);
                                    }
                                });
                            }
                        }).launch();
            }
        });
    }

    /**
     * Registers a newly uploaded picture with the order. The user cannot dismiss the dialog, so it
     * stays until a callback cancels it or the activity is destroyed.
     */
    private void uploadOrderPic() {
        progressDialog = ProgressDialog.show(this, "", "上传中，请稍候...", true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // tokenType "1" uses the fleet-order add endpoint and sends captainId. Any other value
        // uses the order photo endpoint and sends driverId. Both ids come from SpUtils "id".
        String url = "1".equals(SpUtils.getString("tokenType")) ? "https://app.freight.example:8181/fr-rest/tFleetOrder/addReturnPic"
                : "https://app.freight.example:8181/fr-rest/tOrder/updateOrderPhoto";
        ApiRequest apiRequest = new ApiRequest(url) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                ToastUtil.showRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // code is read as a string here, so a numeric 0 in the JSON also matches "0".
                    if (jsonObject.getString("code").equals("0")) {
                        ToastUtil.show(mContext, "回单上传成功");
                        loadReturnPics();
                    } else {
                        ToastUtil.show(mContext, jsonObject.getString("message") + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The handler has just set ossObjectKey from the message. The key is sent with a leading
        // slash, e.g. order/bangdan/<millis>ANDRO<3 chars>.jpg becomes
        // /order/bangdan/<millis>ANDRO<3 chars>.jpg.
        apiRequest.addParam("url", "/" + ossObjectKey);
        apiRequest.addParam("orderId", orderId);
        if ("1".equals(SpUtils.getString("tokenType"))) {
            apiRequest.addParam("captainId", SpUtils.getString("id"));
        } else {
            apiRequest.addParam("driverId", SpUtils.getString("id"));
        }
        apiRequest.clicent();
    }

    /**
     * 加载回单图片
     */
    private void loadReturnPics() {
        // Fetches all receipt pictures of orderId and rebuilds both grids. On a non-zero code the
        // grids keep their old contents and only the server message is shown.
        ApiRequest apiRequest = new ApiRequest("https://app.freight.example:8181/fr-rest/tOrder/selectAllReturnPic") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        // Clearing keeps the list instances the adapters hold, so
                        // notifyDataSetChanged shows the new contents.
                        otherPicPaths.clear();
                        sijiPicPaths.clear();
                        ReturnPicResponse returnPicResponse = new Gson().fromJson(response, ReturnPicResponse.class);
                        // With tokenType "2", the siji grid shows driver pictures and the other
                        // grid shows shipper then captain pictures. Otherwise the siji grid shows
                        // captain pictures and the other grid shows driver then shipper pictures.
                        if ("2".equals(SpUtils.getString("tokenType"))) {
                            sijiPicPaths.addAll(returnPicResponse.getDriverReturnPic());
                            otherPicPaths.addAll(returnPicResponse.getShipperReturnPic());
                            otherPicPaths.addAll(returnPicResponse.getCaptainReturnPic());
                        } else {
                            otherPicPaths.addAll(returnPicResponse.getDriverReturnPic());
                            otherPicPaths.addAll(returnPicResponse.getShipperReturnPic());
                            sijiPicPaths.addAll(returnPicResponse.getCaptainReturnPic());
                        }
                        // The "zhanwei" entry is the add slot that opens the picker. It is
                        // appended only while there are fewer than 10 real pictures, so with 10
                        // the grid has no add slot.
                        if (sijiPicPaths.size() < 10) {
                            sijiPicPaths.add("zhanwei");
                        }
                        // Adapters are created on the first successful load and only notified
                        // afterwards.
                        if (sijiAdapter == null) {
                            sijiAdapter = new LookShipperImageAdapter(LookReceiptActivity.this, sijiPicPaths);
                            rvSijiReceipt.setAdapter(sijiAdapter);
                        } else {
                            sijiAdapter.notifyDataSetChanged();
                        }
                        if (otherAdapter == null) {
                            otherAdapter = new LookShipperImageAdapter(LookReceiptActivity.this, otherPicPaths);
                            rvOtherReceipt.setAdapter(otherAdapter);
                        } else {
                            otherAdapter.notifyDataSetChanged();
                        }
                        // Listeners are set again on every load, once both adapters exist.
                        sijiAdapter.setItemListener(new LookShipperImageAdapter.ItemActionListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                if ("zhanwei".equals(sijiPicPaths.get(position))) {
                                    // orderState "7", "6", "2" or "1" only shows a toast. Any
                                    // other state opens the single-image picker with camera and
                                    // compression, which returns with CHOOSE_REQUEST.
                                    if ("7".equals(orderState)) {
                                        ToastUtil.show(mContext, "该订单已取消，无法上传回单");
                                    } else if ("6".equals(orderState)) {
                                        ToastUtil.show(mContext, "该订单已完成，无法上传回单");
                                    } else if ("2".equals(orderState) || "1".equals(orderState)) {
                                        ToastUtil.show(mContext, "该订单未签订协议接单，无法上传回单");
                                    } else {
                                        PictureSelector.create(LookReceiptActivity.this).openGallery(PictureMimeType.ofImage())
                                                .imageEngine(GlideEngine.createGlideEngine())
                                                .maxSelectNum(1).imageSpanCount(3).selectionMode(PictureConfig.SINGLE).isPreviewImage(true).isCamera(true).isCompress(true).isGif(
                                                false)
                                                .forResult(PictureConfig.CHOOSE_REQUEST);
                                    }
                                } else {
                                    // Moves the tapped picture to the front so BigPicActivity
                                    // receives it first, then drops the trailing add slot. E.g.
                                    // [a, b, c, zhanwei] tapped at 2 becomes [c, a, b, zhanwei],
                                    // then [c, a, b]. The list is changed in place, and the reload
                                    // in onResume rebuilds it.
                                    if (position != 0) {
                                        String wilhUrl = sijiPicPaths.get(position);
                                        sijiPicPaths.remove(position);
                                        sijiPicPaths.add(0, wilhUrl);
                                    }
                                    if ("zhanwei".equals(sijiPicPaths.get(sijiPicPaths.size() - 1))) {
                                        sijiPicPaths.remove(sijiPicPaths.size() - 1);
                                    }
                                    Intent intent = new Intent(LookReceiptActivity.this, BigPicActivity.class);
                                    intent.putExtra("big_pic", sijiPicPaths);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onItemLongClick(View view, int position) {
                                // A long-press on the add slot does nothing. On a picture it shows
                                // the shared dialog layout, relabelled for replacement.
                                if (!"zhanwei".equals(sijiPicPaths.get(position))) {
                                    Dialog dialog = new Dialog(LookReceiptActivity.this, R.style.dialog);
                                    View dialogView = getLayoutInflater().inflate(R.layout.dialog_delete, null);
                                    dialog.setContentView(dialogView);
                                    dialog.show();
                                    LinearLayout ll_delete_dialog = dialogView.findViewById(R.id.ll_delete_dialog);
                                    TextView tv_miaoshu_delete = dialogView.findViewById(R.id.tv_miaoshu_delete);
                                    tv_miaoshu_delete.setText("替换该回单图片");
                                    ll_delete_dialog.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The tapped URL is stored before the picker opens
                                            // with request 805, whose result onActivityResult
                                            // uploads as type 1.
                                            if (sijiPicPaths.size() > 0) {
                                                oldPicUrl = "" + sijiPicPaths.get(position);
                                                PictureSelector.create(LookReceiptActivity.this).openGallery(PictureMimeType.ofImage())
                                                        .imageEngine(GlideEngine.createGlideEngine())
                                                        .maxSelectNum(1).imageSpanCount(3).selectionMode(PictureConfig.SINGLE).isPreviewImage(true).isCamera(true).isCompress(true).isGif(
                                                        false)
                                                        .forResult(805);
                                                dialog.dismiss();
                                            }
                                        }
                                    });
                                }
                            }
                        });
                        // The other grid has no add slot and ignores long-press; a tap only
                        // reorders the list and opens the viewer.
                        otherAdapter.setItemListener(new LookShipperImageAdapter.ItemActionListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                if (position != 0) {
                                    String wilhUrl = otherPicPaths.get(position);
                                    otherPicPaths.remove(position);
                                    otherPicPaths.add(0, wilhUrl);
                                }
                                Intent intent = new Intent(LookReceiptActivity.this, BigPicActivity.class);
                                intent.putExtra("big_pic", otherPicPaths);
                                startActivity(intent);
                            }

                            @Override
                            public void onItemLongClick(View view, int position) {
                            }
                        });
                    } else {
                        ToastUtil.show(LookReceiptActivity.this, jsonObject.getString("message") + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        apiRequest.addParam("orderId", orderId);
        apiRequest.clicent();
    }

    /**
     * 司机替换车队订单回单图片
     */
    private void replaceFleetReturnPic() {
        // Asks the fleet-order endpoint to swap oldPicUrl for the newly uploaded key. Success
        // reloads the grids; other codes show the server message. Unlike uploadOrderPic, it shows
        // no progress dialog.
        ApiRequest caigou = new ApiRequest("https://app.freight.example:8181/fr-rest/tFleetOrder/updateReturnPic") {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        ToastUtil.show(LookReceiptActivity.this, "替换成功");
                        loadReturnPics();
                    } else {
                        ToastUtil.show(LookReceiptActivity.this, jsonObject.getString("message") + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // oldUrl is sent exactly as it came from the list, while newUrl gets the leading slash
        // that uploaded keys lack.
        caigou.addParam("oldUrl", oldPicUrl);
        caigou.addParam("newUrl", "/" + (ossObjectKey));
        caigou.addParam("orderId", orderId);
        caigou.clicent();
    }

    /**
     * 司机端替换运单回单图片
     */
    private void replaceOrderReturnPic() {
        // Same request as replaceFleetReturnPic but against the order endpoint; the handler
        // chooses it when tokenType is "2".
        ApiRequest caigou = new ApiRequest("https://app.freight.example:8181/fr-rest/tOrder/updateReturnPic") {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        ToastUtil.show(LookReceiptActivity.this, "替换成功");
                        loadReturnPics();
                    } else {
                        ToastUtil.show(LookReceiptActivity.this, jsonObject.getString("message") + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        caigou.addParam("orderId", orderId);
        caigou.addParam("oldUrl", oldPicUrl);
        caigou.addParam("newUrl", "/" + (ossObjectKey));
        caigou.clicent();
    }

}
