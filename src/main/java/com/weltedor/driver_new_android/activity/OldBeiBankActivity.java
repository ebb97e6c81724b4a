/*
 * Shows the signed-in user's single bank card. On each resume it requests the card from a captain
 * or driver endpoint, chosen by the stored token type, then fills in the bank name, a masked
 * number and a bank icon, or shows the no-data text instead. The icon is found by matching the
 * card's bank type against the bank_name.json asset and resolving the matched icon name as a
 * mipmap resource. The view fields are looked up in onCreate and must exist before the response
 * callback touches them.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.BankCardBean;
import com.weltedor.driver_new_android.bean.BankListBean;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;

import java.io.InputStream;
import java.util.List;
import java.util.Scanner;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * The layout holds both a card block and a no-data text; each branch of the response handling
 * makes one of them visible and hides the other.
 */
public class OldBeiBankActivity extends BaseActivity {
    private ImageView bankIconView;
    private TextView bankNameView;
    private TextView bankNumberView;
    private TextView noDataView;
    private RelativeLayout bankCardLayout;

    @Override
    public int setBaseView() {
        return R.layout.activity_oldbank_card;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "银行卡";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.bankIconView = (ImageView) findViewById(R.id.imgv_bank_card);
        this.bankNameView = (TextView) findViewById(R.id.tv_item_bank_name);
        this.bankNumberView = (TextView) findViewById(R.id.tv_item_bank_number);
        this.noDataView = (TextView) findViewById(R.id.tv_nodata_oldbank);
        this.bankCardLayout = (RelativeLayout) findViewById(R.id.rl_oldbank);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the card every time the screen comes back
        // to the foreground, such as after returning from another activity.
        loadBankCard();
    }

    private void loadBankCard() {
        MyApplication.showLoading(this, "加载中");
        // A stored tokenType of "1" selects the captain endpoint and, further down, the captainId
        // parameter; any other value, including a missing one, takes the driver path, so the two
        // checks must stay in step.
        String userType = SpUtils.getString("tokenType");
        String requestUrl = "1".equals(userType) ?
                "https://app.example:8181/fr-rest/tBank/selectCaptain" :
                "https://app.example:8181/fr-rest/tBank/selectDriver";
        ApiRequest request = new ApiRequest(requestUrl) {
            @Override
            public void onError(Call call, Exception e, int i) {
                // The loading indicator is hidden first in both callbacks so it does not stay up
                // after either a reply or an error.
                MyApplication.hideLoading();
                ToastUtil.showResource(OldBeiBankActivity.this.mContext, R.string.wangluoyichang);
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(String response, int i) {
                MyApplication.hideLoading();
                try {
                    JSONObject json = new JSONObject(response);
                    // getInt throws if code is absent or not numeric, which lands in the outer
                    // catch and shows the no-data state.
                    int code = json.getInt("code");
                    if (code == 0) {
                        BankCardBean bankCardBean = new Gson().fromJson(response, BankCardBean.class);
                        OldBeiBankActivity.this.noDataView.setVisibility(View.GONE);
                        OldBeiBankActivity.this.bankCardLayout.setVisibility(View.VISIBLE);
                        OldBeiBankActivity.this.bankNameView.setText(bankCardBean.getTBankLogo().getBankName());
                        String accountNo = bankCardBean.getTBankLogo().getBankAccountNo();
                        // Show only the first and last four digits of the card number
                        String prefix = accountNo;
                        String suffix = accountNo;
                        // For "6222021234567890" this yields "6222 **** **** 7890"; a number of
                        // four characters or fewer is shown whole on both sides, so "1234" becomes
                        // "1234 **** **** 1234".
                        if (accountNo.length() > 4) {
                            prefix = suffix.substring(0, 4);
                            suffix = suffix.substring(suffix.length() - 4);
                        }
                        OldBeiBankActivity.this.bankNumberView.setText(prefix + " **** **** " + suffix);

                        String bankType = bankCardBean.getTBankLogo().getBankType();
                        if (!TextUtils.isEmpty(bankType)) {
                            // The icon is made visible before the lookup, so if anything in the
                            // try below fails it stays visible with whatever image it already had.
                            OldBeiBankActivity.this.bankIconView.setVisibility(View.VISIBLE);
                            try {
                                InputStream is = OldBeiBankActivity.this.mContext.getAssets()
                                        .open("bank_name.json");
                                // The \A delimiter matches only at the start of input, so next()
                                // returns the whole asset as one string; an empty asset gives an
                                // empty string.
                                Scanner scanner = new Scanner(is, "UTF-8").useDelimiter("\\A");
                                String jsonContent = scanner.hasNext() ? scanner.next() : "";
                                is.close();
                                BankListBean bankList = new Gson().fromJson(jsonContent, BankListBean.class);
                                List<BankListBean.BankItem> dataList = bankList.getData();
                                String iconName = "";
                                // Only the first entry whose code equals the card's bank type is
                                // used; with no match iconName stays empty.
                                for (int i2 = 0; i2 < dataList.size(); i2++) {
                                    if (dataList.get(i2).getBankCode().equals(bankType)) {
                                        iconName = iconName + dataList.get(i2).getBankIcon();
                                        break;
                                    }
                                }
                                // getIdentifier returns 0 when no mipmap has the lower-cased name,
                                // and that 0 is then passed to setImageResource.
                                int resId = OldBeiBankActivity.this.mContext.getResources()
                                        .getIdentifier(iconName.toLowerCase(), "mipmap",
                                                OldBeiBankActivity.this.mContext.getPackageName());
                                OldBeiBankActivity.this.bankIconView.setImageResource(resId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            OldBeiBankActivity.this.bankIconView.setVisibility(View.GONE);
                        }
                    } else {
                        OldBeiBankActivity.this.noDataView.setVisibility(View.VISIBLE);
                        OldBeiBankActivity.this.bankCardLayout.setVisibility(View.GONE);
                        // A missing message field makes getString throw into the outer catch,
                        // which applies the same no-data state again.
                        ToastUtil.showMessage(OldBeiBankActivity.this, "" +
                                json.getString("message"));
                    }
                } catch (Exception e) {
                    OldBeiBankActivity.this.noDataView.setVisibility(View.VISIBLE);
                    OldBeiBankActivity.this.bankCardLayout.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
        };
        // Parameters are added after the callback object is built, and clicent() is called last,
        // once the id parameter is in place.
        if ("1".equals(userType)) {
            request.addParam("captainId", SpUtils.getString("id"));
        } else {
            request.addParam("driverId", SpUtils.getString("id"));
        }

        request.clicent();
    }
}
