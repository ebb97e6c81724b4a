// Stands in for Huawei Scan Kit's com.huawei.hms.ml.scan.HmsScanBase (not served): the code types.
package com.huawei.hms.ml.scan;

public class HmsScanBase {
    public static final int QRCODE_SCAN_TYPE = 1;
}
