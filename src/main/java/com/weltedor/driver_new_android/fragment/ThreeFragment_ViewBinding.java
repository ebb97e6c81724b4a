package com.weltedor.driver_new_android.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.weltedor.driver_new_android.R;

public class ThreeFragment_ViewBinding implements Unbinder {
    private ThreeFragment target;

    public ThreeFragment_ViewBinding(ThreeFragment target, View source) {
        this.target = target;

        target.yundanTab = Utils.findRequiredViewAsType(source, R.id.yundan_tab, "field 'yundanTab'", SlidingTabLayout.class);
        target.yundanPager = Utils.findRequiredViewAsType(source, R.id.yundan_pager, "field 'yundanPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ThreeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.yundanTab = null;
        target.yundanPager = null;
    }
}
