package com.weltedor.driver_new_android.authentication.activity;

import static com.weltedor.driver_new_android.MyPageScreens.follow;
import static com.weltedor.driver_new_android.MyPageScreens.reportSignature;
import static com.weltedor.driver_new_android.MyPageScreens.settle;
import static com.weltedor.driver_new_android.MyPageScreens.signIn;
import static com.weltedor.driver_new_android.MyPageScreens.tap;
import static com.weltedor.driver_new_android.MyPageScreens.waitFor;
import static com.weltedor.driver_new_android.MyPageScreens.webView;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.activity.SignPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;

/**
 * The hand signature a driver without one is sent to before adding a car: the platform's signing
 * page, and the picture it reports back to the app, which the app uploads.
 */
@RunWith(RobolectricTestRunner.class)
public class HandSignatureTest {

    @Test
    public void driverWithoutSignatureSignsBeforeAddingACar() throws Exception {
        BackendServer server = signIn("ticket-driver-1001", "{\"userType\":1,\"driverId\":\"1001\",\"driverName\":\"张三\","
                + "\"driverPhone\":\"13800000001\",\"driverRealnameAuth\":2,\"driverJiashizhengAuth\":2}");
        SelectAddCarMethodActivity addCar = Robolectric.buildActivity(SelectAddCarMethodActivity.class).setup().get();
        settle();
        addCar.findViewById(R.id.cl_add_own_car_area).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去完善");
        waitFor(() -> shadowOf(addCar).peekNextStartedActivity() != null);
        SignPageActivity page = follow(addCar, SignPageActivity.class);

        // The signing page is the platform's, told the driver's phone as the signature's prefix.
        WebView web = webView(page.getWindow().getDecorView());
        assertEquals("https://freight-app.example/weixin/signature/index.html?prefix=13800000001&signType=driverSign",
                shadowOf(web).getLastLoadedUrl());
        // The page calls the app's "android" object with the drawn signature's address; an empty
        // one is refused by the app.
        reportSignature(page, "");
        assertEquals("手签章图片路径获取失败", ShadowToast.getTextOfLatestToast());

        String picture = "https://duolala.oss-cn-huhehaote.aliyuncs.com/signature/13800000001.png";
        reportSignature(page, picture);
        waitFor(page::isFinishing);
        assertEquals("手签章上传成功", ShadowToast.getTextOfLatestToast());
        JsonObject driver = server.store.userById("1001");
        assertEquals(picture, driver.get("signaturePic").getAsString());
        assertEquals(2, UserInfoData.getSignatureHandleState());
    }
}
