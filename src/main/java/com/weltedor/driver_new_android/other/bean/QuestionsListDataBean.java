/*
 * Answer holding one FAQ page with its page number and the total page count. Its getters turn a
 * missing list, title or content into empty values, so callers need no null checks for those.
 */
package com.weltedor.driver_new_android.other.bean;

import com.weltedor.tools.util.net.bean.HostDataBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题列表（faq/getFaq）：当前页、总页数与本页的问题
 */
public class QuestionsListDataBean extends HostDataBean {

    private int current;
    /**
     * Total page count; compared with current it tells whether more pages remain, e.g. current 3
     * of pages 3 is the last page.
     */
    private int pages;
    private List<DataBean> data;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    /**
     * Never returns null: a page without questions reads as an empty list.
     */
    public List<DataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    /**
     * One question; handed to QuestionsDetailsActivity as a Serializable extra.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String title;
        private String content;
        /**
         * 问题配图，多张以逗号分隔
         */
        private String pic;

        public String getId() {
            return id;
        }

        public String getTitle() {
            // A missing title or content reads as empty text; id and pic stay nullable.
            return title == null ? "" : title;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public String getPic() {
            return pic;
        }
    }
}
