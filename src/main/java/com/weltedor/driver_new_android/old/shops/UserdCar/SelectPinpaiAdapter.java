/*
 * Binds each top-level brand entry to a single text row and forwards row taps, with their
 * position, to one listener set from outside. It keeps the caller's list reference, so the caller
 * fills that list and calls notifyDataSetChanged to refresh it.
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

public class SelectPinpaiAdapter extends RecyclerView.Adapter<SelectPinpaiAdapter.ViewHolder>{

    private List<PinpaiEntity.DataBean> list ;
    private Context mContext;
    public SelectPinpaiAdapter(List<PinpaiEntity.DataBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tv_pinpai, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvPinpaiItem.setText("" + list.get(position).getName());
        holder.tvPinpaiItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time; the listener must be set before the
                // first tap.
                itemClickListener.onItemClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's current size, so the activity's in-place changes appear on the
        // next notify.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvPinpaiItem;

        public ViewHolder(View itemView) {
            super(itemView);
            tvPinpaiItem = itemView.findViewById(R.id.tv_pinpai_item_child);
        }
    }

    OnItemClickListener itemClickListener;
    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
}
