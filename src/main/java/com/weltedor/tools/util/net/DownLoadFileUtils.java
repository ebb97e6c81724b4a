/*
 * Downloads a URL into a file under a target directory and reports progress, success and errors
 * through one listener. start hands the transfer to OkGo's FileCallback on a client with a
 * 30-second timeout. startWithResume issues a plain OkHttp GET, uses a Range header to ask only
 * for the bytes after those already on disk, and writes the body itself through a
 * RandomAccessFile. The resume path relies on resolveTotalSize to turn response headers into a
 * full-file size for progress, and on resolveNetworkErrorMessage to map exceptions to user
 * messages. Both paths validate their arguments and create the directory before any request is
 * sent.
 */
package com.weltedor.tools.util.net;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.FileUtils;
import com.weltedor.tools.util.log.LogUtils;
import com.weltedor.tools.util.net.listener.OnFileDownloadStatusListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.NumberFormat;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

/**
 * 文件下载工具类
 */
public class DownLoadFileUtils {

    /**
     * Timeout in milliseconds for the OkGo path; the resume path reuses it only as its connect
     * timeout.
     */
    private static final long DOWNLOAD_TIME_OUT = 30000L;
    /**
     * Five minutes (300000 ms), passed to createOkHttpClient for the resume path so long transfers
     * are not cut off by the shorter limit; the connect phase is then set back to
     * DOWNLOAD_TIME_OUT.
     */
    private static final long RESUME_DOWNLOAD_TIME_OUT = 5 * 60 * 1000L;

    /**
     * 开始下载
     *
     * @param url                      下载文件的URL路径
     * @param downloadFileName         下载文件的文件名
     * @param downLoadFileTargetDir    下载文件需要保存的文件夹路径
     * @param onFileDownloadStatusListener 文件下载状态监听器
     */
    public static void start(String url, String downloadFileName, String downLoadFileTargetDir, OnFileDownloadStatusListener onFileDownloadStatusListener) {
        // 必要参数不合法时直接返回
        if (DataUtils.isNullString(url) || DataUtils.isNullString(downloadFileName) || DataUtils.isNullString(downLoadFileTargetDir) || onFileDownloadStatusListener == null) {
            // A missing listener also ends here silently, since there would be nowhere to report
            // the failure.
            return;
        }
        // 准备工作
        if (!FileUtils.createOrExistsDir(downLoadFileTargetDir)) {
            // A directory that cannot be created is reported before any network call is made.
            LogUtils.getInstance().showErrorLogSpecifiedTag("NetworkResponse", "★文件下载失败 ↓↓\n错误信息：文件保存路径不合法");
            onFileDownloadStatusListener.error("程序内部错误，请联系平台客服 400-0000000转0 处理解决");
            return;
        }
        // 拼装下载文件的目标完整路径
        String downloadFilePath = downLoadFileTargetDir + File.separator + downloadFileName;
        // 准备网络请求
        OkHttpClient okHttpClient = NetUtils.getInstance().createOkHttpClient(DOWNLOAD_TIME_OUT);
        // OkGo builds the GET; the client call below swaps in the timeout-configured OkHttp client
        // for this one request.
        GetRequest<File> fileGetRequest = OkGo.get(url);
        // 开始进行网络请求
        fileGetRequest.client(okHttpClient).execute(new FileCallback(downLoadFileTargetDir, downloadFileName) {
            // Only logs; the listener gets no start callback.
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                LogUtils.getInstance().showWarnLogSpecifiedTag("NetworkResponse", "★文件开始下载 ↓↓\n目标路径：" + downloadFilePath + "\n原始路径：" + url);
            }

            // The path passed on is the one assembled above from directory and file name, which
            // matches where FileCallback was told to write.
            @Override
            public void onSuccess(Response<File> response) {
                // 成功
                LogUtils.getInstance().showWarnLogSpecifiedTag("NetworkResponse", "★文件下载完成");
                //noinspection ConstantConditions
                onFileDownloadStatusListener.success(downloadFilePath);
            }

            @Override
            public void onError(Response<File> response) {
                // 处理返回信息
                Throwable throwable = response.getException();
                // Default message for failures that are not one of the four network exception
                // types checked below.
                String message = "系统服务异常，请稍后再试";
                // Each check may overwrite the message, but all four set the same network text, so
                // their order does not matter.
                if (throwable instanceof ConnectException)
                    message = "网络服务异常，请检查网络";
                if (throwable instanceof SocketException)
                    message = "网络服务异常，请检查网络";
                if (throwable instanceof SSLException)
                    message = "网络服务异常，请检查网络";
                if (throwable instanceof UnknownHostException)
                    message = "网络服务异常，请检查网络";
                LogUtils.getInstance().showErrorLogSpecifiedTag("NetworkResponse", "★文件下载失败 ↓↓\n错误信息：\n" + throwable.toString());
                // 回调错误信息
                onFileDownloadStatusListener.error(message);
            }

            @Override
            public void downloadProgress(Progress progress) {
                // 获取百分比
                NumberFormat numberFormat = NumberFormat.getPercentInstance();
                // Two fraction digits make a fraction of 0.5 format as 50.00% instead of 50%.
                numberFormat.setMinimumFractionDigits(2);
                String progressResult = numberFormat.format(progress.fraction);
                LogUtils.getInstance().showInfoLogSpecifiedTag("NetworkResponse", "★文件正在下载 进度 " + progressResult);
                // 回调当前下载进度
                onFileDownloadStatusListener.progress(progress.currentSize, progress.totalSize, progressResult);
            }
        });
    }

    /**
     * 开始下载（支持断点续传）。
     *
     * <p>要点：仅通过普通 GET + Range 头完成断点续传；响应读取与落盘内联实现；
     * 在 206 时 append；在 200 且本地已有文件的情况下将清空重写（改为完整下载）。</p>
     *
     * @param url                         下载文件的 URL 路径
     * @param downloadFileName            下载文件的文件名
     * @param downLoadFileTargetDir       下载文件需要保存的文件夹路径
     * @param onFileDownloadStatusListener 文件下载状态监听器
     */
    public static void startWithResume(String url, String downloadFileName, String downLoadFileTargetDir, OnFileDownloadStatusListener onFileDownloadStatusListener) {
        // Same argument checks as start; a null listener ends the call without any report.
        if (DataUtils.isNullString(url) || DataUtils.isNullString(downloadFileName) || DataUtils.isNullString(downLoadFileTargetDir) || onFileDownloadStatusListener == null) {
            return;
        }
        if (!FileUtils.createOrExistsDir(downLoadFileTargetDir)) {
            LogUtils.getInstance().showErrorLogSpecifiedTag("NetworkResponse", "★文件断点下载失败 ↓↓\n错误信息：文件保存路径不合法");
            onFileDownloadStatusListener.error("程序内部错误，请联系平台客服 400-0000000转0 处理解决");
            return;
        }

        String downloadFilePath = downLoadFileTargetDir + File.separator + downloadFileName;
        File targetFile = new File(downloadFilePath);
        // The current file length is the resume offset, captured once at request time; a missing
        // file gives 0, which means a full download without a Range header.
        final long existingLength = targetFile.exists() ? targetFile.length() : 0L;

        // 构建普通 GET 请求并按需添加 Range 头
        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder().url(url).get();
        if (existingLength > 0L) {
            // For a 1000-byte partial file this sends bytes=1000-, asking for everything from
            // offset 1000 to the end.
            requestBuilder.header("Range", "bytes=" + existingLength + "-");
        }

        LogUtils.getInstance().showWarnLogSpecifiedTag("NetworkResponse", "★文件开始断点下载 ↓↓\n目标路径：" + downloadFilePath + "\n已下载：" + existingLength + "\n原始路径：" + url);

        // 使用更长超时的 OkHttp 客户端，并开启连接失败重试
        OkHttpClient okHttpClient = NetUtils.getInstance().createOkHttpClient(RESUME_DOWNLOAD_TIME_OUT);
        // The derived client keeps the base client's settings but retries on connection failure
        // and caps connecting at 30 seconds, leaving the five-minute limit for the rest of the
        // transfer.
        OkHttpClient resumeClient = okHttpClient.newBuilder()
                .retryOnConnectionFailure(true)
                .connectTimeout(DOWNLOAD_TIME_OUT, TimeUnit.MILLISECONDS)
                .build();

        // enqueue is asynchronous, so every listener call below runs on OkHttp's callback thread
        // and not on the caller's thread.
        resumeClient.newCall(requestBuilder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.getInstance().showErrorLogSpecifiedTag("NetworkResponse", "★文件断点下载失败 ↓↓\n错误信息：\n" + e.toString());
                onFileDownloadStatusListener.error(resolveNetworkErrorMessage(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                RandomAccessFile randomAccessFile = null;
                InputStream inputStream = null;
                try {
                    int code = response.code();
                    // 特殊处理：服务端返回 416（Range 越界）
                    if (code == 416) {
                        // 本地已有文件时视为已下载完整
                        if (existingLength > 0 && targetFile.exists()) {
                            // 416 means the requested offset is not satisfiable; with a non-empty
                            // local file this counts as a finished download, and the file's size
                            // is not compared with the server's.
                            LogUtils.getInstance().showWarnLogSpecifiedTag("NetworkResponse", "★文件断点下载完成（416，本地已齐全）");
                            onFileDownloadStatusListener.success(downloadFilePath);
                            return;
                        }
                        // 本地为0或文件不存在则按失败处理
                        throw new IOException("unexpected http code " + code);
                    }

                    // 200 也可接受：按“重新下载”处理
                    if (!response.isSuccessful() && code != 206) {
                        // Non-2xx codes become an IOException so they reach the catch below and
                        // the shared error path.
                        throw new IOException("unexpected http code " + code);
                    }

                    // Bytes are appended only when the server answered 206 and a Range was
                    // actually sent; anything else writes the file from offset 0.
                    boolean isResume = (code == 206) && existingLength > 0;
                    // A 200 despite the Range header means the whole file is coming, so the local
                    // bytes must be discarded rather than appended to.
                    if (code == 200 && existingLength > 0) {
                        // 服务端不支持断点续传，放弃断点，执行全量下载（清空本地文件）
                        LogUtils.getInstance().showWarnLogSpecifiedTag("NetworkResponse", "★服务端未返回206，将重新完整下载");
                        isResume = false;
                    }

                    ResponseBody responseBody = response.body();
                    if (responseBody == null) {
                        throw new IOException("empty response body");
                    }

                    long contentLength = responseBody.contentLength();
                    long totalSize = resolveTotalSize(response, isResume, existingLength, contentLength);
                    // Progress counts from the existing length when appending, so percentages
                    // describe the whole file: with 1000 bytes local and a 4000-byte total, after
                    // a 1000-byte read downloaded is 2000 and progress is 50.00%.
                    long downloaded = isResume ? existingLength : 0L;

                    // 准备随机访问文件
                    randomAccessFile = new RandomAccessFile(targetFile, "rw");
                    if (isResume) {
                        randomAccessFile.seek(existingLength);
                    } else {
                        // 全量下载：清空文件
                        randomAccessFile.setLength(0L);
                    }

                    // 读取并落盘
                    inputStream = responseBody.byteStream();
                    // 8 KB chunks; each chunk written causes one log line and one progress
                    // callback.
                    byte[] buffer = new byte[8 * 1024];
                    int len;

                    NumberFormat numberFormat = NumberFormat.getPercentInstance();
                    numberFormat.setMinimumFractionDigits(2);

                    // The loop ends at end of stream; a dropped connection throws into the catch
                    // and leaves the bytes already written on disk for the next resume.
                    while ((len = inputStream.read(buffer)) != -1) {
                        randomAccessFile.write(buffer, 0, len);
                        downloaded += len;
                        String progressResult;
                        if (totalSize > 0) {
                            progressResult = numberFormat.format((double) downloaded / (double) totalSize);
                        } else {
                            // An unknown total (-1) reports 0% while still passing the byte count
                            // and the -1 total.
                            progressResult = "0%";
                        }
                        LogUtils.getInstance().showInfoLogSpecifiedTag("NetworkResponse", "★文件正在断点下载 进度 " + progressResult);
                        onFileDownloadStatusListener.progress(downloaded, totalSize, progressResult);
                    }

                    LogUtils.getInstance().showWarnLogSpecifiedTag("NetworkResponse", "★文件断点下载完成");
                    onFileDownloadStatusListener.success(downloadFilePath);
                } catch (Exception e) {
                    LogUtils.getInstance().showErrorLogSpecifiedTag("NetworkResponse", "★文件断点下载失败 ↓↓\n错误信息：\n" + e.toString());
                    // Status-code IOExceptions and file errors are not among the four network
                    // types, so they get the generic message.
                    onFileDownloadStatusListener.error(resolveNetworkErrorMessage(e));
                } finally {
                    try {
                        if (inputStream != null) inputStream.close();
                    } catch (Exception ignore) {}
                    try {
                        if (randomAccessFile != null) randomAccessFile.close();
                    } catch (Exception ignore) {}
                    // finally also runs after the 416 early return, so the streams and the
                    // response are closed on every path; closing the response frees its
                    // connection.
                    response.close();
                }
            }
        });
    }

    /**
     * 根据响应头/已下载大小推断文件总大小
     */
    private static long resolveTotalSize(okhttp3.Response response, boolean isResume, long existingLength, long contentLength) {
        // 优先解析 Content-Range: bytes start-end/total
        String contentRange = response.header("Content-Range");
        // A Content-Range such as bytes 1000-3999/4000 yields 4000, the full file size, which
        // holds for both resumed and full responses.
        if (!DataUtils.isNullString(contentRange)) {
            int slash = contentRange.lastIndexOf('/');
            // Something must follow the slash; a trailing slash, or a total such as * that does
            // not parse, falls back to the length below.
            if (slash >= 0 && slash < contentRange.length() - 1) {
                String totalStr = contentRange.substring(slash + 1).trim();
                try {
                    return Long.parseLong(totalStr);
                } catch (NumberFormatException ignore) {
                }
            }
        }
        // 回退处理：
        if (contentLength >= 0) {
            // Without Content-Range, the body length covers only the remaining part when resuming,
            // so the local length is added: 3000 remaining plus 1000 local gives 4000.
            return isResume ? contentLength + existingLength : contentLength;
        }
        // 无法得知时返回 -1（进度将无法计算百分比）
        return -1L;
    }

    /**
     * 解析网络错误信息
     */
    private static String resolveNetworkErrorMessage(Throwable throwable) {
        // Same mapping as start's onError: any of the four network exception types gives the
        // network message, and anything else keeps the generic one.
        String message = "系统服务异常，请稍后再试";
        if (throwable instanceof ConnectException)
            message = "网络服务异常，请检查网络";
        if (throwable instanceof SocketException)
            message = "网络服务异常，请检查网络";
        if (throwable instanceof SSLException)
            message = "网络服务异常，请检查网络";
        if (throwable instanceof UnknownHostException)
            message = "网络服务异常，请检查网络";
        return message;
    }

}
