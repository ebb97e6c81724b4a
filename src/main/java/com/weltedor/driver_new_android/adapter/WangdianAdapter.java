/*
 * Shows a selectable list of platform accounts, each row with a name, available balance and a
 * chosen or unchosen icon taken from the item's isChoose flag. The adapter only reflects that
 * flag: a tap just reports the row's view and position to OnItemClickLitener. Changing the
 * selection means updating the flags in the list and notifying the adapter, because binding reads
 * them afresh each time.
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

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.MyBagEntity;

import java.util.List;

public class WangdianAdapter extends RecyclerView.Adapter<WangdianAdapter.ViewHolder> {
    private Context context;
    private List<MyBagEntity.ResultBean.PlatformListBean> data;
    /**
     * Read during binding, so it must be set before rows bind; rows bound while it is null get no
     * click listener until they are bound again.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public WangdianAdapter(Context context, List<MyBagEntity.ResultBean.PlatformListBean> data) {
        this.context = context;
        this.data = data;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int pos);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wangdian_pop, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tvNameWangdianItem.setText("" + data.get(position).getPlatformName());
        // Balance text is "可用余额：￥" followed by getAccount as returned, with no number formatting.
        holder.tvMoneyWangdianPop.setText("可用余额：￥" + data.get(position).getAccount());

        if (data.get(position).isChoose()) {
            holder.imgvWangdianItem.setImageResource(R.mipmap.choose);
        } else {
            holder.imgvWangdianItem.setImageResource(R.mipmap.unchoose);
        }
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured when the row was bound; after inserts or
                    // removals without a rebind it can refer to a different item.
                    mOnItemClickLitener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvNameWangdianItem;
        private TextView tvMoneyWangdianPop;
        private ImageView imgvWangdianItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvNameWangdianItem = (TextView) itemView.findViewById(R.id.tv_name_wangdian_item);
            tvMoneyWangdianPop = (TextView) itemView.findViewById(R.id.tv_money_wangdian_pop);
            imgvWangdianItem = (ImageView) itemView.findViewById(R.id.imgv_wangdian_item);
        }
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
