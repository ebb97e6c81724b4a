/*
 * Binds each entry of a list owned by the caller to one text row (item_tv_pinpai). Taps are passed
 * to a single OnItemClickListener along with the row's position. The adapter stores the caller's
 * list reference rather than a copy, so the row count and content follow whatever the caller puts
 * in that list once a notify call is made.
 */
package com.weltedor.driver_new_android.views.NewCar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.util.OnItemClickListener;

import java.util.List;

public class YongtuAdapter extends RecyclerView.Adapter<YongtuAdapter.ViewHolder> {
    private List<YongtuBean.SDicListBean> list;
    private Context mContext;
    /**
     * Must be set through setOnItemClickListener before any row is tapped, because onClick calls
     * it without a check.
     */
    OnItemClickListener itemClickListener;

    public YongtuAdapter(List<YongtuBean.SDicListBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from
                (mContext).inflate(R.layout.item_tv_pinpai, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Concatenating with "" turns a null name into the text "null" instead of throwing.
        holder.tvPinpaiItem.setText(list.get(position).getName() + "");
        holder.tvPinpaiItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position reported is the one captured when this row was bound.
                itemClickListener.onItemClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reads the shared list on each call, so it reflects the caller's clear/addAll after a
        // notify.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvPinpaiItem;

        public ViewHolder(View itemView) {
            super(itemView);
            tvPinpaiItem = (TextView) itemView.findViewById(R.id.tv_pinpai_item_child);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
