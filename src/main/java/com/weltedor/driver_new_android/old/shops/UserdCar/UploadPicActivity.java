/*
 * Collects vehicle photos. Each tapped tile picks one image, which is compressed, uploaded to OSS
 * object storage with short-lived credentials, and stored as a path in a numbered slot. The intent
 * extra "type" picks the layout: "12" shows five tiles kept in pic111 to pic115, and any other
 * value shows twenty tiles kept in pic1 to pic20; with "isModify" the existing paths are preloaded
 * from the extras. A tap records the slot in picPositon and opens the picker. onActivityResult
 * then calls getStToken, which fetches credentials, compresses and uploads on a worker thread, and
 * posts the path to the main-looper handler that fills the slot and redraws its tile. Submit
 * either returns the paths to the caller with result code 333 or 332, or, for type "4" when not
 * modifying, saves all twenty to the server with goSave and then asks for a price in the dialog
 * from showBaojia.
 */
package com.weltedor.driver_new_android.old.shops.UserdCar;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.tools.oss.OSSTokenDataBean;
import com.weltedor.tools.util.GlideEngine;
import com.weltedor.driver_new_android.rsa.AESUtils;
import com.weltedor.driver_new_android.old.url.Constants;
import com.weltedor.driver_new_android.old.url.Contents;
import com.weltedor.driver_new_android.old.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.old.util.ToastUtils;
import com.weltedor.driver_new_android.old.utils.HiddenUtils;
import com.weltedor.driver_new_android.view.NoCopyCutShareEditText;
import com.weltedor.tools.util.WindowUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The activity is its own click listener, so every photo tile, the collapse toggle row and the
 * submit button all go through the one switch in onClick, keyed by view id.
 */
public class UploadPicActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tiles of the twenty-slot layout, kept as fields because the upload handler redraws them long
     * after onCreate. imgvJiaoqiang shows pic1, and the rest follow in declaration order up to
     * imgvShangzhuang for pic12.
     */
    private ImageView imgvJiaoqiang;
    private ImageView imgvZhengqian;
    private ImageView imgvZhengzuo;
    private ImageView imgvZhengyou;
    private ImageView imgvZhenghou;
    private ImageView imgvZuoce;
    private ImageView imgvYouce;
    private ImageView imgvQianlian;
    private ImageView imgvFadongji;
    private ImageView imgvYibiao;
    private ImageView imgvDianhuo;
    private ImageView imgvShangzhuang;
    /**
     * tvShouqi's text is also the collapse state. onClick compares it with "点击收起" to decide
     * whether the next tap hides or shows the extra rows.
     */
    private TextView tvShouqi;
    /**
     * These rows are hidden and shown together by the toggle in onClick and by the type branch in
     * onCreate.
     */
    private TextView tvDesPic;
    private LinearLayout llFourPic;
    private LinearLayout llBichuanPic;
    private LinearLayout llThreePic;
    /**
     * The "Fei" tiles show slots 15 to 20 in order, imgvOneFei for pic15 through imgvSixFei for
     * pic20. llOneFei and llTwoFei are the two rows that hold them.
     */
    private ImageView imgvOneFei;
    private LinearLayout llOneFei;
    private ImageView imgvTwoFei;
    private LinearLayout llTwoFei;
    private ImageView imgvThreeFei;
    private ImageView imgvFourFei;
    private ImageView imgvFiveFei;
    private ImageView imgvSixFei;

    /**
     * The two tiles for slots 13 and 14, sized and clicked like the other tiles.
     */
    private ImageView imgvDengjiQy;
    private ImageView imgvXingshiQy;

    /**
     * Stored object paths for the twenty-slot layout. After an upload each is "/" plus the
     * uploaded file name. When modifying, each is the matching extra, which may be null if the
     * extra is absent. TextUtils.isEmpty treats both null and "" as not uploaded, and submit
     * requires only pic1 to pic6.
     */
    private String pic1 = "";
    private String pic2 = "";
    private String pic3 = "";
    private String pic4 = "";
    private String pic5 = "";
    private String pic6 = "";
    private String pic7 = "";
    private String pic8 = "";
    private String pic9 = "";
    private String pic10 = "";
    private String pic11 = "";
    private String pic12 = "";
    private String pic13 = "";
    private String pic14 = "";
    private String pic15 = "";
    private String pic16 = "";
    private String pic17 = "";
    private String pic18 = "";
    private String pic19 = "";
    private String pic20 = "";
    /**
     * Sent as ownerUserId with the price in showBaojia. It stays "" if the "id" extra is absent.
     */
    private String ownerId = "";
    /**
     * Target slot of the image being picked and uploaded: 1..20, or 111..115 for type "12". It is
     * captured when the upload starts and carried with the result, so the result goes to that slot.
     */
    private int picPositon;
    /**
     * The price dialog. It is held as a field so the price response can dismiss it and onDestroy
     * can close it if it is still showing.
     */
    Dialog dialog;
    /**
     * "12" selects the five-slot layout, and "4" sends a new entry through goSave. Every
     * comparison is written as a literal .equals(type), so a missing extra (null) just falls into
     * the twenty-slot paths. The value is also sent as userType with the price.
     */
    private String type = "";
    /**
     * Sent as carId by goSave. The null check in onCreate keeps it "" when the extra is absent.
     */
    private String carId = "";
    /**
     * True when editing existing photos. Paths are then preloaded from the extras, and submit
     * always returns them to the caller instead of saving to the server.
     */
    private boolean isModify;


    /**
     * Tiles of the five-slot layout for type "12", redrawn by the handler for slots 111 to 115.
     */
    private ImageView imgvFourCar;
    private ImageView imgvThreeCar;
    private ImageView imgvTwoCar;
    private ImageView imgvOneCar;
    private ImageView imgvFiveCar;
    /**
     * Paths for slots 111 to 115 in the type "12" layout, filled the same way as pic1 to pic20.
     * Submit requires all five.
     */
    private String pic111 = "";
    private String pic112 = "";
    private String pic113 = "";
    private String pic114 = "";
    private String pic115 = "";




    /**
     * Finds every view, reads the intent extras, then configures one of the two layouts. It sets
     * tile widths, attaches click listeners only to that layout's tiles, and when modifying
     * preloads each tile from its stored path.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The findViewById calls below need the content view to be in place after super.onCreate,
        // so this call must stay first.
        super.onCreate(savedInstanceState);
        // Containers such as llOneQy are kept local because they only serve as click targets. The
        // ImageViews inside them are stored in fields for later redraws.
        LinearLayout llOneQy = (LinearLayout) findViewById(R.id.ll_one_qy);
        imgvJiaoqiang = (ImageView) findViewById(R.id.imgv_one_qy);
        LinearLayout flZhengqian = (LinearLayout) findViewById(R.id.fl_zhengqian);
        imgvZhengqian = (ImageView) findViewById(R.id.imgv_zhengqian);
        LinearLayout flZhengzuo = (LinearLayout) findViewById(R.id.fl_zhengzuo);
        imgvZhengzuo = (ImageView) findViewById(R.id.imgv_zhengzuo);
        LinearLayout flZhengyou = (LinearLayout) findViewById(R.id.fl_zhengyou);
        imgvZhengyou = (ImageView) findViewById(R.id.imgv_zhengyou);
        LinearLayout flZhenghou = (LinearLayout) findViewById(R.id.fl_zhenghou);
        imgvZhenghou = (ImageView) findViewById(R.id.imgv_zhenghou);
        LinearLayout flZuoce = (LinearLayout) findViewById(R.id.fl_zuoce);
        imgvZuoce = (ImageView) findViewById(R.id.imgv_zuoce);
        LinearLayout flYouce = (LinearLayout) findViewById(R.id.fl_youce);
        imgvYouce = (ImageView) findViewById(R.id.imgv_youce);
        LinearLayout flQianlian = (LinearLayout) findViewById(R.id.fl_qianlian);
        imgvQianlian = (ImageView) findViewById(R.id.imgv_qianlian);
        LinearLayout flFadongji = (LinearLayout) findViewById(R.id.fl_fadongji);
        imgvFadongji = (ImageView) findViewById(R.id.imgv_fadongji);
        LinearLayout flYibiao = (LinearLayout) findViewById(R.id.fl_yibiao);
        imgvYibiao = (ImageView) findViewById(R.id.imgv_yibiao);
        LinearLayout flDianhuo = (LinearLayout) findViewById(R.id.fl_dianhuo);
        imgvDianhuo = (ImageView) findViewById(R.id.imgv_dianhuo);
        LinearLayout flShangzhuang = (LinearLayout) findViewById(R.id.fl_shangzhuang);
        imgvShangzhuang = (ImageView) findViewById(R.id.imgv_shangzhuang);

        LinearLayout llShouqiUp = (LinearLayout) findViewById(R.id.ll_shouqi_up);
        tvShouqi = (TextView) findViewById(R.id.tv_shouqi);
        Button btNextPic = (Button) findViewById(R.id.bt_next_pic);
        tvDesPic = (TextView) findViewById(R.id.tv_des_pic);

        LinearLayout llOnePic = (LinearLayout) findViewById(R.id.ll_one_pic);
        LinearLayout llTwoPic = (LinearLayout) findViewById(R.id.ll_two_pic);
        llThreePic = (LinearLayout) findViewById(R.id.ll_three_pic);
        llFourPic = (LinearLayout) findViewById(R.id.ll_four_pic);
        LinearLayout llFivePic = (LinearLayout) findViewById(R.id.ll_five_pic);
        LinearLayout flOneCar = (LinearLayout) findViewById(R.id.fl_one_car);
        imgvOneCar = (ImageView) findViewById(R.id.imgv_one_car);
        LinearLayout flTwoCar = (LinearLayout) findViewById(R.id.fl_two_car);
        imgvTwoCar = (ImageView) findViewById(R.id.imgv_two_car);
        LinearLayout flThreeCar = (LinearLayout) findViewById(R.id.fl_three_car);
        imgvThreeCar = (ImageView) findViewById(R.id.imgv_three_car);
        LinearLayout llSixPic = (LinearLayout) findViewById(R.id.ll_six_pic);
        LinearLayout flFourCar = (LinearLayout) findViewById(R.id.fl_four_car);
        imgvFourCar = (ImageView) findViewById(R.id.imgv_four_car);
        LinearLayout flFiveCar = (LinearLayout) findViewById(R.id.fl_five_car);
        imgvFiveCar = (ImageView) findViewById(R.id.imgv_five_car);
        ImageView imgvSixCar = (ImageView) findViewById(R.id.imgv_six_car);

        llOneFei = (LinearLayout) findViewById(R.id.ll_one_fei);
        LinearLayout flOneFei = (LinearLayout) findViewById(R.id.fl_one_fei);
        imgvOneFei = (ImageView) findViewById(R.id.imgv_one_fei);
        LinearLayout flTwoFei = (LinearLayout) findViewById(R.id.fl_two_fei);
        imgvTwoFei = (ImageView) findViewById(R.id.imgv_two_fei);
        LinearLayout flThreeFei = (LinearLayout) findViewById(R.id.fl_three_fei);
        imgvThreeFei = (ImageView) findViewById(R.id.imgv_three_fei);
        llTwoFei = (LinearLayout) findViewById(R.id.ll_two_fei);

        LinearLayout flFourFei = (LinearLayout) findViewById(R.id.fl_four_fei);
        imgvFourFei = (ImageView) findViewById(R.id.imgv_four_fei);
        LinearLayout flFiveFei = (LinearLayout) findViewById(R.id.fl_five_fei);
        imgvFiveFei = (ImageView) findViewById(R.id.imgv_five_fei);
        LinearLayout flSixFei = (LinearLayout) findViewById(R.id.fl_six_fei);
        imgvSixFei = (ImageView) findViewById(R.id.imgv_six_fei);

        llBichuanPic = (LinearLayout) findViewById(R.id.ll_bichuan_pic);

        //登记证书和行驶证
        LinearLayout llDengjiQy = findViewById(R.id.ll_dengji_qy);
        imgvDengjiQy = (ImageView) findViewById(R.id.imgv_dengji_qy);
        LinearLayout llXingshiQy = findViewById(R.id.ll_xingshi_qy);
        imgvXingshiQy = (ImageView) findViewById(R.id.imgv_xingshi_qy);

        ImageView imgvZhanweiQy = (ImageView) findViewById(R.id.imgv_zhanwei_qy);
        // Both ids keep their "" default when the extra is missing, so later form parameters are
        // never null.
        if (getIntent().getStringExtra("carId") != null) {
            carId = getIntent().getStringExtra("carId");
        }
        if (getIntent().getStringExtra("id") != null) {
            ownerId = getIntent().getStringExtra("id");
        }
        // No default is applied here, so type can be null. Every later check compares against a
        // literal and so still works.
        type = getIntent().getStringExtra("type");
        // Passing the field as the default keeps it false when the extra is absent.
        isModify = getIntent().getBooleanExtra("isModify", isModify);
        if (isModify) {
            // The same extra keys "pic1" to "pic5" feed different fields depending on type. For
            // "12" they fill pic111 to pic115, otherwise pic1 to pic5, with pic6 to pic20 read as
            // well.
            if ("12".equals(type)) {
                pic111 = getIntent().getStringExtra("pic1");
                pic112 = getIntent().getStringExtra("pic2");
                pic113 = getIntent().getStringExtra("pic3");
                pic114 = getIntent().getStringExtra("pic4");
                pic115 = getIntent().getStringExtra("pic5");
            }else{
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
        // Five-slot layout. The regular photo rows, the toggle row, the description and both "Fei"
        // rows are hidden, and only llFivePic and llSixPic are shown.
        if ("12".equals(type)) {
            btNextPic.setText("提交");
            //收起全部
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

            //每张图片宽度为可用宽度的三分之一
            float w = (MyApplication.width - WindowUtils.dp2px(this, 50)) * 1.0f / 3.0f;
            // The params are taken from imgvOneCar and then applied to all six car tiles, so every
            // tile gets the same width.
            ViewGroup.LayoutParams params = imgvOneCar.getLayoutParams();
            params.width = (int) w;
            imgvOneCar.setLayoutParams(params);
            imgvTwoCar.setLayoutParams(params);
            imgvThreeCar.setLayoutParams(params);
            imgvFourCar.setLayoutParams(params);

            imgvFiveCar.setLayoutParams(params);
            imgvSixCar.setLayoutParams(params);

            //点击
            flOneCar.setOnClickListener(this);
            flTwoCar.setOnClickListener(this);
            flThreeCar.setOnClickListener(this);
            flFourCar.setOnClickListener(this);
            flFiveCar.setOnClickListener(this);

            // Preloads the five existing photos. A load that fails shows the zhanwei placeholder
            // instead.
            if (isModify) {
                Glide.with(this).load("https://img.example" + pic111).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvOneCar);
                Glide.with(this).load("https://img.example" + pic112).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvTwoCar);
                Glide.with(this).load("https://img.example" + pic113).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvThreeCar);
                Glide.with(this).load("https://img.example" + pic114).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvFourCar);
                Glide.with(this).load("https://img.example" + pic115).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvFiveCar);
            }


        } else {
            // The label only differs for type "4" when adding: that path leads to goSave and then
            // the price dialog, while every other case just returns the paths.
            if ("4".equals(type)) {
                if (isModify) {
                    btNextPic.setText("提交");
                } else {
                    btNextPic.setText("填写报价");
                }
            } else {
                btNextPic.setText("提交");
            }

            //展开全部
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

            //每张图片宽度为可用宽度的三分之一
            float w = (MyApplication.width - WindowUtils.dp2px(this, 50)) * 1.0f / 3.0f;
            // One set of params from imgvJiaoqiang is applied to all 21 tiles here: the twenty
            // slot tiles plus the placeholder imgvZhanweiQy.
            ViewGroup.LayoutParams params = imgvJiaoqiang.getLayoutParams();
            params.width = (int) w;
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

            imgvDengjiQy.setLayoutParams(params);
            imgvXingshiQy.setLayoutParams(params);
            imgvZhanweiQy.setLayoutParams(params);

            imgvOneFei.setLayoutParams(params);
            imgvTwoFei.setLayoutParams(params);
            imgvThreeFei.setLayoutParams(params);
            imgvFourFei.setLayoutParams(params);
            imgvFiveFei.setLayoutParams(params);
            imgvSixFei.setLayoutParams(params);

            //点击
            llOneQy.setOnClickListener(this);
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

            if (isModify) {
                // Preloads pic1 to pic20 into their tiles in slot order, ending with pic20 in
                // imgvSixFei. A missing or failing image shows the zhanwei placeholder.
                Glide.with(this).load("https://img.example" + pic1).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvJiaoqiang);
                Glide.with(this).load("https://img.example" + pic2).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvZhengqian);
                Glide.with(this).load("https://img.example" + pic3).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvZhengzuo);
                Glide.with(this).load("https://img.example" + pic4).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvZhengyou);
                Glide.with(this).load("https://img.example" + pic5).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvZhenghou);
                Glide.with(this).load("https://img.example" + pic6).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvZuoce);
                Glide.with(this).load("https://img.example" + pic7).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvYouce);
                Glide.with(this).load("https://img.example" + pic8).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvQianlian);
                Glide.with(this).load("https://img.example" + pic9).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvFadongji);
                Glide.with(this).load("https://img.example" + pic10).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvYibiao);
                Glide.with(this).load("https://img.example" + pic11).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvDianhuo);
                Glide.with(this).load("https://img.example" + pic12).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvShangzhuang);
                Glide.with(this).load("https://img.example" + pic13).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvDengjiQy);
                Glide.with(this).load("https://img.example" + pic14).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvXingshiQy);
                Glide.with(this).load("https://img.example" + pic15).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvOneFei);
                Glide.with(this).load("https://img.example" + pic16).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvTwoFei);
                Glide.with(this).load("https://img.example" + pic17).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvThreeFei);
                Glide.with(this).load("https://img.example" + pic18).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvFourFei);
                Glide.with(this).load("https://img.example" + pic19).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvFiveFei);
                Glide.with(this).load("https://img.example" + pic20).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvSixFei);
            }
        }
    }

    /**
     * Tile cases set picPositon and then open the picker. The assignment must come first, because
     * getStToken reads picPositon when the chosen image comes back. The submit case checks the
     * required slots and then returns or saves the paths.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Slots 111 to 115 belong to the five car tiles of type "12". The handler only maps
            // these values when type is "12".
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

            // Submit. For type "12" all five slots are required. Otherwise only pic1 to pic6 are
            // required, and slots 7 to 20 are passed on even when empty.
            case R.id.bt_next_pic:
                if ("12".equals(type)) {
                    if (TextUtils.isEmpty(pic111) || TextUtils.isEmpty(pic112) || TextUtils.isEmpty(pic113)|| TextUtils.isEmpty(pic114)|| TextUtils.isEmpty(pic115)) {
                        ToastUtils.showShortToast(UploadPicActivity.this, "请上传车辆图片");
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("pic111", pic111);
                        intent.putExtra("pic112", pic112);
                        intent.putExtra("pic113", pic113);
                        intent.putExtra("pic114", pic114);
                        intent.putExtra("pic115", pic115);
                        // Result code 333 carries the five type "12" paths under the keys "pic111"
                        // to "pic115".
                        setResult(333, intent);
                        finish();
                    }
                } else {
                    // A single empty slot among pic1 to pic6 blocks submit with a toast, and
                    // nothing is sent or returned.
                    if (TextUtils.isEmpty(pic1) || TextUtils.isEmpty(pic2) || TextUtils.isEmpty(pic3) || TextUtils.isEmpty(pic4) || TextUtils.isEmpty(pic5) || TextUtils.isEmpty(pic6)) {
                        ToastUtils.showShortToast(UploadPicActivity.this, "请上传车辆图片");
                    } else {
                        // When modifying, the twenty paths go back with result code 332 and
                        // nothing is sent to the server, whatever the type.
                        if (isModify) {
                            //修改图片，保存图片 ,信息不用
                            Intent intent = new Intent();
                            intent.putExtra("pic1", pic1);
                            intent.putExtra("pic2", pic2);
                            intent.putExtra("pic3", pic3);
                            intent.putExtra("pic4", pic4);
                            intent.putExtra("pic5", pic5);
                            intent.putExtra("pic6", pic6);
                            intent.putExtra("pic15", pic15);
                            intent.putExtra("pic16", pic16);
                            intent.putExtra("pic17", pic17);
                            intent.putExtra("pic18", pic18);
                            intent.putExtra("pic19", pic19);
                            intent.putExtra("pic20", pic20);
                            intent.putExtra("pic7", pic7);
                            intent.putExtra("pic8", pic8);
                            intent.putExtra("pic9", pic9);
                            intent.putExtra("pic10", pic10);
                            intent.putExtra("pic11", pic11);
                            intent.putExtra("pic12", pic12);
                            intent.putExtra("pic13", pic13);
                            intent.putExtra("pic14", pic14);
                            setResult(332, intent);
                            finish();
                        } else {
                            // Only a new type "4" entry saves to the server. goSave posts the
                            // paths, and on success showBaojia asks for a price, so the activity
                            // stays open until the price is accepted.
                            if ("4".equals(type)) {
                                //填写报价
                                goSave();
                            } else {
                                // Every other type returns the same twenty keys with result code
                                // 332, as in the modify branch. The order of the putExtra calls
                                // has no effect.
                                Intent intent = new Intent();
                                intent.putExtra("pic1", pic1);
                                intent.putExtra("pic2", pic2);
                                intent.putExtra("pic3", pic3);
                                intent.putExtra("pic4", pic4);
                                intent.putExtra("pic5", pic5);
                                intent.putExtra("pic6", pic6);
                                intent.putExtra("pic15", pic15);
                                intent.putExtra("pic16", pic16);
                                intent.putExtra("pic17", pic17);
                                intent.putExtra("pic18", pic18);
                                intent.putExtra("pic19", pic19);
                                intent.putExtra("pic20", pic20);
                                intent.putExtra("pic7", pic7);
                                intent.putExtra("pic8", pic8);
                                intent.putExtra("pic9", pic9);
                                intent.putExtra("pic10", pic10);
                                intent.putExtra("pic11", pic11);
                                intent.putExtra("pic12", pic12);
                                intent.putExtra("pic13", pic13);
                                intent.putExtra("pic14", pic14);
                                setResult(332, intent);
                                finish();
                            }
                        }
                    }
                }

                break;

            // Slot numbers 1 to 20 here must match the branches in the handler, which use the same
            // number to pick both the field and the tile to redraw.
            case R.id.ll_one_qy:
                picPositon = 1;
                initListener();
                break;
            case R.id.fl_zhengqian:
                picPositon = 2;
                initListener();
                break;
            case R.id.fl_zhengzuo:
                picPositon = 3;
                initListener();
                break;
            case R.id.fl_zhengyou:
                picPositon = 4;
                initListener();
                break;
            case R.id.fl_zhenghou:
                picPositon = 5;
                initListener();
                break;
            case R.id.fl_zuoce:
                picPositon = 6;
                initListener();
                break;
            case R.id.fl_youce:
                picPositon = 7;
                initListener();
                break;
            case R.id.fl_qianlian:
                picPositon = 8;
                initListener();
                break;
            case R.id.fl_fadongji:
                picPositon = 9;
                initListener();
                break;
            case R.id.fl_yibiao:
                picPositon = 10;
                initListener();
                break;
            case R.id.fl_dianhuo:
                picPositon = 11;
                initListener();
                break;
            case R.id.fl_shangzhuang:
                picPositon = 12;
                initListener();
                break;
            case R.id.ll_dengji_qy:
                picPositon = 13;
                initListener();
                break;
            case R.id.ll_xingshi_qy:
                picPositon = 14;
                initListener();
                break;
            case R.id.fl_one_fei://驾驶室全景
                picPositon = 15;
                initListener();
                break;
            case R.id.fl_two_fei://左前轮
                picPositon = 16;
                initListener();
                break;
            case R.id.fl_three_fei://左后轮
                picPositon = 17;
                initListener();
                break;
            case R.id.fl_four_fei://前桥
                picPositon = 18;
                initListener();
                break;
            case R.id.fl_five_fei://玻璃后视镜
                picPositon = 19;
                initListener();
                break;
            case R.id.fl_six_fei://发动机正面
                picPositon = 20;
                initListener();
                break;
            // The label text is the state. Only the exact text "点击收起" collapses the view, and any
            // other text, such as the layout's initial label, leads to expanding. llOnePic and
            // llTwoPic are never touched, so the first two rows always stay visible.
            case R.id.ll_shouqi_up:
                if ("点击收起".equals(tvShouqi.getText().toString())) {
                    //收起全部
                    tvDesPic.setVisibility(View.GONE);
                    tvShouqi.setText("点击展开");
                    llOneFei.setVisibility(View.GONE);
                    llTwoFei.setVisibility(View.GONE);
                    llThreePic.setVisibility(View.GONE);
                    llFourPic.setVisibility(View.GONE);
                    llBichuanPic.setVisibility(View.GONE);
                } else {
                    //展开全部
                    tvDesPic.setVisibility(View.VISIBLE);
                    tvShouqi.setText("点击收起");
                    llOneFei.setVisibility(View.VISIBLE);
                    llTwoFei.setVisibility(View.VISIBLE);
                    llThreePic.setVisibility(View.VISIBLE);
                    llFourPic.setVisibility(View.VISIBLE);
                    llBichuanPic.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Builds a new price dialog on each call and stores it in dialog. The input is cleaned as the
     * user types. The confirm button checks the value and posts it, and on success notifies
     * listeners through EventBus and closes the screen.
     */
    private void showBaojia() {
        dialog = new Dialog(this, R.style.dialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_baojia, null);
        dialog.setContentView(view);
        dialog.show();
        LinearLayout llBaojia = (LinearLayout) view.findViewById(R.id.ll_baojia);
        NoCopyCutShareEditText edtBaojia = (NoCopyCutShareEditText) view.findViewById(R.id.edt_baojia);
        Button btTijiaoBaojia = (Button) view.findViewById(R.id.bt_tijiao_baojia);

        // The dialog body is the full width minus the margin, for example 1080 - 150 = 930 with
        // the numbers used in onCreate.
        float w = MyApplication.width - WindowUtils.dp2px(UploadPicActivity.this, 50);
        ViewGroup.LayoutParams params1 = llBaojia.getLayoutParams();
        params1.width = (int) w;
        llBaojia.setLayoutParams(params1);

        edtBaojia.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editing s inside afterTextChanged runs this watcher again, so each pass makes
                // one fix and the next pass sees the result. For example, "007" becomes "07" and
                // then "7".
                if (!TextUtils.isEmpty(s.toString())) {
                    // A leading zero is dropped unless it comes right before the decimal point.
                    // "05" becomes "5", while "0.5" keeps its zero because indexOf(".") is 1
                    // there.
                    if (s.toString().startsWith("0")
                            && s.toString().length() > 1) {
                        if (s.toString().indexOf(".") != 1) {
                            s.replace(0, 1, "");
                        }

                    }
                    // A value starting with a point gets a zero in front, so ".5" becomes "0.5".
                    if (s.toString().startsWith(".")) {
                        s.insert(0, "0");
                    }
                    // At most two decimals are kept. For "1.234" the dot is at index 1 and 5 - 1 -
                    // 1 = 3 > 2, so the character at index 4 is deleted, giving "1.23". A longer
                    // paste loses one digit per pass.
                    if (s.toString().contains(".")) {
                        if ((s.toString().length() - s.toString().indexOf(".") - 1) > 2) {
                            s.delete(s.toString().indexOf(".") + 3, s.toString().indexOf(".") + 4);
                        }
                    }
                }
            }
        });
        //点击确认，提交保存
        btTijiaoBaojia.setOnClickListener(v -> {
            if (TextUtils.isEmpty(edtBaojia.getText().toString().trim())) {
                ToastUtils.showShortToast(UploadPicActivity.this, "请填写报价");
                return;
            }
            try {
                // The same trimmed text is parsed here and sent below, so a value such as "0.00"
                // is refused, while "0.01" passes.
                if (Double.parseDouble(edtBaojia.getText().toString().trim()) <= 0) {
                    ToastUtils.showShortToast(UploadPicActivity.this, "请填写合理的报价");
                    return;
                }
            } catch (Exception e) {
                // 无法解析的报价仍然提交
            }
            //提交报价
            HiddenUtils.hideOneInputMethod(UploadPicActivity.this, edtBaojia);
            // The request is fire-and-forget from the dialog's view. The dialog stays open until a
            // code 0 reply dismisses it, and a server message or network error only shows a toast.
            OkHttpUtils.post().url(Contents.SAVE_QIANYIN)
                    .addParams("userId", SharedPreferenceUtils.getString("caruserid"))
                    .addParams("userType", type)
                    .addParams("ownerUserId", ownerId)
                    .addParams("isFinished", "1")
                    .addParams("wishPrice", edtBaojia.getText().toString().trim())
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        // Only code 0 counts as success. A reply without "code", or one that is
                        // not JSON, throws and is only printed, so the dialog stays open with no
                        // toast.
                        JSONObject obj = new JSONObject(response);
                        if (obj.getInt("code") == 0) {
                            ToastUtils.showShortToast(mContext, "提交成功");
                            // SalecarEvent is posted before finish(), so subscribers learn of the
                            // new price while this screen closes.
                            EventBus.getDefault().post(new SalecarEvent());
                            dialog.dismiss();
                            finish();
                        } else {
                            ToastUtils.showShortToast(mContext, "" + obj.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        });
    }

    /**
     * Saves the twenty stored paths for carId under their server field names, for example pic1 as
     * truckNameplatePic and pic20 as faceEnginePic, with a progress HUD shown during the call.
     */
    private void goSave() {
        MyApplication.mSVProgressHUDShow(UploadPicActivity.this, "提交中");
        //保存
        OkHttpUtils.post().url(Contents.PIC_QIANYIN)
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
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both callbacks hide the HUD before anything else, so it never stays up after the
                // request ends.
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);

            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject obj = new JSONObject(response);
                    // On code 0 the price dialog opens. Any other code shows the server's message,
                    // and the photos can be submitted again.
                    if (obj.getInt("code") == 0) {
                        ToastUtils.showShortToast(mContext, "车辆图片保存成功");
                        //显示填写报价
                        showBaojia();
                    } else {
                        ToastUtils.showShortToast(mContext, "" + obj.getString("message"));
                    }
                } catch (Exception e) {
                    // A reply that is not JSON or has no "code" is only printed. The HUD is
                    // already hidden, and no dialog opens.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens the picker for exactly one image, with camera capture and compression, and without
     * GIFs. Request code CHOOSE_REQUEST is not checked in onActivityResult.
     */
    private void initListener() {
        // 进入相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())//设置使用的图片加载引擎
                .maxSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(true)
                .isCamera(true)
                .isCompress(true)
                .isGif(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Only RESULT_OK continues. A cancelled picker leaves every slot unchanged. The compressed
     * path of the first and only selected item is uploaded under a new object name.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            try {
                // The picker allows one image, so get(0) is the whole selection. An empty list or
                // null data throws, is caught below, and leaves the slots unchanged.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                String compressPath = selectList.get(0).getCompressPath();
                // The object name is Constants.A_CAR_SHOP, then the current milliseconds, "ANDRO",
                // three random characters and ".jpg". For example, at 1234567890123 ms with "abc"
                // the name ends in "1234567890123ANDROabc.jpg".
                getStToken(compressPath, Constants.A_CAR_SHOP + System.currentTimeMillis() + "ANDRO" + AESUtils.getRandomString(3) + ".jpg");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests temporary storage credentials, then on a worker thread compresses the file with
     * Luban and uploads it. Both compression outcomes lead to an upload, and each upload result is
     * posted to the handler together with the slot.
     */
    private void getStToken(final String filePath, String filename) {
        // For example, if tile 3 is picked and tile 7 is tapped while this upload runs, this
        // result still writes pic3, because slot stays 3 even though picPositon becomes 7.
        final int slot = picPositon;
        // The HUD only covers the credential request, since both callbacks hide it. Compression
        // and upload then run with no progress indicator.
        MyApplication.mSVProgressHUDShow(UploadPicActivity.this, "请求中，请稍后");
        //获取token
        OkHttpUtils.postString().url(Constants.A_STSTOKEN).mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content("")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        MyApplication.mSVProgressHUDHide();
                        ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        // The HUD is hidden before parsing, so a parse failure still clears it.
                        MyApplication.mSVProgressHUDHide();
                        try {
                            Gson gson = new Gson();
                            // If Gson returns null, for example for an empty reply, the next line
                            // throws. The catch below then shows the same err_pic toast as a
                            // refused request.
                            final OSSTokenDataBean entity = gson.fromJson(response, OSSTokenDataBean.class);
                            // Without code 0 and credentials nothing is uploaded and the slot
                            // keeps its previous path.
                            if (entity.getCode() == 0 && entity.getResult() != null) {
                                // A plain thread runs the client setup and Luban, so none of this
                                // work blocks the main thread while the credential callback
                                // returns.
                                new Thread(() -> {
                                    OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(entity.getResult().getAccessKeyId(), entity.getResult().getAccessKeySecret(), entity.getResult().getSecurityToken());
                                    // A new client is built for each upload with the credentials
                                    // just received, so credentials from earlier uploads are never
                                    // reused.
                                    OSSClient client = new OSSClient(getApplicationContext(), "https://oss-cn-huhehaote.aliyuncs.com", credentialProvider);

                                    //压缩图片，实现 luban
                                    Luban.with(UploadPicActivity.this)
                                            .load(filePath)
                                            .ignoreBy(100)
                                            .setCompressListener(new OnCompressListener() {
                                                @Override
                                                public void onStart() {
                                                }

                                                @Override
                                                public void onSuccess(File file) {
                                                    //压缩成功开始上传
                                                    // 构造上传请求。
                                                    PutObjectRequest put = new PutObjectRequest("example-bucket", filename, file.getPath());
                                                    client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                                        @Override
                                                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                                            // The OSS callbacks are not on the main thread, so
                                                            // the result goes through the main-looper handler.
                                                            // what = 1 means success, arg1 carries the slot, and
                                                            // obj carries the stored path.
                                                            Message message = new Message();
                                                            message.what = 1;
                                                            message.arg1 = slot;
                                                            message.obj = "/" + filename;
                                                            handler.sendMessage(message);
                                                        }

                                                        @Override
                                                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                                            // what = 2 only triggers the err_pic toast. The slot
                                                            // keeps whatever path it had, and the user can tap
                                                            // the tile again.
                                                            handler.sendEmptyMessage(2);
                                                        }

                                                    });
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    //压缩失败，直接上传
                                                    PutObjectRequest put = new PutObjectRequest("example-bucket", filename, filePath);
                                                    client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                                        @Override
                                                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                                            Message message = new Message();
                                                            message.what = 1;
                                                            message.arg1 = slot;
                                                            message.obj = "/" + filename;
                                                            handler.sendMessage(message);
                                                        }

                                                        @Override
                                                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                                            handler.sendEmptyMessage(2);
                                                        }
                                                    });
                                                }
                                            }).launch();
                                }).start();
                            } else {
                                // A non-zero code or a missing result means nothing is uploaded.
                                // The user sees err_pic and the tile keeps its previous image.
                                ToastUtils.showShortToast(UploadPicActivity.this, getString(R.string.err_pic));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast(UploadPicActivity.this, getString(R.string.err_pic));
                        }
                    }
                });

    }

    //OSS
    final Handler handler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper. It writes the finished path into the slot carried in arg1
        // and refreshes that image.
        @Override
        public void handleMessage(Message msg) {
            // Message codes: what 1 carries a finished upload, what 2 a failed one. Any other
            // value is ignored.
            super.handleMessage(msg);
            try {
                if (msg.what == 1) {
                    // This local shadows the field on purpose. The slot comes from the message, so
                    // later taps cannot redirect a finished upload.
                    int picPositon = msg.arg1;
                    // type is read when the message arrives. It is only assigned in onCreate, so
                    // it matches the layout the slot was chosen in.
                    if ("12".equals(type)) {
                        if (picPositon == 111) {
                            pic111 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://img.example" + pic111).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvOneCar);
                        } else if (picPositon == 112) {
                            pic112 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://img.example" + pic112).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvTwoCar);
                        } else if (picPositon == 113) {
                            pic113 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://img.example" + pic113).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvThreeCar);
                        } else if (picPositon == 114) {
                            pic114 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://img.example" + pic114).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvFourCar);
                        } else {
                            pic115 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://img.example" + pic115).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvFiveCar);
                        }
                    }else{
                        // Each branch writes the path into the field first and then loads the
                        // tile, so submit sees the new path even if the image load fails.
                        if (picPositon == 1) {
                            pic1 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://img.example" + pic1).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvJiaoqiang);
                        } else if (picPositon == 2) {
                            pic2 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://img.example" + pic2).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvZhengqian);
                        } else if (picPositon == 3) {
                            pic3 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://img.example" + pic3).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvZhengzuo);
                        } else if (picPositon == 4) {
                            pic4 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://img.example" + pic4).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvZhengyou);
                        } else if (picPositon == 5) {
                            pic5 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://img.example" + pic5).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvZhenghou);
                        } else if (picPositon == 6) {
                            pic6 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://img.example" + pic6).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvZuoce);
                        } else if (picPositon == 7) {
                            pic7 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://img.example" + pic7).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvYouce);
                        } else if (picPositon == 8) {
                            pic8 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://img.example" + pic8).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvQianlian);
                        } else if (picPositon == 9) {
                            pic9 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://img.example" + pic9).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvFadongji);
                        } else if (picPositon == 10) {
                            pic10 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://img.example" + pic10).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvYibiao);
                        } else if (picPositon == 11) {
                            pic11 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://img.example" + pic11).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvDianhuo);
                        } else if (picPositon == 12) {
                            pic12 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://img.example" + pic12).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvShangzhuang);
                        } else if (picPositon == 13) {
                            pic13 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://img.example" + pic13).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvDengjiQy);
                        } else if (picPositon == 14) {
                            pic14 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://img.example" + pic14).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvXingshiQy);
                        } else if (picPositon == 15) {
                            pic15 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://img.example" + pic15).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvOneFei);
                        } else if (picPositon == 16) {
                            pic16 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://img.example" + pic16).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvTwoFei);
                        } else if (picPositon == 17) {
                            pic17 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://img.example" + pic17).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvThreeFei);
                        } else if (picPositon == 18) {
                            pic18 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://img.example" + pic18).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvFourFei);
                        } else if (picPositon == 19) {
                            pic19 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://img.example" + pic19).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvFiveFei);
                        } else {
                            pic20 = String.valueOf(msg.obj);
                            Glide.with(UploadPicActivity.this).load("https://img.example" + pic20).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvSixFei);
                        }
                    }
                } else if (msg.what == 2) {
                    ToastUtils.showShortToast(UploadPicActivity.this, getString(R.string.err_pic));
                }
            } catch (Exception e) {
                // Exceptions from a redraw are printed and dropped, so one bad message does not
                // stop later messages from being handled.
                e.printStackTrace();
            }
        }
    };

    /**
     * Override that hands BaseActivity the layout resource id for this screen. The view ids used
     * in onCreate and onClick are looked up in that layout.
     */
    @Override
    public int setBaseView() {
        return R.layout.activity_upload_pic;
    }

    /**
     * Fixed title text handed to BaseActivity. It is the same for every type.
     */
    @Override
    public String setTitleText() {
        return "上传车辆图片";
    }

    /**
     * Reports that the title bar is shown for this screen.
     */
    @Override
    public boolean showTitle() {
        return true;
    }

    /**
     * Closes the price dialog if it is still on screen when the activity is destroyed, for example
     * when the user leaves while the dialog is open.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
