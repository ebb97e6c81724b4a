/*
 * Lets a BaseActivity get images from the camera or the gallery and hands the resulting file paths
 * to a SelectedPicResultCallBack. startSelectedPic shows a two-option dialog, and the choice leads
 * to the camera or the album method. Each of those configures PictureSelector and intercepts its
 * permission requests, pairing a PermissionX request with a floating explanation window at the top
 * of the screen. Camera results come back already compressed by LuBanCompressEngine. Album results
 * are first copied out of content URIs on an IO thread, then compressed as a batch by
 * LuBanCompressEngineMultiple before the callback runs. Portrait orientation is requested before
 * each selector opens and again when it returns.
 */
package com.weltedor.tools.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.SidePattern;
import com.permissionx.guolindev.PermissionX;
import com.weltedor.tools.R;
import com.weltedor.tools.adapter.PendingRequestPermissionListAdapter;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.bean.PendingRequestPermissionListDataBean;
import com.weltedor.tools.callback.SelectMultiplePicResultCallBack;
import com.weltedor.tools.callback.SelectedPicResultCallBack;
import com.weltedor.tools.img_compress.LuBanCompressEngine;
import com.weltedor.tools.img_compress.LuBanCompressEngineMultiple;
import com.weltedor.tools.util.log.LogUtils;
import com.weltedor.tools.util.permission.PermissionUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.info_option_dialog.InfoOptionDialog;
import com.weltedor.tools.widget.info_option_dialog.bean.DefaultOptionDataBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择照片显示工具类
 */
public class ShowSelectedPicUtils {

    /**
     * Log tag used for every path-related log line below.
     */
    private static final String TAG = "ShowSelectedPicUtils";
    /**
     * Shared by showRequestPermissionFloat and hideRequestPermissionFloat, so the dismiss call
     * finds the same floating window that was shown.
     */
    private static final String FLOAT_REQUEST_PERMISSION_TAG = "floatRequestPermission";

    /**
     * 单次拍照功能
     */
    private static final int MODE_TAKE_PHOTO = 0;
    /**
     * 从相册选择照片功能
     */
    private static final int MODE_SELECTED_PHOTO = 1;

    // 强制锁定为竖屏
    public static void lockPortraitOrientation(@NonNull BaseActivity activity) {
        // Nothing happens once the activity is finishing. Otherwise the orientation change is
        // queued through the activity's post method instead of being applied inside the caller's
        // current step.
        if (activity != null && !activity.isFinishing()) {
            activity.post(() -> activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
        }
    }

    /**
     * 选择图片的方式入口
     *
     * @param activity 页面对象
     * @param isMulti  是否是从相册中选择多张图片的方式，true：是（有多选状态），false：否（只能拍照或从相册中单选）
     * @param times    相册多选功能允许选取的最大图片数量
     */

    public static void startSelectedPic(@NonNull BaseActivity activity, boolean isMulti, int times, @Nullable SelectedPicResultCallBack callBack) {
        // The click listener branches on these info ids, not on list positions, so the order of
        // the two entries can change without changing which action runs.
        List<DefaultOptionDataBean> dataList = new ArrayList<>();
        dataList.add(new DefaultOptionDataBean(MODE_TAKE_PHOTO, "拍摄"));
        dataList.add(new DefaultOptionDataBean(MODE_SELECTED_PHOTO, "从相册选择"));
        new InfoOptionDialog.Builder<DefaultOptionDataBean>(activity)
                .setTitle("选择图片来源")
                .setCancelText(R.string.str_cancel_text)
                .setListData(dataList)
                .setOnItemSelectedClickListener((mPosition, mInfo) -> {
                    // An id that matches neither mode does nothing, and the callback is never
                    // invoked.
                    int mInfoId = mInfo.getInfoId();
                    if (mInfoId == MODE_TAKE_PHOTO) {
                        ShowSelectedPicUtils.startSelectedPicByCamera(activity, callBack);
                    } else if (mInfoId == MODE_SELECTED_PHOTO) {
                        ShowSelectedPicUtils.startSelectedPicByAlbum(activity, isMulti, times, callBack);
                    }
                })
                .setOnCancelClickListener(() -> {
                    // Cancelling this dialog is reported the same way as cancelling the picker
                    // itself, so the caller sees a single cancel path for both.
                    if (callBack != null) {
                        callBack.cancel();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 拍照方式选照片
     *
     * @param activity 页面对象
     * @param callBack 拍照结果回调
     */
    public static void startSelectedPicByCamera(@NonNull BaseActivity activity, @Nullable SelectedPicResultCallBack callBack) {
        // Locked before the camera opens; onResult and onCancel lock it again after the camera
        // returns.
        lockPortraitOrientation(activity);
        // Captured photos are written to the cameraPic folder under the external cache directory,
        // with rotation correction on and the capture screen held in portrait.
        PictureSelector.create(activity)
                .openCamera(SelectMimeType.ofImage())
                .isCameraRotateImage(true)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setCompressEngine((CompressFileEngine) (context, source, call) -> LuBanCompressEngine.launch(context, source, (index, compressPath) -> {
                    if (call != null) {
                        call.onCallback(index, compressPath);
                    }
                }))
                .setOutputCameraDir(FileUtils.getExternalCacheFile(activity) + File.separator + "cameraPic")
                .setPermissionsInterceptListener(new OnPermissionsInterceptListener() {
                    @Override
                    public void requestPermission(Fragment fragment, String[] permissionArray, OnRequestPermissionListener call) {
                        // The float and the PermissionX flow appear only when PermissionUtils
                        // reports that a request is needed. Otherwise the selector is told at once
                        // that everything is granted, and no float is shown.
                        if (PermissionUtils.isNeedRequestPermission(fragment.getContext(), Arrays.asList(permissionArray))) {
                            List<PendingRequestPermissionListDataBean> temp = new ArrayList<>();
                            PendingRequestPermissionListDataBean cameraPermissionBean = new PendingRequestPermissionListDataBean();
                            cameraPermissionBean.setPermissionName("相机权限");
                            cameraPermissionBean.setPermissionDesc("用于拍摄头像、证件图片、银行卡图片、磅单、补正材料、人脸照片，以及水印相机拍摄和扫描二维码等需要使用摄像头的场景");
                            temp.add(cameraPermissionBean);
                            // The explanation float goes up before the system dialog and stays
                            // until the PermissionX result arrives.
                            showRequestPermissionFloat(fragment.requireActivity(), temp);

                            // PermissionX shows a rationale dialog after a first denial and a
                            // settings dialog for permissions that can only be granted in system
                            // settings. Both dialogs fill the camera label into string resources.
                            PermissionX.init(fragment)
                                    .permissions(permissionArray)
                                    .onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList, activity.getString(R.string.str_request_permission_refuse_tips, "相机"), "前往授权", "暂不"))
                                    .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, activity.getString(R.string.str_request_permission_permanent_refusal_tips, "相机"), "前往设置", "暂不"))
                                    .request((allGranted, grantedList, deniedList) -> {
                                        // The float is dismissed before the result is reported.
                                        // allGranted is passed through unchanged, so a partial
                                        // grant counts as a refusal.
                                        hideRequestPermissionFloat(fragment.requireActivity());
                                        call.onCall(permissionArray, allGranted);
                                    });
                        } else {
                            call.onCall(permissionArray, true);
                        }
                    }

                    @Override
                    public boolean hasPermissions(Fragment fragment, String[] permissionArray) {
                        // Returning false means the selector is never told the permissions are
                        // already held, which leaves the decision to requestPermission above.
                        return false;
                    }
                })
                .setPermissionDeniedListener((fragment, permissionArray, requestCode, call) -> {
                    // On denial the selector is told to stop with false and a tip is shown. The
                    // caller's callback receives neither complete nor cancel.
                    call.onCall(false);
                    ToastUtils.show(Mode.TIPS, "您未授予应用相机权限，无法拍摄图片");
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        lockPortraitOrientation(activity);
                        // Only the first entry is read, since a single capture is expected from
                        // the camera.
                        LocalMedia file = result.get(0);
                        // 压缩后的路径
                        String path = file.getCompressPath();
                        // An empty compress path means compression produced nothing usable. The
                        // user gets an error toast, and the callback receives neither complete nor
                        // cancel.
                        if (DataUtils.isNullString(path)) {
                            LogUtils.getInstance().showInfoLogSpecifiedTag(TAG, "图片选择组件返回图片路径：null");
                            ToastUtils.show(Mode.ERROR, "图片处理失败，请重试");
                        } else {
                            LogUtils.getInstance().showInfoLogSpecifiedTag(TAG, "图片选择组件返回图片路径：" + path);
                            if (callBack != null) {
                                callBack.complete(path);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        lockPortraitOrientation(activity);
                        if (callBack != null) {
                            callBack.cancel();
                        }
                    }
                });
    }

    /**
     * 从相册方式选照片
     *
     * @param activity   页面对象
     * @param times      能选取图片的数量
     * @param callBack   选择完成的回调
     */
    public static void startSelectedPicByAlbum(@NonNull BaseActivity activity, boolean isMulti, int times, @Nullable SelectedPicResultCallBack callBack) {
        lockPortraitOrientation(activity);
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(!isMulti ? 1 : times)
                .setImageSpanCount(3)
                .isGif(false)
                .setSelectionMode(isMulti ? SelectModeConfig.MULTIPLE : SelectModeConfig.SINGLE)
                .isPreviewImage(true)
                .isDisplayCamera(false)
                .isPreviewFullScreenMode(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setPermissionsInterceptListener(new OnPermissionsInterceptListener() {
                    @Override
                    public void requestPermission(Fragment fragment, String[] permissionArray, OnRequestPermissionListener call) {
                        // Unlike the camera path, there is no pre-check here: the float and the
                        // PermissionX request appear every time the selector asks for permissions.
                        List<PendingRequestPermissionListDataBean> temp = new ArrayList<>();
                        PendingRequestPermissionListDataBean albumPermissionBean = new PendingRequestPermissionListDataBean();
                        albumPermissionBean.setPermissionName("相册权限");
                        albumPermissionBean.setPermissionDesc("用于选取头像、证件图片、银行卡图片、磅单、补正材料、人脸照片等需要读取相册内容的场景");
                        temp.add(albumPermissionBean);
                        showRequestPermissionFloat(fragment.requireActivity(), temp);

                        PermissionX.init(fragment)
                                .permissions(permissionArray)
                                .onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList, activity.getString(R.string.str_request_permission_refuse_tips, "相册"), "前往授权", "暂不"))
                                .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, activity.getString(R.string.str_request_permission_permanent_refusal_tips, "相册"), "前往设置", "暂不"))
                                .request((allGranted, grantedList, deniedList) -> {
                                    // The float is removed before the result is reported;
                                    // allGranted is passed on as is, so any denied permission
                                    // counts as a refusal.
                                    hideRequestPermissionFloat(fragment.requireActivity());
                                    call.onCall(permissionArray, allGranted);
                                });
                    }

                    @Override
                    public boolean hasPermissions(Fragment fragment, String[] permissionArray) {
                        // False here leaves every permission check to requestPermission above.
                        return false;
                    }
                })
                .setPermissionDeniedListener((fragment, permissionArray, requestCode, call) -> {
                    call.onCall(false);
                    ToastUtils.show(Mode.TIPS, "您未授予应用相册权限，无法选取图片");
                    // After the tip, the activity hosting the selector fragment is finished, which
                    // closes the picker screen.
                    fragment.requireActivity().finish();
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        lockPortraitOrientation(activity);
                        // Entries with an empty path are dropped, so pathList can be shorter than
                        // result.
                        List<String> pathList = new ArrayList<>();
                        for (int i = 0; i < result.size(); i++) {
                            LocalMedia media = result.get(i);
                            String path = media.getPath();
                            if (!DataUtils.isNullString(path)) {
                                pathList.add(path);
                            }
                        }
                        // When no usable path remains, the error is shown before any loading
                        // indicator has started, so there is nothing to dismiss.
                        if (pathList.size() <= 0) {
                            LogUtils.getInstance().showInfoLogSpecifiedTag(TAG, "图片选择组件返回图片路径：null");
                            ToastUtils.show(Mode.ERROR, "图片处理失败，请重试");
                            return;
                        }

                        // Loading stays visible through copying and compression. It is dismissed
                        // either in onError or in the block posted when compression completes.
                        activity.showLoading();

                        // Copying runs on an IO thread and results are observed on the main
                        // thread. Paths are emitted in selection order, so resData keeps that
                        // order.
                        Observable.create((ObservableOnSubscribe<String>) emitter -> {
                                    for (int i = 0; i < pathList.size(); i++) {
                                        String path = pathList.get(i);
                                        // content形式的路径需要单独处理下，转换成临时文件路径再回调
                                        if (path.startsWith("content://")) {
                                            Uri inputUri = Uri.parse(path);
                                            ContentResolver resolver = activity.getContentResolver();
                                            // The cache name is a number followed by the
                                            // extension. The millis value and a rounded number
                                            // from 1000 to 2000 are added as longs before the
                                            // string concatenation, so 5000 plus 1500 gives
                                            // "6500.jpg" for an image/jpeg URI.
                                            String cacheFileName = System.currentTimeMillis() + Math.round((Math.random() + 1) * 1000) + "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(inputUri));
                                            InputStream inputStream;
                                            try {
                                                inputStream = resolver.openInputStream(inputUri);
                                                // Copies are written to the imgCache folder under
                                                // the external cache directory.
                                                File cacheFile = new File(FileUtils.getExternalCacheFile(activity) + File.separator + "imgCache", cacheFileName);
                                                boolean isCopied = FileUtils.writeFileFromInputStream(cacheFile, inputStream, false);
                                                if (isCopied) {
                                                    emitter.onNext(cacheFile.getAbsolutePath());
                                                    // continue skips the emit at the bottom of the loop,
                                                    // so a content URI is emitted only as its cached
                                                    // file path, never as the raw URI.
                                                    continue;
                                                }

                                                // A failed copy, like a URI that cannot be opened,
                                                // stops the loop, and the remaining selected paths
                                                // are not processed.
                                                emitter.onError(new IOException("文件处理失败"));
                                                break;
                                            } catch (FileNotFoundException e) {
                                                emitter.onError(e);
                                                break;
                                            }
                                        }

                                        // Plain file paths are forwarded unchanged.
                                        emitter.onNext(path);
                                    }

                                    emitter.onComplete();
                                }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<String>() {
                                    private Disposable disposable;
                                    // resData collects the emitted paths and is created fresh in
                                    // onSubscribe, so each subscription starts with an empty list.
                                    private List<String> resData;

                                    @Override
                                    public void onSubscribe(@NonNull Disposable d) {
                                        disposable = d;
                                        resData = new ArrayList<>();
                                    }

                                    @Override
                                    public void onNext(@NonNull String s) {
                                        resData.add(s);
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable e) {
                                        e.printStackTrace();
                                        LogUtils.getInstance().showInfoLogSpecifiedTag(TAG, "图片选择组件返回图片路径：null");
                                        // The loading view is dismissed here because on this path
                                        // the completion block that would otherwise dismiss it
                                        // never runs.
                                        activity.dismissLoading();
                                        ToastUtils.show(Mode.ERROR, "图片处理失败，请重试");
                                        disposable.dispose();
                                    }

                                    @Override
                                    public void onComplete() {
                                        // Compression starts only after every path has been
                                        // emitted and works on the whole resData list at once. Its
                                        // result goes through the activity's post before the
                                        // loading view or the callback is touched.
                                        LuBanCompressEngineMultiple.launch(activity, resData, filePaths -> {
                                            LogUtils.getInstance().showInfoLogSpecifiedTag(TAG, "图片选择组件返回图片路径：" + filePaths.toString());
                                            activity.post(() -> {
                                                activity.dismissLoading();
                                                if (callBack != null) {
                                                    // A caller implementing
                                                    // SelectMultiplePicResultCallBack receives the whole
                                                    // list. Any other callback gets only the first
                                                    // compressed path, so three picks with a plain
                                                    // callback deliver just the first.
                                                    if (callBack instanceof SelectMultiplePicResultCallBack) {
                                                        // 多选回调
                                                        ((SelectMultiplePicResultCallBack) callBack).completeMultiple(filePaths);
                                                    } else {
                                                        // 单选回调
                                                        callBack.complete(filePaths.get(0));
                                                    }
                                                }
                                            });
                                        });

                                        // The subscription is disposed right after handing off to
                                        // the compressor; the compression callback is a separate
                                        // lambda and does not use this subscription.
                                        disposable.dispose();
                                    }
                                });
                    }

                    @Override
                    public void onCancel() {
                        // Orientation is locked again and the cancel is forwarded exactly as in
                        // the camera path.
                        lockPortraitOrientation(activity);
                        if (callBack != null) {
                            callBack.cancel();
                        }
                    }
                });
    }

    /**
     * 显示申请权限悬浮界面
     *
     * @param activity    页面对象
     * @param permissions 待申请权限列表数据
     */
    private static void showRequestPermissionFloat(@NonNull final Activity activity, @NonNull List<PendingRequestPermissionListDataBean> permissions) {
        // The float is attached to the given activity and anchored top-center just below the
        // status bar. It is full width, not full height, and cannot be dragged.
        EasyFloat.with(activity)
                .setTag(FLOAT_REQUEST_PERMISSION_TAG)
                .setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, WindowUtils.getStatusBarHeight(activity))
                .setSidePattern(SidePattern.TOP)
                .setMatchParent(true, false)
                .setDragEnable(false)
                .setLayout(R.layout.layout_permission_float_window, view -> {
                    // The permission rows come from the given list through
                    // PendingRequestPermissionListAdapter, and the extra tips text is always
                    // hidden in this window.
                    RecyclerView requestPermissionRv = view.findViewById(R.id.rv_pending_request_permission_list);
                    TextView extraTips = view.findViewById(R.id.tv_extra_tips);
                    requestPermissionRv.setLayoutManager(new LinearLayoutManager(activity));
                    PendingRequestPermissionListAdapter adapter = new PendingRequestPermissionListAdapter(permissions);
                    requestPermissionRv.setAdapter(adapter);
                    extraTips.setVisibility(View.GONE);
                })
                .show();
    }

    /**
     * 隐藏申请权限悬浮界面
     *
     * @param activity 页面对象
     */
    private static void hideRequestPermissionFloat(@NonNull final Activity activity) {
        // The window is dismissed by the same tag it was shown with, scoped to this activity.
        EasyFloat.dismiss(activity, FLOAT_REQUEST_PERMISSION_TAG);
    }
}
