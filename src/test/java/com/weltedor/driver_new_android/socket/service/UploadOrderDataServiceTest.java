package com.weltedor.driver_new_android.socket.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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

import java.io.IOException;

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
    public void signedInDriverWithAWaybillInTransit() throws IOException {
        vendor = System.getProperty("java.vendor");
        System.setProperty("java.vendor", "The Android Project");
        backend = BackendServer.start();
        synchronized (backend.store) {
            backend.store.reset();
            backend.store.list("waybills").add(JsonParser.parseString("{\"orderId\":\"order-3001\",\"orderNum\":\"YD20240503001\","
                    + "\"orderState\":2,\"driverId\":\"1001\",\"driverName\":\"张三\",\"driverPlateNumber\":\"冀B12345\",\"platformId\":\"1\","
                    + "\"shipperGoodsFormAdderss\":\"唐山市路北区\",\"shipperGoodsFormCode\":\"130203\",\"formLat\":39.63,\"formLng\":118.18,"
                    + "\"shipperGoodsToAddress\":\"天津市滨海新区\",\"shipperGoodsToCode\":\"120116\",\"toLat\":39.03,\"toLng\":117.71}"));
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AMapLocationClient.setDeviceLocation("39.4210,118.0140");
        AppAgreementStatus.setAgreementStatus(1);
        ((MyApplication) app).initAfterAgreement();
        UserInfoData.setUserInfo("ticket-driver-1001", GsonUtils.format("{\"userType\":1,\"driverId\":\"1001\","
                + "\"driverName\":\"张三\",\"driverPhone\":\"13800000001\",\"driverRealnameAuth\":2}", LoginDataBean.class));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void restore() {
        System.setProperty("java.vendor", vendor);
        AMapLocationClient.setDeviceLocation(null);
    }

    @Test
    public void reportsThePositionOfTheWaybillInTransit() throws InterruptedException {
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
                    if ("order-3001".equals(e.getAsJsonObject().get("orderId").getAsString())) position = e.getAsJsonObject();
                }
            }
        }
        assertNotNull("no position recorded", position);
        assertEquals("1001", position.get("driverId").getAsString());
        assertEquals("39.421", position.get("lat").getAsString());
        assertEquals("118.014", position.get("lon").getAsString());
    }
}
