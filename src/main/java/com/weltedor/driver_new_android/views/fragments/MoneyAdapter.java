/*
 * Fills a RecyclerView with one row per MoneyBean.DataBean, styles each row from the bean's getZs
 * and isMax values, and passes row clicks to an OnItemClickListener set by the caller. The list
 * and context are kept as given, so the row count follows the caller's list. onCreateViewHolder
 * inflates item_money and the ViewHolder binds its views through ButterKnife. onBindViewHolder
 * sets colours, text and visibility each time a row is shown.
 */
package com.weltedor.driver_new_android.views.fragments;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.util.OnItemClickListener;

import java.util.List;

public class MoneyAdapter extends RecyclerView.Adapter<MoneyAdapter.ViewHolder> {

    private List<MoneyBean.DataBean> list;
    private Context mContext;
    OnItemClickListener itemClickListener;

    public MoneyAdapter(Context context, List<MoneyBean.DataBean> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_money, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // A getZs of 0 gives a grey row on the white_bianji background with a fixed status label.
        // Any other value gives the shape_select background, orange amounts and a label built
        // around getSubsidyAmount; for example, an amount of 50 puts 50 between the label's two
        // fixed parts.
        if(list.get(position).getZs()==0){
            holder.itemCheChangTv.setBackgroundResource(R.drawable.white_bianji);
            holder.tvMoney.setTextColor(Color.parseColor("#999999"));
            holder.tvYuanMoney.setTextColor(Color.parseColor("#999999"));
            holder.tvjiangli.setTextColor(Color.parseColor("#999999"));
            holder.tvjiangli.setText("备货中");
        }else{
            holder.itemCheChangTv.setBackgroundResource(R.drawable.shape_select);
            holder.tvMoney.setTextColor(Color.parseColor("#ee9200"));
            holder.tvYuanMoney.setTextColor(Color.parseColor("#ee9200"));
            holder.tvjiangli.setTextColor(Color.parseColor("#666666"));
            holder.tvjiangli.setText("实得"+ list.get(position).getSubsidyAmount() +"元");
        }

        // Both branches set visibility because a recycled holder keeps the state of whatever row
        // it showed last.
        if( list.get(position).isMax()){
            holder.imgvtuijian.setVisibility(View.VISIBLE);
        }else{
            holder.imgvtuijian.setVisibility(View.GONE);
        }

        holder.tvMoney.setText(list.get(position).getOilCard()+"");

        // The listener captures the bound position. itemClickListener must be set through
        // setOnItemClickListener before a row is tapped.
        holder.itemCheChangTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                itemClickListener.onItemClick(v,position);

            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_moeny)
        RelativeLayout itemCheChangTv;
        @BindView(R.id.tv_jiangli)
        TextView tvjiangli;
        @BindView(R.id.tv_money_qi)
        TextView tvMoney;
        @BindView(R.id.tv_yuan_money)
        TextView tvYuanMoney;
        @BindView(R.id.imgv_tuijian)
        ImageView imgvtuijian;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.itemClickListener=onItemClickListener;
    }

}
