/*
 * Runs the driver's form for accepting one bulk order. When the "isChe" extra is true it uses a
 * fleet-goods mode with goods name and tonnage; otherwise it uses a mode with load time and an
 * optional appointed tonnage. onCreate picks the mode and starts a load request that fills
 * addresses, goods name, payee mode and contract link, locking fields the server already supplies,
 * while a second request fills the default payee. The driver completes the rest through pickers,
 * other screens and EventBus events. The submit click checks each field in turn, then posts the
 * shared region, coordinate and mode fields, as the last response or user choice left them, to one
 * of two accept endpoints.
 */
package com.weltedor.driver_new_android.activity;

import com.weltedor.driver_new_android.user.activity.CarShowActivity;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.bean.DateType;
import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.CityListResponse;
import com.weltedor.driver_new_android.bean.CollectorBean;
import com.weltedor.driver_new_android.bean.FleetGoodsBean;
import com.weltedor.driver_new_android.bean.ShipperGoodsResponse;
import com.weltedor.driver_new_android.bean.TransportTimeResponse;
import com.weltedor.driver_new_android.event.CarSelectEvent;
import com.weltedor.driver_new_android.event.DaishouSelectedEvent;
import com.weltedor.driver_new_android.event.RefreshEvent2;
import com.weltedor.driver_new_android.event.RefreshOrderEvent;
import com.weltedor.driver_new_android.event.TabSwitchEvent;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.util.ClickUtil;
import com.weltedor.driver_new_android.util.FaceAuthUtil;
import com.weltedor.driver_new_android.util.KeyboardUtils;
import com.weltedor.driver_new_android.view.AddressPickerDialog;
import com.weltedor.driver_new_android.old.web.WebBaoxianActivity;
import com.weltedor.driver_new_android.popup.CollectorPopup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 散装接单页。
 */
@SuppressLint("SetTextI18n") // 界面文字多由几段拼接而成。
public class SanzhuangJiedanActivity extends BaseActivity implements View.OnClickListener {

	// 界面上需要改字、改显示状态的控件。
	private TextView loadRegionText; // 装车地区展示。
	private TextView loadAddressText; // 装车详细地址展示。
	private TextView unloadRegionText; // 卸车地区展示。
	private TextView unloadAddressText; // 卸车详细地址展示。
	private TextView goodsNameText; // 货物名称展示。
	private TextView carText; // 车辆展示。
	private TextView payeeText; // 收款人展示。
	private TextView loadTimeText; // 装车时间展示。
	private Button submitButton; // 提交接单按钮。
	private EditText tonnageEdit; // 装车吨数输入框。
	private LinearLayout appointLayout; // 指定吨数区域。
	private AppCompatEditText appointAmountEdit; // 指定吨数输入框。
	private TextView estimateText; // 预估时长展示。
	private TextView estimateHintText; // 预估提示展示。

	// 这块是页面流程里反复会用到的基础数据。
	private boolean proxyMode = false; // 是否当前账号二级代收
	/**
	 * Starts at 0 because the checkbox begins unchecked; only onAgreeCheckChanged changes it, and
	 * the submit click stops unless it equals 1.
	 */
	private int signFlag; // 是否勾选了协议，1为已勾选
	/**
	 * Replaced in onCreate by the "orderId" intent extra and sent with every load and submit
	 * request.
	 */
	private String orderId = ""; // 当前散装订单ID。
	/**
	 * Stays 0 until the transport-time response gives a non-zero hour count, so with no estimate
	 * onLoadTimePicked never warns.
	 */
	private long estimatedMillis; // 预估时长的毫秒值。
	/**
	 * Set only by the CarSelectEvent subscriber; while it is empty the submit click stops at the
	 * vehicle check.
	 */
	private String carPlateNumber = ""; // 当前选择的车牌号。
	/**
	 * Each picker forwards the province list it loads to the other one, so both show the same
	 * list.
	 */
	private AddressPickerDialog loadPicker; // 装车地区选择器。
	private AddressPickerDialog unloadPicker; // 卸车地区选择器。
	/**
	 * Unlike loadAreaCode, this is set only by the detail-address screen result or by server data,
	 * never by the region picker; submit refuses to continue while it is empty.
	 */
	private String loadCode = ""; // 装车地区编码。
	private String unloadCode = ""; // 卸车地区编码。
	/**
	 * Held as "longitude,latitude" with longitude first, e.g. longitude 116.4 and latitude 39.9
	 * give "116.4,39.9"; it is sent as shipperGoodsForm and as the "form" parameter of the
	 * transport-time request.
	 */
	private String loadLatLng = ""; // 装车地坐标。
	private String unloadLatLng = ""; // 卸车地坐标。
	private String loadProvince = ""; // 装车地省名称。
	private String unloadProvince = ""; // 卸车地省名称。
	private String loadCity = ""; // 装车地市名称。
	private String unloadCity = ""; // 卸车地市名称。
	private String loadArea = ""; // 装车地区名称。
	private String unloadArea = ""; // 卸车地区名称。
	/**
	 * Created only when the submit click finds the agreement unsigned; onPause and onDestroy
	 * dismiss it if it is still showing.
	 */
	private CollectorPopup popupWindow = null; // 签约提示弹窗
	/**
	 * Turned false when the server supplies a complete load address; the region tap then shows a
	 * toast instead of the picker, and the detail view is disabled.
	 */
	private boolean loadAddressEditable = true; // 装车详细地址是否允许手动修改。
	private boolean unloadAddressEditable = true; // 卸车详细地址是否允许手动修改。
	private String agreementUrl = ""; // 运输合同跳转链接。
	/**
	 * Set in onCreate as the opposite of isCheMode; it decides which fields the submit click
	 * checks and which ones submitAgreement sends.
	 */
	private boolean isTimeAgreement = true; // true表示散装接单走“装车时间/指定吨数”模式，false表示车队货源走货品/吨数模式。
	private String goodsTypeName = ""; // 选择的货品名称
	private String goodsTypeId = ""; // 选择的货品ID
	/**
	 * When true, the submits send the goodsTypeId and goodsTypeName chosen on the search screen;
	 * when false, neither is sent.
	 */
	private boolean goodsNameEditable = true; // 来源里已经给出了货品名称时 这块就不让手改
	/**
	 * Appended, together with carOwner and carPlateNumber, to the owner statement link opened from
	 * tv_xieyi_ownerstate.
	 */
	private long carTime; // 车辆选择后回传的时间。
	private boolean isCheMode = false; // 由上一页传入，true时提交车队货源接单
	private String carOwner = ""; // 车主名称。
	/**
	 * applyAppointment may replace this bound and maxTonnage from the server range; both bounds
	 * feed the input hint and the inclusive range check on submit.
	 */
	private double minTonnage = 0.00; // 指定吨数的最小值。
	private double maxTonnage = 34.00; // 指定吨数的最大值。
	/**
	 * These six codes are only the initial selection the region pickers open with until a
	 * response, a picker choice or an address result overwrites them.
	 */
	private String loadProvinceCode = "110000"; // 装车省编码。
	private String loadCityCode = "110100"; // 装车市编码。
	private String loadAreaCode = "110101"; // 装车区编码。
	private String unloadProvinceCode = "110000"; // 卸车省编码。
	private String unloadCityCode = "110100"; // 卸车市编码。
	private String unloadAreaCode = "110101"; // 卸车区编码。
	/**
	 * loadDriverInfo sets this to "1", and DaishouSelectedEvent can replace it; it is sent as
	 * userType in fleet proxy mode and as proxType in default proxy mode.
	 */
	private String proxyType = ""; // 代收类型。
	private String proxyDriverId = ""; // 代收人ID。
	/**
	 * Filled only when the fleet response has twoPayment equal to 2, and sent only while proxyMode
	 * is true.
	 */
	private String captainId = ""; // 队长ID。

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initStatusBarColor(R.color.white);
		// Registered before any request starts so car and payee selections posted from other
		// screens reach this page; onDestroy unregisters it.
		EventBus.getDefault().register(this);
		ImageView backImage = findViewById(R.id.imgv_back_xieyi);
		loadRegionText = findViewById(R.id.tv_adress_zhuang);
		loadAddressText = findViewById(R.id.edt_adress_start);
		unloadRegionText = findViewById(R.id.tv_adress_xie);
		unloadAddressText = findViewById(R.id.edt_adress_xie);
		goodsNameText = findViewById(R.id.tv_sanhuo);
		estimateText = findViewById(R.id.tv_time_sanzhaung);
		estimateHintText = findViewById(R.id.tv_time_hint_sanzhaung);
		LinearLayout useVehicleLayout = findViewById(R.id.ll_use_cheliang);
		LinearLayout loadTimeLayout = findViewById(R.id.ll_zhuang);
		carText = findViewById(R.id.tv_cheliang_select);
		LinearLayout proxyLayout = findViewById(R.id.ll_xieyi_daishou);
		payeeText = findViewById(R.id.tv_daishou_select);
		CheckBox agreeCheckBox = findViewById(R.id.cb_xieyi_sh);
		TextView carAgreementText = findViewById(R.id.tv_xieyi);
		TextView transportAgreementText = findViewById(R.id.tv_xieyi1);
		loadTimeText = findViewById(R.id.tv_time_select);
		submitButton = findViewById(R.id.bt_sanhuo);
		LinearLayout goodsNameLayout = findViewById(R.id.ll_huoname);
		LinearLayout tonnageLayout = findViewById(R.id.ll_dunshu);
		tonnageEdit = findViewById(R.id.edt_dunshu);
		appointAmountEdit = findViewById(R.id.edt_appoint_san);
		appointLayout = findViewById(R.id.ll_appoint_san);
		TextView ownerAgreementText = findViewById(R.id.tv_xieyi_ownerstate);
		TextView hintText = findViewById(R.id.tv_hint_dan);
		// Every clickable view routes to the single onClick switch below.
		backImage.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		useVehicleLayout.setOnClickListener(this);
		proxyLayout.setOnClickListener(this);
		loadTimeLayout.setOnClickListener(this);
		goodsNameLayout.setOnClickListener(this);
		carAgreementText.setOnClickListener(this);
		transportAgreementText.setOnClickListener(this);
		ownerAgreementText.setOnClickListener(this);
		unloadRegionText.setOnClickListener(this);
		loadRegionText.setOnClickListener(this);
		loadAddressText.setOnClickListener(this);
		unloadAddressText.setOnClickListener(this);
		agreeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onAgreeCheckChanged(buttonView, isChecked));
		// A missing "isChe" extra means false, which selects the default load-time mode.
		isCheMode = getIntent().getBooleanExtra("isChe", false);
		orderId = getIntent().getStringExtra("orderId");
		// Fleet mode shows the goods name and tonnage inputs and hides the load time row and hint;
		// the tonnage watcher is attached here, while default mode attaches a watcher to the
		// appointed input only if the server enables appointed tonnage.
		if (isCheMode) {
			isTimeAgreement = false;
			loadFleetGoods();
			hintText.setVisibility(View.GONE);
			loadTimeLayout.setVisibility(View.GONE);
			tonnageLayout.setVisibility(View.VISIBLE);
			goodsNameLayout.setVisibility(View.VISIBLE);
			bindAmountWatcher(false);
		} else {
			isTimeAgreement = true;
			loadShipperGoods();
			hintText.setVisibility(View.VISIBLE);
			loadTimeLayout.setVisibility(View.VISIBLE);
			tonnageLayout.setVisibility(View.GONE);
			goodsNameLayout.setVisibility(View.GONE);
		}
		// Runs in both modes; it writes only the payee fields, which neither goods load writes.
		loadDriverInfo();
		// The region picker sets only the province, city and area codes and names. It clears the
		// detail address so one must be picked again for the new region, and leaves loadCode and
		// loadLatLng as they were.
		loadPicker = new AddressPickerDialog(this, new AddressPickerDialog.AddressPickerListener() {
			@Override
			public void onAreaSelected(String[] provinceInfo, String[] cityInfo, String[] areaInfo) {
				loadProvinceCode = provinceInfo[0];
				loadProvince = provinceInfo[1];
				loadCityCode = cityInfo[0];
				loadCity = cityInfo[1];
				loadAreaCode = areaInfo[0];
				loadArea = areaInfo[1];
				loadRegionText.setText(loadProvince + loadCity + loadArea);
				loadAddressText.setText("");
			}

			@Override
			public void onCitiesLoaded(List<CityListResponse.Province> provinces) {
				// Hands the freshly loaded list to the unload picker so it shares the same
				// provinces.
				unloadPicker.setProvinces(provinces);
			}
		});
		loadPicker.setPickerTitle("选择装货地区");
		// Mirror of the load picker for the unload side, writing only the unload fields.
		unloadPicker = new AddressPickerDialog(this, new AddressPickerDialog.AddressPickerListener() {
			@Override
			public void onAreaSelected(String[] provinceInfo, String[] cityInfo, String[] areaInfo) {
				unloadProvinceCode = provinceInfo[0];
				unloadProvince = provinceInfo[1];
				unloadCityCode = cityInfo[0];
				unloadCity = cityInfo[1];
				unloadAreaCode = areaInfo[0];
				unloadArea = areaInfo[1];
				unloadRegionText.setText(unloadProvince + unloadCity + unloadArea);
				unloadAddressText.setText("");
			}

			@Override
			public void onCitiesLoaded(List<CityListResponse.Province> provinces) {
				// Hands the freshly loaded list to the load picker so it shares the same
				// provinces.
				loadPicker.setProvinces(provinces);
			}
		});
		unloadPicker.setPickerTitle("选择卸货地区");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The detail-address screen reports which side it served through the "type" extra, 0 for
		// load and 1 for unload, matching the value passed to SelectAddressActivity.start in
		// onClick.
		if (requestCode == SelectAddressActivity.REQUEST_CODE_SELECT && resultCode == SelectAddressActivity.RESULT_CODE_SELECT && data != null) {
			int addressType = data.getIntExtra("type", -1);
			String[] provinceInfo = data.getStringArrayExtra("provinceInfo");
			String[] cityInfo = data.getStringArrayExtra("cityInfo");
			String[] areaInfo = data.getStringArrayExtra("areaInfo");
			String detailAddress = data.getStringExtra("address");
			// Missing coordinates default to 0.
			double latitude = data.getDoubleExtra("lat", 0);
			double longitude = data.getDoubleExtra("lot", 0);
			if (addressType == 0) {
				loadProvinceCode = provinceInfo[0];
				loadCityCode = cityInfo[0];
				loadAreaCode = areaInfo[0];
				loadProvince = provinceInfo[1];
				loadCity = cityInfo[1];
				loadArea = areaInfo[1];
				// Longitude first, matching the format the load methods build from server data.
				loadLatLng = longitude + "," + latitude;
				// The area code also becomes loadCode here, which is the value the submit check
				// requires.
				loadCode = areaInfo[0];
				loadRegionText.setText(loadProvince + loadCity + loadArea);
				loadAddressText.setText(detailAddress);
			} else if (addressType == 1) {
				unloadProvinceCode = provinceInfo[0];
				unloadCityCode = cityInfo[0];
				unloadAreaCode = areaInfo[0];
				unloadProvince = provinceInfo[1];
				unloadCity = cityInfo[1];
				unloadArea = areaInfo[1];
				unloadLatLng = longitude + "," + latitude;
				// The area code also becomes unloadCode here, which the submit check requires.
				unloadCode = areaInfo[0];
				unloadRegionText.setText(unloadProvince + unloadCity + unloadArea);
				unloadAddressText.setText(detailAddress);
			}
		} else if (resultCode == 409 && requestCode == 410 && data != null) {
			// Appending "" turns a missing extra into the text "null" rather than a null
			// reference.
			goodsTypeName = data.getStringExtra("name") + "";
			goodsTypeId = data.getStringExtra("id") + "";
			goodsNameText.setText(goodsTypeName);
		}
	}

	@SuppressLint("NonConstantResourceId")
	@Override
	public void onClick(View v) {
		// Each tap first hides the keyboard and drops focus from the tonnage field, so any edit in
		// progress ends before the action runs.
		KeyboardUtils.hideKeyboard(SanzhuangJiedanActivity.this);
		tonnageEdit.clearFocus();
		switch (v.getId()) {
			case R.id.imgv_back_xieyi:
				finish();
				break;
			case R.id.tv_adress_zhuang:
				// The region can change only while the server has left this side unlocked.
				if (loadAddressEditable) {
					loadPicker.showSelected(loadProvinceCode, loadCityCode, loadAreaCode);
				} else {
					ToastUtil.showShort(SanzhuangJiedanActivity.this, "不可修改地址");
				}
				break;
			case R.id.tv_adress_xie:
				if (unloadAddressEditable) {
					unloadPicker.showSelected(unloadProvinceCode, unloadCityCode, unloadAreaCode);
				} else {
					ToastUtil.showShort(SanzhuangJiedanActivity.this, "不可修改地址");
				}
				break;
			case R.id.edt_adress_start:
				// The detail-address screen is opened with the current region codes and names, so
				// a region must exist first; 0 marks the result as belonging to the load side.
				if (!TextUtils.isEmpty(loadRegionText.getText())) {
					SelectAddressActivity.start(this, 0, new String[]{loadProvinceCode, loadProvince}, new String[]{loadCityCode, loadCity}, new String[]{loadAreaCode, loadArea});
				} else {
					ToastUtil.showShort(SanzhuangJiedanActivity.this, "请选择装货区域");
				}
				break;
			case R.id.edt_adress_xie:
				if (!TextUtils.isEmpty(unloadRegionText.getText())) {
					SelectAddressActivity.start(this, 1, new String[]{unloadProvinceCode, unloadProvince}, new String[]{unloadCityCode, unloadCity}, new String[]{unloadAreaCode, unloadArea});
				} else {
					ToastUtil.showShort(SanzhuangJiedanActivity.this, "请选择卸货区域");
				}
				break;
			case R.id.ll_huoname:
				if (goodsNameEditable) {
					// Request code 410 matches the goods-name branch of onActivityResult.
					startActivityIfNeeded(new Intent(this, SearchNameActivity.class), 410);
				} else {
					ToastUtil.showShort(SanzhuangJiedanActivity.this, "不可修改货物名称");
				}
				break;
			case R.id.ll_use_cheliang:
				// The chosen vehicle comes back through a CarSelectEvent handled by selectChe, not
				// through an activity result.
				startActivity(new Intent(this, CarShowActivity.class).putExtra("type", "2"));
				break;
			case R.id.ll_xieyi_daishou:
				// The chosen payee comes back through a DaishouSelectedEvent handled by
				// tempDaishou.
				Intent proxyIntent = new Intent(this, DaishouDanActivity.class);
				proxyIntent.putExtra("temp", true);
				// 二级代收
				if (proxyMode) {
					proxyIntent.putExtra("orderType", 2);
				} else {
					// 一级代收
					proxyIntent.putExtra("orderType", 1);
				}
				startActivity(proxyIntent);
				break;
			case R.id.ll_zhuang:
				// Offers a five-year range at minute precision; the chosen date is checked in
				// onLoadTimePicked.
				DatePickDialog dialog = new DatePickDialog(SanzhuangJiedanActivity.this);
				dialog.setYearLimt(5);
				dialog.setTitle("选择时间");
				dialog.setType(DateType.TYPE_YMDHM);
				dialog.setMessageFormat("yyyy-MM-dd HH:mm");
				dialog.setOnSureLisener(date -> onLoadTimePicked(date));
				dialog.show();
				break;
			case R.id.tv_xieyi:
				Intent autoIntent = new Intent(this, WebBaoxianActivity.class);
				autoIntent.putExtra("url", "https://freightapp.example/weixin/agreement/automatic.html");
				startActivity(autoIntent);
				break;
			case R.id.tv_xieyi1:
				Intent contractIntent = new Intent(this, WebBaoxianActivity.class);
				contractIntent.putExtra("url", agreementUrl);
				startActivity(contractIntent);
				break;
			case R.id.tv_xieyi_ownerstate:
				// The statement link carries the stored name and ID number plus the currently
				// selected plate, owner and carTime, so it reflects whatever vehicle has been
				// picked so far.
				String statementUrl = "https://freightapp.example/weixin/agreement/statement.html?personName="
						+ SpUtils.getString("name") + "&personIdCard=" + SpUtils.getString("diver_num") + "&carNumber=" + carPlateNumber
						+ "&carOwner=" + carOwner + "&carTime=" + carTime;
				Intent statementIntent = new Intent(this, WebBaoxianActivity.class);
				statementIntent.putExtra("url", statementUrl);
				startActivity(statementIntent);
				break;
			case R.id.bt_sanhuo:
				// Taps within 3000 ms of the previous one are ignored, which keeps one order from
				// being submitted twice.
				if (!ClickUtil.isFastClick(R.id.bt_sanhuo, 3000L)) {
					// Until the stored "agreeSign" equals "1", the page shows the signing popup,
					// whose action starts face authentication, and submits nothing.
					if (!"1".equals(SpUtils.getString("agreeSign"))) {
						popupWindow = new CollectorPopup(mContext, (view, position) -> onSignPopupAction(view, position));
						popupWindow.showAtLocation(submitButton, Gravity.CENTER, 0, 0);
						return;
					}
					// Checks run in screen order and return at the first failure, so each tap
					// shows only one toast.
					if (TextUtils.isEmpty(loadRegionText.getText().toString())) {
						ToastUtil.showShort(SanzhuangJiedanActivity.this, "请选择发货地");
						return;
					}
					if (TextUtils.isEmpty(loadCode)) {
						ToastUtil.showShort(SanzhuangJiedanActivity.this, "发货地行政区码为空，请重新选择发货地");
						return;
					}
					if (TextUtils.isEmpty(loadAddressText.getText().toString().trim())) {
						ToastUtil.showShort(SanzhuangJiedanActivity.this, "发货详细地址不能为空");
						return;
					}
					// The trimmed address must be longer than two characters, e.g. "12" fails and
					// "123" passes.
					if (loadAddressText.getText().toString().trim().length() <= 2) {
						ToastUtil.showShort(SanzhuangJiedanActivity.this, "发货详细地址不能少于2个字");
						return;
					}
					// 收货地址
					if (TextUtils.isEmpty(unloadRegionText.getText().toString())) {
						ToastUtil.showShort(SanzhuangJiedanActivity.this, "请选择收货地");
						return;
					}
					if (TextUtils.isEmpty(unloadCode)) {
						ToastUtil.showShort(SanzhuangJiedanActivity.this, "收货地行政区码为空，请重新选择收货地");
						return;
					}
					if (TextUtils.isEmpty(unloadAddressText.getText().toString().trim())) {
						ToastUtil.showShort(SanzhuangJiedanActivity.this, "收货详细地址不能为空");
						return;
					}
					if (unloadAddressText.getText().toString().trim().length() <= 2) {
						ToastUtil.showShort(SanzhuangJiedanActivity.this, "收货详细地址不能少于2个字");
						return;
					}
					// Default mode checks the appointed tonnage only while its row is visible and
					// then requires a load time; fleet mode requires a goods name and a tonnage
					// instead.
					if (isTimeAgreement) {
						if (appointLayout.getVisibility() == View.VISIBLE) {
							if (TextUtils.isEmpty(appointAmountEdit.getText().toString().trim())) {
								ToastUtil.showShort(SanzhuangJiedanActivity.this, "请填写" + minTonnage + "-" + maxTonnage + "范围内的吨数");
								return;
							} else {
								// The range is inclusive, e.g. with bounds 0.0 and 34.0 the value
								// 34 passes and 34.01 fails.
								double appointValue = Double.parseDouble(appointAmountEdit.getText().toString().trim());
								if (appointValue < minTonnage || appointValue > maxTonnage) {
									ToastUtil.showShort(SanzhuangJiedanActivity.this, "请填写" + minTonnage + "-" + maxTonnage + "范围内的吨数");
									return;
								}
							}
						}
						if (TextUtils.isEmpty(loadTimeText.getText().toString())) {
							ToastUtil.showShort(SanzhuangJiedanActivity.this, "请先选择装车时间");
							return;
						}
					} else {
						if (TextUtils.isEmpty(goodsNameText.getText().toString().trim())) {
							ToastUtil.showShort(SanzhuangJiedanActivity.this, "请先选择货物名称");
							return;
						}
						if (TextUtils.isEmpty(tonnageEdit.getText().toString())) {
							ToastUtil.showShort(SanzhuangJiedanActivity.this, "请填写装车吨数");
							return;
						}
					}
					// Vehicle, payee and agreement checks apply to both modes.
					if (TextUtils.isEmpty(carPlateNumber)) {
						ToastUtil.showShort(SanzhuangJiedanActivity.this, "请先选择我的车辆");
						return;
					}
					if (TextUtils.isEmpty(payeeText.getText().toString())) {
						ToastUtil.showShort(SanzhuangJiedanActivity.this, "请先选择收款人");
						return;
					}
					if (signFlag != 1) {
						ToastUtil.showShort(SanzhuangJiedanActivity.this, "请先勾选自动转账委托协议书、运输合同、车主声明");
						return;
					}
					// The endpoint follows the mode flag read from the intent in onCreate.
					if (isCheMode) {
						// 车队货源接单
						submitFleetGoods();
					} else {
						submitAgreement();
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Loads the fleet goods for this order and driver. On code 0 it fills the goods name, proxy
	 * mode, both addresses and the contract link; other codes show the server message, and parse
	 * exceptions are only printed.
	 */
	private void loadFleetGoods() {
		ApiRequest apiRequest = new ApiRequest("https://driver.freightapp.example:8181/fr-rest/tFleetGoods/selectFleetGoods") {
			@Override
			public void onError(Call call, Exception e, int id) {
				MyApplication.hideLoading();
				ToastUtil.showRes(mContext, R.string.wangluoyichang);
			}

			@Override
			public void onResponse(String response, int id) {
				MyApplication.hideLoading();
				try {
					FleetGoodsBean bean = new Gson().fromJson(response, FleetGoodsBean.class);
					if (bean.getCode() == 0) {
						// A name from the server locks the goods-name row; without one, the driver
						// picks it on the search screen.
						if (TextUtils.isEmpty(bean.getResult().getShipperGoodsDetailTypeName())) {
							goodsNameEditable = true;
							goodsNameText.setText("");
						} else {
							goodsNameEditable = false;
							goodsNameText.setText(bean.getResult().getShipperGoodsDetailTypeName() + "");
						}
						// twoPayment equal to 2 turns on proxy mode and keeps the captain id for
						// submitFleetGoods; any other value clears both.
						if (2 == bean.getResult().getTwoPayment()) {
							proxyMode = true;
							captainId = bean.getResult().getCaptainId() + "";
						} else {
							proxyMode = false;
							captainId = "";
						}
						// 装车地址
						if (bean.getResult().getFormLat() == 0 || bean.getResult().getFormLng() == 0 || TextUtils.isEmpty(bean.getResult().getShipperGoodsForm()) || TextUtils.isEmpty(bean.getResult().getShipperGoodsFormAddress())
								|| TextUtils.isEmpty(bean.getResult().getOrderFormCode())) {
							loadAddressEditable = true;
							loadAddressText.setEnabled(true);
						} else {
							loadAddressText.setText(bean.getResult().getShipperGoodsFormAddress() + "");
							loadCode = bean.getResult().getOrderFormCode() + "";
							// The province and city codes come from the 6-digit area code by
							// keeping its first 2 or 4 digits and padding with zeros, e.g.
							// "320105" gives "320000" and "320100", which the region picker then
							// opens with.
							loadProvinceCode = bean.getResult().getOrderFormCode().substring(0, 2) + "0000";
							loadCityCode = bean.getResult().getOrderFormCode().substring(0, 4) + "00";
							loadAreaCode = bean.getResult().getOrderFormCode();
							// Longitude first, the same order onActivityResult uses.
							loadLatLng = bean.getResult().getFormLng() + "," + bean.getResult().getFormLat();
							loadProvince = bean.getResult().getShipperGoodsFormProvince() + "";
							loadCity = bean.getResult().getShipperGoodsFormCity() + "";
							loadArea = bean.getResult().getShipperGoodsFormArea() + "";
							loadRegionText.setText(loadProvince + loadCity + loadArea);
							loadAddressEditable = false;
							loadAddressText.setEnabled(false);
						}
						// 卸货地址
						if (bean.getResult().getToLat() <= 0 || bean.getResult().getToLng() <= 0 || TextUtils.isEmpty(bean.getResult().getShipperGoodsTo()) || TextUtils.isEmpty(bean.getResult().getShipperGoodsToAddress())
								|| TextUtils.isEmpty(bean.getResult().getOrderToCode())) {
							unloadAddressEditable = true;
							unloadAddressText.setEnabled(true);
						} else {
							unloadAddressText.setText(bean.getResult().getShipperGoodsToAddress() + "");
							unloadCode = bean.getResult().getOrderToCode() + "";
							unloadProvinceCode = bean.getResult().getOrderToCode().substring(0, 2) + "0000";
							unloadCityCode = bean.getResult().getOrderToCode().substring(0, 4) + "00";
							unloadAreaCode = bean.getResult().getOrderToCode();
							unloadLatLng = bean.getResult().getToLng() + "," + bean.getResult().getToLat();
							unloadProvince = bean.getResult().getShipperGoodsToProvince() + "";
							unloadCity = bean.getResult().getShipperGoodsToCity() + "";
							unloadArea = bean.getResult().getShipperGoodsToArea() + "";
							unloadRegionText.setText(unloadProvince + unloadCity + unloadArea);
							unloadAddressEditable = false;
							unloadAddressText.setEnabled(false);
						}
						// The contract link is built from the server's own fields, with the route
						// texts URI-encoded.
						agreementUrl = "https://freightapp.example/weixin/agreement/agreement-template-1.html?driverName="
								+ bean.getResult().getDriverName() + "&from=" + Uri.encode(bean.getResult().getShipperGoodsForm()
								+ bean.getResult().getShipperGoodsFormAddress()) + "&to=" + Uri.encode(bean.getResult().getShipperGoodsTo()
								+ bean.getResult().getShipperGoodsToAddress()) + "&idNum=" + SpUtils.getString("diver_num")
								+ "&name=" + SpUtils.getString("name") + "&goodsName=" + bean.getResult().getShipperGoodsDetailTypeName() + "&fee=" + bean.getResult().getContractFee();
					} else {
						ToastUtil.showShort(mContext, bean.getMessage() + "");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		apiRequest.addParam("orderId", orderId);
		apiRequest.addParam("driverId", SpUtils.getString("id"));
		apiRequest.clicent();
	}

	/**
	 * Loads the driver's preset payee. A network error, a non-zero code or a null driver id all
	 * fall back to the driver's own id and show "自己", and each path sets proxyType to "1"; a parse
	 * exception leaves the payee fields untouched.
	 */
	private void loadDriverInfo() {
		ApiRequest request = new ApiRequest("https://driver.freightapp.example:8181/fr-rest/driver/getsTheSettingsCollector") {
			@Override
			public void onError(Call call, Exception e, int id) {
				MyApplication.hideLoading();
				proxyType = "1";
				proxyDriverId = SpUtils.getString("id") + "";
				payeeText.setText("自己");
			}

			@Override
			public void onResponse(String response, int id) {
				MyApplication.hideLoading();
				try {
					JSONObject json = new JSONObject(response);
					if (json.getInt("code") == 0) {
						CollectorBean bean = new Gson().fromJson(response, CollectorBean.class);
						if (bean.getData().getDriverId() != null) {
							proxyType = "1";
							proxyDriverId = bean.getData().getDriverId() + "";
							payeeText.setText(bean.getData().getDriverName() + bean.getData().getDriverPhone());
						} else {
							proxyType = "1";
							proxyDriverId = SpUtils.getString("id") + "";
							payeeText.setText("自己");
						}
					} else {
						ToastUtil.showShort(SanzhuangJiedanActivity.this, json.getString("message") + "");
						proxyType = "1";
						proxyDriverId = SpUtils.getString("id") + "";
						payeeText.setText("自己");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		request.addParam("driverId", SpUtils.getString("id"));
		request.clicent();
	}

	/**
	 * Default-mode load for this order. On code 0 it fills the goods name, proxy mode, addresses
	 * and contract link, then starts the transport-time request and applies the appointed-tonnage
	 * settings.
	 */
	private void loadShipperGoods() {
		ApiRequest request = new ApiRequest("https://driver.freightapp.example:8181/fr-rest/tOrder/getShipperGoodsBySZ") {
			@Override
			public void onError(Call call, Exception e, int id) {
				ToastUtil.showRes(mContext, R.string.wangluoyichang);
			}

			@Override
			public void onResponse(String response, int id) {
				try {
					ShipperGoodsResponse bean = new Gson().fromJson(response, ShipperGoodsResponse.class);
					if (bean.getCode() == 0) {
						// The row stays editable exactly when the server gave no goods name.
						goodsNameEditable = TextUtils.isEmpty(bean.getShipperGoodsDetailTypeName());
						goodsNameText.setText(bean.getShipperGoodsDetailTypeName() + "");
						// 2：二级代收
						proxyMode = (2 == bean.getOrderType());
						// 装车地址
						if (TextUtils.isEmpty(bean.getShipperGoodsFormCode()) || bean.getFormLatitude() == 0 || bean.getFormLongitude() == 0 || TextUtils.isEmpty(bean.getShipperGoodsFormAdderss()) || TextUtils.isEmpty(bean.getShipperGoodsFormArea()) || TextUtils.isEmpty(bean.getShipperGoodsFormCity()) || TextUtils.isEmpty(bean.getShipperGoodsFormProvince())) {
							loadAddressEditable = true;
							loadAddressText.setEnabled(true);
						} else {
							loadAddressText.setText(bean.getShipperGoodsFormAdderss() + "");
							loadCode = bean.getShipperGoodsFormCode() + "";
							loadProvinceCode = bean.getShipperGoodsFormCode().substring(0, 2) + "0000";
							loadCityCode = bean.getShipperGoodsFormCode().substring(0, 4) + "00";
							loadAreaCode = bean.getShipperGoodsFormCode();
							loadLatLng = bean.getFormLongitude() + "," + bean.getFormLatitude();
							loadProvince = bean.getShipperGoodsFormProvince() + "";
							loadCity = bean.getShipperGoodsFormCity() + "";
							loadArea = bean.getShipperGoodsFormArea() + "";
							loadRegionText.setText(loadProvince + loadCity + loadArea);
							loadAddressEditable = false;
							loadAddressText.setEnabled(false);
						}
						if (TextUtils.isEmpty(bean.getShipperGoodsToCode()) || bean.getToLatitude() == 0 || bean.getToLongitude() == 0 || TextUtils.isEmpty(bean.getShipperGoodsToAddress()) || TextUtils.isEmpty(bean.getShipperGoodsToArea()) || TextUtils.isEmpty(bean.getShipperGoodsToCity()) || TextUtils.isEmpty(bean.getShipperGoodsToProvince())) {
							unloadAddressEditable = true;
							unloadAddressText.setEnabled(true);
						} else {
							unloadAddressText.setText(bean.getShipperGoodsToAddress() + "");
							unloadCode = bean.getShipperGoodsToCode() + "";
							unloadProvinceCode = bean.getShipperGoodsToCode().substring(0, 2) + "0000";
							unloadCityCode = bean.getShipperGoodsToCode().substring(0, 4) + "00";
							unloadAreaCode = bean.getShipperGoodsToCode();
							unloadLatLng = bean.getToLongitude() + "," + bean.getToLatitude();
							unloadProvince = bean.getShipperGoodsToProvince() + "";
							unloadCity = bean.getShipperGoodsToCity() + "";
							unloadArea = bean.getShipperGoodsToArea() + "";
							unloadRegionText.setText(unloadProvince + unloadCity + unloadArea);
							unloadAddressEditable = false;
							unloadAddressText.setEnabled(false);
						}
						// Built once, at this point, from the address text shown on screen, so it
						// holds the server values when the addresses are locked and whatever the
						// views hold when they are editable.
						agreementUrl = "https://freightapp.example/weixin/agreement/agreement-template-1.html?driverName=" + SpUtils.getString("name") + "&from=" + Uri.encode(loadRegionText.getText().toString() + loadAddressText.getText().toString().trim()) + "&to=" + Uri.encode(unloadRegionText.getText().toString() + unloadAddressText.getText().toString().trim()) + "&idNum=" + SpUtils.getString("diver_num") + "&name=" + SpUtils.getString("name") + "&goodsName=" + bean.getShipperGoodsDetailTypeName() + "&fee=" + bean.getContract_fee();
						// Called only after the coordinates are set, because loadTransportTime
						// returns early while either coordinate string is empty.
						loadTransportTime();
						applyAppointment(bean.getIsAppointmentAmount(), bean.getAppointmentAmount());
					} else {
						ToastUtil.showShort(mContext, bean.getMessage() + "");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		request.addParam("orderId", orderId);
		request.addParam("driverId", SpUtils.getString("id"));
		request.clicent();
	}

	/**
	 * Asks the server for the travel time between the two coordinate strings. On an error, a
	 * non-zero code or a zero estimate, both estimate views are hidden.
	 */
	private void loadTransportTime() {
		if (TextUtils.isEmpty(loadLatLng) || TextUtils.isEmpty(unloadLatLng)) {
			return;
		}
		ApiRequest request = new ApiRequest("https://driver.freightapp.example:8181/fr-rest/tOrder/getTransportTime") {
			@Override
			public void onError(Call call, Exception e, int id) {
				estimateText.setVisibility(View.GONE);
				estimateHintText.setVisibility(View.GONE);
			}

			@Override
			public void onResponse(String response, int id) {
				try {
					TransportTimeResponse bean = new Gson().fromJson(response, TransportTimeResponse.class);
					if (bean.getCode() == 0) {
						double estimatedHour = Double.parseDouble(bean.getEstimatedHour());
						if (estimatedHour == 0) {
							estimateText.setVisibility(View.GONE);
							estimateHintText.setVisibility(View.GONE);
						} else {
							estimateText.setVisibility(View.VISIBLE);
							estimateHintText.setVisibility(View.VISIBLE);
							// E.g. 2.5 hours gives 9,000,000 ms, then 150 minutes, which shows as
							// "2小时30分钟"; any fraction of a minute is dropped by the long division.
							estimatedMillis = (long) (estimatedHour * 60 * 60 * 1000);
							long minutes = estimatedMillis / 1000 / 60;
							estimateText.setText(minutes / 60 + "小时" + minutes % 60 + "分钟");
						}
					} else {
						estimateText.setVisibility(View.GONE);
						estimateHintText.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		request.addParam("form", loadLatLng);
		request.addParam("to", unloadLatLng);
		request.clicent();
	}

	/**
	 * The clicked view and position are ignored; any popup action starts face authentication.
	 */
	private void onSignPopupAction(View view, int position) { // 签约
		FaceAuthUtil.start(SanzhuangJiedanActivity.this);
	}

	private void onLoadTimePicked(Date date) {
		long selectedTime = date.getTime();
		long now = System.currentTimeMillis();
		// Future times are rejected, so the load time must not be later than now.
		if (selectedTime > now) {
			ToastUtil.showShort(SanzhuangJiedanActivity.this, "请选择当前或更早的时间");
			return;
		}
		// Warns, but still accepts the time, when less time has passed since loading than the
		// estimate, e.g. with a 3-hour estimate a time picked 1 hour ago triggers the warning.
		if (isTimeAgreement && estimatedMillis > now - selectedTime) {
			ToastUtil.showLong(SanzhuangJiedanActivity.this, "您选择的装车时间与预估时间差异较大，建议您调整装车时间");
		}
		// The stored text includes seconds and is sent unchanged as orderDriverAgreement.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		loadTimeText.setText(format.format(date));
	}

	private void onAgreeCheckChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			signFlag = 1;
		} else {
			signFlag = 0;
		}
	}

	/**
	 * Shows the appointed-tonnage row only when the flag equals 1, and reads the bounds from a
	 * "min,max" string. E.g. "5,30" gives 5.0 to 30.0, ",30" keeps the minimum at 0.0, and a
	 * string without a comma keeps both defaults.
	 */
	private void applyAppointment(int isAppointmentAmount, String appointmentAmount) {
		if (1 == isAppointmentAmount) {
			appointLayout.setVisibility(View.VISIBLE);
			bindAmountWatcher(true);
			if (appointmentAmount.contains(",")) {
				// The -1 limit keeps a trailing empty part, so "5," still yields two parts and
				// parts[1] exists.
				String[] parts = appointmentAmount.split(",", -1);
				if (!TextUtils.isEmpty(parts[0])) {
					minTonnage = Double.parseDouble(parts[0]);
				}
				if (!TextUtils.isEmpty(parts[1])) {
					maxTonnage = Double.parseDouble(parts[1]);
				}
			}
			// The hint shows the final bounds, the same ones the submit check uses.
			appointAmountEdit.setHint("请填写" + minTonnage + "-" + maxTonnage + "范围内的吨数");
		} else {
			appointLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Posts the fleet acceptance with the loading dialog shown. Success sets the stored
	 * "driverDan" flag, posts three refresh and tab events, and closes the page; a failure shows
	 * the server message and closes the page only when the goods have been taken down.
	 */
	private void submitFleetGoods() {
		MyApplication.showLoading(SanzhuangJiedanActivity.this, "签订中");
		ApiRequest request = new ApiRequest("https://driver.freightapp.example:8181/fr-rest/tFleetGoods/agreeFleetGoods") {
			@Override
			public void onError(Call call, Exception e, int id) {
				MyApplication.hideLoading();
				ToastUtil.showRes(SanzhuangJiedanActivity.this, R.string.wangluoyichang);
			}

			@Override
			public void onResponse(String response, int id) {
				MyApplication.hideLoading();
				try {
					JSONObject json = new JSONObject(response);
					if (json.getInt("code") == 0) {
						SpUtils.putString("driverDan", "true");
						ToastUtil.showLong(SanzhuangJiedanActivity.this, "接单成功！您可前往运单查看");
						EventBus.getDefault().post(new RefreshOrderEvent());
						EventBus.getDefault().post(new RefreshEvent2());
						EventBus.getDefault().post(new TabSwitchEvent("yundan"));
						finish();
					} else {
						String message = json.getString("message") + "";
						ToastUtil.showShort(SanzhuangJiedanActivity.this, message);
						if ("该货源已下架！".equals(message)) {
							finish();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		request.addParam("driverId", SpUtils.getString("id"));
		request.addParam("orderId", orderId);
		request.addParam("source", "android");
		request.addParam("carPlateNumber", carPlateNumber);
		// Proxy mode sends the captain, the payee as userId and its type; otherwise only the payee
		// id is sent.
		if (proxyMode) {
			request.addParam("captainId", captainId);
			request.addParam("userId", proxyDriverId);
			request.addParam("userType", proxyType);
		} else {
			request.addParam("proxyDriverId", proxyDriverId);
		}
		request.addParam("shipperGoodsFormProvince", loadProvince);
		request.addParam("shipperGoodsFormCity", loadCity);
		request.addParam("shipperGoodsFormArea", loadArea);
		request.addParam("fromCode", loadCode);
		request.addParam("shipperGoodsFormAddress", loadAddressText.getText().toString().trim());
		request.addParam("shipperGoodsForm", loadLatLng);
		request.addParam("shipperGoodsToProvince", unloadProvince);
		request.addParam("shipperGoodsToCity", unloadCity);
		request.addParam("shipperGoodsToArea", unloadArea);
		request.addParam("toCode", unloadCode);
		request.addParam("shipperGoodsToAddress", unloadAddressText.getText().toString().trim());
		request.addParam("shipperGoodsTo", unloadLatLng);
		// Goods type fields go only when the driver chose them, i.e. when the server gave no name.
		if (goodsNameEditable) {
			request.addParam("shipperGoodsDetailType", goodsTypeId);
			request.addParam("shipperGoodsDetailTypeName", goodsTypeName);
		}
		request.addParam("loadAmount", tonnageEdit.getText().toString().trim());
		request.clicent();
	}

	/**
	 * Posts the default-mode acceptance with type "3". Success and failure handling match
	 * submitFleetGoods, except that in time mode the receipt page opens for this order before the
	 * page closes.
	 */
	private void submitAgreement() {
		MyApplication.showLoading(SanzhuangJiedanActivity.this, "提交中");
		ApiRequest request = new ApiRequest("https://driver.freightapp.example:8181/fr-rest/tOrder/agreementAgreedOrRejected") {
			@Override
			public void onError(Call call, Exception e, int id) {
				MyApplication.hideLoading();
				ToastUtil.showRes(SanzhuangJiedanActivity.this, R.string.wangluoyichang);
			}

			@Override
			public void onResponse(String response, int id) {
				MyApplication.hideLoading();
				try {
					JSONObject json = new JSONObject(response);
					if (json.getInt("code") == 0) {
						SpUtils.putString("driverDan", "true");
						ToastUtil.showLong(SanzhuangJiedanActivity.this, "接单成功！");
						EventBus.getDefault().post(new RefreshOrderEvent());
						EventBus.getDefault().post(new RefreshEvent2());
						EventBus.getDefault().post(new TabSwitchEvent("yundan"));
						if (isTimeAgreement) {
							startActivity(new Intent(mContext, LookReceiptActivity.class).putExtra("orderId", orderId).putExtra("orderstate", "3"));
						}
						finish();
					} else {
						String message = json.getString("message") + "";
						ToastUtil.showShort(SanzhuangJiedanActivity.this, message);
						if ("该货源已下架！".equals(message)) {
							finish();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		request.addParam("driverId", SpUtils.getString("id"));
		request.addParam("orderId", orderId);
		request.addParam("type", "3");
		request.addParam("source", "android");
		request.addParam("carPlateNumber", carPlateNumber);
		request.addParam("proxyDriverId", proxyDriverId);
		// Outside proxy mode the type is always "1", whatever proxyType holds.
		if (proxyMode) {
			request.addParam("proxType", proxyType);
		}else{
			request.addParam("proxType", "1");
		}
		request.addParam("shipperGoodsFormProvince", loadProvince);
		// An empty city name falls back to the area name for both the city and area parameters.
		if (TextUtils.isEmpty(loadCity)) {
			request.addParam("shipperGoodsFormCity", loadArea);
			request.addParam("shipperGoodsFormArea", loadArea);
		} else {
			request.addParam("shipperGoodsFormCity", loadCity);
			request.addParam("shipperGoodsFormArea", loadArea);
		}
		request.addParam("fromCode", loadCode);
		request.addParam("shipperGoodsFormAddress", loadAddressText.getText().toString().trim());
		request.addParam("shipperGoodsForm", loadLatLng);
		request.addParam("shipperGoodsToProvince", unloadProvince);
		if (TextUtils.isEmpty(unloadCity)) {
			request.addParam("shipperGoodsToCity", unloadArea);
			request.addParam("shipperGoodsToArea", unloadArea);
		} else {
			request.addParam("shipperGoodsToCity", unloadCity);
			request.addParam("shipperGoodsToArea", unloadArea);
		}
		request.addParam("toCode", unloadCode);
		request.addParam("shipperGoodsToAddress", unloadAddressText.getText().toString().trim());
		request.addParam("shipperGoodsTo", unloadLatLng);
		// Time mode sends the picked load time; the other branch sends goods and tonnage as the
		// fleet submit does.
		if (isTimeAgreement) {
			request.addParam("orderDriverAgreement", loadTimeText.getText().toString());
		} else {
			if (goodsNameEditable) {
				request.addParam("shipperGoodsDetailType", goodsTypeId);
				request.addParam("shipperGoodsDetailTypeName", goodsTypeName);
			}
			request.addParam("loadAmount", tonnageEdit.getText().toString().trim());
		}
		// The appointed amount goes only when applyAppointment made its row visible.
		if (appointLayout.getVisibility() == View.VISIBLE) {
			request.addParam("appointmentAmount", appointAmountEdit.getText().toString().trim() + "");
		}
		request.clicent();
	}

	/**
	 * Builds a watcher that keeps the tonnage text a plain decimal and attaches it to the
	 * appointed input or the tonnage input; each call adds a new watcher.
	 */
	private void bindAmountWatcher(boolean isAppointInput) {
		TextWatcher watcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Drops a leading zero unless a dot follows it, e.g. "05" becomes "5" while "0.5"
				// stays.
				if (s.toString().startsWith("0") && s.toString().length() > 1) {
					if (s.toString().indexOf(".") != 1) {
						s.replace(0, 1, "");
					}
				}
				// A leading dot gets a zero in front, e.g. ".5" becomes "0.5".
				if (s.toString().startsWith(".")) {
					s.insert(0, "0");
				}
				if (s.toString().contains(".")) {
					int index = s.toString().indexOf(".");
					// More than two decimals removes the third one, e.g. "1.234" has dot index 1
					// and length 5, so 5-1-1=3 and delete(4,5) leaves "1.23".
					if (s.toString().length() - index - 1 > 2) {
						s.delete(index + 3, index + 4);
					}
				}
			}
		};
		if (isAppointInput) {
			appointAmountEdit.addTextChangedListener(watcher);
		} else {
			tonnageEdit.addTextChangedListener(watcher);
		}
	}

	/**
	 * Runs on the main thread for a vehicle chosen on the car list; it stores the plate, owner and
	 * time used by submit and the owner statement.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void selectChe(CarSelectEvent event) {
		carPlateNumber = event.getCarNumber();
		carText.setText(carPlateNumber);
		carOwner = event.getCarOwner();
		carTime = event.getCarTime();
	}

	/**
	 * Runs on the main thread for a payee chosen on the collection screen, replacing the id and
	 * type loadDriverInfo set.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void tempDaishou(DaishouSelectedEvent event) {
		proxyDriverId = event.getDriverId();
		proxyType = event.getProxyType();
		payeeText.setText(event.getName() + "");
	}

	@Override
	public int setBaseView() {
		return R.layout.activity_sanzhuang_jiedan;
	}

	@Override
	public String setTitleText() {
		return null;
	}

	@Override
	public boolean showTitle() {
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A popup still showing is dismissed before the page goes away, and the bus registration
		// from onCreate is removed.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The signing popup is dismissed whenever the page pauses, e.g. when face authentication
		// opens over it.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
}
