package com.weltedor.driver_new_android.home.fragment;

import static com.weltedor.driver_new_android.MyPageScreens.openMain;
import static com.weltedor.driver_new_android.MyPageScreens.signIn;
import static com.weltedor.driver_new_android.MyPageScreens.tap;
import static com.weltedor.driver_new_android.MyPageScreens.texts;
import static com.weltedor.driver_new_android.MyPageScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The "my" tab of a driver: his header, wallet/oil/gas balances, tools grid, update check and the
 * wallet's opening prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Test
    public void driverSeesHisBalancesAndToolsChecksForUpdatesAndIsAskedToOpenHisWallet() {
        signIn("ticket-driver-1001", "{\"userType\":1,\"driverId\":\"1001\",\"driverName\":\"张三\",\"driverPhone\":\"13800000001\","
                + "\"driverRealnameAuth\":2,\"driverJiashizhengAuth\":2,\"agreeSign\":1,\"accountProgress\":0}");
        MainActivity main = openMain(MyFragment.class);

        TextView wallet = main.findViewById(R.id.tv_purse_money_my);
        waitFor(() -> wallet.getText().toString().startsWith("1234.50"));
        TextView oil = main.findViewById(R.id.tv_oil_money_my);
        waitFor(() -> oil.getText().toString().equals("300.50\n油费(元)"));
        assertEquals("80.00\n气费(元)", ((TextView) main.findViewById(R.id.tv_gas_money_my)).getText().toString());
        assertEquals("张三", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
        List<String> tools = texts(main.findViewById(R.id.rv_service_tools_list));
        assertTrue(tools.toString(), tools.containsAll(List.of("车辆管理", "评价管理", "运费代收", "代收运单", "版本更新")));

        // The app is as new as the published version.
        tap(main.findViewById(R.id.rv_service_tools_list), "版本更新");
        waitFor(() -> "已经是最新版本".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // The wallet is not open yet: tapping it asks to open it (a new prompt, besides the one the
        // main screen may show at start).
        Dialog before = ShadowDialog.getLatestDialog();
        wallet.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("开通钱包", ((TextView) prompt.findViewById(com.weltedor.tools.R.id.tv_common_dialog_title)).getText().toString());
    }
}
