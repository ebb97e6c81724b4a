/*
 * Holds one page of credit-score history parsed from a response: the current page number and a
 * list of entries. Each entry carries a change description, a change amount, the resulting score
 * and a millisecond timestamp. Getters substitute fallback values when DataUtils.isNullString
 * flags a field, which the list adapter relies on for display.
 */
package com.weltedor.driver_new_android.user.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 信用评分明细
 */
public class CreditScoreListDataBean extends HostDataBean {

    private int current;
    private List<DataBean> data;


    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public List<DataBean> getData() {
        // A null list yields a new empty list that is not stored, so adding to it leaves this bean
        // unchanged; use setData to attach items.
        if (data == null)
            return new ArrayList<>();
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /** 操作内容 */
        private String content;
        /** 变动积分(+2....) */
        private String credit;
        /** 当前信用分 */
        private String userCredit;
        /** 操作时间 */
        private long createTime;

        public String getContent() {
            // Flagged content becomes an empty string; anything else is trimmed of outer
            // whitespace before the adapter splits it on commas.
            return DataUtils.isNullString(content) ? "" : this.content.trim();
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCredit() {
            // A flagged amount becomes "0", which has no "+" prefix and so is shown as not a gain;
            // unlike the other text getters this value is not trimmed.
            return DataUtils.isNullString(credit) ? "0" : this.credit;
        }

        public void setCredit(String credit) {
            this.credit = credit;
        }

        public String getUserCredit() {
            // "--" is the fallback that the adapter's BigDecimal parse rejects and then shows
            // unchanged.
            return DataUtils.isNullString(userCredit) ? "--" : this.userCredit.trim();
        }

        public void setUserCredit(String userCredit) {
            this.userCredit = userCredit;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
