package com.weltedor.driver_new_android.user.bean;

import com.weltedor.tools.util.net.bean.HostDataBean;

/**
 * Answer of a phone-change step: the phone number and the type the next step is opened with.
 */
public class UpdatePhoneDataBean extends HostDataBean {

    private String phone;
    private int type;

    public String getPhone() {
        return phone;
    }

    public int getType() {
        return type;
    }
}
