/*
 * Shows a wallet balance and links to withdrawal, bank card, recharge, detail, transaction list
 * and pay-password screens. The "from" extra sets fromType, which defaults to "4". It chooses the
 * balance source: "2" calls getTocardSum, which also stores hetong, and any other value calls
 * userBalQuery. The balance loads in onCreate and reloads on every later onResume. Several click
 * targets open different screens depending on fromType.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.AccountData;
import com.weltedor.driver_new_android.bean.TocardSumResponse;
import com.weltedor.driver_new_android.chedui.CheChongzhiActivity;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;

import okhttp3.Call;

import org.json.JSONObject;

@SuppressLint("NonConstantResourceId")
public class MoneyBagActivity extends BaseActivity {

    @BindView(R.id.money_bag_price)
    TextView moneyBagPrice;
    @BindView(R.id.tv_chongzhi_my)
    TextView tvChongzhiMy;
    @BindView(R.id.bt_tixian_driver)
    Button btTixianDriver;
    @BindView(R.id.tv_xiangqing_my)
    TextView tvXiangqingMy;
    /**
     * Default used when the intent has no extras at all.
     */
    private String fromType = "4";
    /**
     * Stays 0 unless getTocardSum succeeds, and is passed on as the "hetong" extra when
     * withdrawing.
     */
    private double hetong = 0;
    /**
     * Skips the first onResume, because onCreate has just started a load and a second request
     * would be redundant.
     */
    private boolean isFirstResume=true;

    /**
     * 查询用户余额接口
     */
    private void userBalQuery() {
        ApiRequest apiRequest = new ApiRequest("https://server.example:8181/fr-rest/tBankPlat/userBalQuery") {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showResToast(mContext, R.string.wangluoyichang);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String response, int id) {
                try {
                    // The whole response is mapped onto AccountData; a malformed body is only
                    // logged, and the balance text keeps its previous value.
                    AccountData result = new Gson().fromJson(response, AccountData.class);
                    if (result.getCode() == 0) {
                        moneyBagPrice.setText(result.getTotalAmount() + "");

                    } else {
                        ToastUtil.showToast(mContext, "" + result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        apiRequest.addParam("userId", SpUtils.getString("id"));
        apiRequest.addParam("userType", SpUtils.getString("tokenType"));
        apiRequest.clicent();
    }

    private void getTocardSum() {
        ApiRequest apiRequest = new ApiRequest("https://server.example:8181/fr-rest/tBank/getTocardSum") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showResToast(mContext, R.string.wangluoyichang);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The code is checked on a raw JSONObject before the typed Gson parse, so an
                    // error body that does not fit TocardSumResponse still reaches the message
                    // toast.
                    if (jsonObject.getInt("code") == 0) {
                        TocardSumResponse result = new Gson().fromJson(response, TocardSumResponse.class);
                        moneyBagPrice.setText(result.getResult().getTocardSum() + "");
                        hetong = result.getResult().getContractFee();
                    } else {
                        ToastUtil.showToast(mContext, jsonObject.getString("message") + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        apiRequest.addParam("userId", SpUtils.getString("id"));
        apiRequest.addParam("userType", SpUtils.getString("tokenType"));
        apiRequest.clicent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // If extras exist but "from" is absent, fromType becomes null. null matches neither "4"
        // nor "2", so the balance comes from userBalQuery and withdrawal takes the TiXianActivity
        // path.
        if (getIntent().getExtras() != null) {
            fromType = getIntent().getStringExtra("from");
        }
        // The recharge and detail links are made visible only when both conditions hold, for
        // example fromType "4" with tokenType "1".
        if ("4".equals(fromType) && "1".equals(SpUtils.getString("tokenType"))) {
            tvChongzhiMy.setVisibility(View.VISIBLE);
            tvXiangqingMy.setVisibility(View.VISIBLE);
        }

        if ("2".equals(fromType)) {
            getTocardSum();
        } else {
            userBalQuery();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from any screen opened below refreshes the balance.
        if (isFirstResume){
            isFirstResume=false;
            return;
        }
        if ("2".equals(fromType)) {
            getTocardSum();
        } else {
            userBalQuery();
        }
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_money_bag;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "物流钱包";
    }


    @OnClick({R.id.bt_tixian_driver, R.id.money_bag_bank_ll, R.id.tv_chongzhi_my, R.id.tv_xiangqing_my, R.id.tv_shouzhi_money, R.id.tv_reset_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_tixian_driver://提现
                if ("4".equals(fromType)) {
                    startActivity(new Intent(this, TixianFromPlatListActivity.class));
                } else {
                    // amount is the text currently shown in the balance view, so it reflects the
                    // last successful load.
                    startActivity(new Intent(mContext, TiXianActivity.class)
                            .putExtra("type", 2)
                            .putExtra("amount", moneyBagPrice.getText().toString())
                            .putExtra("hetong", hetong));
                }

                break;
            case R.id.money_bag_bank_ll://银行卡
                // Only fromType "2" opens OldBeiBankActivity; every other value, null included,
                // opens BankCardActivity.
                if ("2".equals(fromType)) {
                    startActivity(new Intent(this, OldBeiBankActivity.class));
                } else {
                    startActivity(new Intent(mContext, BankCardActivity.class));
                }
                break;
            case R.id.tv_reset_pwd://重置支付密码
                startActivity(new Intent(this, ModifyPayCodeActivity.class));
                break;
            case R.id.tv_chongzhi_my://充值
                startActivity(new Intent(mContext, CheChongzhiActivity.class));
                break;
            case R.id.tv_xiangqing_my://货车余额充值详情
                startActivity(new Intent(this, ChongzhiDetailActivity.class));
                break;
            case R.id.tv_shouzhi_money:
                startActivity(new Intent(this, ShouzhiListActivity.class));
                break;
        }
    }
}
