package com.weltedor.driver_new_android.secondcar;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.BaseInfoShopEntity;
import com.weltedor.driver_new_android.bean.NengyuanEntity;
import com.weltedor.driver_new_android.event.SalecarEvent;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.driver_new_android.old.utils.HiddenUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

//填写车辆信息（上传车辆信息）  我发布车源————挂车/牵引车   下一步进入手续
public class UploadCarInfoActivity extends BaseActivity implements View.OnClickListener {
    private EditText edtChepaiUp, edtLichengUp, edtMaliUp, edtJiahaoUp, edtShuliangUp, edtChekuangUp;
    private TextView tvChexingUp, tvPinpaiUp, tvColorUp, tvYearUp, tvPaifangUp, tvQudongUp, tvFadongjiUp, tvRanliaoUp, tvShouqi;
    private LinearLayout llPinpaiUp, llColorUp, llYearUp, llPaifangUp, llQudongUp, llFadongjiUp, llHouqiaoUp, llDangweiUp, llQingzhongUp,
            llLuntaiUp, llRanliaoUp, llChepaiUp, llShouqiUp, llLichengUp, llMaliUp;
    private Button btNextUp;//下一步
    private LinearLayout llGuacheUp, llXiangtiUp, llChangjiaUp, llYunzaiUp, llZixieUp, llQianyinUp, llYeyaUp;//挂车
    private EditText edtXiangtiUp, edtChangjiaUp, edtYunzaiUp, edtZixieUp, edtQianyinUp, edtYeyaUp;//挂车输入框
    private TextView tvQingzhongUp, tvDangweiUp, tvHouqiaoUp, tvLuntaiUp;//轻重体 挡位 后桥 轮胎
    private TextView tvGuacheUp;//挂车类别
    private TimePickerView pvCustomTime;//年份选择器
    /**
     * These ids come from the getBase pickers and stay 0 until a choice is made. saveUp sends them
     * as text, so an unpicked rear axle, gear or tyre goes out as "0".
     */
    private int colorId;//颜色选择返回的id
    private int fadongjiId;//发动机品牌选择返回的id
    private int houqiaoId;//后桥选择返回的id
    private int dangweiId;//挡位选择返回id
    private int luntaiId;//轮胎选择返回的id
    /**
     * paiId and pinpaiId are filled only by onActivityResult, from the parentId and childId
     * extras. saveUp sends paiId as brand and sends pinpaiId as both series and otherSeries.
     */
    private int paiId;//父品牌id
    private int pinpaiId;//品牌id
    /**
     * This value drives every type branch in the screen: exactly "4" selects the tractor rows,
     * checks and request keys, and anything else selects the trailer ones. It keeps "4" only when
     * the Intent has no extras; if extras exist without a carId string, getStringExtra yields null
     * and the screen runs as a trailer.
     */
    private String carId = "4";//具体车型 牵引车4，其余为挂车
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets exitEvent receive SalecarEvent. The matching unregister is in
        // onDestroy; without it, the bus would keep a reference to the destroyed activity.
        EventBus.getDefault().register(this);
        tvChexingUp = (TextView) findViewById(R.id.tv_chexing_up);
        tvPinpaiUp = (TextView) findViewById(R.id.tv_pinpai_up);
        llPinpaiUp = (LinearLayout) findViewById(R.id.ll_pinpai_up);
        llColorUp = (LinearLayout) findViewById(R.id.ll_color_up);
        llYearUp = (LinearLayout) findViewById(R.id.ll_year_up);
        llPaifangUp = (LinearLayout) findViewById(R.id.ll_paifang_up);
        llQudongUp = (LinearLayout) findViewById(R.id.ll_qudong_up);
        llFadongjiUp = (LinearLayout) findViewById(R.id.ll_fadongji_up);
        edtLichengUp = (EditText) findViewById(R.id.edt_licheng_up);
        tvColorUp = (TextView) findViewById(R.id.tv_color_up);
        tvYearUp = (TextView) findViewById(R.id.tv_year_up);
        tvPaifangUp = (TextView) findViewById(R.id.tv_paifang_up);
        tvQudongUp = (TextView) findViewById(R.id.tv_qudong_up);
        tvFadongjiUp = (TextView) findViewById(R.id.tv_fadongji_up);
        tvRanliaoUp = (TextView) findViewById(R.id.tv_ranliao_up);
        edtMaliUp = (EditText) findViewById(R.id.edt_mali_up);
        edtJiahaoUp = (EditText) findViewById(R.id.edt_jiahao_up);
        edtShuliangUp = (EditText) findViewById(R.id.edt_shuliang_up);
        edtChekuangUp = (EditText) findViewById(R.id.edt_chekuang_up);
        tvShouqi = (TextView) findViewById(R.id.tv_shouqi);
        edtChepaiUp = (EditText) findViewById(R.id.edt_chepai_up);
        tvHouqiaoUp = (TextView) findViewById(R.id.tv_houqiao_up);
        tvQingzhongUp = (TextView) findViewById(R.id.tv_qingzhong_up);
        tvDangweiUp = (TextView) findViewById(R.id.tv_dangwei_up);
        tvLuntaiUp = (TextView) findViewById(R.id.tv_luntai_up);
        btNextUp = (Button) findViewById(R.id.bt_next_up);
        llHouqiaoUp = (LinearLayout) findViewById(R.id.ll_houqiao_up);
        llQingzhongUp = (LinearLayout) findViewById(R.id.ll_qingzhong_up);
        llDangweiUp = (LinearLayout) findViewById(R.id.ll_dangwei_up);
        llLuntaiUp = (LinearLayout) findViewById(R.id.ll_luntai_up);
        llRanliaoUp = (LinearLayout) findViewById(R.id.ll_ranliao_up);
        llChepaiUp = (LinearLayout) findViewById(R.id.ll_chepai_up);
        llShouqiUp = (LinearLayout) findViewById(R.id.ll_shouqi_up);
        llLichengUp = (LinearLayout) findViewById(R.id.ll_licheng_up);
        llMaliUp = (LinearLayout) findViewById(R.id.ll_mali_up);
        llGuacheUp = (LinearLayout) findViewById(R.id.ll_guache_up);
        tvGuacheUp = (TextView) findViewById(R.id.tv_guache_up);
        llXiangtiUp = (LinearLayout) findViewById(R.id.ll_xiangti_up);
        edtXiangtiUp = (EditText) findViewById(R.id.edt_xiangti_up);
        llChangjiaUp = (LinearLayout) findViewById(R.id.ll_changjia_up);
        edtChangjiaUp = (EditText) findViewById(R.id.edt_changjia_up);
        llYunzaiUp = (LinearLayout) findViewById(R.id.ll_yunzai_up);
        edtYunzaiUp = (EditText) findViewById(R.id.edt_yunzai_up);
        llZixieUp = (LinearLayout) findViewById(R.id.ll_zixie_up);
        edtZixieUp = (EditText) findViewById(R.id.edt_zixie_up);
        llQianyinUp = (LinearLayout) findViewById(R.id.ll_qianyin_up);
        edtQianyinUp = (EditText) findViewById(R.id.edt_qianyin_up);
        llYeyaUp = (LinearLayout) findViewById(R.id.ll_yeya_up);
        edtYeyaUp = (EditText) findViewById(R.id.edt_yeya_up);

        if(getIntent().getExtras()!=null)
            carId=getIntent().getStringExtra("carId");//上一个传过来的具体车型id

        // Each branch shows its own rows (six for tractors, seven for trailers), hides the other
        // set and adds watchers only to its own inputs. Rows shared by both kinds, such as brand,
        // colour, year, VIN, quantity, condition, plate and the collapsible group, are not touched
        // here.
        if ("4".equals(carId)){//牵引车
            tvChexingUp.setText("牵引车");
            llLichengUp.setVisibility(View.VISIBLE);
            llPaifangUp.setVisibility(View.VISIBLE);
            llQudongUp.setVisibility(View.VISIBLE);
            llFadongjiUp.setVisibility(View.VISIBLE);
            llRanliaoUp.setVisibility(View.VISIBLE);
            llMaliUp.setVisibility(View.VISIBLE);
            llGuacheUp.setVisibility(View.GONE);
            llXiangtiUp.setVisibility(View.GONE);
            llChangjiaUp.setVisibility(View.GONE);
            llYunzaiUp.setVisibility(View.GONE);
            llZixieUp.setVisibility(View.GONE);
            llQianyinUp.setVisibility(View.GONE);
            llYeyaUp.setVisibility(View.GONE);
            // This focus watcher is repeated for each input. While the field has text, it asks for
            // focus. Once the text becomes empty, for example after the last character is deleted,
            // it drops focus and has HiddenUtils hide the keyboard for that field.
            edtLichengUp.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() > 0)
                        edtLichengUp.requestFocus();
                    else {
                        edtLichengUp.clearFocus();
                        HiddenUtils.hideOneInputMethod(UploadCarInfoActivity.this, edtLichengUp);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // This is the same focus watcher as the mileage one, for the horsepower input.
            edtMaliUp.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() > 0)
                        edtMaliUp.requestFocus();
                    else {
                        edtMaliUp.clearFocus();
                        HiddenUtils.hideOneInputMethod(UploadCarInfoActivity.this, edtMaliUp);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }else {//挂车
            // The trailer branch is the inverse of the tractor rows. Its box length input also
            // gets a watcher that reshapes the number as it is typed.
            tvChexingUp.setText("挂车");
            llLichengUp.setVisibility(View.GONE);
            llPaifangUp.setVisibility(View.GONE);
            llQudongUp.setVisibility(View.GONE);
            llFadongjiUp.setVisibility(View.GONE);
            llRanliaoUp.setVisibility(View.GONE);
            llMaliUp.setVisibility(View.GONE);
            llGuacheUp.setVisibility(View.VISIBLE);
            llXiangtiUp.setVisibility(View.VISIBLE);
            llChangjiaUp.setVisibility(View.VISIBLE);
            llYunzaiUp.setVisibility(View.VISIBLE);
            llZixieUp.setVisibility(View.VISIBLE);
            llQianyinUp.setVisibility(View.VISIBLE);
            llYeyaUp.setVisibility(View.VISIBLE);
            edtXiangtiUp.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() > 0)
                        edtXiangtiUp.requestFocus();
                    else {
                        edtXiangtiUp.clearFocus();
                        HiddenUtils.hideOneInputMethod(UploadCarInfoActivity.this, edtXiangtiUp);
                    }
                }

                // An edit made to s inside afterTextChanged calls this method again. Each rule
                // therefore fixes one character per pass and the recursion finishes the job, and
                // the later checks in this pass run on the text already changed by the earlier
                // ones.
                @Override
                public void afterTextChanged(Editable s) {
                    //无小数点时最多4位整数，有小数点时最多2位小数
                    if (!TextUtils.isEmpty(s.toString())) {
                        // This drops one leading zero unless it is the 0 of a "0." prefix. "05"
                        // becomes "5", and "007" becomes "07" and then "7" on the next pass, while
                        // "0.5" and a lone "0" stay as they are.
                        if (s.toString().startsWith("0") && s.toString().length() > 1&&s.toString().indexOf(".")!=1) {
                            s.replace(0, 1, "");
                        }
                        // A leading point gets a zero in front, so ".5" becomes "0.5"; the next
                        // pass leaves that alone because the point now sits at index 1.
                        if (s.toString().startsWith(".")) {
                            s.insert(0, "0");
                        }
                        if (s.toString().contains(".")) {
                            int index = s.toString().indexOf(".");
                            // More than four digits before the point, which pasting can produce,
                            // are cut back to four. For "123456.7" the point is at 6, delete(4, 6)
                            // gives "1234.7", and index is looked up again for the fraction check.
                            if (index > 4) {
                                s.delete(4, index);
                                index = s.toString().indexOf(".");
                            }
                            // A third decimal digit is removed at index + 3, so "1.234" becomes
                            // "1.23"; longer tails shrink by one digit per recursive pass.
                            if ((s.toString().length() - index - 1) > 2)
                                s.delete(index + 3, index + 4);
                        } else {
                            // Without a point, the fifth character is removed, so typing "12345"
                            // leaves "1234".
                            if (s.toString().length() > 4)
                                s.delete(4, 5);
                        }
                    }
                }
            });
            edtChangjiaUp.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() > 0)
                        edtChangjiaUp.requestFocus();
                    else {
                        edtChangjiaUp.clearFocus();
                        HiddenUtils.hideOneInputMethod(UploadCarInfoActivity.this, edtChangjiaUp);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            edtYunzaiUp.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() > 0)
                        edtYunzaiUp.requestFocus();
                    else {
                        edtYunzaiUp.clearFocus();
                        HiddenUtils.hideOneInputMethod(UploadCarInfoActivity.this, edtYunzaiUp);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            edtZixieUp.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() > 0)
                        edtZixieUp.requestFocus();
                    else {
                        edtZixieUp.clearFocus();
                        HiddenUtils.hideOneInputMethod(UploadCarInfoActivity.this, edtZixieUp);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            edtQianyinUp.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() > 0)
                        edtQianyinUp.requestFocus();
                    else {
                        edtQianyinUp.clearFocus();
                        HiddenUtils.hideOneInputMethod(UploadCarInfoActivity.this, edtQianyinUp);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            edtYeyaUp.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() > 0)
                        edtYeyaUp.requestFocus();
                    else {
                        edtYeyaUp.clearFocus();
                        HiddenUtils.hideOneInputMethod(UploadCarInfoActivity.this, edtYeyaUp);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        // Listeners are set on the rows of both kinds. Rows hidden with GONE receive no taps, so
        // only the current kind's pickers can open.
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
        llGuacheUp.setOnClickListener(this);

        // These four inputs exist for both kinds, so their focus watchers are attached outside the
        // type branch.
        edtJiahaoUp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0)
                    edtJiahaoUp.requestFocus();
                else {
                    edtJiahaoUp.clearFocus();
                    HiddenUtils.hideOneInputMethod(UploadCarInfoActivity.this, edtJiahaoUp);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtShuliangUp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0)
                    edtShuliangUp.requestFocus();
                else {
                    edtShuliangUp.clearFocus();
                    HiddenUtils.hideOneInputMethod(UploadCarInfoActivity.this, edtShuliangUp);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtChekuangUp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0)
                    edtChekuangUp.requestFocus();
                else {
                    edtChekuangUp.clearFocus();
                    HiddenUtils.hideOneInputMethod(UploadCarInfoActivity.this, edtChekuangUp);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtChepaiUp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0)
                    edtChepaiUp.requestFocus();
                else {
                    edtChepaiUp.clearFocus();
                    HiddenUtils.hideOneInputMethod(UploadCarInfoActivity.this, edtChepaiUp);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Every tap first hides the keyboard and clears focus from the current kind's inputs, so
        // no field keeps edit focus while a picker, a toast or the next screen appears.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        edtChekuangUp.clearFocus();
        edtChepaiUp.clearFocus();
        edtJiahaoUp.clearFocus();
        edtShuliangUp.clearFocus();
        // Which inputs are cleared follows the same carId test that chose which inputs were shown
        // in onCreate.
        if ("4".equals(carId)) {
            edtLichengUp.clearFocus();
            edtMaliUp.clearFocus();
        } else {
            edtXiangtiUp.clearFocus();
            edtChangjiaUp.clearFocus();
            edtYunzaiUp.clearFocus();
            edtZixieUp.clearFocus();
            edtQianyinUp.clearFocus();
            edtYeyaUp.clearFocus();
        }
        switch (view.getId()) {
            case R.id.ll_pinpai_up://pinpai
                // onActivityResult matches request code 666, together with result code 222, to
                // read the brand back.
                startActivityForResult(new Intent(this, SelectPinpaiActivity.class), 666);
                break;
            case R.id.ll_color_up://color
                getBase("colors");
                break;
            case R.id.ll_year_up://year
                Calendar startDate = Calendar.getInstance();//当前时间，作为默认选中日期
                Calendar endDate = Calendar.getInstance();//可选范围的起点
                int year = endDate.get(Calendar.YEAR);
                int month = endDate.get(Calendar.MONTH);
                // Calendar months count from zero, so month 1 here is February, and the earliest
                // selectable date is 1 February 1900.
                endDate.set(1900, 1, 1);
                Calendar selectedDate = Calendar.getInstance();//可选范围的终点
                // The latest selectable date is day 22 of the month after the current one. In
                // March (MONTH 2) it is set to month 3, which is 22 April. In December, month 12
                // rolls over to 22 January of the next year because Calendar is lenient by
                // default.
                selectedDate.set(year, month + 1, 22);
                // ==时间选择器
                pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The same date is kept in two formats. The label shows year and month
                        // with Chinese units, while nianfen keeps the "yyyy-MM" form, which saveUp
                        // sends as truckage. The setType flags below show only the year and month
                        // wheels.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
                        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM");
                        nianfen = format1.format(date) + "";
                        tvYearUp.setText(format.format(date) + "");
                    }
                })
                        .setType(new boolean[]{true, true, false, false, false, false})
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false)
                        .setDividerColor(Color.DKGRAY)
                        .setContentSize(18)
                        .setDate(startDate)
                        .setRangDate(endDate, selectedDate)
                        .setBackgroundId(R.style.ActionSheetDialogStyle)
                        .setDecorView(null)
                        .setSubmitColor(Color.parseColor("#17a0f7"))
                        .setCancelColor(Color.parseColor("#999999"))
                        .build();
                // A new picker is built on every tap and stored in pvCustomTime, replacing the
                // previous one.
                pvCustomTime.show();
                break;
            case R.id.ll_paifang_up://paifang
                // The four fixed-list pickers share benList, so each case clears and refills it
                // right before calling ben. The ids are not in display order: picking 国五 stores
                // "4" in biaozhun.
                benList.clear();
                benList.add(new NengyuanEntity("6", "国六"));
                benList.add(new NengyuanEntity("4", "国五"));
                benList.add(new NengyuanEntity("2", "国四"));
                benList.add(new NengyuanEntity("1", "国三"));
                benList.add(new NengyuanEntity("3", "国二"));
                benList.add(new NengyuanEntity("5", "国一"));
                ben(1);
                break;
            case R.id.ll_qudong_up://qudong
                benList.clear();
                benList.add(new NengyuanEntity("1", "4×2"));
                benList.add(new NengyuanEntity("2", "6×2"));
                benList.add(new NengyuanEntity("3", "6×4"));
                benList.add(new NengyuanEntity("4", "6×6"));
                benList.add(new NengyuanEntity("5", "8×2"));
                benList.add(new NengyuanEntity("6", "8×4"));
                ben(2);
                break;
            case R.id.ll_fadongji_up://fadongji
                getBase("motorKey");
                break;
            case R.id.ll_ranliao_up://ranliao
                benList.clear();
                benList.add(new NengyuanEntity("1", "柴油"));
                benList.add(new NengyuanEntity("2", "天然气"));
                benList.add(new NengyuanEntity("3", "纯电动"));
                ben(3);
                break;
            case R.id.ll_houqiao_up://houqiao
                getBase("rearaxleKey");
                break;
            case R.id.ll_dangwei_up://dangwei
                getBase("gearKey");
                break;
            case R.id.ll_qingzhong_up://qingzhong
                benList.clear();
                benList.add(new NengyuanEntity("1", "轻体"));
                benList.add(new NengyuanEntity("2", "重体"));
                ben(4);
                break;
            case R.id.ll_luntai_up://luntai
                getBase("tyresizeKey");
                break;
            case R.id.ll_shouqi_up://shouqi
                // The label text itself holds the toggle state. While it reads 点击收起, a tap hides
                // the five optional rows (rear axle, weight class, gear, tyre, plate) and flips
                // the label; otherwise the rows are shown again. Hiding the rows does not clear
                // their values, and saveUp still sends them.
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
            case R.id.ll_guache_up://guache
                getBase("trailers");
                break;
            case R.id.bt_next_up://xiayibu
                // Validation stops at the first missing value, shows a toast and returns, so
                // saveUp runs only when every check passes. The pickers fill labels only when a
                // choice is made, so an empty label means nothing was chosen.
                if (TextUtils.isEmpty(tvPinpaiUp.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择车辆品牌");
                    return;
                }
                // Mileage is required only for tractors and is checked right after the brand.
                if ("4".equals(carId)) {
                    if (TextUtils.isEmpty(edtLichengUp.getText().toString().trim())) {
                        ToastUtils.showShortToast(this, "请输入表显里程");
                        return;
                    }
                }
                if (TextUtils.isEmpty(tvColorUp.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择车辆颜色");
                    return;
                }
                if (TextUtils.isEmpty(tvYearUp.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择车辆年份");
                    return;
                }

                // Tractors also need emission, drive, engine, fuel and horsepower. Trailers need a
                // trailer type, box length, manufacturer and carried medium, and their other
                // inputs go out as typed.
                if ("4".equals(carId)) {//车辆型号  牵引
                    if (TextUtils.isEmpty(tvPaifangUp.getText().toString())) {
                        ToastUtils.showShortToast(this, "请选择排放标准");
                        return;
                    }
                    if (TextUtils.isEmpty(tvQudongUp.getText().toString())) {
                        ToastUtils.showShortToast(this, "请选择驱动形式");
                        return;
                    }
                    if (TextUtils.isEmpty(tvFadongjiUp.getText().toString())) {
                        ToastUtils.showShortToast(this, "请选择发动机品牌");
                        return;
                    }
                    if (TextUtils.isEmpty(tvRanliaoUp.getText().toString())) {
                        ToastUtils.showShortToast(this, "请选择燃料类型");
                        return;
                    }
                    if (TextUtils.isEmpty(edtMaliUp.getText().toString().trim())) {
                        ToastUtils.showShortToast(this, "请输入最大马力");
                        return;
                    }
                } else {//挂车
                    if(TextUtils.isEmpty(tvGuacheUp.getText().toString())){
                        ToastUtils.showShortToast(this,"请选择挂车类别");
                        return;
                    }
                    if (TextUtils.isEmpty(edtXiangtiUp.getText().toString().trim())) {
                        ToastUtils.showShortToast(this, "请输入箱体长度");
                        return;
                    }
                    if (TextUtils.isEmpty(edtChangjiaUp.getText().toString().trim())) {
                        ToastUtils.showShortToast(this, "请输入生产厂家");
                        return;
                    }
                    if (TextUtils.isEmpty(edtYunzaiUp.getText().toString().trim())) {
                        ToastUtils.showShortToast(this, "请输入运载介质");
                        return;
                    }
                    if (TextUtils.isEmpty(edtChangjiaUp.getText().toString().trim())) {
                        ToastUtils.showShortToast(this, "请输入生产厂家");
                        return;
                    }

                }

                // VIN, quantity and condition are required for both kinds. The plate and the
                // collapsible picks are not checked.
                if (TextUtils.isEmpty(edtJiahaoUp.getText().toString().trim())) {
                    ToastUtils.showShortToast(this, "请输入大架号");
                    return;
                }
                if (TextUtils.isEmpty(edtShuliangUp.getText().toString().trim())) {
                    ToastUtils.showShortToast(this, "请输入数量");
                    return;
                }
                if (TextUtils.isEmpty(edtChekuangUp.getText().toString().trim())) {
                    ToastUtils.showShortToast(this, "请简要输入车况");
                    return;
                }
                saveUp();
                break;
        }
    }

    /**
     * This backing list for the fixed-option pickers is refilled by onClick before each ben call.
     * The picker reads it again when a choice is made, using the wheel position as the index.
     */
    private ArrayList<NengyuanEntity> benList = new ArrayList<>();
    /**
     * ben builds a single-column picker over benList and routes the chosen entry by type. 1 sets
     * the emission label and biaozhun, 2 sets drive and qudong, 3 sets fuel and ranliao, and any
     * other value sets the weight class label and qingzhong. The labels feed validation, and the
     * string ids feed saveUp.
     */
    private void ben(final int type) {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (1 == type) {
                    tvPaifangUp.setText(benList.get(options1).getName());
                    biaozhun = benList.get(options1).getId();
                } else if (2 == type) {
                    tvQudongUp.setText(benList.get(options1).getName());
                    qudong = benList.get(options1).getId();
                } else if (3 == type) {
                    tvRanliaoUp.setText(benList.get(options1).getName());
                    ranliao = benList.get(options1).getId();
                } else {
                    tvQingzhongUp.setText(benList.get(options1).getName());
                    qingzhong = benList.get(options1).getId();
                }
            }
        })
                .setSubCalSize(15)
                .setSubmitColor(ContextCompat.getColor(UploadCarInfoActivity.this, R.color.themColor))
                .setCancelColor(ContextCompat.getColor(UploadCarInfoActivity.this, R.color.color_333))
                .build();
        // The picker is rebuilt on every call, so it always shows the list that onClick has just
        // filled.
        pvOptions.setPicker(benList);//条件选择器初始化
        pvOptions.show();
    }

    //保存车辆信息（牵引车/挂车），成功后进入手续界面
    private String nianfen = "";
    /**
     * These defaults equal the ids of the first emission, drive and fuel entries and of 重体. For
     * tractors the emission, drive and fuel labels are required, so of these defaults only the
     * weight class can reach the request without a pick.
     */
    private String biaozhun = "6";//排放标准
    private String qudong = "1";//驱动形式
    private String ranliao = "1";//燃料类型
    private String qingzhong = "2";//轻重体

    /**
     * saveUp shows the progress overlay, builds one form map from fields and views, and posts it;
     * both callbacks hide the overlay. Keys common to both kinds come first, followed by the
     * tractor-only or trailer-only keys under the same carId test used in onCreate.
     */
    private void saveUp() {
        MyApplication.mSVProgressHUDShow(this, "提交中");
        Map<String, String> map = new HashMap<>();//代表整个车辆信息中的数据实体
        try {
            map.put("model", carId);// 主要车型
            map.put("brand", paiId + "");//品牌
            map.put("otherSeries", pinpaiId + "");//品牌型
            map.put("series", pinpaiId + "");//品牌型
            map.put("truckage", nianfen);//年份
            // If getString returns null, appending "" sends the text "null". The three ids read
            // below are put into the map exactly as returned.
            map.put("loginname", SharedPreferenceUtils.getString("shop_phone") + "");//联系人手机
            // Mileage, power and boxSize are read for both kinds, so the row hidden for the
            // current kind still contributes its text, normally empty. Several other keys are sent
            // as fixed empty strings.
            map.put("mileage", edtLichengUp.getText().toString().trim());//车辆行驶总里程
            map.put("firsthand", "1");
            map.put("color", colorId + "");//颜色
            map.put("power", edtMaliUp.getText().toString().trim());//最大功率，对应最大马力
            map.put("clueCode", "");//线索编号
            map.put("num", edtShuliangUp.getText().toString().trim());//数量
            map.put("descp", edtChekuangUp.getText().toString().trim());//车况
            map.put("armLen", "");//臂长
            map.put("liftHeight", "");//举升高度
            map.put("liftQuality", "");//适配提升重量
            map.put("ranges", "");//作用半径
            map.put("waterType", "");//适配冲刷用水类型
            map.put("waterWidth", "");//水刀清洗宽度
            map.put("truckId", SharedPreferenceUtils.getString("truckId"));
            map.put("supplierId", SharedPreferenceUtils.getString("shop_cheyuan"));//车源
            map.put("surveyorId", SharedPreferenceUtils.getString("shop_jiance"));//检测人id
            map.put("rearaxle", houqiaoId+"");//后桥
            map.put("tyresize", luntaiId+"");//轮胎
            map.put("gears", dangweiId+"");//档位
            map.put("bodyWeight", qingzhong);//轻重体
            map.put("vin", edtJiahaoUp.getText().toString().trim());//车架号VIN
            map.put("platenum", edtChepaiUp.getText().toString().trim());//车牌号
            map.put("boxSize", edtXiangtiUp.getText().toString().trim());//箱体尺寸或长度
            map.put("tankVolume", "");//罐体体积

            if ("4".equals(carId)){
                map.put("emission", biaozhun);//排放标准
                map.put("driveForm", qudong);//驱动形式
                map.put("oiltype", ranliao);//燃料类型
                map.put("motor", fadongjiId + "");//发动机
                map.put("subModel", "");
            }else {
                map.put("factory", edtChangjiaUp.getText().toString().trim());//生产厂家
                // The trailer type goes out as the displayed name, because the trailers picker
                // stores no id.
                map.put("trailerType", tvGuacheUp.getText().toString());//挂车类别
                map.put("carryMedis", edtYunzaiUp.getText().toString().trim());//运载介质
                map.put("dumpForm", edtZixieUp.getText().toString().trim());//自卸型式
                map.put("tractionPin", edtQianyinUp.getText().toString().trim());//牵引销规格
                map.put("hydraulicCount", edtYeyaUp.getText().toString().trim());//液压系统数量
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The map is sent as a form-encoded POST, and the result arrives in one of the two
        // callbacks below.
        OkHttpUtils.post()
                .url("https://api.example:8183/fr-shopping/sOldCar/createBasicInfoForTruck")
                .params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The overlay is hidden before the network-error toast, so a failed call also
                // clears it.
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                try {
                    // The raw body is logged first. getInt also throws when the code key is absent
                    // or not a number, which takes the same catch path.
                    Log.e("=========4", response.toString());
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // Only code 0 counts as saved. Any other code shows the server's "message". A
                    // body that is not JSON is logged and shows a retry toast.
                    if (code == 0) {
                        //成功
                        ToastUtils.showShortToast(mContext, "车辆信息保存成功");
                        // This screen stays under ShouxuActivity. It is closed by exitEvent when a
                        // SalecarEvent is posted.
                        startActivity(new Intent(UploadCarInfoActivity.this, ShouxuActivity.class));
                    } else {
                        // getString throws if the message key is absent, which also ends in the
                        // retry toast.
                        ToastUtils.showShortToast(mContext, jsonObject.getString("message") + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(mContext, "请稍后重试");
                }
            }
        });
    }

    //车辆基本信息、从接口获取数据
    private List<BaseInfoShopEntity.DataBean> list = new ArrayList<>();

    /**
     * getBase fetches the dictionary named by type (colors, motorKey, rearaxleKey, gearKey,
     * tyresizeKey or trailers) and opens a picker over it. The selection callback captures the
     * type string and uses it to decide which label and id field receive the choice.
     */
    private void getBase(final String type) {
        // Neither back nor an outside touch can dismiss this blocking dialog, so it stays up until
        // a callback or onDestroy cancels it.
        progressBar = ProgressDialog.show(this, "", "加载中", true);
        progressBar.setCancelable(
                false);
        progressBar.setCanceledOnTouchOutside(false);

        OkHttpUtils.post().url("https://api.example:8183/fr-shopping/sOldCar/explainDic")
                .addParams("type", type)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (progressBar != null && progressBar.isShowing())
                    progressBar.cancel();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                if (progressBar != null && progressBar.isShowing())
                    progressBar.cancel();
                try {
                    Log.e("======3", response.toString());
                    // Gson maps the body onto BaseInfoShopEntity. A body that fails to parse, an
                    // empty body that yields null, or a null data list throws and lands in the
                    // catch with a retry toast.
                    BaseInfoShopEntity entity = new Gson().fromJson(response, BaseInfoShopEntity.class);
                    if (entity.getCode() == 0) {
                        //成功
                        list.clear();
                        // The entries are copied into the shared list, which the picker and its
                        // callback read; a later getBase call replaces its contents.
                        for (int i = 0; i < entity.getData().size(); i++) {
                            list.add(entity.getData().get(i));
                        }
                        OptionsPickerView pvOptions = new OptionsPickerView.Builder(UploadCarInfoActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                // options1 is the wheel position and is used as the index into
                                // list. The entry's id goes into the matching field and its name
                                // into the label; for trailers only the name is kept.
                                String name = list.get(options1).getName();
                                if ("colors".equals(type)) {//颜色
                                    colorId = list.get(options1).getId();
                                    tvColorUp.setText(name);
                                } else if ("motorKey".equals(type)) {//发动机
                                    fadongjiId = list.get(options1).getId();
                                    tvFadongjiUp.setText(name);
                                } else if ("rearaxleKey".equals(type)) {//后桥
                                    houqiaoId = list.get(options1).getId();
                                    tvHouqiaoUp.setText(name);
                                } else if ("gearKey".equals(type)) {//档位
                                    dangweiId = list.get(options1).getId();
                                    tvDangweiUp.setText(name);
                                } else if ("tyresizeKey".equals(type)) {//轮胎
                                    luntaiId = list.get(options1).getId();
                                    tvLuntaiUp.setText(name);
                                }else if("trailers".equals(type)){//挂车类别
                                    tvGuacheUp.setText(name);
                                }
                            }
                        })
                                .setSubCalSize(15)
                                .setSubmitColor(ContextCompat.getColor(UploadCarInfoActivity.this, R.color.themColor))
                                .setCancelColor(ContextCompat.getColor(UploadCarInfoActivity.this, R.color.color_333))
                                .build();
                        pvOptions.setPicker(list);//条件选择器初始化
                        pvOptions.show();
                    } else {
                        // Any non-zero code shows only a generic retry toast; unlike saveUp, this
                        // path does not use the server's message.
                        ToastUtils.showShortToast(mContext, "请稍后重试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(mContext, "请稍后重试");
                }
            }
        });
    }

    /**
     * This single dialog is reused by each getBase call, and onDestroy cancels it if it is still
     * showing.
     */
    private ProgressDialog progressBar;//加载进度框

    @Override
    protected void onDestroy() {
        // Cancelling here keeps the dialog of a pending getBase from outliving the activity's
        // window.
        if (progressBar != null && progressBar.isShowing())
            progressBar.cancel();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //eventbus注册
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitEvent(SalecarEvent exitEvent) {
        // Any SalecarEvent closes this screen, and ThreadMode.MAIN delivers it on the main thread.
        finish();
    }

    /**
     * These three overrides give the base activity this screen's layout, its title, and true for
     * showing the title.
     */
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
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 222 result for request 666 that carries data is used. The brand label is filled
        // from pinpaiName, and a missing parentId or childId extra leaves 0 in paiId or pinpaiId,
        // which saveUp then sends.
        if (222 == resultCode && 666 == requestCode && data != null) {
            //返回来填充数据
            tvPinpaiUp.setText(data.getStringExtra("pinpaiName") + "");
            //品牌品牌型选择后
            paiId = data.getIntExtra("parentId", 0);
            pinpaiId = data.getIntExtra("childId", 0);
        }
    }
}
