/*
 * Drives a two-step screen for listing a used vehicle for sale: the user first picks a vehicle
 * category, then, for category "4" only, fills in a form that is posted to the server. The form
 * holds a province/city/district address, a detailed address, a name, a phone number and a sex
 * choice. The type field records which step is showing, and both the back arrow and the system
 * back button use it to return from the form to the category step instead of closing. Region data
 * is fetched once in initView and flattened by initJsonData into three index-aligned lists that
 * feed a three-level picker. When opened with the fromQiugou extra, the screen hides tvFabu and
 * returns only the chosen category label to its caller.
 */
package com.weltedor.driver_new_android.shops.UserdCar;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.ApiResponse;
import com.weltedor.driver_new_android.bean.CityListResponse;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.old.shops.activitys.base.BaseActivity;
import com.weltedor.tools.util.RegexUtils;
import com.weltedor.driver_new_android.view.NoCopyCutShareEditText;
import com.weltedor.tools.widget.pickerview.PickerViewUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 我要卖车
 */
public class IWantsellerCarActivity extends BaseActivity {
    @BindView(R.id.img_blak)
    ImageView imgBlak;
    @BindView(R.id.tv_address1)
    TextView tvAddress1;
    @BindView(R.id.et_address2)
    NoCopyCutShareEditText etAddress2;
    @BindView(R.id.et_phone)
    NoCopyCutShareEditText etPhone;
    @BindView(R.id.et_name)
    NoCopyCutShareEditText etName;
    @BindView(R.id.tv_next1)
    TextView tvNext1;
    @BindView(R.id.lin_one)
    LinearLayout linOne;
    @BindView(R.id.tv_next2)
    TextView tvNext2;
    @BindView(R.id.layout2)
    LinearLayout layout2;
    @BindView(R.id.rg_sex_info)
    RadioGroup rgSexInfo;
    @BindView(R.id.img_qianyin)
    ImageView imgQianyin;
    @BindView(R.id.img_guache)
    ImageView imgGuache;
    @BindView(R.id.img_zixie)
    ImageView imgZixie;
    @BindView(R.id.img_zaihuo)
    ImageView imgZaihuo;
    @BindView(R.id.img_qita)
    ImageView imgQita;
    @BindView(R.id.tv_showcar)
    TextView tvFabu;//添加

    /**
     * Current step: 1 shows layout2 with the category images and tvNext2, 2 shows linOne with the
     * address form; onViewClicked and onBackPressed switch between them.
     */
    private int type = 1;
    private int sex = 0;//0男，1女
    /**
     * Preset region codes are sent if the user never opens the picker; onAddressSelected
     * overwrites all three at once, so they always come from one selection.
     */
    private String provinceId = "110000";
    private String cityId = "110100";
    private String districtId = "110101";

    /**
     * Set by the category image clicks and read by tvNext2 to choose between the in-page form,
     * GuacheActivity and the label returned when fromQiugou is set.
     */
    private String supplierId = "4";//4牵引车\12挂车\13自卸车\14载货车\15其他
    /**
     * True when the caller passed fromQiugou; tvNext2 then returns a label through setResult
     * instead of continuing.
     */
    private boolean fromQiugou = false;

    @Override
    protected int initLayout() {
        return R.layout.activity_iwantsellercar;
    }

    @Override
    protected void initView() {
        initStatusBarColor(R.color.blue);
        // Fields are pre-filled from the stored phone and name values; the user can still edit
        // them before tv_next1 validates them.
        etPhone.setText(SpUtils.getString("phone"));
        etName.setText(SpUtils.getString("name"));
        // Changing the sex option also hides the soft keyboard and drops focus from the three text
        // fields, the same steps onViewClicked performs before every click.
        rgSexInfo.setOnCheckedChangeListener((group, checkedId) -> {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow
                    (getWindow().getDecorView().getWindowToken(), 0);
            etAddress2.clearFocus();
            etName.clearFocus();
            etPhone.clearFocus();
            if (checkedId == R.id.rb_sex_man) {
                sex = 0;
            } else {
                sex = 1;
            }
        });
        // Starts the region download; until its response fills options1Items, clicks on tvAddress1
        // return early.
        getcitys();
        fromQiugou = getIntent().getBooleanExtra("fromQiugou", false);
        // Hiding tvFabu leaves this mode with no path to MyShowCarsActivity.
        if (fromQiugou) {
            tvFabu.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves all ten bound views; it first hides the keyboard and clears focus so no
     * edit text keeps the cursor, then branches on the view id.
     */
    @OnClick({R.id.img_blak, R.id.tv_address1, R.id.tv_next1, R.id.tv_next2, R.id.tv_showcar, R.id.img_qianyin, R.id.img_zixie, R.id.img_guache,
            R.id.img_zaihuo, R.id.img_qita})
    public void onViewClicked(View view) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow
                (getWindow().getDecorView().getWindowToken(), 0);
        etAddress2.clearFocus();
        etName.clearFocus();
        etPhone.clearFocus();
        switch (view.getId()) {
            // The back arrow mirrors onBackPressed: from step 1 it closes the screen, and from
            // step 2 it shows the category step again and hides the form.
            case R.id.img_blak:
                if (type == 1) {
                    finish();
                } else if (type == 2) {
                    type = 1;
                    layout2.setVisibility(View.VISIBLE);
                    tvNext2.setVisibility(View.VISIBLE);
                    linOne.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_address1://地址
                // Region data arrives asynchronously; an empty list means getcitys has not
                // succeeded yet, so the picker is not built over empty lists.
                if (options1Items == null) {
                    return;
                }
                if (options1Items.size() < 1) {
                    return;
                }
                openCity();
                break;
            case R.id.tv_next1:
                // Checks run in order and stop at the first failure, each with its own toast;
                // save1 is called only when all of them pass.
                if (TextUtils.isEmpty(etAddress2.getText().toString().trim())) {
                    Toast.makeText(IWantsellerCarActivity.this, "请输入详细地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                // districtId starts non-empty, so this fires only after picking a placeholder
                // district, e.g. a province with no cities yields a district whose code is an
                // empty string.
                if (TextUtils.isEmpty(districtId)) {
                    Toast.makeText(IWantsellerCarActivity.this, "请选择所在城市", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    Toast.makeText(IWantsellerCarActivity.this, "请输入卖家名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    Toast.makeText(IWantsellerCarActivity.this, "请输入卖家手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A non-empty phone must also pass RegexUtils.isMobileSimple.
                if (!RegexUtils.isMobileSimple(etPhone.getText().toString().trim())) {
                    Toast.makeText(IWantsellerCarActivity.this, "手机号格式不符", Toast.LENGTH_SHORT).show();
                    return;
                }
                save1();
                break;
            case R.id.tv_next2:
                // Result code 38 carries the label for supplierId, with any id other than 4, 12,
                // 13 and 14 mapped to the last label; the screen then closes without any network
                // call.
                if (fromQiugou) {
                    Intent intent = new Intent();
                    intent.putExtra("modelName", "4".equals(supplierId)?"牵引车"
                        :"12".equals(supplierId)?"挂车"
                        :"13".equals(supplierId)?"自卸车"
                        :"14".equals(supplierId)?"载货车":"其他车");
                    setResult(38, intent);
                    finish();
                    return;
                }
                // Only category 4 continues to the in-page form (step 2); every other category
                // passes its id to GuacheActivity as the types extra and closes this screen.
                if ("4".equals(supplierId)) {
                    type = 2;
                    linOne.setVisibility(View.VISIBLE);
                    layout2.setVisibility(View.GONE);
                    tvNext2.setVisibility(View.GONE);
                } else {
                    startActivity(new Intent(IWantsellerCarActivity.this, GuacheActivity.class)
                            .putExtra("types", supplierId));
                    finish();
                }
                break;
            case R.id.tv_showcar:
                startActivity(new Intent(IWantsellerCarActivity.this, MyShowCarsActivity.class));
                break;
            case R.id.img_qianyin:
                // Each category image sets supplierId, switches its own image to the _on drawable
                // and resets the other four, so the last tapped image is the only one of the five
                // showing an _on drawable.
                supplierId = "4";
                imgQianyin.setImageResource(R.drawable.qianyin_on);
                imgGuache.setImageResource(R.drawable.guache);
                imgZaihuo.setImageResource(R.drawable.zaihuo);
                imgZixie.setImageResource(R.drawable.zixie);
                imgQita.setImageResource(R.drawable.qita);
                break;
            case R.id.img_guache:
                supplierId = "12";
                imgQianyin.setImageResource(R.drawable.qianyin);
                imgGuache.setImageResource(R.drawable.guache_on);
                imgZaihuo.setImageResource(R.drawable.zaihuo);
                imgZixie.setImageResource(R.drawable.zixie);
                imgQita.setImageResource(R.drawable.qita);
                break;
            case R.id.img_zixie:
                supplierId = "13";
                imgQianyin.setImageResource(R.drawable.qianyin);
                imgGuache.setImageResource(R.drawable.guache);
                imgZaihuo.setImageResource(R.drawable.zaihuo);
                imgZixie.setImageResource(R.drawable.zixie_on);
                imgQita.setImageResource(R.drawable.qita);

                break;
            case R.id.img_zaihuo:
                supplierId = "14";
                imgQianyin.setImageResource(R.drawable.qianyin);
                imgGuache.setImageResource(R.drawable.guache);
                imgZaihuo.setImageResource(R.drawable.zaihuo_on);
                imgZixie.setImageResource(R.drawable.zixie);
                imgQita.setImageResource(R.drawable.qita);

                break;
            case R.id.img_qita:
                supplierId = "15";
                imgQianyin.setImageResource(R.drawable.qianyin);
                imgGuache.setImageResource(R.drawable.guache);
                imgZaihuo.setImageResource(R.drawable.zaihuo);
                imgZixie.setImageResource(R.drawable.zixie);
                imgQita.setImageResource(R.drawable.qita_on);

                break;

        }
    }

    /**
     * Posts the region codes, the trimmed form values and sex to the owner endpoint; on code 0 it
     * opens UploadCarInfoActivity with the returned ownerId as a string id extra and closes,
     * otherwise it toasts the server message.
     */
    public void save1() {
        OkHttpUtils.post().url("https://freight.example:8183/fr-shopping/sSecondhandCar/addOwner")
                .addParams("provinceId", "" + provinceId)
                .addParams("cityId", "" + cityId)
                .addParams("districtId", "" + districtId)
                .addParams("ownerName", etName.getText().toString().trim())
                .addParams("ownerTel", etPhone.getText().toString().trim())
                .addParams("ownerSex", "" + sex)
                .addParams("address", etAddress2.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure shows the network error string and leaves the form
                        // as it was, so the user can tap tv_next1 again.
                        ToastUtil.showRes(IWantsellerCarActivity.this.mContext, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Any exception here, such as malformed JSON or a missing result object,
                        // is only printed, so the user sees no message.
                        try {
                            ApiResponse apiResponse = new Gson().fromJson(response, ApiResponse.class);
                            if (apiResponse.getCode() == 0) {
                                startActivity(new Intent(IWantsellerCarActivity.this, UploadCarInfoActivity.class)
                                        .putExtra("id", "" + apiResponse.getResult().getOwnerId()));
                                finish();
                            } else {
                                ToastUtil.show(IWantsellerCarActivity.this.mContext, apiResponse.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back in step 2 returns to the category step instead of leaving the screen.
        if (type == 1) {
            super.onBackPressed();
        } else if (type == 2) {
            type = 1;
            layout2.setVisibility(View.VISIBLE);
            tvNext2.setVisibility(View.VISIBLE);
            linOne.setVisibility(View.GONE);
        }
    }

    //======城市选择框
    private ArrayList<CityListResponse.Province> options1Items = new ArrayList<>();
    /**
     * Index-aligned with options1Items: options2Items[i] holds province i's cities and
     * options3Items[i][j] holds city j's districts, which is the shape setPicker and
     * onAddressSelected index into.
     */
    private ArrayList<ArrayList<CityListResponse.Province.City>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<CityListResponse.Province.City.District>>> options3Items = new ArrayList<>();
    /**
     * city_areaList, province_areaList and cityList are scratch lists for initJsonData; each pass
     * assigns fresh lists, so lists already added to the option lists are not changed.
     */
    private ArrayList<CityListResponse.Province.City.District> city_areaList;//区
    private ArrayList<ArrayList<CityListResponse.Province.City.District>> province_areaList;//区
    private ArrayList<CityListResponse.Province.City> cityList;//市
    //cities
    private void getcitys() {
        ApiRequest request = new ApiRequest("https://driver.freight.example:8181/fr-rest/resource/getResourse") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showRes(IWantsellerCarActivity.this.mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The code field is read with JSONObject before Gson parses the whole body; a
                    // non-zero code toasts the message, and a body without code throws and is only
                    // printed.
                    if (jsonObject.getInt("code") == 0) {
                        Gson gson = new Gson();
                        CityListResponse cityListResponse = gson.fromJson(response, CityListResponse.class);
                        initJsonData(cityListResponse);
                    } else {
                        ToastUtil.show(IWantsellerCarActivity.this.mContext,
                                "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        request.addParam("", "");
        request.clicent();
    }


    /**
     * Copies each province's cities and districts into new objects, with a placeholder of empty
     * name and code wherever a level is null or empty, so every province has at least one city and
     * every city at least one district.
     */
    private void initJsonData(CityListResponse cityListResponse) {
        //1.初始化js中的数据
        options1Items.clear();
        options1Items.addAll(cityListResponse.getData());
        //2.选项类表中的市区数据
        for (int i = 0; i < options1Items.size(); i++) {
            cityList = new ArrayList<>();
            province_areaList = new ArrayList<>();
            //没有城市的情况
            if (options1Items.get(i).getCitys() == null || options1Items.get(i).getCitys().size() == 0) {
                CityListResponse.Province.City city = new CityListResponse.Province.City();
                city.setCityCodeId("");
                city.setCityName("");
                cityList.add(city);
                city_areaList = new ArrayList<>();
                CityListResponse.Province.City.District district = new CityListResponse.Province.City.District();
                district.setRegionName("");
                district.setRegionCodeId("");
                city_areaList.add(district);
            } else {
                for (int j = 0; j < options1Items.get(i).getCitys().size(); j++) {
                    CityListResponse.Province.City city = new CityListResponse.Province.City();
                    String cityName = options1Items.get(i).getCitys().get(j).getCityName();
                    city.setCityCodeId(options1Items.get(i).getCitys().get(j).getCityCodeId());
                    city.setCityName(cityName);
                    cityList.add(city);
                    //区类表(区域的集合)
                    city_areaList = new ArrayList<>();
                    // 没有区的时候,设置""
                    if (options1Items.get(i).getCitys().get(j).getRegions() == null
                            || options1Items.get(i).getCitys().get(j).getRegions().size() == 0) {
                        CityListResponse.Province.City.District district = new CityListResponse.Province.City.District();
                        district.setRegionName("");
                        district.setRegionCodeId("");
                        city_areaList.add(district);
                    } else {
                        for (int d = 0; d < options1Items.get(i).getCitys().get(j).getRegions().size(); d++) {
                            String areaName = options1Items.get(i).getCitys().get(j).getRegions().get(d).getRegionName();

                            String areaCode = options1Items.get(i).getCitys().get(j).getRegions().get(d).getRegionCodeId();

                            CityListResponse.Province.City.District district = new CityListResponse.Province.City.District();
                            district.setRegionCodeId(areaCode);
                            district.setRegionName(areaName);
                            // 添加区域
                            city_areaList.add(district);
                        }
                    }
                    // Adding one district list per city keeps province_areaList the same length as
                    // cityList.
                    province_areaList.add(city_areaList);
                }
            }
            options2Items.add(cityList);
            // True only in the no-city branch: cityList has 1 entry and province_areaList has 0,
            // so the placeholder district list is added, giving sizes 1 and 1; when cities exist
            // both lists are already the same length.
            if (province_areaList.size() < cityList.size()) {
                province_areaList.add(city_areaList);
            }
            options3Items.add(province_areaList);
        }
    }

    /**
     * 打开城市选择框
     */
    private void openCity() {
        // Each picker confirmation is forwarded to onAddressSelected with the three selected
        // indices.
        OptionsPickerView pvOptions = PickerViewUtils.createOptionsPickerView(IWantsellerCarActivity.this, (option1, option2, option3, v1) -> onAddressSelected(option1, option2, option3,v1));

        // 三级联动效果
        pvOptions.setPicker(options1Items, options2Items, options3Items);

        pvOptions.show();
    }

    /**
     * Reads codes and names at the same three indices in the aligned lists; a placeholder level
     * gives an empty code and name, e.g. a province with no cities shows only the province name
     * and leaves districtId empty.
     */
    private void onAddressSelected(int options1, int option2, int options3, View v) {
        provinceId = options1Items.get(options1).getProvinceCodeId();
        cityId = options2Items.get(options1).get(option2).getCityCodeId();
        districtId = options3Items.get(options1).get(option2).get(options3).getRegionCodeId();
        tvAddress1.setText("" + options1Items.get(options1).getProvinceName()
                + options2Items.get(options1).get(option2).getCityName()
                + options3Items.get(options1).get(option2).get(options3).getRegionName());
    }

}
