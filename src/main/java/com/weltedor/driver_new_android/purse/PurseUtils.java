/*
 * Holds helpers for the wallet screens: one closes a fixed set of wallet activities in a single
 * call, and the other runs a local format and checksum test on a bank card number. Neither helper
 * keeps any state of its own.
 */
package com.weltedor.driver_new_android.purse;

import android.app.Activity;
import android.content.Context;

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

public class PurseUtils {
    // 结束部分界面
    public static void finishActivities() {
        // The list includes BankCardManagementActivity itself, so a caller on that screen closes
        // its own page too.
        List<Class<? extends Activity>> classList = new ArrayList<>();
        classList.add(BankCardManagementActivity.class);
        classList.add(ConfirmWithdrawActivity.class);
        classList.add(LfConfirmWithdrawActivity.class);
        classList.add(LfModifyPhoneNumberActivity.class);
        classList.add(ListOfWithdrawalsActivity.class);
        classList.add(MoneyBagActivity.class);
        classList.add(OilCardListOfWithdrawalsActivity.class);
        // Each class is handed to ActivityManager in the order added.
        for (int i = 0; i < classList.size(); i++) {
            ActivityManager.getInstance().finishActivity(classList.get(i));
        }
    }

    /**
     * Answer of validateBankCard: true when the number may be a bank card.
     */
    public interface OnValidateBankCardListener {
        void onResult(boolean validate);
    }

    /**
     * Checks a bank card number on the device: 12 to 19 digits whose Luhn (mod 10) sum is a
     * multiple of 10. The answer is handed to the listener at once.
     */
    public static void validateBankCard(Context context, String bankNumber, OnValidateBankCardListener listener) {
        boolean validate = bankNumber != null && bankNumber.matches("\\d{12,19}");
        if (validate) {
            int sum = 0;
            for (int i = 0; i < bankNumber.length(); i++) {
                // Digits are read from the right. A value of i counts places from the last digit,
                // and the regex above guarantees every char is 0 to 9.
                int digit = bankNumber.charAt(bankNumber.length() - 1 - i) - '0';
                if (i % 2 == 1) {
                    digit *= 2;
                    // Subtracting 9 from a doubled digit equals adding its two digits, e.g. 8*2=16
                    // gives 7, the same as 1+6.
                    if (digit > 9) {
                        digit -= 9;
                    }
                }
                sum += digit;
            }
            // For example, "4111111111111111" gives 7 doubled ones (14) plus the doubled 4 (8)
            // plus 8 plain ones (8), for a total of 30, so it passes.
            validate = sum % 10 == 0;
        }
        listener.onResult(validate);
    }
}
