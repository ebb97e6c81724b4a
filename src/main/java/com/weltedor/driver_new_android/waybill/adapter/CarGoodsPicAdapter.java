/*
 * Lets a driver add or replace photos in a nine-grid image view by taking a watermarked camera
 * shot, uploading it to OSS and reporting the outcome to a listener. Grid taps, long-presses and
 * the public trigger methods record the slot and the old URL in mOldUrl and mNowPosition, then
 * call startSelectedImage with 0 for an addition or 1 for a replacement. The camera result feeds
 * uploadImageToOss, which packs those fields into a Bundle and posts success or error back through
 * the activity. setCarPlateNumber must be called before any capture, and setUploadOrderNum before
 * uploading, because the plate gates the camera and the order number shapes the upload path.
 */
package com.weltedor.driver_new_android.waybill.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.other.activity.WatermarkCameraActivity;
import com.weltedor.driver_new_android.request.GetOssTokenRequest;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.oss.OSSStatusCallBack;
import com.weltedor.tools.oss.OSSUrlConfig;
import com.weltedor.tools.oss.OSSUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.ShowImageUtils;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.toast.ToastUtils;

import java.util.List;

public class CarGoodsPicAdapter extends NineGridImageViewAdapter<String> {

    /**
     * Bundle keys under which uploadImageToOss gives the listener the mode (0 add, 1 replace), the
     * new object path, the replaced URL and the grid slot.
     */
    public static final String KEY_FROM = "from";
    public static final String KEY_IMAGE_NAME = "name";
    public static final String KEY_IMAGE_NAME_OLD = "nameOld";
    public static final String KEY_NOW_POSITION = "nowPosition";

    public interface OnImageUploadStatusListener {

        void onImageUploadResult(boolean isSuccess, Bundle bundle, String msg);
    }

    /**
     * Host activity that launches the camera, shows and dismisses the loading indicator, and
     * receives the posted upload callbacks.
     */
    private final BaseActivity ACTIVITY;

    /**
     * Built once in the constructor and reused. Its single item starts a replacement using
     * whatever mOldUrl and mNowPosition the last long-press stored.
     */
    private final Dialog CHANGE_IMAGE_DIALOG;

    private OnImageUploadStatusListener mOnImageUploadStatusListener;

    /**
     * Empty marks the pending upload as an addition; otherwise it holds the URL being replaced. It
     * is read when the camera returns, not when the camera opens.
     */
    private String mOldUrl = "";

    private String mOrderNum = "";

    private String mCarPlateNumber = "";

    /**
     * Grid slot of the pending add or replace. Like mOldUrl, it is copied into the Bundle only
     * once a photo has been captured.
     */
    private int mNowPosition = 0;


    public CarGoodsPicAdapter(BaseActivity activity) {
        ACTIVITY = activity;
        CHANGE_IMAGE_DIALOG = new Dialog(activity, R.style.dialog);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_single_config_item_dialog, null);
        ((TextView) dialogView.findViewById(R.id.tv_content)).setText("替换该图片");
        dialogView.findViewById(R.id.ll_layout).setOnClickListener(v -> {
            CHANGE_IMAGE_DIALOG.dismiss();
            startSelectedImage(1);
        });
        CHANGE_IMAGE_DIALOG.setContentView(dialogView);
    }

    public void setOnImageUploadStatusListener(OnImageUploadStatusListener onImageUploadStatusListener) {
        mOnImageUploadStatusListener = onImageUploadStatusListener;
    }

    public void setUploadOrderNum(String orderNum) {
        mOrderNum = orderNum;
    }

    public void setCarPlateNumber(String carPlateNumber) {
        mCarPlateNumber = carPlateNumber;
    }

    /**
     * 触发添加图片
     */
    public void triggerAddImage() {
        // Resetting both fields marks the upload as an addition at slot 0 and clears leftovers
        // from an earlier replace. Unlike a grid tap, this path does not consult isCanUpload.
        mOldUrl = "";
        mNowPosition = 0;
        startSelectedImage(0);
    }

    /**
     * 触发替换图片
     */
    public void triggerReplaceImage(int nowPosition, String oldUrl) {
        triggerReplaceImage(nowPosition, oldUrl, -1);
    }

    public void triggerReplaceImage(int nowPosition, String oldUrl, int indexInAdapter) {
        mOldUrl = oldUrl;
        mNowPosition = nowPosition;
        startSelectedImage(1);
    }

    /**
     * 是否可以上传图片，可以直接重写该方法
     * @return true 可以
     */
    public boolean isCanUpload() {
        return true;
    }

    /**
     * 是否可以替换图片，可以直接重写该方法
     * @return true 可以
     */
    public boolean isCanReplace() {
        return true;
    }

    @Override
    protected void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
        // The "addImageTag" entry is the add button: tapping it starts an addition at that index.
        // Any other entry opens the full-size viewer over the whole list, starting at the tapped
        // image.
        if ("addImageTag".equals(list.get(index))) {
            if (isCanUpload()) {
                mOldUrl = "";
                mNowPosition = index;
                startSelectedImage(0);
            }
        }
        else {
            ShowImageUtils.showBigImage(ACTIVITY, index, true, list, true);
        }
    }

    @Override
    protected boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<String> list) {
        String url = list.get(index);
        // Long-pressing a real image, when replacement is allowed, stores its URL and slot and
        // shows the replace dialog. true is returned in every case, so the long-press is always
        // reported as handled.
        if (!"addImageTag".equals(url) && isCanReplace()) {
            mOldUrl = url;
            mNowPosition = index;
            CHANGE_IMAGE_DIALOG.show();
        }
        return true;
    }

    @Override
    protected void onDisplayImage(Context context, ImageView imageView, String url) {
        if ("addImageTag".equals(url)) {
            imageView.setImageResource(R.mipmap.ic_add_pic_tag);
        }
        else {
            // Bare object keys get the media base URL prefixed, while values already containing
            // that base are used as they are. A load failure shows the error placeholder.
            GlideUtils.glideShowImage(imageView, "" + (!url.contains("https://media-bucket.example/") ? "https://media-bucket.example/" + url : url), R.mipmap.ic_image_load_error_placeholder_tag);
        }
    }

    /**
     * 开始选择要上传的图片
     */
    private void startSelectedImage(int type) {
        // Without a plate number the camera never opens; a long toast asks the user to pick a
        // vehicle first.
        if (DataUtils.isNullString(mCarPlateNumber)) {
            ToastUtils.show(Toast.LENGTH_LONG, "请先选择车辆");
            return;
        }
        WatermarkCameraActivity.start(ACTIVITY, mCarPlateNumber, (resultCode, data) -> {
            // A cancelled capture or a null intent is dropped silently. Only RESULT_OK with data
            // uploads the path from the "outPicPath" extra, tagged with the add/replace type.
            if (resultCode == Activity.RESULT_OK && data != null) {
                uploadImageToOss(type, data.getStringExtra("outPicPath"));
            }
        });
    }


    
    /**
     * 上传图片到Oss
     */
    private void uploadImageToOss(int from, String filePath) {
        // The loading indicator goes up before the upload starts, and each OSS callback takes it
        // down again.
        ACTIVITY.showLoading();

        //上传地址
        String posName = OSSUrlConfig.createReceiptPicPath("release", mOrderNum);

        // The Bundle snapshots the mode, path, old URL and slot at this moment, so later trigger
        // calls cannot change what this upload reports.
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_FROM, from);
        bundle.putString(KEY_IMAGE_NAME, posName);
        bundle.putString(KEY_IMAGE_NAME_OLD, mOldUrl);
        bundle.putInt(KEY_NOW_POSITION, mNowPosition);
        //开始上传图片
        OSSUtils.uploadFile(new GetOssTokenRequest(ACTIVITY), posName, filePath, true, new OSSStatusCallBack() {
            @Override
            public void success(String url) {
                // The result is posted through the activity before it touches the loading view or
                // the listener. With no listener set, the result is simply dropped.
                ACTIVITY.post(() -> {
                    ACTIVITY.dismissLoading();
                    if (mOnImageUploadStatusListener != null) {
                        mOnImageUploadStatusListener.onImageUploadResult(true, bundle, null);
                    }
                });
            }

            @Override
            public void error(String msg) {
                ACTIVITY.post(() -> {
                    ACTIVITY.dismissLoading();
                    if (mOnImageUploadStatusListener != null) {
                        mOnImageUploadStatusListener.onImageUploadResult(false, bundle, msg);
                    }
                });
            }
        }, "jpg", "png", "jpeg");
    }
}
