/*
 * Shows each route as a single tappable line, from origin city and area to destination city and
 * area. A tap goes to the listener registered through setOnItemClickLitener, with the tapped view
 * and the row position.
 */
package com.weltedor.driver_new_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.LuxianEntity;
import com.weltedor.driver_new_android.util.OnItemClickListener;

import java.util.List;

public class LuxianAdapter extends RecyclerView.Adapter<LuxianAdapter.ViewHolder> {
    private Context mContext;
    private List<LuxianEntity.DataBean> list;

    public LuxianAdapter(Context context, List<LuxianEntity.DataBean> mList) {
        this.mContext = context;
        this.list = mList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvNameLuxian;  //线路名字

        public ViewHolder(View itemView) {
            super(itemView);
            tvNameLuxian = itemView.findViewById(R.id.tv_name_luxian);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_luxian, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // City and area are joined without a separator on each side of the arrow.
        viewHolder.tvNameLuxian.setText(list.get(position).getFormCity() + list.get(position).getFormArea() + "  →  " + list.get(position).getToCity() + list.get(position).getToArea());
        // The click handler is attached only if a listener was registered before this row was
        // bound. Registering one later reaches a row only when that row is bound again.
        if (mOnItemClickLitener != null) {
            viewHolder.tvNameLuxian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private OnItemClickListener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
