/*
 * Collects vehicle photos slot by slot, uploads each one to an image server, then saves the whole
 * set and asks for a price. Tapping a slot opens a single-image picker tagged with a numeric slot
 * code. onActivityResult hands the chosen file to saveImg, which uploads it, stores the returned
 * URL in that slot's field and previews it. The stored "carIdShop" value picks the layout: "4"
 * shows twelve required and twenty optional slots, any other value five slots. The next button
 * checks the required URLs, goSave posts them all as a JSON list, and on success showBaojia
 * collects a price, posts it, broadcasts SalecarEvent and finishes.
 */
package com.weltedor.driver_new_android.secondcar;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.PicEntity;
import com.weltedor.driver_new_android.event.SalecarEvent;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.driver_new_android.util.DensityUtils;
import com.weltedor.driver_new_android.old.utils.HiddenUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Screen controller for the whole photo flow. Every clickable frame and the next button use this
 * class as their listener, so onClick is the single place that turns a view id into the slot code
 * carried through picker, upload and save.
 */
public class UploadPicActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Clickable frames for the twelve required slots of layout "4". onClick maps them, in
     * declaration order, to slot codes 1 through 12. llShouqiUp is the header that collapses or
     * expands the optional section.
     */
    private LinearLayout flJiaoqiang,flZhengqian,flZhengzuo,flZhengyou,flZhenghou,flZuoce,flYouce,flQianlian,flFadongji,flYibiao,flDianhuo,flShangzhuang,llShouqiUp;
    /**
     * Preview targets for those twelve slots. In layout "4" they all end up sharing one
     * LayoutParams instance sized in onCreate, so their width always matches.
     */
    private ImageView imgvJiaoqiang,imgvZhengqian,imgvZhengzuo,imgvZhengyou,imgvZhenghou,imgvZuoce,imgvYouce,imgvQianlian,imgvFadongji,imgvYibiao,imgvDianhuo,imgvShangzhuang;

    /**
     * Uploaded URLs for slot codes 1 to 12. Each is empty until an upload returns a body, and is
     * reset to empty when Glide cannot load that body as an image. Codes 1 to 5 are reused by the
     * five-slot layout, so urlOne to urlFive hold those photos there too. The next button requires
     * all twelve in layout "4" and only the first five otherwise.
     */
    private String urlOne="",urlTwo="",urlThree="",urlFour="",urlFive="",urlSix="",urlSeven="",urlEight="",urlNight="",urlTen="",urlEleven="",urlTweteen="";
    private TextView tvShouqi;
    /**
     * Price dialog built by showBaojia. It is a field so the price request callback can dismiss it
     * and onDestroy can close it if it is still showing; each showBaojia call replaces it with a
     * new Dialog.
     */
    private Dialog dialog;
    /**
     * Blocking spinner for one file upload. saveImg creates a new one per upload; it is closed by
     * either upload callback or by onDestroy.
     */
    private ProgressDialog progressBar;

    /**
     * Request payload built by goSave. It is cleared before each build, so pressing next again
     * rebuilds it from the current URL fields instead of appending a second copy.
     */
    private List<PicEntity> lists=new ArrayList<>();
    /**
     * Clickable frames of the five-slot layout; onClick maps them to slot codes 1 to 5, the same
     * codes the first five required frames of layout "4" use.
     */
    private LinearLayout flOneCar,flTwoCar,flThreeCar,flFourCar,flFiveCar;

    /**
     * Previews for the five-slot layout; saveImg loads slot codes 1 to 5 into the first five of
     * these when the layout is not "4".
     */
    private ImageView imgvOneCar,imgvTwoCar,imgvThreeCar,imgvFourCar,imgvFiveCar,
            imgvSixCar;
    private Button btNextPic;

    /**
     * Row containers switched by layout in onCreate: the first four rows belong to layout "4", the
     * last two to the five-slot layout.
     */
    private LinearLayout llOnePic,llTwoPic,llThreePic,llFourPic,llFivePic,llSixPic;
    private TextView tvDesPic;

    /**
     * Clickable frames of the optional section in layout "4". onClick maps them, in declaration
     * order, to slot codes 13 through 32, so flOneFei is 13 and flErshiFei is 32.
     */
    private LinearLayout flOneFei,flTwoFei,flThreeFei,flFourFei,flFiveFei,
            flSixFei,flSevenFei,flEightFei,flNightFei,flTenFei,flShiyiFei,flShierFei,
            flShisanFei,flShisiFei,flShiwuFei,flShiliuFei,flShiqiFei,
            flShibaFei,flShijiuFei,flErshiFei;
    /**
     * Seven rows of the optional section. They are shown or hidden as a group, both by the layout
     * choice in onCreate and by the collapse header.
     */
    private LinearLayout llOneFei,llTwoFei,llThreeFei,llFourFei,llFiveFei,llSixFei,llSevenFei;

    /**
     * Previews for the optional section; saveImg loads slot codes 13 to 32 into the first twenty
     * of these, in the same order as the frames.
     */
    private ImageView imgvOneFei,imgvTwoFei,imgvThreeFei,imgvFourFei,imgvFiveFei,
            imgvSixFei,imgvSevenFei,imgvEightFei,imgvNightFei,imgvTenFei,imgvShiyiFei,imgvShierFei,
            imgvShisanFei,imgvShisiFei,imgvShiwuFei,imgvShiliuFei,imgvShiqiFei,
            imgvShibaFei,imgvShijiuFei,imgvErshiFei,imgvErshiyiFei;

    /**
     * URLs for optional slot codes 13 to 32, in code order: urlshisan belongs to code 13 and
     * urlsanshier to code 32. The next button never checks them, so goSave sends whatever they
     * hold, including empty strings for slots never uploaded.
     */
    private String urlshisan="",urlshisi="",urlshiwu="",urlshiliu="",urlshiqi="",
            urlshiba="",urlshijiu="",urlershi="",urlershiyi="",urlershier="",urlershisan="",
            urlershisi="",urlershiwu="",urlershiliu="",urlershiqi="",
            urlershiba="",urlershijiu="",urlsanshi="",urlsanshiyi="",urlsanshier="";





    @Override
    public int setBaseView() {
        return R.layout.activity_upload_pic;
    }

    @Override
    public String setTitleText() {
        return "上传车辆图片";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Required-slot frame and preview pairs of layout "4", listed in the order of slot codes 1
        // to 12.
        flJiaoqiang=findViewById(R.id.fl_jiaoqiang);
        imgvJiaoqiang=findViewById(R.id.imgv_jiaoqiang);

        flZhengqian=findViewById(R.id.fl_zhengqian);
        imgvZhengqian=findViewById(R.id.imgv_zhengqian);

        flZhengzuo=findViewById(R.id.fl_zhengzuo);
        imgvZhengzuo=findViewById(R.id.imgv_zhengzuo);

        flZhengyou=findViewById(R.id.fl_zhengyou);
        imgvZhengyou=findViewById(R.id.imgv_zhengyou);

        flZhenghou=findViewById(R.id.fl_zhenghou);
        imgvZhenghou=findViewById(R.id.imgv_zhenghou);

        flZuoce=findViewById(R.id.fl_zuoce);
        imgvZuoce=findViewById(R.id.imgv_zuoce);

        flYouce=findViewById(R.id.fl_youce);
        imgvYouce=findViewById(R.id.imgv_youce);

        flQianlian=findViewById(R.id.fl_qianlian);
        imgvQianlian=findViewById(R.id.imgv_qianlian);

        flFadongji=findViewById(R.id.fl_fadongji);
        imgvFadongji=findViewById(R.id.imgv_fadongji);

        flYibiao=findViewById(R.id.fl_yibiao);
        imgvYibiao=findViewById(R.id.imgv_yibiao);

        flDianhuo=findViewById(R.id.fl_dianhuo);
        imgvDianhuo=findViewById(R.id.imgv_dianhuo);

        flShangzhuang=findViewById(R.id.fl_shangzhuang);
        imgvShangzhuang=findViewById(R.id.imgv_shangzhuang);

        // Header and label of the optional section; the label's text is the only record of whether
        // the section is open.
        llShouqiUp=findViewById(R.id.ll_shouqi_up);
        tvShouqi=findViewById(R.id.tv_shouqi);

        btNextPic=findViewById(R.id.bt_next_pic);
        tvDesPic=findViewById(R.id.tv_des_pic);

        // Row containers whose visibility depends on the layout chosen below.
        llOnePic=findViewById(R.id.ll_one_pic);
        llTwoPic=findViewById(R.id.ll_two_pic);
        llThreePic=findViewById(R.id.ll_three_pic);
        llFourPic=findViewById(R.id.ll_four_pic);
        llFivePic=findViewById(R.id.ll_five_pic);

        // Frame and preview pairs of the five-slot layout for slot codes 1 to 5.
        flOneCar=findViewById(R.id.fl_one_car);
        imgvOneCar=findViewById(R.id.imgv_one_car);
        flTwoCar=findViewById(R.id.fl_two_car);
        imgvTwoCar=findViewById(R.id.imgv_two_car);
        flThreeCar=findViewById(R.id.fl_three_car);
        imgvThreeCar=findViewById(R.id.imgv_three_car);
        llSixPic=findViewById(R.id.ll_six_pic);

        flFourCar=findViewById(R.id.fl_four_car);
        imgvFourCar=findViewById(R.id.imgv_four_car);
        flFiveCar=findViewById(R.id.fl_five_car);
        imgvFiveCar=findViewById(R.id.imgv_five_car);
        imgvSixCar=findViewById(R.id.imgv_six_car);






        // Optional rows with their frames and previews, three per row in top-to-bottom order,
        // following slot codes 13 to 32; the seventh row holds the last two frames plus
        // imgvErshiyiFei.
        llOneFei=findViewById(R.id.ll_one_fei);
        flOneFei=findViewById(R.id.fl_one_fei);
        imgvOneFei=findViewById(R.id.imgv_one_fei);
        flTwoFei=findViewById(R.id.fl_two_fei);
        imgvTwoFei=findViewById(R.id.imgv_two_fei);
        flThreeFei=findViewById(R.id.fl_three_fei);
        imgvThreeFei=findViewById(R.id.imgv_three_fei);

        llTwoFei=findViewById(R.id.ll_two_fei);
        flFourFei=findViewById(R.id.fl_four_fei);
        imgvFourFei=findViewById(R.id.imgv_four_fei);
        flFiveFei=findViewById(R.id.fl_five_fei);
        imgvFiveFei=findViewById(R.id.imgv_five_fei);
        flSixFei=findViewById(R.id.fl_six_fei);
        imgvSixFei=findViewById(R.id.imgv_six_fei);

        llThreeFei=findViewById(R.id.ll_three_fei);
        flSevenFei=findViewById(R.id.fl_seven_fei);
        imgvSevenFei=findViewById(R.id.imgv_seven_fei);
        flEightFei=findViewById(R.id.fl_eight_fei);
        imgvEightFei=findViewById(R.id.imgv_eight_fei);
        flNightFei=findViewById(R.id.fl_night_fei);
        imgvNightFei=findViewById(R.id.imgv_night_fei);

        llFourFei=findViewById(R.id.ll_four_fei);
        flTenFei=findViewById(R.id.fl_ten_fei);
        imgvTenFei=findViewById(R.id.imgv_ten_fei);
        flShiyiFei=findViewById(R.id.fl_shiyi_fei);
        imgvShiyiFei=findViewById(R.id.imgv_shiyi_fei);
        flShierFei=findViewById(R.id.fl_shier_fei);
        imgvShierFei=findViewById(R.id.imgv_shier_fei);

        llFiveFei=findViewById(R.id.ll_five_fei);
        flShisanFei=findViewById(R.id.fl_shisan_fei);
        imgvShisanFei=findViewById(R.id.imgv_shisan_fei);
        flShisiFei=findViewById(R.id.fl_shisi_fei);
        imgvShisiFei=findViewById(R.id.imgv_shisi_fei);
        flShiwuFei=findViewById(R.id.fl_shiwu_fei);
        imgvShiwuFei=findViewById(R.id.imgv_shiwu_fei);

        llSixFei=findViewById(R.id.ll_six_fei);
        flShiliuFei=findViewById(R.id.fl_shiliu_fei);
        imgvShiliuFei=findViewById(R.id.imgv_shiliu_fei);
        flShiqiFei=findViewById(R.id.fl_shiqi_fei);
        imgvShiqiFei=findViewById(R.id.imgv_shiqi_fei);
        flShibaFei=findViewById(R.id.fl_shiba_fei);
        imgvShibaFei=findViewById(R.id.imgv_shiba_fei);

        llSevenFei=findViewById(R.id.ll_seven_fei);
        flShijiuFei=findViewById(R.id.fl_shijiu_fei);
        imgvShijiuFei=findViewById(R.id.imgv_shijiu_fei);
        flErshiFei=findViewById(R.id.fl_ershi_fei);
        imgvErshiFei=findViewById(R.id.imgv_ershi_fei);
        imgvErshiyiFei=findViewById(R.id.imgv_ershiyi_fei);

        // The next button is wired in both layouts; its handler reads "carIdShop" again to choose
        // which URLs must be present.
        btNextPic.setOnClickListener(this);

        // Layout choice: only the exact string "4" selects the twelve required plus twenty
        // optional slots; any other value, including null because the literal is the receiver,
        // selects the five-slot layout. onClick, goSave and saveImg read the same key again
        // instead of caching it, so all of them must see the same value for the slot codes to line
        // up with the right views and keys.
        if ("4".equals(SharedPreferenceUtils.getString("carIdShop"))) {
            llOnePic.setVisibility(View.VISIBLE);
            llTwoPic.setVisibility(View.VISIBLE);
            llThreePic.setVisibility(View.VISIBLE);
            llFourPic.setVisibility(View.VISIBLE);
            llFivePic.setVisibility(View.GONE);
            llSixPic.setVisibility(View.GONE);
            // The optional section starts open here; the collapse header's label decides what the
            // next tap does, see the ll_shouqi_up case in onClick.
            llShouqiUp.setVisibility(View.VISIBLE);
            tvDesPic.setVisibility(View.VISIBLE);

            llOneFei.setVisibility(View.VISIBLE);
            llTwoFei.setVisibility(View.VISIBLE);
            llThreeFei.setVisibility(View.VISIBLE);
            llFourFei.setVisibility(View.VISIBLE);
            llFiveFei.setVisibility(View.VISIBLE);
            llSixFei.setVisibility(View.VISIBLE);
            llSevenFei.setVisibility(View.VISIBLE);

            // Each preview gets one third of the screen width minus 50dp. Example: with
            // MyApplication.width at 1080 and 50dp converting to 150px, wid is 930 and wid1 is
            // 310, so three previews of 310px fit on one row.
            float wid = MyApplication.width - DensityUtils.dp2px(this, 50);
            float wid1 = (wid * 1.0f) / 3.0f;
            // One LayoutParams object from imgvJiaoqiang is assigned to all previews of this
            // layout, so they share that width and whatever height imgvJiaoqiang had. Because it
            // is the same object, changing params later would resize every one of these views at
            // once.
            ViewGroup.LayoutParams params = imgvJiaoqiang.getLayoutParams();
            params.width = (int) wid1;
            imgvJiaoqiang.setLayoutParams(params);
            imgvZhengqian.setLayoutParams(params);
            imgvZhengzuo.setLayoutParams(params);
            imgvZhengyou.setLayoutParams(params);
            imgvZhenghou.setLayoutParams(params);
            imgvZuoce.setLayoutParams(params);
            imgvYouce.setLayoutParams(params);
            imgvQianlian.setLayoutParams(params);
            imgvFadongji.setLayoutParams(params);
            imgvYibiao.setLayoutParams(params);
            imgvDianhuo.setLayoutParams(params);
            imgvShangzhuang.setLayoutParams(params);

            imgvOneFei.setLayoutParams(params);
            imgvTwoFei.setLayoutParams(params);
            imgvThreeFei.setLayoutParams(params);
            imgvFourFei.setLayoutParams(params);
            imgvFiveFei.setLayoutParams(params);
            imgvSixFei.setLayoutParams(params);
            imgvSevenFei.setLayoutParams(params);
            imgvEightFei.setLayoutParams(params);
            imgvNightFei.setLayoutParams(params);
            imgvTenFei.setLayoutParams(params);
            imgvShiyiFei.setLayoutParams(params);
            imgvShierFei.setLayoutParams(params);
            imgvShisanFei.setLayoutParams(params);
            imgvShisiFei.setLayoutParams(params);
            imgvShiwuFei.setLayoutParams(params);
            imgvShiliuFei.setLayoutParams(params);
            imgvShiqiFei.setLayoutParams(params);
            imgvShibaFei.setLayoutParams(params);
            imgvShijiuFei.setLayoutParams(params);
            imgvErshiFei.setLayoutParams(params);
            imgvErshiyiFei.setLayoutParams(params);

            // Only this layout's frames get listeners. Each one routes to onClick, which turns the
            // frame into its slot code.
            flJiaoqiang.setOnClickListener(this);
            flZhengqian.setOnClickListener(this);
            flZhengzuo.setOnClickListener(this);
            flZhengyou.setOnClickListener(this);
            flZhenghou.setOnClickListener(this);
            flZuoce.setOnClickListener(this);
            flYouce.setOnClickListener(this);
            flQianlian.setOnClickListener(this);
            flFadongji.setOnClickListener(this);
            flYibiao.setOnClickListener(this);
            flDianhuo.setOnClickListener(this);
            flShangzhuang.setOnClickListener(this);

            llShouqiUp.setOnClickListener(this);

            flOneFei.setOnClickListener(this);
            flTwoFei.setOnClickListener(this);
            flThreeFei.setOnClickListener(this);
            flFourFei.setOnClickListener(this);
            flFiveFei.setOnClickListener(this);
            flSixFei.setOnClickListener(this);
            flSevenFei.setOnClickListener(this);
            flEightFei.setOnClickListener(this);
            flNightFei.setOnClickListener(this);
            flTenFei.setOnClickListener(this);
            flShiyiFei.setOnClickListener(this);
            flShierFei.setOnClickListener(this);
            flShisanFei.setOnClickListener(this);
            flShisiFei.setOnClickListener(this);
            flShiwuFei.setOnClickListener(this);
            flShiliuFei.setOnClickListener(this);
            flShiqiFei.setOnClickListener(this);
            flShibaFei.setOnClickListener(this);
            flShijiuFei.setOnClickListener(this);
            flErshiFei.setOnClickListener(this);

        } else {
            // Five-slot layout: hides the four required rows, the collapse header, its description
            // and all seven optional rows, and shows the two rows of this layout.
            llOnePic.setVisibility(View.GONE);
            llTwoPic.setVisibility(View.GONE);
            llThreePic.setVisibility(View.GONE);
            llFourPic.setVisibility(View.GONE);
            llFivePic.setVisibility(View.VISIBLE);
            llSixPic.setVisibility(View.VISIBLE);
            llShouqiUp.setVisibility(View.GONE);
            tvDesPic.setVisibility(View.GONE);

            llOneFei.setVisibility(View.GONE);
            llTwoFei.setVisibility(View.GONE);
            llThreeFei.setVisibility(View.GONE);
            llFourFei.setVisibility(View.GONE);
            llFiveFei.setVisibility(View.GONE);
            llSixFei.setVisibility(View.GONE);
            llSevenFei.setVisibility(View.GONE);

            float wid = MyApplication.width - DensityUtils.dp2px(this, 50);
            float wid1 = (wid * 1.0f) / 3.0f;
            // Same one-third-width rule, this time taken from imgvOneCar's LayoutParams and shared
            // by the six previews of this layout.
            ViewGroup.LayoutParams params = imgvOneCar.getLayoutParams();
            params.width = (int) wid1;
            imgvOneCar.setLayoutParams(params);
            imgvTwoCar.setLayoutParams(params);
            imgvThreeCar.setLayoutParams(params);
            imgvFourCar.setLayoutParams(params);
            imgvFiveCar.setLayoutParams(params);
            imgvSixCar.setLayoutParams(params);

            // These five frames use slot codes 1 to 5, the same codes as the first five frames of
            // layout "4", which is why saveImg chooses the preview view by layout for those codes.
            flOneCar.setOnClickListener(this);
            flTwoCar.setOnClickListener(this);
            flThreeCar.setOnClickListener(this);
            flFourCar.setOnClickListener(this);
            flFiveCar.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.fl_jiaoqiang:
            case  R.id.fl_one_car:
                initListener(1);
                break;
            case  R.id.fl_zhengqian:
            case  R.id.fl_two_car:
                initListener(2);
                break;
            case  R.id.fl_zhengzuo:
            case  R.id.fl_three_car:
                initListener(3);
                break;
            case  R.id.fl_zhengyou:
            case  R.id.fl_four_car:
                initListener(4);
                break;
            case  R.id.fl_zhenghou:
            case  R.id.fl_five_car:
                initListener(5);
                break;
            case  R.id.fl_zuoce:
                initListener(6);
                break;
            case  R.id.fl_youce:
                initListener(7);
                break;
            case  R.id.fl_qianlian:
                initListener(8);
                break;
            case  R.id.fl_fadongji:
                initListener(9);
                break;
            case  R.id.fl_yibiao:
                initListener(10);
                break;
            case  R.id.fl_dianhuo:
                initListener(11);
                break;
            case  R.id.fl_shangzhuang:
                initListener(12);
                break;
            // Before saving, layout "4" needs slot codes 1 to 12 non-empty and the other layout
            // codes 1 to 5; optional codes 13 to 32 are never checked. A URL cleared by a failed
            // preview load counts as missing here, so that slot has to be picked and uploaded
            // again.
            case R.id.bt_next_pic:
                if ("4".equals(SharedPreferenceUtils.getString("carIdShop"))){
                    if (TextUtils.isEmpty(urlOne)||TextUtils.isEmpty(urlTwo)||TextUtils.isEmpty(urlThree)||
                            TextUtils.isEmpty(urlFour)||TextUtils.isEmpty(urlFive)||TextUtils.isEmpty(urlSix)||
                            TextUtils.isEmpty(urlSeven)||TextUtils.isEmpty(urlEight)||TextUtils.isEmpty(urlNight)||
                            TextUtils.isEmpty(urlTen)||TextUtils.isEmpty(urlEleven)||TextUtils.isEmpty(urlTweteen)) {
                        ToastUtils.showShortToast(UploadPicActivity.this,"请上传车辆图片");
                        return;
                    }
                }else {
                    if (TextUtils.isEmpty(urlOne)||TextUtils.isEmpty(urlTwo)||TextUtils.isEmpty(urlThree)||
                            TextUtils.isEmpty(urlFour)||TextUtils.isEmpty(urlFive)){
                        ToastUtils.showShortToast(UploadPicActivity.this,"请上传车辆图片");
                        return;
                    }
                }
                // Reached only when every required URL of the current layout is non-empty; the
                // save request itself runs asynchronously.
                goSave();
                break;
            // Collapse header. Open or closed is not kept in a field but read back from tvShouqi's
            // text, so the label must always be changed together with the row visibility or the
            // next tap will do the wrong thing.
            case R.id.ll_shouqi_up:
                // The collapse label means the section is open: hide the description and the seven
                // optional rows and switch to the expand label. Any other label text, whatever it
                // is, is treated as closed and opens the section again.
                if ("点击收起".equals(tvShouqi.getText().toString())){
                    tvDesPic.setVisibility(View.GONE);
                    tvShouqi.setText("点击展开");

                    llOneFei.setVisibility(View.GONE);
                    llTwoFei.setVisibility(View.GONE);
                    llThreeFei.setVisibility(View.GONE);
                    llFourFei.setVisibility(View.GONE);
                    llFiveFei.setVisibility(View.GONE);
                    llSixFei.setVisibility(View.GONE);
                    llSevenFei.setVisibility(View.GONE);

                }else {
                    tvDesPic.setVisibility(View.VISIBLE);
                    tvShouqi.setText("点击收起");

                    llOneFei.setVisibility(View.VISIBLE);
                    llTwoFei.setVisibility(View.VISIBLE);
                    llThreeFei.setVisibility(View.VISIBLE);
                    llFourFei.setVisibility(View.VISIBLE);
                    llFiveFei.setVisibility(View.VISIBLE);
                    llSixFei.setVisibility(View.VISIBLE);
                    llSevenFei.setVisibility(View.VISIBLE);
                }

                break;
            // Optional frames in layout order map to consecutive codes 13 to 32; saveImg uses the
            // same number to choose the urlshi, urler or urlsan field and the matching optional
            // preview.
            case  R.id.fl_one_fei:
                initListener(13);
                break;
            case  R.id.fl_two_fei:
                initListener(14);
                break;
            case  R.id.fl_three_fei:
                initListener(15);
                break;
            case  R.id.fl_four_fei:
                initListener(16);
                break;
            case  R.id.fl_five_fei:
                initListener(17);
                break;
            case  R.id.fl_six_fei:
                initListener(18);
                break;
            case  R.id.fl_seven_fei:
                initListener(19);
                break;
            case  R.id.fl_eight_fei:
                initListener(20);
                break;
            case  R.id.fl_night_fei:
                initListener(21);
                break;
            case  R.id.fl_ten_fei:
                initListener(22);
                break;
            case  R.id.fl_shiyi_fei:
                initListener(23);
                break;
            case  R.id.fl_shier_fei:
                initListener(24);
                break;
            case  R.id.fl_shisan_fei:
                initListener(25);
                break;
            case  R.id.fl_shisi_fei:
                initListener(26);
                break;
            case  R.id.fl_shiwu_fei:
                initListener(27);
                break;
            case  R.id.fl_shiliu_fei:
                initListener(28);
                break;
            case  R.id.fl_shiqi_fei:
                initListener(29);
                break;
            case  R.id.fl_shiba_fei:
                initListener(30);
                break;
            case  R.id.fl_shijiu_fei:
                initListener(31);
                break;
            case  R.id.fl_ershi_fei:
                initListener(32);
                break;
        }
    }

    /**
     * Price dialog opened after goSave succeeds. The entered text is normalised while typing,
     * checked for being non-empty and positive, then posted with the stored truckId. On a zero
     * code it broadcasts SalecarEvent, closes the dialog and finishes this screen; on any other
     * code the dialog stays open for another attempt.
     */
    private void showBaojia() {
        dialog=new Dialog(UploadPicActivity.this,R.style.dialog);
        View view=getLayoutInflater().inflate(R.layout.dialog_baojia,null);
        dialog.setContentView(view);
        dialog.show();
        // Dialog views are looked up after show(); the content container's width is set directly
        // in pixels below.
        LinearLayout llContent=view.findViewById(R.id.ll_baojia);
        EditText edtBaojia=view.findViewById(R.id.edt_baojia);
        Button btSumBaojia=view.findViewById(R.id.bt_tijiao_baojia);

        // The dialog content spans the screen width minus 50dp, for example 1080 - 150 = 930px
        // when 50dp is 150px.
        float wid = MyApplication.width - DensityUtils.dp2px(this, 50);
        ViewGroup.LayoutParams params = llContent.getLayoutParams();
        params.width = (int) wid;
        llContent.setLayoutParams(params);

        edtBaojia.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While text is present the field keeps focus; once it is emptied, focus and the
                // soft keyboard are both dropped.
                if(s.length() > 0){
                    edtBaojia.requestFocus();
                }else {
                    edtBaojia.clearFocus();
                    HiddenUtils.hideOneInputMethod(UploadPicActivity.this, edtBaojia);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Changes made to s inside afterTextChanged trigger the watcher again, so each
                // rule below makes at most one correction per pass and the text settles over
                // several passes.
                if(!TextUtils.isEmpty(s.toString())){
                    // drop a leading zero unless it is followed by the decimal point
                    if (s.toString().startsWith("0")&&s.toString().length()>1) {
                        // Examples: "05" becomes "5"; "007" becomes "07" and then "7" on the next
                        // pass; "0.5" is left alone because its dot sits at index 1.
                        if (s.toString().indexOf(".")==1) {
                        }else {
                            s.replace(0, 1, "");
                        }
                    }
                    // A leading dot gets a zero in front: ".5" becomes "0.5".
                    if (s.toString().startsWith(".")) {
                        s.insert(0,"0");
                    }
                    // keep at most three decimal places
                    if(s.toString().contains(".")){
                        // integ counts the digits after the dot. Example: "1.2345" gives indexOf 1
                        // and integ 4, so delete(5, 6) removes the fourth decimal and leaves
                        // "1.234". A pasted "1.23456" loses one digit per pass until three
                        // decimals remain.
                        int indexOf = s.toString().indexOf(".");
                        int integ = s.toString().length() - indexOf - 1;
                        if(integ>3){
                            s.delete((indexOf+3)+1, (indexOf+4)+1);
                        }
                    }
                }

            }
        });
        btSumBaojia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank price is rejected before any parsing or request.
                if (TextUtils.isEmpty(edtBaojia.getText().toString().trim())){
                    ToastUtils.showShortToast(UploadPicActivity.this,"请填写报价");
                    return;
                }
                // Zero or negative prices are refused with a toast. Text that does not parse as a
                // double throws into the empty catch, so the positive check does not apply to it
                // and the submission goes ahead.
                try {
                    if (Double.parseDouble(edtBaojia.getText().toString().trim())<=0) {
                        ToastUtils.showShortToast(UploadPicActivity.this,"请填写合理的报价");
                        return;
                    }
                }catch (Exception e){}
                // The keyboard is hidden, then the trimmed price and the stored truckId are posted
                // as form parameters.
                HiddenUtils.hideOneInputMethod(UploadPicActivity.this, edtBaojia);
                OkHttpUtils.post()
                        .url("https://shopping.example:8183/fr-shopping/sOldCar/createDetectSummary")
                        .addParams("truckId", SharedPreferenceUtils.getString("truckId"))
                        .addParams("resPrice", edtBaojia.getText().toString().trim())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // On a network failure the dialog stays open, so the same price
                                // can be submitted again.
                                ToastUtils.showShortToast(mContext,R.string.wangluoyichang);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    // The raw body is logged before parsing, so the server reply
                                    // can be seen even when it is not valid JSON.
                                    Log.e("=========baojia", response.toString());
                                    JSONObject object=new JSONObject(response);

                                    // A zero code means the price was accepted: a new SalecarEvent
                                    // goes to EventBus subscribers, then the dialog is dismissed
                                    // and this screen finishes. Any other code shows the server's
                                    // message; a body that is not JSON or lacks the code field
                                    // only prints a stack trace.
                                    if (object.getInt("code") == 0) {
                                        ToastUtils.showShortToast(mContext,"提交成功");
                                        EventBus.getDefault().post(new SalecarEvent());
                                        dialog.dismiss();
                                        finish();
                                    }else {
                                        ToastUtils.showShortToast(mContext,""+object.getString("message"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
    }

    /**
     * Sends every slot URL in one request. It builds a list of PicEntity key and URL pairs in a
     * fixed order for the current layout, serialises it with fastjson and posts it with truckId.
     * The progress HUD shown first is hidden in both callbacks; only a zero code moves on to the
     * price dialog.
     */
    private void goSave() {
        MyApplication.mSVProgressHUDShow(UploadPicActivity.this, "保存中");
        lists.clear();
        try{
            // Layout "4" sends 32 entries: the twelve required keys for codes 1 to 12, then twenty
            // optional keys for codes 13 to 32, empty strings included. Key order follows code
            // order, so code 13's urlshisan is sent as driverCardPic and code 32's urlsanshier as
            // shiftLeverPic.
            if ("4".equals(SharedPreferenceUtils.getString("carIdShop"))) {
                lists.add(new PicEntity("forceInsurancePic",urlOne));
                lists.add(new PicEntity("faceTruckPic",urlTwo));
                lists.add(new PicEntity("faceLeftTruckPic",urlThree));
                lists.add(new PicEntity("faceRightTruckPic",urlFour));
                lists.add(new PicEntity("faceBackTruckPic",urlFive));

                lists.add(new PicEntity("leftAnteriorPic",urlSix));
                lists.add(new PicEntity("rightAfterPic",urlSeven));
                lists.add(new PicEntity("frontGrillePic",urlEight));
                lists.add(new PicEntity("engineRoomPic",urlNight));
                lists.add(new PicEntity("dashboardPic",urlTen));
                lists.add(new PicEntity("firedDashboardPic",urlEleven));
                lists.add(new PicEntity("upperWholePic",urlTweteen));

                lists.add(new PicEntity("driverCardPic",urlshisan));
                lists.add(new PicEntity("bookPic",urlshisi));
                lists.add(new PicEntity("truckNameplatePic",urlshiwu));
                lists.add(new PicEntity("tradeInsurancePic",urlshiliu));
                lists.add(new PicEntity("roadTransportLicensePic",urlshiqi));
                lists.add(new PicEntity("odometerPic",urlshiba));
                lists.add(new PicEntity("purchaseTaxPic",urlshijiu));

                lists.add(new PicEntity("engineNumPic",urlershi));
                lists.add(new PicEntity("roomNumPic",urlershiyi));
                lists.add(new PicEntity("frontLeftWheelPic",urlershier));
                lists.add(new PicEntity("driveBridgeNumPic",urlershisan));
                lists.add(new PicEntity("leftDriveAxleTirePic",urlershisi));
                lists.add(new PicEntity("frontRightWheelPic",urlershiwu));
                lists.add(new PicEntity("engineNameplatePic",urlershiliu));
                lists.add(new PicEntity("rightDriveAxleTirePic",urlershiqi));
                lists.add(new PicEntity("frontAxleSuspensionPic",urlershiba));
                lists.add(new PicEntity("frontAxleBrakePic",urlershijiu));
                lists.add(new PicEntity("sleeperWholePic",urlsanshi));
                lists.add(new PicEntity("rearAxleSuspensionPic",urlsanshiyi));
                lists.add(new PicEntity("shiftLeverPic",urlsanshier));

            }else {
                // The five-slot layout reuses urlOne to urlFive under its own five keys; code 1,
                // for instance, is sent as trailerFrontPic.
                lists.add(new PicEntity("trailerFrontPic",urlOne));
                lists.add(new PicEntity("trailerBackPic",urlTwo));
                lists.add(new PicEntity("trailerRightPic",urlThree));
                lists.add(new PicEntity("trailerLeftPic",urlFour));
                lists.add(new PicEntity("trailerTyrePic",urlFive));
            }
        }catch (Exception e){}

        // fastjson turns the whole list into one JSON array string that travels as a single form
        // parameter; the element field names come from how PicEntity exposes its two values.
        String imgList = JSON.toJSONString(lists);
        OkHttpUtils.post()
                .url("https://shopping.example:8183/fr-shopping/sOldCar/createImagesForTruck")
                .addParams("truckId", SharedPreferenceUtils.getString("truckId"))
                .addParams("imgList", imgList)

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the HUD is hidden and nothing changes, so pressing
                        // next again re-sends the same list.
                        MyApplication.mSVProgressHUDHide();
                        ToastUtils.showShortToast(mContext,R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The HUD is hidden before parsing, so a malformed body cannot leave it on
                        // screen.
                        MyApplication.mSVProgressHUDHide();
                        try {
                            Log.e("=========savePics", response.toString());
                            JSONObject object=new JSONObject(response);

                            // Only a zero code opens the price dialog; any other code shows the
                            // server's message and the photos can be saved again.
                            if (object.getInt("code") == 0) {
                                ToastUtils.showShortToast(mContext,"车辆图片保存成功");
                                showBaojia();
                            }else {
                                ToastUtils.showShortToast(mContext,""+object.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Uploads one picked file as multipart form data, with the surveyor id from "shop_jiance", a
     * fixed platform tag, the slot code as position, and a box of x 0, y 0 and the image's own
     * width and height. The response body itself is taken as the image URL: it is stored in the
     * field for requestCode and loaded into that slot's preview. A blocking spinner stays up until
     * a callback fires.
     */
    private void saveImg(File file,final int requestCode,String w,String h) {
        // Indeterminate and blocking: neither back nor a touch outside closes it, only the two
        // callbacks below or onDestroy.
        progressBar = ProgressDialog.show(UploadPicActivity.this, "", "上传中", true);
        progressBar.setCancelable(false);
        progressBar.setCanceledOnTouchOutside(false);
        OkHttpUtils.post()
                .url("http://203.0.113.10:10008/truck-auction-checker/api/v1/sftruck/uploadFile")
                .addFile("file", file.getName(), file)
                .addParams("surveyorId", SharedPreferenceUtils.getString("shop_jiance"))
                .addParams("platform", "zlzy")
                .addParams("position", ""+requestCode)
                .addParams("x","0")
                .addParams("y","0")
                .addParams("w",w)
                .addParams("h",h)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed upload leaves the slot's earlier URL and preview untouched, so
                        // an earlier good photo stays valid.
                        if(progressBar!=null && progressBar.isShowing()){progressBar.cancel();}
                        ToastUtils.showShortToast(mContext,R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The spinner is closed first in both callbacks, so it never outlives the
                        // request.
                        if(progressBar!=null && progressBar.isShowing()){progressBar.cancel();}
                        Log.e("=====upic", response.toString());
                        try {
                            // An empty body is the only failure signal; any non-empty body is
                            // accepted as a URL and checked only by the Glide load below.
                            if (TextUtils.isEmpty(response.toString())) {
                                ToastUtils.showShortToast(mContext,"上传失败，请稍后重试");
                            }else {
                                // Codes 1 to 5 serve both layouts, so the URL field is shared and
                                // only the preview depends on "carIdShop", read again here.
                                // Example: code 3 stores urlThree and shows it in imgvZhengzuo for
                                // layout "4", in imgvThreeCar otherwise.
                                if (1 == requestCode) {
                                    urlOne="" + response.toString();
                                    ImageView imgvImgone;
                                    if ("4".equals(SharedPreferenceUtils.getString("carIdShop"))) {
                                        imgvImgone= imgvJiaoqiang;
                                    }else {
                                       imgvImgone= imgvOneCar;
                                    }
                                    // Loading the returned URL doubles as the check that it is a
                                    // reachable image; errorOf puts the placeholder into the view
                                    // if it is not.
                                    Glide.with(UploadPicActivity.this).load(urlOne).apply(RequestOptions.errorOf(R.mipmap.zhanwei))
                                            .listener(new RequestListener<Drawable>() {
                                                // A URL that fails to load is cleared, so the
                                                // next-button check treats the slot as missing and
                                                // asks for a new upload. Returning false lets Glide
                                                // go on and apply the error placeholder.
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    urlOne = "";
                                                    ToastUtils.showShortToast(mContext, "" + getString(R.string.picerror));
                                                    return false;
                                                }

                                                // Returning false leaves it to Glide to put the
                                                // loaded image into the preview.
                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).into(imgvImgone);
                                } else if (2 == requestCode) {
                                    urlTwo="" + response.toString();
                                    ImageView imgvImgone;
                                    if ("4".equals(SharedPreferenceUtils.getString("carIdShop"))) {
                                        imgvImgone= imgvZhengqian;
                                    }else {
                                        imgvImgone= imgvTwoCar;
                                    }
                                    Glide.with(UploadPicActivity.this).load(urlTwo).apply(RequestOptions.errorOf(R.mipmap.zhanwei))
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    urlTwo = "";
                                                    ToastUtils.showShortToast(mContext, "" + getString(R.string.picerror));
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).into(imgvImgone);
                                } else if (3 == requestCode) {
                                    urlThree="" + response.toString();
                                    ImageView imgvImgone;
                                    if ("4".equals(SharedPreferenceUtils.getString("carIdShop"))) {
                                        imgvImgone= imgvZhengzuo;
                                    }else {
                                        imgvImgone= imgvThreeCar;
                                    }
                                    Glide.with(UploadPicActivity.this).load(urlThree).apply(RequestOptions.errorOf(R.mipmap.zhanwei))
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    urlThree = "";
                                                    ToastUtils.showShortToast(mContext, "" + getString(R.string.picerror));
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).into(imgvImgone);
                                } else if (4 == requestCode) {
                                    urlFour="" + response.toString();
                                    ImageView imgvImgone;
                                    if ("4".equals(SharedPreferenceUtils.getString("carIdShop"))) {
                                        imgvImgone= imgvZhengyou;
                                    }else {
                                        imgvImgone= imgvFourCar;
                                    }
                                    Glide.with(UploadPicActivity.this).load(urlFour).apply(RequestOptions.errorOf(R.mipmap.zhanwei))
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    urlFour = "";
                                                    ToastUtils.showShortToast(mContext, "" + getString(R.string.picerror));
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).into(imgvImgone);
                                } else if (5 == requestCode) {
                                    urlFive="" + response.toString();
                                    ImageView imgvImgone;
                                    if ("4".equals(SharedPreferenceUtils.getString("carIdShop"))) {
                                        imgvImgone= imgvZhenghou;
                                    }else {
                                        imgvImgone= imgvFiveCar;
                                    }
                                    Glide.with(UploadPicActivity.this).load(urlFive).apply(RequestOptions.errorOf(R.mipmap.zhanwei))
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    urlFive = "";
                                                    ToastUtils.showShortToast(mContext, "" + getString(R.string.picerror));
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).into(imgvImgone);
                                }else if (6 == requestCode) {
                                    // Codes 6 to 12 exist only in layout "4", so each goes
                                    // straight to its single preview with no layout check; code 6
                                    // fills imgvZuoce and is later sent as leftAnteriorPic.
                                    urlSix="" + response.toString();
                                    Glide.with(UploadPicActivity.this).load(urlSix).apply(RequestOptions.errorOf(R.mipmap.zhanwei))
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    urlSix = "";
                                                    ToastUtils.showShortToast(mContext, "" + getString(R.string.picerror));
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).into(imgvZuoce);
                                }else if (7 == requestCode) {
                                    urlSeven="" + response.toString();
                                    Glide.with(UploadPicActivity.this).load(urlSeven).apply(RequestOptions.errorOf(R.mipmap.zhanwei))
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    urlSeven = "";
                                                    ToastUtils.showShortToast(mContext, "" + getString(R.string.picerror));
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).into(imgvYouce);
                                }else if (8 == requestCode) {
                                    urlEight="" + response.toString();
                                    Glide.with(UploadPicActivity.this).load(urlEight).apply(RequestOptions.errorOf(R.mipmap.zhanwei))
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    urlEight = "";
                                                    ToastUtils.showShortToast(mContext, "" + getString(R.string.picerror));
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).into(imgvQianlian);
                                }else if (9 == requestCode) {
                                    urlNight="" + response.toString();
                                    Glide.with(UploadPicActivity.this).load(urlNight).apply(RequestOptions.errorOf(R.mipmap.zhanwei))
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    urlNight = "";
                                                    ToastUtils.showShortToast(mContext, "" + getString(R.string.picerror));
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).into(imgvFadongji);
                                }else if (10 == requestCode) {
                                    urlTen="" + response.toString();
                                    Glide.with(UploadPicActivity.this).load(urlTen).apply(RequestOptions.errorOf(R.mipmap.zhanwei))
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    urlTen = "";
                                                    ToastUtils.showShortToast(mContext, "" + getString(R.string.picerror));
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).into(imgvYibiao);
                                }else if (11 == requestCode) {
                                    urlEleven="" + response.toString();
                                    Glide.with(UploadPicActivity.this).load(urlEleven).apply(RequestOptions.errorOf(R.mipmap.zhanwei))
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    urlEleven = "";
                                                    ToastUtils.showShortToast(mContext, "" + getString(R.string.picerror));
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).into(imgvDianhuo);
                                }else if (12 == requestCode) {
                                    // Code 12 is the last required slot of layout "4"; a failed
                                    // load clearing urlTweteen is enough to block the next button.
                                    urlTweteen="" + response.toString();
                                    Glide.with(UploadPicActivity.this).load(urlTweteen).apply(RequestOptions.errorOf(R.mipmap.zhanwei))
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    urlTweteen = "";
                                                    ToastUtils.showShortToast(mContext, "" + getString(R.string.picerror));
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).into(imgvShangzhuang);
                                }else if (13 == requestCode) {
                                    // Optional codes 13 to 32 follow the same store-then-preview
                                    // pattern, code n filling the optional previews in layout
                                    // order: 13 goes to imgvOneFei. A failed load clears the field
                                    // here too, but since these are never validated, goSave then
                                    // simply sends an empty string for that key.
                                    urlshisan="" + response.toString();
                                    Glide.with(UploadPicActivity.this).load(urlshisan).apply(RequestOptions.errorOf(R.mipmap.zhanwei))
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    urlshisan = "";
                                                    ToastUtils.showShortToast(mContext, "" + getString(R.string.picerror));
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).into(imgvOneFei);
                                }else if (14 == requestCode) {
                                    urlshisi="" + response.toString();
                                    Glide.with(UploadPicActivity.this).load(urlshisi).apply(RequestOptions.errorOf(R.mipmap.zhanwei))
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    urlshisi = "";
                                                    ToastUtils.showShortToast(mContext, "" + getString(R.string.picerror));
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).into(imgvTwoFei);
                                }else if (15 == requestCode) {
                                    urlshiwu="" + response.toString();
                                    Glide.with(UploadPicActivity.this).load(urlshiwu).apply(RequestOptions.errorOf(R.mipmap.zhanwei))
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    urlshiwu = "";
                                                    ToastUtils.showShortToast(mContext, "" + getString(R.string.picerror));
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).into(imgvThreeFei);
                                }else if (16 == requestCode) {
                                    urlshiliu="" + response.toString();
                                    Glide.with(UploadPicActivity.this).load(urlshiliu).apply(RequestOptions.errorOf(R.mipmap.zhanwei))
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    urlshiliu = "";
                                                    ToastUtils.showShortToast(mContext, "" + getString(R.string.picerror));
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).into(imgvFourFei);
                                }else if (17 == requestCode) {
                                    urlshiqi="" + response.toString();
                                    Glide.with(UploadPicActivity.this).load(urlshiqi).apply(RequestOptions.errorOf(R.mipmap.zhanwei))
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    urlshiqi = "";
                                                    ToastUtils.showShortToast(mContext, "" + getString(R.string.picerror));
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).into(imgvFiveFei);
                                }else if (18 == requestCode) {
                                    urlshiba="" + response.toString();
                                    Glide.with(UploadPicActivity.this).load(urlshiba).apply(RequestOptions.errorOf(R.mipmap.zhanwei))
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    urlshiba = "";
                                                    ToastUtils.showShortToast(mContext, "" + getString(R.string.picerror));
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).into(imgvSixFei);
                                }else if (19 == requestCode) {
                                    urlshijiu="" + response.toString();
                                    Glide.with(UploadPicActivity.this).load(urlshijiu).apply(RequestOptions.errorOf(R.mipmap.zhanwei))
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    urlshijiu = "";
                                                    ToastUtils.showShortToast(mContext, "" + getString(R.string.picerror));
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).into(imgvSevenFei);
                                }else if (20 == requestCode) {
                                    urlershi="" + response.toString();
                                    Glide.with(UploadPicActivity.this).load(urlershi).apply(RequestOptions.errorOf(R.mipmap.zhanwei))
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    urlershi = "";
                                                    ToastUtils.showShortToast(mContext, "" + getString(R.string.picerror));
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).into(imgvEightFei);
                                }else if (21 == requestCode) {
                                    // Code 21 stores urlershiyi, shows it in imgvNightFei and is
                                    // later sent as roomNumPic, the ninth optional entry.
                                    urlershiyi="" + response.toString();
                                    Glide.with(UploadPicActivity.this).load(urlershiyi).apply(RequestOptions.errorOf(R.mipmap.zhanwei))
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    urlershiyi = "";
                                                    ToastUtils.showShortToast(mContext, "" + getString(R.string.picerror));
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).into(imgvNightFei);
                                }else if (22 == requestCode) {
                                    urlershier="" + response.toString();
                                    Glide.with(UploadPicActivity.this).load(urlershier).apply(RequestOptions.errorOf(R.mipmap.zhanwei))
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    urlershier = "";
                                                    ToastUtils.showShortToast(mContext, "" + getString(R.string.picerror));
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).into(imgvTenFei);
                                }else if (23 == requestCode) {
                                    urlershisan="" + response.toString();
                                    Glide.with(UploadPicActivity.this).load(urlershisan).apply(RequestOptions.errorOf(R.mipmap.zhanwei))
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    urlershisan = "";
                                                    ToastUtils.showShortToast(mContext, "" + getString(R.string.picerror));
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).into(imgvShiyiFei);
                                }else if (24 == requestCode) {
                                    urlershisi="" + response.toString();
                                    Glide.with(UploadPicActivity.this).load(urlershisi).apply(RequestOptions.errorOf(R.mipmap.zhanwei))
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    urlershisi = "";
                                                    ToastUtils.showShortToast(mContext, "" + getString(R.string.picerror));
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).into(imgvShierFei);
                                }else if (25 == requestCode) {
                                    urlershiwu="" + response.toString();
                                    Glide.with(UploadPicActivity.this).load(urlershiwu).apply(RequestOptions.errorOf(R.mipmap.zhanwei))
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    urlershiwu = "";
                                                    ToastUtils.showShortToast(mContext, "" + getString(R.string.picerror));
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).into(imgvShisanFei);
                                }else if (26 == requestCode) {
                                    urlershiliu="" + response.toString();
                                    Glide.with(UploadPicActivity.this).load(urlershiliu).apply(RequestOptions.errorOf(R.mipmap.zhanwei))
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    urlershiliu = "";
                                                    ToastUtils.showShortToast(mContext, "" + getString(R.string.picerror));
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).into(imgvShisiFei);
                                }else if (27 == requestCode) {
                                    urlershiqi="" + response.toString();
                                    Glide.with(UploadPicActivity.this).load(urlershiqi).apply(RequestOptions.errorOf(R.mipmap.zhanwei))
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    urlershiqi = "";
                                                    ToastUtils.showShortToast(mContext, "" + getString(R.string.picerror));
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).into(imgvShiwuFei);
                                }else if (28 == requestCode) {
                                    // Code 28 stores urlershiba, previews it in imgvShiliuFei and
                                    // is sent as frontAxleSuspensionPic.
                                    urlershiba="" + response.toString();
                                    Glide.with(UploadPicActivity.this).load(urlershiba).apply(RequestOptions.errorOf(R.mipmap.zhanwei))
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    urlershiba = "";
                                                    ToastUtils.showShortToast(mContext, "" + getString(R.string.picerror));
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).into(imgvShiliuFei);
                                }else if (29 == requestCode) {
                                    urlershijiu="" + response.toString();
                                    Glide.with(UploadPicActivity.this).load(urlershijiu).apply(RequestOptions.errorOf(R.mipmap.zhanwei))
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    urlershijiu = "";
                                                    ToastUtils.showShortToast(mContext, "" + getString(R.string.picerror));
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).into(imgvShiqiFei);
                                }else if (30 == requestCode) {
                                    urlsanshi="" + response.toString();
                                    Glide.with(UploadPicActivity.this).load(urlsanshi).apply(RequestOptions.errorOf(R.mipmap.zhanwei))
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    urlsanshi = "";
                                                    ToastUtils.showShortToast(mContext, "" + getString(R.string.picerror));
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).into(imgvShibaFei);
                                }else if (31 == requestCode) {
                                    urlsanshiyi="" + response.toString();
                                    Glide.with(UploadPicActivity.this).load(urlsanshiyi).apply(RequestOptions.errorOf(R.mipmap.zhanwei))
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    urlsanshiyi = "";
                                                    ToastUtils.showShortToast(mContext, "" + getString(R.string.picerror));
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).into(imgvShijiuFei);
                                }else if (32 == requestCode) {
                                    // Code 32 is the last slot; its URL goes out as shiftLeverPic
                                    // and its preview is imgvErshiFei. A request code outside 1 to
                                    // 32 matches no branch, so its response is discarded.
                                    urlsanshier="" + response.toString();
                                    Glide.with(UploadPicActivity.this).load(urlsanshier).apply(RequestOptions.errorOf(R.mipmap.zhanwei))
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    urlsanshier = "";
                                                    ToastUtils.showShortToast(mContext, "" + getString(R.string.picerror));
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).into(imgvErshiFei);
                                }
                            }
                        } catch (Exception e) {
                            // Anything thrown while storing or previewing is only printed; the
                            // spinner was already closed above.
                            e.printStackTrace();
                        }
                    }
                });

    }

        /**
         * Opens the picture library's gallery for exactly one still image, with the camera entry
         * available and GIFs hidden, compressing the result. The slot code is used as the request
         * code, which is how onActivityResult knows which slot the picture belongs to; nothing is
         * uploaded here.
         */
        private void initListener(int requestCode){
            PictureSelector.create(UploadPicActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)// 最大图片选择数量
                    .imageSpanCount(3)// 每行显示个数
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .compress(true)// 是否压缩
                    .cropCompressQuality(90)// 裁剪压缩质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .isGif(false)// 是否显示gif图片
                    .forResult(requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK) {
            try {
                // Single-select mode means only index 0 is read; an empty or missing result throws
                // into the empty catch, so nothing is uploaded and no message is shown.
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                // The compressed file is preferred when the library produced one, otherwise the
                // original path. Width and height reach saveImg as strings, for example 4000 and
                // 3000 become "4000" and "3000".
                String imgPath = list.get(0).isCompressed() ? list.get(0).getCompressPath() : list.get(0).getPath();
                String imgW="" + list.get(0).getWidth();
                String imgH="" + list.get(0).getHeight();
                saveImg(new File(imgPath),requestCode,imgW,imgH);
            }catch (Exception e){}

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(progressBar!=null && progressBar.isShowing()){progressBar.cancel();}
        if(dialog!=null && dialog.isShowing()){dialog.dismiss();}
    }
}
