/*
 * Collects details of a used tractor truck for sale and uploads them to the shopping backend.
 * Fields are filled in four ways: free text, dictionary pickers that getBase loads from the server
 * on each tap, a brand screen whose result onActivityResult stores in pinpai, chexi and
 * seriesModel, and a year-month picker. The next button checks the required fields in a fixed
 * order and then calls saveUp, which posts the whole form with the owner id from the launching
 * intent and opens ShouxuActivity. The activity stays in the back stack until a SalecarEvent is
 * posted; it subscribes in onCreate and unsubscribes in onDestroy.
 */
package com.weltedor.driver_new_android.shops.UserdCar;

import android.content.Context;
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

import androidx.annotation.Nullable;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.event.SalecarEvent;
import com.weltedor.driver_new_android.old.shops.NewCar.YongtuBean;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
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
 * Every clickable row and the next button share this activity as their click listener, so onClick
 * dispatches on the view id.
 */
public class UploadCarInfoActivity extends BaseActivity implements View.OnClickListener {
    private NoCopyCutShareEditText edtChepaiUp, edtJiahaoUp, edtShuliangUp, edtLichengUp, edtMaliUp, edtNumFadongji;
    private EditText edtChekuangUp;
    private LinearLayout llPinpaiUp, llColorUp, llYearUp, llPaifangUp, llQudongUp, llFadongjiUp;
    private TextView tvPinpaiUp, tvColorUp, tvYearUp, tvPaifangUp, tvQudongUp, tvFadongjiUp, tvRanliaoUp, tvShouqi;
    private Button btNextUp;
    private TextView tvHouqiaoUp, tvQingzhongUp, tvDangweiUp, tvLuntaiUp;
    private LinearLayout llHouqiaoUp, llQingzhongUp, llDangweiUp, llLuntaiUp, llChepaiUp, llRanliaoUp, llShouqiUp;
    /**
     * Rebuilt each time the year row is tapped, so its range always ends relative to the current
     * date.
     */
    private TimePickerView pvCustomTime;
    /**
     * Items of the latest getBase response; each picker works on its own copy of them.
     */
    private List<YongtuBean.SDicListBean> list = new ArrayList<>();
    /**
     * Read from the launching intent's "id" extra, sent as ownerUserId, and passed on to
     * ShouxuActivity. It stays empty when the intent has no extras.
     */
    private String ownerId = "";
    /**
     * Sent as the brand parameter. It is set only from the "chexi" extra returned by the brand
     * screen.
     */
    private String chexi = "";

    /**
     * 车系
     */
    private String pinpai = "";
    /**
     * 车型
     */
    private String seriesModel = "";

    @Override
    public int setBaseView() {
        return R.layout.activity_upload_car_info;
    }

    @Override
    public String setTitleText() {
        return "填写车辆信息";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so a SalecarEvent posted while ShouxuActivity is on
        // top still finishes this screen behind it.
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
        llRanliaoUp=findViewById(R.id.ll_ranliao_up);//燃料的linearlayout
        llChepaiUp = findViewById(R.id.ll_chepai_up);

        llShouqiUp = findViewById(R.id.ll_shouqi_up);
        // When extras exist but carry no "id", getStringExtra returns null and ownerId becomes
        // null rather than empty.
        if (getIntent().getExtras() != null) {
            ownerId = getIntent().getStringExtra("id");
        }

        // Normalises the mileage as the user types: no leading zero before a digit, a leading
        // point gets a zero, at most four decimals, and at most nine characters when there is no
        // point.
        edtLichengUp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    // Example: "05" has no point at index 1, so the zero is removed and "5"
                    // remains, while "0.5" is kept. Editing s inside afterTextChanged runs the
                    // watcher again, so "007" becomes "07" and then "7".
                    if (s.toString().startsWith("0") && s.toString().length() > 1) {
                        //第一位是0 第二位不是点的情况下   首位只能输入个点
                        if (s.toString().indexOf(".") != 1) {
                            //   说明第二位不是点，所以第一位位置的0是要删除掉的
                            s.replace(0, 1, "");
                        }
                    }

                    // Example: typing "." first gives "0.", and pasting ".5" gives "0.5".
                    if (s.toString().startsWith(".")) {
                        s.insert(0, "0");
                    }


                    if (s.toString().contains(".")) {
                        //先获取点的位置
                        int index = s.toString().indexOf(".");
                        //小数点后的位数大于4时删除多出的一位
                        int len = s.toString().length() - index - 1;
                        // Only one character is removed here, but the delete re-runs the watcher.
                        // Example: "12.34567" has its point at 2 and five decimals, so delete(7,
                        // 8) leaves "12.3456".
                        if (len > 4) {
                            s.delete(index + 5, index + 6);
                        }

                    } else {
                        // The nine-character limit applies only while there is no point. Example:
                        // typing a tenth digit into "123456789" removes it again. Once a point is
                        // present, only the decimals are limited.
                        if (s.toString().length() > 9) {
                            s.delete(9, 10);
                        }
                    }
                }
            }
        });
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
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Finishes this screen whenever a SalecarEvent is posted, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitEvent(SalecarEvent msg) {
        finish();
    }

    /**
     * 获取字典
     */
    private void getBase(String type) {
        // Posts the dictionary type; the response lists the choices for that one field, and a
        // picker is built from it each time.
        OkHttpUtils.post().url("https://api.example:8183/fr-shopping/sDic/selectAllDic")
                .addParams("type", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast(mContext, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            YongtuBean res = new Gson().fromJson(response, YongtuBean.class);
                            // Only code 0 opens the picker. Any other code shows a retry toast,
                            // and a parse failure shows the same toast.
                            if (res.getCode() == 0) {
                                list.clear();
                                // A response whose list is missing throws here; the catch below
                                // turns that into the retry toast.
                                for (int i = 0; i < res.getsDicList().size(); i++) {
                                    list.add(res.getsDicList().get(i));
                                }
                                final List<YongtuBean.SDicListBean> items = new ArrayList<>(list);

                                OptionsPickerView pickerView = PickerViewUtils.createOptionsPickerView(UploadCarInfoActivity.this, (index1, index2, index3, v) -> {
                                    // items is this response's own copy, so index1 refers to the
                                    // dictionary that opened this picker.
                                    String str = items.get(index1).getName();
                                    if ("emissionKey".equals(type)) {
                                        tvPaifangUp.setText(str);
                                    } else if ("driveFormKey".equals(type)) {
                                        tvQudongUp.setText(str);
                                    } else if ("oilKey".equals(type)) {
                                        tvRanliaoUp.setText(str);
                                    } else if ("truckKey".equals(type)) {
                                        tvQingzhongUp.setText(str);
                                    } else if ("colorKey".equals(type)) {
                                        tvColorUp.setText(str);
                                    } else if ("motorKey".equals(type)) {
                                        tvFadongjiUp.setText(str);
                                    } else if ("gearKey".equals(type)) {
                                        tvDangweiUp.setText(str);
                                    } else if ("tyresizeKey".equals(type)) {
                                        tvLuntaiUp.setText(str);
                                    } else {
                                        tvHouqiaoUp.setText(str);
                                    }
                                });
                                pickerView.setPicker(items);
                                pickerView.show();
                            } else {
                                ToastUtil.showToast(mContext, "请稍后重试");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(mContext, "请稍后重试");
                        }

                    }
                });
    }

    /**
     * 求售车辆上传
     */
    private void saveUp() {
        // The loading dialog is shown before the request. Both callbacks dismiss it first, so it
        // closes on network errors, on server errors and when parsing fails.
        MyApplication.showLoading(this, "提交中");
        // brand is taken from chexi and brandSeries from pinpai, both set by onActivityResult.
        // model and isFinished are fixed values. The plate is upper-cased. The five collapsible
        // rows are not validated in onClick, so they may be sent as empty strings.
        OkHttpUtils.post().url("https://api.example:8183/fr-shopping/sSecondhandCar/addCar")
                .addParams("userId", SpUtils.getString("caruserid"))
                .addParams("ownerUserId", ownerId)
                .addParams("isFinished", "0")
                .addParams("model", "牵引车")
                .addParams("brand", chexi)//品牌（对应参数）
                .addParams("carYear", tvYearUp.getText().toString())//出厂年月
                .addParams("color", tvColorUp.getText().toString())
                .addParams("carExplain", edtChekuangUp.getText().toString().trim())
                .addParams("brandSeries", pinpai)
                .addParams("seriesModel", seriesModel)
                .addParams("maxPower", edtMaliUp.getText().toString().trim())
                .addParams("driveForm", tvQudongUp.getText().toString())//驱动
                .addParams("emission", tvPaifangUp.getText().toString())//排放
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
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyApplication.dismissLoading();
                        ToastUtil.showToast(mContext, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Dismissed before parsing, so a malformed body still closes the dialog
                        // before the retry toast.
                        MyApplication.dismissLoading();
                        try {
                            JSONObject job = new JSONObject(response);
                            if (job.getInt("code") == 0) {
                                ToastUtil.showToast(mContext, "车辆信息保存成功");
                                // This activity is not finished here, so backing out returns to
                                // the filled form. exitEvent closes it once a SalecarEvent arrives.
                                startActivity(new Intent(UploadCarInfoActivity.this, ShouxuActivity.class)
                                        .putExtra("id", ownerId));
                            } else {
                                // A non-zero code shows the server's message. If "message" is
                                // absent, getString throws and the catch shows the retry toast
                                // instead.
                                ToastUtil.showToast(mContext, "" + job.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(mContext, "请稍后重试");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match: 666 is the request code used by the brand row in onClick, and the
        // brand screen must return result code 222. Any other combination leaves the brand fields
        // unchanged.
        if (resultCode == 222) {
            if (requestCode == 666) {
                if (data != null) {
                    // The picked brand name is only shown here. The three ids stored below are
                    // what saveUp actually sends.
                    tvPinpaiUp.setText("" + data.getStringExtra("pinpaiName"));
                    pinpai = data.getStringExtra("pinpai");
                    chexi = data.getStringExtra("chexi");
                    seriesModel = data.getStringExtra("seriesModel");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before any picker or screen opens, so it does not cover the
        // picker dialogs.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        // Focus is cleared from all seven text fields so that no cursor stays active behind a
        // picker.
        edtChekuangUp.clearFocus();
        edtChepaiUp.clearFocus();
        edtJiahaoUp.clearFocus();
        edtShuliangUp.clearFocus();
        edtLichengUp.clearFocus();
        edtMaliUp.clearFocus();
        edtNumFadongji.clearFocus();
        switch (v.getId()) {
            case R.id.ll_pinpai_up:
                //选择品牌
                startActivityForResult(new Intent(UploadCarInfoActivity.this, SelectPinpaiActivity.class), 666);
                break;
            case R.id.ll_color_up:
                //选择颜色
                getBase("colorKey");
                break;
            case R.id.ll_year_up:
                //年份
                Calendar selectedDate = Calendar.getInstance();//系统当前时间
                Calendar startDate = Calendar.getInstance();// 起始时间
                int year = startDate.get(Calendar.YEAR);
                int month = startDate.get(Calendar.MONTH);
                // Calendar months are zero-based, so month 1 here is February and the earliest
                // selectable date is 1 February 1900.
                startDate.set(1900, 1, 1);
                Calendar endDate = Calendar.getInstance();//终止时间
                // Because month is zero-based, month + 1 is the next calendar month. Example: in
                // March, month is 2 and the range ends on 22 April. In December, month + 1 is 12,
                // which rolls over to January of the next year.
                endDate.set(year, month + 1, 22);
                pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Only year and month are shown (see setType below), so the day is dropped
                        // from the text. The result reads as a four-digit year, the 年 label, a
                        // two-digit month and the 月 label.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
                        tvYearUp.setText("" + format.format(date));
                    }
                }).setType(new boolean[]{true, true, false, false, false, false})// 只显示年、月
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false)
                        .setDividerColor(0xFF444444)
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
            case R.id.ll_paifang_up:
                //排放标准
                getBase("emissionKey");
                break;
            case R.id.ll_qudong_up:
                //驱动形式
                getBase("driveFormKey");
                break;
            case R.id.ll_fadongji_up:
                //发动机品牌
                getBase("motorKey");
                break;
            case R.id.ll_houqiao_up:
                //后桥描述
                getBase("rearaxleKey");
                break;
            case R.id.ll_qingzhong_up:
                //车身自重
                getBase("truckKey");
                break;
            case R.id.ll_dangwei_up:
                //档位
                getBase("gearKey");
                break;
            case R.id.ll_luntai_up:
                //轮胎规格
                getBase("tyresizeKey");
                break;
            case R.id.ll_ranliao_up:
                //燃料
                getBase("oilKey");

                break;
            case R.id.ll_shouqi_up:
               // 收起/展开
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
            case R.id.bt_next_up:
                //下一步
                if (TextUtils.isEmpty(tvPinpaiUp.getText().toString())) {
                    ToastUtil.showToast(this, "请选择车辆品牌");
                } else if (TextUtils.isEmpty(edtLichengUp.getText().toString().trim())) {
                    ToastUtil.showToast(this, "请输入表显里程");
                } else if (TextUtils.isEmpty(tvColorUp.getText().toString())) {
                    ToastUtil.showToast(this, "请选择车辆颜色");
                } else if (TextUtils.isEmpty(tvYearUp.getText().toString())) {
                    ToastUtil.showToast(this, "请选择车辆年份");
                } else if (TextUtils.isEmpty(tvPaifangUp.getText().toString())) {
                    ToastUtil.showToast(this, "请选择排放标准");
                } else if (TextUtils.isEmpty(tvQudongUp.getText().toString())) {
                    ToastUtil.showToast(this, "请选择驱动形式");
                } else if (TextUtils.isEmpty(tvFadongjiUp.getText().toString())) {
                    ToastUtil.showToast(this, "请选择发动机品牌");
                } else if (TextUtils.isEmpty(tvRanliaoUp.getText().toString())) {
                    ToastUtil.showToast(this, "请选择燃料类型");
                }else if (TextUtils.isEmpty(edtMaliUp.getText().toString().trim())) {
                    ToastUtil.showToast(this, "请输入最大马力");
                } else if (TextUtils.isEmpty(edtNumFadongji.getText().toString().trim())) {
                    ToastUtil.showToast(this, "请输入发动机号");
                } else if (TextUtils.isEmpty(edtJiahaoUp.getText().toString().trim())) {
                    ToastUtil.showToast(this, "请输入大架号");
                } else if (TextUtils.isEmpty(edtShuliangUp.getText().toString().trim())) {
                    ToastUtil.showToast(this, "请输入数量");
                } else if (TextUtils.isEmpty(edtChekuangUp.getText().toString().trim())) {
                    ToastUtil.showToast(this, "请简要输入车况");
                } else {
                    // Reached only when all thirteen checks above pass. There is no guard against
                    // tapping again while the request is running.
                    saveUp();
                }
                break;
        }
    }

}
