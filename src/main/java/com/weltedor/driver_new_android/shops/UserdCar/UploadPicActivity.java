/*
 * Lets the user fill numbered photo slots for a vehicle, upload each photo to object storage, and
 * pass the stored paths back to the caller or on to the server. onCreate reads the type and any
 * existing paths from the launching intent and shows either a five-slot layout (type "12") or a
 * twenty-slot layout. A tap on a slot records its number and opens the image picker. The pick then
 * flows through onActivityResult to getStToken, which fetches temporary storage credentials and
 * starts compression and upload on a worker thread; the main-thread handler receives the stored
 * path with its slot and fills the matching field and preview. The submit button checks the
 * required slots, then either returns the paths as an activity result or, for a first entry of
 * type "4", saves them with goSave and collects an asking price in a dialog before posting the
 * car.
 */
package com.weltedor.driver_new_android.shops.UserdCar;

import android.annotation.SuppressLint;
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
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.tools.oss.OSSTokenDataBean;
import com.weltedor.tools.util.GlideEngine;
import com.weltedor.tools.util.RandomUtils;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.util.DensityUtils;
import com.weltedor.driver_new_android.util.KeyboardUtils;
import com.weltedor.driver_new_android.view.NoCopyCutShareEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 上传车辆图片
 */
public class UploadPicActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Slot the current pick and upload belong to: 1 to 20 on the twenty-picture layout, 111 to 115
     * on the type "12" layout. It is captured when the upload starts and carried with the result,
     * so tapping another slot while an upload is running does not move that result.
     */
    private int picPositon;//选择图片类型
    /**
     * Storage paths for the twenty slots of the general layout. Each holds "/" plus the uploaded
     * object key once an upload succeeds. They start empty, and in edit mode they become null when
     * the intent lacks the matching extra. Only pic1 to pic6 must be non-empty to submit. ownerId
     * and carId keep their empty default unless the intent supplies them, and type selects both
     * the layout and the submit path.
     */
    private String pic1 = "", pic2 = "", pic3 = "", pic4 = "", pic5 = "", pic6 = "", pic7 = "", pic8 = ""
            , pic9 = "", pic10 = "", pic11 = "", pic12 = "", pic13 = "", pic14 = "", pic15 = "", pic16 = ""
            , pic17 = "", pic18 = "", pic19 = "", pic20 = "", ownerId = "", type = "", carId = "";//图片地址
    /**
     * Paths for slots 111 to 115 of the type "12" layout. Edit mode fills them from the intent
     * extras pic1 to pic5, and the handler fills them after each upload; all five must be
     * non-empty to submit.
     */
    private String pic111 = "", pic112 = "", pic113 = "", pic114 = "", pic115 = "";//类型12的图一到图五
    /**
     * Row containers that onCreate and the collapse toggle in onClick show or hide together.
     */
    private LinearLayout llThreePic, llFourPic, llBichuanPic, llOneFei, llTwoFei;
    /**
     * Preview images, one per slot. onCreate sizes them to a third of the usable width, and the
     * handler and edit mode load stored paths into them.
     */
    private ImageView imgvJiaoqiang, imgvZhengqian, imgvZhengzuo, imgvZhengyou, imgvZhenghou, imgvZuoce, imgvYouce
            , imgvQianlian, imgvFadongji, imgvYibiao, imgvDianhuo, imgvShangzhuang, imgvDengjiQy, imgvXingshiQy
            , imgvOneCar, imgvTwoCar, imgvThreeCar, imgvFourCar, imgvFiveCar, imgvOneFei, imgvTwoFei, imgvThreeFei
            , imgvFourFei, imgvFiveFei, imgvSixFei;
    /**
     * The current text of tvShouqi decides what the collapse toggle does next; tvDesPic is the
     * description that is hidden along with the optional rows.
     */
    private TextView tvShouqi, tvDesPic;
    /**
     * True when the launching intent passes isModify. It makes onCreate preload the existing
     * paths, and on the general layout it makes submit return the paths instead of saving them.
     */
    private boolean isModify = false;
    /**
     * Price dialog built by showBaojia. It is kept so submitPrice can dismiss it on success and
     * onDestroy can close it if it is still showing.
     */
    private Dialog dialog;
    /**
     * Layout id for the base class. onCreate looks up all its views right after super.onCreate, so
     * this layout must contain every id used there.
     */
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

    /**
     * Reads the launch extras, chooses one of the two layouts, sizes the previews, wires click
     * listeners for the visible slots and, in edit mode, loads the existing pictures. Only the
     * slots of the chosen layout get listeners, so the hidden layout's slot numbers are never set
     * from a tap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views used only inside onCreate are kept as locals; the fields are the views that later
        // methods change.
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
        LinearLayout llShouqiUp = (LinearLayout) findViewById(R.id.ll_shouqi_up);//车辆状况收起按钮
        tvShouqi = (TextView) findViewById(R.id.tv_shouqi);
        Button btNextPic = (Button) findViewById(R.id.bt_next_pic);
        tvDesPic = (TextView) findViewById(R.id.tv_des_pic);
        LinearLayout llOnePic = (LinearLayout) findViewById(R.id.ll_one_pic);
        LinearLayout llTwoPic = (LinearLayout) findViewById(R.id.ll_two_pic);
        llThreePic = (LinearLayout) findViewById(R.id.ll_three_pic);
        llFourPic = (LinearLayout) findViewById(R.id.ll_four_pic);
        LinearLayout llFivePic = (LinearLayout) findViewById(R.id.ll_five_pic);
        LinearLayout flOneCar = (LinearLayout) findViewById(R.id.fl_one_car);//图一
        imgvOneCar = (ImageView) findViewById(R.id.imgv_one_car);
        LinearLayout flTwoCar = (LinearLayout) findViewById(R.id.fl_two_car);//图二
        imgvTwoCar = (ImageView) findViewById(R.id.imgv_two_car);
        LinearLayout flTreeCar = (LinearLayout) findViewById(R.id.fl_three_car);//图三
        imgvThreeCar = (ImageView) findViewById(R.id.imgv_three_car);
        LinearLayout llSixPic = (LinearLayout) findViewById(R.id.ll_six_pic);
        LinearLayout flFourCar = (LinearLayout) findViewById(R.id.fl_four_car);//图四
        imgvFourCar = (ImageView) findViewById(R.id.imgv_four_car);
        LinearLayout flFiveCar = (LinearLayout) findViewById(R.id.fl_five_car);//图五
        imgvFiveCar = (ImageView) findViewById(R.id.imgv_five_car);
        // imgvSixCar is sized with the other car previews but no container of it gets a click
        // listener, so the five-slot layout has five tappable slots.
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
        llBichuanPic = (LinearLayout) findViewById(R.id.ll_bichuan_pic);//必传多张图片
        LinearLayout llDengjiQy = (LinearLayout) findViewById(R.id.ll_dengji_qy);
        imgvDengjiQy = (ImageView) findViewById(R.id.imgv_dengji_qy);
        LinearLayout llXingshiQy = (LinearLayout) findViewById(R.id.ll_xingshi_qy);
        imgvXingshiQy = (ImageView) findViewById(R.id.imgv_xingshi_qy);
        // imgvZhanweiQy is only sized; it is never loaded or made tappable.
        ImageView imgvZhanweiQy = (ImageView) findViewById(R.id.imgv_zhanwei_qy);
        // The null checks keep the empty defaults when an extra is absent, so carId and ownerId
        // are never null when they are posted later.
        if (getIntent().getStringExtra("carId") != null) {
            carId = getIntent().getStringExtra("carId");
        }
        if (getIntent().getStringExtra("id") != null) {
            ownerId = getIntent().getStringExtra("id");
        }
        // Unlike carId and ownerId, type may stay null. Every later test is written as
        // "12".equals(type) or "4".equals(type), so a null type takes the general twenty-slot
        // path.
        type = getIntent().getStringExtra("type");//用户类型
        // The field's current value, false, is the default when the extra is missing.
        isModify = getIntent().getBooleanExtra("isModify", isModify);
        if (isModify) {
            // For type "12" the extras named pic1 to pic5 are read into pic111 to pic115, so the
            // caller uses the same keys for both layouts. A missing extra turns the field into
            // null, which submit treats the same as empty.
            if ("12".equals(type)) {
                pic111 = getIntent().getStringExtra("pic1");
                pic112 = getIntent().getStringExtra("pic2");
                pic113 = getIntent().getStringExtra("pic3");
                pic114 = getIntent().getStringExtra("pic4");
                pic115 = getIntent().getStringExtra("pic5");
            } else {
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
        // Type "12" shows only the rows holding the five car slots and hides every general row,
        // including the collapse toggle and the description. Both branches set the visibility of
        // each of these views, so nothing depends on the layout's default visibility.
        if ("12".equals(type)) {
            btNextPic.setText("提交");
            //可视图片状态
            llOnePic.setVisibility(View.GONE);
            llTwoPic.setVisibility(View.GONE);
            llThreePic.setVisibility(View.GONE);
            llFourPic.setVisibility(View.GONE);
            llBichuanPic.setVisibility(View.GONE);
            llFivePic.setVisibility(View.VISIBLE);
            llSixPic.setVisibility(View.VISIBLE);
            //设置,车辆状况控件状态
            llShouqiUp.setVisibility(View.GONE);
            tvDesPic.setVisibility(View.GONE);
            llOneFei.setVisibility(View.GONE);
            llTwoFei.setVisibility(View.GONE);
            //设置宽度
            float width = (MyApplication.screenWidth - DensityUtils.dp2px(this, 50.0F)) * 1.0f / 3;
            // One LayoutParams object is taken from the first preview, given the new width, and
            // then set on every car preview, so all six share that object and its width.
            ViewGroup.LayoutParams params = imgvOneCar.getLayoutParams();
            params.width = (int) width;
            imgvOneCar.setLayoutParams(params);
            imgvTwoCar.setLayoutParams(params);
            imgvThreeCar.setLayoutParams(params);
            imgvFourCar.setLayoutParams(params);
            imgvFiveCar.setLayoutParams(params);
            imgvSixCar.setLayoutParams(params);
            //监听
            flOneCar.setOnClickListener(this);
            flTwoCar.setOnClickListener(this);
            flTreeCar.setOnClickListener(this);
            flFourCar.setOnClickListener(this);
            flFiveCar.setOnClickListener(this);
            //修改图片
            if (isModify) {
                Glide.with(this).load("https://bucket.freight.example" + pic111).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvOneCar);
                Glide.with(this).load("https://bucket.freight.example" + pic112).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvTwoCar);
                Glide.with(this).load("https://bucket.freight.example" + pic113).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvThreeCar);
                Glide.with(this).load("https://bucket.freight.example" + pic114).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvFourCar);
                Glide.with(this).load("https://bucket.freight.example" + pic115).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvFiveCar);

            }
        } else {
            // Outside type "12" the button label depends on type "4" and edit mode. Only a first
            // entry of type "4" gets the quote label, which matches onClick, where only that case
            // goes on to goSave and the price dialog.
            if ("4".equals(type)) {
                if (isModify) {
                    btNextPic.setText("提交");
                } else {
                    btNextPic.setText("填写报价");
                }
            } else {
                btNextPic.setText("提交");
            }
            //可视图片状态
            llOnePic.setVisibility(View.VISIBLE);
            llTwoPic.setVisibility(View.VISIBLE);
            llThreePic.setVisibility(View.VISIBLE);
            llFourPic.setVisibility(View.VISIBLE);
            llBichuanPic.setVisibility(View.VISIBLE);
            llFivePic.setVisibility(View.GONE);
            llSixPic.setVisibility(View.GONE);
            //设置,车辆状况控件状态
            llShouqiUp.setVisibility(View.VISIBLE);
            tvDesPic.setVisibility(View.VISIBLE);
            llOneFei.setVisibility(View.VISIBLE);
            llTwoFei.setVisibility(View.VISIBLE);
            //设置宽度
            float width = (MyApplication.screenWidth - DensityUtils.dp2px(this, 50.0F)) * 1.0f / 3;
            ViewGroup.LayoutParams params = imgvJiaoqiang.getLayoutParams();
            params.width = (int) width;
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
            //设置监听
            llOneQy.setOnClickListener(this);
            // Each of these containers maps to one slot number from 1 to 20 in onClick. The
            // collapse row is the only listener here that does not open the picker.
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
            //修改图片
            if (isModify) {
                // Each picN is loaded into the same view here as in the handler, so edit mode and
                // fresh uploads show a path in the same place.
                Glide.with(this).load("https://bucket.freight.example" + pic1).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvJiaoqiang);
                Glide.with(this).load("https://bucket.freight.example" + pic2).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvZhengqian);
                Glide.with(this).load("https://bucket.freight.example" + pic3).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvZhengzuo);
                Glide.with(this).load("https://bucket.freight.example" + pic4).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvZhengyou);
                Glide.with(this).load("https://bucket.freight.example" + pic5).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvZhenghou);
                Glide.with(this).load("https://bucket.freight.example" + pic6).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvZuoce);
                Glide.with(this).load("https://bucket.freight.example" + pic7).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvYouce);
                Glide.with(this).load("https://bucket.freight.example" + pic8).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvQianlian);
                Glide.with(this).load("https://bucket.freight.example" + pic9).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvFadongji);
                Glide.with(this).load("https://bucket.freight.example" + pic10).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvYibiao);
                Glide.with(this).load("https://bucket.freight.example" + pic11).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvDianhuo);
                Glide.with(this).load("https://bucket.freight.example" + pic12).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvShangzhuang);
                Glide.with(this).load("https://bucket.freight.example" + pic13).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvDengjiQy);
                Glide.with(this).load("https://bucket.freight.example" + pic14).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvXingshiQy);
                Glide.with(this).load("https://bucket.freight.example" + pic15).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvOneFei);
                Glide.with(this).load("https://bucket.freight.example" + pic16).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvTwoFei);
                Glide.with(this).load("https://bucket.freight.example" + pic17).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvThreeFei);
                Glide.with(this).load("https://bucket.freight.example" + pic18).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvFourFei);
                Glide.with(this).load("https://bucket.freight.example" + pic19).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvFiveFei);
                Glide.with(this).load("https://bucket.freight.example" + pic20).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvSixFei);
            }
        }
    }

    /**
     * 去调用图片选择器
     */
    private void initListener() {
        // Opens the gallery for still images only, with GIFs excluded, using the Glide-backed
        // engine. maxSelectNum(1) limits each pick to one picture, and the picker offers a preview
        // and a camera entry and runs its own compression. The choice comes back to
        // onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(1)
                .isPreviewImage(true)
                .isCamera(true)
                .isCompress(true)
                .isGif(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Turns a confirmed pick into an upload: it takes the first picked item's compressed path,
     * builds a new object key and hands both to getStToken. Only the result code is tested, not
     * requestCode, so every RESULT_OK return reaches this path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            try {
                // If the list is empty, get(0) throws and the catch below only prints the error,
                // so no upload starts and picPositon keeps its value.
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                // getCompressPath is used because isCompress(true) in initListener turns on the
                // picker's compression. uploadToOss passes this file through Luban again before
                // upload.
                String paths = list.get(0).getCompressPath();
                // Object key under the shop/ prefix, built from the current time in milliseconds,
                // the literal ANDRO, the three characters from RandomUtils.randomString(3), and
                // .jpg. For example, a clock of 1000 gives shop/1000ANDRO, then those three
                // characters, then .jpg. Two uploads share a key only if both the millisecond and
                // the suffix match.
                String name = "shop/" + System.currentTimeMillis() + "ANDRO" + RandomUtils.randomString(3) + ".jpg";
                // The slot in picPositon is read inside getStToken when the token request starts,
                // not when the upload finishes.
                getStToken(paths, name);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Bound to the main looper, so the field writes and Glide calls below run on the UI thread
     * whatever thread the upload callbacks that send these messages run on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {

                // 1 carries the stored path ("/" + key) in obj and its slot in arg1, 2 means the
                // upload failed, and any other code is ignored.
                final int picPositon = msg.arg1;
                switch (msg.what) {
                    case 1://上传成功

                        // The branch follows the current type, not the slot range. In type "12",
                        // slots 111 to 114 are matched one by one and every other value falls to
                        // pic115.
                        if ("12".equals(type)) {
                            if (picPositon == 111) {
                                // String.valueOf turns the message object into the stored path,
                                // for example /shop/1000ANDROabc.jpg, and the preview loads that
                                // path with the host prefix.
                                pic111 = String.valueOf(msg.obj);
                                Glide.with(UploadPicActivity.this).load("https://bucket.freight.example" + pic111).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvOneCar);
                            } else if (picPositon == 112) {
                                pic112 = String.valueOf(msg.obj);
                                Glide.with(UploadPicActivity.this).load("https://bucket.freight.example" + pic112).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvTwoCar);
                            } else if (picPositon == 113) {
                                pic113 = String.valueOf(msg.obj);
                                Glide.with(UploadPicActivity.this).load("https://bucket.freight.example" + pic113).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvThreeCar);
                            } else if (picPositon == 114) {
                                pic114 = String.valueOf(msg.obj);
                                Glide.with(UploadPicActivity.this).load("https://bucket.freight.example" + pic114).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvFourCar);
                            } else {
                                pic115 = String.valueOf(msg.obj);
                                Glide.with(UploadPicActivity.this).load("https://bucket.freight.example" + pic115).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvFiveCar);
                            }

                        } else {
                            // On the general layout, slots 1 to 19 are matched one by one and any
                            // other value lands in pic20.
                            if (picPositon == 1) {
                                pic1 = String.valueOf(msg.obj);
                                Glide.with(UploadPicActivity.this).load("https://bucket.freight.example" + pic1).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvJiaoqiang);
                            } else if (picPositon == 2) {
                                pic2 = String.valueOf(msg.obj);
                                Glide.with(UploadPicActivity.this).load("https://bucket.freight.example" + pic2).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvZhengqian);
                            } else if (picPositon == 3) {
                                pic3 = String.valueOf(msg.obj);
                                Glide.with(UploadPicActivity.this).load("https://bucket.freight.example" + pic3).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvZhengzuo);
                            } else if (picPositon == 4) {
                                pic4 = String.valueOf(msg.obj);
                                Glide.with(UploadPicActivity.this).load("https://bucket.freight.example" + pic4).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvZhengyou);
                            } else if (picPositon == 5) {
                                pic5 = String.valueOf(msg.obj);
                                Glide.with(UploadPicActivity.this).load("https://bucket.freight.example" + pic5).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvZhenghou);
                            } else if (picPositon == 6) {
                                pic6 = String.valueOf(msg.obj);
                                Glide.with(UploadPicActivity.this).load("https://bucket.freight.example" + pic6).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvZuoce);
                            } else if (picPositon == 7) {
                                pic7 = String.valueOf(msg.obj);
                                Glide.with(UploadPicActivity.this).load("https://bucket.freight.example" + pic7).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvYouce);
                            } else if (picPositon == 8) {
                                pic8 = String.valueOf(msg.obj);
                                Glide.with(UploadPicActivity.this).load("https://bucket.freight.example" + pic8).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvQianlian);
                            } else if (picPositon == 9) {
                                pic9 = String.valueOf(msg.obj);
                                Glide.with(UploadPicActivity.this).load("https://bucket.freight.example" + pic9).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvFadongji);
                            } else if (picPositon == 10) {
                                pic10 = String.valueOf(msg.obj);
                                Glide.with(UploadPicActivity.this).load("https://bucket.freight.example" + pic10).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvYibiao);
                            } else if (picPositon == 11) {
                                pic11 = String.valueOf(msg.obj);
                                Glide.with(UploadPicActivity.this).load("https://bucket.freight.example" + pic11).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvDianhuo);
                            } else if (picPositon == 12) {
                                pic12 = String.valueOf(msg.obj);
                                Glide.with(UploadPicActivity.this).load("https://bucket.freight.example" + pic12).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvShangzhuang);
                            } else if (picPositon == 13) {
                                pic13 = String.valueOf(msg.obj);
                                Glide.with(UploadPicActivity.this).load("https://bucket.freight.example" + pic13).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvDengjiQy);
                            } else if (picPositon == 14) {
                                pic14 = String.valueOf(msg.obj);
                                Glide.with(UploadPicActivity.this).load("https://bucket.freight.example" + pic14).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvXingshiQy);
                            } else if (picPositon == 15) {
                                pic15 = String.valueOf(msg.obj);
                                Glide.with(UploadPicActivity.this).load("https://bucket.freight.example" + pic15).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvOneFei);
                            } else if (picPositon == 16) {
                                pic16 = String.valueOf(msg.obj);
                                Glide.with(UploadPicActivity.this).load("https://bucket.freight.example" + pic16).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvTwoFei);
                            } else if (picPositon == 17) {
                                pic17 = String.valueOf(msg.obj);
                                Glide.with(UploadPicActivity.this).load("https://bucket.freight.example" + pic17).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvThreeFei);
                            } else if (picPositon == 18) {
                                pic18 = String.valueOf(msg.obj);
                                Glide.with(UploadPicActivity.this).load("https://bucket.freight.example" + pic18).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvFourFei);
                            } else if (picPositon == 19) {
                                pic19 = String.valueOf(msg.obj);
                                Glide.with(UploadPicActivity.this).load("https://bucket.freight.example" + pic19).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvFiveFei);
                            } else {
                                pic20 = String.valueOf(msg.obj);
                                Glide.with(UploadPicActivity.this).load("https://bucket.freight.example" + pic20).apply(RequestOptions.errorOf(R.mipmap.zhanwei)).into(imgvSixFei);
                            }
                        }
                        break;
                    case 2:
                        // A failed upload only shows the error text; the slot keeps its previous
                        // path and preview.
                        ToastUtil.showText(UploadPicActivity.this, getString(R.string.err_pic));
                        break;
                }
            } catch (Exception e) {
                // Any exception while handling a message is printed and that message is dropped.
                e.printStackTrace();
            }
        }
    };

    /**
     * Fetches temporary storage credentials and, if they arrive, starts the compress-and-upload
     * chain for one picked file. paths is the local file and name is the object key from
     * onActivityResult. The loading indicator covers only the token request.
     */
    private void getStToken(final String paths, final String name) {
        MyApplication.showLoading(this, "请求中，请稍后");
        // Copied into a final local so the nested upload callbacks can put it into the success
        // message.
        final int slot = picPositon;
        // Posts an empty JSON body, and Gson maps the response onto OSSTokenDataBean.
        OkHttpUtils
                .postString()
                .url("https://api.freight.example:8180/freight/sts/getToken")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content("")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure ends the flow with a toast; nothing is uploaded and no
                        // handler message is sent.
                        MyApplication.dismissLoading();
                        ToastUtil.showRes(mContext, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The indicator is dismissed before parsing, so it is already gone during
                        // compression and upload. The only later signal is the handler's preview
                        // update or its error toast.
                        MyApplication.dismissLoading();
                        try {

                            Gson gson = new Gson();
                            // If the body cannot be mapped onto the bean, or yields null, the
                            // check below throws, and the catch turns that into the same error
                            // toast.
                            OSSTokenDataBean tokenResponse = gson.fromJson(response, OSSTokenDataBean.class);

                            // Both a zero code and a non-null result are required. The upload is
                            // moved to a new thread so credential setup and client creation stay
                            // off the thread that delivers this response.
                            if (tokenResponse.getCode()==0 && tokenResponse.getResult() != null){
                                // 在子线程中执行OSS上传操作
                                new Thread(() -> uploadToOss(tokenResponse, paths, name)).start();
                            }else {
                                // A non-zero code or a missing result ends the flow here with the
                                // picture error toast; no upload starts.
                                ToastUtil.showText(UploadPicActivity.this,getString(R.string.err_pic));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showText(UploadPicActivity.this,getString(R.string.err_pic));
                        }


                    }

                    // Builds a storage client from the three credential fields, compresses the
                    // file with Luban, and uploads either the compressed file or the original
                    // under objectKey. The outcome reaches the UI only through handler messages 1
                    // and 2.
                    private void uploadToOss(OSSTokenDataBean tokenResponse, String filePath, String objectKey) {
                        // The three values come from the token response's result object, which the
                        // caller has already checked is non-null.
                        OSSStsTokenCredentialProvider stsTokenCredentialProvider = new OSSStsTokenCredentialProvider(
                                tokenResponse.getResult().getAccessKeyId(),
                                tokenResponse.getResult().getAccessKeySecret(),
                                tokenResponse.getResult().getSecurityToken());

                        // A new client is created for each upload, and each upload carries the
                        // fresh credentials from its own token request.
                        OSSClient oss = new OSSClient(getApplicationContext(), "http://oss-cn-huhehaote.aliyuncs.com", stsTokenCredentialProvider);

                        // 先压缩再上传,压缩失败则上传原图
                        Luban.with(UploadPicActivity.this)
                                .load(filePath)
                                .ignoreBy(100)
                                .setCompressListener(new OnCompressListener() {
                                    // ignoreBy(100) above leaves files of 100 KB or less
                                    // uncompressed. Nothing is done when compression starts.
                                    @Override
                                    public void onStart() {

                                    }

                                    // Uploads the file returned by Luban to the bucket under the
                                    // key that onActivityResult built.
                                    @Override
                                    public void onSuccess(File file) {

                                        PutObjectRequest put = new PutObjectRequest(
                                                "example-bucket",
                                                objectKey,
                                                file.getPath());

                                        // asyncPutObject returns at once; the outcome arrives
                                        // later in one of the two callbacks, and each callback
                                        // sends one handler message.
                                        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                            @Override
                                            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {

                                                // arg1 carries the slot captured in getStToken, and
                                                // obj carries the stored path, which is the key with
                                                // a leading slash: shop/1000ANDROabc.jpg becomes
                                                // /shop/1000ANDROabc.jpg.
                                                Message message = new Message();
                                                message.what = 1;
                                                message.arg1 = slot;
                                                message.obj = "/" + objectKey;
                                                handler.sendMessage(message);
                                            }

                                            @Override
                                            public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                                                // Client and service errors both map to message 2;
                                                // the exception details are not passed on.
                                                handler.sendEmptyMessage(2);
                                            }
                                        });
                                    }

                                    // If compression fails, the original picked file is uploaded
                                    // instead, with the same key, bucket and result messages as
                                    // the success branch.
                                    @Override
                                    public void onError(Throwable e) {
                                        // filePath is the picker's compressed path from
                                        // onActivityResult.
                                        PutObjectRequest put = new PutObjectRequest(
                                                "example-bucket",
                                                objectKey,
                                                filePath);

                                        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                            @Override
                                            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {

                                                Message message = new Message();
                                                message.what = 1;
                                                message.arg1 = slot;
                                                message.obj = "/" + objectKey;
                                                handler.sendMessage(message);
                                            }

                                            @Override
                                            public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                                                // Both branches send the same two message codes, so
                                                // the handler cannot tell which file was uploaded.
                                                handler.sendEmptyMessage(2);
                                            }
                                        });
                                    }
                                })
                                .launch();
                    }
                });
    }

    /**
     * Maps each slot view to its slot number and opens the picker, toggles the collapsible rows,
     * or validates and submits the pictures. Every picker case sets picPositon before
     * initListener, so getStToken later reads the slot that was just tapped.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Slot 1 is ll_one_qy, whose preview is imgvJiaoqiang; slots 2 to 14 follow in the
            // order of the cases below.
            case R.id.ll_one_qy:
                picPositon = 1;
                initListener();
                break;
            case R.id.fl_zhengqian://正前
                picPositon = 2;
                initListener();
                break;
            case R.id.fl_zhengzuo://正左
                picPositon = 3;
                initListener();
                break;
            case R.id.fl_zhengyou://正右
                picPositon = 4;
                initListener();
                break;
            case R.id.fl_zhenghou://正后
                picPositon = 5;
                initListener();
                break;
            case R.id.fl_zuoce://左侧
                picPositon = 6;
                initListener();
                break;
            case R.id.fl_youce://右侧
                picPositon = 7;
                initListener();
                break;
            case R.id.fl_qianlian://前脸
                picPositon = 8;
                initListener();
                break;
            case R.id.fl_fadongji://发动机
                picPositon = 9;
                initListener();
                break;
            case R.id.fl_yibiao://仪表
                picPositon = 10;
                initListener();
                break;
            case R.id.fl_dianhuo://点火
                picPositon = 11;
                initListener();
                break;
            case R.id.fl_shangzhuang://上装
                picPositon = 12;
                initListener();
                break;
            case R.id.ll_dengji_qy://登记
                picPositon = 13;
                initListener();
                break;
            case R.id.ll_xingshi_qy://行驶
                picPositon = 14;
                initListener();
                break;
            case R.id.ll_shouqi_up:
                // The label text is the toggle state. While it reads the collapse text, a tap
                // hides the optional rows and switches the label to the expand text. Any other
                // text, including whatever the layout starts with, counts as collapsed, so a tap
                // shows the rows again.
                if ("点击收起".equals(tvShouqi.getText().toString())) {
                    // Collapsing hides the description, both fee rows, rows three and four, and
                    // llBichuanPic; rows one and two stay visible.
                    tvDesPic.setVisibility(View.GONE);
                    tvShouqi.setText("点击展开");
                    llOneFei.setVisibility(View.GONE);
                    llTwoFei.setVisibility(View.GONE);
                    llThreePic.setVisibility(View.GONE);
                    llFourPic.setVisibility(View.GONE);
                    llBichuanPic.setVisibility(View.GONE);
                } else {
                    tvDesPic.setVisibility(View.VISIBLE);
                    tvShouqi.setText("点击收起");
                    llOneFei.setVisibility(View.VISIBLE);
                    llTwoFei.setVisibility(View.VISIBLE);
                    llThreePic.setVisibility(View.VISIBLE);
                    llFourPic.setVisibility(View.VISIBLE);
                    llBichuanPic.setVisibility(View.VISIBLE);
                }
                break;
            // Slots 15 to 20 belong to the six fei previews, and the handler writes them into
            // pic15 to pic20.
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
            // Slots 111 to 115 are reachable only in type "12", where these five containers are
            // the only slots with listeners.
            case R.id.fl_one_car://图1
                picPositon = 111;
                initListener();
                break;
            case R.id.fl_two_car://图2
                picPositon = 112;
                initListener();
                break;
            case R.id.fl_three_car://图3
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
            // Submit validates by layout. Type "12" needs all five pictures. The general layout
            // needs only pic1 to pic6, and pic7 to pic20 may still be empty or null when they are
            // returned or sent.
            case R.id.bt_next_pic:
                if ("12".equals(type)) {
                    // TextUtils.isEmpty is true for both null and empty, so an edit-mode field
                    // left null by a missing extra blocks submission just like an unfilled slot.
                    if (TextUtils.isEmpty(pic111) || TextUtils.isEmpty(pic112) || TextUtils.isEmpty(pic113)
                            || TextUtils.isEmpty(pic114) || TextUtils.isEmpty(pic115)) {
                        ToastUtil.showText(this,"请上传车辆图片");
                        return;
                    }
                    // The returned extras use the keys pic111 to pic115, not the pic1 to pic5 keys
                    // read on entry.
                    Intent intent = new Intent();
                    intent.putExtra("pic111", pic111);
                    intent.putExtra("pic112", pic112);
                    intent.putExtra("pic113", pic113);
                    intent.putExtra("pic114", pic114);
                    intent.putExtra("pic115", pic115);
                    // Result code 333 marks the five-slot result, while the general layout returns
                    // 332, which lets the caller tell the two apart.
                    this.setResult(333, intent);
                    finish();
                } else {
                    // The six required slots are the ones opened from ll_one_qy through fl_zuoce.
                    if (TextUtils.isEmpty(pic1) || TextUtils.isEmpty(pic2) || TextUtils.isEmpty(pic3) || TextUtils.isEmpty(pic4)
                            || TextUtils.isEmpty(pic5) || TextUtils.isEmpty(pic6)) {
                        ToastUtil.showText(this,"请上传车辆图片");
                        return;
                    }
                    // In edit mode, every type other than "12" returns the twenty paths with code
                    // 332 and skips goSave, including type "4".
                    if (isModify) {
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
                        return;
                    }
                    // A first entry of type "4" saves the pictures to the server and then asks for
                    // a price. Every other type returns the twenty paths to the caller with code
                    // 332.
                    if ("4".equals(type)) {
                        goSave();
                    } else {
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
                break;
        }
    }

    /**
     * 保存车辆图片,成功后弹出报价框
     */
    private void goSave() {
        // Saves all twenty paths for carId under the user id read from SpUtils with the key
        // caruserid, then opens the price dialog on success. The paths go to the server fields in
        // slot order, from pic1 as truckNameplatePic to pic20 as faceEnginePic. The loading
        // indicator is dismissed in both callbacks.
        MyApplication.showLoading(UploadPicActivity.this, "提交中");
        OkHttpUtils
                .post()
                .url("https://api.freight.example:8183/fr-shopping/sSecondhandCar/addCarPic")
                .addParams("userId", SpUtils.getString("caruserid"))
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
                    // A transport failure only dismisses the indicator and shows the network
                    // toast; the pictures stay on screen for another try.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyApplication.dismissLoading();
                        ToastUtil.showRes(mContext, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Loading is dismissed before parsing. A body that is not JSON, or has no
                        // code, only prints a stack trace and leaves the screen open with no
                        // message.
                        MyApplication.dismissLoading();
                        try {
                            JSONObject object = new JSONObject(response);
                            // Only code 0 counts as saved; any other code shows the server's
                            // message field.
                            if (object.getInt("code") == 0) {
                                ToastUtil.showText(mContext, "车辆图片保存成功");
                                showBaojia();
                            } else {
                                ToastUtil.showText(mContext, "" + object.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //展示报价框
    private void showBaojia() {
        // Builds a new price dialog each time it is called and keeps it in the dialog field for
        // submitPrice and onDestroy.
        dialog = new Dialog(this, R.style.dialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_baojia, null);
        dialog.setContentView(view);
        dialog.show();
        // These three views are looked up in the inflated dialog view, not in the activity,
        // because they belong to the dialog layout.
        LinearLayout llBaojia = (LinearLayout) view.findViewById(R.id.ll_baojia);
        NoCopyCutShareEditText edtBaojia = (NoCopyCutShareEditText) view.findViewById(R.id.edt_baojia);
        Button btTijiaoBaojia = (Button) view.findViewById(R.id.bt_tijiao_baojia);
        // The panel spans the full usable width, the screen width minus 50dp, not the one-third
        // used for previews. For example, 1080 minus 150 gives 930 pixels when dp2px(50) returns
        // 150.
        float width = MyApplication.screenWidth - DensityUtils.dp2px(this, 50.0F);
        ViewGroup.LayoutParams params = llBaojia.getLayoutParams();
        params.width = (int) width;
        llBaojia.setLayoutParams(params);
        // Normalizes the price text as it is typed: no leading zero before other digits, a zero in
        // front of a leading point, and at most two digits after the point. Each edit below
        // changes the Editable and fires this watcher again, so the rules keep applying until the
        // text stops changing.
        edtBaojia.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is left alone, so the rules below never run on an empty string.
                if (!TextUtils.isEmpty(editable.toString())) {
                    // A leading zero is dropped unless a point follows it. 05 becomes 5 and 00
                    // becomes 0, while 0.5 is kept because its point is at index 1.
                    if (editable.toString().startsWith("0") && editable.toString().length() > 1) {
                        if (editable.toString().indexOf(".") != 1) {
                            editable.replace(0, 1, "");
                        }
                    }
                    // Text that starts with a point gets a zero in front, so .5 becomes 0.5.
                    if (editable.toString().startsWith(".")) {
                        editable.insert(0, "0");
                    }
                    if (editable.toString().contains(".")) {
                        int index = editable.toString().indexOf(".");
                        // length counts the characters after the first point. For 1.234 the point
                        // is at index 1, so length is 5 - 1 - 1 = 3, and delete(4, 5) removes the
                        // third decimal to leave 1.23. A longer tail loses one character per pass
                        // as the watcher re-runs.
                        int length = editable.toString().length() - index - 1;
                        if (length > 2) {
                            editable.delete(index + 3, index + 4);
                        }
                    }
                }
            }
        });
        // The price is submitted only from the dialog's button.
        btTijiaoBaojia.setOnClickListener(view1 -> submitPrice(edtBaojia, view1));
    }

    /**
     * 提交报价
     */
    private void submitPrice(NoCopyCutShareEditText edtBaojia, View view) {
        // A blank or spaces-only price stops with a prompt before any request is sent.
        if (TextUtils.isEmpty(edtBaojia.getText().toString().trim())) {
            ToastUtil.showText(this, "请填写报价");
            return;
        }
        try {

            // Zero and negative prices are rejected. Text that cannot be parsed as a double lands
            // in the empty catch, and the request goes ahead with the raw text.
            if (Double.parseDouble(edtBaojia.getText().toString().trim()) <= 0) {
                ToastUtil.showText(this, "请填写合理的报价");
                return;
            }
        } catch (Exception e) {

        }
        KeyboardUtils.hideKeyboard(this, edtBaojia);
        // Posts the car with the saved user id, the type, the owner id, the trimmed price, and
        // isFinished set to "1"; no loading indicator is shown for this request.
        OkHttpUtils
                .post()
                .url("https://api.freight.example:8183/fr-shopping/sSecondhandCar/addCar")
                .addParams("userId", SpUtils.getString("caruserid"))
                .addParams("userType", type)
                .addParams("ownerUserId", ownerId)
                .addParams("isFinished", "1")
                .addParams("wishPrice", edtBaojia.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    // A transport failure only shows the network toast; the dialog stays open with
                    // the entered price.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showRes(mContext, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // On code 0, a SalecarEvent is posted on the default EventBus for any
                            // subscriber, then the dialog is dismissed and the activity finishes
                            // without setting a result.
                            if (object.getInt("code") == 0) {
                                ToastUtil.showText(mContext, "提交成功");
                                org.greenrobot.eventbus.EventBus.getDefault().post(new com.weltedor.driver_new_android.event.SalecarEvent());
                                // dialog is non-null here because this request starts only from a
                                // button inside it.
                                dialog.dismiss();
                                finish();
                            } else {
                                ToastUtil.showText(mContext, "" + object.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Closes the price dialog if it is still showing, so its window is not left attached to the
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
