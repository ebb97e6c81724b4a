/*
 * Checks the waybill tab as a captain sees it. Each test signs in with a captain ticket and
 * profile JSON through MyPageScreens and opens MainActivity on CaptainWaybillFragment. The first
 * test reads the per-state tab titles and the single row of the in-transit list, then clicks the
 * row and inspects the intent it fires instead of running the detail screen. The second builds the
 * activity itself from the intent MainActivity.start queued, so that its ActivityController can
 * recreate it and show the list is filled again afterwards.
 */
package com.weltedor.driver_new_android.waybill.fragment;

import static com.weltedor.driver_new_android.MyPageScreens.started;
import static com.weltedor.driver_new_android.MyPageScreens.openMain;
import static com.weltedor.driver_new_android.MyPageScreens.settle;
import static com.weltedor.driver_new_android.MyPageScreens.signIn;
import static com.weltedor.driver_new_android.MyPageScreens.texts;
import static com.weltedor.driver_new_android.MyPageScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.home.fragment.CaptainWaybillFragment;
import com.weltedor.driver_new_android.waybill.activity.WaybillDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * A captain's waybill tab: the per-state tabs with their counts and the waybills of his fleet.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptainWaybillListFragmentTest {

    @Test
    public void captainSeesHisFleetsWaybillsByStateAndOpensOne() {
        // The profile JSON marks the user with userType 2 and captainId 1002, matching the
        // ticket's id.
        signIn("ticket-captain-1002", "{\"userType\":2,\"captainId\":\"1002\",\"captainName\":\"李四\","
                + "\"captainPhone\":\"13800000002\",\"captainRealnameAuth\":2}");
        MainActivity main = openMain(CaptainWaybillFragment.class);

        SlidingTabLayout states = main.findViewById(R.id.stl_content_indicator);
        // The tabs fill in after the screen opens, so five tabs are awaited before any title is
        // read. Each title carries its waybill count in parentheses, so the count is part of the
        // asserted text.
        waitFor(() -> states.getTabCount() == 5);
        assertEquals("运输中 (1)", states.getTitleView(0).getText().toString());
        assertEquals("待收货 (1)", states.getTitleView(1).getText().toString());
        assertEquals("已完成 (1)", states.getTitleView(3).getText().toString());

        RecyclerView list = main.findViewById(R.id.rv_waybill_list);
        // getChildCount counts laid-out rows, so waiting for 1 also waits for the list to lay out.
        waitFor(() -> list.getChildCount() == 1);
        List<String> row = texts(list.getChildAt(0));
        assertTrue(row.contains("订单号: YD202406010001"));

        list.getChildAt(0).performClick();
        // started returns the intent MainActivity fired for the detail class; the detail activity
        // itself is never built here.
        Intent detail = started(main, WaybillDetailActivity.class);
        assertEquals("O2001", detail.getStringExtra("orderId"));
        // With 0 as the default, a missing extra fails this check instead of passing by chance.
        assertEquals(1102, detail.getIntExtra("orderShowType", 0));
    }

    @Test
    public void aTurnedScreenStillListsTheWaybillsOfTheState() {
        signIn("ticket-captain-1002", "{\"userType\":2,\"captainId\":\"1002\",\"captainRealnameAuth\":2}");
        Application app = RuntimeEnvironment.getApplication();
        MainActivity.start(app, CaptainWaybillFragment.class);
        // getNextStartedActivity takes the intent MainActivity.start queued, and setup drives the
        // new activity through create, start and resume.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        settle();
        waitFor(() -> ((RecyclerView) screen.get().findViewById(R.id.rv_waybill_list)).getChildCount() == 1);

        // The system builds the screen and its pages anew, as after a turn of the phone.
        screen.recreate();
        // After recreate, screen.get() returns the new instance, so the list is looked up again
        // instead of reusing the view from before.
        RecyclerView list = screen.get().findViewById(R.id.rv_waybill_list);
        waitFor(() -> list.getChildCount() == 1);
        assertTrue(texts(list.getChildAt(0)).contains("订单号: YD202406010001"));
    }
}
