/*
 * Renders a list of YongtuBean.SDicListBean as text cells and reports taps through a listener that
 * the owner sets. The adapter keeps the list reference it was constructed with, so the owner edits
 * that list and calls notifyDataSetChanged. Each bind styles the cell from the item's isCheck flag
 * and sets its name.
 */
package com.weltedor.driver_new_android.old.shops.NewCar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.util.OnItemClickListener;

import java.util.List;

public class SearchCarAdapter extends RecyclerView.Adapter<SearchCarAdapter.ViewHolder> {

    /**
     * Set through setOnItemClickListener. The click handler calls it with no null check, so it
     * must be set before any cell can be tapped.
     */
    OnItemClickListener itemClickListener;
    //上下文
    private Context mContext;
    //数据源
    private List<YongtuBean.SDicListBean> list;


    public SearchCarAdapter(Context context, List<YongtuBean.SDicListBean> list) {
        this.mContext =context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        //把Adapter的内容设置成一个xml
        return new SearchCarAdapter.ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_gv_search, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        //选中项高亮，其余恢复默认样式
        if (list.get(position).getIsCheck()==1){
            holder.itemCheChangTv.setBackgroundResource(R.drawable.shape_select);
            holder.itemCheChangTv.setTextColor(mContext.getResources().getColor(R.color.ju));


        }else {
            holder.itemCheChangTv.setBackgroundResource(R.drawable.white_bianji);
            holder.itemCheChangTv.setTextColor(Color.parseColor("#666666"));


        }
        holder.itemCheChangTv.setText(list.get(position).getName());
        holder.itemCheChangTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed on is the one captured when this cell was last bound.
                itemClickListener.onItemClick(v, position);
            }
        });


    }


    @Override
    // 这个方法是用来知道RecyclerView有多少项
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    //ItemView 的ViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {

        // 这里是item里面的view
        @BindView(R.id.item_tv_search)
        TextView itemCheChangTv;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
