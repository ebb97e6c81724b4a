/*
 * Holds a key string and an encrypted payload string; each getter returns an empty string when
 * DataUtils.isNullString accepts the stored value, otherwise the value with surrounding whitespace
 * trimmed.
 */
package com.weltedor.tools.util.net.bean;

import com.weltedor.tools.util.DataUtils;

public class DecryptDataBean {

    /**
     * 密钥
     */
    private String akey;

    /**
     * 加密数据
     */
    private String result;

    public String getAkey() {
        return DataUtils.isNullString(akey) ? "" : akey.trim();
    }

    public void setAkey(String akey) {
        this.akey = akey;
    }

    public String getResult() {
        return DataUtils.isNullString(result) ? "" : result.trim();
    }

    public void setResult(String result) {
        this.result = result;
    }
}
