/*
 * Checks the wallet's balances and withdrawals, the monthly statement and the overview charts,
 * starting each test from the wallet home reached through moneyBag. A driver withdraws per
 * platform from the fare or oil list and confirms with the SMS code taken from the server's store.
 * A captain withdraws part of his assets and confirms with his payment password. The private
 * helpers chain the steps: fareList opens the list and waits for a row, withdrawFirst taps the
 * first row into the confirm screen, and enterCode confirms. account and text then read the stored
 * accounts and the on-screen labels for the asserts.
 */
package com.weltedor.driver_new_android.purse;

import static com.weltedor.driver_new_android.MyPageScreens.follow;
import static com.weltedor.driver_new_android.MyPageScreens.onScreen;
import static com.weltedor.driver_new_android.MyPageScreens.settle;
import static com.weltedor.driver_new_android.MyPageScreens.tap;
import static com.weltedor.driver_new_android.MyPageScreens.texts;
import static com.weltedor.driver_new_android.MyPageScreens.waitFor;
import static com.weltedor.driver_new_android.purse.WalletSteps.captain;
import static com.weltedor.driver_new_android.purse.WalletSteps.driver;
import static com.weltedor.driver_new_android.purse.WalletSteps.moneyBag;
import static com.weltedor.driver_new_android.purse.WalletSteps.pickDate;
import static com.weltedor.driver_new_android.purse.WalletSteps.dialogWith;
import static com.weltedor.driver_new_android.purse.WalletSteps.server;
import static com.weltedor.driver_new_android.purse.WalletSteps.tapMenu;
import static com.weltedor.driver_new_android.purse.WalletSteps.type;
import static com.weltedor.driver_new_android.purse.WalletSteps.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.DataSet;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.purse.activity.ConfirmWithdrawActivity;
import com.weltedor.driver_new_android.purse.activity.LfConfirmWithdrawActivity;
import com.weltedor.driver_new_android.purse.activity.ListOfWithdrawalsActivity;
import com.weltedor.driver_new_android.purse.activity.MoneyBagActivity;
import com.weltedor.driver_new_android.purse.activity.OilCardListOfWithdrawalsActivity;
import com.weltedor.driver_new_android.purse.activity.TransactionDetailsListActivity;
import com.weltedor.driver_new_android.purse.activity.WalletOverviewActivity;
import com.weltedor.driver_new_android.purse.chart.MoneyDataChart;
import com.weltedor.driver_new_android.purse.chart.OtherDataChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallet's balances and withdrawals, from the "my" tab: a driver's fare, deposit and oil per
 * platform (confirmed by the SMS code texted to his reserved phone), a captain's assets
 * (confirmed by his payment password); the statement by month and the overview's charts.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletMoneyTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's screen
    public void driverWithdrawsHisFareAndTheWalletShowsWhatIsLeft() {
        MoneyBagActivity wallet = moneyBag(driver(3));
        TextView fare = wallet.findViewById(R.id.tv_fare_balance);
        // Balances load asynchronously, so each one is awaited before the labels beside it are
        // asserted.
        waitFor(() -> "1034.50".equals(fare.getText().toString()));
        assertEquals("运费余额 (元)", text(wallet, R.id.tv_fare_balance_tips));
        waitFor(() -> "150.00".equals(text(wallet, R.id.tv_balance_two)));
        // The deposit and the oil balance, each under its name and above its own withdraw button.
        assertEquals(List.of("定金余额 (元)", "200.00", "提现"), onScreen((View) wallet.findViewById(R.id.tv_balance_one).getParent()));
        // onScreen lists the visible texts under the balance's parent in order, which ties both
        // the label and the button to that balance.
        assertEquals(List.of("油气余额 (元)", "150.00", "提现"), onScreen((View) wallet.findViewById(R.id.tv_balance_two).getParent()));

        // The fare list has one row per platform account; the 1000.00 row comes first and is the
        // one withdrawn, while the 34.50 row stays.
        ListOfWithdrawalsActivity list = fareList(wallet, "¥1000.00");
        RecyclerView rows = list.findViewById(R.id.rv_withdraw_list);
        assertTrue(texts(rows).contains("¥34.50"));
        LfConfirmWithdrawActivity confirm = withdrawFirst(list, rows, LfConfirmWithdrawActivity.class);
        waitFor(() -> "尾号 0123".equals(text(confirm, R.id.tv_bank_card_number)));
        assertEquals("中国工商银行", text(confirm, R.id.tv_bank_name));
        // The confirm screen fills in the row's whole balance as the amount.
        assertEquals("1000.00", text(confirm, R.id.et_withdraw_amount));

        enterCode(confirm, "13800000001");
        waitForToast("提现申请已提交");
        // The withdrawn row leaves the list, the other platform's row stays, and the first stored
        // account of user 1001 drops to 0.00.
        waitFor(() -> !texts(rows).contains("¥1000.00") && texts(rows).contains("¥34.50"));
        assertEquals("0.00", account("1001", 0).get("amount").getAsString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's screen
    public void driverWithdrawsTheOilBalanceOfAPlatform() {
        // The main activity is kept because the wallet home is opened from it a second time after
        // the withdrawal.
        MainActivity main = driver(3);
        MoneyBagActivity wallet = moneyBag(main);
        waitFor(() -> "150.00".equals(text(wallet, R.id.tv_balance_two)));
        wallet.findViewById(R.id.btn_start_withdraw_two).performClick();
        OilCardListOfWithdrawalsActivity list = follow(wallet, OilCardListOfWithdrawalsActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_withdraw_list);
        // The list holds exactly one row, its amount and its button, so withdrawFirst below takes
        // that row.
        waitFor(() -> texts(rows).equals(List.of("¥150.00", "去提现")));

        LfConfirmWithdrawActivity confirm = withdrawFirst(list, rows, LfConfirmWithdrawActivity.class);
        waitFor(() -> "尾号 0123".equals(text(confirm, R.id.tv_bank_card_number)));
        enterCode(confirm, "13800000001");
        waitForToast("提现申请已提交");
        // With the only oil row withdrawn, the list shows its empty text.
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("暂无提现信息"));
        assertEquals("0.00", account("1001", 0).get("oilAmount").getAsString());

        // The wallet home then holds the fare and the deposit alone, each under its name and above its own withdraw button.
        MoneyBagActivity home = moneyBag(main);
        // With no oil left, the second balance block is gone. The screen's texts in order are then
        // the title, the fare and deposit blocks and the menu entries.
        waitFor(() -> "200.00".equals(text(home, R.id.tv_balance)));
        assertEquals(List.of("物流钱包", "运费余额 (元)", "1034.50", "提现", "定金余额 (元)", "200.00", "提现", "银行卡", "收支明细", "数据总览"),
                onScreen(home.findViewById(android.R.id.content)));
    }

    @Test
    public void captainWithdrawsPartOfHisAssetsWithHisPaymentPassword() {
        MoneyBagActivity wallet = moneyBag(captain(3));
        waitFor(() -> "860.00".equals(text(wallet, R.id.tv_fare_balance)));
        // For a captain the same fare field shows his available assets, under another label.
        assertEquals("可用资产 (元)", text(wallet, R.id.tv_fare_balance_tips));

        ListOfWithdrawalsActivity list = fareList(wallet, "¥860.00");
        RecyclerView rows = list.findViewById(R.id.rv_withdraw_list);
        ConfirmWithdrawActivity confirm = withdrawFirst(list, rows, ConfirmWithdrawActivity.class);
        waitFor(() -> "尾号 7890".equals(text(confirm, R.id.tv_bank_card_number)));

        // More than he has is refused by the app itself.
        type(confirm, R.id.et_withdraw_amount, "900");
        // Typing 900 against 860.00 available is refused with a toast that names the limit, before
        // any password is asked for.
        confirm.findViewById(R.id.btn_confirm_withdraw).performClick();
        waitForToast("提现金额不能超过860.00元");

        type(confirm, R.id.et_withdraw_amount, "300");
        confirm.findViewById(R.id.btn_confirm_withdraw).performClick();
        ((TextView) dialogWith(R.id.et_withdraw_password).findViewById(R.id.et_withdraw_password)).setText("135790");
        // The password goes into a dialog, and setting its text is enough to submit it; 860.00
        // minus 300 leaves 560.00, both on the row and in the stored account.
        waitForToast("提现申请已提交");
        waitFor(() -> texts(rows).contains("¥560.00"));
        assertEquals("560.00", account("1002", 0).get("amount").getAsString());
    }

    @Test
    public void statementListsTheIncomeAndExpenseOfTheChosenMonth() {
        MoneyBagActivity wallet = moneyBag(driver(3));
        tapMenu(wallet, "收支明细");
        TransactionDetailsListActivity statement = follow(wallet, TransactionDetailsListActivity.class);
        // The month shown first has no entries, so the empty text appears before any month is
        // chosen.
        waitFor(() -> texts(statement.getWindow().getDecorView()).contains("这里什么也没有呢"));

        statement.findViewById(R.id.tv_time_item).performClick();
        pickDate(2024, 4);
        // After the month is picked, the label reads the chosen year and month.
        assertEquals("2024年4月", text(statement, R.id.tv_time_item));
        RecyclerView rows = statement.findViewById(R.id.rv_transaction_detail_list);
        waitFor(() -> texts(rows).contains("+3600.00"));
        assertTrue(texts(rows).toString(), texts(rows).containsAll(List.of("油卡支付", "-500.00", "交易处理中", "运费收入-示例物流平台")));
        // The -2000.00 amount is not in this list, so the rows cover only the chosen month.
        assertFalse(texts(rows).contains("-2000.00"));
    }

    @Test
    public void overviewChartsTheMonthsOfTheChosenRange() {
        MoneyBagActivity wallet = moneyBag(driver(3));
        tapMenu(wallet, "数据总览");
        WalletOverviewActivity overview = follow(wallet, WalletOverviewActivity.class);
        overview.findViewById(R.id.tv_start_time).performClick();
        // The range spans three months, so each chart set holds three entries, one per month in
        // order, and a month without data gives 0.
        pickDate(2024, 3, 1);
        overview.findViewById(R.id.tv_end_time).performClick();
        pickDate(2024, 5, 20);
        assertEquals("2024-05-20", text(overview, R.id.tv_end_time));

        MoneyDataChart money = overview.findViewById(R.id.ch_money_data_chart);
        // The chart is built after a request, so the test waits for three bar entries before
        // reading any set.
        waitFor(() -> money.getData() != null && money.getData().getBarData().getDataSetByIndex(0).getEntryCount() == 3);
        // The middle month matches the statement's +3600.00 and -500.00, in the bar and line sets
        // of the money chart.
        assertEquals(List.of(2900f, 3600f, 0f), values(money.getData().getBarData().getDataSetByIndex(0)));
        assertEquals(List.of(2000f, 500f, 0f), values(money.getData().getLineData().getDataSetByIndex(0)));
        OtherDataChart orders = overview.findViewById(R.id.ch_other_data_chart);
        // The second chart follows the same per-month order in its bar and line sets.
        assertEquals(List.of(1f, 1f, 3f), values(orders.getData().getBarData().getDataSetByIndex(0)));
        assertEquals(List.of(459f, 657f, 450f), values(orders.getData().getLineData().getDataSetByIndex(0)));
    }

    /**
     * Collects the y value of each entry in index order, so a set can be compared with a plain
     * list of floats.
     */
    private static List<Float> values(DataSet<?> set) {
        List<Float> out = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) out.add(set.getEntryForIndex(i).getY());
        return out;
    }

    /** The fare withdrawal list the wallet opens, once it lists the given row. */
    private static ListOfWithdrawalsActivity fareList(MoneyBagActivity wallet, String row) {
        wallet.findViewById(R.id.btn_fare_withdraw).performClick();
        ListOfWithdrawalsActivity list = follow(wallet, ListOfWithdrawalsActivity.class);
        // Waits for the given row rather than for any row, because the list fills only after its
        // request returns.
        waitFor(() -> texts(list.findViewById(R.id.rv_withdraw_list)).contains(row));
        return list;
    }

    /** Taps "去提现" on the first row and follows to the confirming screen. */
    private static <T extends Activity> T withdrawFirst(Activity list, RecyclerView rows, Class<T> confirm) {
        // Only the first visible row is tapped, so each caller's data must put the wanted account
        // first.
        tap(rows.getChildAt(0), "去提现");
        return follow(list, confirm);
    }

    /** Confirms the withdrawal with the code texted to the reserved phone. */
    private static void enterCode(Activity confirm, String phone) {
        // The confirm button opens the code dialog, and the code set is the last one sent to the
        // given phone. settle then lets the submission run before the caller checks the result.
        confirm.findViewById(R.id.btn_confirm_withdraw).performClick();
        ((TextView) dialogWith(R.id.et_verification_code).findViewById(R.id.et_verification_code)).setText(server.store.lastCode(phone));
        settle();
    }

    static com.google.gson.JsonObject account(String userId, int index) {
        // A one-element array serves as the counter inside the loop; index 0 is the user's first
        // stored account in store order.
        int[] seen = {0};
        for (com.google.gson.JsonElement e : server.store.list("walletAccounts")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(userId) && seen[0]++ == index) return e.getAsJsonObject();
        }
        throw new AssertionError("no account " + index + " of " + userId);
    }

    static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Returns null when the view is absent, so a waitFor comparing a label against it just
        // keeps polling.
        return view == null ? null : ((TextView) view).getText().toString();
    }
}
