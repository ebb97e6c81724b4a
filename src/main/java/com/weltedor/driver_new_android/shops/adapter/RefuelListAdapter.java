/*
 * Binds a fuel station to a list row: picture, name, ownership label, fuel type, address,
 * distance, road tag, current price, struck-through base price and saving. The distance view is
 * registered as a child click target, so taps on it reach the item-child click listener rather
 * than the ordinary item click.
 */
package com.weltedor.driver_new_android.shops.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.model.refule.RefuleListBean;

import java.util.List;

public class RefuelListAdapter extends BaseQuickAdapter<RefuleListBean, BaseViewHolder> {
    public RefuelListAdapter() {
        super(R.layout.item_refuel_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, RefuleListBean item) {
        ImageView view = (ImageView) holder.getView(R.id.item_refuel_list_img);
        List<String> pictures = item.pictures;
        // A null or empty picture list loads the default image directly. Otherwise only the first
        // picture is loaded, and the same default is shown if that load fails.
        if (pictures == null || pictures.size() <= 0) {
            //无照片
            Glide.with(mContext).load(R.drawable.default_car_img).into(view);
        } else {
            String s = item.pictures.get(0);
            Glide.with(mContext).load(s).apply(RequestOptions.errorOf(R.drawable.default_car_img)).into(view);
        }
        holder.setText(R.id.item_refuel_list_name, item.stationName);
        // Passing true to setGone makes the label visible. It is then filled from ossCate, and any
        // value outside the five known codes, null included, gets the last fallback label.
        holder.setGone(R.id.item_refuel_list_label, true);
        holder.setText(R.id.item_refuel_list_label, "gov".equals(item.ossCate) ? "国营央企" : "nongov".equals(item.ossCate) ? "民营" : "out".equals(item.ossCate) ? "外资" : "other".equals(item.ossCate) ? "其他" : "none".equals(item.ossCate) ? "未注明" : "万金油");
        holder.setText(R.id.item_refuel_list_type, item.bz);
        holder.setText(R.id.item_refuel_list_address, item.address);
        holder.setText(R.id.item_refuel_list_distance, item.showDistance() + "");
        // Only tagType "A" shows the non-highway tag, and every other value, null included, shows
        // the highway tag.
        if ("A".equals(item.tagType)) {
            holder.setText(R.id.item_refuel_list_bottom_label, "非高速");
        } else {
            holder.setText(R.id.item_refuel_list_bottom_label, "高速");

        }
        holder.addOnClickListener(R.id.item_refuel_list_distance);
        // lvPrice is a string, and an empty or null value shows the no-price text instead of a
        // bare currency sign.
        if (!TextUtils.isEmpty(item.lvPrice)) {
            holder.setText(R.id.item_refuel_list_price, "¥" + item.lvPrice);
        } else {
            holder.setText(R.id.item_refuel_list_price, "暂无价格");
        }
        TextView oldPriceView = holder.getView(R.id.item_refuel_list_old_price);
        // This replaces the paint's flags with strike-through plus anti-aliasing each time the row
        // is bound, so the base price always appears crossed out.
        oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        if (!TextUtils.isEmpty(item.basePrice)) {
            oldPriceView.setText("¥" + item.basePrice);
        } else {
            oldPriceView.setText("暂无价格");
        }
        holder.setText(R.id.item_refuel_list_save_price, "优惠" + item.getDPrice());
    }
}
