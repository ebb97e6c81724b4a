// Stands in for Umeng's Huawei push channel org.android.agoo.huawei.HuaWeiRegister (not served).
// There is no Huawei push service here, so registering does nothing and messages come only through
// the Umeng channel.
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {
    public static void register(Context context) {
    }
}
