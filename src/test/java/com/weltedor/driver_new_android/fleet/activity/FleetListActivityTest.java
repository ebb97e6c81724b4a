/*
 * Robolectric UI tests that sign in as a captain or a driver against a BackendServer, walk the
 * fleet screens by tapping their visible texts, and then check both what the screens show and the
 * records in the server's store. Most tests reach their screen through the private helpers at the
 * bottom, which build on each other: myFleets opens the fleet list from the main screen's tool
 * list, memberList taps 李四车队 in that list, and fleetInfo opens the info page from the member list.
 * A test for a later screen therefore needs every earlier step to work. Server records are read
 * back with fleet, which looks a fleet up by id, and last, which takes the final row of a named
 * store list.
 */
package com.weltedor.driver_new_android.fleet.activity;

import static com.weltedor.driver_new_android.MyPageScreens.allowPhotos;
import static com.weltedor.driver_new_android.MyPageScreens.choosePhoto;
import static com.weltedor.driver_new_android.MyPageScreens.follow;
import static com.weltedor.driver_new_android.MyPageScreens.openMain;
import static com.weltedor.driver_new_android.MyPageScreens.settle;
import static com.weltedor.driver_new_android.MyPageScreens.signIn;
import static com.weltedor.driver_new_android.MyPageScreens.started;
import static com.weltedor.driver_new_android.MyPageScreens.tap;
import static com.weltedor.driver_new_android.MyPageScreens.texts;
import static com.weltedor.driver_new_android.MyPageScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.home.fragment.MyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import stubs.server.BackendServer;

/**
 * A captain's fleets from the "my" tab's 我的车队: creating the first one, its members, its info
 * with the introduction and QR code, and inviting a driver; a member driver quitting.
 */
@RunWith(RobolectricTestRunner.class)
public class FleetListActivityTest {

    /**
     * Login JSON for captain 1002 (李四), whose seeded fleet 李四车队 is the one memberList and
     * fleetInfo open; the editing test below confirms it is stored as fleet 8806.
     */
    private static final String CAPTAIN = "{\"userType\":2,\"captainId\":\"1002\",\"captainName\":\"李四\","
            + "\"captainPhone\":\"13800000002\",\"captainRealnameAuth\":2}";

    /**
     * Captain 1020 starts with no fleet, so the list shows its empty message and the create
     * button, and the create page prefills the name as the captain's name followed by 车队.
     */
    @Test
    public void aCaptainWithoutAFleetCreatesOneWithItsPicture() throws IOException {
        BackendServer server = signIn("ticket-captain-1020", "{\"userType\":2,\"captainId\":\"1020\",\"captainName\":\"陈刚\","
                + "\"captainPhone\":\"13800001020\",\"captainRealnameAuth\":2}");
        ActivityController<FleetListActivity> list = myFleets();
        // The decor view is kept as one object across the pause and resume below, so the later
        // check reads the refreshed list through the same reference.
        View page = list.get().getWindow().getDecorView();
        waitFor(() -> texts(page).contains("您当前没有车队"));
        tap(page, "创建车队");
        CreateFleetActivity create = follow(list.get(), CreateFleetActivity.class);
        assertEquals("陈刚车队", ((TextView) create.findViewById(R.id.tv_fleet_name)).getText().toString());

        // Submitting before any picture is chosen is refused with a toast, and the toast is
        // checked at once without waiting.
        create.findViewById(R.id.btn_create_fleet).performClick();
        assertEquals("请上传车队图片", ShadowToast.getTextOfLatestToast());
        // Photo access is granted before the image tap, and choosePhoto then answers the picker;
        // the upload completes asynchronously, which is why the test waits for its toast.
        allowPhotos();
        create.findViewById(R.id.iv_fleet_image).performClick();
        choosePhoto(create);
        waitFor(() -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) create.findViewById(R.id.et_fleet_introduction)).setText("太原出发的整车运输");
        create.findViewById(R.id.btn_create_fleet).performClick();
        // Creating the fleet finishes the page, but the list is only read again after a pause and
        // resume, which reproduces the user coming back to it.
        waitFor(create::isFinishing);

        list.pause().resume();
        // The new fleet is listed under the captain's role with a member count of 0.
        waitFor(() -> texts(page).containsAll(Arrays.asList("车队长 - 陈刚车队", "0个")));
        // The newest fleets row is taken to be the fleet just created.
        JsonObject fleet = last(server, "fleets");
        assertEquals("1020", fleet.get("captainId").getAsString());
        assertEquals("太原出发的整车运输", fleet.get("fleetIntroduce").getAsString());
        // The fleetPhoto key saved with the fleet must appear among the uploaded objects, which
        // ties the picture upload to the new fleet.
        assertTrue(server.store.list("ossObjects").toString().contains(fleet.get("fleetPhoto").getAsString()));
    }

    @Test
    @Config(qualifiers = "w412dp-h915dp") // a phone's screen, where the page lays out all four members
    public void aCaptainSearchesNotesAndRemovesAMember() throws InterruptedException {
        BackendServer server = signIn("ticket-captain-1002", CAPTAIN);
        FleetMemberListActivity members = memberList();
        // texts reads the laid-out rows, so members with no note show the 添加备注 placeholder as a
        // separate entry; here 王五 carries the note 老司机.
        RecyclerView rows = members.findViewById(R.id.rv_fleet_member_list);
        // Members by the first letter of their names, each letter's first row under its letter.
        assertEquals(Arrays.asList("W", "王五", "老司机", "吴九", "添加备注", "Z", "张三", "添加备注", "周八", "添加备注"), texts(rows));
        assertEquals("李四", ((TextView) members.findViewById(R.id.tv_captain_name)).getText().toString());

        EditText search = members.findViewById(R.id.et_search_info);
        // Typing 周 narrows the list to one member, and settle lets the filter apply before the
        // rows are read.
        search.setText("周");
        settle();
        assertEquals(Arrays.asList("Z", "周八", "添加备注"), texts(rows));
        search.setText("");
        // Clearing the search brings back all ten texts: two letters, four names, one note and
        // three placeholders.
        waitFor(() -> texts(rows).size() == 10);

        // Adapter position 3 is 周八, the fourth member in the order 王五, 吴九, 张三, 周八. touch sends a
        // real finger down and up at the row's centre instead of calling performClick, and the
        // dialog it opens is checked for 周八.
        touch(rows.findViewHolderForAdapterPosition(3).itemView);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("周八"));
        tap(dialog, "联系司机");
        // The call button starts a dial intent for the member's phone, which is read from the
        // activity's started intents.
        Intent dial = shadowOf(members).getNextStartedActivity();
        assertEquals("tel:13800000014", dial.getDataString());
        // 设置备注 opens the note input inside the same dialog, so the remark field is looked up in
        // the dialog view already held.
        tap(dialog, "设置备注");
        ((EditText) dialog.findViewById(R.id.et_fleet_member_remark)).setText("夜班");
        Thread.sleep(1100); // the button is guarded against a second tap within a second
        tap(dialog, "保存备注");
        waitFor(() -> "备注设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // The saved note appears in the member list once the list reloads.
        waitFor(() -> texts(rows).contains("夜班"));

        tap(dialog, "踢出车队");
        // Kicking a member out opens a second dialog, which is now the latest one; its text names
        // the member and the phone.
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(confirm).contains("确定要把周八【13800000014】踢出车队吗?"));
        tap(confirm, "确定");
        // After confirming, the adapter goes from four members to three, and the store's
        // fleetDrivers no longer holds driver 1014.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertFalse(texts(rows).contains("周八"));
        assertFalse(server.store.list("fleetDrivers").toString().contains("\"driverId\":\"1014\""));
    }

    @Test
    public void aCaptainEditsTheIntroductionAndShowsTheFleetsCode() {
        BackendServer server = signIn("ticket-captain-1002", CAPTAIN);
        FleetInfoActivity info = fleetInfo(memberList());
        View page = info.getWindow().getDecorView();
        assertTrue(texts(page).containsAll(Arrays.asList("李四车队", "车队简介: 专跑晋冀线路的煤炭运输车队")));

        tap(page, "设置车队简介");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_info)).setText("");
        tap(dialog, "确定");
        assertEquals("请输入车队简介", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_info)).setText("晋冀鲁豫煤炭专线");
        tap(dialog, "确定");
        waitFor(() -> texts(page).contains("车队简介: 晋冀鲁豫煤炭专线"));
        // The new introduction is checked on fleet 8806 in the store, the fleet the page shows as
        // 李四车队.
        assertEquals("晋冀鲁豫煤炭专线", fleet(server, "8806").get("fleetIntroduce").getAsString());

        // The QR icon opens a dialog; a non-null drawable in its image view shows that a code
        // image was set once settle returns.
        info.findViewById(R.id.iv_show_fleet_qr_code).performClick();
        settle();
        View code = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(code).contains("李四车队"));
        assertNotNull(((ImageView) code.findViewById(R.id.iv_fleet_qr_img)).getDrawable());
    }

    @Test
    public void aCaptainInvitesADriverFoundByPhone() {
        BackendServer server = signIn("ticket-captain-1002", CAPTAIN);
        FleetInfoActivity info = fleetInfo(memberList());
        tap(info.getWindow().getDecorView(), "添加司机成员");
        FleetSearchDriverActivity search = follow(info, FleetSearchDriverActivity.class);

        tap(search.getWindow().getDecorView(), "搜索");
        assertEquals("请输入司机姓名或手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.et_driver_info)).setText("13800000004");
        tap(search.getWindow().getDecorView(), "搜索");
        RecyclerView found = search.findViewById(R.id.rv_driver_search_result_list);
        waitFor(() -> texts(found).contains("郑十  (未加入您的车队)"));
        tap(found, "添加");
        // 添加 sends the invite and finishes the search page, and the toast is read only after that.
        waitFor(search::isFinishing);
        assertEquals("邀请已发送", ShadowToast.getTextOfLatestToast());

        // The driver's request to join waits in the captain's fleet messages.
        JsonObject request = last(server, "messages");
        // The stored message goes to captain 1002 and names driver 1004 and fleet 8806, with the
        // numeric type and operate fields the invite writes.
        assertEquals("1002", request.get("userId").getAsString());
        assertEquals(4, request.get("messageType").getAsInt());
        assertEquals(20, request.get("serviceMessageType").getAsInt());
        assertEquals(0, request.get("serviceMessageOperate").getAsInt());
        assertEquals("1004", request.get("driverId").getAsString());
        assertEquals("8806", request.get("fleetId").getAsString());
    }

    @Test
    public void aMemberDriverAsksToQuit() {
        // Driver 1001 is a member of 李四车队, so the same memberList and fleetInfo helpers reach the
        // info page for a driver.
        BackendServer server = signIn("ticket-driver-1001", "{\"userType\":1,\"driverId\":\"1001\",\"driverName\":\"张三\","
                + "\"driverPhone\":\"13800000001\",\"driverRealnameAuth\":2,\"driverJiashizhengAuth\":2,\"agreeSign\":1}");
        FleetInfoActivity info = fleetInfo(memberList());
        View page = info.getWindow().getDecorView();
        // A driver is not shown 设置车队简介, the introduction edit that the captain sees.
        assertFalse(texts(page).contains("设置车队简介"));

        tap(page, "退出车队");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Quitting only files a request. The page closes, a message goes from 1001 to captain
        // 1002, and the fleetDrivers row for 1001 stays, as the toast asks the driver to wait for
        // the captain's review.
        waitFor(info::isFinishing);
        assertEquals("退出申请已提交，请等待车队长审核", ShadowToast.getTextOfLatestToast());
        JsonObject request = last(server, "messages");
        assertEquals(23, request.get("serviceMessageType").getAsInt());
        assertEquals("1002", request.get("userId").getAsString());
        assertEquals("1001", request.get("sendId").getAsString());
        assertTrue(server.store.list("fleetDrivers").toString().contains("\"driverId\":\"1001\""));
    }

    /** The list of the signed-in user's fleets, opened from the "my" tab's tool. */
    private static ActivityController<FleetListActivity> myFleets() {
        // The helper opens the main screen on the "my" tab and taps the tool. It then builds the
        // started FleetListActivity itself through a controller, so callers can pause and resume
        // it.
        MainActivity main = openMain(MyFragment.class);
        RecyclerView tools = main.findViewById(R.id.rv_service_tools_list);
        tap(tools, "我的车队");
        ActivityController<FleetListActivity> list = Robolectric.buildActivity(FleetListActivity.class, started(main, FleetListActivity.class)).setup();
        // settle lets the fleet list's first load run before the controller is returned.
        settle();
        return list;
    }

    /** The members of the user's fleet 李四车队, tapped in his fleet list. */
    private static FleetMemberListActivity memberList() {
        FleetListActivity list = myFleets().get();
        RecyclerView fleets = list.findViewById(R.id.rv_fleet_list);
        // Waits for the fleet row and its member count of four before tapping, then for the member
        // adapter to hold those four rows, so callers can rely on a loaded list.
        waitFor(() -> texts(fleets).containsAll(Arrays.asList("车队长 - 李四车队", "4个")));
        tap(fleets, "车队长 - 李四车队");
        FleetMemberListActivity members = follow(list, FleetMemberListActivity.class);
        RecyclerView rows = members.findViewById(R.id.rv_fleet_member_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        return members;
    }

    /** The fleet's info page, opened by the member list's settings button. */
    private static FleetInfoActivity fleetInfo(FleetMemberListActivity members) {
        ((ViewGroup) members.findViewById(R.id.ll_right_button_area)).getChildAt(0).performClick();
        FleetInfoActivity info = follow(members, FleetInfoActivity.class);
        // The info page loads asynchronously; the fleet name appearing marks it as ready.
        waitFor(() -> texts(info.getWindow().getDecorView()).contains("李四车队"));
        return info;
    }

    /** Taps a view with a finger at its middle, where the page laid it out. */
    private static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The touch point is the view's window position plus half its size; for example, a row at
        // (0, 300) sized 1080 by 200 is touched at (540, 400).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event keeps the down event's time and comes 100 ms after it, so the pair reads as
        // a short tap rather than a long press.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /**
     * Searches the fleets list linearly by fleetId; when no fleet matches, the AssertionError
     * names the missing id in the test report.
     */
    private static JsonObject fleet(BackendServer server, String fleetId) {
        for (JsonElement e : server.store.list("fleets")) {
            if (fleetId.equals(e.getAsJsonObject().get("fleetId").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no fleet " + fleetId);
    }

    private static JsonObject last(BackendServer server, String list) {
        // Takes the final row of a named store list; on an empty list, get(-1) throws
        // IndexOutOfBoundsException.
        List<JsonElement> rows = server.store.list(list).asList();
        return rows.get(rows.size() - 1).getAsJsonObject();
    }
}
