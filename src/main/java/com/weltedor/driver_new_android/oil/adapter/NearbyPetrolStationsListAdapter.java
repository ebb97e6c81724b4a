/*
 * Binds nearby fuel station records into list rows. Each row shows a name, a rounded-corner
 * picture, an optional distance, an address, a tag and a cheer count, a source label, an optional
 * fuel-type icon with an action button, and a two-part price line. isGas decides gas versus oil
 * for each row: it prefers the filter flag given to setNewData and falls back to the station's own
 * type. The same setNewData call decides whether the icon and button show, so data should be
 * loaded through the three-argument setNewData so both flags are set before rows bind.
 */
package com.weltedor.driver_new_android.oil.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.CalculateOilPriceUtils;
import com.weltedor.driver_new_android.oil.bean.StationListItemDataBean;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.GlideUtils;

import java.util.List;

public class NearbyPetrolStationsListAdapter extends BaseQuickAdapter<StationListItemDataBean, BaseViewHolder> {

    /**
     * null means no filter, so each station's own type decides. true or false forces every row to
     * gas or oil.
     */
    private Boolean isFilterGas = null;
    /**
     * Defaults to false, so the icon and button stay hidden until setNewData turns them on.
     */
    private boolean isShowButton;

    public NearbyPetrolStationsListAdapter() {
        super(R.layout.layout_petrol_stations_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, StationListItemDataBean item) {
        //设置加油站名称
        helper.setText(R.id.tv_petrol_station_name, item.getStationName());
        //设置加油站图片
        GlideUtils.glideShowCornersImage((ImageView) helper.getView(R.id.iv_petrol_station_pic),
                item.getPictures(),
                WindowUtils.dp2px(mContext, 8.0F),
                R.mipmap.ic_default_petrol_station);
        //设置加油站距离
        final String distance = item.getDistance();
        // In this adapter library's BaseViewHolder, setGone's boolean means visible, so the
        // distance shows only when it is non-empty.
        helper.setText(R.id.dtv_petrol_station_distance, distance)
                .setGone(R.id.dtv_petrol_station_distance, !DataUtils.isNullString(distance));
        //设置加油站地址
        helper.setText(R.id.tv_petrol_station_address, item.getAddress());
        final String tagType = item.getTagType();
        helper.setText(R.id.tv_petrol_station_hs_tag, tagType);
        //设置打气人数
        final String cheerCount = item.getCheerCount();
        helper.setText(R.id.tv_cheer_count, cheerCount)
                .setGone(R.id.tv_cheer_count, !DataUtils.isNullString(cheerCount));
        // The same visible flag hides the tag view when tagType is empty.
        helper.setGone(R.id.tv_petrol_station_hs_tag, !DataUtils.isNullString(tagType));
        //设置油站类型(燃油/天然气)
        final boolean isGas = isGas(item.getStationOilType());
        //设置是否显示按钮
        if (isShowButton) {
            // true here shows the icon and the button, and the button text follows the gas or oil
            // choice.
            helper.setGone(R.id.iv_petrol_station_type, true)
                    .setImageResource(R.id.iv_petrol_station_type, isGas ? R.mipmap.icon_natural_gas_tag : R.mipmap.icon_diesel_oil_tag)
                    .setGone(R.id.tv_petrol_station_go_cheer, true)
                    .setText(R.id.tv_petrol_station_go_cheer, isGas ? "立即加气" : "立即加油");
        } else {
            helper.setGone(R.id.iv_petrol_station_type, false)
                    .setGone(R.id.tv_petrol_station_go_cheer, false);
        }
        //设置油站分类标签
        //2、万金油3、路路盈4、高灯驿能，其余为三方油站
        final int oilType = item.getOilType();
        // Every branch, the default included, makes the tag visible and only the label differs. A
        // recycled row therefore never keeps a hidden tag.
        switch (oilType) {
            case 2:
                //万金油
                helper.setGone(R.id.tv_oil_type_tag, true)
                        .setText(R.id.tv_oil_type_tag, "万金油");
                break;
            case 3:
                //路路盈
                helper.setGone(R.id.tv_oil_type_tag, true)
                        .setText(R.id.tv_oil_type_tag, "路路盈");
                break;
            case 4:
                //高灯驿能
                helper.setGone(R.id.tv_oil_type_tag, true)
                        .setText(R.id.tv_oil_type_tag, "高灯驿能");
                break;
            default:
                //三方油站
                helper.setGone(R.id.tv_oil_type_tag, true)
                        .setText(R.id.tv_oil_type_tag, "三方油站");
                break;
        }

        //设置加油站价格
        final String price = CalculateOilPriceUtils.formatOilPrice(item.getPrice());
        final String originalPrice = CalculateOilPriceUtils.formatOilPrice(item.getOriginalPrice());
        final int priceColor = OtherUtils.formatColorRes(mContext, R.color.c_common_color_one);
        final SpannableString spannableString;
        //isGas()方法返回true为加气，否则加油
        if (isGas) {
            //加气
            String priceText = "¥" + price + "/kg 气站价" + "¥" + originalPrice + "/kg";
            spannableString = new SpannableString(priceText);
            final ForegroundColorSpan colorSpan = new ForegroundColorSpan(priceColor);
            // The colour span runs from 0 to the price length + 4, covering "¥", the price and
            // "/kg". Example: price "4.20" gives "¥4.20/kg 气站价¥5.00/kg" and colours the first 8
            // characters, leaving the station price in the default colour.
            spannableString.setSpan(colorSpan, 0, price.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            //加油
            String priceText = "¥" + price + "/L 油站价" + "¥" + originalPrice + "/L";
            spannableString = new SpannableString(priceText);
            final ForegroundColorSpan colorSpan = new ForegroundColorSpan(priceColor);
            // The unit "/L" is one character shorter, hence + 3: price "7.50" colours the first 7
            // characters, "¥7.50/L".
            spannableString.setSpan(colorSpan, 0, price.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        final AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(25, true);
        final StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        // The size and bold spans run from 1 to the price length + 1, so they enlarge only the
        // digits after "¥". Both branches share them because "¥" sits at index 0 either way.
        spannableString.setSpan(sizeSpan, 1, price.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(styleSpan, 1, price.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) helper.getView(R.id.tv_petrol_station_price)).setText(spannableString);
    }

    /**
     * 重新设置数据
     *
     * @param isFilterGas true燃气
     */
    public void setNewData(List<StationListItemDataBean> list, Boolean isFilterGas, boolean isShowButton) {
        // Both flags are stored before super.setNewData refreshes the list, so rows bound for the
        // new data already see them.
        this.isFilterGas = isFilterGas;
        this.isShowButton = isShowButton;
        super.setNewData(list);

    }

    /**
     * With no filter, stationOilType 0 means oil and any other value means gas. Example: type 1
     * binds as gas, with the gas icon, "立即加气" and a /kg price.
     */
    private boolean isGas(int stationOilType) {
        if (isFilterGas == null) {
            return stationOilType != 0;
        }
        return isFilterGas;
    }
}
