/*
 * Runs a watermark camera with two overlaid pages: a shooting page over the live CameraView
 * showing user, address, date and time labels, and a preview page showing the taken picture with
 * those labels copied onto it. Permission checks start in initCreate, and camera and location
 * start from onResume or from the permission callback. Location results pass through
 * locationResult into an address lookup that fills the address label. Saving draws the preview
 * area plus the plate/remark overlay into one bitmap, then either writes it to the shared image
 * collection or returns a cache-file path, chosen by the isFromMine extra.
 */
package com.weltedor.driver_new_android.other.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraUtils;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.permissionx.guolindev.PermissionX;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.location.api.DecodeAddressApi;
import com.weltedor.driver_new_android.location.bean.DecodeAddressDataBean;
import com.weltedor.driver_new_android.mmkv.AppConfigData;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.activity.CarShowActivity;
import com.weltedor.location.LocationClient;
import com.weltedor.location.listener.OnLocationClientListener;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.dialog.CommonIncludeEditTextDialog;
import com.weltedor.tools.manager.ThreadPoolManager;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.FileUtils;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.IoUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.TimeUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 拍照水印页
 */
public class WatermarkCameraActivity extends BaseActivity implements OnLocationClientListener {

    /**
     * Views of the shooting page; its address, date and time labels are the source that
     * onPictureTaken copies onto the preview page at capture time.
     */
    private ConstraintLayout mClShootPage;
    private CameraView mCvCameraView;
    private DrawableTextView mTvUserInfoShootPage;
    private DrawableTextView mTvAddressInfoShootPage;
    private DrawableTextView mTvNowDateShootPage;
    private TextView mTvNowTimeShootPage;
    private DrawableTextView mTvFlashlightControl;
    private ShapeImageView mIvShotCut;

    /**
     * Views of the preview page; mClOutPictureArea is what generateBitmapFromView captures as the
     * base image, and mClPicInfo holds the plate and remark labels drawn on top of it.
     */
    private ConstraintLayout mClPreviewPage;
    private ConstraintLayout mClOutPictureArea;
    private ImageView mIvBasePicture;
    private DrawableTextView mTvUserInfoPreviewPage;
    private DrawableTextView mTvAddressInfoPreviewPage;
    private DrawableTextView mTvNowDatePreviewPage;
    private TextView mTvNowTimePreviewPage;
    private ShapeTextView mTvSavePhotograph;
    private ConstraintLayout mClPicInfo;
    private ShapeTextView mTvCarPlateNumber;
    private ShapeTextView mTvRemark;

    /**
     * Intent extra keys; KEY_OUT_PIC_PATH is public because callers read the saved file path from
     * the result intent under it.
     */
    private static final String KEY_IS_FROM_MINE = "isFromMine";
    private static final String KEY_CAR_PLATE_NUMBER = "carPlateNumber";
    public static final String KEY_OUT_PIC_PATH = "outPicPath";

    /**
     * 是否来自于我的页面
     */
    private boolean mIsFromMine;
    /**
     * Guards the clock loop in startUpdateTime; once false, the next posted tick neither updates
     * nor reposts, so the loop ends within one second.
     */
    private boolean mCanUpdateTime;

    /**
     * 判断权限的标记
     */
    private boolean mHasPermissions = false;
    /**
     * 判断位置权限的标记
     */
    private boolean mHasLocPermission = false;

    /**
     * 定位客户端
     */
    private LocationClient mLocationClient;

    /**
     * Hides the status bar and keeps a black navigation bar; the dismiss listeners of this class's
     * dialogs call getStatusBarConfig().init() to re-apply this config after each dialog.
     */
    @Override
    public ImmersionBar createStatusBarConfig() {
        return ImmersionBar.with(getActivity())
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .navigationBarColor(R.color.c_black)
                .autoNavigationBarDarkModeEnable(true, 0.3f)
                .fitsSystemWindows(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_watermark_camera;
    }

    /**
     * Opens the page in save-to-gallery mode with an empty plate and no result. Real-name and
     * driver-certification states must both equal 2; otherwise the matching notice dialog is shown
     * and the activity is not started.
     */
    public static void start(BaseActivity baseActivity) {
        // 这里需要判断是否进行过实名认证和驾驶证认证
        if (UserInfoData.getRealNameAuth() != 2) {
            // 显示实名认证失败弹出框
            HomeUtils.showCertificationNoticeDialog(baseActivity);
            return;
        }

        if (UserInfoData.getDriverCertificationAuth() != 2) {
            // 显示驾驶证认证失败弹出框
            HomeUtils.showDriverCertificationNoticeDialog(baseActivity);
            return;
        }

        Intent intent = new Intent(baseActivity, WatermarkCameraActivity.class);
        intent.putExtra(KEY_IS_FROM_MINE, true);
        intent.putExtra(KEY_CAR_PLATE_NUMBER, "");
        baseActivity.startActivity(intent);
    }

    /**
     * Opens the page in save-and-return mode with a preset plate; the callback gets the result
     * intent carrying KEY_OUT_PIC_PATH. It is gated by the same two certification checks as the
     * other start method.
     */
    public static void start(BaseActivity baseActivity, String carPlateNumber, OnActivityCallback callback) {
        // 这里需要判断是否进行过实名认证和驾驶证认证
        if (UserInfoData.getRealNameAuth() != 2) {
            // 显示实名认证失败弹出框
            HomeUtils.showCertificationNoticeDialog(baseActivity);
            return;
        }

        if (UserInfoData.getDriverCertificationAuth() != 2) {
            // 显示驾驶证认证失败弹出框
            HomeUtils.showDriverCertificationNoticeDialog(baseActivity);
            return;
        }

        Intent intent = new Intent(baseActivity, WatermarkCameraActivity.class);
        intent.putExtra(KEY_IS_FROM_MINE, false);
        intent.putExtra(KEY_CAR_PLATE_NUMBER, carPlateNumber);
        baseActivity.startActivityForResult(intent, callback);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // A missing extra defaults to true, so an intent without the flag behaves like the
        // save-to-gallery entry. This reads mTvSavePhotograph and other views that are only looked
        // up in initControl, so initView must already have run.
        mIsFromMine = getBoolean(KEY_IS_FROM_MINE, true);
        mTvSavePhotograph.setText(mIsFromMine ? "保存照片" : "保存并使用");

        // In return mode an empty plate is treated as a caller error: a debug toast is shown and
        // the page closes at once. The plate label is made non-clickable, so its click handler
        // that picks a plate cannot replace the preset value.
        if (!mIsFromMine) {
            String label = getString(KEY_CAR_PLATE_NUMBER);
            if (DataUtils.isNullString(label)) {
                ToastUtils.showDebug("错误：此模式下车牌号不可传空");
                finish();
                return;
            }

            // 不是从我的进来的就需要直接设置一个默认车牌号
            mTvCarPlateNumber.setText(label);
            mTvCarPlateNumber.setClickable(false);
        }

        // The same user text goes on both pages and is never updated later, unlike the address and
        // time labels.
        String userInfo = UserInfoData.getUserName(false) + "  " + UserInfoData.getUserPhone();

        mTvUserInfoShootPage.setText(userInfo);
        mTvUserInfoPreviewPage.setText(userInfo);

        // Seeds the date and time labels at once, so they are not blank during the first second
        // before startUpdateTime's first tick.
        Date date = TimeUtils.getCurTimeDate();

        mTvNowDateShootPage.setText(TimeUtils.date2String(date, TimeUtils.createSimpleDateFormat("yyyy年MM月dd日")));
        mTvNowTimeShootPage.setText(TimeUtils.date2String(date, TimeUtils.createSimpleDateFormat("HH:mm:ss")));
        mCanUpdateTime = true;
        // The clock chain is started exactly once here; a second call would run a second, parallel
        // chain. Permissions are checked only after the labels are filled.
        startUpdateTime();
        // 检测权限
        checkPermissions();
    }

    @Override
    protected void initView() {
        // Views must be looked up before the overlay offset and listener below use them. The
        // plate/remark overlay is then pushed down by the status-bar height plus 10dp; its layout
        // params are cast to FrameLayout's, so its parent must be a FrameLayout.
        initControl();

        // 设定图片水印
        ((FrameLayout.LayoutParams) mClPicInfo.getLayoutParams()).topMargin = WindowUtils.getStatusBarHeight(getContext()) + WindowUtils.dp2px(getContext(), 10f);

        // 相机监听事件
        mCvCameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                // The page switch and label copying run inside the toBitmap callback, so the
                // preview appears only once decoding finishes. Address, date and time are copied
                // as they stand at that moment, which freezes the watermark to capture time. Any
                // address containing the no-location prompt is reduced to the bare no-location
                // text, dropping the click hint.
                result.toBitmap((bitmap) -> {
                    mClShootPage.setVisibility(View.GONE);
                    mClPreviewPage.setVisibility(View.VISIBLE);
                    GlideUtils.glideShowImage(mIvBasePicture, bitmap);
                    // 设置地址位置信息
                    String locationInfo = mTvAddressInfoShootPage.getText().toString().trim();
                    if (locationInfo.contains("暂无位置信息")) {
                        mTvAddressInfoPreviewPage.setText("暂无位置信息");
                    } else {
                        mTvAddressInfoPreviewPage.setText(locationInfo);
                    }
                    // 设置当前时间
                    mTvNowDatePreviewPage.setText(mTvNowDateShootPage.getText().toString());
                    mTvNowTimePreviewPage.setText(mTvNowTimeShootPage.getText().toString());
                    // The preview uses transparent label backgrounds and hides empty plate or
                    // remark labels. generateBitmapFromView checks this visibility to decide
                    // whether to draw the overlay, and togglePage makes both labels visible again.
                    setPicInfoBg(false);
                    if (DataUtils.isNullString(mTvCarPlateNumber.getText())) {
                        mTvCarPlateNumber.setVisibility(View.GONE);
                    }

                    if (DataUtils.isNullString(mTvRemark.getText())) {
                        mTvRemark.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onCameraError(@NonNull CameraException exception) {
                // Reasons 1 and 2 close the page through a non-cancelable dialog. Reason 4 only
                // shows a retry toast and keeps the page open, and any other reason shows a
                // generic toast.
                int reason = exception.getReason();

                if (reason == 2 || reason == 1) {

                    // 显示相机被占用弹出框
                    new CommonDialog.Builder(getContext())
                            .setTitle("提示")
                            .setContent(R.string.str_camera_occupied_tips)
                            .setConfirmBtnText("知道了")
                            .setCancelable(false)
                            .setListener(() -> finish())
                            .show();
                } else if (reason == 4) {
                    ToastUtils.show(Mode.WARN, "拍照失败，请稍后再试");
                } else {
                    ToastUtils.show(Mode.WARN, "出现未知问题，请重新启动相机");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Nothing starts until the camera and both storage permissions are granted; before that,
        // the permission dialog's callback opens the camera itself. onPause closes the camera and
        // stops location, so this reopens both each time the page returns to the foreground.
        if (mHasPermissions) {
            // 开启相机
            openCamera();

            if (mHasLocPermission) {
                // 获取地理位置
                getLocationData(false);
            } else {
                // Without location permission, the address label becomes a tap target, and its
                // click in onClick retries location.
                mTvAddressInfoShootPage.setClickable(true);
                mTvAddressInfoShootPage.setText("暂无位置信息 (点击获取)");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The isOpened check skips closing when the camera was never opened, for example while
        // permissions are still missing.
        if (mCvCameraView.isOpened()) {
            mCvCameraView.close();
        }

        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clearing the flag makes the next clock tick stop instead of reposting; the camera and
        // location client are then shut down for good.
        mCanUpdateTime = false;

        if (mCvCameraView.isOpened()) {
            mCvCameraView.close();
        }

        mCvCameraView.clearCameraListeners();
        mCvCameraView.destroy();

        if (mLocationClient != null) {
            mLocationClient.release();
        }
    }

    @Override
    public void onBackPressed() {
        // Back on the preview asks before discarding the photo, while back on the shooting page
        // leaves normally; togglePage decides which.
        togglePage(true);
    }

    @Override
    public void showPermissionTips(LocationClient client) {
        // Called by the location client when it needs permission; only the two location
        // permissions are requested here, so camera state is untouched.
        showRequestPermissionsDialog(false, R.string.str_watermark_camera_use_location_request_permission_tips);
    }

    @Override
    public void locationResult(int code, double latType, double lngType) {
        // A code of 0 counts as success. Any other code goes straight to the tap-to-retry label
        // without an address lookup.
        getDecodeAddress(code == 0, latType, lngType);
    }

    private void initControl() {
        mClShootPage = findViewById(R.id.cl_shoot_page);
        mCvCameraView = findViewById(R.id.cv_camera_view);
        mTvUserInfoShootPage = findViewById(R.id.tv_user_info_shoot_page);
        mTvAddressInfoShootPage = findViewById(R.id.tv_address_info_shoot_page);
        mTvNowDateShootPage = findViewById(R.id.tv_now_date_shoot_page);
        mTvNowTimeShootPage = findViewById(R.id.tv_now_time_shoot_page);
        mTvFlashlightControl = findViewById(R.id.tv_flashlight_control);
        mIvShotCut = findViewById(R.id.iv_shot_cut);
        mClPreviewPage = findViewById(R.id.cl_preview_page);
        mClOutPictureArea = findViewById(R.id.cl_out_picture_area);
        mIvBasePicture = findViewById(R.id.iv_base_picture);
        mTvUserInfoPreviewPage = findViewById(R.id.tv_user_info_preview_page);
        mTvAddressInfoPreviewPage = findViewById(R.id.tv_address_info_preview_page);
        mTvNowDatePreviewPage = findViewById(R.id.tv_now_date_preview_page);
        mTvNowTimePreviewPage = findViewById(R.id.tv_now_time_preview_page);
        mTvSavePhotograph = findViewById(R.id.tv_save_photograph);
        mClPicInfo = findViewById(R.id.cl_pic_info);
        mTvCarPlateNumber = findViewById(R.id.tv_car_plate_number);
        mTvRemark = findViewById(R.id.tv_remark);
        // 赋予点击监听
        setOnClickListener(R.id.tv_address_info_shoot_page, R.id.tv_flashlight_control, R.id.vi_shutter,
                R.id.iv_shot_cut, R.id.iv_exit_watermark_camera, R.id.tv_rephotograph,
                R.id.tv_save_photograph, R.id.tv_car_plate_number, R.id.tv_remark);

        // The address starts non-clickable so it can't be tapped during the first location fetch;
        // only the no-location paths make it clickable.
        mTvAddressInfoShootPage.setClickable(false);
    }

    /**
     * 检测全部权限
     */
    private void checkPermissions() {
        // Camera plus both storage permissions form the required set, and the two location
        // permissions form the optional one. The dialog appears if either set is incomplete, and
        // with isCheckAll true it asks for all five at once.
        boolean readStorageGranted = PermissionX.isGranted(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean writeStorageGranted = PermissionX.isGranted(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean cameraGranted = PermissionX.isGranted(getContext(), Manifest.permission.CAMERA);

        mHasPermissions = readStorageGranted && writeStorageGranted && cameraGranted;

        boolean locGranted = PermissionX.isGranted(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        boolean netLocGranted = PermissionX.isGranted(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);

        mHasLocPermission = locGranted && netLocGranted;

        if (!mHasPermissions || !mHasLocPermission) {
            // 请求权限
            showRequestPermissionsDialog(true, R.string.str_watermark_camera_open_request_permission_tips);
        }
    }

    /**
     * 显示请求权限弹出框
     *
     * @param isCheckAll   是否是检测全部权限（一般是第一次请求权限需要全部请求一次，然后每次单独使用每个权限的时候，根据这个参数进行请求，如果是全部请求就不需要进行判断，否则就只需要请求位置权限）
     * @param contentResId 弹出框提示内容的资源id
     */
    private void showRequestPermissionsDialog(boolean isCheckAll, int contentResId) {
        // isCheckAll adds camera and storage ahead of the two location permissions, which are in
        // the list in every case.
        List<String> permissionList = new ArrayList<>();

        if (isCheckAll) {
            permissionList.add(Manifest.permission.CAMERA);
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);

        // 显示前往请求权限弹出框
        new CommonDialog.Builder(getContext())
                .setTitle("权限设置提示")
                .setContent(contentResId)
                .setCancelBtnText("暂不")
                .setConfirmBtnText("前往授权")
                .setCancelable(false)
                .addOnDismissListener((dialog) -> {
                    // Re-applies the hidden status bar after the dialog closes.
                    getStatusBarConfig().init();
                })
                .setListener(new CommonDialog.OnListener() {
                    @Override
                    public void onConfirm() {
                        PermissionX.init(getCurrentActivity())
                                .permissions(permissionList)
                                .onExplainRequestReason((scope, deniedList) -> {
                                    scope.showRequestReasonDialog(deniedList, "权限获取失败，要使用当前功能，请同意授权", "前往授权", "暂不");
                                })
                                .onForwardToSettings((scope, deniedList) -> {
                                    scope.showForwardToSettingsDialog(deniedList, "应用已无法主动获取被拒绝的权限，您需要前往设置页面手动开启被禁止的权限", "前往设置", "暂不");
                                })
                                .request((allGranted, grantedList, deniedList) -> {
                                    // On full grant, the camera is opened only for a full request;
                                    // a location-only request leaves the camera as it is. Location
                                    // then starts in both cases.
                                    if (allGranted) {
                                        if (isCheckAll) {
                                            mHasPermissions = true;
                                            openCamera();
                                        }

                                        // 获取地理位置
                                        mHasLocPermission = true;
                                        getLocationData(false);
                                    } else {
                                        // Any denied camera or storage permission closes the page
                                        // at once and ends the loop; a denied location permission
                                        // only clears mHasLocPermission. Example: a denied list of
                                        // [ACCESS_COARSE_LOCATION] leaves the camera path alone,
                                        // sets the flag false, and the code below shows the
                                        // tap-to-retry label.
                                        for (int i = 0; i < deniedList.size(); i++) {
                                            String permission = deniedList.get(i);

                                            if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission) ||
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission) ||
                                                    Manifest.permission.CAMERA.equals(permission)) {
                                                // 如果这几个权限只要有一个被拒绝了则执行下述操作，这几个权限是展示预览必须的权限
                                                finish();
                                                return;
                                            }

                                            if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission) ||
                                                    (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission))) {
                                                // 如果是位置权限被拒绝了，则可以只更新一下位置权限的标记，但是不影响拍照页面的使用，因为可以不显示位置信息
                                                mHasLocPermission = false;
                                            }
                                        }

                                        // Reaching here on a full request means no required
                                        // permission was denied, so the camera opens even if
                                        // location was refused.
                                        if (isCheckAll) {
                                            mHasPermissions = true;
                                            openCamera();
                                        }

                                        if (mHasLocPermission) {
                                            // 获取地理位置
                                            getLocationData(false);
                                        } else {
                                            ToastUtils.show(Mode.WARN, "位置权限获取失败，暂无法获取当前位置");
                                            mTvAddressInfoShootPage.setClickable(true);
                                            mTvAddressInfoShootPage.setText("暂无位置信息 (点击获取)");
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onCancel() {
                        // Declining while the required set is still missing closes the page.
                        // Declining once the required permissions are held keeps the page and only
                        // shows the tap-to-retry address label.
                        if (!mHasPermissions) {
                            finish();
                        } else {
                            ToastUtils.show(Mode.WARN, "位置权限获取失败，暂无法获取当前位置");
                            mTvAddressInfoShootPage.setClickable(true);
                            mTvAddressInfoShootPage.setText("暂无位置信息 (点击获取)");
                        }
                    }
                })
                .show();
    }

    private void openCamera() {
        // A device with no camera gets a dialog whose button closes the page. If open throws, a
        // dialog offers confirm or a customer-service call, and both buttons finish the page.
        if (CameraUtils.hasCameras(getContext())) {
            // 当前设备有相机
            try {
                // 手机设备中可能是后置相机/前置相机
                mCvCameraView.open();
                // The switch button is shown only when both a back and a front camera exist.
                mIvShotCut.setVisibility(hasMoreCamera() ? View.VISIBLE : View.GONE);
                // 更新闪光灯状态
                updateFlashlightStatus(mCvCameraView.getFacing());

            } catch (Exception e) {
                e.printStackTrace();
                // 相机打开失败，显示弹框提示，并关闭当前页面
                new CommonDialog.Builder(getContext())
                        .setTitle("提示")
                        .setContent(R.string.str_open_camera_error_tips)
                        .setConfirmBtnText(R.string.str_confirm_text)
                        .setCancelBtnText(R.string.str_customer_service)
                        .setCancelable(false)
                        .setListener(new CommonDialog.OnListener() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }

                            @Override
                            public void onCancel() {
                                // 拨打客服
                                CallPhoneUtils.callCustomerServicePhone(getActivity());
                                finish();
                            }
                        })
                        .show();
            }

        } else {
            // 显示弹出框
            new CommonDialog.Builder(getContext())
                    .setTitle("提示")
                    .setContent(R.string.str_not_camera_tips)
                    .setConfirmBtnText("知道了")
                    .setCancelable(false)
                    .setListener(() -> {
                        finish();
                    })
                    .show();
        }
    }

    /**
     * True only if the device reports both facings, so one-camera devices never offer switching.
     */
    private boolean hasMoreCamera() {
        return CameraUtils.hasCameraFacing(getContext(), Facing.BACK) && CameraUtils.hasCameraFacing(getContext(), Facing.FRONT);
    }

    /**
     * 根据当前摄像头方向更新闪光灯按钮状态
     * <p>
     * 只有后置相机且当前设备拥有闪光灯时，才显示闪光灯按钮。
     *
     * @param facing 当前摄像头方向
     */
    private void updateFlashlightStatus(Facing facing) {
        // Passing the view's current flash to setFlashlightMode re-syncs the icon with the camera
        // after opening or switching to the back camera.
        if (facing == Facing.BACK && getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            // 后置相机且设备有闪光灯，显示闪光灯按钮
            mTvFlashlightControl.setVisibility(View.VISIBLE);
            // 设置闪光灯状态
            setFlashlightMode(mCvCameraView.getFlash());
        } else {
            // 前置相机或设备无闪光灯时，隐藏闪光灯按钮
            mTvFlashlightControl.setVisibility(View.GONE);
        }
    }

    /**
     * 设置闪光灯模式
     *
     * @param flashMode 闪光灯模式
     */
    private void setFlashlightMode(Flash flashMode) {
        Drawable drawable;
        // ON, TORCH and any other mode share the on icon. OFF and AUTO each have their own icon.
        switch (flashMode) {
            case OFF:
                drawable = OtherUtils.formatDrawable(getContext(), R.drawable.ic_flashlight_off_tag);
                break;

            case AUTO:
                drawable = OtherUtils.formatDrawable(getContext(), R.drawable.ic_flashlight_auto_tag);
                break;

            case ON:
            case TORCH:
            default:
                drawable = OtherUtils.formatDrawable(getContext(), R.drawable.ic_flashlight_on_tag);
                break;
        }

        // Bounds are set by hand because setCompoundDrawables draws with the bounds the drawable
        // already has, unlike the intrinsic-bounds variant. The icon sits above the text, and the
        // mode is then written to the camera, so this method sets both the UI and the real flash.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvFlashlightControl.setCompoundDrawables(null, drawable, null, null);
        //设置闪光灯属性
        mCvCameraView.setFlash(flashMode);
    }

    /**
     * 切换页面
     *
     * @param isShootPage 从预览页返回拍摄页前是否先弹窗询问
     */
    private void togglePage(boolean isShootPage) {
        // On the shooting page this leaves the activity. On the preview, true asks first and false
        // switches at once; both paths restore the translucent backgrounds and re-show the plate
        // and remark labels that onPictureTaken may have hidden.
        if (mClShootPage.getVisibility() == View.VISIBLE) {
            // 当前已处于拍摄页面
            super.onBackPressed();
            return;
        }

        if (isShootPage) {
            // 显示弹出框进行询问，询问用户是否需要再继续拍照
            new CommonDialog.Builder(getContext())
                    .setTitle("提示")
                    .setContent("退出预览将会丢弃这张照片，是否继续?")
                    .setCancelBtnText("否")
                    .setConfirmBtnText("是")
                    .addOnDismissListener((dialog) -> {
                        getStatusBarConfig().init();
                    })
                    .setCancelable(false)
                    .setListener(() -> {
                        mClPreviewPage.setVisibility(View.GONE);
                        mClShootPage.setVisibility(View.VISIBLE);
                        setPicInfoBg(true);

                        mTvCarPlateNumber.setVisibility(View.VISIBLE);
                        mTvRemark.setVisibility(View.VISIBLE);
                    })
                    .show();
        } else {
            mClPreviewPage.setVisibility(View.GONE);
            mClShootPage.setVisibility(View.VISIBLE);
            setPicInfoBg(true);
            mTvCarPlateNumber.setVisibility(View.VISIBLE);
            mTvRemark.setVisibility(View.VISIBLE);
        }
    }

    private void setPicInfoBg(boolean isShootPage) {
        // The shooting page puts translucent black behind the plate and remark; the preview uses
        // transparent, so the captured overlay shows only the text.
        mTvCarPlateNumber.getShapeDrawableBuilder().setSolidColor(OtherUtils.formatColorRes(getContext(), isShootPage ? R.color.c_black40 : R.color.c_transparent)).intoBackground();
        mTvRemark.getShapeDrawableBuilder().setSolidColor(OtherUtils.formatColorRes(getContext(), isShootPage ? R.color.c_black40 : R.color.c_transparent)).intoBackground();
    }

    /**
     * 获取地理位置信息
     *
     * @param isRefresh 是否刷新位置信息
     */
    private void getLocationData(boolean isRefresh) {
        // The client is created once on first use and then reused; isRefresh is true only for a
        // tap on the address label.
        if (mLocationClient == null) {
            mLocationClient = LocationClient.getInstance(getContext(), this);
        }

        mLocationClient.startLocation(isRefresh);
    }

    /**
     * 根据地理位置获取城市信息
     *
     * @param isSuccess 定位是否成功
     * @param latType   纬度
     * @param lngType   经度
     */
    private void getDecodeAddress(boolean isSuccess, double latType, double lngType) {
        if (isSuccess) {
            // On success the coordinates and formatted address are cached in app config, and the
            // label shows province, city, county and address joined without separators. A lookup
            // error or a failed location restores the tap-to-retry label.
            DecodeAddressApi.request(getContext(), latType, lngType, new DecodeAddressApi.NetCallBack() {
                @Override
                public void success(DecodeAddressDataBean.ResultBean bean, String address) {
                    // 更新当前位置信息缓存
                    AppConfigData.updateLocationData(latType, lngType, address);

                    DecodeAddressDataBean.ResultBean.AddressComponentBean addressComponent = bean.getAddressComponent();

                    mTvAddressInfoShootPage.setClickable(false);
                    mTvAddressInfoShootPage.setText(addressComponent.getProvince() + addressComponent.getCity() +
                            addressComponent.getCounty() + addressComponent.getAddress());
                }

                @Override
                public void error(String errorMsg) {
                    mTvAddressInfoShootPage.setClickable(true);
                    mTvAddressInfoShootPage.setText("暂无位置信息 (点击获取)");
                }
            });
        } else {
            mTvAddressInfoShootPage.setClickable(true);
            mTvAddressInfoShootPage.setText("暂无位置信息 (点击获取)");
        }
    }

    /**
     * 页面时间更新
     */
    private void startUpdateTime() {
        // Each tick formats the current time and posts the next tick 1000 ms later, so the chain
        // runs about once a second. It stops only when mCanUpdateTime is false at a tick.
        postDelayed(() -> {
            if (mCanUpdateTime) {
                Date date = TimeUtils.getCurTimeDate();

                mTvNowDateShootPage.setText(TimeUtils.date2String(date, TimeUtils.createSimpleDateFormat("yyyy年MM月dd日")));
                mTvNowTimeShootPage.setText(TimeUtils.date2String(date, TimeUtils.createSimpleDateFormat("HH:mm:ss")));

                startUpdateTime();
            }
        }, 1000);
    }

    /**
     * 这里需要将水印View和拍照View合成最终Bitmap
     *
     * @return 合成后的Bitmap
     */
    private Bitmap generateBitmapFromView() {
        //获取裁剪区域的截图
        Bitmap originalBitmap = viewToBitmap(mClOutPictureArea);

        // The result has the same size as the preview area. The overlay is drawn at a 5dp, 15dp
        // offset from the top-left, not at its laid-out position, and is skipped only when both
        // plate and remark are hidden, meaning both were empty at capture.
        Bitmap finalBit = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas finalCanvas = new Canvas(finalBit);

        //将截图绘制到Canvas上
        finalCanvas.drawBitmap(originalBitmap, 0, 0, null);

        // 将水印区域绘制到Canvas上
        if (mTvCarPlateNumber.getVisibility() == View.VISIBLE || mTvRemark.getVisibility() == View.VISIBLE) {
            finalCanvas.drawBitmap(viewToBitmap(mClPicInfo), WindowUtils.dp2px(getContext(), 5f), WindowUtils.dp2px(getContext(), 15f), null);
        }

        finalCanvas.save();

        finalCanvas.restore();

        return finalBit;
    }

    /**
     * 保存照片
     */
    private void savePic() {
        // The bitmap is composed immediately from the current preview views, before the one-second
        // delay, so view changes made during the delay do not affect it.
        Bitmap finalBit = generateBitmapFromView();

        postDelayed(() -> {
            // 延迟一秒后将图片存入相册
            ContentResolver contentResolver = getContentResolver();

            // An entry is inserted into the shared image collection with empty values, then the
            // bitmap is written into it as JPEG at quality 90.
            Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());

            boolean saveSuccess = false;
            OutputStream os = null;

            try {
                os = getContentResolver().openOutputStream(uri, "rw");

                // On success the plate and remark are cleared and the page returns to shooting
                // without asking. In every case the stream is closed, the loading shown by onClick
                // is dismissed and a success or failure toast appears.
                if (finalBit.compress(Bitmap.CompressFormat.JPEG, 90, os)) {
                    // 保存照片成功
                    saveSuccess = true;
                    mTvCarPlateNumber.setText("");
                    mTvRemark.setText("");
                    togglePage(false);
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeIo(os);
                dismissLoading();
                getStatusBarConfig().init();
                if (saveSuccess) {
                    ToastUtils.show(Mode.SUCCESS, "保存成功，请至手机相册中查看");
                } else {
                    ToastUtils.show(Mode.WARN, "保存失败，请稍后再试");
                }
            }
        }, 1000);
    }

    /**
     * 保存照片并退出
     */
    private void savePicAndExit() {
        // The composed bitmap first goes to a randomly named .jpg under a watermarkPic folder in
        // the external cache, and that path is what the caller receives.
        Bitmap finalBit = generateBitmapFromView();

        File imgFile = new File(FileUtils.getExternalCacheFile(getContext()) + File.separator + "watermarkPic" + File.separator +
                FileUtils.generateRandomFileNames(true, ".jpg", "watermarkPic", null));

        postDelayed(() -> {
            // 延迟一秒后保存图片
            BufferedOutputStream bos = null;
            boolean isSaveFile = false;

            try {
                // The file is written only if it and its folder can be ensured; otherwise
                // isSaveFile stays false and the failure toast shows.
                if (FileUtils.createOrExistsFile(imgFile)) {
                    bos = new BufferedOutputStream(new FileOutputStream(imgFile, false));

                    if (finalBit.compress(Bitmap.CompressFormat.JPEG, 90, bos)) {
                        isSaveFile = true;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeIo(bos);
                dismissLoading();
                // After a successful cache write, a copy into the shared image collection is
                // queued on the thread pool. The result intent is set right away without waiting
                // for that copy, and the copy's outcome is never reported.
                if (isSaveFile) {
                    // 再重新将这个文件保存成公共目录中的文件
                    ThreadPoolManager.getInstance().execute(() -> {
                        // 这个是目标文件
                        ContentResolver contentResolver = getContentResolver();
                        Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());

                        // 将原始文件拷贝到目标文件中
                        BufferedInputStream bis = null;
                        OutputStream os = null;

                        try {
                            bis = new BufferedInputStream(new FileInputStream(imgFile));

                            os = getContentResolver().openOutputStream(uri, "rw");
                            // Copies in 1024-byte chunks until read returns -1.
                            byte[] buffer = new byte[1024];
                            int i;
                            while ((i = bis.read(buffer, 0, buffer.length)) != -1) {
                                os.write(buffer, 0, i);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            IoUtils.closeIo(bis);
                            IoUtils.closeIo(os);
                        }
                    });

                    Intent intent = new Intent();
                    intent.putExtra(KEY_OUT_PIC_PATH, imgFile.getPath());

                    // The intent carries the cache path under KEY_OUT_PIC_PATH for callers that
                    // used the callback start method.
                    setActivityResult(intent);
                } else {
                    ToastUtils.show(Mode.WARN, "保存失败，请稍后再试");
                    getStatusBarConfig().init();
                }
            }
        }, 1000);
    }

    /**
     * Renders a view at its current laid-out size into a new ARGB_8888 bitmap. A view with zero
     * width or height makes createBitmap throw, so the view must already be laid out.
     */
    private Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        view.draw(canvas);

        return bitmap;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // A tap disables the label and shows a loading text until the refreshed location either
        // fills it or restores the retry label.
        if (id == R.id.tv_address_info_shoot_page) {
            // 重新获取地理位置信息
            mTvAddressInfoShootPage.setClickable(false);
            mTvAddressInfoShootPage.setText("位置信息获取中...");
            getLocationData(true);

        } else if (id == R.id.tv_flashlight_control) {
            // 闪光灯控制
            Flash flashMode = mCvCameraView.getFlash();

            // Each click moves OFF to AUTO, AUTO to ON, and ON back to OFF; TORCH is treated like
            // ON, and any other mode like OFF.
            switch (flashMode) {
                case AUTO:
                    setFlashlightMode(Flash.ON);
                    break;

                case ON:
                case TORCH:
                    setFlashlightMode(Flash.OFF);
                    break;

                case OFF:
                default:
                    setFlashlightMode(Flash.AUTO);
                    break;
            }

        } else if (id == R.id.vi_shutter) {
            // 拍照按钮点击
            mCvCameraView.takePicture();

        } else if (id == R.id.iv_shot_cut) {
            // 前后摄像头切换
            Facing facing = mCvCameraView.toggleFacing();

            // 更新闪光灯状态
            updateFlashlightStatus(facing);
        } else if (id == R.id.iv_exit_watermark_camera) {
            // 退出水印相机页面
            super.onBackPressed();
        } else if (id == R.id.tv_rephotograph) {
            // 重新拍摄 - 切换页面到拍摄页面
            togglePage(false);
        } else if (id == R.id.tv_save_photograph) {
            // 保存照片
            showLoading();
            // Loading is shown before either save path, and each path dismisses it in its finally
            // block.
            if (mIsFromMine) {
                savePic();
            } else {
                savePicAndExit();
            }

        } else if (id == R.id.tv_car_plate_number) {
            // 选择车牌号
            CarShowActivity.start(getCurrentActivity(), (resultCode, data) -> {
                // Only an OK result with data replaces the plate; cancelling keeps the current
                // text.
                if (resultCode == Activity.RESULT_OK && data != null) {

                    mTvCarPlateNumber.setText(data.getStringExtra("carPlateNumber"));
                }
            });
        } else if (id == R.id.tv_remark) {
            // 填写备注
            new CommonIncludeEditTextDialog.Builder(getContext())
                    .setTitle("备注 (可选填)")
                    .setContent("请填写水印备注")
                    .setCancelBtnText(R.string.str_cancel_text)
                    .setConfirmBtnText(R.string.str_confirm_text)
                    .setEnterInfo(mTvRemark.getText().toString())
                    .setEnterHint(null)
                    .setListener((content) -> mTvRemark.setText(content))
                    .addOnDismissListener((dialog) -> {
                        // Re-applies the hidden status bar after the remark dialog closes; the
                        // text the dialog set decides whether the remark shows on the next
                        // preview.
                        getStatusBarConfig().init();
                    })
                    .show();
        }
    }
}
