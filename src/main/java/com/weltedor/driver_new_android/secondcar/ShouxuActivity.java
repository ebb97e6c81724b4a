/*
 * Collects the paperwork details for selling a used truck, lets the user fill each item through
 * option or date pickers, and posts the answers to the server before opening the photo upload
 * screen. Each row click lands in onClick, which does one of three things: it fills the shared
 * benList and calls ben with a numeric type, it opens a year-month-day picker, or it fetches the
 * legal-voucher options through getBase. Option choices write a visible label plus a hidden id
 * field. goSave sends those ids, the date labels, the trimmed free-text note and a stored truckId.
 * The screen registers with EventBus in onCreate, unregisters in onDestroy, and closes itself when
 * a SalecarEvent arrives.
 */
package com.weltedor.driver_new_android.secondcar;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.zhy.http.okhttp.builder.PostFormBuilder;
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

/**
 * 卖车手续信息Activity
 */
public class ShouxuActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Each ll* row is a click target routed to onClick, and its tv* view shows the chosen label;
     * the submit check reads only these labels, so an empty tv* means that item is still unset.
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
     * Free-text transfer note, capped at 30 characters by the watcher set in onCreate and sent
     * trimmed as transferRequest.
     */
    private EditText edtGuohuUp;
    private Button btNextShouxu;

    /**
     * Shows the current length of edtGuohuUp as n/30.
     */
    private TextView tvNumBeizhu;

    /**
     * Options for whichever two-choice picker was opened last; every option-row click clears and
     * refills it before calling ben, and ben's listener reads it by index when the user confirms.
     */
    private ArrayList<NengyuanEntity> benList = new ArrayList<>();
    /**
     * Holds the most recently built date picker; each date row builds a new one and replaces this
     * reference.
     */
    private TimePickerView pvCustomTime;
    /**
     * Ids of the option-picker choices that goSave sends; each starts empty and is set together
     * with its label, in ben or, for pingzheng, in getBase's picker listener.
     */
    private String guohuId = "";
    private String gouzhi = "";
    private String jiaoqiang = "";
    private String san = "";
    private String pingzheng = "";
    private String weizhang = "";
    private String diya = "";

    /**
     * Layout that must contain every view id looked up in onCreate.
     */
    @Override
    public int setBaseView() {
        return R.layout.activity_shouxu;
    }

    @Override
    public String setTitleText() {
        return "卖车手续信息";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy so exitEvent can close this screen while
        // it exists.
        EventBus.getDefault().register(this);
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

        // Keeps the note at no more than 30 characters and updates the n/30 counter after every
        // edit.
        edtGuohuUp.addTextChangedListener(new TextWatcher() {
            private CharSequence enterWords;
            private int selectionStart, selectionEnd, enteredWords;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //这里随便保存charSequence是方便下文在afterTextChanged 中使用
                enterWords = charSequence;
                // Non-empty text keeps focus on the field; clearing it to empty drops focus and
                // hides the keyboard.
                if (charSequence.length() > 0) {
                    edtGuohuUp.requestFocus();
                } else {
                    edtGuohuUp.clearFocus();
                    HiddenUtils.hideOneInputMethod(ShouxuActivity.this, edtGuohuUp);
                }

            }

            // Runs after each edit, using the sequence saved in onTextChanged together with the
            // final Editable.
            @Override
            public void afterTextChanged(Editable editable) {
                // editable为当前TextView中输入的文字可以通过它的length()方法获得已输入的字数，
                // CharSequence enterWords是onTextChanged中获取到的参数。
                // 注意：CharSequence和Editable都可以表达当前TextView中输入的文字只是Editable可以通过delete()方法自动删除超出部分文字
                enteredWords = 30 - editable.length();
                // enteredWords is the remaining room, so 30 - enteredWords is the current length:
                // 12 characters gives enteredWords 18 and the counter shows 12/30.
                tvNumBeizhu.setText((30 - enteredWords) + "/30");
                selectionStart = edtGuohuUp.getSelectionStart();
                selectionEnd = edtGuohuUp.getSelectionEnd();

                // Over 30 characters, the character just before the cursor is removed; typing a
                // 31st character at the end puts the cursor at 31, so the range 30..31 is deleted
                // and 30 remain.
                if (enterWords.length() > 30) {

                    editable.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    // setText fires this watcher again, so the length check re-runs on the
                    // shortened text; setSelection then puts the cursor one place left, clamped to
                    // the new length.
                    edtGuohuUp.setText(editable);
                    edtGuohuUp.setSelection(Math.min(tempSelection, edtGuohuUp.getText().length()));

                    ToastUtils.showShortToast(ShouxuActivity.this, "最多输入30字");

                }
            }
        });


        // All rows and the submit button share this activity's onClick, which tells them apart by
        // view id.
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
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Current time, used as the starting position of each date picker's wheels.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        // The keyboard is hidden and the note field unfocused on every click so it doesn't cover
        // the picker or toast that follows.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        edtGuohuUp.clearFocus();

        switch (v.getId()) {
            case R.id.ll_guohu_up://是否过户
                // Ids "1"/"0" are what goSave sends as transfer; picking the second entry shows
                // 不可过户 and sets guohuId to "0".
                benList.clear();
                benList.add(new NengyuanEntity("1", "可过户"));
                benList.add(new NengyuanEntity("0", "不可过户"));
                ben(1);

                break;
            case R.id.ll_nianjian_up://年检到期日
                // Only the year, month and day wheels are shown; the chosen date is written as
                // yyyy-MM-dd into tvNianjianUp, whose text goSave sends unchanged as
                // driveInspectionDate.
                pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        tvNianjianUp.setText(simpleDateFormat.format(date) + "");
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .setDividerColor(Color.DKGRAY)
                        .setContentSize(18)
                        .setDate(selectedDate)
                        .setBackgroundId(R.style.ActionSheetDialogStyle) //设置外部遮罩颜色
                        .setDecorView(null)
                        .setSubmitColor(Color.parseColor("#17a0f7"))
                        .setCancelColor(Color.parseColor("#999999"))
                        .build();
                pvCustomTime.show();

                break;
            case R.id.ll_gouzhi_up://购置税证
                // Same 有/无 pair with ids 1/0 as the insurance rows; type 2 tells ben to store the
                // pick in gouzhi.
                benList.clear();
                benList.add(new NengyuanEntity("1", "有"));
                benList.add(new NengyuanEntity("0", "无"));
                ben(2);
                break;
            case R.id.ll_jiaoqiang_up://交强险
                benList.clear();
                benList.add(new NengyuanEntity("1", "有"));
                benList.add(new NengyuanEntity("0", "无"));
                ben(3);

                break;
            case R.id.ll_jiaoqiangtime_up://交强险到期日
                // Same builder as the inspection date, but the result lands in tvJiaoqiangtimeUp,
                // which is sent as insuranceDate.
                pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        tvJiaoqiangtimeUp.setText(simpleDateFormat.format(date) + "");
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .setDividerColor(Color.DKGRAY)
                        .setContentSize(18)
                        .setDate(selectedDate)
                        .setBackgroundId(R.style.ActionSheetDialogStyle) //设置外部遮罩颜色
                        .setDecorView(null)
                        .setSubmitColor(Color.parseColor("#17a0f7"))
                        .setCancelColor(Color.parseColor("#999999"))
                        .build();
                pvCustomTime.show();
                break;
            case R.id.ll_san_up://第三者责任险
                benList.clear();
                benList.add(new NengyuanEntity("1", "有"));
                benList.add(new NengyuanEntity("0", "无"));
                ben(4);

                break;
            case R.id.ll_santime_up://第三者责任险到期日
                // Same builder again; the result lands in tvSantimeUp, which is sent as
                // thirdInsuranceDate.
                pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        tvSantimeUp.setText(simpleDateFormat.format(date) + "");
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .setDividerColor(Color.DKGRAY)
                        .setContentSize(18)
                        .setDate(selectedDate)
                        .setBackgroundId(R.style.ActionSheetDialogStyle) //设置外部遮罩颜色
                        .setDecorView(null)
                        .setSubmitColor(Color.parseColor("#17a0f7"))
                        .setCancelColor(Color.parseColor("#999999"))
                        .build();
                pvCustomTime.show();
                break;
            case R.id.ll_pingzheng_up://其他法定凭证、证书
                // These options come from the server, so this row fetches them on every tap
                // instead of filling benList.
                getBase();


                break;
            case R.id.ll_weizhang_up://是否违章
                // The order here is reversed from the rows above: index 0 is 否 with id "0", so the
                // first entry stores "0" in weizhang.
                benList.clear();
                benList.add(new NengyuanEntity("0", "否"));
                benList.add(new NengyuanEntity("1", "是"));
                ben(6);

                break;
            case R.id.ll_diya_up://是否抵押车
                benList.clear();
                benList.add(new NengyuanEntity("0", "否"));
                benList.add(new NengyuanEntity("1", "是"));
                ben(7);

                break;
            case R.id.bt_next_shouxu://下一步
                // Checks run in screen order and stop at the first empty label with its own toast,
                // so each tap reports one missing item; the note field is not checked and may be
                // sent empty.
                if (TextUtils.isEmpty(tvGuohuUp.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择是否可过户");
                    return;
                }
                if (TextUtils.isEmpty(tvNianjianUp.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择年检到期日");
                    return;
                }
                if (TextUtils.isEmpty(tvGouzhiUp.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择购置税证");
                    return;
                }
                if (TextUtils.isEmpty(tvGouzhiUp.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择购置税证");
                    return;
                }
                if (TextUtils.isEmpty(tvJiaoqiangUp.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择交强险");
                    return;
                }
                if (TextUtils.isEmpty(tvJiaoqiangtimeUp.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择交强险到期日");
                    return;
                }
                if (TextUtils.isEmpty(tvSanUp.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择第三者责任险");
                    return;
                }
                if (TextUtils.isEmpty(tvSantimeUp.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择第三者责任险到期日");
                    return;
                }
                if (TextUtils.isEmpty(tvPingzhengUp.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择其他法定凭证、证书");
                    return;
                }
                if (TextUtils.isEmpty(tvWeizhangUp.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择是否违章");
                    return;
                }
                if (TextUtils.isEmpty(tvDiyaUp.getText().toString())) {
                    ToastUtils.showShortToast(this, "请选择是否抵押车");
                    return;
                }


                // Reached only when every picker label is filled, which also means each matching
                // id field was set.
                goSave();


                break;
        }
    }

    //上传
    private void goSave() {
        // Shown here and hidden with mSVProgressHUDHide in both request callbacks, whichever one
        // runs.
        MyApplication.mSVProgressHUDShow(this, "提交中");
        Map<String, String> params = new HashMap<>();
        try {
            // Date values are the labels exactly as the pickers formatted them; option values are
            // the ids, not the labels shown.
            params.put("driveInspectionDate", tvNianjianUp.getText().toString());
            params.put("insurance", jiaoqiang);
            params.put("insuranceDate", tvJiaoqiangtimeUp.getText().toString());
            params.put("legalVoucher", pingzheng);
            params.put("purchaseTax", gouzhi);
            params.put("thirdInsurance", san);
            params.put("thirdInsuranceDate", tvSantimeUp.getText().toString());
            params.put("transferRequest", edtGuohuUp.getText().toString().trim());
            params.put("peccancy", weizhang);
            params.put("transfer", guohuId);
            params.put("mortgageCar", diya);
            // truckId is read from shared preferences under that key rather than passed in with
            // the Intent.
            params.put("truckId", SharedPreferenceUtils.getString("truckId"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        ((PostFormBuilder) OkHttpUtils.post().url("https://shopping.example:8183/fr-shopping/sOldCar/createProceduresForTruck")).params(params).build().
                execute(new StringCallback() {
                    // Transport failures hide the progress indicator and show the network error
                    // string; the user stays on this screen and can submit again.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyApplication.mSVProgressHUDHide();
                        ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyApplication.mSVProgressHUDHide();
                        try {
                            Log.e("=========shouxusave", response.toString());
                            JSONObject jsonObject = new JSONObject(response);
                            // A code of 0 opens the photo upload screen while this one stays open
                            // until a SalecarEvent closes it; any other code shows the server's
                            // message, and unparsable JSON shows a retry toast.
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                ToastUtils.showShortToast(mContext, "车辆手续信息保存成功");
                                startActivity(new Intent(ShouxuActivity.this, UploadPicActivity.class));
                            } else {
                                ToastUtils.showShortToast(mContext, jsonObject.getString("message") + "");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast(mContext, "请稍后重试");
                        }

                    }
                });

    }

    /**
     * Builds a single-column picker over benList and routes the chosen index by type: 1 transfer,
     * 2 purchase tax, 3 compulsory insurance, 4 third-party insurance, 6 violations, 7 mortgage;
     * any other type ignores the pick. The listener reads benList only when the user confirms, so
     * the list must still hold this picker's options then; each onClick refills it just before
     * calling here.
     */
    private void ben(final int type) {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(ShouxuActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (1 == type) {
                    //是否可过户
                    tvGuohuUp.setText(benList.get(options1).getName());
                    guohuId = benList.get(options1).getId();
                } else if (2 == type) {
                    //购置税证
                    tvGouzhiUp.setText(benList.get(options1).getName());
                    gouzhi = benList.get(options1).getId();
                } else if (3 == type) {
                    //交强险
                    tvJiaoqiangUp.setText(benList.get(options1).getName());
                    jiaoqiang = benList.get(options1).getId();
                } else if (4 == type) {
                    //第三者
                    tvSanUp.setText(benList.get(options1).getName());
                    san = benList.get(options1).getId();
                } else if (6 == type) {
                    //是否违章
                    tvWeizhangUp.setText(benList.get(options1).getName());
                    weizhang = benList.get(options1).getId();
                } else if (7 == type) {
                    //是否抵押车
                    tvDiyaUp.setText(benList.get(options1).getName());
                    diya = benList.get(options1).getId();
                }
            }
        }).setSubCalSize(15)
                .setSubmitColor(ContextCompat.getColor(ShouxuActivity.this, R.color.themColor))
                .setCancelColor(ContextCompat.getColor(ShouxuActivity.this, R.color.color_333))
                .build();
        // setPicker shows the entries of benList; the listener above turns the confirmed index
        // back into an entry.
        pvOptions.setPicker(benList);
        pvOptions.show();

    }

    /**
     * 获取其他法定凭证、证书选项
     */
    private ProgressDialog progressBar;
    /**
     * Options loaded by getBase; cleared and refilled on each successful load and read by index in
     * that picker's listener.
     */
    private List<BaseInfoShopEntity.DataBean> list = new ArrayList<>();

    /**
     * Blocks the screen with a dialog that neither back nor an outside touch can dismiss until the
     * request returns, then shows a picker over the loaded options.
     */
    private void getBase() {
        progressBar = ProgressDialog.show(this, "", "加载中", true);
        progressBar.setCancelable(false);
        progressBar.setCanceledOnTouchOutside(false);
        OkHttpUtils.post().
                url("https://shopping.example:8183/fr-shopping/sOldCar/explainDic").
                addParams("type", "legalVoucher").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The dialog is cancelled on both outcomes so the screen is not left
                        // blocked; the null and isShowing checks also cover onDestroy having
                        // cancelled it first.
                        if (progressBar != null && progressBar.isShowing()) {
                            progressBar.cancel();
                        }
                        ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (progressBar != null && progressBar.isShowing()) {
                            progressBar.cancel();
                        }
                        try {
                            Log.e("======pingzheng", response.toString());
                            BaseInfoShopEntity baseInfoShopEntity = new Gson().fromJson(response, BaseInfoShopEntity.class);
                            // Code 0 copies the data into list before the picker is built, because
                            // the listener indexes into list.
                            if (baseInfoShopEntity.getCode() == 0) {
                                list.clear();
                                for (int i = 0; i < baseInfoShopEntity.getData().size(); i++) {
                                    list.add(baseInfoShopEntity.getData().get(i));
                                }

                                OptionsPickerView pvOptions = new OptionsPickerView.Builder(ShouxuActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                        // Appending "" turns the id into a String whatever its
                                        // type, since goSave sends pingzheng as legalVoucher.
                                        pingzheng = list.get(options1).getId() + "";
                                        tvPingzhengUp.setText(list.get(options1).getName() + "");
                                    }
                                }).setSubCalSize(15)
                                        .setSubmitColor(ContextCompat.getColor(ShouxuActivity.this, R.color.themColor))
                                        .setCancelColor(ContextCompat.getColor(ShouxuActivity.this, R.color.color_333))
                                        .build();
                                pvOptions.setPicker(list);
                                pvOptions.show();
                            } else {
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
        // A dialog still showing from getBase when the activity is destroyed is cancelled here.
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.cancel();
        }
        // Matches the register call in onCreate so EventBus no longer holds this activity once it
        // is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread whenever a SalecarEvent is posted while this activity is registered,
     * closing the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitEvent(SalecarEvent event) {
        this.finish();

    }
}
