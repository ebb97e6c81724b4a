/*
 * Checks that LocationClient hands the device's fix to its callback as code, latitude and
 * longitude. The test grants fine location, marks the privacy notice as shown and agreed on
 * AMapLocationClient, sets the fix and starts a single location. It then idles the main looper so
 * the callback runs before the assertion.
 */
package com.weltedor.location;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationClientTest {

    @After
    public void forgetFix() {
        AMapLocationClient.setDeviceLocation(null);
    }

    @Test
    public void onceLocationReportsTheDevicesFix() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AMapLocationClient.updatePrivacyShow(app, true, true);
        AMapLocationClient.updatePrivacyAgree(app, true);
        AMapLocationClient.setDeviceLocation("30.2741,120.1551");
        double[] result = new double[3];

        LocationClient.getInstance(app, (code, latitude, longitude) -> {
            result[0] = code;
            result[1] = latitude;
            result[2] = longitude;
        }).startOnceLocation(true);
        // Idling the main looper delivers the result into the array. The delta of 0 demands code 0
        // and the exact coordinates that were set.
        shadowOf(Looper.getMainLooper()).idle();

        assertArrayEquals(new double[]{0, 30.2741, 120.1551}, result, 0);
    }
}
