// Stands in for Umeng's Meizu channel receiver org.android.agoo.mezu.MeizuPushReceiver (not
// served). Only the Meizu push service sends to it, and there is none here, so it ignores what it
// receives.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
