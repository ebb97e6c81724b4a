/*
 * Binds location search results to rows with name, a district line, and the address.
 */
package com.weltedor.driver_new_android.oil.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.location.bean.V2SearchResultDataBean;

/**
 * 描述: 位置搜索结果列表
 */
public class PetrolStationLocSearchResultListAdapter extends BaseQuickAdapter<V2SearchResultDataBean.PoisBean, BaseViewHolder> {

    public PetrolStationLocSearchResultListAdapter() {
        super(R.layout.layout_petrol_station_loc_search_result_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, V2SearchResultDataBean.PoisBean item) {
        // Province, city and county are joined with no separator.
        helper.setText(R.id.tv_item_title, item.getName())
                .setText(R.id.tv_item_district, item.getProvince() + item.getCity() + item.getCounty())
                .setText(R.id.tv_item_address, item.getAddress());
    }
}
