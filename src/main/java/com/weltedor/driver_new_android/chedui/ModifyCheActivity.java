/*
 * Edits a fleet goods listing: the contract price, the driver unit price, an optional information
 * fee with its payee, and tomorrow's maximum plan count. onCreate binds the views, attaches input
 * filters to the price fields and fills them from intent extras; pay type 2 hides the
 * information-fee section. A ProxyEvent received over EventBus replaces the payee, and tapping the
 * payee name opens XinxiFeiSetActivity. The commit button validates the fields, hides the keyboard
 * and calls commit. commit posts the values to the server and closes the screen when the reply
 * code is 0.
 */
package com.weltedor.driver_new_android.chedui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.event.ProxyEvent;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.util.KeyboardUtils;
import com.weltedor.driver_new_android.view.NoCopyCutShareEditText;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ModifyCheActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public int setBaseView() {
        return R.layout.activity_modify_che;
    }

    @Override
    public String setTitleText() {
        return "修改";
    }

    @Override
    public boolean showTitle() {
        return true;
    }


    private TextView carDesText;
    private NoCopyCutShareEditText infoFeeEdit;
    private NoCopyCutShareEditText unitPriceEdit;
    private Button commitButton;
    private TextView remarkText;
    private TextView infoFeeNameText;
    private TextView unitPriceUnitText;
    private TextView goodsDesText;
    /**
     * Sent as fleetGoodsId and read from the id_huoyuan extra.
     */
    private String goodsId = "";
    /**
     * The payee id. It starts from the id_xinxifei extra and is replaced by each ProxyEvent.
     */
    private String proxyUserId = "";
    /**
     * Set only by a ProxyEvent. While it is empty, commit leaves out both proxy parameters, so the
     * payee loaded from the intent is not resent.
     */
    private String proxyType = "";
    /**
     * A new popup is created on each tap of the plan text, and onDestroy dismisses only the latest
     * one.
     */
    private PopupWindow planPopup;
    private TextView endDesText;
    /**
     * Stays 1 unless the paytype extra says otherwise. Value 2 hides the information fee, skips
     * its check and leaves it out of the request.
     */
    private int payType = 1;
    private TextView startDesText;
    private TextView infoFeeUnitText;
    private TextView priceLabelText;
    private View unitPriceLine;
    private TextView infoFeeLabel;
    private View infoFeeLine;
    private TextView priceUnitText;
    private TextView todayMaxText;
    private NoCopyCutShareEditText contractPriceEdit;
    private NoCopyCutShareEditText maxAgreeEdit;
    private TextView todayPlanText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so getSuccess receives events only while
        // this screen exists.
        EventBus.getDefault().register(this);
        startDesText = (TextView) findViewById(R.id.tv_start_des);
        endDesText = (TextView) findViewById(R.id.tv_end_des);
        goodsDesText = (TextView) findViewById(R.id.tv_huowu_des);
        carDesText = (TextView) findViewById(R.id.tv_yc_des);
        unitPriceEdit = (NoCopyCutShareEditText) findViewById(R.id.et_danjia_che);
        infoFeeEdit = (NoCopyCutShareEditText) findViewById(R.id.et_xinxi_che);
        infoFeeNameText = (TextView) findViewById(R.id.tv_name_xinxifei);
        remarkText = (TextView) findViewById(R.id.tv_bz_des);
        commitButton = (Button) findViewById(R.id.bt_commit_modify);
        unitPriceUnitText = (TextView) findViewById(R.id.tv_danwei_danjai);
        infoFeeUnitText = (TextView) findViewById(R.id.tv_danwei_xinxi);
        priceLabelText = (TextView) findViewById(R.id.tv_dj);
        infoFeeLabel = (TextView) findViewById(R.id.tv_xinxi_name);
        unitPriceLine = findViewById(R.id.line_danjia);
        infoFeeLine = findViewById(R.id.line_xinxi);
        priceUnitText = (TextView) findViewById(R.id.tv_danwei_price);
        todayMaxText = (TextView) findViewById(R.id.tv_todaymax);
        todayPlanText = (TextView) findViewById(R.id.tv_today_plan);
        maxAgreeEdit = (NoCopyCutShareEditText) findViewById(R.id.et_max_bianji);
        contractPriceEdit = (NoCopyCutShareEditText) findViewById(R.id.et_danjia_hetong);
        // All three price watchers apply the same rules. There is no leading zero before a digit,
        // a leading point gains a 0, and at most 6 fraction digits are kept. Without a point, at
        // most 6 characters are kept.
        contractPriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit made here runs the watcher again, so "007" becomes "07" and then "7".
                // "0.5" is kept because its point sits at index 1.
                if (s.toString().startsWith("0") && s.toString().length() > 1
                        && (s.toString().indexOf(".") != 1)) {
                    s.replace(0, 1, "");
                }
                // Typing "." first gives "0.".
                if (s.toString().startsWith(".")) {
                    s.insert(0, "0");
                }
                // Only the character after the sixth fraction digit is removed. In "1.1234567" the
                // point is at index 1 and seven digits follow, so delete(8, 9) drops the final 7.
                if (s.toString().contains(".")) {
                    int pointIndex = s.toString().indexOf(".");
                    int lenght = s.toString().length() - pointIndex - 1;
                    if (lenght > 6) {
                        s.delete(pointIndex + 6 + 1, pointIndex + 6 + 2);
                    }
                } else {
                    // Without a point, the character at index 6 is cut, so "1234567" becomes
                    // "123456".
                    if (s.toString().length() > 6) {
                        s.delete(6, 7);
                    }
                }
            }
        });
        // Same rules as the contract price field.
        unitPriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().startsWith("0") && s.toString().length() > 1
                        && (s.toString().indexOf(".") != 1)) {
                    s.replace(0, 1, "");
                }
                if (s.toString().startsWith(".")) {
                    s.insert(0, "0");
                }
                if (s.toString().contains(".")) {
                    int pointIndex = s.toString().indexOf(".");
                    int lenght = s.toString().length() - pointIndex - 1;
                    if (lenght > 6) {
                        s.delete(pointIndex + 6 + 1, pointIndex + 6 + 2);
                    }
                } else {
                    if (s.toString().length() > 6) {
                        s.delete(6, 7);
                    }
                }
            }
        });
        // Without extras every field stays blank and payType stays 1, so commit still demands an
        // information fee.
        if (getIntent().getExtras() != null) {
            payType = getIntent().getIntExtra("paytype", 1);
            String startAdress = getIntent().getStringExtra("start_adress");
            String endAdress = getIntent().getStringExtra("end_adress");
            String goodsName = getIntent().getStringExtra("name_huowu");
            String carName = getIntent().getStringExtra("name_yongche");
            String danwei = getIntent().getStringExtra("danwei");
            String unitPrice = getIntent().getStringExtra("danjia");
            String remark = getIntent().getStringExtra("beizhu");
            // The current maximum is shown as plain text, while the editable field below takes
            // tomorrow's value.
            todayMaxText.setText(getIntent().getStringExtra("maxagree"));
            contractPriceEdit.setText(getIntent().getStringExtra("price"));
            String maxAgree = getIntent().getStringExtra("tomorrow_max");
            // A stored "0" shows as an empty field. commit sends "0" back when the field is left
            // empty, so the value survives a round trip unchanged.
            if ("0".equals(maxAgree)) {
                maxAgreeEdit.setText("");
            } else {
                maxAgreeEdit.setText(maxAgree);
            }
            // Pay type 2 hides the whole information-fee block, and the watcher for that field is
            // never attached.
            if (2 == payType) {
                priceLabelText.setVisibility(View.GONE);
                infoFeeEdit.setVisibility(View.GONE);
                infoFeeUnitText.setVisibility(View.GONE);
                unitPriceLine.setVisibility(View.GONE);
                infoFeeLabel.setVisibility(View.GONE);
                infoFeeNameText.setVisibility(View.GONE);
                infoFeeLine.setVisibility(View.GONE);
            } else {
                // Same rules as the contract price field; this watcher is attached only when the
                // fee is shown.
                infoFeeEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.toString().startsWith("0") && s.toString().length() > 1
                                && (s.toString().indexOf(".") != 1)) {
                            s.replace(0, 1, "");
                        }
                        if (s.toString().startsWith(".")) {
                            s.insert(0, "0");
                        }
                        if (s.toString().contains(".")) {
                            int pointIndex = s.toString().indexOf(".");
                            int lenght = s.toString().length() - pointIndex - 1;
                            if (lenght > 6) {
                                s.delete(pointIndex + 6 + 1, pointIndex + 6 + 2);
                            }
                        } else {
                            if (s.toString().length() > 6) {
                                s.delete(6, 7);
                            }
                        }
                    }
                });
                priceLabelText.setVisibility(View.VISIBLE);
                infoFeeEdit.setVisibility(View.VISIBLE);
                infoFeeUnitText.setVisibility(View.VISIBLE);
                unitPriceLine.setVisibility(View.VISIBLE);
                infoFeeLabel.setVisibility(View.VISIBLE);
                infoFeeNameText.setVisibility(View.VISIBLE);
                infoFeeLine.setVisibility(View.VISIBLE);
                String mmoney = getIntent().getStringExtra("xinxifei");
                String mName = getIntent().getStringExtra("name_xinxifei");
                // With no payee name, the view shows a hint instead; tapping it opens
                // XinxiFeiSetActivity.
                if (TextUtils.isEmpty(mName)) {
                    infoFeeNameText.setHint("点击设置收款人");
                } else {
                    infoFeeNameText.setText(mName);
                }
                // Unit labels are built as "元/" plus the danwei extra. A missing extra produces
                // "元/null" through string concatenation.
                infoFeeUnitText.setText("元/" + danwei);
                infoFeeEdit.setText(mmoney);
            }
            goodsId = getIntent().getStringExtra("id_huoyuan");
            proxyUserId = getIntent().getStringExtra("id_xinxifei");
            startDesText.setText(startAdress);
            endDesText.setText(endAdress);
            goodsDesText.setText(goodsName);
            carDesText.setText(carName);
            unitPriceUnitText.setText("元/" + danwei);
            priceUnitText.setText("元/" + danwei);
            unitPriceEdit.setText(unitPrice);
            remarkText.setText(remark);
        }
        infoFeeNameText.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        todayPlanText.setOnClickListener(this);
    }

    /**
     * Delivered on the main thread, so views can be updated directly. Prefixing "" turns the id
     * and name into text whatever their type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSuccess(ProxyEvent event) {
        proxyUserId = "" + event.getUserId();
        infoFeeNameText.setText("" + event.getUserName());
        proxyType = event.getProxyType();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (planPopup != null && planPopup.isShowing()) {
            planPopup.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_commit_modify:
                // Checks run in order and stop at the first empty field: contract price, then unit
                // price, then the information fee unless payType is 2.
                if (TextUtils.isEmpty(contractPriceEdit.getText().toString().trim())) {
                    ToastUtil.show(ModifyCheActivity.this, "请输入货主合同价");
                    return;
                }
                if (TextUtils.isEmpty(unitPriceEdit.getText().toString().trim())) {
                    ToastUtil.show(ModifyCheActivity.this, "请输入司机单价");
                    return;
                }
                if (2 != payType) {
                    if (TextUtils.isEmpty(infoFeeEdit.getText().toString().trim())) {
                        ToastUtil.show(ModifyCheActivity.this, "请输入运费二");
                        return;
                    } else {
                        KeyboardUtils.hideKeyboard(ModifyCheActivity.this, infoFeeEdit);
                    }
                }
                KeyboardUtils.hideKeyboard(ModifyCheActivity.this, unitPriceEdit);
                KeyboardUtils.hideKeyboard(ModifyCheActivity.this, contractPriceEdit);
                commit();
                break;
            case R.id.tv_name_xinxifei:
                startActivity(new Intent(this, XinxiFeiSetActivity.class));
                break;
            case R.id.tv_today_plan:
                try {
                    // Sized to half by one eighth of the screen width, with its top-left corner
                    // placed at carDesText's position on screen. Any exception is swallowed, so
                    // the tap then does nothing.
                    planPopup = new PopupWindow(MyApplication.screenWidth / 2, MyApplication.screenWidth / 8);
                    //            设置view获得焦点，其他不可点击
                    planPopup.setFocusable(true);
                    //            设置点击外部消失
                    planPopup.setOutsideTouchable(true);
                    planPopup.setTouchable(true);
                    //设置一个透明的背景，不然无法实现点击弹框外，弹框消失
                    planPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                    View contentView = getLayoutInflater().inflate(R.layout.pop_today, null);
                    planPopup.setContentView(contentView);
                    int mLocation[] = new int[2];
                    carDesText.getLocationOnScreen(mLocation);
                    planPopup.showAtLocation(carDesText, Gravity.NO_GRAVITY, mLocation[0], mLocation[1]);
                } catch (Exception e) {
                }

                break;
        }
    }

    private void commit() {
        // The anonymous subclass supplies the callbacks. Parameters are added after construction,
        // and clicent sends the request. Both callbacks call dismissLoading first.
        ApiRequest mApiRequest = new ApiRequest("https://app.logistics.example:8181/fr-rest/tFleetGoods/editFleetGoods") {
            @Override
            public void onError(Call call, Exception e, int i) {
                MyApplication.dismissLoading();
                ToastUtil.showRes(ModifyCheActivity.this.mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int i) {
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // Code 0 means success, so the screen shows a toast and closes. Any other code
                    // shows the server's message text. A reply that cannot be parsed is only
                    // logged.
                    if (0 == code) {
                        ToastUtil.show(ModifyCheActivity.this, "修改成功，计划单数明天生效");
                        ModifyCheActivity.this.finish();
                    } else {
                        ToastUtil.show(ModifyCheActivity.this.mContext, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        mApiRequest.addParam("fleetGoodsId", goodsId);
        // Fee and payee parameters are sent only when the fee section is shown. proxyType and
        // proxyUserId are always sent together, and only after a ProxyEvent has set proxyType.
        if (2 != payType) {
            if (!TextUtils.isEmpty(proxyType)) {
                mApiRequest.addParam("proxyType", proxyType);
                mApiRequest.addParam("proxyUserId", proxyUserId);
            }
            mApiRequest.addParam("informationUnitPrice", "" + infoFeeEdit.getText().toString().trim());
        }
        mApiRequest.addParam("unitPrice", "" + unitPriceEdit.getText().toString().trim());
        mApiRequest.addParam("shipperGoodsPrice", "" + contractPriceEdit.getText().toString().trim());
        // An empty field is sent as "0", which matches how onCreate shows a stored "0" as blank.
        if (TextUtils.isEmpty(maxAgreeEdit.getText().toString().trim())) {
            mApiRequest.addParam("maxAgree", "0");
        } else {
            mApiRequest.addParam("maxAgree", maxAgreeEdit.getText().toString().trim());
        }
        mApiRequest.clicent();
    }
}
