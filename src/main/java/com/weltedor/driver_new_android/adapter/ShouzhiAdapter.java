/*
 * Shows balance history entries in item_chongzhi_detail rows, each with a time, a label, a signed
 * amount and an icon. onBindViewHolder first blanks the label, amount and icon of the holder,
 * which may be recycled. It then picks new values from payType and, for payType 5, from bothSide.
 * Income rows get a "+" sign, red text and the chongz icon. Outgoing rows get "-", grey #666666
 * text and the zhichu icon. No click listeners are registered.
 */
package com.weltedor.driver_new_android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.ShouzhiEntity;

import java.util.List;

public class ShouzhiAdapter extends RecyclerView.Adapter<ShouzhiAdapter.ViewHolder> {

    private List<ShouzhiEntity.ResultBean> list;
    private Context mContext;

    public ShouzhiAdapter(List<ShouzhiEntity.ResultBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chongzhi_detail,parent,false));

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The time text is shown exactly as the entry returns it, with no formatting.
        holder.tvTimeChongzhiItem.setText(list.get(position).getTime());
        // These resets come first, so a payType or bothSide that no branch matches leaves a row
        // showing only the time, not values left over from this holder's earlier entry.
        holder.tvContentChongzhiItem.setText("");
        holder.tvPriceChongzhiItem.setText("");
        holder.imgvChongzhiItem.setImageDrawable(null);
        // At the top level, payType 7 is the only outgoing case, labeled 提现.
        if (7 == list.get(position).getPayType()) {
            holder.tvContentChongzhiItem.setText("提现");
            holder.tvPriceChongzhiItem.setText("-" + list.get(position).getTotalAmount());
            holder.tvPriceChongzhiItem.setTextColor(Color.parseColor("#666666"));
            holder.imgvChongzhiItem.setImageResource(R.mipmap.zhichu);
        }else if (5 == list.get(position).getPayType() || 9 == list.get(position).getPayType()) {
            if (5 == list.get(position).getPayType()) {

                // For payType 5, bothSide 1, 5, 6, 7 and 9 are income and 2, 3, 4 and 8 are
                // outgoing. Values in the same group differ only in their label. Example: bothSide
                // 4 with a total of 120 shows 支付油费 and "-120" in grey.
                if (1 == list.get(position).getBothSide()) {
                    holder.tvContentChongzhiItem.setText("平台运费");
                    holder.tvPriceChongzhiItem.setText("+" + list.get(position).getTotalAmount());
                    holder.tvPriceChongzhiItem.setTextColor(Color.RED);
                    holder.imgvChongzhiItem.setImageResource(R.mipmap.chongz);
                }else if (2 == list.get(position).getBothSide() || 3 == list.get(position).getBothSide() || 8 == list.get(position).getBothSide()) {
                    holder.tvContentChongzhiItem.setText("支付运费");
                    holder.tvPriceChongzhiItem.setText("-" + list.get(position).getTotalAmount());
                    holder.tvPriceChongzhiItem.setTextColor(Color.parseColor("#666666"));
                    holder.imgvChongzhiItem.setImageResource(R.mipmap.zhichu);
                }else if (4 == list.get(position).getBothSide()) {
                    holder.tvContentChongzhiItem.setText("支付油费");
                    holder.tvPriceChongzhiItem.setText("-" + list.get(position).getTotalAmount());
                    holder.tvPriceChongzhiItem.setTextColor(Color.parseColor("#666666"));
                    holder.imgvChongzhiItem.setImageResource(R.mipmap.zhichu);
                }else if (5 == list.get(position).getBothSide() || 6 == list.get(position).getBothSide() ||9 == list.get(position).getBothSide()) {
                    holder.tvContentChongzhiItem.setText("运费");
                    holder.tvPriceChongzhiItem.setText("+" + list.get(position).getTotalAmount());
                    holder.tvPriceChongzhiItem.setTextColor(Color.RED);
                    holder.imgvChongzhiItem.setImageResource(R.mipmap.chongz);
                }else if (7 == list.get(position).getBothSide()) {
                    holder.tvContentChongzhiItem.setText("油费");
                    holder.tvPriceChongzhiItem.setText("+" + list.get(position).getTotalAmount());
                    holder.tvPriceChongzhiItem.setTextColor(Color.RED);
                    holder.imgvChongzhiItem.setImageResource(R.mipmap.chongz);
                }
            }else{
                holder.tvContentChongzhiItem.setText("充值金额");
                holder.tvPriceChongzhiItem.setText("+" + list.get(position).getTotalAmount());
                holder.tvPriceChongzhiItem.setTextColor(Color.RED);
                holder.imgvChongzhiItem.setImageResource(R.mipmap.chongz);
            }
        }



    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The holder looks up its four views once when it is created. onBindViewHolder then only
     * writes to them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgvChongzhiItem;
        private TextView tvContentChongzhiItem;
        private TextView tvTimeChongzhiItem;
        private TextView tvPriceChongzhiItem;

        public ViewHolder(View itemView) {
            super(itemView);
            imgvChongzhiItem = itemView.findViewById(R.id.imgv_chongzhi_item);
            tvContentChongzhiItem = itemView.findViewById(R.id.tv_content_chongzhi_item);
            tvTimeChongzhiItem = itemView.findViewById(R.id.tv_time_chongzhi_item);
            tvPriceChongzhiItem = itemView.findViewById(R.id.tv_price_chongzhi_item);


        }

    }



}
