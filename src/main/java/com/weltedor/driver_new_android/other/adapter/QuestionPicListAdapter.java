/*
 * Shows image paths as thumbnails, each loaded from a fixed file-host prefix plus the path, with
 * an error placeholder. Tapping one opens a full-size viewer over the whole list, starting at the
 * tapped position.
 */
package com.weltedor.driver_new_android.other.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.util.ShowImageUtils;
import com.weltedor.tools.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionPicListAdapter extends RecyclerView.Adapter<QuestionPicListAdapter.ViewHolder> {


    /**
     * Paths relative to the file host; the caller's list is kept as passed, not copied, so its
     * later changes show up on the next bind.
     */
    private final List<String> picList;
    /**
     * Activity that the full-size viewer is opened from.
     */
    private final BaseActivity ACTIVITY;

    public QuestionPicListAdapter(BaseActivity activity, ArrayList<String> picList) {
        this.picList = picList;
        ACTIVITY = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_question_pic_list_item, parent, false);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String imgUrl = picList.get(position);
        GlideUtils.glideShowImage(holder.mReceiptImage,"https://files.example/"+imgUrl,R.mipmap.ic_image_load_error_placeholder_tag);
        // The position is stored on the item view and read back on click, so the listener uses the
        // position from the latest bind.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(v -> {
            int pos = (int) v.getTag();
            // The viewer gets the raw paths, not the prefixed ones, with the tapped index as the
            // starting image.
            ShowImageUtils.showBigImage(ACTIVITY,pos,true,this.picList,true);
        });
    }

    @Override
    public int getItemCount() {
        return picList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mReceiptImage;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mReceiptImage = itemView.findViewById(R.id.iv_receipt_image);
        }
    }
}
