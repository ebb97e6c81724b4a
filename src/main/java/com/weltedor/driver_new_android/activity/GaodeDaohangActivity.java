/*
 * Collects truck details on a form, checks them, and opens an AMap route-planning page to the
 * destination given by the caller. onCreate reads the destination, the plate number and two saved
 * values into the form. onClick handles the two choice dialogs and the navigate button. The
 * dialogs store 1-based indices in typeIndex and axisIndex, which the navigate branch copies into
 * an AMapCarInfo along with the checked text fields. The activity registers itself as the page's
 * INaviInfoCallback, but none of its callbacks act on the events.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;

public class GaodeDaohangActivity extends BaseActivity implements View.OnClickListener, INaviInfoCallback {

    private EditText carNumEdit, carWeightEdit, carLengthEdit, totalWeightEdit, carWidthEdit, carHeightEdit;
    private TextView carTypeText, carAxisText;
    /**
     * Without intent extras, the destination stays an empty name at 0,0 coordinates, and the route
     * page receives those values.
     */
    private String endAddress = "";
    private double toLatitude = 0;
    private double toLongitude = 0;
    /**
     * Both indices are 1-based positions in the dialog lists and are passed to AMapCarInfo. They
     * stay 0 until a dialog choice is confirmed.
     */
    private int typeIndex = 0, axisIndex = 0;

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The plate field is found before the extras check because that branch writes the plate
        // number into it.
        carNumEdit = findViewById(R.id.edt_car_num);
        if (getIntent().getExtras() != null) {
            endAddress = getIntent().getStringExtra("end_adress");
            // A missing coordinate extra reads as 0.
            toLatitude = getIntent().getDoubleExtra("toLatitude", 0);
            toLongitude = getIntent().getDoubleExtra("toLongitude", 0);
            String chepai = getIntent().getStringExtra("chepai");
            carNumEdit.setText(chepai);
        }
        carWeightEdit = findViewById(R.id.edt_car_weight);
        carLengthEdit = findViewById(R.id.edt_car_length);
        carTypeText = findViewById(R.id.tv_car_type);
        totalWeightEdit = findViewById(R.id.edt_car_total_weight);
        carWidthEdit = findViewById(R.id.edt_car_width);
        carHeightEdit = findViewById(R.id.edt_car_height);
        carAxisText = findViewById(R.id.tv_car_zhou);
        Button goDaohangBtn = findViewById(R.id.bt_go_daohang);
        carTypeText.setOnClickListener(this);
        carAxisText.setOnClickListener(this);
        goDaohangBtn.setOnClickListener(this);
        // 读取已保存的核定载重和车长
        carWeightEdit.setText(SpUtils.getValue("car_zaizhong") + "");
        carLengthEdit.setText(SpUtils.getValue("car_length") + "");
    }

    @Override
    public String setTitleText() {
        return "导航";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_gaode_daohang;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Tells the three registered views apart by id.
        switch (v.getId()) {
            case R.id.tv_car_type:
                final String[] chexing_list = new String[]{"微型货车", "轻型货车", "中型货车", "重型货车"};
                // Starts at 1 to match the pre-checked first item, so confirming without tapping
                // still picks the first type.
                final int[] pickedType = {1};
                /*设置当前选中第一个*/
                AlertDialog.Builder singleChoiceDialog1 = new AlertDialog.Builder(GaodeDaohangActivity.this);
                singleChoiceDialog1.setTitle("请选择货车类型");
                // The list index i counts from 0, so adding 1 gives the stored position. Tapping
                // 重型货车 at i=3 stores 4, and confirming shows chexing_list[3].
                singleChoiceDialog1.setSingleChoiceItems(chexing_list, 0, (dialogInterface, i) -> {
                    pickedType[0] = i + 1;
                });
                singleChoiceDialog1.setPositiveButton("确定",
                        (dialog, which) -> {
                            // typeIndex changes only on confirm, so closing the dialog any other
                            // way keeps the earlier choice and label.
                            typeIndex = pickedType[0];
                            if (typeIndex != -1) {
                                // Subtracting 1 turns the stored position back into an array index
                                // for the label.
                                carTypeText.setText(chexing_list[typeIndex - 1]);
                            }
                        });
                singleChoiceDialog1.show();
                break;
            case R.id.tv_car_zhou:
                final String[] zhouxing_list = new String[]{"1轴", "2轴", "3轴", "4轴", "5轴", "6轴", "6轴以上"};
                // Starts at 1 for the same reason. Picking "6轴以上" at position 6 stores 7.
                final int[] pickedAxis = {1};
                /*设置当前选中第一个*/
                AlertDialog.Builder singleChoiceDialog2 = new AlertDialog.Builder(GaodeDaohangActivity.this);
                singleChoiceDialog2.setTitle("请选择车辆轴数");
                singleChoiceDialog2.setSingleChoiceItems(zhouxing_list, 0, (dialogInterface, i) -> {
                    pickedAxis[0] = i + 1;
                });
                singleChoiceDialog2.setPositiveButton("确定",
                        (dialog, which) -> {
                            // As with the type, only confirming updates axisIndex. Tapping 3轴 at
                            // i=2 stores 3 and labels the view with zhouxing_list[2].
                            axisIndex = pickedAxis[0];
                            if (axisIndex != -1) {
                                carAxisText.setText(zhouxing_list[axisIndex - 1]);
                            }
                        });
                singleChoiceDialog2.show();
                break;
            case R.id.bt_go_daohang:
                // The checks run in form order and stop at the first failure, so one tap shows at
                // most one toast. Each number field is checked for emptiness, then parsed, then
                // held to an upper limit.
                if (TextUtils.isEmpty(carNumEdit.getText().toString().trim())) {
                    ToastUtil.show(this, "请填写车牌号码");
                    return;
                }
                if (TextUtils.isEmpty(carTypeText.getText().toString().trim())) {
                    ToastUtil.show(this, "请选择货车类型");
                    return;
                }
                if (TextUtils.isEmpty(totalWeightEdit.getText().toString().trim())) {
                    ToastUtil.show(this, "请填写货车总承重");
                    return;
                }
                // notNumber shows its own toast, so the caller only returns.
                if (notNumber(totalWeightEdit)) return;
                // A total of 120 parses but exceeds 100 and stops here. Exactly 100 passes,
                // because the test is strictly greater than.
                if (Double.parseDouble(totalWeightEdit.getText().toString().trim())>100){
                    ToastUtil.show(this, "总重量不能超过100吨");
                    return;
                }
                if (TextUtils.isEmpty(carWeightEdit.getText().toString().trim())) {
                    ToastUtil.show(this, "请填写货车核定承重");
                    return;
                }
                if (notNumber(carWeightEdit)) return;
                if (Double.parseDouble(carWeightEdit.getText().toString().trim())>100){
                    ToastUtil.show(this, "核定载重不能超过100吨");
                    return;
                }
                if (TextUtils.isEmpty(carLengthEdit.getText().toString().trim())) {
                    ToastUtil.show(this, "请填写货车车长");
                    return;
                }
                if (notNumber(carLengthEdit)) return;
                // Length is capped at 25 m here; width at 5 m and height at 10 m follow the same
                // pattern below.
                if (Double.parseDouble(carLengthEdit.getText().toString().trim())>25){
                    ToastUtil.show(this, "车长不能超过25米");
                    return;
                }
                if (TextUtils.isEmpty(carWidthEdit.getText().toString().trim())) {
                    ToastUtil.show(this, "请填写货车车宽");
                    return;
                }
                if (notNumber(carWidthEdit)) return;
                if (Double.parseDouble(carWidthEdit.getText().toString().trim())>5){
                    ToastUtil.show(this, "车宽不能超过5米");
                    return;
                }
                if (TextUtils.isEmpty(carHeightEdit.getText().toString().trim())) {
                    ToastUtil.show(this, "请填写货车车高");
                    return;
                }
                if (notNumber(carHeightEdit)) return;
                if (Double.parseDouble(carHeightEdit.getText().toString().trim())>10){
                    ToastUtil.show(this, "车高不能超过10米");
                    return;
                }
                // Type and axis are checked through their label text, not through typeIndex or
                // axisIndex.
                if (TextUtils.isEmpty(carAxisText.getText().toString().trim())) {
                    ToastUtil.show(this, "请选择货车车轴数");
                    return;
                }
                // Every value is passed as a String: the trimmed field text as typed, and the two
                // indices as text, so axisIndex 3 becomes "3".
                AMapCarInfo carInfo = new AMapCarInfo();
                carInfo.setCarType("1");                                                                 // 设置车辆类型
                carInfo.setCarNumber("" + carNumEdit.getText().toString().trim());              // 设置车牌号
                carInfo.setVehicleSize("" + typeIndex);                                                                 // 设置载货车类型
                carInfo.setVehicleLoad("" + carWeightEdit.getText().toString().trim());                 // 设置核定载重，单位吨
                carInfo.setVehicleWeight("" + totalWeightEdit.getText().toString().trim());                // 设置车货总重，单位吨
                carInfo.setVehicleLength("" + carLengthEdit.getText().toString().trim());                         // 设置车长，单位米
                carInfo.setVehicleWidth("" + carWidthEdit.getText().toString().trim());                          // 设置车宽，单位米
                carInfo.setVehicleHeight("" + carHeightEdit.getText().toString().trim());                        // 设置车高，单位米
                carInfo.setVehicleAxis("" + axisIndex);                                                              // 设置轴数
                carInfo.setVehicleLoadSwitch(true);                                                     // 开启车辆核定载重
                carInfo.setRestriction(true);                                                           // 开启限行
                // Start and waypoints are null; only the end Poi is built, from the intent's name
                // and coordinates, with an empty id.
                AmapNaviParams naviParams = new AmapNaviParams(
                        null,
                        null,
                        new Poi(endAddress, new LatLng(toLatitude, toLongitude), ""), // 终点
                        AmapNaviType.DRIVER, // 导航方式
                        AmapPageType.ROUTE   // 路径规划页面
                );
                naviParams.setUseInnerVoice(true); // 使用内置语音
                naviParams.setCarInfo(carInfo);
                // The page is started with the application context, and this activity is given as
                // the callback for navigation events.
                AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), naviParams, this);
                break;
        }

    }

    /**
     * Returns true after showing a toast when the trimmed text will not parse as a double. Callers
     * test emptiness first, so an empty field gets its own message instead of this one.
     */
    private boolean notNumber(EditText edit) {
        try {
            Double.parseDouble(edit.getText().toString().trim());
            return false;
        } catch (NumberFormatException e) {
            ToastUtil.show(this, "请填写正确的数字");
            return true;
        }
    }

    /**
     * Each INaviInfoCallback method below is empty, so events from the navigation page, including
     * a failed start or route calculation, change nothing here.
     */
    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onArriveDestination(boolean b) {

    }

    @Override
    public void onStartNavi(int type) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {

    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {

    }

    @Override
    public void onStopSpeaking() {

    }

    @Override
    public void onReCalculateRoute(int i) {

    }

    @Override
    public void onExitPage(int i) {

    }

    @Override
    public void onStrategyChanged(int i) {

    }

    @Override
    public View getCustomNaviView() {
        // Returning null supplies no custom view for this slot; the middle and bottom view getters
        // do the same.
        return null;
    }

    @Override
    public View getCustomMiddleView() {
        return null;
    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onScaleAutoChanged(boolean b) {

    }

    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public void onNaviDirectionChanged(int i) {

    }

    @Override
    public void onDayAndNightModeChanged(int i) {

    }

    @Override
    public void onBroadcastModeChanged(int i) {

    }
}
