/*
 * Collects one vehicle's details on a single form, posts them to the server and then opens the
 * next step for the same owner. The brand comes back from a separate selection screen through
 * onActivityResult, and the year comes from a year-and-month picker. Most other option rows call
 * getBase, which fetches that row's choices from a config endpoint and opens a picker that writes
 * the chosen name into the row's text view. The submit button checks the required fields in a
 * fixed order, and saveUp then sends every field, optional ones included, as form parameters. The
 * owner id read from the launching intent travels with the upload and on to the next screen, and a
 * SalecarEvent posted on the EventBus closes this screen.
 */
package com.weltedor.driver_new_android.old.shops.UserdCar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.url.Contents;
import com.weltedor.driver_new_android.old.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.old.util.ToastUtils;
import com.weltedor.driver_new_android.view.NoCopyCutShareEditText;
import com.weltedor.tools.widget.pickerview.PickerViewUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Form screen that handles all of its own row clicks through onClick. The text views double as
 * form state: saveUp and the submit checks read the values straight from them rather than from
 * separate fields.
 */
public class UploadCarInfoActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvPinpaiUp;
    private LinearLayout llPinpaiUp;
    private LinearLayout llColorUp;
    private LinearLayout llYearUp;
    private LinearLayout llPaifangUp;
    private LinearLayout llQudongUp;
    private LinearLayout llFadongjiUp;
    private NoCopyCutShareEditText edtLichengUp;
    private TextView tvColorUp;
    private TextView tvYearUp;
    private TextView tvPaifangUp;
    private TextView tvQudongUp;
    private TextView tvFadongjiUp;
    private TextView tvRanliaoUp;
    private NoCopyCutShareEditText edtMaliUp;
    private NoCopyCutShareEditText edtJiahaoUp;
    private NoCopyCutShareEditText edtNumFadongji;
    private NoCopyCutShareEditText edtShuliangUp;
    private EditText edtChekuangUp;
    private TextView tvShouqi;
    private NoCopyCutShareEditText edtChepaiUp;
    private TextView tvHouqiaoUp;
    private TextView tvQingzhongUp;
    private TextView tvDangweiUp;
    private TextView tvLuntaiUp;
    private Button btNextUp;
    private LinearLayout llHouqiaoUp;
    private LinearLayout llQingzhongUp;
    private LinearLayout llDangweiUp;
    private LinearLayout llLuntaiUp;
    private LinearLayout llRanliaoUp;
    private LinearLayout llChepaiUp;
    private LinearLayout llShouqiUp;
    /**
     * Rebuilt on every tap of the year row, so each tap shows a fresh picker whose range is
     * computed from the current date.
     */
    private TimePickerView pvCustomTime;
    /**
     * Shared by every option type. Each successful getBase response replaces its contents, and the
     * picker it opens reads by index from its own copy.
     */
    private List<BaseInfoShopEntity.SDicListBean> list = new ArrayList<>();
    /**
     * Comes from the "id" intent extra and is sent as ownerUserId and forwarded to the next
     * screen. It stays empty if the intent has no extras, and it can become null if extras exist
     * but hold no "id".
     */
    private String ownerId = "";
    /**
     * These three stay empty until the brand screen returns a result; saveUp sends chexi as brand
     * and pinpai as brandSeries.
     */
    private String chexi = "";
    private String pinpai = "";
    private String seriesModel = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be matched by the unregister in onDestroy, or the bus keeps a reference to this
        // finished activity and still delivers events to it.
        EventBus.getDefault().register(this);
        tvPinpaiUp = findViewById(R.id.tv_pinpai_up);
        llPinpaiUp = findViewById(R.id.ll_pinpai_up);
        llColorUp = findViewById(R.id.ll_color_up);
        llYearUp = findViewById(R.id.ll_year_up);
        llPaifangUp = findViewById(R.id.ll_paifang_up);
        llQudongUp = findViewById(R.id.ll_qudong_up);
        llFadongjiUp = findViewById(R.id.ll_fadongji_up);
        edtLichengUp = findViewById(R.id.edt_licheng_up);
        tvColorUp = findViewById(R.id.tv_color_up);
        tvYearUp = findViewById(R.id.tv_year_up);
        tvPaifangUp = findViewById(R.id.tv_paifang_up);
        tvQudongUp = findViewById(R.id.tv_qudong_up);
        tvFadongjiUp = findViewById(R.id.tv_fadongji_up);
        tvRanliaoUp = findViewById(R.id.tv_ranliao_up);
        edtMaliUp = findViewById(R.id.edt_mali_up);
        edtJiahaoUp = findViewById(R.id.edt_jiahao_up);
        edtNumFadongji = findViewById(R.id.edt_num_fadongji);
        edtShuliangUp = findViewById(R.id.edt_shuliang_up);
        edtChekuangUp = findViewById(R.id.edt_chekuang_up);
        tvShouqi = findViewById(R.id.tv_shouqi);
        edtChepaiUp = findViewById(R.id.edt_chepai_up);
        tvHouqiaoUp = findViewById(R.id.tv_houqiao_up);
        tvQingzhongUp = findViewById(R.id.tv_qingzhong_up);
        tvDangweiUp = findViewById(R.id.tv_dangwei_up);
        tvLuntaiUp = findViewById(R.id.tv_luntai_up);
        btNextUp = findViewById(R.id.bt_next_up);
        llHouqiaoUp = findViewById(R.id.ll_houqiao_up);
        llQingzhongUp = findViewById(R.id.ll_qingzhong_up);
        llDangweiUp = findViewById(R.id.ll_dangwei_up);
        llLuntaiUp = findViewById(R.id.ll_luntai_up);
        llRanliaoUp = findViewById(R.id.ll_ranliao_up);
        llChepaiUp = findViewById(R.id.ll_chepai_up);
        llShouqiUp = findViewById(R.id.ll_shouqi_up);

        // getStringExtra is only reached when there are extras; otherwise ownerId keeps its empty
        // default.
        if (getIntent().getExtras() != null) {
            ownerId = getIntent().getStringExtra("id");
        }

        // Normalises the mileage entry as it is typed. Edits made inside afterTextChanged run the
        // watcher again, so each rule trims one step at a time until the text settles.
        edtLichengUp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    // Drops a leading zero unless it is directly followed by the decimal point:
                    // "05" becomes "5", "007" becomes "07" and then "7" on the re-entered pass,
                    // while "0.5" is left alone.
                    if (editable.toString().startsWith("0") && editable.toString().length() > 1 && editable.toString().indexOf(".") != 1) {
                        editable.replace(0, 1, "");
                    }
                    // A bare leading point gets a zero in front, so ".5" becomes "0.5".
                    if (editable.toString().startsWith(".")) {
                        editable.insert(0, "0");
                    }
                    // Allows at most four digits after the first point. For "1.23456", indexof is
                    // 1 and 7 - 1 - 1 = 5 > 4, so the character at index 6 is removed and the text
                    // becomes "1.2345".
                    if (editable.toString().contains(".")) {
                        int indexof = editable.toString().indexOf(".");
                        if (editable.toString().length() - indexof - 1 > 4) {
                            editable.delete(indexof + 5, indexof + 6);
                        }
                    } else {
                        // Without a point the text is capped at nine characters: "1234567890"
                        // loses its tenth character and becomes "123456789". Once a point is
                        // present this cap does not apply.
                        if (editable.toString().length() > 9) {
                            editable.delete(9, 10);
                        }
                    }
                }
            }
        });

        // The plate row is not registered here, so tapping it does nothing; its edit field takes
        // input directly.
        llPinpaiUp.setOnClickListener(this);
        llColorUp.setOnClickListener(this);
        llYearUp.setOnClickListener(this);
        llPaifangUp.setOnClickListener(this);
        llQudongUp.setOnClickListener(this);
        llFadongjiUp.setOnClickListener(this);
        llHouqiaoUp.setOnClickListener(this);
        llDangweiUp.setOnClickListener(this);
        llQingzhongUp.setOnClickListener(this);
        llLuntaiUp.setOnClickListener(this);
        llRanliaoUp.setOnClickListener(this);
        btNextUp.setOnClickListener(this);
        llShouqiUp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Runs before every row action: the soft keyboard is hidden and focus is taken from every
        // text field, so pickers and the brand screen open with no field still being edited.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        edtChekuangUp.clearFocus();
        edtChepaiUp.clearFocus();
        edtJiahaoUp.clearFocus();
        edtShuliangUp.clearFocus();
        edtLichengUp.clearFocus();
        edtMaliUp.clearFocus();
        edtNumFadongji.clearFocus();
        switch (v.getId()) {
            case R.id.ll_pinpai_up:
                // Request code 666 is the one onActivityResult waits for, together with result
                // code 222.
                startActivityForResult(new Intent(this, SelectPinpaiActivity.class), 666);
                break;
            case R.id.ll_color_up:
                getBase("colorKey");
                break;
            case R.id.ll_year_up:
                // selectedDate starts the picker on today. The range runs from 1900 up to the 22nd
                // of the month after the current one. Calendar rolls months over, so in December m
                // + 1 = 12 lands in January of the next year.
                Calendar selectedDate = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();  //起始时间
                int y = startDate.get(Calendar.YEAR);
                int m = startDate.get(Calendar.MONTH);
                startDate.set(1900, 1, 1);
                Calendar endDate = Calendar.getInstance();  //终止时间
                endDate.set(y, m + 1, 22);
                // The type array enables only the year and month wheels. The picked date is shown
                // as a formatted year-month string, and saveUp sends that text as carYear.
                pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
                        tvYearUp.setText(sdf.format(date) + "");
                    }
                })
                        .setType(new boolean[]{true, true, false, false, false, false})
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false)
                        .setDividerColor(Color.DKGRAY)
                        .setContentSize(18)
                        .setDate(selectedDate)
                        .setRangDate(startDate, endDate)
                        .setBackgroundId(R.style.ActionSheetDialogStyle)
                        .setDecorView(null)
                        .setSubmitColor(Color.parseColor("#ee9200"))
                        .setCancelColor(Color.parseColor("#999999"))
                        .build();

                pvCustomTime.show();
                break;
            // Each of these option rows differs only in the key it passes to getBase; the key also
            // decides which text view the chosen name goes into.
            case R.id.ll_paifang_up:
                getBase("emissionKey");
                break;
            case R.id.ll_qudong_up:
                getBase("driveFormKey");
                break;
            case R.id.ll_houqiao_up:
                getBase("rearaxleKey");
                break;
            case R.id.ll_qingzhong_up:
                getBase("truckKey");
                break;
            case R.id.ll_dangwei_up:
                getBase("gearKey");
                break;
            case R.id.ll_luntai_up:
                getBase("tyresizeKey");
                break;
            case R.id.ll_fadongji_up:
                getBase("motorKey");
                break;
            case R.id.ll_ranliao_up:
                getBase("oilKey");
                break;
            case R.id.bt_next_up:
                // Checks run in the order the rows appear, and only the first empty field is
                // reported before returning. The rear-axle, weight, gear, tyre and plate fields
                // are not checked here, and saveUp sends them as they are, possibly empty.
                if (TextUtils.isEmpty(tvPinpaiUp.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择车辆品牌");
                    return;
                }
                //lichengUp.trim
                if (TextUtils.isEmpty(edtLichengUp.getText().toString().trim())) {
                    ToastUtils.showShortToast(this, "请输入表显里程");
                    return;
                }
                //colorUp
                if (TextUtils.isEmpty(tvColorUp.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择车辆颜色");
                    return;
                }
                //yearUp
                if (TextUtils.isEmpty(tvYearUp.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择车辆年份");
                    return;
                }
                //paifangUp
                if (TextUtils.isEmpty(tvPaifangUp.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择排放标准");
                    return;
                }
                //qudongUp
                if (TextUtils.isEmpty(tvQudongUp.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择驱动形式");
                    return;
                }
                //fadongjiUp
                if (TextUtils.isEmpty(tvFadongjiUp.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择发动机品牌");
                    return;
                }
                //ranliaoUp
                if (TextUtils.isEmpty(tvRanliaoUp.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择燃料类型");
                    return;
                }
                //maliUp
                if (TextUtils.isEmpty(edtMaliUp.getText().toString().trim())) {
                    ToastUtils.showShortToast(this, "请输入最大马力");
                    return;
                }
                //fadongjihaoUp
                if (TextUtils.isEmpty(edtNumFadongji.getText().toString().trim())) {
                    ToastUtils.showShortToast(this, "请输入发动机号");
                    return;
                }
                //jiahaoUp
                if (TextUtils.isEmpty(edtJiahaoUp.getText().toString().trim())) {
                    ToastUtils.showShortToast(this, "请输入大架号");
                    return;
                }
                //shuliangUp
                if (TextUtils.isEmpty(edtShuliangUp.getText().toString().trim())) {
                    ToastUtils.showShortToast(this, "请输入数量");
                    return;
                }
                //chekuangUp
                if (TextUtils.isEmpty(edtChekuangUp.getText().toString().trim())) {
                    ToastUtils.showShortToast(this, "请简要输入车况");
                    return;
                }

                // Reached only when every required field above is non-empty. Mileage, horsepower,
                // engine number, frame number, quantity and condition are trimmed before the
                // check, so whitespace alone counts as empty.
                saveUp();
                break;
            case R.id.ll_shouqi_up:
                // The label text is the toggle state: when it shows "点击收起", the five optional
                // rows, the plate row among them, are hidden and the label changes to "点击展开". Any
                // other text expands the rows again. Hiding rows keeps their values, and saveUp
                // still sends them.
                if ("点击收起".equals(tvShouqi.getText().toString())) {
                    llHouqiaoUp.setVisibility(View.GONE);
                    llQingzhongUp.setVisibility(View.GONE);
                    llDangweiUp.setVisibility(View.GONE);
                    llLuntaiUp.setVisibility(View.GONE);
                    llChepaiUp.setVisibility(View.GONE);
                    tvShouqi.setText("点击展开");
                } else {
                    llHouqiaoUp.setVisibility(View.VISIBLE);
                    llQingzhongUp.setVisibility(View.VISIBLE);
                    llDangweiUp.setVisibility(View.VISIBLE);
                    llLuntaiUp.setVisibility(View.VISIBLE);
                    llChepaiUp.setVisibility(View.VISIBLE);
                    tvShouqi.setText("点击收起");
                }
                break;

        }
    }

    /**
     * Sends the whole form in one post while a progress HUD is shown; both callbacks hide the HUD
     * before doing anything else. isFinished is always "0", model is always the fixed literal, and
     * the plate number is trimmed and upper-cased.
     */
    private void saveUp() {
        MyApplication.mSVProgressHUDShow(this, "提交中");
        OkHttpUtils.post()
                .url(Contents.SAVE_QIANYIN)
                .addParams("userId", SharedPreferenceUtils.getString("caruserid"))
                .addParams("ownerUserId", ownerId)
                .addParams("isFinished", "0")
                .addParams("model", "牵引车")
                .addParams("brand", chexi)
                .addParams("carYear", tvYearUp.getText().toString())
                .addParams("color", tvColorUp.getText().toString())
                .addParams("carExplain", edtChekuangUp.getText().toString().trim())


                .addParams("brandSeries", pinpai)
                .addParams("seriesModel", seriesModel)
                .addParams("maxPower", edtMaliUp.getText().toString().trim())


                .addParams("driveForm", tvQudongUp.getText().toString())
                .addParams("emission", tvPaifangUp.getText().toString())
                .addParams("motorBrand", tvFadongjiUp.getText().toString())
                .addParams("motorNumber", edtNumFadongji.getText().toString().trim())
                .addParams("vin", edtJiahaoUp.getText().toString().trim())
                .addParams("number", edtShuliangUp.getText().toString().trim())
                .addParams("plateNumber", edtChepaiUp.getText().toString().trim().toUpperCase())
                .addParams("rearaxle", tvHouqiaoUp.getText().toString())
                .addParams("bodyWeight", tvQingzhongUp.getText().toString())
                .addParams("gears", tvDangweiUp.getText().toString())
                .addParams("tyreSize", tvLuntaiUp.getText().toString())
                .addParams("mileage", edtLichengUp.getText().toString().trim())
                .addParams("oilType", tvRanliaoUp.getText().toString())
                .build()
                .execute(new StringCallback() {
                    // On a network failure only the HUD is hidden and a toast is shown. The form
                    // keeps its values, so the user can tap submit again.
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
                            // A code of 0 means the record was saved, and the next screen is
                            // opened with the same owner id. This screen stays open underneath; it
                            // closes only through exitEvent or back navigation.
                            if (jsonObject.getInt("code") == 0) {
                                ToastUtils.showShortToast(mContext, "车辆信息保存成功");
                                Intent intent = new Intent(UploadCarInfoActivity.this, ShouxuActivity.class).putExtra("id", ownerId);
                                startActivity(intent);
                            } else {
                                // For any other code the server's "message" text is shown as it
                                // is.
                                ToastUtils.showShortToast(mContext, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            // A response that is not JSON, or lacks "code" or "message", prints
                            // the trace and shows a retry message. The HUD is already hidden.
                            e.printStackTrace();
                            ToastUtils.showShortToast(mContext, "请稍后重试");
                        }
                    }
                });
    }

    /**
     * Loads the choices for one option type and shows them in a single-column picker. No HUD is
     * shown while this runs, and a quick second tap sends a second request and can open a second
     * picker.
     */
    private void getBase(String str) {
        OkHttpUtils.post()
                .url(Contents.PEIZHI)
                .addParams("type", str)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Gson fills BaseInfoShopEntity from the whole response. A body that
                            // does not parse, or a null result, ends in the catch below with a
                            // retry toast.
                            BaseInfoShopEntity baseInfoShopEntity = new Gson().fromJson(response, BaseInfoShopEntity.class);
                            if (baseInfoShopEntity.getCode() == 0) {
                                // The shared list is emptied and refilled for this key, then
                                // snapshotted into options. A later response for another key can
                                // replace the shared list without changing what this picker
                                // indexes.
                                list.clear();
                                for (int i = 0; i < baseInfoShopEntity.getsDicList().size(); i++) {
                                    list.add(baseInfoShopEntity.getsDicList().get(i));
                                }
                                final List<BaseInfoShopEntity.SDicListBean> options = new ArrayList<>(list);
                                OptionsPickerView pvOptions = PickerViewUtils.createOptionsPickerView(
                                        UploadCarInfoActivity.this,
                                        (options1, options2, options3, v) -> {
                                            // Only the first column is used. The index refers to
                                            // this picker's own copy of the options.
                                            String name = options.get(options1).getName();
                                            // Compares the key captured from this request, not the
                                            // row last tapped, so a slow response still fills the
                                            // row that asked for it.
                                            if ("emissionKey".equals(str)) {
                                                tvPaifangUp.setText(name);
                                            } else if ("driveFormKey".equals(str)) {
                                                tvQudongUp.setText(name);
                                            } else if ("oilKey".equals(str)) {
                                                tvRanliaoUp.setText(name);
                                            } else if ("truckKey".equals(str)) {
                                                tvQingzhongUp.setText(name);
                                            } else if ("colorKey".equals(str)) {
                                                tvColorUp.setText(name);
                                            } else if ("motorKey".equals(str)) {
                                                tvFadongjiUp.setText(name);
                                            } else if ("gearKey".equals(str)) {
                                                tvDangweiUp.setText(name);
                                            } else if ("tyresizeKey".equals(str)) {
                                                tvLuntaiUp.setText(name);
                                            } else {
                                                // Every key not matched above falls here, and in
                                                // onClick that is only "rearaxleKey", so the
                                                // rear-axle row is filled. Any new key must be given
                                                // its own branch above, or its choice lands in the
                                                // rear-axle row.
                                                tvHouqiaoUp.setText(name);
                                            }

                                        });
                                // A null sDicList throws in the copy loop above, and the catch
                                // below shows a retry toast, so no picker is shown.
                                pvOptions.setPicker(options);
                                pvOptions.show();
                            } else {
                                // A parsed response with a non-zero code shows the same retry
                                // toast as a parse failure, and no picker opens.
                                ToastUtils.showShortToast(mContext, "请稍后重试");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast(mContext, "请稍后重试");
                        }

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops any further SalecarEvent from reaching a
        // finishing activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread whenever any SalecarEvent is posted while this screen is
     * registered; the event's contents are ignored and the screen just closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitEvent(SalecarEvent event) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the brand request (666) carrying result code 222 and non-null data is
        // used; any other result leaves the brand fields unchanged.
        if (resultCode == 222 && requestCode == 666 && data != null) {
            // Appending "" turns a missing pinpaiName into the text "null", which then passes the
            // non-empty brand check on submit. The other three extras are stored as returned and
            // may be null.
            tvPinpaiUp.setText(data.getStringExtra("pinpaiName") + "");
            pinpai = data.getStringExtra("pinpai");
            chexi = data.getStringExtra("chexi");
            seriesModel = data.getStringExtra("seriesModel");
        }
    }

    /**
     * This class never calls setContentView itself, so the findViewById calls in onCreate rely on
     * the content view that the base class sets up from this layout id.
     */
    @Override
    public int setBaseView() {
        return R.layout.activity_upload_car_info;
    }

    /**
     * The screen's title text, paired with showTitle returning true.
     */
    @Override
    public String setTitleText() {
        return "填写车辆信息";
    }

    @Override
    public boolean showTitle() {
        return true;
    }
}
