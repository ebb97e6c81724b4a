/*
 * Gate screen that makes sure the app holds its location, storage, camera and phone-state
 * permissions before it moves on to LoginActivity. onCreate builds the permission list and checks
 * it. If every permission is already granted, it opens login straight away and finishes. Otherwise
 * the button starts a PermissionX request. Denied permissions lead first to a reason dialog, and
 * permanent denials to a dialog pointing to system settings. Only a fully granted result continues
 * to login; any other result shows a toast and leaves the user on this screen.
 */
package com.weltedor.driver_new_android.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.user.activity.LoginActivity;
import com.weltedor.driver_new_android.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 开启权限
 */
public class QuanxianActivity extends BaseActivity {

    private Button btOpenQx;

    /**
     * The permissions asked for by the button. The same list is passed to PermissionX, so anything
     * added here is also requested.
     */
    private List<String> list = new ArrayList<>();

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_quanxian;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        btOpenQx = findViewById(R.id.bt_open_qx);

        // Five permissions are requested on every Android version.
        list.add(Manifest.permission.ACCESS_FINE_LOCATION);
        list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.add(Manifest.permission.CAMERA);
        list.add(Manifest.permission.READ_PHONE_STATE);

        // Background location is added only when both the device and the app's target SDK are
        // Android 10 (Q) or newer. If either is older, the else branch checks only the first five
        // permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && getApplicationContext().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
            list.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            // Every permission in the list must already be granted to skip this screen. If even
            // one is missing, the screen stays and waits for the button.
            if (PermissionX.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    && PermissionX.isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    && PermissionX.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && PermissionX.isGranted(this, Manifest.permission.CAMERA)
                    && PermissionX.isGranted(this, Manifest.permission.READ_PHONE_STATE)
                    && PermissionX.isGranted(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                // 已经获得权限
                Intent intent = new Intent(QuanxianActivity.this, LoginActivity.class);
                startActivity(intent);
                // Closes this screen, so pressing back on the login screen does not return here.
                finish();
            }
        } else {
            if (PermissionX.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    && PermissionX.isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    && PermissionX.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && PermissionX.isGranted(this, Manifest.permission.CAMERA)
                    && PermissionX.isGranted(this, Manifest.permission.READ_PHONE_STATE)) {
                // 已经获得权限
                Intent intent = new Intent(QuanxianActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        }

        //申请权限
        btOpenQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts a new request with the whole list; PermissionX shows the dialogs
                // for whichever permissions are still missing.
                PermissionX.init(QuanxianActivity.this)
                        .permissions(list)
                        .onExplainRequestReason(new ExplainReasonCallback() {
                            @Override
                            public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                                String message;
                                // Background location gets its own message, asking the user to
                                // choose "always allow", because the plain location grant does not
                                // cover it.
                                if (deniedList.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                                    message = "检测到“位置权限”被您禁止了，这是应用正常使用必须开启的权限，请选择“始终允许”";
                                } else {
                                    message = "检测到权限被您禁止了，这是应用正常使用必须开启的权限";
                                }
                                // Gives the user the chance to request the denied permissions
                                // again, with "开启" as the confirm button.
                                scope.showRequestReasonDialog(deniedList, message, "开启");
                            }
                        })
                        .onForwardToSettings(new ForwardToSettingsCallback() {
                            @Override
                            public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                                String message;
                                if (deniedList.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                                    message = "检测到“位置权限”被您禁止了，您需要跳转设置页面手动选择“始终允许”";
                                } else {
                                    message = "您需要跳转设置页面手动开启禁止的权限";
                                }
                                // Used for permissions that can no longer be requested in-app; the
                                // dialog sends the user to the app's settings page.
                                scope.showForwardToSettingsDialog(deniedList, message, "去开启");
                            }
                        })
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                                // allGranted is true only when nothing in the list was denied; a
                                // partial grant falls into the toast branch.
                                if (allGranted) {
                                    Intent intent = new Intent(QuanxianActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    ToastUtils.showShortToast(QuanxianActivity.this, "您拒绝了应用必须的权限");
                                }
                            }
                        });
            }
        });
    }
}
