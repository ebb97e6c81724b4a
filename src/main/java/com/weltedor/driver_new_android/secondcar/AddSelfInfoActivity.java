/*
 * Collects a car owner's region, street address, phone, name and sex, and submits them as a new
 * owner record before moving on to SelectCarShopActivity. On creation it starts two independent
 * requests. goReg registers the account and stores the supplier and surveyor ids in
 * SharedPreferenceUtils. getcitys fetches the region tree, which initJsonData turns into three
 * index-aligned picker lists. openCity reads those lists and writes the chosen province, city and
 * district ids into fields; the next button validates the form and calls goSave, which needs
 * regDone from a successful registration and reads the stored ids back.
 */
package com.weltedor.driver_new_android.secondcar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.AddressShopEntity;
import com.weltedor.driver_new_android.bean.RegShopEntity;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.driver_new_android.old.utils.HiddenUtils;
import com.weltedor.driver_new_android.web.PingjiaActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * ButterKnife binds only the top-right link here; every other view is looked up by id in onCreate,
 * and layout and title come from the BaseActivity overrides near the end.
 */
public class AddSelfInfoActivity extends BaseActivity {

    private TextView tvSelectAddressInfo;//选择所在城市
    private EditText edtPhoneInfo;//手机号码
    private EditText edtNameInfo;//姓名
    private EditText edtDetailAddressInfo;//详细地址
    private RadioGroup rgSexInfo;//性别
    private TextView tvPhoneTag;//手机号码提示
    private TextView tvNameTag;//姓名
    private Button btNextInfo;//下一步

    /**
     * Level one of the region picker, one entry per province in server order. options2Items and
     * options3Items share its outer index, so options2Items.get(i) holds the cities of province i
     * and options3Items.get(i).get(c) the districts of its city c.
     */
    private ArrayList<AddressShopEntity.DataBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<AddressShopEntity.DataBean.ShtCityListBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AddressShopEntity.DataBean.ShtCityListBean.ShtDistrictBean>>> options3Items = new ArrayList<>();
    /**
     * Scratch lists used while initJsonData builds one province and one city; each pass assigns
     * fresh lists, so lists already added to options2Items and options3Items are not changed
     * later.
     */
    private ArrayList<AddressShopEntity.DataBean.ShtCityListBean> cityList;
    private ArrayList<ArrayList<AddressShopEntity.DataBean.ShtCityListBean.ShtDistrictBean>> province_areaList;
    private ArrayList<AddressShopEntity.DataBean.ShtCityListBean.ShtDistrictBean> city_areaList;

    /**
     * Ids of the last picker selection, sent by goSave; they stay 0 until a selection is made, and
     * contyId is also 0 when the chosen city had no districts.
     */
    private int provinceId;
    private int cityId;
    private int contyId;
    private String sexId = "0";//1，女，0男
    /**
     * regDone becomes true only after a registration reply with code 0; regPending is true while a
     * goReg request is in flight and is cleared by either callback.
     */
    private boolean regDone;
    private boolean regPending;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setMoreText("我的发布");

        tvSelectAddressInfo = findViewById(R.id.tv_select_address_info);
        edtDetailAddressInfo = findViewById(R.id.edt_detail_address_info);
        edtPhoneInfo = findViewById(R.id.edt_phone_info);
        tvPhoneTag = findViewById(R.id.tv_phone_tag);
        edtNameInfo = findViewById(R.id.edt_name_info);
        rgSexInfo = findViewById(R.id.rg_sex_info);
        tvNameTag = findViewById(R.id.tv_name_tag);
        btNextInfo = findViewById(R.id.bt_next_info);

        // Name and phone start from the values saved under "name" and "phone", and their hint
        // labels are shown from the start.
        edtNameInfo.setText("" + SharedPreferenceUtils.getString("name"));
        edtPhoneInfo.setText("" + SharedPreferenceUtils.getString("phone"));
        tvPhoneTag.setVisibility(View.VISIBLE);
        tvNameTag.setVisibility(View.VISIBLE);

        tvSelectAddressInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard and drops focus from all three text fields before the picker
                // opens.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                edtDetailAddressInfo.clearFocus();
                edtPhoneInfo.clearFocus();
                edtNameInfo.clearFocus();

                // The province list is filled only by a successful getcitys reply, so until then
                // tapping the city field does nothing.
                if (options1Items == null) {
                    return;
                }
                if (options1Items.size() < 1) {
                    return;
                }
                openCity();
            }
        });

        edtPhoneInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps focus on the field while it has text; when it is emptied, focus is dropped
                // and the field is passed to HiddenUtils.hideOneInputMethod. The name and address
                // watchers below follow the same rule.
                if (charSequence.length() > 0) {
                    edtPhoneInfo.requestFocus();
                } else {
                    edtPhoneInfo.clearFocus();
                    HiddenUtils.hideOneInputMethod(AddSelfInfoActivity.this, edtPhoneInfo);
                }


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        edtNameInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    edtNameInfo.requestFocus();
                } else {
                    edtNameInfo.clearFocus();
                    HiddenUtils.hideOneInputMethod(AddSelfInfoActivity.this, edtNameInfo);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        edtDetailAddressInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    edtDetailAddressInfo.requestFocus();
                } else {
                    edtDetailAddressInfo.clearFocus();
                    HiddenUtils.hideOneInputMethod(AddSelfInfoActivity.this, edtDetailAddressInfo);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Registration and the region fetch run at the same time and may finish in either order;
        // nothing here waits for them, so the city tap and goSave each check the result they need.
        goReg();
        getcitys();

        btNextInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                edtDetailAddressInfo.clearFocus();
                edtPhoneInfo.clearFocus();
                edtNameInfo.clearFocus();

                // Checks run in the order city, detailed address, phone, name; the first empty one
                // shows its toast and stops. Only the typed fields are trimmed, so whitespace
                // alone counts as empty there.
                if (TextUtils.isEmpty(tvSelectAddressInfo.getText().toString())) {
                    ToastUtils.showShortToast(AddSelfInfoActivity.this, "请选择所在城市");
                    return;
                }

                if (TextUtils.isEmpty(edtDetailAddressInfo.getText().toString().trim())) {
                    ToastUtils.showShortToast(AddSelfInfoActivity.this, "请输入详细地址");
                    return;
                }

                if (TextUtils.isEmpty(edtPhoneInfo.getText().toString().trim())) {
                    ToastUtils.showShortToast(AddSelfInfoActivity.this, "请输入手机号码");
                    return;
                }

                if (TextUtils.isEmpty(edtNameInfo.getText().toString().trim())) {
                    ToastUtils.showShortToast(AddSelfInfoActivity.this, "请输入您的称呼");
                    return;
                }


                goSave();
            }
        });

        rgSexInfo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                edtDetailAddressInfo.clearFocus();
                edtPhoneInfo.clearFocus();
                edtNameInfo.clearFocus();

                // rb_sex_man maps to "0"; any other checked id maps to "1". If the group is never
                // changed, sexId keeps its default of "0".
                if (checkedId == R.id.rb_sex_man) {
                    sexId = "0";
                } else {
                    sexId = "1";
                }
            }
        });

    }

    //先进行用户注册
    private void goReg() {
        // Set before the request so that a goSave tap during registration does not start a second
        // one.
        regPending = true;
        // Maps the saved tokenType to the userType sent: "1" gives 4, "2" gives 2, and any other
        // value gives 3. For example, tokenType "2" sends userType=2.
        int userType = 4;
        if ("1".equals("" + SharedPreferenceUtils.getString("tokenType"))) {
            userType = 4;
        } else if ("2".equals("" + SharedPreferenceUtils.getString("tokenType"))) {
            userType = 2;
        } else {
            userType = 3;
        }

        OkHttpUtils
                .post()
                .url("https://shop-api.example:8183/fr-shopping/sOldCar/registerSurveyorAccount")
                .addParams("userId", "" + SharedPreferenceUtils.getString("id"))
                .addParams("userType", "" + userType)
                .addParams("phone", "" + SharedPreferenceUtils.getString("phone"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Clearing regPending without setting regDone lets the next goSave call
                        // start a fresh registration.
                        regPending = false;
                        MyApplication.mSVProgressHUDHide();
                        ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyApplication.mSVProgressHUDHide();
                        regPending = false;
                        Log.e("===========reg", response.toString());
                        try {
                            RegShopEntity entity = new Gson().fromJson(response, RegShopEntity.class);
                            // On code 0 the supplier id, surveyor id and phone from the reply are
                            // stored for goSave, and only then is regDone set. Any other code
                            // shows the server message. A reply that fails to parse is only
                            // logged; in both cases regDone stays false.
                            if (entity.getCode() == 0) {
                                SharedPreferenceUtils.setString("shop_cheyuan", "" + entity.getData().getSupplierId());//车源供应商ID
                                SharedPreferenceUtils.setString("shop_jiance", "" + entity.getData().getSurveyorId());//检测员ID
                                SharedPreferenceUtils.setString("shop_phone", "" + entity.getData().getPhone());
                                regDone = true;
                            } else {
                                ToastUtils.showShortToast(mContext, "" + entity.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    private void goSave() {

        // Example: if the first registration failed, regPending and regDone are both false, so
        // this tap restarts goReg and asks the user to try again; if registration is still
        // running, only the toast is shown.
        if (!regDone) {
            if (!regPending) {
                goReg();
            }
            ToastUtils.showShortToast(mContext, "账号信息获取中，请稍后重试");
            return;
        }

        // The stored ids, the picker ids and the form fields go in one form post. The address
        // joins the picker text directly with the trimmed detail: "A  B  C" plus "No. 5" gives "A
        // B  CNo. 5".
        MyApplication.mSVProgressHUDShow(AddSelfInfoActivity.this, "提交中");
        OkHttpUtils
                .post()
                .url("https://shop-api.example:8183/fr-shopping/sOldCar/createOwnerInfoForTruck")
                .addParams("supplierId", "" + SharedPreferenceUtils.getString("shop_cheyuan"))//车源供应商ID（从注册账号接口，那里获取）
                .addParams("surveyorId", "" + SharedPreferenceUtils.getString("shop_jiance"))//检测员ID（从注册账号接口，那里获取）
                .addParams("provinceId", "" + provinceId)//省ID（从获取省市县接口中获取）
                .addParams("cityId", "" + cityId)//市ID（从获取省市县接口中获取）
                .addParams("districtId", "" + contyId)//县／区／镇ID（从获取省市县接口中获取）
                .addParams("ownerName", edtNameInfo.getText().toString().trim())//车主
                .addParams("ownerTel", edtPhoneInfo.getText().toString().trim())//手机号码
                .addParams("ownerSex", "" + sexId)//车主性别（1代表女，0代表男）
                .addParams("address", tvSelectAddressInfo.getText().toString() + edtDetailAddressInfo.getText().toString().trim())//详细地址
                .build()
                .execute(new StringCallback() {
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
                            // On code 0 the returned truckId is saved under "truckId" and
                            // SelectCarShopActivity is opened without finishing this screen. Other
                            // codes show the server message; parse errors are only logged.
                            if (jsonObject.getInt("code") == 0) {
                                SharedPreferenceUtils.setString("truckId", "" + jsonObject.getString("truckId"));
                                startActivity(new Intent(AddSelfInfoActivity.this, SelectCarShopActivity.class));
                            } else {
                                ToastUtils.showShortToast(mContext, "" + jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    //获取城市
    private void getcitys() {

        // Posts an empty JSON body. On code 0 the same reply is parsed again as AddressShopEntity
        // and passed to initJsonData; on any other code the picker lists stay empty, so city taps
        // keep doing nothing.
        OkHttpUtils.postString().url("https://shop-api.example:8183/fr-shopping/sOldCar/zoningDic")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content("")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyApplication.mSVProgressHUDHide();
                        ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyApplication.mSVProgressHUDHide();
                        Log.e("===========address", response.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                AddressShopEntity entity = new Gson().fromJson(response, AddressShopEntity.class);
                                initJsonData(entity);
                            } else {
                                ToastUtils.showShortToast(mContext, "地址信息获取失败，请稍后重试");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Rebuilds the region tree into the three picker levels, creating new city and district beans
     * that hold only id and name. For each province i it appends one city list to options2Items
     * and one list of district lists to options3Items, so index i lines up with options1Items.
     */
    private void initJsonData(AddressShopEntity entity) {
        options1Items.clear();
        options1Items.addAll(entity.getData());

        for (int i = 0; i < options1Items.size(); i++)//遍历省份
        {
            cityList = new ArrayList<>();//该省的城市列表（第二级）
            province_areaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < options1Items.get(i).getShtCityList().size(); c++)//遍历该省份的所有城市
            {
                String cityName = options1Items.get(i).getShtCityList().get(c).getName();
                int cityId = options1Items.get(i).getShtCityList().get(c).getId();

                AddressShopEntity.DataBean.ShtCityListBean bean = new AddressShopEntity.DataBean.ShtCityListBean();
                bean.setId(cityId);
                bean.setName(cityName);

                cityList.add(bean);

                //该城市对应地区所有数据
                city_areaList = new ArrayList<>();

                // A city with a null or empty district list gets one placeholder with a blank name
                // and id 0. Every city then has at least one third-level entry the picker can
                // index; picking the placeholder sends districtId 0 and leaves the region part of
                // the text blank.
                if (options1Items.get(i).getShtCityList().get(c).getShtDistrict() == null
                        || options1Items.get(i).getShtCityList().get(c).getShtDistrict().size() == 0) {
                    AddressShopEntity.DataBean.ShtCityListBean.ShtDistrictBean districtBean = new AddressShopEntity.DataBean.ShtCityListBean.ShtDistrictBean();
                    districtBean.setName("");
                    districtBean.setId(0);
                    city_areaList.add(districtBean);

                } else {

                    for (int d = 0; d < options1Items.get(i).getShtCityList().get(c).getShtDistrict().size(); d++) {
                        String areaName = options1Items.get(i).getShtCityList().get(c).getShtDistrict().get(d).getName();
                        int districtId = options1Items.get(i).getShtCityList().get(c).getShtDistrict().get(d).getId();
                        AddressShopEntity.DataBean.ShtCityListBean.ShtDistrictBean districtBean = new AddressShopEntity.DataBean.ShtCityListBean.ShtDistrictBean();
                        districtBean.setId(districtId);
                        districtBean.setName(areaName);
                        city_areaList.add(districtBean);
                    }
                }

                province_areaList.add(city_areaList);//添加该省所有地区数据
            }
            options2Items.add(cityList);//添加城市数据
            options3Items.add(province_areaList);//添加地区数据
        }
    }


    /**
     * Top-right link, wired through AddSelfInfoActivity_ViewBinding; it opens PingjiaActivity with
     * flag "car_fabu".
     */
    @OnClick(R.id.base_activity_moretext)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.base_activity_moretext) {
            startActivity(new Intent(mContext, PingjiaActivity.class)
                    .putExtra("flag", "car_fabu"));
        }
    }

    /**
     * BaseActivity overrides supplying the layout to inflate, title bar visibility and the title
     * text.
     */
    @Override
    public int setBaseView() {
        return R.layout.activity_add_self_info;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "我要卖车";
    }


    /**
     * Builds a new picker from the current lists on each call and shows it.
     */
    private void openCity() {
        OptionsPickerView pvNoLinkOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx;
                String province = options1Items.get(options1).getName();
                String city = options2Items.get(options1).get(option2).getName();
                String region = options3Items.get(options1).get(option2).get(options3).getName();

                provinceId = options1Items.get(options1).getId();
                cityId = options2Items.get(options1).get(option2).getId();
                contyId = options3Items.get(options1).get(option2).get(options3).getId();
                tx = province + "  " + city + "  " + region;
                tvSelectAddressInfo.setText(tx);
            }
        }).setSubCalSize(15).setSubmitColor(ContextCompat.getColor(mContext, R.color.themColor))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.color_333)).build();

        pvNoLinkOptions.setPicker(options1Items, options2Items, options3Items);
        pvNoLinkOptions.show();

    }

}
