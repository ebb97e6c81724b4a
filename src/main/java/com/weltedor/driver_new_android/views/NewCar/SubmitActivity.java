/*
 * Collects a price inquiry for one car. It shows the car passed in intent extras, takes the
 * inquirer's name and phone, lets the user pick a province and city, and offers a dealer list to
 * choose from before posting the inquiry. The province and city codes are shared state: first
 * derived from the citycode extra, then replaced by the picker, and read by both getShang to load
 * dealers and zixun to submit. Each dealer's selection is the xuan flag on its bean; taps toggle
 * it, and at submit time the chosen ids are joined with commas and capped at three. A server code
 * of 0 on submit finishes the activity.
 */
package com.weltedor.driver_new_android.views.NewCar;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.CityListBean;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.driver_new_android.utils.StringUtils;
import com.weltedor.driver_new_android.views.adapter.ShangAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class SubmitActivity extends BaseActivity {


    private ImageView imgvZixun;
    private TextView tvNameZixun;
    private TextView tvNumZixun;
    private EditText edtNameZixun;
    private EditText edtPhoneZixun;
    private TextView tvAdressZixun;
    private RecyclerView rvShangZixun;
    private Button tvZixun;

    /**
     * Region codes sent to the server, not display names.
     */
    private String province="";
    private String city="";
    /**
     * carId and shopGoodsId come from intent extras; shopId is rebuilt from the dealer flags on
     * each submit tap.
     */
    private String shopId="", shopGoodsId = "",carId="";
    private ShangAdapter shangAdapter;
    private List<ShangBean.DataBean> list_shang =new ArrayList<>();

    // 省市碎片选择器
    private ArrayList<CityListBean.DataBean> options1Items=new ArrayList<>();
    /**
     * Index i holds the cities of the province at index i in options1Items; the picker relies on
     * this parallel indexing.
     */
    private ArrayList<ArrayList<CityListBean.DataBean.CitysBean>> options2Items=new ArrayList<>();
    /**
     * Scratch list that initJsonData reassigns for each province before adding it to
     * options2Items.
     */
    private ArrayList<CityListBean.DataBean.CitysBean> cityList;

    @Override
    public int setBaseView() {
        return R.layout.activity_submit;
    }

    @Override
    public String setTitleText() {
        return "询底价";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgvZixun=findViewById(R.id.imgv_zixun);
        tvNameZixun=findViewById(R.id.tv_name_zixun);
        tvNumZixun=findViewById(R.id.tv_num_zixun);
        edtNameZixun=findViewById(R.id.edt_name_zixun);
        edtPhoneZixun=findViewById(R.id.edt_phone_zixun);
        tvAdressZixun=findViewById(R.id.tv_adress_zixun);
        rvShangZixun=findViewById(R.id.rv_shang_zixun);
        tvZixun=findViewById(R.id.tv_zixun);

        carId=getIntent().getStringExtra("carId");
        shopGoodsId=getIntent().getStringExtra("goodsId");
        String name=getIntent().getStringExtra("name");
        tvNameZixun.setText(name);

        String num = getIntent().getStringExtra("num");
        tvNumZixun.setText(num);
        String adress=getIntent().getStringExtra("adress");
        tvAdressZixun.setText(adress);
        city = getIntent().getStringExtra("citycode");
        // Derives both codes from the citycode extra. For example, "1234" becomes city "123400",
        // and province takes the first two characters plus "0000", giving "120000".
        city = city + "00";
        province = city.substring(0,2) + "0000";
        String picUrl=getIntent().getStringExtra("pic");
        // The extra is a path appended to the CDN host; if loading fails, default_car_img is shown
        // instead.
        Glide.with(SubmitActivity.this).load("https://cdn.example" + picUrl).apply(RequestOptions.errorOf(R.drawable.default_car_img)).into(imgvZixun);

        // Loads picker data asynchronously; the address tap does nothing until options1Items has
        // been filled.
        getcitys();


        tvZixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset on every tap so ids from an earlier attempt do not pile up.
                shopId="";
                if (StringUtils.isEmpty(edtNameZixun.getText().toString().trim())){
                    ToastUtils.showShortToast(SubmitActivity.this,"请填写咨询人姓名");
                return;
                }

                if (StringUtils.isEmpty(edtPhoneZixun.getText().toString().trim())){
                    ToastUtils.showShortToast(SubmitActivity.this,"请填写咨询人手机号");
                    return;
                }
                if ("".equals(city)) {
                    ToastUtils.showShortToast(SubmitActivity.this, "请选择提车地区");
                    return;
                }

                // Each selected id is put in front of the existing string with a trailing comma.
                // For example, selecting ids 7 and then 9 gives "7,", then "9,7,", which the trim
                // below turns into "9,7".
                for (int i = 0; i < list_shang.size(); i++) {
                    if (list_shang.get(i).isXuan()) {
                        shopId = list_shang.get(i).getShopId() + "," + shopId;
                    }
                }
                if(shopId.endsWith(",")){
                    shopId=shopId.substring(0,shopId.length()-1);
                }

                if ("".equals(shopId)) {
                    ToastUtils.showShortToast(SubmitActivity.this, "请选择经销商");
                    return;
                }

                // A single id has no comma and skips the count check. With four dealers selected,
                // split gives four parts, so the user is told the limit is three and nothing is
                // sent.
                if (shopId.contains(",")) {
                    String[] split = shopId.split(",");
                    if (split.length > 3) {
                        ToastUtils.showShortToast(SubmitActivity.this, "经销商最多可选3家");
                        return;
                    }
                }
                zixun();
            }
        });
        tvAdressZixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both guards keep the picker closed until getcitys has supplied at least one
                // province.
                if (options1Items == null) {
                    return;
                }
                if (options1Items.size() < 1) {
                    return;
                }
                openCity();    //选择省市

            }
        });

        rvShangZixun.setLayoutManager(new LinearLayoutManager(SubmitActivity.this));
        // The adapter gets its rows later through setNewData in getShang, not through the
        // constructor.
        shangAdapter=new ShangAdapter("2");
        rvShangZixun.setAdapter(shangAdapter);

        getShang();

        // A tap only flips the tapped dealer's flag, so any number can be checked here; the limit
        // of three is enforced only on submit.
        shangAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (list_shang.get(position).isXuan()){
                    list_shang.get(position).setXuan(false);
                }else {
                    list_shang.get(position).setXuan(true);
                }
                shangAdapter.notifyDataSetChanged();
            }
        });


        edtNameZixun.clearFocus();
        edtPhoneZixun.clearFocus();

    }

    /**
     * Posts carId and the current city code. Code 0 replaces the dealer list. Code 100 empties it
     * and shows a no-dealers toast. Any other code shows the server message and keeps the old
     * list, and a parse exception is only logged. Because the list is rebuilt from the response,
     * selections made before a reload are lost.
     */
    private void getShang() {
        OkHttpUtils.post()
                .url("https://mall.example:8183/fr-shopping/sShopGoods/getShopList")
                .addParams("carId", carId)
                .addParams("city", city)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(SubmitActivity.this, R.string.wangluoyichang);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Gson gson = new Gson();
                            ShangBean shangBean = gson.fromJson(response, ShangBean.class);
                            int code = shangBean.getCode();
                            if (code == 0) {
                                list_shang.clear();
                                list_shang.addAll(shangBean.getData());
                                shangAdapter.setNewData(list_shang);
                            } else if (100 == code){
                                list_shang.clear();
                                shangAdapter.setNewData(list_shang);
                                ToastUtils.showShortToast(SubmitActivity.this, "暂无该地区的经销商");
                            } else {
                                ToastUtils.showShortToast(SubmitActivity.this, shangBean.getMessage());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });

    }
    /**
     * Reads code with JSONObject first and parses the full body into CityListBean only when it is
     * 0. Otherwise it shows the server message, and exceptions are only logged, so the picker
     * stays unavailable.
     */
    private void getcitys() {
        HttpUtils httpUtils = new HttpUtils("https://res.example:8181/fr-rest/resource/getResourse") {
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
                    int code = jsonObject.getInt("code");
                    if (0 == code) {
                        Gson gson = new Gson();
                        CityListBean cityListBean = gson.fromJson(response, CityListBean.class);
                        initJsonData(cityListBean);
                    } else {
                        ToastUtils.showShortToast(mContext, "" + jsonObject.getString("message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        httpUtils.addParam("", "");
        httpUtils.clicent();
    }

    //构建省市两级数据
    private void initJsonData(CityListBean cityListBean) {
        // Each city is copied into a new CitysBean carrying only its code id and name. One list is
        // appended per province so the city lists line up with options1Items by index.
        options1Items.clear();
        options1Items.addAll(cityListBean.getData());

        for (int i = 0; i < options1Items.size(); i++) {
            cityList =new ArrayList<>();
            for (int j = 0; j < options1Items.get(i).getCitys().size(); j++) {  //遍历该省份的所有城市
                CityListBean.DataBean.CitysBean cityInfo = new CityListBean.DataBean.CitysBean();
                String cityName = options1Items.get(i).getCitys().get(j).getCityName();
                cityInfo.setCityCodeId(options1Items.get(i).getCitys().get(j).getCityCodeId());
                cityInfo.setCityName(cityName);
                cityList .add(cityInfo);
            }
            options2Items.add(cityList);
        }
    }
    //选择城市
    private void openCity() {
        // options1 indexes the province and option2 indexes a city within it. A province with no
        // cities is ignored, leaving the codes and label unchanged.
        OptionsPickerView build = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (options2Items.get(options1).isEmpty()) {
                    return;
                }
                city = options2Items.get(options1).get(option2).getCityCodeId();  //为了上传的id

                province = options1Items.get(options1).getProvinceCodeId();  //为了上传的id
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getProvinceName()
                        + "  " + options2Items.get(options1).get(option2).getCityName();
                tvAdressZixun.setText(tx);
                // Reloads dealers for the newly chosen city, which replaces the list and drops
                // earlier dealer picks.
                getShang();
            }
        })
                .setSubCalSize(15)//确定和取消文字大小
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.themColor))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(mContext, R.color.color_333))//取消按钮文字颜色
                .build();
        // Two-level picker; the second column follows the first through the parallel options2Items
        // lists.
        build.setPicker(options1Items, options2Items);//二级选择器
        build.show();

    }



    /**
     * Shows the progress HUD, then posts the comma-joined shopId, the goods and car ids, the
     * trimmed name and phone, and the province and city codes. Both callbacks hide the HUD. Code 0
     * shows a success toast and closes the screen; any other code shows the server message and
     * leaves the form open for another try.
     */
    public void zixun() {

        MyApplication.mSVProgressHUDShow(SubmitActivity.this, "提交中");
        OkHttpUtils.post()
                .url("https://mall.example:8183/fr-shopping/sConsult/addConsult")
                .addParams("shopId", shopId)
                .addParams("shopGoodsId", shopGoodsId)
                .addParams("carId", carId)
                .addParams("consultName", edtNameZixun.getText().toString().trim())
                .addParams("consultPhone", edtPhoneZixun.getText().toString().trim())
                .addParams("consultProvince", province)
                .addParams("consultCity", city)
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
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                ToastUtils.showShortToast(mContext, "提交成功");
                                finish();
                            } else {
                                ToastUtils.showShortToast(mContext, "" + jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            // Malformed JSON is only logged; the HUD is already hidden and the
                            // form stays open.
                            e.printStackTrace();
                        }

                    }
                });

    }
}
