// Stand-in for zhy okhttputils' FileCallBack (com.zhy.http.okhttp.callback.FileCallBack): saves the
// body as destFileDir/destFileName through the OkGo stand-in's FileCallback, reporting inProgress
// on the main thread.
package com.zhy.http.okhttp.callback;

import com.lzy.okgo.model.Progress;

import java.io.File;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws Exception {
        try {
            return new com.lzy.okgo.callback.FileCallback(destFileDir, destFileName) {
                @Override
                public void onSuccess(com.lzy.okgo.model.Response<File> ignored) {
                }

                @Override
                public void downloadProgress(Progress progress) {
                    // This stub reports progress only when the size is known, whereas okhttputils
                    // calls inProgress even when it is not.
                    if (progress.totalSize > 0) inProgress(progress.fraction, progress.totalSize, id);
                }
            }.convertResponse(response);
        } catch (Exception e) {
            throw e;
        } catch (Throwable e) {
            throw new Exception(e);
        }
    }
}
