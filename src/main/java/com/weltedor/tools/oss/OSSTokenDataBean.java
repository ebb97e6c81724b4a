/*
 * Holds a temporary-credential response: a code and message at the top level and, under result, an
 * access key id, a secret and a security token. There are no setters, so the fields are filled
 * only by whatever deserialises the response.
 */
package com.weltedor.tools.oss;

/**
 * OSS 临时凭证（sts/getToken）
 */
public class OSSTokenDataBean {

    private int code;
    private String message;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * The nested credential triple; all three values come from deserialisation, none are set in
     * this code.
     */
    public static class ResultBean {

        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }
    }
}
