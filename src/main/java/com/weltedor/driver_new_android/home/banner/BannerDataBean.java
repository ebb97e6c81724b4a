/*
 * Holds the home banner response parsed from JSON: a list of ad entries, each with an id, image,
 * name and target url. No getter returns null. A missing list becomes a new empty list, and each
 * string field comes back trimmed, or as empty text when DataUtils.isNullString rejects it.
 */
package com.weltedor.driver_new_android.home.banner;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页Banner后台数据
 */
public class BannerDataBean extends HostDataBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        // When the field is null, a fresh list is returned on each call, so adding to it stores
        // nothing in this bean.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    public static class DataBean {
        private String adsId;
        private String img;
        private String name;
        private String url;

        public String getAdsId() {
            return DataUtils.isNullString(adsId) ? "" : adsId.trim();
        }

        public void setAdsId(String adsId) {
            this.adsId = adsId;
        }

        public String getImg() {
            return DataUtils.isNullString(img) ? "" : img.trim();
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return DataUtils.isNullString(name) ? "" : name.trim();
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Holds either a web address or one of the special names that OnBannerListenerImpl matches
         * exactly.
         */
        public String getUrl() {
            return DataUtils.isNullString(url) ? "" : url.trim();
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
