/*
 * Collects the paperwork details of a second-hand car being listed for sale and submits them to
 * the server. Each row tap in onClick either opens a year-month-day date picker or refills the
 * shared benList and calls showOptionPicker with a type code. The picker callback writes the
 * chosen name into that row's TextView and, for some rows, keeps the chosen id in a String field.
 * The next button checks the rows in a fixed order, then goSave posts every value and opens
 * UploadPicActivity with the returned car id. The screen is registered on EventBus and closes
 * itself when a SalecarEvent arrives.
 */
package com.weltedor.driver_new_android.views.UserdCar;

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

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.NengyuanEntity;
import com.weltedor.driver_new_android.bean.OldCarBean;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.util.ToastUtils;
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

public class ShouxuActivity extends BaseActivity implements View.OnClickListener {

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
    private EditText edtGuohuUp;
    private Button btNextShouxu;
    private TimePickerView pvCustomTime;
    /**
     * Option list shared by every option picker; each onClick case clears and refills it just
     * before showOptionPicker, and the picker callback indexes into it, so it always holds the
     * list of the picker that is open.
     */
    private ArrayList<NengyuanEntity> benList = new ArrayList<>();
    /**
     * Id of the chosen transfer option ("1" or "0"), sent as isTransfer; stays empty until a
     * choice is made.
     */
    private String guohuId="";
    /**
     * Ids of the violation and mortgage choices ("0" = 否, "1" = 是), sent as isPeccancy and
     * isMortgageCar.
     */
    private String weizhang="";
    private String diya="";
    /**
     * Shows the current length of the transfer-requirement text out of 30.
     */
    private TextView tvNumBeizhu;//填写数量
    /**
     * Taken from the "id" intent extra; sent as ownerUserId and passed on to UploadPicActivity.
     */
    private String ownerId = "";
    private LinearLayout llDaxiu;
    private LinearLayout llChuxian;
    private TextView tvDaxiuQianyin;
    private TextView tvChuxian;
    /**
     * Ids ("0"/"1") of the accident and major-repair choices, sent as isSafed and isBigFix.
     */
    private String chuxian = "";
    private String daxiu = "";
    private TextView tvYijia;
    private TextView tvJishou;
    /**
     * Text of the selected feature tag, 急售 or 可议价, sent as carFeature; the next button does not
     * check it, so it is sent empty if neither tag was tapped.
     */
    private String tese = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so exitEvent can close this screen.
        EventBus.getDefault().register(this);
        // These lookups rely on super.onCreate having already inflated the layout; otherwise every
        // view would be null.
        llGuohuUp = findViewById(R.id.ll_guohu_up);
        tvGuohuUp = findViewById(R.id.tv_guohu_up);
        llNianjianUp = findViewById(R.id.ll_nianjian_up);
        tvNianjianUp = findViewById(R.id.tv_nianjian_up);
        llGouzhiUp = findViewById(R.id.ll_gouzhi_up);
        tvGouzhiUp = findViewById(R.id.tv_gouzhi_up);
        llJiaoqiangUp = findViewById(R.id.ll_jiaoqiang_up);
        tvJiaoqiangUp = findViewById(R.id.tv_jiaoqiang_up);
        llJiaoqiangtimeUp = findViewById(R.id.ll_jiaoqiangtime_up);
        tvJiaoqiangtimeUp = findViewById(R.id.tv_jiaoqiangtime_up);
        llSanUp = findViewById(R.id.ll_san_up);
        tvSanUp = findViewById(R.id.tv_san_up);
        llSantimeUp = findViewById(R.id.ll_santime_up);
        tvSantimeUp = findViewById(R.id.tv_santime_up);
        llPingzhengUp = findViewById(R.id.ll_pingzheng_up);
        tvPingzhengUp = findViewById(R.id.tv_pingzheng_up);
        llWeizhangUp = findViewById(R.id.ll_weizhang_up);
        tvWeizhangUp = findViewById(R.id.tv_weizhang_up);
        llDiyaUp = findViewById(R.id.ll_diya_up);
        tvDiyaUp = findViewById(R.id.tv_diya_up);
        edtGuohuUp = findViewById(R.id.edt_guohu_up);
        btNextShouxu = findViewById(R.id.bt_next_shouxu);
        tvNumBeizhu = findViewById(R.id.tv_num_beizhu);
        llDaxiu = findViewById(R.id.ll_daxiu);
        tvDaxiuQianyin = findViewById(R.id.tv_daxiu_qianyin);
        llChuxian = findViewById(R.id.ll_chuxian);
        tvChuxian = findViewById(R.id.tv_chuxian);
        tvYijia = findViewById(R.id.tv_yijia);
        tvJishou = findViewById(R.id.tv_jishou);
        ownerId = getIntent().getStringExtra("id");
        // Caps the transfer-requirement text at 30 characters and keeps the counter current.
        edtGuohuUp.addTextChangedListener(new TextWatcher() {
            private CharSequence enterWords;
            private int enteredWords;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the text as it stands after the change so afterTextChanged can test its
                // length.
                enterWords = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // enteredWords is the number of characters left, so 30 - enteredWords is the
                // current length. For example, 12 characters gives 18 left and a counter of
                // "12/30".
                enteredWords = 30 - s.length();
                tvNumBeizhu.setText((30 - enteredWords) + "/30");
                selectionStart = edtGuohuUp.getSelectionStart();
                selectionEnd = edtGuohuUp.getSelectionEnd();
                // When the text goes past 30, the character just before the cursor is removed.
                // Typing a 31st character at the end removes that character again, restores the
                // 30-character text and moves the cursor back by one. The Math.min keeps the
                // cursor inside the shortened text.
                if (enterWords.length() > 30) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    edtGuohuUp.setText(s);
                    edtGuohuUp.setSelection(Math.min(tempSelection, edtGuohuUp.getText().length()));
                    ToastUtils.showShortToast(ShouxuActivity.this, "最多输入30字");
                }
            }
        });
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
    public void onClick(View view) {
        // Set to the current time and used as the starting date of whichever date picker opens.
        final Calendar calendar = Calendar.getInstance();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden and the remark field loses focus before any picker opens, so the
        // picker is not covered by the keyboard.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
        edtGuohuUp.clearFocus();
        switch (view.getId()) {
            // The two feature tags act as a single choice. Selecting one gives it the filled style
            // and white text, and resets the other to the plain style with grey text.
            case R.id.tv_jishou:
                tese = "急售";
                tvJishou.setBackgroundResource(R.drawable.yuanjiao_ju);
                tvJishou.setTextColor(Color.WHITE);
                tvYijia.setBackgroundResource(R.drawable.white_bianji);
                tvYijia.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.tv_yijia:
                tese = "可议价";
                tvYijia.setBackgroundResource(R.drawable.yuanjiao_ju);
                tvYijia.setTextColor(Color.WHITE);
                tvJishou.setBackgroundResource(R.drawable.white_bianji);
                tvJishou.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.ll_daxiu:
                // Yes/no list with "0" = 否 and "1" = 是; type 9 stores the id in daxiu.
                benList.clear();
                benList.add(new NengyuanEntity("0", "否"));
                benList.add(new NengyuanEntity("1", "是"));
                showOptionPicker(9);
                break;
            case R.id.ll_chuxian:
                // Same yes/no list; type 10 falls into the else branch of showOptionPicker and
                // stores the id in chuxian.
                benList.clear();
                benList.add(new NengyuanEntity("0", "否"));
                benList.add(new NengyuanEntity("1", "是"));
                showOptionPicker(10);
                break;
            case R.id.bt_next_shouxu:
                // Rows are checked top to bottom. Only the first empty one gets a toast, and
                // goSave runs only when all of them have text. The free-text transfer requirement
                // and the feature tag are not part of this check.
                if (TextUtils.isEmpty(tvGuohuUp.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择是否可过户");
                } else if (TextUtils.isEmpty(tvNianjianUp.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择年检到期日");
                } else if (TextUtils.isEmpty(tvGouzhiUp.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择购置税证");
                } else if (TextUtils.isEmpty(tvGouzhiUp.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择购置税证");
                } else if (TextUtils.isEmpty(tvJiaoqiangUp.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择交强险");
                } else if (TextUtils.isEmpty(tvJiaoqiangtimeUp.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择交强险到期日");
                } else if (TextUtils.isEmpty(tvSanUp.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择第三者责任险");
                } else if (TextUtils.isEmpty(tvSantimeUp.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择第三者责任险到期日");
                } else if (TextUtils.isEmpty(tvPingzhengUp.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择其他法定凭证、证书");
                } else if (TextUtils.isEmpty(tvWeizhangUp.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择是否违章");
                } else if (TextUtils.isEmpty(tvDiyaUp.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择是否抵押车");
                } else if (TextUtils.isEmpty(tvDaxiuQianyin.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择是否大修");
                } else if (TextUtils.isEmpty(tvChuxian.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择是否出过险");
                } else {
                    goSave();
                }
                break;
            case R.id.ll_guohu_up:
                // Here "1" means 可过户 and "0" means 不可过户; the id goes into guohuId for isTransfer.
                benList.clear();
                benList.add(new NengyuanEntity("1", "可过户"));
                benList.add(new NengyuanEntity("0", "不可过户"));
                showOptionPicker(1);
                break;
            case R.id.ll_nianjian_up:
                // The date picker shows only year, month and day columns. The chosen date is
                // written as zero-padded yyyy-MM-dd into the annual-inspection row, and that text
                // is sent as yearCheckDate.
                pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        tvNianjianUp.setText("" + format.format(date));
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false)
                        .setDividerColor(Color.DKGRAY)
                        .setContentSize(18)
                        .setDate(calendar)
                        .setBackgroundId(R.style.ActionSheetDialogStyle)
                        .setDecorView(null)
                        .setSubmitColor(Color.parseColor("#ee9200"))
                        .setCancelColor(Color.parseColor("#999999"))
                        .build();
                pvCustomTime.show();
                break;
            case R.id.ll_gouzhi_up:
                // Only the displayed name (有/无) is kept for type 2, so purchaseTax receives the
                // text rather than the id.
                benList.clear();
                benList.add(new NengyuanEntity("1", "有"));
                benList.add(new NengyuanEntity("0", "无"));
                showOptionPicker(2);
                break;
            case R.id.ll_jiaoqiang_up:
                // Type 3 keeps only the name, so forceInsurancePic is sent as 有 or 无.
                benList.clear();
                benList.add(new NengyuanEntity("1", "有"));
                benList.add(new NengyuanEntity("0", "无"));
                showOptionPicker(3);
                break;
            case R.id.ll_jiaoqiangtime_up:
                // Same date picker as the inspection row; the formatted date becomes
                // insuranceDate.
                pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        tvJiaoqiangtimeUp.setText("" + format.format(date));
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false)
                        .setDividerColor(Color.DKGRAY)
                        .setContentSize(18)
                        .setDate(calendar)
                        .setBackgroundId(R.style.ActionSheetDialogStyle)
                        .setDecorView(null)
                        .setSubmitColor(Color.parseColor("#ee9200"))
                        .setCancelColor(Color.parseColor("#999999"))
                        .build();
                pvCustomTime.show();
                break;
            case R.id.ll_san_up:
                // Type 4 keeps only the name, sent as thirdInsurance.
                benList.clear();
                benList.add(new NengyuanEntity("1", "有"));
                benList.add(new NengyuanEntity("0", "无"));
                showOptionPicker(4);
                break;
            case R.id.ll_santime_up:
                // Same date picker; the formatted date becomes thirdInsuranceDate.
                pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        tvSantimeUp.setText("" + format.format(date));
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false)
                        .setDividerColor(Color.DKGRAY)
                        .setContentSize(18)
                        .setDate(calendar)
                        .setBackgroundId(R.style.ActionSheetDialogStyle)
                        .setDecorView(null)
                        .setSubmitColor(Color.parseColor("#ee9200"))
                        .setCancelColor(Color.parseColor("#999999"))
                        .build();
                pvCustomTime.show();
                break;
            case R.id.ll_pingzheng_up:
                // Seven document kinds with ids "0" to "6". Type 8 stores only the chosen name, so
                // legalVoucher receives the text of a single choice.
                benList.clear();
                benList.add(new NengyuanEntity("0", "道路运输证"));
                benList.add(new NengyuanEntity("1", "登记证书"));
                benList.add(new NengyuanEntity("2", "道路运输经营许可证"));
                benList.add(new NengyuanEntity("3", "车船税"));
                benList.add(new NengyuanEntity("4", "行驶证"));
                benList.add(new NengyuanEntity("5", "新旧车交易发票"));
                benList.add(new NengyuanEntity("6", "其他"));
                showOptionPicker(8);
                break;
            case R.id.ll_weizhang_up:
                // Type 6 stores the "0"/"1" id in weizhang as well as showing the name.
                benList.clear();
                benList.add(new NengyuanEntity("0", "否"));
                benList.add(new NengyuanEntity("1", "是"));
                showOptionPicker(6);
                break;
            case R.id.ll_diya_up:
                // Type 7 stores the "0"/"1" id in diya as well as showing the name.
                benList.clear();
                benList.add(new NengyuanEntity("0", "否"));
                benList.add(new NengyuanEntity("1", "是"));
                showOptionPicker(7);
                break;
        }
    }

    /**
     * 提交
     */
    private void goSave() {
        // The progress overlay shown here is hidden at the start of both onError and onResponse,
        // so it comes down whatever the outcome.
        MyApplication.mSVProgressHUDShow(this, "提交中");
        // Some parameters carry stored ids (isTransfer, isPeccancy, isMortgageCar, isBigFix,
        // isSafed), while others carry the visible row text (dates, 有/无 and the document name).
        // userId is read from the "caruserid" preference, and isFinished is always "0" from this
        // screen.
        OkHttpUtils.post()
                .url("https://api.example:8183/fr-shopping/sSecondhandCar/addCar")
                .addParams("userId", SharedPreferenceUtils.getString("caruserid"))
                .addParams("ownerUserId", ownerId)
                .addParams("isFinished", "0")
                .addParams("isTransfer", guohuId)//是否过户
                .addParams("yearCheckDate", tvNianjianUp.getText().toString())//年检到期日
                .addParams("purchaseTax", tvGouzhiUp.getText().toString())//购置税证
                .addParams("forceInsurancePic", tvJiaoqiangUp.getText().toString())//交强险
                .addParams("insuranceDate", tvJiaoqiangtimeUp.getText().toString())//交强险到期日
                .addParams("thirdInsurance", tvSanUp.getText().toString())//三者责任险
                .addParams("thirdInsuranceDate", tvSantimeUp.getText().toString())//三者责任险到期日
                .addParams("legalVoucher", tvPingzhengUp.getText().toString())//其他法定凭证，证书
                .addParams("isPeccancy", weizhang)//是否违章
                .addParams("isMortgageCar", diya)//是否抵押车
                .addParams("transferRequest", edtGuohuUp.getText().toString().trim())//过户要求
                .addParams("isBigFix", daxiu)
                .addParams("isSafed", chuxian)
                .addParams("carFeature", tese)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only shows a toast and leaves the screen open, so the user can
                // press next again.
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }


            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                try {
                    // A code of 0 means the car was saved. Any other code shows the server's
                    // message. If parsing fails or the result is missing, the exception is caught
                    // and the generic retry toast is shown.
                    OldCarBean responesBean = new Gson().fromJson(response, OldCarBean.class);
                    if (responesBean.getCode() == 0) {
                        ToastUtils.showShortToast(mContext, "车辆手续信息保存成功");
                        // The screen stays open after success. The car id is turned into a String
                        // and passed with the owner id and type "4" to the photo upload step.
                        startActivity(new Intent(ShouxuActivity.this, UploadPicActivity.class).
                                putExtra("id", ownerId).putExtra("carId", "" + responesBean.getResult().getCarId()).putExtra("type", "4"));
                    } else {
                        ToastUtils.showShortToast(mContext, "" + responesBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(mContext, "请稍后重试");
                }
            }
        });

    }

    /**
     * Runs on the main thread when a SalecarEvent is posted and finishes this screen, which is how
     * it leaves the back stack after a later step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitEvent(SalecarEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from keeping or calling a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 弹出选择框
     */
    private void showOptionPicker(final int type) {
        // type picks which row receives the choice: 1 transfer, 2 purchase tax, 3 compulsory
        // insurance, 4 third-party insurance, 6 violation, 7 mortgage, 8 documents, 9 major
        // repair. Every other value, which here is only 10 for accident, goes to the else branch.
        // options1 is the index of the chosen item in benList. For example, tapping 是 in the
        // mortgage picker gives index 1, so the row shows 是 and diya becomes "1".
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (1 == type) {
                    tvGuohuUp.setText(benList.get(options1).getName());
                    guohuId = benList.get(options1).getId();
                } else if (2 == type) {
                    tvGouzhiUp.setText(benList.get(options1).getName());
                } else if (3 == type) {
                    tvJiaoqiangUp.setText(benList.get(options1).getName());
                } else if (4 == type) {
                    tvSanUp.setText(benList.get(options1).getName());
                } else if (6 == type) {
                    tvWeizhangUp.setText(benList.get(options1).getName());
                    weizhang = benList.get(options1).getId();
                } else if (7 == type) {
                    tvDiyaUp.setText(benList.get(options1).getName());
                    diya = benList.get(options1).getId();
                } else if (8 == type) {
                    tvPingzhengUp.setText(benList.get(options1).getName());
                } else if (9 == type) {
                    tvDaxiuQianyin.setText(benList.get(options1).getName());
                    daxiu = benList.get(options1).getId();
                } else {
                    tvChuxian.setText(benList.get(options1).getName());
                    chuxian = benList.get(options1).getId();
                }

            }
        }).setSubCalSize(15)
                .setSubmitColor(ContextCompat.getColor(this, R.color.themColor))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.color_333))//取消按钮文字颜色
                .build();
        // The picker is given benList as it is when the picker opens; the callback reads the same
        // list at selection time, which works because only the next tap refills it.
        pvOptions.setPicker(benList);
        pvOptions.show();
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_shouxu;
    }

    @Override
    public String setTitleText() {
        return "卖车手续信息";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

}
