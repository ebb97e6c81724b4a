/*
 * Shows company search results as rows that display only the company name. The adapter keeps the
 * caller's list by reference. A row tap reports its position to the listener from
 * setOnItemClickListener.
 */
package com.weltedor.driver_new_android.old.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.bean.CompanySearchEntity;
import com.weltedor.driver_new_android.old.util.OnItemClickListener;

import java.util.List;

public class CompanySearchAdapter extends RecyclerView.Adapter<CompanySearchAdapter.ViewHolder> {
       private final List<CompanySearchEntity.TCompanyListBean> list;

    /**
     * Must be set before a row is tapped, because the click lambda calls it without a null check.
     */
    OnItemClickListener onItemClickListener;


    private final Context mContext;

    public CompanySearchAdapter(List<CompanySearchEntity.TCompanyListBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_lv_company_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.tvNameCompanyItem.setText( list.get(position).getCompanyName());

        // The position is captured at bind time, so after the list changes the caller must notify
        // the adapter or taps report old indices.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, position));
    }

    @Override
    public int getItemCount() {
        // Counts the live shared list, which stays empty-safe: an empty list shows no rows.
        return list.size();
    }

    /**
     * Looks up its single view once per inflated row, so binding does not search the view tree
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvNameCompanyItem;


        public ViewHolder(View view) {
            super(view);

            tvNameCompanyItem =    view.findViewById(R.id.tv_name_company_item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
