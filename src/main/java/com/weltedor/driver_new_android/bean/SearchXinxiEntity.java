package com.weltedor.driver_new_android.bean;

public class SearchXinxiEntity {

    public static class ResultBean {

        public static class UserListBean {
            private String userPhoto;
            private String userName;
            private String userPhone;

            public String getUserPhoto() {
                return userPhoto;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserPhone() {
                return userPhone;
            }
        }
    }
}
