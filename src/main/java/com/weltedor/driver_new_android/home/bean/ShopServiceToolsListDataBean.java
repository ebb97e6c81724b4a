/*
 * Carries the list of shop entry tiles for the home screen, each with a tag, an image, a name and
 * an int switchType. getData never returns null, and the text getters trim their values and
 * default to "". getImage turns a stored file name into a full image address.
 */
package com.weltedor.driver_new_android.home.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Note 首页商城跳转推荐入口的服务器下发数据结构
 */
public class ShopServiceToolsListDataBean extends HostDataBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        // A missing list yields a new empty list that is not stored, so additions to it are lost.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        //入口标签
        private String tag;
        //图片
        private String image;
        //入口名称
        private String name;
        //跳转类型
        private int switchType;

        public String getTag() {
            return DataUtils.isNullString(tag) ? "" : tag.trim();
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getImage() {
            if (DataUtils.isNullString(image)) {
                // With no image, a fixed placeholder address is returned instead of "".
                return "https://admin.example/images/miniAppDrive/shop/menu/ic-placeholder-tag.png";
            }
            // Otherwise the value is appended, untrimmed, to the shop image directory. For
            // example, "a.png" becomes that directory plus "a.png".
            return "https://admin.example/images/miniAppDrive/shop/" + image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return DataUtils.isNullString(name) ? "" : name.trim();
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSwitchType() {
            return switchType;
        }

        public void setSwitchType(int switchType) {
            this.switchType = switchType;
        }
    }
}
