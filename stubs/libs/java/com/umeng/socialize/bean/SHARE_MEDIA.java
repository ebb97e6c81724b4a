// Stands in for Umeng share's com.umeng.socialize.bean.SHARE_MEDIA (not served): the share and
// sign-in platforms the app names, each with the app that must be installed to reach it.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信", "com.tencent.mm"),
    WEIXIN_CIRCLE("微信朋友圈", "com.tencent.mm"),
    QQ("QQ", "com.tencent.mobileqq"),
    QZONE("QQ空间", "com.tencent.mobileqq");

    private final String showWord;
    private final String packageName;

    SHARE_MEDIA(String showWord, String packageName) {
        this.showWord = showWord;
        this.packageName = packageName;
    }

    /** The name the share board shows for this platform. */
    public String getShowWord() {
        return showWord;
    }

    /** The package of the app this platform goes through. */
    public String getPackageName() {
        return packageName;
    }
}
