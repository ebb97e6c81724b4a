/*
 * Shows the receipt images of one sub-order in a RecyclerView and lets the driver add or replace
 * them. Each picked file is uploaded to OSS and then recorded on the server. DATA is a private
 * copy of the given list that may end with the literal "addImageTag" add cell, which is only
 * appended while DATA holds fewer than MAX_SPILT_RECEIPT_IMG entries. Taps and long presses store
 * mOldUrl and mNowPosition, and startSelectedImage picks a camera or gallery source.
 * uploadImageToOss then stores the file, and uploadImage or replaceImage calls
 * SetSubWaybillReturnPicInfoRequest, updates DATA, refreshes the list and passes the real image
 * paths to OnReceiptChangeListener.
 */
package com.weltedor.driver_new_android.waybill.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.other.activity.WatermarkCameraActivity;
import com.weltedor.driver_new_android.request.GetOssTokenRequest;
import com.weltedor.driver_new_android.waybill.request.SetSubWaybillReturnPicInfoRequest;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.widget.info_option_dialog.bean.DefaultOptionDataBean;
import com.weltedor.tools.info_option_dialog.InfoOptionDialog;
import com.weltedor.tools.oss.OSSStatusCallBack;
import com.weltedor.tools.oss.OSSUrlConfig;
import com.weltedor.tools.oss.OSSUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GlideEngine;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.UploadImageFileUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：子订单回单信息列表
 */
public class SpiltReceiptListAdapter extends RecyclerView.Adapter<SpiltReceiptListAdapter.ViewHolder> {

    /**
     * 磅单最大数
     */
    private static final int MAX_SPILT_RECEIPT_IMG = 10;

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_spilt_receipt_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each row is either the add cell or an image. The two ImageViews share the row, and only
        // one is visible at a time.
        String name = DATA.get(position);
        if ("addImageTag".equals(name)) {
            holder.mAddReceiptImage.setVisibility(View.VISIBLE);
            holder.mReceiptImage.setVisibility(View.GONE);
        } else {
            holder.mAddReceiptImage.setVisibility(View.GONE);
            holder.mReceiptImage.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            // Unlike ReceiptImageAdapter, this always prefixes the host, so DATA must hold
            // relative OSS object names. The same processing query is appended: auto-orient, jpg
            // at quality 90 and a fixed watermark.
            builder.append("https://oss-bucket.example/");
            builder.append(name);
            builder.append("?x-oss-process=image/auto-orient,1/quality,q_90/format,jpg/watermark,image_YWJjL2FiYy5wbmc,t_50,g_nw,x_0,y_0,fill_1");
            GlideUtils.glideShowImage(holder.mReceiptImage, builder.toString(), R.mipmap.ic_default_driver);
        }
        // The position is stored as the row's tag at bind time and read back in the listeners, so
        // they use the position from the latest bind of that view.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(view -> {
            int index = (int) view.getTag();
            // name is captured at bind time. A tap on the add cell records its index as the slot
            // the new image will fill, and clears mOldUrl to mark a new upload.
            if ("addImageTag".equals(name)) {
                mOldUrl = "";
                mNowPosition = index;
                startSelectedImage(0);
            } else {
                // The viewer receives all of DATA, including the add-cell marker when it is
                // present.
                UploadImageFileUtils.showBigImage(ACTIVITY, index, true, DATA, true);
            }
        });
        holder.itemView.setOnLongClickListener(view -> {
            // Replacement needs CAN_MODIFY_INFO. When only CAN_TIPS is set, a warning toast says
            // the order has been received and uploaded receipts cannot be changed. For the add
            // cell, or when neither flag is set, false is returned and the long press is not
            // consumed.
            if (!"addImageTag".equals(name) && CAN_MODIFY_INFO) {
                mOldUrl = name;
                mNowPosition = (int) view.getTag();
                CHANGE_IMAGE_DIALOG.show();
                return true;
            } else if (!"addImageTag".equals(name) && CAN_TIPS) {
                ToastUtils.show(Mode.WARN, "当前订单已收货，无法修改已上传磅单");
                return true;
            }
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return DATA.size();
    }

    /**
     * 描述：替换图片操作对话框
     */
    private final Dialog CHANGE_IMAGE_DIALOG;
    /**
     * 要被替换的OSS路径
     */
    private String mOldUrl = "";
    /**
     * 要被替换的图片位置
     */
    private int mNowPosition;
    /**
     * 上下文对象
     */
    private final BaseActivity ACTIVITY;
    /**
     * 车牌号码
     */
    private final String CAR_PLATE_NUMBER;
    /**
     * 上传图片订单类型
     */
    private final int RECEIPT_TYPE;
    /**
     * 图片列表
     */
    private final List<String> DATA;
    /**
     * 订单编号
     */
    private final String ORDER_NUM;
    /**
     * 子订单ID
     */
    private final String ORDER_SPLIT_ID;
    /**
     * 是否可以修改已上传照片
     */
    private final boolean CAN_MODIFY_INFO;
    /**
     * 是否可以提示不能修改已上传照片
     */
    private final boolean CAN_TIPS;
    /**
     * 图片来源选择框
     */
    private final InfoOptionDialog<DefaultOptionDataBean> SELECT_PIC_TIPS_DIALOG;
    /**
     * 照片替换监听器
     */
    private final OnReceiptChangeListener LISTENER;

    /**
     * 描述：构造方法
     *
     * @param activity        上下文对象
     * @param receiptType     回单类型
     * @param orderSplitId    子订单ID
     * @param orderNum        订单编号
     * @param carPlateNumber  车牌号码
     * @param dataList        需要显示的照片列表
     * @param canAddTag       是否需要添加上传照片标识
     * @param canModifyInfo   是否可以修改已上传照片
     * @param canTips         是否可以提示不能修改已上传照片
     * @param receiptListener 照片替换回调监听器
     */
    public SpiltReceiptListAdapter(BaseActivity activity, int receiptType, String orderSplitId, String orderNum, String carPlateNumber, List<String> dataList, boolean canAddTag, boolean canModifyInfo, boolean canTips, OnReceiptChangeListener receiptListener) {
        ACTIVITY = activity;
        RECEIPT_TYPE = receiptType;
        ORDER_SPLIT_ID = orderSplitId;
        ORDER_NUM = orderNum;
        CAR_PLATE_NUMBER = carPlateNumber;
        // DATA is a copy, so appending the marker and later uploads leave the caller's list
        // untouched.
        DATA = new ArrayList<>(dataList);
        CAN_MODIFY_INFO = canModifyInfo;
        CAN_TIPS = canTips;
        LISTENER = receiptListener;
        // The replace dialog and the source dialog are built once. The replace row starts
        // selection with from = 1, using the mOldUrl and mNowPosition stored by the long press.
        CHANGE_IMAGE_DIALOG = new Dialog(activity, R.style.dialog);
        View changeView = LayoutInflater.from(activity).inflate(R.layout.layout_single_config_item_dialog, null);
        TextView changeTipsTextView = (TextView) changeView.findViewById(R.id.tv_content);
        changeTipsTextView.setText("替换该磅单图片");
        changeView.findViewById(R.id.ll_layout).setOnClickListener(view -> {
            CHANGE_IMAGE_DIALOG.dismiss();
            startSelectedImage(1);
        });
        CHANGE_IMAGE_DIALOG.setContentView(changeView);

        // Order matters: startSelectedImage reads index 0 as the watermark camera and any other
        // index as the gallery.
        List<DefaultOptionDataBean> dataBeans = new ArrayList<>();
        dataBeans.add(new DefaultOptionDataBean("水印相机"));
        dataBeans.add(new DefaultOptionDataBean("从相册中选择"));
        SELECT_PIC_TIPS_DIALOG = new InfoOptionDialog.Builder<DefaultOptionDataBean>(activity)
                .setListData(dataBeans)
                .setDialogTitle("选择图片来源")
                .setCancelTextAndListener("取消", null)
                .create();
        // The marker is appended only when canAddTag is set, the list is below the cap and no
        // marker is already present; e.g. 3 images give 4 rows, while 10 images get no add cell.
        if (DATA.size() < MAX_SPILT_RECEIPT_IMG) {
            boolean addTag = true;
            for (int i = 0; i < DATA.size(); i++) {
                if ("addImageTag".equals(DATA.get(i))) {
                    addTag = false;
                    break;
                }
            }
            if (addTag && canAddTag) {
                DATA.add("addImageTag");
            }
        }
    }

    private void startSelectedImage(final int from) {
        // Re-installed on every call so the lambda captures this call's from.
        SELECT_PIC_TIPS_DIALOG.setOnItemSelectedClickListener((position, info) -> {
            if (position > 0) {
                // Single-choice gallery with compression on. The first result's compressed path is
                // uploaded, and a cancel does nothing.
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
                // The watermark camera gets the plate number and returns its file in the
                // "outPicPath" extra. Results other than RESULT_OK with data are dropped.
                WatermarkCameraActivity.start(ACTIVITY, CAR_PLATE_NUMBER, (resultCode, result) -> {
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
        // Each upload gets a newly generated object name from the order number, even for a
        // replacement. The server request that follows links the new name, plus the old path when
        // replacing.
        String name = OSSUrlConfig.createReceiptPicPath("release", ORDER_NUM);
        OSSUtils.uploadFile(new GetOssTokenRequest(ACTIVITY), name, localPath, new OSSStatusCallBack() {
            @Override
            public void success(String url) {
                // Results go through ACTIVITY.post before they touch the loading dialog or the
                // list. from > 0 selects the replace request; otherwise the add request runs.
                ACTIVITY.post(() -> {
                    ACTIVITY.dismissLoading();
                    if (from > 0) {
                        replaceImage(name);
                    } else {
                        uploadImage(name);
                    }
                });
            }

            @Override
            public void error(String url) {
                ACTIVITY.post(() -> {
                    ACTIVITY.dismissLoading();
                    // A blank message from the OSS callback falls back to a fixed text that
                    // depends on whether this was a replace or an add.
                    if (DataUtils.isNullString(url)) {
                        ToastUtils.show(Mode.ERROR, from > 0 ? "磅单图片替换失败，请稍后重试" : "磅单图片上传失败，请稍后重试");
                    } else {
                        ToastUtils.show(Mode.ERROR, url);
                    }
                });
            }
        }, "jpg", "png", "jpeg");
    }

    /**
     * 描述：上传图片
     */
    private void uploadImage(String name) {
        // The OSS upload only stored the file. This request records name on the sub-order under
        // RECEIPT_TYPE, and DATA changes only after the server reports success.
        NetUtils.getInstance().startRequest(new SetSubWaybillReturnPicInfoRequest(ACTIVITY, ORDER_SPLIT_ID).uploadImage(RECEIPT_TYPE, name), ACTIVITY.getLoadingDialog(), new OnResponseListener<Object>() {
            @Override
            public void onSuccess(String message, Object data) {
                ToastUtils.show(Mode.SUCCESS, message);
                // mNowPosition is the add cell's index, so the new image takes the marker's slot,
                // and a new marker is appended while the list is below the cap. E.g. with 9 images
                // plus the marker (10 rows), the marker slot becomes the 10th image and no marker
                // is added.
                DATA.set(mNowPosition, name);
                if (DATA.size() < MAX_SPILT_RECEIPT_IMG) {
                    DATA.add("addImageTag");
                }
                notifyDataSetChanged();
                // The listener gets only real image paths, in list order, with the marker left
                // out.
                List<String> urls = new ArrayList<>();
                for (int i = 0; i < DATA.size(); i++) {
                    String url = DATA.get(i);
                    if (!"addImageTag".equals(url)) {
                        urls.add(url);
                    }
                }
                if (LISTENER != null) {
                    LISTENER.onReceiptChange(urls);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // Failures only show the server message, and DATA stays as it was.
                ToastUtils.show(Mode.ERROR, message);
            }
        });
    }

    /**
     * 描述：替换图片
     */
    private void replaceImage(String name) {
        // Sends both the old path stored by the long press and the new object name. On success the
        // entry at mNowPosition is overwritten in place, so the row count stays the same.
        NetUtils.getInstance().startRequest(new SetSubWaybillReturnPicInfoRequest(ACTIVITY, ORDER_SPLIT_ID).replaceImage(RECEIPT_TYPE, mOldUrl, name), ACTIVITY.getLoadingDialog(), new OnResponseListener<Object>() {
            @Override
            public void onSuccess(String message, Object data) {
                ToastUtils.show(Mode.SUCCESS, message);
                DATA.set(mNowPosition, name);
                notifyDataSetChanged();
                List<String> urls = new ArrayList<>();
                for (int i = 0; i < DATA.size(); i++) {
                    String url = DATA.get(i);
                    if (!"addImageTag".equals(url)) {
                        urls.add(url);
                    }
                }
                if (LISTENER != null) {
                    LISTENER.onReceiptChange(urls);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtils.show(Mode.ERROR, message);
            }
        });
    }

    /**
     * 描述：图片替换监听
     */
    public interface OnReceiptChangeListener {

        /**
         * 描述：图片改变时回调
         */
        void onReceiptChange(List<String> urls);
    }

    /**
     * Holds the add-cell view and the image view of one row; onBindViewHolder makes exactly one of
     * them visible.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mAddReceiptImage;
        private final ImageView mReceiptImage;

        public ViewHolder(View itemView) {
            super(itemView);
            mAddReceiptImage = (ImageView) itemView.findViewById(R.id.iv_add_receipt_image);
            mReceiptImage = (ImageView) itemView.findViewById(R.id.iv_receipt_image);
        }
    }
}
