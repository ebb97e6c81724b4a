/*
 * Collects a purchase request for a used vehicle and posts it to the server. Model and brand come
 * back from two child screens through onActivityResult. The year range comes from a picker of 30
 * two-year spans. The trading place comes from a three-level province, city and district picker,
 * whose data getcitys loads at startup and initJsonData flattens into three index-aligned lists.
 * Submit checks the required fields in order, then commit checks the power range, sends every
 * field, and closes the screen when the server returns code 0.
 */
package com.weltedor.driver_new_android.old.shops.UserdCar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.CityListBean;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.url.Contents;
import com.weltedor.driver_new_android.old.util.HttpUtils;
import com.weltedor.driver_new_android.old.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.old.util.ToastUtils;
import com.weltedor.driver_new_android.utils.FormatTime;
import com.weltedor.driver_new_android.view.NoCopyCutShareEditText;
import com.weltedor.tools.widget.pickerview.PickerViewUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class AddQiugouActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvModelAdd, tvBrandAdd, tvYearAdd;
    private NoCopyCutShareEditText edtMaliMinAdd, edtMaliMaxAdd;
    private NoCopyCutShareEditText edtNumQiugou;
    private NoCopyCutShareEditText edtNameQiugou;
    private NoCopyCutShareEditText edtPhoneQiugou;
    private TextView tvAdressAdd;
    private NoCopyCutShareEditText edtDetailAdressAdd;
    private EditText edtBeizhuAdd;
    private Button btAddQiugou;
    /**
     * Set only in openCity's selection callback and sent as they are in commit.
     */
    private String provinceId = "", cityId = "", districtId = "";
    /**
     * cityList, province_areaList and city_areaList are scratch lists rebuilt for each province or
     * city in initJsonData. The objects they hold last are what end up inside options2Items and
     * options3Items.
     */
    private ArrayList<CityListBean.DataBean.CitysBean> cityList;
    // 省份的分区
    private ArrayList<ArrayList<CityListBean.DataBean.CitysBean.RegionsBean>> province_areaList;
    //  城市的分区
    private ArrayList<CityListBean.DataBean.CitysBean.RegionsBean> city_areaList;
    // 省
    private ArrayList<CityListBean.DataBean> options1Items = new ArrayList<>();
    // 市
    private ArrayList<ArrayList<CityListBean.DataBean.CitysBean>> options2Items = new ArrayList<>();
    // 区
    private ArrayList<ArrayList<ArrayList<CityListBean.DataBean.CitysBean.RegionsBean>>> options3Items = new ArrayList<>();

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
        edtMaliMinAdd = (NoCopyCutShareEditText) findViewById(R.id.edt_mali_min_add);
        edtMaliMaxAdd = (NoCopyCutShareEditText) findViewById(R.id.edt_mali_max_add);
        edtNumQiugou = (NoCopyCutShareEditText) findViewById(R.id.edt_num_qiugou);
        edtNameQiugou = (NoCopyCutShareEditText) findViewById(R.id.edt_name_qiugou);
        edtPhoneQiugou = (NoCopyCutShareEditText) findViewById(R.id.edt_phone_qiugou);
        tvAdressAdd = (TextView) findViewById(R.id.tv_adress_add);
        edtDetailAdressAdd = (NoCopyCutShareEditText) findViewById(R.id.edt_detail_adress_add);
        edtBeizhuAdd = (EditText) findViewById(R.id.edt_beizhu_add);
        btAddQiugou = (Button) findViewById(R.id.bt_add_qiugou);

        tvModelAdd.setOnClickListener(this);
        tvBrandAdd.setOnClickListener(this);
        tvYearAdd.setOnClickListener(this);
        tvAdressAdd.setOnClickListener(this);
        btAddQiugou.setOnClickListener(this);
        TextView tvCustomerServiceTipsPhone = (TextView) findViewById(R.id.tv_customer_service_phone_tips);
        tvCustomerServiceTipsPhone.setText("咨询电话: 400-1234567转0");
        // Name and phone are prefilled from stored preferences but remain editable.
        edtNameQiugou.setText(SharedPreferenceUtils.getString("name"));
        edtPhoneQiugou.setText(SharedPreferenceUtils.getString("phone"));
        // The city request starts at once; until its response is parsed, taps on the address field
        // do nothing.
        getcitys();

    }


    @Override
    public void onClick(View v) {
        // Every click first hides the keyboard and clears focus from all text inputs before any
        // picker or child screen is shown.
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
            case R.id.tv_model_add:
                // Request code 39; onActivityResult accepts it only together with result code 38
                // and reads the modelName extra.
                startActivityForResult(new Intent(this, IWantsellerCarActivity.class).putExtra("fromQiugou", true), 39);
                break;
            case R.id.tv_brand_add:
                // Request code 37; onActivityResult accepts it only together with result code 222
                // and reads the pinpaiName extra.
                startActivityForResult(new Intent(this, SelectPinpaiActivity.class), 37);

                break;
            case R.id.tv_year_add:

                final List<String> list = new ArrayList<>();
                // Starting from the current year Y, builds 30 labels going downward: the first is
                // "(Y-1) - Y" and the last is "(Y-30) - (Y-29)". commit later splits on this exact
                // " - " separator.
                int year = Calendar.getInstance().get(Calendar.YEAR);

                for (int i = 0; i < 30; i++) {
                    list.add((year - 1) + " - " + year);
                    year--;
                }

                // Only one column is set, so options1 indexes the label list directly.
                OptionsPickerView pickerView = PickerViewUtils.createOptionsPickerView(this, (options1, option2, options3, v1) -> {

                    tvYearAdd.setText(list.get(options1));

                });
                pickerView.setPicker(list);
                pickerView.show();


                break;
            case R.id.tv_adress_add:
                // Returns early until initJsonData has filled at least one province, so the picker
                // never opens empty.
                if (options1Items == null) {
                    return;
                }
                if (options1Items.size() < 1) {
                    return;
                }
                openCity();
                break;
            case R.id.bt_add_qiugou:
                // Checks run in screen order and stop at the first empty field with its own toast.
                // Power range, detailed address and remarks are optional here.
                if (TextUtils.isEmpty(tvModelAdd.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择意向车型");
                    return;
                }
                if (TextUtils.isEmpty(tvBrandAdd.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择意向品牌");
                    return;
                }
                if (TextUtils.isEmpty(tvYearAdd.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择意向年份");
                    return;
                }
                if (TextUtils.isEmpty(edtNumQiugou.getText().toString().trim())) {
                    ToastUtils.showShortToast(this, "请输入数量");
                    return;
                }
                if (TextUtils.isEmpty(edtNameQiugou.getText().toString().trim())) {
                    ToastUtils.showShortToast(this, "请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(edtPhoneQiugou.getText().toString().trim())) {
                    ToastUtils.showShortToast(this, "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(tvAdressAdd.getText().toString().trim())) {
                    ToastUtils.showShortToast(this, "请选择交易地");
                    return;
                }
                commit();
                break;
        }

    }

    private void commit() {

        // An empty power field counts as 0.0. Leaving both empty passes, but a minimum of 150 with
        // an empty maximum compares 150 > 0.0 and is rejected.
        double minNum = 0.0;
        if (!TextUtils.isEmpty(edtMaliMinAdd.getText().toString().trim())) {
            minNum = Double.parseDouble(edtMaliMinAdd.getText().toString().trim());
        }
        double maxNum = 0.0;
        if (!TextUtils.isEmpty(edtMaliMaxAdd.getText().toString().trim())) {
            maxNum = Double.parseDouble(edtMaliMaxAdd.getText().toString().trim());
        }

        // Equal values pass; only a strictly larger minimum stops submission.
        if (minNum > maxNum) {

            ToastUtils.showShortToast(this, "最小马力不能大于最大马力");
            return;
        }

        // The overlay appears only after local validation, so the early returns above never leave
        // it showing.
        MyApplication.mSVProgressHUDShow(AddQiugouActivity.this, "提交中");

        String begincaryear = "";
        String endcaryear = "";
        // A label "A - B" yields A and B. If the text has no separator, reading index 1 throws and
        // the catch keeps what was already set: begincaryear holds the whole text and endcaryear
        // stays empty.
        try {
            begincaryear = tvYearAdd.getText().toString().split(" - ")[0];
            endcaryear = tvYearAdd.getText().toString().split(" - ")[1];
        } catch (Exception e) {
        }
        // The power values are sent as the trimmed raw text, not as the parsed doubles, so an
        // empty field goes out as an empty string.
        OkHttpUtils.post().url(Contents.ADD_QIUGOU)
                .addParams("model", tvModelAdd.getText().toString())
                .addParams("brand", tvBrandAdd.getText().toString())
                .addParams("beginCarYear", begincaryear)
                .addParams("endCarYear", endcaryear)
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
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(AddQiugouActivity.this, getString(R.string.wangluoyichang));

            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The server message is shown for every parsed response, success or failure,
                    // and only code 0 closes the screen. If the response is not JSON or lacks
                    // message, getString throws first, so no toast appears and the screen stays
                    // open.
                    ToastUtils.showShortToast(AddQiugouActivity.this, "" + jsonObject.getString("message"));
                    if (jsonObject.getInt("code") == 0) {
                        AddQiugouActivity.this.finish();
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
        // The result code is checked before the request code. Any other pairing, or null data,
        // leaves the fields unchanged.
        if (resultCode == 38) {
            if (requestCode == 39) {
                if (data != null) {
                    tvModelAdd.setText("" + data.getStringExtra("modelName"));
                }
            }
        } else if (resultCode == 222) {
            if (requestCode == 37) {
                if (data != null) {
                    tvBrandAdd.setText("" + data.getStringExtra("pinpaiName"));
                }

            }

        }

    }


    /**
     * 获取城市
     */
    private void getcitys() {
        // HttpUtils is subclassed inline to supply the callbacks, and clicent then sends the
        // request.
        HttpUtils httpUtils = new HttpUtils("https://service.example:8181/fr-rest/resource/getResourse") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(AddQiugouActivity.this.mContext, R.string.wangluoyichang);

            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // Only code 0 is parsed into CityListBean and flattened. Any other code shows
                    // the server message and leaves the picker lists empty, which keeps the
                    // address field inert.
                    if (code == 0) {
                        CityListBean cityListBean = new Gson().fromJson(response, CityListBean.class);

                        initJsonData(cityListBean);
                    } else {
                        ToastUtils.showShortToast(AddQiugouActivity.this.mContext, "" + jsonObject.getString("message"));

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("", "");
        httpUtils.clicent();

    }


    // 解析数据
    private void initJsonData(CityListBean data) {

        // All three lists must stay index-aligned: entry i of options2Items and options3Items
        // belongs to province i, and entry j inside those belongs to city j.
        options1Items.clear();
        options1Items.addAll(data.getData());
        for (int i = 0; i < options1Items.size(); i++) {
            cityList = new ArrayList<>();
            province_areaList = new ArrayList<>();
            // A province without cities gets one blank city and one blank region. For example,
            // province i with null cities yields options2Items[i] = [blank] and options3Items[i] =
            // [[blank]], so every picker column has a row.
            if (options1Items.get(i).getCitys() == null || options1Items.get(i).getCitys().size() == 0) {
                CityListBean.DataBean.CitysBean dataBean = new CityListBean.DataBean.CitysBean();
                dataBean.setCityName("");
                dataBean.setCityCodeId("");

                cityList.add(dataBean);
                city_areaList = new ArrayList<>();
                CityListBean.DataBean.CitysBean.RegionsBean regionsBean = new CityListBean.DataBean.CitysBean.RegionsBean();
                regionsBean.setRegionName("");
                regionsBean.setRegionCodeId("");
                city_areaList.add(regionsBean);
            } else {


                // Each city and region is copied into a fresh bean that carries only its name and
                // id.
                for (int j = 0; j < options1Items.get(i).getCitys().size(); j++) {

                    CityListBean.DataBean.CitysBean dataBean = new CityListBean.DataBean.CitysBean();
                    String cityName = options1Items.get(i).getCitys().get(j).getCityName();
                    String cityid = options1Items.get(i).getCitys().get(j).getCityCodeId();
                    dataBean.setCityCodeId(cityid);
                    dataBean.setCityName(cityName);
                    cityList.add(dataBean);


                    city_areaList = new ArrayList<>();
                    // A city without regions gets a single blank region, so the third column is
                    // never empty for it.
                    if (options1Items.get(i).getCitys().get(j).getRegions() == null || options1Items.get(i).getCitys().get(j).getRegions().size() == 0) {
                        CityListBean.DataBean.CitysBean.RegionsBean regionsBean = new CityListBean.DataBean.CitysBean.RegionsBean();
                        regionsBean.setRegionName("");
                        regionsBean.setRegionCodeId("");
                        city_areaList.add(regionsBean);

                    } else {
                        for (int k = 0; k < options1Items.get(i).getCitys().get(j).getRegions().size(); k++) {
                            String regionName = options1Items.get(i).getCitys().get(j).getRegions().get(k).getRegionName();
                            String regionid = options1Items.get(i).getCitys().get(j).getRegions().get(k).getRegionCodeId();
                            CityListBean.DataBean.CitysBean.RegionsBean regionsBean = new CityListBean.DataBean.CitysBean.RegionsBean();
                            regionsBean.setRegionCodeId(regionid);
                            regionsBean.setRegionName(regionName);

                            city_areaList.add(regionsBean);
                        }
                    }
                    // One region list is added per city, which keeps options3Items[i][j] aligned
                    // with options2Items[i][j].
                    province_areaList.add(city_areaList);
                }
            }


            // 添加城市数据
            options2Items.add(cityList);

            // 添加地区数据
            if (province_areaList.size() < cityList.size()) {
                // This is true only for a province without cities, where the city loop never ran.
                // It adds that province's single blank region list so its one blank city has a
                // matching entry.
                province_areaList.add(city_areaList);
            }

            options3Items.add(province_areaList);

        }
    }

    private void openCity() {
        //条件选择器
        OptionsPickerView pvOptions = PickerViewUtils.createOptionsPickerView(AddQiugouActivity.this, (options1, options2, options3, v1) -> {
            // The three picker indexes address the aligned lists directly; a blank placeholder
            // level supplies empty ids and adds nothing to the label.
            provinceId = options1Items.get(options1).getProvinceCodeId();
            cityId = options2Items.get(options1).get(options2).getCityCodeId();
            districtId = options3Items.get(options1).get(options2).get(options3).getRegionCodeId();

            // The label joins province, city and district names with no separator, and submit only
            // checks that it is not empty.
            tvAdressAdd.setText(options1Items.get(options1).getProvinceName() + options2Items.get(options1).get(options2).getCityName() +
                    options3Items.get(options1).get(options2).get(options3).getRegionName());

        });
        //三级联动效果
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();

    }
}
