package com.weltedor.driver_new_android.old.shops.bean;

import java.util.List;

/**
 * Group-buy answer for one new car: the groups still collecting members (joining) and the ones
 * already complete (joined), each with the members that joined it.
 */
public class PindanBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<JoiningBean> joining;
        private List<JoinedBean> joined;

        public List<JoiningBean> getJoining() {
            return joining;
        }

        public List<JoinedBean> getJoined() {
            return joined;
        }

        /** A group still open: how many it needs, how many joined, when it expires. */
        public static class JoiningBean {
            private String joinNum;
            private int joinTotal;
            private int joinCount;
            private String maturityTime;
            private List<JoinIdsBean> joinIds;

            public String getJoinNum() {
                return joinNum;
            }

            public int getJoinTotal() {
                return joinTotal;
            }

            public int getJoinCount() {
                return joinCount;
            }

            public String getMaturityTime() {
                return maturityTime;
            }

            public List<JoinIdsBean> getJoinIds() {
                return joinIds;
            }
        }

        /** A complete group. */
        public static class JoinedBean {
            private List<JoinIdsBean> joinIds;

            public List<JoinIdsBean> getJoinIds() {
                return joinIds;
            }
        }

        /** One member of a group: name and user type ("司" for a driver). */
        public static class JoinIdsBean {
            private String userName;
            private String userType;

            public String getUserName() {
                return userName;
            }

            public String getUserType() {
                return userType;
            }
        }
    }
}
