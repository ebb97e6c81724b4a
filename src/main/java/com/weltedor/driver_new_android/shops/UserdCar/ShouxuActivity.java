/*
 * Collects a car's paperwork answers for a sale listing and posts them to the server in one form
 * request. Each clickable row opens either an option picker or a year-month-day date picker, and
 * the chosen text goes into that row's TextView. Option pickers share one list, benList: each row
 * refills it, then opens the picker with a numeric type code, and onOptionSelected uses that code
 * to route the picked entry to the matching TextView and, for some rows, to an id field. The
 * submit button requires every row's TextView to be non-empty before goSave sends ids, displayed
 * texts and the free-text note. On success the screen opens UploadPicActivity. The screen
 * registers with EventBus in onCreate, unregisters in onDestroy, and closes itself when a
 * SalecarEvent arrives.
 */
package com.weltedor.driver_new_android.shops.UserdCar;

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
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.event.SalecarEvent;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.FilterItem;
import com.weltedor.driver_new_android.bean.ApiResponse;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.tools.widget.pickerview.PickerViewUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//手续
public class ShouxuActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Each LinearLayout row opens a picker when clicked, and the TextView paired with it shows the
     * chosen value; the submit check tests these TextViews for empty text.
     */
    private LinearLayout llGuohuUp;
    private TextView tvGuohuUp;
    private LinearLayout llNianjianUp;
    private TextView tvNianjianUp;
    private LinearLayout llGouzhiUp;
    private TextView tvGouzhiUp;
    private LinearLayout llJiaoqiangUp;
    private TextView tvJiaoqiangUp;
    private LinearLayout llJiaoqiangtimeUp;
    private TextView tvJiaoqiangtimeUp;
    private LinearLayout llSanUp;
    private TextView tvSanUp;
    private LinearLayout llSantimeUp;
    private TextView tvSantimeUp;
    private LinearLayout llPingzhengUp;
    private TextView tvPingzhengUp;
    private LinearLayout llWeizhangUp;
    private TextView tvWeizhangUp;
    private LinearLayout llDiyaUp;
    private TextView tvDiyaUp;
    /**
     * Free-text note, kept to 30 characters by the watcher in onCreate and sent trimmed as
     * transferRequest.
     */
    private EditText edtGuohuUp;
    private Button btNextShouxu;
    /**
     * Shows the note's length as "n/30"; it is updated on every text change.
     */
    private TextView tvNumBeizhu;
    private LinearLayout llDaxiu;
    private TextView tvDaxiuQianyin;
    private LinearLayout llChuxian;
    private TextView tvChuxian;
    /**
     * tvYijia and tvJishou act as a pair of exclusive tags; clicking either sets tese and swaps
     * the two tags' styles.
     */
    private TextView tvYijia;

    private TextView tvJishou;
    /**
     * Options for whichever option picker is open. Each row click clears it and refills it before
     * showOptionPicker, and onOptionSelected reads it by the picked index. Its contents must
     * therefore still match the open picker when a selection arrives.
     */
    private ArrayList<FilterItem> benList = new ArrayList<>();

    /**
     * Rebuilt on every date-row click; the field only holds the picker that was built last.
     */
    private TimePickerView pvCustomTime;

    /**
     * Ids of the picked FilterItems, sent as-is in goSave. Each stays "" until its row is picked,
     * and each is set in the same branch that fills its TextView, so a non-empty TextView means
     * its id is set too.
     */
    private String guohuId="";
    private String weizhang="";
    private String diya="";
    /**
     * Comes from the launching Intent's "id" extra. It is sent as ownerUserId and passed on to
     * UploadPicActivity.
     */
    private String ownerId="";
    private String chuxian="";
    private String daxiu="";
    /**
     * Set only by the two tag clicks; it is not validated, so it is sent as "" if neither tag was
     * tapped.
     */
    private String tese="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the @Subscribe method exitEvent: EventBus rejects registering a class that has no
        // subscriber methods.
        EventBus.getDefault().register(this);

        llGuohuUp = (LinearLayout) findViewById(R.id.ll_guohu_up);
        tvGuohuUp = (TextView) findViewById(R.id.tv_guohu_up);
        llNianjianUp = (LinearLayout) findViewById(R.id.ll_nianjian_up);
        tvNianjianUp = (TextView) findViewById(R.id.tv_nianjian_up);
        llGouzhiUp = (LinearLayout) findViewById(R.id.ll_gouzhi_up);
        tvGouzhiUp = (TextView) findViewById(R.id.tv_gouzhi_up);
        llJiaoqiangUp = (LinearLayout) findViewById(R.id.ll_jiaoqiang_up);
        tvJiaoqiangUp = (TextView) findViewById(R.id.tv_jiaoqiang_up);
        llJiaoqiangtimeUp = (LinearLayout) findViewById(R.id.ll_jiaoqiangtime_up);
        tvJiaoqiangtimeUp = (TextView) findViewById(R.id.tv_jiaoqiangtime_up);
        llSanUp = (LinearLayout) findViewById(R.id.ll_san_up);
        tvSanUp = (TextView) findViewById(R.id.tv_san_up);
        llSantimeUp = (LinearLayout) findViewById(R.id.ll_santime_up);
        tvSantimeUp = (TextView) findViewById(R.id.tv_santime_up);
        llPingzhengUp = (LinearLayout) findViewById(R.id.ll_pingzheng_up);
        tvPingzhengUp = (TextView) findViewById(R.id.tv_pingzheng_up);
        llWeizhangUp = (LinearLayout) findViewById(R.id.ll_weizhang_up);
        tvWeizhangUp = (TextView) findViewById(R.id.tv_weizhang_up);
        llDiyaUp = (LinearLayout) findViewById(R.id.ll_diya_up);
        tvDiyaUp = (TextView) findViewById(R.id.tv_diya_up);
        edtGuohuUp = (EditText) findViewById(R.id.edt_guohu_up);
        btNextShouxu = (Button) findViewById(R.id.bt_next_shouxu);
        tvNumBeizhu = (TextView) findViewById(R.id.tv_num_beizhu);
        llDaxiu = (LinearLayout) findViewById(R.id.ll_daxiu);
        tvDaxiuQianyin = (TextView) findViewById(R.id.tv_daxiu_qianyin);
        llChuxian = (LinearLayout) findViewById(R.id.ll_chuxian);
        tvChuxian = (TextView) findViewById(R.id.tv_chuxian);
        tvYijia =  findViewById(R.id.tv_yijia);
        tvJishou =  findViewById(R.id.tv_jishou);


        // getStringExtra yields null when the launching Intent carries no "id" extra.
        ownerId = getIntent().getStringExtra("id");

        edtGuohuUp.addTextChangedListener(new TextWatcher() {
            private CharSequence enterWords;
            private int enteredWords;
            private int selectionStart;
            private int selectionEnd;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enterWords = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Worked example: a 12-character note gives enteredWords = 30 - 12 = 18, and the
                // counter then shows 30 - 18 = 12, as "12/30".
                enteredWords = 30 - s.length();
                tvNumBeizhu.setText(30 - enteredWords + "/" + 30);
                // The cursor position is read before trimming, so the character just typed in
                // front of the cursor is the one removed.
                selectionStart = edtGuohuUp.getSelectionStart();
                selectionEnd = edtGuohuUp.getSelectionEnd();
                // enterWords is the same sequence onTextChanged just received, so this tests the
                // new text's length. Example: typing a 31st character with the cursor at 31
                // deletes the range [30, 31) and puts the cursor at 30.
                if (enterWords.length() > 30) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    // Setting the text fires this watcher again; the text is then 30 characters,
                    // so that pass only refreshes the counter.
                    edtGuohuUp.setText(s);
                    // Math.min keeps the cursor inside the shortened text.
                    edtGuohuUp.setSelection(Math.min(tempSelection, edtGuohuUp.getText().length()));
                    ToastUtil.show(ShouxuActivity.this, "最多输入30字");
                }
            }
        });

        // Every clickable row and tag, plus the submit button, goes through the single onClick
        // switch below.
        btNextShouxu.setOnClickListener(this);
        llGuohuUp.setOnClickListener(this);
        llNianjianUp.setOnClickListener(this);
        llGouzhiUp.setOnClickListener(this);
        llJiaoqiangUp.setOnClickListener(this);
        llJiaoqiangtimeUp.setOnClickListener(this);
        llSanUp.setOnClickListener(this);
        llSantimeUp.setOnClickListener(this);
        llPingzhengUp.setOnClickListener(this);
        llWeizhangUp.setOnClickListener(this);
        llDiyaUp.setOnClickListener(this);
        llDaxiu.setOnClickListener(this);
        llChuxian.setOnClickListener(this);
        tvYijia.setOnClickListener(this);
        tvJishou.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no SalecarEvent is delivered to a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Closes this screen when a SalecarEvent is posted. It runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitEvent(SalecarEvent event) {
        // Closes the screen with finish().
        finish();
    }

    @Override
    public int setBaseView() {
        // Layout resource for this screen, returned through the BaseActivity hook.
        return R.layout.activity_shouxu;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        // Title shown in the base class's title bar, which showTitle turns on.
        return "卖车手续信息";
    }

    @Override
    public void onClick(View v) {
        // Taken as "now" on every click and given to the date pickers through setDate, so each
        // date picker opens on today's date.
        Calendar beginLunar = Calendar.getInstance();
        // The keyboard is hidden and the note loses focus before any branch runs, so a picker
        // sheet is not covered by the keyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
        edtGuohuUp.clearFocus();
        switch (v.getId()) {
            // Selecting one tag sets tese and highlights it, and resets the other tag to the plain
            // style; tapping the same tag again changes nothing.
            case R.id.tv_jishou:
                tese = "急售";
                tvJishou.setBackgroundResource(R.drawable.yuanjiao_ju);
                tvJishou.setTextColor(Color.parseColor("#ffffff"));
                tvYijia.setBackgroundResource(R.drawable.white_bianji);
                tvYijia.setTextColor(Color.parseColor("#666666"));
                break;

            case R.id.tv_yijia:
                tese = "可议价";
                tvYijia.setBackgroundResource(R.drawable.yuanjiao_ju);
                tvYijia.setTextColor(Color.parseColor("#ffffff"));
                tvJishou.setBackgroundResource(R.drawable.white_bianji);
                tvJishou.setTextColor(Color.parseColor("#666666"));

                break;

            // The checks run top to bottom. The first empty row shows its toast and returns, so
            // goSave runs only when every listed TextView has text.
            case R.id.bt_next_shouxu:
                if (TextUtils.isEmpty(tvGuohuUp.getText().toString())) {
                    ToastUtil.show(ShouxuActivity.this, "请选择是否可过户");
                    return;
                }

                if (TextUtils.isEmpty(tvNianjianUp.getText().toString())) {
                    ToastUtil.show(ShouxuActivity.this, "请选择年检到期日");
                    return;
                }

                if (TextUtils.isEmpty(tvGouzhiUp.getText().toString())) {
                    ToastUtil.show(ShouxuActivity.this, "请选择购置税证");
                    return;
                }

                if (TextUtils.isEmpty(tvGouzhiUp.getText().toString())) {
                    ToastUtil.show(ShouxuActivity.this, "请选择购置税证");
                    return;
                }

                if (TextUtils.isEmpty(tvJiaoqiangUp.getText().toString())) {
                    ToastUtil.show(ShouxuActivity.this, "请选择交强险");
                    return;
                }

                if (TextUtils.isEmpty(tvJiaoqiangtimeUp.getText().toString())) {
                    ToastUtil.show(ShouxuActivity.this, "请选择交强险到期日");
                    return;
                }

                if (TextUtils.isEmpty(tvSanUp.getText().toString())) {
                    ToastUtil.show(ShouxuActivity.this, "请选择第三者责任险");
                    return;
                }

                if (TextUtils.isEmpty(tvSantimeUp.getText().toString())) {
                    ToastUtil.show(ShouxuActivity.this, "请选择第三者责任险到期日");
                    return;
                }

                if (TextUtils.isEmpty(tvPingzhengUp.getText().toString())) {
                    ToastUtil.show(ShouxuActivity.this, "请选择其他法定凭证、证书");
                    return;
                }

                if (TextUtils.isEmpty(tvWeizhangUp.getText().toString())) {
                    ToastUtil.show(ShouxuActivity.this, "请选择是否违章");
                    return;
                }

                if (TextUtils.isEmpty(tvDiyaUp.getText().toString())) {
                    ToastUtil.show(ShouxuActivity.this, "请选择是否抵押车");
                    return;
                }

                if (TextUtils.isEmpty(tvDaxiuQianyin.getText().toString())) {
                    ToastUtil.show(ShouxuActivity.this, "请选择是否大修");
                    return;
                }

                if (TextUtils.isEmpty(tvChuxian.getText().toString())) {
                    ToastUtil.show(ShouxuActivity.this, "请选择是否出过险");
                    return;
                }
                // goSave shows a loading dialog and sends the request; the next screen opens only
                // from its success callback.
                goSave();

                break;

            // Type code 1: this row's entries carry ids "1" and "0", and onOptionSelected stores
            // the picked id in guohuId.
            case R.id.ll_guohu_up:
                benList.clear();
                benList.add(new FilterItem("1", "可过户"));
                benList.add(new FilterItem("0", "不可过户"));
                showOptionPicker(1);
                break;

            // Date rows show only year, month and day (the setType flags), and the picked date is
            // written as zero-padded yyyy-MM-dd text, which goSave sends unchanged.
            case R.id.ll_nianjian_up:
                // A new picker is built on each click, and the listener writes only to this row's
                // TextView.
                pvCustomTime = new TimePickerView.Builder(ShouxuActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调+
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        tvNianjianUp.setText(format.format(date) + "");
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})// 分别对应年月日时分秒
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false)// 是否循环滚动
                        .setDividerColor(Color.DKGRAY)// 文字的颜色
                        .setContentSize(18)// 字体大小
                        .setDate(beginLunar)
                        .setBackgroundId(R.style.ActionSheetDialogStyle)
                        .setDecorView(null)
                        .setSubmitColor(Color.parseColor("#ee9200"))// 确定按钮文字颜色
                        .setCancelColor(Color.parseColor("#999999"))// 取消按钮文字颜色
                        .build();

                pvCustomTime.show();
                break;

            // Type codes 2, 3 and 4 store no id; goSave sends the displayed name for these rows.
            case R.id.ll_gouzhi_up:
                benList.clear();
                benList.add(new FilterItem("1", "有"));
                benList.add(new FilterItem("0", "无"));
                showOptionPicker(2);
                break;

            case R.id.ll_jiaoqiang_up:
                benList.clear();
                benList.add(new FilterItem("1", "有"));
                benList.add(new FilterItem("0", "无"));
                showOptionPicker(3);
                break;

            // Same date picker setup as the earlier date row; only the TextView the listener
            // writes to differs.
            case R.id.ll_jiaoqiangtime_up:
                pvCustomTime = new TimePickerView.Builder(ShouxuActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调+
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        tvJiaoqiangtimeUp.setText(format.format(date) + "");
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})// 分别对应年月日时分秒
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false)// 是否循环滚动
                        .setDividerColor(Color.DKGRAY)// 文字的颜色
                        .setContentSize(18)// 字体大小
                        .setDate(beginLunar)
                        .setBackgroundId(R.style.ActionSheetDialogStyle)
                        .setDecorView(null)
                        .setSubmitColor(Color.parseColor("#ee9200"))// 确定按钮文字颜色
                        .setCancelColor(Color.parseColor("#999999"))// 取消按钮文字颜色
                        .build();

                pvCustomTime.show();
                break;

            case R.id.ll_san_up:
                benList.clear();
                benList.add(new FilterItem("1", "有"));
                benList.add(new FilterItem("0", "无"));
                showOptionPicker(4);
                break;

            // Third date row; its text is sent as thirdInsuranceDate.
            case R.id.ll_santime_up:
                pvCustomTime = new TimePickerView.Builder(ShouxuActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调+
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        tvSantimeUp.setText(format.format(date) + "");
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})// 分别对应年月日时分秒
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false)// 是否循环滚动
                        .setDividerColor(Color.DKGRAY)// 文字的颜色
                        .setContentSize(18)// 字体大小
                        .setDate(beginLunar)
                        .setBackgroundId(R.style.ActionSheetDialogStyle)
                        .setDecorView(null)
                        .setSubmitColor(Color.parseColor("#ee9200"))// 确定按钮文字颜色
                        .setCancelColor(Color.parseColor("#999999"))// 取消按钮文字颜色
                        .build();

                pvCustomTime.show();
                break;

            // Type code 8: seven entries. Only the picked name is kept, and it is sent as
            // legalVoucher.
            case R.id.ll_pingzheng_up:
                benList.clear();
                benList.add(new FilterItem("0", "道路运输证"));
                benList.add(new FilterItem("1", "登记证书"));
                benList.add(new FilterItem("2", "道路运输经营许可证"));
                benList.add(new FilterItem("3", "车船税"));
                benList.add(new FilterItem("4", "行驶证"));
                benList.add(new FilterItem("5", "新旧车交易发票"));
                benList.add(new FilterItem("6", "其他"));
                showOptionPicker(8);
                break;

            // Type codes 6, 7, 9 and 10 use ids "0" and "1" and store the picked id in weizhang,
            // diya, daxiu and chuxian.
            case R.id.ll_weizhang_up:
                benList.clear();
                benList.add(new FilterItem("0", "否"));
                benList.add(new FilterItem("1", "是"));
                showOptionPicker(6);
                break;

            case R.id.ll_diya_up:
                benList.clear();
                benList.add(new FilterItem("0", "否"));
                benList.add(new FilterItem("1", "是"));
                showOptionPicker(7);
                break;

            case R.id.ll_daxiu:
                benList.clear();
                benList.add(new FilterItem("0", "否"));
                benList.add(new FilterItem("1", "是"));
                showOptionPicker(9);
                break;

            // Type 10 has no branch of its own in onOptionSelected; it falls through to the final
            // else.
            case R.id.ll_chuxian:
                benList.clear();
                benList.add(new FilterItem("0", "否"));
                benList.add(new FilterItem("1", "是"));
                showOptionPicker(10);
                break;
        }
    }

    //进行选择器回调
    private void onOptionSelected(int type, int options1, int option2, int options3, View v) {
        if (1 == type) {
            // Name and id come from the same entry, so the text shown and the id sent always
            // agree.
            tvGuohuUp.setText(benList.get(options1).getName());
            guohuId = benList.get(options1).getId();
        }else if (2 == type) {
            tvGouzhiUp.setText(benList.get(options1).getName());
        }else if (3 == type) {
            tvJiaoqiangUp.setText(benList.get(options1).getName());
        }else if (4 == type) {
            tvSanUp.setText(benList.get(options1).getName());
        }else if (6 == type) {
            tvWeizhangUp.setText(benList.get(options1).getName());
            weizhang = benList.get(options1).getId();
        }else if (7 == type) {
            tvDiyaUp.setText(benList.get(options1).getName());
            diya = benList.get(options1).getId();
        }else if (8 == type) {
            tvPingzhengUp.setText(benList.get(options1).getName());
        }else if (9 == type) {
            tvDaxiuQianyin.setText(benList.get(options1).getName());
            daxiu = benList.get(options1).getId();
        }else {
            tvChuxian.setText(benList.get(options1).getName());
            chuxian = benList.get(options1).getId();
        }

    }

    //进行选择器展示
    private void showOptionPicker(final int type) {
        //进行选择器的创建，并显示
        OptionsPickerView pvOptions = PickerViewUtils.createOptionsPickerView(this, (options1, option2, options3, v) -> {
            //进行回调
            onOptionSelected(type,options1, option2, options3, v);
        });

        // The picker is given benList itself, and onOptionSelected reads benList again when a
        // selection arrives, so the two must still match.
        pvOptions.setPicker(benList);
        pvOptions.show();
    }
    /**
     * Sends the whole form as one POST. Picked ids go in the is* parameters, the texts of the
     * other rows go as displayed, and userId is read from SpUtils under "caruserid". isFinished is
     * always "0".
     */
    private void goSave() {
        // The loading dialog is dismissed in both onError and onResponse, so each outcome closes
        // it.
        MyApplication.showLoading(this,"提交中");
        OkHttpUtils
                .post()
                .url("https://shop-api.example:8183/fr-shopping/sSecondhandCar/addCar")
                .addParams("userId", SpUtils.getString("caruserid"))
                .addParams("ownerUserId", ownerId)
                .addParams("isFinished", "0")
                .addParams("isTransfer", guohuId)
                .addParams("yearCheckDate", tvNianjianUp.getText().toString())
                .addParams("purchaseTax",tvGouzhiUp.getText().toString())
                .addParams("forceInsurancePic", tvJiaoqiangUp.getText().toString())
                .addParams("insuranceDate", tvJiaoqiangtimeUp.getText().toString())
                .addParams("thirdInsurance", tvSanUp.getText().toString())
                .addParams("thirdInsuranceDate", tvSantimeUp.getText().toString())
                .addParams("legalVoucher", tvPingzhengUp.getText().toString())
                .addParams("isPeccancy", weizhang)
                .addParams("isMortgageCar", diya)
                .addParams("transferRequest", edtGuohuUp.getText().toString().trim())
                .addParams("isBigFix", daxiu)
                .addParams("isSafed", chuxian)
                .addParams("carFeature",tese)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network or HTTP failure: after the dialog closes, the user sees the
                        // R.string.wangluoyichang toast and the form stays as entered, so it can
                        // be resubmitted.
                        MyApplication.dismissLoading();
                        ToastUtil.showRes(ShouxuActivity.this.mContext, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Dismissed before parsing, so the dialog also closes when the body fails
                        // to parse.
                        MyApplication.dismissLoading();
                        Gson gson = new Gson();
                        try {
                            ApiResponse result = gson.fromJson(response, ApiResponse.class);
                            // Code 0 means the car was saved. The next screen gets ownerId, the
                            // returned carId turned into a String by concatenating "", and type
                            // "4".
                            if (result.getCode() == 0) {
                                ToastUtil.show(ShouxuActivity.this.mContext, "车辆手续信息保存成功");
                                startActivity(new Intent(ShouxuActivity.this, UploadPicActivity.class).putExtra("id",ownerId).putExtra("carId",result.getResult().getCarId()+"").putExtra("type","4"));
                            } else {
                                // Concatenating "" turns a null message into the text "null"
                                // instead of passing null to the toast.
                                ToastUtil.show(ShouxuActivity.this.mContext, result.getMessage() + "");
                            }
                        } catch (Exception e) {
                            // A body that cannot be parsed is logged here, and the user sees the
                            // error toast.
                            e.printStackTrace();
                            ToastUtil.showRes(ShouxuActivity.this.mContext, R.string.wangluoyichang);
                        }
                    }
                });
    }
}
