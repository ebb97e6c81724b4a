/*
 * Connects IWantsellerCarActivity's annotated fields to views in its layout and routes clicks on
 * ten of them to onViewClicked; unbind reverses all of it. The constructor looks up each required
 * view by id and casts it to the field's type. For clickable views it also keeps a private
 * reference so unbind can later remove the listener. unbind works only once: a second call throws
 * IllegalStateException because target has already been cleared.
 */
package com.weltedor.driver_new_android.old.shops.UserdCar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.view.NoCopyCutShareEditText;

public class IWantsellerCarActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. It also serves as the marker that unbinding
     * has already happened.
     */
    private IWantsellerCarActivity target;

    /**
     * Each of these fields holds one clickable view so unbind can detach its listener. They are
     * assigned once, in the constructor.
     */
    private View view2131296995;
    private View view2131298215;
    private View view2131298652;
    private View view2131298653;
    private View view2131296999;
    private View view2131296997;
    private View view2131297002;
    private View view2131297001;
    private View view2131297000;
    private View view2131298947;

    public IWantsellerCarActivity_ViewBinding(IWantsellerCarActivity target) {
        // Uses the activity window's decor view as the search root, so ids are looked up across
        // the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public IWantsellerCarActivity_ViewBinding(final IWantsellerCarActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error when the id is not present under source. The
        // description string names the field and method so that error points at them.
        view = Utils.findRequiredView(source, R.id.img_blak, "field 'imgBlak' and method 'onViewClicked'");
        target.imgBlak = Utils.castView(view, R.id.img_blak, "field 'imgBlak'", ImageView.class);
        view2131296995 = view;
        // Butter Knife's DebouncingOnClickListener drops rapid repeated clicks before forwarding
        // the remaining ones, so onViewClicked is not run twice for one tap.
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick( View p0 ) {
                // All ten click listeners forward to the same onViewClicked, which tells the views
                // apart by id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_address1, "field 'tvAddress1' and method 'onViewClicked'");
        target.tvAddress1 = Utils.castView(view, R.id.tv_address1, "field 'tvAddress1'", TextView.class);
        view2131298215 = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick( View p0 ) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are found and cast in one call. No reference is kept,
        // because unbind has no listener to remove from them.
        target.etAddress2 = Utils.findRequiredViewAsType(source, R.id.et_address2, "field 'etAddress2'", NoCopyCutShareEditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", NoCopyCutShareEditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", NoCopyCutShareEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_next1, "field 'tvNext1' and method 'onViewClicked'");
        target.tvNext1 = Utils.castView(view, R.id.tv_next1, "field 'tvNext1'", TextView.class);
        view2131298652 = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick( View p0 ) {
                target.onViewClicked(p0);
            }
        });
        target.linOne = Utils.findRequiredViewAsType(source, R.id.lin_one, "field 'linOne'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_next2, "field 'tvNext2' and method 'onViewClicked'");
        target.tvNext2 = Utils.castView(view, R.id.tv_next2, "field 'tvNext2'", TextView.class);
        view2131298653 = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick( View p0 ) {
                target.onViewClicked(p0);
            }
        });
        target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
        // The radio group gets no click listener here; initView attaches its own checked-change
        // listener.
        target.rgSexInfo = Utils.findRequiredViewAsType(source, R.id.rg_sex_info, "field 'rgSexInfo'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.img_qianyin, "field 'imgQianyin' and method 'onViewClicked'");
        target.imgQianyin = Utils.castView(view, R.id.img_qianyin, "field 'imgQianyin'", ImageView.class);
        view2131296999 = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick( View p0 ) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_guache, "field 'imgGuache' and method 'onViewClicked'");
        target.imgGuache = Utils.castView(view, R.id.img_guache, "field 'imgGuache'", ImageView.class);
        view2131296997 = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick( View p0 ) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_zixie, "field 'imgZixie' and method 'onViewClicked'");
        target.imgZixie = Utils.castView(view, R.id.img_zixie, "field 'imgZixie'", ImageView.class);
        view2131297002 = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick( View p0 ) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_zaihuo, "field 'imgZaihuo' and method 'onViewClicked'");
        target.imgZaihuo = Utils.castView(view, R.id.img_zaihuo, "field 'imgZaihuo'", ImageView.class);
        view2131297001 = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick( View p0 ) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_qita, "field 'imgQita' and method 'onViewClicked'");
        target.imgQita = Utils.castView(view, R.id.img_qita, "field 'imgQita'", ImageView.class);
        view2131297000 = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick( View p0 ) {
                target.onViewClicked(p0);
            }
        });
        // The tv_showcar view is stored in the field named tvFabu, matching the @BindView in the
        // activity.
        view = Utils.findRequiredView(source, R.id.tv_showcar, "field 'tvFabu' and method 'onViewClicked'");
        target.tvFabu = Utils.castView(view, R.id.tv_showcar, "field 'tvFabu'", TextView.class);
        view2131298947 = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick( View p0 ) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        IWantsellerCarActivity target = this.target;
        // Reading target into a local first lets this guard reject a second unbind before anything
        // else is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later unbind call hits the guard above.
        this.target = null;

        // Nulls every bound field so the activity no longer refers to its views after unbinding.
        target.imgBlak = null;
        target.tvAddress1 = null;
        target.etAddress2 = null;
        target.etPhone = null;
        target.etName = null;
        target.tvNext1 = null;
        target.linOne = null;
        target.tvNext2 = null;
        target.layout2 = null;
        target.rgSexInfo = null;
        target.imgQianyin = null;
        target.imgGuache = null;
        target.imgZixie = null;
        target.imgZaihuo = null;
        target.imgQita = null;
        target.tvFabu = null;

        // Each listener refers to the activity, so it is removed from its view before the stored
        // reference is dropped.
        view2131296995.setOnClickListener(null);
        view2131296995 = null;
        view2131298215.setOnClickListener(null);
        view2131298215 = null;
        view2131298652.setOnClickListener(null);
        view2131298652 = null;
        view2131298653.setOnClickListener(null);
        view2131298653 = null;
        view2131296999.setOnClickListener(null);
        view2131296999 = null;
        view2131296997.setOnClickListener(null);
        view2131296997 = null;
        view2131297002.setOnClickListener(null);
        view2131297002 = null;
        view2131297001.setOnClickListener(null);
        view2131297001 = null;
        view2131297000.setOnClickListener(null);
        view2131297000 = null;
        view2131298947.setOnClickListener(null);
        // After this the binding holds no views and no target, and cannot be used again.
        view2131298947 = null;
    }
}
