/*
 * Signs in driver 1001 with MyPageScreens.signIn and opens the account page, then reaches the
 * party page from row 4. The form activity is built from the intent the party page started, taken
 * with started() and not follow(), because that intent is needed again later. The test first
 * submits with no time chosen, then accepts both picker dialogs, types a street and submits. It
 * checks the stored record, then feeds the form's result code back to the party page, which opens
 * the record view.
 */
package com.weltedor.driver_new_android.user.activity;

import static com.weltedor.driver_new_android.MyPageScreens.follow;
import static com.weltedor.driver_new_android.MyPageScreens.signIn;
import static com.weltedor.driver_new_android.MyPageScreens.started;
import static com.weltedor.driver_new_android.MyPageScreens.tap;
import static com.weltedor.driver_new_android.MyPageScreens.texts;
import static com.weltedor.driver_new_android.MyPageScreens.waitFor;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.dialogWith;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.weltedor.driver_new_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.server.BackendServer;

/**
 * The party-member step of a driver, from the account page's party page: the form (date joined,
 * where the party organisation is) and then the stored record.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationOfPartyMembersActivityTest {

    @Test
    public void driverReportsAsAPartyMember() {
        BackendServer server = signIn("ticket-driver-1001", UserInfoActivityTest.DRIVER_1001);
        UserInfoActivity account = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        RecyclerView rows = account.findViewById(R.id.rv_user_info_function_list);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        // Row 4 holds the 红运党建 entry; tap finds the view with that text inside the row.
        tap(row(rows, 4), "红运党建");
        PartyBuildingH5PageActivity party = follow(account, PartyBuildingH5PageActivity.class);
        party.findViewById(R.id.tv_registration_of_party_members).performClick();
        // Keeps the intent so it can be passed to receiveResult below.
        Intent form = started(party, RegistrationOfPartyMembersActivity.class);
        RegistrationOfPartyMembersActivity page = Robolectric.buildActivity(RegistrationOfPartyMembersActivity.class, form).setup().get();

        page.findViewById(R.id.btn_function_info).performClick();
        // Submitting before a time is chosen only raises this toast.
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.cl_time_of_party_membership_area).performClick();
        // Accepts whatever value the picker presets.
        tap(dialogWith("选择入党时间").getWindow().getDecorView(), "确定");
        page.findViewById(R.id.cl_party_membership_region_area).performClick();
        tap(dialogWith("选择党组织关系所在地").getWindow().getDecorView(), "确定");
        ((EditText) page.findViewById(R.id.et_address_info_data)).setText("中兴大街1号");
        page.findViewById(R.id.btn_function_info).performClick();
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject driver = server.store.userById("1001");
        assertEquals(1, driver.get("isPartyMember").getAsInt());
        String address = driver.get("partyMemberAddress").getAsString();
        // The stored address can carry text before the typed street, so only its ending is
        // checked.
        assertTrue(address, address.endsWith("中兴大街1号"));
        // The party page opens the stored record once the form reports it saved.
        shadowOf(party).receiveResult(form, shadowOf(page).getResultCode(), null);
        RegistrationOfPartyMembersActivity record = follow(party, RegistrationOfPartyMembersActivity.class);
        // The record page must show 0年 and the stored address.
        waitFor(() -> texts(record.getWindow().getDecorView()).containsAll(List.of("0年", address)));
    }
}
