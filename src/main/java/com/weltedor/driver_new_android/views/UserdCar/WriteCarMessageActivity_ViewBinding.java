/*
 * Binds the views of a WriteCarMessageActivity window to that activity's fields and routes clicks
 * on fifteen of those views to its onViewClicked method. The constructor looks up each view by
 * resource id, checks its type, stores it in the matching target field, and for clickable ones
 * attaches a debouncing listener. The binding keeps its own references to the clickable views,
 * separate from the activity's fields. unbind reverses all of this exactly once: it nulls every
 * target field and detaches every listener. Construction must happen after the layout is set, and
 * unbind must not be called twice.
 */
package com.weltedor.driver_new_android.views.UserdCar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

/**
 * Implements Butter Knife's Unbinder, so the activity can hold this object and call unbind() when
 * its views should be released.
 */
public class WriteCarMessageActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in; non-null from construction until unbind, and unbind
     * uses its null state to detect a second call.
     */
    private WriteCarMessageActivity target;

    /**
     * Each ...ClickView field holds the raw View that received a click listener, one per clickable
     * id. There are fifteen, and they are kept apart from the target's typed fields so unbind can
     * detach listeners without reading the activity.
     */
    private View imgBlakClickView;
    private View linChexingClickView;
    private View linChepinpaiClickView;
    private View linYanseClickView;
    private View linNianfenClickView;
    private View linBiaozhunClickView;
    private View linQudongClickView;
    private View linFadongjiClickView;
    private View linRanliaoClickView;
    private View linPinpaiClickView;
    private View linQingzhongClickView;
    private View linDangweiClickView;
    private View linLuntaiClickView;
    private View tvNext3ClickView;
    private View linearLayout6ClickView;

    /**
     * Convenience form that searches the whole window through its decor view. If the activity has
     * not yet set its content view, the first required lookup (img_blak) finds nothing and throws.
     */
    @UiThread
    public WriteCarMessageActivity_ViewBinding(WriteCarMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against an explicit root view. Every lookup is required, so any id missing under
     * source, or bound to a view of the wrong class, aborts binding with an exception. No partial
     * binding survives, because the caller never receives this object.
     */
    @UiThread
    public WriteCarMessageActivity_ViewBinding(final WriteCarMessageActivity target, View source) {
        // Stored so that unbind can later reach the same activity.
        this.target = target;

        // Reused for each clickable view so the same found View can be cast, remembered and given
        // a listener.
        View view;
        // The description string only feeds the exception message. It names both the field and the
        // method so a failure says which binding needed the id.
        view = Utils.findRequiredView(source, R.id.img_blak, "field 'imgBlak' and method 'onViewClicked'");
        // castView checks that the found view is an ImageView before assigning it, failing with
        // the same kind of exception as a missing id.
        target.imgBlak = Utils.castView(view, R.id.img_blak, "field 'imgBlak'", ImageView.class);
        // Remembers the untyped view so unbind can clear its listener even after target.imgBlak
        // has been nulled.
        imgBlakClickView  = view;
        // Butter Knife's DebouncingOnClickListener drops further clicks on any debounced listener
        // until a re-enable step posted to the main thread has run. A fast double tap therefore
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view calls the same method with itself as v. The activity must
                // tell them apart, for example by v.getId() == R.id.lin_yanse for the linYanse
                // row.
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType combines the lookup and the type check in one call. It is used
        // for views that get no listener, so no click view is kept for them.
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
        target.tvChexing = Utils.findRequiredViewAsType(source, R.id.tv_chexing, "field 'tvChexing'", TextView.class);
        // The lin_... rows from here on follow the same pattern as img_blak: a typed field, a
        // remembered click view and a debounced listener. The tv_... views next to them are bound
        // without listeners.
        view = Utils.findRequiredView(source, R.id.lin_chexing, "field 'linChexing' and method 'onViewClicked'");
        target.linChexing = Utils.castView(view, R.id.lin_chexing, "field 'linChexing'", LinearLayout.class);
        linChexingClickView  = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvChepinpai = Utils.findRequiredViewAsType(source, R.id.tv_chepinpai, "field 'tvChepinpai'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_chepinpai, "field 'linChepinpai' and method 'onViewClicked'");
        target.linChepinpai = Utils.castView(view, R.id.lin_chepinpai, "field 'linChepinpai'", LinearLayout.class);
        linChepinpaiClickView  = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as an EditText even though its neighbours with the same prefix are TextViews. The
        // activity's field must be declared as EditText or a supertype, and the layout view must
        // really be an EditText.
        target.tvBiaoxianlicheng = Utils.findRequiredViewAsType(source, R.id.tv_biaoxianlicheng, "field 'tvBiaoxianlicheng'", EditText.class);
        target.linBiaoxianlicheng = Utils.findRequiredViewAsType(source, R.id.lin_biaoxianlicheng, "field 'linBiaoxianlicheng'", LinearLayout.class);
        target.tvYanse = Utils.findRequiredViewAsType(source, R.id.tv_yanse, "field 'tvYanse'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_yanse, "field 'linYanse' and method 'onViewClicked'");
        target.linYanse = Utils.castView(view, R.id.lin_yanse, "field 'linYanse'", LinearLayout.class);
        linYanseClickView  = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvNianfen = Utils.findRequiredViewAsType(source, R.id.tv_nianfen, "field 'tvNianfen'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_nianfen, "field 'linNianfen' and method 'onViewClicked'");
        target.linNianfen = Utils.castView(view, R.id.lin_nianfen, "field 'linNianfen'", LinearLayout.class);
        linNianfenClickView  = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBiaozhu = Utils.findRequiredViewAsType(source, R.id.tv_biaozhu, "field 'tvBiaozhu'", TextView.class);
        // The id lin_biaozhun is bound to field linBiaozhun, while the text view above uses id
        // tv_biaozhu and field tvBiaozhu. Each id string must match the layout exactly as written.
        view = Utils.findRequiredView(source, R.id.lin_biaozhun, "field 'linBiaozhun' and method 'onViewClicked'");
        target.linBiaozhun = Utils.castView(view, R.id.lin_biaozhun, "field 'linBiaozhun'", LinearLayout.class);
        linBiaozhunClickView  = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvQudong = Utils.findRequiredViewAsType(source, R.id.tv_qudong, "field 'tvQudong'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_qudong, "field 'linQudong' and method 'onViewClicked'");
        target.linQudong = Utils.castView(view, R.id.lin_qudong, "field 'linQudong'", LinearLayout.class);
        linQudongClickView  = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvFadongji = Utils.findRequiredViewAsType(source, R.id.tv_fadongji, "field 'tvFadongji'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_fadongji, "field 'linFadongji' and method 'onViewClicked'");
        target.linFadongji = Utils.castView(view, R.id.lin_fadongji, "field 'linFadongji'", LinearLayout.class);
        linFadongjiClickView  = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRanliao = Utils.findRequiredViewAsType(source, R.id.tv_ranliao, "field 'tvRanliao'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_ranliao, "field 'linRanliao' and method 'onViewClicked'");
        target.linRanliao = Utils.castView(view, R.id.lin_ranliao, "field 'linRanliao'", LinearLayout.class);
        linRanliaoClickView  = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here to tv_chepai, the rows and text fields have no listener, so clicks on them
        // reach onViewClicked only if the activity attaches a handler itself.
        target.tvMali = Utils.findRequiredViewAsType(source, R.id.tv_mali, "field 'tvMali'", TextView.class);
        target.linMali = Utils.findRequiredViewAsType(source, R.id.lin_mali, "field 'linMali'", LinearLayout.class);
        target.tvDajia = Utils.findRequiredViewAsType(source, R.id.tv_dajia, "field 'tvDajia'", TextView.class);
        target.linDajia = Utils.findRequiredViewAsType(source, R.id.lin_dajia, "field 'linDajia'", LinearLayout.class);
        target.tvShuliang = Utils.findRequiredViewAsType(source, R.id.tv_shuliang, "field 'tvShuliang'", TextView.class);
        target.linShuliang = Utils.findRequiredViewAsType(source, R.id.lin_shuliang, "field 'linShuliang'", LinearLayout.class);
        // edShuoming and tvChepai are EditTexts, so the activity reads typed input from them
        // rather than from a picker result.
        target.edShuoming = Utils.findRequiredViewAsType(source, R.id.ed_shuoming, "field 'edShuoming'", EditText.class);
        target.tvChepai = Utils.findRequiredViewAsType(source, R.id.tv_chepai, "field 'tvChepai'", EditText.class);
        target.tvPinpai = Utils.findRequiredViewAsType(source, R.id.tv_pinpai, "field 'tvPinpai'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_pinpai, "field 'linPinpai' and method 'onViewClicked'");
        target.linPinpai = Utils.castView(view, R.id.lin_pinpai, "field 'linPinpai'", LinearLayout.class);
        linPinpaiClickView  = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvQingzhong = Utils.findRequiredViewAsType(source, R.id.tv_qingzhong, "field 'tvQingzhong'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_qingzhong, "field 'linQingzhong' and method 'onViewClicked'");
        target.linQingzhong = Utils.castView(view, R.id.lin_qingzhong, "field 'linQingzhong'", LinearLayout.class);
        linQingzhongClickView  = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDangwei = Utils.findRequiredViewAsType(source, R.id.tv_dangwei, "field 'tvDangwei'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_dangwei, "field 'linDangwei' and method 'onViewClicked'");
        target.linDangwei = Utils.castView(view, R.id.lin_dangwei, "field 'linDangwei'", LinearLayout.class);
        linDangweiClickView  = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvLuntai = Utils.findRequiredViewAsType(source, R.id.tv_luntai, "field 'tvLuntai'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_luntai, "field 'linLuntai' and method 'onViewClicked'");
        target.linLuntai = Utils.castView(view, R.id.lin_luntai, "field 'linLuntai'", LinearLayout.class);
        linLuntaiClickView  = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.linSo = Utils.findRequiredViewAsType(source, R.id.lin_so, "field 'linSo'", LinearLayout.class);
        // tvNext3 is the only TextView that is clickable. Its clicks share onViewClicked with the
        // rows, and its id, R.id.tv_next3, is what separates them there.
        view = Utils.findRequiredView(source, R.id.tv_next3, "field 'tvNext3' and method 'onViewClicked'");
        target.tvNext3 = Utils.castView(view, R.id.tv_next3, "field 'tvNext3'", TextView.class);
        tvNext3ClickView  = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // linThree is cast to ScrollView, unlike the other lin... containers, so the layout
        // element with this id must be a ScrollView or a subclass.
        target.linThree = Utils.findRequiredViewAsType(source, R.id.lin_three, "field 'linThree'", ScrollView.class);
        target.tv_m = Utils.findRequiredViewAsType(source, R.id.tv_m, "field 'tv_m'", TextView.class);
        // linearLayout6 is the last of the fifteen clickable views. Adding another one means
        // adding a click-view field, this block and a matching detach in unbind.
        view = Utils.findRequiredView(source, R.id.linearLayout6, "field 'linearLayout6' and method 'onViewClicked'");
        target.linearLayout6 = Utils.castView(view, R.id.linearLayout6, "field 'linearLayout6'", LinearLayout.class);
        linearLayout6ClickView  = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here to the end, views are bound by type only. lin1 and lin2 bracket a group of
        // EditText fields paired with their lin... rows.
        target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'lin1'", LinearLayout.class);
        target.tvChangdu = Utils.findRequiredViewAsType(source, R.id.tv_changdu, "field 'tvChangdu'", EditText.class);
        target.linChangdu = Utils.findRequiredViewAsType(source, R.id.lin_changdu, "field 'linChangdu'", LinearLayout.class);
        target.tvChangjia = Utils.findRequiredViewAsType(source, R.id.tv_changjia, "field 'tvChangjia'", EditText.class);
        target.linChangjia = Utils.findRequiredViewAsType(source, R.id.lin_changjia, "field 'linChangjia'", LinearLayout.class);
        // gclb has no tv prefix but is bound as an EditText like the others in this group. Its
        // layout id is the bare string gclb.
        target.gclb = Utils.findRequiredViewAsType(source, R.id.gclb, "field 'gclb'", EditText.class);
        target.linGclb = Utils.findRequiredViewAsType(source, R.id.lin_gclb, "field 'linGclb'", LinearLayout.class);
        target.tvJz = Utils.findRequiredViewAsType(source, R.id.tv_jz, "field 'tvJz'", EditText.class);
        target.linJz = Utils.findRequiredViewAsType(source, R.id.lin_jz, "field 'linJz'", LinearLayout.class);
        target.tvZxxs = Utils.findRequiredViewAsType(source, R.id.tv_zxxs, "field 'tvZxxs'", EditText.class);
        target.linZxxs = Utils.findRequiredViewAsType(source, R.id.lin_zxxs, "field 'linZxxs'", LinearLayout.class);
        target.tvDajiahao = Utils.findRequiredViewAsType(source, R.id.tv_dajiahao, "field 'tvDajiahao'", EditText.class);
        target.linDajiahao = Utils.findRequiredViewAsType(source, R.id.lin_dajiahao, "field 'linDajiahao'", LinearLayout.class);
        target.tvSyxgg = Utils.findRequiredViewAsType(source, R.id.tv_syxgg, "field 'tvSyxgg'", EditText.class);
        target.linSyxgg = Utils.findRequiredViewAsType(source, R.id.lin_syxgg, "field 'linSyxgg'", LinearLayout.class);
        target.tvYeyading = Utils.findRequiredViewAsType(source, R.id.tv_yeyading, "field 'tvYeyading'", EditText.class);
        target.linYeyading = Utils.findRequiredViewAsType(source, R.id.lin_yeyading, "field 'linYeyading'", LinearLayout.class);
        target.lin2 = Utils.findRequiredViewAsType(source, R.id.lin2, "field 'lin2'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local so the fields can be cleared through it after the instance field is
        // nulled.
        WriteCarMessageActivity target = this.target;
        // A second unbind finds target null and throws, so callers must call it at most once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets so that even a failure part way through leaves the
        // binding marked as unbound.
        this.target = null;

        // Nulls each field the constructor set. Any activity code that touches these fields after
        // unbind gets a NullPointerException instead of a stale view.
        target.imgBlak = null;
        target.linearLayout = null;
        target.tvChexing = null;
        target.linChexing = null;
        target.tvChepinpai = null;
        target.linChepinpai = null;
        target.tvBiaoxianlicheng = null;
        target.linBiaoxianlicheng = null;
        target.tvYanse = null;
        target.linYanse = null;
        target.tvNianfen = null;
        target.linNianfen = null;
        target.tvBiaozhu = null;
        target.linBiaozhun = null;
        target.tvQudong = null;
        target.linQudong = null;
        target.tvFadongji = null;
        target.linFadongji = null;
        target.tvRanliao = null;
        target.linRanliao = null;
        target.tvMali = null;
        target.linMali = null;
        target.tvDajia = null;
        target.linDajia = null;
        target.tvShuliang = null;
        target.linShuliang = null;
        target.edShuoming = null;
        target.tvChepai = null;
        target.tvPinpai = null;
        target.linPinpai = null;
        target.tvQingzhong = null;
        target.linQingzhong = null;
        target.tvDangwei = null;
        target.linDangwei = null;
        target.tvLuntai = null;
        target.linLuntai = null;
        target.linSo = null;
        target.tvNext3 = null;
        target.linThree = null;
        target.tv_m = null;
        target.linearLayout6 = null;
        target.lin1 = null;
        target.tvChangdu = null;
        target.linChangdu = null;
        target.tvChangjia = null;
        target.linChangjia = null;
        target.gclb = null;
        target.linGclb = null;
        target.tvJz = null;
        target.linJz = null;
        target.tvZxxs = null;
        target.linZxxs = null;
        target.tvDajiahao = null;
        target.linDajiahao = null;
        target.tvSyxgg = null;
        target.linSyxgg = null;
        target.tvYeyading = null;
        target.linYeyading = null;
        target.lin2 = null;

        // Each listener is an anonymous class that captures target. Detaching it means a view that
        // outlives the activity no longer keeps the activity reachable, and further clicks no
        // longer call onViewClicked.
        imgBlakClickView.setOnClickListener(null);
        imgBlakClickView = null;
        linChexingClickView.setOnClickListener(null);
        linChexingClickView = null;
        linChepinpaiClickView.setOnClickListener(null);
        linChepinpaiClickView = null;
        linYanseClickView.setOnClickListener(null);
        linYanseClickView = null;
        linNianfenClickView.setOnClickListener(null);
        linNianfenClickView = null;
        linBiaozhunClickView.setOnClickListener(null);
        linBiaozhunClickView = null;
        linQudongClickView.setOnClickListener(null);
        linQudongClickView = null;
        linFadongjiClickView.setOnClickListener(null);
        linFadongjiClickView = null;
        linRanliaoClickView.setOnClickListener(null);
        linRanliaoClickView = null;
        linPinpaiClickView.setOnClickListener(null);
        linPinpaiClickView = null;
        linQingzhongClickView.setOnClickListener(null);
        linQingzhongClickView = null;
        linDangweiClickView.setOnClickListener(null);
        linDangweiClickView = null;
        linLuntaiClickView.setOnClickListener(null);
        linLuntaiClickView = null;
        // tvNext3 is detached like the rows. Skipping any one of these pairs would leave that
        // view's listener still calling into the unbound activity.
        tvNext3ClickView.setOnClickListener(null);
        tvNext3ClickView = null;
        // Last of the fifteen detach pairs; this list must stay in step with the click-view fields
        // and the listeners set in the constructor.
        linearLayout6ClickView.setOnClickListener(null);
        linearLayout6ClickView = null;
    }
}
