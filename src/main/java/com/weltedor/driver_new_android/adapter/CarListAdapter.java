/*
 * Shows one row per ZaituListEntity.DataBean with the plate number and state message. The order
 * count is shown only when the state is 1. Every row forwards clicks, with its bind-time position,
 * to onItemClickListener.
 */
package com.weltedor.driver_new_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.ZaituListEntity;
import com.weltedor.driver_new_android.util.OnItemClickListener;

import java.util.List;

/**
 * 车辆适配器
 */

public class CarListAdapter extends RecyclerView.Adapter<CarListAdapter.ViewHolder> {
    private Context mContext;
    private List<ZaituListEntity.DataBean> list;
    /**
     * Package-private and read when a row is clicked, not when it is bound. A listener set after
     * binding still takes effect, but one must be set before any row is clicked.
     */
    OnItemClickListener onItemClickListener;

    public CarListAdapter(List<ZaituListEntity.DataBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_car_list, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvChepaiItem.setText("车牌号：" + list.get(position).getCarPlateNumber());
        holder.tvStateItem.setText("认证状态：" + list.get(position).getCarStateMessage());
        // Other states set the text to empty. Without this, a recycled holder would keep a
        // previous row's order count.
        if (1 == list.get(position).getCarState()) {
            holder.tvNumOrderItem.setText("接单数：" + list.get(position).getOrderCount());
        } else {
            holder.tvNumOrderItem.setText("");
        }

        //添加点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //传入 item对应的view，和position，这个position是根据自己获取的数据类型来定义
                onItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvChepaiItem;
        private TextView tvStateItem;
        private TextView tvNumOrderItem;

        public ViewHolder(View itemView) {
            super(itemView);
            tvChepaiItem = (TextView)itemView. findViewById(R.id.tv_chepai_item);
            tvStateItem = (TextView)itemView. findViewById(R.id.tv_state_item);
            tvNumOrderItem = (TextView)itemView. findViewById(R.id.tv_num_order_item);
        }
    }

    /**
     * 设置点击事件
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        // Replaces any earlier listener. All rows use the new one on their next click.
        this.onItemClickListener = onItemClickListener;
    }
}
