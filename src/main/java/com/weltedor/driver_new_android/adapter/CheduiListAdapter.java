/*
 * Shows one fleet row per CheduiListEntity.FleetListBean. Each row shows the fleet name with a
 * fixed prefix, a photo loaded by Glide and the fleet number with a fixed suffix. Row clicks go,
 * with the bind-time position, to itemClickListener, which is read at click time.
 */
package com.weltedor.driver_new_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.CheduiListEntity;
import com.weltedor.driver_new_android.util.OnItemClickListener;

import java.util.List;

/**
 * 车队列表
 */

public class CheduiListAdapter extends RecyclerView.Adapter<CheduiListAdapter.ViewHolder> {
    private Context mContext;
    private List<CheduiListEntity.FleetListBean> list;
    /**
     * Package-private and read only inside the click callback. It must be set before a row is
     * clicked, but it can be set after the rows are bound.
     */
    OnItemClickListener itemClickListener;

    public CheduiListAdapter(List<CheduiListEntity.FleetListBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chedui_list, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The photo below uses car_avatar both while the image loads and when loading fails, so a
        // recycled row never shows another fleet's photo.
        holder.tvNameCheduiItem.setText("车队长 - " + list.get(position).getFleetName());
        //图片
        Glide.with(mContext).load(list.get(position).getFleetPhoto())
                .apply(RequestOptions.placeholderOf(R.mipmap.car_avatar).error(R.mipmap.car_avatar))
                .into(holder.imgvCheduiItem);
        // The fleet number gets a fixed suffix; for example, 5 shows as "5个".
        holder.tvNumCheduiItem.setText(list.get(position).getFleetNumber() + "个");
        //添加点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //传入 item对应的view，和position，这个position是根据自己获取的数据类型来定义
                itemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgvCheduiItem;
        private TextView tvNameCheduiItem;
        private TextView tvNumCheduiItem;

        public ViewHolder(View itemView) {
            super(itemView);
            imgvCheduiItem = (ImageView) itemView.findViewById(R.id.imgv_chedui_item);
            tvNameCheduiItem = (TextView) itemView.findViewById(R.id.tv_name_chedui_item);
            tvNumCheduiItem = (TextView) itemView.findViewById(R.id.tv_num_chedui_item);
        }
    }

    /**
     * 设置点击事件
     *
     * @param itemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        // Replaces any earlier listener. Rows that are already bound pick it up on their next
        // click, because the callback reads the field at click time.
        this.itemClickListener = itemClickListener;
    }
}
