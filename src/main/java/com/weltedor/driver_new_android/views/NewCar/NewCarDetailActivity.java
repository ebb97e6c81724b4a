/*
 * Shows one new-car listing whose goods id arrives in the "id" extra. Each resume posts that id
 * and the stored "caruserid" to the details endpoint, then fills the banner, title, price and spec
 * labels and builds the parameter rows for a popup. A successful load starts a location pass. The
 * first usable fix sets the trimmed city code and address and fires the dealer-list request, which
 * also needs the carId taken from the details response. Dealer rows either dial a contact number
 * or open SubmitActivity with the same extras as the inquiry button. The header icons finish the
 * activity, open a share board, or toggle the collection state and reload; onDestroy releases the
 * location client, the popup and the share API.
 */
package com.weltedor.driver_new_android.views.NewCar;

import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.NengyuanEntity;
import com.weltedor.driver_new_android.customViews.GlideBannerImageLoader;
import com.weltedor.driver_new_android.event.ShoucangEvent;
import com.weltedor.tools.util.GlideEngine;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.driver_new_android.utils.StringUtils;
import com.weltedor.driver_new_android.views.adapter.MoreAdapter;
import com.weltedor.driver_new_android.views.adapter.ShangAdapter;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Fields carry state between asynchronous callbacks: values set by the details response (carId,
 * pic, num, isShouchang, imgs) are read later by the location listener, the share board, the click
 * handlers and the collection request.
 */
public class NewCarDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Goods id of the listing. It stays empty when the "id" extra is absent, and it is sent as-is
     * to the details, collection and share requests.
     */
    private String goodsId = "";
    private ImageView imgvBackCardetail, imgvShareCardetail, imgvShoucangCardetail;
    private Banner bannerCar;
    /**
     * Full image URLs for the banner and the full-screen preview. It is cleared and refilled on
     * each successful details load, so repeated resumes do not duplicate pages.
     */
    private List<String> imgs = new ArrayList<>();
    private ShareAction mShareAction;
    private TextView tvNumberBanner, tvNameDetail, tvBaojiaDetail, tvAdressDetail, tvNoshang, tvSeeDetail;
    private TextView tvOne, tvTwo, tvThree, tvFour, tvFive, tvBaojiaBendi;
    private RecyclerView rvShang;
    private LinearLayout tvZixun;
    private TextView tvZixunCount;
    private ShangAdapter shangAdapter;
    /**
     * Location client of the pass in progress. It is null when no pass is running, and dingwei and
     * onDestroy test for that before destroying it.
     */
    public AMapLocationClient mlocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * City value sent with the dealer request: the fix's area code minus its last two characters.
     * It is empty until a usable fix arrives.
     */
    private String citycode = "";
    /**
     * Set only from the details response's collection flag; shoucang reads it to choose between
     * the delete and add endpoints.
     */
    private boolean isShouchang;
    /**
     * Car id from the details response, distinct from goodsId. Until the first load finishes it is
     * empty, so any request or intent built earlier carries an empty value.
     */
    private String carId = "";
    /**
     * Backing list for the dealer adapter. The child-click handler indexes it by adapter position,
     * so it must match what the adapter shows.
     */
    private List<ShangBean.DataBean> list_shang = new ArrayList<>();
    /**
     * Cab picture value from the details response, passed only to SubmitActivity.
     */
    private String pic = "";
    /**
     * Inquiry-count text; it is shown on screen and also passed to SubmitActivity.
     */
    private String num = "";

    @Override
    public int setBaseView() {
        return R.layout.activity_newcardetail;
    }

    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    public String setTitleText() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Checking for null first keeps goodsId at its empty default instead of null when the
        // extra is missing.
        if (getIntent().getStringExtra("id") != null) {
            goodsId = getIntent().getStringExtra("id");
        }

        // Views must be bound before any request is sent, because every callback writes into them.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate reloads the page each time it returns to the front,
        // for example after SubmitActivity closes, so the collection icon and counts are
        // refreshed.
        getdata();
    }

    /**
     * Runs one high-accuracy location pass. The listener handles three outcomes: a successful fix
     * with a city, an error code, or a null fix. Only the first updates state; all three end by
     * releasing the client.
     */
    private void dingwei() {
        // Every successful details load calls this method again, so any client left from an
        // earlier pass is destroyed before a new one is created.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        // A fix with error code 0 but an empty city changes nothing here, and the
                        // client is left running.
                        if (!TextUtils.isEmpty(aMapLocation.getCity())) {
                            citycode = aMapLocation.getAdCode();
                            // Drops the last two characters of the area code, so "123456" becomes
                            // "1234". Codes of two characters or fewer are used unchanged.
                            if (citycode.length() > 2) {
                                citycode = citycode.substring(0, citycode.length() - 2);
                            }
                            tvAdressDetail.setText(aMapLocation.getProvince() + "  " + aMapLocation.getCity());
                            // The dealer request starts only here, after both the details load
                            // (which sets carId) and a usable fix (which sets citycode).
                            getShang();
                            // Stopping, destroying and clearing the fields ends the pass after one
                            // result, and it keeps onDestroy from destroying the same client
                            // again.
                            mlocationClient.stopLocation();
                            if (mlocationClient != null) {
                                mlocationClient.onDestroy();
                                mlocationClient = null;
                                mLocationOption = null;
                            }
                        }
                    } else {
                        // A fix with a non-zero error code releases the client; the next details
                        // load starts a new pass.
                        mlocationClient.stopLocation();
                        mlocationClient.onDestroy();
                        mlocationClient = null;
                        mLocationOption = null;
                    }
                } else {
                    // A null fix is handled the same way as an error: the client is released.
                    mlocationClient.stopLocation();
                    mlocationClient.onDestroy();
                    mlocationClient = null;
                    mLocationOption = null;
                }
            }
        });
        //启动定位
        mlocationClient.startLocation();
    }

    /**
     * Posts carId and citycode to fetch the dealer list. On code 0 it replaces list_shang and
     * switches between the empty-state text and the list. Any other code toasts the server message
     * and shows the empty state. A parse failure is only printed, and the views stay as they were.
     */
    private void getShang() {
        OkHttpUtils.post().url("https://shopping.host.example:8183/fr-shopping/sShopGoods/getShopList")
                .addParams("carId", carId)
                .addParams("city", citycode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(NewCarDetailActivity.this, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            ShangBean installDate = new Gson().fromJson(response, ShangBean.class);
                            if (installDate.getCode() == 0) {
                                list_shang.clear();
                                list_shang.addAll(installDate.getData());

                                // An empty data list counts as "no dealers", the same as an error
                                // code.
                                if (list_shang.size() == 0) {
                                    tvNoshang.setVisibility(View.VISIBLE);
                                    rvShang.setVisibility(View.GONE);
                                } else {
                                    tvNoshang.setVisibility(View.GONE);
                                    rvShang.setVisibility(View.VISIBLE);
                                }
                                shangAdapter.setNewData(list_shang);

                            } else {
                                ToastUtils.showShortToast(NewCarDetailActivity.this, installDate.getMessage());
                                tvNoshang.setVisibility(View.VISIBLE);
                                rvShang.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Binds every view, installs the dealer adapter, the banner preview and all click listeners.
     * It must run before getdata's callbacks fire.
     */
    private void initView() {
        imgvBackCardetail = (ImageView) findViewById(R.id.imgv_back_cardetail);
        imgvShareCardetail = (ImageView) findViewById(R.id.imgv_share_cardetail);
        imgvShoucangCardetail = (ImageView) findViewById(R.id.imgv_shoucang_cardetail);
        bannerCar = (Banner) findViewById(R.id.banner_car);
        tvNumberBanner = (TextView) findViewById(R.id.tv_number_banner);
        tvNameDetail = (TextView) findViewById(R.id.tv_name_detail);
        tvBaojiaDetail = (TextView) findViewById(R.id.tv_baojia_detail);
        tvBaojiaBendi = (TextView) findViewById(R.id.tv_baojia_bendi);
        tvNoshang = (TextView) findViewById(R.id.tv_no_shang);
        tvOne = (TextView) findViewById(R.id.tv_one);
        tvTwo = (TextView) findViewById(R.id.tv_two);
        tvThree = (TextView) findViewById(R.id.tv_three);
        tvFour = (TextView) findViewById(R.id.tv_four);
        tvFive = (TextView) findViewById(R.id.tv_five);
        tvSeeDetail = (TextView) findViewById(R.id.tv_see_detail);
        tvAdressDetail = (TextView) findViewById(R.id.tv_adress_detail);
        rvShang = (RecyclerView) findViewById(R.id.rv_shang);
        tvZixun = (LinearLayout) findViewById(R.id.tv_zixun);
        tvZixunCount = (TextView) findViewById(R.id.tv_zixun_count);

        rvShang.setLayoutManager(new LinearLayoutManager(this));
        shangAdapter = new ShangAdapter("1");
        rvShang.setAdapter(shangAdapter);
        // Tapping a banner page opens a full-screen preview of imgs at the tapped position. imgs
        // is kept in banner order, so positions line up whenever real images are shown.
        bannerCar.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                /**
                 * 图片预览
                 */
                List<LocalMedia> images = new ArrayList<LocalMedia>();
                for (String imgUrl : imgs) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(imgUrl);
                    images.add(localMedia);
                }
                PictureSelector.create(NewCarDetailActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .theme(R.style.picture_default_style)
                        .openExternalPreview(position, images);
            }
        });

        // All five views share onClick below, which dispatches on view id.
        imgvBackCardetail.setOnClickListener(this);
        tvZixun.setOnClickListener(this);
        imgvShareCardetail.setOnClickListener(this);
        imgvShoucangCardetail.setOnClickListener(this);
        tvSeeDetail.setOnClickListener(this);

        // Dealer rows react to child clicks: the phone view dials, and any other registered child
        // opens SubmitActivity.
        shangAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_phone_shang) {
                    // ACTION_DIAL opens the dialer with the "tel:" number filled in but does not
                    // place the call. An empty number shows a toast instead.
                    if (StringUtils.isNotEmpty(list_shang.get(position).getContactMobile())) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + list_shang.get(position).getContactMobile());
                        intent.setData(data);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShortToast(NewCarDetailActivity.this, "暂未提供联系方式");
                    }
                } else {

                    // Builds the same intent as the inquiry button in onClick. Both places must
                    // change together if SubmitActivity's extras change.
                    startActivity(new Intent(NewCarDetailActivity.this, SubmitActivity.class)
                            .putExtra("carId", carId)
                            .putExtra("goodsId", goodsId)
                            .putExtra("name", tvNameDetail.getText().toString().trim())
                            .putExtra("pic", pic)
                            .putExtra("num", num)
                            .putExtra("citycode", citycode)
                            .putExtra("adress", tvAdressDetail.getText().toString()));
                }
            }
        });
    }

    /**
     * Prefixes a relative path with the storage host and appends it to imgs. Null or empty paths
     * are skipped, so a missing picture field adds no banner page.
     */
    private void setimg(String parameterPic) {
        if (!TextUtils.isEmpty(parameterPic)) {
            imgs.add("https://bucket.host.example" + parameterPic);
        }
    }

    /**
     * Label/value rows for the parameter popup. Only a successful details load fills them, so the
     * popup is empty before that.
     */
    private List<NengyuanEntity> listMore = new ArrayList<>();

    /**
     * Posts goodsId and the stored user id to fetch the listing. On code 0 it updates the
     * collection state, carId, images, labels and parameter rows, then starts a location pass. Any
     * other code toasts the server message. An exception while parsing or filling views is printed
     * and skips the remaining updates, leaving the earlier ones in place.
     */
    public void getdata() {
        OkHttpUtils.post().url("https://shopping.host.example:8183/fr-shopping/sShopGoods/getShopGoodsMX")
                .addParams("goodsId", goodsId)
                .addParams("userId", SharedPreferenceUtils.getString("caruserid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(NewCarDetailActivity.this, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            NewCarDetailBean newCarDetailBean = new Gson().fromJson(response, NewCarDetailBean.class);
                            if (newCarDetailBean.getCode() == 0) {

                                // Only the value 1 counts as collected; any other value shows the
                                // uncollected icon and clears the flag.
                                if (1 == newCarDetailBean.getData().getIsCollection()) {
                                    isShouchang = true;
                                    imgvShoucangCardetail.setImageResource(R.mipmap.yishoucang);
                                } else {
                                    isShouchang = false;
                                    imgvShoucangCardetail.setImageResource(R.mipmap.shoucang);
                                }
                                // Appending "" turns the id into a String. carId is set before
                                // dingwei runs because the dealer request reads it.
                                carId = newCarDetailBean.getData().getCarId() + "";
                                // Cleared even when the response has no picture object, so stale
                                // images from a previous load never remain.
                                imgs.clear();

                                if (newCarDetailBean.getData().getsNewCarPic() != null) {

                                    // String concatenation turns a null cab picture into the text
                                    // "null" rather than null.
                                    pic = newCarDetailBean.getData().getsNewCarPic().getCabPic() + "";
                                    // A comma-separated value is split. For example,
                                    // ",a.jpg,b.jpg" yields "", "a.jpg" and "b.jpg"; setimg drops
                                    // the empty piece, leaving two pages. A value without a comma
                                    // goes to setimg once.
                                    if (newCarDetailBean.getData().getsNewCarPic().getAppearancePic() != null && newCarDetailBean.getData().getsNewCarPic().getAppearancePic().contains(",")) {
                                        String[] data = newCarDetailBean.getData().getsNewCarPic().getAppearancePic().split(",");
                                        for (int i = 0; i < data.length; i++) {
                                            setimg(data[i]);
                                        }
                                    } else {
                                        setimg(newCarDetailBean.getData().getsNewCarPic().getAppearancePic());
                                    }
                                    // These calls fix the page order: appearance pictures first,
                                    // then cab, chassis, panorama, up and parameter pictures.
                                    setimg(newCarDetailBean.getData().getsNewCarPic().getCabPic());
                                    setimg(newCarDetailBean.getData().getsNewCarPic().getChassisPic());
                                    setimg(newCarDetailBean.getData().getsNewCarPic().getPanoramaPic());
                                    setimg(newCarDetailBean.getData().getsNewCarPic().getUpPic());
                                    setimg(newCarDetailBean.getData().getsNewCarPic().getParameterPic());
                                }

                                // Kept in a field so the same text can be passed to
                                // SubmitActivity.
                                num = "已有" + newCarDetailBean.getData().getsNewCar().getConsultCount() + "人询价";
                                tvZixunCount.setText(num);
                                // Each successful load starts a fresh location pass and therefore
                                // a fresh dealer request, including reloads after a resume or a
                                // collection toggle.
                                dingwei();
                                // With no images, a single placeholder drawable is shown instead.
                                // Both banner setups autoplay with a 2000 ms delay.
                                if (imgs.size() > 0) {
                                    bannerCar.setImages(imgs).setImageLoader(new GlideBannerImageLoader(R.drawable.default_car_img, ImageView.ScaleType.CENTER_CROP)).isAutoPlay(true).setDelayTime(2000).start();

                                } else {
                                    List<Integer> img = new ArrayList<>();
                                    img.add(R.drawable.default_car_img);
                                    bannerCar.setImages(img).setImageLoader(new GlideBannerImageLoader(R.drawable.default_car_img, ImageView.ScaleType.CENTER_CROP)).isAutoPlay(true).setDelayTime(2000).start();
                                }

                                // Counts imgs, so the label reads 0 while the placeholder is
                                // shown.
                                tvNumberBanner.setText(imgs.size() + "张图片");
                                // Joins brand, series, model, version, horsepower, drive form,
                                // model and model code. This text is later reused as the share
                                // title and the "name" extra.
                                tvNameDetail.setText(newCarDetailBean.getData().getsNewCar().getBrand() +
                                        newCarDetailBean.getData().getsNewCar().getBrandSeries() +
                                        newCarDetailBean.getData().getsNewCar().getSeriesModel() +
                                        "    " +
                                        newCarDetailBean.getData().getVersion() +
                                        "    " +
                                        newCarDetailBean.getData().getsNewCar().getMotorMaxHorsepower() +
                                        "马力" +
                                        "    " +
                                        newCarDetailBean.getData().getsNewCar().getDriveForm() +
                                        newCarDetailBean.getData().getsNewCar().getModel() +
                                        "（" +
                                        newCarDetailBean.getData().getsNewCar().getModelCode() +
                                        "）"
                                );
                                tvBaojiaDetail.setText(newCarDetailBean.getData().getGuidingPrice() + "万元");
                                // A consultType of 1 replaces the lowest price with fixed text.
                                if (1 == newCarDetailBean.getData().getConsultType()) {
                                    tvBaojiaBendi.setText("电询");
                                } else {

                                    tvBaojiaBendi.setText(newCarDetailBean.getData().getLowestPrice() + "万元");
                                }
                                tvOne.setText(newCarDetailBean.getData().getsNewCar().getPublicModel());
                                tvTwo.setText(newCarDetailBean.getData().getsNewCar().getDriveForm());
                                tvThree.setText(newCarDetailBean.getData().getsNewCar().getWheelbase());
                                // The fourth and fifth labels each join two fields with no
                                // separator.
                                tvFour.setText(newCarDetailBean.getData().getsNewCar().getMotorType() + newCarDetailBean.getData().getsNewCar().getModelCode());
                                tvFive.setText(newCarDetailBean.getData().getsNewCar().getGearboxType() + newCarDetailBean.getData().getsNewCar().getGearboxNum());
                                //详情
                                listMore.clear();
                                // listMore is cleared first so that repeated loads do not add
                                // duplicate rows. Unit suffixes are appended as text to the values
                                // that carry one.
                                listMore.add(new NengyuanEntity("排放标准", newCarDetailBean.getData().getsNewCar().getMotorEmission()));
                                listMore.add(new NengyuanEntity("后桥速比", newCarDetailBean.getData().getsNewCar().getChassisRearSpeed()));
                                listMore.add(new NengyuanEntity("车身长度", newCarDetailBean.getData().getsNewCar().getCarLength() + "mm"));
                                listMore.add(new NengyuanEntity("车身宽度", newCarDetailBean.getData().getsNewCar().getCarWidth() + "mm"));
                                listMore.add(new NengyuanEntity("车身高度", newCarDetailBean.getData().getsNewCar().getCarHeight() + "mm"));
                                listMore.add(new NengyuanEntity("前轮距", newCarDetailBean.getData().getsNewCar().getFrontTread() + "mm"));
                                listMore.add(new NengyuanEntity("后轮距", newCarDetailBean.getData().getsNewCar().getRearTread() + "mm"));
                                listMore.add(new NengyuanEntity("整车重量", newCarDetailBean.getData().getsNewCar().getCarWeight() + "吨"));
                                listMore.add(new NengyuanEntity("总质量", newCarDetailBean.getData().getsNewCar().getCarTotalMass() + "吨"));
                                listMore.add(new NengyuanEntity("最高车速", newCarDetailBean.getData().getsNewCar().getMaxSpeed() + "km/h"));
                                listMore.add(new NengyuanEntity("产地", newCarDetailBean.getData().getsNewCar().getCarPlace()));
                                listMore.add(new NengyuanEntity("吨位级别", newCarDetailBean.getData().getsNewCar().getTruckLevel()));
                                listMore.add(new NengyuanEntity("气缸数", newCarDetailBean.getData().getsNewCar().getMotorCylinders()));
                                listMore.add(new NengyuanEntity("燃料类型", newCarDetailBean.getData().getsNewCar().getMotorOilType()));
                                listMore.add(new NengyuanEntity("气缸排列形式", newCarDetailBean.getData().getsNewCar().getMotorCylinderArrangement()));
                                listMore.add(new NengyuanEntity("排量", newCarDetailBean.getData().getsNewCar().getMotorDisplacement()));
                                listMore.add(new NengyuanEntity("最大输出功率", newCarDetailBean.getData().getsNewCar().getMotorMaxPower()));
                                listMore.add(new NengyuanEntity("最大扭矩", newCarDetailBean.getData().getsNewCar().getMotorMaxTorque()));
                                listMore.add(new NengyuanEntity("准乘人数", newCarDetailBean.getData().getsNewCar().getCabNumber()));
                                listMore.add(new NengyuanEntity("驾驶室类型", newCarDetailBean.getData().getsNewCar().getCabType()));
                                listMore.add(new NengyuanEntity("座位排数", newCarDetailBean.getData().getsNewCar().getCabSeatRow()));
                                listMore.add(new NengyuanEntity("轮胎规格", newCarDetailBean.getData().getsNewCar().getTyreSpecs()));
                                listMore.add(new NengyuanEntity("轮胎数量", newCarDetailBean.getData().getsNewCar().getTyreNum()));
                                listMore.add(new NengyuanEntity("油箱容量", newCarDetailBean.getData().getsNewCar().getTankCapacity() + "L"));

                            } else {
                                ToastUtils.showShortToast(NewCarDetailActivity.this, newCarDetailBean.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 分享面板
     */
    private void share() {
        // The listener is created before the board opens because the board callback passes
        // mShareListener to the actual share.
        mShareListener = new CustomShareListener(this);
        mShareAction = new ShareAction(this);
        // The board offers only the three platforms listed. A pick builds a web link carrying
        // goodsId, the stored user id and carId, uses the current title text, and shares through a
        // second ShareAction targeted at the chosen platform.
        mShareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        UMWeb umWeb = new UMWeb("http://host.example/market/#/newcar?goodsId=" + goodsId + "&userId=" + SharedPreferenceUtils.getString("caruserid") + "&carId=" + carId);
                        UMImage thumb = new UMImage(NewCarDetailActivity.this, R.drawable.share_icon);
                        // SCALE compression shrinks the thumbnail by dimensions.
                        thumb.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
                        umWeb.setTitle(tvNameDetail.getText().toString().trim());
                        umWeb.setDescription("我们都在这里看车，现在分享给你");
                        umWeb.setThumb(thumb);
                        new ShareAction(NewCarDetailActivity.this).withMedia(umWeb)
                                .setPlatform(share_media)
                                .setCallback(mShareListener).share();
                    }
                })
                .open();
    }

    @Override
    public void onClick(View v) {
        // Shared handler for the five views registered in initView.
        switch (v.getId()) {

            case R.id.imgv_back_cardetail:
                finish();
                break;
            case R.id.imgv_share_cardetail:
                // 分享
                share();
                break;
            case R.id.imgv_shoucang_cardetail:
                // 收藏
                shoucang();
                break;
            case R.id.tv_see_detail:
                // 查看参数配置
                showPop();
                break;

            case R.id.tv_zixun:
                startActivity(new Intent(NewCarDetailActivity.this, SubmitActivity.class)
                        .putExtra("carId", carId)
                        .putExtra("goodsId", goodsId)
                        .putExtra("name", tvNameDetail.getText().toString().trim())
                        .putExtra("pic", pic)
                        .putExtra("num", num)
                        .putExtra("citycode", citycode)
                        .putExtra("adress", tvAdressDetail.getText().toString()));
                break;
            default:
                break;
        }
    }

    /**
     * Picks the delete or add endpoint from isShouchang and posts goodsId under the "carId" key,
     * with carType "1" and the user id. On code 0 it posts a ShoucangEvent on the default EventBus
     * and reloads the details. The reload, not this method, resets isShouchang and the icon from
     * the server. The server message is toasted for any code, and parse failures are ignored.
     */
    private void shoucang() {
        String url;
        if (isShouchang) {
            url = "https://shopping.host.example:8183/fr-shopping/sCollection/delCollection";
        } else {
            url = "https://shopping.host.example:8183/fr-shopping/sCollection/addCollection";
        }

        OkHttpUtils.post().url(url)
                .addParams("carId", goodsId)
                .addParams("carType", "1")
                .addParams("userId", SharedPreferenceUtils.getString("caruserid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(NewCarDetailActivity.this, getString(R.string.wangluoyichang));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("======shoucang", response.toString());
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getInt("code") == 0) {
                                EventBus.getDefault().post(new ShoucangEvent());
                                getdata();
                            }
                            ToastUtils.showShortToast(NewCarDetailActivity.this, object.getString("message") + "");
                        } catch (Exception e) {
                        }
                    }
                });

    }

    /**
     * Kept in fields so onDestroy can dismiss a popup that is still showing.
     */
    private MoreAdapter moreAdapter;
    private PopupWindow popupWindow;

    /**
     * Each call inflates a new full-screen popup backed by listMore. Tapping the background layout
     * or the close text dismisses it.
     */
    private void showPop() {
        popupWindow = new PopupWindow(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        View view = getLayoutInflater().inflate(R.layout.pop_newcarmore, null);
        popupWindow.setContentView(view);
        TextView tvClose = view.findViewById(R.id.tv_close_more);
        RecyclerView rvMore = view.findViewById(R.id.rv_more);
        RelativeLayout relativeLayout = view.findViewById(R.id.rl_more);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        rvMore.setLayoutManager(new LinearLayoutManager(this));
        moreAdapter = new MoreAdapter();
        rvMore.setAdapter(moreAdapter);
        moreAdapter.setNewData(listMore);

        // showAtLocation uses tvZixun only for its window. Gravity.BOTTOM with zero offsets places
        // the popup at the bottom of that window.
        popupWindow.showAtLocation(tvZixun, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share API so that results of platform share flows reach
        // the listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private UMShareListener mShareListener;

    /**
     * Destroys a running location client and dismisses a showing popup before the window goes
     * away, then releases the share API after super.
     */
    @Override
    protected void onDestroy() {
        //销毁定位客户端，同时销毁本地定位服务。
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
            mlocationClient = null;
            mLocationOption = null;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    /**
     * Holds the activity through a WeakReference so pending share callbacks do not keep it
     * reachable. Every outcome except start shows a fixed toast.
     */
    private class CustomShareListener implements UMShareListener {

        private WeakReference<NewCarDetailActivity> mActivity;

        public CustomShareListener(NewCarDetailActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showShortToast(mActivity.get(), "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showShortToast(mActivity.get(), "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showShortToast(mActivity.get(), "分享已取消");
        }
    }
}
