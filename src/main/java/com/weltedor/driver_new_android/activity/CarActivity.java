/*
 * Drives the driver-licence step of driver verification, from photo to submitted form. onCreate
 * sizes the preview, starts the OCR token request and shows a notice popup that closes the screen
 * unless a non-1 choice is made. Tapping the preview asks for camera permission and opens a
 * guidance popup, which may read its text aloud, before launching CameraActivity. The returned
 * photo is uploaded, and the upload callback posts to the main-thread handler, which shows the
 * image and starts OCR. OCR fills the number and expiry fields and the filePath, quasi, csdate,
 * starttime and path fields that onClick validates and submitAction posts.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.permissionx.guolindev.PermissionX;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.baidu.util.CameraFileHelper;
import com.weltedor.driver_new_android.baidu.camera.CameraActivity;
import com.weltedor.driver_new_android.bean.DrivingLicenseResult;
import com.weltedor.tools.util.RandomUtils;
import com.weltedor.driver_new_android.popup.ConfirmPopup;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.ImageUploader;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.validate.IdCardChecker;
import com.weltedor.driver_new_android.view.NoCopyCutShareEditText;

import java.io.File;
import java.text.ParseException;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 司机认证-驾驶证
 */
public class CarActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imgv_jiashi;
    private NoCopyCutShareEditText edt_num_js, edt_time_js;
    private Button bt_commit_js;
    private TextView tv_one_js, tv_two_js;
    private LinearLayout ll_three_js, ll_four_js, ll_jiguan_js;
    private NoCopyCutShareEditText edt_jiguan_js;

    //是否初始化完成
    private boolean hasGotToken = false;
    //请求码
    private final static int REQUEST_CODE_BANKCARD = 121;
    //图片保存的位置
    private String filePath = "";
    //判断准驾车型
    private String quasi = "";
    //初次
    private String csdate = "";
    //上传到服务器的图片路径
    private String path = "";
    //证号
    private String zhenghao = "";
    //有效期限
    private String starttime = "";
    /**
     * Read from the "isModify" extra; submitAction uses it to choose the edit endpoint over the
     * first-time verification endpoint.
     */
    private boolean isModify = false;
    private ConfirmPopup dialog;
    private AnimationDrawable ad;
    /**
     * A new window is built on each showPop call, so onDestroy can only dismiss the most recent
     * one.
     */
    private PopupWindow popupWindow;
    /**
     * Created in initSpeech only while the voice prompt is on. It is destroyed and set to null
     * when speech completes or the user mutes, so each guidance popup gets a fresh synthesizer.
     */
    private SpeechSynthesizer mTts;
    private ImageView imgv_js_on;
    /**
     * Voice-prompt switch toggled by imgv_js_on; true means the next guidance popup reads its text
     * aloud.
     */
    private boolean isClick = true;
    private LinearLayout ll_changqi;


    @Override
    public int setBaseView() {
        return R.layout.activity_car;
    }

    @Override
    public String setTitleText() {
        return "驾驶认证";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected boolean isScreenshotsAreProhibited() {
        return true;
    }

    /**
     * Upload callbacks only send codes here, so the Glide load, view changes and the OCR start run
     * on the main looper. Code 1 means the upload succeeded and code 2 means it failed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 1:
                        MyApplication.dismissLoading();
                        // Skipping both disk and memory caches makes Glide read the file again, so
                        // a new photo saved under a path it has already loaded is not shown from
                        // cache.
                        Glide.with(CarActivity.this).load(filePath)
                                .apply(RequestOptions
                                        .diskCacheStrategyOf(DiskCacheStrategy.NONE)
                                        .skipMemoryCache(true))
                                .into(imgv_jiashi);
                        // OCR starts only after a successful upload, so fields are filled only for
                        // a photo the server received.
                        recIDCard();
                        break;
                    case 2:
                        MyApplication.dismissLoading();
                        ToastUtil.showText(CarActivity.this, getString(R.string.err_pic));
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgv_jiashi = (ImageView) findViewById(R.id.imgv_jiashi);
        edt_num_js = (NoCopyCutShareEditText) findViewById(R.id.edt_num_js);
        edt_time_js = (NoCopyCutShareEditText) findViewById(R.id.edt_time_js);
        bt_commit_js = (Button) findViewById(R.id.bt_commit_js);
        tv_one_js = (TextView) findViewById(R.id.tv_one_js);
        tv_two_js = (TextView) findViewById(R.id.tv_two_js);
        ll_three_js = (LinearLayout) findViewById(R.id.ll_three_js);
        ll_four_js = (LinearLayout) findViewById(R.id.ll_four_js);
        ll_jiguan_js = (LinearLayout) findViewById(R.id.ll_jiguan_js);
        ll_changqi = (LinearLayout) findViewById(R.id.ll_changqi);
        edt_jiguan_js = (NoCopyCutShareEditText) findViewById(R.id.edt_jiguan_js);
        imgv_js_on = (ImageView) findViewById(R.id.imgv_js_on);

        if (getIntent().getExtras() != null) {
            isModify = getIntent().getBooleanExtra("isModify", false);
        }
        // The preview is half the screen wide with an 88:60 ratio; e.g. screenWidth 1080 gives
        // width 540 and height 540*60/88 = 368.18, cast to 368.
        float width = 1.0f * MyApplication.screenWidth / 2;
        float height = width * 60 / 88;
        ViewGroup.LayoutParams para = imgv_jiashi.getLayoutParams();
        para.width = (int) width;
        para.height = (int) height;
        imgv_jiashi.setLayoutParams(para);

        bt_commit_js.setOnClickListener(this);
        imgv_jiashi.setOnClickListener(this);
        imgv_js_on.setOnClickListener(this);

        // The token request runs in the background; checkTokenStatus blocks the camera launch
        // until its onResult sets hasGotToken.
        initAccessTokenWithAkSk();

        // Choice 1 finishes the screen, and any other choice sets flag. If the popup is dismissed
        // without a choice, flag stays false and the dismiss listener finishes the screen.
        dialog = new ConfirmPopup(CarActivity.this, "温馨提示", "" + getString(R.string.jiashiHint), (v, i) -> {
            if (1 == i) {
                finish();
            } else {
                flag = true;
            }
        });
        dialog.setOnDismissListener(() -> {
            if (!flag) {
                finish();
            }
        });
        // Posting defers the popup until bt_commit_js is attached, since showAtLocation needs the
        // anchor's window.
        bt_commit_js.post(() -> showDialog());
    }

    /**
     * Set only by a non-1 choice in the notice popup and read only by that popup's dismiss
     * listener.
     */
    private boolean flag;

    private void showDialog() {
        dialog.showAtLocation(bt_commit_js, Gravity.CENTER, 0, 0);
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View arg0) {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        edt_num_js.clearFocus();
        edt_time_js.clearFocus();
        edt_jiguan_js.clearFocus();

        int id = arg0.getId();
        if (id == R.id.bt_commit_js) {
            // filePath is empty until a photo returns from the camera, and it is cleared again
            // when the upload fails.
            if ("".equals(filePath)) {
                ToastUtil.showText(this, "请重新上传驾驶证");
                return;
            }
            // quasi comes only from OCR and is cleared on an OCR error, so failed recognition
            // blocks submission here. contains accepts combined classes, e.g. "a2e" becomes "A2E"
            // and passes.
            quasi = quasi.toUpperCase();
            if (!quasi.contains("A2") && !quasi.contains("B2")) {
                ToastUtil.showText(CarActivity.this, "您当前提交的准驾车型与平台要求的A2、B2不符，请更换证件");
                return;
            }
            // The licence number field is checked as an ID card number; any message other than the
            // checker's valid message is shown and stops submission.
            if (TextUtils.isEmpty(edt_num_js.getText().toString().trim())) {
                ToastUtil.showText(CarActivity.this, "请补充身份证号");
                return;
            }
            try {
                String s = "" + IdCardChecker.checkIdCard(edt_num_js.getText().toString().trim().toUpperCase());
                if (!"该身份证有效！".equals(s)) {
                    ToastUtil.showText(CarActivity.this, s);
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                ToastUtil.showText(CarActivity.this, "身份证号格式有误");
                return;
            }
            // The expiry date is required only when ll_changqi is hidden, i.e. OCR did not read a
            // long-term validity. Only its length is tested, e.g. "20301231" passes.
            if (ll_changqi.getVisibility() == View.GONE) {
                if (TextUtils.isEmpty(edt_time_js.getText().toString().trim())) {
                    ToastUtil.showText(CarActivity.this, "请补充失效期");
                    return;
                }
                if (edt_time_js.getText().toString().trim().length() != 8) {
                    ToastUtil.showText(CarActivity.this, "请输入8位数字构成的失效期");
                    return;
                }
            }
            submitAction();
        } else if (id == R.id.imgv_jiashi) {
            // showPop runs only when the camera permission is granted; otherwise only a toast is
            // shown.
            PermissionX.init(CarActivity.this)
                    .permissions("android.permission.CAMERA")
                    .onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList,
                            "检测到权限被您禁止了，这是应用正常使用必须开启的权限", "开启", "暂不"))
                    .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList,
                            "您需要跳转设置页面手动开启禁止的权限", "去开启", "暂不开启"))
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            showPop();
                        } else {
                            ToastUtil.showText(CarActivity.this, "您拒绝了相机权限");
                        }
                    });
        } else if (id == R.id.imgv_js_on) {
            // Muting stops the speaking animation, then stops and destroys the synthesizer.
            // Setting mTts to null makes later completion and destroy code skip it. Unmuting only
            // changes the icon and flag; speech resumes the next time showPop runs.
            if (isClick) {
                imgv_js_on.setBackgroundResource(R.mipmap.close);
                isClick = false;
                if (ad != null && ad.isRunning()) {
                    ad.stop();
                }
                if (null != mTts) {
                    mTts.stopSpeaking();
                    // 退出时释放连接
                    mTts.destroy();
                    mTts = null;
                }
            } else {
                imgv_js_on.setBackgroundResource(R.mipmap.on);
                isClick = true;
            }
        }
    }

    /**
     * On error hasGotToken stays false, so every later camera attempt shows the wait toast instead
     * of launching.
     */
    private void initAccessTokenWithAkSk() {
        OCR.getInstance(CarActivity.this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
            }
        }, getApplicationContext());
    }

    private void showPop() {
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = getLayoutInflater().inflate(R.layout.pop_renzheng, null);
        popupWindow.setContentView(view);
        RelativeLayout rl_renzehng = (RelativeLayout) view.findViewById(R.id.rl_renzehng);
        ImageView imgv_renzheng = (ImageView) view.findViewById(R.id.imgv_renzheng);
        TextView tv_one = (TextView) view.findViewById(R.id.tv_one);
        TextView tv_two = (TextView) view.findViewById(R.id.tv_two);
        Button bt_cancle_renzheng = (Button) view.findViewById(R.id.bt_cancle_renzheng);
        Button bt_ok_renzheng = (Button) view.findViewById(R.id.bt_ok_renzheng);

        // The synthesizer is created only when the voice prompt is on; speaking starts later from
        // mTtsInitListener.
        if (isClick) {
            initSpeech();
        }
        imgv_renzheng.setImageResource(R.mipmap.js_zheng);
        tv_one.setText("请上传驾驶证照片");
        tv_two.setText("保证证件四角可见，无遮挡、无反光；\n姓名、身份证号码等信息清晰，无涂改。");

        popupWindow.showAtLocation(bt_commit_js, Gravity.BOTTOM, 0, 0);
        rl_renzehng.setOnClickListener(v -> popupWindow.dismiss());
        bt_cancle_renzheng.setOnClickListener(v -> popupWindow.dismiss());
        // The camera opens only after the OCR token arrived, because the photo is recognised after
        // upload. Its result returns to onActivityResult under REQUEST_CODE_BANKCARD.
        bt_ok_renzheng.setOnClickListener(v -> {
            if (!checkTokenStatus()) {
                return;
            }
            Intent intent = new Intent(CarActivity.this, CameraActivity.class);
            // onActivityResult reads the photo back from the same CameraFileHelper.getSaveFile
            // path.
            intent.putExtra("outputFilePath", CameraFileHelper.getSaveFile(getApplication()).getAbsolutePath());
            intent.putExtra("contentType",
                    "general");
            startActivityForResult(intent, REQUEST_CODE_BANKCARD);
            popupWindow.dismiss();
        });
    }

    /**
     * Only status 0 configures the synthesizer and speaks. Parameters are set before startSpeaking
     * so they apply to this utterance, and mTts is already assigned because initialization
     * finishes after createSynthesizer returns.
     */
    private InitListener mTtsInitListener = status -> {
        if (status == 0) {
            // 设置参数
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
            mTts.setParameter(SpeechConstant.VOICE_NAME, "xiaoyan");//设置发音人
            mTts.setParameter(SpeechConstant.SPEED, "50");//设置语速
            mTts.setParameter(SpeechConstant.PITCH, "50");//设置音调
            mTts.setParameter(SpeechConstant.VOLUME, "50");//设置音量
            mTts.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "false");//不请求音频焦点
            mTts.startSpeaking("请上传驾驶证照片，保证证件四角可见，无遮挡、无反光，姓名、身份证号码等信息清晰，无涂改。", new SynthesizerListener() {
                @Override
                public void onSpeakBegin() {
                    // The animation becomes the icon background and is kept in ad so muting,
                    // completion and onDestroy can stop it.
                    imgv_js_on.setBackgroundResource(R.drawable.bofang_animation);
                    ad = (AnimationDrawable) imgv_js_on.getBackground();
                    ad.start();

                }

                @Override
                public void onSpeakPaused() {

                }

                @Override
                public void onSpeakResumed() {

                }

                @Override
                public void onBufferProgress(int i, int i1, int i2, String s) {

                }

                @Override
                public void onSpeakProgress(int i, int i1, int i2) {

                }

                @Override
                public void onCompleted(SpeechError speechError) {
                    // Runs when speech ends, with or without an error. It releases the synthesizer
                    // and restores the "on" icon, so a later popup creates a new one.
                    if (ad != null && ad.isRunning()) {
                        ad.stop();
                    }
                    if (null != mTts) {
                        mTts.stopSpeaking();
                        // 退出时释放连接
                        mTts.destroy();
                        mTts = null;
                    }
                    imgv_js_on.setBackgroundResource(R.mipmap.on);
                }

                @Override
                public void onEvent(int i, int i1, int i2, Bundle bundle) {

                }
            });

        }
    };

    // 传入以图片文件的识别,并解析返回结果
    private void recIDCard() {
        // Recognises the local file at filePath, the photo that was just uploaded.
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance(CarActivity.this).recognizeDrivingLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult idCardResult) {
                // The manual-entry rows are shown whether or not a result arrives.
                tv_one_js.setVisibility(View.VISIBLE);
                tv_two_js.setVisibility(View.VISIBLE);
                ll_three_js.setVisibility(View.VISIBLE);
                ll_jiguan_js.setVisibility(View.VISIBLE);
                if (idCardResult != null) {
                    Gson gson = new Gson();
                    DrivingLicenseResult value = gson.fromJson(idCardResult.getJsonRes(), DrivingLicenseResult.class);
                    // Each recognised entry that is absent becomes "", so an unread number or
                    // class leaves its field empty and the class check in onClick fails.
                    zhenghao = value.getWords_result().get证号() == null ? "" : value.getWords_result().get证号().getWords();
                    quasi = value.getWords_result().get准驾车型() == null ? "" : value.getWords_result().get准驾车型().getWords();
                    csdate = value.getWords_result().get初次领证日期() == null ? "" : value.getWords_result().get初次领证日期().getWords();
                    starttime = value.getWords_result().get有效期限() == null ? "" : value.getWords_result().get有效期限().getWords();
                    String endtime = value.getWords_result().get至() == null ? "" : value.getWords_result().get至().getWords();
                    edt_num_js.setText(zhenghao);
                    edt_num_js.clearFocus();
                    // The value "长期" means no expiry. ll_changqi is shown and the date row hidden,
                    // which makes onClick skip the date checks and submitAction send "长期".
                    if ("长期".equals(endtime)) {
                        ll_changqi.setVisibility(View.VISIBLE);
                        ll_four_js.setVisibility(View.GONE);
                    } else {
                        ll_changqi.setVisibility(View.GONE);
                        ll_four_js.setVisibility(View.VISIBLE);
                        edt_time_js.setText(endtime);
                        edt_time_js.clearFocus();
                    }
                }
            }

            // When recognition fails, the fields are revealed for manual entry. ll_changqi is
            // hidden, and quasi, csdate and starttime are cleared so no earlier photo's values
            // remain.
            @Override
            public void onError(OCRError error) {
                quasi = "";
                csdate = "";
                starttime = "";
                ll_changqi.setVisibility(View.GONE);
                tv_one_js.setVisibility(View.VISIBLE);
                tv_two_js.setVisibility(View.VISIBLE);
                ll_three_js.setVisibility(View.VISIBLE);
                ll_jiguan_js.setVisibility(View.VISIBLE);
                ll_four_js.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Open popups are dismissed so their windows do not outlive the activity. Speech cleanup
        // sits in its own try so a failure there does not skip the loading dismissal and the OCR
        // release.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        try {
        if (ad != null && ad.isRunning()) {
            ad.stop();
        }
        if (null != mTts) {
            mTts.stopSpeaking();
            // 退出时释放连接
            mTts.destroy();
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyApplication.dismissLoading();

        try {
            // 释放内存资源
            OCR.getInstance(this).release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initSpeech() {
        try {
            mTts = SpeechSynthesizer.createSynthesizer(MyApplication.getAppContext(), mTtsInitListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera result with non-null data goes on. The data itself is not read,
        // and the photo path is taken from CameraFileHelper again.
        if (requestCode == REQUEST_CODE_BANKCARD && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                filePath = CameraFileHelper.getSaveFile(getApplicationContext()).getAbsolutePath();
                // Object key sent to the server. It is "driver/", then the current time in
                // milliseconds, then "ANDRO", then RandomUtils.randomString(3), then ".jpg".
                // submitAction prefixes it with "/".
                path = "driver/" + System.currentTimeMillis() + "ANDRO" + RandomUtils.randomString(3) + ".jpg";
                // On failure filePath is cleared, so a commit attempt asks for a new photo, and
                // code 2 shows the error toast. On success the callback's arguments are ignored
                // and code 1 triggers display and OCR.
                ImageUploader.upload(CarActivity.this, path, filePath, new ImageUploader.UploadCallback() {
                    @Override
                    public void onFailure() {
                        filePath = "";
                        handler.sendEmptyMessage(2);
                    }

                    @Override
                    public void onSuccess(String path, String imgurl) {
                        handler.sendEmptyMessage(1);
                    }
                });
            }
        }
    }

    /**
     * The commit button is disabled until the response or error arrives, so a second tap cannot
     * send a duplicate request.
     */
    private void submitAction() {
        MyApplication.showLoading(this, "提交中");
        bt_commit_js.setClickable(false);
        String link = isModify ?
                "https://api.example:8181/fr-rest/driver/driverJSEdit"
                : "https://api.example:8181/fr-rest/driver/driverJSRenZheng";
        // Both callbacks re-enable the button and hide the loading indicator before anything else.
        ApiRequest request = new ApiRequest(link) {
            @Override
            public void onError(Call call, Exception e, int id) {
                bt_commit_js.setClickable(true);
                MyApplication.dismissLoading();
                ToastUtil.showTextRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                bt_commit_js.setClickable(true);
                MyApplication.dismissLoading();

                try {
                    JSONObject object = new JSONObject(response);
                    // A code of 0 shows success and closes the screen; any other code shows the
                    // server's message. A response that cannot be parsed is only logged.
                    if (object.getInt("code") == 0) {
                        ToastUtil.showText(CarActivity.this, "驾驶认证成功");
                        finish();
                    } else {
                        ToastUtil.showText(CarActivity.this, "" + object.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The driver id comes from the value stored under "id". csdate and starttime come from OCR
        // and are empty after a recognition error.
        request.addParam("driverId", SpUtils.getString("id"));
        request.addParam("driverJiashizhengDate", csdate);
        request.addParam("driverJiashizhengStartdate", starttime);
        // Mirrors the check in onClick: a visible ll_changqi sends "长期", and otherwise the typed
        // expiry date is sent.
        if (ll_changqi.getVisibility() == View.VISIBLE) {
            request.addParam("driverJiashizhengEnddate", "长期");
        } else {
            request.addParam("driverJiashizhengEnddate", edt_time_js.getText().toString().trim());
        }
        // Sent upper-cased, as it was for the ID check in onClick.
        request.addParam("driverJiashizhengNumber", edt_num_js.getText().toString().trim().toUpperCase());
        request.addParam("jsFzjg", edt_jiguan_js.getText().toString().trim());
        request.addParam("jsPicUrl", "/" + path);
        request.addParam("driverJiashizhengType", quasi);
        request.addParam("isRight", "1");
        request.clicent();
    }

    /**
     * Returns false and shows a wait toast until the OCR token request has succeeded.
     */
    private boolean checkTokenStatus() {
        if (!hasGotToken) {
            ToastUtil.showText(CarActivity.this, "网络较慢，请稍后");
        }
        return hasGotToken;
    }
}
