/*
 * Lists the fuel guns of one station with a struck-through base price and a larger, bold
 * discounted price. setNewData(data, isGas) keeps only guns of the requested fuel type before
 * handing them to the base adapter. Rows after the first get a divider.
 */
package com.weltedor.driver_new_android.oil.adapter;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.CalculateOilPriceUtils;
import com.weltedor.driver_new_android.oil.bean.StationDetailsDataBean;
import com.weltedor.driver_new_android.oil.constant.OilType;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 加油站油品价格列表
 */
public class PetrolStationOilPriceListAdapter extends BaseQuickAdapter<StationDetailsDataBean.DataBean.GunsBean, BaseViewHolder> {

    public PetrolStationOilPriceListAdapter() {
        super(R.layout.layout_petrol_station_oil_price_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, StationDetailsDataBean.DataBean.GunsBean item) {
        // indexOf finds the item's position by scanning the data on each bind; only rows after the
        // first show the split line.
        int itemPosition = getData().indexOf(item);
        helper.setGone(R.id.vi_split_line, itemPosition > 0);
        helper.setText(R.id.tv_sku_name, item.getFuelName());

        boolean isGas = item.getOilType() == 1;
        helper.setText(R.id.tv_oil_base_price_tips, isGas ? "气站价" : "油站价");
        //原价格
        TextView tvOilBasePrice = helper.getView(R.id.tv_oil_base_price);
        tvOilBasePrice.setText("¥" + CalculateOilPriceUtils.formatOilPrice(item.getOriginalPrice()) + "/" + (isGas ? "m³" : "L"));
        // ORs the strike-through flag into the paint's existing flags so other paint settings stay
        // intact.
        tvOilBasePrice.getPaint().setFlags(tvOilBasePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        String priceStr = CalculateOilPriceUtils.formatOilPrice(item.getPrice());
        String showTips = "¥" + priceStr + "/" + (isGas ? "m³" : "L");
        // Spans start at index 1 to skip "¥" and run for the price's length. Example: price "7.50"
        // in "¥7.50/L" covers indices 1 to 5, the digits only.
        SpannableString spannableString = new SpannableString(showTips);
        //设置特殊文本的属性
        spannableString.setSpan(new AbsoluteSizeSpan(22, true), 1, priceStr.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 1, priceStr.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.<TextView>getView(R.id.tv_oil_price).setText(spannableString);
    }

    /**
     * 设置列表数据
     *
     * @param isGas true取气的数据 false取油的数据
     */
    public void setNewData(List<StationDetailsDataBean.DataBean.GunsBean> data, boolean isGas) {
        // Guns whose type is neither the requested OilType value are dropped. An empty result
        // leaves the list empty.
        List<StationDetailsDataBean.DataBean.GunsBean> gunsBeanList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            StationDetailsDataBean.DataBean.GunsBean item = data.get(i);
            int oilType = item.getOilType();
            if (isGas) {
                if (oilType == OilType.GAS) {
                    gunsBeanList.add(item);
                }
            } else {
                if (oilType == OilType.OIL) {
                    gunsBeanList.add(item);
                }
            }
        }
        // Calls the base setNewData, which replaces the adapter data with the filtered list.
        setNewData(gunsBeanList);
    }
}
