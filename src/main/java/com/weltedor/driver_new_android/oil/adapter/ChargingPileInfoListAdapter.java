/*
 * Binds a list of charging equipment records into RecyclerView rows, each showing a colour-coded
 * type tag and a free/total count line. The adapter keeps a reference to the caller's list and
 * reads it on every bind, so rows show whatever the list holds at bind time. onCreateViewHolder
 * inflates a row and the ViewHolder caches its two text views, so onBindViewHolder only sets text,
 * colour and spans.
 */
package com.weltedor.driver_new_android.oil.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.bean.ChargeEquipmentInfoDataBean;
import com.weltedor.tools.util.OtherUtils;

import java.util.List;

public class ChargingPileInfoListAdapter extends RecyclerView.Adapter<ChargingPileInfoListAdapter.ViewHolder> {

    /**
     * Stored by reference rather than copied, so changes the caller makes to this list are seen on
     * the next bind.
     */
    private final List<ChargeEquipmentInfoDataBean> LIST_DATA;

    public ChargingPileInfoListAdapter(List<ChargeEquipmentInfoDataBean> listData) {
        this.LIST_DATA = listData;
    }

    @NonNull
    @Override
    public ChargingPileInfoListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_charging_pile_info_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChargingPileInfoListAdapter.ViewHolder holder, int position) {
        final ChargeEquipmentInfoDataBean bean = LIST_DATA.get(position);
        //设置充电桩描述信息
        final String chargingPileType = bean.getChargingPileName();
        holder.tvChargingPileTag.setText(chargingPileType);
        //设置不同的背景色
        final int color;
        // The tag colour is picked by exact string match on the pile name. Any other name falls to
        // the last branch, and so does null, because equals is called on the literal and never
        // throws.
        if ("超快充".equals(chargingPileType)) {
            color = OtherUtils.formatColorRes(holder.itemView.getContext(), R.color.c_6b46c1);
        } else if ("超充".equals(chargingPileType)) {
            color = OtherUtils.formatColorRes(holder.itemView.getContext(), R.color.c_dc2626);
        } else if ("快充".equals(chargingPileType)) {
            color = OtherUtils.formatColorRes(holder.itemView.getContext(), R.color.c_ea580c);
        } else {
            color = OtherUtils.formatColorRes(holder.itemView.getContext(), R.color.c_16a34a);
        }
        // The ShapeTextView's drawable builder repaints the tag background, and intoBackground
        // applies the built drawable to the view.
        holder.tvChargingPileTag.getShapeDrawableBuilder()
                .setSolidColor(color)
                .intoBackground();
        //设置空闲文本颜色
        final String numOfIdle = String.valueOf(bean.getAvailableChargingPilesNum());
        final String numOfTotal = String.valueOf(bean.getChargingPilesNum());
        // Example: 3 free of 10 gives "空闲3/10". Indexes 0 to 2 cover the two-character prefix, and
        // 2 to 2 + the idle count's length cover just the digit "3".
        final String text = "空闲" + numOfIdle + "/" + numOfTotal;
        final SpannableString spannableString = new SpannableString(text);
        //设置字体颜色
        final ForegroundColorSpan colorSpan = new ForegroundColorSpan(OtherUtils.formatColorRes(holder.itemView.getContext(), R.color.c_main_text_color));
        spannableString.setSpan(colorSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        final ForegroundColorSpan numSpan = new ForegroundColorSpan(OtherUtils.formatColorRes(holder.itemView.getContext(), R.color.c_main_text_color));
        spannableString.setSpan(numSpan, 2, 2 + numOfIdle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 13 with dip set to true sizes only the idle count at 13dp; the prefix, slash and total
        // keep the view's own size.
        final AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(13, true);
        spannableString.setSpan(sizeSpan, 2, 2 + numOfIdle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvChargingPileInfo.setText(spannableString);
    }

    @Override
    public int getItemCount() {
        return LIST_DATA.size();
    }

    /**
     * Looks up both views by id once per inflated row, so rebinding never repeats findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final ShapeTextView tvChargingPileTag;
        private final TextView tvChargingPileInfo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvChargingPileTag = itemView.findViewById(R.id.tv_charging_pile_tag);
            tvChargingPileInfo = itemView.findViewById(R.id.tv_charging_pile_info);
        }
    }
}
