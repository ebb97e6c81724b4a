/*
 * Uploads local files to the OSS bucket named in OSSConfig and downloads objects from it,
 * optionally shrinking images with Luban before an upload. Every transfer begins with
 * requestToken, which runs the caller's request through NetUtils to obtain temporary STS
 * credentials. A new OSSClient is then built at OSSConfig.END_POINT with those credentials, and
 * the asynchronous put or get is started. Results return through OSSStatusCallBack: progress as a
 * percentage string, success with the object key for uploads or the local path for downloads, and
 * error with a message or null. The requester's tag serves as the Android Context, and no token or
 * client is kept between calls.
 */
package com.weltedor.tools.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.FileUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.IoUtils;
import com.weltedor.tools.util.log.LogUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.net.request.IRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Objects;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * @description: OSS 工具类
 */
public class OSSUtils {
    /**
     * Log tag shared by every message this class writes through LogUtils.
     */
    private static final String TAG = "OSSClient";

    /**
     * 上传图片文件，上传前会对图片进行压缩
     *
     * @param requester      由哪个Activity、Fragment、... 发起的请求
     * @param objectPath     上传至OSS的文件地址
     * @param uploadFilePath 要上传的文件地址
     * @param osscallBack    对上传状态监听
     */
    public static void uploadImageFile(IRequest requester, final String objectPath, final String uploadFilePath, final OSSStatusCallBack osscallBack) {
        // Compressed copies are written to a "LuBanCompress" folder inside the requester's cache
        // directory. The folder is created here if it is missing, before Luban is told to write
        // into it.
        File targetDir = new File(requester.getTag().getCacheDir() + File.separator + "LuBanCompress");
        targetDir.mkdirs();
        Luban.with(requester.getTag())
                .load(uploadFilePath)                     //传入要压缩的图片
                .ignoreBy(100)                  // 小于100k 不压缩
                .setTargetDir(targetDir.getAbsolutePath()) // 设置压缩后文件存储位置
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        LogUtils.getInstance().showInfoLogSpecifiedTag(TAG, "★图片开始压缩");
                    }

                    @Override
                    public void onSuccess(File file) {
                        String targetFilePath = file.getAbsolutePath();
                        LogUtils.getInstance().showInfoLogSpecifiedTag(TAG,
                                "★图片压缩成功 ↓↓\n" +
                                        "原图路径：" + uploadFilePath + "\n" +
                                        "转换后路径：" + targetFilePath);
                        // Uploads the compressed copy rather than the original. This call passes
                        // no file types, so the type check in uploadFile is skipped for it.
                        uploadFile(requester, objectPath, targetFilePath, osscallBack);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.getInstance().showErrorLogSpecifiedTag(TAG, "★图片压缩失败  " + e.getMessage());
                        e.printStackTrace();
                        // When compression fails, the original file is uploaded instead. A
                        // compression error therefore reaches osscallBack only if that upload also
                        // fails.
                        uploadFile(requester, objectPath, uploadFilePath, osscallBack);
                    }
                }).launch();
    }

    /**
     * 将文件上传到OSS文件服务器
     *
     * @param isCompress 是否先压缩图片再上传（图片文件传 true）
     */
    public static void uploadFile(IRequest requester, final String objectPath, final String uploadFilePath, boolean isCompress, final OSSStatusCallBack osscallBack, String... noSupportFileType) {
        // When isCompress is true, noSupportFileType is not passed on, so images sent through
        // compression never go through the type check.
        if (isCompress) {
            uploadImageFile(requester, objectPath, uploadFilePath, osscallBack);
        } else {
            uploadFile(requester, objectPath, uploadFilePath, osscallBack, noSupportFileType);
        }
    }

    /**
     * 将文件上传到OSS文件服务器
     *
     * @param requester      由哪个Activity、Fragment、... 发起的请求
     * @param objectPath     上传至OSS的文件地址
     * @param uploadFilePath 要上传的文件地址
     * @param OSSCallBack    对上传状态监听
     * @param noSupportFileType 不支持的文件类型，如果选择的文件类型在其中，则回调上传失败。
     */
    public static void uploadFile(IRequest requester, final String objectPath, final String uploadFilePath, final OSSStatusCallBack OSSCallBack, String... noSupportFileType) {

        // If any types are given, the upload goes ahead only when FileUtils.getFileExtension
        // returns a string equal to one of them. Otherwise error receives a "file type not
        // supported" message and no token is requested. For example, if the extension comes back
        // as "pdf" and the list holds only "jpg" and "png", the callback gets that error. A null
        // or empty list skips the check.
        if (noSupportFileType != null && noSupportFileType.length > 0) {
            String type = FileUtils.getFileExtension(uploadFilePath);
            boolean isSupport = false;
            for (int i = 0; i < noSupportFileType.length; i++) {
                if (noSupportFileType[i].equals(type)) {
                    isSupport = true;
                    break;
                }
            }
            if (!isSupport) {
                if (Objects.nonNull(OSSCallBack)) {
                    OSSCallBack.error("不支持的文件类型，请重新选择文件");
                }
                return;
            }
        }

        // ObjectPath去除开头的"/"
        final String uriPath = objectPath.startsWith("/") ? objectPath.substring(1) : objectPath;
        // The token is requested first. The client and the PutObjectRequest are built only inside
        // success, so a failed or incomplete token response ends in error(msg) without contacting
        // OSS.
        requestToken(requester, new GetTokenCallBack() {
            @Override
            public void success(String accessKeyId, String secretKeyId, String securityToken) {
                // 上传客户端配置信息
                OSSClient client = createOssClient(requester.getTag(), accessKeyId, secretKeyId, securityToken);
                // Uses uriPath, the key with any leading slash removed, so "/test/car/x.jpg"
                // becomes "test/car/x.jpg". objectPath keeps its original form and appears only in
                // the log text.
                PutObjectRequest put = new PutObjectRequest(OSSConfig.BUCKET_NAME, uriPath, uploadFilePath);

                // 添加上传文件进度监听
                put.setProgressCallback((request, currentSize, totalSize) -> {
                    // Computes the percentage as a double: 512 of 2048 bytes gives 25.0.
                    // DataUtils.format2Decimals formats that value, and a "%" is appended before
                    // it goes to the log and the callback.
                    String format2Decimals = DataUtils.format2Decimals(String.valueOf((1.0 * currentSize / totalSize) * 100));
                    LogUtils.getInstance().showInfoLogSpecifiedTag(TAG, "★文件正在上传 进度 " + format2Decimals + "%");
                    if (Objects.nonNull(OSSCallBack)) {
                        OSSCallBack.progress(currentSize, totalSize, format2Decimals + "%");
                    }
                });

                // 收集文件上传路径信息
                LogUtils.getInstance().showWarnLogSpecifiedTag(TAG, "★文件开始上传 ↓↓\n原始路径：" + uploadFilePath + "\nOSS路径：" + OSSUrlConfig.PREFIX_URL + objectPath);

                // 发起文件上传
                client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    // 文件上传成功
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        LogUtils.getInstance().showWarnLogSpecifiedTag(TAG, "★文件上传完成");
                        if (Objects.nonNull(OSSCallBack)) {
                            // 回调的是 objectKey，完整地址需拼接 OSSUrlConfig.PREFIX_URL
                            OSSCallBack.success(request.getObjectKey());
                        }
                    }

                    // 出现异常；
                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // Either exception may be null. Each branch logs both paths and writes
                        // "null" in place of a missing exception.
                        StringBuilder stringBuilder = new StringBuilder();

                        // CLient Exception，客户端异常，包括网络超时，URL格式错误等等问题
                        if (Objects.nonNull(clientException)) {
                            stringBuilder.append("★文件上传失败 ↓↓\n");
                            stringBuilder.append("原始路径：");
                            stringBuilder.append(uploadFilePath);
                            stringBuilder.append("\nOSS路径：");
                            stringBuilder.append(objectPath);
                            stringBuilder.append("\n错误信息：");
                            stringBuilder.append("\nClientException：");
                            stringBuilder.append(clientException.getMessage());
                        } else {
                            stringBuilder.append("★文件上传失败 ↓↓\n");
                            stringBuilder.append("原始路径：");
                            stringBuilder.append(uploadFilePath);
                            stringBuilder.append("\nOSS路径：");
                            stringBuilder.append(objectPath);
                            stringBuilder.append("\n错误信息：");
                            stringBuilder.append("\nClientException：");
                            stringBuilder.append("null");
                        }

                        // Service Exception，服务器端异常，从返回的异常信息获取错误信息；
                        if (Objects.nonNull(serviceException)) {
                            stringBuilder.append("\nServiceException：");
                            stringBuilder.append(serviceException.toString());
                        } else {
                            stringBuilder.append("\nServiceException：");
                            stringBuilder.append("null");
                        }
                        LogUtils.getInstance().showErrorLogSpecifiedTag(TAG, stringBuilder.toString());
                        // error receives null here, so the detailed failure text goes only to the
                        // log. The type-check and token failures, by contrast, pass a message.
                        if (Objects.nonNull(OSSCallBack)) {
                            OSSCallBack.error(null);
                        }
                    }
                });
            }

            @Override
            public void failure(String msg) {
                // Token failures hand requestToken's message through unchanged, whether it came
                // from the network layer or from the empty-credential check.
                if (Objects.nonNull(OSSCallBack)) {
                    OSSCallBack.error(msg);
                }
            }
        });
    }

    /**
     * 从OSS文件服务器下载文件到本地
     *
     * @param requester        由哪个Activity、Fragment、... 发起的请求
     * @param objectPath       OSS文件服务器地址
     * @param downloadFilePath 要保存到的地址
     * @param OSSCallBack      状态监听
     */
    public static void downloadFile(IRequest requester, final String objectPath, final String downloadFilePath, final OSSStatusCallBack OSSCallBack) {
        // ObjectPath去除开头的"/"
        final String uriPath = objectPath.startsWith("/") ? objectPath.substring(1) : objectPath;
        // Follows the same token-first order as the upload: nothing is fetched until requestToken
        // has delivered all three credential values.
        requestToken(requester, new GetTokenCallBack() {
            @Override
            public void success(String accessKeyId, String secretKeyId, String securityToken) {
                // 下载客户端配置信息
                OSSClient client = createOssClient(requester.getTag(), accessKeyId, secretKeyId, securityToken);
                // The key is stripped of a leading slash in the same way as for uploads, so
                // "/a/b.jpg" and "a/b.jpg" fetch the same object.
                GetObjectRequest get = new GetObjectRequest(OSSConfig.BUCKET_NAME, uriPath);

                // 添加下载文件进度监听
                get.setProgressListener((request, currentSize, totalSize) -> {
                    String format2Decimals = DataUtils.format2Decimals(String.valueOf((1.0 * currentSize / totalSize) * 100));
                    LogUtils.getInstance().showInfoLogSpecifiedTag(TAG, "★文件正在下载 进度 " + format2Decimals + "%");
                    if (Objects.nonNull(OSSCallBack)) {
                        OSSCallBack.progress(currentSize, totalSize, format2Decimals + "%");
                    }
                });

                // 收集文件下载路径信息
                LogUtils.getInstance().showWarnLogSpecifiedTag(TAG, "★文件开始下载 ↓↓\n目标路径：" + downloadFilePath + "\nOSS路径：" + OSSUrlConfig.PREFIX_URL + objectPath);

                // 发起文件下载
                client.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                    @Override
                    public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                        FileOutputStream fos = null;
                        InputStream inputStream = null;
                        // Copies the object body into downloadFilePath in 2048-byte chunks.
                        // FileOutputStream creates the file or overwrites an existing one, and a
                        // missing parent folder makes it throw, which lands in the catch below.
                        try {
                            File file = new File(downloadFilePath);
                            fos = new FileOutputStream(file);
                            inputStream = result.getObjectContent();
                            byte[] buffer = new byte[2048];
                            int len;
                            while ((len = inputStream.read(buffer)) != -1) {
                                // 处理下载的数据，比如写入文件
                                fos.write(buffer, 0, len);
                            }
                            // success is reached only after the whole stream has been written and
                            // flushed. It passes the local path rather than the object key.
                            fos.flush();
                            LogUtils.getInstance().showWarnLogSpecifiedTag(TAG, "★文件下载完成");
                            if (Objects.nonNull(OSSCallBack)) {
                                OSSCallBack.success(downloadFilePath);
                            }
                        } catch (Exception e) {
                            // Any read or write failure ends in error(null), and nothing here
                            // removes a partly written file.
                            LogUtils.getInstance().showErrorLogSpecifiedTag(TAG, "★文件下载失败 ↓↓\n错误信息：" + e.getMessage());
                            if (Objects.nonNull(OSSCallBack)) {
                                OSSCallBack.error(null);
                            }
                            e.printStackTrace();
                        } finally {
                            // Runs after both success and failure. IoUtils.closeIo receives nulls
                            // when the failure happened before the streams were opened.
                            IoUtils.closeIo(fos, inputStream);
                        }

                    }

                    // 出现异常；
                    @Override
                    public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // The failure report is built the same way as for uploads, with the target
                        // path in place of the source path, and the callback again receives
                        // error(null).
                        StringBuilder stringBuilder = new StringBuilder();

                        // CLient Exception，客户端异常，包括网络超时，URL格式错误等等问题
                        if (Objects.nonNull(clientException)) {
                            stringBuilder.append("★文件下载失败 ↓↓\n");
                            stringBuilder.append("目标路径：");
                            stringBuilder.append(downloadFilePath);
                            stringBuilder.append("\nOSS路径：");
                            stringBuilder.append(objectPath);
                            stringBuilder.append("\n错误信息：");
                            stringBuilder.append("\nClientException：");
                            stringBuilder.append(clientException.getMessage());
                        } else {
                            stringBuilder.append("★文件下载失败 ↓↓\n");
                            stringBuilder.append("目标路径：");
                            stringBuilder.append(downloadFilePath);
                            stringBuilder.append("\nOSS路径：");
                            stringBuilder.append(objectPath);
                            stringBuilder.append("\n错误信息：");
                            stringBuilder.append("\nClientException：");
                            stringBuilder.append("null");
                        }

                        // Service Exception，服务器端异常，从返回的异常信息获取错误信息；
                        if (Objects.nonNull(serviceException)) {
                            stringBuilder.append("\nServiceException：");
                            stringBuilder.append(serviceException.toString());
                        } else {
                            stringBuilder.append("\nServiceException：");
                            stringBuilder.append("null");
                        }
                        LogUtils.getInstance().showErrorLogSpecifiedTag(TAG, stringBuilder.toString());
                        if (Objects.nonNull(OSSCallBack)) {
                            OSSCallBack.error(null);
                        }
                    }
                });
            }

            @Override
            public void failure(String msg) {
                if (Objects.nonNull(OSSCallBack)) {
                    OSSCallBack.error(msg);
                }
            }
        });
    }

    /**
     * 生成OSS客户端用于上传、下载
     */
    private static OSSClient createOssClient(Context context, String accessKeyId, String secretKeyId, String securityToken) {
        // Builds a fresh client for each transfer from the short-lived values that requestToken
        // returned, in the order key id, secret, token.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, secretKeyId, securityToken);
        // 配置类如果不设置，会有默认配置；
        return new OSSClient(context, OSSConfig.END_POINT, credentialProvider);
    }

    /**
     * 请求OSS临时凭证（鉴权）
     */
    private static void requestToken(IRequest requester, GetTokenCallBack callBack) {
        // Runs requester through NetUtils and treats the response text as the credential payload;
        // the result reaches callBack only through success or failure.
        NetUtils.getInstance().startRequest(requester, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String data) {
                // 解析数据
                OSSTokenDataBean ossTokenDataBean = GsonUtils.format(data, OSSTokenDataBean.class);
                OSSTokenDataBean.ResultBean result = ossTokenDataBean.getResult();

                String accessKeyId = result.getAccessKeyId();
                String secretKeyId = result.getAccessKeySecret();
                String securityToken = result.getSecurityToken();

                // All three values are required. If DataUtils.isNullString flags any one of them,
                // the caller gets failure with an authentication-failed message and success is
                // never called.
                if (DataUtils.isNullString(accessKeyId) || DataUtils.isNullString(secretKeyId) || DataUtils.isNullString(securityToken)) {
                    if (Objects.nonNull(callBack)) {
                        callBack.failure("鉴权失败，请稍后再试");
                    }
                    return;
                }
                if (Objects.nonNull(callBack)) {
                    callBack.success(accessKeyId, secretKeyId, securityToken);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Only the message is forwarded; errorCode is dropped, so callers of the transfer
                // methods cannot see it.
                if (Objects.nonNull(callBack)) {
                    callBack.failure(msg);
                }
            }
        });
    }

    /**
     * 请求OSS鉴权回调
     */
    private interface GetTokenCallBack {
        /**
         * Receives the key id, secret and security token in the same order that createOssClient
         * takes them.
         */
        void success(String accessKeyId, String secretKeyId, String securityToken);

        /**
         * Carries the message that each transfer method passes straight to
         * OSSStatusCallBack.error.
         */
        void failure(String msg);
    }
}
