/*
 * Uploads one local image to an OSS bucket in three asynchronous steps: it posts to the server for
 * temporary STS credentials, compresses the image with Luban, then puts the file into the bucket
 * under the given object name. Each step starts inside the previous step's callback, so the
 * listener learns the outcome only at the end. If compression fails, the original file is uploaded
 * instead. Any failure at the token, parsing or upload step ends in uploadImageFail, with no
 * detail of the cause.
 */
package com.weltedor.driver_new_android.old.util;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.tools.oss.OSSTokenDataBean;
import com.weltedor.driver_new_android.old.url.Constants;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.MediaType;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 功能描述：阿里OSS服务的上传与压缩上传的封装工具，使用时传入context，图片要在oss服务上保存的路径，图片在手机上的路径即可，使用的接口在底部
 **/

public class UploadImageToOssUtils {
    /**
     * 上传图片到OSS服务器，并获取图片在服务器上的地址，有误显示的接口遵循onUploadImageResultListener
     *
     * @param activity activity上下文
     * @param imgName  图片在服务器的哪个文件夹如：/imgs/1.jpg
     * @param imgPath  图片选取出来的路径，如：/storage/emulated/0/...
     */
    public static void uploadImage(final Context activity, final String imgName, final String imgPath, final OnUploadImageResultListener onUploadImageResultListener) {
        // The progress dialog is shown before the network request starts, using the caller's
        // context.
        MyApplication.mSVProgressHUDShow(activity, "图片上传中，请稍候");
        // The token endpoint is called with an empty JSON body; only its response decides whether
        // the upload goes ahead.
        OkHttpUtils
                .postString()
                .url(Constants.A_STSTOKEN)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content("")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed token request ends here, before any compression or upload is
                        // attempted.
                        onUploadImageResultListener.uploadImageFail();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Gson gson = new Gson();
                            // Gson maps the response; if it is not valid JSON or lacks a result
                            // object, the exception is caught below and reported as a failure.
                            OSSTokenDataBean result = gson.fromJson(response, OSSTokenDataBean.class);
                            // A code of 0 is the only success value; any other code ends in
                            // uploadImageFail without compressing.
                            if (result.getCode() == 0) {
                                //用户调用该接口获取的临时用户身份的accessKeyId accessKeySecret securityToken。
                                OSSStsTokenCredentialProvider ossStsTokenCredentialProvider = new OSSStsTokenCredentialProvider(result.getResult().getAccessKeyId(), result.getResult().getAccessKeySecret(), result.getResult().getSecurityToken());
                                // endpoint表示OSS服务的访问域名，如http://oss-cn-hangzhou.aliyuncs.com/
                                // 其中 oss-cn-hangzhou为Bucket所在的区域，请根据实际情况替换。
                                final OSSClient oss = new OSSClient(activity, "https://oss-cn-huhehaote.aliyuncs.com", ossStsTokenCredentialProvider);
                                // Compression reads from imgPath and runs asynchronously; launch
                                // starts it, and its onSuccess or onError below continues the
                                // flow.
                                Luban.with(MyApplication.getInstance()).load(imgPath)
                                        .ignoreBy(100)                        //忽略不压缩图片的大小
                                        .setCompressListener(new OnCompressListener() {  //设置回调
                                            @Override
                                            public void onStart() {
                                                // 压缩开始前调用，可以在方法内启动 loading UI
                                            }

                                            @Override
                                            public void onSuccess(File file) {
                                                // 压缩成功后调用，返回压缩后的图片文件
                                                String avatarPath = file.getPath();
                                                // The upload uses getPath, while the listener is
                                                // given getAbsolutePath of the same compressed file.
                                                final String compressPath = file.getAbsolutePath();
                                                // 构造上传请求。
                                                PutObjectRequest put = new PutObjectRequest("duolala", imgName, avatarPath);
                                                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                                    @Override
                                                    public void onSuccess(final PutObjectRequest request, PutObjectResult result) {
                                                        // The local path reported is the compressed copy,
                                                        // not the original imgPath.
                                                        onUploadImageResultListener.uploadImageSuccess(imgName, compressPath);
                                                    }

                                                    @Override
                                                    public void onFailure(final PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                                        // Client and service errors are both reduced to the
                                                        // bare failure callback.
                                                        onUploadImageResultListener.uploadImageFail();
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // 当压缩过程出现问题时调用，直接上传原图
                                                // 构造上传请求。
                                                PutObjectRequest put = new PutObjectRequest("duolala", imgName, imgPath);

                                                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                                    @Override
                                                    public void onSuccess(final PutObjectRequest request, PutObjectResult result) {
                                                        // Here the reported local path is the original
                                                        // imgPath, because no compressed copy exists.
                                                        onUploadImageResultListener.uploadImageSuccess(imgName, imgPath);
                                                    }

                                                    @Override
                                                    public void onFailure(final PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                                        // 请求异常。
                                                        onUploadImageResultListener.uploadImageFail();
                                                    }
                                                });
                                            }
                                        }).launch();
                            } else {
                                // Non-zero code from the token endpoint.
                                onUploadImageResultListener.uploadImageFail();
                            }
                        } catch (Exception e) {
                            // Covers parsing errors and anything thrown while building the client
                            // or starting compression; failures inside the later asynchronous
                            // callbacks are reported by those callbacks, not here.
                            onUploadImageResultListener.uploadImageFail();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 上传图片到阿里服务时上传成功或失败的回调函数
     */
    public interface OnUploadImageResultListener {
        /**
         * 上传成功，返回上传后所在服务器地址，以及本地图片所在地址
         *
         * @param imgServicePath 上传的图片在服务器的地址，如：/imgs/1.jpg
         * @param imgLocalPath   上传图片在本地的绝对路径，如：/storage/emulated/0/...
         */
        void uploadImageSuccess(String imgServicePath, String imgLocalPath);

        /**
         * 上传失败
         */
        void uploadImageFail();
    }
}
