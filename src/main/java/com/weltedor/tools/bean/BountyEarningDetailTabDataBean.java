/*
 * Builds tab entries for a CustomTabEntity tab bar. Each entry pairs an int state with a title and
 * has no icons. getInstance turns two parallel arrays into the list a tab layout takes, and
 * getState maps a chosen tab back to its state.
 */
package com.weltedor.tools.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class BountyEarningDetailTabDataBean implements CustomTabEntity{

    private final int STATE;
    private final String TITLE;

    public BountyEarningDetailTabDataBean(int state,String title) {
        STATE = state;
        TITLE = title;
    }

    /**
     * Pairs entries by index, so states {1, 2} with titles {"a", "b"} give two entries. If the
     * arrays differ in length the list comes back empty, and a null array throws
     * NullPointerException.
     */
    public static ArrayList<CustomTabEntity> getInstance(int[] STATES, String[] TITLES){
        ArrayList<CustomTabEntity> all = new ArrayList<>();
        if (STATES.length == TITLES.length){
            for (int index = 0; index < STATES.length; index++){
                all.add(new BountyEarningDetailTabDataBean(STATES[index],TITLES[index]));
            }
        }
        return all;
    }

    public int getState() {
        return STATE;
    }

    @Override
    public String getTabTitle() {
        return TITLE;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
