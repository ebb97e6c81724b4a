/*
 * Fills each row of an address list with a name, a detail line, and a marker that is visible only
 * when the item is selected. For an item flagged as a formatted address, the detail line wraps its
 * address in a "near" phrase. Otherwise the line joins province, city, area, street and address
 * with spaces.
 */
package com.weltedor.driver_new_android.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.AddressBean;

public class AdressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    public AdressAdapter() {
        super(R.layout.item_adress_select);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        ImageView imgv_adress_item = helper.getView(R.id.imgv_adress_item);
        helper.setText(R.id.tv_adress_item, item.getName());
        if (item.isFormatAddress()) {
            helper.setText(R.id.tv_adress_item_detail, "在" + item.getAddress() + "附近");
        } else {
            StringBuilder addressBuilder = new StringBuilder();
            String province = item.getProvince();
            addressBuilder.append(province).append(" ");
            String city = item.getCity();
            // City is skipped when it is empty or equal to the province; for example, province P,
            // city P, area A and street S give "P A S".
            if (!TextUtils.isEmpty(city) && !city.equals(province)) {
                addressBuilder.append(city).append(" ");
            }
            // Area and street are appended without a check, so a null one shows as "null".
            addressBuilder.append(item.getArea()).append(" ").append(item.getStreet());
            if (!TextUtils.isEmpty(item.getAddress())) {
                addressBuilder.append(" ").append(item.getAddress());
            }
            helper.setText(R.id.tv_adress_item_detail, addressBuilder.toString());
        }

        if (item.isSelect()) {
            imgv_adress_item.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space reserved in unselected rows.
            imgv_adress_item.setVisibility(View.INVISIBLE);
        }
    }
}
