/*
 * Checks a server for a newer app version and, when one is offered, shows an update dialog that
 * can download the package from object storage and hand the file back to the caller. checkUpdate
 * first builds the dialog with its button callbacks, then sends the version request. The response
 * stores the package location in mUrlName, which the dialog's download step reads later, so a
 * download needs a successful check before it. The dialog, that stored location and a main-thread
 * Handler are shared instance state, and each checkUpdate call replaces the dialog. init must run
 * before getInstance.
 */
package com.weltedor.tools.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.weltedor.tools.bean.UpdateAppInfoDataBean;
import com.weltedor.tools.dialog.LoadingDialog;
import com.weltedor.tools.dialog.UpdateTipDialog;
import com.weltedor.tools.oss.OSSStatusCallBack;
import com.weltedor.tools.oss.OSSUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.net.request.IRequest;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.io.File;

public class UpdateUtils {

    /**
     * The single process-wide instance; it stays null until init runs.
     */
    private static UpdateUtils mUpdateUtils = null;

    private UpdateUtils() {
    }

    /**
     * Double-checked creation under the class lock, so concurrent callers get one instance; later
     * calls do nothing.
     */
    public static void init() {
        if (mUpdateUtils == null) {
            synchronized (UpdateUtils.class) {
                if (mUpdateUtils == null) {
                    mUpdateUtils = new UpdateUtils();
                }
            }
        }
    }
    /**
     * Throws IllegalStateException when init has not run, instead of creating the instance lazily.
     */
    public static UpdateUtils getInstance() {
        if (mUpdateUtils == null) {
            throw new IllegalStateException("框架未初始化，请先进行初始化操作");
        }
        return mUpdateUtils;
    }

    private UpdateTipDialog mUpdateTipDialog;
    /**
     * Bound to the main looper so the download callbacks, which may arrive on another thread,
     * update the dialog on the UI thread.
     */
    private final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Overwritten by every check response, even an empty one, and read when the user taps update
     * now.
     */
    private String mUrlName;

    /**
     * myCertification only controls whether the "already latest" and failure toasts appear. The
     * dialog is created before the request so it already exists when the response shows it.
     */
    public void checkUpdate(IRequest request, LoadingDialog dialog, boolean myCertification, UpdateStatusCallBack callBack) {
        mUpdateTipDialog = new UpdateTipDialog(request.getTag(), new UpdateTipDialog.OperationCallback() {
            @Override
            public void updateNow(Context activity) {

                // Every download targets the same fixed apk name in the app's external cache
                // directory, so a new download replaces the previous one.
                String appPkgPath = FileUtils.getExternalCacheFile(activity).getAbsolutePath() + File.separator + "appPackage.apk";

                // With no callback nothing is downloaded, because the storage token request comes
                // from the callback.
                if (callBack != null) {
                    OSSUtils.downloadFile(callBack.getOssTokenRequest(), mUrlName, appPkgPath, new OSSStatusCallBack() {
                        @Override
                        public void progress(long objectDownSize, long objectAllSize, String cacheFile) {
                            HANDLER.post(() -> mUpdateTipDialog.updateProgress(objectDownSize,objectAllSize));
                        }

                        @Override
                        public void success(String cacheFile) {
                            HANDLER.post(() -> {
                                updateBtnStatus(true);
                                // The 500 ms delay keeps the success state visible before the
                                // dialog closes and the file is handed to the caller.
                                HANDLER.postDelayed(() -> {
                                    mUpdateTipDialog.dismiss();
                                    callBack.dismissUpdateTips(true,new File(cacheFile));
                                },500);
                            });
                        }

                        @Override
                        public void error(String errorMessage) {
                            // An empty error message falls back to a generic unstable-network
                            // message.
                            if (DataUtils.isNullString(errorMessage)) {
                                errorMessage = "检测到当前网络不稳定，请稍后重试";
                            }
                            String finalErrorMessage = errorMessage;
                            HANDLER.post(() -> {
                                updateBtnStatus(false);
                                ToastUtils.show(Mode.ERROR, finalErrorMessage);
                            });
                        }
                    });
                }

            }

            @Override
            public void laterOn(boolean isForceUpdate) {
                if (callBack != null) {
                    // Passes null as the file because nothing was downloaded.
                    callBack.dismissUpdateTips(isForceUpdate,null);
                }
            }
        });

        NetUtils.getInstance().startRequest(request, dialog, new OnCompatibleResponseListener() {

            @Override
            public void onSuccess(String response) {
                UpdateAppInfoDataBean updateAppInfoDataBean = GsonUtils.format(response, UpdateAppInfoDataBean.class);
                UpdateAppInfoDataBean.DataBean data = updateAppInfoDataBean.getData();
                String newVer = data.getNewVersion();
                mUrlName = data.getApkFileUrl();
                // An update is offered only when both the version and the package location are
                // non-empty. For example, a version with an empty location is treated as no
                // update.
                if (!DataUtils.isNullString(newVer)&&!DataUtils.isNullString(mUrlName)) {
                    // 服务端返回了新版本号和安装包地址时提示更新
                    boolean isForceUpdate = data.isForceUpdate();
                    if (callBack != null) {
                        callBack.canUpdate(true, isForceUpdate);
                    }
                    // The force flag from the response goes both to the caller and to the dialog.
                    showUpdateTipsDialog(newVer,data.getUpdateNotes(),isForceUpdate);
                }else {
                    if (callBack != null) {
                        callBack.canUpdate(false, false);
                    }
                    if (myCertification) {
                        ToastUtils.show(Mode.SUCCESS,"已经是最新版本");
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed check is reported to the caller as "cannot update, not forced".
                if (callBack != null) {
                    callBack.canUpdate(false, false);
                }
                if (myCertification) {
                    if (DataUtils.isNullString(msg)) {
                        msg = "检查更新失败，请稍后再试";
                    }
                    ToastUtils.show(Mode.ERROR,msg);
                }
            }
        });

    }

    /**
     * The first argument receives the new version string from the check response.
     */
    private void showUpdateTipsDialog(String versionUrl, String versionDesc, boolean force) {
        if (mUpdateTipDialog != null) {
            mUpdateTipDialog.showDialog(versionUrl,versionDesc,force);
        }
    }

    /**
     * Switches the dialog to its success or failure state. The download callbacks call it only
     * from the main-thread Handler.
     */
    private void updateBtnStatus(boolean isSuccess) {
        if (isSuccess) {
            mUpdateTipDialog.setSuccess();
        } else {
            mUpdateTipDialog.setFailure();
        }
    }

    /**
     * getOssTokenRequest supplies the request that authorises the download. canUpdate is optional
     * to implement. dismissUpdateTips receives the downloaded file on success, or null when the
     * user postpones.
     */
    public interface UpdateStatusCallBack {

        IRequest getOssTokenRequest();

        default void canUpdate(boolean canUpdate,boolean forceUpdate) {}

        void dismissUpdateTips(boolean forceUpdate,File path);
    }

}
