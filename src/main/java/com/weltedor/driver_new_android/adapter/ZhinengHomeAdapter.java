/*
 * Lists the sort choices and highlights each entry whose isSelect is true through the view's
 * selected state. The adapter never changes that flag itself: a tap only reports the row's current
 * position. The click receiver must update the entries and refresh them for the highlight to move.
 */
package com.weltedor.driver_new_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.ZhinengEntity;
import com.weltedor.driver_new_android.util.OnItemClickListener;

import java.util.List;

/**
 * 排序方式适配器（选中项高亮）
 */
public class ZhinengHomeAdapter extends RecyclerView.Adapter<ZhinengHomeAdapter.ViewHolder> {
    private final Context mContext;
    private final List<ZhinengEntity> list;
    private OnItemClickListener onItemClickListener;

    public ZhinengHomeAdapter(List<ZhinengEntity> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_zhineng_home, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvZhinengItem.setText(list.get(position).getContent());
        holder.tvZhinengItem.setSelected(list.get(position).isSelect());
        // The listener is set again on each bind and reads the position when tapped, because the
        // bound position can be stale after moves or inserts.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once when the row is created, not on every bind.
         */
        private final TextView tvZhinengItem;

        public ViewHolder(View itemView) {
            super(itemView);
            tvZhinengItem = itemView.findViewById(R.id.tv_zhineng_item);
        }
    }
}
