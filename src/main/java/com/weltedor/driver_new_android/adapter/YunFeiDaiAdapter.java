/*
 * Shows a list of YunFeiXieYiBean.DataBean items in a RecyclerView, one inflated row per item,
 * with the item's collecting content as the row's text. The list is held by reference rather than
 * copied, so later changes the caller makes to it appear only once the adapter is notified.
 */
package com.weltedor.driver_new_android.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.YunFeiXieYiBean;
import com.weltedor.driver_new_android.util.OnItemClickListener;

import java.util.List;

/**
 * 运费代收列表适配器
 */

public class YunFeiDaiAdapter extends RecyclerView.Adapter<YunFeiDaiAdapter.ViewHolder> {
    private Context mContext;
    private List<YunFeiXieYiBean.DataBean> list;

    public YunFeiDaiAdapter(Context context, List<YunFeiXieYiBean.DataBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving the attaching to the RecyclerView.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_yunfeidaishou, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        YunFeiXieYiBean.DataBean dataBean = list.get(position);
        // Appending an empty string turns a null value into the text "null" instead of failing.
        holder.itemYunfeiXieyiTv.setText(dataBean.getCollectingContent() + "");
    }


    @Override
    public int getItemCount() {
        // Requires a non-null list, since its size is read directly here.
        return list.size();
    }
    OnItemClickListener itemClickListener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_yunfei_xieyi_tv)
        TextView itemYunfeiXieyiTv;

        public ViewHolder(View view) {
            super(view);
            // Binding once per holder fills itemYunfeiXieyiTv, so onBindViewHolder can reuse the
            // holder without looking the view up again.
            ButterKnife.bind(this, view);
        }
    }
}
