/*
 * Binds RecordsBean car listings into item_shop_old_car_layout. Extra controls depend on the from
 * string fixed at construction and, when from is "2", on a mutable state string. from "2" shows an
 * action button whose label depends on state and the item's audit state, registered as a child
 * click target. from "1" or "3" can swap the price for a deal marker, and "3" adds a time line.
 * Callers change state through setState and must refresh the adapter for rows to rebind.
 */
package com.weltedor.driver_new_android.views.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.views.UserdCar.ListCarBean;

public class ShopOldCarAdapter extends BaseQuickAdapter<ListCarBean.ResultBean.DataBean.RecordsBean, BaseViewHolder> {
    /**
     * Compared against "1", "2" and "3"; any other value shows only the common fields.
     */
    private String from = "";

    public ShopOldCarAdapter(String from) {
        super(R.layout.item_shop_old_car_layout);
        this.from = from;

    }
    /**
     * Read only in the from "2" branch, and a change takes effect only when rows next bind.
     */
    private String state ="";

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    protected void convert(BaseViewHolder helper, ListCarBean.ResultBean.DataBean.RecordsBean item) {
        TextView tv_price = helper.getView(R.id.item_old_car_price);
        TextView tv_modify_car = helper.getView(R.id.tv_modify_car);
        // Price visibility is reset on every bind because the deal branch may hide it on a
        // recycled row.
        tv_price.setVisibility(View.VISIBLE);
        if ("2".equals(from)) {
            tv_modify_car.setVisibility(View.VISIBLE);
            // State "1" always offers the delist label. State "2" offers the list label only for
            // auditState "1" and edit otherwise. Any other state offers edit.
            if ("1".equals(state)){
                tv_modify_car.setText("下架");

            }else if ("2".equals(state)) {
                if ("1".equals(item.getAuditState())) {
                    tv_modify_car.setText("上架");

                } else {
                    tv_modify_car.setText("编辑");

                }
            }else {
                tv_modify_car.setText("编辑");
            }
            helper.addOnClickListener(R.id.tv_modify_car);
        } else {
            tv_modify_car.setVisibility(View.GONE);
            if("1".equals(from)||"3".equals(from)) {
                TextView tv_deal = helper.getView(R.id.tv_chengjiao_car);
                // Sale state "2" shows the deal view and hides the price.
                if ("2".equals(item.getSaleState())) {
                    tv_deal.setVisibility(View.VISIBLE);
                    tv_price.setVisibility(View.GONE);
                } else {
                    tv_deal.setVisibility(View.GONE);
                }
            }
            if("3".equals(from)){
                TextView tv_time = helper.getView(R.id.tv_time_car);
                tv_time.setVisibility(View.VISIBLE);
                // Both labels use getSaleTime; only the prefix changes between the deal-time and
                // publish-time wording.
                if ("2".equals(item.getSaleState())) {
                    tv_time.setText("成交时间：" + item.getSaleTime());
                }else {
                    tv_time.setText("发布时间："+item.getSaleTime());
                }
            }
        }


        tv_price.setText(item.getWishPrice());
        String s1 = "  ";
        String s2="  ";
        // Power and mileage segments are added only when non-empty, otherwise two spaces remain.
        // For example, maxPower "460" with driveForm "6x4" gives "  460马力6x4  ".
        if (!TextUtils.isEmpty(item.getMaxPower())) {
            s1 = "  " + item.getMaxPower() + "马力" + item.getDriveForm() + "  ";
        }
        if (!TextUtils.isEmpty(item.getMileage())) {
            s2 = "  " + item.getMileage() + "万公里";
        }

        // Brand, series and series model are joined with no separator before the power segment and
        // model.
        helper.setText(R.id.item_old_car_desc, item.getBrand() + item.getBrandSeries() + item.getSeriesModel() + s1 + item.getModel());
        helper.setText(R.id.item_old_car_desc2, item.getCarYear() + s2);
        ImageView img = helper.getView(R.id.item_old_car_img);
        // A placeholder shows while loading; no error drawable is set here.
        Glide.with(mContext).load("https://images.example" + item.getFaceTruckPic()).apply(new RequestOptions().placeholder(R.drawable.default_car_img)).into(img);
        helper.setText(R.id.item_old_car_address, item.getCityName());
    }
}
