/*
 * Binds user search results into the same item_driver_search row layout used for drivers, showing
 * a photo, a name, a phone number and a button whose label never changes. The list and context
 * come from the constructor. onBindViewHolder reads the entry at each position. Clicks on the
 * whole row and on its button both go, with that position, to the listener set through
 * setOnItemClickListener.
 */
package com.weltedor.driver_new_android.adapter;

import android.content.Context;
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
import com.weltedor.driver_new_android.bean.SearchXinxiEntity;
import com.weltedor.driver_new_android.util.OnItemClickListener;

import java.util.List;

public class SearchXinxiAdapter extends RecyclerView.Adapter<SearchXinxiAdapter.ViewHolder>{

    private List<SearchXinxiEntity.ResultBean.UserListBean> list;
    private Context mContext;

    public SearchXinxiAdapter(List<SearchXinxiEntity.ResultBean.UserListBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_driver_search, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //图片
        Glide.with(mContext).load(list.get(position).getUserPhoto()).apply(RequestOptions.placeholderOf(R.mipmap.car_avatar).error(R.mipmap.car_avatar)).into(holder.imgvSearchItem);

        // String concatenation converts the value for setText, so a null name shows as the text
        // "null" rather than an empty line.
        holder.tvNameSearchItem.setText( "" + list.get(position).getUserName());

        //手机号
        holder.tvPhoneSearchItem.setText("" + list.get(position).getUserPhone());



        // There is no isAdd flag here, so every row gets the 设置代收人 label no matter how the adapter
        // was built.
        holder.btAddDriverItem.setText("设置代收人");





        // The row root and the button report the same position. The listener can tell them apart
        // by the view it receives. It must be set before the first click, since it is called
        // without being checked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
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
     * This field is read when a click happens, so a listener set after binding still reaches rows
     * already shown.
     */
    OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
