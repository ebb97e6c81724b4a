/*
 * Pages a supplied list of fragments, with optional tab titles. Fragments stay attached while they
 * are in the list. getItemPosition marks any fragment outside the list as removed, and destroyItem
 * then hands only those to the base class. setFragments uses this to swap the whole set: it
 * removes the old fragments, stores the new list and notifies the pager.
 */
package com.weltedor.driver_new_android.views.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class CustomPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> tabFragment;
    private String[] mTitles;
    private FragmentManager fm;

    public CustomPagerAdapter(FragmentManager fm, List<Fragment> list, String[] tabTitle) {
        super(fm);
        this.fm = fm;
        this.tabFragment = list;
        this.mTitles = tabTitle;
    }

    public CustomPagerAdapter(FragmentManager fm, List<Fragment> tabFragment) {
        super(fm);
        this.fm = fm;
        this.tabFragment = tabFragment;
    }

    @Override
    public int getCount() {
        return tabFragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Missing or short titles give an empty title; for example, two titles at position 2
        // return "".
        if (mTitles != null && mTitles.length > position) {
            return mTitles[position];
        }
        return "";
    }

    @Override
    public Fragment getItem(int position) {
        return tabFragment.get(position);

    }

    public void setFragments(ArrayList<Fragment> fragments) {
        if (this.tabFragment != null) {
            // The old fragments are removed in one transaction and run at once, so the manager no
            // longer holds them before the new list is set.
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : this.tabFragment) {
                ft.remove(f);
            }
            ft.commit();
            fm.executePendingTransactions();
        }
         this.tabFragment = fragments;
        notifyDataSetChanged();

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);

    }

    /**
     * Only fragments no longer in the list are passed to the base class, so pages of the
     * current list are never removed when they scroll out of range.
     */
    @Override
    public void destroyItem(ViewGroup iew, int position, Object object) {
        if (!tabFragment.contains(object)) {
            super.destroyItem(iew, position, object);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE for a fragment outside the current list makes notifyDataSetChanged drop
        // its page.
        return tabFragment.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
    }

}
