/*
 * Shows up to six uploaded files plus a trailing "addImageTag" entry, kept while there is room,
 * that acts as an add button. Tapping the add entry, or choosing re-upload on a file, picks a
 * file, checks its size and uploads it to OSS with this adapter as the callback. The tapped index,
 * the add flag and the chosen file are kept in fields between the tap and the callback, so one
 * upload is in flight at a time. On success the entry at that index becomes the returned path, and
 * getReceiverUploadResource later joins all paths with commas.
 */
package com.weltedor.driver_new_android.carrier.adapter;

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
import com.weltedor.tools.bean.FileInfoDataBean;
import com.weltedor.tools.oss.OSSStatusCallBack;
import com.weltedor.tools.oss.OSSUrlConfig;
import com.weltedor.tools.oss.OSSUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.FileUtils;
import com.weltedor.tools.util.ShowImageUtils;
import com.weltedor.tools.util.UploadImageFileUtils;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.info_option_dialog.InfoOptionDialog;
import com.weltedor.tools.widget.info_option_dialog.bean.DefaultOptionDataBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class UploadResourceListAdapter extends RecyclerView.Adapter<UploadResourceListAdapter.ViewHolder> implements OSSStatusCallBack {

    private final BaseActivity ACTIVITY;
    /**
     * Entries in order; the add entry, when present, is last, because an add replaces it in place
     * and then appends a new one.
     */
    private final List<ReceiverUploadResourceListDataBean> DATA;
    private int mNowPosition = 0;
    private boolean mIsAddFile;
    /**
     * File of the pending upload; success reads it to mark the new entry as an image or not.
     */
    private FileInfoDataBean mNowFileInfo;

    public UploadResourceListAdapter(BaseActivity activity) {
        ACTIVITY = activity;
        DATA = new ArrayList<>();

        /*默认添加图片资源*/
        DATA.add(new ReceiverUploadResourceListDataBean("addImageTag", true));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_receiver_upload_resource_list_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Option ids tell view from re-upload by id rather than by position, since the view option
        // is only offered for images.
        final int ITEM_SHOW = 26;
        final int ITEM_MODIFY = 27;

        ReceiverUploadResourceListDataBean dataBean = DATA.get(position);
        String imageUrl = dataBean.getPath();

        if ("addImageTag".equals(imageUrl)) {
            holder.mIvAddTag.setVisibility(View.VISIBLE);
            holder.mIvPreviewImage.setVisibility(View.GONE);
        } else {
            holder.mIvAddTag.setVisibility(View.GONE);
            holder.mIvPreviewImage.setVisibility(View.VISIBLE);

            if (dataBean.isImage()) {
                // Images load from the file host by their stored relative path; other files show a
                // generic placeholder.
                GlideUtils.glideShowImage(holder.mIvPreviewImage, "https://files.example/" + imageUrl, R.mipmap.ic_image_load_error_placeholder_tag);
            } else {
                holder.mIvPreviewImage.setImageResource(R.mipmap.ic_file_placeholder_tag);
            }
        }

        // The position is read back from the tag at click time and stored in mNowPosition for the
        // upload callback.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(v -> {
            mNowPosition = (int) v.getTag();

            if ("addImageTag".equals(imageUrl)) {
                mIsAddFile = true;
                startSelectedFile();
            } else {
                List<DefaultOptionDataBean> optionDataList = new ArrayList<>();
                if (dataBean.isImage()) {
                    // Held in a field so that the dialog's view option previews the image that
                    // opened the dialog.
                    mCachePicUrl = dataBean.getPath();
                    optionDataList.add(new DefaultOptionDataBean(ITEM_SHOW, "查看图片"));
                }
                optionDataList.add(new DefaultOptionDataBean(ITEM_MODIFY, "重新上传"));

                new InfoOptionDialog.Builder<DefaultOptionDataBean>(ACTIVITY)
                        .setTitle("操作")
                        .setCancelText(R.string.str_cancel_text)
                        .setListData(optionDataList)
                        .setOnItemSelectedClickListener((selectPosition, itemDataBean) -> {
                            if (itemDataBean.getInfoId() != ITEM_SHOW) {
                                mIsAddFile = false;
                                startSelectedFile();
                            } else {
                                ShowImageUtils.showBigImageSimple(ACTIVITY, "预览", mCachePicUrl, true, true);
                            }
                        })
                        .show();
            }

        });
    }

    /**
     * Path of the image last offered for viewing.
     */
    private String mCachePicUrl;

    @Override
    public int getItemCount() {
        return DATA.size();
    }

    private void startSelectedFile() {
        UploadImageFileUtils.selectFile(ACTIVITY, OSSUrlConfig.COMMON_FILE_PREFIX, "_bccl", fileInfo -> {

            String filePath = fileInfo.getFilePath();

            String ossDirectorySuffix = "release";/*运营oss*/
            String name = OSSUrlConfig.createCarrierCarProvePath(ossDirectorySuffix, fileInfo.getFileName());

            GetOssTokenRequest ossTokenRequest = new GetOssTokenRequest(ACTIVITY);
            // Images upload without a size check; other files are measured first.
            if (fileInfo.isImageFile()) {
                ACTIVITY.showLoading();
                mNowFileInfo = fileInfo;
                OSSUtils.uploadFile(ossTokenRequest, name, filePath, true, UploadResourceListAdapter.this);
            } else {/*最大2gb文件*/
                // The byte count must be a numeric string or parseLong throws. It is converted to
                // MB and rounded to two places, so a file rounding to 2048.01 MB is refused with a
                // toast and no upload, while 2048.00 passes.
                double memorySize = FileUtils.byte2Size(Long.parseLong(fileInfo.getFileSize()), FileUtils.MemoryUnit.MB);
                BigDecimal bigDecimal = BigDecimal.valueOf(memorySize);
                double bigDoubleValue = bigDecimal.setScale(2, RoundingMode.HALF_UP).doubleValue();

                if (bigDoubleValue > MAX_FILE_SIZE) {
                    ToastUtils.show(Mode.ERROR, "文件过大，无法上传，请更换一个文件重试");
                    return;
                }

                ACTIVITY.showLoading();
                mNowFileInfo = fileInfo;
                OSSUtils.uploadFile(ossTokenRequest, name, filePath, false, UploadResourceListAdapter.this);
            }
        });
    }

    /**
     * Size limit in MB (2048), compared against the rounded size above.
     */
    private final static double MAX_FILE_SIZE = 1024 * 2;

    /**
     * Cap on entries, add entry included, so at most six files are kept.
     */
    private static final int MAX_FILES = 6;

    /**
     * True once any file is present: the list is never empty, and a lone entry is the add entry.
     */
    public boolean hasUploadFile() {
        return DATA.size() > 1;
    }

    public String getReceiverUploadResource() {
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < DATA.size(); i++) {
            ReceiverUploadResourceListDataBean dataBean = DATA.get(i);
            String path = dataBean.getPath();

            if ("addImageTag".equals(path)) {
                continue;
            }

            // The first file sits at index 0 and the add entry is last, so from index 1 on a comma
            // goes before each path; e.g. [a, b, add] gives "a,b".
            if (i > 0) {
                builder.append(",");
            }
            builder.append(path);
        }

        return builder.toString();
    }

    @Override
    public void success(String success) {
        ACTIVITY.post(() -> {
            ACTIVITY.dismissLoading();
            ToastUtils.show(Mode.SUCCESS, "文件上传成功");
            // The returned string becomes the entry's path at the tapped index, replacing either
            // the add entry or the old file.
            DATA.set(mNowPosition, new ReceiverUploadResourceListDataBean(success, mNowFileInfo.isImageFile()));
            // Only an add appends a new add entry, and only while fewer than six entries exist;
            // e.g. with five files and the add entry at index 5, a sixth upload fills index 5 and
            // no add entry follows.
            if (mIsAddFile && DATA.size() < MAX_FILES) {
                DATA.add(new ReceiverUploadResourceListDataBean("addImageTag", true));
            }
            notifyDataSetChanged();
        });
    }

    /**
     * On failure the list is left unchanged, so the tapped slot keeps its old content; an empty
     * message falls back to a generic failure toast.
     */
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

    /**
     * Holds the add icon and the preview image; each row shows one of the two.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mIvAddTag;
        private final ImageView mIvPreviewImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvAddTag = itemView.findViewById(R.id.iv_add_tag);
            mIvPreviewImage = itemView.findViewById(R.id.iv_preview_image);
        }
    }
}
