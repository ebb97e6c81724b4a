package com.weltedor.driver_new_android.user.helper;

import com.weltedor.driver_new_android.authentication.bean.GetDriverByIdCardNumDataBean;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.bean.RegisterDriverFormDraft;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

/**
 * Handles the lookup result for an uploaded driver license:
 * - If the certificate belongs to an active registered driver: restores the previous upload and prompts the user.
 * - If the record is cancelled: prefills certificate fields from the server data.
 */
class RegisterDriverQualUploadListener implements OnCompatibleResponseListener {
    final RegisterDriverQualUploadController controller;
    /**
     * This is the form state captured before the new front image. It is used to roll back when the
     * certificate already belongs to another active driver.
     */
    final RegisterDriverFormDraft licenseFrontSnapshot;

    RegisterDriverQualUploadListener(RegisterDriverQualUploadController controller, RegisterDriverFormDraft licenseFrontSnapshot) {
        this.controller = controller;
        this.licenseFrontSnapshot = licenseFrontSnapshot;
    }

    @Override
    public void onSuccess(String json) {
        // 回调线程与 UI 线程各检查一次宿主与会话是否仍有效
        if (controller.mHost.isFinishing() || !UserInfoData.hasValidUserId()) {
            return;
        }
        // The response is parsed on the callback thread before switching to the UI thread; only UI
        // changes run inside runOnUiThread.
        GetDriverByIdCardNumDataBean.DataBean dataBean =
                GsonUtils.format(json, GetDriverByIdCardNumDataBean.class).getData();
        controller.mHost.runOnUiThread(() -> {
            if (controller.mHost.isFinishing() || !UserInfoData.hasValidUserId()) {
                return;
            }
            // The check for an active registered driver takes precedence. Prefill happens only
            // when the cancellation flag is 1; any other result leaves the form unchanged.
            if (controller.isActiveRegisteredDriverRecord(dataBean)) {
                controller.restoreLicenseFrontUpload(licenseFrontSnapshot);
                ToastUtils.show(Mode.WARN,
                        "当前证件信息已被他人注册，请更换您的证件重新上传");
            } else if (dataBean.getIsCancellation() == 1) {
                controller.applyCertificatePrefillFromServer(dataBean);
            }
        });
    }

    @Override
    public void onFailure(int code, String message) {

    }
}
