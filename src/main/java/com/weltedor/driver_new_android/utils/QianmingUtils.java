package com.weltedor.driver_new_android.utils;

import android.content.Context;
import android.content.Intent;

import com.weltedor.driver_new_android.home.activity.DriverInputSigningActivity;

/**
 * Signing before goods are taken: opens the income agreement signing page (source 1 of
 * DriverInputSigningActivity).
 */
public class QianmingUtils {

    public static void sign(Context context) {
        context.startActivity(new Intent(context, DriverInputSigningActivity.class).putExtra("source", 1));
    }
}
