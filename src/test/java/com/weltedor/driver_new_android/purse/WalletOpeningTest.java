package com.weltedor.driver_new_android.purse;

import static com.weltedor.driver_new_android.MyPageScreens.allowPhotos;
import static com.weltedor.driver_new_android.MyPageScreens.choosePhoto;
import static com.weltedor.driver_new_android.MyPageScreens.document;
import static com.weltedor.driver_new_android.MyPageScreens.follow;
import static com.weltedor.driver_new_android.MyPageScreens.started;
import static com.weltedor.driver_new_android.MyPageScreens.tap;
import static com.weltedor.driver_new_android.MyPageScreens.texts;
import static com.weltedor.driver_new_android.MyPageScreens.waitFor;
import static com.weltedor.driver_new_android.purse.WalletMoneyTest.account;
import static com.weltedor.driver_new_android.purse.WalletMoneyTest.text;
import static com.weltedor.driver_new_android.purse.WalletSteps.captain;
import static com.weltedor.driver_new_android.purse.WalletSteps.confirm;
import static com.weltedor.driver_new_android.purse.WalletSteps.dialogTitled;
import static com.weltedor.driver_new_android.purse.WalletSteps.driver;
import static com.weltedor.driver_new_android.purse.WalletSteps.laidOut;
import static com.weltedor.driver_new_android.purse.WalletSteps.server;
import static com.weltedor.driver_new_android.purse.WalletSteps.type;
import static com.weltedor.driver_new_android.purse.WalletSteps.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.event.CheckAccountProgressEvent;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.other.activity.FacePhotoGatherActivity;
import com.weltedor.driver_new_android.purse.activity.BindBankCardActivity;
import com.weltedor.driver_new_android.purse.activity.LfBindCardActivity;
import com.weltedor.driver_new_android.purse.activity.LfWalletOpenActivity;
import com.weltedor.driver_new_android.purse.activity.MoneyBagActivity;
import com.weltedor.driver_new_android.purse.activity.SelectedOpeningBankActivity;
import com.weltedor.driver_new_android.purse.activity.SetPaymentPasswordActivity;
import com.weltedor.driver_new_android.purse.activity.WalletOpenActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.device.StandInCamera;

/**
 * Opening the wallet and binding its card, as the "my" tab's wallet entry leads there: a driver
 * with his face photo, the card's number read from its photo and the SMS code of the bank, a
 * captain with his payment password and the opening bank chosen from the list; and the main
 * screen's reminder for an order's platform.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StandInCamera.class, StandInCamera.Surface.class})
public class WalletOpeningTest {

    @Test
    public void driverOpensHisWalletWithAFacePhotoAndBindsACard() throws Exception {
        // Progress 0 means no open wallet, so the wallet entry on the my tab first asks to open
        // one instead of going to the wallet home.
        MainActivity main = driver(0);
        allowPhotos();
        StandInCamera.install(RuntimeEnvironment.getApplication());
        main.findViewById(R.id.tv_purse_money_my).performClick();
        confirm("开通钱包");
        LfWalletOpenActivity open = follow(main, LfWalletOpenActivity.class);
        // Name and ID number are loaded for the seeded driver, so the test waits for the name
        // before reading the rest of the page.
        waitFor(() -> "张三".equals(text(open, R.id.tv_user_name)));
        assertEquals("110101199001011234", text(open, R.id.tv_id_card_number));
        assertEquals("开通钱包需要核实本人姓名及身份证号码，且需拍摄本人正面照片，请确认信息无误后开通。",
                ((TextView) dialogTitled("温馨提示").findViewById(com.weltedor.tools.R.id.tv_common_dialog_content)).getText().toString());
        // Starting without a face photo is refused with a toast.
        open.findViewById(R.id.btn_start_wallet_open).performClick();
        waitForToast("请上传人脸照片");

        open.findViewById(R.id.btn_upload_face_photo).performClick();
        FacePhotoGatherActivity camera = follow(open, FacePhotoGatherActivity.class);
        camera.findViewById(R.id.fl_camera_shutter).performClick();
        waitFor(camera::isFinishing);
        // The capture screen was opened for a result, so its photo only reaches the opening page
        // through hand; the success toast and the uploaded status are the page's response to that
        // photo.
        hand(open, camera);
        waitForToast("人脸识别成功");
        assertEquals("已上传", text(open, R.id.tv_upload_face_photo_status));
        // The agreement row gives consent, so the second start tap passes and leads through two
        // confirm dialogs, the second of which opens card binding.
        open.findViewById(R.id.ll_agreement_area).performClick();
        open.findViewById(R.id.btn_start_wallet_open).performClick();
        confirm("钱包开通");
        confirm("绑定银行卡");

        LfBindCardActivity bind = follow(open, LfBindCardActivity.class);
        // The bind page arrives with a card number already filled in for this user, which the
        // photo steps below must either keep or replace.
        waitFor(() -> "6222021234567890123".equals(text(bind, R.id.et_bank_number)));
        // A photo without a code reads nothing and leaves the number; a photo of the card fills it.
        bind.findViewById(R.id.iv_select_bank_card_pic).performClick();
        choosePhoto(bind);
        waitForToast("图片识别失败，请重新上传识别");
        assertEquals("6222021234567890123", text(bind, R.id.et_bank_number));
        bind.findViewById(R.id.iv_select_bank_card_pic).performClick();
        choosePhoto(bind, document("中国农业银行", "卡号：6228481234567890123", "卡类型：借记卡"));
        waitFor(() -> "6228481234567890123".equals(text(bind, R.id.et_bank_number)));
        // A 3-digit code is refused, showing the page's 6-digit rule.
        type(bind, R.id.et_verification_code, "123");
        submit(bind);
        waitForToast("请输入6位验证码");
        bindWithCode(bind, "13800000001");
        // The bind is checked on the server side: the stored card carries the bank read from the
        // photo, and the user's progress has reached 3.
        JsonObject card = card("1001");
        assertEquals("中国农业银行", card.get("bankName").getAsString());
        assertEquals(3, server.store.userById("1001").get("accountProgress").getAsInt());
    }

    @Test
    public void captainOpensHisWalletSetsHisPasswordAndBindsACardOfAChosenBank() {
        // A captain goes through the other opening page, which has no face photo step; starting
        // before the agreement is ticked gives the agreement toast.
        MainActivity main = captain(0);
        main.findViewById(R.id.tv_purse_money_my).performClick();
        confirm("开通钱包");
        WalletOpenActivity open = follow(main, WalletOpenActivity.class);
        waitFor(() -> "李四".equals(text(open, R.id.tv_user_name)));
        open.findViewById(R.id.btn_start_wallet_open).performClick();
        waitForToast("请先阅读并同意《路路盈用户服务协议》");
        open.findViewById(R.id.ll_agreement_area).performClick();
        open.findViewById(R.id.btn_start_wallet_open).performClick();
        confirm("钱包开通");
        confirm("绑定银行卡");

        // After the confirms, the captain must set a payment password first; six digits typed into
        // the field finish that screen, which then leads to the bind page.
        SetPaymentPasswordActivity password = follow(open, SetPaymentPasswordActivity.class);
        type(password, R.id.pie_pay_password, "246810");
        waitFor(password::isFinishing);
        BindBankCardActivity bind = follow(password, BindBankCardActivity.class);
        waitFor(() -> "李四".equals(text(bind, R.id.tv_user_name)));
        // Submitting with an empty card number is refused by the page.
        submit(bind);
        waitForToast("银行卡号不能为空");
        type(bind, R.id.et_bank_number, "6225881234567890");
        // Typing the number alone fills in the opening bank, so the page derives the bank from the
        // number without any tap.
        waitFor(() -> "招商银行".equals(text(bind, R.id.tv_opening_bank_name)));

        // The derived bank can be changed: the list screen filters by the search text, and laidOut
        // lays out its rows so they can be found by text.
        bind.findViewById(R.id.tv_opening_bank_name).performClick();
        SelectedOpeningBankActivity banks = follow(bind, SelectedOpeningBankActivity.class);
        type(banks, R.id.et_search_info, "建设");
        View list = banks.findViewById(R.id.rv_opening_bank_list);
        waitFor(() -> texts(laidOut(list)).contains("中国建设银行"));
        tap(list, "中国建设银行");
        // The list screen returns the choice as a result, which is handed back to the bind page.
        hand(bind, banks);
        assertEquals("中国建设银行", text(bind, R.id.tv_opening_bank_name));

        type(bind, R.id.et_reserved_mobile_number, "13800000002");
        bindWithCode(bind, "13800000002");
        // The card stored for the captain holds the chosen bank, not the one first derived from
        // the number, together with the typed number.
        assertEquals("中国建设银行", card("1002").get("bankName").getAsString());
        assertEquals("6225881234567890", card("1002").get("bindCard").getAsString());
    }

    @Test
    public void mainScreenRemindsToOpenTheWalletOfAnOrdersPlatform() {
        // The driver starts with an open wallet. The record that account gives for 1001 is then
        // set back to 0 before the event is posted, so the check the event asks for sees no
        // wallet.
        MainActivity main = driver(3);
        account("1001", 0).addProperty("accountProgress", "0");
        // The event carries an order, platform 1 and account type 4; the reminder's button passes
        // the last two on to the opening page.
        EventBus.getDefault().post(new CheckAccountProgressEvent().setOrderId("O2201").setPlatformId("1").setAccountType(4));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_to_perfect) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_to_perfect).performClick();
        Intent intent = started(main, LfWalletOpenActivity.class);
        // Both extras arrive as strings, the account type included, even though the event took it
        // as a number.
        assertEquals("1", intent.getStringExtra("platformId"));
        assertEquals("4", intent.getStringExtra("accountType"));
    }

    /** Hands the result of a finished screen to the one that opened it for a result. */
    private static void hand(Activity to, Activity from) {
        // Waits for the finishing screen first. It then takes the request the opener made and
        // feeds it back with the finished screen's code and data, as the system would deliver a
        // result.
        waitFor(from::isFinishing);
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent,
                shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        waitFor(() -> true);
    }

    /** Asks for the code, types what the phone got, agrees and binds; the wallet home opens. */
    private static void bindWithCode(Activity bind, String phone) {
        bind.findViewById(R.id.btn_get_verification_code).performClick();
        waitForToast("验证码已发送");
        type(bind, R.id.et_verification_code, server.store.lastCode(phone));
        bind.findViewById(R.id.ll_agreement_area).performClick();
        submit(bind);
        waitForToast("银行卡绑定成功");
        // After a successful bind, the wallet home must be the screen the bind page starts.
        started(bind, MoneyBagActivity.class);
    }

    private static void submit(Activity bind) {
        // The bind button is found by its label anywhere in the window rather than by id, so both
        // bind pages can share this step.
        tap(bind.getWindow().getDecorView(), "绑定");
    }

    private static JsonObject card(String userId) {
        // Scans every stored card and returns the first one belonging to the user; if there is
        // none, the test fails with the user's id in the message.
        for (JsonElement e : server.store.list("bankCards")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) return e.getAsJsonObject();
        }
        throw new AssertionError("no card of " + userId);
    }
}
