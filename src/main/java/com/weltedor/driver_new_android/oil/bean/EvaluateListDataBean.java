/*
 * Server answer holding one page of station evaluations. getData turns a missing list into an
 * empty one, so callers can iterate without a null check.
 */
package com.weltedor.driver_new_android.oil.bean;

import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a station's evaluations (GetStationEvaluateRequest), shown by StationEvaluateAdapter.
 */
public class EvaluateListDataBean extends HostDataBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        // A fresh empty list is returned each time data is absent, so adding to it does not change
        // this bean.
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataBean {
        private String evaluateActorName;
        private String createTime;
        private String evaluateText;
        /**
         * 1 good, 2 neutral, 3 bad, as CommitStationEvaluateRequest sends it.
         */
        private int evaluateRank;

        public String getEvaluateActorName() {
            return evaluateActorName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEvaluateText() {
            return evaluateText;
        }

        public int getEvaluateRank() {
            return evaluateRank;
        }
    }
}
