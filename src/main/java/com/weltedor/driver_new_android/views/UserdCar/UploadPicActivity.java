/*
 * Collects photos for one vehicle listing. The user taps a tile and picks or shoots one image,
 * which is compressed and uploaded to object storage with short-lived STS credentials; the stored
 * path then shows in that tile and is kept in a string field. The intent extra type picks the
 * layout. With "12", five car tiles send their paths back with result code 333. Any other value
 * shows twenty tiles whose paths go back with code 332, except type "4" outside modify mode, where
 * the paths are saved to the server and a price dialog then posts the car. The tapped tile's slot
 * is copied when the upload starts and comes back to the main thread in a Handler message, so
 * handleMessage writes the matching field, which the submit check later reads.
 */
package com.weltedor.driver_new_android.views.UserdCar;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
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

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.tools.oss.OSSTokenDataBean;
import com.weltedor.tools.util.GlideEngine;
import com.weltedor.driver_new_android.rsa.AESUtils;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.driver_new_android.util.DensityUtils;
import com.weltedor.driver_new_android.old.utils.HiddenUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements View.OnClickListener so that a single onClick handles every tile, the collapse toggle
 * and the submit button by view id; onCreate registers this listener only on the views of the mode
 * chosen by type, so ids of the other mode never reach onClick.
 */
public class UploadPicActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Each clickable container is paired with the ImageView of the same stem; onClick turns the
     * container's id into a slot code, and handleMessage later draws the uploaded picture into the
     * paired ImageView.
     */
    private LinearLayout flJiaoqiang,llDengjiQy,llXingshiQy,llShouqiUp,llOneFei,llTwoFei;
    private ImageView imgvJiaoqiang,imgvDengjiQy,imgvXingshiQy,imgvZhanweiQy;
    private LinearLayout flZhengqian,flZhengzuo,flZhengyou,flZhenghou,flZuoce,flYouce,flQianlian,flFadongji,flYibiao,flDianhuo,flShangzhuang;
    private ImageView imgvZhengqian,imgvZhengzuo,imgvZhengyou,imgvZhenghou,imgvZuoce,imgvYouce,imgvQianlian,imgvFadongji,imgvYibiao,imgvDianhuo,imgvShangzhuang;
    private Button btNextPic;
    /**
     * Slot code of the tile last tapped: 1–14 for the main tiles, 15–20 for the Fei tiles, 111–115
     * for the Car tiles. It is captured when an upload starts and carried with the result, so the
     * picture lands in the tile that started the upload.
     */
    private int picPositon;
    /**
     * Price dialog built by showBaojia; it is kept in a field so the request callback can dismiss
     * it after a successful post and onDestroy can close it if it is still showing.
     */
    private Dialog dialog;
    /**
     * tvShouqi's text is the only record of whether the extra rows are collapsed; the ll_shouqi_up
     * branch of onClick reads it and then rewrites it.
     */
    private TextView tvShouqi,tvDesPic;
    private LinearLayout llOnePic,llTwoPic,llThreePic,llFourPic,llFivePic,
    flOneCar,flTwoCar,flThreeCar,flFourCar,flFiveCar;
    private ImageView imgvOneCar,imgvTwoCar,imgvThreeCar,imgvFourCar,imgvFiveCar,imgvSixCar;
    /**
     * Stored object paths for slots 1–20, each starting with "/" as built in getStToken and
     * appended to the image host prefix for display; "" or null both mean nothing is uploaded, and
     * TextUtils.isEmpty treats the two alike in the submit check.
     */
    private String pic1="",pic2="",pic3="",pic4="",pic5="",pic6="",pic7="",pic8="",pic9="",pic10="";
    private String pic11="",pic12="",pic13="",pic14="",pic15="",pic16="",pic17="",pic18="",pic19="",pic20="";
    private LinearLayout llBichuanPic;
    /**
     * Set from the intent. When true, onCreate preloads the passed paths into the tiles, and
     * submitting returns a result instead of running the type "4" server save.
     */
    private boolean isModify;
    private LinearLayout flOneFei,flTwoFei,flThreeFei,flFourFei,flFiveFei,flSixFei,llSixPic;
    private ImageView imgvOneFei,imgvTwoFei,imgvThreeFei,imgvFourFei,imgvFiveFei,imgvSixFei;
    private String ownerId="",type="",carId="";
    /**
     * Paths for the car tiles, slots 111–115, used only when type is "12"; all five must be
     * non-empty before that mode can submit.
     */
    private String pic111="",pic112="",pic113="",pic114="",pic115="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All views of both modes are looked up here; the branch on type further down decides
        // which rows are visible and which containers get listeners.
        flJiaoqiang = (LinearLayout) findViewById(R.id.ll_one_qy);
        imgvJiaoqiang = (ImageView) findViewById(R.id.imgv_one_qy);

        flZhengqian = (LinearLayout) findViewById(R.id.fl_zhengqian);
        imgvZhengqian = (ImageView) findViewById(R.id.imgv_zhengqian);
        flZhengzuo = (LinearLayout) findViewById(R.id.fl_zhengzuo);
        imgvZhengzuo = (ImageView) findViewById(R.id.imgv_zhengzuo);
        flZhengyou = (LinearLayout) findViewById(R.id.fl_zhengyou);
        imgvZhengyou = (ImageView) findViewById(R.id.imgv_zhengyou);
        flZhenghou = (LinearLayout) findViewById(R.id.fl_zhenghou);
        imgvZhenghou = (ImageView) findViewById(R.id.imgv_zhenghou);
        flZuoce = (LinearLayout) findViewById(R.id.fl_zuoce);
        imgvZuoce = (ImageView) findViewById(R.id.imgv_zuoce);
        flYouce = (LinearLayout) findViewById(R.id.fl_youce);
        imgvYouce = (ImageView) findViewById(R.id.imgv_youce);
        flQianlian = (LinearLayout) findViewById(R.id.fl_qianlian);
        imgvQianlian = (ImageView) findViewById(R.id.imgv_qianlian);
        flFadongji = (LinearLayout) findViewById(R.id.fl_fadongji);
        imgvFadongji = (ImageView) findViewById(R.id.imgv_fadongji);
        flYibiao = (LinearLayout) findViewById(R.id.fl_yibiao);
        imgvYibiao = (ImageView) findViewById(R.id.imgv_yibiao);
        flDianhuo = (LinearLayout) findViewById(R.id.fl_dianhuo);
        imgvDianhuo = (ImageView) findViewById(R.id.imgv_dianhuo);
        flShangzhuang = (LinearLayout) findViewById(R.id.fl_shangzhuang);
        imgvShangzhuang = (ImageView) findViewById(R.id.imgv_shangzhuang);
        llShouqiUp = (LinearLayout) findViewById(R.id.ll_shouqi_up);
        tvShouqi = (TextView) findViewById(R.id.tv_shouqi);
        btNextPic = (Button) findViewById(R.id.bt_next_pic);
        tvDesPic = (TextView) findViewById(R.id.tv_des_pic);
        llOnePic = (LinearLayout) findViewById(R.id.ll_one_pic);
        llTwoPic = (LinearLayout) findViewById(R.id.ll_two_pic);
        llThreePic = (LinearLayout) findViewById(R.id.ll_three_pic);
        llFourPic = (LinearLayout) findViewById(R.id.ll_four_pic);
        llFivePic = (LinearLayout) findViewById(R.id.ll_five_pic);
        flOneCar = (LinearLayout) findViewById(R.id.fl_one_car);
        imgvOneCar = (ImageView) findViewById(R.id.imgv_one_car);
        flTwoCar = (LinearLayout) findViewById(R.id.fl_two_car);
        imgvTwoCar = (ImageView) findViewById(R.id.imgv_two_car);
        flThreeCar = (LinearLayout) findViewById(R.id.fl_three_car);
        imgvThreeCar = (ImageView) findViewById(R.id.imgv_three_car);
        llSixPic = (LinearLayout) findViewById(R.id.ll_six_pic);
        flFourCar = (LinearLayout) findViewById(R.id.fl_four_car);
        imgvFourCar = (ImageView) findViewById(R.id.imgv_four_car);
        flFiveCar = (LinearLayout) findViewById(R.id.fl_five_car);
        imgvFiveCar = (ImageView) findViewById(R.id.imgv_five_car);
        imgvSixCar = (ImageView) findViewById(R.id.imgv_six_car);

        llOneFei = (LinearLayout) findViewById(R.id.ll_one_fei);
        flOneFei = (LinearLayout) findViewById(R.id.fl_one_fei);
        imgvOneFei = (ImageView) findViewById(R.id.imgv_one_fei);
        flTwoFei = (LinearLayout) findViewById(R.id.fl_two_fei);
        imgvTwoFei = (ImageView) findViewById(R.id.imgv_two_fei);
        flThreeFei = (LinearLayout) findViewById(R.id.fl_three_fei);
        imgvThreeFei = (ImageView) findViewById(R.id.imgv_three_fei);
        llTwoFei = (LinearLayout) findViewById(R.id.ll_two_fei);
        flFourFei = (LinearLayout) findViewById(R.id.fl_four_fei);
        imgvFourFei = (ImageView) findViewById(R.id.imgv_four_fei);
        flFiveFei = (LinearLayout) findViewById(R.id.fl_five_fei);
        imgvFiveFei = (ImageView) findViewById(R.id.imgv_five_fei);
        flSixFei = (LinearLayout) findViewById(R.id.fl_six_fei);
        imgvSixFei = (ImageView) findViewById(R.id.imgv_six_fei);

        llBichuanPic = (LinearLayout) findViewById(R.id.ll_bichuan_pic);

        llDengjiQy = (LinearLayout) findViewById(R.id.ll_dengji_qy);
        imgvDengjiQy = (ImageView) findViewById(R.id.imgv_dengji_qy);
        llXingshiQy = (LinearLayout) findViewById(R.id.ll_xingshi_qy);
        imgvXingshiQy = (ImageView) findViewById(R.id.imgv_xingshi_qy);
        imgvZhanweiQy = (ImageView) findViewById(R.id.imgv_zhanwei_qy);

        // getStringExtra returns null for an absent key, so these guards keep the "" defaults for
        // carId and ownerId; goSave and the price post send them as request parameters either way.
        if (getIntent().getStringExtra("carId")!=null)carId = getIntent().getStringExtra("carId");
        if (getIntent().getStringExtra("id")!=null)ownerId = getIntent().getStringExtra("id");
        // type is assigned without a guard and may be null; every later test is written as
        // "12".equals(type) or "4".equals(type), so null falls into the twenty-tile branch without
        // throwing.
        type = getIntent().getStringExtra("type");
        // The field's current value, false, is the default when the extra is absent.
        isModify = getIntent().getBooleanExtra("isModify", isModify);
        // The same keys pic1–pic5 fill pic111–pic115 in type "12" and pic1–pic5 otherwise; a key
        // missing from the intent leaves its field null, and for a required slot that blocks
        // submit until the tile is uploaded again.
        if (isModify){
            if ("12".equals(type)){
                pic111 = getIntent().getStringExtra("pic1");
                pic112 = getIntent().getStringExtra("pic2");
                pic113 = getIntent().getStringExtra("pic3");
                pic114 = getIntent().getStringExtra("pic4");
                pic115 = getIntent().getStringExtra("pic5");
            }else {
                pic1 = getIntent().getStringExtra("pic1");
                pic2 = getIntent().getStringExtra("pic2");
                pic3 = getIntent().getStringExtra("pic3");
                pic4 = getIntent().getStringExtra("pic4");
                pic5 = getIntent().getStringExtra("pic5");
                pic6 = getIntent().getStringExtra("pic6");
                pic7 = getIntent().getStringExtra("pic7");
                pic8 = getIntent().getStringExtra("pic8");
                pic9 = getIntent().getStringExtra("pic9");
                pic10 = getIntent().getStringExtra("pic10");
                pic11 = getIntent().getStringExtra("pic11");
                pic12 = getIntent().getStringExtra("pic12");
                pic13 = getIntent().getStringExtra("pic13");
                pic14 = getIntent().getStringExtra("pic14");
                pic15 = getIntent().getStringExtra("pic15");
                pic16 = getIntent().getStringExtra("pic16");
                pic17 = getIntent().getStringExtra("pic17");
                pic18 = getIntent().getStringExtra("pic18");
                pic19 = getIntent().getStringExtra("pic19");
                pic20 = getIntent().getStringExtra("pic20");
            }
        }
        btNextPic.setOnClickListener(this);
        // Type "12" shows only the car rows llFivePic and llSixPic and hides the twenty-tile rows,
        // the collapse toggle and the description, so none of those views can be tapped in this
        // mode.
        if ("12".equals(type)){
            btNextPic.setText("提交");
            llOnePic.setVisibility(View.GONE);
            llTwoPic.setVisibility(View.GONE);
            llThreePic.setVisibility(View.GONE);
            llFourPic.setVisibility(View.GONE);
            llBichuanPic.setVisibility(View.GONE);
            llFivePic.setVisibility(View.VISIBLE);
            llSixPic.setVisibility(View.VISIBLE);
            llShouqiUp.setVisibility(View.GONE);
            tvDesPic.setVisibility(View.GONE);
            llOneFei.setVisibility(View.GONE);
            llTwoFei.setVisibility(View.GONE);

            // Tile width is a third of MyApplication.width minus 50dp. For example, with a width
            // of 1080px and 50dp converting to 150px, (1080 − 150) / 3 gives 310px.
            float percen3 = (float) (MyApplication.width - DensityUtils.dp2px(this, 50)) * (float) 1.0 / (float) 3.0;
            // One LayoutParams instance, taken from imgvOneCar and then changed, is set on all six
            // car images, so they share one object; a later change to it through any of them
            // applies to all.
            ViewGroup.LayoutParams layoutParams = imgvOneCar.getLayoutParams();
            layoutParams.width = (int)percen3;
            imgvOneCar.setLayoutParams(layoutParams);
            imgvTwoCar.setLayoutParams(layoutParams);
            imgvThreeCar.setLayoutParams(layoutParams);
            imgvFourCar.setLayoutParams(layoutParams);
            imgvFiveCar.setLayoutParams(layoutParams);
            imgvSixCar.setLayoutParams(layoutParams);
            // Only these five containers get listeners in this mode, and onClick maps them to
            // slots 111–115.
            flOneCar.setOnClickListener(this);
            flTwoCar.setOnClickListener(this);
            flThreeCar.setOnClickListener(this);
            flFourCar.setOnClickListener(this);
            flFiveCar.setOnClickListener(this);
            // Preloads the passed-in paths by appending them to the image host prefix; if a load
            // fails, Glide shows R.mipmap.zhanwei instead.
            if (isModify){
                Glide.with(this).load("https://bucket.image-host.example"+pic111).apply(RequestOptions
                        .errorOf(R.mipmap.zhanwei)).into(imgvOneCar);
                Glide.with(this).load("https://bucket.image-host.example"+pic112).apply(RequestOptions
                        .errorOf(R.mipmap.zhanwei)).into(imgvTwoCar);
                Glide.with(this).load("https://bucket.image-host.example"+pic113).apply(RequestOptions
                        .errorOf(R.mipmap.zhanwei)).into(imgvThreeCar);
                Glide.with(this).load("https://bucket.image-host.example"+pic114).apply(RequestOptions
                        .errorOf(R.mipmap.zhanwei)).into(imgvFourCar);
                Glide.with(this).load("https://bucket.image-host.example"+pic115).apply(RequestOptions
                        .errorOf(R.mipmap.zhanwei)).into(imgvFiveCar);
            }
        }else {
            // Type "4" outside modify mode gets its own button label because submitting there
            // saves the pictures to the server and opens the price dialog rather than returning a
            // result.
            if ("4".equals(type)){
                if (isModify){
                    btNextPic.setText("提交");
                }else {
                    btNextPic.setText("填写报价");
                }
            }else {
                btNextPic.setText("提交");
            }
            // This mode starts with every row visible; whether the first tap on the toggle
            // collapses or expands depends only on the label text the layout gives tvShouqi.
            llOnePic.setVisibility(View.VISIBLE);
            llTwoPic.setVisibility(View.VISIBLE);
            llThreePic.setVisibility(View.VISIBLE);
            llFourPic.setVisibility(View.VISIBLE);
            llBichuanPic.setVisibility(View.VISIBLE);
            llFivePic.setVisibility(View.GONE);
            llSixPic.setVisibility(View.GONE);
            llShouqiUp.setVisibility(View.VISIBLE);
            tvDesPic.setVisibility(View.VISIBLE);
            llOneFei.setVisibility(View.VISIBLE);
            llTwoFei.setVisibility(View.VISIBLE);

            // Same one-third width as the car mode, computed the same way; the LayoutParams taken
            // from imgvJiaoqiang is shared by all twenty-one images below, including
            // imgvZhanweiQy, which gets no click listener.
            float percen = (float) (MyApplication.width - DensityUtils.dp2px(this, 50)) * (float) 1.0 / (float) 3.0;
            ViewGroup.LayoutParams layoutParams = imgvJiaoqiang.getLayoutParams();
            layoutParams.width = (int)percen;
            imgvJiaoqiang.setLayoutParams(layoutParams);
            imgvZhengqian.setLayoutParams(layoutParams);
            imgvZhengzuo.setLayoutParams(layoutParams);
            imgvZhengyou.setLayoutParams(layoutParams);
            imgvZhenghou.setLayoutParams(layoutParams);
            imgvZuoce.setLayoutParams(layoutParams);
            imgvYouce.setLayoutParams(layoutParams);
            imgvQianlian.setLayoutParams(layoutParams);
            imgvFadongji.setLayoutParams(layoutParams);
            imgvYibiao.setLayoutParams(layoutParams);
            imgvDianhuo.setLayoutParams(layoutParams);
            imgvShangzhuang.setLayoutParams(layoutParams);
            imgvDengjiQy.setLayoutParams(layoutParams);
            imgvXingshiQy.setLayoutParams(layoutParams);
            imgvZhanweiQy.setLayoutParams(layoutParams);

            imgvOneFei.setLayoutParams(layoutParams);
            imgvTwoFei.setLayoutParams(layoutParams);
            imgvThreeFei.setLayoutParams(layoutParams);
            imgvFourFei.setLayoutParams(layoutParams);
            imgvFiveFei.setLayoutParams(layoutParams);
            imgvSixFei.setLayoutParams(layoutParams);

            // Listener order does not matter, since onClick dispatches on the view id alone.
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
            llDengjiQy.setOnClickListener(this);
            llXingshiQy.setOnClickListener(this);
            llShouqiUp.setOnClickListener(this);

            flOneFei.setOnClickListener(this);
            flTwoFei.setOnClickListener(this);
            flThreeFei.setOnClickListener(this);
            flFourFei.setOnClickListener(this);
            flFiveFei.setOnClickListener(this);
            flSixFei.setOnClickListener(this);
            // pic1–pic20 load into the same ImageViews that handleMessage uses for slots 1–20, so
            // a preloaded picture and a later upload for that slot replace each other in one view.
            if (isModify){
                Glide.with(this).load("https://bucket.image-host.example"+pic1).apply(RequestOptions
                        .errorOf(R.mipmap.zhanwei)).into(imgvJiaoqiang);
                Glide.with(this).load("https://bucket.image-host.example"+pic2).apply(RequestOptions
                        .errorOf(R.mipmap.zhanwei)).into(imgvZhengqian);
                Glide.with(this).load("https://bucket.image-host.example"+pic3).apply(RequestOptions
                        .errorOf(R.mipmap.zhanwei)).into(imgvZhengzuo);
                Glide.with(this).load("https://bucket.image-host.example"+pic4).apply(RequestOptions
                        .errorOf(R.mipmap.zhanwei)).into(imgvZhengyou);
                Glide.with(this).load("https://bucket.image-host.example"+pic5).apply(RequestOptions
                        .errorOf(R.mipmap.zhanwei)).into(imgvZhenghou);
                Glide.with(this).load("https://bucket.image-host.example"+pic6).apply(RequestOptions
                        .errorOf(R.mipmap.zhanwei)).into(imgvZuoce);
                Glide.with(this).load("https://bucket.image-host.example"+pic7).apply(RequestOptions
                        .errorOf(R.mipmap.zhanwei)).into(imgvYouce);
                Glide.with(this).load("https://bucket.image-host.example"+pic8).apply(RequestOptions
                        .errorOf(R.mipmap.zhanwei)).into(imgvQianlian);
                Glide.with(this).load("https://bucket.image-host.example"+pic9).apply(RequestOptions
                        .errorOf(R.mipmap.zhanwei)).into(imgvFadongji);
                Glide.with(this).load("https://bucket.image-host.example"+pic10).apply(RequestOptions
                        .errorOf(R.mipmap.zhanwei)).into(imgvYibiao);
                Glide.with(this).load("https://bucket.image-host.example"+pic11).apply(RequestOptions
                        .errorOf(R.mipmap.zhanwei)).into(imgvDianhuo);
                Glide.with(this).load("https://bucket.image-host.example"+pic12).apply(RequestOptions
                        .errorOf(R.mipmap.zhanwei)).into(imgvShangzhuang);
                Glide.with(this).load("https://bucket.image-host.example"+pic13).apply(RequestOptions
                        .errorOf(R.mipmap.zhanwei)).into(imgvDengjiQy);
                Glide.with(this).load("https://bucket.image-host.example"+pic14).apply(RequestOptions
                        .errorOf(R.mipmap.zhanwei)).into(imgvXingshiQy);
                Glide.with(this).load("https://bucket.image-host.example"+pic15).apply(RequestOptions
                        .errorOf(R.mipmap.zhanwei)).into(imgvOneFei);
                Glide.with(this).load("https://bucket.image-host.example"+pic16).apply(RequestOptions
                        .errorOf(R.mipmap.zhanwei)).into(imgvTwoFei);
                Glide.with(this).load("https://bucket.image-host.example"+pic17).apply(RequestOptions
                        .errorOf(R.mipmap.zhanwei)).into(imgvThreeFei);
                Glide.with(this).load("https://bucket.image-host.example"+pic18).apply(RequestOptions
                        .errorOf(R.mipmap.zhanwei)).into(imgvFourFei);
                Glide.with(this).load("https://bucket.image-host.example"+pic19).apply(RequestOptions
                        .errorOf(R.mipmap.zhanwei)).into(imgvFiveFei);
                Glide.with(this).load("https://bucket.image-host.example"+pic20).apply(RequestOptions
                        .errorOf(R.mipmap.zhanwei)).into(imgvSixFei);
            }
        }
    }
    @Override
    public void onClick(View view) {
        // Tile cases only record a slot and open the picker; the upload, the field write and the
        // redraw happen later through onActivityResult, getStToken and handler.
        switch (view.getId()){
            case R.id.bt_next_pic:
                // Type "12" requires all five car paths and returns them with code 333 under keys
                // pic111–pic115; a missing one shows a toast and keeps the screen open.
                if ("12".equals(type)){
                    if (TextUtils.isEmpty(pic111)||TextUtils.isEmpty(pic112)||TextUtils.isEmpty(pic113)||TextUtils.isEmpty(pic114)||TextUtils.isEmpty(pic115)){
                        ToastUtils.showShortToast(this,"请上传车辆图片");
                        return;
                    }
                    Intent it = new Intent();
                    it.putExtra("pic111",pic111);
                    it.putExtra("pic112",pic112);
                    it.putExtra("pic113",pic113);
                    it.putExtra("pic114",pic114);
                    it.putExtra("pic115",pic115);
                    setResult(333,it);
                    finish();
                }else {
                    // Only slots 1–6 are required in this mode; slots 7–20 may still be "" and are
                    // returned or posted as they are.
                    if (TextUtils.isEmpty(pic1)||TextUtils.isEmpty(pic2)||TextUtils.isEmpty(pic3)||
                            TextUtils.isEmpty(pic4)||TextUtils.isEmpty(pic5)||TextUtils.isEmpty(pic6)){
                        ToastUtils.showShortToast(this,"请上传车辆图片");
                        return;
                    }
                    // In modify mode the paths always go back with code 332 and the activity
                    // closes, whatever the type, so the server save in goSave is never reached
                    // from here.
                    if (isModify){
                        // The caller reads the returned paths by these keys; the set of keys
                        // matches the one used in the non-modify branch below.
                        Intent it = new Intent();
                        it.putExtra("pic1",pic1);
                        it.putExtra("pic2",pic2);
                        it.putExtra("pic3",pic6);
                        it.putExtra("pic4",pic4);
                        it.putExtra("pic5",pic5);
                        it.putExtra("pic6",pic6);

                        it.putExtra("pic15",pic15);
                        it.putExtra("pic16",pic16);
                        it.putExtra("pic17",pic17);
                        it.putExtra("pic18",pic18);
                        it.putExtra("pic19",pic19);
                        it.putExtra("pic20",pic20);
                        it.putExtra("pic7",pic7);
                        it.putExtra("pic8",pic8);
                        it.putExtra("pic9",pic9);
                        it.putExtra("pic10",pic10);
                        it.putExtra("pic11",pic11);
                        it.putExtra("pic12",pic12);
                        it.putExtra("pic13",pic13);
                        it.putExtra("pic14",pic14);
                        setResult(332,it);
                        finish();
                    }else {
                        // New type "4" entries go to goSave, which keeps the activity open until
                        // the price dialog succeeds; every other type returns code 332 at once.
                        if ("4".equals(type)){
                            goSave();
                        }else {
                            Intent it = new Intent();
                            it.putExtra("pic1",pic1);
                            it.putExtra("pic2",pic2);
                            it.putExtra("pic3",pic6);
                            it.putExtra("pic4",pic4);
                            it.putExtra("pic5",pic5);
                            it.putExtra("pic6",pic6);

                            it.putExtra("pic15",pic15);
                            it.putExtra("pic16",pic16);
                            it.putExtra("pic17",pic17);
                            it.putExtra("pic18",pic18);
                            it.putExtra("pic19",pic19);
                            it.putExtra("pic20",pic20);
                            it.putExtra("pic7",pic7);
                            it.putExtra("pic8",pic8);
                            it.putExtra("pic9",pic9);
                            it.putExtra("pic10",pic10);
                            it.putExtra("pic11",pic11);
                            it.putExtra("pic12",pic12);
                            it.putExtra("pic13",pic13);
                            it.putExtra("pic14",pic14);
                            setResult(332,it);
                            finish();
                        }
                    }
                }
                break;
            case R.id.ll_shouqi_up:
                // If the label holds the literal that the expand branch writes, the extra rows
                // hide and the label switches to the other literal; any other text expands.
                // llOnePic and llTwoPic stay visible in both states.
                if ("点击收起".equals(tvShouqi.getText().toString())){
                    tvDesPic.setVisibility(View.GONE);
                    tvShouqi.setText("点击展开");
                    llOneFei.setVisibility(View.GONE);
                    llTwoFei.setVisibility(View.GONE);
                    llThreePic.setVisibility(View.GONE);
                    llFourPic.setVisibility(View.GONE);
                    llBichuanPic.setVisibility(View.GONE);
                }else {
                    tvDesPic.setVisibility(View.VISIBLE);
                    tvShouqi.setText("点击收起");
                    llOneFei.setVisibility(View.VISIBLE);
                    llTwoFei.setVisibility(View.VISIBLE);
                    llThreePic.setVisibility(View.VISIBLE);
                    llFourPic.setVisibility(View.VISIBLE);
                    llBichuanPic.setVisibility(View.VISIBLE);
                }
                break;
            // Each tile case stores its slot before initListener, and getStToken copies that slot
            // when the picked image comes back; the numbers here must match the branches in
            // handleMessage and the fields the submit step reads.
            case R.id.ll_one_qy:
                picPositon=1;
                initListener();
                break;
            case R.id.fl_zhengqian:
                picPositon=2;
                initListener();
                break;
            case R.id.fl_zhengzuo:
                picPositon=3;
                initListener();
                break;
            case R.id.fl_zhengyou:
                picPositon=4;
                initListener();
                break;
            case R.id.fl_zhenghou:
                picPositon=5;
                initListener();
                break;
            case R.id.fl_zuoce:
                picPositon=6;
                initListener();
                break;
            case R.id.fl_youce:
                picPositon=7;
                initListener();
                break;
            case R.id.fl_qianlian:
                picPositon=8;
                initListener();
                break;
            case R.id.fl_fadongji:
                picPositon=9;
                initListener();
                break;
            case R.id.fl_yibiao:
                picPositon=10;
                initListener();
                break;
            case R.id.fl_dianhuo:
                picPositon=11;
                initListener();
                break;
            case R.id.fl_shangzhuang:
                picPositon=12;
                initListener();
                break;
            case R.id.ll_dengji_qy:
                picPositon=13;
                initListener();
                break;
            case R.id.ll_xingshi_qy:
                picPositon=14;
                initListener();
                break;
            // These ids get listeners only in type "12"; in handleMessage, slots 111–114 are
            // matched one by one and any other slot in that mode writes pic115.
            case R.id.fl_one_car:
                picPositon = 111;
                initListener();
                break;
            case R.id.fl_two_car:
                picPositon = 112;
                initListener();
                break;
            case R.id.fl_three_car:
                picPositon = 113;
                initListener();
                break;
            case R.id.fl_four_car:
                picPositon = 114;
                initListener();
                break;
            case R.id.fl_five_car:
                picPositon = 115;
                initListener();
                break;
            // Slots 15–20 feed pic15–pic20; outside type "12", handleMessage's final else takes
            // slot 20 and also any slot it does not match.
            case R.id.fl_one_fei:
                picPositon = 15;
                initListener();
                break;
            case R.id.fl_two_fei:
                picPositon = 16;
                initListener();
                break;
            case R.id.fl_three_fei:
                picPositon = 17;
                initListener();
                break;
            case R.id.fl_four_fei:
                picPositon = 18;
                initListener();
                break;
            case R.id.fl_five_fei:
                picPositon = 19;
                initListener();
                break;
            case R.id.fl_six_fei:
                picPositon = 20;
                initListener();
                break;
        }
    }

    /**
     * Opens the price dialog, which is reached only from goSave's success path; its submit posts
     * the car with the entered price and, on code 0, broadcasts SalecarEvent and finishes the
     * activity.
     */
    private void showBaojia() {
        dialog = new Dialog(this, R.style.dialog);
        View inflate = getLayoutInflater().inflate(R.layout.dialog_baojia, null);
        dialog.setContentView(inflate);
        dialog.show();

        LinearLayout llBaojia = (LinearLayout) inflate.findViewById(R.id.ll_baojia);
        EditText edtBaojia = (EditText) inflate.findViewById(R.id.edt_baojia);
        Button btTijiao = (Button) inflate.findViewById(R.id.bt_tijiao_baojia);
        // Normalises the price while it is typed; each change made to the Editable inside
        // afterTextChanged calls afterTextChanged again, so every rule runs once more on the
        // edited text until nothing changes.
        edtBaojia.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field skips every rule, so an empty box stays empty and is caught
                // at submit.
                if (!TextUtils.isEmpty(editable.toString())) {
                    // Drops a leading zero unless a dot follows it: "05" becomes "5" and "00"
                    // becomes "0", but "0.5" stays because the dot is at index 1.
                    if (editable.toString().startsWith("0") && editable.toString().length() > 1 && editable.toString().indexOf(".") != 1) {
                        editable.replace(0, 1, "");
                    }

                    // A leading dot gets a zero in front: ".5" becomes "0.5", and the re-entry
                    // then leaves it alone because the dot sits at index 1.
                    if (editable.toString().startsWith(".")) {
                        editable.insert(0, "0");
                    }

                    // Keeps at most two decimals by deleting the first extra digit. In "1.234" the
                    // dot is at 1 and 5 − 1 − 1 = 3 > 2, so delete(4, 5) removes the "4" and
                    // leaves "1.23"; a paste with several extra digits loses one per re-entry.
                    if (editable.toString().contains(".")) {
                        int i = editable.toString().indexOf(".");
                        if (((editable.toString().length()) - i - 1) > 2) {
                            editable.delete(i + 3, i + 4);
                        }
                    }
                }
            }
        });

        // The dialog body is as wide as MyApplication.width minus 50dp, the same margin the tiles
        // use but without dividing by three.
        float percen = (float) (MyApplication.width - DensityUtils.dp2px(this, 50));
        ViewGroup.LayoutParams layoutParams = llBaojia.getLayoutParams();
        layoutParams.width = (int) percen;
        llBaojia.setLayoutParams(layoutParams);

        btTijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty or blank input is rejected before any parsing.
                if (TextUtils.isEmpty(edtBaojia.getText().toString().trim())) {
                    ToastUtils.showShortToast(UploadPicActivity.this, "请填写报价");
                    return;
                }
                // Values of zero or below are rejected with a toast; if parsing throws, the empty
                // catch lets the submission go on with the raw text.
                try {
                    if (Double.parseDouble(edtBaojia.getText().toString().trim()) <= 0) {
                        ToastUtils.showShortToast(UploadPicActivity.this, "请填写合理的报价");
                        return;
                    }
                } catch (Exception e) {
                }
                HiddenUtils.hideOneInputMethod(UploadPicActivity.this, edtBaojia);
                // Posts the listing with userId read from shared preferences under "caruserid",
                // type as userType, ownerId, isFinished "1" and the trimmed price text.
                OkHttpUtils.post()
                        .url("https://shopping.api-host.example:8183/fr-shopping/sSecondhandCar/addCar")
                        .addParams("userId", SharedPreferenceUtils.getString("caruserid"))
                        .addParams("userType", type)
                        .addParams("ownerUserId", ownerId)
                        .addParams("isFinished", "1")
                        .addParams("wishPrice", edtBaojia.getText().toString().trim())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A network error only shows a toast, so the dialog stays open for
                                // another try.
                                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    Log.e("=========baojia", response.toString());
                                    JSONObject jsonObject = new JSONObject(response);
                                    // Only code 0 counts as success: SalecarEvent is posted on the
                                    // default EventBus, the dialog is dismissed and the activity
                                    // finishes. Any other code shows the server's message and
                                    // leaves the dialog open.
                                    if (jsonObject.getInt("code") == 0) {
                                        ToastUtils.showShortToast(mContext, "提交成功");
                                        EventBus.getDefault().post(new SalecarEvent());
                                        dialog.dismiss();
                                        finish();
                                    } else {
                                        ToastUtils.showShortToast(mContext, "" + jsonObject.getString("message"));
                                    }
                                } catch (Exception e) {
                                    // A body that is not JSON or lacks code only prints a stack
                                    // trace, so the user sees no feedback.
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
    }

    /**
     * Saves all twenty paths for carId in the pic1–pic20 order shown while a progress HUD is up;
     * both callbacks hide the HUD before doing anything else, so it never stays on screen after
     * the request ends.
     */
    private void goSave() {
        MyApplication.mSVProgressHUDShow(this, "提交中");
        OkHttpUtils.post()
                .url("https://shopping.api-host.example:8183/fr-shopping/sSecondhandCar/addCarPic")
                .addParams("userId", SharedPreferenceUtils.getString("caruserid"))
                .addParams("carId", carId)
                .addParams("truckNameplatePic", pic1)
                .addParams("leftFrontPic", pic2)
                .addParams("faceTruckPic", pic3)
                .addParams("rightBackPic", pic4)
                .addParams("platePic", pic5)
                .addParams("dashboardPic", pic6)

                .addParams("leftEnginePic", pic7)
                .addParams("downEnginePic", pic8)
                .addParams("upTransmissionPic", pic9)
                .addParams("bodyFramePic", pic10)
                .addParams("shaftPic", pic11)
                .addParams("backDriveAxlePic", pic12)
                .addParams("registrationPic", pic13)
                .addParams("travelLicensePic", pic14)

                .addParams("driveCabPic", pic15)
                .addParams("frontWheelPic", pic16)
                .addParams("backWheelPic", pic17)
                .addParams("frontFramePic", pic18)
                .addParams("glassAndNoPic", pic19)
                .addParams("faceEnginePic", pic20)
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
                            Log.e("=========savePics", response.toString());
                            JSONObject jsonObject = new JSONObject(response);
                            // Code 0 opens the price dialog without finishing, so the car post in
                            // showBaojia always follows a successful picture save; any other code
                            // shows the server's message and the user can tap submit again.
                            if (jsonObject.getInt("code") == 0) {
                                ToastUtils.showShortToast(mContext, "车辆图片保存成功");
                                showBaojia();
                            } else {
                                ToastUtils.showShortToast(mContext, "" + jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Opens the picture selector for a single image, with the camera option and compression on and
     * GIFs off. onActivityResult does not compare request code CHOOSE_REQUEST; it only checks resultCode.
     */
    private void initListener() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())//图片加载引擎框架配置
                .maxSelectNum(1)//最大图片选择数量 int
                .imageSpanCount(3)//每行图片个数 int
                .selectionMode(PictureConfig.SINGLE)//单选or多选PictureConfig.SINGLE or PictureConfig.MULTIPLE
                .isPreviewImage(true)//是否显示预览 true or false
                .isCamera(true)//是否显示拍摄选项 true or false
                .isCompress(true)//是否压缩 true or false
                .isGif(false)//是否显示 Gif true or false
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick does nothing; picPositon keeps the tapped slot until the next tap
        // overwrites it.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            try {
                // Only the first entry is used, matching maxSelectNum(1), and its compressed path
                // is the upload source. The key is "shop/" plus the current millis, "ANDROID", the
                // value of AESUtils.getRandomString(1) and ".jpg". Null data or an empty list
                // throws inside the try and the pick is dropped.
                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                getStToken(localMedia.get(0).getCompressPath(),
                        "shop/" + System.currentTimeMillis() + "ANDROID" +
                                AESUtils.getRandomString(1) + ".jpg");
            } catch (Exception e) {
            }
        }
    }

    //上传结果：1 成功后显示图片，2 失败提示
    private Handler handler = new Handler() {
        // The Handler comes from the no-argument constructor in a field initializer, so it is
        // bound to the main thread that creates the activity; Glide calls and field writes reached
        // from the upload callbacks therefore run on that thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // The target slot comes from type and the slot carried in arg1, captured when the
                // upload began.
                if (msg.what == 1) {
                    int picPositon = msg.arg1;
                    // In type "12" only slots 111–114 are tested, so any other slot writes pic115;
                    // outside it, slots 1–19 are tested and everything else writes pic20.
                    if ("12".equals(type)){
                        if (picPositon == 111){
                            // msg.obj is "/" plus the object key, so the stored path goes straight
                            // after the image host prefix, and the same string is later returned
                            // or posted.
                            pic111 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://bucket.image-host.example" + pic111).apply(RequestOptions
                                            .errorOf(R.mipmap.zhanwei))
                                    .into(imgvOneCar);
                        }else if (picPositon == 112){
                            pic112 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://bucket.image-host.example" + pic112).apply(RequestOptions
                                            .errorOf(R.mipmap.zhanwei))
                                    .into(imgvTwoCar);
                        }else if (picPositon == 113){
                            pic113 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://bucket.image-host.example" + pic113).apply(RequestOptions
                                            .errorOf(R.mipmap.zhanwei))
                                    .into(imgvThreeCar);
                        }else if (picPositon == 114){
                            pic114 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://bucket.image-host.example" + pic114).apply(RequestOptions
                                            .errorOf(R.mipmap.zhanwei))
                                    .into(imgvFourCar);
                        }else {
                            pic115 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://bucket.image-host.example" + pic115).apply(RequestOptions
                                            .errorOf(R.mipmap.zhanwei))
                                    .into(imgvFiveCar);
                        }
                    }else {
                        if (picPositon == 1) {
                            pic1 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://bucket.image-host.example" + pic1).apply(RequestOptions
                                            .errorOf(R.mipmap.zhanwei))
                                    .into(imgvJiaoqiang);
                        } else if (picPositon == 2) {
                            pic2 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://bucket.image-host.example" + pic2).apply(RequestOptions
                                            .errorOf(R.mipmap.zhanwei))
                                    .into(imgvZhengqian);
                        } else if (picPositon == 3) {
                            pic3 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://bucket.image-host.example" + pic3).apply(RequestOptions
                                            .errorOf(R.mipmap.zhanwei))
                                    .into(imgvZhengzuo);
                        } else if (picPositon == 4) {
                            pic4 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://bucket.image-host.example" + pic4).apply(RequestOptions
                                            .errorOf(R.mipmap.zhanwei))
                                    .into(imgvZhengyou);
                        } else if (picPositon == 5) {
                            pic5 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://bucket.image-host.example" + pic5).apply(RequestOptions
                                            .errorOf(R.mipmap.zhanwei))
                                    .into(imgvZhenghou);
                        } else if (picPositon == 6) {
                            pic6 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://bucket.image-host.example" + pic6).apply(RequestOptions
                                            .errorOf(R.mipmap.zhanwei))
                                    .into(imgvZuoce);
                        } else if (picPositon == 7) {
                            pic7 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://bucket.image-host.example" + pic7).apply(RequestOptions
                                            .errorOf(R.mipmap.zhanwei))
                                    .into(imgvYouce);
                        } else if (picPositon == 8) {
                            pic8 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://bucket.image-host.example" + pic8).apply(RequestOptions
                                            .errorOf(R.mipmap.zhanwei))
                                    .into(imgvQianlian);
                        } else if (picPositon == 9) {
                            pic9 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://bucket.image-host.example" + pic9).apply(RequestOptions
                                            .errorOf(R.mipmap.zhanwei))
                                    .into(imgvFadongji);
                        } else if (picPositon == 10) {
                            pic10 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://bucket.image-host.example" + pic10).apply(RequestOptions
                                            .errorOf(R.mipmap.zhanwei))
                                    .into(imgvYibiao);
                        } else if (picPositon == 11) {
                            pic11 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://bucket.image-host.example" + pic11).apply(RequestOptions
                                            .errorOf(R.mipmap.zhanwei))
                                    .into(imgvDianhuo);
                        } else if (picPositon == 12) {
                            pic12 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://bucket.image-host.example" + pic12).apply(RequestOptions
                                            .errorOf(R.mipmap.zhanwei))
                                    .into(imgvShangzhuang);
                        } else if (picPositon == 13) {
                            pic13 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://bucket.image-host.example" + pic13).apply(RequestOptions
                                            .errorOf(R.mipmap.zhanwei))
                                    .into(imgvDengjiQy);
                        } else if (picPositon == 14) {
                            pic14 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://bucket.image-host.example" + pic14).apply(RequestOptions
                                            .errorOf(R.mipmap.zhanwei))
                                    .into(imgvXingshiQy);
                        } else if (picPositon == 15) {
                            pic15 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://bucket.image-host.example" + pic15).apply(RequestOptions
                                            .errorOf(R.mipmap.zhanwei))
                                    .into(imgvOneFei);
                        } else if (picPositon == 16) {
                            pic16 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://bucket.image-host.example" + pic16).apply(RequestOptions
                                            .errorOf(R.mipmap.zhanwei))
                                    .into(imgvTwoFei);
                        } else if (picPositon == 17) {
                            pic17 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://bucket.image-host.example" + pic17).apply(RequestOptions
                                            .errorOf(R.mipmap.zhanwei))
                                    .into(imgvThreeFei);
                        } else if (picPositon == 18) {
                            pic18 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://bucket.image-host.example" + pic18).apply(RequestOptions
                                            .errorOf(R.mipmap.zhanwei))
                                    .into(imgvFourFei);
                        } else if (picPositon == 19) {
                            pic19 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://bucket.image-host.example" + pic19).apply(RequestOptions
                                            .errorOf(R.mipmap.zhanwei))
                                    .into(imgvFiveFei);
                        } else {
                            pic20 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://bucket.image-host.example" + pic20).apply(RequestOptions
                                            .errorOf(R.mipmap.zhanwei))
                                    .into(imgvSixFei);
                        }
                    }
                } else if (msg.what == 2) {
                    ToastUtils.showShortToast(UploadPicActivity.this, getString(R.string.err_pic));
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Fetches STS credentials with a POST whose body is an empty string; a worker thread then
     * compresses the picked file and uploads it under name, and the result comes back through
     * handler.
     */
    private void getStToken(final String paths, final String name) {
        // Final copy of the slot that the anonymous callbacks read; it stays fixed while later
        // taps change picPositon, so a slow upload still lands in its own tile.
        final int slot = picPositon;
        MyApplication.mSVProgressHUDShow(this, "请求中，请稍后");
        OkHttpUtils.postString()
                .url("https://api-host.example:8180/freight/sts/getToken")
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
                        // The HUD hides as soon as the token answer arrives, before compression
                        // and upload start, so the screen is not blocked during the upload itself.
                        MyApplication.mSVProgressHUDHide();
                        try {
                            final OSSTokenDataBean stsTokenEntity = new Gson().fromJson(response, OSSTokenDataBean.class);
                            // The upload starts only with code 0 and a non-null result; any other
                            // answer, or a parse failure caught below, shows the picture error
                            // toast.
                            if (stsTokenEntity.getCode() == 0 && stsTokenEntity.getResult() != null) {
                                //压缩后上传文件，压缩失败则上传原图
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A new credential provider and OSSClient are built from
                                        // this token for each upload, so nothing is reused between
                                        // picks.
                                        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(stsTokenEntity.getResult().getAccessKeyId(),
                                                stsTokenEntity.getResult().getAccessKeySecret(),
                                                stsTokenEntity.getResult().getSecurityToken());
                                        final OSSClient oss = new OSSClient(getApplicationContext(),
                                                "http://oss-cn-huhehaote.aliyuncs.com",
                                                credentialProvider);
                                        // ignoreBy(100) leaves files under 100 KB uncompressed,
                                        // and output goes to getPath(). onSuccess uploads the
                                        // output file and onError the picked path, both under the
                                        // same key, so the message sent to handler is the same
                                        // either way.
                                        Luban.with(UploadPicActivity.this)
                                                .load(paths)
                                                .ignoreBy(100)
                                                .setTargetDir(getPath())
                                                .setCompressListener(new OnCompressListener() {
                                                    @Override
                                                    public void onStart() {
                                                    }

                                                    @Override
                                                    public void onSuccess(File file) {
                                                        // The bucket name and name together address the
                                                        // object; on success the message carries the slot
                                                        // captured at the start and "/" + name.
                                                        PutObjectRequest put = new PutObjectRequest("example-bucket", name, file.getPath());
                                                        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                                            @Override
                                                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                                                Message message = new Message();
                                                                message.what = 1;
                                                                message.arg1 = slot;
                                                                message.obj = "/" + name;
                                                                handler.sendMessage(message);
                                                            }

                                                            @Override
                                                            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                                                // sendEmptyMessage leaves arg1 at 0, and
                                                                // handleMessage reads no slot for what 2.
                                                                handler.sendEmptyMessage(2);
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        PutObjectRequest put = new PutObjectRequest("example-bucket", name, paths);
                                                        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                                            @Override
                                                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                                                Message message = new Message();
                                                                message.what = 1;
                                                                message.arg1 = slot;
                                                                message.obj = "/" + name;
                                                                handler.sendMessage(message);
                                                            }

                                                            @Override
                                                            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                                                handler.sendEmptyMessage(2);
                                                            }
                                                        });
                                                    }
                                                }).launch();
                                    }
                                }).start();
                            } else {
                                // Reached on a non-zero code or a null result; the HUD is already
                                // hidden above, so only the toast remains.
                                ToastUtils.showShortToast(UploadPicActivity.this, getString(R.string.err_pic));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast(UploadPicActivity.this, getString(R.string.err_pic));
                        }
                    }
                });
    }

    /**
     * Returns the Luban output folder under external storage, ending in "/"; mkdirs returns false
     * when the folder already exists, and that result is not acted on.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    @Override
    protected void onDestroy() {
        // Dismisses a price dialog that is still showing, so it does not outlive the activity
        // whose window it is attached to.
        super.onDestroy();
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_upload_pic;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "上传车辆图片";
    }
}
