/*
 * Shows one coupon promotion passed in through the "data" intent extra: its images in an
 * auto-playing banner that opens a full-screen preview on tap, its name, shop, price terms,
 * remaining count with a progress bar, validity period and rules. After filling the views from the
 * bean, onCreate calls getInfo, and the reply text becomes the claim button's label. That label is
 * the only state the button click checks, so only the text "立即领取" leads to lingqu, the claim
 * request. A successful claim greys the button and lowers the shown remaining count by one.
 */
package com.weltedor.driver_new_android.shops.NewCar;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.PictureSelector;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.old.utils.DoubleUtils;
import com.weltedor.driver_new_android.customViews.GlideBannerImageLoader;
import com.weltedor.tools.util.GlideEngine;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/*
* 活动详情
* */
public class HuodongDetailActivity extends BaseActivity {
    private Banner bannerHd;
    private TextView tvTitleHd;
    private TextView tvContentHd;
    private TextView tvTimeHd;
    private TextView tvGuizeHd;
    private TextView tvNumHd;
    private TextView tvShopHd;
    private Button btHd;
    private ProgressBar progressBar;
    /**
     * Set only when the "data" extra is present; lingqu reads its counts again after a claim.
     */
    private HuodongBean.DataBean bean;
    /**
     * Coupon id sent to both endpoints; it stays empty when no bean was passed, and getInfo is
     * then never called.
     */
    private String id="";

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "活动详情";
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_huodong_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bannerHd =findViewById(R.id.banner_hd);
        tvTitleHd=findViewById(R.id.tv_title_hd);
        tvContentHd=findViewById(R.id.tv_content_hd);
        tvTimeHd=findViewById(R.id.tv_time_hd);
        tvGuizeHd=findViewById(R.id.tv_guize_hd);
        tvNumHd=findViewById(R.id.tv_num_hd);
        tvShopHd=findViewById(R.id.tv_shop_hd);
        progressBar=findViewById(R.id.pb_hd);
        btHd=findViewById(R.id.bt_lq);
        // Without the extra nothing is filled and no request is made, but the button listener
        // below is still attached.
        if(getIntent().getSerializableExtra("data")!=null){
            bean=(HuodongBean.DataBean) getIntent().getSerializableExtra("data");
            List<String> imgeList=new ArrayList<>();
            // With no image names, the banner shows one entry made of the URL prefix alone.
            if(TextUtils.isEmpty(bean.getPromotionImg())){
                String picaddress="https://images.example";
                imgeList.add(picaddress);
            }else {
               // Each comma-separated name is appended to the prefix, so "a.jpg,b.jpg" yields two
               // banner pages; String.split drops trailing empty parts, so "a.jpg," yields one.
               String[] shoppicurl= bean.getPromotionImg().split(",");
                for(int i=0;i<shoppicurl.length;i++){
                    String picaddress="https://images.example"+shoppicurl[i];
                    imgeList.add(picaddress);
                }
            }
            // Pages change every 2000 ms; default_car_img is the placeholder handed to the Glide
            // loader.
            bannerHd.setImages(imgeList)
                    .setImageLoader(new GlideBannerImageLoader(R.drawable.default_car_img, ImageView.ScaleType.CENTER_CROP))
                    .isAutoPlay(true)
                    .setDelayTime(2000)
                    .start();
            bannerHd.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {

                    // The preview list is rebuilt from the same URL list on each tap, so the
                    // tapped banner index is also the preview's start index.
                    List<LocalMedia> arrays = new ArrayList<>();
                    for (String temp : imgeList) {
                        LocalMedia mdedia = new LocalMedia();
                        mdedia.setPath(temp);
                        arrays.add(mdedia);

                    }
                    // Opens the picture selector's external preview over all banner images,
                    // starting at the tapped one.
                    PictureSelector.create(HuodongDetailActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .theme(R.style.picture_default_style)
                            .openExternalPreview(position, arrays);
                }
            });
            // Concatenating with an empty string shows "null" instead of throwing when a field is
            // missing.
            tvTitleHd.setText(""+bean.getCouponName());
            tvShopHd.setText(""+bean.getShopName());
            tvContentHd.setText("交"+bean.getCouponMoney()+"元，可抵扣"+bean.getDiscountMoney()+"元，适用"+bean.getKeyModel());
            // res is subTwo(couponNum, saleNum) truncated to int and is shown as the remaining
            // count.
            int res=(int)DoubleUtils.subTwo(bean.getCouponNum(),bean.getSaleNum());
            // Progress is the remaining share in percent, truncated: with 50 coupons and res 20,
            // 20*100/50 gives 40.
            int proNum=(int)(res*100.0f/(bean.getCouponNum()*1.0f));
            progressBar.setProgress(proNum);
            tvNumHd.setText("剩余"+res+"张/共"+bean.getCouponNum()+"张");
            tvTimeHd.setText(bean.getBeginTime()+"至"+bean.getEndTime());
            tvGuizeHd.setText(""+bean.getCouponRule());
            id=""+bean.getCouponId();
            getInfo();
        }
        // The label is the button's state: getInfo writes the server message into it, and any text
        // other than the claimable one is only echoed as a toast.
        btHd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("立即领取".equals(btHd.getText().toString())){
                    lingqu();
                }else {
                    ToastUtils.showShortToast(HuodongDetailActivity.this,btHd.getText().toString());
                }
            }
        });
    }
    //查询优惠券信息
    private void getInfo(){
        // Posts the stored caruserid and this coupon's id; inside the callbacks the int parameter
        // id shadows the field.
        OkHttpUtils.post()
                .url("https://shop.example:8183/fr-shopping/sCoupon/getCouponInfo")
                .addParams("userId",""+SpUtils.get("caruserid"))
                .addParams("couponId",id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(HuodongDetailActivity.this,getString(R.string.wangluoyichang));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object=new JSONObject(response);
                    // Whatever message the server returns becomes the label, which decides both
                    // the colour below and what a later click does.
                    btHd.setText(""+object.getString("message"));
                    if("立即领取".equals(btHd.getText().toString())){
                        // Only the exact claimable text gets the orange background; every other
                        // reply greys the button.
                        btHd.setBackgroundResource(R.drawable.bg_org);
                    }else {
                        btHd.setBackgroundColor(Color.parseColor("#808080"));
                    }
                }catch (Exception e){
                    // A reply that is not JSON or lacks "message" ends here and leaves the label
                    // unchanged.
                    ToastUtils.showShortToast(HuodongDetailActivity.this,getString(R.string.wangluoyichang));
                }
            }
        });
    }
    /**
     * Claims the coupon for the stored user, showing a loading dialog that each callback dismisses
     * before anything else.
     */
    private void lingqu(){
        MyApplication.showLoading(HuodongDetailActivity.this,"请求中");
        OkHttpUtils.post()
                .url("https://shop.example:8183/fr-shopping/sCoupon/myCoupon")
                .addParams("userId",""+SpUtils.get("caruserid"))
                .addParams("couponId",id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtils.showShortToast(HuodongDetailActivity.this,getString(R.string.wangluoyichang));
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject object=new JSONObject(response);
                    // Only code 0 counts as success; in every case that parses, the server's
                    // message is then shown as a toast.
                    if(object.getInt("code")==0){
                        // Moving the label away from the claimable text makes further taps only
                        // show a toast.
                        btHd.setText("已领取");
                        btHd.setBackgroundColor(Color.parseColor("#808080"));
                        // The bean's counts are not updated, so this figure is one below the value
                        // computed in onCreate: 20 remaining becomes 19 and the bar 19*100/50 =
                        // 38.
                        int res=(int)DoubleUtils.subTwo(bean.getCouponNum(),bean.getSaleNum())-1;
                        int proNum=(int)(res*100.0f/(bean.getCouponNum()*1.0f));
                        progressBar.setProgress(proNum);
                        tvNumHd.setText("剩余"+res+"张/共"+bean.getCouponNum()+"张");
                    }
                    ToastUtils.showShortToast(HuodongDetailActivity.this,""+object.getString("message"));

                }catch (Exception e){
                    ToastUtils.showShortToast(HuodongDetailActivity.this,getString(R.string.wangluoyichang));
                }
            }
        });
    }
}
