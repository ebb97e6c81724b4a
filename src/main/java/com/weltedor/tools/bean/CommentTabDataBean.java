/*
 * Supplies the four fixed tabs of the evaluation screen, in the order all, good, medium and poor,
 * each as a title with no icons. The list is built once in the constructor and handed out as is.
 */
package com.weltedor.tools.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

/**
 * 评价
 * */
public class CommentTabDataBean {

    private final ArrayList<CustomTabEntity> CUSTOM_TAB_ENTITIES;

    public CommentTabDataBean(){
        CUSTOM_TAB_ENTITIES = new ArrayList<>();
        CUSTOM_TAB_ENTITIES.add(new CustomTabEntityImpl("全部"));
        CUSTOM_TAB_ENTITIES.add(new CustomTabEntityImpl("好评"));
        CUSTOM_TAB_ENTITIES.add(new CustomTabEntityImpl("中评"));
        CUSTOM_TAB_ENTITIES.add(new CustomTabEntityImpl("差评"));
    }

    /**
     * Returns the live list, so a caller that changes it changes the tabs that every later caller
     * sees.
     */
    public ArrayList<CustomTabEntity> getCustomTabEntities() {
        return CUSTOM_TAB_ENTITIES;
    }

    private static class CustomTabEntityImpl implements CustomTabEntity{

        private final String TITLE;

        private CustomTabEntityImpl(String title){
            this.TITLE = title;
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

}
