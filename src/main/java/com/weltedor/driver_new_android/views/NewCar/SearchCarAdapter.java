/*
 * Renders each SDicListBean as a single TextView label in a grid. Items with isCheck equal to 1
 * get the selected background and colour, and the rest get a white background with grey text. The
 * adapter reads the caller's list directly, so item count and contents follow the caller's
 * in-place changes once notifyDataSetChanged is called. Taps are passed to the registered
 * OnItemClickListener with the bound position; the caller owns all selection state.
 */
package com.weltedor.driver_new_android.views.NewCar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.util.OnItemClickListener;

import java.util.List;

public class SearchCarAdapter extends RecyclerView.Adapter<SearchCarAdapter.ViewHolder> {
    private Context mContext;
    private List<YongtuBean.SDicListBean> list;
    /**
     * Registered by the caller through setOnItemClickListener before items can be tapped; onClick
     * invokes it directly.
     */
    OnItemClickListener itemClickListener;

    public SearchCarAdapter(Context mContext, List<YongtuBean.SDicListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_gv_search, viewGroup, false));
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        // Only the exact value 1 counts as selected; 0 or any other value gets the default style.
        if (list.get(position).getIsCheck()==1){
            viewHolder.itemCheChangTv.setBackgroundResource(R.drawable.shape_select);
            viewHolder.itemCheChangTv.setTextColor(mContext.getResources().getColor(R.color.ju));
        }else {
            viewHolder.itemCheChangTv.setBackgroundResource(R.drawable.white_bianji);
            viewHolder.itemCheChangTv.setTextColor(Color.parseColor("#666666"));
        }
        viewHolder.itemCheChangTv.setText(list.get(position).getName());
        // A new click listener is set on every bind, replacing the one from the view's previous
        // binding, so the captured position is the one from the latest bind.
        viewHolder.itemCheChangTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv_search)
        TextView itemCheChangTv;


        /**
         * ButterKnife.bind fills itemCheChangTv through the matching ViewBinding class.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
