/*
 * Feeds a nine-grid image view with receipt images stored as OSS object paths, where the literal
 * entry "addImageTag" marks the add cell. Tapping the add cell or calling triggerAddImage starts a
 * new upload, and long-pressing an image opens a replace dialog. Both lead through
 * startSelectedImage, which asks for the watermark camera or the gallery, and then to
 * uploadImageToOss. mOldUrl and mNowPosition are set just before each selection and copied into
 * the Bundle given to OnImageUploadStatusListener, so the listener, not this adapter, updates the
 * list. setUploadOrderNum and setCarPlateNumber should be called first, because the OSS path and
 * the watermark camera read those fields, which start empty.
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

import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.other.activity.WatermarkCameraActivity;
import com.weltedor.driver_new_android.request.GetOssTokenRequest;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.widget.info_option_dialog.bean.DefaultOptionDataBean;
import com.weltedor.tools.info_option_dialog.InfoOptionDialog;
import com.weltedor.tools.oss.OSSStatusCallBack;
import com.weltedor.tools.oss.OSSUrlConfig;
import com.weltedor.tools.oss.OSSUtils;
import com.weltedor.tools.util.GlideEngine;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.UploadImageFileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：回单上传图片列表适配器
 */
public class ReceiptImageAdapter extends NineGridImageViewAdapter<String> {

    /**
     * 值类型为Int，1表示替换图片
     */
    public static final String KEY_FROM = "from";
    /**
     * 图片相对路径
     */
    public static final String KEY_IMAGE_NAME = "name";
    /**
     * 图片相对路径（旧的）
     */
    public static final String KEY_IMAGE_NAME_OLD = "nameOld";
    /**
     * 图片位置
     */
    public static final String KEY_NOW_POSITION = "nowPosition";

    /**
     * 图片替换选择框
     */
    private final Dialog CHANGE_IMAGE_DIALOG;
    /**
     * 图片来源选择框
     */
    private final InfoOptionDialog<DefaultOptionDataBean> SELECT_PIC_TIPS_DIALOG;
    /**
     * 上下文对象
     */
    private final BaseActivity ACTIVITY;

    /**
     * 要被替换的OSS路径
     */
    private String mOldUrl = "";
    /**
     * 上传的订单编号
     */
    private String mOrderNum = "";
    /**
     * 车牌号
     */
    private String mCarPlateNumber = "";
    /**
     * 要被替换的图片位置
     */
    private int mNowPosition = 0;
    /**
     * 监听器
     */
    private OnImageUploadStatusListener mOnImageUploadStatusListener;

    /**
     * 描述：构造方法
     *
     * @param activity 上下文对象
     */
    public ReceiptImageAdapter(BaseActivity activity) {
        ACTIVITY = activity;
        // Both dialogs are built once here and reused for every cell. The replace dialog's single
        // row closes the dialog and starts selection with from = 1, meaning replace, acting on
        // whatever mOldUrl and mNowPosition the long press stored.
        CHANGE_IMAGE_DIALOG = new Dialog(activity, R.style.dialog);
        View changeView = LayoutInflater.from(activity).inflate(R.layout.layout_single_config_item_dialog, null);
        TextView changeTipsTextView = (TextView) changeView.findViewById(R.id.tv_content);
        changeTipsTextView.setText("替换该磅单图片");
        changeView.findViewById(R.id.ll_layout).setOnClickListener(view -> {
            CHANGE_IMAGE_DIALOG.dismiss();
            startSelectedImage(1);
        });
        CHANGE_IMAGE_DIALOG.setContentView(changeView);

        // Option order matters: startSelectedImage treats index 0 as the watermark camera and any
        // higher index as the gallery.
        List<DefaultOptionDataBean> selectOptionList = new ArrayList<>();
        selectOptionList.add(new DefaultOptionDataBean("水印相机"));
        selectOptionList.add(new DefaultOptionDataBean("从相册中选择"));
        // No item listener is set here; startSelectedImage installs one before each show so that
        // it captures that call's from value.
        SELECT_PIC_TIPS_DIALOG = new InfoOptionDialog.Builder<DefaultOptionDataBean>(activity)
                .setListData(selectOptionList)
                .setDialogTitle("选择图片来源")
                .setCancelTextAndListener("取消", null)
                .create();
    }

    /**
     * 描述：设置回调监听器
     */
    public void setOnImageUploadStatusListener(OnImageUploadStatusListener listener) {
        mOnImageUploadStatusListener = listener;
    }

    /**
     * 描述：设置上传的订单编号
     */
    public void setUploadOrderNum(String num) {
        mOrderNum = num;
    }

    /**
     * 描述：设置车牌号
     */
    public void setCarPlateNumber(String num) {
        mCarPlateNumber = num;
    }

    @Override
    protected void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
        // The add cell is recognised by the literal "addImageTag" string rather than by position.
        // Clearing mOldUrl marks the upload as a new image, and index records where the add cell
        // sat, e.g. 3 when three images precede it.
        if ("addImageTag".equals(list.get(index))) {
            if (isCanUpload()) {
                mOldUrl = "";
                mNowPosition = index;
                startSelectedImage(0);
            }
        } else {
            // Any other cell opens the full-size viewer at the tapped index over the whole list,
            // which includes the add-cell marker when it is present.
            UploadImageFileUtils.showBigImage(ACTIVITY, index, true, list, true);
        }
    }

    @Override
    protected boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<String> list) {
        String url = list.get(index);
        // A long press on the add cell does nothing, yet true is still returned, so the event is
        // consumed either way.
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
        } else {
            StringBuilder builder = new StringBuilder();
            // A path that does not already contain the OSS host gets the host prefixed, so both
            // relative object names and full URLs display; e.g. a stored "receipt/a.jpg" becomes
            // host + "receipt/a.jpg" followed by the processing query.
            if (!url.contains("https://oss-bucket.example/")) {
                builder.append("https://oss-bucket.example/");
            }
            builder.append(url);
            // The query asks OSS to auto-orient the image, re-encode it as jpg at quality 90 and
            // overlay a fixed watermark image before Glide loads it. The default driver image
            // serves as the placeholder.
            builder.append("?x-oss-process=image/auto-orient,1/quality,q_90/format,jpg/watermark,image_YWJjL2FiYy5wbmc,t_50,g_nw,x_0,y_0,fill_1");
            GlideUtils.glideShowImage(imageView, builder.toString(), R.mipmap.ic_default_driver);
        }
    }

    /**
     * 描述：触发添加图片（与点击添加格相同，位置记为0）
     */
    public void triggerAddImage() {
        // Uses from = 0 with position 0, the same as a tap on an add cell at the first slot.
        mOldUrl = "";
        mNowPosition = 0;
        startSelectedImage(0);
    }

    /**
     * 描述：触发替换图片；来源由本适配器的来源选择框决定，预览框传来的来源类型不用
     */
    public void triggerReplaceImage(int nowPosition, String oldUrl, int sourceType) {
        triggerReplaceImage(nowPosition, oldUrl);
    }

    public void triggerReplaceImage(int nowPosition, String oldUrl) {
        // Unlike the long-press path, this skips the replace dialog and opens source selection at
        // once.
        mOldUrl = oldUrl;
        mNowPosition = nowPosition;
        startSelectedImage(1);
    }

    private void startSelectedImage(final int from) {
        // The listener is replaced on every call so the lambda captures this call's from. Position
        // 0 is the watermark camera and any other index is the gallery.
        SELECT_PIC_TIPS_DIALOG.setOnItemSelectedClickListener((position, info) -> {
            if (position > 0) {
                // Gallery picking is single-choice with compression on, so the first result's
                // compressed path is what gets uploaded. Cancelling uploads nothing.
                PictureSelector.create(ACTIVITY)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .imageSpanCount(3)
                        .selectionMode(PictureConfig.SINGLE)
                        .isPreviewImage(true)
                        .isCamera(true)
                        .isCompress(true)
                        .isGif(false)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                uploadImageToOss(from, result.get(0).getCompressPath());
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            } else {
                // The camera receives the plate number and returns the file path in the
                // "outPicPath" extra. Any result other than RESULT_OK with data is ignored.
                WatermarkCameraActivity.start(ACTIVITY, mCarPlateNumber, (resultCode, result) -> {
                    if (resultCode == Activity.RESULT_OK && result != null) {
                        uploadImageToOss(from, result.getStringExtra("outPicPath"));
                    }
                });
            }
        });
        SELECT_PIC_TIPS_DIALOG.show();
    }

    /**
     * 描述：开始上传图片
     *
     * @param from      1：替换图片
     * @param localPath 本地图片地址
     */
    final void uploadImageToOss(int from, String localPath) {
        ACTIVITY.showLoading();
        // A fresh object name is generated from the order number for every upload, replacements
        // included, so the old object is not written over. The old path travels in
        // KEY_IMAGE_NAME_OLD instead.
        String name = OSSUrlConfig.createReceiptPicPath("release", mOrderNum);
        // The Bundle is filled now, before the asynchronous upload, so later clicks that change
        // mOldUrl or mNowPosition do not change what this upload reports.
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_FROM, from);
        bundle.putString(KEY_IMAGE_NAME, name);
        bundle.putString(KEY_IMAGE_NAME_OLD, mOldUrl);
        bundle.putInt(KEY_NOW_POSITION, mNowPosition);
        OSSUtils.uploadFile(new GetOssTokenRequest(ACTIVITY), name, localPath, new OSSStatusCallBack() {
            @Override
            public void success(String url) {
                // Both results go through ACTIVITY.post before they touch the loading indicator
                // shown above or the listener. On success the error message is null.
                ACTIVITY.post(() -> {
                    ACTIVITY.dismissLoading();
                    if (mOnImageUploadStatusListener != null) {
                        mOnImageUploadStatusListener.onImageUploadResult(true, bundle, null);
                    }
                });
            }

            @Override
            public void error(String url) {
                ACTIVITY.post(() -> {
                    ACTIVITY.dismissLoading();
                    if (mOnImageUploadStatusListener != null) {
                        // On failure the string the callback received is passed on as the error
                        // message.
                        mOnImageUploadStatusListener.onImageUploadResult(false, bundle, url);
                    }
                });
            }
        }, "jpg", "png", "jpeg");
    }

    /**
     * 描述：是否允许替换照片
     */
    public boolean isCanReplace() {
        // Always true here. The long-press handler checks this before offering replacement, and
        // the add-cell tap checks isCanUpload below.
        return true;
    }

    public boolean isCanUpload() {
        return true;
    }

    /**
     * 描述：上传监听
     */
    public interface OnImageUploadStatusListener {

        /**
         * 描述：上传结果
         *
         * @param bundle       回调参数携带的Bundle
         * @param errorMessage 错误信息
         */
        void onImageUploadResult(boolean isSuccess, Bundle bundle, String errorMessage);
    }
}
