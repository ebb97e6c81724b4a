/*
 * RecyclerView adapter for joined group entries, using the same row layout as AutoRollAdapter. In
 * roll mode it reports Integer.MAX_VALUE items and wraps positions onto the list by modulo. Each
 * row shows an avatar chosen by the last member's user type and the masked member names, and it
 * forwards button clicks to the listener.
 */
package com.weltedor.driver_new_android.old.shops.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.shops.bean.PindanBean;
import com.weltedor.driver_new_android.util.OnItemClickListener;

import java.util.List;

public class AutoRollAdapter1 extends RecyclerView.Adapter<AutoRollAdapter1.ViewHolder> {

    private Context mContext;
    private List<PindanBean.DataBean.JoinedBean> list;
    private boolean isRoll = false;  //默认不滚动

    public AutoRollAdapter1(Context context, List<PindanBean.DataBean.JoinedBean> data, boolean isRoll) {
        this.mContext = context;
        this.list = data;
        this.isRoll = isRoll;
    }

    @Override
    public AutoRollAdapter1.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_lv_pin,parent,false));
    }

    @Override
    public void onBindViewHolder(AutoRollAdapter1.ViewHolder holder, final int position) {
        int newPosition;
        if(isRoll) {
            //对数据进行取余，当滑动到最后一个时又回到第一个数据
            newPosition = position % list.size();
        } else {
            newPosition = position;
        }

        if (list.get(newPosition).getJoinIds().size() > 0) {
            // Only the last element of joinIds decides between the two avatar images.
            if ("司".equals(list.get(newPosition).getJoinIds().get(list.get(newPosition).getJoinIds().size() - 1).getUserType())) {
                Glide.with(mContext).load(R.mipmap.pin_siji).into(holder.imgvPin);
            } else {
                Glide.with(mContext).load(R.mipmap.pin_head).into(holder.imgvPin);
            }

            String nameStr = "";
            for(int ji=list.get(newPosition).getJoinIds().size() - 1;ji >= 0 ;ji--) {
                String name = list.get(newPosition).getJoinIds().get(ji).getUserName();
                if(name.length() > 1) {
                    String cha = name.charAt(1) + "";
                    // Every occurrence of the name's second character becomes "*", for example
                    // "abab" to "a*a*". Single-character names are shown as "*".
                    name = name.replace(cha, "*");
                    nameStr = nameStr + name + ",";
                } else {
                    nameStr = nameStr + "*,";
                }
            }
            // Removes the final comma so the names read "a*c,*" rather than "a*c,*,".
            if(nameStr.endsWith(",")) {
                nameStr = nameStr.substring(0,nameStr.length()-1);
            }
            holder.tvNamePin.setText(nameStr);
        } else {
            holder.tvNamePin.setText("*");
        }

        holder.btPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw adapter position is passed on, so in roll mode it can exceed the list
                // size.
                itemClickListener.onItemClick(v,position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // An empty list gives 0 items even in roll mode, which keeps the modulo above from
        // dividing by zero.
        return isRoll && !list.isEmpty()? Integer.MAX_VALUE: list.size(); //无限滚动或者显示一个静态列表
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvNamePin;
        private TextView btPin;
        private ImageView imgvPin;


        public ViewHolder(View itemView) {
            super(itemView);
            tvNamePin = (TextView) itemView.findViewById(R.id.tv_name_pin);
            btPin = (TextView) itemView.findViewById(R.id.bt_pin);
            imgvPin = (ImageView) itemView.findViewById(R.id.imgv_head_pin);

        }
    }

    //item的监听事件
    OnItemClickListener itemClickListener;
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;

    }
}
