/*
 * Shows images from a list of URL strings, each in a square ImageView a quarter of the screen
 * width less 20dp wide. An entry equal to "zhanwei" shows the local addhuidan image instead of
 * loading a URL. Taps and long presses go to an ItemActionListener together with the row position.
 */
package com.weltedor.driver_new_android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.util.DensityUtils;

import androidx.annotation.NonNull;

import java.util.List;

public class LookShipperImageAdapter extends RecyclerView.Adapter<LookShipperImageAdapter.ViewHolder> {

    private final Context context;
    private ItemActionListener itemListener;
    private final List<String> imageUrls;


    public LookShipperImageAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    private void handleItemClick(int position, View v) {
        itemListener.onItemClick(v, position);
    }

    /**
     * Returns true so the long press is consumed and the click listener does not also fire after
     * it.
     */
    private boolean handleItemLongClick(int position, View v) {
        itemListener.onItemLongClick(v, position);
        return true;
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LookShipperImageAdapter.ViewHolder holder, int position) {

        //加载图片
        if ("zhanwei".equals(imageUrls.get(position))) {
            // A load that fails falls back to car_avatar in the other branch; this local image is
            // loaded directly.
            Glide.with(context).load(R.mipmap.addhuidan).into(holder.ivimageview);
        } else {
            RequestBuilder<Drawable> request = Glide.with(context).load(imageUrls.get(position)).apply(RequestOptions.errorOf(R.mipmap.car_avatar));
            request.into(holder.ivimageview);
        }


        // Listeners are attached only if a listener was set before this row was bound. Calling
        // setItemListener later affects a row only once it is bound again. The lambdas capture
        // position as it was at bind time.
        if (itemListener != null) {
            holder.ivimageview.setOnClickListener(v -> {
                handleItemClick(position, v);
            });
            holder.ivimageview.setOnLongClickListener(v -> handleItemLongClick(position, v));
        }


    }

    @NonNull
    @Override
    public LookShipperImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LookShipperImageAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_back_dan, parent, false));
    }

    /**
     * Non-static so the size field can use the adapter's context for dp2px.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.iv_image_view)
        ImageView ivimageview;


        /**
         * Field initializers run after super(itemView) and before the constructor body, so
         * itemSize is ready when the params are set. For example, screenWidth 1080 and dp2px
         * returning 60 give (1080 - 60) / 4 = 255 px.
         */
        float itemSize = ((MyApplication.screenWidth - DensityUtils.dp2px(context, 20.0F)) * 1.0f / 4);

        //        初始化条目
        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            ViewGroup.LayoutParams params = ivimageview.getLayoutParams();
            // The int cast truncates, so 255.75 becomes 255.
            params.width = (int) itemSize;
            params.height = (int) itemSize;
            ivimageview.setLayoutParams(params);
        }
    }

    public void setItemListener(ItemActionListener listener) {
        this.itemListener = listener;
    }

    public interface ItemActionListener {
        void onItemLongClick(View view, int position);

        void onItemClick(View view, int position);
    }


}
