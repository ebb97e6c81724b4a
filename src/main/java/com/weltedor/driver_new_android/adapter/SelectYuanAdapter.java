/*
 * Binds goods listings into item_huoyuan_select rows, each with a selection mark, a route from
 * origin to destination, a goods summary and a formatted time. The mark follows each entry's
 * isSelect flag, which this adapter reads but never changes. A caller that toggles it must refresh
 * the adapter to redraw the mark. The constructor's type decides which time field is shown, and
 * whole-row clicks go with their position to the listener set through setOnItemClickListener.
 */
package com.weltedor.driver_new_android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.SelectYuanEntity;
import com.weltedor.driver_new_android.util.OnItemClickListener;
import com.weltedor.driver_new_android.utils.FormatTime;

import java.util.List;

public class SelectYuanAdapter extends RecyclerView.Adapter<SelectYuanAdapter.ViewHolder> {

    private Context mContext;
    private List<SelectYuanEntity.ResultBean> list;
    /**
     * A value of 1 shows getFleetGoodsTime, and any other value shows getShipperGoodsTime.
     */
    private int type;

    public SelectYuanAdapter(Context context, List<SelectYuanEntity.ResultBean> list, int type) {
        this.mContext = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_huoyuan_select,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both branches set an image, so a recycled row never keeps the mark of the entry it
        // showed before.
        if (list.get(position).isSelect()) {
            holder.imgvSelectItem.setImageResource(R.mipmap.yes);
        }else{
            holder.imgvSelectItem.setImageResource(R.mipmap.no);
        }
        // The origin and the destination are each built from province, city, area and address
        // joined with no separator, then linked by " → ". Any null part appears as "null".
        holder.tvAdressHuoyuanItem.setText(list.get(position).getShipperGoodsFormProvince() + list.get(position).getShipperGoodsFormCity() + list.get(position).getShipperGoodsFormArea() + list.get(position).getShipperGoodsFormAdderss() + " → " + list.get(position).getShipperGoodsToProvince() + list.get(position).getShipperGoodsToCity() + list.get(position).getShipperGoodsToArea() + list.get(position).getShipperGoodsToAddress());
        String weight = "";
        // Weight falls back to volume when it is null or empty. The unit from
        // getShipperGoodsExesUnit follows whichever value is used.
        if (TextUtils.isEmpty(list.get(position).getShipperGoodsWeight())) {
            weight = list.get(position).getShipperGoodsVolume();
        }else{
            weight = list.get(position).getShipperGoodsWeight();
        }
        // Example: type "T", model "M", length "9.6", weight "30", unit "U" and price "200" give
        // "T，M9.6米，30U，200元/U".
        holder.tvContentHuoyuanItem.setText(list.get(position).getShipperGoodsTypeName() + "，" + list.get(position).getShipperGoodsNeedCarModel() + list.get(position).getShipperGoodsNeedCarLength() + "米，" + weight + list.get(position).getShipperGoodsExesUnit() + "，" + list.get(position).getShipperGoodsUnitPrice() + "元/" +  list.get(position).getShipperGoodsExesUnit());
        // The chosen time string must be a decimal millisecond count that fits in a long,
        // otherwise Long.parseLong throws NumberFormatException. A null or empty string clears the
        // text instead.
        if (1 == type) {
            if (TextUtils.isEmpty(list.get(position).getFleetGoodsTime())) {
                holder.tvTimeHuoyuanItem.setText("");
            }else{
                holder.tvTimeHuoyuanItem.setText(FormatTime.formatMillis(Long.parseLong(list.get(position).getFleetGoodsTime())));
            }
        }else{
            if (TextUtils.isEmpty(list.get(position).getShipperGoodsTime())) {
                holder.tvTimeHuoyuanItem.setText("");
            }else{
                holder.tvTimeHuoyuanItem.setText(FormatTime.formatMillis(Long.parseLong(list.get(position).getShipperGoodsTime())));
            }
        }

        // Only the row root is clickable, and the listener must be set before the first click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        private ImageView imgvSelectItem;
        private TextView tvAdressHuoyuanItem;
        private TextView tvContentHuoyuanItem;
        private TextView tvTimeHuoyuanItem;

        public ViewHolder(View itemView) {
            super(itemView);

            imgvSelectItem = itemView.findViewById(R.id.imgv_select_item);
            tvAdressHuoyuanItem = itemView.findViewById(R.id.tv_adress_huoyuan_item);
            tvContentHuoyuanItem = itemView.findViewById(R.id.tv_content_huoyuan_item);
            tvTimeHuoyuanItem = itemView.findViewById(R.id.tv_time_huoyuan_item);


        }

    }

    /**
     * This field is read at click time, so setting it after binding still takes effect for visible
     * rows.
     */
    OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
