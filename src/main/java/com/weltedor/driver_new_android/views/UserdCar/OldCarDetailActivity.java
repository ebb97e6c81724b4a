/*
 * Shows one listing picked by the "id" extra. initView looks up the views and starts two requests:
 * getdata for the details and addLilan, which records a view. A successful details reply fills
 * imgs, the banner, the picture list and the spec rows, and stores phone and isShouchang. That
 * reply then starts gettuijian, which loads up to six same-brand listings into the lower list.
 * Clicks go through onViewClicked: it can toggle the collection state (which posts a ShoucangEvent
 * and fetches the details again), dial the stored phone, or open a share board whose chosen
 * platform shares a web link built from id.
 */
package com.weltedor.driver_new_android.views.UserdCar;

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
import com.weltedor.driver_new_android.customViews.GlideBannerImageLoader;
import com.weltedor.driver_new_android.event.ShoucangEvent;
import com.weltedor.tools.util.GlideEngine;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.driver_new_android.utils.StringUtils;
import com.weltedor.driver_new_android.views.adapter.PicsAdapter;
import com.weltedor.driver_new_android.views.adapter.ShopOldCarAdapter;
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

public class OldCarDetailActivity extends BaseActivity {

    /**
     * Its image is swapped between two mipmaps so it matches isShouchang after each details reply.
     */
    private ImageView imgvShoucangCardetail;
    private Banner bannerCar;
    /**
     * Shows a "current/total" counter that the banner's page listener updates.
     */
    private TextView tvNumberBanner;
    private TextView tvNameDetail;
    private TextView tvBaojiaDetail;
    /**
     * Each *Dt view holds a row label and the matching *Dts view holds its value. Rows one and two
     * are always filled, and how many of the later rows get text depends on the model value in the
     * details.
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
    /**
     * recyclerPic lists the same URLs as the banner, and recyclerLike lists the recommended
     * listings from gettuijian.
     */
    private RecyclerView recyclerPic;
    private RecyclerView recyclerLike;
    private Button tvZixun;
    PicsAdapter picAdapter;
    /**
     * Holds full image URLs built by setimg. The banner, picAdapter and both preview handlers
     * share this one list, so an index in any of them points to the same picture. Each successful
     * details reply clears and refills it.
     */
    List<String> imgs = new ArrayList<>();
    private ShopOldCarAdapter mAdapter;
    private TextView tvLiulan;
    /**
     * These two rows are shown or hidden per model inside getdata.
     */
    private LinearLayout llTwoDt;
    private LinearLayout llThreeDt;
    /**
     * Stays empty until a details reply arrives; the dial button shows a toast while it is empty.
     */
    private String phone = "";
    /**
     * Read from the "id" extra, and null if the extra is absent. It is sent to every endpoint and
     * is also used in the share link.
     */
    private String id = "";
    /**
     * Set only from the server's collectionState. shoucang reads it to choose the remove or add
     * endpoint.
     */
    private boolean isShouchang = false;

    @Override
    public int setBaseView() {
        // Layout inflated for this screen by BaseActivity.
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

    /**
     * ButterKnife.bind has to run before any click arrives, otherwise onViewClicked is never
     * called. initView follows bind so that the rest of the setup runs in the same onCreate pass.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        this.initView();
    }

    /**
     * Every view is looked up before getdata is called, because the details reply writes to them.
     * The requests are asynchronous, so picAdapter and mAdapter are created further down yet
     * already exist by the time a reply handler uses them.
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
        if (getIntent() != null) {
            id = getIntent().getStringExtra("id");
            getdata();
            // Opened with "fromMy" set to true, the screen hides the dial button; it is shown
            // otherwise.
            boolean fm = getIntent().getBooleanExtra("fromMy", false);
            if (fm) {
                tvZixun.setVisibility(View.GONE);
            }
        }
        recyclerPic.setLayoutManager(new LinearLayoutManager(this));
        recyclerLike.setLayoutManager(new LinearLayoutManager(this));
        picAdapter = new PicsAdapter();
        recyclerPic.setAdapter(picAdapter);
        mAdapter = new ShopOldCarAdapter("1");
        recyclerLike.setAdapter(mAdapter);

        // Tapping a child view of any picture item opens a full-screen preview at that position.
        // The LocalMedia list is rebuilt from imgs on every tap, so it always matches the current
        // pictures.
        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<LocalMedia> localMedias = new ArrayList<>();
                for (String img : imgs) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(img);
                    localMedias.add(localMedia);
                }
                // Opens an external preview of the given paths at the given start index, loading
                // images with Glide.
                PictureSelector.create(OldCarDetailActivity.this)
                        .openGallery(PictureMimeType.ofImage()) //外部预览
                        .imageEngine(GlideEngine.createGlideEngine())
                        .theme(R.style.picture_default_style)
                        .openExternalPreview(position, localMedias);
            }
        });

        // Banner taps open the same preview as the picture list.
        bannerCar.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // When imgs is empty the banner shows only the placeholder drawable, which is not
                // in imgs. Without this return the preview would get an empty list.
                if (imgs.isEmpty()) {
                    return;
                }
                List<LocalMedia> localMedias = new ArrayList<>();
                for (String img : imgs) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(img);
                    localMedias.add(localMedia);
                }
                PictureSelector.create(OldCarDetailActivity.this)
                        .openGallery(PictureMimeType.ofImage()) //外部预览
                        .imageEngine(GlideEngine.createGlideEngine())
                        .theme(R.style.picture_default_style)
                        .openExternalPreview(position, localMedias);
            }
        });
        // Runs alongside getdata. The two requests do not depend on each other, and the browse
        // reply is only logged.
        addLilan();
    }

    //推荐的
    List<ListCarBean.ResultBean.DataBean.RecordsBean> list = new ArrayList<>();

    /**
     * Posts page 1 with limit 6 for the given brand, with auditState and saleState both "1". It is
     * called only after a successful details reply, which passes that listing's brand.
     */
    public void gettuijian(String brand) {
        OkHttpUtils.post()
                .url("https://shopping.usedtrucks.example:8183/fr-shopping/sSecondhandCar/getList")
                .addParams("pageIndex", "1")
                .addParams("limit", "6")
                .addParams("brand", brand)
                .addParams("auditState", "1")
                .addParams("saleState", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures only show the shared error toast, and the
                        // recommendation list keeps whatever it showed before.
                        ToastUtils.showShortToast(OldCarDetailActivity.this, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Any parse or null-access failure in the reply lands in the catch,
                            // where it is printed and the list is left as it was.
                            ListCarBean listCarBean = new Gson().fromJson(response, ListCarBean.class);
                            if (listCarBean.getCode() == 0) {
                                // The list is refilled in place and handed to setNewData, so the
                                // adapter and the click handler read the same instance. The
                                // listener is set again on every reply.
                                list.clear();
                                list.addAll(listCarBean.getResult().getData().getRecords());
                                mAdapter.setNewData(list);
                                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Opens a new instance of this screen for the tapped
                                        // record; concatenating with "" turns the numeric carId
                                        // into the String extra. No "fromMy" extra is passed, so
                                        // the new screen shows its dial button.
                                        startActivity(new Intent(OldCarDetailActivity.this, OldCarDetailActivity.class)
                                                .putExtra("id", list.get(position).getCarId() + ""));
                                    }
                                });
                            } else {
                                ToastUtils.showShortToast(OldCarDetailActivity.this, listCarBean.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 添加浏览
     */
    private void addLilan() {
        // Records a view of this listing with carType "0" and the stored user id. Errors are
        // ignored and the reply is only logged.
        OkHttpUtils.post()
                .url("https://shopping.usedtrucks.example:8183/fr-shopping/sBrowse/addBrowse")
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

    //------------数据
    public void getdata() {
        // Called from initView and again after each successful collection toggle. Every successful
        // reply rebuilds imgs, the banner, the picture list, the spec rows, phone and isShouchang.
        OkHttpUtils.post()
                .url("https://shopping.usedtrucks.example:8183/fr-shopping/sSecondhandCar/getCarInfoById")
                .addParams("carId", id)
                .addParams("userId", SharedPreferenceUtils.getString("caruserid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the screen keeps the layout's default texts and images, and
                        // no recommendations are requested.
                        ToastUtils.showShortToast(OldCarDetailActivity.this, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            DetailCarBean detailCarBean = new Gson().fromJson(response, DetailCarBean.class);
                            if (detailCarBean.getCode() == 0) {
                                // Clearing first keeps a second fetch (after a collection toggle)
                                // from adding the same images twice.
                                imgs.clear();
                                // The order of these 24 calls fixes the picture order in the
                                // banner and the list. Empty paths are skipped, so if only the
                                // nameplate and dashboard pictures exist, imgs holds two URLs at
                                // indices 0 and 1.
                                setimg(detailCarBean.getResult().getData().getTruckNameplatePic());
                                setimg(detailCarBean.getResult().getData().getLeftFrontPic());
                                setimg(detailCarBean.getResult().getData().getRightBackPic());
                                setimg(detailCarBean.getResult().getData().getFaceTruckPic());
                                setimg(detailCarBean.getResult().getData().getPlatePic());
                                setimg(detailCarBean.getResult().getData().getDriveCabPic());
                                setimg(detailCarBean.getResult().getData().getFrontWheelPic());
                                setimg(detailCarBean.getResult().getData().getBackWheelPic());
                                setimg(detailCarBean.getResult().getData().getFrontFramePic());
                                setimg(detailCarBean.getResult().getData().getGlassAndNoPic());
                                setimg(detailCarBean.getResult().getData().getFaceEnginePic());
                                setimg(detailCarBean.getResult().getData().getLeftEnginePic());
                                setimg(detailCarBean.getResult().getData().getDownEnginePic());
                                setimg(detailCarBean.getResult().getData().getUpTransmissionPic());
                                setimg(detailCarBean.getResult().getData().getBodyFramePic());
                                setimg(detailCarBean.getResult().getData().getShaftPic());
                                setimg(detailCarBean.getResult().getData().getBackDriveAxlePic());
                                setimg(detailCarBean.getResult().getData().getDashboardPic());
                                setimg(detailCarBean.getResult().getData().getRegistrationPic());
                                setimg(detailCarBean.getResult().getData().getTravelLicensePic());
                                setimg(detailCarBean.getResult().getData().getBackTruckPic());
                                setimg(detailCarBean.getResult().getData().getRightTruckPic());
                                setimg(detailCarBean.getResult().getData().getLeftTruckPic());
                                setimg(detailCarBean.getResult().getData().getTyrePic());
                                // With no pictures at all, the banner gets a single placeholder
                                // drawable instead of URLs.
                                if (imgs.size() > 0) {
                                    bannerCar.setImages(imgs)
                                            .setImageLoader(new GlideBannerImageLoader(R.drawable.default_car_img, ImageView.ScaleType.CENTER_CROP)).isAutoPlay(true).setDelayTime(2000).start();
                                } else {
                                    List<Integer> img = new ArrayList<>();
                                    img.add(R.drawable.default_car_img);
                                    bannerCar.setImages(img)
                                            .setImageLoader(new GlideBannerImageLoader(R.drawable.default_car_img, ImageView.ScaleType.CENTER_CROP)).isAutoPlay(true).setDelayTime(2000).start();
                                }

                                // The listener is replaced on every reply. The counter shows
                                // position + 1 over the picture count; for example, position 2
                                // with five pictures shows "3/5". With no pictures the total is
                                // fixed at 1, which matches the single placeholder.
                                bannerCar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                        if (tvNumberBanner != null) {
                                            if (imgs.size() > 0) {
                                                tvNumberBanner.setText((position + 1) + "/" + imgs.size());
                                            } else {
                                                tvNumberBanner.setText((position + 1) + "/" + 1);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        if (tvNumberBanner != null) {
                                            if (imgs.size() > 0) {
                                                tvNumberBanner.setText((position + 1) + "/" + imgs.size());
                                            } else {
                                                tvNumberBanner.setText((position + 1) + "/" + 1);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {
                                    }
                                });
                                // The same imgs instance feeds the picture list, so it shows
                                // exactly what the banner shows.
                                picAdapter.setNewData(imgs);
                                // The title joins model, brand plus series, and year, with four
                                // spaces between the three parts.
                                tvNameDetail.setText(
                                        detailCarBean.getResult().getData().getModel() + "    "
                                                + detailCarBean.getResult().getData().getBrand() + detailCarBean.getResult().getData().getBrandSeries() + "    "
                                                + detailCarBean.getResult().getData().getCarYear());
                                // An empty wishPrice shows a fixed fallback text; otherwise the
                                // price gets a unit suffix, so "12.5" is shown with the suffix
                                // after it.
                                tvBaojiaDetail.setText(TextUtils.isEmpty(detailCarBean.getResult().getData().getWishPrice()) ?
                                        "价格可议" : detailCarBean.getResult().getData().getWishPrice() + "万元");
                                // Rows one and two are labeled the same for every model. Rows
                                // three onward depend on which of two fixed model strings the
                                // model equals.
                                tvOneDt.setText("车辆类型");
                                tvTwoDt.setText("车辆品牌");
                                tvOneDts.setText(detailCarBean.getResult().getData().getModel());
                                tvTwoDts.setText(detailCarBean.getResult().getData().getBrand());
                                // The first model string fills rows three to nine, including fuel,
                                // drive form and color, and shows both extra rows.
                                if ("牵引车".equals(detailCarBean.getResult().getData().getModel())) {
                                    tvThreeDt.setText("表显里程");
                                    tvFourDt.setText("发动机品牌");
                                    tvFiveDt.setText("燃料类型");
                                    tvSixDt.setText("排放标准");
                                    tvSevenDt.setText("驱动方式");
                                    tvEightDt.setText("颜色");
                                    tvNightDt.setText("马力");
                                    // An empty mileage leaves the value blank rather than showing
                                    // the unit suffix by itself.
                                    tvThreeDts.setText(
                                            TextUtils.isEmpty(detailCarBean.getResult().getData().getMileage()) ?
                                                    "" : detailCarBean.getResult().getData().getMileage() + "万公里");
                                    tvFourDts.setText(detailCarBean.getResult().getData().getMotorBrand());
                                    tvFiveDts.setText(detailCarBean.getResult().getData().getOilType());
                                    tvSixDts.setText(detailCarBean.getResult().getData().getEmission());
                                    tvSevenDts.setText(detailCarBean.getResult().getData().getDriveForm());
                                    tvEightDts.setText(detailCarBean.getResult().getData().getColor());
                                    tvNightDts.setText(
                                            TextUtils.isEmpty(detailCarBean.getResult().getData().getMaxPower()) ?
                                                    "" : detailCarBean.getResult().getData().getMaxPower() + "匹");
                                    llTwoDt.setVisibility(View.VISIBLE);
                                    llThreeDt.setVisibility(View.VISIBLE);
                                } else if ("挂车".equals(detailCarBean.getResult().getData().getModel())) {
                                    tvThreeDt.setText("箱体长度");
                                    tvThreeDts.setText(detailCarBean.getResult().getData().getBoxLength());
                                    llTwoDt.setVisibility(View.GONE);
                                    llThreeDt.setVisibility(View.GONE);
                                } else {
                                    tvThreeDt.setText("表显里程");
                                    tvFourDt.setText("发动机品牌");
                                    tvFiveDt.setText("排放标准");
                                    tvSixDt.setText("最大马力");
                                    tvFiveDts.setText(detailCarBean.getResult().getData().getEmission());
                                    tvThreeDts.setText(
                                            TextUtils.isEmpty(detailCarBean.getResult().getData().getMileage()) ?
                                                    "" : detailCarBean.getResult().getData().getMileage() + "万公里");
                                    tvFourDts.setText(detailCarBean.getResult().getData().getMotorBrand());
                                    tvSixDts.setText(
                                            TextUtils.isEmpty(detailCarBean.getResult().getData().getMaxPower()) ?
                                                    "" : detailCarBean.getResult().getData().getMaxPower() + "匹");
                                    llTwoDt.setVisibility(View.VISIBLE);
                                    llThreeDt.setVisibility(View.GONE);
                                }
                                // An empty description falls back to a fixed text.
                                tvMe.setText(TextUtils.isEmpty(detailCarBean.getResult().getData().getCarExplain())
                                        ? "暂无" : detailCarBean.getResult().getData().getCarExplain());
                                tvLiulan.setText("已有" + detailCarBean.getResult().getData().getBrowseCount() + "人浏览");
                                // Stored for the dial button; it may be empty or null, and the
                                // click handler checks for that.
                                phone = detailCarBean.getResult().getData().getTelephoneEnquiry();
                                // Only a collectionState of exactly 1 counts as collected; any
                                // other value clears the flag and shows the plain icon.
                                if (1 == detailCarBean.getResult().getData().getCollectionState()) {
                                    isShouchang = true;
                                    imgvShoucangCardetail.setImageResource(R.mipmap.yishoucang);
                                } else {
                                    isShouchang = false;
                                    imgvShoucangCardetail.setImageResource(R.mipmap.shoucang);
                                }
                                // Recommendations are requested only after the details succeed,
                                // because the brand comes from this reply.
                                gettuijian(detailCarBean.getResult().getData().getBrand() + "");
                            } else {
                                ToastUtils.showShortToast(OldCarDetailActivity.this, detailCarBean.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Skips null or empty paths, so imgs holds only real pictures. Any other path is appended to a
     * fixed base address, so "/a.jpg" becomes that base followed by "/a.jpg".
     */
    private void setimg(String s) {
        if (!TextUtils.isEmpty(s)) {
            imgs.add("https://bucket.usedtrucks.example" + s);
        }
    }

    /**
     * Handles the four clickable views bound by ButterKnife; any other id does nothing.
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
                // ACTION_DIAL only opens the dialer with the number filled in; the call itself is
                // placed by the user.
                if (StringUtils.isNotEmpty(phone)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    startActivity(intent);
                } else {
                    ToastUtils.showShortToast(this, "暂未提供联系方式");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 收藏
     */
    private void shoucang() {
        // The current isShouchang decides the endpoint: remove when it is set, add when it is not.
        // Both endpoints take the same parameters.
        String url;
        if (isShouchang) {
            url = "https://shopping.usedtrucks.example:8183/fr-shopping/sCollection/delCollection";
        } else {
            url = "https://shopping.usedtrucks.example:8183/fr-shopping/sCollection/addCollection";
        }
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
                        Log.e("======shoucang", response.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // On code 0 the event is posted and the details are fetched again; the
                            // new reply updates isShouchang and the icon. The flag is not flipped
                            // here, so a second tap before that reply goes to the same endpoint.
                            if (jsonObject.getInt("code") == 0) {
                                EventBus.getDefault().post(new ShoucangEvent());
                                getdata();
                            }
                            // The server message is shown for any code. A reply that is not JSON
                            // or has no code is dropped silently in the empty catch.
                            ToastUtils.showShortToast(OldCarDetailActivity.this, "" + jsonObject.getString("message"));
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Both fields are created again on every share tap.
     */
    private ShareAction mShareAction;
    private UMShareListener mShareListener;

    /**
     * The board offers WeChat, WeChat Moments and QQ. Picking one builds a web link carrying id
     * and a thumbnail from a drawable, and the second ShareAction performs the share on that
     * platform.
     */
    private void share(String id) {
        mShareListener = new CustomShareListener(this);
        mShareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        UMWeb web = new UMWeb("http://usedtrucks.example/market/#/ershoucardetail?id=" + id);
                        UMImage image = new UMImage(OldCarDetailActivity.this, R.drawable.share_icon);//资源文件
                        //缩略图
                        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
                        // The title is read from the brand and model value views, so sharing
                        // before the details arrive uses whatever text those views hold.
                        web.setTitle(tvTwoDts.getText().toString() + "-" + tvOneDts.getText().toString());
                        web.setDescription("我们都在这里看车，现在分享给你");
                        web.setThumb(image);

                        new ShareAction(OldCarDetailActivity.this).withMedia(web).setPlatform(share_media)
                                .setCallback(mShareListener)
                                .share();
                    }
                });
        mShareAction.open();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to UMShareAPI so that the platform's reply reaches
        // mShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity when the screen is destroyed.
        UMShareAPI.get(this).release();
    }

    /**
     * Holds the activity only through a WeakReference, so a pending share callback does not keep a
     * finished screen alive. Each outcome just shows a toast.
     */
    private class CustomShareListener implements UMShareListener {
        private WeakReference<OldCarDetailActivity> mActivity;

        public CustomShareListener(OldCarDetailActivity activity) {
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
