/*
 * Bank list response with a code, a message and a list of entries, each entry giving one bank
 * name.
 */
package com.weltedor.tools.bean;

import com.weltedor.tools.util.DataUtils;

import java.util.List;

/**
 * 开户行列表
 */
public class OpeningBankListDataBean {

    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String bankName;

        public String getBankName() {
            // When DataUtils.isNullString flags the name this returns an empty string, otherwise
            // the name trimmed, e.g. "  Bank A " becomes "Bank A".
            return DataUtils.isNullString(bankName) ? "" : bankName.trim();
        }
    }
}
