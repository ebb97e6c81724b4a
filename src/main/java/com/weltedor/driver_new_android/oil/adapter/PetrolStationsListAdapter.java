/*
 * Binds fuel stations to list rows with name, optional distance and tag, a brand label for two oil
 * types, and a price line. The price line highlights the discounted price and appends the
 * station's base price. The gas or oil display mode is a field set through setNewData(data,
 * isFilterGas) and read by every later bind.
 */
package com.weltedor.driver_new_android.oil.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.CalculateOilPriceUtils;
import com.weltedor.driver_new_android.oil.bean.StationListItemDataBean;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;

import java.util.List;

/**
 * 描述: 加油站列表
 */
public class PetrolStationsListAdapter extends BaseQuickAdapter<StationListItemDataBean, BaseViewHolder> {

    /**
     * Chooses the type icon, unit and price text for all rows. It changes only through
     * setNewData(data, isFilterGas).
     */
    private boolean isFilterGas;

    public PetrolStationsListAdapter() {
        super(R.layout.layout_petrol_stations_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, StationListItemDataBean item) {
        //加油站名称
        helper.setText(R.id.tv_petrol_station_name, item.getStationName());
        //距离设置
        String distance = item.getDistance();
        // Distance and tag views are hidden when their text is null or empty, and shown again
        // otherwise, because rows are reused.
        helper.setText(R.id.dtv_petrol_station_distance, distance)
                .setGone(R.id.dtv_petrol_station_distance, !DataUtils.isNullString(distance));
        //加油站地址
        helper.setText(R.id.tv_petrol_station_address, item.getAddress());
        //加油站标签
        String tagType = item.getTagType();
        helper.setText(R.id.tv_petrol_station_hs_tag, tagType)
                .setGone(R.id.tv_petrol_station_hs_tag, !DataUtils.isNullString(tagType));
        //加油站类型图标
        helper.setImageResource(R.id.iv_petrol_station_type, isFilterGas ? R.mipmap.icon_natural_gas_tag : R.mipmap.icon_diesel_oil_tag);

        //油品类型：2：万金油,3：路路盈,其余不显示标签
        switch (item.getOilType()) {
            // Any oil type other than 2 or 3 hides the label, so reused rows do not keep a stale
            // label.
            default:
                helper.setGone(R.id.tv_oil_type_tag, false);
                break;
            case 2:
                helper.setGone(R.id.tv_oil_type_tag, true).setText(R.id.tv_oil_type_tag, "万金油");
                break;
            case 3:
                helper.setGone(R.id.tv_oil_type_tag, true).setText(R.id.tv_oil_type_tag, "路路盈");
                break;
        }
        //气站价格 / 油站价格
        String price = CalculateOilPriceUtils.formatOilPrice(item.getPrice());
        String originalPrice = CalculateOilPriceUtils.formatOilPrice(item.getOriginalPrice());
        int countColor = OtherUtils.formatColorRes(mContext, R.color.c_common_color_one);
        SpannableString spannableString;
        // The color span covers "¥", the price and the unit. For gas that is 1 + length + 3 for
        // "/m³", hence +4. For oil it is 1 + length + 2 for "/L", hence +3. Example: "6.80" gives
        // "¥6.80/L", 7 characters.
        if (isFilterGas) {
            String content = "¥" + price + "/m³ 气站价¥" + originalPrice + "/m³";
            spannableString = new SpannableString(content);
            spannableString.setSpan(new ForegroundColorSpan(countColor), 0, price.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            String content = "¥" + price + "/L 油站价¥" + originalPrice + "/L";
            spannableString = new SpannableString(content);
            spannableString.setSpan(new ForegroundColorSpan(countColor), 0, price.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //设置特殊文本的属性
        spannableString.setSpan(new AbsoluteSizeSpan(25, true), 1, price.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Like the size span above, bold covers only the price digits from index 1, leaving "¥"
        // and the unit at normal weight.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 1, price.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        helper.<TextView>getView(R.id.tv_petrol_station_price).setText(spannableString);
    }

    /**
     * The flag must be set before the base setNewData triggers rebinding, or rows would render
     * with the old mode.
     */
    public void setNewData(List<StationListItemDataBean> data, boolean isFilterGas) {
        this.isFilterGas = isFilterGas;
        setNewData(data);
    }
}
