/*
 * Follows the same pattern as CPinpaiAdapter one level up in PinpaiEntity: one text row per
 * ChildDataBeanX from the same item_tv_pinpai layout, with taps forwarded by position to an
 * OnItemClickListener. Unlike CPinpaiAdapter it sets no text color, so rows keep the color from
 * the layout.
 */
package com.weltedor.driver_new_android.old.shops.UserdCar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.util.OnItemClickListener;

import java.util.List;

public  class ChildPinpaiAdapter extends RecyclerView.Adapter<ChildPinpaiAdapter.ViewHolder>{
    /**
     * Held by reference and must be non-null; changes need an adapter notify before they show.
     */
    private List<PinpaiEntity.DataBean.ChildDataBeanX> list;
    private Context mContext;
    OnItemClickListener itemClickListener;


    public ChildPinpaiAdapter(List<PinpaiEntity.DataBean.ChildDataBeanX> list,Context mContext){
        this.list = list;
        this.mContext=mContext;
    }

    @Override
    public ChildPinpaiAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChildPinpaiAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tv_pinpai,parent,false));
    }

    @Override
    public void onBindViewHolder(ChildPinpaiAdapter.ViewHolder holder, final  int position) {
        // A null name is shown as the text "null", because of the empty-string concatenation.
        holder.tvPinpaiChild.setText(""+list.get(position).getName());
        holder.tvPinpaiChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check here, so setOnItemClickListener must be called before the
                // first tap. Otherwise the click throws a NullPointerException.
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
