/*
 * Supplies the three withdrawal-progress tabs, pairing each title with a fragment by index. It
 * keeps the same fragment instances for the adapter's lifetime so updatePlatformId can reach all
 * of them.
 */
package com.weltedor.driver_new_android.old.purse.captain.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.weltedor.driver_new_android.old.purse.captain.fragment.WithdrawProgressFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现进度PagerAdapter
 */
public class WithdrawProgressPagerAdapter extends FragmentStatePagerAdapter {
    private final List<String> TITLE = new ArrayList<>();
    private final List<WithdrawProgressFragment> DATA;

    public WithdrawProgressPagerAdapter(final FragmentManager fm) {
        super(fm);
        TITLE.add("申请中");
        TITLE.add("已驳回");
        TITLE.add("已同意");
        DATA = new ArrayList<>();
        // Only the first tab shows the progress dialog on its first load. Types 1 to 3 line up
        // with the titles above.
        DATA.add(new WithdrawProgressFragment("1", true));
        DATA.add(new WithdrawProgressFragment("2", false));
        DATA.add(new WithdrawProgressFragment("3", false));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLE.get(position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return DATA.get(position);
    }

    @Override
    public int getCount() {
        return DATA.size();
    }

    /**
     * 更新网点id
     *
     * @param currentIndex 当前viewPager item位置
     * @param platformId   网点id
     */
    public void updatePlatformId(int currentIndex, String platformId, boolean isActivityUp) {
        for (int i = 0; i < DATA.size(); i++) {
            // Every tab reloads with the new platform id. Only the current tab shows the progress
            // dialog, and only when isActivityUp is true.
            DATA.get(i).updatePlatformId(platformId, isActivityUp && i == currentIndex);
        }
    }
}
