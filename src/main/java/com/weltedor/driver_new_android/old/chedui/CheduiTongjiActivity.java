/*
 * Shows fleet statistics in two modes that share one screen. The shishi mode asks the server for
 * the fleet's order and vehicle counts. The xiadan mode asks for order counts and freight totals,
 * filtered by company and date range. onClick switches mode by toggling which views are visible
 * and then refetches. The filter buttons open CompanySearchActivity and CalendarActivity for a
 * result, and onActivityResult stores the choice in a field and calls getXiadan again. The counts
 * kept in ying_num, yi_num and dai_num, and the amounts written into the xiadan views, are read
 * back later by the explanation dialog.
 */
package com.weltedor.driver_new_android.old.chedui;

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

import com.google.gson.Gson;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.bean.XiadanTongjiEntity;
import com.weltedor.driver_new_android.old.util.HttpUtils;
import com.weltedor.driver_new_android.old.util.ToastUtils;
import com.weltedor.driver_new_android.old.utils.DoubleUtils;
import com.weltedor.tools.util.WindowUtils;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 车队
 */
public class CheduiTongjiActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvShishiTj, tvXiadanTj;
    private LinearLayout llShaixuanTj, llYundanNum;
    /**
     * Request parameters kept across calls. All start empty, so the first xiadan request carries
     * no company or date filter. fleetId keeps its empty value when the launching intent carries
     * no extras.
     */
    private String fleetId = "", companyId = "", beginDate = "", endDate = "";
    //筛选
    private TextView btTimeShaixuan, btCompanyShaixuan;
    //时时部分
    private TextView tvNameOne, tvNumYundanOne, btDetailOneYundan;
    /**
     * The ...Two views and the separator lines are visible only in xiadan mode, and the name,
     * number and detail-button views before them only in shishi mode, as switched in onClick.
     */
    private LinearLayout llYundanTwo;
    private View lineTwoYundan, lineTwoChe, lineCheTwo, lineTwoCheliang;
    private TextView tvWanjieYundanTwo, tvNumXiadanTwo, tvNumWanjieTwo;

    private TextView tvNameChe, tvNumCheOne, btDetailOneChe;
    private LinearLayout llTwo, llNumCheTwo, llDaizhifu;
    private TextView tvYingshouTwo, tvYishouTwo, tvNumYingshouTwo, tvNumShouTwo, tvDaizhifuCheTwo, tvNumDaizhifuTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBarColor(R.color.white);
        ImageView imgvBackTj = findViewById(R.id.imgv_back_tj);
        tvShishiTj = findViewById(R.id.tv_shishi_tj);
        tvXiadanTj = findViewById(R.id.tv_xiadan_tj);
        llShaixuanTj = findViewById(R.id.ll_shaixuan_tj);
        llYundanNum = findViewById(R.id.ll_yundan_num);

        btTimeShaixuan = findViewById(R.id.bt_time_shaixuan);
        btCompanyShaixuan = findViewById(R.id.bt_company_shaixuan);

        tvNameOne = findViewById(R.id.tv_name_one);
        tvNumYundanOne = findViewById(R.id.tv_num_yundan_one);
        btDetailOneYundan = findViewById(R.id.bt_detail_one_yundan);
        llYundanTwo = findViewById(R.id.ll_yundan_two);
        tvWanjieYundanTwo = findViewById(R.id.tv_wanjie_yundan_two);
        tvNumXiadanTwo = findViewById(R.id.tv_num_xiadan_two);
        tvNumWanjieTwo = findViewById(R.id.tv_num_wanjie_two);
        lineTwoYundan = findViewById(R.id.line_two_yundan);
        tvNameChe = findViewById(R.id.tv_name_che);
        tvNumCheOne = findViewById(R.id.tv_num_che_one);
        btDetailOneChe = findViewById(R.id.bt_detail_one_che);

        llTwo = findViewById(R.id.ll_two);
        tvYingshouTwo = findViewById(R.id.tv_yingshou_two);
        tvYishouTwo = findViewById(R.id.tv_yishou_two);
        llNumCheTwo = findViewById(R.id.ll_num_che_two);
        tvNumYingshouTwo = findViewById(R.id.tv_num_yingshou_two);
        tvNumShouTwo = findViewById(R.id.tv_num_shou_two);
        lineTwoChe = findViewById(R.id.line_two_che);
        lineCheTwo = findViewById(R.id.line_che_two);
        tvDaizhifuCheTwo = findViewById(R.id.tv_daizhifu_che_two);
        llDaizhifu = findViewById(R.id.ll_daizhifu);
        tvNumDaizhifuTwo = findViewById(R.id.tv_num_daizhifu_two);
        lineTwoCheliang = findViewById(R.id.line_two_cheliang);

        // Only the fleetId extra is read; both requests and both detail lists opened from this
        // screen are scoped by it.
        if (getIntent().getExtras() != null) {
            fleetId = getIntent().getStringExtra("fleetId");
        }

        imgvBackTj.setOnClickListener(this);
        tvShishiTj.setOnClickListener(this);
        tvXiadanTj.setOnClickListener(this);
        tvWanjieYundanTwo.setOnClickListener(this);
        tvYingshouTwo.setOnClickListener(this);
        tvYishouTwo.setOnClickListener(this);
        tvDaizhifuCheTwo.setOnClickListener(this);

        btTimeShaixuan.setOnClickListener(this);
        btCompanyShaixuan.setOnClickListener(this);
        btDetailOneYundan.setOnClickListener(this);
        btDetailOneChe.setOnClickListener(this);

        // The screen opens by loading the shishi figures; xiadan data is fetched only when that
        // tab is tapped or a filter screen returns.
        getShishi();
    }

    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.bt_company_shaixuan://公司筛选
                // Request code 11 is matched in onActivityResult together with result code 12,
                // which CompanySearchActivity sets when a row is picked.
                startActivityForResult(new Intent(CheduiTongjiActivity.this, CompanySearchActivity.class), 11);
                break;
            case R.id.bt_detail_one_che://车辆详情
                startActivity(new Intent(CheduiTongjiActivity.this, CarListActivity.class).putExtra("fleetId", fleetId));
                break;
            case R.id.bt_detail_one_yundan://在途运单
                startActivity(new Intent(CheduiTongjiActivity.this, ZaitudanListActivity.class).putExtra("fleetId", fleetId));
                break;
            case R.id.bt_time_shaixuan://日历控件
                // Request code 26 is matched in onActivityResult only together with result code
                // 27.
                startActivityForResult(new Intent(CheduiTongjiActivity.this, CalendarActivity.class), 26);
                break;
            case R.id.imgv_back_tj:
                finish();
                break;
            // The four explanation labels share one dialog layout; the if chain below fills in its
            // texts, and its final else branch covers tv_daizhifu_che_two.
            case R.id.tv_daizhifu_che_two://待支付
            case R.id.tv_wanjie_yundan_two://完结运单
            case R.id.tv_yingshou_two://应收运费
            case R.id.tv_yishou_two:
                dialog_wanjie = new Dialog(CheduiTongjiActivity.this, R.style.dialog);
                View view_wanjie = getLayoutInflater().inflate(R.layout.dialog_wanjie, null);
                dialog_wanjie.setContentView(view_wanjie);
                // Layout params are read after setContentView because a view inflated with a null
                // parent has none until it is attached. The width is the screen width minus 60dp;
                // for example, if 60dp converts to 180 px, a 1080 px screen gives a 900 px dialog.
                ViewGroup.LayoutParams lp_w = view_wanjie.getLayoutParams();
                lp_w.width = MyApplication.width - WindowUtils.dp2px(CheduiTongjiActivity.this, 60);
                view_wanjie.setLayoutParams(lp_w);
                dialog_wanjie.show();

                TextView tvTitleWanjie = view_wanjie.findViewById(R.id.tv_title_wanjie);
                TextView tvOneWanjie = view_wanjie.findViewById(R.id.tv_one_wanjie);
                TextView tvTwoWanjie = view_wanjie.findViewById(R.id.tv_two_wanjie);
                Button btOkWanjie = view_wanjie.findViewById(R.id.bt_ok_wanjie);

                if (v.getId() == R.id.tv_wanjie_yundan_two) {
                    tvTitleWanjie.setText("完成运单");
                    tvOneWanjie.setText("即已收单的运单");
                    tvTwoWanjie.setText("如运单需要收单复核，则将在通过复核后计算到完成运单中。");
                } else if (v.getId() == R.id.tv_yingshou_two) {
                    tvTitleWanjie.setText("待收运费");
                    // The count comes from the field set by the last successful getXiadan response
                    // and is 0 before one arrives; the amount is the text that same response wrote
                    // into the view.
                    tvOneWanjie.setText("您当前有" + ying_num + "笔货主待支付的订单。");
                    tvTwoWanjie.setText("您当前待收运费为" + tvNumYingshouTwo.getText().toString() + "元。");
                } else if (v.getId() == R.id.tv_yishou_two) {
                    tvTitleWanjie.setText("已收运费");
                    tvOneWanjie.setText("您当前有" + yi_num + "笔货主已支付的订单。");
                    tvTwoWanjie.setText("您当前已收运费为" + tvNumShouTwo.getText().toString() + "元。");
                } else {
                    tvTitleWanjie.setText("待支付运费");
                    tvOneWanjie.setText("您当前有" + dai_num + "笔订单未支付给司机。");
                    tvTwoWanjie.setText("您当前待支付运费金额为" + tvNumDaizhifuTwo.getText().toString() + "元。");
                }

                btOkWanjie.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses the dialog held in dialog_wanjie, which each explanation tap
                        // replaces with the one it just created.
                        dialog_wanjie.dismiss();
                    }
                });
                break;
            case R.id.tv_shishi_tj:
                // Shishi mode hides the filter bar because getShishi sends only fleetId; the
                // figures are refetched on every tap of the tab.
                tvShishiTj.setTextColor(Color.BLACK);
                tvXiadanTj.setTextColor(Color.parseColor("#999999"));
                llShaixuanTj.setVisibility(View.GONE);
                //时时
                tvNameOne.setVisibility(View.VISIBLE);
                tvNumYundanOne.setVisibility(View.VISIBLE);
                btDetailOneYundan.setVisibility(View.VISIBLE);
                llYundanTwo.setVisibility(View.GONE);
                llYundanNum.setVisibility(View.GONE);
                lineTwoYundan.setVisibility(View.GONE);

                tvNameChe.setVisibility(View.VISIBLE);
                tvNumCheOne.setVisibility(View.VISIBLE);
                btDetailOneChe.setVisibility(View.VISIBLE);

                llTwo.setVisibility(View.GONE);
                llNumCheTwo.setVisibility(View.GONE);
                lineTwoChe.setVisibility(View.GONE);
                lineCheTwo.setVisibility(View.GONE);
                tvDaizhifuCheTwo.setVisibility(View.GONE);
                llDaizhifu.setVisibility(View.GONE);
                lineTwoCheliang.setVisibility(View.GONE);
                getShishi();
                break;
            case R.id.tv_xiadan_tj:
                // Xiadan mode shows the filter bar, and getXiadan runs with whatever companyId,
                // beginDate and endDate earlier filter results left in the fields.
                tvXiadanTj.setTextColor(Color.BLACK);
                tvShishiTj.setTextColor(Color.parseColor("#999999"));
                llShaixuanTj.setVisibility(View.VISIBLE);
                //下单
                tvNameOne.setVisibility(View.GONE);
                tvNumYundanOne.setVisibility(View.GONE);
                btDetailOneYundan.setVisibility(View.GONE);
                llYundanTwo.setVisibility(View.VISIBLE);
                llYundanNum.setVisibility(View.VISIBLE);
                lineTwoYundan.setVisibility(View.VISIBLE);

                tvNameChe.setVisibility(View.GONE);
                tvNumCheOne.setVisibility(View.GONE);
                btDetailOneChe.setVisibility(View.GONE);

                llTwo.setVisibility(View.VISIBLE);
                llNumCheTwo.setVisibility(View.VISIBLE);
                lineTwoChe.setVisibility(View.VISIBLE);
                lineCheTwo.setVisibility(View.VISIBLE);
                tvDaizhifuCheTwo.setVisibility(View.VISIBLE);
                llDaizhifu.setVisibility(View.VISIBLE);
                lineTwoCheliang.setVisibility(View.VISIBLE);
                getXiadan();
                break;
        }
    }

    /**
     * Requests the xiadan totals with all four filter fields as parameters. The progress indicator
     * shown first is hidden in both the error callback and the response callback. A code other
     * than 0 shows the server's message, and any exception while parsing shows a generic
     * data-error toast.
     */
    private void getXiadan() {
        MyApplication.mSVProgressHUDShow(CheduiTongjiActivity.this, "数据请求中");
        HttpUtils http = new HttpUtils("https://api.fleet-service.example:8181/fr-rest/tFleet/fleetOrderTJ") {
            @Override
            public void onError(Call call, Exception e, int id2) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(CheduiTongjiActivity.this.mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id2) {
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only code 0 counts as success. A reply without a code makes getInt throw,
                    // which ends in the catch below.
                    if (jsonObject.getInt("code") == 0) {
                        XiadanTongjiEntity entity = new Gson().fromJson(response, XiadanTongjiEntity.class);
                        // The receivable total is two server amounts parsed and added. parseDouble
                        // throws on null or non-numeric text. All amounts are parsed before any
                        // field is set, so on failure every figure keeps its old text and the
                        // catch below shows an error.
                        double msys1 = Double.parseDouble(entity.getResult().getMoneyOneShould());
                        double msys2 = Double.parseDouble(entity.getResult().getMoneyTwoShould());
                        double mdai1 = Double.parseDouble(entity.getResult().getMoneyOneNoFinish());
                        double mdai2 = Double.parseDouble(entity.getResult().getMoneyTwoNoFinish());
                        // zs and overCount are concatenated with "" so that whatever value the
                        // entity holds becomes display text.
                        String zs = entity.getResult().getData().getZs() + "";
                        String overCount = entity.getResult().getData().getOverCount() + "";

                        tvNumXiadanTwo.setText(zs);
                        tvNumWanjieTwo.setText(overCount);
                        tvNumYingshouTwo.setText("" + DoubleUtils.add(msys1, msys2));

                        // The received amount is shown exactly as the server's string, without
                        // being parsed or summed.
                        tvNumShouTwo.setText(entity.getResult().getMoneyFinish());

                        tvNumDaizhifuTwo.setText("" + DoubleUtils.add(mdai1, mdai2));

                        // Kept for the explanation dialog, which quotes these counts next to the
                        // amounts set above.
                        ying_num = entity.getResult().getOrderShould();
                        yi_num = entity.getResult().getOrderFinish();
                        dai_num = entity.getResult().getOrderWait();
                    } else {
                        ToastUtils.showShortToast(CheduiTongjiActivity.this.mContext, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(CheduiTongjiActivity.this.mContext, "数据异常");
                }
            }
        };
        http.addParam("fleetId", fleetId);
        http.addParam("companyId", companyId);
        http.addParam("beginDate", beginDate);
        http.addParam("endDate", endDate);
        http.clicent();
    }

    /**
     * Requests the shishi counts for the fleet only. orderCount and carCount are read from the top
     * level of the reply. If either is missing, getInt throws and the catch only prints the stack
     * trace, so both views keep their previous text and no message is shown.
     */
    private void getShishi() {
        MyApplication.mSVProgressHUDShow(CheduiTongjiActivity.this, "数据请求中");
        HttpUtils http = new HttpUtils("https://api.fleet-service.example:8181/fr-rest/tFleet/fleetTJ") {
            @Override
            public void onError(Call call, Exception e, int id2) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(CheduiTongjiActivity.this.mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id2) {
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        int orderCount = jsonObject.getInt("orderCount");
                        int carCount = jsonObject.getInt("carCount");
                        tvNumYundanOne.setText("" + orderCount);
                        tvNumCheOne.setText("" + carCount);
                    } else {
                        ToastUtils.showShortToast(CheduiTongjiActivity.this.mContext, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        http.addParam("fleetId", fleetId);
        http.clicent();
    }

    /**
     * 接收startActivityForResult回传过来的数据
     *
     * @param requestCode 请求码（请求方自定义定义）
     * @param resultCode  结果码（结果方自定义定义）
     * @param data        返回内容（Intent对象）
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is checked first and the request code second, so a result takes effect
        // only when both match: 27 with 26 for dates, 12 with 11 for a company. Any other code
        // leaves the filters and figures unchanged and sends no request. One example is
        // CompanySearchActivity closing through its cancel button, which finishes without setting
        // a result.
        if (resultCode == 27) {
            switch (requestCode) {
                case 26:
                    if (data != null) {
                        beginDate = data.getStringExtra("startTime");
                        endDate = data.getStringExtra("endTime");
                        // TextUtils.isEmpty treats null like an empty string. The label resets
                        // only when both dates are empty; if just one is empty, the label still
                        // shows the "~" separator next to the other date.
                        if (TextUtils.isEmpty(beginDate) && TextUtils.isEmpty(endDate)) {
                            btTimeShaixuan.setText("选择时间");
                        } else {
                            btTimeShaixuan.setText(beginDate + "~" + endDate);
                        }
                        // Filters accumulate: new dates are sent together with any companyId
                        // chosen earlier, and a new company with any dates chosen earlier.
                        getXiadan();
                    }
                    break;
            }
        } else if (resultCode == 12) {
            switch (requestCode) {
                case 11:
                    if (data != null) {
                        companyId = data.getStringExtra("companyId");
                        String companyName = data.getStringExtra("companyName");
                        btCompanyShaixuan.setText(companyName);
                        // The refetch runs only when data is present; a result without an intent
                        // leaves the label and companyId as they were.
                        getXiadan();
                    }
                    break;
            }
        }
    }

    /**
     * Declared here but used by the explanation dialog in onClick. The counts start at 0 and are
     * overwritten only by a successful getXiadan response.
     */
    private Dialog dialog_wanjie;
    private int ying_num = 0, yi_num = 0, dai_num = 0;


    @Override
    public boolean showTitle() {
        return false;
    }

    /**
     * BaseActivity hook returning the layout whose view ids onCreate looks up.
     */
    @Override
    public int setBaseView() {
        return R.layout.activity_chedui_tongji;
    }

    @Override
    public String setTitleText() {
        return null;
    }
}
