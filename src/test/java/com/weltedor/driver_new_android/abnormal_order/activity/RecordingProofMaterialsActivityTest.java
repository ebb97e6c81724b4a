package com.weltedor.driver_new_android.abnormal_order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.abnormal_order.bean.AbnormalOrderListItemDataBean;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.bean.LoginDataBean;
import com.weltedor.tools.util.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import stubs.server.BackendServer;

/**
 * Recording the audio proof of an abnormal waybill, opened as HandleAbnormalOrderActivity opens it
 * (the order's bean as its extra). The app turns the WAV into an MP3 with the device's MP3 encoder
 * before the upload; Android ships none, so the submit ends in the app's transcoding failure.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingProofMaterialsActivityTest {

    @Test
    public void recordsAndCannotSubmitWithoutAnMp3Encoder() throws IOException {
        BackendServer backend = BackendServer.start();
        JsonObject order;
        synchronized (backend.store) {
            backend.store.reset();
            order = backend.store.list("abnormalOrders").get(0).getAsJsonObject();
        }
        UserInfoData.setUserInfo("ticket-driver-1001", GsonUtils.format("{\"userType\":1,\"driverId\":\"1001\","
                + "\"driverName\":\"张三\",\"driverPhone\":\"13800000001\",\"driverRealnameAuth\":2}", LoginDataBean.class));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordingProofMaterialsActivity.class)
                .putExtra("abnormalOrderData", GsonUtils.format(order.toString(), AbnormalOrderListItemDataBean.class));
        Activity page = Robolectric.buildActivity(RecordingProofMaterialsActivity.class, intent).setup().get();
        String tips = text(page, R.id.tv_recording_proof_materials_tips);
        assertTrue(tips, tips.contains("冀B12345") && tips.contains("运输途中停留时间过长"));

        page.findViewById(R.id.btn_record_operation).performClick();
        assertEquals("正在录制...", text(page, R.id.tv_record_status));
        assertEquals("剩余 60 S", text(page, R.id.tv_left_time));

        page.findViewById(R.id.btn_record_operation).performClick();
        assertEquals("录制完成", text(page, R.id.tv_record_status));
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_upload_record).getVisibility());

        page.findViewById(R.id.btn_upload_record).performClick();
        for (int i = 0; i < 50 && !"录音转码失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals("录音转码失败", ShadowToast.getTextOfLatestToast());
        synchronized (backend.store) {
            assertEquals("", backend.store.list("abnormalOrders").get(0).getAsJsonObject().get("warningEvidence").getAsString());
        }
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
