package com.weltedor.driver_new_android.customViews.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab strip of the other-version screens: Material's TabLayout (tabs, selection listener,
 * ViewPager link) under the name the screens and their layouts use.
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
