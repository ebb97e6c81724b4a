/*
 * Form for posting a purchase request. Model and brand come back from child screens through
 * onActivityResult, the year range and region come from in-screen pickers, and name and phone are
 * prefilled from shared preferences. Region data is fetched once in onCreate and turned by
 * initJsonData into three parallel lists that drive a linked three-level picker; the address field
 * does nothing until that data is present. Submitting checks the required fields in a fixed order
 * and, only if all are filled, commit posts every value and closes the screen when the server
 * returns code 0.
 */
package com.weltedor.driver_new_android.views.UserdCar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.CityListBean;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.driver_new_android.utils.FormatTime;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class AddQiugouActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvModelAdd, tvBrandAdd, tvYearAdd, tvAdressAdd;
    private EditText edtMaliMinAdd, edtMaliMaxAdd, edtNumQiugou, edtNameQiugou, edtPhoneQiugou, edtDetailAdressAdd, edtBeizhuAdd;
    private Button btAddQiugou;
    /**
     * Rebuilt every time the year picker opens; the picker's selected index is read back against
     * this list.
     */
    private List<String> listYear = new ArrayList<>();
    /**
     * These three region codes are set only by the address picker's selection. They start empty
     * and commit sends them exactly as stored.
     */
    private String provinceId = "";
    private String cityId = "";
    private String districtId = "";
    /**
     * Parallel picker columns: options2Items.get(i) holds the cities of province i, and
     * options3Items.get(i).get(c) holds the regions of city c in that province. All three lists
     * therefore share province and city indexes.
     */
    private ArrayList<CityListBean.DataBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<CityListBean.DataBean.CitysBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<CityListBean.DataBean.CitysBean.RegionsBean>>> options3Items = new ArrayList<>();
    /**
     * Working lists for initJsonData; a fresh list is assigned for each province and each city
     * before it is added to the outer lists.
     */
    private ArrayList<CityListBean.DataBean.CitysBean> cityList;
    private ArrayList<ArrayList<CityListBean.DataBean.CitysBean.RegionsBean>> province_areaList;
    private ArrayList<CityListBean.DataBean.CitysBean.RegionsBean> city_areaList;
    @Override
    public int setBaseView() {
        return R.layout.activity_add_qiugou;
    }

    @Override
    public String setTitleText() {
        return "发布求购";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvModelAdd = (TextView) findViewById(R.id.tv_model_add);
        tvBrandAdd = (TextView) findViewById(R.id.tv_brand_add);
        tvYearAdd = (TextView) findViewById(R.id.tv_year_add);
        edtMaliMinAdd = (EditText) findViewById(R.id.edt_mali_min_add);
        edtMaliMaxAdd = (EditText) findViewById(R.id.edt_mali_max_add);
        edtNumQiugou = (EditText) findViewById(R.id.edt_num_qiugou);
        edtNameQiugou = (EditText) findViewById(R.id.edt_name_qiugou);
        edtPhoneQiugou = (EditText) findViewById(R.id.edt_phone_qiugou);
        tvAdressAdd = (TextView) findViewById(R.id.tv_adress_add);
        edtDetailAdressAdd = (EditText) findViewById(R.id.edt_detail_adress_add);
        edtBeizhuAdd = (EditText) findViewById(R.id.edt_beizhu_add);
        btAddQiugou = (Button) findViewById(R.id.bt_add_qiugou);

        tvModelAdd.setOnClickListener(this);
        tvBrandAdd.setOnClickListener(this);
        tvYearAdd.setOnClickListener(this);
        tvAdressAdd.setOnClickListener(this);
        btAddQiugou.setOnClickListener(this);
        // Prefills contact fields from stored preferences; the user can still edit them before
        // submitting.
        edtNameQiugou.setText(SharedPreferenceUtils.getString("name"));
        edtPhoneQiugou.setText(SharedPreferenceUtils.getString("phone"));
        // Region data is requested once here; until it loads, taps on the address field are
        // ignored.
        getcitys();
    }

    @Override
    public void onClick(View v) {
        // Before any click is handled, the soft keyboard is hidden and every text field loses
        // focus, so no field keeps the keyboard open while a picker or child screen appears.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        edtBeizhuAdd.clearFocus();
        edtDetailAdressAdd.clearFocus();
        edtNameQiugou.clearFocus();
        edtPhoneQiugou.clearFocus();
        edtNumQiugou.clearFocus();
        edtMaliMaxAdd.clearFocus();
        edtMaliMinAdd.clearFocus();
        switch (v.getId()) {
            //意向车型
            case R.id.tv_model_add:
                // Request code 39 pairs with result code 38 in onActivityResult. The fromQiugou
                // extra is passed as true.
                startActivityForResult(new Intent(this, IWantsellerCarActivity.class).putExtra("fromQiugou", true), 39);
                break;
            //意向品牌
            case R.id.tv_brand_add:
                // Request code 37 pairs with result code 222 in onActivityResult.
                startActivityForResult(new Intent(this, SelectPinpaiActivity.class), 37);
                break;
            //意向年份
            case R.id.tv_year_add:
                //定义年份集合
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                listYear.clear();
                // The year is decremented before each add. With current year Y, the 30 entries run
                // "Y-1 - Y", "Y-2 - Y-1", down to "Y-30 - Y-29". commit later splits the chosen
                // text on " - ".
                for (int i = 0; i < 30; i++) {
                    year--;
                    listYear.add(year + " - " + (year + 1));
                }
                OptionsPickerView yearView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int option3, View v) {
                        // The picker has a single column, so options1 indexes listYear directly.
                        tvYearAdd.setText(listYear.get(options1));
                    }
                }).setSubCalSize(15)
                        .setSubmitColor(ContextCompat.getColor(this, R.color.themColor))
                        .setCancelColor(ContextCompat.getColor(this, R.color.color_666))
                        .build();
                yearView.setPicker(listYear);//添加数据源
                yearView.show();
                break;
            //所在地区
            case R.id.tv_adress_add:
                // Returns before opening anything while the region data is missing or empty,
                // because the three-level picker needs at least one province to index into.
                if (options1Items == null) {
                    return;
                }
                if (options1Items.size() < 1) {
                    return;
                }
                openCity();
                break;
            //立即提交
            case R.id.bt_add_qiugou:
                // Checks run in this order and only the first empty field is reported. The power
                // range, detailed address and remark are optional.
                if (TextUtils.isEmpty(tvModelAdd.getText().toString())) {
                    ToastUtils.showShortToast(AddQiugouActivity.this, "请选择意向车型");
                } else if (TextUtils.isEmpty(tvBrandAdd.getText().toString())) {
                    ToastUtils.showShortToast(AddQiugouActivity.this, "请选择意向品牌");
                } else if (TextUtils.isEmpty(tvYearAdd.getText().toString())) {
                    ToastUtils.showShortToast(AddQiugouActivity.this, "请选择意向年份");
                } else if (TextUtils.isEmpty(edtNumQiugou.getText().toString().trim())) {
                    ToastUtils.showShortToast(AddQiugouActivity.this, "请输入数量");
                } else if (TextUtils.isEmpty(edtNameQiugou.getText().toString().trim())) {
                    ToastUtils.showShortToast(AddQiugouActivity.this, "请输入姓名");
                } else if (TextUtils.isEmpty(edtPhoneQiugou.getText().toString().trim())) {
                    ToastUtils.showShortToast(AddQiugouActivity.this, "请输入手机号");
                } else if (TextUtils.isEmpty(tvAdressAdd.getText().toString().trim())) {
                    ToastUtils.showShortToast(AddQiugouActivity.this, "请选择交易地");
                } else {
                    commit();
                }
                break;
        }
    }

    private void commit() {
        double min;
        double max;
        // An empty power field counts as 0 only for this comparison; the request sends the raw
        // trimmed text. For example, 80 and 120 pass, while 150 and 120 show a toast and return
        // before the progress dialog or any request.
        if (!TextUtils.isEmpty(edtMaliMinAdd.getText().toString().trim())) {
            min = Double.parseDouble(edtMaliMinAdd.getText().toString().trim());
        } else {
            min = 0;
        }
        if (!TextUtils.isEmpty(edtMaliMaxAdd.getText().toString().trim())) {
            max = Double.parseDouble(edtMaliMaxAdd.getText().toString().trim());
        } else {
            max = 0;
        }
        if (min > max) {
            ToastUtils.showShortToast(this, "最小马力不能大于最大马力");
            return;
        }
        MyApplication.mSVProgressHUDShow(this, "提交中");
        String min_year = "";
        String max_year = "";
        // The chosen text "A - B" splits into A and B. If the split fails, the exception is
        // swallowed and both values are sent as empty strings.
        try {
            min_year = tvYearAdd.getText().toString().split(" - ")[0];
            max_year = tvYearAdd.getText().toString().split(" - ")[1];
        } catch (Exception e) {

        }

        // Sends every form value as a POST parameter. userId comes from the stored caruserid
        // preference, and createTime is the current time formatted by FormatTime.
        OkHttpUtils
                .post()
                .url("https://shopping.backend.example:8183/fr-shopping/sSecondhandPurchase/addPurchase")
                .addParams("model", tvModelAdd.getText().toString())
                .addParams("brand", tvBrandAdd.getText().toString())
                .addParams("beginCarYear", min_year)
                .addParams("endCarYear", max_year)
                .addParams("minPower", edtMaliMinAdd.getText().toString().trim())
                .addParams("maxPower", edtMaliMaxAdd.getText().toString().trim())
                .addParams("number", edtNumQiugou.getText().toString().trim())
                .addParams("name", edtNameQiugou.getText().toString().trim())
                .addParams("tel", edtPhoneQiugou.getText().toString().trim())
                .addParams("provinceId", provinceId)
                .addParams("cityId", cityId)
                .addParams("districtId", districtId)
                .addParams("address", edtDetailAdressAdd.getText().toString().trim())
                .addParams("userId", SharedPreferenceUtils.getString("caruserid"))
                .addParams("message", edtBeizhuAdd.getText().toString().trim())
                .addParams("createTime", FormatTime.formatMillis(System.currentTimeMillis()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyApplication.mSVProgressHUDHide();
                        ToastUtils.showShortToast(AddQiugouActivity.this, getString(R.string.wangluoyichang));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyApplication.mSVProgressHUDHide();
                        Log.e("=======commit", response.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The server's message is shown whatever the code. The screen closes
                            // only on code 0; otherwise it stays open with the input intact. A
                            // body that is not JSON or lacks these keys is only printed.
                            ToastUtils.showShortToast(AddQiugouActivity.this, jsonObject.getString("message") + "");
                            if (jsonObject.getInt("code") == 0) {
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is applied only when its result code and request code form the expected pair
        // (38 with 39 for model, 222 with 37 for brand). A null intent leaves the field unchanged,
        // and a missing extra would show "null" because of the "" concatenation.
        if (resultCode == 38) {
            if (requestCode == 39) {
                if (data != null) {
                    tvModelAdd.setText(data.getStringExtra("modelName") + "");
                }
            }
        } else if (resultCode == 222) {
            if (requestCode == 37) {
                if (data != null) {
                    tvBrandAdd.setText(data.getStringExtra("pinpaiName") + "");
                }
            }
        }
    }

    //获取城市三级联动数据
    private void getcitys() {
        // Anonymous HttpUtils subclass whose callbacks handle the region reply. On code 0 the same
        // body is parsed again with Gson into CityListBean and passed to initJsonData; any other
        // code shows the server's message.
        HttpUtils httpUtils = new HttpUtils("https://driver.backend.example:8181/fr-rest/resource/getResourse") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        CityListBean cityListBean = new Gson().fromJson(response, CityListBean.class);
                        initJsonData(cityListBean);
                    } else {
                        ToastUtils.showShortToast(mContext, jsonObject.getString("message") + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("", "");
        httpUtils.clicent();
    }

    private void initJsonData(CityListBean cityListBean) {
        // Builds the picker columns in province order by copying each city's and region's name and
        // code into new beans. This keeps index i of options2Items and options3Items aligned with
        // index i of options1Items.
        options1Items.clear();
        options1Items.addAll(cityListBean.getData());
        for (int i = 0; i < options1Items.size(); i++) {//遍历省份
            cityList = new ArrayList<>();
            province_areaList = new ArrayList<>();
            // For each city, its region list is built and added to province_areaList at the same
            // index c that the city has in cityList.
            for (int c = 0; c < options1Items.get(i).getCitys().size(); c++) {//遍历该省份的所有城市
                CityListBean.DataBean.CitysBean cityName = new CityListBean.DataBean.CitysBean();
                String cityname = options1Items.get(i).getCitys().get(c).getCityName();
                String citycodeId = options1Items.get(i).getCitys().get(c).getCityCodeId();
                cityName.setCityCodeId(citycodeId);
                cityName.setCityName(cityname);
                cityList.add(cityName);
                city_areaList = new ArrayList<>();
                // A city with null or empty regions gets one blank placeholder region. That keeps
                // the third column non-empty, so get(options3) in the selection handler stays in
                // range.
                if (options1Items.get(i).getCitys().get(c).getRegions() != null && options1Items.get(i).getCitys().get(c).getRegions().size() != 0) {
                    for (int d = 0; d < options1Items.get(i).getCitys().get(c).getRegions().size(); d++) {//该城市对应地区所有数据
                        String area_NameType = options1Items.get(i).getCitys().get(c).getRegions().get(d).getRegionName();
                        String area = options1Items.get(i).getCitys().get(c).getRegions().get(d).getRegionCodeId();
                        CityListBean.DataBean.CitysBean.RegionsBean areaName = new CityListBean.DataBean.CitysBean.RegionsBean();
                        areaName.setRegionCodeId(area);
                        areaName.setRegionName(area_NameType);
                        city_areaList.add(areaName);
                    }
                } else {
                    CityListBean.DataBean.CitysBean.RegionsBean areaNameEmpty = new CityListBean.DataBean.CitysBean.RegionsBean();
                    areaNameEmpty.setRegionName("");//添加地区名称
                    areaNameEmpty.setRegionCodeId("");//添加地区编号
                    city_areaList.add(areaNameEmpty);
                }
                province_areaList.add(city_areaList);//添加该城市所有地区数据
            }
            // Added once per province, after all of its cities, so the outer index stays equal to
            // the province index.
            options2Items.add(cityList);

            options3Items.add(province_areaList);//添加城市对应地区数据
        }
    }

    private void openCity() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The three picker indexes map straight into the parallel lists to read the codes.
                // The displayed text joins province, city and region names with no separator.
                provinceId = options1Items.get(options1).getProvinceCodeId();
                cityId = options2Items.get(options1).get(option2).getCityCodeId();
                districtId = options3Items.get(options1).get(option2).get(options3).getRegionCodeId();
                String tx = options1Items.get(options1).getProvinceName() + options2Items.get(options1).get(option2).getCityName()
                        + options3Items.get(options1).get(option2).get(options3).getRegionName();
                // Submit validation checks this text rather than the region codes.
                tvAdressAdd.setText(tx + "");
            }
        })
                .setSubCalSize(15)
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.themColor))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.color_333))
                .build();
        // Passing three lists makes columns two and three follow the currently selected province
        // and city.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }
}
