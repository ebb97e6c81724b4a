/*
 * Binds each order to a read-only commission row. The row shows the order number, route, driver
 * avatar, name and plate, an account-balance hint and the commission to two decimals. The hosting
 * screen gets taps on the copy, detail and avatar views through the adapter's child-click
 * listener; this class only registers those views.
 */
package com.weltedor.driver_new_android.commission.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.waybill.bean.OrderListDataBean;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class BatchCorrelationWaybillListAdapter extends BaseQuickAdapter<OrderListDataBean, BaseViewHolder> {
    public BatchCorrelationWaybillListAdapter() {
        // Uses the same row layout as the selectable commission list, so convert must hide the
        // checkbox and expiry-date views it does not use here.
        super(R.layout.layout_commission_waybill_list_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderListDataBean item) {
        // setGone with false hides the view; each region line is the city passed through
        // OtherUtils.formatCity followed by the raw area.
        helper.setGone(R.id.cb_selected_item, false)
                .setText(R.id.tv_order_num, "订单号: " + item.getOrderNum())
                .setText(R.id.tv_start_region, OtherUtils.formatCity(item.getShipperGoodsFormCity()) + item.getShipperGoodsFormArea())
                .setText(R.id.tv_end_region, OtherUtils.formatCity(item.getShipperGoodsToCity()) + item.getShipperGoodsToArea())
                .setText(R.id.tv_start_address, item.getShipperGoodsFormAdderss())
                .setText(R.id.tv_end_address, item.getShipperGoodsToAddress())
                .setGone(R.id.tv_expiry_date_info, false)
                .setText(R.id.tv_goods_detail_name, item.getShipperGoodsDetailTypeName());
        // The avatar is drawn with 8dp rounded corners, and the default driver image is the
        // fallback resource.
        GlideUtils.glideShowCornersImage(helper.getView(R.id.iv_driver_avatar), "https://bucket.files.example/" + item.getDriverPhoto(), WindowUtils.dp2px(mContext, 8.0F), R.mipmap.ic_default_driver);
        String driverName = item.getDriverName();
        helper.setText(R.id.tv_driver_name, "路路盈-"+(DataUtils.isNullString(driverName) ? "司机" : driverName));
        String driverPlateNumber = item.getDriverPlateNumber();
        ShapeTextView shapeTextView = helper.getView(R.id.tv_car_plate_number);
        // Both branches set visibility because rows are recycled: a row last bound to a driver
        // with a plate must be hidden again when this driver has none.
        if (DataUtils.isNullString(driverPlateNumber)) {
            shapeTextView.setVisibility(View.GONE);
        } else {
            shapeTextView.setText(driverPlateNumber);
            shapeTextView.setVisibility(View.VISIBLE);
        }
        //账户资金情况
        int accountProgress = item.getAccountProgress();
        DrawableTextView tvAccountPurseTips = helper.getView(R.id.tv_account_purse_tips);
        // Only progress values 0 and 1 have a hint; any other value hides the tip, which also
        // resets a recycled row.
        if (accountProgress == 0) {
            tvAccountPurseTips.setVisibility(View.VISIBLE);
            tvAccountPurseTips.setText(R.string.str_account_purse_hint_0);
        } else if (accountProgress == 1) {
            tvAccountPurseTips.setVisibility(View.VISIBLE);
            tvAccountPurseTips.setText(R.string.str_account_purse_hint_1);
        } else {
            tvAccountPurseTips.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_commission_money_info, "佣金" + formatPrice(item.getCaptainCommission()) + "元");
        helper.addOnClickListener(R.id.tv_copy_order, R.id.tv_show_waybill_detail, R.id.iv_driver_avatar);


    }

    /**
     * 保留两位小数
     */
    private String formatPrice(String price) {
        // Null or non-numeric input throws here, so the commission must be a number string.
        // Example: "12.345" rounds HALF_UP to 12.35 and prints "12.35"; "8" prints "8.00".
        BigDecimal newBig = new BigDecimal(price);
        newBig = newBig.setScale(2, RoundingMode.HALF_UP);
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(newBig.doubleValue());
    }
}
