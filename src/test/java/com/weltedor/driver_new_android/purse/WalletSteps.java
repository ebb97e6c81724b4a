package com.weltedor.driver_new_android.purse;

import static com.weltedor.driver_new_android.MyPageScreens.follow;
import static com.weltedor.driver_new_android.MyPageScreens.openMain;
import static com.weltedor.driver_new_android.MyPageScreens.settle;
import static com.weltedor.driver_new_android.MyPageScreens.signIn;
import static com.weltedor.driver_new_android.MyPageScreens.tap;
import static com.weltedor.driver_new_android.MyPageScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.home.fragment.MyFragment;
import com.weltedor.driver_new_android.purse.activity.MoneyBagActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.server.BackendServer;

/**
 * What the wallet tests share: a certified driver or captain signed in with the given wallet
 * progress, the "my" tab's wallet entry, typing, the app's toasts and its dialogs.
 */
final class WalletSteps {

    static BackendServer server;

    private WalletSteps() {
    }

    /** The seeded driver 1001 (certified, e-signature agreed) on the "my" tab. */
    static MainActivity driver(int accountProgress) {
        server = signIn("ticket-driver-1001", "{\"userType\":1,\"driverId\":\"1001\",\"driverName\":\"张三\",\"driverPhone\":\"13800000001\","
                + "\"driverRealnameAuth\":2,\"driverJiashizhengAuth\":2,\"agreeSign\":1,\"accountProgress\":" + accountProgress + "}");
        return main("1001", accountProgress);
    }

    /** The seeded captain 1002 (certified) on the "my" tab. */
    static MainActivity captain(int accountProgress) {
        server = signIn("ticket-captain-1002", "{\"userType\":2,\"captainId\":\"1002\",\"captainName\":\"李四\",\"captainPhone\":\"13800000002\","
                + "\"captainRealnameAuth\":2,\"accountProgress\":" + accountProgress + "}");
        return main("1002", accountProgress);
    }

    /** The stand-in holds the same wallet progress (an open wallet from 1 on), as the main screen reloads it. */
    private static MainActivity main(String userId, int accountProgress) {
        JsonObject user = server.store.userById(userId);
        user.addProperty("accountProgress", accountProgress);
        if (accountProgress > 0) user.addProperty("walletState", 2);
        return openMain(MyFragment.class);
    }

    /** Taps the wallet on the "my" tab of a user whose wallet is open. */
    static MoneyBagActivity moneyBag(MainActivity main) {
        main.findViewById(R.id.tv_purse_money_my).performClick();
        return follow(main, MoneyBagActivity.class);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void waitForToast(String text) {
        try {
            waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        } catch (AssertionError e) {
            assertEquals(text, String.valueOf(ShadowToast.getTextOfLatestToast()));
        }
    }

    /** The showing dialog that holds the given view. */
    static Dialog dialogWith(int id) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a row of the wallet's menu. */
    static void tapMenu(Activity wallet, String row) {
        tap(laidOut(wallet.findViewById(R.id.rv_money_function_items_list)), row);
    }

    /** A list laid out whole, as scrolling it would show each row. */
    static View laidOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list;
    }

    /** Turns the wheels of the date picker just shown (year, month, then day if it has one) and submits. */
    static void pickDate(int... yearMonthDay) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(root, wheels);
        wheels.get(0).setValue(yearMonthDay[0] - Integer.parseInt(wheels.get(0).getDisplayedValues()[0]));
        for (int i = 1; i < yearMonthDay.length; i++) wheels.get(i).setValue(yearMonthDay[i] - 1);
        tap(root, "确定");
        settle();
    }

    private static void collectWheels(View view, List<NumberPicker> into) {
        if (view instanceof NumberPicker) {
            into.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectWheels(((ViewGroup) view).getChildAt(i), into);
        }
    }

    /** The app's common dialog with the given title, once it shows. */
    static Dialog dialogTitled(String title) {
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView shown = dialog == null ? null : dialog.findViewById(com.weltedor.tools.R.id.tv_common_dialog_title);
            return dialog.isShowing() && shown != null && title.equals(shown.getText().toString());
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Confirms the app's common dialog with the given title. */
    static void confirm(String title) {
        dialogTitled(title).findViewById(com.weltedor.tools.R.id.tv_common_dialog_confirm).performClick();
        settle();
    }
}
