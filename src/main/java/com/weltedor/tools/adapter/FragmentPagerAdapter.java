/*
 * A ViewPager adapter that serves fragments from its own list, added up front, with a parallel
 * list of optional titles. It passes BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT to the AndroidX
 * adapter, so only the visible page reaches RESUMED. setPrimaryItem records which fragment is
 * visible for getShowFragment, and getFragmentIndex finds a page by its exact class.
 */
package com.weltedor.tools.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的 Fragment 适配器：只有当前页进入 RESUMED，记录当前显示的 Fragment
 */
public class FragmentPagerAdapter<F extends Fragment> extends androidx.fragment.app.FragmentPagerAdapter {

    /**
     * Index i here and in mFragmentTitle describe the same page; addFragment is the only writer
     * and always adds to both lists.
     */
    private final List<F> mFragmentSet = new ArrayList<>();

    private final List<CharSequence> mFragmentTitle = new ArrayList<>();

    /**
     * 当前显示的 Fragment
     */
    private F mShowFragment;

    public FragmentPagerAdapter(FragmentActivity activity) {
        this(activity.getSupportFragmentManager());
    }

    public FragmentPagerAdapter(Fragment fragment) {
        this(fragment.getChildFragmentManager());
    }

    public FragmentPagerAdapter(FragmentManager manager) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public F getItem(int position) {
        // Returns the added instance itself; a position outside the list throws
        // IndexOutOfBoundsException.
        return mFragmentSet.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentSet.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Null when the page was added without a title.
        return mFragmentTitle.get(position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The pager calls this repeatedly; the field changes only when the visible page is a
        // different object.
        if (getShowFragment() != object) {
            mShowFragment = (F) object;
        }
        super.setPrimaryItem(container, position, object);
    }

    public void addFragment(F fragment) {
        addFragment(fragment, null);
    }

    public void addFragment(F fragment, CharSequence title) {
        mFragmentSet.add(fragment);
        mFragmentTitle.add(title);
    }

    public void addFragments(List<? extends F> fragments) {
        for (F fragment : fragments) {
            addFragment(fragment);
        }
    }

    /**
     * 当前显示的 Fragment，ViewPager 还没有显示页面时为 null
     */
    public F getShowFragment() {
        return mShowFragment;
    }

    /**
     * 该类 Fragment 所在的位置，没有时为 -1
     */
    public int getFragmentIndex(Class<? extends Fragment> fragmentClass) {
        if (fragmentClass == null) {
            return -1;
        }
        for (int i = 0; i < mFragmentSet.size(); i++) {
            // Compares exact class names, so a subclass of fragmentClass does not match; when
            // several pages share a class, the first one wins.
            if (fragmentClass.getName().equals(mFragmentSet.get(i).getClass().getName())) {
                return i;
            }
        }
        return -1;
    }
}
