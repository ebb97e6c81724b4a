/*
 * Lists vehicles. Only the first row shows the imgvChangyongChe marker. Each row shows the plate
 * number and a status label coloured by car state. Clicks go to an OnItemClickLitener, which is
 * attached only if it was set before the row was bound.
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
import com.weltedor.driver_new_android.bean.ChepaiEntity;

import java.util.List;

public class CheliangAdapter extends RecyclerView.Adapter<CheliangAdapter.ViewHolder> {
    private Context mContext;
    private List<ChepaiEntity.TCarListBean> list;
    private OnItemClickLitener mOnItemClickLitener;

    public CheliangAdapter(Context mContext, List<ChepaiEntity.TCarListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public CheliangAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_lv_cheliang, parent, false));
        return viewHolder;
    }

    /**
     * Every branch below sets visibility, text and colour. This matters because a recycled holder
     * would otherwise keep the previous row's marker or status.
     */
    @Override
    public void onBindViewHolder(CheliangAdapter.ViewHolder holder, int position) {
        //第一个车辆显示常用
        if (position == 0) {
            holder.imgvChangyongChe.setVisibility(View.VISIBLE);
        } else {
            holder.imgvChangyongChe.setVisibility(View.GONE);
        }
        //车牌号
        holder.tvNumberCheliang.setText(list.get(position).getCarPlateNumber() + "");
        //车辆状态
        int carState = list.get(position).getCarState();
        // State 1 shows "已认证" in blue (#17a0f7). State -1 shows "已驳回" in red. Any other value,
        // such as 0, falls through to "待认证" in red.
        if (1 == carState) {
            holder.tvStatusCheliang.setText("已认证");
            holder.tvStatusCheliang.setTextColor(Color.parseColor("#17a0f7"));
        } else if (-1 == carState) {
            holder.tvStatusCheliang.setText("已驳回");
            holder.tvStatusCheliang.setTextColor(Color.RED);
        } else {
            holder.tvStatusCheliang.setText("待认证");
            holder.tvStatusCheliang.setTextColor(Color.RED);
        }
        //添加点击事件
        if (mOnItemClickLitener != null) {
            // The listener is checked at bind time, so setOnItemClickLitener should be called
            // before the list is shown. Rows bound without a listener get no new click handler
            // from this call.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //传入 item对应的view，和position，这个position是根据自己获取的数据类型来定义
                    mOnItemClickLitener.onItemClick(v, position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvNumberCheliang;
        private TextView tvStatusCheliang;
        private ImageView imgvChangyongChe;

        public ViewHolder(View itemView) {
            super(itemView);
            tvNumberCheliang = (TextView) itemView.findViewById(R.id.tv_number_cheliang);
            tvStatusCheliang = (TextView) itemView.findViewById(R.id.tv_status_cheliang);
            imgvChangyongChe = (ImageView) itemView.findViewById(R.id.imgv_changyong_che);

        }

    }


    /**
     * 接口回调模式实现item点击事件
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * Rows that are already bound keep the handler from their last bind until they are bound
     * again. That handler still calls this field, so it uses the new listener.
     */
    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }
}
