/*
 * Binds ThreeFragment's tabLayout field to the TabLayout with id tableLayout inside the given
 * source view, and clears it on unbind.
 */
package com.weltedor.driver_new_android.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.weltedor.driver_new_android.R;

public class ThreeFragment_ViewBinding implements Unbinder {
    private ThreeFragment target;

    public ThreeFragment_ViewBinding(ThreeFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        ThreeFragment target = this.target;
        // The target is nulled before the field is cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
    }
}
