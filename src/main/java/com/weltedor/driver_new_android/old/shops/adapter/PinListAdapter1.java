/*
 * Binds each JoinedBean entry to the same item_lv_pinlist row used by PinListAdapter, showing only
 * the masked joiner names, an avatar chosen from the last joiner's user type and a join button; no
 * remaining count or countdown is set here. Button taps go to the listener given through
 * setOnItemClickListener, together with the bind-time position.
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

public class PinListAdapter1 extends RecyclerView.Adapter<PinListAdapter1.ViewHolder> {

    /**
     * Needed before the first button tap, as the click handler calls it without a null check.
     */
    OnItemClickListener itemClickListener;
    private Context mContext;
    private List<PindanBean.DataBean.JoinedBean> list;


    public PinListAdapter1(Context mContext, List<PindanBean.DataBean.JoinedBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_lv_pinlist, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos) {
        if (list.get(pos).getJoinIds().size() > 0) {
            // Only the last joiner's user type picks the avatar image.
            if ("司".equals(list.get(pos).getJoinIds().get(list.get(pos).getJoinIds().size() - 1).getUserType())) {
                Glide.with(mContext).load(R.mipmap.pin_siji).into(holder.imgvPin);
            } else {
                Glide.with(mContext).load(R.mipmap.pin_head).into(holder.imgvPin);
            }
            String name = "";
            // Walks joiners from the end of the list to the start, masking each name: every
            // occurrence of its second character becomes "*", so "abc" gives "a*c", and one-letter
            // names give "*".
            for (int i = list.get(pos).getJoinIds().size() - 1; i >= 0; i--) {
                String username = list.get(pos).getJoinIds().get(i).getUserName();
                if (username.length() > 1) {
                    name += username.replace(username.charAt(1), '*') + ",";
                } else {
                    name += "*" + ",";
                }
            }
            // Removes the trailing comma left after the last name.
            if (name.endsWith(",")) {
                name = name.substring(0, name.length() - 1);
            }
            holder.tvNamePin.setText(name);
        } else {
            // With no joiners the name line shows a single "*", and the avatar keeps whatever the
            // recycled row showed.
            holder.tvNamePin.setText("*");
        }
        holder.btPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position from this bind rather than the holder's current position.
                itemClickListener.onItemClick(view, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvNamePin;
        private TextView btPin;
        private ImageView imgvPin;

        public ViewHolder(View view) {
            super(view);
            tvNamePin = (TextView) view.findViewById(R.id.tv_name_pin);
            btPin = (TextView) view.findViewById(R.id.bt_pin);
            imgvPin = (ImageView) view.findViewById(R.id.imgv_head_pin);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
