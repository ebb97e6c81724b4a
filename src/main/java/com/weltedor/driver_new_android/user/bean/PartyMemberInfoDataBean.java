/*
 * Wraps a party member record in a data field whose getter never returns null; the nested bean's
 * String getters fall back to the literal "未知" instead of an empty string when
 * DataUtils.isNullString accepts the raw value, and otherwise return it trimmed.
 */
package com.weltedor.driver_new_android.user.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

/**
 * 党员信息
 *
 */
public class PartyMemberInfoDataBean extends HostDataBean {

    private DataBean data;

    public DataBean getData() {
        // When data is null a new empty DataBean is built on each call and not stored, so changes
        // made to it are lost; call setData first to keep them.
        return data == null ? new DataBean() : data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int partyMemberYear;
        private String partyMemberTime;
        private String partyMemberAddress;

        public int getPartyMemberYear() {
            return partyMemberYear;
        }

        public void setPartyMemberYear(int partyMemberYear) {
            this.partyMemberYear = partyMemberYear;
        }

        public String getPartyMemberTime() {
            return DataUtils.isNullString(partyMemberTime) ? "未知" : partyMemberTime.trim();
        }

        public void setPartyMemberTime(String partyMemberTime) {
            this.partyMemberTime = partyMemberTime;
        }

        public String getPartyMemberAddress() {
            return DataUtils.isNullString(partyMemberAddress) ? "未知" : partyMemberAddress.trim();
        }

        public void setPartyMemberAddress(String partyMemberAddress) {
            this.partyMemberAddress = partyMemberAddress;
        }
    }
}
