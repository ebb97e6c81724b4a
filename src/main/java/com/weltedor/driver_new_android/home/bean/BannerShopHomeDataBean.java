/*
 * Wraps a list of banner entries, each with an id, a type, an image and a name. It is marked
 * @Deprecated, so compilers warn wherever it is still used. getData never returns null, and getImg
 * turns a stored image value into a full address.
 */
package com.weltedor.driver_new_android.home.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class BannerShopHomeDataBean extends HostDataBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        // A missing list yields a new empty ArrayList that is not stored, so items added to it are
        // lost.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String adsId;
        private int adsType;
        private String img;
        private String name;

        public String getAdsId() {
            return DataUtils.isNullString(adsId)?"":adsId.trim();
        }

        public void setAdsId(String adsId) {
            this.adsId = adsId;
        }

        public int getAdsType() {
            return adsType;
        }

        public void setAdsType(int adsType) {
            this.adsType = adsType;
        }

        public String getImg() {
            // A missing image gives "" rather than a bare base address.
            if (DataUtils.isNullString(img)) {
                return "";
            }
            // A value that already contains the storage base is returned as is, so a full address
            // is not prefixed twice. Any other value, for example "a.png", gets the base
            // prepended, and the value is not trimmed.
            if (img.contains("https://storage.example/")) {
                return img;
            }
            return "https://storage.example/" + img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return DataUtils.isNullString(name)?"":name.trim();
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
