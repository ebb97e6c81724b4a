/*
 * Only the nested DataBean has a field; the outer class holds no data of its own.
 */
package com.weltedor.driver_new_android.bean;

public class YunFeiXieYiBean {

    public static class DataBean {
        private String collectingContent;

        public String getCollectingContent() {
            return collectingContent;
        }
    }
}
