/*
 * Lists the innermost brand entries (ChildDataBean) as one text row each, built from
 * item_tv_pinpai, and reports taps through an OnItemClickListener with the row's position. The
 * list is held by reference, so the caller must notify the adapter after changing it.
 */
package com.weltedor.driver_new_android.old.shops.UserdCar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.util.OnItemClickListener;

import java.util.List;

public  class CPinpaiAdapter extends RecyclerView.Adapter<CPinpaiAdapter.ViewHolder>{
    /**
     * Must be non-null, since getItemCount and onBindViewHolder read it directly.
     */
    private List<PinpaiEntity.DataBean.ChildDataBeanX.ChildDataBean> list;
    private Context mContext;
    OnItemClickListener itemClickListener;


    public CPinpaiAdapter(List<PinpaiEntity.DataBean.ChildDataBeanX.ChildDataBean> list,Context mContext){
        this.list = list;
        this.mContext=mContext;
    }

    @Override
    public CPinpaiAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CPinpaiAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tv_pinpai,parent,false));
    }

    @Override
    public void onBindViewHolder(CPinpaiAdapter.ViewHolder holder, final  int position) {
        // The color is set on every bind, so each row shows this fixed color whatever the item
        // layout defines.
        holder.tvPinpaiChild.setTextColor(Color.parseColor("#ee9200"));
        // Concatenating with an empty string turns a null name into the text "null" instead of
        // throwing.
        holder.tvPinpaiChild.setText(""+list.get(position).getName());
        holder.tvPinpaiChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setOnItemClickListener must run
                // before any row can be tapped. The position passed is the one captured when the
                // row was bound.
                itemClickListener.onItemClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /*
        点击事件的监听
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tvPinpaiChild;
        public ViewHolder(View view){
            super(view);
            tvPinpaiChild=(TextView) view.findViewById(R.id.tv_pinpai_item_child);
        }
    }
}
