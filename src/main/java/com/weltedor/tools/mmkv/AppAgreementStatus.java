/*
 * Saves and reads the agreement status as an int in a dedicated MMKV store, opening that store by
 * its id on every call.
 */
package com.weltedor.tools.mmkv;

import com.tencent.mmkv.MMKV;

/**
 * 用户协议与隐私政策的同意状态：1 为已同意，未保存时为 0
 */
public class AppAgreementStatus {
    private static final String MMKV_WITH_ID = "AppAgreementStatus";
    private static final String KEY_AGREEMENT_STATUS = "agreementStatus";

    private AppAgreementStatus() {
    }

    public static int getAgreementStatus() {
        // Returns 0 when nothing has been saved yet; any int is stored as given, not only 0 or 1.
        return MMKV.mmkvWithID(MMKV_WITH_ID).decodeInt(KEY_AGREEMENT_STATUS, 0);
    }

    public static void setAgreementStatus(int status) {
        MMKV.mmkvWithID(MMKV_WITH_ID).encode(KEY_AGREEMENT_STATUS, status);
    }
}
