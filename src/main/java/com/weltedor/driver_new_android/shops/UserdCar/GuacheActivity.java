/*
 * Builds and submits a vehicle listing form whose visible rows depend on the kind code passed in
 * the "types" extra, either creating a listing or editing one named by the "carId" extra. onCreate
 * binds the views, hides or shows rows per kind, attaches number-format watchers and starts two
 * background loads: searchDetail, only when "isModify" is true, to prefill the form, and getcitys,
 * which fills the three region lists used by openCity. Each tap goes through onClick, which opens
 * a dictionary picker (getBase), a yes/no picker, a month picker, the region picker, or a child
 * activity whose result comes back through onActivityResult into the brand and picture fields.
 * Pictures are held in pic111 to pic115 for kind "12" and in pic1 to pic20 for the other kinds. On
 * submit, onClick checks the required fields for the kind and then calls modify or commit, which
 * post the form fields together.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.shops.UserdCar.DetailCarBean;
import com.weltedor.driver_new_android.old.shops.NewCar.YongtuBean;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.CityListResponse;
import com.weltedor.driver_new_android.bean.FilterItem;
import com.weltedor.driver_new_android.event.PublishEvent;
import com.weltedor.driver_new_android.util.ApiRequest;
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

import org.json.JSONObject;

/**
 * One onClick serves every clickable view registered in onCreate. The form's state lives in fields
 * shared by onClick, the picker callbacks, the network callbacks and onActivityResult, and commit
 * and modify later read it back.
 */
public class GuacheActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTypeCar;
    private TextView tvPic;
    private LinearLayout llFdj;
    private View lineFdj;
    private LinearLayout llDaxiuCar;
    private TextView tvDaxiuCar;
    private View lineDaxiu;
    private LinearLayout llChuxianCar;
    private TextView tvChuxianCar;
    private View lineChuxian;
    private LinearLayout llPicsCar;
    private ImageView imgvPicCar;
    private NoCopyCutShareEditText edtNameCar;
    private NoCopyCutShareEditText edtPhoneCar;
    private TextView tvAdressCar;
    private NoCopyCutShareEditText edtDetailAdressCar;
    private TextView tvPinpaiUp;
    private NoCopyCutShareEditText edtPriceCar;
    private TextView tvYearCar;
    private NoCopyCutShareEditText edtLengthCar;
    private NoCopyCutShareEditText edtHeightCar;
    private TextView tvGuohuCar;
    private TextView tvLeixingCar;
    private TextView tvColorsCar;
    private TextView tvYijia;
    private TextView tvJishou;
    private EditText edtShuomingCar;
    private Button btCommitCar;
    private TextView tvPaifangCar;
    private NoCopyCutShareEditText edtLichengCar;
    private TextView tvQudongCar;
    private TextView tvFadongjiCar;
    private NoCopyCutShareEditText edtMaliCar;
    private TextView tvRanliaoCar;
    private LinearLayout llHeight;
    private View lineHeight;
    private LinearLayout llLeixingCar;
    private TextView tvLeixingName;
    private View lineLeixing;

    private LinearLayout llQudong;
    private View lineQudong;
    private LinearLayout llFadongji;
    private View lineFadongji;
    private LinearLayout llMali;
    private View lineMali;
    private LinearLayout llRanliao;
    private View lineRanliao;

    private LinearLayout llPaifang;
    private View linePaifang;
    private LinearLayout llLicheng;
    private View lineLicheng;

    /**
     * Read once from the intent in onCreate. It decides whether searchDetail runs, whether
     * UploadPicActivity gets the existing picture paths, and whether the submit button calls
     * modify or commit.
     */
    private boolean isModify;

    /**
     * One list shared by the three yes/no pickers. onClick clears it and refills it with ids "0"
     * and "1", in that order, before each showYesNoPicker call, and onYesNoSelected reads it by
     * the picked index.
     */
    private ArrayList<FilterItem> benList = new ArrayList<>();

    /**
     * Holds "0" or "1" from benList, or the raw value from searchDetail in edit mode. It stays
     * empty if never chosen and is posted as isTransfer; daxiu and chuxian work the same way for
     * isBigFix and isSafed.
     */
    private String guohu = "";   //过户
    private String daxiu = "";   //是否大修
    private String chuxian = "";   //是否出险

    /**
     * Picture paths used only for kind "12". They are filled from the 333 result in
     * onActivityResult or from searchDetail, and submit refuses to proceed unless all five are
     * non-empty.
     */
    private String pic111 = "";   //图1车头
    private String pic112 = "";   //图2车后
    private String pic113 = "";   //图3右侧
    private String pic114 = "";   //图4左侧
    private String pic115 = "";   //图5轮胎

    /**
     * Set by the tv_yijia and tv_jishou taps to one of two fixed strings, so the last tap wins. It
     * is posted as carFeature and stays empty if neither was tapped.
     */
    private String tese = "";   //急售或可议价
    /**
     * Kind code from the intent. Every branch compares with "x".equals(types), so an empty value
     * falls through to the final else branch of each comparison.
     */
    private String types = "";   //车辆类型

    /**
     * 0 when rb_man is checked and 1 otherwise, as set by the radio listener or searchDetail. It
     * is posted as ownerSex and defaults to 0, which matches an unchecked form.
     */
    private int sex = 0;

    private RadioButton rbMan;
    private RadioButton rbWoman;
    private RadioGroup rgSexInfo;
    /**
     * brand, pinpai and seriesModel are written together, either from the brand picker result
     * (extras "chexi", "pinpai", "seriesModel") or from searchDetail. They are posted as brand,
     * brandSeries and seriesModel.
     */
    private String brand = "";
    private String pinpai = "";
    private String seriesModel = "";
    /**
     * Set only when isModify is true. It is sent to getCarInfoById and editCar and is not used by
     * commit.
     */
    private String carId = "";

    private NoCopyCutShareEditText edtFadongjiCar;
    private LinearLayout llColors;
    private View lineColors;
    private TextView tvYanseCar;
    private LinearLayout llRl;
    private TextView tvRlCar;
    private View lineRl;

    /**
     * The engine number, frame number and quantity rows start hidden in onCreate and are shown
     * only for kind "4".
     */
    private LinearLayout llNumFadongji;
    private NoCopyCutShareEditText edtNumfadongjiCar;
    private View lineNumFadongji;
    private LinearLayout llNumDajia;
    private NoCopyCutShareEditText edtNumdajiaCar;
    private View lineNumDajia;
    private LinearLayout llNumShuliang;
    private NoCopyCutShareEditText edtNumshuliangCar;
    private View lineNumShuliang;

    /**
     * Only the kind "4" branch changes this row's visibility.
     */
    private LinearLayout llGuaColor;
    private View lineGuaColor;

    /**
     * Backing items for the single-column dictionary picker. getBase replaces the contents on each
     * successful response, and the picker callback indexes into it, so it must not change while
     * that picker is open.
     */
    private List<YongtuBean.SDicListBean> list = new ArrayList<>();

    /**
     * Binds views, reads the intent extras, sets row visibility for the kind, then wires listeners
     * and starts the region download. The detail and region responses arrive later, through
     * callbacks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The findViewById lookups below expect the layout named by setBaseView to be in place by
        // the time this call returns.
        super.onCreate(savedInstanceState);
        //车类型
        tvTypeCar = (TextView) findViewById(R.id.tv_type_car);
        //图片提示
        tvPic = (TextView) findViewById(R.id.tv_pic);
        //发动机可选品牌
        llFdj = (LinearLayout) findViewById(R.id.ll_fdj);
        // Each optional row is a LinearLayout followed by a separator View. The visibility code
        // below always toggles the pair together, so the separators line up with the rows.
        lineFdj = findViewById(R.id.line_fdj);
        //是否大修
        llDaxiuCar = (LinearLayout) findViewById(R.id.ll_daxiu_car);
        tvDaxiuCar = (TextView) findViewById(R.id.tv_daxiu_car);
        lineDaxiu = findViewById(R.id.line_daxiu);
        //是否出险
        llChuxianCar = (LinearLayout) findViewById(R.id.ll_chuxian_car);
        tvChuxianCar = (TextView) findViewById(R.id.tv_chuxian_car);
        lineChuxian = findViewById(R.id.line_chuxian);
        //上传图片
        llPicsCar = (LinearLayout) findViewById(R.id.ll_pics_car);
        imgvPicCar = (ImageView) findViewById(R.id.imgv_pic_car);
        //联系人姓名
        edtNameCar = (NoCopyCutShareEditText) findViewById(R.id.edt_name_car);
        //联系人手机号
        edtPhoneCar = (NoCopyCutShareEditText) findViewById(R.id.edt_phone_car);
        //看车地点
        tvAdressCar = (TextView) findViewById(R.id.tv_adress_car);
        //详细地址
        edtDetailAdressCar = (NoCopyCutShareEditText) findViewById(R.id.edt_detail_adress_car);
        //车辆品牌
        tvPinpaiUp = (TextView) findViewById(R.id.tv_pinpai_up);
        //车辆价格
        edtPriceCar = (NoCopyCutShareEditText) findViewById(R.id.edt_price_car);
        //车辆年份
        tvYearCar = (TextView) findViewById(R.id.tv_year_car);
        //箱体长度
        edtLengthCar = (NoCopyCutShareEditText) findViewById(R.id.edt_length_car);
        //面板高度
        edtHeightCar = (NoCopyCutShareEditText) findViewById(R.id.edt_height_car);
        //是否过户
        tvGuohuCar = (TextView) findViewById(R.id.tv_guohu_car);
        //挂车类型
        tvLeixingCar = (TextView) findViewById(R.id.tv_leixing_car);
        //车辆颜色
        tvColorsCar = (TextView) findViewById(R.id.tv_colors_car);
        //可议价
        tvYijia = (TextView) findViewById(R.id.tv_yijia);
        //急售
        tvJishou = (TextView) findViewById(R.id.tv_jishou);
        //说明
        edtShuomingCar = (EditText) findViewById(R.id.edt_shuoming_car);
        // Handled by the bt_commit_car case in onClick, which validates the form before calling
        // modify or commit.
        btCommitCar = (Button) findViewById(R.id.bt_commit_car);
        //排放标准
        tvPaifangCar = (TextView) findViewById(R.id.tv_paifang_car);
        //行驶里程
        edtLichengCar = (NoCopyCutShareEditText) findViewById(R.id.edt_licheng_car);
        //驱动
        tvQudongCar = (TextView) findViewById(R.id.tv_qudong_car);
        //发动机
        tvFadongjiCar = (TextView) findViewById(R.id.tv_fadongji_car);
        //最大功率
        edtMaliCar = (NoCopyCutShareEditText) findViewById(R.id.edt_mali_car);
        //燃料
        tvRanliaoCar = (TextView) findViewById(R.id.tv_ranliao_car);
        // Label of the type row. It is set to a different text for kind "12" and for kind "14",
        // and is unchanged for the other kinds, which hide the row.
        tvLeixingName = (TextView) findViewById(R.id.tv_leixing_name);
        llHeight = (LinearLayout) findViewById(R.id.ll_height);
        lineHeight = findViewById(R.id.line_height);
        llLeixingCar = (LinearLayout) findViewById(R.id.ll_leixing_car);
        lineLeixing = findViewById(R.id.line_leixing);
        llQudong = (LinearLayout) findViewById(R.id.ll_qudong);
        lineQudong = findViewById(R.id.line_qudong);
        llFadongji = (LinearLayout) findViewById(R.id.ll_fadongji);
        lineFadongji = findViewById(R.id.line_fadongji);
        llMali = (LinearLayout) findViewById(R.id.ll_mali);
        lineMali = findViewById(R.id.line_mali);
        llRanliao = (LinearLayout) findViewById(R.id.ll_ranliao);
        lineRanliao = findViewById(R.id.line_ranliao);
        //排放标准
        llPaifang = (LinearLayout) findViewById(R.id.ll_paifang);
        linePaifang = findViewById(R.id.line_paifang);
        //行驶里程
        llLicheng = (LinearLayout) findViewById(R.id.ll_licheng);
        lineLicheng = findViewById(R.id.line_licheng);
        // These fields are declared lower in the class, next to the pic fields. The length row is
        // shown for kinds "12", "13" and "14".
        llLength = (LinearLayout) findViewById(R.id.ll_length);
        lineLength = findViewById(R.id.line_length);
        //性别
        rgSexInfo = (RadioGroup) findViewById(R.id.rg_sex);
        // This view gets no visibility toggle. Its text is posted as motorNumber for every kind
        // except "4", which uses edtNumfadongjiCar instead.
        edtFadongjiCar = (NoCopyCutShareEditText) findViewById(R.id.edt_fadongji_car);
        //车辆颜色
        llColors = (LinearLayout) findViewById(R.id.ll_colors);
        tvYanseCar = (TextView) findViewById(R.id.tv_yanse_car);
        lineColors = findViewById(R.id.line_colors);
        //燃料
        llRl = (LinearLayout) findViewById(R.id.ll_rl);
        tvRlCar = (TextView) findViewById(R.id.tv_rl_car);
        lineRl = findViewById(R.id.line_rl);
        //发动机号
        llNumFadongji = (LinearLayout) findViewById(R.id.ll_num_fadongji);
        edtNumfadongjiCar = (NoCopyCutShareEditText) findViewById(R.id.edt_numfadongji_car);
        lineNumFadongji = findViewById(R.id.line_num_fadongji);
        //大架号
        llNumDajia = (LinearLayout) findViewById(R.id.ll_num_dajia);
        edtNumdajiaCar = (NoCopyCutShareEditText) findViewById(R.id.edt_numdajia_car);
        lineNumDajia = findViewById(R.id.line_num_dajia);
        //数量
        llNumShuliang = (LinearLayout) findViewById(R.id.ll_num_shuliang);
        edtNumshuliangCar = (NoCopyCutShareEditText) findViewById(R.id.edt_numshuliang_car);
        lineNumShuliang = findViewById(R.id.line_num_shuliang);

        llGuaColor = (LinearLayout) findViewById(R.id.ll_gua_color);
        lineGuaColor = findViewById(R.id.line_gua_color);

        rbMan = (RadioButton) findViewById(R.id.rb_man);
        rbWoman = (RadioButton) findViewById(R.id.rb_woman);

        // The null check keeps types at its initial empty value when the extra is missing, so the
        // later "x".equals(types) tests never meet null.
        if (getIntent().getStringExtra("types") != null) {
            types = getIntent().getStringExtra("types");
        }

        // Defaults to false, so a caller that sends no flag gets the create flow.
        isModify = getIntent().getBooleanExtra("isModify", false);

        // searchDetail is asynchronous, and its callback fills the fields after onCreate finishes.
        // It therefore overwrites the name and phone prefilled from SpUtils further down.
        if (isModify) {
            carId = getIntent().getStringExtra("carId");
            searchDetail();
        }

        // Colour, fuel, engine number, frame number and quantity rows start hidden for every kind,
        // and only the "4" branch below shows them again.
        llColors.setVisibility(View.GONE);
        lineColors.setVisibility(View.GONE);
        llRl.setVisibility(View.GONE);
        lineRl.setVisibility(View.GONE);
        llNumFadongji.setVisibility(View.GONE);
        lineNumFadongji.setVisibility(View.GONE);
        llNumDajia.setVisibility(View.GONE);
        lineNumDajia.setVisibility(View.GONE);
        llNumShuliang.setVisibility(View.GONE);
        lineNumShuliang.setVisibility(View.GONE);

        // types  12挂车   13 自卸车   14载货车   4牵引车
        if ("12".equals(types)) {
            tvTypeCar.setText("挂车");
            tvPic.setText("至少上传5张，多拍多曝光");
            // Kind "12" hides every engine and drivetrain row and both damage-history rows, and it
            // shows length, height and the type row. The mileage watcher below is not attached for
            // this kind, since its row is hidden.
            llPaifang.setVisibility(View.GONE);
            linePaifang.setVisibility(View.GONE);
            llLicheng.setVisibility(View.GONE);
            lineLicheng.setVisibility(View.GONE);
            llQudong.setVisibility(View.GONE);
            lineQudong.setVisibility(View.GONE);
            llFadongji.setVisibility(View.GONE);
            lineFadongji.setVisibility(View.GONE);
            llMali.setVisibility(View.GONE);
            lineMali.setVisibility(View.GONE);
            llRanliao.setVisibility(View.GONE);
            lineRanliao.setVisibility(View.GONE);
            llFdj.setVisibility(View.GONE);
            lineFdj.setVisibility(View.GONE);
            llChuxianCar.setVisibility(View.GONE);
            lineChuxian.setVisibility(View.GONE);
            llDaxiuCar.setVisibility(View.GONE);
            lineDaxiu.setVisibility(View.GONE);
            llLength.setVisibility(View.VISIBLE);
            lineLength.setVisibility(View.VISIBLE);
            llHeight.setVisibility(View.VISIBLE);
            lineHeight.setVisibility(View.VISIBLE);
            llLeixingCar.setVisibility(View.VISIBLE);
            lineLeixing.setVisibility(View.VISIBLE);
            tvLeixingName.setText("挂车类型");
            llDaxiuCar.setVisibility(View.GONE);
            lineDaxiu.setVisibility(View.GONE);
        } else {
            // Every kind other than "12" shows the emission, mileage, drive, motor brand, power,
            // llFdj and damage-history rows. The inner branches then adjust the rest per kind.
            tvPic.setText("至少上传6张，多拍多曝光");
            llPaifang.setVisibility(View.VISIBLE);
            linePaifang.setVisibility(View.VISIBLE);
            llLicheng.setVisibility(View.VISIBLE);
            lineLicheng.setVisibility(View.VISIBLE);
            llQudong.setVisibility(View.VISIBLE);
            lineQudong.setVisibility(View.VISIBLE);
            llFadongji.setVisibility(View.VISIBLE);
            lineFadongji.setVisibility(View.VISIBLE);
            llMali.setVisibility(View.VISIBLE);
            lineMali.setVisibility(View.VISIBLE);
            llFdj.setVisibility(View.VISIBLE);
            lineFdj.setVisibility(View.VISIBLE);
            llChuxianCar.setVisibility(View.VISIBLE);
            lineChuxian.setVisibility(View.VISIBLE);
            llDaxiuCar.setVisibility(View.VISIBLE);
            lineDaxiu.setVisibility(View.VISIBLE);
            // Kind "4" uses its own colour and fuel rows (llColors and llRl) and hides llRanliao,
            // llFdj, length, height, llGuaColor and the type row. This is why commit, modify and
            // the submit checks read tvYanseCar and tvRlCar for this kind.
            if ("4".equals(types)) {
                tvTypeCar.setText("牵引车");
                llColors.setVisibility(View.VISIBLE);
                lineColors.setVisibility(View.VISIBLE);
                llRl.setVisibility(View.VISIBLE);
                lineRl.setVisibility(View.VISIBLE);
                llNumFadongji.setVisibility(View.VISIBLE);
                lineNumFadongji.setVisibility(View.VISIBLE);
                llNumDajia.setVisibility(View.VISIBLE);
                lineNumDajia.setVisibility(View.VISIBLE);
                llNumShuliang.setVisibility(View.VISIBLE);
                lineNumShuliang.setVisibility(View.VISIBLE);
                llRanliao.setVisibility(View.GONE);
                lineRanliao.setVisibility(View.GONE);
                llFdj.setVisibility(View.GONE);
                lineFdj.setVisibility(View.GONE);

                llLength.setVisibility(View.GONE);
                lineLength.setVisibility(View.GONE);
                llHeight.setVisibility(View.GONE);
                lineHeight.setVisibility(View.GONE);

                llGuaColor.setVisibility(View.GONE);
                lineGuaColor.setVisibility(View.GONE);

                llLeixingCar.setVisibility(View.GONE);
                lineLeixing.setVisibility(View.GONE);
            } else if ("13".equals(types)) {
                tvTypeCar.setText("自卸车");
                llRanliao.setVisibility(View.VISIBLE);
                lineRanliao.setVisibility(View.VISIBLE);
                llLength.setVisibility(View.VISIBLE);
                lineLength.setVisibility(View.VISIBLE);
                llHeight.setVisibility(View.VISIBLE);
                lineHeight.setVisibility(View.VISIBLE);
                llLeixingCar.setVisibility(View.GONE);
                lineLeixing.setVisibility(View.GONE);
            } else if ("14".equals(types)) {
                tvTypeCar.setText("载货车");
                llRanliao.setVisibility(View.VISIBLE);
                lineRanliao.setVisibility(View.VISIBLE);
                llLength.setVisibility(View.VISIBLE);
                lineLength.setVisibility(View.VISIBLE);
                llHeight.setVisibility(View.VISIBLE);
                lineHeight.setVisibility(View.VISIBLE);
                llLeixingCar.setVisibility(View.VISIBLE);
                lineLeixing.setVisibility(View.VISIBLE);
                tvLeixingName.setText("载货车类型");
            } else {
                tvTypeCar.setText("其他车");
                llRanliao.setVisibility(View.VISIBLE);
                lineRanliao.setVisibility(View.VISIBLE);
                llLength.setVisibility(View.GONE);
                lineLength.setVisibility(View.GONE);
                llHeight.setVisibility(View.GONE);
                lineHeight.setVisibility(View.GONE);
                llLeixingCar.setVisibility(View.GONE);
                lineLeixing.setVisibility(View.GONE);
            }
            // Mileage input normaliser, which allows at most four digits after a point and nine
            // digits without one. Each edit made inside afterTextChanged fires the watcher again,
            // so a long paste is trimmed one character per pass until no rule applies.
            edtLichengCar.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Empty input is left alone, so the field can be cleared completely.
                    if (!TextUtils.isEmpty(s.toString())) {

                        // Drops a leading zero unless the point is the second character. For
                        // example "05" becomes "5", "0.5" is kept because the point is at index 1,
                        // and "05.5" becomes "5.5".
                        if (s.toString().startsWith("0") && s.toString().length() > 1 && s.toString().indexOf(".") != 1) {

                            s.replace(0, 1, "");
                        }
                        // A leading point gets a zero in front of it, so ".3" becomes "0.3".
                        if (s.toString().startsWith(".")) {
                            s.insert(0, "0");
                        }

                        if (s.toString().contains(".")) {

                            int index = s.toString().indexOf(".");

                            // Counts the digits after the point. For "1.23456" the point is at
                            // index 1, so 7 - 1 - 1 = 5 digits, which is more than 4.
                            if (s.toString().length() - index - 1 > 4) {

                                // Removes the single character at index+5, the fifth decimal
                                // digit. "1.23456" becomes "1.2345", and the repeated call then
                                // finds four decimals and stops.
                                s.delete(index + 5, index + 6);
                            }
                        } else {

                            // Without a point, a tenth character is cut at position 9. If the
                            // cursor was mid-text, it is the last character that goes, not
                            // necessarily the one just typed.
                            if (s.toString().length() > 9) {

                                s.delete(9, 10);
                            }
                        }
                    }

                }
            });
        }
        // Whenever the sex choice changes, this hides the keyboard, clears focus from the text
        // fields, and maps the checked id to sex. Only rb_man gives 0, and any other id, including
        // -1 when the group is cleared, gives 1.
        rgSexInfo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Hides the soft keyboard using the decor view's window token, so it works
                // whichever field had focus.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                edtNameCar.clearFocus();
                edtPhoneCar.clearFocus();
                edtDetailAdressCar.clearFocus();
                edtPriceCar.clearFocus();
                edtLengthCar.clearFocus();
                edtHeightCar.clearFocus();
                edtShuomingCar.clearFocus();
                edtMaliCar.clearFocus();
                edtLichengCar.clearFocus();
                if (checkedId == R.id.rb_man) {
                    sex = 0;
                } else {
                    sex = 1;
                }
            }
        });

        // Prefills contact details from stored preferences. In edit mode the searchDetail response
        // replaces them once it arrives.
        edtPhoneCar.setText(SpUtils.getString("phone"));
        edtNameCar.setText(SpUtils.getString("name"));
        // Starts the region download. Until it succeeds, options1Items stays empty and taps on the
        // address row do nothing.
        getcitys();
        // All these views share the activity's onClick, which switches on the view id.
        llPicsCar.setOnClickListener(this);
        tvAdressCar.setOnClickListener(this);
        tvPinpaiUp.setOnClickListener(this);
        tvYearCar.setOnClickListener(this);
        tvGuohuCar.setOnClickListener(this);
        tvLeixingCar.setOnClickListener(this);
        tvColorsCar.setOnClickListener(this);
        tvYijia.setOnClickListener(this);
        tvJishou.setOnClickListener(this);
        btCommitCar.setOnClickListener(this);
        tvPaifangCar.setOnClickListener(this);
        tvQudongCar.setOnClickListener(this);
        tvFadongjiCar.setOnClickListener(this);
        tvRanliaoCar.setOnClickListener(this);

        tvChuxianCar.setOnClickListener(this);
        tvDaxiuCar.setOnClickListener(this);

        tvYanseCar.setOnClickListener(this);
        tvRlCar.setOnClickListener(this);


        // Price normaliser with the same rules as the mileage watcher: four decimal digits, or
        // nine digits without a point. It is attached for every kind. For example "00" becomes
        // "0", because the point index is -1, not 1.
        edtPriceCar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!TextUtils.isEmpty(s.toString())) {

                    if (s.toString().startsWith("0") && s.toString().length() > 1 && s.toString().indexOf(".") != 1) {

                        s.replace(0, 1, "");
                    }
                    if (s.toString().startsWith(".")) {
                        s.insert(0, "0");
                    }

                    if (s.toString().contains(".")) {

                        int index = s.toString().indexOf(".");

                        if (s.toString().length() - index - 1 > 4) {

                            s.delete(index + 5, index + 6);
                        }
                    } else {

                        if (s.toString().length() > 9) {

                            s.delete(9, 10);
                        }
                    }
                }

            }
        });
        // Height normaliser, which allows at most two digits after a point and six without one.
        // For example "2.345" has the point at index 1, so 5 - 1 - 1 = 3 is more than 2, and
        // delete(4, 5) leaves "2.34".
        edtHeightCar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!TextUtils.isEmpty(s.toString())) {

                    if (s.toString().startsWith("0") && s.toString().length() > 1 && s.toString().indexOf(".") != 1) {

                        s.replace(0, 1, "");
                    }
                    if (s.toString().startsWith(".")) {
                        s.insert(0, "0");
                    }

                    if (s.toString().contains(".")) {

                        int index = s.toString().indexOf(".");

                        if (s.toString().length() - index - 1 > 2) {

                            s.delete(index + 3, index + 4);
                        }
                    } else {

                        if (s.toString().length() > 6) {

                            s.delete(6, 7);
                        }
                    }
                }

            }
        });
        // Length normaliser with the same limits as height: two decimal digits, or six digits
        // without a point. "1234567" loses the character at index 6 and becomes "123456".
        edtLengthCar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!TextUtils.isEmpty(s.toString())) {

                    if (s.toString().startsWith("0") && s.toString().length() > 1 && s.toString().indexOf(".") != 1) {

                        s.replace(0, 1, "");
                    }
                    if (s.toString().startsWith(".")) {
                        s.insert(0, "0");
                    }

                    if (s.toString().contains(".")) {

                        int index = s.toString().indexOf(".");

                        if (s.toString().length() - index - 1 > 2) {

                            s.delete(index + 3, index + 4);
                        }
                    } else {

                        if (s.toString().length() > 6) {

                            s.delete(6, 7);
                        }
                    }
                }

            }
        });
    }

    /**
     * The layout id that BaseActivity uses for this screen. Every view id looked up in onCreate
     * must exist in it.
     */
    @Override
    public int setBaseView() {
        return R.layout.activity_guache;
    }

    @Override
    public String setTitleText() {
        return "填写信息";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    /**
     * Routes child results by the custom result codes rather than RESULT_OK. 222 with request 666
     * is the brand pick, 333 with 555 is the five-picture set for kind "12", and 332 with 555 is
     * the twenty-picture set. Any other result, including a cancel, leaves the fields unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 222) {
            if (requestCode == 666 && data != null) {
                // Only the display text comes from "pinpaiName", while the three values posted
                // later come from separate extras. In edit mode searchDetail builds this text from
                // brand, pinpai and seriesModel instead.
                tvPinpaiUp.setText("" + data.getStringExtra("pinpaiName"));
                // The "pinpai" extra goes into pinpai, which is posted as brandSeries, and "chexi"
                // goes into brand.
                pinpai = data.getStringExtra("pinpai");
                brand = data.getStringExtra("chexi");
                seriesModel = data.getStringExtra("seriesModel");
            }
        } else if (resultCode == 333) {
            if (requestCode == 555 && data != null) {
                // All five fields are replaced at once, and a missing extra becomes null.
                // TextUtils.isEmpty treats null as empty, so the submit check then asks for
                // pictures again.
                pic111 = data.getStringExtra("pic111");
                pic112 = data.getStringExtra("pic112");
                pic113 = data.getStringExtra("pic113");
                pic114 = data.getStringExtra("pic114");
                pic115 = data.getStringExtra("pic115");
                // The preview shows the first picture, loaded from the fixed prefix plus the
                // stored path, with the zhanwei resource shown if loading fails.
                com.bumptech.glide.Glide.with(this)
                        .load("https://bucket.api.example" + pic111)
                        .apply(com.bumptech.glide.request.RequestOptions.errorOf(R.mipmap.zhanwei))
                        .into(imgvPicCar);
            }
        } else if (resultCode == 332) {
            // This branch is for the non-"12" kinds. All twenty fields are overwritten, but submit
            // only insists that pic1 to pic6 are non-empty.
            if (requestCode == 555 && data != null) {

                pic1 = data.getStringExtra("pic1");
                pic2 = data.getStringExtra("pic2");
                pic3 = data.getStringExtra("pic3");
                pic4 = data.getStringExtra("pic4");
                pic5 = data.getStringExtra("pic5");
                pic6 = data.getStringExtra("pic6");
                pic7 = data.getStringExtra("pic7");
                pic8 = data.getStringExtra("pic8");
                pic9 = data.getStringExtra("pic9");
                pic10 = data.getStringExtra("pic10");
                pic11 = data.getStringExtra("pic11");
                pic12 = data.getStringExtra("pic12");
                pic13 = data.getStringExtra("pic13");
                pic14 = data.getStringExtra("pic14");
                pic15 = data.getStringExtra("pic15");
                pic16 = data.getStringExtra("pic16");
                pic17 = data.getStringExtra("pic17");
                pic18 = data.getStringExtra("pic18");
                pic19 = data.getStringExtra("pic19");
                pic20 = data.getStringExtra("pic20");

                // The preview uses pic1 here, matching what searchDetail shows for these kinds.
                com.bumptech.glide.Glide.with(this)
                        .load("https://bucket.api.example" + pic1)
                        .apply(com.bumptech.glide.request.RequestOptions.errorOf(R.mipmap.zhanwei))
                        .into(imgvPicCar);
            }
        }

    }

    /**
     * Picture paths for every kind except "12", in the order the submit requests map them to their
     * named keys (pic1 is truckNameplatePic, and so on). They are filled from the 332 result or
     * from searchDetail.
     */
    private String pic1 = "";
    private String pic2 = "";
    private String pic3 = "";
    private String pic4 = "";
    private String pic5 = "";
    private String pic6 = "";
    private String pic7 = "";
    private String pic8 = "";
    private String pic9 = "";
    private String pic10 = "";
    private String pic11 = "";
    private String pic12 = "";
    private String pic13 = "";
    private String pic14 = "";
    private String pic15 = "";
    private String pic16 = "";
    private String pic17 = "";
    private String pic18 = "";
    private String pic19 = "";
    private String pic20 = "";
    private LinearLayout llLength;
    private View lineLength;


    /**
     * Creates a listing through addCarTwo. Both branches post to the same endpoint and differ only
     * in the picture keys and oilType. Every non-"12" kind, "4" included, takes the second branch,
     * which reads tvColorsCar and tvRanliaoCar, and for "4" tvYanseCar, tvRlCar and the engine
     * number, frame number and quantity rows. Rows
     * hidden for the kind are still posted with whatever text they hold.
     */
    private void commit() {
        // The loading dialog opened here is closed in both onError and onResponse of whichever
        // branch runs.
        MyApplication.showLoading(this, "提交中");
        // The two branches differ in their picture keys. The second branch also adds vin, number
        // and oilType and, for kind "4", takes colour, motorNumber and oilType from that kind's
        // own views.
        if ("12".equals(types)) {
            OkHttpUtils
                    .post()
                    .url("https://api.example:8183/fr-shopping/sSecondhandCar/addCarTwo")
                    .addParams("userId", SpUtils.getString("caruserid"))
                    .addParams("isTransfer", guohu)
                    .addParams("provinceId", provinceId)
                    .addParams("cityId", cityId)
                    .addParams("districtId", districtId)
                    .addParams("address", edtDetailAdressCar.getText().toString().trim())
                    .addParams("ownerName", edtNameCar.getText().toString().trim())
                    .addParams("ownerTel", edtPhoneCar.getText().toString().trim())
                    .addParams("ownerSex", sex + "")
                    .addParams("model", tvTypeCar.getText().toString())
                    .addParams("brand", brand)
                    .addParams("brandSeries", pinpai)
                    .addParams("seriesModel", seriesModel)
                    .addParams("carYear", tvYearCar.getText().toString())
                    .addParams("carFeature", tese)
                    .addParams("wishPrice", edtPriceCar.getText().toString().trim())
                    .addParams("carExplain", edtShuomingCar.getText().toString().trim())
                    .addParams("color", tvColorsCar.getText().toString())
                    .addParams("boxLength", edtLengthCar.getText().toString().trim())
                    .addParams("trailerType", tvLeixingCar.getText().toString())
                    .addParams("boardHeight", edtHeightCar.getText().toString().trim())
                    .addParams("faceTruckPic", pic111)
                    .addParams("backTruckPic", pic112)
                    .addParams("rightTruckPic", pic113)
                    .addParams("leftTruckPic", pic114)
                    .addParams("tyrePic", pic115)
                    .addParams("maxPower", edtMaliCar.getText().toString().trim())
                    .addParams("driveForm", tvQudongCar.getText().toString())
                    .addParams("emission", tvPaifangCar.getText().toString())
                    .addParams("motorBrand", tvFadongjiCar.getText().toString())
                    .addParams("motorNumber", edtFadongjiCar.getText().toString().trim())
                    .addParams("mileage", edtLichengCar.getText().toString().trim())
                    .addParams("isBigFix", daxiu)
                    .addParams("isSafed", chuxian)
                    .addParams("cargoTruckType", tvLeixingCar.getText().toString())
                    .build()
                    .execute(new StringCallback() {
                        // On a network failure the form stays open with its input intact, so the
                        // user can tap submit again.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            MyApplication.hideLoading();
                            ToastUtil.showToastResId(mContext, R.string.wangluoyichang);
                        }

                        // A reply with code 0 shows a success toast and closes the screen. Any
                        // other code shows the server's message and keeps the form.
                        @Override
                        public void onResponse(String response, int id) {
                            MyApplication.hideLoading();
                            // A reply that is not JSON, or that lacks "code", lands in the catch.
                            // The loading dialog is already closed, and the user gets no message.
                            try {
                                JSONObject js = new JSONObject(response);
                                if (js.getInt("code") == 0) {
                                    ToastUtil.showToast(mContext, "车辆信息保存成功");
                                    // Unlike modify, commit posts no PublishEvent before
                                    // finishing.
                                    finish();

                                } else {
                                    ToastUtil.showToast(mContext, "" + js.getString("message"));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    });

        } else {
            // For kind "4", color comes from tvYanseCar, motorNumber from edtNumfadongjiCar and
            // oilType from tvRlCar. For kinds "13", "14" and others they come from tvColorsCar,
            // edtFadongjiCar and tvRanliaoCar. The colour and fuel pickers write both views, so a
            // pick shows up in either.
            OkHttpUtils
                    .post()
                    .url("https://api.example:8183/fr-shopping/sSecondhandCar/addCarTwo")
                    .addParams("userId", SpUtils.getString("caruserid"))
                    .addParams("isTransfer", guohu)
                    .addParams("provinceId", provinceId)
                    .addParams("cityId", cityId)
                    .addParams("districtId", districtId)
                    .addParams("address", edtDetailAdressCar.getText().toString().trim())
                    .addParams("ownerName", edtNameCar.getText().toString().trim())
                    .addParams("ownerTel", edtPhoneCar.getText().toString().trim())
                    .addParams("ownerSex", sex + "")
                    .addParams("model", tvTypeCar.getText().toString())
                    .addParams("brand", brand)
                    .addParams("brandSeries", pinpai)
                    .addParams("seriesModel", seriesModel)
                    .addParams("carYear", tvYearCar.getText().toString())
                    .addParams("carFeature", tese)
                    .addParams("wishPrice", edtPriceCar.getText().toString().trim())
                    .addParams("carExplain", edtShuomingCar.getText().toString().trim())
                    .addParams("color", "4".equals(types) ? tvYanseCar.getText().toString() : tvColorsCar.getText().toString())
                    .addParams("boxLength", edtLengthCar.getText().toString().trim())
                    .addParams("trailerType", tvLeixingCar.getText().toString())
                    .addParams("boardHeight", edtHeightCar.getText().toString().trim())
                    .addParams("truckNameplatePic", pic1)
                    .addParams("leftFrontPic", pic2)
                    .addParams("faceTruckPic", pic3)
                    .addParams("rightBackPic", pic4)
                    .addParams("platePic", pic5)
                    .addParams("dashboardPic", pic6)
                    .addParams("leftEnginePic", pic7)
                    .addParams("downEnginePic", pic8)
                    .addParams("upTransmissionPic", pic9)
                    .addParams("bodyFramePic", pic10)
                    .addParams("shaftPic", pic11)
                    .addParams("backDriveAxlePic", pic12)
                    .addParams("registrationPic", pic13)
                    .addParams("travelLicensePic", pic14)
                    .addParams("driveCabPic", pic15)
                    .addParams("frontWheelPic", pic16)
                    .addParams("backWheelPic", pic17)
                    .addParams("frontFramePic", pic18)
                    .addParams("glassAndNoPic", pic19)
                    .addParams("faceEnginePic", pic20)
                    .addParams("maxPower", edtMaliCar.getText().toString().trim())
                    .addParams("driveForm", tvQudongCar.getText().toString())
                    .addParams("emission", tvPaifangCar.getText().toString())
                    .addParams("motorBrand", tvFadongjiCar.getText().toString())
                    .addParams("motorNumber", "4".equals(types) ? edtNumfadongjiCar.getText().toString().trim() : edtFadongjiCar.getText().toString().trim())
                    .addParams("vin", edtNumdajiaCar.getText().toString().trim())
                    .addParams("number", edtNumshuliangCar.getText().toString().trim())
                    .addParams("mileage", edtLichengCar.getText().toString().trim())
                    .addParams("isBigFix", daxiu)
                    .addParams("isSafed", chuxian)
                    .addParams("cargoTruckType", tvLeixingCar.getText().toString())
                    .addParams("oilType", "4".equals(types) ? tvRlCar.getText().toString() : tvRanliaoCar.getText().toString())
                    .build()
                    .execute(new StringCallback() {
                        // Same handling as the "12" branch: the dialog is hidden and a network
                        // error toast is shown.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            MyApplication.hideLoading();
                            ToastUtil.showToastResId(mContext, R.string.wangluoyichang);
                        }

                        // A reply with code 0 closes the screen. Otherwise the server's message is
                        // shown, and parse failures are only printed.
                        @Override
                        public void onResponse(String response, int id) {
                            MyApplication.hideLoading();
                            try {
                                JSONObject js = new JSONObject(response);
                                if (js.getInt("code") == 0) {
                                    ToastUtil.showToast(mContext, "车辆信息保存成功");
                                    finish();

                                } else {
                                    ToastUtil.showToast(mContext, "" + js.getString("message"));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    });

        }
    }

    /**
     * Loads one dictionary by key on every tap, with no caching, and opens a single-column picker
     * over the result. The picker callback then writes the chosen name to the view or views chosen
     * by the key.
     */
    private void getBase(final String type) {
        OkHttpUtils.post().url("https://api.example:8183/fr-shopping/sDic/selectAllDic")
                .addParams("type", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // No loading dialog is shown for this request, so only the toast signals a
                        // failure.
                        ToastUtil.showToastResId(mContext, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // If the response has no sDicList, the size() call in the loop throws,
                            // the catch swallows it, and no picker opens.
                            YongtuBean dicResponse = new Gson().fromJson(response, YongtuBean.class);

                            if (dicResponse.getCode() == 0) {

                                // Clearing before copying keeps the picker's index options1
                                // aligned with this response's items only.
                                list.clear();

                                for (int i = 0; i < dicResponse.getsDicList().size(); i++) {
                                    list.add(dicResponse.getsDicList().get(i));
                                }

                                OptionsPickerView pvOptions = PickerViewUtils.createOptionsPickerView(
                                        GuacheActivity.this,
                                        (options1, option2, options3, v) -> {
                                            // The picked index selects the item name. The colorKey
                                            // and oilKey keys write both of their paired views,
                                            // because kind "4" reads tvYanseCar and tvRlCar while
                                            // the other kinds read tvColorsCar and tvRanliaoCar.
                                            String tx = list.get(options1).getName();
                                            if ("trailersKey".equals(type) || "cargoTruckKey".equals(type)) {
                                                tvLeixingCar.setText(tx);
                                            } else if ("colorKey".equals(type)) {
                                                tvColorsCar.setText(tx);
                                                tvYanseCar.setText(tx);
                                            } else if ("emissionKey".equals(type)) {
                                                tvPaifangCar.setText(tx);
                                            } else if ("driveFormKey".equals(type)) {
                                                tvQudongCar.setText(tx);
                                            } else if ("motorKey".equals(type)) {
                                                tvFadongjiCar.setText(tx);
                                            } else if ("oilKey".equals(type)) {
                                                tvRanliaoCar.setText(tx);
                                                tvRlCar.setText(tx);
                                            }
                                        });
                                // The picker gets a single column bound to the same list the
                                // callback reads from.
                                pvOptions.setPicker(list);
                                pvOptions.show();
                            } else {
                                // A code other than 0 opens no picker and shows a generic retry
                                // toast.
                                ToastUtil.showToast(mContext, "请稍后重试");
                            }


                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                });
    }

    /**
     * Three parallel lists for the region picker: provinces, then cities per province, then
     * districts per city per province. openCity indexes all three with the same positions, so
     * their lengths must stay aligned level by level.
     */
    private ArrayList<CityListResponse.Province> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<CityListResponse.Province.City>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<CityListResponse.Province.City.District>>> options3Items = new ArrayList<>();
    /**
     * cityList, city_areaList and province_areaList are scratch references that initJsonData
     * reassigns for each province or city as it builds the lists above.
     */
    private ArrayList<CityListResponse.Province.City> cityList;
    private ArrayList<CityListResponse.Province.City.District> city_areaList;
    private ArrayList<ArrayList<CityListResponse.Province.City.District>> province_areaList;

    /**
     * Requests the region tree. When the reply has code 0, it is parsed into CityListResponse and
     * handed to initJsonData; otherwise the server's message is shown.
     */
    private void getcitys() {
        ApiRequest request = new ApiRequest("https://driver.api.example:8181/fr-rest/resource/getResourse") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.hideLoading();
                ToastUtil.showToastResId(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                // Closes any loading dialog even though this method opens none itself.
                MyApplication.hideLoading();
                try {
                    JSONObject js = new JSONObject(response);
                    if (js.getInt("code") == 0) {
                        // The JSON is parsed twice: once with JSONObject to check the code, then
                        // with Gson for the typed tree.
                        CityListResponse cityListResponse = new Gson().fromJson(response, CityListResponse.class);
                        initJsonData(cityListResponse);

                    } else {
                        ToastUtil.showToast(mContext, "" + js.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        request.addParam("", "");
        request.clicent();
    }

    /**
     * Turns the province tree into the three aligned picker lists, padding empty levels with blank
     * entries so that every column always has at least one item. For example, a province with city
     * X (two districts) and city Y (no regions) gives [X, Y] and [[d1, d2], [blank]], while a
     * province with no cities gives [blank] and [[blank]].
     */
    private void initJsonData(CityListResponse cityListResponse) {//解析数据

        options1Items.clear();
        // Provinces are used as delivered. The city and district levels below are rebuilt as new
        // objects that carry only the id and name.
        options1Items.addAll(cityListResponse.getData());

        for (int i = 0; i < options1Items.size(); i++) {//遍历省份
            cityList = new ArrayList<>();//该省的城市列表（第二级）
            province_areaList = new ArrayList<>();//该省的所有地区列表（第三级）


            // A province with no cities gets one blank city and one blank district, so the second
            // and third columns stay selectable and openCity's index lookups stay in range.
            if (options1Items.get(i).getCitys() == null || options1Items.get(i).getCitys().size() == 0) {
                CityListResponse.Province.City thirdcity = new CityListResponse.Province.City();
                thirdcity.setCityCodeId("");
                thirdcity.setCityName("");
                cityList.add(thirdcity);
                city_areaList = new ArrayList<>();
                CityListResponse.Province.City.District area = new CityListResponse.Province.City.District();
                area.setRegionName("");
                area.setRegionCodeId("");
                city_areaList.add(area);

            } else {
                for (int c = 0; c < options1Items.get(i).getCitys().size(); c++) {//省份下的城市循环
                    CityListResponse.Province.City city = new CityListResponse.Province.City();
                    String cityName = options1Items.get(i).getCitys().get(c).getCityName();
                    String cityid = options1Items.get(i).getCitys().get(c).getCityCodeId();
                    city.setCityCodeId(cityid);
                    city.setCityName(cityName);
                    cityList.add(city);//添加城市


                    // Each city gets a fresh district list, so later cities do not share items
                    // with earlier ones.
                    city_areaList = new ArrayList<>();

                    // A city with no regions gets one blank district, which gives an empty
                    // districtId and adds nothing to the address text.
                    if (options1Items.get(i).getCitys().get(c).getRegions() == null || options1Items.get(i).getCitys().get(c).getRegions().size() == 0) {
                        CityListResponse.Province.City.District area = new CityListResponse.Province.City.District();
                        area.setRegionName("");
                        area.setRegionCodeId("");
                        city_areaList.add(area);

                    } else {
                        for (int d = 0; d < options1Items.get(i).getCitys().get(c).getRegions().size(); d++) {//城市级区域循环
                            String areaName = options1Items.get(i).getCitys().get(c).getRegions().get(d).getRegionName();
                            String areaId = options1Items.get(i).getCitys().get(c).getRegions().get(d).getRegionCodeId();
                            CityListResponse.Province.City.District regionsBean = new CityListResponse.Province.City.District();
                            regionsBean.setRegionCodeId(areaId);
                            regionsBean.setRegionName(areaName);//添加该城市所有地区数据
                            city_areaList.add(regionsBean);
                        }
                    }
                    // One district list is added per city, which keeps province_areaList the same
                    // length as cityList inside this loop.
                    province_areaList.add(city_areaList);//添加该省所有地区数据
                }
            }

            // cityList is added to options2Items for each province, including the single blank
            // city, which keeps options2Items aligned with options1Items.
            options2Items.add(cityList);
            // This is true only for a province without cities: province_areaList is still empty
            // while cityList holds the blank city, so the blank district list built above is
            // attached here.
            if (province_areaList.size() < cityList.size()) {
                province_areaList.add(city_areaList);
            }
            options3Items.add(province_areaList);
        }

    }

    /**
     * 修改数据
     */
    private void modify() {
        // Sends the edited listing to editCar, together with carId, in three variants: "12", "4",
        // and the rest. On success it shows a toast, posts a PublishEvent on the default EventBus,
        // and closes the screen.
        MyApplication.showLoading(this, "提交中");
        // Uses the same fields and picture keys as commit's "12" branch, plus carId.
        if ("12".equals(types)) {
            OkHttpUtils
                    .post()
                    .url("https://api.example:8183/fr-shopping/sSecondhandCar/editCar")
                    .addParams("carId", carId)
                    .addParams("userId", SpUtils.getString("caruserid"))
                    .addParams("isTransfer", guohu)
                    .addParams("provinceId", provinceId)
                    .addParams("cityId", cityId)
                    .addParams("districtId", districtId)
                    .addParams("address", edtDetailAdressCar.getText().toString().trim())
                    .addParams("ownerName", edtNameCar.getText().toString().trim())
                    .addParams("ownerTel", edtPhoneCar.getText().toString().trim())
                    .addParams("ownerSex", sex + "")
                    .addParams("model", tvTypeCar.getText().toString())
                    .addParams("brand", brand)
                    .addParams("brandSeries", pinpai)
                    .addParams("seriesModel", seriesModel)
                    .addParams("carYear", tvYearCar.getText().toString())
                    .addParams("carFeature", tese)
                    .addParams("wishPrice", edtPriceCar.getText().toString().trim())
                    .addParams("carExplain", edtShuomingCar.getText().toString().trim())
                    .addParams("color", tvColorsCar.getText().toString())
                    .addParams("boxLength", edtLengthCar.getText().toString().trim())
                    .addParams("trailerType", tvLeixingCar.getText().toString())
                    .addParams("boardHeight", edtHeightCar.getText().toString().trim())
                    .addParams("faceTruckPic", pic111)
                    .addParams("backTruckPic", pic112)
                    .addParams("rightTruckPic", pic113)
                    .addParams("leftTruckPic", pic114)
                    .addParams("tyrePic", pic115)
                    .addParams("maxPower", edtMaliCar.getText().toString().trim())
                    .addParams("driveForm", tvQudongCar.getText().toString())
                    .addParams("emission", tvPaifangCar.getText().toString())
                    .addParams("motorBrand", tvFadongjiCar.getText().toString())
                    .addParams("motorNumber", edtFadongjiCar.getText().toString().trim())
                    .addParams("mileage", edtLichengCar.getText().toString().trim())

                    .addParams("isBigFix", daxiu)
                    .addParams("isSafed", chuxian)
                    .addParams("cargoTruckType", tvLeixingCar.getText().toString())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            MyApplication.hideLoading();
                            ToastUtil.showToastResId(mContext, R.string.wangluoyichang);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            MyApplication.hideLoading();
                            try {
                                JSONObject js = new JSONObject(response);
                                if (js.getInt("code") == 0) {
                                    ToastUtil.showToast(mContext, "提交成功");
                                    // The event is posted only after a code-0 reply and before
                                    // finish, so subscribers hear of the change while this screen
                                    // is closing.
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new PublishEvent());
                                    finish();

                                } else {
                                    ToastUtil.showToast(mContext, "" + js.getString("message"));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else if ("4".equals(types)) {
            // The kind "4" variant reads tvYanseCar, edtNumfadongjiCar and tvRlCar, and sends vin
            // and number. It sends no boxLength, trailerType, boardHeight or cargoTruckType,
            // matching the rows this kind hides.
            OkHttpUtils
                    .post()
                    .url("https://api.example:8183/fr-shopping/sSecondhandCar/editCar")
                    .addParams("userId", "" + SpUtils.getString("caruserid"))
                    .addParams("carId", "" + carId)
                    .addParams("isTransfer", "" + guohu)
                    .addParams("provinceId", "" + provinceId)
                    .addParams("cityId", "" + cityId)
                    .addParams("districtId", "" + districtId)
                    .addParams("address", "" + edtDetailAdressCar.getText().toString().trim())
                    .addParams("ownerName", "" + edtNameCar.getText().toString().trim())
                    .addParams("ownerTel", "" + edtPhoneCar.getText().toString().trim())
                    .addParams("ownerSex", "" + sex)
                    .addParams("model", "" + tvTypeCar.getText().toString())
                    .addParams("brand", "" + brand)
                    .addParams("brandSeries", "" + pinpai)
                    .addParams("seriesModel", "" + seriesModel)
                    .addParams("carYear", "" + tvYearCar.getText().toString())
                    .addParams("carFeature", "" + tese)
                    .addParams("wishPrice", "" + edtPriceCar.getText().toString().trim())
                    .addParams("carExplain", "" + edtShuomingCar.getText().toString().trim())
                    .addParams("color", "" + tvYanseCar.getText().toString())
                    .addParams("vin", "" + edtNumdajiaCar.getText().toString().trim())
                    .addParams("number", "" + edtNumshuliangCar.getText().toString().trim())
                    .addParams("truckNameplatePic", pic1)
                    .addParams("leftFrontPic", pic2)
                    .addParams("faceTruckPic", pic3)
                    .addParams("rightBackPic", pic4)
                    .addParams("platePic", pic5)
                    .addParams("dashboardPic", pic6)
                    .addParams("leftEnginePic", pic7)
                    .addParams("downEnginePic", pic8)
                    .addParams("upTransmissionPic", pic9)
                    .addParams("bodyFramePic", pic10)
                    .addParams("shaftPic", pic11)
                    .addParams("backDriveAxlePic", pic12)
                    .addParams("registrationPic", pic13)
                    .addParams("travelLicensePic", pic14)
                    .addParams("driveCabPic", pic15)
                    .addParams("frontWheelPic", pic16)
                    .addParams("backWheelPic", pic17)
                    .addParams("frontFramePic", pic18)
                    .addParams("glassAndNoPic", pic19)
                    .addParams("faceEnginePic", pic20)
                    .addParams("maxPower", "" + edtMaliCar.getText().toString().trim())
                    .addParams("driveForm", "" + tvQudongCar.getText().toString())
                    .addParams("emission", "" + tvPaifangCar.getText().toString())
                    .addParams("motorBrand", "" + tvFadongjiCar.getText().toString())
                    .addParams("motorNumber", "" + edtNumfadongjiCar.getText().toString().trim())
                    .addParams("mileage", "" + edtLichengCar.getText().toString().trim())
                    .addParams("isBigFix", daxiu)
                    .addParams("isSafed", chuxian)
                    .addParams("oilType", "" + tvRlCar.getText().toString())
                    .build()
                    .execute(new StringCallback() {
                        // Same failure handling as the other branches: the dialog is hidden, a
                        // toast is shown, and the form stays open.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            MyApplication.hideLoading();
                            ToastUtil.showToastResId(mContext, R.string.wangluoyichang);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            MyApplication.hideLoading();
                            try {
                                response.toString();
                                JSONObject js = new JSONObject(response);
                                if (js.getInt("code") == 0) {
                                    ToastUtil.showToast(mContext, "提交成功");
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new PublishEvent());
                                    finish();

                                } else {
                                    ToastUtil.showToast(mContext, "" + js.getString("message"));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    });

        } else {
            // The variant for "13", "14" and other codes reads tvColorsCar, edtFadongjiCar and
            // tvRanliaoCar. Unlike commit's matching branch, it sends no vin or number.
            OkHttpUtils
                    .post()
                    .url("https://api.example:8183/fr-shopping/sSecondhandCar/editCar")
                    .addParams("userId", SpUtils.getString("caruserid"))
                    .addParams("carId", carId)
                    .addParams("isTransfer", guohu)
                    .addParams("provinceId", provinceId)
                    .addParams("cityId", cityId)
                    .addParams("districtId", districtId)
                    .addParams("address", edtDetailAdressCar.getText().toString().trim())
                    .addParams("ownerName", edtNameCar.getText().toString().trim())
                    .addParams("ownerTel", edtPhoneCar.getText().toString().trim())
                    .addParams("ownerSex", sex + "")
                    .addParams("model", tvTypeCar.getText().toString())
                    .addParams("brand", brand)
                    .addParams("brandSeries", pinpai)
                    .addParams("seriesModel", seriesModel)
                    .addParams("carYear", tvYearCar.getText().toString())
                    .addParams("carFeature", tese)
                    .addParams("wishPrice", edtPriceCar.getText().toString().trim())
                    .addParams("carExplain", edtShuomingCar.getText().toString().trim())
                    .addParams("color", tvColorsCar.getText().toString())
                    .addParams("boxLength", edtLengthCar.getText().toString().trim())
                    .addParams("trailerType", tvLeixingCar.getText().toString())
                    .addParams("boardHeight", edtHeightCar.getText().toString().trim())
                    .addParams("truckNameplatePic", pic1)
                    .addParams("leftFrontPic", pic2)
                    .addParams("faceTruckPic", pic3)
                    .addParams("rightBackPic", pic4)
                    .addParams("platePic", pic5)
                    .addParams("dashboardPic", pic6)
                    .addParams("leftEnginePic", pic7)
                    .addParams("downEnginePic", pic8)
                    .addParams("upTransmissionPic", pic9)
                    .addParams("bodyFramePic", pic10)
                    .addParams("shaftPic", pic11)
                    .addParams("backDriveAxlePic", pic12)
                    .addParams("registrationPic", pic13)
                    .addParams("travelLicensePic", pic14)
                    .addParams("driveCabPic", pic15)
                    .addParams("frontWheelPic", pic16)
                    .addParams("backWheelPic", pic17)
                    .addParams("frontFramePic", pic18)
                    .addParams("glassAndNoPic", pic19)
                    .addParams("faceEnginePic", pic20)
                    .addParams("maxPower", edtMaliCar.getText().toString().trim())
                    .addParams("driveForm", tvQudongCar.getText().toString())
                    .addParams("emission", tvPaifangCar.getText().toString())
                    .addParams("motorBrand", tvFadongjiCar.getText().toString())
                    .addParams("motorNumber", edtFadongjiCar.getText().toString().trim())
                    .addParams("mileage", edtLichengCar.getText().toString().trim())
                    .addParams("isBigFix", daxiu)
                    .addParams("isSafed", chuxian)
                    .addParams("cargoTruckType", tvLeixingCar.getText().toString())
                    .addParams("oilType", tvRanliaoCar.getText().toString())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            MyApplication.hideLoading();
                            ToastUtil.showToastResId(mContext, R.string.wangluoyichang);
                        }

                        // A code-0 reply shows a toast, posts PublishEvent and finishes. Any other
                        // code shows the server's message.
                        @Override
                        public void onResponse(String response, int id) {
                            MyApplication.hideLoading();
                            try {
                                response.toString();
                                JSONObject js = new JSONObject(response);
                                if (js.getInt("code") == 0) {
                                    ToastUtil.showToast(mContext, "提交成功");
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new PublishEvent());
                                    finish();

                                } else {
                                    ToastUtil.showToast(mContext, "" + js.getString("message"));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    });

        }
    }

    /**
     * The region ids are posted with the listing. They are set by openCity or searchDetail and
     * stay empty until then. Submit only checks tvAdressCar's text, not these ids.
     */
    private String provinceId = "";
    private String cityId = "";
    private String districtId = "";

    /**
     * A three-column picker over the aligned region lists, returning one index per level. For
     * example, indices (0, 1, 0) take provinceId from options1Items[0], cityId from
     * options2Items[0][1] and districtId from options3Items[0][1][0].
     */
    private void openCity() {
        OptionsPickerView pvOptions = PickerViewUtils.createOptionsPickerView(
                mContext,
                (options1, option2, options3, v) -> {
                    //返回的分别是三个级别的选中位置
                    provinceId = options1Items.get(options1).getProvinceCodeId();
                    cityId = options2Items.get(options1).get(option2).getCityCodeId();
                    districtId = options3Items.get(options1).get(option2).get(options3).getRegionCodeId();
                    // The display text joins the three names with no separator. A blank city or
                    // district adds nothing to it and leaves an empty id.
                    String adress = options1Items.get(options1).getProvinceName() + options2Items.get(options1).get(option2).getCityName() + options3Items.get(options1).get(option2).get(options3).getRegionName();
                    tvAdressCar.setText(adress);
                });
        // All three levels are passed so that the picker can link each column to the choice in the
        // column before it.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * Loads the stored listing for carId and copies it into the form: picture paths, address names
     * and ids, contact details, brand, numbers and flags. The fields can then be edited and posted
     * back through modify.
     */
    private void searchDetail() {
        OkHttpUtils.post().url("https://api.example:8183/fr-shopping/sSecondhandCar/getCarInfoById")
                .addParams("carId", carId)
                .addParams("userId", SpUtils.getString("caruserid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the form stays with its SpUtils prefill, and
                        // submitting would still go to modify.
                        ToastUtil.showToastResId(GuacheActivity.this, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            DetailCarBean carDetailResponse = new Gson().fromJson(response, DetailCarBean.class);
                            if (carDetailResponse.getCode() == 0) {
                                // Only the picture set of the current kind is loaded, matching the
                                // keys that modify sends for that kind.
                                if ("12".equals(types)) {
                                    pic111 = carDetailResponse.getResult().getData().getFaceTruckPic();
                                    pic112 = carDetailResponse.getResult().getData().getBackTruckPic();
                                    pic113 = carDetailResponse.getResult().getData().getRightTruckPic();
                                    pic114 = carDetailResponse.getResult().getData().getLeftTruckPic();
                                    pic115 = carDetailResponse.getResult().getData().getTyrePic();
                                    com.bumptech.glide.Glide.with(GuacheActivity.this)
                                            .load("https://bucket.api.example" + pic111)
                                            .apply(com.bumptech.glide.request.RequestOptions.errorOf(R.mipmap.zhanwei))
                                            .into(imgvPicCar);
                                } else {
                                    pic1 = carDetailResponse.getResult().getData().getTruckNameplatePic();
                                    pic2 = carDetailResponse.getResult().getData().getLeftFrontPic();
                                    pic4 = carDetailResponse.getResult().getData().getRightBackPic();
                                    pic3 = carDetailResponse.getResult().getData().getFaceTruckPic();
                                    pic5 = carDetailResponse.getResult().getData().getPlatePic();
                                    pic6 = carDetailResponse.getResult().getData().getDashboardPic();
                                    pic7 = carDetailResponse.getResult().getData().getLeftEnginePic();
                                    pic8 = carDetailResponse.getResult().getData().getDownEnginePic();
                                    pic9 = carDetailResponse.getResult().getData().getUpTransmissionPic();
                                    pic10 = carDetailResponse.getResult().getData().getBodyFramePic();
                                    pic11 = carDetailResponse.getResult().getData().getShaftPic();
                                    pic12 = carDetailResponse.getResult().getData().getBackDriveAxlePic();
                                    pic13 = carDetailResponse.getResult().getData().getRegistrationPic();
                                    pic14 = carDetailResponse.getResult().getData().getTravelLicensePic();
                                    pic15 = carDetailResponse.getResult().getData().getDriveCabPic();
                                    pic16 = carDetailResponse.getResult().getData().getFrontWheelPic();
                                    pic17 = carDetailResponse.getResult().getData().getBackWheelPic();
                                    pic18 = carDetailResponse.getResult().getData().getFrontFramePic();
                                    pic19 = carDetailResponse.getResult().getData().getGlassAndNoPic();
                                    pic20 = carDetailResponse.getResult().getData().getFaceEnginePic();
                                    com.bumptech.glide.Glide.with(GuacheActivity.this)
                                            .load("https://bucket.api.example" + pic1)
                                            .apply(com.bumptech.glide.request.RequestOptions.errorOf(R.mipmap.zhanwei))
                                            .into(imgvPicCar);
                                }


                                // The address is shown as names from the response, while the ids
                                // are set below. A resubmit without reopening openCity therefore
                                // sends the stored ids unchanged.
                                tvAdressCar.setText(carDetailResponse.getResult().getData().getProvinceName() +
                                        carDetailResponse.getResult().getData().getCityName() +
                                        carDetailResponse.getResult().getData().getRegionName());

                                edtDetailAdressCar.setText(carDetailResponse.getResult().getData().getAddress());
                                // ownerSex 0 checks rb_man and any other value checks rb_woman.
                                // setChecked fires the group listener, which sets sex to the same
                                // value.
                                if (carDetailResponse.getResult().getData().getOwnerSex() == 0) {
                                    sex = 0;
                                    rbMan.setChecked(true);
                                } else {
                                    sex = 1;
                                    rbWoman.setChecked(true);
                                }
                                provinceId = carDetailResponse.getResult().getData().getProvinceId();
                                cityId = carDetailResponse.getResult().getData().getCityId();
                                districtId = carDetailResponse.getResult().getData().getRegionId();
                                edtNameCar.setText(carDetailResponse.getResult().getData().getOwnerName());
                                edtPhoneCar.setText(carDetailResponse.getResult().getData().getOwnerUserTel());
                                brand = carDetailResponse.getResult().getData().getBrand();
                                pinpai = carDetailResponse.getResult().getData().getBrandSeries();
                                seriesModel = carDetailResponse.getResult().getData().getSeriesModel();
                                // The brand display is built by plain concatenation, while the
                                // three parts are kept separately for posting.
                                tvPinpaiUp.setText(brand + pinpai + seriesModel);
                                edtPriceCar.setText(carDetailResponse.getResult().getData().getWishPrice());
                                tvYearCar.setText(carDetailResponse.getResult().getData().getCarYear());
                                tvPaifangCar.setText(carDetailResponse.getResult().getData().getEmission());
                                edtLichengCar.setText(carDetailResponse.getResult().getData().getMileage());

                                // Colour and fuel go into both views of each pair, so the value
                                // survives whichever view the current kind shows and submits.
                                tvYanseCar.setText(carDetailResponse.getResult().getData().getColor());
                                tvColorsCar.setText(carDetailResponse.getResult().getData().getColor());

                                tvRlCar.setText(carDetailResponse.getResult().getData().getOilType());
                                tvRanliaoCar.setText(carDetailResponse.getResult().getData().getOilType());
                                tvQudongCar.setText(carDetailResponse.getResult().getData().getDriveForm());
                                tvFadongjiCar.setText(carDetailResponse.getResult().getData().getMotorBrand());
                                edtMaliCar.setText(carDetailResponse.getResult().getData().getMaxPower());
                                edtNumfadongjiCar.setText(carDetailResponse.getResult().getData().getMotorNumber());
                                edtNumdajiaCar.setText(carDetailResponse.getResult().getData().getVin());
                                edtNumshuliangCar.setText(carDetailResponse.getResult().getData().getNumber());

                                // Each flag is applied only when it is non-empty. "1" shows one
                                // label and anything else shows the other, while the raw value is
                                // stored as-is, so it is posted back unchanged.
                                if (!TextUtils.isEmpty(carDetailResponse.getResult().getData().getIsTransfer())) {
                                    tvGuohuCar.setText("1".equals(carDetailResponse.getResult().getData().getIsTransfer()) ? "是" : "否");
                                    guohu = carDetailResponse.getResult().getData().getIsTransfer();
                                }
                                if (!TextUtils.isEmpty(carDetailResponse.getResult().getData().getIsBigFix())) {
                                    tvDaxiuCar.setText("1".equals(carDetailResponse.getResult().getData().getIsBigFix()) ? "是" : "否");
                                    daxiu = carDetailResponse.getResult().getData().getIsBigFix();
                                }
                                if (!TextUtils.isEmpty(carDetailResponse.getResult().getData().getIsSafed())) {
                                    tvChuxianCar.setText("1".equals(carDetailResponse.getResult().getData().getIsSafed()) ? "是" : "否");
                                    chuxian = carDetailResponse.getResult().getData().getIsSafed();
                                }
                                // A non-empty carFeature equal to the value tv_jishou sets selects
                                // that style. Any other non-empty value becomes the tv_yijia
                                // value, so tese only ever holds one of those two values.
                                if (!TextUtils.isEmpty(carDetailResponse.getResult().getData().getCarFeature())) {
                                    if ("急售".equals(carDetailResponse.getResult().getData().getCarFeature())) {
                                        tese = "急售";
                                        tvJishou.setBackgroundResource(R.drawable.yuanjiao_ju);
                                        tvJishou.setTextColor(Color.WHITE);
                                        tvYijia.setBackgroundResource(R.drawable.white_bianji);
                                        tvYijia.setTextColor(Color.parseColor("#666666"));
                                    } else {
                                        tese = "可议价";
                                        tvYijia.setBackgroundResource(R.drawable.yuanjiao_ju);
                                        tvYijia.setTextColor(Color.WHITE);
                                        tvJishou.setBackgroundResource(R.drawable.white_bianji);
                                        tvJishou.setTextColor(Color.parseColor("#666666"));
                                    }
                                }

                                edtShuomingCar.setText(carDetailResponse.getResult().getData().getCarExplain());

                            } else {
                                // A code other than 0 shows the response's message, and the form
                                // stays as prefilled so far.
                                ToastUtil.showToast(GuacheActivity.this, carDetailResponse.getMessage());
                            }

                        } catch (Exception e) {
                            // A missing result or data object throws inside the try and is only
                            // printed. Fields set before the failure keep their values.
                            e.printStackTrace();

                        }
                    }
                });
    }

    /**
     * The picker shows benList, which the caller must fill first. type selects which field
     * onYesNoSelected writes.
     */
    private void showYesNoPicker(final int type) {

        OptionsPickerView pvOptions = PickerViewUtils.createOptionsPickerView(
                this,
                (options1, option2, options3, v) -> onYesNoSelected(type, options1, option2, options3, v));
        pvOptions.setPicker(benList);
        pvOptions.show();
    }

    /**
     * type 1 writes tvGuohuCar and guohu, type 2 writes tvDaxiuCar and daxiu, and any other type
     * writes tvChuxianCar and chuxian. For example, options1 = 1 picks the second item, so the
     * label shows its name and the field gets id "1".
     */
    private void onYesNoSelected(int type, int options1, int option2, int options3, View v) {
        if (1 == type) {
            tvGuohuCar.setText(benList.get(options1).getName());
            guohu = benList.get(options1).getId();
        } else if (2 == type) {
            tvDaxiuCar.setText(benList.get(options1).getName());
            daxiu = benList.get(options1).getId();
        } else {
            tvChuxianCar.setText(benList.get(options1).getName());
            chuxian = benList.get(options1).getId();
        }
    }

    /**
     * Every tap first hides the keyboard and clears focus from the text fields, so a pending edit
     * is finished before a picker, activity or submit runs.
     */
    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        edtNameCar.clearFocus();
        edtPhoneCar.clearFocus();
        edtDetailAdressCar.clearFocus();
        edtPriceCar.clearFocus();
        edtLengthCar.clearFocus();
        edtHeightCar.clearFocus();
        edtShuomingCar.clearFocus();
        edtMaliCar.clearFocus();
        edtLichengCar.clearFocus();
        edtNumdajiaCar.clearFocus();
        edtNumfadongjiCar.clearFocus();
        edtNumshuliangCar.clearFocus();

        switch (v.getId()) {
            // Both colour views open the same dictionary, and the callback fills both.
            case R.id.tv_yanse_car:
            case R.id.tv_colors_car:
                getBase("colorKey");
                break;
            // Both fuel views open the oilKey dictionary, and the callback fills both.
            case R.id.tv_rl_car:
            case R.id.tv_ranliao_car:
                getBase("oilKey");
                break;
            // Request 555 matches the picture branches in onActivityResult. In edit mode the
            // current paths are passed so that the upload screen starts from them, and for kind
            // "12" pic111 to pic115 travel under the keys pic1 to pic5.
            case R.id.ll_pics_car:
                if (isModify) {
                    if ("12".equals(types)) {
                        startActivityForResult(new Intent(this, UploadPicActivity.class).putExtra("type", types).putExtra("isModify", isModify)
                                .putExtra("pic1", pic111)
                                .putExtra("pic2", pic112)
                                .putExtra("pic3", pic113)
                                .putExtra("pic4", pic114)
                                .putExtra("pic5", pic115), 555);
                    } else {
                        startActivityForResult(new Intent(this, UploadPicActivity.class).putExtra("type", types).putExtra("isModify", isModify)
                                .putExtra("pic1", pic1)
                                .putExtra("pic2", pic2)
                                .putExtra("pic3", pic3)
                                .putExtra("pic4", pic4)
                                .putExtra("pic5", pic5)
                                .putExtra("pic6", pic6)
                                .putExtra("pic7", pic7)
                                .putExtra("pic8", pic8)
                                .putExtra("pic9", pic9)
                                .putExtra("pic10", pic10)
                                .putExtra("pic11", pic11)
                                .putExtra("pic12", pic12)
                                .putExtra("pic13", pic13)
                                .putExtra("pic14", pic14)
                                .putExtra("pic15", pic15)
                                .putExtra("pic16", pic16)
                                .putExtra("pic17", pic17)
                                .putExtra("pic18", pic18)
                                .putExtra("pic19", pic19)
                                .putExtra("pic20", pic20)
                                , 555);
                    }
                } else {
                    // A new listing passes only the kind, so the upload screen starts empty.
                    startActivityForResult(new Intent(this, UploadPicActivity.class).putExtra("type", types), 555);
                }
                break;
            // The address tap is ignored until getcitys has filled options1Items. Otherwise
            // openCity would open over empty lists.
            case R.id.tv_adress_car:
                if (options1Items == null) {
                    return;
                }
                if (options1Items.size() < 1) {
                    return;
                }
                openCity();
                break;
            // Request 666 matches the brand branch in onActivityResult.
            case R.id.tv_pinpai_up:
                startActivityForResult(new Intent(GuacheActivity.this, SelectPinpaiActivity.class), 666);

                break;
            // benList is refilled on each tap, because all three yes/no pickers share it. Index 0
            // is id "0" and index 1 is id "1".
            case R.id.tv_daxiu_car: {
                benList.clear();
                benList.add(new FilterItem("0", "否"));
                benList.add(new FilterItem("1", "是"));
                showYesNoPicker(2);
            }
            break;
            case R.id.tv_chuxian_car: {
                benList.clear();
                benList.add(new FilterItem("0", "否"));
                benList.add(new FilterItem("1", "是"));
                showYesNoPicker(3);
            }
            break;
            case R.id.tv_year_car: {
                // The month picker starts at today and covers from a start date set to 1900 to an
                // end date in the month after the current one. Calendar months are zero-based, so
                // set(1900, 1, 1) means the second month. When the current month index is 11,
                // month + 1 = 12 rolls over into the next year's first month.
                Calendar selectedDate = Calendar.getInstance();


                Calendar startDate = Calendar.getInstance();
                int year = startDate.get(Calendar.YEAR);
                int month = startDate.get(Calendar.MONTH);

                startDate.set(1900, 1, 1);

                Calendar endDate = Calendar.getInstance();
                endDate.set(year, month + 1, 22);


                //时间选择器
                new com.bigkoo.pickerview.TimePickerView.Builder(GuacheActivity.this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调

                        // The text shown uses a year-month pattern with the default locale and is
                        // posted verbatim as carYear. The submit check only tests that it is
                        // non-empty.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
                        tvYearCar.setText("" + format.format(date));

                    }
                }).setType(new boolean[]{true, true, false, false, false, false})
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
                        .build()
                        .show();
            }
            break;
            // The type dictionary depends on the kind: trailersKey for "12" and cargoTruckKey
            // otherwise. The row is visible only for "12" and "14".
            case R.id.tv_leixing_car: {
                if ("12".equals(types)) {
                    getBase("trailersKey");
                } else {
                    getBase("cargoTruckKey");
                }
            }
            break;
            // The transfer flag uses the same shared list and is written to guohu by
            // onYesNoSelected with type 1.
            case R.id.tv_guohu_car: {
                benList.clear();
                benList.add(new FilterItem("0", "否"));
                benList.add(new FilterItem("1", "是"));
                showYesNoPicker(1);
            }
            break;
            // tv_yijia and tv_jishou act as a pair of exclusive options: each tap sets tese and
            // swaps the highlighted style between the two views.
            case R.id.tv_yijia:
                tese = "可议价";
                tvYijia.setBackgroundResource(R.drawable.yuanjiao_ju);
                tvYijia.setTextColor(Color.WHITE);
                tvJishou.setBackgroundResource(R.drawable.white_bianji);
                tvJishou.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.tv_paifang_car:
                getBase("emissionKey");
                break;
            case R.id.tv_qudong_car:
                getBase("driveFormKey");
                break;
            case R.id.tv_fadongji_car:
                getBase("motorKey");
                break;
            case R.id.tv_jishou:
                tese = "急售";
                tvJishou.setBackgroundResource(R.drawable.yuanjiao_ju);
                tvJishou.setTextColor(Color.WHITE);
                tvYijia.setBackgroundResource(R.drawable.white_bianji);
                tvYijia.setTextColor(Color.parseColor("#666666"));
                break;
            // Validation stops at the first failure with a single toast, in this order: pictures,
            // name, phone, address, brand, price, year, then the kind-specific fields. Kind "12"
            // needs all five of its pictures, and the other kinds need pic1 to pic6.
            case R.id.bt_commit_car:
                if ("12".equals(types)) {
                    if (TextUtils.isEmpty(pic111) || TextUtils.isEmpty(pic112) || TextUtils.isEmpty(pic113)
                            || TextUtils.isEmpty(pic114) || TextUtils.isEmpty(pic115)
                    ) {
                        ToastUtil.showToast(this, "请上传车辆图片");
                        break;
                    }
                } else {
                    if (TextUtils.isEmpty(pic1) || TextUtils.isEmpty(pic2) || TextUtils.isEmpty(pic3)
                            || TextUtils.isEmpty(pic4) || TextUtils.isEmpty(pic5) || TextUtils.isEmpty(pic6)
                    ) {
                        ToastUtil.showToast(this, "请上传车辆图片");
                        break;
                    }
                }

                // Name and phone are checked after trimming, so input made only of spaces counts
                // as empty.
                if (TextUtils.isEmpty(edtNameCar.getText().toString().trim())) {
                    ToastUtil.showToast(this, "请输入姓名");
                    break;
                }
                if (TextUtils.isEmpty(edtPhoneCar.getText().toString().trim())) {
                    ToastUtil.showToast(this, "请输入手机号");
                    break;
                }

                // The address check uses the displayed text only. In edit mode, the text written
                // by searchDetail satisfies it without reopening the picker.
                if (TextUtils.isEmpty(tvAdressCar.getText().toString().trim())) {
                    ToastUtil.showToast(this, "请选择看车地点");
                    break;
                }
                if (TextUtils.isEmpty(tvPinpaiUp.getText().toString().trim())) {
                    ToastUtil.showToast(this, "请选择车辆品牌");
                    break;
                }
                if (TextUtils.isEmpty(edtPriceCar.getText().toString().trim())) {
                    ToastUtil.showToast(this, "请输入价格");
                    break;
                }
                if (TextUtils.isEmpty(tvYearCar.getText().toString().trim())) {
                    ToastUtil.showToast(this, "请选择车辆年份");
                    break;
                }

                // Kind "12" needs only the box length among its extra rows. Height and the trailer
                // type are optional.
                if ("12".equals(types)) {
                    if (TextUtils.isEmpty(edtLengthCar.getText().toString().trim())) {
                        ToastUtil.showToast(this, "请输入箱体长度");
                        break;
                    }
                } else {
                    // Every non-"12" kind needs emission, mileage, drive, motor brand and power
                    // before any per-kind check runs.
                    if (TextUtils.isEmpty(tvPaifangCar.getText().toString().trim())) {
                        ToastUtil.showToast(this, "请选择排放标准");
                        break;
                    }

                    if (TextUtils.isEmpty(edtLichengCar.getText().toString().trim())) {
                        ToastUtil.showToast(this, "请输入里程");
                        break;
                    }
                    if (TextUtils.isEmpty(tvQudongCar.getText().toString().trim())) {
                        ToastUtil.showToast(this, "请选择驱动形式");
                        break;
                    }
                    if (TextUtils.isEmpty(tvFadongjiCar.getText().toString().trim())) {
                        ToastUtil.showToast(this, "请选择发动机品牌");
                        break;
                    }

                    if (TextUtils.isEmpty(edtMaliCar.getText().toString().trim())) {
                        ToastUtil.showToast(this, "请输入最大马力");
                        break;
                    }

                    // Kinds "13" and "14" also need the box length. Kind "4" needs its colour,
                    // fuel, engine number, frame number and quantity rows. Other codes need
                    // nothing more.
                    if ("13".equals(types) || "14".equals(types)) {
                        if (TextUtils.isEmpty(edtLengthCar.getText().toString().trim())) {
                            ToastUtil.showToast(this, "请输入箱体长度");
                            break;
                        }
                    } else if ("4".equals(types)) {

                        if (TextUtils.isEmpty(tvYanseCar.getText().toString())) {
                            ToastUtil.showToast(this, "请选择车辆颜色");
                            break;
                        }
                        if (TextUtils.isEmpty(tvRlCar.getText().toString().trim())) {
                            ToastUtil.showToast(this, "请选择燃料类型");
                            break;
                        }
                        if (TextUtils.isEmpty(edtNumfadongjiCar.getText().toString().trim())) {
                            ToastUtil.showToast(this, "请输入发动机号");
                            break;
                        }
                        if (TextUtils.isEmpty(edtNumdajiaCar.getText().toString().trim())) {
                            ToastUtil.showToast(this, "请输入大架号");
                            break;
                        }
                        if (TextUtils.isEmpty(edtNumshuliangCar.getText().toString().trim())) {
                            ToastUtil.showToast(this, "请输入数量");
                            break;
                        }
                    }


                }

                // The isModify flag read in onCreate picks editCar, through modify, or addCarTwo,
                // through commit.
                if (isModify) {
                    modify();
                } else {
                    commit();
                }
                break;
        }

    }
}
