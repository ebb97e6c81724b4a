/*
 * An immutable triple of user id, user name and proxy type, fixed at construction and returned
 * through plain getters. None of the values is checked or trimmed.
 */
package com.weltedor.driver_new_android.event;

public class ProxyEvent {
    private final String userId;
    private final String userName;
    private final String proxyType;

    public ProxyEvent(String userId, String userName, String proxyType) {
        this.userId = userId;
        this.userName = userName;
        this.proxyType = proxyType;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getProxyType() {
        return proxyType;
    }
}
