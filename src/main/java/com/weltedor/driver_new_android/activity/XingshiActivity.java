/*
 * Runs the vehicle-license verification screen. The driver photographs the license front, the
 * license back and, for longer vehicles, an operating permit. Each photo goes through getStsToken,
 * which fetches temporary credentials, compresses the image, uploads it to OSS and then posts a
 * message to the main-thread handler. For the front and back, that message starts OCR, and the OCR
 * results fill the form fields and several hidden fields. onClick validates the form in a fixed
 * order and doNet submits it. Each path field stays empty until its upload succeeds, which is what
 * blocks submission. The OCR token from initAccessToken and the two dictionary lists from
 * getCheType and getCarColor must arrive before the camera and the OCR matching can work.
 */
package com.weltedor.driver_new_android.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.baidu.camera.CameraActivity;
import com.weltedor.driver_new_android.baidu.util.FileUtil;
import com.weltedor.driver_new_android.bean.ChePinPaiBean;
import com.weltedor.driver_new_android.bean.NengyuanEntity;
import com.weltedor.tools.oss.OSSTokenDataBean;
import com.weltedor.driver_new_android.authentication.bean.XingShiEntity;
import com.weltedor.driver_new_android.authentication.bean.XingshiFubenEntity;
import com.weltedor.driver_new_android.rsa.AESUtils;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.driver_new_android.util.ClickUtil;
import com.weltedor.driver_new_android.utils.CarUtils;
import com.weltedor.driver_new_android.utils.GetXiaoShuWei;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * This class is its own click listener for every view registered in onCreate, and onClick
 * dispatches by view id.
 */
public class XingshiActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imgvXs;
    private ImageView imgvFuXs;
    private ImageView imgvYingyun;
    private ImageView imgvYy;
    private EditText edtHaopaiXs;
    private TextView tvChangXs;
    private EditText edtZhongXs;
    private Button btCommitXs;
    private LinearLayout llThreeXs;
    private LinearLayout llFourXs;
    private LinearLayout llFiveXs;
    private LinearLayout llSevenXs;
    private LinearLayout llCheliangXs;
    private LinearLayout llNengyuanXs;
    private LinearLayout llJiguanXs;
    private LinearLayout llColorXs;
    private LinearLayout llZhengbeiXs;
    private LinearLayout llyingyun;
    private LinearLayout llyingyunActi;
    private EditText edtZhengbeiXs;
    private TextView tvOneXs;
    private TextView tvTwoXs;
    private EditText edtJiguanXs;
    private EditText edtYingyunhao;
    /**
     * Only the success callback in initAccessToken sets this to true. checkTokenStatus reads it so
     * the camera is not opened before recognition can run.
     */
    private boolean hasGotToken = false;
    /**
     * These request codes are passed to startActivityForResult in showPop and matched in
     * onActivityResult. Each one selects the photo slot, the path field and the upload type (1, 2
     * or 3) that a camera result belongs to.
     */
    private static final int REQUEST_CODE_VEHICLE_LICENSE = 120; //行驶证
    private static final int REQUEST_CODE_FUBEN = 126; //行驶证副本
    private static final int REQUEST_CODE_YINGYUN = 122; //运营证
    /**
     * Holds the most recent hint popup so onDestroy can dismiss it if it is still showing. Each
     * showPop call replaces it with a new window.
     */
    private PopupWindow popupWindow;
    /**
     * These values are read by doXingshi from the front-side OCR result and sent unchanged by
     * doNet. A value stays empty when OCR did not return that field.
     */
    private String num_xs = "";
    private String ren = "";
    private String pinpai = "";
    private String xingzhi = "";
    private String zhuce_time = "";
    private String fazheng_time = "";
    private String fadongji = "";
    private String adress_xs = "";
    /**
     * chang and xing come from the length/type picker result (request 273). chang keeps its
     * one-character unit suffix until doNet strips it.
     */
    private String chang = "";
    private String xing = "";
    /**
     * Each path field is empty until its photo has been uploaded. getStsToken clears it on every
     * new capture and on every failure, and sets it to the local file only after the upload
     * succeeds. Submit validation therefore treats an empty value as "not uploaded".
     */
    private String path_xingshi = "";//行驶证照片的本地路径
    private String path_fuben = "";//行驶证副本照片的本地路径
    private String path_yingyun = "";//营运证照片的本地路径
    private ImageView imgvXsOn;
    private ImageView imgvYyOn;
    /**
     * Filled from the vehicle identification code returned by front-side OCR, and sent by doNet as
     * carShiibiedaihao.
     */
    private String num_xs_6 = "";
    /**
     * A fixed list filled in onCreate, in which each entry pairs a one-letter code with a display
     * name. It backs the energy picker and the name matching in doFuben.
     */
    private ArrayList<NengyuanEntity> nengyuanList = new ArrayList<>();
    /**
     * Code of the chosen energy type. It is set by the picker or by a name match in doFuben, and
     * cleared when OCR finds no match.
     */
    private String nengyuanCode = "";
    /**
     * Dictionary name of the chosen plate color. The text view shows the dictionary value instead,
     * and doNet sends this name as carPlateType.
     */
    private String carColor = "";
    private TextView edtCheliangXs;
    private TextView tvNengyuanXs;
    private TextView tvColorXs;
    /**
     * Vehicle-type dictionary, filled asynchronously by getCheType. doXingshi accepts an OCR
     * vehicle type only if it equals one of the values in this list.
     */
    private ArrayList<ChePinPaiBean.DataBean> cheTypeList = new ArrayList<>();
    /**
     * Plate-color dictionary, filled asynchronously by getCarColor. It is the option list shown by
     * selectColor.
     */
    private ArrayList<ChePinPaiBean.DataBean> carColorList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgvXs = findViewById(R.id.imgv_xs);
        imgvFuXs = findViewById(R.id.imgv_fu_xs);
        imgvYingyun = findViewById(R.id.imgv_yingyun);
        imgvYy = findViewById(R.id.imgv_yy);
        edtHaopaiXs = findViewById(R.id.edt_haopai_xs);
        edtYingyunhao = findViewById(R.id.edt_yingyunhao_xs);
        tvChangXs = findViewById(R.id.tv_chang_xs);
        edtZhongXs = findViewById(R.id.edt_zhong_xs);
        btCommitXs = findViewById(R.id.bt_commit_xs);
        tvOneXs = findViewById(R.id.tv_one_xs);
        tvTwoXs = findViewById(R.id.tv_two_xs);
        llThreeXs = findViewById(R.id.ll_three_xs);
        llFourXs = findViewById(R.id.ll_four_xs);
        llFiveXs = findViewById(R.id.ll_five_xs);
        llSevenXs = findViewById(R.id.ll_seven_xs);
        llCheliangXs = findViewById(R.id.ll_cheliang_xs);
        edtCheliangXs = findViewById(R.id.edt_cheliang_xs);
        llNengyuanXs = findViewById(R.id.ll_nengyuan_xs);
        tvNengyuanXs = findViewById(R.id.tv_nengyuan_xs);
        llJiguanXs = findViewById(R.id.ll_jiguan_xs);
        edtJiguanXs = findViewById(R.id.edt_jiguan_xs);
        llColorXs = findViewById(R.id.ll_color_xs);
        tvColorXs = findViewById(R.id.tv_color_xs);
        llZhengbeiXs = findViewById(R.id.ll_zhengbei_xs);
        llyingyun = findViewById(R.id.ll_yingyun);
        llyingyunActi = findViewById(R.id.ll_yingying_acti);
        edtZhengbeiXs = findViewById(R.id.edt_zhengbei_xs);
        imgvXsOn = findViewById(R.id.imgv_xs_on);
        imgvFanXsOn = findViewById(R.id.imgv_fan_xs_on);
        imgvYyOn = findViewById(R.id.imgv_yy_on);


        // Every view registered here routes to onClick. Views not listed, such as the edit texts,
        // never reach it.
        btCommitXs.setOnClickListener(this);
        imgvXs.setOnClickListener(this);
        imgvFuXs.setOnClickListener(this);
        imgvYingyun.setOnClickListener(this);
        tvChangXs.setOnClickListener(this);
        tvNengyuanXs.setOnClickListener(this);
        tvColorXs.setOnClickListener(this);
        imgvXsOn.setOnClickListener(this);
        imgvFanXsOn.setOnClickListener(this);
        imgvYyOn.setOnClickListener(this);
        //照片显示
        float measuredWidth = MyApplication.width * 1f / 2f;
        // Each photo slot is half of MyApplication.width wide, with a 86:60 width-to-height ratio.
        // For a width of 1080 the size is 540 by 540*60/86 = 376.7, which the int cast truncates
        // to 376.
        ViewGroup.LayoutParams layoutParams = imgvXs.getLayoutParams();
        layoutParams.width = (int) measuredWidth;
        layoutParams.height = (int) (measuredWidth * 60 / 86);

        // The front and back image views share one LayoutParams instance and the two permit views
        // share another, so both views in each pair get the same size.
        imgvXs.setLayoutParams(layoutParams);
        imgvFuXs.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutPsrams = imgvYingyun.getLayoutParams();
        layoutPsrams.width = (int) measuredWidth;
        layoutPsrams.height = (int) (measuredWidth * 60 / 86);
        imgvYingyun.setLayoutParams(layoutPsrams);
        imgvYy.setLayoutParams(layoutPsrams);

        // Token initialization starts here and completes asynchronously. Until its callback fires,
        // checkTokenStatus keeps the confirm button in showPop from opening the camera.
        initAccessToken();

        // The picker and doFuben read this list by position. For example, picking the second row
        // gives code A with name 汽油, and OCR text must equal one of these names exactly to match.
        nengyuanList.add(new NengyuanEntity("B", "柴油"));
        nengyuanList.add(new NengyuanEntity("A", "汽油"));
        nengyuanList.add(new NengyuanEntity("C", "电"));
        nengyuanList.add(new NengyuanEntity("D", "混合油"));
        nengyuanList.add(new NengyuanEntity("E", "天然气"));
        nengyuanList.add(new NengyuanEntity("F", "液化石油气"));
        nengyuanList.add(new NengyuanEntity("L", "甲醇"));
        nengyuanList.add(new NengyuanEntity("M", "乙醇"));
        nengyuanList.add(new NengyuanEntity("N", "太阳能"));
        nengyuanList.add(new NengyuanEntity("O", "混合动力"));
        nengyuanList.add(new NengyuanEntity("Y", "无"));
        nengyuanList.add(new NengyuanEntity("Z", "其他"));
        // The two dictionary requests run independently and append to their lists when they
        // return. OCR matching and the color picker see whatever has arrived by the time they run.
        getCheType();
        getCarColor();

        // Keeps the load field to at most five integer digits and three decimals, with no
        // redundant leading zero. The same rules are repeated for the curb-weight field below.
        edtZhongXs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Edits made to the Editable inside afterTextChanged call this watcher again, so
                // each nested pass works on the already edited text.
                if (!TextUtils.isEmpty(editable.toString())) {
                    //如果开头是0
                    if (editable.toString().startsWith("0")) {
                        // A leading zero is removed unless a dot directly follows it. So 05
                        // becomes 5, while 0.5 stays unchanged.
                        if (editable.toString().length() > 1) {
                            //是否包含小数点
                            if (!(editable.toString().indexOf(".") == 1)) {
                                //删除0
                                editable.replace(0, 1, "");
                            }
                        }
                    }
                    //首位是点，输入完成后 会自动在开头添加0
                    if (editable.toString().startsWith(".")) {
                        // Typing a dot first gives .5, which becomes 0.5. The inserted zero is not
                        // removed again on the nested pass, because the dot then sits at index 1.
                        editable.insert(0, "0");
                    }
                    //是否有小数点
                    if (editable.toString().contains(".")) {
                        int index = editable.toString().indexOf(".");//获取点的下标
                        // With more than five digits before the dot, the characters from index 5
                        // up to the dot are deleted. For 1234567.8 the dot is at 7, so delete(5,
                        // 7) leaves 12345.8. The dot index is read again because it moved.
                        if (index > 5) {  //整数部分：大于5位
                            editable.delete(5, index);
                            index = editable.toString().indexOf(".");
                        }
                        // Counts the digits after the dot in the current text. A fourth decimal is
                        // removed by deleting the single character at index + 4, so 1.2345 (dot at
                        // index 1) loses its 5 and becomes 1.234.
                        int length = editable.toString().length() - index - 1;//获取点后面文本的长度
                        if (length > 3) {  //点后最多输入3位
                            //删除指定范围文本
                            editable.delete(index + 3 + 1, index + 3 + 2); //3位小数
                        }
                    } else {
                        // Without a dot only the sixth character is deleted, so 123456 becomes
                        // 12345.
                        if (editable.toString().length() > 5) {  //整数部分：大于5位
                            //删除指定范围文本
                            editable.delete(5, 6);
                        }
                    }
                }
            }
        });
        // Applies the same leading-zero, leading-dot and five-digit/three-decimal rules to the
        // curb-weight field.
        edtZhengbeiXs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    //如果开头是0
                    if (editable.toString().startsWith("0")) {
                        if (editable.toString().length() > 1) {
                            //是否包含小数点
                            if (!(editable.toString().indexOf(".") == 1)) {
                                //删除0
                                editable.replace(0, 1, "");
                            }
                        }
                    }
                    //首位是点，输入完成后 会自动在开头添加0
                    if (editable.toString().startsWith(".")) {
                        editable.insert(0, "0");
                    }
                    //是否有小数点
                    if (editable.toString().contains(".")) {
                        int index = editable.toString().indexOf(".");//获取点的下标
                        if (index > 5) {  //整数部分：大于5位
                            editable.delete(5, index);
                            index = editable.toString().indexOf(".");
                        }
                        int length = editable.toString().length() - index - 1;//获取点后面文本的长度
                        if (length > 3) {  //点后最多输入3位
                            //删除指定范围文本
                            editable.delete(index + 3 + 1, index + 3 + 2); //3位小数
                        }
                    } else {
                        if (editable.toString().length() > 5) {  //整数部分：大于5位
                            //删除指定范围文本
                            editable.delete(5, 6);
                        }
                    }
                }
            }
        });
    }

    /**
     * 以license文件方式初始化
     */
    private void initAccessToken() {
        // Requests the OCR SDK token with the application context. Success only sets hasGotToken.
        // An error is printed and leaves the flag false, so the confirm button keeps showing the
        // slow-network toast.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
            }
        }, getApplicationContext());
    }

    /**
     * These three overrides give BaseActivity its title-bar flag, the title text and the layout
     * resource for this screen.
     */
    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "行驶认证";
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_xingshi;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //行驶证
        if (requestCode == REQUEST_CODE_VEHICLE_LICENSE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String pathXingshi = FileUtil.getSaveFileXingshi(getApplicationContext()).getAbsolutePath();
                // Clearing the path first makes submit refuse until this new upload finishes, even
                // if an earlier photo of this slot had already been uploaded.
                path_xingshi = "";
                // The object key is car/ + current milliseconds + ANDROID + one character from
                // AESUtils.getRandomString(1) + .jpg. It is kept in a field because doNet later
                // sends it with a leading slash as the picture URL.
                name = "car/" + System.currentTimeMillis() + "ANDROID" + AESUtils.getRandomString(1) + ".jpg";
                // Type 1 tells getStsToken to set path_xingshi and send handler message 1 when the
                // upload succeeds.
                getStsToken(pathXingshi, name, 1);
            }
        }

        //行驶证副页
        if (requestCode == REQUEST_CODE_FUBEN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String pathFuben = FileUtil.getSaveFileXsFu(getApplicationContext()).getAbsolutePath();
                path_fuben = "";
                name_fuben = "car/" + System.currentTimeMillis() + "ANDROID" + AESUtils.getRandomString(1) + ".jpg";
                // Type 2 makes getStsToken set path_fuben and send message 2, which starts
                // back-side OCR.
                getStsToken(pathFuben, name_fuben, 2);
            }
        }

        //营运证
        if (requestCode == REQUEST_CODE_YINGYUN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String pathYingyun = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
                path_yingyun = "";
                name_yy = "car/" + System.currentTimeMillis() + "ANDROID" + AESUtils.getRandomString(1) + ".jpg";
                // Type 3 makes getStsToken set path_yingyun and send message 3. That message only
                // shows the permit image; no OCR runs for the permit.
                getStsToken(pathYingyun, name_yy, 3);
            }
        }

        // 273 is the request code used when onClick opens CheXingCheChangActivity. The result code
        // is not checked, only that an intent came back.
        if (requestCode == 273 && data != null) {
            String name = data.getStringExtra("chexing");
            String chechang = data.getStringExtra("chechang");
            chang = chechang;
            xing = name;
            tvChangXs.setText(chang + xing);

            double len = 0;
            try {
                // chang is treated as a number followed by a one-character unit, so 6.8米 loses its
                // last character and parses to 6.8. A value of one character or less, or one that
                // fails to parse, leaves len at 0.
                if (chang.length() > 1) {
                    String substring = chang.substring(0, chang.length() - 1);
                    len = Double.parseDouble(substring);
                }
            } catch (Exception e) {

            }
            // Lengths up to 4.2 hide the permit rows and llSevenXs, and longer lengths show them.
            // llyingyun's visibility then decides whether submit requires the permit photo and
            // number. A len of 0 from a failed parse also hides the rows.
            if (len <= 4.2) {
                llSevenXs.setVisibility(View.GONE);
                llyingyun.setVisibility(View.GONE);
                llyingyunActi.setVisibility(View.GONE);
            } else {
                llSevenXs.setVisibility(View.VISIBLE);
                llyingyun.setVisibility(View.VISIBLE);
                llyingyunActi.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        //收起软键盘的代码
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        edtHaopaiXs.clearFocus();
        edtZhongXs.clearFocus();
        edtZhengbeiXs.clearFocus();
        edtYingyunhao.clearFocus();
        edtJiguanXs.clearFocus();
        switch (view.getId()) {
            case R.id.tv_nengyuan_xs://能源类型
                selectNengyuan();
                break;
            case R.id.tv_chang_xs://车长车型
                Intent intent = new Intent(mContext, CheXingCheChangActivity.class);
                // Must use the same 273 that onActivityResult checks, or the chosen length and
                // type are ignored.
                startActivityForResult(intent, 273);
                break;
            case R.id.bt_commit_xs://提交
                // Validation runs top to bottom and stops at the first failure with a toast. The
                // photo checks come first, because an empty path means that slot's upload has not
                // finished or has failed.
                if ("".equals(path_xingshi)) {
                    ToastUtils.showShortToast(XingshiActivity.this, "请重新上传行驶正本");
                    return;
                }
                if ("".equals(path_fuben)) {
                    ToastUtils.showShortToast(XingshiActivity.this, "请重新上传行驶副本");
                    return;
                }
                // The permit photo and number are required only while the permit row is visible,
                // which onActivityResult sets for lengths over 4.2.
                if (llyingyun.getVisibility() == View.VISIBLE) {
                    if ("".equals(path_yingyun)) {
                        ToastUtils.showShortToast(XingshiActivity.this, "请重新上传营运证");
                        return;
                    }
                    if (TextUtils.isEmpty(edtYingyunhao.getText().toString().trim())) {
                        ToastUtils.showShortToast(XingshiActivity.this, "请输入营运证号");
                        return;
                    }
                }

                if (TextUtils.isEmpty(edtHaopaiXs.getText().toString().trim())) {
                    ToastUtils.showShortToast(XingshiActivity.this, "证件模糊，未识别出号牌号码，请重新上传证件");
                    return;
                }
                // The plate is trimmed and upper-cased before CarUtils.isCarnumberNO checks its
                // format, and doNet sends it in the same form.
                if (!CarUtils.isCarnumberNO(edtHaopaiXs.getText().toString().trim().toUpperCase())) {
                    ToastUtils.showShortToast(XingshiActivity.this, "号牌号码格式不对");
                    return;
                }
                // Rejects plates ending in 挂 and vehicle types ending in 挂车. The back-side plate
                // from OCR is checked the same way further down.
                if (edtHaopaiXs.getText().toString().endsWith("挂")) {
                    ToastUtils.showShortToast(XingshiActivity.this, "不能使用挂车号牌号码，请更换行驶证件");
                    return;
                }
                if (TextUtils.isEmpty(edtCheliangXs.getText().toString().trim())) {
                    ToastUtils.showShortToast(XingshiActivity.this, "证件模糊，未识别出车辆类型，请重新上传证件");
                    return;
                }
                if (edtCheliangXs.getText().toString().endsWith("挂车")) {
                    ToastUtils.showShortToast(XingshiActivity.this, "不能使用挂车，请更换行驶证件");
                    return;
                }
                if (TextUtils.isEmpty(edtZhongXs.getText().toString().trim())) {
                    ToastUtils.showShortToast(XingshiActivity.this, "请输入载重/准牵引总质量，单位吨");
                    return;
                }
                // haopai_fuben is set only by back-side OCR in doFuben, and it is empty until that
                // has returned.
                if (haopai_fuben.toString().endsWith("挂")) {
                    ToastUtils.showShortToast(XingshiActivity.this, "不能使用挂车号牌号码，请更换行驶证副本");
                    return;
                }
                // A value that does not parse leaves dou1 at 0, which passes the 49 limit below.
                double dou1 = 0;
                try {
                    dou1 = Double.parseDouble(edtZhongXs.getText().toString().trim());
                } catch (Exception e) {

                }
                // The limit is inclusive: 49 is accepted and 49.001 is rejected. The curb weight
                // below uses the same bound.
                if (dou1 > 49) {
                    ToastUtils.showShortToast(XingshiActivity.this, "载重/准牵引总质量不能超过49吨");
                    return;
                }

                if (TextUtils.isEmpty(edtZhengbeiXs.getText().toString().trim())) {
                    ToastUtils.showShortToast(XingshiActivity.this, "请输入整备质量，单位吨");
                    return;
                }
                double dou2 = 0;
                try {
                    dou2 = Double.parseDouble(edtZhengbeiXs.getText().toString().trim());
                } catch (Exception e) {

                }
                if (dou2 > 49) {
                    ToastUtils.showShortToast(XingshiActivity.this, "整备质量不能超过49吨");
                    return;
                }

                // The color, energy and length fields are text views filled only by pickers or
                // OCR, so an empty text means nothing was chosen or matched.
                if (TextUtils.isEmpty(tvColorXs.getText().toString().trim())) {
                    ToastUtils.showShortToast(XingshiActivity.this, "请选择号牌颜色");
                    return;
                }
                if (TextUtils.isEmpty(tvNengyuanXs.getText().toString().trim())) {
                    ToastUtils.showShortToast(XingshiActivity.this, "请选择能源类型");
                    return;
                }
                if (TextUtils.isEmpty(tvChangXs.getText().toString().trim())) {
                    ToastUtils.showShortToast(XingshiActivity.this, "请选择车长车型");
                    return;
                }
                // ClickUtil.isFastClick, keyed by the button id, suppresses a quick repeat tap.
                // doNet also disables the button until its response arrives.
                if (!ClickUtil.isFastClick(R.id.bt_commit_xs)) {
                    doNet();
                }
                break;
            case R.id.imgv_xs://行驶证正本
                // Each photo slot first requests camera permission. showPop opens only when the
                // permission is granted, with type 0, 1 or 2 selecting the front, back or permit.
                PermissionX.init(XingshiActivity.this)
                        .permissions(Manifest.permission.CAMERA)
                        .onExplainRequestReason(new ExplainReasonCallback() {
                            @Override
                            public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                                // PermissionX shows this reason dialog for denied permissions that
                                // can still be requested, and shows the settings dialog below for
                                // those it can no longer request.
                                scope.showRequestReasonDialog(deniedList, "检测到权限被您禁止了，这是应用正常使用必须开启的权限", "开启", "暂不");
                            }
                        })
                        .onForwardToSettings(new ForwardToSettingsCallback() {
                            @Override
                            public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                                scope.showForwardToSettingsDialog(deniedList, "您需要跳转设置页面手动开启禁止的权限", "去开启", "暂不开启");
                            }
                        })
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                if (allGranted) {
                                    showPop(0);
                                } else {
                                    ToastUtils.showShortToast(XingshiActivity.this, "您拒绝了相机权限");
                                }
                            }
                        });
                break;
            case R.id.imgv_fu_xs://行驶证副本
                PermissionX.init(XingshiActivity.this)
                        .permissions(Manifest.permission.CAMERA)
                        .onExplainRequestReason(new ExplainReasonCallback() {
                            @Override
                            public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                                scope.showRequestReasonDialog(deniedList, "检测到权限被您禁止了，这是应用正常使用必须开启的权限", "开启", "暂不");
                            }
                        })
                        .onForwardToSettings(new ForwardToSettingsCallback() {
                            @Override
                            public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                                scope.showForwardToSettingsDialog(deniedList, "您需要跳转设置页面手动开启禁止的权限", "去开启", "暂不开启");
                            }
                        })
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                if (allGranted) {
                                    showPop(1);
                                } else {
                                    ToastUtils.showShortToast(XingshiActivity.this, "您拒绝了相机权限");
                                }
                            }
                        });
                break;
            case R.id.imgv_yingyun://营运证
                PermissionX.init(XingshiActivity.this)
                        .permissions(Manifest.permission.CAMERA)
                        .onExplainRequestReason(new ExplainReasonCallback() {
                            @Override
                            public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                                scope.showRequestReasonDialog(deniedList, "检测到权限被您禁止了，这是应用正常使用必须开启的权限", "开启", "暂不");
                            }
                        })
                        .onForwardToSettings(new ForwardToSettingsCallback() {
                            @Override
                            public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                                scope.showForwardToSettingsDialog(deniedList, "您需要跳转设置页面手动开启禁止的权限", "去开启", "暂不开启");
                            }
                        })
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                if (allGranted) {
                                    showPop(2);
                                } else {
                                    ToastUtils.showShortToast(XingshiActivity.this, "您拒绝了相机权限");
                                }
                            }
                        });
                break;
            case R.id.imgv_xs_on://行驶证正本语音
                // Tapping the speaker icon toggles spoken hints for this slot. Turning it off also
                // stops any running animation and releases the synthesizer. mTts is set to null so
                // that bofang and onDestroy skip it.
                if (zheng_on) {
                    imgvXsOn.setBackgroundResource(R.mipmap.close);
                    zheng_on = false;
                    if (animationDrawable != null) {
                        if (animationDrawable.isRunning()) {
                            animationDrawable.stop();
                        }
                    }
                    if (mTts != null) {
                        mTts.stopSpeaking();
                        // 释放连接
                        mTts.destroy();
                        mTts = null;
                    }
                } else {
                    zheng_on = true;
                    imgvXsOn.setBackgroundResource(R.mipmap.on);
                }
                break;
            case R.id.imgv_fan_xs_on://行驶证副本语音
                // Same toggle for the back-side hint, using fan_on and imgvFanXsOn.
                if (fan_on) {
                    imgvFanXsOn.setBackgroundResource(R.mipmap.close);
                    fan_on = false;
                    if (animationDrawable != null) {
                        if (animationDrawable.isRunning()) {
                            animationDrawable.stop();
                        }
                    }
                    if (mTts != null) {
                        mTts.stopSpeaking();
                        // 释放连接
                        mTts.destroy();
                        mTts = null;
                    }
                } else {
                    fan_on = true;
                    imgvFanXsOn.setBackgroundResource(R.mipmap.on);
                }
                break;
            case R.id.imgv_yy_on://营运证语音
                // Same toggle for the permit hint, using yy_on and imgvYyOn.
                if (yy_on) {
                    yy_on = false;
                    imgvYyOn.setBackgroundResource(R.mipmap.close);
                    if (animationDrawable != null) {
                        if (animationDrawable.isRunning()) {
                            animationDrawable.stop();
                        }
                    }

                    if (mTts != null) {
                        mTts.stopSpeaking();
                        // 释放连接
                        mTts.destroy();
                        mTts = null;
                    }
                } else {
                    yy_on = true;
                    imgvYyOn.setBackgroundResource(R.mipmap.on);
                }
                break;
            case R.id.tv_color_xs://号牌颜色
                selectColor();
                break;
            default:
                break;
        }
    }


    /**
     * Speaks texts through a new speech synthesizer, after stopping and destroying any previous
     * one so only one instance exists. type 0, 1 or 2 picks which speaker icon animates, matching
     * showPop's types. Any exception is swallowed, which leaves the hint silent.
     */
    private void bofang(int type, String texts) {
        try {
            if (mTts != null) {
                mTts.stopSpeaking();
                mTts.destroy();
            }
            // The init callback configures mTts through the field, and speaking starts only when
            // code is 0. Any other code leaves the synthesizer created but silent.
            mTts = SpeechSynthesizer.createSynthesizer(MyApplication.getApp(), new InitListener() {
                @Override
                public void onInit(int code) {
                    if (code == 0) {
                        mTts.setParameter("engine_type", "cloud");
                        mTts.setParameter("voice_name", "xiaoyan");//设置发音人
                        mTts.setParameter("speed", "50");//设置语速
                        mTts.setParameter("pitch", "50");//设置音调
                        mTts.setParameter("volume", "50");//设置音量
                        mTts.setParameter("request_audio_focus", "false");
                        mTts.startSpeaking(texts, new SynthesizerListener() {
                            @Override
                            public void onSpeakBegin() {
                                // The icon background is swapped for the bofang_animation drawable
                                // and cast back to AnimationDrawable so it can be started.
                                // animationDrawable is shared by all three slots, so the toggles
                                // and onDestroy stop whichever one was started last.
                                if (type == 0) {
                                    imgvXsOn.setBackgroundResource(R.drawable.bofang_animation);
                                    // 通过background获取背景资源
                                    animationDrawable = (AnimationDrawable) imgvXsOn.getBackground();
                                    // 开始动画
                                    animationDrawable.start();
                                } else if (type == 1) {
                                    imgvFanXsOn.setBackgroundResource(R.drawable.bofang_animation);
                                    // 通过background获取背景资源
                                    animationDrawable = (AnimationDrawable) imgvFanXsOn.getBackground();
                                    // 开始动画
                                    animationDrawable.start();
                                } else {
                                    imgvYyOn.setBackgroundResource(R.drawable.bofang_animation);
                                    // 通过background获取背景资源
                                    animationDrawable = (AnimationDrawable) imgvYyOn.getBackground();
                                    // 开始动画
                                    animationDrawable.start();
                                }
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
                                // When speech ends, with or without an error, the animation stops,
                                // the synthesizer is released and mTts is set to null. The icon
                                // then returns to the on image, since hints only play while that
                                // toggle is on.
                                if (animationDrawable != null) {
                                    if (animationDrawable.isRunning()) {
                                        animationDrawable.stop();
                                    }
                                }
                                if (mTts != null) {
                                    mTts.stopSpeaking();
                                    // 释放连接
                                    mTts.destroy();
                                    mTts = null;
                                }

                                if (type == 0) {
                                    imgvXsOn.setBackgroundResource(R.mipmap.on);
                                } else if (type == 1) {
                                    imgvFanXsOn.setBackgroundResource(R.mipmap.on);
                                } else {
                                    imgvYyOn.setBackgroundResource(R.mipmap.on);
                                }
                            }

                            @Override
                            public void onEvent(int i, int i1, int i2, Bundle bundle) {
                            }
                        });
                    }

                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * Builds a full-screen hint popup for one slot and speaks the hint if that slot's toggle is
     * on. On confirm, it opens the camera with that slot's output file and request code.
     */
    private void showPop(int type) {
        // Creates a new PopupWindow on each call and stores it in the field. Tapping the
        // background, cancel or confirm dismisses it.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View inflate = getLayoutInflater().inflate(R.layout.pop_renzheng, null);
        popupWindow.setContentView(inflate);
        RelativeLayout rlRenzheng = inflate.findViewById(R.id.rl_renzehng);
        ImageView imgvRenzheng = inflate.findViewById(R.id.imgv_renzheng);
        TextView tvOne = inflate.findViewById(R.id.tv_one);
        TextView tvTwo = inflate.findViewById(R.id.tv_two);
        Button btCancleRenzheng = inflate.findViewById(R.id.bt_cancle_renzheng);
        Button btOkRenzheng = inflate.findViewById(R.id.bt_ok_renzheng);
        if (type == 0) {
            if (zheng_on) {
                bofang(0, "请上传行驶证主页照片，保证证件四角可见，无遮挡、无反光，车牌号码等信息清晰，无涂改。");
            }
            imgvRenzheng.setImageResource(R.mipmap.xs_zheng);
            tvOne.setText("请上传行驶证主页照片");
            tvTwo.setText("保证证件四角可见，无遮挡、无反光；\n车牌号码等信息清晰，无涂改。");
        } else if (1 == type) {
            if (fan_on) {
                bofang(1, "请上传行驶证副页照片，保证证件四角可见，无遮挡、无反光，车牌号码等信息清晰，无涂改。");
            }
            imgvRenzheng.setImageResource(R.mipmap.xs_fu);
            tvOne.setText("请上传行驶证副页照片");
            tvTwo.setText("保证证件四角可见，无遮挡、无反光；\n车牌号码等信息清晰，无涂改。");
        } else {
            if (yy_on) {
                bofang(2, "请上传营运证照片，保证证件四角可见，无遮挡、无反光，有效期页面信息清晰，无涂改。");
            }
            imgvRenzheng.setImageResource(R.mipmap.yingyun);
            tvOne.setText("请上传营运证照片（包含有效期页）");
            tvTwo.setText("保证证件四角可见，无遮挡、无反光；\n有效期页面信息清晰，无涂改。");
        }
        // btCommitXs only supplies the window token here. The popup is placed by Gravity.BOTTOM
        // with no offset.
        popupWindow.showAtLocation(btCommitXs, Gravity.BOTTOM, 0, 0);
        rlRenzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        btCancleRenzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        btOkRenzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the OCR token has not arrived yet, a toast shows and the popup stays open so
                // the user can tap again later.
                if (!checkTokenStatus()) {
                    return;
                }
                // The FileUtil file passed as outputFilePath for each type is the one
                // onActivityResult reads back for the matching request code. The three types use
                // three different files.
                Intent intent = new Intent(XingshiActivity.this, CameraActivity.class);
                if (type == 0) {
                    intent.putExtra("outputFilePath", FileUtil.getSaveFileXingshi(XingshiActivity.this.getApplication()).getAbsolutePath());
                    intent.putExtra("contentType", "general");
                    startActivityForResult(intent, REQUEST_CODE_VEHICLE_LICENSE);
                } else if (1 == type) {
                    intent.putExtra("outputFilePath", FileUtil.getSaveFileXsFu(XingshiActivity.this.getApplication()).getAbsolutePath());
                    intent.putExtra("contentType", "general");
                    startActivityForResult(intent, REQUEST_CODE_FUBEN);
                } else {
                    intent.putExtra("outputFilePath", FileUtil.getSaveFile(XingshiActivity.this.getApplication()).getAbsolutePath());
                    intent.putExtra("contentType", "general");
                    startActivityForResult(intent, REQUEST_CODE_YINGYUN);
                }
                popupWindow.dismiss();
            }
        });

    }

    //选择号牌颜色
    private void selectColor() {
        // The picker returns an index into carColorList. The dictionary value goes to the text
        // view and the dictionary name goes to carColor, so the displayed label and the submitted
        // value can differ.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String dicValue = carColorList.get(options1).getDicValue();
                carColor = carColorList.get(options1).getDicName();
                tvColorXs.setText(dicValue);
            }
        })
                .setSubCalSize(15)
                .setSubmitColor(ContextCompat.getColor(this, R.color.themColor))
                .setCancelColor(ContextCompat.getColor(this, R.color.color_333))
                .build();
        pvOptions.setPicker(carColorList);
        pvOptions.show();
    }

    //选择能源类型
    private void selectNengyuan() {
        // Shows nengyuanList in a picker. The chosen name fills the text view and its one-letter
        // id becomes nengyuanCode, and doNet sends both.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvNengyuanXs.setText(nengyuanList.get(options1).getName());
                nengyuanCode = nengyuanList.get(options1).getId();
            }
        })
                .setSubCalSize(15)
                .setSubmitColor(ContextCompat.getColor(this, R.color.themColor))
                .setCancelColor(ContextCompat.getColor(this, R.color.color_333))
                .build();
        pvOptions.setPicker(nengyuanList);
        pvOptions.show();
    }

    //提交
    private void doNet() {
        // Disables the button and shows a progress dialog. Either callback hides the dialog and
        // re-enables the button.
        btCommitXs.setClickable(false);
        MyApplication.mSVProgressHUDShow(this, "提交中");
        HttpUtils httpUtils = new HttpUtils("https://driver.freight.example:8181/fr-rest/driver/driverXSRenZheng") {
            @Override
            public void onError(Call call, Exception e, int id) {
                btCommitXs.setClickable(true);
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                btCommitXs.setClickable(true);
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The screen closes only when code is 0 and success is the string "0". The
                    // server message is shown as a toast in every response that parses, including
                    // a successful one.
                    if (jsonObject.getInt("code") == 0) {
                        String success = jsonObject.getString("success");
                        if ("0".equals(success)) {
                            finish();
                        }
                    }
                    ToastUtils.showShortToast(XingshiActivity.this, "" + jsonObject.getString("message"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // driverId comes from stored preferences. The OCR-derived fields are sent as read, empty
        // when recognition missed them.
        httpUtils.addParam("driverId", SharedPreferenceUtils.getString("id"));
        httpUtils.addParam("carUse", ren);
        httpUtils.addParam("carXingshizhengCarType", edtCheliangXs.getText().toString());
        httpUtils.addParam("carPlateNumber", edtHaopaiXs.getText().toString().trim().toUpperCase());
        httpUtils.addParam("carBrand", pinpai);
        httpUtils.addParam("carXingshizhengUserType", xingzhi);
        httpUtils.addParam("carXingshizhengStartdate", zhuce_time);
        httpUtils.addParam("carXingshizhengFazhengdate", fazheng_time);
        httpUtils.addParam("carXingshizhengFadongjiId", fadongji);
        httpUtils.addParam("carShiibiedaihao", num_xs_6);
        httpUtils.addParam("carXingshizhengAddress", adress_xs);
        // A length like 6.8米 is reduced to 6.8 and written back into chang. After the first submit
        // the field holds the bare number, which a later submit sends unchanged.
        if (chang.endsWith("米")) {
            String[] split = chang.split("米");
            chang = split[0];
        }
        httpUtils.addParam("carLength", chang);
        httpUtils.addParam("carType", xing);
        httpUtils.addParam("carLoad", edtZhongXs.getText().toString().trim());
        httpUtils.addParam("isRight", "1");
        httpUtils.addParam("vehicleEnergyType", tvNengyuanXs.getText().toString());
        httpUtils.addParam("vehicleEnergyTypeCode", nengyuanCode);
        httpUtils.addParam("carPlateType", carColor);
        httpUtils.addParam("carFzjg",edtJiguanXs.getText().toString().trim());
        httpUtils.addParam("carGrossMass",edtZhengbeiXs.getText().toString().trim());
        // Object keys are sent with a leading slash, e.g. /car/<millis>ANDROID<c>.jpg. These keys
        // are set before each upload starts, but submit only reaches this point after the matching
        // path check has passed.
        httpUtils.addParam("travelPicUrl", "/" + name);
        httpUtils.addParam("travelBackPicUrl", "/" + name_fuben);
        // baofei is the back-side remark from OCR with its dashes removed.
        httpUtils.addParam("carXingshiZhengStopdate", baofei);
        // Permit data is sent only while the permit row is visible; otherwise both permit fields
        // are sent empty.
        if (llyingyun.getVisibility()==View.VISIBLE){
            httpUtils.addParam("yingyunPicUrl", "/" + name_yy);
            httpUtils.addParam("carYingyunzhengNum", edtYingyunhao.getText().toString().trim());
        }else {
            httpUtils.addParam("yingyunPicUrl", "");
            httpUtils.addParam("carYingyunzhengNum", "");
        }

        // clicent sends the request, and the anonymous callbacks above handle its result.
        httpUtils.clicent();
    }

    //调用行驶证副页识别
    private void doFuben() {
        // 调用行驶证扫描服务
        OcrRequestParams param = new OcrRequestParams();
        // Runs OCR on the uploaded back-side file. The vehicle_license_side parameter set to back
        // selects the reverse page, unlike doXingshi, which sets no side.
        File file = new File(path_fuben);
        param.setImageFile(file);
        param.putParam("vehicle_license_side", "back");
        OCR.getInstance(this).recognizeVehicleLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                // show() runs in both callbacks, so the form rows appear whether or not
                // recognition worked.
                show();
                if (result != null) {
                    XingshiFubenEntity xingshiFubenEntity = new Gson().fromJson(result.getJsonRes(), XingshiFubenEntity.class);
                    // Each field falls back to an empty string when OCR returns nothing for it.
                    String zhun = xingshiFubenEntity.getWords_result().get准牵引总质量() == null ? "" : xingshiFubenEntity.getWords_result().get准牵引总质量().getWords();
                    String zheng = xingshiFubenEntity.getWords_result().get整备质量() == null ? "" : xingshiFubenEntity.getWords_result().get整备质量().getWords();
                    String ranyou = xingshiFubenEntity.getWords_result().get燃油类型() == null ? "" : xingshiFubenEntity.getWords_result().get燃油类型().getWords();
                    // baofei and haopai_fuben are stored in fields rather than shown, for doNet
                    // and for the trailer-plate check in onClick.
                    baofei =xingshiFubenEntity.getWords_result().get备注() == null ? "" : xingshiFubenEntity.getWords_result().get备注().getWords();
                    haopai_fuben =xingshiFubenEntity.getWords_result().get号牌号码() == null ? "" : xingshiFubenEntity.getWords_result().get号牌号码().getWords();
                    if (baofei.contains("-")){
                        baofei = baofei.replace("-","");
                    }
                    //遍历能源类型集合，证件获取的能源类型名称是否相等，进行赋值
                    for (int i = 0; i < nengyuanList.size(); i++) {
                        if (ranyou.equals(nengyuanList.get(i).getName())){
                            tvNengyuanXs.setText(ranyou);
                            nengyuanCode = nengyuanList.get(i).getId();
                            break;
                        }else {
                            tvNengyuanXs.setText("");
                            nengyuanCode = "";
                        }
                    }

                    // A kg unit is removed by dropping the last two characters. So 4495kg becomes
                    // 4495, which is 4.495 tons after the division below.
                    if (zhun.contains("kg")) {
                        zhun = zhun.substring(0, zhun.length() - 2);
                    }
                    if (zheng.contains("kg")) {
                        zheng = zheng.substring(0, zheng.length() - 2);
                    }
                    double zhun_toal = 0;
                    double zheng_toal = 0;
                    // Only values that GetXiaoShuWei.isNumeric accepts are parsed. Any other value
                    // stays 0, and the field is then cleared.
                    if (!TextUtils.isEmpty(zhun)) {
                        if (GetXiaoShuWei.isNumeric(zhun)) {
                            zhun_toal = Double.parseDouble(zhun);
                        }
                    }
                    if (!TextUtils.isEmpty(zheng)) {
                        if (GetXiaoShuWei.isNumeric(zheng)) {
                            zheng_toal = Double.parseDouble(zheng);
                        }
                    }
                    if (zhun_toal > 0) {
                        // Kilograms are shown in tons by dividing by 1000 and using Java's default
                        // double-to-string: 4495 becomes 4.495 and 18000 becomes 18.0. setText
                        // passes through the watcher, so 1234.5 kg gives 1.2345, which the watcher
                        // cuts to 1.234.
                        edtZhongXs.setText(zhun_toal * 1.0 / 1000 + "");
                    } else {
                        edtZhongXs.setText("");
                    }
                    if (zheng_toal > 0) {
                        edtZhengbeiXs.setText(zheng_toal * 1.0 / 1000 + "");
                    } else {
                        edtZhengbeiXs.setText("");
                    }
                    // Clearing focus after the programmatic setText keeps neither field in edit
                    // mode after recognition.
                    edtZhongXs.clearFocus();//销毁焦点
                    edtZhengbeiXs.clearFocus();//销毁焦点
                }
            }

            @Override
            public void onError(OCRError error) {
                show();
            }
        });

    }

    //调用行驶证正本识别
    private void doXingshi() {
        // 调用行驶证扫描服务
        OcrRequestParams param = new OcrRequestParams();
        // Runs OCR on the uploaded front-side file. Unlike doFuben, no side parameter is set.
        File file = new File(path_xingshi);
        param.setImageFile(file);
        OCR.getInstance(this).recognizeVehicleLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                show();
                if (result != null) {
                    XingShiEntity xingShiEntity = new Gson().fromJson(result.getJsonRes(), XingShiEntity.class);
                    // Each value defaults to empty when it is missing. Only the plate and the
                    // vehicle type are shown; the rest are kept in fields for doNet.
                    num_xs = xingShiEntity.getWords_result().get号牌号码() == null ? "" : xingShiEntity.getWords_result().get号牌号码().getWords();
                    num_xs_6 = xingShiEntity.getWords_result().get车辆识别代号() == null ? "" : xingShiEntity.getWords_result().get车辆识别代号().getWords();
                    ren = xingShiEntity.getWords_result().get所有人() == null ? "" : xingShiEntity.getWords_result().get所有人().getWords();
                    String dicName = xingShiEntity.getWords_result().get车辆类型() == null ? "" : xingShiEntity.getWords_result().get车辆类型().getWords();
                    pinpai = xingShiEntity.getWords_result().get品牌型号() == null ? "" : xingShiEntity.getWords_result().get品牌型号().getWords();
                    xingzhi = xingShiEntity.getWords_result().get使用性质() == null ? "" : xingShiEntity.getWords_result().get使用性质().getWords();
                    zhuce_time = xingShiEntity.getWords_result().get注册日期() == null ? "" : xingShiEntity.getWords_result().get注册日期().getWords();
                    fazheng_time = xingShiEntity.getWords_result().get发证日期() == null ? "" : xingShiEntity.getWords_result().get发证日期().getWords();
                    fadongji = xingShiEntity.getWords_result().get发动机号码() == null ? "" : xingShiEntity.getWords_result().get发动机号码().getWords();
                    adress_xs = xingShiEntity.getWords_result().get住址() == null ? "" : xingShiEntity.getWords_result().get住址().getWords();
                    edtHaopaiXs.setText(num_xs);

                    edtHaopaiXs.clearFocus();//销毁焦点
                    // The OCR vehicle type is kept only if it equals a value in cheTypeList;
                    // otherwise the field is cleared. If the dictionary has not loaded yet the
                    // loop does not run, and the previous text stays.
                    for (int i = 0; i < cheTypeList.size(); i++) {
                        if (dicName.equals(cheTypeList.get(i).getDicValue())) {
                            edtCheliangXs.setText(dicName);
                            break;
                        } else {
                            edtCheliangXs.setText("");
                        }
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                show();

            }
        });

    }

    /**
     * Reveals the form rows after recognition. llSevenXs follows the permit row's visibility, so
     * the length rule set in onActivityResult still holds.
     */
    private void show() {
        tvOneXs.setVisibility(View.VISIBLE);
        tvTwoXs.setVisibility(View.VISIBLE);
        llThreeXs.setVisibility(View.VISIBLE);
        llFourXs.setVisibility(View.VISIBLE);
        llFiveXs.setVisibility(View.VISIBLE);
        if (llyingyun.getVisibility()==View.VISIBLE){
            llSevenXs.setVisibility(View.VISIBLE);
        }else {
            llSevenXs.setVisibility(View.GONE);
        }
        llCheliangXs.setVisibility(View.VISIBLE);
        llNengyuanXs.setVisibility(View.VISIBLE);
        llJiguanXs.setVisibility(View.VISIBLE);
        llColorXs.setVisibility(View.VISIBLE);
        llZhengbeiXs.setVisibility(View.VISIBLE);
    }

    /**
     * Hint toggles for the front, back and permit. All three start on, so showPop speaks hints
     * until the user turns them off.
     */
    private boolean zheng_on = true;
    private boolean fan_on = true;
    private boolean yy_on = true;
    /**
     * OSS object keys of the latest captures. They are set in onActivityResult before each upload
     * and sent by doNet.
     */
    private String name = "";
    private String name_fuben = "";
    private String name_yy = "";
    /**
     * Remark text from back-side OCR with dashes removed. doNet sends it as
     * carXingshiZhengStopdate.
     */
    private String baofei = "";
    private ImageView imgvFanXsOn;

    @Override
    protected void onDestroy() {
        // Dismisses a showing popup, stops any animation, and releases the synthesizer and the OCR
        // SDK. The two release blocks are wrapped separately, so a failure in the first does not
        // skip the OCR release.
        super.onDestroy();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        try {
            if (animationDrawable != null) {
                if (animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
            }
            if (mTts != null) {
                mTts.stopSpeaking();
                // 退出时释放连接
                mTts.destroy();
            }
        } catch (Exception e) {

        }

        // 释放内存资源
        try {
            OCR.getInstance(this).release();
        } catch (Exception e) {

        }

    }

    /**
     * The animation currently playing on a speaker icon. bofang replaces it each time speech
     * starts.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Created on the main thread with the default constructor, so it runs messages there. Upload
     * callbacks on other threads post to it to touch views. Messages 1 and 2 show the photo and
     * start OCR, 3 only shows the permit, and 4 shows the upload error.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (msg.what == 1) {
                    // Disk and memory caching are both turned off for this load. OCR starts only
                    // here, after path_xingshi was set by the successful upload that posted this
                    // message.
                    Glide.with(XingshiActivity.this).load(path_xingshi).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(imgvXs);
                    //行驶证正本识别
                    doXingshi();
                } else if (msg.what == 2) {
                    Glide.with(XingshiActivity.this).load(path_fuben).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(imgvFuXs);
                    //行驶证副本识别
                    doFuben();
                } else if (msg.what == 3) {
                    Glide.with(XingshiActivity.this).load(path_yingyun).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(imgvYingyun);
                } else if (msg.what == 4) {
                    ToastUtils.showShortToast(XingshiActivity.this, getString(R.string.err_pic));
                }
            } catch (Exception e) {

            }
        }
    };
    /**
     * Returns the flag set by initAccessToken, and shows the slow-network toast when the token has
     * not arrived.
     */
    private boolean checkTokenStatus() {
        if (!hasGotToken) {
            ToastUtils.showShortToast(this, "网络较慢，请稍后");
        }
        return hasGotToken;
    }
    /**
     * The current synthesizer, or null. The toggles and the completion callback destroy it and
     * then set it to null.
     */
    private SpeechSynthesizer mTts;
    /**
     * Plate number from back-side OCR, checked on submit for a 挂 suffix.
     */
    private String haopai_fuben = "";


    //获取号牌颜色
    private void getCarColor() {
        // Loads the plate-color dictionary into carColorList by appending. A nonzero code shows
        // the server message, and both callbacks hide the shared progress dialog.
        HttpUtils httpUtils = new HttpUtils("https://driver.freight.example:8181/fr-rest/dic/getCarColor") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        ChePinPaiBean chePinPaiBean = new Gson().fromJson(response, ChePinPaiBean.class);
                        carColorList.addAll(chePinPaiBean.getData());
                    } else {
                        ToastUtils.showShortToast(XingshiActivity.this, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.clicent();
    }

    //获取车型
    private void getCheType() {
        // Loads the vehicle-type dictionary into cheTypeList in the same way as getCarColor,
        // sending an empty message parameter.
        HttpUtils httpUtils = new HttpUtils("https://driver.freight.example:8181/fr-rest/dic/getCarDic") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        ChePinPaiBean chePinPaiBean = new Gson().fromJson(response, ChePinPaiBean.class);
                        cheTypeList.addAll(chePinPaiBean.getData());
                    } else {
                        ToastUtils.showShortToast(XingshiActivity.this, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("message", "");
        httpUtils.clicent();
    }
    private String getPath() {
        // Target directory for the Luban output under the cache dir. mkdirs returns false when the
        // directory already exists, which does no harm because the path is returned either way.
        String path = getCacheDir() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }
    /**
     * Uploads the photo at path under the key name, then records the result for type 1 (front), 2
     * (back) or 3 (permit). It fetches temporary credentials with an empty JSON body, builds an
     * OSS client on a worker thread, compresses with Luban and uploads. Every failure clears the
     * matching path field.
     */
    private void getStsToken(String path, String name, int type) {
        MyApplication.mSVProgressHUDShow(this, "请求中，请稍后");
        OkHttpUtils
                .postString()
                .url("https://freight.example:8180/freight/sts/getToken")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content("")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Clearing the path keeps submit blocked for this slot until a new capture
                        // uploads.
                        if (1==type){
                            path_xingshi = "";
                        }else if (2==type){
                            path_fuben = "";
                        }else {
                            path_yingyun = "";
                        }
                        MyApplication.mSVProgressHUDHide();
                        ToastUtils.showShortToast(XingshiActivity.this.mContext, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyApplication.mSVProgressHUDHide();
                        try {
                            final OSSTokenDataBean stsTokenEntity = new Gson().fromJson(response, OSSTokenDataBean.class);
                            // Proceeds only with code 0 and a result present. Otherwise the slot
                            // is cleared and the picture-error toast shows.
                            if (stsTokenEntity.getCode() == 0 && stsTokenEntity.getResult() != null) {
                                // The client creation and the compression start on a new thread
                                // instead of the callback thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        OSSStsTokenCredentialProvider ossStsTokenCredentialProvider = new OSSStsTokenCredentialProvider(stsTokenEntity.getResult().getAccessKeyId(), stsTokenEntity.getResult().getAccessKeySecret(), stsTokenEntity.getResult().getSecurityToken());
                                        OSSClient oss = new OSSClient(getApplicationContext(), "https://oss-cn-huhehaote.aliyuncs.com", ossStsTokenCredentialProvider);
                                        // ignoreBy(100) leaves files under 100 KB uncompressed,
                                        // and Luban then hands back the original file.
                                        Luban.with(XingshiActivity.this).load(path).ignoreBy(100).setTargetDir(getPath()).setCompressListener(new OnCompressListener() {
                                            @Override
                                            public void onStart() {

                                            }

                                            @Override
                                            public void onSuccess(File file) {
                                                PutObjectRequest put = new PutObjectRequest("example-bucket", name, file.getPath());
                                                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                                    @Override
                                                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                                        // Deletes the compressed copy after upload, but
                                                        // never the original photo, which the path field,
                                                        // Glide and OCR still use.
                                                        if (!path.equals(file.getPath())) file.delete();
                                                        if (1==type){
                                                            // The field stores the original local path, not the
                                                            // compressed copy. The message is sent after the
                                                            // assignment, so the handler reads the new path.
                                                            path_xingshi = path;
                                                            XingshiActivity.this.handler.sendEmptyMessage(1);
                                                        }else if (2==type){
                                                            path_fuben = path;
                                                            XingshiActivity.this.handler.sendEmptyMessage(2);
                                                        }else {
                                                            path_yingyun = path;
                                                            XingshiActivity.this.handler.sendEmptyMessage(3);
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                                        if (!path.equals(file.getPath())) file.delete();
                                                        // Message 4 shows the picture-error toast on the
                                                        // main thread, and the slot is cleared so submit
                                                        // stays blocked.
                                                        XingshiActivity.this.handler.sendEmptyMessage(4);
                                                        if (1==type){
                                                            path_xingshi = "";
                                                        }else if (2==type){
                                                            path_fuben = "";
                                                        }else {
                                                            path_yingyun = "";
                                                        }
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // 压缩失败时上传原图
                                                PutObjectRequest put = new PutObjectRequest("example-bucket", name, path);
                                                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                                    @Override
                                                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                                        if (1==type){
                                                            path_xingshi = path;
                                                            XingshiActivity.this.handler.sendEmptyMessage(1);
                                                        }else if (2==type){
                                                            path_fuben = path;
                                                            XingshiActivity.this.handler.sendEmptyMessage(2);
                                                        }else {
                                                            path_yingyun = path;
                                                            XingshiActivity.this.handler.sendEmptyMessage(3);
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                                        XingshiActivity.this.handler.sendEmptyMessage(4);
                                                        if (1==type){
                                                            path_xingshi = "";
                                                        }else if (2==type){
                                                            path_fuben = "";
                                                        }else {
                                                            path_yingyun= "";
                                                        }
                                                    }
                                                });
                                            }
                                        }).launch();
                                    }

                                }).start();
                            } else {
                                // A response without code 0 or without credentials clears the slot
                                // and shows the picture-error toast.
                                if (1==type){
                                    path_xingshi = "";
                                }else if (2==type){
                                    path_fuben = "";
                                }else {
                                    path_yingyun = "";
                                }
                                ToastUtils.showShortToast(XingshiActivity.this, getString(R.string.err_pic));
                            }
                        } catch (Exception e) {
                            // Any error while parsing the token response or starting the upload
                            // thread also clears the slot.
                            if (1==type){
                                path_xingshi = "";
                            }else if (2==type){
                                path_fuben = "";
                            }else {
                                path_yingyun = "";
                            }
                            ToastUtils.showShortToast(XingshiActivity.this, getString(R.string.err_pic));
                        }
                    }
                });
    }
}
