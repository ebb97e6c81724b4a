/*
 * Shows each platform account as a row holding its service point name and recharge card number,
 * read from the caller's list at bind time. ButterKnife fills the holder's two views from their
 * @BindView ids.
 */
package com.weltedor.driver_new_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.MyBagEntity;

import java.util.List;

public class ZhanghuAdapter extends RecyclerView.Adapter<ZhanghuAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Stored as given; getItemCount calls size on it, so it must not be null.
     */
    private List<MyBagEntity.ResultBean.PlatformListBean> list;

    public ZhanghuAdapter(Context context, List<MyBagEntity.ResultBean.PlatformListBean> data) {
        mContext = context;
        list = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_zhanghu_chedui, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each value follows a fixed label, "服务网点：" or "充值账户：", and is shown as returned.
        holder.tvname.setText("服务网点：" + list.get(position).getPlatformName());
        holder.tvnumber.setText("充值账户：" + list.get(position).getPayeeCardNo());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Fields are not private, because the binding class assigns them directly.
         */
        @BindView(R.id.tv_name_zhanghu_item)
        TextView tvname;
        @BindView(R.id.tv_num_zhanghu_item)
        TextView tvnumber;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
