/*
 * Holds a user id for a request body built on HostDataBean; the getter returns "" when
 * DataUtils.isNullString flags the id, else the trimmed id.
 */
package com.weltedor.driver_new_android.home.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

public class UpdateShopUserInfoDataBean extends HostDataBean {

    private String userId;

    public String getUserId() {
        return DataUtils.isNullString(userId) ? "" : userId.trim();
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
