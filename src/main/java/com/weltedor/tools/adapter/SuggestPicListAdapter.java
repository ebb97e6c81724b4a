/*
 * Shows a grid of feedback pictures in which each entry is a stored picture path. While editing is
 * allowed and fewer than five pictures exist, one trailing "addImageTag" sentinel draws an add
 * tile. A tap on the add tile or a long press on a picture records its position in mNowPosition.
 * startSelectedImage then picks one image, uploads it, and on success writes the upload path into
 * DATA at that position. getSuggestPicData joins the stored paths into a comma-separated string.
 */
package com.weltedor.tools.adapter;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.tools.R;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.oss.OSSStatusCallBack;
import com.weltedor.tools.oss.OSSUrlConfig;
import com.weltedor.tools.oss.OSSUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.ShowImageUtils;
import com.weltedor.tools.util.ShowSelectedPicUtils;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.net.request.IRequest;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈
 */

public class SuggestPicListAdapter extends RecyclerView.Adapter<SuggestPicListAdapter.ViewHolder> {
    final BaseActivity ACTIVITY;
    private final IRequest REQUEST;
    private final String BUILD_TYPE;
    final List<String> DATA;
    /**
     * Slot the next successful upload writes into; set by a click or long press before the picker
     * opens.
     */
    int mNowPosition = 0;

    private final boolean CAN_MODIFY;// 是否能修改
    /**
     * Built once and reused; its single row starts a replacement upload (from = 1).
     */
    private final Dialog CHANGE_IMAGE_DIALOG;
    private static final int MAX_SPILT_RECEIPT_IMG = 5;// 最大图片数量

    public SuggestPicListAdapter(BaseActivity context, IRequest request, String buildType, ArrayList<String> data, boolean canModify) {
        ACTIVITY = context;
        REQUEST = request;
        BUILD_TYPE = buildType;
        // Copies the caller's list, so the sentinel and uploads never change it.
        DATA = new ArrayList<>(data);
        this.CAN_MODIFY = canModify;

        CHANGE_IMAGE_DIALOG = new Dialog(context, R.style.CustomTwoDialogTheme);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_single_config_item_dialog, null);
        TextView contentTv = contentView.findViewById(R.id.tv_content);
        contentTv.setText("替换图片");
        contentView.findViewById(R.id.ll_layout).setOnClickListener(v -> {
            CHANGE_IMAGE_DIALOG.dismiss();
            startSelectedImage(1);
        });
        CHANGE_IMAGE_DIALOG.setContentView(contentView);

        // 不能修改则直接不添加
        if (DATA.size() < MAX_SPILT_RECEIPT_IMG) {
            // The scan keeps a sentinel already present in the incoming data from being doubled.
            boolean canAdd = true;
            for (int i=0;i<DATA.size();i++){
                if ("addImageTag".equals(DATA.get(i))) {
                    canAdd = false;
                    break;
                }
            }
            if (canAdd && CAN_MODIFY) {
                DATA.add("addImageTag");
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_spilt_receipt_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The listeners below capture data, so each click chooses between add and view from the
        // entry bound here.
        String data = DATA.get(position);
        if ("addImageTag".equals(data)) {
            holder.mAddReceiptImage.setVisibility(View.VISIBLE);
            holder.mReceiptImage.setVisibility(View.GONE);
        } else {
            holder.mAddReceiptImage.setVisibility(View.GONE);
            holder.mReceiptImage.setVisibility(View.VISIBLE);
            // Entries hold only a relative path; the full address is formed by adding the fixed
            // prefix.
            String imageUrl = "https://suggest-pics.example/" + data;
            GlideUtils.glideShowImage(holder.mReceiptImage, imageUrl, R.mipmap.ic_default_driver);
        }

        // The tag carries the bound position into the listeners, which read it back from the view.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(v1 -> {
            int index = (int) v1.getTag();
            if ("addImageTag".equals(data)) {
                mNowPosition = index;
                // 添加图片
                startSelectedImage(0);
            } else {
                // 查看图片
                ShowImageUtils.showBigImage(ACTIVITY, index, true, DATA, true);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            // A long press on the add tile or in read-only mode does nothing, but it is still
            // consumed, since true is returned either way.
            if (!"addImageTag".equals(data) && CAN_MODIFY) {
                this.mNowPosition = (int) v.getTag();
                CHANGE_IMAGE_DIALOG.show();
            }
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return DATA.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mAddReceiptImage;
        private final ImageView mReceiptImage;
        public ViewHolder(View itemView) {
            super(itemView);
            mAddReceiptImage = itemView.findViewById(R.id.iv_add_receipt_image);
            mReceiptImage = itemView.findViewById(R.id.iv_receipt_image);
        }
    }

    public String getSuggestPicData() {
        StringBuilder builder = new StringBuilder();
        // Stops at the sentinel, so ["a","b",sentinel] gives "a,b"; an empty list or one holding
        // only the sentinel gives "".
        for (int i=0;i<DATA.size();i++) {
            String pic = DATA.get(i);
            if ("addImageTag".equals(pic)) {
                break;
            }
            if (i > 0) {
                builder.append(",");
            }
            builder.append(pic);
        }
        return builder.toString();
    }

    /**
     * from is 0 for filling the add tile and 1 for replacing a picture; it selects the toast text
     * and whether a new sentinel is appended.
     */
    private void startSelectedImage(int from) {
        ShowSelectedPicUtils.startSelectedPic(ACTIVITY, false, 1, strings -> {
            // 上传图片
            ACTIVITY.showLoading();
            // The path is created before the upload, and it is this path that gets stored, not the
            // url passed to success.
            final String uploadPath = OSSUrlConfig.createSuggestPicPath(BUILD_TYPE);
            OSSUtils.uploadFile(REQUEST, uploadPath, strings, true, new OSSStatusCallBack() {
                @Override
                public void success(String url) {
                    // DATA changes and adapter notifications run inside ACTIVITY.post rather than
                    // directly in the upload callback.
                    ACTIVITY.post(() -> {
                        ACTIVITY.dismissLoading();
                        if (from > 0) {
                            ToastUtils.show(Mode.SUCCESS, "图片替换成功");
                            DATA.set(mNowPosition, uploadPath);
                            notifyDataSetChanged();
                        } else {
                            ToastUtils.show(Mode.SUCCESS, "图片上传成功");
                            // The new path overwrites the sentinel slot, so a fresh sentinel is
                            // appended only while the count stays under five; four pictures plus
                            // the sentinel becomes five pictures and no add tile.
                            DATA.set(mNowPosition, uploadPath);
                            if (DATA.size() < MAX_SPILT_RECEIPT_IMG) {
                                DATA.add("addImageTag");
                            }
                            notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void error(String errMsg) {
                    ACTIVITY.post(() -> {
                        ACTIVITY.dismissLoading();
                        // An empty message falls back to a generic text chosen by from; otherwise
                        // the given message is shown.
                        if (DataUtils.isNullString(errMsg)) {
                            String showMessage = from>0?"图片替换失败，请稍后重试":"图片上传失败，请稍后重试";
                            ToastUtils.show(Mode.ERROR, showMessage);
                        } else {
                            ToastUtils.show(Mode.ERROR, errMsg);
                        }
                    });
                }
            });
        });
    }
}
