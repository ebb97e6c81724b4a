/*
 * Wires an OrderDetailActivity to its layout. The two-argument constructor looks up each required
 * view under the given root and stores it in the activity's fields. It also attaches click
 * listeners to five views, and all of them forward to the activity's single onViewClicked method.
 * The one-argument constructor uses the window's decor view as that root. unbind reverses this
 * once, nulling the activity's view fields and detaching the listeners; a second call throws.
 */
package com.weltedor.driver_new_android.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets this to null, which is how a repeated unbind
     * is detected.
     */
    private OrderDetailActivity target;

    /**
     * Clickable views kept so unbind can detach their listeners; each is assigned only in the
     * two-argument constructor.
     */
    private View view2131231516;
    private View view2131231564;
    private View view2131231521;
    private View view2131231233;
    private View view2131231517;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // Binds against the whole window hierarchy, so the activity's content view must already be
        // set before this runs, otherwise the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view, which needs both a listener and, for four of the five, a
        // cast into a field.
        View view;
        // Each required lookup throws an exception naming the quoted field if the id is missing
        // from source or the view is not of the given class, so layout and activity fields must
        // stay in step.
        target.orderDetailQidianToZhongdian =
            Utils.findRequiredViewAsType(source, R.id.order_detail_qidian_to_zhongdian, "field 'orderDetailQidianToZhongdian'", TextView.class);
        target.orderDetailType = Utils.findRequiredViewAsType(source, R.id.order_detail_type, "field 'orderDetailType'",
            TextView.class);
        target.orderDetailZhuanghuoTimes = Utils.findRequiredViewAsType(source, R.id.order_detail_zhuanghuo_times,
            "field 'orderDetailZhuanghuoTimes'", TextView.class);
        target.orderDetailLicheng = Utils.findRequiredViewAsType(source, R.id.order_detail_licheng, "field 'orderDetailLicheng'", TextView.class);
        target.itemUserHeadImg = Utils.findRequiredViewAsType(source, R.id.item_user_head_img, "field 'itemUserHeadImg'", ImageView.class);
        target.itemUserName = Utils.findRequiredViewAsType(source, R.id.item_user_name, "field 'itemUserName'", TextView.class);
        target.itemUserYichengjiaoNum =
            Utils.findRequiredViewAsType(source, R.id.item_user_yichengjiao_num, "field 'itemUserYichengjiaoNum'", TextView.class);
        // The description names both the field and the handler, so a missing view reports what
        // depended on it; the view is cast separately because it also needs a listener.
        view = Utils.findRequiredView(source, R.id.order_detail_to_jiaoyi_deal, "field 'orderDetailToJiaoyiDeal' and method 'onViewClicked'");
        target.orderDetailToJiaoyiDeal = Utils.castView(view, R.id.order_detail_to_jiaoyi_deal, "field 'orderDetailToJiaoyiDeal'", TextView.class);
        view2131231516 = view;
        // DebouncingOnClickListener drops clicks that arrive while another click is still pending,
        // and that guard is shared by every such listener, so two of these views tapped in the
        // same instant fire only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view forwards to this same method, so the activity has to tell
                // the views apart by the clicked view's id.
                target.onViewClicked(p0);
            }
        });
        target.orderDetailDaiPayType = Utils.findRequiredViewAsType(source, R.id.order_detail_dai_pay_type, "field 'orderDetailDaiPayType'",
            TextView.class);
        target.orderDetailDaiPayPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_dai_pay_price, "field 'orderDetailDaiPayPrice'",
            TextView.class);
        target.orderDetailHuidanType = Utils.findRequiredViewAsType(source, R.id.order_detail_huidan_type, "field 'orderDetailHuidanType'",
            TextView.class);
        target.orderDetailOrderNoTv1 = Utils.findRequiredViewAsType(source, R.id.order_detail_order_no_tv1, "field 'orderDetailOrderNoTv1'",
            TextView.class);
        target.orderDetailOrderNoTv2 = Utils.findRequiredViewAsType(source, R.id.order_detail_order_no_tv2, "field 'orderDetailOrderNoTv2'",
            TextView.class);
        view = Utils.findRequiredView(source, R.id.queding_btn, "field 'quedingBtn' and method 'onViewClicked'");
        target.quedingBtn = Utils.castView(view, R.id.queding_btn, "field 'quedingBtn'", TextView.class);
        view2131231564 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_hui_dan_see, "field 'orderHuiDanSee' and method 'onViewClicked'");
        // Unlike the other clickable fields, this one is cast to Button, so the layout element
        // must be a Button or a subclass of it.
        target.orderHuiDanSee = Utils.castView(view, R.id.order_hui_dan_see, "field 'orderHuiDanSee'", Button.class);
        view2131231521 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvYunfeiDetail = Utils.findRequiredViewAsType(source, R.id.tv_yunfei_detail, "field 'tvYunfeiDetail'", TextView.class);
        target.tvStatusOil = Utils.findRequiredViewAsType(source, R.id.tv_status_oil, "field 'tvStatusOil'", TextView.class);
        target.tvHetong = Utils.findRequiredViewAsType(source, R.id.tv_hetong, "field 'tvHetong'", TextView.class);
        target.tvJisuanNum = Utils.findRequiredViewAsType(source, R.id.tv_jisuan_onum, "field 'tvJisuanNum'", TextView.class);
        target.tvZhuangcheNum = Utils.findRequiredViewAsType(source, R.id.tv_zhuangche_onum, "field 'tvZhuangcheNum'", TextView.class);
        target.tvXiecheNum = Utils.findRequiredViewAsType(source, R.id.tv_xieche_onum, "field 'tvXiecheNum'", TextView.class);
        target.llJisuan = Utils.findRequiredViewAsType(source, R.id.ll_jisuan_odetail, "field 'llJisuan'", LinearLayout.class);
        target.llZhuangche = Utils.findRequiredViewAsType(source, R.id.ll_zhaungche_odetail, "field 'llZhuangche'", LinearLayout.class);
        target.llXieche = Utils.findRequiredViewAsType(source, R.id.ll_xieche_odetail, "field 'llXieche'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.item_user_phone, "field 'imgvPhone' and method 'onViewClicked'");
        target.imgvPhone = Utils.castView(view, R.id.item_user_phone, "field 'imgvPhone'", ImageView.class);
        view2131231233 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view gets a listener but no field, so the activity can only reach it through the
        // view passed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.order_detail_to_map_btn, "method 'onViewClicked'");
        view2131231517 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local lets its fields be cleared after this.target has been nulled.
        OrderDetailActivity target = this.target;
        // A second unbind finds target null and throws, so callers must unbind exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the view fields stops the activity from holding views after unbind; any later
        // access to them in the activity sees null.
        target.orderDetailQidianToZhongdian = null;
        target.orderDetailType = null;
        target.orderDetailZhuanghuoTimes = null;
        target.orderDetailLicheng = null;
        target.itemUserHeadImg = null;
        target.itemUserName = null;
        target.itemUserYichengjiaoNum = null;
        target.orderDetailToJiaoyiDeal = null;
        target.orderDetailDaiPayType = null;
        target.orderDetailDaiPayPrice = null;
        target.orderDetailHuidanType = null;
        target.orderDetailOrderNoTv1 = null;
        target.orderDetailOrderNoTv2 = null;
        target.quedingBtn = null;
        target.orderHuiDanSee = null;
        target.tvYunfeiDetail = null;
        target.tvStatusOil = null;
        target.tvHetong = null;
        target.tvJisuanNum = null;
        target.tvZhuangcheNum = null;
        target.tvXiecheNum = null;
        target.llJisuan = null;
        target.llZhuangche = null;
        target.llXieche = null;
        target.imgvPhone = null;

        // Each listener captures target, so removing it stops the view from keeping the activity
        // reachable; nulling the field then releases the view itself.
        view2131231516.setOnClickListener(null);
        view2131231516 = null;
        view2131231564.setOnClickListener(null);
        view2131231564 = null;
        view2131231521.setOnClickListener(null);
        view2131231521 = null;
        view2131231233.setOnClickListener(null);
        view2131231233 = null;
        view2131231517.setOnClickListener(null);
        view2131231517 = null;
    }
}
