/*
 * Shows each CheXingBean.DataBean of a list passed in by the caller as one text chip in a
 * RecyclerView. RecyclerView calls onCreateViewHolder to inflate item_chechangchexing, then
 * onBindViewHolder to style the chip from isChecked and show dicName. A tap hands the chip view
 * and its position to the listener set through setOnItemClickListener. The adapter keeps no copy
 * of the list or of the selection, so isChecked in the list alone decides how a chip looks when it
 * is bound.
 */
package com.weltedor.driver_new_android.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.CheXingBean;
import com.weltedor.driver_new_android.util.OnItemClickListener;

import java.util.List;

public class CheChangCheXingAdapter2 extends RecyclerView.Adapter<CheChangCheXingAdapter2.ViewHolder> {
    private List<CheXingBean.DataBean> list;
    private Context mContext;
    
    /**
     * Has to be set before any chip is tapped, since onClick calls it with no null check.
     */
    OnItemClickListener itemClickListener;
    
    public CheChangCheXingAdapter2(Context context, List<CheXingBean.DataBean> list) {
        this.mContext = context;
        this.list = list;
    }
    
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chechangchexing, parent, false));
    }
    
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only isChecked equal to 1 shows as selected; 0 or any other value gets the normal
        // background and grey text.
        if (list.get(position).getIsChecked() == 1) {
            holder.itemCheChangTv.setBackgroundResource(R.drawable.shape_select);
            holder.itemCheChangTv.setTextColor(Color.WHITE);
        } else {
            holder.itemCheChangTv.setBackgroundResource(R.drawable.shape_normal);
            holder.itemCheChangTv.setTextColor(mContext.getResources().getColor(R.color.color_999));
        }
        holder.itemCheChangTv.setText(list.get(position).getDicName());
        
        holder.itemCheChangTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });
    }
    
    @Override
    public int getItemCount() {
        return list.size();
    }
    
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_che_chang_tv)
        TextView itemCheChangTv;
    
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
