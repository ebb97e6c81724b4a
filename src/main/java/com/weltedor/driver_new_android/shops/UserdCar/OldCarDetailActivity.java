/*
 * Shows the detail screen for one second-hand vehicle. onCreate binds the click handlers and calls
 * initView, which reads the car id from the launching Intent, starts getdata to load the vehicle
 * and calls addLilan to record a browse. The getdata response refills the shared imgs list that
 * feeds both the banner and the picture list, fills up to nine label/value rows chosen by vehicle
 * model, and stores phone and isShouchang; it then calls gettuijian with the brand to fill a
 * related-car list whose items reopen this screen. shoucang posts an add or a delete based on
 * isShouchang and reloads through getdata on success, while share opens a share board whose
 * activity results are forwarded in onActivityResult and whose resources are released in
 * onDestroy.
 */
package com.weltedor.driver_new_android.shops.UserdCar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.weltedor.tools.util.GlideEngine;
import com.weltedor.driver_new_android.customViews.GlideBannerImageLoader;
import com.weltedor.driver_new_android.event.CartRefreshEvent;
import com.weltedor.driver_new_android.old.shops.adapter.PicsAdapter;
import com.weltedor.driver_new_android.old.shops.adapter.ShopOldCarAdapter;
import com.weltedor.driver_new_android.old.shops.UserdCar.DetailCarBean;
import com.weltedor.driver_new_android.old.shops.UserdCar.ListCarBean;
import com.weltedor.driver_new_android.utils.StringUtils;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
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
 * All server calls go through OkHttpUtils with a StringCallback, and each response handler writes
 * straight into the views found in initView, so those views must be looked up before any request
 * is started.
 */
public class OldCarDetailActivity extends BaseActivity {
    private Banner bannerCar;
    private ShareAction mShareAction;
    private ImageView imgvShoucangCardetail;
    private TextView tvNumberBanner;
    private TextView tvNameDetail;
    private TextView tvBaojiaDetail;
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
    private TextView tvLiulan;
    private Button tvZixun;
    private LinearLayout llTwoDt,llThreeDt;



    /**
     * Full image URLs built by setimg, in the order of the setimg calls in getdata. The same list
     * instance is handed to the banner and to picAdapter and is read by both preview click
     * handlers, so clearing or refilling it changes all four.
     */
    List<String> imgs = new ArrayList<>();
    /**
     * Empty until a getdata response arrives; the dial button opens the dialer only when this is
     * non-empty.
     */
    private String phone = "";
    /**
     * Taken from the Intent extra "id" and sent as carId in every request and in the share link;
     * getStringExtra returns null when the extra is absent, which replaces this empty default.
     */
    private String id = "";
    /**
     * Mirrors the server's collectionState after each successful getdata; shoucang reads it to
     * pick the delete or add endpoint, so it has to reflect the latest load.
     */
    private boolean isShouchang = false;

    /**
     * Records of the related-car list; it backs mAdapter and is indexed by the clicked position to
     * find the car to open.
     */
    List<ListCarBean.ResultBean.DataBean.RecordsBean> list = new ArrayList<>();
    PicsAdapter picAdapter;
    private ShopOldCarAdapter mAdapter;

    @Override
    public String setTitleText() {
        return "";
    }

    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_oldcardetail;
    }


    /**
     * getdata is started here before picAdapter and mAdapter are created, and its response handler
     * uses both adapters, so both must be created in this method before that response is handled.
     */
    private void initView() {
        imgvShoucangCardetail = findViewById(R.id.imgv_shoucang_cardetail);
        bannerCar = findViewById(R.id.banner_car);
        tvNumberBanner = findViewById(R.id.tv_number_banner);
        tvNameDetail = findViewById(R.id.tv_name_detail);
        tvBaojiaDetail = findViewById(R.id.tv_baojia_detail);
        tvOneDt = findViewById(R.id.tv_one_dt);
        tvOneDts = findViewById(R.id.tv_one_dts);
        tvTwoDt = findViewById(R.id.tv_two_dt);
        tvTwoDts = findViewById(R.id.tv_two_dts);
        tvThreeDt = findViewById(R.id.tv_three_dt);
        tvThreeDts = findViewById(R.id.tv_three_dts);
        tvFourDt = findViewById(R.id.tv_four_dt);
        tvFourDts = findViewById(R.id.tv_four_dts);
        tvFiveDt = findViewById(R.id.tv_five_dt);
        tvFiveDts = findViewById(R.id.tv_five_dts);
        tvSixDt = findViewById(R.id.tv_six_dt);
        tvSixDts = findViewById(R.id.tv_six_dts);
        tvSevenDt = findViewById(R.id.tv_seven_dt);
        tvSevenDts = findViewById(R.id.tv_seven_dts);
        tvEightDt = findViewById(R.id.tv_eight_dt);
        tvEightDts = findViewById(R.id.tv_eight_dts);
        tvNightDt = findViewById(R.id.tv_night_dt);
        tvNightDts = findViewById(R.id.tv_night_dts);
        tvMe = findViewById(R.id.tv_me);
        recyclerPic = findViewById(R.id.recycler_pic);
        recyclerLike = findViewById(R.id.recycler_like);
        tvZixun = findViewById(R.id.tv_zixun);
        tvLiulan = findViewById(R.id.tv_liulan_detail);
        llTwoDt= findViewById(R.id.ll_two_dt);
        llThreeDt= findViewById(R.id.ll_three_dt);

        if (getIntent() != null) {
            id = getIntent().getStringExtra("id");
            getdata();

            // A true "fromMy" extra hides the dial button; related-car items launch this screen
            // without that extra, so the button shows for them.
            if (getIntent().getBooleanExtra("fromMy",false)){
                tvZixun.setVisibility(View.GONE);
            }
        }
        recyclerPic.setLayoutManager(new LinearLayoutManager(this));
        recyclerLike.setLayoutManager(new LinearLayoutManager(this));
        picAdapter = new PicsAdapter();
        recyclerPic.setAdapter(picAdapter);

        mAdapter = new ShopOldCarAdapter("1");
        recyclerLike.setAdapter(mAdapter);

        // A child click in the picture list opens a full-screen preview starting at the clicked
        // index. The LocalMedia list is rebuilt from imgs on every click so the preview matches
        // the current image set; for example, with 5 images a tap on position 2 opens the preview
        // on the third URL.
        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<LocalMedia> selectList = new ArrayList<>();
                for (String i:imgs){
                    LocalMedia lm = new LocalMedia();
                    lm.setPath(i);
                    selectList.add(lm);
                }
                PictureSelector.create(OldCarDetailActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .theme(R.style.picture_default_style)
                        .openExternalPreview(position, selectList);
            }
        });
        // A banner click opens the same preview. The empty check matters because an empty imgs
        // makes the banner show a single placeholder drawable, which has no matching entry for the
        // preview.
        bannerCar.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (imgs.isEmpty()) {
                    return;
                }
                List<LocalMedia> selectList = new ArrayList<>();
                for (String i:imgs){
                    LocalMedia lm = new LocalMedia();
                    lm.setPath(i);
                    selectList.add(lm);
                }
                PictureSelector.create(OldCarDetailActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .theme(R.style.picture_default_style)
                        .openExternalPreview(position, selectList);
            }
        });

        addLilan();
    }


    /**
     * Records a browse for this car by sending carId, carType "0" and the user id stored under
     * "caruserid". Only id and the stored user id feed the request, so it can run as soon as id is
     * read; the response is not used.
     */
    private void addLilan(){
        OkHttpUtils
                .post()
                .url("https://freight-market.example:8183/fr-shopping/sBrowse/addBrowse")
                .addParams("carId",id)
                .addParams("carType","0")
                .addParams("userId", SpUtils.getString("caruserid"))
                .build()
                .execute(new StringCallback() {

                             @Override
                             public void onResponse(String response, int id) {
                                 String res = response.toString();
                             }

                             @Override
                             public void onError(Call call, Exception e, int id) {

                             }
                         }
                );
    }

    /**
     * Turns a server-relative picture path into a full URL by prefixing the bucket host.
     * TextUtils.isEmpty treats null and "" alike, so missing pictures leave no gaps: if only 3 of
     * the 24 fields are set, imgs holds 3 entries and the counter reads "1/3".
     */
    private void setimg(String pic){
        if(!TextUtils.isEmpty(pic)){
            imgs.add("https://bucket.freight-market.example" + pic);
        }
    }
    
    /**
     * Assigned anew each time share runs and passed as the callback of the ShareAction that
     * performs the send.
     */
    private UMShareListener mShareListener;
    /**
     * Shows a toast for the success, failure and cancel outcomes of a share, reaching the activity
     * through the WeakReference set in the constructor.
     */
    private class WeakShareListener implements UMShareListener {
        private WeakReference<OldCarDetailActivity> mActivity;

        public WeakShareListener(OldCarDetailActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            ToastUtil.showToast(mActivity.get(), "分享成功");


        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showToast(mActivity.get(), "分享失败");

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            ToastUtil.showToast(mActivity.get(), "分享已取消");

        }
    }

    /**
     * Builds a share board that lists three platforms. The web link, title and thumbnail are built
     * only when a platform is tapped, so the title is "brand-model", read from tvTwoDts and
     * tvOneDts at tap time; before getdata has filled them, those views hold whatever the layout
     * gives them.
     */
    private void share(String id) {
        mShareListener = new WeakShareListener(this);
        mShareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        UMWeb web = new UMWeb("https://freight-market.example/market/#/ershoucardetail?id=" + id);
                        UMImage image = new UMImage(OldCarDetailActivity.this, R.mipmap.shanglogo);

                        image.compressStyle = UMImage.CompressStyle.SCALE;

                        web.setTitle(tvTwoDts.getText().toString() + "-" + tvOneDts.getText().toString());//标题
                        web.setDescription("我们都在这里看车，现在分享给你");//描述
                        web.setThumb(image);  //缩略图

                        // A second ShareAction does the actual send to the chosen platform, with
                        // mShareListener reporting the outcome.
                        new ShareAction(OldCarDetailActivity.this).withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(mShareListener).share();
                    }
                });
        // Only shows the board; nothing is sent until a platform is tapped.
        mShareAction.open();
    }

    /**
     * Posts to the delete endpoint when isShouchang is true and to the add endpoint otherwise. On
     * code 0 it posts a CartRefreshEvent for other EventBus subscribers and calls getdata, which
     * resets isShouchang and the icon from the server rather than flipping them locally. The
     * server message is toasted for any parsed reply, so failures are reported too; a reply that
     * does not parse as JSON with a code produces no toast.
     */
    private void shoucang() {
        String url = isShouchang ? "https://freight-market.example:8183/fr-shopping/sCollection/delCollection" :
                "https://freight-market.example:8183/fr-shopping/sCollection/addCollection";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("carId", id)
                .addParams("carType", "0")
                .addParams("userId", SpUtils.getString("caruserid"))
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 ToastUtil.showToast(OldCarDetailActivity.this, getString(R.string.wangluoyichang));
                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 try {
                                     JSONObject object = new JSONObject(response);
                                     if (0 == object.getInt("code")) {
                                         EventBus.getDefault().post(new CartRefreshEvent());
                                         getdata();
                                     }
                                     ToastUtil.showToast(OldCarDetailActivity.this, object.getString("message") + "");
                                 } catch (Exception e) {

                                 }
                             }
                         }
                );

    }

    /**
     * These bindings take effect only after ButterKnife.bind runs in onCreate.
     */
    @OnClick({R.id.imgv_back_cardetail, R.id.imgv_shoucang_cardetail, R.id.tv_zixun, R.id.imgv_share_cardetail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgv_back_cardetail:
                finish();
                break;
            case R.id.imgv_shoucang_cardetail:
                //不管收藏还是取消收藏都是重新跟新状态
                shoucang();
                break;
            // ACTION_DIAL opens the dialer with the number filled in and leaves the call to the
            // user, so no call permission is needed here.
            case R.id.tv_zixun:
                if (StringUtils.isNotEmpty(phone)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(this, "暂未提供联系方式");
                    // The early return is equivalent to the break below; neither branch does
                    // anything after the switch.
                    return;
                }
                break;
            case R.id.imgv_share_cardetail:
                share(id);
                break;
            default:
                break;
        }
    }

    /**
     * Loads the car's details. It runs once from initView and again after each successful
     * shoucang, so every step must tolerate repeats: imgs is cleared before refilling, the banner
     * is restarted with fresh images, and the page listener is replaced. Any exception while
     * reading the response, including a missing result or data object, is caught below and leaves
     * the screen as it was.
     */
    public void getdata() {
        OkHttpUtils
                .post()
                .url("https://freight-market.example:8183/fr-shopping/sSecondhandCar/getCarInfoById")
                .addParams("carId", id)
                .addParams("userId", SpUtils.getString("caruserid"))
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 ToastUtil.showToastRes(OldCarDetailActivity.this, R.string.wangluoyichang);
                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 try {
                                     DetailCarBean res = new Gson().fromJson(response, DetailCarBean.class);
                                     if (0 == res.getCode()) {
                                         // Without this clear, a reload after shoucang would
                                         // append a second copy of every image to the banner and
                                         // the picture list.
                                         imgs.clear();
                                         setimg(res.getResult().getData().getTruckNameplatePic());
                                         setimg(res.getResult().getData().getLeftFrontPic());
                                         setimg(res.getResult().getData().getRightBackPic());
                                         setimg(res.getResult().getData().getFaceTruckPic());
                                         setimg(res.getResult().getData().getPlatePic());
                                         setimg(res.getResult().getData().getDriveCabPic());
                                         setimg(res.getResult().getData().getFrontWheelPic());
                                         setimg(res.getResult().getData().getBackWheelPic());
                                         setimg(res.getResult().getData().getFrontFramePic());
                                         setimg(res.getResult().getData().getGlassAndNoPic());
                                         setimg(res.getResult().getData().getFaceEnginePic());
                                         setimg(res.getResult().getData().getLeftEnginePic());
                                         setimg(res.getResult().getData().getDownEnginePic());
                                         setimg(res.getResult().getData().getUpTransmissionPic());
                                         setimg(res.getResult().getData().getBodyFramePic());
                                         setimg(res.getResult().getData().getShaftPic());
                                         setimg(res.getResult().getData().getBackDriveAxlePic());
                                         setimg(res.getResult().getData().getDashboardPic());
                                         setimg(res.getResult().getData().getRegistrationPic());
                                         setimg(res.getResult().getData().getTravelLicensePic());
                                         setimg(res.getResult().getData().getBackTruckPic());
                                         setimg(res.getResult().getData().getRightTruckPic());
                                         setimg(res.getResult().getData().getLeftTruckPic());
                                         setimg(res.getResult().getData().getTyrePic());

                                         // When no picture is set, the banner gets a one-item list
                                         // holding the default drawable, which is why the page
                                         // counter below falls back to a total of 1.
                                         if (imgs.size() > 0) {
                                             bannerCar.setImages(imgs)
                                                     .setImageLoader(new GlideBannerImageLoader(R.drawable.default_car_img, ImageView.ScaleType.CENTER_CROP))
                                                     .isAutoPlay(true)
                                                     .setDelayTime(2000)
                                                     .start();
                                         } else {
                                             List<Integer> lists = new ArrayList<>();
                                             lists.add(R.drawable.default_car_img);
                                             bannerCar.setImages(lists)
                                                     .setImageLoader(new GlideBannerImageLoader(R.drawable.default_car_img, ImageView.ScaleType.CENTER_CROP))
                                                     .isAutoPlay(true)
                                                     .setDelayTime(2000)
                                                     .start();
                                         }
                                         // Banner positions start at 0, so position 2 of 5 images
                                         // shows "3/5". The text is updated while scrolling as
                                         // well as on selection; with no images the total is fixed
                                         // at 1.
                                         bannerCar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                             @Override
                                             public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                                 if (tvNumberBanner != null) {
                                                     if (imgs.size() > 0) {
                                                         tvNumberBanner.setText(position + 1 + "/" + imgs.size());
                                                     } else {
                                                         tvNumberBanner.setText((position + 1) + "/" + 1);

                                                     }
                                                 }
                                             }

                                             @Override
                                             public void onPageSelected(int position) {
                                                 if (tvNumberBanner != null) {
                                                     if (imgs.size() > 0) {
                                                         tvNumberBanner.setText(position + 1 + "/" + imgs.size());
                                                     } else {
                                                         tvNumberBanner.setText((position + 1) + "/" + 1);
                                                     }
                                                 }
                                             }

                                             @Override
                                             public void onPageScrollStateChanged(int state) {

                                             }
                                         });

                                         // picAdapter receives the same list object as the banner,
                                         // so both show the same images in the same order.
                                         picAdapter.setNewData(imgs);

                                         tvNameDetail.setText(res.getResult().getData().getModel() + "    " + res.getResult().getData().getBrand() + res.getResult().getData().getBrandSeries() + "    " + res.getResult().getData().getCarYear());
                                         // An empty wish price shows the fixed negotiable text;
                                         // otherwise the price gets the ten-thousand-yuan suffix,
                                         // so "12.5" becomes "12.5万元".
                                         tvBaojiaDetail.setText(TextUtils.isEmpty(res.getResult().getData().getWishPrice()) ? "价格可议" : res.getResult().getData().getWishPrice() + "万元");
                                         tvOneDt.setText("车辆类型");
                                         tvTwoDt.setText("车辆品牌");
                                         tvOneDts.setText(res.getResult().getData().getModel());
                                         tvTwoDts.setText(res.getResult().getData().getBrand());

                                         // The model string picks one of three layouts. The first
                                         // fills rows three to nine and shows both extra
                                         // containers. The second relabels only row three, as box
                                         // length, and hides both containers. Any other model
                                         // fills rows three to six and hides llThreeDt. Rows not
                                         // set in a branch keep their earlier text.
                                         if ("牵引车".equals(res.getResult().getData().getModel())) {
                                             tvThreeDt.setText("表显里程");
                                             tvFourDt.setText("发动机品牌");
                                             tvFiveDt.setText("燃料类型");
                                             tvSixDt.setText("排放标准");
                                             tvSevenDt.setText("驱动方式");
                                             tvEightDt.setText("颜色");
                                             tvNightDt.setText("马力");
                                             // The unit is appended only when mileage is
                                             // non-empty, so a blank mileage shows as blank rather
                                             // than the unit alone; maximum power below follows
                                             // the same rule.
                                             tvThreeDts.setText(TextUtils.isEmpty(res.getResult().getData().getMileage()) ? "" : res.getResult().getData().getMileage() + "万公里");
                                             tvFourDts.setText(res.getResult().getData().getMotorBrand());
                                             tvFiveDts.setText(res.getResult().getData().getOilType());
                                             tvSixDts.setText(res.getResult().getData().getEmission());
                                             tvSevenDts.setText(res.getResult().getData().getDriveForm());
                                             tvEightDts.setText(res.getResult().getData().getColor());
                                             tvNightDts.setText(TextUtils.isEmpty(res.getResult().getData().getMaxPower()) ? "" : res.getResult().getData().getMaxPower() + "匹");
                                             llTwoDt.setVisibility(View.VISIBLE);
                                             llThreeDt.setVisibility(View.VISIBLE);
                                         } else if ("挂车".equals(res.getResult().getData().getModel())) {
                                             tvThreeDt.setText("箱体长度");
                                             tvThreeDts.setText(res.getResult().getData().getBoxLength());
                                             llTwoDt.setVisibility(View.GONE);
                                             llThreeDt.setVisibility(View.GONE);
                                         } else {
                                             tvThreeDt.setText("表显里程");
                                             tvFourDt.setText("发动机品牌");
                                             tvFiveDt.setText("排放标准");
                                             tvSixDt.setText("最大马力");
                                             tvFiveDts.setText(res.getResult().getData().getEmission());
                                             tvThreeDts.setText(TextUtils.isEmpty(res.getResult().getData().getMileage()) ? "" : res.getResult().getData().getMileage() + "万公里");
                                             tvFourDts.setText(res.getResult().getData().getMotorBrand());
                                             tvSixDts.setText(TextUtils.isEmpty(res.getResult().getData().getMaxPower()) ? "" : res.getResult().getData().getMaxPower() + "匹");
                                             llTwoDt.setVisibility(View.VISIBLE);
                                             llThreeDt.setVisibility(View.GONE);
                                         }

                                         tvMe.setText(TextUtils.isEmpty(res.getResult().getData().getCarExplain()) ? "暂无" : res.getResult().getData().getCarExplain());
                                         tvLiulan.setText("已有" + res.getResult().getData().getBrowseCount() + "人浏览");
                                         // Only stored here; the dial click reads it later.
                                         phone = res.getResult().getData().getTelephoneEnquiry();
                                         // A collectionState of 1 sets the collected flag and
                                         // icon; any other value, including 0, clears both.
                                         if (1 == res.getResult().getData().getCollectionState()) {
                                             isShouchang = true;
                                             imgvShoucangCardetail.setImageResource(R.mipmap.yishoucang);
                                         } else {
                                             isShouchang = false;
                                             imgvShoucangCardetail.setImageResource(R.mipmap.shoucang);
                                         }
                                         // Chained here so the related list loads only after the
                                         // details succeed and can filter by their brand.
                                         gettuijian("" + res.getResult().getData().getBrand());
                                     } else {
                                         ToastUtil.showToast(OldCarDetailActivity.this, res.getMessage());
                                     }
                                 } catch (Exception e) {
                                     e.printStackTrace();
                                 }
                             }
                         }
                );
    }


    /**
     * Requests the first page of at most six cars of the given brand, filtered with auditState and
     * saleState both "1". On success the results replace list and are shown in mAdapter.
     */
    public void gettuijian(String brand) {
        OkHttpUtils
                .post()
                .url("https://freight-market.example:8183/fr-shopping/sSecondhandCar/getList")
                .addParams("pageIndex", "1")
                .addParams("limit", "6")
                .addParams("brand", brand)
                .addParams("auditState", "1")
                .addParams("saleState", "1")
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 ToastUtil.showToastRes(OldCarDetailActivity.this, R.string.wangluoyichang);
                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 try {
                                     ListCarBean res = new Gson().fromJson(response, ListCarBean.class);
                                     if (0 == res.getCode()) {
                                         // list is cleared and refilled rather than replaced, so
                                         // the click handler below, which indexes list by
                                         // position, always sees the same data mAdapter shows.
                                         list.clear();
                                         list.addAll(res.getResult().getData().getRecords());
                                         mAdapter.setNewData(list);
                                         mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                             @Override
                                             public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                 // Opens a new instance of this screen for the tapped
                                                 // car on top of the current one, passing the car id
                                                 // as a string under "id".
                                                 startActivity(new Intent(OldCarDetailActivity.this,
                                                         OldCarDetailActivity.class)
                                                         .putExtra("id", list.get(position).getCarId() + ""));
                                             }
                                         });
                                     } else {
                                         ToastUtil.showToast(OldCarDetailActivity.this, res.getMessage());
                                     }
                                 } catch (Exception e) {
                                     e.printStackTrace();
                                 }
                             }
                         }
                );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share API so it receives the results of the
        // screens it launches during a share.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes before initView so the @OnClick handlers are attached before any request
        // is started.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API resources tied to this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }
}
