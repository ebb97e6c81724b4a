/*
 * Shows the user's bound bank card, or a no-data label, by asking the server each time the screen
 * comes to the front. onCreate only looks up the four views. onResume calls loadBankCardList,
 * which shows a loading dialog and sends the user id and token type read from SpUtils. Its
 * response switches between the card row and the empty label. A card number is shown masked, with
 * only its first and last four characters visible.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.BankCardBean;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;

import okhttp3.Call;

public class BankCardActivity extends BaseActivity {

    private RelativeLayout rlBankYingbei;
    private TextView tvNoDataBank;
    private TextView tvBankName;
    private TextView tvBankNumber;

    /**
     * This runs on every onResume, so returning from another screen, such as the card-binding
     * flow, refreshes what is displayed.
     */
    private void loadBankCardList() {
        MyApplication.showLoading(this, "加载中");
        ApiRequest apiRequest = new ApiRequest("https://api.example:8181/fr-rest/tBankPlat/getBindCardList") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showRes(mContext, R.string.wangluoyichang);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    BankCardBean bankCardBean = new Gson().fromJson(response, BankCardBean.class);
                    // Code 0 means success. A success with no bound card and any other code both
                    // show the empty label, but only the non-zero case also shows the server
                    // message in a toast.
                    if (bankCardBean.getCode() == 0) {
                        if (bankCardBean.gettBindCard() == null) {
                            rlBankYingbei.setVisibility(View.GONE);
                            tvNoDataBank.setVisibility(View.VISIBLE);
                        } else {
                            rlBankYingbei.setVisibility(View.VISIBLE);
                            tvNoDataBank.setVisibility(View.GONE);
                            tvBankName.setText(bankCardBean.gettBindCard().getBankName());
                            String bindCard = bankCardBean.gettBindCard().getBindCard();
                            String suffix = bindCard;
                            String prefix = bindCard;
                            // A number longer than four characters keeps only its first and last
                            // four, so 6222021234567890 gives 6222 **** **** 7890. A number of
                            // four or fewer characters is shown whole on both sides, so 1234 gives
                            // 1234 **** **** 1234.
                            if (bindCard.length() > 4) {
                                prefix = bindCard.substring(0, 4);
                                suffix = bindCard.substring(bindCard.length() - 4);
                            }
                            tvBankNumber.setText(prefix + " **** **** " + suffix);
                        }
                    } else {
                        rlBankYingbei.setVisibility(View.GONE);
                        tvNoDataBank.setVisibility(View.VISIBLE);
                        ToastUtil.show(BankCardActivity.this, "" + bankCardBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        apiRequest.addParam("userId", SpUtils.getString("id"));
        apiRequest.addParam("userType", SpUtils.getString("tokenType") + "");
        apiRequest.clicent();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lookups must happen in onCreate, before onResume first calls loadBankCardList,
        // because the response handler writes to all four views.
        tvBankName = findViewById(R.id.tv_item_bank_name);
        tvBankNumber = findViewById(R.id.tv_item_bank_number);
        rlBankYingbei = findViewById(R.id.rl_bank_yingbei);
        tvNoDataBank = findViewById(R.id.tv_no_data_bank);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadBankCardList();
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_bank_card;
    }

    @Override
    public String setTitleText() {
        return "银行卡";
    }

    @Override
    public boolean showTitle() {
        return true;
    }
}
