// Stands in for iFlytek MSC's com.iflytek.cloud.Setting (not served): SDK log and location
// switches. The stand-in neither logs nor locates, so they change nothing.
package com.iflytek.cloud;

public class Setting {
    public static void setShowLog(boolean show) {
    }

    public static void setLocationEnable(boolean enable) {
    }
}
