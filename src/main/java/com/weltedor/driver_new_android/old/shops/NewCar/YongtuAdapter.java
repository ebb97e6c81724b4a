/*
 * Renders each category as one text row and forwards taps to a listener that the owning activity
 * supplies. The list is held by reference, so the owner changes its contents and calls
 * notifyDataSetChanged instead of handing over a new list. The owner must call
 * setOnItemClickListener before any row is tapped.
 */
package com.weltedor.driver_new_android.old.shops.NewCar;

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

    public YongtuAdapter(List<YongtuBean.SDicListBean> list, Context mContext) {

        this.list = list;
        this.mContext = mContext;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tv_pinpai, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Concatenating with "" makes the argument a String even when getName returns null, which
        // then displays as the text null.
        holder.tvPinpaiItem.setText("" + list.get(position).getName());
        holder.tvPinpaiItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reports the position captured when this row was bound; the listener field must
                // already be set by this point.
                itemClickListener.onItemClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvPinpaiItem;

        public ViewHolder(View itemView) {
            super(itemView);
            tvPinpaiItem = (TextView) itemView.findViewById(R.id.tv_pinpai_item_child);

        }
    }


    /**
     * Package-private, and null until setOnItemClickListener is called.
     */
    OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
