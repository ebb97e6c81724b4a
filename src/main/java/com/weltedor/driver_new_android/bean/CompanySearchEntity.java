package com.weltedor.driver_new_android.bean;

public class CompanySearchEntity {

    public static class TCompanyListBean {
        private String companyName;

        public String getCompanyName() {
            return companyName;
        }
    }
}
