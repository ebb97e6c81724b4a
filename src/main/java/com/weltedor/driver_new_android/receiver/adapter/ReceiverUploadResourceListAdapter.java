/*
 * Manages a list of upload slots for receiver proof files, backed by a private copy of the given
 * list that ends with an "addImageTag" placeholder while there are fewer than MAX_FILES entries.
 * Tapping the placeholder picks and uploads a file; tapping an uploaded entry opens a dialog to
 * preview it (images only) or replace it. Click handlers store the target slot, whether it is an
 * add or a replace, and the picked file in fields that the OSS success and error callbacks read
 * later, so one upload must finish before the next starts. getReceiverUploadResource turns the
 * finished slots into a comma-separated path string.
 */
package com.weltedor.driver_new_android.receiver.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.receiver.bean.ReceiverUploadResourceListDataBean;
import com.weltedor.driver_new_android.request.GetOssTokenRequest;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.widget.info_option_dialog.bean.DefaultOptionDataBean;
import com.weltedor.tools.bean.FileInfoDataBean;
import com.weltedor.tools.info_option_dialog.InfoOptionDialog;
import com.weltedor.tools.oss.OSSStatusCallBack;
import com.weltedor.tools.oss.OSSUrlConfig;
import com.weltedor.tools.oss.OSSUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.FileUtils;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.UploadImageFileUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ReceiverUploadResourceListAdapter extends RecyclerView.Adapter<ReceiverUploadResourceListAdapter.ViewHolder> implements OSSStatusCallBack {


    /**
     * Dialog option ids: preview the image, or pick a new file for the same slot.
     */
    private static final int ITEM_SHOW = 26;
    private static final int ITEM_MODIFY = 27;
    /**
     * Limit in megabytes for non-image files; images are not size-checked.
     */
    private static final double MAX_FILE_SIZE = 2048D;
    /**
     * Maximum list size including the placeholder; at this size no placeholder is added.
     */
    private static final int MAX_FILES = 10;


    /**
     * True when the pick started from the placeholder, so success appends a new placeholder; false
     * for a replace.
     */
    private boolean mIsAddFile;
    /**
     * Slot the next successful upload writes into, read from the tapped row's tag.
     */
    private int mNowPosition = 0;
    /**
     * File of the upload in flight; success reads isImageFile from it to type the new entry.
     */
    private FileInfoDataBean mNowFileInfo;
    private String mCachePicUrl;
    private final List<ReceiverUploadResourceListDataBean> DATA;

    private final BaseActivity ACTIVITY;
    private final InfoOptionDialog<DefaultOptionDataBean> DIALOG;


    public ReceiverUploadResourceListAdapter(BaseActivity activity, List<ReceiverUploadResourceListDataBean> data) {
        this.ACTIVITY = activity;
        this.DIALOG = new InfoOptionDialog.Builder<DefaultOptionDataBean>(activity)
                .setDialogTitle("操作")
                .setCancelTextAndListener("取消", null)
                .setOnItemSelectedClickListener((position, bean) -> {
                    if (bean.getInfoId() == ITEM_SHOW) {
                        UploadImageFileUtils.showBigImageSimple(ACTIVITY, "预览", mCachePicUrl, true, true);
                    } else {
                        this.mIsAddFile = false;
                        startSelectedFile();
                    }

                }).create();
        // Example: three uploaded entries become four with a placeholder appended; a list of ten
        // gets none, and an existing placeholder is not added twice.
        if (data != null && data.size() > 0) {
            this.DATA = new ArrayList<>(data);
            if (this.DATA.size() < MAX_FILES) {
                boolean noIsAddTag = true;
                for (int i = 0; i < this.DATA.size(); i++) {
                    if ("addImageTag".equals(this.DATA.get(i).getPath())) {
                        noIsAddTag = false;
                        break;
                    }
                }
                if (noIsAddTag) {
                    this.DATA.add(new ReceiverUploadResourceListDataBean("addImageTag", true));
                }
            }
        } else {
            this.DATA = new ArrayList<>();
            this.DATA.add(new ReceiverUploadResourceListDataBean("addImageTag", true));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_receiver_upload_resource_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ReceiverUploadResourceListDataBean itemData = DATA.get(position);
        String path = itemData.getPath();
        // The placeholder shows only the add icon; real entries show an OSS thumbnail for images
        // or a fixed file icon otherwise.
        if ("addImageTag".equals(path)) {
            holder.mIvAddTag.setVisibility(View.VISIBLE);
            holder.mIvPreviewImage.setVisibility(View.GONE);
        } else {
            holder.mIvAddTag.setVisibility(View.GONE);
            holder.mIvPreviewImage.setVisibility(View.VISIBLE);
            if (itemData.isImage()) {
                GlideUtils.glideShowImage(holder.mIvPreviewImage,
                        "https://oss-bucket.example/" + path +
                                "?x-oss-process=image/auto-orient,1/quality,q_90/format,jpg/watermark,image_YWJjL2FiYy5wbmc,t_50,g_nw,x_0,y_0,fill_1",
                        R.mipmap.ic_image_load_error_placeholder_tag);
            } else {
                holder.mIvPreviewImage.setImageResource(R.mipmap.ic_file_placeholder_tag);
            }
        }
        // The click reads the position back from the tag, so mNowPosition is the index this view
        // was last bound to.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(v -> {
            this.mNowPosition = (int) v.getTag();
            if ("addImageTag".equals(path)) {
                this.mIsAddFile = true;
                startSelectedFile();
            } else {
                // Preview is offered only for images; re-upload is always offered and replaces
                // this slot.
                List<DefaultOptionDataBean> dataBeans = new ArrayList<>();
                if (itemData.isImage()) {
                    this.mCachePicUrl = itemData.getPath();
                    dataBeans.add(new DefaultOptionDataBean(ITEM_SHOW, "查看图片"));
                }
                dataBeans.add(new DefaultOptionDataBean(ITEM_MODIFY, "重新上传"));
                DIALOG.setListData(dataBeans);
                DIALOG.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return DATA.size();
    }

    private void startSelectedFile() {
        UploadImageFileUtils.selectFile(ACTIVITY, OSSUrlConfig.COMMON_FILE_PREFIX, "_zmcl",
                fileInfo -> {
                    String nowPath = fileInfo.getFilePath();
                    String ossFilePath = OSSUrlConfig.createProxyProvePath("release", fileInfo.getFileName());
                    GetOssTokenRequest request = new GetOssTokenRequest(ACTIVITY);
                    if (fileInfo.isImageFile()) {
                        ACTIVITY.showLoading();
                        this.mNowFileInfo = fileInfo;
                        OSSUtils.uploadImageFile(request, ossFilePath, nowPath, this);
                    } else {
                        // The byte-count string is converted to megabytes and rounded half up to
                        // two places, so a file over 2048 MB gets a toast and no upload starts.
                        double fileSize = BigDecimal.valueOf(FileUtils.byte2Size(Long.parseLong(fileInfo.getFileSize()), FileUtils.MemoryUnit.MB))
                                .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        if (fileSize > MAX_FILE_SIZE) {
                            ToastUtils.show(Mode.ERROR, "文件过大，无法上传，请更换一个文件重试");
                            return;
                        }
                        ACTIVITY.showLoading();
                        this.mNowFileInfo = fileInfo;
                        OSSUtils.uploadFile(request, ossFilePath, nowPath, this);
                    }
                });
    }

    /**
     * Counts the placeholder too: one real file plus the placeholder gives 2 and true, while a
     * list holding only the placeholder gives false.
     */
    @SuppressWarnings("unused")
    public boolean hasUploadFile() {
        return DATA.size() > 1;
    }

    public String getReceiverUploadResource() {
        StringBuilder sb = new StringBuilder();
        // Example: [a, b, addImageTag] gives "a,b"; placeholders are skipped and a comma precedes
        // each kept entry except index 0.
        for (int i = 0; i < DATA.size(); i++) {
            String path = DATA.get(i).getPath();
            if ("addImageTag".equals(path)) {
                continue;
            }
            if (i > 0) {
                sb.append(",");
            }
            sb.append(path);
        }
        return sb.toString();
    }

    @Override
    public void success(String resultPath) {
        ACTIVITY.post(() -> {
            ACTIVITY.dismissLoading();
            ToastUtils.show(Mode.SUCCESS, "文件上传成功");
            this.DATA.set(mNowPosition, new ReceiverUploadResourceListDataBean(resultPath, mNowFileInfo.isImageFile()));
            if (mIsAddFile && this.DATA.size() < MAX_FILES) {
                this.DATA.add(new ReceiverUploadResourceListDataBean("addImageTag", true));
            }
            notifyDataSetChanged();
        });
    }

    @Override
    public void error(String error) {
        ACTIVITY.post(() -> {
            ACTIVITY.dismissLoading();
            if (DataUtils.isNullString(error)) {
                ToastUtils.show(Mode.ERROR, "文件上传失败，请稍候再试");
            } else {
                ToastUtils.show(Mode.ERROR, error);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mIvAddTag;
        private final ImageView mIvPreviewImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.mIvAddTag = itemView.findViewById(R.id.iv_add_tag);
            this.mIvPreviewImage = itemView.findViewById(R.id.iv_preview_image);
        }

    }
}
