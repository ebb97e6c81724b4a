/*
 * Opens the payee choice through its static start method from a main screen, then builds the
 * screen from the captured launch intent, so the result can be passed back by hand. The first case
 * confirms the approved payee and checks two things: the waybill the stub backend stored, and the
 * name passed to the start callback. The second grows the car's payees to a full page and checks
 * that a pull-to-refresh ends. Both cases expect car C1001 to list two payees, an approved one
 * followed by a refused one.
 */
package com.weltedor.driver_new_android.receiver.activity;

import static com.weltedor.driver_new_android.MyPageScreens.openMain;
import static com.weltedor.driver_new_android.MyPageScreens.signIn;
import static com.weltedor.driver_new_android.MyPageScreens.started;
import static com.weltedor.driver_new_android.MyPageScreens.tap;
import static com.weltedor.driver_new_android.MyPageScreens.texts;
import static com.weltedor.driver_new_android.MyPageScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.home.fragment.MyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.BackendServer;

/**
 * Choosing the payee of a waybill, as the waybill's detail opens the choice: the car's payees,
 * confirming one, the waybill's payee stored and the choice handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectTheShippingPayeeActivityTest {

    @Test
    public void driverChoosesAnApprovedPayeeForHisWaybill() {
        BackendServer server = signIn("ticket-driver-1001", "{\"userType\":1,\"driverId\":\"1001\",\"driverName\":\"张三\","
                + "\"driverPhone\":\"13800000001\",\"driverRealnameAuth\":2}");
        MainActivity caller = openMain(MyFragment.class);
        // A one-element array lets the lambda record the name, since a captured local variable has
        // to be effectively final.
        String[] chosen = new String[1];
        // The car and waybill ids come first, and the callback reads only the chosen payee's name
        // from the result data.
        SelectTheShippingPayeeActivity.start(caller, "C1001", "O2103", "P1", 1,
                (resultCode, data) -> chosen[0] = data.getStringExtra(SelectTheShippingPayeeActivity.KEY_PROXY_DRIVER_NAME));
        Intent intent = started(caller, SelectTheShippingPayeeActivity.class);
        // The captured intent is replayed into a new activity, so the screen gets the extras that
        // start put on it.
        SelectTheShippingPayeeActivity select = Robolectric.buildActivity(SelectTheShippingPayeeActivity.class, intent).setup().get();

        RecyclerView payees = select.findViewById(R.id.rv_receiver_list);
        waitFor(() -> payees.getChildCount() == 2);
        // A refused payee can't be chosen.
        assertFalse(texts(payees.getChildAt(1)).contains("选择"));
        // Choosing a payee opens a confirmation dialog, and its confirm button is tapped next.
        tap(payees.getChildAt(0), "选择");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

        // The screen finishes only after the choice has been sent, so the store is read once the
        // screen is finishing.
        waitFor(select::isFinishing);
        // If O2103 is not among the stored waybills, order stays null and the next assertion
        // throws.
        JsonObject order = null;
        for (JsonElement e : server.store.list("waybills")) {
            if ("O2103".equals(e.getAsJsonObject().get("orderId").getAsString())) order = e.getAsJsonObject();
        }
        // 1013 is the approved payee's driver id, the same account that signs in for the
        // collected-waybills test.
        assertEquals("1013", order.get("proxyDriverId").getAsString());
        // Robolectric does not route the finished screen's result back by itself, so it is
        // delivered to the caller here, which runs the start callback.
        shadowOf(caller).receiveResult(intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("孙七", chosen[0]);
    }

    @Test
    public void pullingAFullPageOfPayeesToRefreshEndsOnceTheyAnswer() {
        BackendServer server = signIn("ticket-driver-1001", "{\"userType\":1,\"driverId\":\"1001\",\"driverName\":\"张三\","
                + "\"driverPhone\":\"13800000001\",\"driverRealnameAuth\":2}");
        MainActivity caller = openMain(MyFragment.class);
        // The callback does nothing, since this case checks only the refresh.
        SelectTheShippingPayeeActivity.start(caller, "C1001", "O2103", "P1", 1, (resultCode, data) -> { });
        SelectTheShippingPayeeActivity select = Robolectric.buildActivity(SelectTheShippingPayeeActivity.class,
                started(caller, SelectTheShippingPayeeActivity.class)).setup().get();
        RecyclerView payees = select.findViewById(R.id.rv_receiver_list);
        waitFor(() -> payees.getChildCount() == 2);

        // Meanwhile the car gets 18 more payees: a refresh now answers a full page of 20.
        JsonObject approved = server.store.list("receivers").get(0).getAsJsonObject();
        // Each copy gets a new id, so the 2 starting payees plus 18 copies give 20 rows.
        for (int i = 0; i < 18; i++) {
            JsonObject more = approved.deepCopy();
            more.addProperty("id", "R1-" + i);
            server.store.list("receivers").add(more);
        }
        SmartRefreshLayout refresh = select.findViewById(R.id.srl_activity_refresh_layout);
        // autoRefresh returns true when it actually starts a refresh, which puts the layout into a
        // refreshing state.
        assertTrue(refresh.autoRefresh());
        // The spinner goes away once the payees answer.
        waitFor(() -> refresh.getState() == RefreshState.None);
    }
}
