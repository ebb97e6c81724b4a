/*
 * Connects a FourFragment to the views inside a given root view. The constructor looks up each
 * required id, stores the matching views in the fragment's fields, and sends clicks on eight of
 * them to the fragment's single onViewClicked handler. The eight clickable views are also kept in
 * this object's own fields so that unbind can detach their listeners later. Three of them
 * (rl_head_my, mine_setting_ll, imgv_youqi_my) are never stored on the fragment at all. The
 * constructor must run before unbind, and unbind may run only once, because a second call throws.
 */
package com.weltedor.driver_new_android.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class FourFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private FourFragment target;

    /**
     * Clickable views kept only so that unbind can remove their listeners; each is set with its
     * listener in the constructor and nulled in unbind.
     */
    private View mineUserHeadView;
    private View oilMoneyView;
    private View imgvMaView;
    private View yingMoneyView;
    private View oldYingMoneyView;
    private View headMyView;
    private View settingLlView;
    private View youqiView;

    /**
     * Runs on the UI thread. Lookups fail fast: the Utils helpers raise an error carrying the
     * quoted field or method text when an id is missing from source, or when a view is not of the
     * given class, so a layout mismatch shows up here rather than as a later null.
     */
    @UiThread
    public FourFragment_ViewBinding(final FourFragment target, View source) {
        this.target = target;

        // Reused for each clickable view, so the view must be copied to its keeper field before
        // the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.mine_user_head, "field 'mineUserHead' and method 'onViewClicked'");
        target.mineUserHead = Utils.castView(view, R.id.mine_user_head, "field 'mineUserHead'", ImageView.class);
        mineUserHeadView = view;
        // The debouncing listener drops rapid repeat clicks; every listener passes the clicked
        // view to the same onViewClicked, which receives the view so it can branch on it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views: these are bound without a listener or a keeper field, so unbind only
        // nulls them on the fragment.
        target.mineUserName = Utils.findRequiredViewAsType(source, R.id.mine_user_name, "field 'mineUserName'", TextView.class);
        target.tvJiashiRenzheng = Utils.findRequiredViewAsType(source, R.id.tv_renzheng_jiashi, "field 'tvJiashiRenzheng'", TextView.class);
        target.tvShenfenRenzheng = Utils.findRequiredViewAsType(source, R.id.mine_user_renzheng_type, "field 'tvShenfenRenzheng'", TextView.class);
        target.tvStatusRenzheng = Utils.findRequiredViewAsType(source, R.id.tv_status_renzheng, "field 'tvStatusRenzheng'", TextView.class);
        target.tvFaceRenzheng = Utils.findRequiredViewAsType(source, R.id.tv_renzheng_face, "field 'tvFaceRenzheng'", TextView.class);
        target.imgvJiashiRenzheng = Utils.findRequiredViewAsType(source, R.id.imgv_renzheng_jiashi, "field 'imgvJiashiRenzheng'", ImageView.class);
        target.imgvShenfenRenzheng = Utils.findRequiredViewAsType(source, R.id.imgv_renzheng_shenfen, "field 'imgvShenfenRenzheng'", ImageView.class);
        target.imgvFaceRenzheng = Utils.findRequiredViewAsType(source, R.id.imgv_renzheng_face, "field 'imgvFaceRenzheng'", ImageView.class);
        target.tvBanbenMy = Utils.findRequiredViewAsType(source, R.id.tv_banben_my, "field 'tvBanbenMy'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_oil_money_my, "field 'tvOilMoneyMy' and method 'onViewClicked'");
        target.tvOilMoneyMy = Utils.castView(view, R.id.tv_oil_money_my, "field 'tvOilMoneyMy'", TextView.class);
        oilMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgv_ma_self, "field 'imgvMaMy' and method 'onViewClicked'");
        target.imgvMaMy = Utils.castView(view, R.id.imgv_ma_self, "field 'imgvMaMy'", ImageView.class);
        imgvMaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_new_money_my, "field 'tvYingMoney' and method 'onViewClicked'");
        target.tvYingMoney = Utils.castView(view, R.id.tv_new_money_my, "field 'tvYingMoney'", TextView.class);
        yingMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvjifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvjifen'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_oldbei_money_my, "field 'tvOldYingMoney' and method 'onViewClicked'");
        target.tvOldYingMoney = Utils.castView(view, R.id.tv_oldbei_money_my, "field 'tvOldYingMoney'", TextView.class);
        oldYingMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvMy = Utils.findRequiredViewAsType(source, R.id.rv_my, "field 'rvMy'", RecyclerView.class);
        // Bound for clicks only; no fragment field receives this view, so the keeper field is the
        // only reference unbind has to it.
        view = Utils.findRequiredView(source, R.id.rl_head_my, "method 'onViewClicked'");
        headMyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_setting_ll, "method 'onViewClicked'");
        settingLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgv_youqi_my, "method 'onViewClicked'");
        youqiView = view;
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
        // Reads target and clears it before touching anything else, so a second call hits the null
        // check and throws instead of clearing twice.
        FourFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field the constructor set on the fragment, so the fragment holds no
        // views once the layout is gone.
        target.mineUserHead = null;
        target.mineUserName = null;
        target.tvJiashiRenzheng = null;
        target.tvShenfenRenzheng = null;
        target.tvStatusRenzheng = null;
        target.tvFaceRenzheng = null;
        target.imgvJiashiRenzheng = null;
        target.imgvShenfenRenzheng = null;
        target.imgvFaceRenzheng = null;
        target.tvBanbenMy = null;
        target.tvOilMoneyMy = null;
        target.imgvMaMy = null;
        target.tvYingMoney = null;
        target.tvjifen = null;
        target.tvOldYingMoney = null;
        target.rvMy = null;

        // Detaches the anonymous listeners, each of which holds the target fragment, before
        // releasing the keeper references.
        mineUserHeadView.setOnClickListener(null);
        mineUserHeadView = null;
        oilMoneyView.setOnClickListener(null);
        oilMoneyView = null;
        imgvMaView.setOnClickListener(null);
        imgvMaView = null;
        yingMoneyView.setOnClickListener(null);
        yingMoneyView = null;
        oldYingMoneyView.setOnClickListener(null);
        oldYingMoneyView = null;
        headMyView.setOnClickListener(null);
        headMyView = null;
        settingLlView.setOnClickListener(null);
        settingLlView = null;
        youqiView.setOnClickListener(null);
        youqiView = null;
    }
}
