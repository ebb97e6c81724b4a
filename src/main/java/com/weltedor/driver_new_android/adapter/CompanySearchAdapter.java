/*
 * Shows one row per CompanySearchEntity.TCompanyListBean with its company name. A click passes the
 * bind-time position to onItemClickListener so the caller can look up the chosen entry.
 */
package com.weltedor.driver_new_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.CompanySearchEntity;
import com.weltedor.driver_new_android.util.OnItemClickListener;

import java.util.List;

/**
 * 运输公司搜索结果
 */

public class CompanySearchAdapter extends RecyclerView.Adapter<CompanySearchAdapter.ViewHolder> {
    private Context mContext;
    private List<CompanySearchEntity.TCompanyListBean> list;
    /**
     * Package-private and read when a row is clicked. It has to be set before the user can click a
     * row, though it may be set after binding.
     */
    OnItemClickListener onItemClickListener;

    public CompanySearchAdapter(List<CompanySearchEntity.TCompanyListBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_lv_company_list, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The name is set on every bind, so a recycled holder never keeps another company's name.
        holder.tvNameCompanyItem.setText(list.get(position).getCompanyName());
        //添加点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //传入 item对应的view，和position，这个position是根据自己获取的数据类型来定义
                onItemClickListener.onItemClick(v,position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvNameCompanyItem;

        public ViewHolder(View itemView) {
            super(itemView);
            tvNameCompanyItem = (TextView)itemView. findViewById(R.id.tv_name_company_item);
        }
    }

    //设置点击事件
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        // Replaces any earlier listener. Rows that are already bound use the new one on their next
        // click.
        this.onItemClickListener = onItemClickListener;
    }
}
