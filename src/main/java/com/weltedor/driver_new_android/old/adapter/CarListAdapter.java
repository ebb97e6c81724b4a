/*
 * Shows a driver's vehicles as rows with plate, verification status and, for verified-state cars,
 * an order count. The adapter keeps the caller's list by reference. Row taps are passed, with
 * their position, to a listener that the caller installs.
 */
package com.weltedor.driver_new_android.old.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.bean.ZaituListEntity;
import com.weltedor.driver_new_android.old.util.OnItemClickListener;

import java.util.List;

public class CarListAdapter extends RecyclerView.Adapter<CarListAdapter.ViewHolder> {
    private final List<ZaituListEntity.DataBean> list;
    private final Context mContext;
        /**
         * Must be set through setOnItemClickListener before any row is tapped, because the click
         * lambda calls it with no null check.
         */
        OnItemClickListener onItemClickListener;
    public CarListAdapter(List<ZaituListEntity.DataBean> list, Context mContext) {
        this.list = list;

        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_car_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.tvChepaiItem.setText("车牌号："+list.get(position).getCarPlateNumber());

        holder.tvStateItem.setText("认证状态："+list.get(position).getCarStateMessage());

        // The order count is shown only when getCarState() is 1. Any other state clears the text,
        // so a recycled row does not keep a count from an earlier position.
        if(1 == list.get(position).getCarState()){
            holder.tvNumOrderItem.setText("接单数："+list.get(position).getOrderCount());
        }else {
            holder.tvNumOrderItem.setText("");
        }

        // Reports the position captured when the row was bound. That position goes stale if the
        // list changes without a matching notify call.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, position));
    }

    @Override
    public int getItemCount() {

        // The size is read live from the shared list, so the caller must notify the adapter after
        // changing the list.
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

       TextView tvChepaiItem,tvStateItem,tvNumOrderItem;

        public ViewHolder(View view) {
            super(view);

            tvChepaiItem  =    view.findViewById(R.id.tv_chepai_item);
            tvStateItem   =    view.findViewById(R.id.tv_state_item);
            tvNumOrderItem  =    view.findViewById(R.id.tv_num_order_item);
        }
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
