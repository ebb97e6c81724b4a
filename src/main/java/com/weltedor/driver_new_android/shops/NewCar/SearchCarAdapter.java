/*
 * Draws each item of a caller-owned list as one text cell whose look follows the item's check
 * flag, and forwards cell taps to a single listener together with the bound position. The list is
 * stored by reference, so the caller edits it and calls notifyDataSetChanged to redraw. The
 * adapter never changes the flags itself.
 */
package com.weltedor.driver_new_android.shops.NewCar;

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
    /**
     * Must be set before any cell is tapped, because the click handler calls it without a null
     * check.
     */
    OnItemClickListener itemClickListener;
    private List<DicListResponse.DicItem> list;

    public SearchCarAdapter(Context context, List<DicListResponse.DicItem> data)
    {
        this.mContext = context;
        // The same list object is kept, not a copy, so getItemCount follows the caller's changes.
        this.list = data;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Flag 1 means selected and gets the highlight drawable with the ju colour; any other
        // value gets the plain style.
        if(list.get(position).getIsCheck()==1){
            holder.itemCheChangTv.setBackgroundResource(R.drawable.shape_select);
            holder.itemCheChangTv.setTextColor(mContext.getResources().getColor(R.color.ju));
        }else {
            holder.itemCheChangTv.setBackgroundResource(R.drawable.white_bianji);
            holder.itemCheChangTv.setTextColor(Color.parseColor("#666666"));
        }
        holder.itemCheChangTv.setText(list.get(position).getName());

        // A new listener is attached on every bind, and it reports the position from that bind.
        holder.itemCheChangTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gv_search, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder  {
        @BindView(R.id.item_tv_search)
        TextView itemCheChangTv;

        public ViewHolder(View view)
        {
            super(view);
            // ButterKnife fills itemCheChangTv here through the matching ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }
}
