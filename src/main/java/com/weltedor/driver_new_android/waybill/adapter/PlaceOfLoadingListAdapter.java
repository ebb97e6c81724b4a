/*
 * Binds order address items to a vertical route list of loading and unloading stops. Each row
 * finds its own position in the adapter's data to decide which connecting lines to show above and
 * below, and tags itself by type. A mileage label appears only from the second stop on, and taps
 * on that label reach the host as child clicks.
 */
package com.weltedor.driver_new_android.waybill.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.tools.bean.OrderAddressListDataBean;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;

/**
 * 装卸地列表
 */
public class PlaceOfLoadingListAdapter extends BaseQuickAdapter<OrderAddressListDataBean, BaseViewHolder> {

    public PlaceOfLoadingListAdapter() {
        super(R.layout.layout_place_of_loading_list_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderAddressListDataBean item) {
        int listSize = getData().size();
        // indexOf gives the position of the first equal item; the first and last rows differ in
        // which connecting lines they get.
        int index = getData().indexOf(item);
        holder.setGone(R.id.vi_split_line, index > 0);
        holder.setGone(R.id.vi_top_line, index > 0);
        holder.setGone(R.id.vi_bottom_line, index < listSize - 1);
        ShapeTextView tvTag = holder.getView(R.id.tv_tag);
        // Any positive type is an unloading stop drawn in the theme colour; zero or below is a
        // loading stop.
        int type = item.getType();
        tvTag.setText(type > 0 ? "卸" : "装");
        tvTag.getShapeDrawableBuilder().setSolidColor(OtherUtils.formatColorRes(mContext, type > 0 ? R.color.c_theme : R.color.c_common_color_two)).intoBackground();
        holder.setText(R.id.tv_address, item.getAddress());
        String cityInfo = item.getCityInfo();
        holder.setText(R.id.tv_city_info, cityInfo);
        holder.setGone(R.id.tv_city_info, !DataUtils.isNullString(cityInfo));
        AppCompatTextView tvMileInfo = holder.getView(R.id.tv_mile_info);
        String miles = item.getMiles();
        // Mileage is hidden on the first stop and when miles is empty. For a later stop, miles
        // "12" shows "里程12". The text is set even while the label is hidden.
        tvMileInfo.setVisibility(index != 0 && !DataUtils.isNullString(miles) ? View.VISIBLE : View.GONE);
        tvMileInfo.setText("里程" + miles);
        holder.addOnClickListener(R.id.tv_mile_info);
    }

}
