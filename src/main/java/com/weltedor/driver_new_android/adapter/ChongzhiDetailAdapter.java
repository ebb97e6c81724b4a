/*
 * Shows recharge records, one row per ChongzhiEntity.ResultBean.DataBean. Each row has a sentence
 * built from the captain name, platform name and sub-account, the amount with a plus sign, and the
 * formatted charge time. Rows have no click handling.
 */
package com.weltedor.driver_new_android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.ChongzhiEntity;
import com.weltedor.driver_new_android.utils.FormatTime;

import java.util.List;

/**
 * 充值明细
 */

public class ChongzhiDetailAdapter extends RecyclerView.Adapter<ChongzhiDetailAdapter.ViewHolder> {
    private Context mContext;
    private List<ChongzhiEntity.ResultBean.DataBean> list;

    public ChongzhiDetailAdapter(Context mContext, List<ChongzhiEntity.ResultBean.DataBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chongzhi_detail, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String pingtai = "";
        // A null or empty platform name is left out of the sentence. For example, captain "A" with
        // no platform and sub-account "B" gives "A已充值至B".
        if(!TextUtils.isEmpty(list.get(position).getPlatformName())){
            pingtai = list.get(position).getPlatformName();
        }
        holder.tvContentChongzhiItem.setText( list.get(position).getCaptainName() + "已充值至" +pingtai+ list.get(position).getSubAccount());

        // Amounts always show with a leading plus; for example, money 100 shows as "+100".
        holder.tvPriceChongzhiItem.setText("+"+list.get(position).getMoney());

        // The charge time must be a decimal number string. Long.parseLong throws on null or
        // non-numeric text before FormatTime.formatMillis is reached.
        holder.tvTimeChongzhiItem.setText(FormatTime.formatMillis(Long.parseLong(list.get(position).getChargeTime()))+"");

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContentChongzhiItem;
        private TextView tvTimeChongzhiItem;
        private TextView tvPriceChongzhiItem;

        public ViewHolder(View itemView) {
            super(itemView);
            tvContentChongzhiItem = (TextView)itemView. findViewById(R.id.tv_content_chongzhi_item);
            tvTimeChongzhiItem = (TextView)itemView. findViewById(R.id.tv_time_chongzhi_item);
            tvPriceChongzhiItem = (TextView)itemView. findViewById(R.id.tv_price_chongzhi_item);
        }
    }

}
