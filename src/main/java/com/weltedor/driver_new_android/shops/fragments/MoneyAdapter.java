/*
 * Shows a list of OilCardBean.OilCard entries in a RecyclerView, one item_money row each, and
 * reports row taps to a listener set from outside. onCreateViewHolder inflates the row, and the
 * ViewHolder constructor fills its view fields through ButterKnife. onBindViewHolder then styles
 * the row from its entry: when getZs() is 0 the row is grey with the reward label hidden,
 * otherwise it is orange and shows the subsidy amount. The constructor keeps the caller's list
 * without copying it, so changes to that list appear once the adapter is notified.
 */
package com.weltedor.driver_new_android.shops.fragments;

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

    private Context mContext;
    private List<OilCardBean.OilCard> list;
    OnItemClickListener itemClickListener;

    public MoneyAdapter(Context context, List<OilCardBean.OilCard> list) {
        this.mContext = context;
        this.list = list;

    }

    @Override
    public int getItemCount() {
        // The list is used without a null check, so the constructor must receive a non-null list.
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Each branch sets the same background, colours and label visibility. This matters because
        // a recycled holder keeps whatever styling the entry last bound to it left behind.
        if (list.get(position).getZs() == 0) {
            holder.itemCheChangTv.setBackgroundResource(R.drawable.white_bianji);
            holder.tvMoney.setTextColor(Color.parseColor("#999999"));
            holder.tvYuanMoney.setTextColor(Color.parseColor("#999999"));
            holder.tvjiangli.setVisibility(View.GONE);
        } else {
            holder.itemCheChangTv.setBackgroundResource(R.drawable.shape_select);
            holder.tvMoney.setTextColor(Color.parseColor("#ee9200"));
            holder.tvYuanMoney.setTextColor(Color.parseColor("#ee9200"));
            // The label is built from a fixed prefix, the amount and a unit suffix. For example,
            // an amount whose string form is 5 gives "实得5元".
            holder.tvjiangli.setText("实得" + list.get(position).getSubsidyAmount()+"元");
            holder.tvjiangli.setVisibility(View.VISIBLE);
        }
        // The recommendation badge is shown or hidden on every bind, so a recycled row never keeps
        // a badge from another entry.
        if (list.get(position).isMax()) {
            holder.imgvtuijian.setVisibility(View.VISIBLE);
        } else {
            holder.imgvtuijian.setVisibility(View.GONE);
        }
        // Concatenating with "" turns the getOilCard() value into a String before it is passed to
        // setText.
        holder.tvMoney.setText(""+list.get(position).getOilCard());


        // Each bind sets a new click listener on the row, replacing the one from the holder's
        // previous entry. The listener reports the position captured at bind time and calls
        // itemClickListener without a null check, so setOnItemClickListener must be called before
        // any row can be tapped.
        holder.itemCheChangTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_money, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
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

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
