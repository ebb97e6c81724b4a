/*
 * Collects a second-hand vehicle seller's details in two steps and posts them to a shopping
 * service. The screen starts on step 1 (type 1), where the vehicle-type images set supplierId and
 * tv_next2 does one of three things: it returns a model name to the caller, moves to step 2, or
 * hands off to GuacheActivity. Step 2 (type 2) shows linOne and hides layout2 and tv_next2. There
 * tv_next1 validates the address, name and phone fields, and save1 posts the owner and then opens
 * UploadCarInfoActivity with the returned owner id. Province, city and district codes come from a
 * three-level picker that getcitys and initJsonData fill, and both the back image and
 * onBackPressed return from step 2 to step 1.
 */
package com.weltedor.driver_new_android.views.UserdCar;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.CityListBean;
import com.weltedor.driver_new_android.bean.OldCarBean;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.tools.util.RegexUtils;
import com.weltedor.driver_new_android.views.activitys.base.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

public class IWantsellerCarActivity extends BaseActivity {

    @BindView(R.id.img_blak)
    ImageView imgBlak;
    @BindView(R.id.tv_address1)
    TextView tvAddress1;
    @BindView(R.id.et_address2)
    EditText etAddress2;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_name)
    EditText etName;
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

    /**
     * Current step: 1 shows layout2 and tv_next2, 2 shows linOne; onViewClicked and onBackPressed
     * switch between them, and only step 1 lets back leave the screen.
     */
    private int type = 1; //1  第一个页面    2  第二个页面
    /**
     * Sent as ownerSex by save1 and kept in step with rgSexInfo by the listener set in initView.
     */
    private int sex = 0;  //  0 男   1  女

    /**
     * These defaults are sent if the picker is never used; a pick replaces all three, and a
     * district with an empty code makes tv_next1 refuse to continue.
     */
    private String provinceId = "110000";
    private String cityId = "110100";
    private String districtId = "110101";
    @BindView(R.id.tv_showcar)
    TextView tvFabu;
    /**
     * Vehicle type chosen on step 1, set only by the five type images; it starts at "4", the value
     * img_qianyin sets, and decides where tv_next2 leads.
     */
    private String supplierId = "4";
    /**
     * Read from the launching intent in initView; when true, tv_next2 hands the chosen type back
     * to the caller instead of going on to a listing, and tvFabu is hidden.
     */
    private boolean fromQiugou = false;

    /*
  地址三级联动数据
  */
    private ArrayList<CityListBean.DataBean> options1Items = new ArrayList<>();   //省
    /**
     * options2Items and options3Items are indexed in parallel with options1Items: entry [i][j] is
     * city j of province i, and [i][j][k] is that city's district k, which is how onOptionsSelect
     * maps picker positions back to codes.
     */
    private ArrayList<ArrayList<CityListBean.DataBean.CitysBean>> options2Items = new ArrayList<>();       //市
    private ArrayList<ArrayList<ArrayList<CityListBean.DataBean.CitysBean.RegionsBean>>> options3Items = new ArrayList<>();        //区
    private ArrayList<CityListBean.DataBean.CitysBean> cityList;            //装城市数据的集合
    private ArrayList<CityListBean.DataBean.CitysBean.RegionsBean> city_areaList;      //装乡镇数据的集合
    private ArrayList<ArrayList<CityListBean.DataBean.CitysBean.RegionsBean>> province_areaList;          //装区域数据的集合


    /**
     * Prefills name and phone from shared preferences, wires the sex radio group, starts the city
     * download and reads fromQiugou. The address picker stays closed until getcitys succeeds,
     * because tv_address1 checks that options1Items is non-empty.
     */
    @Override
    protected void initView() {
        initStatusBarColor(R.color.blue);
        etPhone.setText(SharedPreferenceUtils.getString("phone"));
        etName.setText(SharedPreferenceUtils.getString("name"));
        rgSexInfo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any change of sex also hides the keyboard and drops focus from the three text
                // fields, the same as each click handled in onViewClicked.
                final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(IWantsellerCarActivity.this.getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
                etAddress2.clearFocus();
                etName.clearFocus();
                etPhone.clearFocus();
                if (checkedId == R.id.rb_sex_man) {
                    sex = 0;
                } else {
                    sex = 1;
                }
            }
        });

        getcitys();
        fromQiugou = getIntent().getBooleanExtra("fromQiugou", false);
        if (fromQiugou) {
            tvFabu.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the province/city/district tree. On code 0 the body is parsed with Gson and
     * flattened by initJsonData; other codes show the server message, and a JSON or parse failure
     * is only printed, leaving the picker empty.
     */
    private void getcitys() {
        HttpUtils httpUtils = new HttpUtils("https://driver.freight.example:8181/fr-rest/resource/getResourse") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(IWantsellerCarActivity.this.mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("code") == 0) {
                        CityListBean cityListBean = new Gson().fromJson(response, CityListBean.class);
                        initJsonData(cityListBean);
                    } else {
                        ToastUtils.showShortToast(IWantsellerCarActivity.this.mContext, "" + object.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("", "");
        httpUtils.clicent();
    }

    /**
     * Copies the provinces into options1Items, then for each province builds one list of cities
     * and, per city, one list of districts, appending them to options2Items and options3Items so
     * that all three stay aligned by index. The copies keep only the name and code of each city
     * and district.
     */
    private void initJsonData(CityListBean cityListBean) {
        options1Items.clear();
        options1Items.addAll(cityListBean.getData());
        for (int i = 0; i < options1Items.size(); i++) {
            cityList = new ArrayList<>();
            province_areaList = new ArrayList<>();
            for (int j = 0; j < options1Items.get(i).getCitys().size(); j++) {
                CityListBean.DataBean.CitysBean citysBean1 = new CityListBean.DataBean.CitysBean();
                String city = options1Items.get(i).getCitys().get(j).getCityName();
                String cityId = options1Items.get(i).getCitys().get(j).getCityCodeId();
                citysBean1.setCityCodeId(cityId);
                citysBean1.setCityName(city);
                cityList.add(citysBean1);

                city_areaList = new ArrayList<>();
                // A city without districts gets a single blank district so its third-level list is
                // never empty; the picker then has a position 0 to return, and picking it sets
                // districtId to empty, which tv_next1 rejects.
                if (options1Items.get(i).getCitys().get(j).getRegions() == null || options1Items.get(i).getCitys().get(j).getRegions().size() == 0) {
                    CityListBean.DataBean.CitysBean.RegionsBean regionsBean = new CityListBean.DataBean.CitysBean.RegionsBean();
                    regionsBean.setRegionName("");
                    regionsBean.setRegionCodeId("");
                    city_areaList.add(regionsBean);
                } else {
                    for (int k = 0; k < options1Items.get(i).getCitys().get(j).getRegions().size(); k++) {
                        String area = options1Items.get(i).getCitys().get(j).getRegions().get(k).getRegionName();
                        String areaId = options1Items.get(i).getCitys().get(j).getRegions().get(k).getRegionCodeId();
                        CityListBean.DataBean.CitysBean.RegionsBean regionsBean = new CityListBean.DataBean.CitysBean.RegionsBean();
                        regionsBean.setRegionCodeId(areaId);
                        regionsBean.setRegionName(area);
                        city_areaList.add(regionsBean);
                    }
                }

                province_areaList.add(city_areaList);
            }
            options2Items.add(cityList);
            options3Items.add(province_areaList);

        }
    }

    /**
     * Builds a new picker on each tap over the three aligned lists and shows it.
     */
    private void openCity() {
        OptionsPickerView pvNoLinkOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                provinceId = options1Items.get(options1).getProvinceCodeId();
                // The three positions index the parallel lists: for example, positions (2, 0, 3)
                // read province 2, its city 0 and that city's district 3, and the label joins the
                // three names with no separator.
                cityId = options2Items.get(options1).get(option2).getCityCodeId();
                districtId = options3Items.get(options1).get(option2).get(options3).getRegionCodeId();
                tvAddress1.setText(options1Items.get(options1).getProvinceName()
                        + options2Items.get(options1).get(option2).getCityName()
                        + options3Items.get(options1).get(option2).get(options3).getRegionName());
            }
        }).setSubCalSize(15)
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.themColor))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.color_333))
                .build();
        pvNoLinkOptions.setPicker(options1Items, options2Items, options3Items);
        pvNoLinkOptions.show();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_iwantsellercar;
    }


    /**
     * Each handled click first hides the keyboard and clears focus from the text fields, then acts
     * by view id.
     */
    @OnClick({R.id.img_blak, R.id.tv_address1, R.id.tv_next1, R.id.tv_next2, R.id.tv_showcar, R.id.img_qianyin, R.id.img_guache, R.id.img_zixie, R.id.img_zaihuo, R.id.img_qita})
    public void onViewClicked(View view) {
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(IWantsellerCarActivity.this.getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
        etAddress2.clearFocus();
        etName.clearFocus();
        etPhone.clearFocus();
        switch (view.getId()) {
            case R.id.img_blak:
                // In step 2 the back image returns to step 1 exactly as onBackPressed does; in
                // step 1 it closes the screen.
                switch (type) {
                    case 1:
                        finish();
                        break;
                    case 2:
                        type = 1;
                        layout2.setVisibility(View.VISIBLE);
                        tvNext2.setVisibility(View.VISIBLE);
                        linOne.setVisibility(View.GONE);
                        break;
                }
                break;
            case R.id.tv_address1:
                // Ignored until the city list has loaded.
                if (options1Items == null) return;
                if (options1Items.size() < 1) return;
                openCity();
                break;
            case R.id.tv_next1:
                // Checks run in this order and stop at the first failure, each with its own toast:
                // detailed address, district code, name, non-empty phone, then phone format via
                // RegexUtils.isMobileExact. Only when all pass is save1 called.
                if (TextUtils.isEmpty(etAddress2.getText().toString().trim())) {
                    Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(districtId)) {
                    Toast.makeText(this, "请选择所在城市", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    Toast.makeText(this, "请输入卖家名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    Toast.makeText(this, "请输入卖家手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!RegexUtils.isMobileExact(etPhone.getText().toString().trim())) {
                    Toast.makeText(this, "手机号格式不符", Toast.LENGTH_SHORT).show();
                    return;
                }
                save1();
                break;
            case R.id.tv_next2:
                // When launched with fromQiugou, the chosen type is turned into a model name and
                // returned with result code 38, and the screen closes without posting anything.
                if (fromQiugou) {
                    Intent modelNameIntend = new Intent();
                    // Maps "4", "12", "13" and "14" to their own names; any other value, such as
                    // "15" from img_qita, falls through to the last name.
                    modelNameIntend.putExtra("modelName", "4".equals(supplierId) ? "牵引车" : "12".equals(supplierId) ? "挂车" : "13".equals(supplierId) ? "自卸车" : "14".equals(supplierId) ? "载货车" : "其他车");
                    setResult(38, modelNameIntend);
                    finish();
                } else {
                    // Only type "4" continues to step 2 on this screen; each other type closes
                    // this screen and continues in GuacheActivity, with the type passed as
                    // "types".
                    if ("4".equals(supplierId)) { //牵引车
                        type = 2;
                        linOne.setVisibility(View.VISIBLE);
                        layout2.setVisibility(View.GONE);
                        tvNext2.setVisibility(View.GONE);
                    } else {
                        startActivity(new Intent(this, GuacheActivity.class).putExtra("types", supplierId));
                        finish();
                    }
                }
                break;
            case R.id.img_qianyin:
                // Each type image sets its code and resets all five images, so only the tapped one
                // shows its _on drawable.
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
            case R.id.tv_showcar:
                startActivity(new Intent(this, MyShowCarsActivity.class));
                break;
        }
    }


    /**
     * Posts the picked region codes, trimmed name, phone and address, and sex as form parameters.
     * The values are read at call time, so it relies on tv_next1 having validated them. Network
     * errors show a toast. On code 0 the returned owner id is passed as the string extra "id" to
     * UploadCarInfoActivity and this screen closes; other codes show the server message.
     */
    public void save1() {
        OkHttpUtils
                .post()
                .url("https://shopping.freight.example:8183/fr-shopping/sSecondhandCar/addOwner")
                .addParams("provinceId", "" + provinceId)
                .addParams("cityId", "" + cityId)
                .addParams("districtId", "" + districtId)
                .addParams("ownerName", etName.getText().toString().trim())
                .addParams("ownerTel", etPhone.getText().toString().trim() + "")
                .addParams("ownerSex", sex + "")
                .addParams("address", etAddress2.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            OldCarBean oldCarBean = new Gson().fromJson(response, OldCarBean.class);
                            if (oldCarBean.getCode() == 0) {
                                startActivity(new Intent(IWantsellerCarActivity.this, UploadCarInfoActivity.class)
                                        .putExtra("id", oldCarBean.getResult().getOwnerId() + ""));
                                finish();
                            } else {
                                ToastUtils.showShortToast(mContext, oldCarBean.getMessage());
                            }
                        } catch (Exception e) {
                            // A body Gson cannot parse, or a code-0 reply without a result, ends
                            // here and is only printed, leaving the user on step 2.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Hardware back leaves the screen only from step 1; from step 2 it restores step 1's views
     * instead.
     */
    @Override
    public void onBackPressed() {
        switch (type) {
            case 1:
                super.onBackPressed();
                break;
            case 2:
                type = 1;
                layout2.setVisibility(View.VISIBLE);
                tvNext2.setVisibility(View.VISIBLE);
                linOne.setVisibility(View.GONE);
                break;
        }
    }
}
