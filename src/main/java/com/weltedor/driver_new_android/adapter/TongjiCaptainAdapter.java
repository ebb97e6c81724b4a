/*
 * Binds statistics rows into item_lv_tongji_daishou, with wording chosen by the constructor's type
 * string. Types "6", "7" and "8" name who asked whom to collect (让我代收 / 我让…代收), and any other
 * value turns the row into a cargo summary that hides the order number, state and times.
 * onBindViewHolder first sets status, amounts and times from each record, then the type branch
 * overrides some of those views, so the order of these steps decides what is shown. A null list
 * gives zero rows.
 */
package com.weltedor.driver_new_android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.TongjiCaptainEntity;
import com.weltedor.driver_new_android.utils.FormatTime;

import java.util.List;

/**
 * Describe:船长统计
 */

public class TongjiCaptainAdapter extends RecyclerView.Adapter<TongjiCaptainAdapter.ViewHolder> {
    private List<TongjiCaptainEntity.ResultBean.DataBean> list;
    private Context mContext;
    /**
     * The "" default is always replaced by the constructor argument; only "6", "7" and "8" get
     * their own branches.
     */
    private String type = "";

    public TongjiCaptainAdapter(Context mContext, List<TongjiCaptainEntity.ResultBean.DataBean> list, String type) {
        this.mContext = mContext;
        this.list = list;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_lv_tongji_daishou, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Matches getItemCount, which returns 0 for a null list, so binding never indexes into a
        // missing list.
        if (list != null) {
            // States 1 and 2 hide the tixian line. Other states show it, label orderState 5 as 待收款
            // and any other order state as 已收款, and fill it from yunOneState for type "6" or
            // yunTwoState otherwise.
            if (1 == list.get(position).getState()) {
                //运输中
                holder.tvStateTongjiItem.setText("运输中");
                holder.tvTixianTongji.setVisibility(View.GONE);
            } else if (2 == list.get(position).getState()) {
                //待收款
                holder.tvStateTongjiItem.setText("待收款");
                holder.tvTixianTongji.setVisibility(View.GONE);
            } else {
                if (5 == list.get(position).getOrderState()) {
                    //待收款
                    holder.tvStateTongjiItem.setText("待收款");
                } else {
                    //已收款
                    holder.tvStateTongjiItem.setText("已收款");
                }
                holder.tvTixianTongji.setVisibility(View.VISIBLE);
                if ("6".equals(type)) {
                    holder.tvTixianTongji.setText(list.get(position).getYunOneState());
                } else {
                    holder.tvTixianTongji.setText(list.get(position).getYunTwoState());

                }

            }

            holder.tvContentTongji.setText("承运司机  " + list.get(position).getDriverName() + "  " + list.get(position).getPlateNumber());
            // Amounts above zero go into both views as double text, so 12.5 gives "12.5元" and
            // "￥12.5" while 100 gives "100.0元"; zero or negative clears both so a reused row keeps
            // no old amount.
            double infoAmount = list.get(position).getInfoAmount();

            if (infoAmount > 0.00) {
                holder.tvMoneyTongji.setText(infoAmount + "元");
                holder.tvPriceTongji.setText("￥" + infoAmount);
            }else {
                holder.tvMoneyTongji.setText("");
                holder.tvPriceTongji.setText("");
            }

            holder.tvDanhaoTongji.setText("订单编号:" + list.get(position).getOrderNum());
            holder.tvStartTongji.setText("" + list.get(position).getFromCity());
            holder.tvEndTongji.setText("" + list.get(position).getToCity());

            // Both times are millisecond values held as text; empty clears the view, and
            // non-numeric text makes Long.parseLong throw NumberFormatException.
            if (!TextUtils.isEmpty(list.get(position).getAgreementTime())) {
                holder.tvJiedanTimeTongji.setText("" + FormatTime.formatMillis(Long.parseLong(list.get(position).getAgreementTime())));

            } else {
                holder.tvJiedanTimeTongji.setText("");
            }
            if (!TextUtils.isEmpty(list.get(position).getArriveTime())) {
                holder.tvSongdaTimeTongji.setText("" + FormatTime.formatMillis(Long.parseLong(list.get(position).getArriveTime())));

            } else {
                holder.tvSongdaTimeTongji.setText("");
            }


            // These are reset on every bind because the fallback branch below hides them and a
            // recycled holder would otherwise stay hidden.
            holder.tvDanhaoTongji.setVisibility(View.VISIBLE);
            holder.tvStateTongjiItem.setVisibility(View.VISIBLE);
            // For "6" and "7" the tixian visibility chosen by the state branch is kept; "8" and
            // the fallback hide it.
            if ("6".equals(type)) {
                holder.tvNameTongji.setText(list.get(position).getDriverName() + "让我代收");
            } else if ("7".equals(type)) {
                holder.tvNameTongji.setText(list.get(position).getCaptainName() + "让我代收");
            } else if ("8".equals(type)){
                holder.tvTixianTongji.setVisibility(View.GONE);
                holder.tvNameTongji.setText("我让"+list.get(position).getProxyUserName()+"代收");
            }else{
                holder.tvTixianTongji.setVisibility(View.GONE);
                holder.tvDanhaoTongji.setVisibility(View.GONE);
                holder.tvStateTongjiItem.setVisibility(View.GONE);
                holder.tvJiedanTimeTongji.setText("");
                holder.tvSongdaTimeTongji.setText("");
                holder.tvNameTongji.setText(list.get(position).getCaptainName() + "让我代收该货源运单");
                // Replaces the driver line set earlier. Example: vehicle type 2, empty weight,
                // volume 20, unit "方" and unit price 50 give "零担  |  20方  |  50元/方".
                String typeOne=1==list.get(position).getVehicleType()?"整车":"零担";
                String shuliang="";
                if (TextUtils.isEmpty(list.get(position).getGoodsWeight())){
                    shuliang+=list.get(position).getGoodsVolume();

                }else{
                    shuliang+=list.get(position).getGoodsWeight();

                }
                holder.tvContentTongji.setText(typeOne+"  |  "+shuliang+list.get(position).getShipperGoodsExesUnit()+"  |  "+list.get(position).getUnitPrice()+"元/"+list.get(position).getShipperGoodsExesUnit());

            }

        }
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvDanhaoTongji;
        private TextView tvStartTongji;
        private TextView tvEndTongji;
        private TextView tvStateTongjiItem;
        private TextView tvContentTongji;
        private TextView tvNameTongji;
        private TextView tvJiedanTimeTongji;
        private TextView tvSongdaTimeTongji;
        private TextView tvMoneyTongji;
        private TextView tvPriceTongji;
        private TextView tvTixianTongji;


        public ViewHolder(View itemView) {
            super(itemView);
            tvDanhaoTongji = itemView.findViewById(R.id.tv_danhao_tongji);
            tvStartTongji = itemView.findViewById(R.id.tv_start_tongji);
            tvEndTongji = itemView.findViewById(R.id.tv_end_tongji);
            tvContentTongji = itemView.findViewById(R.id.tv_content_tongji);
            tvNameTongji = itemView.findViewById(R.id.tv_name_tongji);
            tvStateTongjiItem = itemView.findViewById(R.id.tv_state_tongji_item);
            tvJiedanTimeTongji = itemView.findViewById(R.id.tv_jiedan_time_tongji);
            tvSongdaTimeTongji = itemView.findViewById(R.id.tv_songda_time_tongji);
            tvMoneyTongji = itemView.findViewById(R.id.tv_money_tongji);
            tvPriceTongji = itemView.findViewById(R.id.tv_price_tongji);
            tvTixianTongji = itemView.findViewById(R.id.tv_tixian_tongji);

        }
    }
}
