/*
 * Shows one promotion coupon passed in from the activity list and lets the user claim it. onCreate
 * fills an image banner, text fields and a remaining-count progress bar from the intent's "data"
 * bean, then getInfo asks the server for this user's claim state. The button's label is the state:
 * getInfo writes the server message into it, the click handler calls lingqu only while the label
 * reads 立即领取, and a successful lingqu changes it to 已领取. Both requests send the user id stored
 * under caruserid and the coupon id taken from the bean.
 */
package com.weltedor.driver_new_android.old.shops.NewCar;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.customViews.GlideBannerImageLoader;
import com.weltedor.tools.util.GlideEngine;
import com.weltedor.driver_new_android.old.url.Contents;
import com.weltedor.driver_new_android.old.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.old.util.ToastUtils;
import com.weltedor.driver_new_android.old.utils.DoubleUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class HuodongDetailActivity extends BaseActivity {

    private Banner bannerHd;
    private TextView tvTitleHd;
    private TextView tvContentHd;
    private TextView tvTimeHd;
    private TextView tvGuizeHd;
    private TextView tvNumHd;
    private TextView tvShopHd;
    private ProgressBar progressBar;
    private Button btHd;
    /**
     * Set only when the intent carries "data"; lingqu's success path reads it, and without it id
     * stays empty.
     */
    private HuodongBean.DataBean bean;
    private String id="";

    @Override
    public int setBaseView() {
        return R.layout.activity_huodong_detail;
    }

    @Override
    public String setTitleText() {
        return "活动详情";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bannerHd = (Banner) findViewById(R.id.banner_hd);
        tvTitleHd = (TextView) findViewById(R.id.tv_title_hd);
        tvContentHd = (TextView) findViewById(R.id.tv_content_hd);
        tvTimeHd = (TextView) findViewById(R.id.tv_time_hd);
        tvGuizeHd = (TextView) findViewById(R.id.tv_guize_hd);
        tvNumHd = (TextView) findViewById(R.id.tv_num_hd);
        tvShopHd = (TextView) findViewById(R.id.tv_shop_hd);
        progressBar = (ProgressBar) findViewById(R.id.pb_hd);
        btHd = (Button) findViewById(R.id.bt_lq);

        // Without the "data" extra the screen keeps its layout defaults and getInfo is never
        // called.
        if (getIntent().getSerializableExtra("data")!=null){
            bean = (HuodongBean.DataBean) getIntent().getSerializableExtra("data");

            List<String> imgeList=new ArrayList<>();

            // promotionImg is a comma-separated list of image paths, each appended to the same
            // base; an empty value gives a one-image banner made from the base alone.
            if (TextUtils.isEmpty(bean.getPromotionImg())){
                imgeList.add("https://img.example");
            }else {
                String imgs[]=bean.getPromotionImg().split(",");
                for (int i=0;i<imgs.length;i++){
                    imgeList.add("https://img.example"+imgs[i]);
                }
            }
            // Auto-plays, switching images every 2000 ms, and passes default_car_img with
            // center-crop to the image loader.
            bannerHd.setImages(imgeList)
                    .setImageLoader(new GlideBannerImageLoader(R.drawable.default_car_img, ImageView.ScaleType.CENTER_CROP))
                    .isAutoPlay(true)
                    .setDelayTime(2000)
                    .start();
            // A tap opens a full-screen preview of every banner image, starting at the tapped one;
            // the URLs are wrapped as LocalMedia paths because the preview takes that type.
            bannerHd.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    List<LocalMedia> list=new ArrayList<>();
                    for (String url:imgeList){
                        LocalMedia media=new LocalMedia();
                        media.setPath(url);
                        list.add(media);
                    }
                    PictureSelector.create(HuodongDetailActivity.this).openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine()).theme(R.style.picture_default_style)
                            .openExternalPreview(position,list);
                }
            });

            tvTitleHd.setText(""+bean.getCouponName());
            tvShopHd.setText(""+bean.getShopName());
            tvContentHd.setText("交"+bean.getCouponMoney()+"元，可抵扣"+bean.getDiscountMoney()+"元，适用"+bean.getKeyModel());
            // sy is DoubleUtils.subTwo of the coupon total and the sold count, cut to int, and is
            // shown as the remaining count next to the total.
            int sy= (int) DoubleUtils.subTwo(bean.getCouponNum(),bean.getSaleNum());

            // Percentage of coupons left: couponNum 50 and saleNum 20 give sy 30 and ph 60.
            // Because the division is in floats, a couponNum of 0 does not throw; it gives NaN or
            // infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
            int ph=(int) (sy*100f/(bean.getCouponNum()*1f));
            progressBar.setProgress(ph);
            tvNumHd.setText("剩余"+sy+"张/共"+bean.getCouponNum()+"张");
            tvTimeHd.setText(bean.getBeginTime()+"至"+bean.getEndTime());
            tvGuizeHd.setText(""+bean.getCouponRule());
            id=""+bean.getCouponId();
            getInfo();
        }

        btHd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label decides the action, so any other text, including the label set after a
                // successful claim, only shows that text as a toast.
                if ("立即领取".equals(btHd.getText().toString())){
                    lingqu();
                }else {
                    ToastUtils.showShortToast(HuodongDetailActivity.this,btHd.getText().toString());
                }
            }
        });
    }

    private void lingqu() {
        // The progress overlay is hidden first thing in both callbacks, so it does not stay on
        // screen after the request ends.
        MyApplication.mSVProgressHUDShow(HuodongDetailActivity.this,"请求中");
        OkHttpUtils.post()
                .url(Contents.ADD_QUAN)
                .addParams("userId",""+ SharedPreferenceUtils.getString("caruserid"))
                .addParams("couponId",id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyApplication.mSVProgressHUDHide();
                        ToastUtils.showShortToast(HuodongDetailActivity.this,getString(R.string.wangluoyichang));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyApplication.mSVProgressHUDHide();
                        try {
                            JSONObject json=new JSONObject(response);
                            // On code 0 the button is greyed and relabelled, so later taps no
                            // longer reach lingqu.
                            if (json.getInt("code")==0){
                                btHd.setText("已领取");
                                btHd.setBackgroundColor(Color.parseColor("#808080"));
                                // bean itself is not updated, so the new remaining count is
                                // recomputed from the passed-in values minus the one just claimed;
                                // 50 and 20 give 29 left and 58 percent.
                                int sy= (int) DoubleUtils.subTwo(bean.getCouponNum(),bean.getSaleNum())-1;

                                int ph=(int) (sy*100f/(bean.getCouponNum()*1f));
                                progressBar.setProgress(ph);
                                tvNumHd.setText("剩余"+sy+"张/共"+bean.getCouponNum()+"张");

                            }
                            // The server message is shown whatever the code, so a refused claim
                            // still explains itself; a non-JSON body falls through to the
                            // network-error toast.
                            ToastUtils.showShortToast(HuodongDetailActivity.this,""+json.getString("message"));
                        }catch (Exception e){
                            ToastUtils.showShortToast(HuodongDetailActivity.this,getString(R.string.wangluoyichang));
                        }
                    }
                });
    }

    private void getInfo() {
        OkHttpUtils.post()
                .url(Contents.HUI_INFO)
                .addParams("userId",""+ SharedPreferenceUtils.getString("caruserid"))
                .addParams("couponId",id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(HuodongDetailActivity.this,getString(R.string.wangluoyichang));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json=new JSONObject(response);
                            // The server's message becomes the button label as-is; only the exact
                            // text 立即领取 gets the orange background and keeps the button claimable,
                            // and anything else turns it grey.
                            btHd.setText(""+json.getString("message"));
                            if ("立即领取".equals(btHd.getText().toString())){
                                btHd.setBackgroundResource(R.drawable.bg_org);
                            }else {
                                btHd.setBackgroundColor(Color.parseColor("#808080"));
                            }
                        }catch (Exception e){
                            ToastUtils.showShortToast(HuodongDetailActivity.this,getString(R.string.wangluoyichang));
                        }
                    }
                });
    }
}
