/*
 * Binds driver entries to rows that show a round photo, the name, a notes line and a call icon,
 * with a letter heading on the first row of each first-letter group. The adapter keeps the
 * caller's list itself rather than a copy, and each bind reads the entry at its position from that
 * list. Taps on the photo, the call icon and the notes all go to the one listener set through
 * setOnItemClickListener, along with the tapped view and the row position.
 */
package com.weltedor.driver_new_android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.DriverListEntity;
import com.weltedor.driver_new_android.util.Glide.GlideUtil;
import com.weltedor.driver_new_android.util.OnItemClickListener;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;

import java.util.List;

public class DriverListAdapter extends RecyclerView.Adapter<DriverListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The caller's list, stored as given, so changes the caller makes to it appear on the next
     * bind.
     */
    private List<DriverListEntity.DriverListBean> list;

    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView imgvDriverItem;   //头像
        private TextView tvNameDriverItem; //名字
        private ImageView imgvCallDriverItem;  //打电话
        private TextView catalog;  //悬浮的字母
        private TextView tvBeizhu;  //备注
        public ViewHolder(View itemView) {
            super(itemView);
            imgvDriverItem=itemView.findViewById(R.id.imgv_driver_item);
            tvNameDriverItem=itemView.findViewById(R.id.tv_name_driver_item);
            imgvCallDriverItem=itemView.findViewById(R.id.imgv_call_driver_item);
            catalog=itemView.findViewById(R.id.catalog);
            tvBeizhu=itemView.findViewById(R.id.tv_beizhu);
        }
    }

    public  DriverListAdapter(List<DriverListEntity.DriverListBean>mData, Context mContext){
        this.list=mData;
        this.mContext=mContext;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_driver_list,viewGroup,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        viewHolder.tvNameDriverItem.setText(list.get(position).getDriverName()+"");
        GlideUtil.ShowCircleImg(mContext,list.get(position).getDriverPhoto(),viewHolder.imgvDriverItem);
        // Trimming means notes made only of spaces count as empty and get the gray placeholder
        // instead of a blank line.
        String trim = "" + list.get(position).getNotes().toString().trim();
        if(TextUtils.isEmpty(trim)){
            // The placeholder wording depends on the stored tokenType: "2" gets one text and every
            // other value gets the other.
            if("2".equals(SharedPreferenceUtils.getString("tokenType"))){
                viewHolder.tvBeizhu.setText("暂无备注");
            }else {
                viewHolder.tvBeizhu.setText("添加备注");
            }
            // Both branches set the text color because holders are reused, and a recycled row
            // would otherwise keep the previous entry's color.
            viewHolder.tvBeizhu.setTextColor(Color.parseColor("#999999"));
        }else {
            viewHolder.tvBeizhu.setText(trim);
            viewHolder.tvBeizhu.setTextColor(Color.parseColor("#333333"));
        }
        //同一首字母的第一项显示字母标题
        if (position == getPositionForSection(list.get(position).getFirstLetter())) {
            viewHolder.catalog.setVisibility(View.VISIBLE);
            viewHolder.catalog.setText(list.get(position).getFirstLetter().toUpperCase());
        } else {
            // GONE rather than INVISIBLE, so rows that do not start a group leave no space for the
            // heading.
            viewHolder.catalog.setVisibility(View.GONE);
        }

        // Each handler captures the position that was bound. The tapped view is passed on so the
        // listener can tell the photo, the call icon and the notes apart.
        viewHolder.imgvCallDriverItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v,position);
            }
        });
        viewHolder.imgvDriverItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v,position);
            }
        });
        viewHolder.tvBeizhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v,position);
            }
        });
    }
    /**
     * Scans from the top and returns the index of the first entry whose first letter equals
     * section, ignoring case, or -1 if none matches. For letters a, A, b, the section "A" maps to
     * 0, so rows 0 and 2 get headings. A letter's later rows never show one, so grouping only
     * looks right when the list is sorted by letter.
     */
    public int getPositionForSection(String section) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = list.get(i).getFirstLetter();
            if (section.equalsIgnoreCase(sortStr)) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * One listener serves every row. The handlers call it without a null check, so it must be set
     * before any tap.
     */
    OnItemClickListener itemClickListener;
    public  void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }

}
