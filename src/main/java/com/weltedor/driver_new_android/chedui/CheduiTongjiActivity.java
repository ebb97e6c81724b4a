/*
 * Shows fleet statistics on two tabs of one screen. The realtime tab shows order and car counts.
 * The order tab shows submitted and finished counts plus receivable, received and unpaid amounts,
 * filtered by date range and company. onCreate binds the views, reads the fleet id from the
 * launching intent and loads the realtime figures, and each tab click swaps which view group is
 * visible and reloads that tab's data. The filter buttons open pickers for a result, and
 * onActivityResult stores the choice in fields that loadOrderStats sends before reloading; the
 * counts and amounts it stores are read back later to fill the explanation dialog.
 */
package com.weltedor.driver_new_android.chedui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.XiadanTongjiEntity;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.old.utils.DoubleUtils;
import com.weltedor.driver_new_android.util.DensityUtils;

import okhttp3.Call;

import org.json.JSONObject;

public class CheduiTongjiActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backImage;
    private TextView timeFilter, companyFilter, tabRealtime, tabOrder;
    private LinearLayout filterLayout;
    private TextView nameOneText, orderCountText, orderDetailBtn;
    private LinearLayout orderStatsLayout, orderNumLayout;
    private TextView finishOrderBtn, orderSubmitCount, finishOrderCount;
    private View orderDivider;

    private TextView carNameText, carCountText, carDetailBtn;
    private LinearLayout statsLayout, carNumLayout;
    private TextView receivableBtn, receivedBtn;
    private TextView receivableAmount, receivedAmount;
    private View carDivider1, carDivider2, carDivider3;
    private TextView unpaidBtn;
    private LinearLayout unpaidLayout;
    private TextView unpaidAmount;
    /**
     * The filters start empty, so an order request made before any picker returns sends empty
     * company and date values. fleetId keeps "" only when the intent has no extras at all.
     */
    private String fleetId = "", companyId = "", beginDate = "", endDate = "";
    /**
     * These are set only by a successful loadOrderStats response and read only when building the
     * dialog text, so they show 0 until the order tab has loaded.
     */
    private int orderShould = 0, orderFinish = 0, orderWait = 0;
    private Dialog dialog;

    @Override
    public int setBaseView() {
        return R.layout.activity_chedui_tongji;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBarColor(R.color.white);
        backImage = (ImageView) findViewById(R.id.imgv_back_tj);
        tabRealtime = (TextView) findViewById(R.id.tv_shishi_tj);
        tabOrder = (TextView) findViewById(R.id.tv_xiadan_tj);
        filterLayout = (LinearLayout) findViewById(R.id.ll_shaixuan_tj);
        orderNumLayout = (LinearLayout) findViewById(R.id.ll_yundan_num);
        timeFilter = (TextView) findViewById(R.id.bt_time_shaixuan);
        companyFilter = (TextView) findViewById(R.id.bt_company_shaixuan);
        nameOneText = (TextView) findViewById(R.id.tv_name_one);
        orderCountText = (TextView) findViewById(R.id.tv_num_yundan_one);
        orderDetailBtn = (TextView) findViewById(R.id.bt_detail_one_yundan);
        orderStatsLayout = (LinearLayout) findViewById(R.id.ll_yundan_two);
        finishOrderBtn = (TextView) findViewById(R.id.tv_wanjie_yundan_two);
        orderSubmitCount = (TextView) findViewById(R.id.tv_num_xiadan_two);
        finishOrderCount = (TextView) findViewById(R.id.tv_num_wanjie_two);
        orderDivider = findViewById(R.id.line_two_yundan);
        carNameText = (TextView) findViewById(R.id.tv_name_che);
        carCountText = (TextView) findViewById(R.id.tv_num_che_one);
        carDetailBtn = (TextView) findViewById(R.id.bt_detail_one_che);
        statsLayout = (LinearLayout) findViewById(R.id.ll_two);
        receivableBtn = (TextView) findViewById(R.id.tv_yingshou_two);
        receivedBtn = (TextView) findViewById(R.id.tv_yishou_two);
        carNumLayout = (LinearLayout) findViewById(R.id.ll_num_che_two);
        receivableAmount = (TextView) findViewById(R.id.tv_num_yingshou_two);
        receivedAmount = (TextView) findViewById(R.id.tv_num_shou_two);
        carDivider1 = findViewById(R.id.line_two_che);
        carDivider2 = findViewById(R.id.line_che_two);
        unpaidBtn = (TextView) findViewById(R.id.tv_daizhifu_che_two);
        unpaidLayout = (LinearLayout) findViewById(R.id.ll_daizhifu);
        unpaidAmount = (TextView) findViewById(R.id.tv_num_daizhifu_two);
        carDivider3 = findViewById(R.id.line_two_cheliang);

        // fleetId is sent with both stats requests and forwarded to both detail lists.
        // getStringExtra gives null if extras exist but lack this key.
        if (getIntent().getExtras() != null) {
            fleetId = getIntent().getStringExtra("fleetId");
        }
        backImage.setOnClickListener(this);
        tabRealtime.setOnClickListener(this);
        tabOrder.setOnClickListener(this);
        finishOrderBtn.setOnClickListener(this);
        receivableBtn.setOnClickListener(this);
        receivedBtn.setOnClickListener(this);
        unpaidBtn.setOnClickListener(this);
        timeFilter.setOnClickListener(this);
        companyFilter.setOnClickListener(this);
        orderDetailBtn.setOnClickListener(this);
        carDetailBtn.setOnClickListener(this);
        // Only realtime figures are fetched at start; order figures are first requested when the
        // order tab is tapped or a picker returns a filter.
        loadFleetStats();
    }

    //实时
    private void loadFleetStats() {
        // Both callbacks below hide this loading indicator, so it is cleared on success, server
        // error and network failure alike.
        MyApplication.showLoading(this, "数据请求中");
        ApiRequest request = new ApiRequest("https://api.example:8181/fr-rest/tFleet/fleetTJ") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.hideLoading();
                ToastUtil.showRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.hideLoading();
                try {
                    JSONObject object = new JSONObject(response);
                    // Code 0 means success, and any other code shows the server message. For
                    // example, {"code":0,"orderCount":5,"carCount":3} shows "5" and "3". A missing
                    // key makes getInt throw into the catch, which only prints, so the old counts
                    // stay.
                    if (object.getInt("code") == 0) {
                        int orderCountReal = object.getInt("orderCount");
                        int carCountReal = object.getInt("carCount");
                        orderCountText.setText(orderCountReal + "");
                        carCountText.setText(carCountReal + "");
                    } else {
                        ToastUtil.show(mContext, object.getString("message") + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Only fleetId is sent, so the date and company filters have no effect on the realtime
        // figures.
        request.addParam("fleetId", fleetId);
        request.clicent();
    }

    //下单
    private void loadOrderStats() {
        MyApplication.showLoading(this, "数据请求中");
        ApiRequest request = new ApiRequest("https://api.example:8181/fr-rest/tFleet/fleetOrderTJ") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.hideLoading();
                ToastUtil.showRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.hideLoading();
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("code") == 0) {
                        // The JSON was already parsed once to check the code; Gson parses it again
                        // into the entity that every figure below is read from.
                        XiadanTongjiEntity bean = new Gson().fromJson(response, XiadanTongjiEntity.class);
                        // Every amount is parsed before any figure is set, so a bad amount leaves
                        // all figures as they were.
                        double moneyOneShould = Double.parseDouble(bean.getResult().getMoneyOneShould());
                        double moneyTwoShould = Double.parseDouble(bean.getResult().getMoneyTwoShould());
                        double unPayOne = Double.parseDouble(bean.getResult().getMoneyOneNoFinish());
                        double unPayTwo = Double.parseDouble(bean.getResult().getMoneyTwoNoFinish());
                        // These two counts come from the nested data object rather than from the
                        // result fields used for the amounts.
                        orderSubmitCount.setText(bean.getResult().getData().getZs() + "");
                        finishOrderCount.setText(bean.getResult().getData().getOverCount() + "");
                        //订单数
                        orderShould = bean.getResult().getOrderShould();
                        orderFinish = bean.getResult().getOrderFinish();
                        orderWait = bean.getResult().getOrderWait();
                        //应收
                        receivableAmount.setText(DoubleUtils.add(moneyOneShould, moneyTwoShould) + "");
                        //实收
                        receivedAmount.setText(bean.getResult().getMoneyFinish());
                        //待支付
                        unpaidAmount.setText(DoubleUtils.add(unPayOne, unPayTwo) + "");
                    } else {
                        ToastUtil.show(mContext, object.getString("message") + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // This also catches NumberFormatException from the amount parsing and Gson
                    // errors, so any bad payload gives the same toast and leaves the figures
                    // unchanged.
                    ToastUtil.show(mContext, "数据解析失败");
                }
            }
        };
        // All four values are sent on every call; a filter never chosen goes out as an empty
        // string, and one not returned by its picker goes out as null.
        request.addParam("fleetId", fleetId);
        request.addParam("companyId", companyId);
        request.addParam("beginDate", beginDate);
        request.addParam("endDate", endDate);
        request.clicent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 27: time range returned for request 26; 12: company returned for request 11
        if (resultCode == 27) {
            if (requestCode == 26 && data != null) {
                beginDate = data.getStringExtra("startTime");
                endDate = data.getStringExtra("endTime");
                // TextUtils.isEmpty treats null as empty. Only when both dates are missing does
                // the button go back to its prompt; with one missing the separator still shows,
                // for example "a~".
                if (TextUtils.isEmpty(beginDate) && TextUtils.isEmpty(endDate)) {
                    timeFilter.setText("选择时间");
                } else {
                    timeFilter.setText(beginDate + "~" + endDate);
                }
                // The reload keeps whatever company filter was chosen before, so the filters
                // combine.
                loadOrderStats();
            }

        } else if (resultCode == 12) {
            if (requestCode == 11 && data != null) {
                companyId = data.getStringExtra("companyId");
                String name = data.getStringExtra("companyName");
                companyFilter.setText(name);
                // The reload keeps the current date range, so choosing a company narrows the
                // figures already filtered by time.
                loadOrderStats();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgv_back_tj:
                finish();
                break;
            case R.id.tv_shishi_tj:
                // Realtime tab: it highlights itself, hides the filters and every order-tab view,
                // and shows the count rows with their detail buttons. The two tab cases set the
                // same views to opposite states, so a view added to one must get the mirrored
                // change in the other.
                tabRealtime.setTextColor(Color.parseColor("#000000"));
                tabOrder.setTextColor(Color.parseColor("#999999"));
                filterLayout.setVisibility(View.GONE);

                nameOneText.setVisibility(View.VISIBLE);
                orderCountText.setVisibility(View.VISIBLE);
                orderDetailBtn.setVisibility(View.VISIBLE);
                orderStatsLayout.setVisibility(View.GONE);
                orderNumLayout.setVisibility(View.GONE);
                orderDivider.setVisibility(View.GONE);

                carNameText.setVisibility(View.VISIBLE);
                carCountText.setVisibility(View.VISIBLE);
                carDetailBtn.setVisibility(View.VISIBLE);
                statsLayout.setVisibility(View.GONE);
                carNumLayout.setVisibility(View.GONE);
                carDivider1.setVisibility(View.GONE);
                carDivider2.setVisibility(View.GONE);
                unpaidBtn.setVisibility(View.GONE);
                unpaidLayout.setVisibility(View.GONE);
                carDivider3.setVisibility(View.GONE);
                loadFleetStats();
                break;
            // Order tab: it shows exactly the views the realtime case hides and hides the ones it
            // shows, then refetches using the current filters.
            case R.id.tv_xiadan_tj:
                tabOrder.setTextColor(Color.parseColor("#000000"));
                tabRealtime.setTextColor(Color.parseColor("#999999"));
                filterLayout.setVisibility(View.VISIBLE);

                nameOneText.setVisibility(View.GONE);
                orderCountText.setVisibility(View.GONE);
                orderDetailBtn.setVisibility(View.GONE);
                orderStatsLayout.setVisibility(View.VISIBLE);
                orderNumLayout.setVisibility(View.VISIBLE);
                orderDivider.setVisibility(View.VISIBLE);

                carNameText.setVisibility(View.GONE);
                carCountText.setVisibility(View.GONE);
                carDetailBtn.setVisibility(View.GONE);
                statsLayout.setVisibility(View.VISIBLE);
                carNumLayout.setVisibility(View.VISIBLE);
                carDivider1.setVisibility(View.VISIBLE);
                carDivider2.setVisibility(View.VISIBLE);
                unpaidBtn.setVisibility(View.VISIBLE);
                unpaidLayout.setVisibility(View.VISIBLE);
                carDivider3.setVisibility(View.VISIBLE);
                loadOrderStats();
                break;
            case R.id.bt_time_shaixuan:
                Intent timeIntent = new Intent(this, CalendarActivity.class);
                // Request code 26 must match the check in onActivityResult, or the chosen dates
                // are ignored.
                startActivityForResult(timeIntent, 26);
                break;
            case R.id.bt_company_shaixuan:
                Intent companyIntent = new Intent(this, CompanySearchActivity.class);
                // Request code 11 pairs with result code 12 in onActivityResult.
                startActivityForResult(companyIntent, 11);
                break;
            case R.id.bt_detail_one_yundan:
                // Both detail lists receive the same fleetId this screen was opened with.
                startActivity(new Intent(this, ZaitudanListActivity.class).putExtra("fleetId", fleetId));
                break;
            case R.id.bt_detail_one_che:
                startActivity(new Intent(this, CarListActivity.class).putExtra("fleetId", fleetId));
                break;
            // These four buttons share one dialog layout, and its text is chosen below by the
            // clicked id.
            case R.id.tv_yingshou_two:
            case R.id.tv_yishou_two:
            case R.id.tv_daizhifu_che_two:
            case R.id.tv_wanjie_yundan_two:
                // The dialog is kept in a field so the anonymous OK listener can dismiss it. Each
                // click creates a new dialog and replaces the reference.
                dialog = new Dialog(this, R.style.dialog);
                View wanjieView = getLayoutInflater().inflate(R.layout.dialog_wanjie, null);
                dialog.setContentView(wanjieView);
                // A view inflated with no parent has no layout params until setContentView
                // attaches it, so this read must come after that call.
                ViewGroup.LayoutParams wanjiePams = wanjieView.getLayoutParams();
                // The width is the screen width minus 60dp in pixels. For example, if dp2px gives
                // 180 on a 1080px screen, the dialog is 900px wide.
                wanjiePams.width = MyApplication.screenWidth - DensityUtils.dp2px(this, 60);
                wanjieView.setLayoutParams(wanjiePams);
                dialog.show();
                TextView wanjieTitle = (TextView) wanjieView.findViewById(R.id.tv_title_wanjie);
                TextView wanjieOne = (TextView) wanjieView.findViewById(R.id.tv_one_wanjie);
                TextView wanjieTwo = (TextView) wanjieView.findViewById(R.id.tv_two_wanjie);
                Button wanjieBtn = (Button) wanjieView.findViewById(R.id.bt_ok_wanjie);

                // The amount texts are read from the figure views, so they show the last
                // successfully loaded values, or the layout's initial text before any order load.
                if (v.getId() == R.id.tv_wanjie_yundan_two) {
                    wanjieTitle.setText("完成运单");
                    wanjieOne.setText("即已收单的运单");
                    wanjieTwo.setText("如运单需要收单复核，则将在通过复核后计算到完成运单中。");
                } else if (v.getId() == R.id.tv_yingshou_two) {
                    wanjieTitle.setText("待收运费");
                    wanjieOne.setText("您当前有" + orderShould + "笔货主待支付的订单。");
                    wanjieTwo.setText("您当前待收运费为" + receivableAmount.getText().toString() + "元。");
                } else if (v.getId() == R.id.tv_yishou_two) {
                    wanjieTitle.setText("已收运费");
                    wanjieOne.setText("您当前有" + orderFinish + "笔货主已支付的订单。");
                    wanjieTwo.setText("您当前已收运费为" + receivedAmount.getText().toString() + "元。");

                } else {
                    wanjieTitle.setText("待支付运费");
                    wanjieOne.setText("您当前有" + orderWait + "笔订单未支付给司机。");
                    wanjieTwo.setText("您当前待支付运费金额为" + unpaidAmount.getText().toString() + "元。");
                }
                wanjieBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;

        }
    }
}
