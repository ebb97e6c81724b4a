/*
 * Binds each loading or unloading address entry to a list row, drawing connector lines, a type
 * tag, the address with an optional city line, and the distance. A row's position comes from
 * getData().indexOf(data), so the first and last rows differ in which lines and fields appear.
 */
package com.weltedor.tools.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.tools.R;
import com.weltedor.tools.bean.SupplyOfGoodsAddressListDataBean;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;

/**
 * 货源地址列表适配器
 *
 */
public class SupplyOfGoodsAddressListAdapter extends BaseQuickAdapter<SupplyOfGoodsAddressListDataBean, BaseViewHolder> {

    public SupplyOfGoodsAddressListAdapter() {
        super(R.layout.layout_supply_of_goods_address_list_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, SupplyOfGoodsAddressListDataBean data) {
        final int listSize = getData().size();
        // indexOf returns the first equal element, so equal beans in one list all take the first
        // one's position. In this adapter's setGone, a true flag shows the view.
        final int index = getData().indexOf(data);
        // 判断上面是否还有其他的 item 项
        holder.setGone(R.id.vi_split_line, index > 0);
        // For a three-item list, index 0 hides the split and top lines and shows the bottom line,
        // while index 2 shows the top lines and hides the bottom one.
        holder.setGone(R.id.vi_top_line, index > 0);

        // 判断下面是否还有其他的 item 项
        holder.setGone(R.id.vi_bottom_line, index < listSize - 1);

        ShapeTextView tagView = holder.getView(R.id.tv_tag);
        // 设置标签类型
        final int type = data.getType();
        // Any positive type gets the unload tag in the theme colour; zero or negative gets the
        // load tag in the second common colour.
        tagView.setText(type > 0 ? "卸" : "装");
        int shapeColor = OtherUtils.formatColorRes(mContext, type > 0 ? R.color.c_theme : R.color.c_common_color_two);
        tagView.getShapeDrawableBuilder().setSolidColor(shapeColor).intoBackground();

        holder.setText(R.id.tv_address, data.getAddress());
        String cityInfo = data.getCityInfo();
        holder.setText(R.id.tv_city_info, cityInfo);
        // The city line is shown only when cityInfo is not null or empty by
        // DataUtils.isNullString.
        holder.setGone(R.id.tv_city_info, !DataUtils.isNullString(cityInfo));

        // 设置里程
        AppCompatTextView mileView = holder.getView(R.id.tv_mile_info);
        String miles = data.getMiles();
        // 第一项或没有里程信息时隐藏里程
        mileView.setVisibility(index == 0 || DataUtils.isNullString(miles) ? View.GONE : View.VISIBLE);
        mileView.setText("里程" + miles);
    }
}
