/*
 * Collects the first step of a vehicle's basic data for either a tractor (type "4") or a trailer,
 * checks that the required fields are filled, and posts them to createBasicInfoForTruck. initView
 * reads the launching intent and shows the matching field group. Row clicks open a brand chooser
 * activity, a year-month dialog or a list dialog. Each of these writes a display name into a view
 * and, for list choices, an id into one of the String fields. The Next button validates the views
 * and calls save1, which builds the request from those fields and views, strips blank values and,
 * on success, moves on to SellerDataMessageActivity.
 */
package com.weltedor.driver_new_android.views.UserdCar;

import android.app.Dialog;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.weltedor.driver_new_android.app.MyApplication;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import top.defaults.view.DateTimePickerView;
import top.defaults.view.PickerView;

/**
 * State lives in two places: typed values are read straight from the bound EditTexts when saving,
 * while a choice made in a picker or the brand chooser stores its id in a String field and only
 * its name in the view. A pick-only field therefore reaches the request only if it was set through
 * its picker or chooser.
 */
public class WriteCarMessageActivity extends BaseActivity {
    @BindView(R.id.ed_shuoming)
    EditText edShuoming;
    @BindView(R.id.tv_next3)
    TextView tvNext3;

    @Override
    protected int initLayout() {
        return R.layout.activity_writecarmessage;
    }
    @BindView(R.id.tv_chepai)
    EditText tvChepai;
    @BindView(R.id.lin_chepinpai)
    LinearLayout linChepinpai;
    @BindView(R.id.tv_chepinpai)
    TextView tvChepinpai;
    @BindView(R.id.lin_biaoxianlicheng)
    LinearLayout linBiaoxianlicheng;
    @BindView(R.id.tv_biaoxianlicheng)
    EditText tvBiaoxianlicheng;
    @BindView(R.id.lin_yanse)
    LinearLayout linYanse;
    @BindView(R.id.tv_yanse)
    TextView tvYanse;
    @BindView(R.id.lin_nianfen)
    LinearLayout linNianfen;
    @BindView(R.id.tv_nianfen)
    TextView tvNianfen;
    @BindView(R.id.lin_biaozhun)
    LinearLayout linBiaozhun;
    @BindView(R.id.tv_biaozhu)
    TextView tvBiaozhu;
    @BindView(R.id.lin_qudong)
    LinearLayout linQudong;
    @BindView(R.id.tv_qudong)
    TextView tvQudong;
    @BindView(R.id.lin_fadongji)
    LinearLayout linFadongji;
    @BindView(R.id.tv_fadongji)
    TextView tvFadongji;
    @BindView(R.id.lin_ranliao)
    LinearLayout linRanliao;
    @BindView(R.id.tv_ranliao)
    TextView tvRanliao;
    @BindView(R.id.lin_mali)
    LinearLayout linMali;
    @BindView(R.id.tv_mali)
    TextView tvMali;
    @BindView(R.id.lin_dajia)
    LinearLayout linDajia;
    @BindView(R.id.tv_dajia)
    TextView tvDajia;
    @BindView(R.id.lin_chexing)
    LinearLayout linChexing;
    @BindView(R.id.tv_chexing)
    TextView tvChexing;
    @BindView(R.id.img_blak)
    ImageView imgBlak;
    @BindView(R.id.lin_pinpai)
    LinearLayout linPinpai;
    @BindView(R.id.tv_pinpai)
    TextView tvPinpai;
    @BindView(R.id.lin_qingzhong)
    LinearLayout linQingzhong;
    @BindView(R.id.tv_qingzhong)
    TextView tvQingzhong;
    @BindView(R.id.lin_luntai)
    LinearLayout linLuntai;
    @BindView(R.id.tv_luntai)
    TextView tvLuntai;
    @BindView(R.id.lin_dangwei)
    LinearLayout linDangwei;
    @BindView(R.id.tv_dangwei)
    TextView tvDangwei;
    @BindView(R.id.lin_shuliang)
    LinearLayout linShuliang;
    @BindView(R.id.tv_shuliang)
    TextView tvShuliang;
    @BindView(R.id.lin_changdu)
    LinearLayout linChangdu;
    @BindView(R.id.tv_changdu)
    EditText tvChangdu;
    @BindView(R.id.lin_dajiahao)//车架号
    LinearLayout linDajiahao;
    @BindView(R.id.tv_dajiahao)
    EditText tvDajiahao;
    @BindView(R.id.lin_changjia)
    LinearLayout linChangjia;
    @BindView(R.id.tv_m)
    TextView tv_m;
    @BindView(R.id.lin_so)
    LinearLayout linSo;
    @BindView(R.id.tv_changjia)
    EditText tvChangjia;
    @BindView(R.id.lin_gclb)//挂车类别
    LinearLayout linGclb;
    @BindView(R.id.gclb)
    EditText gclb;
    @BindView(R.id.lin_jz)//运载介质
    LinearLayout linJz;
    @BindView(R.id.tv_jz)
    EditText tvJz;
    @BindView(R.id.lin_zxxs)//自卸形式
    LinearLayout linZxxs;
    @BindView(R.id.tv_zxxs)
    EditText tvZxxs;
    @BindView(R.id.lin_syxgg)//适用鞍座
    LinearLayout linSyxgg;
    @BindView(R.id.tv_syxgg)
    EditText tvSyxgg;
    @BindView(R.id.lin_yeyading)//液压顶数量
    LinearLayout linYeyading;
    @BindView(R.id.tv_yeyading)
    EditText tvYeyading;
    @BindView(R.id.lin_three)//第三组
    ScrollView linThree;
    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.lin2)
    LinearLayout lin2;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.linearLayout6)
    LinearLayout linearLayout6;

    /**
     * model, supplierId and truckId are filled from the launching intent in initView; model "4"
     * marks a tractor and any other value a trailer everywhere in this class.
     */
    String  model="";
    String truckId="";
    String supplierId="";
    /**
     * Captured when the activity instance is created, not re-read at save time; loginname below
     * works the same way.
     */
    String surveyorId= MyApplication.getInstance().getUserId_2();//勘察员id
    String brand="";//品牌
    String otherSeries="";//其他车系
    String series="";//款型
    String loginname= MyApplication.getInstance().getUserPhone();//用户手机
    /**
     * firsthand, otherSeries and series are not assigned anywhere in this class, so they keep ""
     * and removeNullString drops them from the request.
     */
    String firsthand="";//是否第一手车
    String color="";//车色
    String oiltype="";//燃油种类
    String rearaxle="";//后桥
    String tyresize="";//轮胎规格
    String gears="";//档位
    String bodyWeight="";//1轻体、2重体

    //medel类型 4
    String motor="";//发动机品牌
    String emission="";//发动机排放标准
    String driveForm="";//驱动形式
    @Override
    protected void initView() {
        initStatusBarColor(R.color.blue);
        // The "type" extra sets both the label, 牵引车 (tractor) for "4" and 挂车 (trailer) otherwise,
        // and which group is visible: lin1 holds the tractor fields and lin2 the trailer fields.
        // The same value goes into supplierId and model; supplierId is later sent to
        // ChooseBrandActivity as "modelid" and model to SellerDataMessageActivity.
        if (getIntent()!=null){
            tvChexing.setText(getIntent().getStringExtra("type").equals("4")?"牵引车":"挂车");
            supplierId=getIntent().getStringExtra("type");
            truckId=getIntent().getStringExtra("id");//id
            model =getIntent().getStringExtra("type");
            if (getIntent().getStringExtra("type").equals("4")){
                lin1.setVisibility(View.VISIBLE);
                lin2.setVisibility(View.GONE);
            }else {//挂车
                lin2.setVisibility(View.VISIBLE);
                lin1.setVisibility(View.GONE);
            }
        }

        // Checks run top to bottom and stop at the first empty field with a toast naming it, so
        // the user sees one message at a time; save1 runs only when every check passes. Plate
        // number, rear axle, tyre size, gears and body weight are not checked and may go out
        // blank, in which case save1 drops them.
        tvNext3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The brand row counts as filled once tvChepinpai shows text, which the brand
                // chooser result or list case 1 sets together with the brand id.
                if (StringUtils.isEmpty(tvChepinpai.getText().toString())){
                    Toast.makeText(WriteCarMessageActivity.this,"请选择车辆品牌",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(tvBiaoxianlicheng.getText().toString())){
                    Toast.makeText(WriteCarMessageActivity.this,"请填写表显里程",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(tvYanse.getText().toString())){
                    Toast.makeText(WriteCarMessageActivity.this,"请选择车辆颜色",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(tvNianfen.getText().toString())){
                    Toast.makeText(WriteCarMessageActivity.this,"请选择车辆年份",Toast.LENGTH_SHORT).show();
                    return;
                }
                // For a tractor the lin1 fields are required; for a trailer the lin2 fields are.
                // The hidden group is not checked, but save1 still reads its views, and any blank
                // ones are removed before sending.
                if (model.equals("4")) {
                    if (StringUtils.isEmpty(tvBiaozhu.getText().toString())){
                        Toast.makeText(WriteCarMessageActivity.this,"请选择排放标准",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (StringUtils.isEmpty(tvQudong.getText().toString())){
                        Toast.makeText(WriteCarMessageActivity.this,"请选择驱动形式",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (StringUtils.isEmpty(tvFadongji.getText().toString())){
                        Toast.makeText(WriteCarMessageActivity.this,"请选择发动机品牌",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (StringUtils.isEmpty(tvRanliao.getText().toString())){
                        Toast.makeText(WriteCarMessageActivity.this,"请选择燃料类型",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (StringUtils.isEmpty(tvMali.getText().toString())){
                        Toast.makeText(WriteCarMessageActivity.this,"请填写最大马力",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (StringUtils.isEmpty(tvDajia.getText().toString())){
                        Toast.makeText(WriteCarMessageActivity.this,"请填写大架号",Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    //挂车
                    if (StringUtils.isEmpty(tvChangdu.getText().toString())){
                        Toast.makeText(WriteCarMessageActivity.this,"请填写车体长度",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (StringUtils.isEmpty(tvChangjia.getText().toString())){
                        Toast.makeText(WriteCarMessageActivity.this,"请填写生产厂家",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (StringUtils.isEmpty(gclb.getText().toString())){
                        Toast.makeText(WriteCarMessageActivity.this,"请填写挂车类别",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (StringUtils.isEmpty(tvJz.getText().toString())){
                        Toast.makeText(WriteCarMessageActivity.this,"请填写运载介质",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (StringUtils.isEmpty(tvZxxs.getText().toString())){
                        Toast.makeText(WriteCarMessageActivity.this,"请填写自卸形式",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (StringUtils.isEmpty(tvDajiahao.getText().toString())){
                        Toast.makeText(WriteCarMessageActivity.this,"请填写大架号",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (StringUtils.isEmpty(tvSyxgg.getText().toString())){
                        Toast.makeText(WriteCarMessageActivity.this,"请填写牵引销规格",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (StringUtils.isEmpty(tvYeyading.getText().toString())){
                        Toast.makeText(WriteCarMessageActivity.this,"请填写液压顶数量",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Quantity and the condition description are required for both vehicle types.
                if (StringUtils.isEmpty(tvShuliang.getText().toString())){
                    Toast.makeText(WriteCarMessageActivity.this,"请填写数量",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(edShuoming.getText().toString())){
                    Toast.makeText(WriteCarMessageActivity.this,"请填写车况说明",Toast.LENGTH_SHORT).show();
                    return;
                }

                save1();
            }
        });
    }

    /**
     * Each listed id is routed by the switch below; ids in the list with no matching case, such as
     * tv_m, fall through and do nothing.
     */
    @OnClick({R.id.img_blak, R.id.tv_m, R.id.lin_chepinpai, R.id.lin_nianfen, R.id.lin_biaozhun, R.id.lin_qudong, R.id.lin_fadongji, R.id.lin_ranliao, R.id.lin_yanse,R.id.lin_dangwei,R.id.lin_qingzhong,R.id.lin_luntai,R.id.lin_pinpai,R.id.linearLayout6,2131296961})
    public void onViewClicked(@NonNull View view) {
        switch (view.getId()) {
            case R.id.img_blak:
                finish();
                break;
            case R.id.lin_chepinpai:
                // Request code 10089 must match the check in onActivityResult, which takes the
                // chosen brand back from the returned intent.
                startActivityForResult(new Intent(WriteCarMessageActivity.this, ChooseBrandActivity.class).putExtra("modelid", supplierId), 10089);
                break;
            case R.id.lin_nianfen:
                //设置年份月份
                selectTime(view);
                break;
            // The number passed picks which Contents list the popup shows and which field its OK
            // button writes; for example 3 fills emission and tvBiaozhu, and 6 fills oiltype and
            // tvRanliao.
            case R.id.lin_biaozhun:
                setAddressSelectorPopup(view,3);
                break;
            case R.id.lin_qudong:

                setAddressSelectorPopup(view,4);
                break;
            case R.id.lin_fadongji:
                setAddressSelectorPopup(view,5);
                break;
            case R.id.lin_ranliao:
                setAddressSelectorPopup(view,6);
                break;
            case R.id.lin_yanse:
                setAddressSelectorPopup(view,2);
                break;
            case R.id.lin_dangwei:
                setAddressSelectorPopup(view,9);
                break;
            case R.id.lin_luntai:
                setAddressSelectorPopup(view,10);
                break;
            case R.id.lin_qingzhong:
                setAddressSelectorPopup(view,8);
                break;
            case R.id.lin_pinpai:
                setAddressSelectorPopup(view,7);
                break;
            // The current visibility of linSo is the toggle state: a tap collapses it if shown,
            // else expands it, swapping the arrow icon and the label between 点击展开 (tap to expand)
            // and 点击收起 (tap to collapse).
            case R.id.linearLayout6:
                if (linSo.getVisibility() == View.VISIBLE) {
                    linSo.setVisibility(View.GONE);
                    tv_m.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.youjiantou), null, null, null);
                    tv_m.setText("点击展开");
                } else {
                    linSo.setVisibility(View.VISIBLE);
                    tv_m.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.row_down_black), null, null, null);
                    tv_m.setText("点击收起");
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only results for request 10089 that carry data are used; resultCode is not checked, so
        // any returned intent with data replaces the brand. The "name" extra is shown and the "id"
        // extra becomes brand, which save1 sends.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10089 && data != null) {
            tvChepinpai.setText(data.getStringExtra("name"));
            brand=data.getStringExtra("id");

        }
    }
    /**
     * Shows a bottom dialog with a year-month picker, preselected to today when tvNianfen is empty
     * or to the stored value otherwise; OK writes the choice back to tvNianfen as yyyy-MM.
     */
    private void selectTime(View view) {
        View pickerLayout = View.inflate(this, R.layout.pop_time_selector_botton, null);
        TextView cancelView = (TextView) pickerLayout.findViewById(R.id.tv_quxiao);
        TextView okView = (TextView) pickerLayout.findViewById(R.id.tv_ok);
        final DateTimePickerView pickerView = (DateTimePickerView) pickerLayout.findViewById(R.id.timePicker);
        // The picker starts at 2000-01, so the past years a vehicle was made in can be picked.
        pickerView.setStartDate(new GregorianCalendar(2000,0,1));
        pickerView.setSelectedDate(new GregorianCalendar(2000,0,1));
        Date date = new Date();
        String[] nyr;
        // The later setSelectedDate calls in either branch replace the 2000-01 selection made just
        // above, which only applies when neither branch runs.
        if (TextUtils.isEmpty(tvNianfen.getText().toString())) {
            nyr = DateUtil.getSelf().getTimeStr(date, "yyyy-MM").split("-");
            pickerView.setSelectedDate(new GregorianCalendar());
        } else {
            nyr = tvNianfen.getText().toString().trim().split("-");
            // Calendar months are zero-based, so a stored month m becomes m-1: "2015-03" gives
            // GregorianCalendar(2015, 2, 1), and "2015-01" takes the ==1 branch to 0, the same as
            // 1-1. The text must have the yyyy-MM form that the OK handler writes, or the parse or
            // the nyr[1] index throws.
            pickerView.setSelectedDate(new GregorianCalendar(Integer.parseInt(nyr[0]),Integer.parseInt(nyr[1])==1?0:(Integer.parseInt(nyr[1])-1),1));
        }
        // Cancel and OK share one listener; both close the dialog, but only tv_ok copies the
        // picked date.
        final Dialog dialog = new Dialog(this, R.style.dialog_bottom_full);
        dialog.setContentView(pickerLayout);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_ok) {
                    Calendar selectedDate = pickerView.getSelectedDate();
                    // Picking March 2015 writes "2015-03", which reopening the dialog parses back
                    // and save1 sends as truckage.
                    tvNianfen.setText(DateUtil.getSelf().getTimeStr(selectedDate.getTime(), "yyyy-MM"));
                }
                dialog.dismiss();
            }
        };
        cancelView.setOnClickListener(listener);
        okView.setOnClickListener(listener);
        Window window = dialog.getWindow();
        window.setWindowAnimations (R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//重要 dialog的默认宽高不是适配全屏，宽高都要自己设置
        dialog.show();


    }


    /**
     * Builds a bottom-sheet list picker for category moretype from the Contents tables, one item
     * per entry's "name". On OK it turns the chosen name back into an id through a Contents
     * lookup, storing the id in a field and the name in the row's TextView.
     */
    private void setAddressSelectorPopup(View vvv,int moretype) {//0模板1品牌7后桥，5发动机品牌
        ViewGroup decorView = (ViewGroup) findViewById(android.R.id.content);
        View parent = decorView.getChildAt(0);
        View pickerLayout = View.inflate(this, R.layout.pop_picker_selector_bottom, null);
        TextView cancelView = (TextView) pickerLayout.findViewById(R.id.tv_quxiao);
        TextView okView = (TextView) pickerLayout.findViewById(R.id.tv_ok);
        final PickerView pickerView = (PickerView) pickerLayout.findViewById(R.id.pickerView);
        // Most cases skip setItems when their Contents list is empty, leaving the picker without
        // items; cases 3, 4 and 6 call setItems even with an empty list, and case 8 uses a fixed
        // two-item list.
        switch (moretype) {
            case 0:
                List<PickerItem> data = new ArrayList<>();
                if (!Contents.getModelKey().isEmpty()) {
                    for (int i = 0; i < Contents.getModelKey().size(); i++) {
                        data.add(new PickerItem(Contents.getModelKey().get(i).getString("name")));

                    }
                    // These selection listeners are empty: the choice is read only through
                    // getSelectedItem when OK is pressed, so scrolling alone changes no field.
                    pickerView.setItems(data, new PickerView.OnItemSelectedListener<PickerItem>() {
                        @Override
                        public void onItemSelected(PickerItem selected) {
                        }
                    });
                }
                break;
            case 1:

                List<PickerItem> data1 = new ArrayList<>();
                if (!Contents.getBrandKey().isEmpty()) {
                    for (int i = 0; i < Contents.getBrandKey().size(); i++) {
                        data1.add(new PickerItem(Contents.getBrandKey().get(i).getString("name")));
                    }
                    pickerView.setItems(data1, new PickerView.OnItemSelectedListener<PickerItem>() {
                        @Override
                        public void onItemSelected(PickerItem selected) {
                        }
                    });
                }

                break;

            case 2:
                List<PickerItem> data4 = new ArrayList<>();
                if (!Contents.getColors().isEmpty()) {
                    for (int i = 0; i < Contents.getColors().size(); i++) {
                        data4.add(new PickerItem(Contents.getColors().get(i).getString("name")));
                    }
                    pickerView.setItems(data4, new PickerView.OnItemSelectedListener<PickerItem>() {
                        @Override
                        public void onItemSelected(PickerItem selected) {
                        }
                    });
                }

                break;
            case 3:
                List<PickerItem> data5 = new ArrayList<>();
                for (int i = 0; i < Contents.getEmission().size(); i++) {
                    data5.add(new PickerItem(Contents.getEmission().get(i).getString("name")));
                }
                pickerView.setItems(data5, new PickerView.OnItemSelectedListener<PickerItem>() {
                    @Override
                    public void onItemSelected(PickerItem selected) {
                    }
                });
                break;
            case 4:
                List<PickerItem> data6 = new ArrayList<>();
                for (int i = 0; i < Contents.getDriveForm().size(); i++) {
                    data6.add(new PickerItem(Contents.getDriveForm().get(i).getString("name")));
                }
                pickerView.setItems(data6, new PickerView.OnItemSelectedListener<PickerItem>() {
                    @Override
                    public void onItemSelected(PickerItem selected) {
                    }
                });
                break;
            case 5://发动机品牌
                List<PickerItem> data7 = new ArrayList<>();
                if (!Contents.getMotorKey().isEmpty()) {
                    for (int i = 0; i < Contents.getMotorKey().size(); i++) {
                        data7.add(new PickerItem(Contents.getMotorKey().get(i).getString("name")));
                    }
                    pickerView.setItems(data7, new PickerView.OnItemSelectedListener<PickerItem>() {
                        @Override
                        public void onItemSelected(PickerItem selected) {
                        }
                    });
                }

                break;
            case 6://燃料
                List<PickerItem> data8 = new ArrayList<>();
                for (int i = 0; i < Contents.getOiltype().size(); i++) {
                    data8.add(new PickerItem(Contents.getOiltype().get(i).getString("name")));
                }
                pickerView.setItems(data8, new PickerView.OnItemSelectedListener<PickerItem>() {
                    @Override
                    public void onItemSelected(PickerItem selected) {
                    }
                });
                break;
            case 7://后桥
                List<PickerItem> data9 = new ArrayList<>();
                if (!Contents.getRearaxleKey().isEmpty()) {
                    for (int i = 0; i < Contents.getRearaxleKey().size(); i++) {
                        data9.add(new PickerItem(Contents.getRearaxleKey().get(i).getString("name")));
                    }
                    pickerView.setItems(data9, new PickerView.OnItemSelectedListener<PickerItem>() {
                        @Override
                        public void onItemSelected(PickerItem selected) {
                        }
                    });
                }
                break;
            case 8://车身轻重
                List<PickerItem> data10 = new ArrayList<>();
                // Fixed light/heavy body choices; OK maps them to "1" and "2" as the bodyWeight
                // field comment describes.
                data10.add(new PickerItem("轻体"));
                data10.add(new PickerItem("重体"));
                pickerView.setItems(data10, new PickerView.OnItemSelectedListener<PickerItem>() {
                    @Override
                    public void onItemSelected(PickerItem selected) {
                    }
                });
                break;
            case 9://档位
                List<PickerItem> data11 = new ArrayList<>();
                if (!Contents.getGearKey().isEmpty()) {
                    for (int i = 0; i < Contents.getGearKey().size(); i++) {
                        data11.add(new PickerItem(Contents.getGearKey().get(i).getString("name")));
                    }
                    pickerView.setItems(data11, new PickerView.OnItemSelectedListener<PickerItem>() {
                        @Override
                        public void onItemSelected(PickerItem selected) {
                        }
                    });
                }
                break;
            case 10://轮胎
                List<PickerItem> data12 = new ArrayList<>();
                if (!Contents.getTyresizeKey().isEmpty()) {
                    for (int i = 0; i < Contents.getTyresizeKey().size(); i++) {
                        data12.add(new PickerItem(Contents.getTyresizeKey().get(i).getString("name")));
                    }
                    pickerView.setItems(data12, new PickerView.OnItemSelectedListener<PickerItem>() {
                        @Override
                        public void onItemSelected(PickerItem selected) {
                        }
                    });
                }
                break;
        }
        final Dialog dialog = new Dialog(this, R.style.dialog_bottom_full);
        dialog.setContentView(pickerLayout);
        // moretype is captured by this listener, so OK writes the field belonging to the list
        // built above; cancel only dismisses.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_ok) {
                    switch (moretype){
                        // The model-name list of case 0 writes nothing on OK.
                        case 0://模板
                            break;
                        case 1:
                            // The table key passed to getidByname is the same key whose names
                            // filled the picker, brandKey here, so the id is looked up in the list
                            // the user actually saw.
                            brand = Contents.getidByname("brandKey", pickerView.getSelectedItem(PickerItem.class).getText().toString().trim());
                            tvChepinpai.setText(pickerView.getSelectedItem(PickerItem.class).getText());
                            break;
                        case 2:
                            color = Contents.getidByname("colors", pickerView.getSelectedItem(PickerItem.class).getText().toString().trim());
                            tvYanse.setText(pickerView.getSelectedItem(PickerItem.class).getText());
                            break;
                        case 3:
                            // Emission, drive form and fuel type use their own lookups rather than
                            // getidByname with a table key.
                            emission = Contents.getidbyEmission(pickerView.getSelectedItem(PickerItem.class).getText().toString().trim());
                            tvBiaozhu.setText(pickerView.getSelectedItem(PickerItem.class).getText());
                            break;
                        case 4:
                            driveForm = Contents.getidbyDriveForm(pickerView.getSelectedItem(PickerItem.class).getText().toString().trim());
                            tvQudong.setText(pickerView.getSelectedItem(PickerItem.class).getText());
                            break;
                        case 5://发动机品牌
                            motor = Contents.getidByname("motorKey", pickerView.getSelectedItem(PickerItem.class).getText().toString().trim());
                            tvFadongji.setText(pickerView.getSelectedItem(PickerItem.class).getText());
                            break;
                        case 6://燃油种类
                            oiltype = Contents.getidbyOiltype(pickerView.getSelectedItem(PickerItem.class).getText().toString().trim());
                            tvRanliao.setText(pickerView.getSelectedItem(PickerItem.class).getText());
                            break;
                        case 7://后桥
                            // The rear-axle choice is displayed in tvPinpai, the row that
                            // lin_pinpai opens with type 7.
                            rearaxle = Contents.getidByname("rearaxleKey", pickerView.getSelectedItem(PickerItem.class).getText().toString().trim());
                            tvPinpai.setText(pickerView.getSelectedItem(PickerItem.class).getText());
                            break;
                        case 8://车身轻重
                            // Choosing 重体 stores "2"; any text other than 轻体 also yields "2".
                            bodyWeight = pickerView.getSelectedItem(PickerItem.class).getText().toString().trim().equals("轻体") ? "1" : "2";
                            tvQingzhong.setText(pickerView.getSelectedItem(PickerItem.class).getText());
                            break;
                        case 9://档位
                            gears = Contents.getidByname("gearKey", pickerView.getSelectedItem(PickerItem.class).getText().toString().trim());
                            tvDangwei.setText(pickerView.getSelectedItem(PickerItem.class).getText());
                            break;
                        case 10://轮胎规格
                            tyresize = Contents.getidByname("tyresizeKey", pickerView.getSelectedItem(PickerItem.class).getText().toString().trim());
                            tvLuntai.setText(pickerView.getSelectedItem(PickerItem.class).getText());
                            break;
                    }


                }
                dialog.dismiss();
            }
        };
        cancelView.setOnClickListener(listener);
        okView.setOnClickListener(listener);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//重要 dialog的默认宽高不是适配全屏，宽高都要自己设置
        dialog.show();

    }
    /**
     * 保存第一步数据
     */
    public void save1(){
        // Every key for both vehicle kinds is put here, many as a fixed "" or as text that may be
        // blank; removeNullString later drops all of those, so the server receives only keys with
        // content.
        Map<String,String> m=new HashMap<>();
        m.put("truckId",truckId);//挂牵车id
        m.put("supplierId",supplierId);
        m.put("surveyorId",surveyorId);//现勘人
        m.put("model",model);
        m.put("brand",brand);//品牌
        m.put("otherSeries",otherSeries);
        m.put("series",series);//系列
        // Each view value is trimmed, and blank text becomes ""; either way removeNullString
        // removes it, so the ternary only normalises whitespace.
        m.put("truckage",StringUtils.isNotEmpty(tvNianfen.getText().toString().trim())?tvNianfen.getText().toString().trim():"");
        m.put("loginname",loginname);
        m.put("mileage",StringUtils.isNotEmpty(tvBiaoxianlicheng.getText().toString().trim())?tvBiaoxianlicheng.getText().toString().trim():"");
        m.put("firsthand",firsthand);
        m.put("color",color);
        m.put("power",StringUtils.isNotEmpty(tvMali.getText().toString().trim())?tvMali.getText().toString().trim():"");
        m.put("oiltype",oiltype);
        m.put("clueCode","");
        m.put("num",StringUtils.isNotEmpty(tvShuliang.getText().toString().trim())?tvShuliang.getText().toString().trim():"");
        m.put("descp",StringUtils.isNotEmpty(edShuoming.getText().toString().trim())?edShuoming.getText().toString().trim():"");
        m.put("armLen","");//吊车
        m.put("liftHeight","");
        m.put("liftQuality","");
        m.put("ranges","");
        m.put("waterType","");//抽水类型
        m.put("waterWidth","");//英寸
        m.put("armLen","");//米

        m.put("rearaxle",rearaxle);
        m.put("tyresize",tyresize);
        m.put("gears",gears);
        m.put("bodyWeight",bodyWeight);
        // vin comes from tvDajia for a tractor and from tvDajiahao for a trailer, the same view
        // the Next check required for that type.
        m.put("vin",(model.equals("4")?tvDajia.getText().toString():tvDajiahao.getText().toString()).trim());//底盘号
        m.put("platenum",StringUtils.isNotEmpty(tvChepai.getText().toString().trim())?tvChepai.getText().toString().trim():"");
        m.put("subModel","");//牵引机型没有。
        m.put("tankVolume","");//罐容
        m.put("boxSize",StringUtils.isNotEmpty(tvChangdu.getText().toString().trim())?tvChangdu.getText().toString().trim():"");


        //牵引车
        m.put("motor",motor);
        m.put("emission",emission);
        m.put("driveForm",driveForm);
        //下面是挂车的
        m.put("factory",StringUtils.isNotEmpty(tvChangjia.getText().toString().trim())?tvChangjia.getText().toString().trim():"");
        m.put("trailerType",StringUtils.isNotEmpty(gclb.getText().toString().trim())?gclb.getText().toString().trim():"");
        m.put("carryMedis",StringUtils.isNotEmpty(tvJz.getText().toString().trim())?tvJz.getText().toString().trim():"");
        m.put("dumpForm",StringUtils.isNotEmpty(tvZxxs.getText().toString().trim())?tvZxxs.getText().toString().trim():"");
        m.put("tractionPin",StringUtils.isNotEmpty(tvSyxgg.getText().toString().trim())?tvSyxgg.getText().toString().trim():"");
        m.put("hydraulicCount",StringUtils.isNotEmpty(tvYeyading.getText().toString().trim())?tvYeyading.getText().toString().trim():"");
        // pp is the same map with blank entries removed in place, or null if removeNullString hit
        // an exception.
        Map<String, String> pp =removeNullString(m);
        // The filtered map is sent through DevRing's HTTP manager; the observer below handles the
        // parsed JSON reply or a request failure.
        Observable<JSONObject> observable1 = DevRing.httpManager().getService(Service.class).createBasicInfoForTruck(pp);
        DevRing.httpManager().commonRequest(observable1, new CommonObserver<JSONObject>() {
            @Override
            public void onResult(JSONObject o) {
                // A reply code of 0 means saved: the next step opens with truckId and model as
                // "modelid", and this activity finishes so Back does not return to the filled
                // form.
                if (o.getIntValue("code") == 0) {
                    startActivity(new Intent(WriteCarMessageActivity.this,SellerDataMessageActivity.class).putExtra("truckId",truckId).putExtra("modelid",model));
                    finish();
                } else {
                    // For any other code the server's "message" is shown and the form stays open,
                    // so the user can correct it and press Next again.
                    Toast.makeText(WriteCarMessageActivity.this,o.getString("message"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(HttpThrowable throwable) {
                // Request failures show a generic 保存失败，请稍后重试 (save failed, please retry later)
                // without leaving the screen.
                Toast.makeText(WriteCarMessageActivity.this,"保存失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }, (LifecycleTransformer) null);
    }
    /**
     * Deletes in place every entry whose trimmed value is empty and returns the same map:
     * {"num":"2","clueCode":"","descp":"  "} becomes {"num":"2"}. Removal goes through the key-set
     * iterator, since calling map.remove while iterating a HashMap would throw
     * ConcurrentModificationException.
     */
    public  Map<String, String> removeNullString(Map<String, String> map) {
        try {
            Iterator<String> iter_v = map.keySet().iterator();
            while (iter_v.hasNext()) {
                if (map.get(iter_v.next()).toString().trim().equals("")) {
                    iter_v.remove();
                }
            }
        }catch (Exception e){
            // Any exception, for example a null value making toString throw, prints the trace and
            // returns null instead of a partly filtered map.
            e.printStackTrace();
            return null;
        }
        return map;
    }
}
