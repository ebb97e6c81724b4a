/*
 * Lists selectable options as chips, styling each one from its item's isChecked value. The adapter
 * only reads that flag and never changes it. A tap on a chip reports its bind position to the
 * listener, which is left to update the list and refresh.
 */
package com.weltedor.driver_new_android.old.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.CheXingBean;
import com.weltedor.driver_new_android.old.util.OnItemClickListener;

import java.util.List;

public class CheChangCheXingAdapter extends RecyclerView.Adapter<CheChangCheXingAdapter.ViewHolder> {
    private final Context mContext;
    private final List<CheXingBean.DataBean> list;

    /**
     * Set through setOnItemClickListener. It must be present before a chip is tapped, because the
     * click lambda does not check for null.
     */
    OnItemClickListener itemClickListener;

    public CheChangCheXingAdapter(Context mContext, List<CheXingBean.DataBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chechangchexing, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Only the value 1 means selected; any other value gets the normal style. Both branches
        // set background and text colour, because holders are reused across positions.
        if (list.get(position).getIsChecked() == 1) {
            holder.itemCheChangTv.setBackgroundResource(R.drawable.shape_select);
            holder.itemCheChangTv.setTextColor(mContext.getResources().getColor(R.color.ju));
        } else {
            holder.itemCheChangTv.setBackgroundResource(R.drawable.shape_normal);
            holder.itemCheChangTv.setTextColor(mContext.getResources().getColor(R.color.color_333));
        }

        holder.itemCheChangTv.setText(list.get(position).getDicName());

        // The listener sits on the text view, not on itemView, so only taps on the chip itself are
        // reported.
        holder.itemCheChangTv.setOnClickListener(v -> itemClickListener.onItemClick(v, position));
    }

    @Override
    public int getItemCount() {

        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_che_chang_tv)
        TextView itemCheChangTv;

        public ViewHolder(View view) {
            super(view);
            // Fills itemCheChangTv through the generated ViewBinding class, which throws if the
            // layout lacks item_che_chang_tv.
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
