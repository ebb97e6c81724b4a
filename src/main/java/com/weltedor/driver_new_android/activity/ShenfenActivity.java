/*
 * Runs an ID-card verification screen in several stages. After camera permission is granted, a
 * guide popup (optionally read aloud by a speech synthesizer) leads to a camera activity for each
 * side of the card. Each photo is uploaded, then previewed and run through the OCR SDK, and the
 * recognized fields fill editable inputs. On commit the inputs are validated and posted to one of
 * two endpoints, chosen by the stored "tokenType". imagePath/imagePathFan and
 * fileName/fileNameBack are set by the upload flow and read by commit. sex, birth and nation come
 * only from front OCR. The camera is refused until the OCR token has arrived, and the screen
 * closes unless the opening tip dialog is acknowledged.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.baidu.camera.CameraActivity;
import com.weltedor.driver_new_android.baidu.util.CameraFileHelper;
import com.weltedor.driver_new_android.bean.IdCardBackResult;
import com.weltedor.driver_new_android.bean.IdCardFrontResult;
import com.weltedor.tools.util.RandomUtils;
import com.weltedor.driver_new_android.popup.ConfirmPopup;
import com.weltedor.driver_new_android.util.DensityUtils;
import com.weltedor.driver_new_android.validate.IdCardChecker;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.ImageUploader;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.view.NoCopyCutShareEditText;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 实名认证核心界面
 * 功能：调用百度 OCR SDK 拍照自动识别身份证正反面，并调用服务端接口完成实名绑定。
 */
public class ShenfenActivity extends BaseActivity implements View.OnClickListener {

    // region 视图组件

    // 识别结束后显示的填写区块
    private LinearLayout layoutThree;
    /**
     * Front recognition reveals layoutThree, layoutFour and layoutSix. Back recognition reveals
     * layoutSeven, plus layoutFive and layoutEight only when the stored tokenType is "2". The same
     * sections appear whether OCR succeeds or fails, so the user can type the values by hand.
     */
    private LinearLayout layoutFour;
    private LinearLayout layoutFive;
    private LinearLayout layoutSix;
    private LinearLayout layoutSeven;
    private LinearLayout layoutEight;

    // 提示文字区块（识别结束后显示）
    private TextView tvOne;
    private TextView tvTwo;

    // 身份证图片预览
    private ImageView imgvZheng;    // 正面
    private ImageView imgvFan;      // 反面

    // 语音播报开关
    private ImageView imgvFanOn;    // 背面播报开关
    private ImageView imgvZhengOn;  // 正面播报开关

    // 输入框
    private NoCopyCutShareEditText edtName;          // 姓名
    private NoCopyCutShareEditText edtNum;           // 身份证号码
    private NoCopyCutShareEditText edtTimeStart;     // 签发日期
    private NoCopyCutShareEditText edtAddress;       // 住址
    private NoCopyCutShareEditText edtJiguan;        // 签发机关

    // 失效日期区块
    private LinearLayout layoutNight;
    /**
     * Read on commit only when the long-term text shows "否". Its container layoutNight is hidden
     * whenever the card is long-term.
     */
    private NoCopyCutShareEditText edtTimeEnd;       // 失效日期
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    private Switch switchShenfen;                     // 是否长期
    /**
     * The text of this label, not the switch's checked state, is what onClick and both submit
     * methods test for "是". onLongTermChanged and back-side OCR keep the two in step.
     */
    private TextView tvSwitchShenfen;                 // 是/否 文字显示

    // 底部提交按钮
    private Button btnCommit;

    // endregion

    // region 百度 OCR 识别相关

    /**
     * 百度 OCR token 获取成功后置为 true，之后才允许拍照识别。
     */
    private boolean ocrReady = false;

    /**
     * Each code pairs a launchCamera call with the matching branch in onActivityResult, which
     * tells front photos from back photos.
     */
    private static final int REQUEST_CODE_FRONT = 102;
    private static final int REQUEST_CODE_BACK = 103;

    // endregion

    // region 其他成员

    // 弹窗
    private PopupWindow pop;
    private ConfirmPopup tipDialog;
    /**
     * Becomes true only when the tip dialog reports a result other than 1. Until then,
     * onDialogDismiss closes the whole activity.
     */
    private boolean isCanClose;

    /**
     * Bound to the main looper, so the preview and recognition below run on the UI thread whatever
     * thread the upload callbacks use. what 1 means the front upload succeeded, 2 means the back
     * upload succeeded, and 3 means either upload failed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (msg.what == 1) {
                    MyApplication.dismissLoading();
                    // 加载照片后调用 OCR 识别
                    com.bumptech.glide.Glide.with(ShenfenActivity.this)
                            .load(imagePath)
                            .apply(com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE).skipMemoryCache(true))
                            .into(imgvZheng);
                    // Recognition reads the local file, and only starts after the upload has
                    // succeeded.
                    recognizeIdCard("front", imagePath);
                } else if (msg.what == 2) {
                    MyApplication.dismissLoading();
                    com.bumptech.glide.Glide.with(ShenfenActivity.this)
                            .load(imagePathFan)
                            .apply(com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE).skipMemoryCache(true))
                            .into(imgvFan);
                    recognizeIdCard("back", imagePathFan);
                } else if (msg.what == 3) {
                    MyApplication.dismissLoading();
                    // Shown after imagePath or imagePathFan has already been reset to "", so
                    // commit stays blocked until that side is photographed again.
                    ToastUtil.show(ShenfenActivity.this, getString(R.string.err_pic));
                }
            } catch (Exception e) {
                // A failure while previewing or starting recognition is only logged, and the
                // screen stays as it was.
                e.printStackTrace();
            }
        }
    };

    // 本地拍照文件路径
    private String imagePath = "";
    private String imagePathFan = "";
    // OCR 识别出的性别、出生日期
    private String sex = "";
    private String birth = "";

    // TTS 语音合成
    private SpeechSynthesizer mTts;
    /**
     * Shared by both sides. It refers to whichever toggle icon is currently animating, so stopping
     * it from either toggle halts the current playback.
     */
    private AnimationDrawable animationDrawable;

    // 正面播报开关状态（true=开启）
    private boolean zhengOff = true;
    // 反面播报开关状态（true=开启）
    private boolean fanOff = true;

    // 状态标记
    private boolean isModify = false;   // 是否为修改模式
    /**
     * When true, commit requires the entered ID number to match the number stored in preferences.
     */
    private boolean isBohui = false;     // 是否从"驳回"状态进入

    // 上传后的图片文件名
    private String fileName = "";
    private String fileNameBack = "";

    // OCR 识别出的民族，默认"汉"
    private String nation = "汉";

    // endregion

    // region 生命周期/初始化

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化所有 View 引用
        imgvZheng = findViewById(R.id.imgv_zheng);
        imgvFan = findViewById(R.id.imgv_fan);
        edtName = findViewById(R.id.edt_name_sf);
        edtNum = findViewById(R.id.edt_num_sf);
        edtTimeStart = findViewById(R.id.edt_time_sf);
        edtAddress = findViewById(R.id.edt_adress_sf);
        edtJiguan = findViewById(R.id.edt_jiguan_sf);
        btnCommit = findViewById(R.id.bt_commit_sf);
        tvOne = findViewById(R.id.tv_one_sf);
        tvTwo = findViewById(R.id.tv_two_sf);
        layoutThree = findViewById(R.id.ll_three_sf);
        layoutFour = findViewById(R.id.ll_four_sf);
        layoutFive = findViewById(R.id.ll_five_sf);
        layoutSix = findViewById(R.id.ll_six_sf);
        layoutSeven = findViewById(R.id.ll_seven_sf);
        layoutEight = findViewById(R.id.ll_eight_sf);
        layoutNight = findViewById(R.id.ll_night_sf);
        imgvZhengOn = findViewById(R.id.imgv_zheng_on);
        imgvFanOn = findViewById(R.id.imgv_fan_on);
        switchShenfen = findViewById(R.id.switch_shenfen);
        tvSwitchShenfen = findViewById(R.id.tv_switch_shenfen);
        edtTimeEnd = findViewById(R.id.edt_time_end_sf);

        // 检查是否是修改模式
        if (getIntent().getExtras() != null) {
            // The flag is read only when the intent carries extras, and defaults to false
            // otherwise.
            isModify = getIntent().getBooleanExtra("isModify", false);
        }

        // 检查是否是从"驳回"状态进入
        if (getIntent().getStringExtra("state") != null) {
            // isbohui is read only when a "state" string extra is present. The state's value
            // itself is never used.
            isBohui = getIntent().getBooleanExtra("isbohui", false);
        }

        // 绑定点击事件
        imgvZheng.setOnClickListener(this);
        imgvFan.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        imgvFanOn.setOnClickListener(this);
        imgvZhengOn.setOnClickListener(this);

        // 计算身份证图片尺寸（正反面各占一半宽度）
        // 高度按身份证 85.6 x 54 的比例计算
        float photoWidth = ((MyApplication.screenWidth - DensityUtils.dp2px(this, 60f)) * 1f / 2);
        float photoHeight = photoWidth * 54 / 85.6f;
        ViewGroup.LayoutParams params = imgvZheng.getLayoutParams();
        params.height = (int) photoHeight;
        params.width = (int) photoWidth;
        imgvZheng.setLayoutParams(params);
        // The same LayoutParams object is given to both image views, so the front and back
        // previews always share one size.
        imgvFan.setLayoutParams(params);

        // 初始化百度 OCR Token（token 获取成功后 ocrReady 置为 true）
        initOcrToken();

        // 长期开关监听
        switchShenfen.setOnCheckedChangeListener((v2, isChecked) -> onLongTermChanged(v2, isChecked));

        // 温馨提示弹窗（点击结果为 1 时关闭页面）
        tipDialog = new ConfirmPopup(this, "温馨提示", "" + getString(R.string.shimingHint),
                (popupView, mResult) -> onDialogAction(popupView, mResult));

        // 弹窗关闭时，若未确认则关闭页面
        tipDialog.setOnDismissListener(() -> onDialogDismiss());

        // View 布局绘制完成后弹出提示弹窗
        btnCommit.post(() -> showTipDialog());
    }

    @Override
    public int setBaseView() {
        // Supplies the content layout whose views onCreate looks up.
        return R.layout.activity_shenfen;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "实名认证";
    }

    // endregion

    // region 百度 OCR 初始化与识别

    /**
     * 初始化百度 OCR SDK 的 Access Token，成功后将 ocrReady 置为 true。
     */
    private void initOcrToken() {
        // On error the failure is only logged and ocrReady stays false, so on this screen every
        // later camera launch is refused with the "network slow" toast.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                ocrReady = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
            }
        }, getApplicationContext());
    }

    /**
     * 调用百度 OCR 识别身份证正/反面。
     *
     * @param side    "front" 表示正面（识别姓名、性别、住址等），"back" 表示反面（识别有效期、签发机关等）
     * @param picPath 本地图片路径（待识别）
     */
    private void recognizeIdCard(String side, String picPath) {
        // 构建识别请求
        IDCardParams param = new IDCardParams();
        // The file is the local photo, not the uploaded copy, so recognition does not depend on
        // the remote name.
        param.setImageFile(new File(picPath));
        param.setIdCardSide(side);
        param.setDetectDirection(true);     // 自动检测身份证方向
        param.setImageQuality(20);

        // 开始识别
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // Any side other than "front" is handled as the back.
                if (side.equals("front")) {
                    layoutFour.setVisibility(View.VISIBLE);
                    layoutThree.setVisibility(View.VISIBLE);
                    layoutSix.setVisibility(View.VISIBLE);
                    tvTwo.setVisibility(View.VISIBLE);
                    tvOne.setVisibility(View.VISIBLE);
                    // With a null result only the sections are revealed, and no field is filled.
                    if (result != null) {
                        // 解析正面识别结果
                        IdCardFrontResult front = new Gson().fromJson(result.getJsonRes(), IdCardFrontResult.class);
                        String name = front.getWords_result().get姓名() == null ? "" : front.getWords_result().get姓名().getWords();
                        String numberString = front.getWords_result().get公民身份号码() == null ? "" : front.getWords_result().get公民身份号码().getWords();
                        // sex and birth go into fields rather than views, and are sent unchanged
                        // on submit.
                        sex = front.getWords_result().get性别() == null ? "" : front.getWords_result().get性别().getWords();
                        birth = front.getWords_result().get出生() == null ? "" : front.getWords_result().get出生().getWords();
                        String address = front.getWords_result().get住址() == null ? "" : front.getWords_result().get住址().getWords();
                        nation = front.getWords_result().get民族() == null ? "汉" : front.getWords_result().get民族().getWords();
                        edtName.setText(name);
                        edtNum.setText(numberString);
                        edtAddress.setText(address);
                        edtName.clearFocus();
                        edtNum.clearFocus();
                        edtAddress.clearFocus();
                    }
                } else {
                    // The issue date and authority sections exist only for tokenType "2". Other
                    // types never see or fill them.
                    if ("2".equals(SpUtils.getString("tokenType"))) {
                        layoutEight.setVisibility(View.VISIBLE);
                        layoutFive.setVisibility(View.VISIBLE);
                    }
                    tvTwo.setVisibility(View.VISIBLE);
                    tvOne.setVisibility(View.VISIBLE);
                    layoutSeven.setVisibility(View.VISIBLE);
                    if (result != null) {
                        // 解析反面识别结果
                        IdCardBackResult backsience = new Gson().fromJson(result.getJsonRes(), IdCardBackResult.class);

                        // These two values are written only for tokenType "2", matching the
                        // sections revealed above.
                        if ("2".equals(SpUtils.getString("tokenType"))) {
                            String startTimeBack = backsience.getWords_result().get签发日期() == null ? "" : backsience.getWords_result().get签发日期().getWords();
                            String jigoubacK = backsience.getWords_result().get签发机关() == null ? "" : backsience.getWords_result().get签发机关().getWords();
                            edtJiguan.setText(jigoubacK);
                            edtJiguan.clearFocus();
                            edtTimeStart.setText(startTimeBack);
                            edtTimeStart.clearFocus();
                        }

                        String endTimeBack = backsience.getWords_result().get失效日期() == null ? "" : backsience.getWords_result().get失效日期().getWords();
                        // An exact "长期" marks a long-term card. The label and section visibility
                        // are set explicitly because setChecked does not call the listener when
                        // the switch already has that state.
                        if ("长期".equals(endTimeBack)) {
                            switchShenfen.setChecked(true);
                            tvSwitchShenfen.setText("是");
                            layoutNight.setVisibility(View.GONE);
                        } else {
                            switchShenfen.setChecked(false);
                            tvSwitchShenfen.setText("否");
                            layoutNight.setVisibility(View.VISIBLE);
                            // Any other value, including "" when the field is missing, goes into
                            // the end-date input for commit to check. There it must be 8
                            // characters and not earlier than today.
                            edtTimeEnd.setText(endTimeBack);
                            edtTimeEnd.clearFocus();
                        }
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                // 识别失败时也显示手动填写区域
                if (side.equals("front")) {
                    // Failure reveals the same sections as success but leaves every input
                    // untouched for manual entry.
                    layoutFour.setVisibility(View.VISIBLE);
                    layoutThree.setVisibility(View.VISIBLE);
                    layoutSix.setVisibility(View.VISIBLE);
                } else {
                    if ("2".equals(SpUtils.getString("tokenType"))) {
                        layoutFive.setVisibility(View.VISIBLE);
                        layoutEight.setVisibility(View.VISIBLE);
                    }
                    layoutSeven.setVisibility(View.VISIBLE);
                }
                tvTwo.setVisibility(View.VISIBLE);
                tvOne.setVisibility(View.VISIBLE);
            }
        });
    }

    // endregion

    // region 拍照与 TTS

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 正面拍照完成 → 上传图片
        if (requestCode == REQUEST_CODE_FRONT && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                imagePath = CameraFileHelper.getFrontSaveFile(getApplicationContext()).getAbsolutePath();
                // The remote name is set before uploading, so a failed upload still replaces
                // fileName. The reset of imagePath then blocks commit until a retake succeeds.
                fileName = ("2".equals(SpUtils.getString("tokenType")) ? "driver/" : "user/ID/") + System.currentTimeMillis() + "ANDRO" + RandomUtils.randomString(3) + ".jpg";
                // Success only posts message 1. The handler then previews and recognizes the
                // photo, while remoteName and localPath go unused here.
                ImageUploader.upload(this, fileName, imagePath, new ImageUploader.UploadCallback() {
                    @Override
                    public void onFailure() {
                        // 上传失败
                        imagePath = "";
                        handler.sendEmptyMessage(3);
                    }

                    @Override
                    public void onSuccess(String remoteName, String localPath) {
                        // 上传成功 → 通知 handler 进行 OCR 识别
                        handler.sendEmptyMessage(1);
                    }
                });
            }
        }

        // 反面拍照完成 → 同正面逻辑
        if (requestCode == REQUEST_CODE_BACK && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // This mirrors the front flow, with the back file, fileNameBack and message 2.
                imagePathFan = CameraFileHelper.getBackSaveFile(getApplicationContext()).getAbsolutePath();
                fileNameBack = ("2".equals(SpUtils.getString("tokenType")) ? "driver/" : "user/ID/") + System.currentTimeMillis() + "ANDRO" + RandomUtils.randomString(3) + ".jpg";
                ImageUploader.upload(this, fileNameBack, imagePathFan, new ImageUploader.UploadCallback() {
                    @Override
                    public void onFailure() {
                        // 上传失败
                        imagePathFan = "";
                        handler.sendEmptyMessage(3);
                    }

                    @Override
                    public void onSuccess(String remoteName, String localPath) {
                        // 上传成功 → 通知 handler 进行 OCR 识别
                        handler.sendEmptyMessage(2);
                    }
                });
            }
        }
    }

    /**
     * 语音播报提示文字（讯飞 TTS 合成）。
     * <p>
     * 播放期间，对应的 ImageView 切换为动画背景，播放结束后恢复开关图片。
     *
     * @param side 0=正面，1=反面
     * @param tip  播报文本
     */
    private void speakText(int side, String tip) {
        // Any running animation and synthesizer are stopped and destroyed first, so only one
        // synthesizer exists at a time. Speech itself starts later, in onTtsInitialized, once the
        // new engine reports code 0.
        try {
            if (animationDrawable != null && animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
            if (mTts != null) {
                mTts.stopSpeaking();
                mTts.destroy();
                mTts = null;
            }
            // mTts is assigned here, before the init callback reads it inside onTtsInitialized.
            mTts = SpeechSynthesizer.createSynthesizer(MyApplication.getAppContext(), code -> onTtsInitialized(tip, side, code));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // endregion

    // region 业务提交

    /**
     * 提交司机身份实名认证（修改模式使用编辑接口）。
     */
    private void submitDriverIdVerify() {
        // The button is disabled to block repeat submits, and both callbacks enable it again.
        MyApplication.showLoading(this, "提交中");
        btnCommit.setClickable(false);
        // Modify mode posts to the edit endpoint, and otherwise to the first-time verification
        // endpoint, with the same parameters either way.
        String url = isModify ? "https://api.example:8181/fr-rest/driver/driverIDEdit"
                : "https://api.example:8181/fr-rest/driver/driverIDRenZheng";
        ApiRequest request = new ApiRequest(url) {
            @Override
            public void onError(Call call, Exception e, int i) {
                btnCommit.setClickable(true);
                MyApplication.dismissLoading();
                ToastUtil.showRes(ShenfenActivity.this.mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                btnCommit.setClickable(true);
                MyApplication.dismissLoading();
                try {
                    JSONObject responseObj = new JSONObject(response);
                    // Only code 0 counts as success. The uppercased ID number and the name are
                    // then saved for later isBohui checks, idrenzheng is set to "2", and the
                    // screen closes.
                    if (responseObj.getInt("code") == 0) {
                        ToastUtil.show(ShenfenActivity.this, "实名认证成功");
                        SpUtils.putString("diver_num", edtNum.getText().toString().trim().toUpperCase());
                        SpUtils.putString("name", edtName.getText().toString().trim());
                        SpUtils.putString("idrenzheng", "2");
                        ShenfenActivity.this.finish();
                    } else {
                        ToastUtil.show(ShenfenActivity.this, responseObj.getString("message") + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showRes(ShenfenActivity.this.mContext, R.string.wangluoyichang);
                }
            }
        };
        request.addParam("driverId", SpUtils.getString("id"));
        request.addParam("driverName", edtName.getText().toString().trim());
        request.addParam("driverSex", sex);
        request.addParam("driverBrith", birth);
        request.addParam("driverNation", nation);
        request.addParam("driverIDNumber", edtNum.getText().toString().trim().toUpperCase());
        request.addParam("driverAddress", edtAddress.getText().toString().trim());
        request.addParam("driverIdFzjg", edtJiguan.getText().toString().trim());
        request.addParam("driverIdStartdate", edtTimeStart.getText().toString().trim());
        request.addParam("isRight", "1");
        // The literal "长期" replaces the date whenever the label reads "是", so a hidden stale end
        // date is never sent.
        if ("是".equals(tvSwitchShenfen.getText().toString())) {
            request.addParam("driverIdEnddate", "长期");
        } else {
            request.addParam("driverIdEnddate", edtTimeEnd.getText().toString().trim());
        }
        // Both names get a leading "/". Commit only gets here after both uploads succeeded, so
        // neither name is empty.
        request.addParam("idPicUrl", "/" + fileName);
        request.addParam("backIdPicUrl", "/" + fileNameBack);
        request.clicent();
    }

    /**
     * 提交船长身份实名认证（不含签发日期、签发机关字段）。
     */
    private void submitCaptainIdVerify() {
        // Same flow as the driver submit, but it omits the issue date and authority. Success needs
        // code 0 and a success string of "0", and idrenzheng is not written.
        MyApplication.showLoading(this, "提交中");
        btnCommit.setClickable(false);
        ApiRequest request = new ApiRequest("https://api.example:8181/fr-rest/tCaptain/IDRenZheng") {
            @Override
            public void onError(Call call, Exception e, int i) {
                btnCommit.setClickable(true);
                MyApplication.dismissLoading();
                ToastUtil.showRes(ShenfenActivity.this.mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                btnCommit.setClickable(true);
                MyApplication.dismissLoading();
                try {
                    JSONObject responseObj = new JSONObject(response);
                    if (responseObj.getInt("code") == 0 && "0".equals(responseObj.getString("success"))) {
                        ToastUtil.show(ShenfenActivity.this, "实名认证成功");
                        // 保存认证信息到 SharedPreferences
                        SpUtils.putString("diver_num", edtNum.getText().toString().trim().toUpperCase());
                        SpUtils.putString("name", edtName.getText().toString().trim());
                        ShenfenActivity.this.finish();
                    } else {
                        ToastUtil.show(ShenfenActivity.this, responseObj.getString("message") + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        request.addParam("captainId", SpUtils.getString("id"));
        request.addParam("captainName", edtName.getText().toString().trim());
        request.addParam("captainSex", sex);       // OCR 识别性别
        request.addParam("captainBrith", birth);    // OCR 识别出生日期
        request.addParam("captainNation", nation);  // OCR 识别民族（默认"汉"）
        request.addParam("captainIDNumber", edtNum.getText().toString().trim().toUpperCase());
        request.addParam("captainAddress", edtAddress.getText().toString().trim());
        request.addParam("isRight", "1");
        if ("是".equals(tvSwitchShenfen.getText().toString())) {
            request.addParam("captainIdEnddate", "长期");
        } else {
            request.addParam("captainIdEnddate", edtTimeEnd.getText().toString().trim());
        }
        request.addParam("idPicUrl", "/" + fileName);
        request.addParam("backIdPicUrl", "/" + fileNameBack);
        request.clicent();
    }

    /** 检查 OCR Token 是否就绪，未就绪时弹出提示 */
    private boolean isOcrReady() {
        // The toast appears only when the token is not ready. Callers return early on false.
        if (!ocrReady) {
            ToastUtil.show(this, "网络较慢，请稍后");
        }
        return ocrReady;
    }

    // endregion

    // region 点击事件
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // 点击时隐藏软键盘
        ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        edtTimeStart.clearFocus();
        edtName.clearFocus();
        edtNum.clearFocus();
        edtAddress.clearFocus();
        edtTimeEnd.clearFocus();
        edtJiguan.clearFocus();

        switch (view.getId()) {
            case R.id.bt_commit_sf:
                // 空值检查
                if ("".equals(imagePath)) {
                    ToastUtil.show(this, "请重新上传身份证正面");
                    return;
                }
                if ("".equals(imagePathFan)) {
                    ToastUtil.show(this, "请重新上传身份证反面");
                    return;
                }
                if (TextUtils.isEmpty(edtName.getText().toString().trim())) {
                    ToastUtil.show(this, "请补充姓名");
                    return;
                }
                if (!IdCardChecker.isChinese(edtName.getText().toString().trim())) {
                    ToastUtil.show(this, "姓名格式错误，请输入中文");
                    return;
                }
                if (TextUtils.isEmpty(edtNum.getText().toString().trim())) {
                    ToastUtil.show(this, "请补充身份证号");
                    return;
                }

                // 身份证有效性校验
                try {
                    // checkIdCard returns a message string, and only the exact validity message
                    // lets commit continue. Any other message is shown as the error. A
                    // ParseException is logged and commit moves on to the next checks.
                    String validateMsg = "" + IdCardChecker.checkIdCard(edtNum.getText().toString().trim().toUpperCase());
                    if (!"该身份证有效！".equals(validateMsg)) {
                        ToastUtil.show(ShenfenActivity.this, validateMsg);
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // 状态与身份证号一致性校验（从驳回状态进入时）
                String originalNum = SpUtils.getString("diver_num");
                if (isBohui && !TextUtils.isEmpty(originalNum)
                        && !edtNum.getText().toString().trim().toUpperCase().equals(originalNum)) {
                    ToastUtil.show(ShenfenActivity.this, "提交身份证号与当前登录身份证号不一致，如确需更改，请先注销当前登录账号！");
                    return;
                }

                String systemId = SpUtils.getString("tokenType");
                if ("2".equals(systemId)) {
                    // tokenType 为 2 时签发日期必填
                    if (TextUtils.isEmpty(edtTimeStart.getText().toString().trim())) {
                        ToastUtil.show(ShenfenActivity.this, "请补充签发日期");
                        return;
                    }
                    // For tokenType "2" the issue date must be non-empty and exactly 8 characters
                    // long.
                    if (edtTimeStart.getText().toString().trim().length() != 8) {
                        ToastUtil.show(ShenfenActivity.this, "请输入8位数字构成的签发日期");
                        return;
                    }
                }

                // 失效日期合法性校验
                if (!"是".equals(tvSwitchShenfen.getText().toString())) {
                    String endTime = edtTimeEnd.getText().toString().trim();
                    if (TextUtils.isEmpty(endTime)) {
                        ToastUtil.show(ShenfenActivity.this, "请补充失效日期");
                        return;
                    }
                    if (endTime.length() != 8) {
                        ToastUtil.show(ShenfenActivity.this, "请输入8位数字构成的失效日期");
                        return;
                    }
                    // 用当前日期验证失效日期是否有效
                    String currentDate = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
                    int endTimeCompare = Integer.parseInt(endTime);
                    int currentCompare = Integer.parseInt(currentDate);
                    if (currentCompare > endTimeCompare) {
                        ToastUtil.show(ShenfenActivity.this, "身份证有效期已过，请重新上传身份证件");
                        return;
                    }
                }

                if (TextUtils.isEmpty(edtAddress.getText().toString().trim())) {
                    ToastUtil.show(this, "请补充住址信息");
                    return;
                }

                // 根据 tokenType 调用不同的接口
                if ("2".equals(systemId)) {
                    if (TextUtils.isEmpty(edtJiguan.getText().toString().trim())) {
                        ToastUtil.show(ShenfenActivity.this, "请补充签发机关");
                        return;
                    }
                    submitDriverIdVerify();
                } else {
                    submitCaptainIdVerify();
                }
                break;

            case R.id.imgv_zheng:
                // 点击正面图片区域 → 申请拍照权限 → 弹出拍照引导弹窗
                com.permissionx.guolindev.PermissionX.init(ShenfenActivity.this)
                        .permissions(android.Manifest.permission.CAMERA)
                        .onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList,
                                "检测到权限被您禁止了，这是应用正常使用必须开启的权限", "开启", "暂不"))
                        .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList,
                                "您需要跳转设置页面手动开启禁止的权限", "去开启", "暂不开启"))
                        .request((allGranted, grantedList, deniedList) -> onFrontPermissionResult(allGranted, grantedList, deniedList));
                break;

            case R.id.imgv_fan:
                // 点击反面图片区域 → 申请拍照权限 → 弹出拍照引导弹窗
                com.permissionx.guolindev.PermissionX.init(ShenfenActivity.this)
                        .permissions(android.Manifest.permission.CAMERA)
                        .onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList,
                                "检测到权限被您禁止了，这是应用正常使用必须开启的权限", "开启", "暂不"))
                        .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList,
                                "您需要跳转设置页面手动开启禁止的权限", "去开启", "暂不开启"))
                        .request((allGranted, grantedList, deniedList) -> onBackPermissionResult(allGranted, grantedList, deniedList));
                break;

            case R.id.imgv_zheng_on:
                // 正面播报开关切换（开启 ↔ 关闭）
                if (zhengOff) {
                    imgvZhengOn.setBackgroundResource(R.mipmap.close);
                    zhengOff = false;
                    // 停止当前播报
                    if (animationDrawable != null && animationDrawable.isRunning()) {
                        animationDrawable.stop();
                    }
                    if (mTts != null) {
                        mTts.stopSpeaking();
                        mTts.destroy();
                        mTts = null;
                    }
                } else {
                    imgvZhengOn.setBackgroundResource(R.mipmap.on);
                    zhengOff = true;
                }
                break;

            case R.id.imgv_fan_on:
                // 反面播报开关切换（逻辑同正面）
                if (fanOff) {
                    imgvFanOn.setBackgroundResource(R.mipmap.close);
                    fanOff = false;
                    if (animationDrawable != null && animationDrawable.isRunning()) {
                        animationDrawable.stop();
                    }
                    if (mTts != null) {
                        mTts.stopSpeaking();
                        mTts.destroy();
                        mTts = null;
                    }
                } else {
                    imgvFanOn.setBackgroundResource(R.mipmap.on);
                    fanOff = true;
                }
                break;
        }
    }

    // endregion

    // region 辅助 UI 回调

    /** 长期开关状态变更 */
    private void onLongTermChanged(CompoundButton buttonView, boolean isOpen) {
        // Keeps the label text and the end-date section in step with the switch. Submission reads
        // the label, not the switch.
        if (isOpen) {
            tvSwitchShenfen.setText("是");
            layoutNight.setVisibility(View.GONE);
        } else {
            tvSwitchShenfen.setText("否");
            layoutNight.setVisibility(View.VISIBLE);
        }
    }

    /** 弹窗点击处理 */
    private void onDialogAction(View mPopupView, int mResult) {
        // A result of 1 closes the screen. Any other result marks the dialog as acknowledged, so
        // its later dismissal does not close the screen.
        if (1 == mResult) {
            finish();
        } else {
            isCanClose = true;
        }
    }

    /** 弹窗被关闭 */
    private void onDialogDismiss() {
        // Closes the screen when the dialog is dismissed without being acknowledged first.
        if (!isCanClose) {
            finish();
        }
    }

    /** 显示温馨提示弹窗 */
    private void showTipDialog() {
        // Called from the post in onCreate, once the anchor view is attached.
        tipDialog.showAtLocation(btnCommit, Gravity.CENTER, 0, 0);
    }

    /** 正面权限申请结果回调 */
    private void onFrontPermissionResult(boolean allGranted, List<String> granted, List<String> denied) {
        // showPop(0) opens the front guide. Any denial only shows a toast.
        if (allGranted) {
            showPop(0);
        } else {
            ToastUtil.show(this, "您拒绝了相机权限");
        }
    }

    /** 反面权限申请结果回调 */
    private void onBackPermissionResult(boolean allGranted, List<String> granted, List<String> denied) {
        if (allGranted) {
            showPop(1);
        } else {
            ToastUtil.show(this, "您拒绝了相机权限");
        }
    }

    /** 拍照引导弹窗的关闭按钮 */
    private void onPopupCancel(View v) {
        // Both the cancel button and a tap on the popup background only dismiss it, leaving any
        // speech running.
        pop.dismiss();
    }

    /** 拍照引导弹窗外部区域点击 → 关闭 */
    private void onPopupLayoutTap(View v) {
        pop.dismiss();
    }

    /**
     * 拍照引导弹窗"确定"按钮 → 同意拍摄，启动 CameraActivity。
     *
     * @param type 0=正面，1=反面
     */
    private void launchCamera(int type, View v) {
        // While the token is missing the popup stays open, so the user can try again once ocrReady
        // turns true.
        if (!isOcrReady()) {
            return;
        }
        if (type == 0) {
            Intent intent = new Intent(this, CameraActivity.class);
            // The same CameraFileHelper call is made again in onActivityResult to find the photo,
            // so the two must stay matched.
            intent.putExtra("outputFilePath",
                    CameraFileHelper.getFrontSaveFile(getApplication()).getAbsolutePath());
            intent.putExtra("contentType", "IDCardFront");
            startActivityForResult(intent, REQUEST_CODE_FRONT);
        } else {
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("outputFilePath",
                    CameraFileHelper.getBackSaveFile(getApplication()).getAbsolutePath());
            intent.putExtra("contentType", "IDCardBack");
            startActivityForResult(intent, REQUEST_CODE_BACK);
        }
        // The popup is dismissed only after the camera activity has been started.
        pop.dismiss();
    }

    // endregion

    // region TTS 语音播报

    /** TTS 引擎初始化完成回调，设置语音参数并开始朗读 */
    private void onTtsInitialized(String content, int type, int mResult) {
        // Any nonzero init code means nothing is spoken and the toggle icon keeps its current
        // image.
        if (mResult == 0) {
            // 初始化成功，设置语音参数并开始朗读
            mTts.setParameter("engine_type", "cloud");
            mTts.setParameter("voice_name", "xiaoyan");
            mTts.setParameter("speed", "50");
            mTts.setParameter("pitch", "50");
            mTts.setParameter("volume", "50");
            mTts.setParameter("request_audio_focus", "false");

            mTts.startSpeaking(content, new SynthesizerListener() {
                @Override
                public void onSpeakBegin() {
                    // 开始播放 → 显示动画背景
                    if (type == 0) {
                        imgvZhengOn.setBackgroundResource(R.drawable.bofang_animation);
                        animationDrawable = (AnimationDrawable) imgvZhengOn.getBackground();
                    } else {
                        imgvFanOn.setBackgroundResource(R.drawable.bofang_animation);
                        animationDrawable = (AnimationDrawable) imgvFanOn.getBackground();
                    }
                    animationDrawable.start();
                }

                @Override
                public void onSpeakPaused() {
                }

                @Override
                public void onSpeakResumed() {
                }

                @Override
                public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
                }

                @Override
                public void onSpeakProgress(int percent, int beginPos, int endPos) {
                }

                @Override
                public void onCompleted(SpeechError error) {
                    // 播放完毕 → 停止动画，恢复开关图片
                    if (animationDrawable != null && animationDrawable.isRunning()) {
                        animationDrawable.stop();
                    }
                    if (mTts != null) {
                        mTts.stopSpeaking();
                        mTts.destroy();
                        mTts = null;
                    }
                    if (type == 0) {
                        imgvZhengOn.setBackgroundResource(R.mipmap.on);
                    } else {
                        imgvFanOn.setBackgroundResource(R.mipmap.on);
                    }
                }

                @Override
                public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
                }
            });
        }
    }

    // endregion

    // region 拍照引导弹窗

    /**
     * 显示拍照引导弹窗。
     * <p>
     * 弹窗展示身份证正面/反面示意图及拍摄要求，用户点击"确定"后启动 CameraActivity 进行拍照。
     * 同时通过 TTS 语音播报提示（由播报开关状态控制）。
     *
     * @param type 0=正面，1=反面
     */
    @SuppressLint("InflateParams")
    private void showPop(int type) {
        // A new PopupWindow is created on every call and replaces pop, which the popup handlers
        // and onDestroy dismiss. The local tvOne and tvTwo below hide the activity fields of the
        // same names.
        pop = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View popupView = getLayoutInflater().inflate(R.layout.pop_renzheng, null);
        pop.setContentView(popupView);

        RelativeLayout rlPop = popupView.findViewById(R.id.rl_renzehng);
        ImageView imgvPop = popupView.findViewById(R.id.imgv_renzheng);
        TextView tvOne = popupView.findViewById(R.id.tv_one);
        TextView tvTwo = popupView.findViewById(R.id.tv_two);
        Button btCancel = popupView.findViewById(R.id.bt_cancle_renzheng);
        Button btConfirm = popupView.findViewById(R.id.bt_ok_renzheng);

        if (type == 0) {
            // 正面拍摄引导
            if (zhengOff) {
                speakText(0, "请上传身份证人像面照片，保证证件四角可见，无遮挡、无反光，姓名、身份证号码等信息清晰，无涂改。");
            }
            imgvPop.setImageResource(R.mipmap.sf_zheng);
            tvOne.setText("请上传身份证人像面照片");
            tvTwo.setText("保证证件四角可见，无遮挡、无反光；\n姓名、身份证号码等信息清晰，无涂改。");
        } else {
            // 反面拍摄引导
            if (fanOff) {
                speakText(1, "请上传身份证国徽面照片，保证证件四角可见，无遮挡、无反光，签发机关等信息清晰，无涂改。");
            }
            imgvPop.setImageResource(R.mipmap.sf_fan);
            tvOne.setText("请上传身份证国徽面照片");
            tvTwo.setText("保证证件四角可见，无遮挡、无反光；\n签发机关等信息清晰，无涂改。");
        }

        // The popup is full-screen, so tapping its background layout closes it.
        pop.showAtLocation(btnCommit, Gravity.BOTTOM, 0, 0);

        rlPop.setOnClickListener(v -> onPopupLayoutTap(v));
        btCancel.setOnClickListener(v -> onPopupCancel(v));
        // The lambda captures type, so confirming starts the camera for the side this popup was
        // opened for.
        btConfirm.setOnClickListener(v -> launchCamera(type, v));
    }

    // endregion

    // region 生命周期释放

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Open popups are dismissed before the activity's window goes away. Speech stops, loading
        // is hidden, and OCR resources are released, each step guarded so one failure does not
        // skip the rest.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
        try {
            if (animationDrawable != null && animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
            if (mTts != null) {
                mTts.stopSpeaking();
                mTts.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyApplication.dismissLoading();
        try {
            // 释放百度 OCR SDK 资源
            OCR.getInstance(this).release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // endregion

    @Override
    protected boolean isScreenshotsAreProhibited() {
        return true;
    }
}
