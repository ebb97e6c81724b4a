/*
 * Sends one encrypted request through NetUtils to the BackendServer and checks both outcomes.
 * DeviceRequest fixes the host, path and encryption flag, and carries the ticket as a header and
 * the phone model as a parameter. The first test reads the answer message and the device record
 * the server stored. The second uses a ticket the server refuses: the offline notice dialog must
 * show, onSuccess must not be called, and after the dialog closes ToolsTestApplication must count
 * one log-out. waitFor drives the main looper because answers arrive on other threads.
 */
package com.weltedor.tools.util.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.weltedor.tools.R;
import com.weltedor.tools.ToolsTestApplication;
import com.weltedor.tools.util.net.bean.HostDataBean;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.net.request.BaseRequest;
import com.weltedor.tools.util.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.BackendServer;

/**
 * The app's request protocol against the backend stand-in: encrypted parameters and answers, and
 * the sign-in-again notice on a ticket the server no longer accepts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ToolsTestApplication.class)
public class NetUtilsTest {

    /** deviceInformation/add on the driver host, which encrypts its parameters. */
    static class DeviceRequest extends BaseRequest {
        DeviceRequest(Context context, String ticket, String phoneModel) {
            super(context);
            addHeader("ticket", ticket);
            addParam("phoneModel", phoneModel);
        }

        @Override
        public String getHost() {
            return "https://driver.app.example:8181/fr-rest/";
        }

        @Override
        public String getUrl() {
            return "deviceInformation/add";
        }

        @Override
        public boolean isNeedToEncrypt() {
            return true;
        }
    }

    @Test
    public void encryptedParametersReachTheServerAndItsAnswerIsRead() {
        BackendServer server = BackendServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] answer = new String[1];

        // The answer reaches the lambda as a JSON string and is parsed straight into HostDataBean
        // below.
        NetUtils.getInstance().startRequest(new DeviceRequest(activity, "ticket-driver-1001", "Pixel 9"), json -> answer[0] = json);
        waitFor(() -> answer[0] != null);

        assertEquals("添加成功", GsonUtils.format(answer[0], HostDataBean.class).getMessage());
        JsonArray devices = server.store.list("devices");
        // Reading the last stored entry ties the check to this request's record, whatever the list
        // already held.
        JsonObject stored = devices.get(devices.size() - 1).getAsJsonObject();
        assertEquals("Pixel 9", stored.get("phoneModel").getAsString());
    }

    @Test
    public void expiredTicketShowsTheSignInAgainNoticeAndLogsOut() {
        BackendServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] succeeded = new boolean[1];

        NetUtils.getInstance().startRequest(new DeviceRequest(activity, "ticket-expired-1001", "Pixel 9"), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String json) {
                succeeded[0] = true;
            }
        });
        // The notice is awaited by being shown, not merely created, before its texts are read.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("下线通知", ((TextView) notice.findViewById(R.id.tv_common_dialog_title)).getText().toString());
        assertEquals("登录已过期，请重新登录", ((TextView) notice.findViewById(R.id.tv_common_dialog_content)).getText().toString());
        // The refused ticket must not reach onSuccess.
        assertFalse(succeeded[0]);

        // The notice closes itself after 1.5 s and the app logs out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertFalse(notice.isShowing());
        // logOuts is static and counts across the whole run, so it equals 1 only if nothing else
        // in the run logged out.
        assertEquals(1, ToolsTestApplication.logOuts);
    }

    /** Runs the main looper until the condition holds (the network answers on other threads). */
    private static void waitFor(BooleanSupplier condition) {
        // The 20-second deadline runs on the wall clock because the network work runs on real
        // threads. Each pass idles the main looper so posted callbacks run, then sleeps 20 ms.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the wait returns without the condition
                // holding, which leaves the caller's assertions to fail.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
