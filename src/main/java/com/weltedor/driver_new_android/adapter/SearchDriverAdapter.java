/*
 * Binds search results of driver and car pairs into item_driver_search rows, each with a photo
 * loaded through Glide, a line holding the name, plate and review status, a phone number and an
 * action button. The caller passes the list, a context and the isAdd flag at construction.
 * onBindViewHolder reads one entry per position. Both the photo and the button send clicks, with
 * that position, to the listener given to setOnItemClickListener.
 */
package com.weltedor.driver_new_android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.AddDriverEntity;
import com.weltedor.driver_new_android.util.OnItemClickListener;

import java.util.List;

public class SearchDriverAdapter extends RecyclerView.Adapter<SearchDriverAdapter.ViewHolder>{

    private List<AddDriverEntity.ResultBean.CarsAndDriversBean> list;
    private Context mContext;
    /**
     * "1" labels every row button 添加司机; any other value, including null, gives 设置代收人.
     */
    private String isAdd = "";

    public SearchDriverAdapter(List<AddDriverEntity.ResultBean.CarsAndDriversBean> list, Context mContext, String isAdd) {
        this.list = list;
        this.mContext = mContext;
        this.isAdd = isAdd;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_driver_search, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //图片
        Glide.with(mContext).load("https://bucket.example" + list.get(position).getDriverPhoto()).apply(RequestOptions.placeholderOf(R.mipmap.car_avatar).error(R.mipmap.car_avatar)).into(holder.imgvSearchItem);
        //标题
        String title = "";
        //审核状态
        String isView = "";
        //车牌号
        String carNumber = "";
        // The title stays empty when the driver name is null or empty, so the text line then
        // begins with the two-space separator.
        if (!TextUtils.isEmpty(list.get(position).getDriverName())) {
            title = list.get(position).getDriverName();
        }
        // carState 1 gives 已审核 and -1 gives 已驳回. Every other value, 0 included, gives 待审核.
        if (1 == list.get(position).getCarState()) {
            isView = "(已审核)";
        }else if (-1 == list.get(position).getCarState()) {
            isView = "(已驳回)";
        }else{
            isView = "(待审核)";
        }
        // The status only appears when there is a plate number, because it is appended to the
        // plate rather than shown on its own.
        if (!TextUtils.isEmpty(list.get(position).getCarPlateNumber())) {
            carNumber = list.get(position).getCarPlateNumber() + isView;
        }
        // Example: name "N", plate "P1" and carState -1 give "N  P1(已驳回)". The same entry with no
        // plate gives "N  ".
        holder.tvNameSearchItem.setText(title + "  " + carNumber);

        //手机号
        holder.tvPhoneSearchItem.setText("" + list.get(position).getDriverPhone());

        if ("1".equals(isAdd)) {
            holder.btAddDriverItem.setText("添加司机");
        }else{
            holder.btAddDriverItem.setText("设置代收人");
        }



        // Each listener keeps the position from bind time and calls itemClickListener when
        // clicked, so setOnItemClickListener must run before a row can be clicked. The view passed
        // on lets the listener tell the photo from the button.
        holder.imgvSearchItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });

        holder.btAddDriverItem.setOnClickListener(new View.OnClickListener() {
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


        private ImageView imgvSearchItem;
        private TextView tvNameSearchItem;
        private TextView tvPhoneSearchItem;
        private Button btAddDriverItem;

        public ViewHolder(View itemView) {
            super(itemView);

            imgvSearchItem = itemView.findViewById(R.id.imgv_search_item);
            tvNameSearchItem = itemView.findViewById(R.id.tv_name_search_item);
            tvPhoneSearchItem = itemView.findViewById(R.id.tv_phone_search_item);
            btAddDriverItem = itemView.findViewById(R.id.bt_add_driver_item);
        }

    }

    /**
     * Listeners read this field at click time, not at bind time, so replacing it also changes what
     * rows already on screen call.
     */
    OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
