// Stand-in for EasyNavigation's EasyNavigationBar: a bottom tab bar (icon over title) below a
// frame showing the fragment of the selected tab. A tap on a tab goes to the OnTabClickListener
// first; unless it returns true, that tab becomes selected.
package com.next.easynavigation.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.next.easynavigation.constant.Anim;

import java.util.ArrayList;
import java.util.List;

public class EasyNavigationBar extends LinearLayout {

    private static final int NORMAL_TEXT_COLOR = 0xFF666666;
    private static final int SELECT_TEXT_COLOR = 0xFF333333;

    public interface OnTabClickListener {
        /** Returns true to keep the current tab. */
        boolean onTabClickEvent(View view, int position);
    }

    private final FrameLayout mContent;
    private final LinearLayout mTabBar;
    private String[] mTitles = new String[0];
    private int[] mNormalIcons = new int[0];
    private int[] mSelectIcons = new int[0];
    private List<Fragment> mFragments = new ArrayList<>();
    private FragmentManager mFragmentManager;
    private Anim mAnim;
    private OnTabClickListener mOnTabClickListener;
    private int mSelected = -1;

    public EasyNavigationBar(Context context) {
        this(context, null);
    }

    /**
     * The AttributeSet reaches only LinearLayout in this stub, whereas EasyNavigationBar reads its
     * own XML attributes, such as tab text size and colors, from it.
     */
    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContent = new FrameLayout(context);
        mContent.setId(View.generateViewId());
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        View line = new View(context);
        line.setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0));
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        mTabBar = new LinearLayout(context);
        mTabBar.setBackgroundColor(Color.WHITE);
        addView(mTabBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(56)));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public EasyNavigationBar titleItems(String[] titles) {
        mTitles = titles;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] icons) {
        mNormalIcons = icons;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] icons) {
        mSelectIcons = icons;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragments) {
        mFragments = fragments;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        return this;
    }

    public EasyNavigationBar anim(Anim anim) {
        mAnim = anim;
        return this;
    }

    public EasyNavigationBar onTabClickListener(OnTabClickListener listener) {
        mOnTabClickListener = listener;
        return this;
    }

    /** Creates one tab per title and shows the first. */
    public void build() {
        mTabBar.removeAllViews();
        for (int i = 0; i < mTitles.length; i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LayoutParams(dp(24), dp(24)));
            TextView title = new TextView(getContext());
            title.setText(mTitles[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tab.setOnClickListener(v -> {
                if (mOnTabClickListener == null || !mOnTabClickListener.onTabClickEvent(v, position)) {
                    selectTab(position);
                }
            });
            mTabBar.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        mSelected = -1;
        if (mTitles.length > 0) {
            selectTab(0);
        }
    }

    /** Shows the tab's fragment (adding it the first time) and marks the tab as selected. */
    public void selectTab(int position) {
        if (position < 0 || position >= mTabBar.getChildCount()) {
            return;
        }
        if (mFragmentManager != null && position < mFragments.size()) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            for (int i = 0; i < mFragments.size(); i++) {
                Fragment fragment = mFragments.get(i);
                if (i == position && !fragment.isAdded()) {
                    transaction.add(mContent.getId(), fragment);
                } else if (i == position) {
                    transaction.show(fragment);
                } else if (fragment.isAdded()) {
                    transaction.hide(fragment);
                }
            }
            transaction.commitAllowingStateLoss();
        }
        for (int i = 0; i < mTabBar.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) mTabBar.getChildAt(i);
            ImageView icon = (ImageView) tab.getChildAt(0);
            int[] icons = i == position ? mSelectIcons : mNormalIcons;
            if (i < icons.length) {
                icon.setImageResource(icons[i]);
            }
            ((TextView) tab.getChildAt(1)).setTextColor(i == position ? SELECT_TEXT_COLOR : NORMAL_TEXT_COLOR);
        }
        if (position != mSelected && mAnim == Anim.ZoomIn) {
            View icon = ((LinearLayout) mTabBar.getChildAt(position)).getChildAt(0);
            icon.setScaleX(0.8f);
            icon.setScaleY(0.8f);
            icon.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }
        mSelected = position;
    }
}
