/*
 * Binds each brand row with its name and, only on the first row of each first-letter group, a
 * letter header. A tap on the name text is forwarded to the registered `OnItemClickListener` with
 * the row position. The list is kept by reference from the constructor, so changes made by the
 * caller appear after it notifies the adapter.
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

public class SelectPinpaiAdapter extends RecyclerView.Adapter<SelectPinpaiAdapter.ViewHolder> {

    /**
     * The caller's list object itself, stored without copying.
     */
    private List<PinpaiEntity.DataBean> list;
    private Context mContext;
    /**
     * Set only through `setOnItemClickListener` and called from the name click handler.
     */
    OnItemClickListener itemClickListener;


    public SelectPinpaiAdapter(List<PinpaiEntity.DataBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_lv_pinpai, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvPinpaiItem.setText(String.valueOf(list.get(position).getName()));
        // A row shows the header only if it is the first index whose letter matches its own. With
        // letters [A, B, B, C], positions 0, 1 and 3 show headers and position 2 does not.
        if (position == getPositionForSection(list.get(position).getFirstLetter())) {
            holder.tvleiPinpai.setVisibility(View.VISIBLE);
            // Matching ignores case, and the header is shown in upper case, so "a" and "A" fall in
            // one group labelled "A".
            holder.tvleiPinpai.setText(list.get(position).getFirstLetter().toUpperCase());
        } else {
            // Must be set explicitly because rows are recycled and may still show a header from an
            // earlier bind.
            holder.tvleiPinpai.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind and captures the position from that bind.
        holder.tvPinpaiItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(view,position);
            }
        });

    }

    /**
     * Linear scan returning the first index whose first letter matches `key` ignoring case, or -1
     * if none matches. It runs once per bound row.
     */
    public int getPositionForSection(String key) {
        for (int i = 0; i < getItemCount(); i++) {
            if (key.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvleiPinpai,tvPinpaiItem;


        public ViewHolder(View itemView) {
            super(itemView);
            tvleiPinpai = (TextView) itemView.findViewById(R.id.tv_lei_pinpai);
            tvPinpaiItem = (TextView) itemView.findViewById(R.id.tv_pinpai_item);
        }
    }
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener=itemClickListener;
    }
}
