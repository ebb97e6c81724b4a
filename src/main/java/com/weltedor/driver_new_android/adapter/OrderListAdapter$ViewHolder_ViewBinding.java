/*
 * Connects an OrderListAdapter.ViewHolder to the views of one inflated row. The constructor looks
 * up each view by its resource ID inside the given source view and stores it in the matching
 * holder field. unbind later nulls the same fields. The holder's constructor hands itself and its
 * item view to ButterKnife.bind, which reaches this constructor. Every lookup is required, so a
 * row layout that lacks one of these IDs, or uses another widget type for it, fails at binding
 * time rather than later when the field is used.
 */
package com.weltedor.driver_new_android.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;
import com.weltedor.tools.widget.view.DrawableTextView;

/**
 * Implements Unbinder so the view references can be released exactly once through unbind.
 */
public class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder whose fields are filled. unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    private OrderListAdapter.ViewHolder target;

    /**
     * Runs on the UI thread because it reads the view hierarchy of source. The fields are assigned
     * in place, so the holder can be used as soon as this returns.
     */
    @UiThread
    public OrderListAdapter$ViewHolder_ViewBinding(OrderListAdapter.ViewHolder target, View source) {
        this.target = target;

        // The quoted text names the field in the exception message when the ID is absent or the
        // view is not an ImageView.
        target.itemOrderUserHeadImg = Utils.findRequiredViewAsType(source, R.id.item_order_user_head_img, "field 'itemOrderUserHeadImg'", ImageView.class);
        target.itemOrderUserName = Utils.findRequiredViewAsType(source, R.id.item_order_user_name, "field 'itemOrderUserName'", TextView.class);
        target.itemOrderUserPhoneImg = Utils.findRequiredViewAsType(source, R.id.item_order_user_phone_img, "field 'itemOrderUserPhoneImg'", ImageView.class);
        target.itemOrderExpressPrice = Utils.findRequiredViewAsType(source, R.id.item_order_express_price, "field 'itemOrderExpressPrice'", TextView.class);
        target.tvdingjin = Utils.findRequiredViewAsType(source, R.id.tv_dingjin_item, "field 'tvdingjin'", TextView.class);
        target.itemOrderBtn4 = Utils.findRequiredViewAsType(source, R.id.item_order_btn4, "field 'itemOrderBtn4'", Button.class);
        target.itemOrderTopLl = Utils.findRequiredViewAsType(source, R.id.item_order_top_ll, "field 'itemOrderTopLl'", RelativeLayout.class);

        target.tvNumDingdan = Utils.findRequiredViewAsType(source, R.id.tv_num_dingdan, "field 'tvNumDingdan'",
                TextView.class);
        target.tvDesDan = Utils.findRequiredViewAsType(source, R.id.tv_des_dan, "field 'tvDesDan'",
                TextView.class);
        target.tvStatusOil = Utils.findRequiredViewAsType(source, R.id.tv_status_oil_item, "field 'tvStatusOil'",
                TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_pay_yundan_item, "field 'checkBox'",
                CheckBox.class);
        target.tvmessagePay = Utils.findRequiredViewAsType(source, R.id.tv_message_pay, "field 'tvmessagePay'",
                TextView.class);
        target.tvLookGuiji = Utils.findRequiredViewAsType(source, R.id.tv_look_guiji_yundan, "field 'tvLookGuiji'",
                TextView.class);
        // The divider is taken as a plain View, so no type check is made here, unlike the other
        // lookups.
        target.lineGuiji = Utils.findRequiredView(source, R.id.line_dingdan, "field 'lineGuiji'");

        target.tvStartDetail  = Utils.findRequiredViewAsType(source, R.id.tv_detail_adress_start_yundan, "field 'tvStartDetail'",
                TextView.class);
        target.tvStart  = Utils.findRequiredViewAsType(source, R.id.tv_adress_start, "field 'tvStart'",
                TextView.class);

        target.tvEndDetail  = Utils.findRequiredViewAsType(source, R.id.tv_detail_adress_end, "field 'tvEndDetail'",
                TextView.class);
        target.tvEnd   = Utils.findRequiredViewAsType(source, R.id.tv_adress_xie, "field 'tvEnd'",
                TextView.class);
        target.tvChepai   = Utils.findRequiredViewAsType(source, R.id.tv_chepai_yundan, "field 'tvChepai'",
                TextView.class);
        target.imgvType = Utils.findRequiredViewAsType(source, R.id.imgv_type, "field 'imgvType'",
                ImageView.class);
        // These two are looked up as DrawableTextView, so the layout must use that widget class
        // for these IDs, not a plain TextView.
        target.tvFengxian = Utils.findRequiredViewAsType(source, R.id.tv_message_fengxian, "field 'tvFengxian'",
                DrawableTextView.class);
        target.tvMessageCancle = Utils.findRequiredViewAsType(source, R.id.tv_message_cancle, "field 'tvMessageCancle'",
                DrawableTextView.class);
        target.btcancle = Utils.findRequiredViewAsType(source, R.id.bt_cancle_pay, "field 'btcancle'",
                Button.class);
        target.imgvsan = Utils.findRequiredViewAsType(source, R.id.imgv_sanzhuang, "field 'imgvsan'",
                ImageView.class);
        target.tvProcessStates = Utils.findRequiredViewAsType(source, R.id.tv_process_states, "field 'tvProcessStates'",
                TextView.class);
    }

    /**
     * Drops every view reference so the holder no longer keeps the row's views reachable. Any
     * override must call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        OrderListAdapter.ViewHolder target = this.target;
        // A second call fails fast instead of quietly succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The local copy is used below because this field is cleared first.
        this.target = null;

        // Each field set in the constructor is nulled here, so a field added there must be added
        // here too.
        target.itemOrderUserHeadImg = null;
        target.itemOrderUserName = null;
        target.itemOrderUserPhoneImg = null;
        target.itemOrderExpressPrice = null;
        target.tvdingjin = null;
        target.itemOrderBtn4 = null;
        target.itemOrderTopLl = null;

        target.tvNumDingdan = null;
        target.tvDesDan = null;

        target.tvStatusOil = null;
        target.checkBox = null;
        target.tvmessagePay = null;
        target.tvLookGuiji = null;
        target.lineGuiji = null;

        target.tvStartDetail = null;
        target.tvStart = null;

        target.tvEndDetail = null;
        target.tvEnd = null;
        target.tvChepai = null;

        target.imgvType = null;
        target.tvFengxian = null;
        target.tvMessageCancle = null;
        target.btcancle = null;

        target.imgvsan = null;
        target.tvProcessStates = null;
    }
}
