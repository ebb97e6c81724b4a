/*
 * Shows a shipment's tracking points, one row per TrackItem with its time and location text.
 * onCreateViewHolder inflates the row, the ViewHolder binds its two TextViews through ButterKnife,
 * and onBindViewHolder copies the item's values into them. The list is held as passed and must not
 * be null.
 */
package com.weltedor.driver_new_android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.TrackBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class YunDanGenZongAdapter extends RecyclerView.Adapter<YunDanGenZongAdapter.ViewHolder> {

    private final Context context;
    /**
     * Must be non-null, because getItemCount calls size on it without a check.
     */
    private final List<TrackBean.TrackItem> items;

    public YunDanGenZongAdapter(Context context, List<TrackBean.TrackItem> items){
        this.context = context;
        this.items = items;
    }
    @SuppressLint("NonConstantResourceId")
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_yundan_times)
        TextView itemYundanTimes;
        @BindView(R.id.item_yundan_content)
        TextView itemYundanContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The "" prefix makes null time or location values show as "null" instead of reaching
        // setText as null.
        holder.itemYundanTimes.setText(""+items.get(position).getOrderLocationTime());
        holder.itemYundanContent.setText(""+items.get(position).getOrderLocation());
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView controls when the row is added to parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_yundangenzong, parent, false);
        return new ViewHolder(view);
    }
}
