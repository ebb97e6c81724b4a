/*
 * Holds a write-off URL and an integer timeout on top of HostDataBean. The URL getter returns
 * trimmed text, or an empty string when DataUtils.isNullString flags it, and the timeout is
 * returned as stored.
 */
package com.weltedor.driver_new_android.oil.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

public class GaoDengReWriteOffDataBean extends HostDataBean {

    private String writeOffUrl;
    private int timeOut;

    public String getWriteOffUrl() {
        return DataUtils.isNullString(writeOffUrl) ? "" : writeOffUrl.trim();
    }

    public void setWriteOffUrl(String writeOffUrl) {
        this.writeOffUrl = writeOffUrl;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }
}
