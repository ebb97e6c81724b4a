package com.weltedor.driver_new_android.receiver.activity;

import static com.weltedor.driver_new_android.MyPageScreens.follow;
import static com.weltedor.driver_new_android.MyPageScreens.signIn;
import static com.weltedor.driver_new_android.MyPageScreens.tap;
import static com.weltedor.driver_new_android.MyPageScreens.texts;
import static com.weltedor.driver_new_android.MyPageScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.weltedor.driver_new_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Setting a payee of a car, as the payee list opens it once a car is chosen: finding the payee by
 * phone, with the messages for a missing or wrong phone.
 */
@RunWith(RobolectricTestRunner.class)
public class AddReceiverActivityTest {

    @Test
    public void driverFindsThePayeeByPhone() {
        signIn("ticket-driver-1001", "{\"userType\":1,\"driverId\":\"1001\",\"driverName\":\"张三\","
                + "\"driverPhone\":\"13800000001\",\"driverRealnameAuth\":2,\"agreeSign\":1}");
        FreightCollectionManageActivity manage = Robolectric.buildActivity(FreightCollectionManageActivity.class).setup().get();
        AddReceiverActivity.start(manage, "C1001");
        AddReceiverActivity add = follow(manage, AddReceiverActivity.class);
        View screen = add.getWindow().getDecorView();
        EditText phone = add.findViewById(R.id.et_phone);

        tap(screen, "搜索");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("1380000");
        tap(screen, "搜索");
        waitFor(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));

        phone.setText("13800000011");
        tap(screen, "搜索");
        View found = add.findViewById(R.id.cl_search_result_area);
        waitFor(() -> found.getVisibility() == View.VISIBLE);
        assertTrue(texts(found).containsAll(java.util.List.of("王五", "13800000011")));

        // No proof uploaded yet: the page's own message.
        tap(screen, "添加");
        assertEquals("请上传证明材料", ShadowToast.getTextOfLatestToast());
    }
}
