/*
 * Collects a name, a phone number, a pickup region and up to three dealers for one car, then posts
 * them as an inquiry. The car and goods ids, display texts, image path, and starting province and
 * city come in as intent extras. getcitys fills the province and city picker data. getShang loads
 * dealers for the current province into list_shang, at startup and again after each picker choice.
 * zixun submits the form once the button handler has validated the fields and joined the selected
 * dealer ids into shopId; code 0 finishes the activity.
 */
package com.weltedor.driver_new_android.old.shops.NewCar;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.CityListBean;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.shops.adapter.ShangAdapter;
import com.weltedor.driver_new_android.shops.NewCar.ShopListResponse;
import com.weltedor.driver_new_android.old.url.Contents;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.driver_new_android.utils.StringUtils;
import com.weltedor.driver_new_android.view.NoCopyCutShareEditText;
import com.weltedor.tools.widget.pickerview.PickerViewUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class SubmitActivity extends BaseActivity {


    private ImageView imgvZixun;
    private TextView tvNameZixun,tvNumZixun,tvAdressZixun;
    private NoCopyCutShareEditText edtNameZixun,edtPhoneZixun;
    private Button tvZixun;
    private RecyclerView rvShangZixun;
    private ShangAdapter shangAdapter;
    /**
     * province and city start from the intent extras and are replaced by the picker; shopId is
     * rebuilt from the selection on each button press.
     */
    private String province="",city="",shopId="",shopGoodsId="",carId="";
    /**
     * Dealer rows. Their isXuan flags are the only record of which dealers are selected.
     */
    private List<ShopListResponse.NewCarItem> list_shang=new ArrayList<>();

    /**
     * Picker data: options1Items holds the provinces, and options2Items holds that province's
     * cities at the same index.
     */
    private  ArrayList<CityListBean.DataBean> options1Items=new ArrayList<>();
    private  ArrayList<ArrayList<CityListBean.DataBean.CitysBean>> options2Items= new ArrayList<>();
    /**
     * Working list for initJsonData; each province gets a fresh instance.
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
        imgvZixun = findViewById(R.id.imgv_zixun);
        tvNameZixun = findViewById(R.id.tv_name_zixun);
        tvNumZixun = findViewById(R.id.tv_num_zixun);
        edtNameZixun = findViewById(R.id.edt_name_zixun);
        edtPhoneZixun = findViewById(R.id.edt_phone_zixun);
        tvAdressZixun = findViewById(R.id.tv_adress_zixun);
        rvShangZixun = findViewById(R.id.rv_shang_zixun);
        tvZixun = findViewById(R.id.tv_zixun);
        carId=getIntent().getStringExtra("carId");
        shopGoodsId=getIntent().getStringExtra("goodsId");
        tvNameZixun.setText(getIntent().getStringExtra("name"));
        tvNumZixun.setText(getIntent().getStringExtra("num"));
        tvAdressZixun.setText(getIntent().getStringExtra("adress"));
        city=getIntent().getStringExtra("city");
        province=getIntent().getStringExtra("province");
        String pic=getIntent().getStringExtra("pic");
        // The pic extra is appended to a fixed host; if loading fails, the default car drawable is
        // shown.
        Glide.with(this)
                .load("https://bucket.carshop.example" + pic)
                .apply(RequestOptions.errorOf(R.drawable.default_car_img)) //图片加载失败时显示的默认图片
                .into(imgvZixun);
        getcitys();
        tvZixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset so that ids from an earlier press do not pile up.
                shopId="";
                if (StringUtils.isEmpty(edtNameZixun.getText().toString().trim())){
                    ToastUtils.showShortToast(SubmitActivity.this,"请填写咨询人姓名");
                    return;
                }else if (StringUtils.isEmpty(edtPhoneZixun.getText().toString().trim())){
                    ToastUtils.showShortToast(SubmitActivity.this,"请填写咨询人手机号");

                    return;
                }else if ("".equals(city)){
                    ToastUtils.showShortToast(SubmitActivity.this,"请选择提车地区");
                    return;


                }else {
                    // Each selected id is prepended along with a comma. For example, selecting 5
                    // and then 9 gives "5," and then "9,5,"; the trailing comma is then stripped,
                    // leaving "9,5".
                    for (int i = 0; i < list_shang.size(); i++) {
                        if (list_shang.get(i).isXuan()){
                            shopId=list_shang.get(i).getShopId()+","+shopId;
                        }
                    }
                    if (shopId.endsWith(",")){
                        shopId=shopId.substring(0,shopId.length()-1);
                    }
                    if ("".equals(shopId)){
                        ToastUtils.showShortToast(SubmitActivity.this,"请选择经销商");
                        return;


                    }
                    // A single id has no comma and skips this check; otherwise splitting counts
                    // the dealers, and more than three stops the request.
                    if (shopId.contains(",")){
                        String[] id=shopId.split(",");
                        if (id.length>3){
                            ToastUtils.showShortToast(SubmitActivity.this,"经销商最多可选3家");
                            return;

                        }

                    }
                    zixun();
                }
            }
        });
        tvAdressZixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only once getcitys has filled at least one province.
                if (options1Items == null){
                    return;
                }
                if (options1Items.size() < 1){
                    return;
                }

                openCity();

            }
        });

        rvShangZixun.setLayoutManager(new LinearLayoutManager(this));
        shangAdapter=new ShangAdapter("2");
        rvShangZixun.setAdapter(shangAdapter);

        // The first load uses the province from the intent; the response fills the adapter that
        // was just attached.
        getShang();
        shangAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps toggle isXuan freely; the three-dealer limit is checked only at submission.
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

    private void getShang() {
        // Posts carId and the current province to Contents.NEW_SHANG; each picker choice calls it
        // again, so the list follows the chosen province.
        OkHttpUtils.post()
                .url(Contents.NEW_SHANG)
                .addParams("carId",carId)
                .addParams("province",province)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(SubmitActivity.this,R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ShopListResponse shangBean=new Gson().fromJson(response,ShopListResponse.class);
                    // Code 0 replaces the rows. Code 100 empties the list and shows a no-dealer
                    // toast. Any other code keeps the current rows and shows the server message.
                    if (shangBean.getCode()==0){
                        list_shang.clear();
                        list_shang.addAll(shangBean.getData());
                        // The click handler indexes list_shang with the adapter position, so
                        // list_shang and the adapter's data must stay in step.
                        shangAdapter.setNewData(list_shang);
                    }else if (100==shangBean.getCode()){
                        list_shang.clear();
                        shangAdapter.setNewData(list_shang);
                        ToastUtils.showShortToast(SubmitActivity.this,"暂无该地区的经销商");

                    }else {
                        ToastUtils.showShortToast(SubmitActivity.this,shangBean.getMessage());

                    }

                }catch (Exception e){
                    // Parse errors are only logged, and the dealer list is left as it was.
                    e.printStackTrace();
                }



            }
        });

    }


    //获取城市
    private void getcitys() {
        // The anonymous HttpUtils subclass supplies the callbacks; clicent() below sends the
        // request.
        HttpUtils httpUtils=new HttpUtils("https://api.carshop.example:8181/fr-rest/resource/getResourse") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);

            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject obj = new JSONObject(response);
                    // The code is read from a plain JSONObject before the whole response is mapped
                    // to CityListBean.
                    if (obj.getInt("code") == 0) {
                        CityListBean chexinglistBean=new Gson().fromJson(response,CityListBean.class);
                        initJsonData(chexinglistBean);

                    } else {
                        ToastUtils.showShortToast(mContext, obj.getString("message") + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        httpUtils.addParam("","");
        httpUtils.clicent();

    }
    /**
     * Copies the provinces into options1Items. For each province it then appends to options2Items
     * a list of new CitysBean objects carrying only the city code id and name. This lines up index
     * i in both lists with the same province.
     */
    private void initJsonData(CityListBean chexinglistBean) {
        options1Items.clear();
        options1Items.addAll(chexinglistBean.getData());

        for (int i = 0; i < options1Items.size(); i++) {//遍历省份
            cityList = new ArrayList<>();
            // A province whose city list is null or empty still gets an empty list, which keeps
            // the two lists aligned; openCity ignores such picks.
            if (options1Items.get(i).getCitys()==null){

            }else if (options1Items.get(i).getCitys().size()>0){
                for (int j = 0; j < options1Items.get(i).getCitys().size(); j++) {//遍历该省份的所有市
                    CityListBean.DataBean.CitysBean city = new CityListBean.DataBean.CitysBean();
                    String cityID = options1Items.get(i).getCitys().get(j).getCityName();
                    city.setCityCodeId(options1Items.get(i).getCitys().get(j).getCityCodeId());
                    city.setCityName(cityID);//添加城市
                    cityList.add(city);
                }
            }
            options2Items.add(cityList);
        }
    }
    private void openCity() {
        OptionsPickerView pickerView = PickerViewUtils.createOptionsPickerView(SubmitActivity.this,
                (options1, option2, options3, v) -> {
           // Picking a province with no cities ends the callback and leaves province, city and the
           // dealer list unchanged.
           if (options2Items.get(options1).isEmpty()) {
               return;
           }
           // option2 indexes the chosen province's city list. For example, options1=2 and
           // option2=0 pick the first city of the third province.
           city=options2Items.get(options1).get(option2).getCityName();
            province=options1Items.get(options1).getProvinceName();

         tvAdressZixun.setText(province+"  "+city);
         // Reloads the dealers for the newly chosen province.
         getShang();



        });
        // Two-level picker: the second column shows options2Items at the index chosen in the first
        // column.
        pickerView.setPicker(options1Items,options2Items);
        pickerView.show();
    }

    public void zixun(){
        // The HUD shown here is hidden in both callbacks.
        MyApplication.mSVProgressHUDShow(this,"提交中");

        // Sends shopId as the comma-joined ids built by the button handler, together with the
        // trimmed name and phone and the current province and city.
        OkHttpUtils.post()
                .url(Contents.NEW_ZIXUN)
                .addParams("shopId",shopId)
                .addParams("shopGoodsId",shopGoodsId)
                .addParams("carId",carId)
                .addParams("consultName",edtNameZixun.getText().toString().trim())
                .addParams("consultPhone",edtPhoneZixun.getText().toString().trim())
                .addParams("consultProvince",province)
                .addParams("consultCity",city)
                .build().execute(new StringCallback() {


            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);

            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject obj = new JSONObject(response);
                    // Only code 0 closes the screen; otherwise the server message is shown and the
                    // form stays open for another try.
                    if (obj.getInt("code") == 0) {
                        ToastUtils.showShortToast(mContext,"提交成功");
                        finish();


                    } else {
                        ToastUtils.showShortToast(mContext, obj.getString("message") + "");
                    }
                } catch (Exception e) {
                    // JSON errors are only logged; the HUD was already hidden at the top of
                    // onResponse.
                    e.printStackTrace();
                }



            }
        });

    }
}
