/*
 * Shows a full-screen popup where the user types an amount. The input is filtered to a decimal
 * with no redundant leading zero and at most two fraction digits. On confirm, the amount is posted
 * together with the stored id and the given platformId. The constructor wires the input filter,
 * the buttons and the popup settings; the confirm handler validates the amount, hides the keyboard
 * and calls goCreate. goCreate shows a blocking progress dialog held in progressBar, which both
 * HTTP callbacks cancel before acting. The popup closes on a server code of 0, or when the user
 * taps the close icon or the backdrop.
 */
package com.weltedor.driver_new_android.old.pop;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.driver_new_android.view.NoCopyCutShareEditText;

import okhttp3.Call;

import org.json.JSONObject;

public class DialogChongzhi extends PopupWindow {
    /**
     * Shared between goCreate and its callbacks; it is replaced on each confirm, so the callbacks
     * cancel whichever dialog was shown last.
     */
    private ProgressDialog progressBar;

    public DialogChongzhi(final Context context, String platformId) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_chongzhi, null);
        RelativeLayout relayout = view.findViewById(R.id.rl_chong);
        ImageView imgv_close = view.findViewById(R.id.imgv_close_chong);
        Button buttonConfirm = view.findViewById(R.id.bt_confirm_chongzhi);
        NoCopyCutShareEditText edtMoney = view.findViewById(R.id.edt_money_chongzhi);
        edtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (!TextUtils.isEmpty(editable.toString())) {

                    // Drops a leading zero that is not followed by a point, e.g. "05" becomes "5"
                    // while "0.5" stays; editing the Editable here makes the watcher run again on
                    // the new text.
                    if (editable.toString().startsWith("0") && editable.toString().length() > 1 && editable.toString().indexOf(".") != 1) {
                        editable.replace(0, 1, "");
                    }
                    // A leading point gets a zero in front, so "." becomes "0.".
                    if (editable.toString().startsWith(".")) {
                        editable.insert(0, "0");
                    }
                    if (editable.toString().contains(".")) {
                        int index = editable.toString().indexOf(".");
                        // count is the number of characters from the point to the end; for
                        // "1.234", index 1 and count 4 mean three fraction digits, so the
                        // character at index 4 is deleted, leaving "1.23".
                        int count = editable.toString().length() - index;
                        if (count - 1 > 2) {
                            editable.delete(index + 3, index + 4);
                        }
                    }
                }
            }
        });
        // The checks run in order: empty text first, then a value at or below zero; "0." parses to
        // 0.0 and is rejected by the second check.
        buttonConfirm.setOnClickListener(v -> {
            if (TextUtils.isEmpty("" + edtMoney.getText()
                    .toString().trim())) {
                ToastUtils.showShortToast(context, "请输入充值金额");
                return;
            }
            if (Double.parseDouble(edtMoney.getText().toString().trim()) <= 0) {
                ToastUtils.showShortToast(context, "请输入合理的金额");
                return;
            }
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard before the progress dialog appears.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘

            // The trimmed text is sent as typed after the watcher's formatting, not the parsed
            // double.
            goCreate(view.getContext(), edtMoney.getText().toString().trim(), platformId);
        });
        imgv_close.setOnClickListener(v -> dismiss());
        // The full-screen root layout acts as a backdrop, so a tap on it closes the popup.
        relayout.setOnClickListener(v -> dismiss());
        this.setContentView(view);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // Translucent black fill behind the content.
        this.setBackgroundDrawable(new ColorDrawable(0x60000000));
        // Runs on every dismissal, whether by close icon, backdrop or success, so the keyboard is
        // hidden whenever the popup goes away.
        this.setOnDismissListener(() -> {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
            dismiss();
        });
        this.setAnimationStyle(R.style.pupopWindowAnimation);
    }


    /**
     * The progress dialog cannot be cancelled by back or an outside tap, so the user waits until
     * onError or onResponse cancels it.
     */
    private void goCreate(Context context, String price, String platformId) {
        progressBar = ProgressDialog.show(context, "", "请稍候",
                true);
        progressBar.setCancelable(false);
        progressBar.setCanceledOnTouchOutside(false);
        HttpUtils http = new HttpUtils("https://pay.example:8181/fr-rest/tBankPlat/captainOrderPayPwd") {

            @Override
            public void onError(Call call, Exception e, int id) {
                // The null and isShowing checks skip the cancel when no dialog is showing.
                if (progressBar != null && progressBar.isShowing()) {
                    progressBar.cancel();
                }
                // A network failure leaves the popup open, so the amount can be submitted again.
                ToastUtils.showShortToast(context, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                if (progressBar != null && progressBar.isShowing()) {
                    progressBar.cancel();
                }
                try {
                    JSONObject json = new JSONObject(response);
                    // The server's message is shown for every parsed response, success or not,
                    // before the code is read.
                    ToastUtils.showShortToast(context, "" + json.getString("message"));
                    int code = json.getInt("code");
                    // Only code 0 closes the popup; any other code leaves it open with the entered
                    // amount.
                    if (code == 0) {
                        DialogChongzhi.this.dismiss();
                    }
                } catch (Exception e) {
                    // A body that is not JSON, or that lacks message or code, ends here with a
                    // stack trace, and the popup stays open.
                    e.printStackTrace();
                }

            }

        };
        // The id is read from SharedPreferenceUtils under the key "id" at the moment of the
        // request.
        http.addParam("captainId", SharedPreferenceUtils.getString("id"));
        http.addParam("amount", price);

        http.addParam("platformId", platformId);
        // Called after all three addParam calls; the outcome arrives through onError or onResponse
        // above.
        http.clicent();
    }
}
