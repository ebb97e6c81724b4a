/*
 * Robolectric test of joining a fleet by QR code, using the HomeTestSupport helpers. It signs in
 * driver 2001 (赵六), grants the camera permission, opens the main screen's 货源 tab and sets the scan
 * result to 8806-3 before tapping the scan icon. The join page must show 李四车队 with its member
 * count, and tapping 加入 must close the page and store a message for captain 1002 that names the
 * driver and fleet 8806.
 */
package com.weltedor.driver_new_android.fleet.activity;

import static com.weltedor.driver_new_android.home.activity.HomeTestSupport.follow;
import static com.weltedor.driver_new_android.home.activity.HomeTestSupport.openTab;
import static com.weltedor.driver_new_android.home.activity.HomeTestSupport.signInDriver;
import static com.weltedor.driver_new_android.home.activity.HomeTestSupport.startMain;
import static com.weltedor.driver_new_android.home.activity.HomeTestSupport.tap;
import static com.weltedor.driver_new_android.home.activity.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.activity.HomeTestSupport;
import com.weltedor.driver_new_android.home.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.server.BackendServer;

/**
 * A driver scans a fleet's QR code (`<fleetId>-3`) in the supply hall and asks to join it.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestJoinFleetInfoActivityTest {

    @Test
    public void aScannedFleetCodeShowsTheFleetAndJoiningAsksItsCaptain() throws Exception {
        BackendServer server = signInDriver();
        // The camera permission is granted before the scan icon is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = startMain();
        openTab(main, "货源");
        // The scan result is set before the tap, so the click that follows handles this code.
        ScanUtil.setScanContent("8806-3");
        main.findViewById(R.id.iv_scan_qr_code).performClick();
        // settle lets the scan result be handled and the join page be started before follow reads
        // the next started intent.
        HomeTestSupport.settle();

        RequestJoinFleetInfoActivity join = follow(main, RequestJoinFleetInfoActivity.class);
        View page = join.getWindow().getDecorView();
        assertTrue(texts(page).toString(), texts(page).contains("李四车队"));
        // The member count (共 4 人) matches the four members that the fleet list tests show for
        // 李四车队.
        assertTrue(texts(page).contains("（共 4 人）"));

        tap(page, "加入");
        // HomeTestSupport.tap settles after clicking, so the toast and the page finishing are
        // already in place without a wait.
        assertEquals("申请已提交，请等待车队长审核", ShadowToast.getTextOfLatestToast());
        assertTrue(join.isFinishing());
        List<JsonElement> messages = server.store.list("messages").asList();
        // The final messages row is taken as the request.
        JsonObject request = messages.get(messages.size() - 1).getAsJsonObject();
        assertEquals(20, request.get("serviceMessageType").getAsInt());
        assertEquals("1002", request.get("userId").getAsString());
        assertEquals("2001", request.get("driverId").getAsString());
        assertEquals("8806", request.get("fleetId").getAsString());
        // The message content spells out the signed-in driver's name and phone, taken from the
        // profile set by signInDriver.
        assertEquals("司机赵六（13800002001）申请加入您的车队", request.get("serviceMessageContent").getAsString());
    }
}
