/*
 * Shows a list of series titles in a RecyclerView, one TextView row per entry, and reports taps
 * through the OnItemClickListener given to setOnItemClickListener. The list is held by reference,
 * so getItemCount and binding always read its current contents.
 */
package com.weltedor.driver_new_android.secondcar;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.PinpaiEntity;
import com.weltedor.driver_new_android.util.OnItemClickListener;

import java.util.List;

public class ChildPinpaiAdapter extends RecyclerView.Adapter<ChildPinpaiAdapter.ViewHolder> {
    private List<PinpaiEntity.DataBean.SeriesListBean> list;
    private Context mContext;
    OnItemClickListener itemClickListener;

    public ChildPinpaiAdapter(List<PinpaiEntity.DataBean.SeriesListBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tv_pinpai, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The click handler calls itemClickListener directly, so setOnItemClickListener must be
        // called before any row can be tapped. It passes the tapped view and the bound position.
        holder.tvPinpaiChild.setText("" + list.get(position).getTitle());
        holder.tvPinpaiChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per entry in the list, so an empty list shows no rows.
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvPinpaiChild;

        public ViewHolder(View view) {
            super(view);
            tvPinpaiChild = view.findViewById(R.id.tv_pinpai_item_child);
        }
    }


}
