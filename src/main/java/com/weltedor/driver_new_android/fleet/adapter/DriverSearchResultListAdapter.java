/*
 * Binds each driver search result to a row showing the photo, a name line with a status suffix,
 * and the phone number. The suffix depends on whether a plate number is present. With a plate, the
 * car review state is shown. Without one, fleet membership is shown. Taps on the photo and the add
 * button are reported as child clicks, not row clicks.
 */
package com.weltedor.driver_new_android.fleet.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.fleet.bean.CarsAndDriversBean;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GlideUtils;

/**
 * 名  称：车队搜索结果列表适配器
 */
public class DriverSearchResultListAdapter extends BaseQuickAdapter<CarsAndDriversBean, BaseViewHolder> {

    public DriverSearchResultListAdapter() {
        super(R.layout.item_driver_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarsAndDriversBean driverQueryBean) {
        // Loads the driver photo into the row image, using the default driver drawable for the
        // placeholder.
        GlideUtils.glideShowImage((ImageView) helper.getView(R.id.imgv_search_item), driverQueryBean.getDriverPhoto(), R.mipmap.ic_default_driver);

        StringBuilder driverNameAndTrailerNumBuilder = new StringBuilder();
        // Two spaces separate the name from what follows, for example "Name  ABC123(已审核)".
        driverNameAndTrailerNumBuilder.append(driverQueryBean.getDriverName()).append("  ");
        String carPlateNumber = driverQueryBean.getCarPlateNumber();
        // A non-empty plate means the result carries a car, so the review state is appended right
        // after the plate.
        if (!DataUtils.isNullString(carPlateNumber)) {
            driverNameAndTrailerNumBuilder.append(carPlateNumber);
            // Only 1 maps to approved and -1 to rejected. Any other value, such as 0, falls
            // through to pending.
            switch (driverQueryBean.getCarState()) {
                case 1:
                    driverNameAndTrailerNumBuilder.append("(已审核)");
                    break;
                case -1:
                    driverNameAndTrailerNumBuilder.append("(已驳回)");
                    break;
                default:
                    driverNameAndTrailerNumBuilder.append("(待审核)");
                    break;
            }

        } else {
            // With no plate, an empty fleet driver id shows the driver as not yet in your fleet,
            // and a non-empty id as already joined.
            if (DataUtils.isNullString(driverQueryBean.getFleetDriverId())) {
                driverNameAndTrailerNumBuilder.append("(未加入您的车队)");
            } else {
                driverNameAndTrailerNumBuilder.append("(已加入您的车队)");
            }
        }

        // The image and the add button must be registered here for the adapter's child-click
        // listener to receive their taps.
        helper.setText(R.id.tv_name_search_item, driverNameAndTrailerNumBuilder.toString())
                .setText(R.id.tv_phone_search_item, driverQueryBean.getDriverPhone())
                .addOnClickListener(R.id.imgv_search_item, R.id.bt_add_driver_item);
    }

}
