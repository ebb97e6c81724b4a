/*
 * Feeds a nine-grid image view with image paths, where the entry "addImageTag" stands for an add
 * button. Tapping that entry picks one image for a new upload, while tapping an existing image
 * offers to view it or replace it. The chosen image is uploaded to OSS. The result, with a Bundle
 * naming the slot and the old path, is handed to the registered OnImageUploadStatusListener.
 * mOldUrl and mNowPosition carry the tapped slot from the click to the upload, so one upload is
 * tracked at a time.
 */
package com.weltedor.driver_new_android.carrier.adapter;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.request.GetOssTokenRequest;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.oss.OSSStatusCallBack;
import com.weltedor.tools.oss.OSSUrlConfig;
import com.weltedor.tools.oss.OSSUtils;
import com.weltedor.tools.util.ShowImageUtils;
import com.weltedor.tools.util.ShowSelectedPicUtils;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.widget.info_option_dialog.InfoOptionDialog;
import com.weltedor.tools.widget.info_option_dialog.bean.DefaultOptionDataBean;

import java.util.ArrayList;
import java.util.List;

public class UploadInvoiceImageAdapter extends NineGridImageViewAdapter<String> {

    private final BaseActivity ACTIVITY;

    public UploadInvoiceImageAdapter(BaseActivity activity) {
        ACTIVITY = activity;
    }

    /**
     * Path of the image being replaced; empty when adding a new one.
     */
    private String mOldUrl = "";
    /**
     * Grid index of the last tapped entry, copied into the result Bundle.
     */
    private int mNowPosition = 0;

    /**
     * Keys of the Bundle passed to the listener: the new object name, the replaced path, the
     * origin code (0 for add, 1 for re-upload) and the grid index.
     */
    public static final String KEY_IMAGE_NAME = "name";
    public static final String KEY_IMAGE_NAME_OLD = "nameOld";
    public static final String KEY_FROM = "from";
    public static final String KEY_NOW_POSITION = "nowPosition";

    /**
     * Receives true with a null message on success, or false with the upload error text.
     */
    public interface OnImageUploadStatusListener {
        void onImageUploadResult(boolean status, Bundle bundle, String errMsg);
    }

    private OnImageUploadStatusListener mListener;

    public void setOnImageUploadStatusListener(OnImageUploadStatusListener listener) {
        mListener = listener;
    }

    @Override
    protected void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
        String s = list.get(index);
        mNowPosition = index;
        if ("addImageTag".equals(s)) {
            mOldUrl = "";
            startSelectedImage(0);
        } else {
            mOldUrl = s;
            List<DefaultOptionDataBean> optionDataList = new ArrayList<>();
            optionDataList.add(new DefaultOptionDataBean("查看"));
            optionDataList.add(new DefaultOptionDataBean("重新上传"));

            new InfoOptionDialog.Builder<DefaultOptionDataBean>(ACTIVITY)
                    .setTitle("操作")
                    .setCancelText(R.string.str_cancel_text)
                    .setOnItemSelectedClickListener((position, itemDataBean) -> {
                        // Option 0 is view, and any later option re-uploads, matching the order in
                        // which the options were added.
                        if (position > 0) {
                            startSelectedImage(1);
                        } else {
                            ShowImageUtils.showBigImage(ACTIVITY, index, true, list, true);
                        }
                    })
                    .setListData(optionDataList)
                    .show();
        }
    }

    @Override
    protected void onDisplayImage(Context context, ImageView imageView, String url) {
        if ("addImageTag".equals(url)) {
            imageView.setImageResource(R.mipmap.ic_add_pic_tag);
        } else {
            String imageUrl = url;
            // Paths without the file host prefix are treated as relative and get the prefix
            // prepended; values already holding it are used as given.
            if (!url.contains("https://files.example/")) {
                imageUrl = "https://files.example/" + imageUrl;
            }
            GlideUtils.glideShowImage(imageView, imageUrl, R.drawable.ic_default_placeholder_bg);
        }
    }

    private void startSelectedImage(int from) {
        // Only one image per pick, since each upload fills or replaces a single slot.
        final int maxSelectedNum = 1;

        ShowSelectedPicUtils.startSelectedPic(ACTIVITY, false, maxSelectedNum, (filePath) -> {
            uploadImageToOss(from, filePath);
        });
    }

    private void uploadImageToOss(int from, String path) {
        ACTIVITY.showLoading();
        String ossDirectorySuffix = "release";/*运营oss*/
        // A fresh object name for the ticket picture is made under the release directory for each
        // upload.
        String name = OSSUrlConfig.createCarrierTicketPicPath(ossDirectorySuffix);

        // The Bundle is filled before the upload starts, so it captures the slot and old path as
        // they were at tap time.
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_FROM, from);
        bundle.putString(KEY_IMAGE_NAME, name);
        bundle.putString(KEY_IMAGE_NAME_OLD, mOldUrl);
        bundle.putInt(KEY_NOW_POSITION, mNowPosition);

        GetOssTokenRequest ossTokenRequest = new GetOssTokenRequest(ACTIVITY);

        OSSUtils.uploadFile(ossTokenRequest, name, path, true, new OSSStatusCallBack() {
            @Override
            public void success(String success) {
                // Both callbacks pass their work to ACTIVITY.post before touching the loading
                // dialog or the listener; if no listener is set, the result is dropped.
                ACTIVITY.post(() -> {
                    ACTIVITY.dismissLoading();
                    if (mListener != null) {
                        mListener.onImageUploadResult(true, bundle, null);
                    }
                });
            }

            @Override
            public void error(String error) {
                ACTIVITY.post(() -> {
                    ACTIVITY.dismissLoading();
                    if (mListener != null) {
                        mListener.onImageUploadResult(false, bundle, error);
                    }
                });
            }
        });
    }
}
