/*
 * Walks a signed-in driver from UserInfoActivity's function list into
 * ModifyMobilePhoneNumberActivity, which is opened twice: first for the identity proof, then for
 * the new phone and its code. rowWithText finds the row by its label: it forces the RecyclerView
 * to measure and lay out so that its children exist, then hasText searches each row's view tree.
 * The final asserts read the server store to show the driver's phone was replaced, not added to.
 */
package com.weltedor.driver_new_android.user.activity;

import static com.weltedor.driver_new_android.user.activity.SignInSteps.follow;
import static com.weltedor.driver_new_android.user.activity.SignInSteps.requestCode;
import static com.weltedor.driver_new_android.user.activity.SignInSteps.server;
import static com.weltedor.driver_new_android.user.activity.SignInSteps.signedInDriver;
import static com.weltedor.driver_new_android.user.activity.SignInSteps.tap;
import static com.weltedor.driver_new_android.user.activity.SignInSteps.type;
import static com.weltedor.driver_new_android.user.activity.SignInSteps.waitFor;
import static com.weltedor.driver_new_android.user.activity.SignInSteps.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendServer;

/**
 * Changing the phone number from the account page: prove name and ID number, then the new number
 * with the code texted to it.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyMobilePhoneNumberActivityTest {

    @Test
    public void phoneNumberIsChangedFromTheAccountPage() throws Exception {
        BackendServer server = server();
        // Stores the ticket and driver 1001 in UserInfoData, so the account page loads as that
        // user without going through the login screen.
        signedInDriver("ticket-driver-1001");
        UserInfoActivity account = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        RecyclerView rows = account.findViewById(R.id.rv_user_info_function_list);
        // A one-element array lets the lambda hand the found row out, because a lambda can only
        // capture effectively final locals.
        View[] row = new View[1];
        // Retries until the list has loaded from the server and a row carrying this label is laid
        // out.
        waitFor(() -> (row[0] = rowWithText(rows, "修改手机号")) != null);

        row[0].performClick();
        ModifyMobilePhoneNumberActivity proving = follow(account, ModifyMobilePhoneNumberActivity.class);
        // The old phone shown is the seeded driver's number.
        assertEquals("13800000001", ((TextView) proving.findViewById(R.id.tv_old_phone)).getText().toString());
        // Step one shows only the identity fields, each with its hint; step two only the new phone.
        assertEquals("请输入姓名", ((TextView) proving.findViewById(R.id.et_user_name)).getHint().toString());
        assertEquals("请输入身份证号", ((TextView) proving.findViewById(R.id.et_user_id_card)).getHint().toString());
        assertFalse(proving.findViewById(R.id.et_new_phone).isShown());
        assertFalse(proving.findViewById(R.id.btn_get_verification_code).isShown());
        type(proving, R.id.et_user_name, "张三");
        type(proving, R.id.et_user_id_card, "110101199001011234");
        tap(proving, R.id.btn_submit_modify_phone);
        // Submitting step one starts a second ModifyMobilePhoneNumberActivity for step two; follow
        // builds it from the intent that was sent.
        ModifyMobilePhoneNumberActivity newPhone = follow(proving, ModifyMobilePhoneNumberActivity.class);
        assertFalse(newPhone.findViewById(R.id.et_user_name).isShown());
        assertEquals("请输入新手机号", ((TextView) newPhone.findViewById(R.id.et_new_phone)).getHint().toString());
        assertEquals("请输入验证码", ((TextView) newPhone.findViewById(R.id.et_verification_code)).getHint().toString());
        assertEquals("获取验证码", ((TextView) newPhone.findViewById(R.id.btn_get_verification_code)).getText().toString());
        // The code is requested through the new-phone field, so it is texted to the new number,
        // not the old one.
        type(newPhone, R.id.et_verification_code, requestCode(server, newPhone, R.id.et_new_phone, "13700000007"));
        tap(newPhone, R.id.btn_submit_modify_phone);

        waitForToast("手机号修改成功");
        assertEquals("13700000007", server.store.userById("1001").get("driverPhone").getAsString());
        // No user is found under the old number any more, so the change moved the phone instead of
        // adding a second one.
        assertNull(server.store.userByPhone("13800000001"));
    }

    /**
     * Measures at exactly 1080 px wide and at most 4000 px high, then lays out, since a
     * RecyclerView creates no children until it has been laid out. Returns the first child whose
     * tree holds the text, or null so that waitFor tries again.
     */
    private static View rowWithText(RecyclerView rows, String text) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, rows.getMeasuredWidth(), rows.getMeasuredHeight());
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (hasText(rows.getChildAt(i), text)) return rows.getChildAt(i);
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        // contentEquals compares against whatever CharSequence getText returns, which need not be
        // a String, so String.equals could miss a styled text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        // Searches depth first and stops at the first match.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
