/*
 * Maps a purpose code to a list of Android permissions and an explanation string. When any of them
 * is missing, it shows a non-cancelable dialog first and then requests them through PermissionX.
 * The outcome reaches the caller's RequestPermissionStatusCallBack: requestSuccess when everything
 * is already granted or all are granted by the request, requestFailure with the denied list and a
 * readable feature list otherwise, and notRequestPermissions when the user declines the dialog.
 * formatDeniedPermissions builds that feature list, which also fills PermissionX's rationale and
 * settings dialogs.
 */
package com.weltedor.tools.util.permission;

import static com.weltedor.tools.util.permission.PermissionType.RECORD_AUDIO;
import static com.weltedor.tools.util.permission.PermissionType.SAVE_QR_CODE;
import static com.weltedor.tools.util.permission.PermissionType.SCAN_CODE;
import static com.weltedor.tools.util.permission.PermissionType.UPLOAD_FILE;

import android.Manifest;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;
import com.weltedor.tools.R;
import com.weltedor.tools.dialog.CommonDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 权限工具类
 */
public class PermissionUtils {

    /**
     * 请求 相机和存储 权限
     *
     * @param context        当前的Activity
     * @param callBack       权限请求状态回调
     * @param value          请求的权限类型
     */
    public static void requestPermission(FragmentActivity context, @TypeCheck int value, RequestPermissionStatusCallBack callBack) {
        List<String> permissions = new ArrayList<>();
        int requestPermissionTips;
        // Each case fills the list and picks the tips string resource; SAVE_QR_CODE and every
        // other unmatched value share the default branch, so any unknown code asks for storage
        // read and write.
        switch (value) {
            case SCAN_CODE:
                permissions.add(Manifest.permission.CAMERA);
                requestPermissionTips = R.string.str_scan_code_request_permission_tips;
                break;
            case UPLOAD_FILE:
                permissions.add(Manifest.permission.CAMERA);
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                requestPermissionTips = R.string.str_upload_file_request_permission_tips;
                break;
            case RECORD_AUDIO:
                permissions.add(Manifest.permission.RECORD_AUDIO);
                requestPermissionTips = R.string.str_record_audio_request_permission_tips;
                break;
            case SAVE_QR_CODE:
            default:
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                requestPermissionTips = R.string.str_save_qr_code_request_permission_tips;
        }
        // The dialog appears only when at least one permission is missing; if all are granted, the
        // callback gets requestSuccess at once with no UI.
        if (isNeedRequestPermission(context, permissions)) {
            new CommonDialog.Builder(context)
                    .setTitle("权限设置提示")
                    .setContent(requestPermissionTips)
                    .setConfirmBtnText("前往授权")
                    .setCancelBtnText("暂不")
                    .setCancelable(false)
                    .setListener(new CommonDialog.OnListener() {
                        @Override
                        public void onConfirm() {
                            // PermissionX asks for the whole list; onExplainRequestReason handles
                            // denials that can still be asked again and shows a rationale naming
                            // the features, and onForwardToSettings handles permanent denials and
                            // offers the system settings page.
                            PermissionX.init(context)
                                    .permissions(permissions)
                                    .onExplainRequestReason((scope, deniedList) ->
                                            scope.showRequestReasonDialog(deniedList, context.getString(R.string.str_request_permission_refuse_tips, formatDeniedPermissions(deniedList)), "前往授权", "暂不"))
                                    .onForwardToSettings((scope, deniedList) ->
                                            scope.showForwardToSettingsDialog(deniedList, context.getString(R.string.str_request_permission_permanent_refusal_tips, formatDeniedPermissions(deniedList)), "前往设置", "暂不"))
                                    .request((allGranted, grantedList, deniedList) -> {
                                        // With a null callBack the result is simply dropped, here
                                        // and in the other two branches.
                                        if (callBack != null) {
                                            if (allGranted) {
                                                // 全部权限允许
                                                callBack.requestSuccess();
                                            } else {
                                                // Example: if CAMERA and WRITE_EXTERNAL_STORAGE are
                                                // denied, content is 相机和存储.
                                                callBack.requestFailure(deniedList, formatDeniedPermissions(deniedList));
                                            }
                                        }
                                    });
                        }

                        @Override
                        public void onCancel() {
                            if (callBack != null) {
                                callBack.notRequestPermissions();
                            }
                        }
                    })
                    .show();
        } else {
            if (callBack != null) {
                callBack.requestSuccess();
            }
        }
    }

    /**
     * 判断是否需要请求相关权限
     *
     * @return true-需要请求
     */
    public static boolean isNeedRequestPermission(Context context, List<String> permissionList) {
        // Returns true at the first permission PermissionX reports as not granted; an empty list
        // yields false.
        for (int i = 0; i < permissionList.size(); i++) {
            if (!PermissionX.isGranted(context, permissionList.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 格式化未授权的权限
     *
     * @param deniedPermissions 未授权权限
     * @return 返回授权后方可使用的功能
     */
    private static String formatDeniedPermissions(List<String> deniedPermissions) {
        // Collects feature names in denial order, separated by 、, and skips permissions other than
        // the four handled below; the last 、 is later turned into 和.
        StringBuilder denied = new StringBuilder();
        for (int i = 0; i < deniedPermissions.size(); i++) {
            String deniedPermission = deniedPermissions.get(i);
            if (Manifest.permission.CAMERA.equals(deniedPermission)) {
                if (denied.length() > 0) {
                    denied.append("、");
                }
                denied.append("相机");
            }
            // Read and write storage map to one 存储 entry; the contains check stops it from
            // appearing twice when both are denied.
            if ((Manifest.permission.READ_EXTERNAL_STORAGE.equals(deniedPermission) ||
                    Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(deniedPermission)) &&
                    !denied.toString().contains("存储")) {
                if (denied.length() > 0) {
                    denied.append("、");
                }
                denied.append("存储");
            }
            if (Manifest.permission.RECORD_AUDIO.equals(deniedPermission)) {
                if (denied.length() > 0) {
                    denied.append("、");
                }
                denied.append("麦克风");
            }
        }
        String deniedStr = denied.toString().trim();
        int index = deniedStr.lastIndexOf("、");
        // Example: denying camera, both storage permissions and audio builds 相机、存储、麦克风, and the
        // last 、 is at index 5, so the result is 相机、存储和麦克风. A single name has no separator and is
        // returned as is, and an empty list gives an empty string.
        return index == -1 ? deniedStr : (deniedStr.substring(0, index) + "和" + deniedStr.substring(index + 1));
    }

    /**
     * Source-only marker annotation applied to the value parameter of requestPermission; it does
     * not survive compilation.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface TypeCheck {
    }
}
