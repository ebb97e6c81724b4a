/*
 * Checks whether the device can provide a location. If not, a caller can show a dialog that either
 * sends the user to the system location settings or is dismissed. The two static methods share no
 * state, and the check is not repeated after the dialog closes.
 */
package com.weltedor.driver_new_android.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;

import com.weltedor.driver_new_android.R;

public class LocationUtils {
    /**
     * Asks LocationManager whether each of the two standard providers is enabled.
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager
                = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager
                .isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        boolean network = locationManager
                .isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
        // Either provider being enabled counts as available; for example, GPS off with network on
        // returns true.
        return gps || network;

    }

    /**
     * Builds and shows a two-button dialog with a fixed title and a message from string resources;
     * the context passed in must be able to host a dialog.
     */
    public static void ShowLoaction(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("手机定位");
        builder.setMessage(context.getString(R.string.location));

        builder.setPositiveButton("现在去开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the system location source settings screen from the given context; nothing
                // here checks the new state when the user returns.
                Intent i = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                context.startActivity(i);
            }
        });
        // The negative button has an empty handler, so it only closes the dialog.
        builder.setNegativeButton("暂不开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();

    }
}
