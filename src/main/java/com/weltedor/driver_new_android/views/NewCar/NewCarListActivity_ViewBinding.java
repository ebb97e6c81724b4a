/*
 * Binds the views of a new-car list screen into fields of NewCarListActivity and routes clicks
 * from eight of them to the activity's click handlers, then undoes all of it on request. The
 * constructor looks up each view by id under a source view, casts it to the field's type and
 * stores it on the activity. Clickable views are also kept in this object's own fields so that
 * unbind can detach their listeners later. unbind must be called at most once; afterwards the
 * activity's bound fields are null and clicks no longer reach it.
 */
package com.weltedor.driver_new_android.views.NewCar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.views.iviews.MoreView;
import com.weltedor.driver_new_android.views.iviews.PaixuView;
import com.weltedor.driver_new_android.views.iviews.SlidingDrawerLayout;

public class NewCarListActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound views. unbind sets it to null, which is how a second unbind
     * is detected.
     */
    private NewCarListActivity target;

    /**
     * Clickable views are kept here only so that unbind can remove their listeners after it has
     * already cleared the activity's fields.
     */
    private View imgBackView;
    private View tvAddressView;
    private View tvPaixuView;
    private View tvChexinView;
    private View tvPingpaiView;
    private View tvJiageView;
    private View tvMoreView;
    private View vvvView;

    @UiThread
    public NewCarListActivity_ViewBinding(NewCarListActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set; otherwise the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewCarListActivity_ViewBinding(final NewCarListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source. The description string names
        // the field and the method, so that error says which binding broke.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // The debouncing listener ignores a click that arrives while an earlier debounced click is
        // still pending, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passes the clicked view along, so one handler can branch on its id for the back,
                // address and filter tabs.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
        target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        tvAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The search box has no click handler, so it is found and cast in one step and needs no
        // listener cleanup.
        target.etShearch = Utils.findRequiredViewAsType(source, R.id.et_shearch, "field 'etShearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_paixu, "field 'tvPaixu' and method 'onViewClicked'");
        target.tvPaixu = Utils.castView(view, R.id.tv_paixu, "field 'tvPaixu'", TextView.class);
        tvPaixuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_chexin, "field 'tvChexin' and method 'onViewClicked'");
        target.tvChexin = Utils.castView(view, R.id.tv_chexin, "field 'tvChexin'", TextView.class);
        tvChexinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pingpai, "field 'tvPingpai' and method 'onViewClicked'");
        target.tvPingpai = Utils.castView(view, R.id.tv_pingpai, "field 'tvPingpai'", TextView.class);
        tvPingpaiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jiage, "field 'tvJiage' and method 'onViewClicked'");
        target.tvJiage = Utils.castView(view, R.id.tv_jiage, "field 'tvJiage'", TextView.class);
        tvJiageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
        target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
        tvMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The list and its refresh container use different ids: contentView1 is the RecyclerView,
        // while the id contentView is bound below to swipe as a SwipeRefreshLayout.
        target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView1, "field 'contentView'", RecyclerView.class);
        // The sort, type and price panels share the PaixuView type; the more panel uses MoreView.
        target.linPaixu = Utils.findRequiredViewAsType(source, R.id.lin_paixu, "field 'linPaixu'", PaixuView.class);
        target.linChexin = Utils.findRequiredViewAsType(source, R.id.lin_chexin, "field 'linChexin'", PaixuView.class);
        target.linJiage = Utils.findRequiredViewAsType(source, R.id.lin_jiage, "field 'linJiage'", PaixuView.class);
        target.linMore = Utils.findRequiredViewAsType(source, R.id.lin_more, "field 'linMore'", MoreView.class);
        target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", LinearLayout.class);
        target.draw = Utils.findRequiredViewAsType(source, R.id.draw, "field 'draw'", SlidingDrawerLayout.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'swipe'", SwipeRefreshLayout.class);
        // vvv is kept as a plain View, so no cast is needed before storing it.
        view = Utils.findRequiredView(source, R.id.vvv, "field 'vvv' and method 'onViewClicked'");
        target.vvv = view;
        vvvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Unlike the other listeners, this one calls the no-argument onViewClicked
                // overload, so that handler is not told which view was clicked.
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        NewCarListActivity target = this.target;
        // A second unbind throws here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields stops it from holding the old view tree if the activity
        // outlives that tree.
        target.imgBack = null;
        target.tvAddress = null;
        target.etShearch = null;
        target.tvPaixu = null;
        target.tvChexin = null;
        target.tvPingpai = null;
        target.tvJiage = null;
        target.tvMore = null;
        target.contentView = null;
        target.linPaixu = null;
        target.linChexin = null;
        target.linJiage = null;
        target.linMore = null;
        target.topView = null;
        target.draw = null;
        target.swipe = null;
        target.vvv = null;

        // Removing each listener drops the anonymous listener, which captured target and would
        // otherwise keep the activity reachable from the view.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        tvAddressView.setOnClickListener(null);
        tvAddressView = null;
        tvPaixuView.setOnClickListener(null);
        tvPaixuView = null;
        tvChexinView.setOnClickListener(null);
        tvChexinView = null;
        tvPingpaiView.setOnClickListener(null);
        tvPingpaiView = null;
        tvJiageView.setOnClickListener(null);
        tvJiageView = null;
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
        vvvView.setOnClickListener(null);
        vvvView = null;
    }
}
