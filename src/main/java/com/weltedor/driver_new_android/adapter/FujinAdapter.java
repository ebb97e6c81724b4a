/*
 * Shows a list of ZhinengEntity options as selectable text chips. Each bind styles the chip by the
 * entity's isSelect flag and reports a click to the one OnItemClickListener with the view and
 * position. The adapter never changes the selection itself: the listener has to update the flags
 * and have the rows rebound before the new style appears. setOnItemClickListener must be called
 * before the user can click a chip.
 */
package com.weltedor.driver_new_android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.ZhinengEntity;
import com.weltedor.driver_new_android.util.OnItemClickListener;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class FujinAdapter extends RecyclerView.Adapter<FujinAdapter.ViewHolder> {
    private final List<ZhinengEntity> items;
    private final Context context;
    /**
     * Called directly by the click handler with no null check, so it must be set before any click.
     */
    OnItemClickListener onItemClickListener;

    public FujinAdapter(Context context, List<ZhinengEntity> list) {
        this.context = context;
        this.items = list;
    }


    private void onChexingClick(int position, View view) {
        onItemClickListener.onItemClick(view, position);
    }

    @Override
    public void onBindViewHolder(@NotNull FujinAdapter.ViewHolder viewHolder, final int position) {
        // Both the background and the text colour are set in each branch, so a reused holder never
        // keeps the previous item's selected look.
        if (items.get(position).isSelect()) {
            viewHolder.itemCheChangTv.setBackgroundResource(R.drawable.shape_select);
            // Resources.getColor without a theme returns the plain colour value from the
            // resources.
            viewHolder.itemCheChangTv.setTextColor(context.getResources().getColor(R.color.ju));
        } else {
            viewHolder.itemCheChangTv.setBackgroundResource(R.drawable.shape_normal);
            viewHolder.itemCheChangTv.setTextColor(context.getResources().getColor(R.color.color_333));
        }
        viewHolder.itemCheChangTv.setText(items.get(position).getContent());
        // The lambda captures this bind's position, and the listener is replaced on every bind.
        viewHolder.itemCheChangTv.setOnClickListener(v -> {
            onChexingClick(position, v);
        });
    }

    @NotNull
    @Override
    public FujinAdapter.ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int i) {
        // Inflating without attaching lets RecyclerView add the chip while still giving it the
        // parent's layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chechangchexing, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.item_che_chang_tv)
        TextView itemCheChangTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
