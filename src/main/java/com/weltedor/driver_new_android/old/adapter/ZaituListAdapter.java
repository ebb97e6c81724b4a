/*
 * Shows in-transit shipment rows with route, order number, company and driver photo. The
 * isCheChang flag, fixed at construction, puts every row in one of two modes. The compact mode
 * shows driver name and plate on one centred line. The full mode shows name, plate, goods type and
 * state separately, plus a phone icon. Taps on the track link, and in full mode on the phone icon,
 * report the row position to the listener.
 */
package com.weltedor.driver_new_android.old.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.bean.ZaituListEntity;
import com.weltedor.driver_new_android.old.util.OnItemClickListener;

import java.util.List;

public class ZaituListAdapter extends RecyclerView.Adapter<ZaituListAdapter.ViewHolder> {
    private final List<ZaituListEntity.DataBean> list;

    /**
     * Set through setItemClickListener, a different name from the other adapters. It must be set
     * before the track link or phone icon is tapped.
     */
    OnItemClickListener itemClickListener;


    private final Context mContext;
    /**
     * The same value applies to every row, because nothing changes it after construction.
     */
    private boolean isCheChang;

    public ZaituListAdapter(Context mContext, List<ZaituListEntity.DataBean> list, boolean isCheChang) {
        this.mContext = mContext;
        this.list = list;
        this.isCheChang = isCheChang;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_zaitu, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // City and area are joined with no separator; for example, "杭州市" and "西湖区" give "杭州市西湖区".
        holder.tvAdressStart.setText( list.get(position).getFormCity() + list.get(position).getFormArea());
        holder.tvAdressXie.setText(  list.get(position).getToCity() + list.get(position).getToArea() );
        // The "" prefix makes the argument a String, so setText shows it as text.
        holder.tvDetailAdressEnd.setText(""+  list.get(position).getToAddress());

        holder.tvDetailAdressStart.setText(""+  list.get(position).getFormAddress() );
        holder.tvNumZaituItem.setText("货运单号："+  list.get(position).getOrderNum() );
        holder.tvCompanyZaituItem.setText("发货公司："+  list.get(position).getCompanyName() );
        // Appends the driver photo path to a fixed host. A failed load shows car_avatar, and
        // nothing is shown while the image loads.
        Glide.with(mContext).load("https://bucket.cargo-app.example" +  list.get(position).getDriverPhoto())
                .apply(RequestOptions.errorOf(R.mipmap.car_avatar))
                .into( holder.imgvHeadZaitu);
        if(isCheChang){
        holder. imgvPhoneZaitu.setVisibility(View.GONE);
        holder.  tvNameZaitu.setVisibility(View.GONE);
        holder.  tvChepaiZaitu.setVisibility(View.GONE);
        holder.   tvTypeZaitu.setVisibility(View.GONE);
        holder.   tvCenterZaitu.setVisibility(View.VISIBLE);
        // Joins name and plate with four spaces, as in "name    plate".
        holder.   tvCenterZaitu.setText(list.get(position).getDriverName()+"    "+list.get(position).getCarPlateNum());
        }else {
        holder.  tvNameZaitu.setText(""+ list.get(position).getDriverName());
        holder.  tvChepaiZaitu.setText(""+list.get(position).getCarPlateNum());
        // Goods type and order state are joined with four spaces, as in the compact line.
        holder.   tvTypeZaitu.setText(list.get(position).getShipperGoodsDetailTypeName()+"    "+list.get(position).getOrderStates());
        holder.   tvCenterZaitu.setVisibility(View.GONE);
        holder. imgvPhoneZaitu.setVisibility(View.VISIBLE);
        holder.  tvNameZaitu.setVisibility(View.VISIBLE);
        holder.  tvChepaiZaitu.setVisibility(View.VISIBLE);
        holder.   tvTypeZaitu.setVisibility(View.VISIBLE);

            // The phone icon gets a listener only in full mode; in compact mode it is hidden.
            holder. imgvPhoneZaitu.setOnClickListener(v -> itemClickListener.onItemClick(v, position));

        }
        // The track link is clickable in both modes. Its position is the one captured at this
        // bind.
        holder.tvLookGuiji.setOnClickListener(v -> itemClickListener.onItemClick(v, position));
    }

    public void setItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up every view once per inflated row. Views that only one mode uses are still looked up
     * in both.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvAdressStart,tvDetailAdressStart,tvDetailAdressEnd,tvAdressXie,tvLookGuiji,tvNumZaituItem,    tvCompanyZaituItem;
        TextView  tvNameZaitu,tvChepaiZaitu,tvTypeZaitu,tvCenterZaitu;
        ImageView imgvHeadZaitu,imgvPhoneZaitu;
        public ViewHolder(View view) {
            super(view);
            tvLookGuiji = view.findViewById(R.id.tv_look_guiji);
            tvNumZaituItem=    view.findViewById(R.id.tv_num_zaitu_item);
            tvCompanyZaituItem=    view.findViewById(R.id.tv_company_zaitu_item);
            tvDetailAdressStart=    view.findViewById(R.id.tv_detail_adress_start);
            tvAdressStart =    view.findViewById(R.id.tv_adress_start);
            tvDetailAdressEnd =    view.findViewById(R.id.tv_detail_adress_end);
           tvAdressXie =    view.findViewById(R.id.tv_adress_xie);
            imgvHeadZaitu =    view.findViewById(R.id.imgv_head_zaitu);
            tvNameZaitu =    view.findViewById(R.id.tv_name_zaitu);
            tvChepaiZaitu =    view.findViewById(R.id.tv_chepai_zaitu);
            tvTypeZaitu =    view.findViewById(R.id.tv_type_zaitu);
            tvCenterZaitu =    view.findViewById(R.id.tv_center_zaitu);
            imgvPhoneZaitu =    view.findViewById(R.id.imgv_phone_zaitu);


        }
    }

}
