/*
 * Shows selectable name chips in a RecyclerView. Each row's look follows the item's isChecked
 * value, where 1 means selected. A tap is passed with its position to the listener given through
 * setOnItemClickListener. The adapter keeps the caller's list as is and never changes isChecked
 * itself, so the listener's owner must update the items and notify the adapter.
 */
package com.weltedor.driver_new_android.adapter;

import android.annotation.SuppressLint;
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
import com.weltedor.driver_new_android.util.OnItemClickListener;

import androidx.annotation.NonNull;

import java.util.List;

public class CheChangCheXingAdapter extends RecyclerView.Adapter<CheChangCheXingAdapter.ViewHolder> {

    private final List<CheXingBean.DataBean> items;
    private final Context context;

    public CheChangCheXingAdapter(Context context, List<CheXingBean.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    private void notifyItemClick(int position, View view) {
        // setOnItemClickListener must be called before any row is tapped, because the listener is
        // used here without a null check.
        onItemClickListener.onItemClick(view, position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Any value other than 1 is drawn as unselected.
        if (items.get(position).getIsChecked() == 1) {//选中
            holder.itemCheChangTv.setBackgroundResource(R.drawable.shape_select);
            holder.itemCheChangTv.setTextColor(context.getResources().getColor(R.color.ju));
        } else {//未选中
            holder.itemCheChangTv.setBackgroundResource(R.drawable.shape_normal);
            holder.itemCheChangTv.setTextColor(context.getResources().getColor(R.color.color_333));
        }
        //设置显示名称
        holder.itemCheChangTv.setText(items.get(position).getDicName());
        //设置点击事件
        holder.itemCheChangTv.setOnClickListener(v -> notifyItemClick(position, v));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // With attachToRoot false, RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chechangchexing, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_che_chang_tv)
        @SuppressLint("NonConstantResourceId")
        TextView itemCheChangTv;

        public ViewHolder(View itemView) {
            super(itemView);
            //绑定初始化
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Package-visible, and null until setOnItemClickListener is called.
     */
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
