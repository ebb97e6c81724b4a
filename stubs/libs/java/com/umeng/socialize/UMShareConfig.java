// Stands in for Umeng share's com.umeng.socialize.UMShareConfig (not served). Sign-in here always
// goes through a fresh authorisation, so the setting changes nothing.
package com.umeng.socialize;

public class UMShareConfig {
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
