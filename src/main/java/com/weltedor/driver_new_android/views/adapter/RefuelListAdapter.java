/*
 * Binds each RefuleListBean to a list row. The row shows a Glide-loaded image, fuel-type and
 * ownership labels, name, address and distance, a highway tag, the current price, a struck-through
 * base price, and a saving from getDPrice. Only the distance view is registered as a child click
 * target, so the hosting screen receives taps on it through the base adapter's child-click
 * listener. The constructor passes only the layout, so items arrive later.
 */
package com.weltedor.driver_new_android.views.adapter;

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

/**
 * 加油列表 item
 */
public class RefuelListAdapter extends BaseQuickAdapter<RefuleListBean, BaseViewHolder> {


    public RefuelListAdapter() {
        super(R.layout.item_refuel_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefuleListBean item) {
        ImageView img = helper.getView(R.id.item_refuel_list_img);
        // Only the first picture is used. A null or empty list loads the default drawable
        // directly, and a failing URL falls back to the same drawable through errorOf.
        if (item.pictures != null && item.pictures.size() > 0) {
            String imgUrl = item.pictures.get(0);
            Glide.with(mContext).load(imgUrl).apply(RequestOptions.errorOf(R.drawable.default_car_img)).into(img);
        } else {
            Glide.with(mContext).load(R.drawable.default_car_img).into(img);
        }
        // Any oilType other than 1, including unknown codes, gets the natural-gas label.
        if (1 == item.oilType) {
            helper.setText(R.id.tv_type_list,"柴油");
        }else {
            helper.setText(R.id.tv_type_list,"天然气");
        }
        helper.setText(R.id.item_refuel_list_name, item.stationName);
        // In this base holder the boolean is the visibility flag, so true keeps the label shown
        // rather than hiding it.
        helper.setGone(R.id.item_refuel_list_label, true);
        // ossCate values gov, nongov, out, other and none map to their own labels. Any other
        // value, including null, falls through to the final catch-all label.
        helper.setText(R.id.item_refuel_list_label, "gov".equals(item.ossCate) ? "国营央企" : "nongov".equals(item.ossCate) ? "民营" : "out".equals(item.ossCate) ? "外资" : "other".equals(item.ossCate) ? "其他" : "none".equals(item.ossCate) ? "未注明" : "万金油");
        helper.setText(R.id.item_refuel_list_type, item.bz);
        helper.setText(R.id.item_refuel_list_address, item.address);
        // Appending "" turns whatever showDistance returns into a String, so the CharSequence
        // overload of setText is used and a number is never taken as a resource id.
        helper.setText(R.id.item_refuel_list_distance, item.showDistance() + "");
        if ("A".equals(item.tagType)) {
            helper.setText(R.id.item_refuel_list_bottom_label, "非高速");
        } else {
            helper.setText(R.id.item_refuel_list_bottom_label, "高速");
        }
        helper.addOnClickListener(R.id.item_refuel_list_distance);
        if (!TextUtils.isEmpty(item.lvPrice)) {
            helper.setText(R.id.item_refuel_list_price, "¥" + item.lvPrice);
        } else {
            helper.setText(R.id.item_refuel_list_price, "暂无价格");
        }
        TextView old_price = helper.getView(R.id.item_refuel_list_old_price);
        // setFlags replaces all paint flags with strike-through plus anti-alias. Doing this on
        // every bind keeps recycled views consistent.
        old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        if (!TextUtils.isEmpty(item.basePrice)) {
            old_price.setText("¥" + item.basePrice);
        } else {
            old_price.setText("暂无价格");
        }
        helper.setText(R.id.item_refuel_list_save_price, "优惠"+item.getDPrice());
    }
}
