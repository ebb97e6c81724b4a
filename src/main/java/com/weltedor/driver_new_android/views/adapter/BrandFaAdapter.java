/*
 * RecyclerView adapter that shows the "name" entry of each map in a list and passes a tapped row's
 * map to an ItemClickListener. setList keeps the caller's list object, so changes the caller makes
 * appear after notifyDataSetChanged.
 */
package com.weltedor.driver_new_android.views.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltedor.driver_new_android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BrandFaAdapter extends RecyclerView.Adapter<BrandFaAdapter.BrandFaViewHolder> {
    private List<Map<String, String>> list = new ArrayList<>();
    private Boolean type = false;

    public void setType(Boolean type) {
        this.type = type;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    ItemClickListener listener;

    /**
     * Receives the whole row map, so callers can read keys such as "id" and "fid" as well as
     * "name".
     */
    public interface ItemClickListener {
        void itemclick(Map<String, String> map);
    }


    /**
     * Stores the reference as given, with no copy. A null list shows zero rows.
     */
    public void setList(List<Map<String, String>> list) {
        this.list = list;
    }

    class BrandFaViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public BrandFaViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    @NonNull
    @Override
    public BrandFaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BrandFaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brandfa, parent, false));
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull BrandFaViewHolder holder, int position) {
        // A row whose map has no "name" shows an empty string instead of "null".
        holder.tv_name.setText(list.get(position).get("name") != null ? "" + list.get(position).get("name") : "");
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time, so the reported map matches the row's
                    // current place even if the list changed after binding.
                    listener.itemclick(list.get(holder.getAdapterPosition()));
                }
            }
        });

    }
}
