/*
 * Collects paperwork answers for the truck named by truckId: yes/no answers, a legal-voucher
 * choice and three expiry dates, each picked in a bottom-sheet dialog. Each yes/no or voucher
 * picker writes the shown text into a TextView and a code into a matching String field. Each date
 * picker writes only its TextView, which save() reads back later. The next button checks that
 * every answer TextView is filled, then posts everything to createProceduresForTruck. On code 0 it
 * hands truckId and modelid on to UpLoadImageActivity and finishes this screen.
 */
package com.weltedor.driver_new_android.views.UserdCar;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.ljy.devring.DevRing;
import com.ljy.devring.http.support.observer.CommonObserver;
import com.ljy.devring.http.support.throwable.HttpThrowable;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.net.Service;
import com.weltedor.driver_new_android.utils.DateUtil;
import com.weltedor.driver_new_android.utils.StringUtils;
import com.weltedor.driver_new_android.views.Contents;
import com.weltedor.driver_new_android.old.shops.activitys.base.BaseActivity;
import com.weltedor.driver_new_android.shops.iviews.PickerItem;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.defaults.view.DateTimePickerView;
import top.defaults.view.PickerView;

public class SellerDataMessageActivity extends BaseActivity {
    /**
     * Row layouts open a picker when clicked, and their paired TextViews show the answer. Which
     * row fills which TextView is fixed by onViewClicked together with the type switches in
     * selectTime and setAddressSelectorPopup, so all three must change together.
     */
    @BindView(R.id.img_blak)
    ImageView imgBlak;
    @BindView(R.id.lin_qudong)
    LinearLayout linQudong;
    @BindView(R.id.lin_nianfen)
    LinearLayout linNianfen;
    @BindView(R.id.lin_three)
    ScrollView linThree;
    @BindView(R.id.lin_chepinpai)
    LinearLayout linChepinpai;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.lin_yanse)
    LinearLayout linYanse;
    @BindView(R.id.lin_chexing)
    LinearLayout linChexing;
    @BindView(R.id.linearLayout6)
    LinearLayout linearLayout6;
    @BindView(R.id.lin_biaoxianlicheng)
    LinearLayout linBiaoxianlicheng;
    @BindView(R.id.tv_next4)
    TextView tvNext4;
    @BindView(R.id.tv_chexing)
    TextView tvChexing;
    @BindView(R.id.tv_chepinpai)
    TextView tvChepinpai;
    @BindView(R.id.tv_biaoxianlicheng)
    TextView tvBiaoxianlicheng;
    @BindView(R.id.tv_yanse)
    TextView tvYanse;
    @BindView(R.id.tv_nianfen)
    TextView tvNianfen;
    @BindView(R.id.tv_qudong)
    TextView tvQudong;
    @BindView(R.id.lin_biaozhun)
    LinearLayout linBiaozhun;
    @BindView(R.id.lin_fadongji)
    LinearLayout linFadongji;
    @BindView(R.id.tv_biaozhu)
    TextView tvBiaozhu;
    @BindView(R.id.tv_fadongji)
    TextView tvFadongji;
    @BindView(R.id.ed_yaoqiu)
    EditText edYaoqiu;
    @BindView(R.id.lin_ranliao)
    LinearLayout linRanliao;
    @BindView(R.id.lin_mali)
    LinearLayout linMali;
    @BindView(R.id.tv_ranliao)
    TextView tvRanliao;
    @BindView(R.id.tv_mali)
    TextView tvMali;
    @BindView(R.id.tv_m)
    TextView tvM;
    @BindView(R.id.lin_more)
    LinearLayout lin_more;
    /**
     * Both are read from the launching Intent and stay null if the extras are absent. truckId is
     * sent with the form, and both are forwarded unchanged to the next screen.
     */
    private String truckId;
    private String modelid;


    @Override
    protected int initLayout() {
        return R.layout.activity_sellerdatamessage;
    }

    @Override
    protected void initView() {
        initStatusBarColor(R.color.blue);
        // Read once at start-up. A missing extra leaves the field null, and save() then sends null
        // under "truckId".
        if (getIntent() != null) {
            truckId = getIntent().getStringExtra("truckId");
            modelid = getIntent().getStringExtra("modelid");
        }
    }

    /**
     * Builds the request body from two sources: the three dates come straight from their
     * TextViews, and the other answers come from the code fields set by setAddressSelectorPopup.
     * When reached through tv_next4, every answer TextView has already been checked as non-empty,
     * and each picker sets its code field in the same step as its TextView.
     */
    public void save() {
        Map<String, String> map = new HashMap<>();
        map.put("truckId", truckId);
        // The dates map by row: tvChepinpai (type 0) feeds driveInspectionDate, tvNianfen (type 1)
        // feeds insuranceDate, and tvQudong (type 2) feeds thirdInsuranceDate. All are in
        // yyyy-MM-dd form because selectTime writes them that way.
        map.put("driveInspectionDate", tvChepinpai.getText().toString().trim());
        map.put("insurance", insurance);
        map.put("insuranceDate", tvNianfen.getText().toString().trim());
        map.put("legalVoucher", legalVoucher);
        map.put("purchaseTax", purchaseTax);
        map.put("thirdInsurance", thirdInsurance);
        map.put("thirdInsuranceDate", tvQudong.getText().toString().trim());
        map.put("transferRequest", edYaoqiu.getText().toString().trim());
        map.put("peccancy", peccancy);
        map.put("transfer", transfer);
        map.put("mortgageCar", mortgageCar);

        Observable<JSONObject> observable = DevRing.httpManager().getService(Service.class).createProceduresForTruck(map);

        DevRing.httpManager().commonRequest(observable, new CommonObserver<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                // Only code 0 moves on. It opens UpLoadImageActivity with the same truckId and
                // modelid, then finishes so that Back does not return to this form. Any other code
                // leaves the form as it is.
                if (result.getIntValue("code") == 0) {
                    startActivity(new Intent(SellerDataMessageActivity.this, UpLoadImageActivity.class)
                            .putExtra("truckId", truckId).putExtra("modelid", modelid));
                    finish();
                }
            }

            @Override
            public void onError(HttpThrowable httpThrowable) {
                // On a request failure a toast asks the user to retry later. The entered answers
                // stay in place, so tapping next again resubmits the same values.
                Toast.makeText(SellerDataMessageActivity.this, "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }, (LifecycleTransformer) null);
    }

    /**
     * Date rows call selectTime with a type from 0 to 2, and answer rows call
     * setAddressSelectorPopup with a moretype from 0 to 6. The number chosen here decides which
     * TextView and field the dialog fills.
     */
    @OnClick({R.id.img_blak, R.id.lin_qudong, R.id.lin_chepinpai, R.id.lin_chexing, R.id.lin_yanse, R.id.lin_nianfen, R.id.lin_biaozhun, R.id.lin_fadongji, R.id.tv_next4, R.id.lin_biaoxianlicheng, R.id.lin_ranliao, R.id.lin_mali, R.id.tv_m})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_blak:
                finish();
                break;
            case R.id.tv_m:
                // GONE counts as the collapsed state. Each tap flips the extra section's
                // visibility and swaps the label to match.
                if (lin_more.getVisibility() == View.GONE) {
                    lin_more.setVisibility(View.VISIBLE);
                    tvM.setText("点击收起");
                } else {
                    lin_more.setVisibility(View.GONE);
                    tvM.setText("点击展开");
                }
                break;
            case R.id.lin_chepinpai://车检到期日
                selectTime(view, 0);
                break;
            case R.id.lin_yanse://交强险
                setAddressSelectorPopup(view, 2);
                break;
            case R.id.lin_nianfen://交强险到期日
                selectTime(view, 1);
                break;
            case R.id.lin_chexing://是否可过户
                setAddressSelectorPopup(view, 0);
                break;
            case R.id.lin_biaoxianlicheng://购置税
                setAddressSelectorPopup(view, 1);
                break;
            case R.id.lin_qudong://第三者责任险到期日
                selectTime(view, 2);
                break;
            case R.id.lin_biaozhun://第三者责任险
                setAddressSelectorPopup(view, 3);
                break;
            case R.id.lin_fadongji://其它发定凭证、证书
                setAddressSelectorPopup(view, 4);
                break;
            case R.id.lin_ranliao://是否违章
                setAddressSelectorPopup(view, 5);
                break;
            case R.id.lin_mali://机动车是否有抵押
                setAddressSelectorPopup(view, 6);
                break;
            case R.id.tv_next4:
                // Checks the ten answer TextViews in a fixed order and stops at the first empty
                // one, with a toast naming it. save() runs only when all ten are filled. Checking
                // the TextViews stands in for checking the code fields because each picker sets
                // both together.
                if (StringUtils.isEmpty(tvChexing.getText().toString())) {
                    Toast.makeText(SellerDataMessageActivity.this, "请选择是否可过户", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(tvChepinpai.getText().toString())) {
                    Toast.makeText(SellerDataMessageActivity.this, "请选择年检到期日", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(tvBiaoxianlicheng.getText().toString())) {
                    Toast.makeText(SellerDataMessageActivity.this, "请选择购置税证", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (StringUtils.isEmpty(tvYanse.getText().toString())) {
                    Toast.makeText(SellerDataMessageActivity.this, "请选择交强险", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(tvNianfen.getText().toString())) {
                    Toast.makeText(SellerDataMessageActivity.this, "请选择交强险到期日", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (StringUtils.isEmpty(tvBiaozhu.getText().toString())) {
                    Toast.makeText(SellerDataMessageActivity.this, "请选择第三者责任险", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(tvQudong.getText().toString())) {
                    Toast.makeText(SellerDataMessageActivity.this, "请选择第三者责任险到期日", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (StringUtils.isEmpty(tvFadongji.getText().toString())) {
                    Toast.makeText(SellerDataMessageActivity.this, "请选择其它发定凭证、证书", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (StringUtils.isEmpty(tvRanliao.getText().toString())) {
                    Toast.makeText(SellerDataMessageActivity.this, "请选择是否违章", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(tvMali.getText().toString())) {
                    Toast.makeText(SellerDataMessageActivity.this, "请选择是否为抵押车", Toast.LENGTH_SHORT).show();
                    return;
                }
                save();
                break;
        }
    }

    /**
     * Codes for the yes/no answers: "1" when 是 was picked and "0" otherwise. legalVoucher holds
     * the id looked up for the chosen voucher name. Each stays null until its picker is confirmed
     * with tv_ok.
     */
    private String transfer;
    private String purchaseTax;
    private String insurance;
    private String thirdInsurance;
    private String legalVoucher;
    private String peccancy;
    private String mortgageCar;

    /**
     * Shows a bottom dialog with a date picker. The selection starts at today when the target
     * TextView is empty, or at the date parsed from it otherwise. Only tv_ok writes the picked
     * date back, formatted yyyy-MM-dd; tv_quxiao just closes the dialog. Types 0, 1 and 2 target
     * tvChepinpai, tvNianfen and tvQudong.
     */
    private void selectTime(View view, int type) {
        View inflate = View.inflate(this, R.layout.pop_time_selector_botton, null);
        final TextView tv_quxiao = (TextView) inflate.findViewById(R.id.tv_quxiao);
        final TextView tv_ok = (TextView) inflate.findViewById(R.id.tv_ok);
        final DateTimePickerView timePicker = (DateTimePickerView) inflate.findViewById(R.id.timePicker);

        Calendar startDate = Calendar.getInstance();

        timePicker.setStartDate(startDate);
        // This fixed selection is replaced in cases 0 to 2 below. It stays only when type is some
        // other value.
        timePicker.setSelectedDate(new GregorianCalendar(2000, 0, 1));

        final Date date = new Date();
        switch (type) {
            case 0:
                String[] split;
                if (TextUtils.isEmpty(tvChepinpai.getText().toString())) {
                    split = DateUtil.getSelf().getTimeStr(date, "yyyy-MM-dd").split("-");
                    Calendar c = new GregorianCalendar();
                    timePicker.setSelectedDate(c);
                } else {
                    split = tvChepinpai.getText().toString().trim().split("-");
                    // This class writes these TextViews only as yyyy-MM-dd, so the text splits
                    // into year, month and day. Calendar months are zero-based, so month text 03
                    // becomes index 2 and 01 becomes index 0.
                    GregorianCalendar gregorianCalendar = new GregorianCalendar(Integer.parseInt(split[0]), Integer.parseInt(split[1]) == 1 ? 0 : Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]));
                    timePicker.setSelectedDate(gregorianCalendar);
                }
                break;
            case 1:
                String[] fen;
                if (TextUtils.isEmpty(tvNianfen.getText().toString())) {
                    fen = DateUtil.getSelf().getTimeStr(date, "yyyy-MM-dd").split("-");
                    Calendar c = new GregorianCalendar();
                    timePicker.setSelectedDate(c);
                } else {
                    fen = tvNianfen.getText().toString().trim().split("-");
                    GregorianCalendar gregorianCalendar = new GregorianCalendar(Integer.parseInt(fen[0]), Integer.parseInt(fen[1]) == 1 ? 0 : Integer.parseInt(fen[1]) - 1, Integer.parseInt(fen[2]));
                    timePicker.setSelectedDate(gregorianCalendar);
                }
                break;
            case 2:
                String[] qu;
                if (TextUtils.isEmpty(tvQudong.getText().toString())) {
                    qu = DateUtil.getSelf().getTimeStr(date, "yyyy-MM-dd").split("-");
                    Calendar c = new GregorianCalendar();
                    timePicker.setSelectedDate(c);
                } else {
                    qu = tvQudong.getText().toString().trim().split("-");
                    GregorianCalendar gregorianCalendar = new GregorianCalendar(Integer.parseInt(qu[0]), Integer.parseInt(qu[1]) == 1 ? 0 : Integer.parseInt(qu[1]) - 1, Integer.parseInt(qu[2]));
                    timePicker.setSelectedDate(gregorianCalendar);
                }
                break;
            default:
                break;
        }

        // The listener below captures type and timePicker. Java requires captured variables to be
        // effectively final, so type must not be reassigned in this method.
        final Dialog dialog = new Dialog(this, R.style.dialog_bottom_full);
        dialog.setContentView(inflate);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons share this listener. Only tv_ok applies the selection, and either
                // button closes the dialog.
                if (v.getId() == R.id.tv_ok) {
                    Calendar selectedDate = timePicker.getSelectedDate();
                    switch (type) {
                        case 0:
                            tvChepinpai.setText(DateUtil.getSelf().getTimeStr(selectedDate.getTime(), "yyyy-MM-dd"));
                            break;
                        case 1:
                            tvNianfen.setText(DateUtil.getSelf().getTimeStr(selectedDate.getTime(), "yyyy-MM-dd"));
                            break;
                        case 2:
                            tvQudong.setText(DateUtil.getSelf().getTimeStr(selectedDate.getTime(), "yyyy-MM-dd"));
                            break;
                    }
                }
                dialog.dismiss();
            }
        };

        tv_quxiao.setOnClickListener(onClickListener);
        tv_ok.setOnClickListener(onClickListener);

        // Anchors the dialog at the bottom of the screen at full width and content height, with
        // the AnimBottom window animation.
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Shows a bottom picker for one answer. moretype 4 lists the names from
     * Contents.getLegalVoucher(); every other moretype offers 是 and 否. On tv_ok, the chosen text
     * goes into the row's TextView and a code into the matching field.
     */
    private void setAddressSelectorPopup(View view, int moretype) {
        //取到activity的最外层布局
        ViewGroup decorView = (ViewGroup) findViewById(android.R.id.content);
        View parent = decorView.getChildAt(0);
        View inflate = View.inflate(this, R.layout.pop_picker_selector_bottom, null);
        final TextView tv_quxiao = (TextView) inflate.findViewById(R.id.tv_quxiao);
        final TextView tv_ok = (TextView) inflate.findViewById(R.id.tv_ok);
        final PickerView pickerView = (PickerView) inflate.findViewById(R.id.pickerView);
        if (moretype == 4) {
            List<PickerItem> listitem = new ArrayList<>();
            // With no voucher entries the method returns before any dialog is built. The row then
            // does nothing and tvFadongji stays empty, so the check under tv_next4 keeps stopping
            // there.
            if (Contents.getLegalVoucher().isEmpty()) {
                return;
            } else {
                for (int i = 0; i < Contents.getLegalVoucher().size(); i++) {
                    listitem.add(new PickerItem(Contents.getLegalVoucher().get(i).getString("name")));
                }
                // The selection callback is empty. The chosen item is read from pickerView only
                // when tv_ok is pressed.
                pickerView.setItems(listitem, new PickerView.OnItemSelectedListener<PickerItem>() {
                    @Override
                    public void onItemSelected(PickerItem item) {
                    }
                });
            }
        } else {
            List<PickerItem> listitem = new ArrayList<>();
            listitem.add(new PickerItem("是"));
            listitem.add(new PickerItem("否"));
            pickerView.setItems(listitem, new PickerView.OnItemSelectedListener<PickerItem>() {
                @Override
                public void onItemSelected(PickerItem item) {
                }
            });
        }

        final Dialog dialog = new Dialog(this, R.style.dialog_bottom_full);
        dialog.setContentView(inflate);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel skips this block, so an earlier confirmed answer and its code stay
                // unchanged.
                if (v.getId() == R.id.tv_ok) {
                    switch (moretype) {
                        case 0://是否可过户
                            // For example, confirming 是 stores "1" in transfer and shows 是 in
                            // tvChexing, while confirming 否 stores "0" and shows 否. Cases 1, 2, 3,
                            // 5 and 6 below follow the same rule for their own field and TextView.
                            transfer = !pickerView.getSelectedItem(PickerItem.class).getText().equals("是") ? "0" : "1";
                            tvChexing.setText(pickerView.getSelectedItem(PickerItem.class).getText());
                            break;
                        case 1://购置税
                            purchaseTax = !pickerView.getSelectedItem(PickerItem.class).getText().equals("是") ? "0" : "1";
                            tvBiaoxianlicheng.setText(pickerView.getSelectedItem(PickerItem.class).getText());
                            break;
                        case 2:
                            insurance = !pickerView.getSelectedItem(PickerItem.class).getText().equals("是") ? "0" : "1";
                            tvYanse.setText(pickerView.getSelectedItem(PickerItem.class).getText());
                            break;
                        case 3:
                            thirdInsurance = !pickerView.getSelectedItem(PickerItem.class).getText().equals("是") ? "0" : "1";
                            tvBiaozhu.setText(pickerView.getSelectedItem(PickerItem.class).getText());
                            break;
                        case 4:
                            // The field keeps the id that Contents.getidByname returns for the
                            // displayed name under the "legalVoucher" key, while tvFadongji shows
                            // the name itself. save() sends the id, not the name.
                            legalVoucher = Contents.getidByname("legalVoucher", pickerView.getSelectedItem(PickerItem.class).getText().toString().trim());
                            tvFadongji.setText(pickerView.getSelectedItem(PickerItem.class).getText());
                            break;
                        case 5:
                            peccancy = !pickerView.getSelectedItem(PickerItem.class).getText().equals("是") ? "0" : "1";
                            tvRanliao.setText(pickerView.getSelectedItem(PickerItem.class).getText());
                            break;
                        case 6:
                            mortgageCar = !pickerView.getSelectedItem(PickerItem.class).getText().equals("是") ? "0" : "1";
                            tvMali.setText(pickerView.getSelectedItem(PickerItem.class).getText());
                            break;
                    }
                }
                dialog.dismiss();
            }
        };
        tv_quxiao.setOnClickListener(onClickListener);
        tv_ok.setOnClickListener(onClickListener);
        tv_quxiao.setOnClickListener(onClickListener);
        tv_ok.setOnClickListener(onClickListener);

        // Uses the same bottom, full-width layout and animation as the date dialog in selectTime.
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }


}
