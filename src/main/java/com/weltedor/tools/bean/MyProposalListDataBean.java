/*
 * Holds one page of proposal records: a current counter and a list of nested DataBean items, on
 * top of what HostDataBean carries. Setters store values exactly as given. Getters apply fallbacks
 * on read, so callers get an empty list instead of null, and trimmed strings or fixed placeholder
 * text instead of missing values.
 */
package com.weltedor.tools.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

public class MyProposalListDataBean extends HostDataBean {

    /**
     * Stored and returned unchanged; no range is checked here.
     */
    private int current;
    private List<DataBean> data;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public List<DataBean> getData() {
        // A null list yields a new empty ArrayList on each call, so items added to that returned
        // list are not kept; call setData to store a list.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private long createTime;
        private int handleState;
        private String id;
        private String proposalContent;
        private String handleName, handleMsg;
        private long handleTime;

        public String getId() {
            // Falls back to "" when DataUtils.isNullString flags the id, otherwise trims, so " 42
            // " comes back as "42".
            return DataUtils.isNullString(id) ? "" : id.trim();
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProposalContent() {
            return DataUtils.isNullString(proposalContent) ? "未知" : proposalContent.trim();
        }

        public void setProposalContent(String proposalContent) {
            this.proposalContent = proposalContent;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getHandleState() {
            return handleState;
        }

        public void setHandleState(int handleState) {
            this.handleState = handleState;
        }


        public String getHandleName() {
            // Unlike the other text getters in this class, the fallback here is "暂无" rather than
            // "未知".
            return DataUtils.isNullString(handleName) ? "暂无" : handleName.trim();
        }

        public void setHandleName(String handleName) {
            this.handleName = handleName;
        }

        public String getHandleMsg() {
            return DataUtils.isNullString(handleMsg) ? "未知" : handleMsg.trim();
        }

        public void setHandleMsg(String handleMsg) {
            this.handleMsg = handleMsg;
        }

        public long getHandleTime() {
            return handleTime;
        }

        public void setHandleTime(long handleTime) {
            this.handleTime = handleTime;
        }
    }
}
