/*
 * Tests what MainActivity does at start for a signed-in driver. Each test first changes the
 * server's store (ID card end date, messages, published app version), then starts main and checks
 * the tabs, the tip bar and which dialogs are showing. Two tests cover the ranking among start-up
 * dialogs: an expired ID card asks for an update in place of the wallet prompt, and a forced
 * update keeps a notice back. The first test also checks the two-press back exit.
 */
package com.weltedor.driver_new_android.home.activity;

import static com.weltedor.driver_new_android.home.activity.HomeTestSupport.dialogWith;
import static com.weltedor.driver_new_android.home.activity.HomeTestSupport.settle;
import static com.weltedor.driver_new_android.home.activity.HomeTestSupport.showingDialog;
import static com.weltedor.driver_new_android.home.activity.HomeTestSupport.signInDriver;
import static com.weltedor.driver_new_android.home.activity.HomeTestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weltedor.driver_new_android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import stubs.server.BackendServer;

/**
 * The main screen as a signed-in driver opens it: tabs and the checks made at start, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = signInDriver();
    }

    @Test
    public void startShowsTheTabsAndTheStartUpChecksAndTwoBacksLeave() {
        // The server holds an unread message, a notice, an ID card ending in 30 days and an unopened wallet.
        JsonObject driver = server.store.userById("2001");
        // The end date is written in BASIC_ISO_DATE form (yyyyMMdd), 30 days ahead; the tip
        // asserted below reads 29 days, so the shown count is one less than this offset.
        driver.addProperty("idEndDate", LocalDate.now().plusDays(30).format(DateTimeFormatter.BASIC_ISO_DATE));
        // An unread message of messageType 3 is what the badge on tab 1 and isHasUnreadMes are
        // checked against.
        server.store.list("messages").add(JsonParser.parseString("{\"serviceMessageId\":\"M1\",\"userId\":\"2001\","
                + "\"messageType\":3,\"read\":false,\"serviceMessageTitle\":\"运单消息\"}"));
        // A messageType 100 notice whose content is expected in a dialog at start.
        server.store.list("messages").add(JsonParser.parseString("{\"serviceMessageId\":\"N1\",\"messageType\":100,"
                + "\"messageMold\":1,\"serviceMessageLevel\":1,\"serviceMessageTitle\":\"通知\","
                + "\"serviceMessageContent\":\"端午节期间装卸时间调整\",\"read\":false}"));

        MainActivity main = startMain();

        CommonTabLayout tabs = main.findViewById(R.id.ctl_bottom_tab);
        assertEquals(4, tabs.getTabCount());
        assertEquals("我的", tabs.getTitleView(3).getText().toString());
        // The tab selected at start is "运单", not the first one.
        assertEquals("运单", tabs.getTitleView(tabs.getCurrentTab()).getText().toString());
        assertEquals(View.VISIBLE, tabs.getMsgView(1).getVisibility());
        assertTrue(main.isHasUnreadMes());
        assertEquals("身份证还有29天到期，点击这里前往更新！", ((TextView) main.findViewById(R.id.tv_tips)).getText().toString());
        assertTrue(dialogWith("端午节期间装卸时间调整").isShowing());
        assertTrue(dialogWith("开通钱包").isShowing());

        // The first back only shows the toast and keeps the activity; the second one finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // The finish is checked only after the main looper has run 300 ms of posted work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(main.isFinishing());
    }

    @Test
    public void anExpiredIdCardAsksForAnUpdateInsteadOfTheWallet() {
        // An end date 40 days in the past makes the card expired.
        server.store.userById("2001").addProperty("idEndDate", LocalDate.now().minusDays(40).format(DateTimeFormatter.BASIC_ISO_DATE));

        MainActivity main = startMain();
        // Settling lets the start-up requests answer before the tip and dialogs are read.
        settle();

        assertTrue(((TextView) main.findViewById(R.id.tv_tips)).getText().toString().startsWith("身份证已过期"));
        assertTrue(dialogWith("前往更新").isShowing());
        // The wallet dialog is not showing when the expired-card prompt is.
        assertNull(showingDialog("开通钱包"));
    }

    @Test
    public void aForcedUpdateHoldsBackTheNotice() {
        JsonObject published = server.store.object("appVersion");
        published.addProperty("newVersion", "99.0");
        // A published version 99.0 with updateOrNot "1" makes a forced update, whose notes are
        // expected in a dialog.
        published.addProperty("updateOrNot", "1");
        published.addProperty("updateNotes", "运单轨迹上传优化");
        server.store.list("messages").add(JsonParser.parseString("{\"serviceMessageId\":\"N2\",\"messageType\":100,"
                + "\"messageMold\":1,\"serviceMessageLevel\":1,\"serviceMessageTitle\":\"通知\","
                + "\"serviceMessageContent\":\"系统维护\",\"read\":false}"));

        startMain();

        assertTrue(dialogWith("运单轨迹上传优化").isShowing());
        // While the update dialog is up, the N2 notice is not shown.
        assertNull(showingDialog("系统维护"));
    }
}
