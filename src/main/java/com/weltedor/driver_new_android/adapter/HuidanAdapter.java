/*
 * Shows receipt images as square cells, five across the screen width, with an optional placeholder
 * cell that shows an add icon. Each item is either the placeholder marker or a relative image path
 * that is loaded from the bucket URL. When an ImageClickListener has been set, a tapped cell
 * reports its view and position to it. The listener must be set before rows are bound, because
 * bind attaches click handlers only when a listener is already present.
 */
package com.weltedor.driver_new_android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.util.DensityUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class HuidanAdapter extends RecyclerView.Adapter<HuidanAdapter.ViewHolder> {
    Context context;
    List<String> items;
    /**
     * Null until setOnItemClickListener is called; while it is null, bind attaches no click
     * handler.
     */
    private ImageClickListener onImageClickListener;

    public HuidanAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NotNull HuidanAdapter.ViewHolder viewHolder, int position) {
        // "zhanwei" marks the add-image placeholder entry
        if ("zhanwei".equals(items.get(position))) {
            Glide.with(context).load(R.mipmap.addhuidan).into(viewHolder.ivimageview);
        } else {
            // The item is a relative path appended to the bucket base URL; car_avatar is shown if
            // the load fails.
            Glide.with(context)
                    .load("https://bucket.example" + items.get(position))
                    .apply(RequestOptions.errorOf(R.mipmap.car_avatar))
                    .into(viewHolder.ivimageview);
        }

        // Rows bound before a listener is set stay without a click handler until they are bound
        // again.
        if (onImageClickListener != null) {
            viewHolder.ivimageview.setOnClickListener(v -> {
                onImageClick(position, v);
            });
        }
    }


    @NotNull
    @Override
    public HuidanAdapter.ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_back_dan, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(ImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }


    /**
     * A non-static inner class, so the size calculation can read the adapter's context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * One fifth of the screen width minus 30 dp. Example: a 1080 px screen with dp2px giving
         * 90 for 30 dp yields (1080 - 90) / 5 = 198 px. Field initializers run after super and
         * before the constructor body, so the value is ready when the constructor uses it.
         */
        float itemSize = (MyApplication.screenWidth - DensityUtils.dp2px(context, 30.0F)) * 1.0f
                / 5;
        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.iv_image_view)
        ImageView ivimageview;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The cell is made square at the computed size, which replaces whatever width and
            // height the layout declared; the cast to int drops the fraction.
            ViewGroup.LayoutParams Params = ivimageview.getLayoutParams();
            Params.width = (int) itemSize;
            Params.height = (int) itemSize;
            ivimageview.setLayoutParams(Params);
        }
    }




    /**
     * Called only from handlers that were attached while the listener was non-null.
     */
    private void onImageClick(int position, View view) {
        onImageClickListener.onItemClick(view, position);
    }

    /**
     * Callback for image taps, given the tapped view and its adapter position.
     */
    public interface ImageClickListener {
        void onItemClick(View view, int position);
    }

}
