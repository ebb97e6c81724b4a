/*
 * Holds a list of companies, each a name and id pair; the list binds to the key tCompanyList and
 * is null when that key is missing.
 */
package com.weltedor.driver_new_android.bean;

import java.util.List;

public class CompanySearchEntity {
    private List<TCompanyListBean> tCompanyList;

    public List<TCompanyListBean> getTCompanyList() {
        return tCompanyList;
    }

    public static class TCompanyListBean {
        private String companyName;
        private String companyId;

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyId() {
            return companyId;
        }
    }
}
