/*
 * Lists trips as rows of item_zaitu showing the route, order number, company and driver photo, and
 * the fromCar flag chooses between two driver layouts. With fromCar set, the driver name and plate
 * share one centred line and the phone icon is hidden. Otherwise the name, plate and a
 * type-and-state line are shown, and the phone icon is tappable. The phone icon and tvLookGuiji
 * both forward their clicks to the one OnItemClickListener together with the clicked view, so the
 * listener tells them apart by that view.
 */
package com.weltedor.driver_new_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.ZaituListEntity;
import com.weltedor.driver_new_android.util.OnItemClickListener;

import java.util.List;

/**
 * 行程列表
 */

public class ZaituListAdapter extends RecyclerView.Adapter<ZaituListAdapter.ViewHolder> {
    private Context mContext;
    private List<ZaituListEntity.DataBean> list;
    /**
     * Used by both click handlers without a null check, so setItemClickListener must be called
     * before any row is tapped.
     */
    OnItemClickListener itemClickListener;
    /**
     * Set once by the constructor, so every row of one adapter uses the same layout mode.
     */
    private boolean fromCar=false;


    public ZaituListAdapter(Context context, List<ZaituListEntity.DataBean> data,boolean isCar) {
        mContext = context;
        list = data;
        fromCar=isCar;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_zaitu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int   position) {
        // City and area are concatenated without a separator; the detail addresses go into their
        // own views.
        holder.tvAdressStart.setText(list.get(position).getFormCity() + list.get(position).getFormArea());
        holder.tvAdressXie.setText(list.get(position).getToCity() + list.get(position).getToArea());
        holder.tvDetailAdressEnd.setText("" + list.get(position).getToAddress());
        holder.tvDetailAdressStart.setText("" + list.get(position).getFormAddress());
        holder.tvNumZaituItem.setText("货运单号：" +list.get(position).getOrderNum());
        holder.tvCompanyZaituItem.setText("发货公司：" + list.get(position).getCompanyName());
        // The photo path is appended to a fixed image host prefix, and Glide shows car_avatar if
        // the load fails.
        Glide.with(mContext).load("https://img.example"+list.get(position).getDriverPhoto())
                .apply(RequestOptions.errorOf(R.mipmap.car_avatar)).into(holder.imgvHeadZaitu);
        // Both branches set the visibility of the same five views, so each row's layout depends
        // only on fromCar.
        if(fromCar){
            holder.imgvPhoneZaitu.setVisibility(View.GONE);
            holder.tvNameZaitu.setVisibility(View.GONE);
            holder.tvChepaiZaitu.setVisibility(View.GONE);
            holder.tvTypeZaitu.setVisibility(View.GONE);
            holder.tvCenterZaitu.setVisibility(View.VISIBLE);
            // Four spaces separate the name and the plate on the single line.
            holder.tvCenterZaitu.setText(list.get(position).getDriverName()+"    "+list.get(position).getCarPlateNum());
        }else {
            holder.tvNameZaitu.setText("" +list.get(position).getDriverName());
            holder.tvChepaiZaitu.setText("" + list.get(position).getCarPlateNum());
            // Detail type name and order state share one line, four spaces apart.
            holder.tvTypeZaitu.setText(list.get(position).getShipperGoodsDetailTypeName()+"    "+list.get(position).getOrderStates());
            holder.tvCenterZaitu.setVisibility(View.GONE);

            holder.imgvPhoneZaitu.setVisibility(View.VISIBLE);
            holder.tvNameZaitu.setVisibility(View.VISIBLE);
            holder.tvChepaiZaitu.setVisibility(View.VISIBLE);
            holder.tvTypeZaitu.setVisibility(View.VISIBLE);
            // Attached only in this mode, because the phone icon is hidden when fromCar is set.
            holder.imgvPhoneZaitu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured at bind time.
                    itemClickListener.onItemClick(v,position);
                }
            });

        }
        // Attached in both modes; the listener receives tvLookGuiji as v, which tells it apart
        // from a phone icon tap.
        holder.tvLookGuiji.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Holds the row's views, looked up once when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvLookGuiji;
        private TextView tvNumZaituItem;
        private TextView tvCompanyZaituItem;
        private TextView tvDetailAdressStart;
        private TextView tvAdressStart;
        private TextView tvDetailAdressEnd;
        private TextView tvAdressXie;
        private ImageView imgvHeadZaitu;
        private TextView tvNameZaitu;
        private TextView tvChepaiZaitu;
        private TextView tvTypeZaitu;
        private TextView tvCenterZaitu;
        private ImageView imgvPhoneZaitu;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvLookGuiji = (TextView) itemView.findViewById(R.id.tv_look_guiji);
            tvNumZaituItem = (TextView) itemView.findViewById(R.id.tv_num_zaitu_item);
            tvCompanyZaituItem = (TextView) itemView.findViewById(R.id.tv_company_zaitu_item);
            tvDetailAdressStart = (TextView) itemView.findViewById(R.id.tv_detail_adress_start);
            tvAdressStart = (TextView) itemView.findViewById(R.id.tv_adress_start);
            tvDetailAdressEnd = (TextView) itemView.findViewById(R.id.tv_detail_adress_end);
            tvAdressXie = (TextView) itemView.findViewById(R.id.tv_adress_xie);
            imgvHeadZaitu = (ImageView) itemView.findViewById(R.id.imgv_head_zaitu);
            tvNameZaitu = (TextView) itemView.findViewById(R.id.tv_name_zaitu);
            tvChepaiZaitu = (TextView) itemView.findViewById(R.id.tv_chepai_zaitu);
            tvTypeZaitu = (TextView) itemView.findViewById(R.id.tv_type_zaitu);
            tvCenterZaitu = (TextView) itemView.findViewById(R.id.tv_center_zaitu);
            imgvPhoneZaitu = (ImageView) itemView.findViewById(R.id.imgv_phone_zaitu);

        }
    }

    /**
     * Replaces any earlier listener; rows already bound use the new one at their next tap, because
     * the handlers read the field when clicked.
     */
    public void setItemClickListener(OnItemClickListener listener){
        this.itemClickListener=listener;
    }
}
