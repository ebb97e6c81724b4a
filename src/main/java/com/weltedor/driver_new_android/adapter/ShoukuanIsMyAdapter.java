/*
 * Shows driver entries in a RecyclerView, one row per item with a photo, name and phone.
 * onCreateViewHolder inflates the row layout, and the ViewHolder binds its fields through
 * ButterKnife. onBindViewHolder then hides the unbind button, shows the shoukuan label and fills
 * the row from the item at that position. The list is kept by reference, not copied, so the
 * caller's later edits to it are what the adapter reads.
 */
package com.weltedor.driver_new_android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.DriverListData;
import com.weltedor.driver_new_android.utils.ImageLoader2;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ShoukuanIsMyAdapter extends RecyclerView.Adapter<ShoukuanIsMyAdapter.ViewHolder> {

    private final Context context;
    /**
     * May be null. In that case getItemCount reports zero and onBindViewHolder skips filling the
     * row.
     */
    private final List<DriverListData.DriverData.DriverItem> items;

    public ShoukuanIsMyAdapter(Context context, List<DriverListData.DriverData.DriverItem> items){
        this.context = context;
        this.items = items;
    }

    @SuppressLint("NonConstantResourceId")
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_daishou_head_img)
        ImageView itemDaishouHeadImg;
        @BindView(R.id.item_daishou_name)
        TextView itemDaishouName;
        @BindView(R.id.item_daishou_phone)
        TextView itemDaishouPhone;
        @BindView(R.id.item_daishou_jiebang_btn)
        Button itemDaishouJiebangBtn;
        @BindView(R.id.tv_shoukuan_item)
        TextView tvShoukuan;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no rows.
        return items != null ? items.size() : 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ShoukuanIsMyAdapter.ViewHolder holder, int position) {
        // Both visibilities are set on every bind because holders are reused across positions.
        // This adapter always hides the button and always shows the label.
        holder.itemDaishouJiebangBtn.setVisibility(View.GONE);
        holder.tvShoukuan.setVisibility(View.VISIBLE);
        if (items != null) {
            String baseUrl = "https://bucket.example";
            // The photo value is appended to a fixed base, so getDriverPhoto must be a path. For
            // example, "/a.jpg" becomes base + "/a.jpg".
            String url = baseUrl + items.get(position).getDriverPhoto();
            ImageLoader2.load(context,url,holder.itemDaishouHeadImg);
            // Prefixing "" turns a null name or phone into the text "null" instead of passing null
            // to setText.
            holder.itemDaishouName.setText(""+items.get(position).getDriverName());
            holder.itemDaishouPhone.setText(""+items.get(position).getDriverPhone());
        }
    }

    @NotNull
    @Override
    public ShoukuanIsMyAdapter.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. parent is passed so
        // the row XML's layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_yun_fei_dai_shou_list, parent, false);
        return new ShoukuanIsMyAdapter.ViewHolder(view);
    }
}
