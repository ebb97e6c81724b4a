/*
 * Binds a list of order records into rows of item_lv_tongji_daishou, and the type string passed at
 * construction picks one of four views of the same data. onBindViewHolder first sets a status
 * label from the order state and the payment flag. It then fills the driver line, amount, order
 * number, route and times, and last lets the type branch override the name line. For type "4" that
 * branch also hides fields and replaces the route and content with shipper goods data. Each status
 * branch sets tvTixianTongji's visibility, and the two views that type "4" hides are shown again
 * before the type branch runs.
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
import com.weltedor.driver_new_android.bean.TongjiEntity;

import java.util.List;

public class TongjidaishouAdapter extends RecyclerView.Adapter<TongjidaishouAdapter.ViewHolder> {
    private Context mContext;
    private List<TongjiEntity.DataBean.RecordsBean> list;
    /**
     * Compared with "1" to "4" through TextUtils.equals, which tolerates null, so a null or other
     * value skips every type branch and reads getYunTwoState in the completed branches.
     */
    private String type = "";

    /**
     * Keeps the caller's list reference as given, so changes the caller makes to it appear only
     * after a notify call on this adapter.
     */
    public TongjidaishouAdapter(Context context, List<TongjiEntity.DataBean.RecordsBean> data, String type) {
        mContext = context;
        list = data;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself, while parent still supplies
        // the layout params.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_lv_tongji_daishou, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (list != null) {
            // Status mapping: a state up to 4 is "运输中" (in transit); 5 is "待收款" (awaiting payment)
            // while getOrderCaptainPay is 0 and "已完成" (completed) otherwise; 6 is "已完成"; anything
            // above 6 is "待收款". Only the "已完成" outcomes show tvTixianTongji.
            if (list.get(position).getOrderState() <= 4) {
                holder.tvStateTongjiItem.setText("运输中");
                holder.tvTixianTongji.setVisibility(View.GONE);
            } else if (5 == list.get(position).getOrderState()) {
                if (list.get(position).getOrderCaptainPay() == 0) {
                    holder.tvStateTongjiItem.setText("待收款");
                    holder.tvTixianTongji.setVisibility(View.GONE);
                } else {
                    holder.tvStateTongjiItem.setText("已完成");
                    holder.tvTixianTongji.setVisibility(View.VISIBLE);
                    // Type "1" shows getYunOneState, every other type getYunTwoState; types "3"
                    // and "4" hide this view again below.
                    if (TextUtils.equals("1", type)) {
                        holder.tvTixianTongji.setText(list.get(position).getYunOneState());
                    } else {
                        holder.tvTixianTongji.setText(list.get(position).getYunTwoState());
                    }
                }
            } else if (6 == list.get(position).getOrderState()) {
                holder.tvStateTongjiItem.setText("已完成");
                holder.tvTixianTongji.setVisibility(View.VISIBLE);
                if (TextUtils.equals("1", type)) {
                    holder.tvTixianTongji.setText(list.get(position).getYunOneState());
                } else {
                    holder.tvTixianTongji.setText(list.get(position).getYunTwoState());
                }
            } else {
                holder.tvStateTongjiItem.setText("待收款");
                holder.tvTixianTongji.setVisibility(View.GONE);
            }
            // Default content line; type "4" overwrites it below with cargo details.
            holder.tvContentTongji.setText("承运司机  " + list.get(position).getDriverName() + "  " + list.get(position).getCarNum());
            double amount = list.get(position).getAmount();
            // A zero or negative amount blanks both money views. Concatenating a double keeps its
            // decimal: 12.5 shows as "12.5元" and "￥12.5", and 100 shows as "100.0元".
            if (amount > 0) {
                holder.tvMoneyTongji.setText(amount + "元");
                holder.tvPriceTongji.setText("￥" + amount);
            } else {
                holder.tvMoneyTongji.setText("");
                holder.tvPriceTongji.setText("");
            }
            holder.tvDanhaoTongji.setText("订单编号:" + list.get(position).getOrderNum());
            holder.tvStartTongji.setText("" + list.get(position).getFromCityName());
            holder.tvEndTongji.setText("" + list.get(position).getToCityName());
            holder.tvJiedanTimeTongji.setText("" + list.get(position).getAgreeTime());
            holder.tvSongdaTimeTongji.setText("" + list.get(position).getArriveTime());

            // Shown here so that only the type "4" branch hides them; type is fixed per adapter,
            // so every row of one adapter ends with the same visibility for these two.
            holder.tvDanhaoTongji.setVisibility(View.VISIBLE);
            holder.tvStateTongjiItem.setVisibility(View.VISIBLE);
            // Name line: "1" uses the driver name and "2" the captain name, both as "X让我代收"; "3"
            // uses the prox driver name as "我让X代收". Any other type value leaves tvNameTongji unset
            // here.
            if (TextUtils.equals("1", type)) {
                holder.tvNameTongji.setText(list.get(position).getDriverName() + "让我代收");
            } else if (TextUtils.equals("2", type)) {
                holder.tvNameTongji.setText(list.get(position).getCaptainName() + "让我代收");
            } else if (TextUtils.equals("3", type)) {
                // Type "3" hides tvTixianTongji even when the status branch above showed it.
                holder.tvTixianTongji.setVisibility(View.GONE);
                holder.tvNameTongji.setText("我让" + list.get(position).getProxDriverName() + "代收");
            } else if (TextUtils.equals("4", type)) {
                holder.tvTixianTongji.setVisibility(View.GONE);
                holder.tvDanhaoTongji.setVisibility(View.GONE);
                holder.tvStateTongjiItem.setVisibility(View.GONE);
                // Type "4" swaps the route for the shipper goods cities and blanks both times; the
                // amount views set above are kept.
                holder.tvStartTongji.setText("" + list.get(position).getShipperGoodsFormCity());
                holder.tvEndTongji.setText("" + list.get(position).getShipperGoodsToCity());
                holder.tvJiedanTimeTongji.setText("");
                holder.tvSongdaTimeTongji.setText("");
                holder.tvNameTongji.setText(list.get(position).getCaptainName() + "让我代收该货源运单");
                String typeS;
                String weightS;
                // Vehicle type 1 reads "整车", any other value "零担".
                if (1 == list.get(position).getShipperGoodsVehicleType()) {
                    typeS = "整车";
                } else {
                    typeS = "零担";
                }
                // Weight is used when non-empty; an empty or null weight falls back to volume.
                if (TextUtils.isEmpty(list.get(position).getShipperGoodsWeight())) {
                    weightS = "" + list.get(position).getShipperGoodsVolume();
                } else {
                    weightS = "" + list.get(position).getShipperGoodsWeight();
                }
                // Example: vehicle type 2, empty weight, volume 30, unit "吨" and unit price 50
                // give "零担  |  30吨  |  50元/吨"; the same unit follows both the quantity and the
                // price.
                holder.tvContentTongji.setText(typeS + "  |  " + weightS + list.get(position).getShipperGoodsExesUnit() + "  |  " + list.get(position).getShipperGoodsUnitPrice() + "元/" + list.get(position).getShipperGoodsExesUnit());
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView requests no rows to bind.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * Looks up the row's eleven text views once per inflated row, so binding does not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDanhaoTongji;
        private TextView tvStartTongji;
        private TextView tvEndTongji;
        private TextView tvContentTongji;
        private TextView tvNameTongji;
        private TextView tvStateTongjiItem;
        private TextView tvJiedanTimeTongji;
        private TextView tvSongdaTimeTongji;
        private TextView tvMoneyTongji;
        private TextView tvPriceTongji;
        private TextView tvTixianTongji;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDanhaoTongji = (TextView) itemView.findViewById(R.id.tv_danhao_tongji);
            tvStartTongji = (TextView) itemView.findViewById(R.id.tv_start_tongji);
            tvEndTongji = (TextView) itemView.findViewById(R.id.tv_end_tongji);
            tvContentTongji = (TextView) itemView.findViewById(R.id.tv_content_tongji);
            tvNameTongji = (TextView) itemView.findViewById(R.id.tv_name_tongji);
            tvStateTongjiItem = (TextView) itemView.findViewById(R.id.tv_state_tongji_item);
            tvJiedanTimeTongji = (TextView) itemView.findViewById(R.id.tv_jiedan_time_tongji);
            tvSongdaTimeTongji = (TextView) itemView.findViewById(R.id.tv_songda_time_tongji);
            tvMoneyTongji = (TextView) itemView.findViewById(R.id.tv_money_tongji);
            tvPriceTongji = (TextView) itemView.findViewById(R.id.tv_price_tongji);
            tvTixianTongji = (TextView) itemView.findViewById(R.id.tv_tixian_tongji);

        }
    }
}
