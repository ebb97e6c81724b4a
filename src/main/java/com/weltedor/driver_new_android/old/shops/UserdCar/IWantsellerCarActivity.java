/*
 * Runs a two-step form for registering a vehicle seller. Step 1 picks a vehicle type from five
 * image buttons. For type "4", step 2 collects the region, detailed address, name, phone and sex,
 * and posts them to Contents.ADDOWNER. The `type` field records which step is visible, and both
 * the back arrow and the system back key return from step 2 to step 1 instead of leaving. At start
 * the screen fetches a province/city/district tree and flattens it into three index-aligned lists
 * that feed the options picker. When launched with the fromQiugou extra, confirming a type returns
 * its label to the caller instead of continuing.
 */
package com.weltedor.driver_new_android.old.shops.UserdCar;

import android.content.Context;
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
import com.weltedor.driver_new_android.bean.CityListBean;
import com.weltedor.driver_new_android.old.bean.OldCarBean;
import com.weltedor.driver_new_android.old.shops.activitys.base.BaseActivity;
import com.weltedor.driver_new_android.old.url.Contents;
import com.weltedor.driver_new_android.old.util.HttpUtils;
import com.weltedor.driver_new_android.old.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.old.util.ToastUtils;
import com.weltedor.tools.util.RegexUtils;
import com.weltedor.driver_new_android.view.NoCopyCutShareEditText;
import com.weltedor.tools.widget.pickerview.PickerViewUtils;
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
    TextView tvFabu;
    /**
     * 1.选择车辆类型 2.填写联系人信息
     */
    private int type = 1;
    /**
     * 0.男 1.女
     */
    private int sex = 0;
    //省id
    private String provinceId = "110000";
    //市id
    private String cityId = "110100";
    //区县id
    private String districtId = "110101";
    //车辆类型id
    private String supplierId = "4";
    /**
     * Read from the launch intent in initView. When true, the tvFabu entry is hidden and tv_next2
     * returns a result instead of advancing.
     */
    private boolean fromQiugou = false;
    @Override
    protected int initLayout() {
        return R.layout.activity_iwantsellercar;
    }

    @Override
    protected void initView() {
        initStatusBarColor(R.color.blue);
        // Prefills the contact fields from shared preferences so the user only edits them when
        // they differ.
        etPhone.setText(SharedPreferenceUtils.getString("phone"));
        etName.setText(SharedPreferenceUtils.getString("name"));
        rgSexInfo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Hides the keyboard and clears focus from all three text fields, so picking a
                // radio button does not leave an edit field active. onViewClicked does the same
                // for every click.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                etAddress2.clearFocus();
                etName.clearFocus();
                etPhone.clearFocus();
                // Any checked id other than rb_sex_man is stored as 1.
                if (checkedId == R.id.rb_sex_man) {
                    sex = 0;
                } else {
                    sex = 1;
                }
            }
        });
        // The request is asynchronous. Until it succeeds, options1Items stays empty and the
        // tv_address1 click returns without opening the picker.
        getcitys();
        fromQiugou = getIntent().getBooleanExtra("fromQiugou", false);
        if (fromQiugou) {
            tvFabu.setVisibility(View.GONE);
        }
    }

    //省市区
    private ArrayList<CityListBean.DataBean> options1Items = new ArrayList<>();
    /**
     * options2Items.get(i) holds the cities of province i, and options3Items.get(i).get(c) holds
     * the districts of city c in that province. The picker callback indexes all three lists with
     * the same positions, so they must stay aligned with options1Items.
     */
    private ArrayList<ArrayList<CityListBean.DataBean.CitysBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<CityListBean.DataBean.CitysBean.RegionsBean>>> options3Items = new ArrayList<>();
    /**
     * Scratch lists that initJsonData reassigns for each province and city. Each new list is then
     * appended to options2Items or options3Items.
     */
    private ArrayList<CityListBean.DataBean.CitysBean> cityList;
    private ArrayList<CityListBean.DataBean.CitysBean.RegionsBean> city_areaList;
    private ArrayList<ArrayList<CityListBean.DataBean.CitysBean.RegionsBean>> province_areaList;

    //获取地址
    private void getcitys() {
        HttpUtils httpUtils = new HttpUtils("https://service.example:8181/fr-rest/resource/getResourse") {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both callbacks hide the progress HUD, so it is dismissed on failure as well as
                // on success.
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }


            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only code 0 is parsed into the picker lists; any other code shows the server
                    // message. A parse exception is only printed, which leaves the lists empty and
                    // the address picker closed.
                    if (jsonObject.getInt("code") == 0) {
                        CityListBean regionJson = new Gson().fromJson(response, CityListBean.class);
                        initJsonData(regionJson);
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

    //解析城市
    private void initJsonData(CityListBean cityBean) {
        // Only options1Items is cleared here. The two nested lists are appended to below.
        options1Items.clear();
        options1Items.addAll(cityBean.getData());
        // 添加城市数据
        for (int i = 0; i < options1Items.size(); i++) {
            // Fresh lists for each province, so every province gets its own entry in options2Items
            // and options3Items rather than a shared one.
            cityList = new ArrayList<>();
            province_areaList = new ArrayList<>();
            //如果当前省没有市
            if (options1Items.get(i).getCitys() == null || options1Items.get(i).getCitys().size() == 0) {
                CityListBean.DataBean.CitysBean citysBean = new CityListBean.DataBean.CitysBean();
                citysBean.setCityCodeId("");
                citysBean.setCityName("");
                cityList.add(citysBean);
                city_areaList = new ArrayList<>();
                CityListBean.DataBean.CitysBean.RegionsBean regionsBean = new CityListBean.DataBean.CitysBean.RegionsBean();
                regionsBean.setRegionName("");
                regionsBean.setRegionCodeId("");
                city_areaList.add(regionsBean);
                province_areaList.add(city_areaList);
            } else {
                // Copies only each city's id and name. Its districts are stored separately in
                // city_areaList.
                for (int c = 0; c < options1Items.get(i).getCitys().size(); c++) {
                    CityListBean.DataBean.CitysBean citysBean = new CityListBean.DataBean.CitysBean();
                    String city_Name = options1Items.get(i).getCitys().get(c).getCityName();
                    String city_id = options1Items.get(i).getCitys().get(c).getCityCodeId();
                    citysBean.setCityCodeId(city_id);
                    citysBean.setCityName(city_Name);
                    cityList.add(citysBean);
                    city_areaList = new ArrayList<>();
                    // The same single empty placeholder is used for a city with no regions,
                    // keeping the district column non-empty.
                    if (options1Items.get(i).getCitys().get(c).getRegions() == null || options1Items.get(i).getCitys().get(c).getRegions().size() == 0) {
                        CityListBean.DataBean.CitysBean.RegionsBean regionsBean = new CityListBean.DataBean.CitysBean.RegionsBean();
                        regionsBean.setRegionName("");
                        regionsBean.setRegionCodeId("");
                        city_areaList.add(regionsBean);
                    } else {
                        for (int d = 0; d < options1Items.get(i).getCitys().get(c).getRegions().size(); d++) {
                            String area_name = options1Items.get(i).getCitys().get(c).getRegions().get(d).getRegionName();
                            String area_id = options1Items.get(i).getCitys().get(c).getRegions().get(d).getRegionCodeId();
                            CityListBean.DataBean.CitysBean.RegionsBean areaBean = new CityListBean.DataBean.CitysBean.RegionsBean();
                            areaBean.setRegionCodeId(area_id);
                            areaBean.setRegionName(area_name);
                            city_areaList.add(areaBean);
                        }
                    }
                    // One district list is added per city, in city order, so
                    // province_areaList.get(c) matches cityList.get(c).
                    province_areaList.add(city_areaList);
                }
            }
            // Appended at position i, matching the province's index in options1Items.
            options2Items.add(cityList);
            options3Items.add(province_areaList);
        }
    }

    /**
     * 城市选择
     */
    private void openCity() {
        // The callback receives one index per column. For example, options1=2, options2=0,
        // options3=3 stores the ids of the third province, its first city and that city's fourth
        // district. The label joins the three names with no separator.
        OptionsPickerView pvOptions = PickerViewUtils.createOptionsPickerView(this, (options1, options2, options3, v) -> {
            provinceId = options1Items.get(options1).getProvinceCodeId();
            cityId = options2Items.get(options1).get(options2).getCityCodeId();
            districtId = options3Items.get(options1).get(options2).get(options3).getRegionCodeId();
            tvAddress1.setText(options1Items.get(options1).getProvinceName() + options2Items.get(options1).get(options2).getCityName() + options3Items.get(options1).get(options2).get(options3).getRegionName());
        });
        // Passes the three aligned lists so the city and district columns follow the selected
        // province and city.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * Single click handler for every view bound in the ViewBinding class; it dispatches on view
     * id.
     */
    @OnClick({R.id.img_blak, R.id.tv_address1, R.id.tv_next1, R.id.tv_next2, R.id.img_qianyin, R.id.img_guache, R.id.img_zixie, R.id.img_zaihuo, R.id.img_qita, R.id.tv_showcar})
    public void onViewClicked(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        etAddress2.clearFocus();
        etName.clearFocus();
        etPhone.clearFocus();
        switch (view.getId()) {
            case R.id.tv_showcar:
                startActivity(new Intent(this, MyShowCarsActivity.class));
                break;
            case R.id.img_blak:
                // On step 1 the back arrow closes the screen; on step 2 it restores the
                // type-selection views and sets type back to 1.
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
                // Guards the picker until getcitys has filled options1Items, since openCity
                // indexes into it directly.
                if (options1Items == null) {
                    return;
                }
                if (options1Items.size() < 1) {
                    return;
                }
                openCity();
                break;
            case R.id.tv_next1:
                // Checks run in this order, and the first failure shows a toast and stops. Because
                // districtId starts non-empty, the city check fails only after a placeholder
                // district was picked. The trimmed phone must also pass RegexUtils.isMobileExact.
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
                if (fromQiugou){
                    Intent intent = new Intent();
                    // The nested ternary maps supplierId "4", "12", "13" and "14" to their own
                    // labels. Any other id, including "15", falls through to the last label. The
                    // label is returned with result code 38.
                    intent.putExtra("modelName","4".equals(supplierId)?"牵引车":"12".equals(supplierId)?"挂车":"13".equals(supplierId)?"自卸车":"14".equals(supplierId)?"载货车":"其他车" );
                    setResult( 38, intent);
                    finish();
                }else {
                    // Only supplierId "4" moves to the contact step here. Any other id opens
                    // GuacheActivity with the id as the "types" extra and closes this screen.
                    if ("4".equals(supplierId)) {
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
                // Each type image sets supplierId and resets all five images, so only the chosen
                // one shows its _on drawable.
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
     * 添加卖车人
     */
    public void save1() {
        // Sends the picked region ids and the trimmed text fields. The "" + prefix turns each
        // value into a string, so sex is sent as "0" or "1".
        OkHttpUtils.post().url(Contents.ADDOWNER)
                .addParams("provinceId", "" + provinceId)
                .addParams("cityId", "" + cityId)
                .addParams("districtId", "" + districtId)
                .addParams("ownerName", "" + etName.getText().toString().trim())
                .addParams("ownerTel", "" + etPhone.getText().toString().trim())
                .addParams("ownerSex", "" + sex)
                .addParams("address", "" + etAddress2.getText().toString().trim())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    OldCarBean addOwner = new Gson().fromJson(s, OldCarBean.class);
                    // On code 0, the owner id from the result is passed as a string to
                    // UploadCarInfoActivity and this screen closes. Otherwise the server message
                    // is shown, and a parse exception is only printed.
                    if (addOwner.getCode() == 0) {
                        startActivity(new Intent(IWantsellerCarActivity.this, UploadCarInfoActivity.class).putExtra("id", "" + addOwner.getResult().getOwnerId()));
                        finish();

                    } else {
                        ToastUtils.showShortToast(mContext, addOwner.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Mirrors the back-arrow branch of onViewClicked, so the system back key also steps back
        // from step 2 instead of leaving.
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
