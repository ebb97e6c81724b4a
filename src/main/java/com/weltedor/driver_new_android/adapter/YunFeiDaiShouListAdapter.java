/*
 * Lists collectors, one row per DaishouItem with photo, name and phone. Taps on a row's unbind
 * button are forwarded with the button and position to the OnItemClickListener given through
 * setOnItemClickListener. The item list may be null, which yields an empty list. Unlike
 * ShoukuanIsMyAdapter, it leaves the button's visibility as the layout sets it and uses the photo
 * value without a base prefix.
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
import com.weltedor.driver_new_android.bean.CollectorBean;
import com.weltedor.driver_new_android.utils.ImageLoader2;
import com.weltedor.driver_new_android.util.OnItemClickListener;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class YunFeiDaiShouListAdapter extends RecyclerView.Adapter<YunFeiDaiShouListAdapter.ViewHolder> {

    private final Context context;
    private final List<CollectorBean.DaishouItem> items;
    /**
     * Null until setOnItemClickListener runs. Every button tap calls it through dispatchItemClick.
     */
    OnItemClickListener listener;

    public YunFeiDaiShouListAdapter(Context context, List<CollectorBean.DaishouItem> items){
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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Passes the view first and the position second, the order OnItemClickListener.onItemClick
     * expects.
     */
    private void dispatchItemClick(int position, View v){
        listener.onItemClick(v,position);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NotNull YunFeiDaiShouListAdapter.ViewHolder holder, int position) {
        if (items != null) {
            // The photo value is passed to the loader as it is, so it must be a full address; a
            // null value becomes "null".
            ImageLoader2.load(context,""+items.get(position).getDriverPhoto(),holder.itemDaishouHeadImg);
            holder.itemDaishouName.setText(""+items.get(position).getDriverName());
            holder.itemDaishouPhone.setText(""+items.get(position).getDriverPhone());
            // Each bind sets a new listener that captures this position, replacing the one left on
            // a reused holder.
            holder.itemDaishouJiebangBtn.setOnClickListener(v->{
                dispatchItemClick(position,v);
            });
        }
    }

    @NotNull
    @Override
    public YunFeiDaiShouListAdapter.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_yun_fei_dai_shou_list, parent, false);
        return new YunFeiDaiShouListAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which matches the null check in onBindViewHolder.
        return items != null ? items.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }
}
