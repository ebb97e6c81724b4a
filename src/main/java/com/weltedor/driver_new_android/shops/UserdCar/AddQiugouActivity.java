/*
 * Collects a purchase request for a used vehicle and posts it to the server. On creation it wires
 * click handling, pre-fills name and phone from SpUtils, and starts loading the
 * province/city/district tree, which initJsonData turns into three index-aligned lists for the
 * address picker. Model and brand come back from other screens through onActivityResult. Year and
 * address come from option pickers, and the address callback also stores the chosen region codes
 * in fields. The submit button runs the required-field checks in onClick, then commit checks the
 * power range and sends the form; a server code of 0 closes the screen.
 */
package com.weltedor.driver_new_android.shops.UserdCar;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.CityListResponse;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.utils.DateUtils2;
import com.weltedor.driver_new_android.view.NoCopyCutShareEditText;
import com.weltedor.tools.widget.pickerview.PickerViewUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/*
* 发布求购
* */
public class AddQiugouActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Model, brand and year are filled only by result screens or pickers, and their displayed text
     * is what gets validated and sent.
     */
    private TextView tvModelAdd;
    private TextView tvBrandAdd;
    private TextView tvYearAdd;
    /**
     * Optional power inputs: a blank one counts as 0 in the range check but is sent as an empty
     * string.
     */
    private NoCopyCutShareEditText edtMaliMinAdd;
    private NoCopyCutShareEditText edtMaliMaxAdd;
    private NoCopyCutShareEditText edtNumQiugou;
    private NoCopyCutShareEditText edtNameQiugou;
    private NoCopyCutShareEditText edtPhoneQiugou;
    private TextView tvAdressAdd;
    private NoCopyCutShareEditText edtDetailAdressAdd;
    private EditText edtBeizhuAdd;
    private Button btAddQiugou;
    /**
     * Region codes set by onAddressPicked and posted by commit; they stay empty until an address
     * is picked.
     */
    private String provinceId="";
    private String cityId="";
    private String districtId="";
    /**
     * Scratch lists reused while initJsonData builds each province, then handed to the picker
     * lists.
     */
    private ArrayList<CityListResponse.Province.City> cityList;
    private ArrayList<CityListResponse.Province.City.District> city_areaList;
    /**
     * options1Items[i] is a province, options2Items[i] holds its cities and options3Items[i][j]
     * the districts of city j, so one set of picker indices addresses all three.
     */
    private ArrayList<CityListResponse.Province> options1Items = new ArrayList<CityListResponse.Province>();
    private ArrayList<ArrayList<CityListResponse.Province.City>> options2Items = new ArrayList<ArrayList<CityListResponse.Province.City>>();
    private ArrayList<ArrayList<ArrayList<CityListResponse.Province.City.District>>> options3Items = new ArrayList<ArrayList<ArrayList<CityListResponse.Province.City.District>>>();
    private ArrayList<ArrayList<CityListResponse.Province.City.District>> province_areaList;

    /**
     * Request code and result code must both match: request 39 with result 38 fills the model, and
     * request 37 with result 222 fills the brand. Any other pair, or a null intent, leaves the
     * fields as they are. Prefixing with "" turns a missing extra into the text null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==38){
            if (requestCode==39){
                if (data!=null){
                    tvModelAdd.setText(""+data.getStringExtra("modelName"));
                }
            }
        }else if (resultCode==222){
            if (requestCode==37){
                if (data!=null){
                    tvBrandAdd.setText(""+data.getStringExtra("pinpaiName"));
                }
            }
        }
    }

    /**
     * Every click first hides the soft keyboard and clears focus from all seven edit fields, so
     * pickers and launched screens start with no field focused. Only then does it dispatch on the
     * view ID.
     */
    @Override
    public void onClick(View v) {
        //获取InputMethodManager，隐藏软键盘
        InputMethodManager systemService = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //隐藏软件盘的关键代码
        IBinder windowToken = getWindow().getDecorView().getWindowToken();
        systemService.hideSoftInputFromWindow(windowToken,0);
        //失去焦点
        edtBeizhuAdd.clearFocus();
        edtDetailAdressAdd.clearFocus();
        edtNameQiugou.clearFocus();
        edtPhoneQiugou.clearFocus();
        edtNumQiugou.clearFocus();
        edtMaliMaxAdd.clearFocus();
        edtMaliMinAdd.clearFocus();
        switch (v.getId()){
            case R.id.tv_model_add:
                // Request code 39 pairs with the model branch in onActivityResult; the extra tells
                // the target screen it is picking for this form.
                startActivityForResult(new Intent(this,IWantsellerCarActivity.class).putExtra("fromQiugou",true),39);
                break;
            case R.id.tv_brand_add:
                // Request code 37 pairs with the brand branch in onActivityResult.
                startActivityForResult(new Intent(this, SelectPinpaiActivity.class),37);
                break;
            case R.id.tv_year_add://意向年份
                List<String> yearlist=new ArrayList<>();
                int year = Calendar.getInstance().get(Calendar.YEAR);
                // Builds 30 two-year ranges counting down from the current year Y, from "Y-1 - Y"
                // to "Y-30 - Y-29"; commit later splits on the " - " separator.
                for (int i = 0; i < 30 ; i++) {
                    yearlist.add((year-1) + " - " + (year));
                    year --;
                }
                OptionsPickerView pvOptions = PickerViewUtils.createOptionsPickerView(AddQiugouActivity.this, (options1, option2, options3, v1) -> onYearPicked(yearlist, options1, option2, options3, v1));
                pvOptions.setPicker(yearlist);
                pvOptions.show();
                break;
            case R.id.tv_adress_add://选择城市
                // The region tree arrives asynchronously from getcitys, and until it holds at
                // least one province the tap does nothing.
                if (options1Items==null){
                    return;
                }else if (options1Items.size()<1){
                    return;
                }
                openCity();
                break;
            case R.id.bt_add_qiugou:
                // Checks run in order and stop at the first empty field, each with its own toast;
                // the power, detail address and remark fields are optional.
                if (TextUtils.isEmpty(tvModelAdd.getText().toString())){
                    ToastUtil.showToast(this,"请选择意向车型");
                }else if (TextUtils.isEmpty(tvBrandAdd.getText().toString())){
                    ToastUtil.showToast(this,"请选择意向品牌");
                }else if (TextUtils.isEmpty(tvYearAdd.getText().toString())){
                    ToastUtil.showToast(this,"请选择意向年份");
                }else if (TextUtils.isEmpty(edtNumQiugou.getText().toString().trim())){
                    ToastUtil.showToast(this,"请输入数量");
                }else if (TextUtils.isEmpty(edtNameQiugou.getText().toString().trim())){
                    ToastUtil.showToast(this,"请输入姓名");
                }else if (TextUtils.isEmpty(edtPhoneQiugou.getText().toString().trim())){
                    ToastUtil.showToast(this,"请输入手机号");
                }else if (TextUtils.isEmpty(tvAdressAdd.getText().toString().trim())){
                    ToastUtil.showToast(this,"请选择交易地");
                }else {
                    commit();
                }

                break;
        }
    }
    //提交发布
    private void commit() {
        // Blank power fields count as 0, so two blank fields pass, while min 300 with max 200 is
        // rejected before any request is made.
        double min = 0;
        double max = 0;
        if (!TextUtils.isEmpty(edtMaliMinAdd.getText().toString().trim())){
            min=Double.parseDouble(edtMaliMinAdd.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(edtMaliMaxAdd.getText().toString().trim())){
            max=Double.parseDouble(edtMaliMaxAdd.getText().toString().trim());
        }
        if (min > max){
            ToastUtil.showToast(this,"最小马力不能大于最大马力");
            return;
        }
        // The loading indicator is hidden in both request callbacks below.
        MyApplication.showLoading(this,"提交中");
        String beginyear = "";
        String endyear = "";
        try {
            // A label such as "Y-1 - Y" yields beginyear Y-1 and endyear Y. If the text has no
            // second part, beginyear keeps the whole text and endyear stays empty.
            beginyear = tvYearAdd.getText().toString().split(" - ")[0];
            endyear = tvYearAdd.getText().toString().split(" - ")[1];
        } catch (Exception e) {

        }

        // The power fields are sent as the typed text, not the parsed numbers; region codes come
        // from the last address pick, and createTime is the device clock formatted by DateUtils2.
        OkHttpUtils
                .post()
                .url("https://app.example:8183/fr-shopping/sSecondhandPurchase/addPurchase")
                .addParams("model", tvModelAdd.getText().toString())//意向车型
                .addParams("brand", tvBrandAdd.getText().toString())//意向品牌
                .addParams("beginCarYear", beginyear)//意向年份开始
                .addParams("endCarYear", endyear)//意向年份结束
                .addParams("minPower", edtMaliMinAdd.getText().toString().trim())//最小马力
                .addParams("maxPower", edtMaliMaxAdd.getText().toString().trim())//最大马力
                .addParams("number", edtNumQiugou.getText().toString().trim())//求购数量
                .addParams("name", edtNameQiugou.getText().toString().trim())//姓名
                .addParams("tel", edtPhoneQiugou.getText().toString().trim())//手机号

                .addParams("provinceId", provinceId)
                .addParams("cityId", cityId)
                .addParams("districtId", districtId)

                .addParams("address", edtDetailAdressAdd.getText().toString().trim())
                .addParams("userId", SpUtils.getString("caruserid"))
                .addParams("message", edtBeizhuAdd.getText().toString().trim())
                .addParams("createTime",DateUtils2.formatDateTime(System.currentTimeMillis()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyApplication.hideLoading();
                        ToastUtil.showToast(AddQiugouActivity.this,getString(R.string.wangluoyichang));
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        MyApplication.hideLoading();

                        // The server message is shown whatever the code, but only code 0 closes
                        // the screen; a body that is not JSON or lacks these keys is just logged.
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            ToastUtil.showToast(AddQiugouActivity.this,""+jsonObject.getString("message"));
                            if (jsonObject.getInt("code")==0){
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * On code 0, Gson maps the whole body into CityListResponse and initJsonData fills the picker
     * lists; otherwise the server message is shown.
     */
    private void getcitys() {
        ApiRequest apiRequest = new ApiRequest("https://driver.app.example:8181/fr-rest/resource/getResourse") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.hideLoading();
                ToastUtil.showToastRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        CityListResponse cityListResponse=new Gson().fromJson(response,CityListResponse.class);
                        initJsonData(cityListResponse);
                    } else {
                        ToastUtil.showToast(mContext, ""+jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        apiRequest.addParam("","");
        apiRequest.clicent();
    }
    /**
     * For each province it builds a city list and a matching list of district lists. A province
     * with no cities gets one placeholder city plus one placeholder district, and a city with no
     * regions gets one placeholder district, all with empty name and code, so every index the
     * picker can select exists. Only options1Items is cleared, so the other two lists must start
     * empty for index i to match across all three.
     */
    private void initJsonData(CityListResponse cityListResponse) {
        options1Items.clear();
        options1Items.addAll(cityListResponse.getData());
        for (int i = 0; i < options1Items.size(); i++) {
            cityList = new ArrayList<>();
            province_areaList = new ArrayList<>();
            if (options1Items.get(i).getCitys() == null || options1Items.get(i).getCitys().size() == 0) {
                CityListResponse.Province.City cityBean=new CityListResponse.Province.City();
                cityBean.setCityName("");
                cityBean.setCityCodeId("");
                cityList.add(cityBean);
                city_areaList = new ArrayList<>();
                CityListResponse.Province.City.District district = new CityListResponse.Province.City.District();
                district.setRegionName("");
                district.setRegionCodeId("");
                city_areaList.add(district);
            } else {
                for (int j = 0; j < options1Items.get(i).getCitys().size(); j++) {
                    CityListResponse.Province.City city = new CityListResponse.Province.City();
                    String cityName = options1Items.get(i).getCitys().get(j).getCityName();
                    String cityCodeId = options1Items.get(i).getCitys().get(j).getCityCodeId();
                    city.setCityCodeId(cityCodeId);
                    city.setCityName(cityName);
                    cityList.add(city);
                    city_areaList = new ArrayList<>();
                    if (options1Items.get(i).getCitys().get(j).getRegions() == null || options1Items.get(i).getCitys().get(j).getRegions().size() == 0) {
                        CityListResponse.Province.City.District district = new CityListResponse.Province.City.District();
                        district.setRegionName("");
                        district.setRegionCodeId("");
                        city_areaList.add(district);
                    } else {
                        for (int k = 0; k < options1Items.get(i).getCitys().get(j).getRegions().size(); k++) {
                            String regionName = options1Items.get(i).getCitys().get(j).getRegions().get(k).getRegionName();
                            String regionCodeId = options1Items.get(i).getCitys().get(j).getRegions().get(k).getRegionCodeId();
                            CityListResponse.Province.City.District district = new CityListResponse.Province.City.District();
                            district.setRegionCodeId(regionCodeId);
                            district.setRegionName(regionName);
                            city_areaList.add(district);
                        }
                    }
                    // One district list per city in city order, keeping options3Items[i][j]
                    // aligned with options2Items[i][j].
                    province_areaList.add(city_areaList);
                }
            }
            options2Items.add(cityList);
            // The no-city branch never adds its placeholder district list inside the loop, so this
            // gives the single placeholder city its district list; in the other branch the sizes
            // already match.
            if (province_areaList.size() < cityList.size()) {
                province_areaList.add(city_areaList);
            }
            options3Items.add(province_areaList);
        }
    }
    private void openCity() {
        //条件选择器
        OptionsPickerView pvOptions = PickerViewUtils.createOptionsPickerView(AddQiugouActivity.this, (options1,option2,options3,v1)->onAddressPicked(options1,option2,options3,v1));
        //三级联动效果
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        // Three-level linked picker over the aligned lists; onClick opens it only once provinces
        // exist.
        pvOptions.show();
    }

    private void onYearPicked(List<String> yearlist,int options1,int option2,int options3,View v) {
        // The chosen index maps back into the same list the picker showed.
        tvYearAdd.setText(yearlist.get(options1));
    }
    private void onAddressPicked(int options1,int option2,int options3,View v) {
        // Stores the codes that commit sends and shows the three names joined with no separator; a
        // placeholder level adds an empty string, so a province without cities shows just its own
        // name.
        provinceId=options1Items.get(options1).getProvinceCodeId();
        cityId=(options2Items.get(options1).get(option2).getCityCodeId());
        districtId=(options3Items.get(options1).get(option2).get(options3).getRegionCodeId());
        tvAdressAdd.setText(options1Items.get(options1).getProvinceName() +
                options2Items.get(options1).get(option2).getCityName() +
                options3Items.get(options1).get(option2).get(options3).getRegionName());
    }

    /**
     * Wires the five clickable views, pre-fills contact fields from the SpUtils keys name and
     * phone, then starts the region load that the address picker needs.
     */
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

        edtNameQiugou.setText(SpUtils.getString("name"));
        edtPhoneQiugou.setText(SpUtils.getString("phone"));

        getcitys();
    }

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
}
