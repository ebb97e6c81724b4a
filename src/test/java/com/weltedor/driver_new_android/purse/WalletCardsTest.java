/*
 * Walks the wallet's bank card and payment password flows, starting from the wallet home that
 * moneyBag reaches for a driver or a captain built by WalletSteps. The driver changes the card's
 * reserved phone with an SMS code read from the server's store. He then reopens the card page and
 * unbinds the card with a code sent to the new number. The captain resets his withdraw password by
 * SMS and then has to prove it before changing his card. Outcomes are checked on screen, through
 * toasts and dialogs, and in the stored wallets and bank cards.
 */
package com.weltedor.driver_new_android.purse;

import static com.weltedor.driver_new_android.MyPageScreens.follow;
import static com.weltedor.driver_new_android.MyPageScreens.started;
import static com.weltedor.driver_new_android.MyPageScreens.tap;
import static com.weltedor.driver_new_android.MyPageScreens.texts;
import static com.weltedor.driver_new_android.MyPageScreens.waitFor;
import static com.weltedor.driver_new_android.purse.WalletSteps.captain;
import static com.weltedor.driver_new_android.purse.WalletSteps.dialogTitled;
import static com.weltedor.driver_new_android.purse.WalletSteps.dialogWith;
import static com.weltedor.driver_new_android.purse.WalletSteps.driver;
import static com.weltedor.driver_new_android.purse.WalletSteps.moneyBag;
import static com.weltedor.driver_new_android.purse.WalletSteps.server;
import static com.weltedor.driver_new_android.purse.WalletSteps.tapMenu;
import static com.weltedor.driver_new_android.purse.WalletSteps.type;
import static com.weltedor.driver_new_android.purse.WalletSteps.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.purse.activity.BankCardManagementActivity;
import com.weltedor.driver_new_android.purse.activity.BindBankCardActivity;
import com.weltedor.driver_new_android.purse.activity.LfModifyPhoneNumberActivity;
import com.weltedor.driver_new_android.purse.activity.MoneyBagActivity;
import com.weltedor.driver_new_android.purse.activity.ResetPaymentPasswordActivity;
import com.weltedor.driver_new_android.purse.activity.SetPaymentPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The wallet's bank card and payment password, from the "my" tab: the card list, a new reserved
 * phone and unbinding for a driver; resetting the password by SMS and proving it before changing
 * the card for a captain.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletCardsTest {

    @Test
    public void driverChangesTheReservedPhoneThenUnbindsHisCard() {
        // The wallet home is where each step starts, and the card page is opened from its menu
        // through cards.
        MoneyBagActivity wallet = moneyBag(driver(3));
        BankCardManagementActivity cards = cards(wallet);
        waitFor(() -> texts(cards.findViewById(R.id.rv_bank_card_list)).contains("中国工商银行"));
        // The list text is passed as the failure message so a failed check shows what the rows
        // held; the phone shows only its first three and last four digits.
        assertTrue(texts(cards.findViewById(R.id.rv_bank_card_list)).toString(),
                texts(cards.findViewById(R.id.rv_bank_card_list)).contains("预留手机号: 138****0001"));

        cards.findViewById(R.id.tv_modify_reserved_mobile_number).performClick();
        LfModifyPhoneNumberActivity phone = follow(cards, LfModifyPhoneNumberActivity.class);
        // Submitting without a new number is refused with a toast asking for it.
        phone.findViewById(R.id.btn_submit).performClick();
        waitForToast("请输入新的银行预留手机号");
        type(phone, R.id.et_new_phone_number, "13700000009");
        phone.findViewById(R.id.btn_get_verification_code).performClick();
        waitForToast("验证码已发送");
        // The code is what the server last sent to that number, so the test reads it from the
        // store rather than guessing it.
        type(phone, R.id.et_verification_code, server.store.lastCode("13700000009"));
        phone.findViewById(R.id.btn_submit).performClick();
        waitForToast("预留手机号修改成功");
        // The wallet of user 1001 now stores the new number as its bank phone.
        assertEquals("13700000009", wallet("1001").get("bankPhone").getAsString());

        // Back on the wallet, the card page is opened anew and unbinds with the code texted to the new phone.
        BankCardManagementActivity again = cards(wallet);
        // Waiting for the new masked number shows that this page loaded the changed card.
        waitFor(() -> texts(again.findViewById(R.id.rv_bank_card_list)).contains("预留手机号: 137****0009"));
        // Unbinding asks for the code in a dialog. Setting the dialog's text is enough to go on,
        // and success is shown as a titled dialog rather than a toast.
        tap(again.getWindow().getDecorView(), "解绑银行卡");
        ((TextView) dialogWith(R.id.et_verification_code).findViewById(R.id.et_verification_code))
                .setText(server.store.lastCode("13700000009"));
        dialogTitled("银行卡解绑成功");
        // After unbinding, no stored bank card may still belong to user 1001.
        for (JsonElement card : server.store.list("bankCards")) {
            assertTrue(!"1001".equals(card.getAsJsonObject().get("userId").getAsString()));
        }
    }

    @Test
    public void captainResetsHisPaymentPasswordAndProvesItToChangeHisCard() {
        MoneyBagActivity wallet = moneyBag(captain(3));
        tapMenu(wallet, "重置提现密码");
        ResetPaymentPasswordActivity reset = follow(wallet, ResetPaymentPasswordActivity.class);
        type(reset, R.id.et_name, "李四");
        type(reset, R.id.et_id_card, "110101198505056789");
        type(reset, R.id.et_phone, "13800000002");
        reset.findViewById(R.id.btn_get_verification_code).performClick();
        waitForToast("验证码已发送");
        type(reset, R.id.et_verification_code, server.store.lastCode("13800000002"));
        type(reset, R.id.et_pay_password, "246810");
        // The repeat differs in its last digit, so the mismatch toast comes first; only then is
        // the matching repeat typed.
        type(reset, R.id.et_pay_password_again, "246811");
        reset.findViewById(R.id.btn_submit).performClick();
        waitForToast("两次输入密码必须相同");
        type(reset, R.id.et_pay_password_again, "246810");
        reset.findViewById(R.id.btn_submit).performClick();
        waitForToast("提现密码重置成功");
        // The captain is user 1002, and his stored wallet now holds the new password.
        assertEquals("246810", wallet("1002").get("payPassword").getAsString());

        // Changing the card asks for the password first: the old one is refused.
        BankCardManagementActivity cards = cards(wallet);
        // Waiting for the change button ensures the card page has loaded the card before the tap.
        waitFor(() -> texts(cards.getWindow().getDecorView()).contains("更改银行卡"));
        tap(cards.getWindow().getDecorView(), "更改银行卡");
        SetPaymentPasswordActivity prove = follow(cards, SetPaymentPasswordActivity.class);
        assertEquals("身份验证", ((TextView) prove.findViewById(R.id.tv_tips_title)).getText().toString());
        // The password field reacts to the typed digits alone: a wrong password gives an error
        // toast and keeps the screen open, and the new password closes it.
        type(prove, R.id.pie_pay_password, "135790");
        waitForToast("提现密码错误，请重新输入");
        type(prove, R.id.pie_pay_password, "246810");
        waitFor(prove::isFinishing);
        // IS_FIRST false marks the bind screen as changing an existing card; the default of true
        // makes an absent extra fail the check.
        assertEquals(false, started(prove, BindBankCardActivity.class).getBooleanExtra("IS_FIRST", true));
    }

    /**
     * Opens the card page from the wallet menu; it is called again after a change to get a freshly
     * loaded page.
     */
    private static BankCardManagementActivity cards(Activity wallet) {
        tapMenu(wallet, "银行卡");
        return follow(wallet, BankCardManagementActivity.class);
    }

    /**
     * Finds the stored wallet of a user by userId and fails the test if there is none.
     */
    private static JsonObject wallet(String userId) {
        for (JsonElement e : server.store.list("wallets")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) return e.getAsJsonObject();
        }
        throw new AssertionError("no wallet of " + userId);
    }
}
