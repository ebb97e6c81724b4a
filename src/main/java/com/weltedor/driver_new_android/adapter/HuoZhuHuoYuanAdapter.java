/*
 * Lists cargo offers from SupplyListBean.CargoBean items, one per row, using layout_item_huoyuan.
 * Each bind writes three texts. One is a type line built from vehicle type, goods type, length,
 * model and handling. The others are a route line and a time.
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
import com.weltedor.driver_new_android.bean.SupplyListBean;
import com.weltedor.driver_new_android.util.OnItemClickListener;
import com.weltedor.driver_new_android.utils.DateUtils2;

import androidx.annotation.NonNull;

import java.util.List;

public class HuoZhuHuoYuanAdapter extends RecyclerView.Adapter<HuoZhuHuoYuanAdapter.ViewHolder> {

    private final Context context;
    OnItemClickListener onItemClickListener;
    private final List<SupplyListBean.CargoBean> cargoList;

    public HuoZhuHuoYuanAdapter(Context context, List<SupplyListBean.CargoBean> cargoList) {
        this.context = context;
        this.cargoList = cargoList;
    }

    /**
     * All three views are written on every bind, so a recycled row never keeps an earlier item's
     * text.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Vehicle type "1" selects the first label. Anything else, null included, gets the second.
        final String car = "1".equals(cargoList.get(position).getShipperGoodsVehicleType()) ? "整车" : "零担";
        // A null length gives an empty string rather than "null米". A length of "9.6" gives "9.6米",
        // placed directly before the model with no space.
        String shipperGoodsNeedCarLength = (cargoList.get(position).getShipperGoodsNeedCarLength() != null) ?
                (cargoList.get(position).getShipperGoodsNeedCarLength() + "米") : "";
        holder.itemHuoyuanTypeTv.setText(car + "    " + cargoList.get(position).getShipperGoodsDetailTypeName() + "    " + shipperGoodsNeedCarLength + cargoList.get(position).getShipperGoodsNeedCarModel() + "  " + cargoList.get(position).getShipperGoodsHandling());

        // Province, city and area are joined with no separator on each side of the arrow.
        holder.itemHuoyuanQidian.setText(cargoList.get(position).getShipperGoodsFormProvince() + cargoList.get(position).getShipperGoodsFormCity() + cargoList.get(position).getShipperGoodsFormArea() + " → " + cargoList.get(position).getShipperGoodsToProvince() + cargoList.get(position).getShipperGoodsToCity() + cargoList.get(position).getShipperGoodsToArea());

        // An order creation time of 0 stands for none, so the goods time is shown instead. Any
        // other value is shown in its place. Both values go through DateUtils2.formatDateTime.
        if (0 == cargoList.get(position).getOrderCreateTime()) {
            holder.itemHuoyuanTimes.setText(DateUtils2.formatDateTime(cargoList.get(position).getShipperGoodsTime()));//时间
        } else {
            holder.itemHuoyuanTimes.setText(DateUtils2.formatDateTime(cargoList.get(position).getOrderCreateTime()));//时间
        }



    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView attaches the row itself while the row still gets
        // the parent's layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_huoyuan, parent, false));
    }

    @Override
    public int getItemCount() {
        return cargoList.size();
    }

    @SuppressLint("NonConstantResourceId")
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_huoyuan_qidian)
        TextView itemHuoyuanQidian;
        @BindView(R.id.item_huoyuan_times)
        TextView itemHuoyuanTimes;
        @BindView(R.id.item_huoyuan_type_tv)
        TextView itemHuoyuanTypeTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener osl) {
        this.onItemClickListener = osl;
    }
}
