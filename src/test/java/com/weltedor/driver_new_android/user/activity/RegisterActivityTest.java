/*
 * Runs registration end to end through the register helper: from login to SelectRoleActivity, then
 * the confirm dialog, RegisterActivity and finally MainActivity. The test then reads the server
 * store and UserInfoData. The captain test goes further. He dismisses the certification prompt,
 * reaches the real-name row through the 我的 tab and submits ID-card text with
 * CertificationActivityTest.readAndSubmit. Both the store and the pages are then checked to show
 * the certified data. The two imported tap overloads differ: SignInSteps.tap takes an activity and
 * a view id, MyPageScreens.tap takes a view and a button text.
 */
package com.weltedor.driver_new_android.user.activity;

import static com.weltedor.driver_new_android.user.activity.SignInSteps.confirmDialog;
import static com.weltedor.driver_new_android.user.activity.SignInSteps.follow;
import static com.weltedor.driver_new_android.user.activity.SignInSteps.requestCode;
import static com.weltedor.driver_new_android.user.activity.SignInSteps.server;
import static com.weltedor.driver_new_android.user.activity.SignInSteps.tap;
import static com.weltedor.driver_new_android.user.activity.SignInSteps.type;
import static com.weltedor.driver_new_android.MyPageScreens.allowPhotos;
import static com.weltedor.driver_new_android.authentication.activity.CertificationActivityTest.readAndSubmit;
import static com.weltedor.driver_new_android.MyPageScreens.tap;
import static com.weltedor.driver_new_android.MyPageScreens.texts;
import static com.weltedor.driver_new_android.MyPageScreens.waitFor;
import static com.weltedor.driver_new_android.home.activity.HomeTestSupport.openTab;
import static com.weltedor.driver_new_android.home.activity.HomeTestSupport.showingDialog;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.dialogWith;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.weltedor.driver_new_android.MyPageScreens;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.activity.CertificationActivity;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.tools.activity.CertificationShowActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;

/**
 * Registering from the login screen: pick the role, confirm it, then phone, SMS code and password;
 * a new captain then certifies his real name from his account page.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void newDriverRegistersAndIsSignedIn() throws Exception {
        BackendServer server = server();
        // Row 0 is the driver role, which is stored as userType 1.
        register(server, 0, "13900000009");
        JsonObject stored = server.store.userByPhone("13900000009");
        assertEquals(1, stored.get("userType").getAsInt());
        assertEquals("Abcd123!", stored.get("password").getAsString());
        assertEquals("13900000009", UserInfoData.getUserPhone());
        // The driverId is assigned by the server, so it is read from the store rather than fixed.
        assertEquals(stored.get("driverId").getAsString(), UserInfoData.getUserId());
    }

    @Test
    public void newCaptainCertifiesHisRealNameFromHisAccountPage() throws Exception {
        BackendServer server = server();
        allowPhotos();
        // Row 1 registers a capacity organiser, stored as userType 2.
        MainActivity main = register(server, 1, "13900000010");
        JsonObject captain = server.store.userByPhone("13900000010");
        assertEquals(2, captain.get("userType").getAsInt());
        // The main screen asks him to certify; he goes there through 我的 → 个人信息 instead.
        TextView tips = main.findViewById(R.id.tv_tips);
        waitFor(() -> "当前用户尚未实名，点击这里开始实名认证".equals(tips.getText().toString()));
        // Waits for the prompt dialog offering 前往认证; its 取消 button closes it so the tabs can be
        // used.
        waitFor(() -> showingDialog("前往认证") != null);
        tap(showingDialog("前往认证").getWindow().getDecorView(), "取消");
        openTab(main, "我的");
        main.findViewById(R.id.btn_edit_user_info).performClick();
        UserInfoActivity account = MyPageScreens.follow(main, UserInfoActivity.class);
        RecyclerView rows = account.findViewById(R.id.rv_user_info_function_list);
        // The rows load from the server, so row 0 is read only once the adapter has items.
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(List.of("实名认证", "未认证"), texts(row(rows, 0)));

        row(rows, 0).performClick();
        CertificationActivity page = MyPageScreens.follow(account, CertificationActivity.class);
        // The notice dialog on the certification page has to be accepted before the card can be
        // read.
        tap(dialogWith("温馨提示").getWindow().getDecorView(), "确定");
        // Clears the toasts left from sending the code, so the wait below sees only a toast raised
        // by this submission.
        ShadowToast.reset();
        // Passes the card's front lines as an array, then the back side's issuing authority, issue
        // date and end date.
        readAndSubmit(page, new String[]{"姓名：李明", "性别：男", "民族：汉", "出生：1988年8月8日",
                "住址：山西省太原市小店区长风街2号", "公民身份号码：140105198808080037"}, "签发机关：太原市公安局小店分局", "签发日期：20160601", "失效日期：20360601");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());

        assertEquals(2, captain.get("captainRealnameAuth").getAsInt());
        assertEquals("李明", captain.get("captainName").getAsString());
        assertEquals("140105198808080037", captain.get("captainIdNumber").getAsString());
        // The end date is stored exactly as read from the card, 20360601.
        assertEquals("20360601", captain.get("idEndDate").getAsString());
        waitFor(() -> texts(row(rows, 0)).contains("已认证"));
        // The name and phone are joined by two spaces.
        assertEquals("李明  13900000010", ((TextView) account.findViewById(R.id.tv_name_info)).getText().toString());
        row(rows, 0).performClick();
        CertificationShowActivity shown = MyPageScreens.follow(account, CertificationShowActivity.class);
        assertEquals("李明", ((TextView) shown.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("140105198808080037", ((TextView) shown.findViewById(R.id.tv_id_card_number)).getText().toString());
        assertEquals("太原市公安局小店分局", ((TextView) shown.findViewById(R.id.tv_issuing_authority)).getText().toString());
        // The validity range is the issue date and end date joined by a hyphen: 20160601-20360601.
        assertEquals("20160601-20360601", ((TextView) shown.findViewById(R.id.tv_id_card_validity_range)).getText().toString());
    }

    /**
     * Registers a new user from the login screen with the role of that row (0 司机, 1 运力组织) and
     * returns the main screen the app opens for him.
     */
    private static MainActivity register(BackendServer server, int role, String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_register);
        SelectRoleActivity selectRole = follow(login, SelectRoleActivity.class);

        RecyclerView roles = selectRole.findViewById(R.id.rv_selected_role_list);
        // getChildAt picks a laid-out child, so role must be the index of a row already on screen.
        roles.getChildAt(role).performClick();
        // Confirms the role choice; confirmDialog fails if no dialog is showing.
        confirmDialog();
        RegisterActivity register = follow(selectRole, RegisterActivity.class);
        // The code is requested on the register screen itself, after the role is chosen.
        type(register, R.id.et_verification_code, requestCode(server, register, R.id.et_phone, phone));
        type(register, R.id.et_password, "Abcd123!");
        type(register, R.id.et_password_again, "Abcd123!");
        tap(register, R.id.ll_agreement_area);
        tap(register, R.id.btn_submit_register);
        // Waits for MainActivity to start and for its opening requests to settle before returning
        // it.
        return follow(register, MainActivity.class);
    }
}
