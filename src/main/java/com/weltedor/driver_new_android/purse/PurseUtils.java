package com.weltedor.driver_new_android.purse;

import android.app.Activity;

import com.weltedor.driver_new_android.purse.activity.BankCardManagementActivity;
import com.weltedor.driver_new_android.purse.activity.ConfirmWithdrawActivity;
import com.weltedor.driver_new_android.purse.activity.LfConfirmWithdrawActivity;
import com.weltedor.driver_new_android.purse.activity.LfModifyPhoneNumberActivity;
import com.weltedor.driver_new_android.purse.activity.ListOfWithdrawalsActivity;
import com.weltedor.driver_new_android.purse.activity.MoneyBagActivity;
import com.weltedor.driver_new_android.purse.activity.OilCardListOfWithdrawalsActivity;
import com.weltedor.tools.manager.ActivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Finishes every wallet-related screen in this list through the shared ActivityManager, so one
 * call leaves the whole flow. A new wallet screen has to be added here to be closed the same way.
 */
public class PurseUtils {
    // 结束部分界面
    public static void finishActivities() {
        List<Class<? extends Activity>> classList = new ArrayList<>();
        classList.add(BankCardManagementActivity.class);
        classList.add(ConfirmWithdrawActivity.class);
        classList.add(LfConfirmWithdrawActivity.class);
        classList.add(LfModifyPhoneNumberActivity.class);
        classList.add(ListOfWithdrawalsActivity.class);
        classList.add(MoneyBagActivity.class);
        classList.add(OilCardListOfWithdrawalsActivity.class);
        for (int i = 0; i < classList.size(); i++) {
            ActivityManager.getInstance().finishActivity(classList.get(i));
        }
    }
}
