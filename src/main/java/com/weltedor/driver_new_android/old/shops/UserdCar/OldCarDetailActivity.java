/*
 * Shows the detail screen for one used vehicle listing. The car id comes from the launching
 * Intent, and the screen posts a detail request and a browse record for it. The detail response
 * fills a photo banner, a vertical photo list, a label/value spec table, the price, the
 * description, the favourite state and the dial number. getdata collects the non-empty photo paths
 * into the shared imgs list, which the banner, the photo list and both full-screen previews read;
 * it then calls gettuijian with the car's brand to load up to six listings for that brand. The
 * favourite toggle posts to an add or cancel endpoint chosen by isShouchang, broadcasts a
 * ShoucangEvent and reloads the detail, so the icon and flag are always set from the server's
 * collectionState.
 */
package com.weltedor.driver_new_android.old.shops.UserdCar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.customViews.GlideBannerImageLoader;
import com.weltedor.driver_new_android.old.event.ShoucangEvent;
import com.weltedor.tools.util.GlideEngine;
import com.weltedor.driver_new_android.old.shops.adapter.PicsAdapter;
import com.weltedor.driver_new_android.old.shops.adapter.ShopOldCarAdapter;
import com.weltedor.driver_new_android.old.url.Contents;
import com.weltedor.driver_new_android.old.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.old.util.ToastUtils;
import com.weltedor.driver_new_android.utils.StringUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
* 二手车详情
* */

public class OldCarDetailActivity extends BaseActivity {
    /**
     * Favourite icon; getdata swaps its image between the filled and outline mipmaps to match
     * isShouchang after every detail load.
     */
    private ImageView imgvShoucangCardetail;
    private Banner bannerCar;
    private TextView tvNumberBanner;
    private TextView tvNameDetail;
    private TextView tvBaojiaDetail;
    /**
     * Spec table: each "Dt" view holds a label and the matching "Dts" view holds its value; which
     * labels are written depends on the model branch in getdata.
     */
    private TextView tvOneDt;
    private TextView tvOneDts;
    private TextView tvTwoDt;
    private TextView tvTwoDts;
    private TextView tvThreeDt;
    private TextView tvThreeDts;
    private TextView tvFourDt;
    private TextView tvFourDts;
    private TextView tvFiveDt;
    private TextView tvFiveDts;
    private TextView tvSixDt;
    private TextView tvSixDts;
    private TextView tvSevenDt;
    private TextView tvSevenDts;
    private TextView tvEightDt;
    private TextView tvEightDts;
    private TextView tvNightDt;
    private TextView tvNightDts;
    private TextView tvMe;
    private RecyclerView recyclerPic;
    private RecyclerView recyclerLike;
    private Button tvZixun;
    private TextView tvLiulan;
    /**
     * Rows shown or hidden per model in getdata: tractors show both, trailers show neither and any
     * other model shows only llTwoDt.
     */
    private LinearLayout llTwoDt;
    private LinearLayout llThreeDt;

    PicsAdapter picAdapter;
    private ShopOldCarAdapter mAdapter;
    /**
     * Full photo URLs, in the fixed order getdata reads the photo fields; the banner, picAdapter
     * and both preview listeners all read this one list, so rebuilding it changes what each of
     * them shows.
     */
    List<String> imgs = new ArrayList<>();
    /**
     * Number for the consult button, taken from the last detail response; while it is empty the
     * button shows a toast instead of opening the dialer.
     */
    private String phone = "";
    /**
     * Car id from the "id" extra, sent as carId by the detail, browse and favourite requests.
     */
    private String id = "";
    /**
     * Set only from collectionState in getdata; shoucang reads it to decide whether to call the
     * add or the cancel endpoint.
     */
    private boolean isShouchang = false;
    /**
     * Recommended listings; the recommendation click handler reads this field by position, so it
     * has to hold the same items the adapter shows.
     */
    List<ListCarBean.ResultBean.DataBean.RecordsBean> list = new ArrayList<>();

    /**
     * Looks up every view, reads the Intent extras, starts the detail request, creates both
     * adapters and preview listeners, and finally posts the browse record.
     */
    private void initView() {
        imgvShoucangCardetail = (ImageView) findViewById(R.id.imgv_shoucang_cardetail);
        bannerCar = (Banner) findViewById(R.id.banner_car);
        tvNumberBanner = (TextView) findViewById(R.id.tv_number_banner);
        tvNameDetail = (TextView) findViewById(R.id.tv_name_detail);
        tvBaojiaDetail = (TextView) findViewById(R.id.tv_baojia_detail);
        tvOneDt = (TextView) findViewById(R.id.tv_one_dt);
        tvOneDts = (TextView) findViewById(R.id.tv_one_dts);
        tvTwoDt = (TextView) findViewById(R.id.tv_two_dt);
        tvTwoDts = (TextView) findViewById(R.id.tv_two_dts);
        tvThreeDt = (TextView) findViewById(R.id.tv_three_dt);
        tvThreeDts = (TextView) findViewById(R.id.tv_three_dts);
        tvFourDt = (TextView) findViewById(R.id.tv_four_dt);
        tvFourDts = (TextView) findViewById(R.id.tv_four_dts);
        tvFiveDt = (TextView) findViewById(R.id.tv_five_dt);
        tvFiveDts = (TextView) findViewById(R.id.tv_five_dts);
        tvSixDt = (TextView) findViewById(R.id.tv_six_dt);
        tvSixDts = (TextView) findViewById(R.id.tv_six_dts);
        tvSevenDt = (TextView) findViewById(R.id.tv_seven_dt);
        tvSevenDts = (TextView) findViewById(R.id.tv_seven_dts);
        tvEightDt = (TextView) findViewById(R.id.tv_eight_dt);
        tvEightDts = (TextView) findViewById(R.id.tv_eight_dts);
        tvNightDt = (TextView) findViewById(R.id.tv_night_dt);
        tvNightDts = (TextView) findViewById(R.id.tv_night_dts);
        tvMe = (TextView) findViewById(R.id.tv_me);
        recyclerPic = (RecyclerView) findViewById(R.id.recycler_pic);
        recyclerLike = (RecyclerView) findViewById(R.id.recycler_like);
        tvZixun = (Button) findViewById(R.id.tv_zixun);
        tvLiulan = (TextView) findViewById(R.id.tv_liulan_detail);
        llTwoDt = (LinearLayout) findViewById(R.id.ll_two_dt);
        llThreeDt = (LinearLayout) findViewById(R.id.ll_three_dt);
        // The detail request is sent only when an Intent exists, and a fromMy extra of true hides
        // the consult button so no dial option is offered.
        if (getIntent() != null) {
            id = getIntent().getStringExtra("id");
            getdata();
            if (getIntent().getBooleanExtra("fromMy", false)) {
                tvZixun.setVisibility(View.GONE);
            }
        }
        recyclerPic.setLayoutManager(new LinearLayoutManager(this));
        recyclerLike.setLayoutManager(new LinearLayoutManager(this));
        picAdapter = new PicsAdapter();
        recyclerPic.setAdapter(picAdapter);
        mAdapter = new ShopOldCarAdapter("1");
        recyclerLike.setAdapter(mAdapter);
        // Tapping an item in the photo list wraps every URL in imgs as a LocalMedia and opens the
        // full-screen preview at the tapped index, so that index must match imgs.
        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<LocalMedia> list = new ArrayList<>();
                for (String s : imgs) {
                    LocalMedia item = new LocalMedia();
                    item.setPath(s);
                    list.add(item);
                }
                PictureSelector.create(OldCarDetailActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine()).theme(R.style.picture_default_style) // 自定义相册主题
                        .openExternalPreview(position, list);
            }
        });
        bannerCar.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // With no photos, the banner shows only the placeholder drawable, which has no URL
                // to preview, so the click is ignored.
                if (imgs.isEmpty()) {
                    return;
                }
                List<LocalMedia> list = new ArrayList<>();
                for (String s : imgs) {
                    LocalMedia item = new LocalMedia();
                    item.setPath(s);
                    list.add(item);
                }
                PictureSelector.create(OldCarDetailActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine()).theme(R.style.picture_default_style) // 自定义相册主题
                        .openExternalPreview(position, list);
            }
        });
        addLilan();
    }

    /**
     * Requests the first page of at most six listings for the given brand, with auditState and
     * saleState both "1". On code 0 it replaces list and the adapter data; any other code shows
     * the server message, and parse errors are only printed.
     */
    public void gettuijian(String brand) {
        OkHttpUtils.post()
                .url(Contents.LIST_CAR)
                .addParams("pageIndex", "1")
                .addParams("limit", "6")
                .addParams("brand", brand)
                .addParams("auditState", "1")
                .addParams("saleState", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(OldCarDetailActivity.this, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ListCarBean bean = new Gson().fromJson(response, ListCarBean.class);
                            if (bean.getCode() == 0) {
                                list.clear();
                                list.addAll(bean.getResult().getData().getRecords());
                                mAdapter.setNewData(list);
                                // The click listener is set again on every successful load; a tap
                                // opens another instance of this activity with the tapped car's
                                // carId as a string extra, for example a carId of 42 is sent as
                                // "42".
                                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        startActivity(new Intent(OldCarDetailActivity.this, OldCarDetailActivity.class)
                                                .putExtra("id", list.get(position).getCarId() + ""));
                                    }
                                });
                            } else {
                                ToastUtils.showShortToast(OldCarDetailActivity.this, bean.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Records one browse of this car for the stored user id, with carType "0"; it is called only
     * from initView, so each opening of the screen posts one record. The response is only logged.
     */
    private void addLilan() {
        OkHttpUtils.post()
                .url(Contents.ADD_LIULAN)
                .addParams("carId", id)
                .addParams("carType", "0")
                .addParams("userId", SharedPreferenceUtils.getString("caruserid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("======liulan", response.toString());
                    }
                });
    }

    /**
     * Loads the car for id and the stored user id. On code 0 it rebuilds the photos, banner,
     * title, price, spec table, description, browse count, phone and favourite state, then
     * requests the recommendations. shoucang also calls it after a successful toggle.
     */
    public void getdata() {
        OkHttpUtils.post()
                .url(Contents.DETAIL_CAR)
                .addParams("carId", id)
                .addParams("userId", SharedPreferenceUtils.getString("caruserid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(OldCarDetailActivity.this, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            DetailCarBean bean = new Gson().fromJson(response, DetailCarBean.class);
                            if (bean.getCode() == 0) {
                                // getdata runs again after every favourite toggle, so imgs is
                                // emptied first; without this the photos would be appended a
                                // second time.
                                imgs.clear();
                                // Photo fields are read in this fixed order and empty ones are
                                // skipped, so a banner index does not map to a fixed photo type;
                                // for example, if only the left-front and dashboard photos are
                                // set, imgs holds two entries and the dashboard photo is at index
                                // 1.
                                setimg(bean.getResult().getData().getTruckNameplatePic());
                                setimg(bean.getResult().getData().getLeftFrontPic());
                                setimg(bean.getResult().getData().getRightBackPic());
                                setimg(bean.getResult().getData().getFaceTruckPic());
                                setimg(bean.getResult().getData().getPlatePic());
                                setimg(bean.getResult().getData().getDriveCabPic());
                                setimg(bean.getResult().getData().getFrontWheelPic());
                                setimg(bean.getResult().getData().getBackWheelPic());
                                setimg(bean.getResult().getData().getFrontFramePic());
                                setimg(bean.getResult().getData().getGlassAndNoPic());
                                setimg(bean.getResult().getData().getFaceEnginePic());
                                setimg(bean.getResult().getData().getLeftEnginePic());
                                setimg(bean.getResult().getData().getDownEnginePic());
                                setimg(bean.getResult().getData().getUpTransmissionPic());
                                setimg(bean.getResult().getData().getBodyFramePic());
                                setimg(bean.getResult().getData().getShaftPic());
                                setimg(bean.getResult().getData().getBackDriveAxlePic());
                                setimg(bean.getResult().getData().getDashboardPic());
                                setimg(bean.getResult().getData().getRegistrationPic());
                                setimg(bean.getResult().getData().getTravelLicensePic());
                                setimg(bean.getResult().getData().getBackTruckPic());
                                setimg(bean.getResult().getData().getRightTruckPic());
                                setimg(bean.getResult().getData().getLeftTruckPic());
                                setimg(bean.getResult().getData().getTyrePic());
                                // With photos, the banner gets the URL list; without them it gets
                                // a one-item list holding the placeholder drawable id. In both
                                // cases it auto-plays with a 2000 ms delay and uses the same
                                // drawable as the loader's fallback.
                                if (imgs.size() > 0) {
                                    bannerCar.setImages(imgs).setImageLoader(new GlideBannerImageLoader(R.drawable.default_car_img, ImageView.ScaleType.CENTER_CROP)).isAutoPlay(true).setDelayTime(2000).start();
                                } else {
                                    List list = new ArrayList<Integer>();
                                    list.add(R.drawable.default_car_img);
                                    bannerCar.setImages(list).setImageLoader(new GlideBannerImageLoader(R.drawable.default_car_img, ImageView.ScaleType.CENTER_CROP)).isAutoPlay(true).setDelayTime(2000).start();
                                }
                                bannerCar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                        // The counter is updated both while scrolling and on
                                        // selection. Position is zero-based, so the third of five
                                        // photos reads "3/5"; with no photos the total is 1,
                                        // matching the single placeholder.
                                        if (tvNumberBanner != null) {
                                            if (imgs.size() > 0) {
                                                tvNumberBanner.setText(position + 1 + "/" + imgs.size());
                                            } else {
                                                tvNumberBanner.setText(position + 1 + "/1");
                                            }
                                        }
                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        if (tvNumberBanner != null) {
                                            if (imgs.size() > 0) {
                                                tvNumberBanner.setText(position + 1 + "/" + imgs.size());
                                            } else {
                                                tvNumberBanner.setText(position + 1 + "/1");
                                            }
                                        }
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }
                                });
                                // The photo list is given imgs, the same list the list's preview
                                // listener indexes by position.
                                picAdapter.setNewData(imgs);
                                // Title text is model, then brand and series joined with no
                                // separator, then year, with four spaces between the three parts.
                                tvNameDetail.setText(bean.getResult().getData().getModel() + "    " + bean.getResult().getData().getBrand() + bean.getResult().getData().getBrandSeries() + "    " + bean.getResult().getData().getCarYear());
                                // An empty asking price shows "price negotiable"; otherwise the
                                // value gets the ten-thousand-yuan unit, so "12.5" is shown as
                                // 12.5 in units of 10,000 yuan.
                                tvBaojiaDetail.setText(TextUtils.isEmpty(bean.getResult().getData().getWishPrice()) ? "价格可议" : bean.getResult().getData().getWishPrice() + "万元");
                                tvOneDt.setText("车辆类型");
                                tvTwoDt.setText("车辆品牌");
                                tvOneDts.setText(bean.getResult().getData().getModel());
                                tvTwoDts.setText(bean.getResult().getData().getBrand());
                                // The first two pairs (vehicle type and brand) are common to every
                                // model. Tractors fill seven more pairs and show both rows,
                                // trailers fill only the box length, and any other model fills
                                // four more pairs.
                                if ("牵引车".equals(bean.getResult().getData().getModel())) {
                                    //牵引车            车辆类型 车辆品牌   表显里程 发动机品牌 燃料类型 排放标准 驱动方式 颜色 马力
                                    tvThreeDt.setText("表显里程");
                                    tvFourDt.setText("发动机品牌");
                                    tvFiveDt.setText("燃料类型");
                                    tvSixDt.setText("排放标准");
                                    tvSevenDt.setText("驱动方式");
                                    tvEightDt.setText("颜色");
                                    tvNightDt.setText("马力");
                                    // Mileage is in units of ten thousand kilometres; an empty
                                    // value is left blank instead of showing the unit alone.
                                    tvThreeDts.setText(TextUtils.isEmpty(bean.getResult().getData().getMileage()) ? "" : (bean.getResult().getData().getMileage() + "万公里"));
                                    tvFourDts.setText(bean.getResult().getData().getMotorBrand());
                                    tvFiveDts.setText(bean.getResult().getData().getOilType());
                                    tvSixDts.setText(bean.getResult().getData().getEmission());
                                    tvSevenDts.setText(bean.getResult().getData().getDriveForm());
                                    tvEightDts.setText(bean.getResult().getData().getColor());
                                    // Horsepower gets the "匹" unit suffix, and an empty value
                                    // stays blank.
                                    tvNightDts.setText(TextUtils.isEmpty(bean.getResult().getData().getMaxPower()) ? "" : (bean.getResult().getData().getMaxPower() + "匹"));
                                    llTwoDt.setVisibility(View.VISIBLE);
                                    llThreeDt.setVisibility(View.VISIBLE);
                                } else if ("挂车".equals(bean.getResult().getData().getModel())) {
                                    tvThreeDt.setText("箱体长度");
                                    tvThreeDts.setText(bean.getResult().getData().getBoxLength());
                                    llTwoDt.setVisibility(View.GONE);
                                    llThreeDt.setVisibility(View.GONE);
                                } else {
                                    //普通车   车辆类型 车辆品牌 表显里程 发动机品牌  排放标准 最大马力
                                    tvThreeDt.setText("表显里程");
                                    tvFourDt.setText("发动机品牌");
                                    tvFiveDt.setText("排放标准");
                                    tvSixDt.setText("最大马力");
                                    tvFiveDts.setText(bean.getResult().getData().getEmission());
                                    tvThreeDts.setText(TextUtils.isEmpty(bean.getResult().getData().getMileage()) ? "" : (bean.getResult().getData().getMileage() + "万公里"));
                                    tvFourDts.setText(bean.getResult().getData().getMotorBrand());
                                    tvSixDts.setText(TextUtils.isEmpty(bean.getResult().getData().getMaxPower()) ? "" : (bean.getResult().getData().getMaxPower() + "匹"));
                                    llTwoDt.setVisibility(View.VISIBLE);
                                    llThreeDt.setVisibility(View.GONE);
                                }
                                // An empty description is replaced by "none yet".
                                tvMe.setText(TextUtils.isEmpty(bean.getResult().getData().getCarExplain()) ? "暂无" : bean.getResult().getData().getCarExplain());
                                // Shows the server's browse count inside a "viewed by N people"
                                // sentence.
                                tvLiulan.setText("已有" + bean.getResult().getData().getBrowseCount() + "人浏览");
                                phone = bean.getResult().getData().getTelephoneEnquiry();
                                // Only a collectionState of 1 counts as favourited; every other
                                // value sets the outline icon and a false flag.
                                if (1 == bean.getResult().getData().getCollectionState()) {
                                    isShouchang = true;
                                    imgvShoucangCardetail.setImageResource(R.mipmap.yishoucang);
                                } else {
                                    isShouchang = false;
                                    imgvShoucangCardetail.setImageResource(R.mipmap.shoucang);
                                }
                                // Appending "" turns the brand into a string, so a null brand is
                                // sent as the text "null".
                                gettuijian(bean.getResult().getData().getBrand() + "");
                            } else {
                                ToastUtils.showShortToast(OldCarDetailActivity.this, bean.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Skips null or empty paths, since TextUtils.isEmpty is true for both. It prefixes a fixed
     * host so the relative paths from the server become full URLs; for example, the path "/a.jpg"
     * becomes the host followed by "/a.jpg".
     */
    private void setimg(String img1) {
        if (!TextUtils.isEmpty(img1)) {
            imgs.add("https://bucket.example" + img1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binds only onViewClicked for the four ids in its @OnClick list; the other
        // views are looked up by hand in initView, which must run after this.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Routes the back, share, favourite and consult clicks. ACTION_DIAL only fills in the number
     * in the dialer and leaves placing the call to the user.
     */
    @OnClick({R.id.imgv_back_cardetail, R.id.imgv_share_cardetail, R.id.imgv_shoucang_cardetail, R.id.tv_zixun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgv_back_cardetail:
                finish();
                break;
            case R.id.imgv_share_cardetail:
                share(id);
                break;
            case R.id.imgv_shoucang_cardetail:
                shoucang();
                break;
            case R.id.tv_zixun:
                if (StringUtils.isNotEmpty(phone)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    startActivity(intent);
                } else {
                    ToastUtils.showShortToast(OldCarDetailActivity.this, "暂未提供联系方式");
                }
                break;
        }
    }

    /**
     * The endpoint is chosen by the current isShouchang. On code 0 it posts a ShoucangEvent for
     * other screens and reloads the detail, which sets the new flag and icon. The server message
     * is shown for any code, and errors while reading the JSON are swallowed without a toast.
     */
    private void shoucang() {
        String url = isShouchang ? Contents.CANCLE_SHOUCANG : Contents.ADD_SHOUCANG;
        OkHttpUtils.post()
                .url(url)
                .addParams("carId", id)
                .addParams("carType", "0")
                .addParams("userId", SharedPreferenceUtils.getString("caruserid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(OldCarDetailActivity.this, getString(R.string.wangluoyichang));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getInt("code") == 0) {
                                EventBus.getDefault().post(new ShoucangEvent());
                                getdata();
                            }
                            ToastUtils.showShortToast(OldCarDetailActivity.this, "" + object.getString("message"));
                        } catch (Exception e) {
                        }
                    }
                });
    }

    private void share(String id) {
    }

    /**
     * Layout resource that BaseActivity uses for this screen; initView's view ids must exist in
     * it.
     */
    @Override
    public int setBaseView() {
        return R.layout.activity_oldcardetail;
    }

    @Override
    public String setTitleText() {
        return "";
    }

    @Override
    public boolean showTitle() {
        return false;
    }
}
