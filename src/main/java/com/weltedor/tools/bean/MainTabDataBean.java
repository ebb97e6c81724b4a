/*
 * Collects the main screen's tab entries and fragments in two lists kept in step. addFragmentItem
 * appends a tab and its fragment together, so index i in one list matches index i in the other.
 * Both getters return the live lists, so changing either list outside this class breaks that
 * pairing.
 */
package com.weltedor.tools.bean;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.weltedor.tools.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 * */
public class MainTabDataBean {

    private final ArrayList<CustomTabEntity> CUSTOM_TAB_ENTITIES;
    private final List<BaseFragment<?>> FRAGMENTS;

    public MainTabDataBean(){
        CUSTOM_TAB_ENTITIES = new ArrayList<>();
        FRAGMENTS = new ArrayList<>();
    }

    /**
     * Call this once per tab, in display order. The icon ints are passed straight through to the
     * tab entry.
     */
    public void addFragmentItem(String title, BaseFragment<?> fragment,
                                int selectIcon,int unSelectIcon){
        CUSTOM_TAB_ENTITIES.add(new CustomTabEntityImpl(title,selectIcon,unSelectIcon));
        FRAGMENTS.add(fragment);
    }

    public ArrayList<CustomTabEntity> getCustomTabEntities() {
        return CUSTOM_TAB_ENTITIES;
    }

    public List<BaseFragment<?>> getFragments() {
        return FRAGMENTS;
    }

    private static class CustomTabEntityImpl implements CustomTabEntity{

        private final String TITLE;
        private final int TAB_SELECTED_ICON,TAB_UNSELECTED_ICON;

        private CustomTabEntityImpl(String title,int selectIcon,int unSelectIcon){
            this.TITLE = title;
            this.TAB_SELECTED_ICON = selectIcon;
            this.TAB_UNSELECTED_ICON = unSelectIcon;
        }

        @Override
        public String getTabTitle() {
            return TITLE;
        }

        @Override
        public int getTabSelectedIcon() {
            return TAB_SELECTED_ICON;
        }

        @Override
        public int getTabUnselectedIcon() {
            return TAB_UNSELECTED_ICON;
        }

    }

}
