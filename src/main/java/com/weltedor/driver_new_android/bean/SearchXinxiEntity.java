/*
 * Unwraps the JSON path result.userList into UserListBean rows. Each row is a user with an id,
 * photo, name, phone, type, a blacklist field and a blacklist message. Each level returns only
 * what was parsed, so a missing result or userList key gives null rather than an empty list, and
 * callers must check each step.
 */
package com.weltedor.driver_new_android.bean;

import java.util.List;

public class SearchXinxiEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<UserListBean> userList;

        public List<UserListBean> getUserList() {
            return userList;
        }

        public static class UserListBean {
            private String userId;
            private String userPhoto;
            private String userName;
            private String userPhone;
            private String type;
            /**
             * isBlacklist is text, not a boolean, so tests on it compare its string value.
             */
            private String isBlacklist;
            private String blacklistMessage;

            public String getUserId() {
                return userId;
            }

            public String getUserPhoto() {
                return userPhoto;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserPhone() {
                return userPhone;
            }

            public String getType() {
                return type;
            }

            public String getIsBlacklist() {
                return isBlacklist;
            }

            public String getBlacklistMessage() {
                return blacklistMessage;
            }
        }
    }
}
