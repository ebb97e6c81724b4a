/*
 * Shows each item of the list as a text row. Tapping a row reports the row's current position to
 * the click listener. The list is held by reference, so the owner can change it and call a notify
 * method to refresh the rows.
 */
package com.weltedor.driver_new_android.shops.UserdCar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.util.OnItemClickListener;

import java.util.List;

/**
 * Rows of the brand picker: one name each; a tap hands its position to the listener. It keeps the
 * screen's list, so the screen's refills show after notifyDataSetChanged.
 */
public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.ViewHolder> {

    /**
     * The list is shared with the caller rather than copied, and the size and rows are read from
     * it at each bind.
     */
    private final List<? extends BrandResponse.Named> list;
    private final Context mContext;
    /**
     * The listener may be null, and then taps do nothing.
     */
    private OnItemClickListener itemClickListener;

    public BrandAdapter(List<? extends BrandResponse.Named> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row, while the parent's
        // layout params still apply.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tv_pinpai, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvName.setText(list.get(position).getName());
        // The click handler is set again on every bind, so a recycled view always reports its new
        // row.
        holder.tvName.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The holder's position at tap time is used instead of the bound index, so rows
                // shifted after binding still report the right index. During a layout change this
                // can be -1 (NO_POSITION).
                itemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The listener is read at click time, so setting it after binding still works.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            // The row layout must contain this TextView id, or tvName is null and binding fails.
            tvName = itemView.findViewById(R.id.tv_pinpai_item_child);
        }
    }
}
