/*
 * Runs a vehicle listing form that either creates a new listing or edits an existing one, and
 * shapes its rows around the "types" intent extra. onCreate looks up the views and chooses which
 * rows show for types "12", "4", "13", "14" or any other value. In edit mode it calls searchDetail
 * to fill the form from the server. Pickers fed by getBase, ben and openCity, plus the brand and
 * photo child screens, write their choices into text views and into string fields that the whole
 * class shares. On submit, onClick checks the visible fields in a fixed order and then calls
 * modify in edit mode or commit otherwise. Both post every field as form parameters and finish the
 * screen when the server answers with code 0.
 */
package com.weltedor.driver_new_android.old.shops.UserdCar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.CityListBean;
import com.weltedor.driver_new_android.bean.NengyuanEntity;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.event.EditFabuEvent;
import com.weltedor.driver_new_android.old.url.Contents;
import com.weltedor.driver_new_android.old.util.HttpUtils;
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
import org.json.JSONObject;

/**
 * The activity is its own OnClickListener, so the single onClick switch serves every tappable row
 * that onCreate registers. All state lives in fields, and the network callbacks and picker lambdas
 * read and write those fields directly.
 */
public class GuacheActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTypeCar;
    private LinearLayout llPicsCar;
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

    /**
     * Holds the options for the yes/no pickers. onClick refills it with ids "0" and "1" before
     * each ben call, and ben's callback reads the chosen entry back by index, so the list must not
     * change while a picker is open.
     */
    private ArrayList<NengyuanEntity> benList = new ArrayList<>();

    /**
     * Read once from the intent in onCreate. When true, the screen loads carId's details, passes
     * the existing photo paths to the upload screen and submits through modify instead of commit.
     */
    private boolean isModify;
    /**
     * Hold the ids chosen in the yes/no pickers ("0" or "1"), or the raw values loaded by
     * searchDetail. Each stays "" if never set, and they are sent as isTransfer, isBigFix and
     * isSafed.
     */
    private String guohu = "";
    private String daxiu = "";
    private String chuxian = "";

    /**
     * Paths of the five photos used only by the "12" form. searchDetail or result code 333 fills
     * them, and they are sent as faceTruckPic, backTruckPic, rightTruckPic, leftTruckPic and
     * tyrePic. Submission is refused unless all five are non-empty.
     */
    private String pic111 = "";
    private String pic112 = "";
    private String pic113 = "";
    private String pic114 = "";
    private String pic115 = "";

    private TextView tvPaifangCar;
    private TextView tvQudongCar;
    private TextView tvFadongjiCar;
    private NoCopyCutShareEditText edtFadongjiCar;
    private NoCopyCutShareEditText edtLichengCar;
    private NoCopyCutShareEditText edtMaliCar;
    private TextView tvRanliaoCar;
    private LinearLayout llHeight;
    private View lineHeight;
    private LinearLayout llLeixingCar;
    private View lineLeixing;
    /**
     * Sent as carFeature. The two toggle views in onClick, or searchDetail, set it to one of two
     * label strings. It stays "" if neither toggle is tapped, and no submit check looks at it.
     */
    private String tese = "";
    private TextView tvDaxiuCar;
    private TextView tvChuxianCar;

    /**
     * Category code taken from the intent. Layout, validation, picker keys and submission all
     * compare it against "12", "4", "13" or "14", and "" or any other value takes the final
     * fallback branch.
     */
    private String types = "";
    private LinearLayout llFdj;
    private View lineFdj;
    private LinearLayout llDaxiuCar;
    private View lineDaxiu;
    private LinearLayout llChuxianCar;
    private View lineChuxian;
    private RadioGroup rgSexInfo;
    /**
     * Set to 0 when rb_man is checked and to 1 for the other button, either by the radio listener
     * or by searchDetail. It is sent as ownerSex.
     */
    private int sex = 0;
    private RadioButton rbMan;
    private RadioButton rbWoman;
    /**
     * The three brand parts are filled by searchDetail or by the brand screen's result, and
     * submission sends them as brand, brandSeries and seriesModel. In onActivityResult, extra
     * "chexi" goes into brand and extra "pinpai" into pinpai.
     */
    private String brand = "";
    private String pinpai = "";
    private String seriesModel = "";
    private TextView tvLeixingName;
    private LinearLayout llPaifang;
    private View linePaifang;
    private LinearLayout llLicheng;
    private View lineLicheng;
    private LinearLayout llQudong;
    private View lineQudong;
    private LinearLayout llFadongji;
    private View lineFadongji;
    private LinearLayout llMali;
    private View lineMali;
    private LinearLayout llRanliao;
    private View lineRanliao;
    private LinearLayout llLength;
    private View lineLength;
    private TextView tvYanseCar;
    private LinearLayout llColors;
    private View lineColors;
    private LinearLayout llRl;
    private TextView tvRlCar;
    private View lineRl;
    /**
     * Id of the listing being edited. It is read from the intent only when isModify is true and is
     * sent by searchDetail and modify; commit never uses it.
     */
    private String carId = "";
    /**
     * Entries from the latest getBase response, shared by every getBase picker. Each response
     * clears and refills it, and the picker callback indexes into whatever it holds at the moment
     * of selection.
     */
    private List<BaseInfoShopEntity.SDicListBean>  list = new ArrayList<>();

    /**
     * Photo paths for every form except "12". The submit check requires only pic1 to pic6; pic7 to
     * pic20 are sent as they are, possibly "". The server field each one maps to is fixed in
     * searchDetail and in the submit methods.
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
    /**
     * These number inputs and their rows are shown only for type "4". Validation and the "4"
     * submit paths read them; the other paths either skip them or send whatever they hold.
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
    private LinearLayout llGuaColor;
    private View lineGuaColor;

     @Override
     protected void onCreate(Bundle savedInstanceState) {
          // Every findViewById below returns null unless the content view is already set by this
          // point, so super.onCreate has to stay first.
          super.onCreate(savedInstanceState);
         tvTypeCar = (TextView) findViewById(R.id.tv_type_car);
         // tvPic and imgvPicCar are declared further down, beside onClick, but are looked up here
         // with the other views.
         tvPic = (TextView) findViewById(R.id.tv_pic);
         llFdj = (LinearLayout) findViewById(R.id.ll_fdj);
         lineFdj = (View) findViewById(R.id.line_fdj);
         llDaxiuCar = (LinearLayout) findViewById(R.id.ll_daxiu_car);
         tvDaxiuCar = (TextView) findViewById(R.id.tv_daxiu_car);
         lineDaxiu = (View) findViewById(R.id.line_daxiu);
         llChuxianCar = (LinearLayout) findViewById(R.id.ll_chuxian_car);
         tvChuxianCar = (TextView) findViewById(R.id.tv_chuxian_car);
         lineChuxian = (View) findViewById(R.id.line_chuxian);
         llPicsCar = (LinearLayout) findViewById(R.id.ll_pics_car);
         imgvPicCar = (ImageView) findViewById(R.id.imgv_pic_car);
         edtNameCar = (NoCopyCutShareEditText) findViewById(R.id.edt_name_car);
         edtPhoneCar = (NoCopyCutShareEditText) findViewById(R.id.edt_phone_car);
         tvAdressCar = (TextView) findViewById(R.id.tv_adress_car);
         edtDetailAdressCar = (NoCopyCutShareEditText) findViewById(R.id.edt_detail_adress_car);
         tvPinpaiUp = (TextView) findViewById(R.id.tv_pinpai_up);
         edtPriceCar = (NoCopyCutShareEditText) findViewById(R.id.edt_price_car);
         tvYearCar = (TextView) findViewById(R.id.tv_year_car);
         edtLengthCar = (NoCopyCutShareEditText) findViewById(R.id.edt_length_car);
         edtHeightCar = (NoCopyCutShareEditText) findViewById(R.id.edt_height_car);
         tvGuohuCar = (TextView) findViewById(R.id.tv_guohu_car);
         tvLeixingCar = (TextView) findViewById(R.id.tv_leixing_car);
         tvColorsCar = (TextView) findViewById(R.id.tv_colors_car);
         tvYijia = (TextView) findViewById(R.id.tv_yijia);
         tvJishou = (TextView) findViewById(R.id.tv_jishou);
         edtShuomingCar = (EditText) findViewById(R.id.edt_shuoming_car);
         btCommitCar = (Button) findViewById(R.id.bt_commit_car);
         tvPaifangCar = (TextView) findViewById(R.id.tv_paifang_car);
         edtLichengCar = (NoCopyCutShareEditText) findViewById(R.id.edt_licheng_car);
         tvQudongCar = (TextView) findViewById(R.id.tv_qudong_car);
         tvFadongjiCar = (TextView) findViewById(R.id.tv_fadongji_car);
         edtMaliCar = (NoCopyCutShareEditText) findViewById(R.id.edt_mali_car);
         tvRanliaoCar = (TextView) findViewById(R.id.tv_ranliao_car);
         llHeight = (LinearLayout) findViewById(R.id.ll_height);
         lineHeight = (View) findViewById(R.id.line_height);
         llLeixingCar = (LinearLayout) findViewById(R.id.ll_leixing_car);
         tvLeixingName = (TextView) findViewById(R.id.tv_leixing_name);
         lineLeixing = (View) findViewById(R.id.line_leixing);
         llPaifang = (LinearLayout) findViewById(R.id.ll_paifang);
         linePaifang = (View) findViewById(R.id.line_paifang);
         llLicheng = (LinearLayout) findViewById(R.id.ll_licheng);
         lineLicheng = (View) findViewById(R.id.line_licheng);
         llQudong = (LinearLayout) findViewById(R.id.ll_qudong);
         lineQudong = (View) findViewById(R.id.line_qudong);
         llFadongji = (LinearLayout) findViewById(R.id.ll_fadongji);
         lineFadongji = (View) findViewById(R.id.line_fadongji);
         llMali = (LinearLayout) findViewById(R.id.ll_mali);
         lineMali = (View) findViewById(R.id.line_mali);
         llRanliao = (LinearLayout) findViewById(R.id.ll_ranliao);
         lineRanliao = (View) findViewById(R.id.line_ranliao);
         llLength = (LinearLayout) findViewById(R.id.ll_length);
         lineLength = (View) findViewById(R.id.line_length);
        rgSexInfo = (RadioGroup) findViewById(R.id.rg_sex);
        edtFadongjiCar = (NoCopyCutShareEditText) findViewById(R.id.edt_fadongji_car);
        llColors = (LinearLayout) findViewById(R.id.ll_colors);
        tvYanseCar = (TextView) findViewById(R.id.tv_yanse_car);
        lineColors = (View) findViewById(R.id.line_colors);
        llRl = (LinearLayout) findViewById(R.id.ll_rl);
        tvRlCar = (TextView) findViewById(R.id.tv_rl_car);
        lineRl = (View) findViewById(R.id.line_rl);
         llNumFadongji = (LinearLayout) findViewById(R.id.ll_num_fadongji);
         edtNumfadongjiCar = (NoCopyCutShareEditText) findViewById(R.id.edt_numfadongji_car);
         lineNumFadongji = (View) findViewById(R.id.line_num_fadongji);
         llNumDajia = (LinearLayout) findViewById(R.id.ll_num_dajia);
         edtNumdajiaCar = (NoCopyCutShareEditText) findViewById(R.id.edt_numdajia_car);
         lineNumDajia = (View) findViewById(R.id.line_num_dajia);
         llNumShuliang = (LinearLayout) findViewById(R.id.ll_num_shuliang);
         edtNumshuliangCar = (NoCopyCutShareEditText) findViewById(R.id.edt_numshuliang_car);
         lineNumShuliang = (View) findViewById(R.id.line_num_shuliang);
         llGuaColor = (LinearLayout) findViewById(R.id.ll_gua_color);
         lineGuaColor = (View) findViewById(R.id.line_gua_color);
         rbMan = (RadioButton) findViewById(R.id.rb_man);
        rbWoman = (RadioButton) findViewById(R.id.rb_woman);

        // A missing extra leaves types as "". That falls through to the final else branch below
        // and gives the generic form.
        if(getIntent().getStringExtra("types")!=null){
            types = getIntent().getStringExtra("types");
        }

        // In edit mode the detail request starts before any row visibility is set. Its callback
        // only fills values into the views and fields, so it does not depend on which rows end up
        // visible.
        isModify = getIntent().getBooleanExtra("isModify",false);
        if(isModify){
            carId = getIntent().getStringExtra("carId");
            searchDetail();
        }

        // These rows are hidden up front because only the "4" branch turns them back on; every
        // other type keeps them gone.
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

        // The "12" form hides the emission, mileage, drive, engine, power, fuel and both condition
        // rows, and shows length, height and the type picker. Its hint asks for five photos, which
        // matches the five-path check in onClick.
        if ("12".equals(types)) {
            tvTypeCar.setText("挂车");

            tvPic.setText("至少上传5张，多拍多曝光");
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
            // All non-"12" forms show the engine and condition rows and ask for six photos,
            // matching the pic1 to pic6 check in onClick. The nested branches then adjust the
            // remaining rows per type.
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
             // Type "4" shows the second color row, the second fuel row and the three number
             // inputs. It hides the first fuel row, length, height and the type picker. Validation
             // and submission read tvYanseCar, tvRlCar and edtNumfadongjiCar for this type instead
             // of their twins.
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
                 // Type "13" shows fuel, length and height but hides the type picker, so its
                 // leixing value stays empty unless something else sets it.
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
                 // Type "14" shows the same rows as "13" plus the type picker. Tapping that picker
                 // loads the cargoTruckKey list, because onClick only uses trailersKey for "12".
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
                 // Any other value, including "", shows fuel but hides length, height and the type
                 // picker. The validation in onClick still requires the engine fields for it.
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
            // The mileage filter is attached only on this branch, because the "12" form hides the
            // mileage row.
            edtLichengCar.addTextChangedListener(
                    new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each change made here edits the Editable, which re-enters afterTextChanged,
                    // so the rules run again on the new text until none of them applies.
                    if (!TextUtils.isEmpty(s.toString())){
                        // Drops one leading zero unless the dot sits right after it. For example,
                        // "05" becomes "5", while "0.5" is kept because indexOf(".") is 1 there.
                        if(s.toString().startsWith("0")
                                &&s.toString().length()>1&&s.toString().indexOf(".")!=1) {
                            s.replace(0,1,"");
                        }
                        // A leading dot is padded, so ".5" becomes "0.5". The next pass then sees
                        // a dot at index 1 and leaves the zero alone.
                        if (s.toString().startsWith(".")) {
                            s.insert(0,"0");
                        }
                        // Keeps at most four decimals by deleting the character just past the
                        // fourth. For "1.23456", li is 1 and there are five decimals, so
                        // delete(6,7) leaves "1.2345".
                        if (s.toString().contains(".")) {
                            int li = s.toString().indexOf(".");
                            if(s.toString().length()-li-1>4) {
                                s.delete(li+5,li+6);
                            }
                        } else{
                            // Without a dot, the number is capped at nine digits. "1234567890"
                            // loses index 9 and becomes "123456789".
                            if(s.toString().length()>9){
                                s.delete(9,10);
                            }
                        }
                    }
                }
            });
        }

        // Hides the keyboard and drops focus from the text inputs before recording the choice, so
        // the input being edited does not keep the keyboard over the form.
        rgSexInfo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                ((InputMethodManager) GuacheActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(GuacheActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                edtNameCar.clearFocus();
                edtPhoneCar.clearFocus();
                edtDetailAdressCar.clearFocus();
                edtPriceCar.clearFocus();
                edtLengthCar.clearFocus();
                edtHeightCar.clearFocus();
                edtShuomingCar.clearFocus();
                edtMaliCar.clearFocus();
                edtLichengCar.clearFocus();
                // Any checked id other than rb_man maps to 1, so the second button is the only
                // other outcome this listener can record.
                if(i==R.id.rb_man){
                    sex = 0;
                }else{
                    sex = 1;
                }
            }
        });
        // Prefills the contact fields from stored preferences. In edit mode, searchDetail later
        // overwrites them with the owner values returned by the server.
        edtPhoneCar.setText(SharedPreferenceUtils.getString("phone"));
        edtNameCar.setText(SharedPreferenceUtils.getString("name"));

        // Loads the region tree asynchronously. Until it arrives, options1Items is empty and
        // tapping the address row does nothing.
        getcitys();
        // All these views route into onClick. tvYanseCar and tvRlCar are the type "4" twins of
        // tvColorsCar and tvRanliaoCar.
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

        // Same rules as the mileage filter: one leading zero is dropped, a leading dot is padded
        // to "0.", at most four decimals are kept, and at most nine digits are allowed without a
        // dot.
        edtPriceCar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())){
                    if(s.toString().startsWith("0")
                            &&s.toString().length()>1&&s.toString().indexOf(".")!=1) {
                        s.replace(0,1,"");
                    }
                    if (s.toString().startsWith(".")) {
                        s.insert(0,"0");
                    }
                    if (s.toString().contains(".")) {
                        int li = s.toString().indexOf(".");
                        if(s.toString().length()-li-1>4) {
                            s.delete(li+5,li+6);
                        }
                    } else{
                        // As with mileage, "1234567890" is cut to "123456789" by deleting index 9.
                        if(s.toString().length()>9){
                            s.delete(9,10);
                        }
                    }
                }
            }
        });

        // Tighter limits than price: at most two decimals, and at most six digits without a dot.
        edtHeightCar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())){
                    if(s.toString().startsWith("0")
                            &&s.toString().length()>1&&s.toString().indexOf(".")!=1) {
                        s.replace(0,1,"");
                    }
                    if (s.toString().startsWith(".")) {
                        s.insert(0,"0");
                    }
                    if (s.toString().contains(".")) {
                        int li = s.toString().indexOf(".");
                        // For "12.345", li is 2 and three decimals remain, so delete(5,6) gives
                        // "12.34".
                        if(s.toString().length()-li-1>2) {
                            s.delete(li+3,li+4);
                        }
                    } else{
                        // "1234567" loses index 6 and becomes "123456".
                        if(s.toString().length()>6){
                            s.delete(6,7);
                        }
                    }
                }
            }
        });

         // Same two-decimal and six-digit limits as the height filter. It is attached for every
         // type, even on forms that hide the length row.
         edtLengthCar.addTextChangedListener(new TextWatcher() {
             @Override
             public void beforeTextChanged(CharSequence s, int start, int count, int after) {

             }

             @Override
             public void onTextChanged(CharSequence s, int start, int before, int count) {

             }

             @Override
             public void afterTextChanged(Editable s) {
                 if (!TextUtils.isEmpty(s.toString())){
                     if(s.toString().startsWith("0")
                             &&s.toString().length()>1&&s.toString().indexOf(".")!=1) {
                         s.replace(0,1,"");
                     }
                     if (s.toString().startsWith(".")) {
                         s.insert(0,"0");
                     }
                     if (s.toString().contains(".")) {
                         int li = s.toString().indexOf(".");
                         if(s.toString().length()-li-1>2) {
                             s.delete(li+3,li+4);
                         }
                     } else{
                         if(s.toString().length()>6){
                             s.delete(6,7);
                         }
                     }
                 }
             }
         });
     }

    /**
     * Loads one listing by carId and the stored caruserid. It copies each value into the form and
     * into the fields that modify reads: photo paths, region ids, brand parts, yes/no ids and the
     * feature. It is called only from onCreate in edit mode.
     */
    private void searchDetail(){
        OkHttpUtils
                .post()
                .url(Contents.DETAIL_CAR)
                .addParams("carId", carId)
                .addParams("userId", SharedPreferenceUtils.getString("caruserid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error only a toast appears; the form keeps its prefilled
                        // contact fields and nothing else.
                        ToastUtils.showShortToast(GuacheActivity.this, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            DetailCarBean carBean = new Gson().fromJson(response, DetailCarBean.class);
                            // Any code other than 0 shows the server's message and leaves the form
                            // unfilled.
                            if(carBean.getCode()==0){
                                // types chooses which photo set is filled: the five trailer fields
                                // for "12", and the twenty pic fields otherwise.
                                if ("12".equals(types)) {

                                    pic111 = carBean.getResult().getData().getFaceTruckPic();
                                    pic112 = carBean.getResult().getData().getBackTruckPic();
                                    pic113 = carBean.getResult().getData().getRightTruckPic();
                                    pic114 = carBean.getResult().getData().getLeftTruckPic();
                                    pic115 = carBean.getResult().getData().getTyrePic();

                                    // The thumbnail shows the first photo of the set, loaded by
                                    // appending its path to a fixed image host, with the zhanwei
                                    // placeholder shown if loading fails.
                                    Glide.with(GuacheActivity.this)
                                            .load("https://bucket.shop.example"+pic111)
                                            .apply(RequestOptions.errorOf(R.mipmap.zhanwei))
                                            .into(imgvPicCar);
                                } else {

                                    pic1 = carBean.getResult().getData().getTruckNameplatePic();
                                    pic2 = carBean.getResult().getData().getLeftFrontPic();
                                    pic4 = carBean.getResult().getData().getRightBackPic();
                                    pic3 = carBean.getResult().getData().getFaceTruckPic();
                                    pic5 = carBean.getResult().getData().getPlatePic();
                                    pic6 = carBean.getResult().getData().getDashboardPic();

                                    pic7 = carBean.getResult().getData().getLeftEnginePic();
                                    pic8 = carBean.getResult().getData().getDownEnginePic();
                                    pic9 = carBean.getResult().getData().getUpTransmissionPic();
                                    pic10 = carBean.getResult().getData().getBodyFramePic();
                                    pic11 = carBean.getResult().getData().getShaftPic();
                                    pic12 = carBean.getResult().getData().getBackDriveAxlePic();
                                    pic13 = carBean.getResult().getData().getRegistrationPic();
                                    pic14 = carBean.getResult().getData().getTravelLicensePic();
                                    pic15 = carBean.getResult().getData().getDriveCabPic();
                                    pic16 = carBean.getResult().getData().getFrontWheelPic();
                                    pic17 = carBean.getResult().getData().getBackWheelPic();
                                    pic18 = carBean.getResult().getData().getFrontFramePic();
                                    pic19 = carBean.getResult().getData().getGlassAndNoPic();
                                    pic20 = carBean.getResult().getData().getFaceEnginePic();

                                    Glide.with(GuacheActivity.this)
                                            .load("https://bucket.shop.example"+pic1)
                                            .apply(RequestOptions.errorOf(R.mipmap.zhanwei))
                                            .into(imgvPicCar);
                                }
                                // The address text is the three region names joined without
                                // separators, the same way openCity builds it.
                                tvAdressCar.setText(carBean.getResult().getData().getProvinceName()+
                                        carBean.getResult().getData().getCityName()+
                                        carBean.getResult().getData().getRegionName());
                                edtDetailAdressCar.setText(carBean.getResult().getData().getAddress());
                                // An ownerSex of 0 checks rb_man; any other value checks the other
                                // button and records 1.
                                if(carBean.getResult().getData().getOwnerSex()==0){
                                    sex = 0;
                                    rbMan.setChecked(true);
                                }else{
                                    sex = 1;
                                    rbWoman.setChecked(true);
                                }
                                // The region ids are kept so that modify can resend the loaded
                                // location without the user picking it again.
                                provinceId = carBean.getResult().getData().getProvinceId();
                                cityId = carBean.getResult().getData().getCityId();
                                districtId = carBean.getResult().getData().getRegionId();
                                edtNameCar.setText(carBean.getResult().getData().getOwnerName());
                                edtPhoneCar.setText(carBean.getResult().getData().getOwnerUserTel());

                                brand = carBean.getResult().getData().getBrand();
                                pinpai = carBean.getResult().getData().getBrandSeries();
                                seriesModel = carBean.getResult().getData().getSeriesModel();
                                // The brand row shows the three parts joined, while the parts
                                // themselves are kept separately for submission.
                                tvPinpaiUp.setText(brand
                                        +pinpai
                                        +seriesModel);
                                edtPriceCar.setText(carBean.getResult().getData().getWishPrice());
                                tvYearCar.setText(carBean.getResult().getData().getCarYear());

                                tvPaifangCar.setText(carBean.getResult().getData().getEmission());
                                edtLichengCar.setText(carBean.getResult().getData().getMileage());

                                // Color and fuel go into both twin views, so whichever row the
                                // current type shows displays the loaded value, and the submit
                                // path for that type reads it.
                                tvYanseCar.setText(carBean.getResult().getData().getColor());
                                tvColorsCar.setText(carBean.getResult().getData().getColor());

                                tvRlCar.setText(carBean.getResult().getData().getOilType());
                                tvRanliaoCar.setText(carBean.getResult().getData().getOilType());

                                tvQudongCar.setText(carBean.getResult().getData().getDriveForm());
                                tvFadongjiCar.setText(carBean.getResult().getData().getMotorBrand());
                                edtMaliCar.setText(carBean.getResult().getData().getMaxPower());
                                edtNumfadongjiCar.setText(carBean.getResult().getData().getMotorNumber());
                                edtNumdajiaCar.setText(carBean.getResult().getData().getVin());
                                edtNumshuliangCar.setText(carBean.getResult().getData().getNumber());

                                // Only a non-empty value updates the row and its id. "1" shows 是
                                // and any other value shows 否, while the raw value is kept for
                                // resubmission.
                                if(!TextUtils.isEmpty(carBean.getResult().getData().getIsTransfer())){
                                    tvGuohuCar.setText("1".equals(carBean.getResult().getData().getIsTransfer()) ? "是" : "否");
                                    guohu = carBean.getResult().getData().getIsTransfer();
                                }

                                if(!TextUtils.isEmpty(carBean.getResult().getData().getIsBigFix())){
                                   tvDaxiuCar.setText("1".equals(carBean.getResult().getData().getIsBigFix()) ? "是" : "否");
                                   daxiu = carBean.getResult().getData().getIsBigFix();
                                }

                                if(!TextUtils.isEmpty(carBean.getResult().getData().getIsSafed())){
                                   tvChuxianCar.setText("1".equals(carBean.getResult().getData().getIsSafed()) ? "是" : "否");
                                   chuxian = carBean.getResult().getData().getIsSafed();
                                }

                                // Exactly 急售 selects that toggle. Any other non-empty value
                                // selects 可议价, with the same styling that the tap handlers in
                                // onClick apply.
                                if(!TextUtils.isEmpty(carBean.getResult().getData().getCarFeature())){
                                    if("急售".equals(carBean.getResult().getData().getCarFeature())){
                                        tese = "急售";
                                        tvJishou.setBackgroundResource(R.drawable.yuanjiao_ju);
                                        tvJishou.setTextColor(Color.WHITE);
                                        tvYijia.setBackgroundResource(R.drawable.white_bianji);
                                        tvYijia.setTextColor(Color.parseColor("#666666"));
                                    }else {
                                        tese = "可议价";
                                        tvYijia.setBackgroundResource(R.drawable.yuanjiao_ju);
                                        tvYijia.setTextColor(Color.WHITE);
                                        tvJishou.setBackgroundResource(R.drawable.white_bianji);
                                        tvJishou.setTextColor(Color.parseColor("#666666"));
                                    }
                                }
                                edtShuomingCar.setText(carBean.getResult().getData().getCarExplain());
                            }else{
                                ToastUtils.showShortToast(GuacheActivity.this,carBean.getMessage());
                            }
                        }catch (Exception e){
                            // Any exception from parsing, or from a null part of the result, ends
                            // up here. The form is then left filled only up to the step that
                            // failed.
                            e.printStackTrace();
                        }
                    }
                });
    }

    private TextView tvPic;
    private ImageView imgvPicCar;
    /**
     * Handles every registered tap. It first hides the keyboard and clears focus from the inputs,
     * so the picker dialogs open over an idle form, then dispatches on the view id to a picker, a
     * child screen, a toggle or submission.
     */
    @Override
    public void onClick(View view) {
        ((InputMethodManager) GuacheActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(GuacheActivity.this.getWindow().getDecorView().getWindowToken(), 0);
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
        switch (view.getId()){
            // The three yes/no rows share benList. Each tap rebuilds it with ids "0" and "1", and
            // the number passed to ben decides which row and which id field receive the choice.
            case R.id.tv_guohu_car:
                benList.clear();
                benList.add(new NengyuanEntity("0", "否"));
                benList.add(new NengyuanEntity("1", "是"));
                ben(1);
                break;
            case R.id.tv_daxiu_car:
                benList.clear();
                benList.add(new NengyuanEntity("0", "否"));
                benList.add(new NengyuanEntity("1", "是"));
                ben(2);
                break;
            case R.id.tv_chuxian_car:
                benList.clear();
                benList.add(new NengyuanEntity("0", "否"));
                benList.add(new NengyuanEntity("1", "是"));
                ben(3);
                break;
            case R.id.tv_leixing_car:
                // The type picker asks for trailersKey on the "12" form and cargoTruckKey on every
                // other form.
                if("12".equals(types)){
                    getBase("trailersKey");
                }else{
                    getBase("cargoTruckKey");
                }
                break;
            case R.id.tv_qudong_car:
                getBase("driveFormKey");
                break;
            case R.id.tv_fadongji_car:
                getBase("motorKey");
                break;
            // Both color views and both fuel views load the same list. getBase then writes the
            // choice into both twins.
            case R.id.tv_colors_car:
            case R.id.tv_yanse_car:
                getBase("colorKey");
                break;
            case R.id.tv_rl_car:
            case R.id.tv_ranliao_car:
                getBase("oilKey");
                break;
            case R.id.tv_paifang_car:
                getBase("emissionKey");
                break;
            case R.id.tv_pinpai_up:
                // Request 666 is matched in onActivityResult, which reads the brand extras only
                // when the result code is 222.
                startActivityForResult(new Intent(GuacheActivity.this, SelectPinpaiActivity.class), 666);
                break;
            // The two toggles are mutually exclusive. Each sets tese and swaps the highlighted
            // background and text color between the pair.
            case R.id.tv_yijia:
                tese = "可议价";
                tvYijia.setBackgroundResource(R.drawable.yuanjiao_ju);
                tvYijia.setTextColor(Color.WHITE);
                tvJishou.setBackgroundResource(R.drawable.white_bianji);
                tvJishou.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.tv_jishou:
                tese = "急售";
                tvJishou.setBackgroundResource(R.drawable.yuanjiao_ju);
                tvJishou.setTextColor(Color.WHITE);
                tvYijia.setBackgroundResource(R.drawable.white_bianji);
                tvYijia.setTextColor(Color.parseColor("#666666"));
                break;
            // Submission checks run in a fixed order and stop at the first failure with a toast,
            // so each tap shows at most one message.
            case R.id.bt_commit_car:
                // "12" requires all five trailer photos, and other types require pic1 to pic6. A
                // photo set left partly filled by the upload screen fails here.
                if ("12".equals(types)) {
                    if(TextUtils.isEmpty(pic111)||TextUtils.isEmpty(pic112)||TextUtils.isEmpty(pic113)||TextUtils.isEmpty(pic114)||TextUtils.isEmpty(pic115)){
                        ToastUtils.showShortToast(GuacheActivity.this,"请上传车辆图片");
                        return;
                    }
                } else {
                    if(TextUtils.isEmpty(pic1)||TextUtils.isEmpty(pic2)||TextUtils.isEmpty(pic3)||TextUtils.isEmpty(pic4)||TextUtils.isEmpty(pic5)||TextUtils.isEmpty(pic6)){
                        ToastUtils.showShortToast(GuacheActivity.this,"请上传车辆图片");
                        return;
                    }
                }
                if(TextUtils.isEmpty(edtNameCar.getText().toString().trim())){
                    ToastUtils.showShortToast(GuacheActivity.this,"请输入姓名");
                    return;
                }
                if(TextUtils.isEmpty(edtPhoneCar.getText().toString().trim())){
                    ToastUtils.showShortToast(GuacheActivity.this,"请输入手机号");
                    return;
                }
                if(TextUtils.isEmpty(tvAdressCar.getText().toString().trim())){
                    ToastUtils.showShortToast(GuacheActivity.this,"请选择看车地点");
                    return;
                }

                if(TextUtils.isEmpty(tvPinpaiUp.getText().toString().trim())){
                    ToastUtils.showShortToast(GuacheActivity.this,"请选择车辆品牌");
                    return;
                }
                if(TextUtils.isEmpty(edtPriceCar.getText().toString().trim())){
                    ToastUtils.showShortToast(GuacheActivity.this,"请输入价格");
                    return;
                }
                if(TextUtils.isEmpty(tvYearCar.getText().toString().trim())){
                    ToastUtils.showShortToast(GuacheActivity.this,"请选择车辆年份");
                    return;
                }
                // The "12" form requires only the box length among its extra rows; height and the
                // type picker are optional.
                if ("12".equals(types)) {
                    if(TextUtils.isEmpty(edtLengthCar.getText().toString().trim())){
                        ToastUtils.showShortToast(GuacheActivity.this,"请输入箱体长度");
                        return;
                    }
                } else {
                    // Every non-"12" type must fill emission, mileage, drive, engine brand and max
                    // power before its own extra checks.
                    if(TextUtils.isEmpty(tvPaifangCar.getText().toString().trim())){
                        ToastUtils.showShortToast(GuacheActivity.this,"请选择排放标准");
                        return;
                    }
                    if(TextUtils.isEmpty(edtLichengCar.getText().toString().trim())){
                        ToastUtils.showShortToast(GuacheActivity.this,"请输入里程");
                        return;
                    }
                    if(TextUtils.isEmpty(tvQudongCar.getText().toString().trim())){
                        ToastUtils.showShortToast(GuacheActivity.this,"请选择驱动形式");
                        return;
                    }
                    if(TextUtils.isEmpty(tvFadongjiCar.getText().toString().trim())){
                        ToastUtils.showShortToast(GuacheActivity.this,"请选择发动机品牌");
                        return;
                    }
                    if(TextUtils.isEmpty(edtMaliCar.getText().toString().trim())){
                        ToastUtils.showShortToast(GuacheActivity.this,"请输入最大马力");
                        return;
                    }
                    // Types "13" and "14" also need the box length. Type "4" instead needs the
                    // second color and fuel rows and the three number inputs, and any other type
                    // needs nothing more.
                    if ("13".equals(types) || "14".equals(types)) {
                        if (TextUtils.isEmpty(edtLengthCar.getText().toString().trim())) {
                            ToastUtils.showShortToast(GuacheActivity.this,"请输入箱体长度");
                            return;
                        }
                    } else if ("4".equals(types)) {
                        if(TextUtils.isEmpty(tvYanseCar.getText().toString())){
                            ToastUtils.showShortToast(GuacheActivity.this,"请选择车辆颜色");
                            return;
                        }
                        if(TextUtils.isEmpty(tvRlCar.getText().toString().trim())){
                            ToastUtils.showShortToast(GuacheActivity.this,"请选择燃料类型");
                            return;
                        }
                        if(TextUtils.isEmpty(edtNumfadongjiCar.getText().toString().trim())){
                            ToastUtils.showShortToast(GuacheActivity.this,"请输入发动机号");
                            return;
                        }
                        if(TextUtils.isEmpty(edtNumdajiaCar.getText().toString().trim())){
                            ToastUtils.showShortToast(GuacheActivity.this,"请输入大架号");
                            return;
                        }
                        if(TextUtils.isEmpty(edtNumshuliangCar.getText().toString().trim())){
                            ToastUtils.showShortToast(GuacheActivity.this,"请输入数量");
                            return;
                        }
                    }
                }
                // Only after every check passes does the form go to modify in edit mode or to
                // commit for a new listing.
                if (isModify) {
                    modify();
                } else {
                    commit();
                }
                break;
            // Opens the photo screen with request 555. onActivityResult expects result code 333
            // for the five trailer paths or 332 for the twenty general paths.
            case R.id.ll_pics_car:
                // In edit mode the current paths are passed under keys pic1 onward. For "12", that
                // means pic111 to pic115 travel as pic1 to pic5.
                if (isModify) {
                    if ("12".equals(types)) {
                        startActivityForResult(new Intent(GuacheActivity.this, UploadPicActivity.class)
                                .putExtra("type", types)
                                .putExtra("isModify", isModify)
                                .putExtra("pic1", pic111)
                                .putExtra("pic2", pic112)
                                .putExtra("pic3", pic113)
                                .putExtra("pic4", pic114)
                                .putExtra("pic5", pic115)
                        , 555);
                    } else {
                        startActivityForResult(new Intent(GuacheActivity.this, UploadPicActivity.class)
                                .putExtra("type", types)
                                .putExtra("isModify", isModify)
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
                    startActivityForResult(new Intent(GuacheActivity.this, UploadPicActivity.class).putExtra("type",types), 555);
                }
                break;
            case R.id.tv_adress_car:
                // The region picker needs the tree loaded by getcitys. A null or empty list
                // returns without opening anything.
                if(options1Items==null){
                    return;
                }
                if(options1Items.size()<1){
                    return;
                }
                openCity();
                break;
            case R.id.tv_year_car:
                // The selected date starts at today. The range runs from startDate, set to 1900
                // with Calendar month index 1, to endDate, which moves the current month index
                // forward by one and the day to 22.
                Calendar calendar = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                int curreYear = endDate.get(Calendar.YEAR);
                int curreMonth = endDate.get(Calendar.MONTH);
                Calendar startDate = Calendar.getInstance();
                startDate.set(1900,1, 1);
                endDate.set(curreYear,curreMonth+1, 22);
                // 时间选择器
                TimePickerView pvTime = new TimePickerView.Builder(GuacheActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月");
                        tvYearCar.setText(""+sf.format(date));
                    }
                })
                        .setType(new boolean[]{true, true, false, false, false, false})
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false)
                        .setDividerColor(Color.DKGRAY)
                        .setContentSize(18)
                        .setDate(calendar)
                        .setRangDate(startDate,endDate)
                        .setBackgroundId(R.style.ActionSheetDialogStyle)
                        .setDecorView(null)
                        .setSubmitColor(Color.parseColor("#ee9200"))
                        .setCancelColor(Color.parseColor("#999999"))
                        .build();
                pvTime.show();
                break;
        }
    }

    /**
     * Sends the whole form to EDIT_FABU together with carId, choosing the parameter set by type.
     * The progress HUD shown here is hidden in both callbacks, so every outcome clears it.
     */
    private void modify(){
        MyApplication.mSVProgressHUDShow(this, "提交中");
        if ("12".equals(types)) {
            // The "12" set sends the five trailer photos and the box, height and type fields. It
            // also sends the engine, mileage and fuel-free values from the hidden rows, which
            // carry whatever those inputs hold.
            OkHttpUtils
                    .post()
                    .url(Contents.EDIT_FABU)
                    .addParams("carId", carId)
                    .addParams("userId", SharedPreferenceUtils.getString("caruserid"))
                    .addParams("isTransfer", guohu)
                    .addParams("provinceId", provinceId)
                    .addParams("cityId", cityId)
                    .addParams("districtId", districtId)
                    .addParams("address", edtDetailAdressCar.getText().toString().trim())
                    .addParams("ownerName", edtNameCar.getText().toString().trim())
                    .addParams("ownerTel", edtPhoneCar.getText().toString().trim())
                    .addParams("ownerSex", "" + sex)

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
                            MyApplication.mSVProgressHUDHide();
                            ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            MyApplication.mSVProgressHUDHide();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Code 0 shows a toast, posts an EditFabuEvent on the default
                                // EventBus and closes the screen. Any other code shows the
                                // server's message and keeps the form open for another try.
                                if (jsonObject.getInt("code")==0) {
                                    ToastUtils.showShortToast(mContext, "提交成功");
                                    EventBus.getDefault().post(new EditFabuEvent());
                                    finish();
                                } else {
                                    ToastUtils.showShortToast(mContext, ""+jsonObject.getString("message"));
                                }
                            } catch (Exception e) {
                                // Malformed JSON lands here after the HUD is already hidden, so
                                // the screen stays open with no message.
                                e.printStackTrace();
                            }
                        }
                    });
        } else if ("4".equals(types)) {
            // The "4" set reads the second color and fuel views, the engine number from
            // edtNumfadongjiCar, and vin and number. It sends no box length or height. The ""
            // prefixes turn a null value into the text "null".
            OkHttpUtils
                    .post()
                    .url(Contents.EDIT_FABU)
                    .addParams("userId", "" + SharedPreferenceUtils.getString("caruserid"))
                    .addParams("carId", "" + carId)
                    .addParams("isTransfer", ""+guohu)
                    .addParams("provinceId", ""+provinceId)
                    .addParams("cityId", "" + cityId)
                    .addParams("districtId", "" + districtId)
                    .addParams("address", "" + edtDetailAdressCar.getText().toString().trim())
                    .addParams("ownerName", "" + edtNameCar.getText().toString().trim())
                    .addParams("ownerTel", "" + edtPhoneCar.getText().toString().trim())
                    .addParams("ownerSex", "" + sex)

                    .addParams("model", "" + tvTypeCar.getText().toString())
                    .addParams("brand", ""+brand)
                    .addParams("brandSeries", ""+pinpai)
                    .addParams("seriesModel", ""+seriesModel)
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
                    .addParams("oilType",""+tvRlCar.getText().toString())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            MyApplication.mSVProgressHUDHide();
                            ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            MyApplication.mSVProgressHUDHide();
                            try {
                                Log.e("======savegua", response.toString());
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getInt("code")==0) {
                                    ToastUtils.showShortToast(mContext, "提交成功");
                                    EventBus.getDefault().post(new EditFabuEvent());
                                    finish();
                                } else {
                                    ToastUtils.showShortToast(mContext, ""+jsonObject.getString("message"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            // Every other type sends the twenty photo paths, the box and type fields, the engine
            // number from edtFadongjiCar and the fuel from tvRanliaoCar.
            OkHttpUtils
                    .post()
                    .url(Contents.EDIT_FABU)
                    .addParams("userId", SharedPreferenceUtils.getString("caruserid"))
                    .addParams("carId", carId)
                    .addParams("isTransfer", guohu)
                    .addParams("provinceId", provinceId)
                    .addParams("cityId", cityId)
                    .addParams("districtId", districtId)
                    .addParams("address", edtDetailAdressCar.getText().toString().trim())
                    .addParams("ownerName", edtNameCar.getText().toString().trim())
                    .addParams("ownerTel", edtPhoneCar.getText().toString().trim())
                    .addParams("ownerSex", "" + sex)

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
                            MyApplication.mSVProgressHUDHide();
                            ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            MyApplication.mSVProgressHUDHide();
                            try {
                                Log.e("======savegua", response.toString());
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getInt("code")==0) {
                                    ToastUtils.showShortToast(mContext, "提交成功");
                                    EventBus.getDefault().post(new EditFabuEvent());
                                    finish();
                                } else {
                                    ToastUtils.showShortToast(mContext, ""+jsonObject.getString("message"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Creates a new listing through SAVE_GUACHE. There is no carId, and on success the screen only
     * shows a toast and finishes, without the EditFabuEvent that modify posts.
     */
    private void commit(){
        MyApplication.mSVProgressHUDShow(this, "提交中");
        // The "12" request carries the five trailer photo fields, while the other branch carries
        // the twenty general ones; the two branches share all the other parameters.
        if ("12".equals(types)) {
            OkHttpUtils
                    .post()
                    .url(Contents.SAVE_GUACHE)
                    .addParams("userId", SharedPreferenceUtils.getString("caruserid"))
                    .addParams("isTransfer", guohu)//过户 0 否 1是
                    .addParams("provinceId", provinceId)//省份
                    .addParams("cityId", cityId)
                    .addParams("districtId", districtId)
                    .addParams("address", edtDetailAdressCar.getText().toString().trim())//车辆地址
                    .addParams("ownerName", edtNameCar.getText().toString().trim())//姓名
                    .addParams("ownerTel", edtPhoneCar.getText().toString().trim())//联系方式
                    .addParams("ownerSex", "" + sex)
                    //车辆基本信息
                    .addParams("model", tvTypeCar.getText().toString())
                    .addParams("brand", brand)//汽车品牌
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
                            MyApplication.mSVProgressHUDHide();
                            ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            MyApplication.mSVProgressHUDHide();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getInt("code")==0) {
                                    ToastUtils.showShortToast(mContext, "车辆信息保存成功");
                                    finish();
                                } else {
                                    ToastUtils.showShortToast(mContext, ""+jsonObject.getString("message"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            // One request covers all non-"12" types. The ternaries below pick the type "4" twin
            // views for color, engine number and fuel, and the first views for every other type.
            OkHttpUtils
                    .post()
                    .url(Contents.SAVE_GUACHE)
                    .addParams("userId", SharedPreferenceUtils.getString("caruserid"))
                    .addParams("isTransfer", guohu)//过户 0 否 1是
                    .addParams("provinceId", provinceId)//省份
                    .addParams("cityId", cityId)
                    .addParams("districtId", districtId)
                    .addParams("address", edtDetailAdressCar.getText().toString().trim())//车辆地址
                    .addParams("ownerName", edtNameCar.getText().toString().trim())//姓名
                    .addParams("ownerTel", edtPhoneCar.getText().toString().trim())//联系方式
                    .addParams("ownerSex", "" + sex)
                    //车辆基本信息
                    .addParams("model", tvTypeCar.getText().toString())
                    .addParams("brand", brand)//汽车品牌
                    .addParams("brandSeries", pinpai)
                    .addParams("seriesModel", seriesModel)

                    .addParams("carYear", tvYearCar.getText().toString())
                    .addParams("carFeature", tese)

                    .addParams("wishPrice", edtPriceCar.getText().toString().trim())
                    .addParams("carExplain", edtShuomingCar.getText().toString().trim())

                    .addParams("color", ("4".equals(types) ? tvYanseCar : tvColorsCar).getText().toString())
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
                    .addParams("driveForm", tvQudongCar.getText().toString())//驱动形式
                    .addParams("emission", tvPaifangCar.getText().toString())//排放标准
                    .addParams("motorBrand", tvFadongjiCar.getText().toString())//发动机品牌
                    .addParams("motorNumber", ("4".equals(types) ? edtNumfadongjiCar : edtFadongjiCar).getText().toString().trim())
                    .addParams("vin", edtNumdajiaCar.getText().toString().trim())
                    .addParams("number", edtNumshuliangCar.getText().toString().trim())
                    .addParams("mileage", edtLichengCar.getText().toString().trim())//里程
                    .addParams("isBigFix", daxiu)
                    .addParams("isSafed", chuxian)
                    .addParams("cargoTruckType", tvLeixingCar.getText().toString())
                    .addParams("oilType", ("4".equals(types) ? tvRlCar : tvRanliaoCar).getText().toString())
                    .build()
                    .execute(new StringCallback() {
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
                                if (jsonObject.getInt("code")==0) {
                                    ToastUtils.showShortToast(mContext, "车辆信息保存成功");
                                    finish();
                                } else {
                                    ToastUtils.showShortToast(mContext, ""+jsonObject.getString("message"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Fetches the option list for one dictionary key from PEIZHI and opens a single-column picker
     * over it. The lambda keeps key, so the choice lands in the view or views belonging to that
     * key.
     */
    private void getBase(String key){
        OkHttpUtils
                .post()
                .url(Contents.PEIZHI)
                .addParams("type", key)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            BaseInfoShopEntity bean = new Gson().fromJson(response, BaseInfoShopEntity.class);
                            if(bean.getCode()==0){
                                // The response is copied into the shared list rather than used
                                // directly, because the picker and its callback both read list by
                                // index.
                                list.clear();
                                for (int i = 0; i < bean.getsDicList().size(); i++) {
                                    list.add(bean.getsDicList().get(i));
                                }

                                OptionsPickerView pvCustomTime = PickerViewUtils.createOptionsPickerView(
                                        GuacheActivity.this,
                                        (options1, options2, options3, v) -> {
                                    String duan = list.get(options1).getName();
                                    // The two type keys share one target view, since only one of
                                    // them is ever requested per form.
                                    if ("trailersKey".equals(key) || "cargoTruckKey".equals(key)) {
                                        tvLeixingCar.setText(duan);
                                    } else if ("colorKey".equals(key)) {
                                        tvColorsCar.setText(duan);
                                        tvYanseCar.setText(duan);
                                    } else if ("emissionKey".equals(key)) {
                                        tvPaifangCar.setText(duan);
                                    } else if ("driveFormKey".equals(key)) {
                                        tvQudongCar.setText(duan);
                                    } else if ("motorKey".equals(key)) {
                                        tvFadongjiCar.setText(duan);
                                    } else if ("oilKey".equals(key)) {
                                        tvRanliaoCar.setText(duan);
                                        tvRlCar.setText(duan);
                                    }
                                });
                                pvCustomTime.setPicker(list);
                                pvCustomTime.show();
                            }else {
                                // A non-zero code shows a fixed retry toast instead of the
                                // server's message, and no picker opens.
                                ToastUtils.showShortToast(mContext,"请稍后重试");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Opens a picker over benList and routes the choice by type: 1 sets the guohu row and id, 2
     * the daxiu pair, and any other value the chuxian pair. The name goes to the view and the id,
     * "0" or "1", into the field that submission sends.
     */
    private void ben(int type){
        OptionsPickerView pvBs = PickerViewUtils.createOptionsPickerView(this,
                (options1, options2, options3, v) -> {
            if(1==type){
                tvGuohuCar.setText(benList.get(options1).getName());
                guohu = benList.get(options1).getId();
            }else if(2==type){
                tvDaxiuCar.setText(benList.get(options1).getName());
                daxiu = benList.get(options1).getId();
            }else{
                tvChuxianCar.setText(benList.get(options1).getName());
                chuxian = benList.get(options1).getId();
            }
        });
        pvBs.setPicker(benList);
        pvBs.show();
    }

    /**
     * Only the matching result and request code pairs are handled: 222 with 666 for the brand, 333
     * with 555 for the trailer photos, and 332 with 555 for the general photos. A null intent is
     * ignored, so backing out keeps the earlier values.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 222) {
            if (requestCode == 666) {
                if (data != null) {
                    // The "" prefix shows the text "null" if the brand screen sent no pinpaiName.
                    tvPinpaiUp.setText(""+data.getStringExtra("pinpaiName"));
                    pinpai = data.getStringExtra("pinpai");
                    brand = data.getStringExtra("chexi");
                    seriesModel = data.getStringExtra("seriesModel");
                }
            }
        } else if (resultCode == 333) {
            if (requestCode == 555) {
                if (data != null) {
                    // Each getStringExtra returns null for a key the photo screen did not send.
                    // The submit check treats that like "", because TextUtils.isEmpty is true for
                    // both.
                    pic111 = data.getStringExtra("pic111");
                    pic112 = data.getStringExtra("pic112");
                    pic113 = data.getStringExtra("pic113");
                    pic114 = data.getStringExtra("pic114");
                    pic115 = data.getStringExtra("pic115");
                    Glide.with(GuacheActivity.this)
                            .load("https://bucket.shop.example"+pic111)
                            .apply(RequestOptions.errorOf(R.mipmap.zhanwei))
                            .into(imgvPicCar);
                }
            }
        } else if (resultCode == 332) {
            if (requestCode == 555) {
                if (data != null) {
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

                    // The thumbnail is refreshed from the first path of the returned set, using
                    // the same host prefix and placeholder as searchDetail.
                    Glide.with(GuacheActivity.this)
                            .load("https://bucket.shop.example"+pic1)
                            .apply(RequestOptions.errorOf(R.mipmap.zhanwei))
                            .into(imgvPicCar);
                }
            }
        }
    }

    /**
     * Region ids sent with every submission. openCity or searchDetail sets them, and they stay ""
     * until one of those runs.
     */
    private String provinceId = "";
    private String cityId = "";
    private String districtId = "";
    /**
     * 省市区选择数据
     */
    private ArrayList<CityListBean.DataBean> options1Items = new ArrayList<>();//一级
    /**
     * cityList, city_areaList and province_areaList are scratch lists rebuilt per province and per
     * city inside initJsonData; nothing else reads them.
     */
    private ArrayList<CityListBean.DataBean.CitysBean.RegionsBean> city_areaList;//该城市的地区列表
    private ArrayList<ArrayList<CityListBean.DataBean.CitysBean>> options2Items = new ArrayList<>();//二级
     private ArrayList<CityListBean.DataBean.CitysBean> cityList;//该省的城市列表

     private ArrayList<ArrayList<CityListBean.DataBean.CitysBean.RegionsBean>> province_areaList;//该省的地区列表
    private ArrayList<ArrayList<ArrayList<CityListBean.DataBean.CitysBean.RegionsBean>>> options3Items = new ArrayList<>();//三级


    /**
     * 获取城市
     */

    private void getcitys() {
        // Loads the province, city and region tree. Only code 0 is parsed into CityListBean and
        // handed to initJsonData; any other code shows the server's message, and a parse failure
        // is printed and ignored.
        HttpUtils httpUtils = new HttpUtils("https://api.shop.example:8181/fr-rest/resource/getResourse") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(GuacheActivity.this.mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        Gson gson = new Gson();
                        CityListBean cityListBean = gson.fromJson(response, CityListBean.class);
                        initJsonData(cityListBean);
                    } else {
                        ToastUtils.showShortToast(GuacheActivity.this.mContext, ""+jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // An empty key and value are added before clicent() sends the request.
        httpUtils.addParam("", "");
        httpUtils.clicent();

    }

    /**
     * Flattens the tree into three parallel lists for the linked picker: provinces, cities per
     * province and regions per city. Every province gets at least one city and every city at least
     * one region, using blank placeholders, so the three lists always line up for openCity's index
     * lookups.
     */
    private void initJsonData(CityListBean cityListBean) {//解析数据
        options1Items.clear();
        options1Items.addAll(cityListBean.getData());

        for (int i = 0; i < options1Items.size(); i++) {//遍历省份
            cityList = new ArrayList<>();//该省的城市列表（第二级）
            province_areaList = new ArrayList<>();
            // Cities are copied into new beans holding only code and name, which is all that
            // openCity reads.
            if (options1Items.get(i).getCitys() != null && options1Items.get(i).getCitys().size() != 0) {
                for (int j = 0; j < options1Items.get(i).getCitys().size(); j++) {//遍历该省份的所有城市
                    CityListBean.DataBean.CitysBean city = new CityListBean.DataBean.CitysBean();
                    String cityName = options1Items.get(i).getCitys().get(j).getCityName();//添加城市
                    city.setCityCodeId(options1Items.get(i).getCitys().get(j).getCityCodeId());
                    city.setCityName(cityName);
                    cityList.add(city);
                    city_areaList = new ArrayList<>();
                    //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                    if (options1Items.get(i).getCitys().get(j).getRegions() != null
                            && options1Items.get(i).getCitys().get(j).getRegions().size() != 0) {
                        for (int k = 0; k < options1Items.get(i).getCitys().get(j).getRegions().size(); k++) {//该城市对应地区所有数据
                            String area_Name = options1Items.get(i).getCitys().get(j).getRegions().get(k).getRegionName();//获取地区对象
                            String regionCodeId = options1Items.get(i).getCitys().get(j).getRegions().get(k).getRegionCodeId();//获取县代码
                            CityListBean.DataBean.CitysBean.RegionsBean quxian_Bean = new CityListBean.DataBean.CitysBean.RegionsBean();
                            quxian_Bean.setRegionCodeId(regionCodeId);
                            quxian_Bean.setRegionName(area_Name);
                            city_areaList.add(quxian_Bean);
                        }
                    } else {
                        CityListBean.DataBean.CitysBean.RegionsBean quxian_Bean = new CityListBean.DataBean.CitysBean.RegionsBean();
                        quxian_Bean.setRegionName("");
                        quxian_Bean.setRegionCodeId("");
                        city_areaList.add(quxian_Bean);
                    }
                    province_areaList.add(city_areaList);//该城市的地区列表
                }
            } else {
                // A province without cities gets one blank city and one blank region list. Those
                // are only partly attached here, and the size check below completes them.
                CityListBean.DataBean.CitysBean city = new CityListBean.DataBean.CitysBean();
                city.setCityCodeId("");
                city.setCityName("");
                cityList.add(city);
                city_areaList = new ArrayList<>();
                CityListBean.DataBean.CitysBean.RegionsBean quxian_Bean = new CityListBean.DataBean.CitysBean.RegionsBean();
                quxian_Bean.setRegionName("");
                quxian_Bean.setRegionCodeId("");
                city_areaList.add(quxian_Bean);
            }
            options2Items.add(cityList);//添加该省份的城市列表（第二级）
            // Only the no-city case can leave province_areaList shorter than cityList: cityList
            // holds one placeholder and province_areaList none, so the placeholder region list is
            // added to make both size 1. A province with three cities has three of each and is
            // skipped.
            if (province_areaList.size() < cityList.size()) {
                province_areaList.add(city_areaList);
            }
            options3Items.add(province_areaList);//该省的所有地区列表（第三级）
        }
    }

    private void openCity() {
        // The callback indexes all three lists with the picker's positions. That only works
        // because initJsonData built them in step, with at least one entry at every level.
        OptionsPickerView pvCity = PickerViewUtils.createOptionsPickerView(mContext, (options1, options2, options3, v) -> {
            provinceId = options1Items.get(options1).getProvinceCodeId();
            cityId = options2Items.get(options1).get(options2).getCityCodeId();
            districtId = options3Items.get(options1).get(options2).get(options3).getRegionCodeId();
            tvAdressCar.setText(options1Items.get(options1).getProvinceName() +
                    options2Items.get(options1).get(options2).getCityName() +
                    options3Items.get(options1).get(options2).get(options3).getRegionName());
        });
        pvCity.setPicker(options1Items, options2Items, options3Items);
        pvCity.show();
    }

    /**
     * Returns the layout this screen shows, through the BaseActivity override.
     */
    @Override
        public int setBaseView() {
            return R.layout.activity_guache;
        }

        /**
         * Supplies the title text, and the next override asks for the title to be shown.
         */
        @Override
        public String setTitleText() {
            return "填写信息";
        }

        @Override
        public boolean showTitle() {
            return true;
        }

    }
