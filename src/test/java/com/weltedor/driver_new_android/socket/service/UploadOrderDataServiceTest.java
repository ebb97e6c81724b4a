package com.weltedor.driver_new_android.socket.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.event.ChangeUploadOrderDataStatusEvent;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.bean.LoginDataBean;
import com.weltedor.tools.mmkv.AppAgreementStatus;
import com.weltedor.tools.util.GsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.time.Duration;

import stubs.server.BackendServer;

/**
 * The waybill track upload: MainActivity starts the service when an order is under way; the
 * service takes the order from the track socket, starts the freight-monitoring SDK and reports
 * the device's position, which the socket stand-in records.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadOrderDataServiceTest {

    private String vendor;
    private BackendServer backend;
    private MainActivity main;

    /**
     * autobahn-android picks its Android logger and thread messenger when java.vendor is that of
     * Android, as on a device; the JVM under Robolectric reports its own.
     */
    @Before
    public void signedInDriverWithWaybillsInTransit() throws IOException {
        vendor = System.getProperty("java.vendor");
        System.setProperty("java.vendor", "The Android Project");
        backend = BackendServer.start();
        synchronized (backend.store) {
            backend.store.reset();
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AMapLocationClient.setDeviceLocation("39.4210,118.0140");
        AppAgreementStatus.setAgreementStatus(1);
        ((MyApplication) app).initAfterAgreement();
        UserInfoData.setUserInfo("ticket-driver-5001", GsonUtils.format("{\"userType\":1,\"driverId\":\"5001\","
                + "\"driverName\":\"钱多多\",\"driverPhone\":\"13800005001\",\"driverRealnameAuth\":2}", LoginDataBean.class));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void restore() {
        System.setProperty("java.vendor", vendor);
        AMapLocationClient.setDeviceLocation(null);
    }

    @Test
    public void reportsThePositionOfAWaybillInTransit() throws InterruptedException {
        // An order is under way (as after signing its agreement): MainActivity starts the service,
        // which the system then creates from that intent.
        EventBus.getDefault().post(new ChangeUploadOrderDataStatusEvent(true));
        Intent intent = shadowOf(main).getNextStartedService();
        assertEquals(UploadOrderDataService.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra(UploadOrderDataService.KEY_RESTART_STATUS, 0));
        Robolectric.buildService(UploadOrderDataService.class, intent).create().startCommand(0, 1);

        JsonObject position = null;
        for (int i = 0; i < 100 && position == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            synchronized (backend.store) {
                for (JsonElement e : backend.store.list("trackPositions")) {
                    JsonObject p = e.getAsJsonObject();
                    if ("50002".equals(p.get("orderId").getAsString()) && "39.421".equals(p.get("lat").getAsString())) position = p;
                }
            }
        }
        assertNotNull("no position recorded", position);
        assertEquals("5001", position.get("driverId").getAsString());
        assertEquals("118.014", position.get("lon").getAsString());
    }

    @Test
    public void reportsNoMorePositionsOnceTheServiceIsStopped() throws InterruptedException {
        ServiceController<UploadOrderDataService> service = startTrackingDriver1001();
        int reported = positions("driverId", "1001");
        service.destroy();
        // Well past the report interval: a timer left running would report again.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            Thread.sleep(100);
        }
        assertEquals(reported, positions("driverId", "1001"));
    }

    @Test
    public void waybillsSentAgainAfterTheSocketDropsAreTakenUpAsSoonAsAtFirst() throws InterruptedException {
        ServiceController<UploadOrderDataService> service = startTrackingDriver1001();
        // The platform restarts, with its seed data: the socket drops. The next report finds it
        // closed and connects again, and both waybills are sent again, the first taken 2 s later.
        ((Runnable) System.getProperties().get("stubs.server.running")).run();
        System.getProperties().put("stubs.server.running", (Runnable) () -> { });
        backend = BackendServer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(66));
        long reconnected = System.currentTimeMillis();
        awaitPosition("O2101");
        long waited = System.currentTimeMillis() - reconnected;
        // The second is let through before the service stops, so no other case hears from it.
        awaitPosition("O2103");
        service.destroy();
        assertTrue("first waybill taken up after " + waited + " ms", waited < 4500);
    }

    /**
     * Another driver, so that a service left running by another case doesn't count: his service
     * runs until the last of his two waybills in transit (taken 2 s after the first) has reported.
     */
    private ServiceController<UploadOrderDataService> startTrackingDriver1001() throws InterruptedException {
        UserInfoData.setUserInfo("ticket-driver-1001", GsonUtils.format("{\"userType\":1,\"driverId\":\"1001\","
                + "\"driverName\":\"张三\",\"driverRealnameAuth\":2}", LoginDataBean.class));
        EventBus.getDefault().post(new ChangeUploadOrderDataStatusEvent(true));
        ServiceController<UploadOrderDataService> service = Robolectric.buildService(UploadOrderDataService.class,
                shadowOf(main).getNextStartedService()).create().startCommand(0, 1);
        awaitPosition("O2103");
        assertTrue("no position recorded", positions("orderId", "O2103") > 0);
        return service;
    }

    private void awaitPosition(String orderId) throws InterruptedException {
        for (int i = 0; i < 100 && positions("orderId", orderId) == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    private int positions(String field, String value) {
        int count = 0;
        synchronized (backend.store) {
            for (JsonElement e : backend.store.list("trackPositions")) {
                if (value.equals(e.getAsJsonObject().get(field).getAsString())) count++;
            }
        }
        return count;
    }
}
