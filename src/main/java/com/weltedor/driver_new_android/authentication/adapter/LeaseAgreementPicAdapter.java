/*
 * Drives a nine-grid of lease agreement pictures: tapping the "addImageTag" cell opens the picker
 * to add images, tapping any other cell shows them enlarged, and long-pressing a picture offers a
 * replace dialog unless it carries the platform marker. Picked paths go to uploadImageToOss, which
 * packs the add/replace mode, the old name and the grid position into a Bundle. uploadFile then
 * makes sure the ID card number is plain, and doUploadFile uploads the files to OSS one at a time.
 * mOldUrl and mNowPosition are set by the click handlers before the picker opens and are read when
 * the upload starts, so a click must come before each upload. The listener gets one result per
 * batch.
 */
package com.weltedor.driver_new_android.authentication.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.PlainIdCardHelper;
import com.weltedor.driver_new_android.request.GetOssTokenRequest;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.callback.SelectMultiplePicResultCallBack;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.oss.OSSStatusCallBack;
import com.weltedor.tools.oss.OSSUrlConfig;
import com.weltedor.tools.oss.OSSUtils;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.ShowImageUtils;
import com.weltedor.tools.util.ShowSelectedPicUtils;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 合同图片适配器
 */
public class LeaseAgreementPicAdapter extends NineGridImageViewAdapter<String> {

    /**
     * Bundle keys read by OnImageUploadStatusListener; KEY_IMAGE_NAME holds a String array of the
     * new OSS object names, and it is set to an empty array when an upload fails.
     */
    public static final String KEY_IMAGE_NAME = "name";//上传成功返回的图片文件名
    public static final String KEY_NOW_POSITION = "nowPosition";//当前要替换的图片位置
    public static final String KEY_IMAGE_NAME_OLD = "nameOld";//要替换的图片原文件名
    public static final String KEY_FROM = "from";//0 表示新增图片，1 表示替换图片

    /**
     * Marker substring for pictures uploaded by the platform; such pictures can't be replaced from
     * this grid.
     */
    public static final String PLATFORM_PIC_MARK = "_dsgx_pc";

    private final BaseActivity ACTIVITY;//上下文
    /**
     * Built once in the constructor and reused for every long press.
     */
    private final Dialog CHANGE_IMAGE_DIALOG;//替换图片的弹窗
    private final int MAX_SELECT_NUM;//最多可选择图片数量
    private OnImageUploadStatusListener mOnImageUploadStatusListener;//选择图片状态变化事件,图片上传或替换
    /**
     * Shared state: mOldUrl is "" for an add and the long-pressed URL for a replace, and
     * mIdCardNumber is overwritten with the resolved number once a resolve succeeds.
     */
    private String mOldUrl = "", mIdCardNumber = "";//要替换的图片原连接
    /**
     * Grid index of the tapped cell; for an add it is the index of the add cell, which also caps
     * how many pictures may be picked.
     */
    private int mNowPosition = 0;//当前替换图片的位置

    /**
     * A null URL counts as not platform-uploaded, so that picture stays replaceable.
     */
    public static boolean isPlatformUploadedLeasePic(String picUrl) {
        return picUrl != null && picUrl.contains(PLATFORM_PIC_MARK);
    }

    /**
     * Shown instead of the picker when a platform-marked picture is chosen for replacing; confirm
     * dials customer service, and cancel only closes the dialog.
     */
    private void showPlatformPicLockedDialog() {
        new CommonDialog.Builder(ACTIVITY)
                .setTitle("提示")
                .setContent(ACTIVITY.getString(R.string.str_lease_agreement_platform_pic_locked_tip))
                .setCancelBtnText("我知道了")
                .setConfirmBtnText("联系客服")
                .setListener(new CommonDialog.OnListener() {
                    @Override
                    public void onConfirm() {
                        CallPhoneUtils.callCustomerServicePhone(ACTIVITY);
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .show();
    }

    /**
     * 合同图片上传结果监听
     */
    public interface OnImageUploadStatusListener {
        /**
         * 合同图片上传结果
         *
         * @param isSuccess 上传结果
         * @param result    成功返回的图片名称
         * @param errorMsg  上传失败的错误信息
         */
        void onImageUploadResult(boolean isSuccess, Bundle result, String errorMsg);
    }

    public LeaseAgreementPicAdapter(BaseActivity activity, int maxSelectNum) {
        this.ACTIVITY = activity;
        this.MAX_SELECT_NUM = maxSelectNum;
        this.CHANGE_IMAGE_DIALOG = new Dialog(ACTIVITY, R.style.dialog);
        View dialogView = LayoutInflater.from(ACTIVITY).inflate(R.layout.layout_single_config_item_dialog, null);
        ((TextView) dialogView.findViewById(R.id.tv_content)).setText("替换该图片");
        // The dialog's only row closes the dialog first, then either blocks a platform-marked
        // picture or opens the picker in replace mode (1) for the URL that the long press saved in
        // mOldUrl.
        dialogView.findViewById(R.id.ll_layout).setOnClickListener(v -> {
            CHANGE_IMAGE_DIALOG.dismiss();
            if (isPlatformUploadedLeasePic(mOldUrl)) {
                showPlatformPicLockedDialog();
                return;
            }
            startSelectedImage(1);
        });
        CHANGE_IMAGE_DIALOG.setContentView(dialogView);
    }

    /**
     * 设置上传图片的结果监听
     */
    public void setOnImageUploadStatusListener(OnImageUploadStatusListener listener) {
        this.mOnImageUploadStatusListener = listener;
    }

    /**
     * 设置身份证号码
     */
    public void setIdCardNumber(String idCardNumber) {
        this.mIdCardNumber = idCardNumber;
    }

    @Override
    protected void onItemImageClick(Context context, ImageView imageView, int nowPosition, List<String> urlList) {
        // The sentinel entry opens the picker in add mode and clears mOldUrl, so the Bundle
        // doesn't carry a URL left over from an earlier long press.
        if ("addImageTag".equals(urlList.get(nowPosition))) {//点击了添加
            if (isCanUpload()) {
                mOldUrl = "";
                mNowPosition = nowPosition;
                startSelectedImage(0);
            }
            return;
        }
        // A real picture opens the enlarged viewer at the tapped index over the whole list.
        ShowImageUtils.showBigImage(ACTIVITY, nowPosition, true, urlList, true);
    }

    @Override
    protected boolean onItemImageLongClick(Context context, ImageView imageView, int nowPosition, List<String> urlList) {
        String urlPath = urlList.get(nowPosition);
        // The add cell has no long-press action; for a real picture the URL and index are saved
        // before the dialog shows, because its click handler and the later upload read them.
        if (!"addImageTag".equals(urlPath) && isCanUpload()) {
            this.mOldUrl = urlPath;
            this.mNowPosition = nowPosition;
            CHANGE_IMAGE_DIALOG.show();
        }
        // Returns true in both branches, so the long press is always consumed.
        return true;
    }

    /**
     * 是否可以上传图片
     *
     * @return true 可以上传，false 不能上传
     */
    public boolean isCanUpload() {
        // Returns true here, so the add tap and the replace long press both go ahead; the method
        // is public and non-final, so a subclass can override it.
        return true;
    }

    /**
     * 加载图片
     */
    @Override
    protected void onDisplayImage(Context context, ImageView imageView, String url) {
        // The sentinel gets the built-in plus icon instead of a network load.
        if ("addImageTag".equals(url)) {//使用默认的+
            imageView.setImageResource(R.mipmap.ic_add_pic_tag);
        } else {
            // A value that lacks the base URL is treated as a relative name and prefixed, e.g.
            // "a.jpg" becomes base + "a.jpg"; a value that already contains it is loaded as is.
            if (!url.contains("https://oss-bucket.example/")) {//补上域名
                url = "https://oss-bucket.example/" + url;
            }
            GlideUtils.glideShowImage(imageView, url + "", R.mipmap.ic_default_driver);
        }
    }

    /**
     * 打开相册
     *
     * @param from 0 表示新增图片，1 表示替换图片
     */
    private void startSelectedImage(int from) {
        // The pick limit is MAX_SELECT_NUM minus the tapped index: with a max of 9 and the add
        // cell at index 3, up to 6 pictures can be picked. The second argument is true only for
        // adds.
        ShowSelectedPicUtils.startSelectedPic(ACTIVITY, from == 0, MAX_SELECT_NUM - mNowPosition,
                new SelectMultiplePicResultCallBack() {
                    @Override
                    public void complete(String result) {
                        // A single pick is wrapped in a one-item list so both callbacks share one
                        // upload path.
                        List<String> filePaths = new ArrayList<>();
                        filePaths.add(result);
                        uploadImageToOss(from, filePaths);
                    }

                    @Override
                    public void completeMultiple(List<String> pathList) {
                        uploadImageToOss(from, pathList);
                    }
                });
    }

    private void uploadImageToOss(int from, List<String> pathList) {
        // Loading is shown once here and dismissed on whichever branch ends the batch.
        ACTIVITY.showLoading();
        // The Bundle copies from, mOldUrl and mNowPosition now, so taps made during the upload
        // don't change what the listener receives.
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_FROM, from);
        bundle.putString(KEY_IMAGE_NAME_OLD, mOldUrl);
        bundle.putInt(KEY_NOW_POSITION, mNowPosition);
        // Starts at index 0 with an empty name list, which fills as each file uploads.
        uploadFile(new ArrayList<>(), pathList, bundle,  0);
    }

    /**
     * 上传合同图片(递归调用)
     */
    private void uploadFile(List<String> imgName, List<String> pathList, Bundle bundle, int position) {
        // A null list ends the batch as a failure with an empty name array.
        if (imgName == null || pathList == null) {
            bundle.putStringArray(KEY_IMAGE_NAME, new String[]{});
            ACTIVITY.dismissLoading();
            if (mOnImageUploadStatusListener != null) {
                mOnImageUploadStatusListener.onImageUploadResult(false, bundle, "数据处理失败");
            }
            return;
        }
        // The OSS path is built from the ID card number, so a number that isn't plain is resolved
        // first; the result is stored in mIdCardNumber, so later files can go straight to
        // doUploadFile when isPlain accepts it.
        if (PlainIdCardHelper.isPlain(mIdCardNumber)) {
            doUploadFile(imgName, pathList, bundle, position);
        } else {
            PlainIdCardHelper.resolve(ACTIVITY, mIdCardNumber, true, new PlainIdCardHelper.Callback() {
                @Override
                public void onResolved(String idCardNumber) {
                    mIdCardNumber = idCardNumber;
                    doUploadFile(imgName, pathList, bundle, position);
                }

                @Override
                public void onFailed(String errorMsg) {
                    // A failed resolve stops the batch before any upload; the toast and the
                    // listener get the same message, and the Bundle has no KEY_IMAGE_NAME entry.
                    ACTIVITY.dismissLoading();
                    ToastUtils.show(Mode.ERROR, errorMsg);
                    if (mOnImageUploadStatusListener != null) {
                        mOnImageUploadStatusListener.onImageUploadResult(false, bundle, errorMsg);
                    }
                }
            });
        }
    }

    private void doUploadFile(List<String> imgName, List<String> pathList, Bundle bundle, int position) {
        // Each file gets a fresh object name built from the "release" prefix and the ID card
        // number; it is added to imgName before the upload, so imgName keeps pathList order.
        String nameNew = OSSUrlConfig.createUploadLeaseAgreementPicPath("release", mIdCardNumber);
        imgName.add(nameNew);
        OSSUtils.uploadFile(new GetOssTokenRequest(ACTIVITY), nameNew, pathList.get(position), true,
                new OSSStatusCallBack() {
                    @Override
                    public void success(String msg) {
                        // The next file starts only after this one succeeds, so uploads run in
                        // pick order; e.g. with 3 paths the positions run 0, 1, 2, and the third
                        // success reports all 3 names.
                        if (position + 1 < pathList.size()) {
                            uploadFile(imgName, pathList, bundle, position + 1);
                        } else {
                            bundle.putStringArray(KEY_IMAGE_NAME, imgName.toArray(new String[]{}));
                            // dismissLoading and the listener run through ACTIVITY.post rather
                            // than directly inside the OSS callback.
                            ACTIVITY.post(() -> {
                                ACTIVITY.dismissLoading();
                                if (mOnImageUploadStatusListener != null) {
                                    mOnImageUploadStatusListener.onImageUploadResult(true, bundle, null);
                                }
                            });
                        }
                    }

                    @Override
                    public void error(String msg) {
                        // Any single failure ends the batch: later files are not uploaded, and
                        // names already uploaded are dropped, so the result holds an empty array
                        // and the OSS message.
                        bundle.putStringArray(KEY_IMAGE_NAME, new String[]{});
                        ACTIVITY.post(() -> {
                            ACTIVITY.dismissLoading();
                            if (mOnImageUploadStatusListener != null) {
                                mOnImageUploadStatusListener.onImageUploadResult(false, bundle, msg);
                            }
                        });
                    }
                });
    }
}
