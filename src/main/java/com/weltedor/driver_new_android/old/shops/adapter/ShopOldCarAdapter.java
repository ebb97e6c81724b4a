/*
 * Binds used-car records to item_shop_old_car_layout. The constructor's from string picks the
 * screen context, and the state string, settable later, picks the action label. From "2" shows an
 * action button whose label depends on state and audit state, registered as a child click. From
 * "1" or "3" shows a deal badge in place of the price for sold cars, and "3" also shows a time
 * line. Every row shows the price, two description lines built from the car's specs, a cover image
 * and the city.
 */
package com.weltedor.driver_new_android.old.shops.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.shops.UserdCar.ListCarBean;

/**
 * 二手车适配器
 */
public class ShopOldCarAdapter extends BaseQuickAdapter<ListCarBean.ResultBean.DataBean.RecordsBean, BaseViewHolder> {
    /**
     * Both start empty, so before setState is called the action label falls to the edit case.
     */
    private String from = "", state = "";

    public ShopOldCarAdapter(String from) {
        super(R.layout.item_shop_old_car_layout);
        this.from = from;
    }

    public String getState() {
        return state;
    }

    /**
     * Only rows bound after this call pick up the new label, so already shown rows keep theirs
     * until rebound.
     */
    public void setState(String state) {
        this.state = state;
    }


    @Override
    protected void convert(BaseViewHolder holder, ListCarBean.ResultBean.DataBean.RecordsBean bean) {
        TextView tvPrice = holder.getView(R.id.item_old_car_price);
        TextView tvModify = holder.getView(R.id.tv_modify_car);
        // Reset to visible on every bind because the sold branch hides it on a holder that may be
        // reused.
        tvPrice.setVisibility(View.VISIBLE);
        if ("2".equals(from)) {
            tvModify.setVisibility(View.VISIBLE);
            // State "1" gives the off-shelf label. State "2" gives the on-shelf label when the
            // audit state is "1" and the edit label otherwise. Any other state also gives the edit
            // label.
            if ("1".equals(state)) {
                tvModify.setText("下架");
            } else if ("2".equals(state)) {
                if ("1".equals(bean.getAuditState())) {
                    tvModify.setText("上架");
                } else {
                    tvModify.setText("编辑");
                }
            } else {
                tvModify.setText("编辑");
            }
            holder.addOnClickListener(R.id.tv_modify_car);
        } else {
            tvModify.setVisibility(View.GONE);
            if ("1".equals(from) || "3".equals(from)) {
                TextView tvChenjiao = holder.getView(R.id.tv_chengjiao_car);
                // A sale state of "2" counts as sold here, so the deal badge replaces the price.
                if ("2".equals(bean.getSaleState())) {
                    tvChenjiao.setVisibility(View.VISIBLE);
                    tvPrice.setVisibility(View.GONE);
                } else {
                    tvChenjiao.setVisibility(View.GONE);
                }
            }
            if ("3".equals(from)) {
                TextView tvTime = holder.getView(R.id.tv_time_car);
                tvTime.setVisibility(View.VISIBLE);
                if ("2".equals(bean.getSaleState())) {
                    // Both labels show the value of getSaleTime; only the prefix changes with the
                    // sale state.
                    tvTime.setText("成交时间：" + bean.getSaleTime());
                } else {
                    tvTime.setText("发布时间：" + bean.getSaleTime());
                }
            }
        }

        // The price text is set even when the price view is hidden.
        tvPrice.setText(bean.getWishPrice());

        // The default two spaces keep the description fields apart when there is no power value.
        // Example: power "150" with drive form "FWD" gives "  150马力FWD  ".
        String maxPower = "  ";
        if (!TextUtils.isEmpty(bean.getMaxPower())) {
            maxPower = "  " + bean.getMaxPower() + "马力" + bean.getDriveForm() + "  ";
        }

        String mileage = "  ";
        if (!TextUtils.isEmpty(bean.getMileage())) {
            // Example: mileage "3.5" gives "  3.5万公里", shown in units of ten thousand km.
            mileage = "  " + bean.getMileage() + "万公里";
        }

        // Fields are concatenated directly, so any null field appears as the text "null".
        holder.setText(R.id.item_old_car_desc, bean.getBrand() + bean.getBrandSeries() + bean.getSeriesModel() + maxPower + bean.getModel());
        holder.setText(R.id.item_old_car_desc2, bean.getCarYear() + mileage);
        // The default car drawable shows while the image loads; the path is appended to the fixed
        // image host.
        Glide.with(mContext).load("https://images.example" + bean.getFaceTruckPic())
                .apply(new RequestOptions().placeholder(R.drawable.default_car_img))
                .into((ImageView) holder.getView(R.id.item_old_car_img));

        holder.setText(R.id.item_old_car_address, bean.getCityName());
    }
}
