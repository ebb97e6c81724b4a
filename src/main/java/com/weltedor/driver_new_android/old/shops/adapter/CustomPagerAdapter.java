/*
 * Pages a caller-supplied list of fragments, with optional tab titles, through a
 * FragmentStatePagerAdapter. The list is the sole record of which fragments are current:
 * destroyItem and getItemPosition both test membership in it. As a result, current pages stay
 * attached and replaced ones are dropped. setFragments removes the old fragments from the manager,
 * installs the new list, then tells the pager to refresh.
 */
package com.weltedor.driver_new_android.old.shops.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CustomPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> tabFragment;
    private String[] mTitles;

    private FragmentManager fm;

    public CustomPagerAdapter(FragmentManager fm, List<Fragment> tabFragment, String[] mTitles) {
        super(fm);
        this.fm = fm;
        this.tabFragment = tabFragment;
        this.mTitles = mTitles;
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
        // A missing or too-short title array yields an empty title rather than an index error. For
        // example, two titles with three pages gives "" for position 2.
        if (mTitles == null || mTitles.length <= position) {
            return "";
        } else {
            return mTitles[position];
        }
    }

    @Override
    public Fragment getItem(int i) {
        return tabFragment.get(i);
    }


    /**
     * Only fragments no longer in the list are passed to the base class, so pages of the
     * current list are never removed when they scroll out of range.
     */
    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object o) {
        if (!tabFragment.contains(o)) {
            super.destroyItem(viewGroup, i, o);
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // After setFragments, fragments absent from the new list report POSITION_NONE, so the
        // pager discards their pages on notifyDataSetChanged. Fragments still in the list keep
        // their pages.
        return tabFragment.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        if (this.tabFragment != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : this.tabFragment) {
                ft.remove(f);
            }
            ft.commit();
            // Runs the removal at once, so the old fragments are gone from the manager before the
            // new list is installed and the pager rebinds.
            fm.executePendingTransactions();
        }
        this.tabFragment = fragments;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

}
