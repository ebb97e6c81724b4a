/*
 * Captures one face photo, either from the camera preview or a single image picked from the
 * gallery, and returns its file path to the caller under KEY_OUT_PIC_PATH. initCreate checks the
 * camera and storage permissions and requests them if any is missing; once they are granted,
 * openCamera opens the CameraView and prefers the front lens. onResume and onPause reopen and
 * close the camera as the screen comes and goes, gated by the shared mHasPermissions flag. A
 * shutter tap produces a PictureResult that is decoded to a Bitmap and handed to savePicAndExit,
 * which writes a JPEG to the external cache and then compresses it with Luban before passing the
 * path to setActivityResult.
 */
package com.weltedor.driver_new_android.other.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraUtils;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.permissionx.guolindev.PermissionX;
import com.weltedor.driver_new_android.R;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.bean.PendingRequestPermissionListDataBean;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.FileUtils;
import com.weltedor.tools.util.GlideEngine;
import com.weltedor.tools.util.IoUtils;
import com.weltedor.tools.util.log.LogUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 人脸照片采集界面
 */
public class FacePhotoGatherActivity extends BaseActivity {
    
    /**
     * Used only as the tag for the compression log lines written in savePicAndExit.
     */
    private static final String TAG = "FacePhotoGatherActivity"; // 日志TAG标记
    
    /**
     * Every result this screen sets carries its path under this key: the Luban output, the
     * uncompressed original when compression fails, or the gallery pick.
     */
    public static final String KEY_OUT_PIC_PATH = "outPicPath"; // 输出照片文件路径
    
    /* Camera View 控件 */
    private CameraView mCvCameraView;
    
    /* 具有权限 */
    private boolean mHasPermissions = false;
    
    /**
     * 启动象活动
     *
     * @param activity   活动对象
     * @param listener   响应监听(startActivityForResult回调回来后可以直接获取intent数据)
     */
    public static void start(BaseActivity activity, OnActivityCallback listener) {

        // No extras go in; the only output is the path extra, delivered to the listener when a
        // result is set.
        Intent intent = new Intent(activity, FacePhotoGatherActivity.class);
        activity.startActivityForResult(intent, listener);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_face_photo_gather;
    }
    
    /**
     * 状态栏使用深色字体
     */
    @Override
    protected boolean isStatusBarDarkFont() {
        return true;
    }
    
    @Override
    protected void initView() {
        
        mCvCameraView = findViewById(R.id.cv_camera_view);
        
        // All three ids route to onClick: shutter takes a picture, exit finishes, album opens the
        // single-image picker.
        setOnClickListener(R.id.fl_camera_shutter,R.id.iv_exit_camera,R.id.iv_select_from_album);
        
         // CevCameraView 相机监听器
        mCvCameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(PictureResult result) {
                
                // toBitmap decodes asynchronously, so saving starts from its callback rather than
                // from onPictureTaken itself.
                result.toBitmap(bitmap -> savePicAndExit(bitmap));
            }
    
            /**
             * 相机错误时
             */
            @Override
            public void onCameraError(CameraException exception) {
    
                // Reasons 1 and 2 share a non-cancelable dialog whose confirm finishes the screen;
                // reason 4 only warns, leaving the preview open for another shutter tap; any other
                // reason shows a generic warning and also keeps the screen open.
                int reason = exception.getReason();
                switch (reason){
                    case 1:
                    case 2: {
                        new CommonDialog.Builder(getContext())
                                .setTitle("提示")
                                .setContent(R.string.str_camera_occupied_tips)
                                .setConfirmBtnText("知道了")
                                .setCancelable(false)
                                .setListener(() -> finish())
                                .show();
                        break;
                    }
                    
                    case 4: {
                        ToastUtils.show(Mode.WARN, "拍照失败，请稍后再试");
                        break;
                    }
    
                    default:
                        ToastUtils.show(Mode.WARN, "出现未知问题，请重新启动相机");
                        break;
                }
            }
            
        });
        
    }
    
    /**
     * 初始化相关操作
     */
    @Override
    protected void initCreate(Bundle savedInstanceState) {
        
        /* 所有需要的权限列表 */
        List<String> permissions = new ArrayList<>();
        // mHasPermissions ends true only if all three of these are granted; the two storage
        // entries back writing the photo file and reading from the album.
        permissions.add( Manifest.permission.CAMERA);
        permissions.add( Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add( Manifest.permission.WRITE_EXTERNAL_STORAGE);
    
        /* 待申请权限说明信息 */
        final List<PendingRequestPermissionListDataBean> permissionsDataList = new ArrayList<>();
    
        // These two explanation entries feed the floating panel shown during the system request;
        // the panel is hidden again in the request callback.
        PendingRequestPermissionListDataBean permissionListDataBean = new PendingRequestPermissionListDataBean();
        permissionListDataBean.setPermissionName("相机权限");
        permissionListDataBean.setPermissionDesc("用于拍摄人脸照片");
        permissionsDataList.add(permissionListDataBean);
    
        PendingRequestPermissionListDataBean permissionListDataBean2 = new PendingRequestPermissionListDataBean();
        permissionListDataBean2.setPermissionName("文件读取权限");
        permissionListDataBean2.setPermissionDesc("用于选取所需的人脸照片");
        permissionsDataList.add(permissionListDataBean2);
    
        // The assignment inside the condition records each check, so the loop stops at the first
        // missing permission with the flag false. Example: camera granted, read storage denied, so
        // the loop stops at index 1 and the flag is false.
        for (int i = 0; i < permissions.size(); i++) {
            if (!(mHasPermissions = PermissionX.isGranted(getContext(), permissions.get(i)))){
                /* 存在没有的权限,直接申请 */
                break;
            }
        }
    
        // When anything is missing, the request covers the full list of three, not just the denied
        // ones.
        if (!mHasPermissions) {
            showRequestPermissionFloat(permissionsDataList, null);
            // Denials that can still be asked again get the reason dialog; permanent denials get
            // the dialog that sends the user to system settings.
            PermissionX.init(getCurrentActivity())
                    .permissions(permissions)
                    .onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList, "权限获取失败，要使用当前功能，请同意授权", "前往授权", "暂不"))
                    .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "应用已无法主动获取被拒绝的权限，您需要前往设置页面手动开启被禁止的权限", "前往设置", "暂不"))
                    .request((allGranted, grantedList, deniedList) -> {
                        // The explanation panel is hidden first, whatever the outcome.
                        hideRequestPermissionFloat();
                        
                        // Setting the flag lets later onResume calls reopen the camera; if any
                        // permission stays denied the screen closes instead.
                        if (allGranted) {
                            mHasPermissions = true;
                            openCamera();
                        } else {
                            finish();
                        }
                    });
        }
        
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    
        // On a first launch without permissions this is false, so the camera opens from the
        // request callback instead; on later resumes it reopens the camera that onPause closed.
        if (mHasPermissions){
            openCamera();
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    
        // 相机已打开则关闭
        if (mCvCameraView.isOpened()) {
            mCvCameraView.close();
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // 相机已打开则关闭
        if (mCvCameraView.isOpened()) {
            mCvCameraView.close();
        }
        
        // Listeners are cleared and the view destroyed only after the camera is closed.
        mCvCameraView.clearCameraListeners();
        mCvCameraView.destroy();
    }
    
    /**
     * 打开相机
     */
    private void openCamera(){
    
        // 判断是否存在摄像头
        if (!CameraUtils.hasCameras(getContext())) {
        
            // With no camera at all the screen has nothing to do, so this non-cancelable dialog's
            // confirm simply finishes it.
            new CommonDialog.Builder(getContext())
                    .setTitle("提示")
                    .setContent(R.string.str_not_camera_tips)
                    .setConfirmBtnText("知道了")
                    .setCancelable(false)
                    .setListener(this::finish)
                    .show();
        
            return;
        }else {
            try {
                //开启相机
                mCvCameraView.open();
    
                /* 优先打开前置摄像头 */
                if (CameraUtils.hasCameraFacing(getContext(),Facing.FRONT)){
                    // Facing is set after open(); without a front lens the view keeps its default
                    // facing.
                    mCvCameraView.setFacing(Facing.FRONT);
                }
            }catch (Exception e){
                e.printStackTrace();
    
                // Any exception from open or setFacing lands here: confirm closes the screen,
                // while cancel dials customer service and then closes it.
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
                                // 客服电话
                                CallPhoneUtils.callCustomerServicePhone(getActivity());
                                finish();
                            }
                        })
                        .show();
    
            }
        }
    }
    
    /**
     * 保存图片至文件并关闭界面
     */
    private void savePicAndExit(Bitmap bitmap) {
    
        // The loading indicator covers the delay and the write, and the finally block dismisses it
        // whether the write succeeds or fails. The target is a random .jpg name inside the
        // facePhotoPic folder of the external cache.
        showLoading();
    
        /* 保存的图片文件 */
        File file = new File(FileUtils.getExternalCacheFile(getContext()) +File.separator+ "facePhotoPic" + File.separator + FileUtils.generateRandomFileNames(true, ".jpg", "facePhotoPic", null));
    
        /* 延迟1秒后保存图片 */
        postDelayed(()->{
            
            // 保存图片到外部文件操作流
            BufferedOutputStream bos = null;
    
            boolean isSuccess = false;
            try {
                // If the file cannot be created, isSuccess stays false and the failure toast below
                // is shown.
                if (FileUtils.createOrExistsFile(file)) {
    
                    // Passing false truncates any existing file instead of appending to it.
                    bos = new BufferedOutputStream(new FileOutputStream(file, false));
    
                    // Quality 90; compress returns false on failure, which leaves isSuccess false.
                    isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // bos may still be null here if file creation failed or the stream constructor
                // threw.
                IoUtils.closeIo(bos);
    
                dismissLoading();
            }
    
            /* 如果图片保存成功则压缩后返回图片路径，否则提示保存失败 */
            if (isSuccess){
    
                /* 原图文件路径 */
                String originPicPath = file.getAbsolutePath();
    
                /* Luban 压缩图片file路径 */
                File luBanFile = new File(FileUtils.getExternalCacheFile(getContext()) +File.separator+ "facePhotoPic" + File.separator + "LuBanCompress");
    
                // The mkdirs result is not checked; an already existing folder is fine.
                luBanFile.mkdirs();
    
                // Compression runs asynchronously after launch(); both onSuccess and onError set a
                // result, so the caller gets a path either way. Files under the 100 K threshold
                // set by ignoreBy are not compressed.
                Luban.with(getContext())
                        // 压缩文件存储路径
                        .setTargetDir(luBanFile.getAbsolutePath())
                        .load(file)
                        // 设定不压缩的阈值，单位为K
                        .ignoreBy(100)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                /* 开始压缩图片 */
                                LogUtils.getInstance().showInfoLogSpecifiedTag(TAG, "★图片开始压缩");
                            }
                
                            @Override
                            public void onSuccess(File file) {
                
                                // This parameter shadows the outer file; it is the compressed
                                // output, not the original.
                                String compressPicPath = file.getAbsolutePath();
                
                                /* 压缩图路径 */
                                LogUtils.getInstance().showInfoLogSpecifiedTag(TAG, "★图片压缩成功 ↓↓\n原图路径："
                                        + originPicPath
                                        + "\n转换后路径："
                                        + compressPicPath);
                
                                Intent intent = new Intent();
                
                                intent.putExtra(KEY_OUT_PIC_PATH, compressPicPath);
                
                                setActivityResult(intent);
                            }
                
                            @Override
                            public void onError(Throwable e) {
                                LogUtils.getInstance().showErrorLogSpecifiedTag(TAG, "★图片压缩失败  " + e.getMessage());
                
                                e.printStackTrace();
                
                                Intent intent = new Intent();
                
                                // On failure the uncompressed original saved above is returned
                                // instead.
                                intent.putExtra(KEY_OUT_PIC_PATH, originPicPath);
                
                                setActivityResult(intent);
                            }
                        }).launch();
    
            }else {
                // No result is set, so the user stays on the screen and can try again.
                ToastUtils.show(Mode.WARN, "保存失败，请稍后再试");
            }
        },1000);
    }
    
    @Override
    public void onClick(View v) {
        
        if (v.getId() == R.id.fl_camera_shutter) {
            
            // The photo arrives asynchronously in onPictureTaken.
            mCvCameraView.takePicture();
            
        }else if (v.getId() == R.id.iv_exit_camera) {
            
            finish();
            
        }else if (v.getId() == R.id.iv_select_from_album) {
    
    
            // Single selection with compression on and the in-picker camera off, so the returned
            // path is the picker's compressed copy.
            PictureSelector.create(getCurrentActivity())
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(1)
                    .imageSpanCount(3)
                    .selectionMode(PictureConfig.SINGLE)
                    .isPreviewImage(true)
                    .isCamera(false)
                    .isCompress(true)
                    .isGif(false)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> selectedResult) {
                            Intent intent = new Intent();
                
                            // getCompressPath is used because isCompress(true) above has the
                            // picker produce a compressed copy.
                            intent.putExtra(KEY_OUT_PIC_PATH, selectedResult.get(0).getCompressPath());
                
                            setActivityResult(intent);
                        }
            
                        // Cancelling the picker leaves this screen and its camera as they were.
                        @Override
                        public void onCancel() {
                
                        }
                    });
        }
    }
    
}
