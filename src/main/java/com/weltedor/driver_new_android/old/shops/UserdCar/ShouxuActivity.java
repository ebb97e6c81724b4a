/*
 * Collects the paperwork details for a car being sold and posts them to the server before the
 * photo-upload screen opens. Each tappable row opens either a yes/no or list picker or a
 * year-month-day date picker and writes the choice into the row's TextView. Some pickers also
 * store a numeric code in a String field. The next button checks that every required row has text,
 * then sends the row texts, the stored codes, the 30-character note and the feature tag as one
 * form POST. On success it opens UploadPicActivity; an EventBus SalecarEvent closes this screen.
 */
package com.weltedor.driver_new_android.old.shops.UserdCar;

import android.annotation.SuppressLint;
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
import com.weltedor.driver_new_android.bean.NengyuanEntity;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.bean.OldCarBean;
import com.weltedor.driver_new_android.old.url.Contents;
import com.weltedor.driver_new_android.old.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.old.util.ToastUtils;
import com.weltedor.tools.widget.pickerview.PickerViewUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("SetTextI18n")
public class ShouxuActivity extends BaseActivity implements View.OnClickListener{
    private LinearLayout llGuohuUp, llNianjianUp, llGouzhiUp, llJiaoqiangUp, llJiaoqiangtimeUp,
            llSanUp, llSantimeUp, llPingzhengUp, llWeizhangUp, llDiyaUp,llDaxiu,llChuxian;
    private TextView tvGuohuUp, tvNianjianUp, tvGouzhiUp, tvJiaoqiangUp, tvJiaoqiangtimeUp,
            tvSanUp, tvSantimeUp, tvPingzhengUp, tvWeizhangUp, tvDiyaUp,tvDaxiuQianyin,tvChuxian,tvYijia,tvJishou;
    private EditText edtGuohuUp;
    private Button btNextShouxu;
    private TextView tvNumBeizhu;

    private TimePickerView pvCustomTime;


    /**
     * Shared option list for every option picker: each row click clears and refills it just before
     * calling showOptionPicker, and the picker callback reads from it again at selection time, so
     * a selection always indexes the list loaded by the most recent row click.
     */
    private ArrayList<NengyuanEntity> benList = new ArrayList<NengyuanEntity>();

    /**
     * Code of the transfer choice ("1" or "0"), sent as isTransfer; the row text shown to the user
     * is not what is posted for this field.
     */
    private String guohuId="";
    private String weizhang="";
    private String diya="";
    /**
     * Seller id taken from the launching Intent's "id" extra; it is posted as ownerUserId and
     * forwarded to the upload screen under the same extra name.
     */
    private String ownerId="";
    private String chuxian="";
    private String daxiu="";
    /**
     * Feature tag set by tapping either tvYijia or tvJishou; the last tap wins, and if neither was
     * tapped it is posted as an empty carFeature.
     */
    private String tese="";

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        llGuohuUp=findViewById(R.id.ll_guohu_up);
        tvGuohuUp=findViewById(R.id.tv_guohu_up);
        llNianjianUp=findViewById(R.id.ll_nianjian_up);
        tvNianjianUp=findViewById(R.id.tv_nianjian_up);
        llGouzhiUp=findViewById(R.id.ll_gouzhi_up);
        tvGouzhiUp=findViewById(R.id.tv_gouzhi_up);
        llJiaoqiangUp=findViewById(R.id.ll_jiaoqiang_up);
        tvJiaoqiangUp=findViewById(R.id.tv_jiaoqiang_up);
        llJiaoqiangtimeUp=findViewById(R.id.ll_jiaoqiangtime_up);
        tvJiaoqiangtimeUp=findViewById(R.id.tv_jiaoqiangtime_up);
        llSanUp=findViewById(R.id.ll_san_up);
        tvSanUp=findViewById(R.id.tv_san_up);
        llSantimeUp=findViewById(R.id.ll_santime_up);
        tvSantimeUp=findViewById(R.id.tv_santime_up);
        llPingzhengUp=findViewById(R.id.ll_pingzheng_up);
        tvPingzhengUp=findViewById(R.id.tv_pingzheng_up);
        llWeizhangUp=findViewById(R.id.ll_weizhang_up);
        tvWeizhangUp=findViewById(R.id.tv_weizhang_up);
        llDiyaUp=findViewById(R.id.ll_diya_up);
        tvDiyaUp=findViewById(R.id.tv_diya_up);
        edtGuohuUp=findViewById(R.id.edt_guohu_up);
        btNextShouxu=findViewById(R.id.bt_next_shouxu);
        tvNumBeizhu=findViewById(R.id.tv_num_beizhu);

        llDaxiu=findViewById(R.id.ll_daxiu);
        tvDaxiuQianyin=findViewById(R.id.tv_daxiu_qianyin);
        llChuxian=findViewById(R.id.ll_chuxian);
        tvChuxian=findViewById(R.id.tv_chuxian);

        tvYijia=findViewById(R.id.tv_yijia);
        tvJishou=findViewById(R.id.tv_jishou);


        // Read once at creation; if the caller supplied no "id" extra this is null and is passed
        // on as-is to the form builder and the next Intent.
        ownerId=getIntent().getStringExtra("id");

        // Keeps the note field at no more than 30 characters and shows the live count in
        // tvNumBeizhu.
        edtGuohuUp.addTextChangedListener(new TextWatcher() {
            private CharSequence enterWords;  //当前输入的文本
            private int enteredWords;   //剩余可输入字数
            private int selectionStart;  //输入指针开始
            private int selectionEnd;   //输入指针结束
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                enterWords = charSequence;
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // enteredWords is the remaining allowance, so 30 minus it is simply the current
                // length; for example 12 characters gives 18 remaining and the label reads
                // "12/30".
                enteredWords = 30 - editable.length();
                tvNumBeizhu.setText((30 - enteredWords) + "/30");
                selectionStart = edtGuohuUp.getSelectionStart();
                selectionEnd = edtGuohuUp.getSelectionEnd();
                // enterWords was captured in onTextChanged and holds the whole current text, so
                // this test is against the full length, not just the newly typed part.
                if (enterWords.length() > 30) {
                    // Removes the character just before the cursor together with any selected
                    // range; typing a 31st character at the end gives selectionStart 31, so the
                    // range 30 to 31 is deleted and the text is back to 30.
                    editable.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    // Writing the trimmed text back fires this watcher again with the shorter
                    // text, which recounts the label; the cursor is then put one place back,
                    // capped at the new length so setSelection cannot go past the end.
                    edtGuohuUp.setText(editable);
                    edtGuohuUp.setSelection(Math.min(tempSelection, edtGuohuUp.getText().length()));
                    ToastUtils.showShortToast(ShouxuActivity.this,"最多输入30字");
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
    public void onClick(View v) {
        // The calendar holds the moment of the click and becomes the starting date of whichever
        // date picker this click opens.
        final Calendar calendar = Calendar.getInstance();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
        // Keyboard hiding and clearing focus run for every click, so the note field never keeps
        // the soft keyboard open over a picker or over the submit toast.
        edtGuohuUp.clearFocus();
        switch (v.getId()){
            case R.id.bt_next_shouxu://下一步车辆手续信息
                // Checks run in screen order and stop at the first empty row, showing only that
                // row's prompt; nothing is sent until every row from transfer down to accident
                // history has text. The note and the feature tag are not checked.
                if (TextUtils.isEmpty(tvGuohuUp.getText().toString())){
                    ToastUtils.showShortToast(this,"请选择是否可过户");
                    return;
                }
                if (TextUtils.isEmpty(tvNianjianUp.getText().toString())){
                    ToastUtils.showShortToast(this,"请选择年检到期日");
                    return;
                }
                if (TextUtils.isEmpty(tvGouzhiUp.getText().toString())){
                    ToastUtils.showShortToast(this,"请选择购置税证");
                    return;
                }
                if (TextUtils.isEmpty(tvGouzhiUp.getText().toString())){
                    ToastUtils.showShortToast(this,"请选择购置税证");
                    return;
                }
                if (TextUtils.isEmpty(tvJiaoqiangUp.getText().toString())){
                    ToastUtils.showShortToast(this,"请选择交强险");
                    return;
                }
                if (TextUtils.isEmpty(tvJiaoqiangtimeUp.getText().toString())){
                    ToastUtils.showShortToast(this,"请选择交强险到期日");
                    return;
                }
                if (TextUtils.isEmpty(tvSanUp.getText().toString())){
                    ToastUtils.showShortToast(this,"请选择第三者责任险");
                    return;
                }
                if (TextUtils.isEmpty(tvSantimeUp.getText().toString())){
                    ToastUtils.showShortToast(this,"请选择第三者责任险到期日");
                    return;
                }
                if (TextUtils.isEmpty(tvPingzhengUp.getText().toString())){
                    ToastUtils.showShortToast(this,"请选择其他法定凭证、证书");
                    return;
                }
                if (TextUtils.isEmpty(tvWeizhangUp.getText().toString())){
                    ToastUtils.showShortToast(this,"请选择是否违章");
                    return;
                }
                if (TextUtils.isEmpty(tvDiyaUp.getText().toString())){
                    ToastUtils.showShortToast(this,"请选择是否抵押车");
                    return;
                }

                if (TextUtils.isEmpty(tvDaxiuQianyin.getText().toString())){
                    ToastUtils.showShortToast(this,"请选择是否大修");
                    return;
                }
                if (TextUtils.isEmpty(tvChuxian.getText().toString())){
                    ToastUtils.showShortToast(this,"请选择是否出过险");
                    return;
                }
                // Reached only when all row checks above have passed.
                goSave();

                break;
            case R.id.ll_guohu_up://是否可过户
                // Transfer picker: index 0 is code "1" (can transfer) and index 1 is code "0", the
                // reverse of the order used by the yes/no pickers further down.
                benList.clear();
                benList.add(new NengyuanEntity("1","可过户"));
                benList.add(new NengyuanEntity("0","不可过户"));
                showOptionPicker(1);
                break;
            case R.id.ll_nianjian_up:
                // A fresh date picker is built on each tap; the type array turns on only year,
                // month and day, so the hour, minute and second labels are never shown.
                pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The chosen date is stored as display text in a four-digit-year,
                        // two-digit month and day form joined by hyphens, and that same text is
                        // later posted as yearCheckDate.
                        SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd");
                        tvNianjianUp.setText(""+formatter.format(date));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(false)
                        .setDividerColor(Color.DKGRAY).setContentSize(18).setDate(calendar)
                        .setBackgroundId(R.style.ActionSheetDialogStyle).setDecorView(null)
                        .setSubmitColor(Color.parseColor("#ee9200")).setCancelColor(Color.parseColor("#999999"))
                        .build();
                pvCustomTime.show();
                break;
            case R.id.ll_gouzhi_up://是否有购置
                benList.clear();
                benList.add(new NengyuanEntity("1","有"));
                benList.add(new NengyuanEntity("0","无"));
                showOptionPicker(2);
                break;
            case R.id.ll_jiaoqiang_up://是否有交强险
                benList.clear();
                benList.add(new NengyuanEntity("1","有"));
                benList.add(new NengyuanEntity("0","无"));
                showOptionPicker(3);

                break;
            case R.id.ll_jiaoqiangtime_up:
                pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd");
                        tvJiaoqiangtimeUp.setText(""+formatter.format(date));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(false)
                        .setDividerColor(Color.DKGRAY).setContentSize(18).setDate(calendar)
                        .setBackgroundId(R.style.ActionSheetDialogStyle).setDecorView(null)
                        .setSubmitColor(Color.parseColor("#ee9200")).setCancelColor(Color.parseColor("#999999"))
                        .build();
                pvCustomTime.show();
                break;
            case R.id.ll_san_up://是否有第三者责任险
                benList.clear();
                benList.add(new NengyuanEntity("1","有"));
                benList.add(new NengyuanEntity("0","无"));
                showOptionPicker(4);
                break;
            case R.id.ll_santime_up:
                pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd");
                        tvSantimeUp.setText(""+formatter.format(date));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(false)
                        .setDividerColor(Color.DKGRAY).setContentSize(18).setDate(calendar)
                        .setBackgroundId(R.style.ActionSheetDialogStyle).setDecorView(null)
                        .setSubmitColor(Color.parseColor("#ee9200")).setCancelColor(Color.parseColor("#999999"))
                        .build();
                pvCustomTime.show();
                break;
            // Violation, mortgage, overhaul and accident pickers all list index 0 as "0" (no) and
            // index 1 as "1" (yes), so the stored code equals the picked index.
            case R.id.ll_weizhang_up:
                benList.clear();
                benList.add(new NengyuanEntity("0","否"));
                benList.add(new NengyuanEntity("1","是"));
                showOptionPicker(6);
                break;
            // Document picker with seven entries whose ids run 0 to 6; showOptionPicker keeps only
            // the chosen name for this row, and that name is what gets posted as legalVoucher.
            case R.id.ll_pingzheng_up:
                benList.clear();
                benList.add(new NengyuanEntity("0","道路运输证"));
                benList.add(new NengyuanEntity("1","登记证书"));
                benList.add(new NengyuanEntity("2","道路运输经营许可证"));
                benList.add(new NengyuanEntity("3","车船税"));
                benList.add(new NengyuanEntity("4","行驶证"));
                benList.add(new NengyuanEntity("5","新旧车交易发票"));
                benList.add(new NengyuanEntity("6","其他"));
                showOptionPicker(8);
                break;
            case R.id.ll_diya_up:
                benList.clear();
                benList.add(new NengyuanEntity("0","否"));
                benList.add(new NengyuanEntity("1","是"));
                showOptionPicker(7);
                break;
            case R.id.ll_daxiu:
                benList.clear();
                benList.add(new NengyuanEntity("0","否"));
                benList.add(new NengyuanEntity("1","是"));
                showOptionPicker(9);
                break;
            case R.id.ll_chuxian:
                benList.clear();
                benList.add(new NengyuanEntity("0","否"));
                benList.add(new NengyuanEntity("1","是"));
                showOptionPicker(10);
                break;

            // The two feature buttons act as a single choice: the tapped one gets the filled
            // background and white text, the other is reset to the plain background and grey text.
            case R.id.tv_yijia:
                tese="可议价";
                tvYijia.setBackgroundResource(R.drawable.yuanjiao_ju);
                tvYijia.setTextColor(Color.WHITE);
                tvJishou.setBackgroundResource(R.drawable.white_bianji);
                tvJishou.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.tv_jishou:
                tese="急售";
                tvJishou.setBackgroundResource(R.drawable.yuanjiao_ju);
                tvJishou.setTextColor(Color.WHITE);
                tvYijia.setBackgroundResource(R.drawable.white_bianji);
                tvYijia.setTextColor(Color.parseColor("#666666"));
                break;
        }
    }

    /**
     * Builds and sends the save request; every field value is read at call time from the row
     * TextViews, the note field and the code fields set by the pickers.
     */
    private void goSave() {

        // Progress overlay shown here is hidden by both callbacks, on error before the toast and
        // on response before parsing.
        MyApplication.mSVProgressHUDShow(this,"提交中");
        PostFormBuilder builder = OkHttpUtils
                .post()
                .url(Contents.SAVE_QIANYIN)
                .addParams("userId", SharedPreferenceUtils.getString("caruserid"))
                .addParams("ownerUserId", ownerId)
                .addParams("isFinished", "0")
                .addParams("isTransfer", guohuId)
                .addParams("yearCheckDate", tvNianjianUp.getText().toString())
                .addParams("purchaseTax", tvGouzhiUp.getText().toString())
                .addParams("forceInsurancePic", tvJiaoqiangUp.getText().toString())
                .addParams("insuranceDate", tvJiaoqiangtimeUp.getText().toString())
                .addParams("thirdInsurance", tvSanUp.getText().toString())
                .addParams("thirdInsuranceDate", tvSantimeUp.getText().toString())
                .addParams("legalVoucher", tvPingzhengUp.getText().toString())
                .addParams("isPeccancy", weizhang)
                .addParams("isMortgageCar", diya)
                .addParams("transferRequest", edtGuohuUp.getText().toString().trim())

                .addParams("isBigFix",daxiu)
                .addParams("isSafed",chuxian)
                .addParams("carFeature",tese);
        // Callbacks run asynchronously after goSave returns, so a second tap on the next button
        // while this request is in flight can send another request.
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }
            @Override
            public void onResponse(String response, int id) {
                // The progress HUD is hidden before parsing, so it is dismissed even when parsing
                // throws; the exception is then printed and the network toast shown.
                MyApplication.mSVProgressHUDHide();
                try {
                    Gson gson=new Gson();
                    OldCarBean bean=gson.fromJson(response,OldCarBean.class);
                    // A code of 0 is the only success case; the new car id from the result is
                    // passed on so the upload screen can attach the paperwork photos to that car.
                    if (bean.getCode()==0){
                        ToastUtils.showShortToast(mContext,"车辆手续信息保存成功");
                        // Type "4" tells the upload screen which stage it is serving; this
                        // activity stays on the back stack and is closed only when a SalecarEvent
                        // arrives.
                        startActivity(new Intent(ShouxuActivity.this,UploadPicActivity.class)
                                .putExtra("id",ownerId)
                                .putExtra("carId",bean.getResult().getCarId()+"")
                                .putExtra("type","4"));   //车辆手续信息
                    }else {
                        // Any non-zero code shows the server's own message; appending an empty
                        // string turns a null message into the text "null" rather than passing
                        // null to the toast.
                        ToastUtils.showShortToast(mContext,bean.getMessage()+"");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
                }
            }
        });
    }


    /**
     * Opens an option picker over the current contents of benList; type says which row receives
     * the result: 1 transfer, 2 purchase tax, 3 compulsory insurance, 4 third-party insurance, 6
     * violations, 7 mortgage, 8 documents, 9 overhaul, and any other value the accident row.
     */
    private void showOptionPicker(final int type) {
        // options1 is the index of the chosen entry in benList; the other wheel indexes are not
        // used because only one column is loaded.
        OptionsPickerView pickerView=PickerViewUtils.createOptionsPickerView(this, (options1, option2, options3, v1) -> {
            if (1==type){//是否可过户
                tvGuohuUp.setText(benList.get(options1).getName());
                guohuId=benList.get(options1).getId();
            }else if (2==type){

                tvGouzhiUp.setText(benList.get(options1).getName());//是否有购置
            }else if (3==type){
                tvJiaoqiangUp.setText(benList.get(options1).getName()); //是否有交强险
            }else if (4==type){
                tvSanUp.setText(benList.get(options1).getName()); //是否有第三者责任险
            }else if (6==type){
                tvWeizhangUp.setText(benList.get(options1).getName()); //是否违章
                weizhang=benList.get(options1).getId();
            }else if (7==type){
                tvDiyaUp.setText(benList.get(options1).getName()); //是否抵押过
                diya=benList.get(options1).getId();
            }else if (8==type){
                tvPingzhengUp.setText(benList.get(options1).getName()); //其他法定凭证、证书
            }else if (9==type){
                tvDaxiuQianyin.setText(benList.get(options1).getName()); //是否大修
                daxiu=benList.get(options1).getId();
            }else {
                tvChuxian.setText(benList.get(options1).getName()); //是否出过险
                chuxian=benList.get(options1).getId();
            }
        });
        // The list is handed over after the callback is created; the callback still reads benList
        // by index when the user confirms, so the list must not be reloaded while the picker is
        // open.
        pickerView.setPicker(benList);
        pickerView.show();
    }
    /**
     * Delivered on the main thread, so finish can be called directly; any SalecarEvent posted
     * while this activity is registered closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitEvent(SalecarEvent event) {
        finish();
    }



    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy pairs with the register call in onCreate, so the
        // bus stops holding and calling into this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
