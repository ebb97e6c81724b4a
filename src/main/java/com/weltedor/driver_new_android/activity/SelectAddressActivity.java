/*
 * Lets the user pick an address on an AMap map and returns it, with province, city and area codes
 * and names, to the activity that called start. The area passed in is geocoded to centre the
 * camera. Each camera stop that follows something other than a list tap reverse-geocodes the
 * centre. When the reported area code differs from the stored one, a district search resolves the
 * new province and city codes before showRegeocodeResult fills the list with a first entry plus
 * nearby POIs. Typing runs POI searches limited to the current area, and choosing a tip moves the
 * camera there and puts that tip first in the next list. pendingRegeocodeQuery drops late answers
 * from earlier stops, skipNextRegeocode keeps a list tap from reloading the list, and confirming
 * packs the selected entry into the result intent.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.AdressAdapter;
import com.weltedor.driver_new_android.adapter.SearchTipAdapter;
import com.weltedor.driver_new_android.bean.AddressBean;
import com.weltedor.driver_new_android.bean.CityListResponse;
import com.weltedor.driver_new_android.bean.SearchTip;
import com.weltedor.driver_new_android.util.DensityUtils;
import com.weltedor.driver_new_android.util.KeyboardUtils;
import com.weltedor.driver_new_android.view.AddressPickerDialog;
import com.weltedor.tools.dialog.TipDialog;
import com.weltedor.tools.watcher.DefaultTextWatcher;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择
 */
public class SelectAddressActivity extends BaseActivity implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {
    /**
     * start uses this request code, and the confirm button sets RESULT_CODE_SELECT with the chosen
     * address, so callers check both.
     */
    public static final int REQUEST_CODE_SELECT = 0x2AF9;
    public static final int RESULT_CODE_SELECT = 0x2AFA;
    /**
     * Zoom for every camera move in this class: the geocoded area centre, list taps and search
     * tips.
     */
    private static final float DEFAULT_ZOOM = 19.0F;
    /**
     * 操作类型
     */
    @SelectType
    private int selectType;
    public static final int TYPE_NONE = -1;
    public static final int TYPE_AREA = 0;
    public static final int TYPE_DETAIL = 1;
    /**
     * 省id
     */
    private String provinceCode;
    /**
     * 市id
     */
    private String cityCode;
    /**
     * 区id
     */
    private String areaCode;
    /**
     * 省名称
     */
    private String provinceName;
    /**
     * 市名称
     */
    private String cityName;
    /**
     * 区名称
     */
    private String areaName;
    /**
     * 城市是否为空
     */
    private boolean cityEmpty;
    private DrawableTextView areaInfoText;
    private ImageView clearButton;
    private MapView mapView;
    private RecyclerView addressList;
    private AddressPickerDialog areaPicker;
    private TextView emptyTipView;
    private ProgressBar loadingBar;
    private AMap aMap;
    /**
     * Map point of the last camera stop that was reverse-geocoded; the map-pick list entry takes
     * its latitude and longitude.
     */
    private LatLonPoint centerPoint;
    /**
     * Created only once the map has loaded and pinned to a screen pixel; while it is null, the
     * range and confirm buttons refuse and animateMarkerToCenter does nothing.
     */
    private Marker centerMarker;
    /**
     * Range overlay toggled by the range button; it is removed as soon as the camera target leaves
     * it.
     */
    private Circle rangeCircle;
    /**
     * Set by a list tap just before it moves the camera, so the following camera stop keeps the
     * list and selection; onCameraChangeFinish resets it after every stop.
     */
    private boolean skipNextRegeocode;
    private GeocodeSearch geocodeSearch;
    /**
     * The reverse-geocode query of the latest camera stop. Answers to older queries are dropped.
     */
    private RegeocodeQuery pendingRegeocodeQuery;
    /**
     * Province and city from the latest reverse-geocode whose area code changed, matched by name
     * in onDistrictResult. The city is replaced by the area name when the city is empty, and by a
     * fixed city-level name for the four municipalities.
     */
    private String regeocodeProvince;
    private String regeocodeCity;
    private AutoCompleteTextView searchInput;
    private SearchTipAdapter searchTipAdapter;
    /**
     * Only the first successful POI answer forces the suggestion drop-down open; the flag then
     * stays false for the life of the activity.
     */
    private boolean firstPoiResult = true;
    private AdressAdapter addressAdapter;
    /**
     * Entries shown in the address list. It is cleared on each reload and refilled by
     * showRegeocodeResult, and the confirm button reads the selected entry from it.
     */
    private final List<AddressBean> addressInfos = new ArrayList<>();
    private boolean isFirstLoad = true;
    /**
     * Tip chosen from the search drop-down; showRegeocodeResult puts it first in the next list and
     * then clears it.
     */
    private AddressBean selectedAddress;

    public @interface SelectType {
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_select_address;
    }

    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    /**
     * 启动
     *
     * @param activity     可startActivityForResult()的activity
     * @param type         操作类型  {@link SelectType}
     * @param provinceInfo 省信息 id,名称
     * @param cityInfo     市信息 id,名称
     * @param areaInfo     区信息 id,名称
     */
    public static void start(Activity activity, @SelectType int type, String[] provinceInfo, String[] cityInfo, String[] areaInfo) {
        // All three arrays are read back in initData and must hold the code at index 0 and the
        // name at index 1, because applyAreaInfo indexes them directly.
        Intent intent = new Intent(activity, SelectAddressActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("provinceInfo", provinceInfo);
        intent.putExtra("cityInfo", cityInfo);
        intent.putExtra("areaInfo", areaInfo);
        activity.startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    @SuppressLint("SetTextI18n")
    private void applyAreaInfo(@NonNull String[] provinceInfo, @NonNull String[] cityInfo, @NonNull String[] areaInfo) {
        // Index 0 is the code and index 1 the name; an array shorter than two elements throws
        // here.
        provinceCode = provinceInfo[0];
        provinceName = provinceInfo[1];
        cityCode = cityInfo[0];
        cityName = cityInfo[1];
        areaCode = areaInfo[0];
        areaName = areaInfo[1];

        // An empty city name marks an area directly under the province, so the header shows only
        // the area and onDistrictResult keeps the city name empty.
        if (TextUtils.isEmpty(cityName)) {
            cityEmpty = true;
            areaInfoText.setText(areaName);
        } else {
            cityEmpty = false;
            areaInfoText.setText(cityName + " " + areaName);
        }

        // 请求地图更新位置
        GeocodeQuery query = new GeocodeQuery(areaName, areaCode);
        // Geocodes the area name within the area code. onGeocodeSearched moves the camera to the
        // first match, and that camera stop starts the reverse-geocode that loads the list.
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    /**
     * Runs an asynchronous district search and passes its answer, with the reverse-geocoded
     * address, to onDistrictResult. The query current at call time is captured, so an answer
     * arriving after a newer camera stop has replaced pendingRegeocodeQuery is ignored.
     */
    @SuppressLint("SetTextI18n")
    private void searchDistrict(DistrictSearchQuery query, RegeocodeAddress address) {
        try {
            DistrictSearch districtSearch = new DistrictSearch(this);
            RegeocodeQuery current = pendingRegeocodeQuery;
            districtSearch.setOnDistrictSearchListener(districtResult -> {
                if (current == pendingRegeocodeQuery) {
                    onDistrictResult(address, districtResult);
                }
            });
            districtSearch.setQuery(query);
            districtSearch.searchDistrictAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the adcode of regeocodeProvince and, among its sub-districts, of regeocodeCity, and
     * copies them into the stored codes only when both are found. For example, if the province
     * matches but no sub-district equals the mapped city, codes ends as a real province code and
     * "-1": the stored codes and header stay unchanged, yet the list is still shown.
     */
    private void onDistrictResult(RegeocodeAddress address, DistrictResult districtResult) {
        List<DistrictItem> provinces = districtResult.getDistrict();
        // "-1" marks a level that was not found.
        String[] codes = new String[]{"-1", "-1"};

        for (int i = 0; i < provinces.size(); i++) {
            DistrictItem province = provinces.get(i);
            if (!regeocodeProvince.equals(province.getName())) {
                continue;
            }

            codes[0] = province.getAdcode();
            List<DistrictItem> cities = province.getSubDistrict();
            // A province with no sub-districts ends the search with the city code still unset.
            if (cities == null || cities.size() <= 0) {
                break;
            }
            for (int j = 0; j < cities.size(); j++) {
                DistrictItem city = cities.get(j);
                if (!regeocodeCity.equals(city.getName())) {
                    continue;
                }
                codes[1] = city.getAdcode();
                break;
            }
            // Only the first province with a matching name is examined.
            break;
        }

        if (!"-1".equals(codes[0]) && !"-1".equals(codes[1])) {
            // Names are replaced only when the code changed, so an unchanged code keeps the name
            // given by the caller or the picker.
            if (!provinceCode.equals(codes[0])) {
                provinceCode = codes[0];
                provinceName = regeocodeProvince;
            }

            if (!cityCode.equals(codes[1])) {
                cityCode = codes[1];
                // Areas without a city keep an empty city name, matching what applyAreaInfo shows.
                cityName = cityEmpty ? "" : regeocodeCity;
            }

            if (cityEmpty) {
                areaInfoText.setText(areaName);
            } else {
                areaInfoText.setText(cityName + " " + areaName);
            }
        }

        // 展示地址
        showRegeocodeResult(address);
    }

    /**
     * Fills addressInfos after the loading state has cleared it. The first entry is either the
     * chosen search tip or a map-pick entry for centerPoint, followed by one entry per POI of the
     * answer. These locals shadow the fields of the same names and come straight from this answer,
     * not from the municipality mapping.
     */
    private void showRegeocodeResult(@NonNull RegeocodeAddress address) {
        String regeocodeProvince = address.getProvince();
        String regeocodeCity = address.getCity();
        String regeocodeArea = address.getDistrict();
        String regeocodeStreet = address.getTownship();
        String regeocodeCode = address.getAdCode();
        String formatAddress = address.getFormatAddress();
        String searchText = "";

        if (selectedAddress != null) {
            // 输入地址如“村”与城市、区、街道同级，处理后当前地址还为输入值
            String d = selectedAddress.getAddress();
            searchText = selectedAddress.getName();
            // A tip whose address only repeats the city, area or township is blanked so that part
            // is not shown twice; the tip then takes the reverse-geocoded region fields and code.
            if (d.equals(regeocodeCity) || d.equals(regeocodeArea) || d.equals(regeocodeStreet)) {
                selectedAddress.setAddress("");
            }

            selectedAddress.setProvince(regeocodeProvince);
            selectedAddress.setCity(regeocodeCity);
            selectedAddress.setArea(regeocodeArea);
            selectedAddress.setStreet(regeocodeStreet);
            selectedAddress.setCode(regeocodeCode);
            addressInfos.add(selectedAddress);
            // Clearing it means the next camera stop produces a map-pick entry again.
            selectedAddress = null;
        } else {
            // The map-pick entry carries the formatted address and the centre point and passes
            // true as its last flag, while POI entries below pass false.
            addressInfos.add(new AddressBean("地图选点", regeocodeProvince, regeocodeCity, regeocodeArea, regeocodeStreet, formatAddress, centerPoint.getLatitude(), centerPoint.getLongitude(), regeocodeCode, true));
        }
        //添加poi兴趣点
        List<PoiItem> pois = address.getPois();
        if (pois != null && pois.size() > 0) {
            for (int i = 0; i < pois.size(); i++) {
                PoiItem item = pois.get(i);
                String title = item.getTitle();
                // A POI with the same title as the chosen tip is skipped so the tip is not listed
                // twice; with no tip, searchText is empty and only untitled POIs are skipped.
                if (title.equals(searchText)) {
                    continue;
                }
                String snippet = item.getSnippet();
                LatLonPoint point = item.getLatLonPoint();
                // A snippet equal to the area or township name adds nothing, so that entry's
                // address is left empty.
                boolean isSame = snippet.equals(regeocodeArea) || snippet.equals(regeocodeStreet);
                addressInfos.add(new AddressBean(title, regeocodeProvince, regeocodeCity, regeocodeArea, regeocodeStreet, isSame ? "" : snippet, point.getLatitude(), point.getLongitude(), regeocodeCode, false));
            }
        }

        // Both branches above add a first entry, so this call always shows the list rather than
        // the empty text.
        updateListState(false, "");
    }

    /**
     * Loading (true) empties the list and shows the progress bar. Done (false) hides it and shows
     * either the text, when there are no entries, or the entries scrolled to the top. Error paths
     * call it with false and a message after a camera stop has already cleared the list, so their
     * message appears.
     */
    private void updateListState(boolean isLoading, String text) {
        if (isLoading) {
            addressInfos.clear();
            addressAdapter.notifyDataSetChanged();
            // 显示等待视图
            loadingBar.setVisibility(View.VISIBLE);
            // 隐藏提示视图
            emptyTipView.setVisibility(View.GONE);
        } else {
            // 隐藏等待视图
            loadingBar.setVisibility(View.GONE);
            if (addressInfos.size() == 0) {
                // 显示提示视图
                emptyTipView.setVisibility(View.VISIBLE);
                emptyTipView.setText(text);
            } else {
                // 隐藏提示视图
                emptyTipView.setVisibility(View.GONE);
                addressAdapter.setNewData(addressInfos);
                addressList.scrollToPosition(0);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView back = findViewById(R.id.imgv_back_select);
        back.setOnClickListener(this);
        TextView btnSubmit = findViewById(R.id.tv_ok_select);
        btnSubmit.setOnClickListener(this);
        areaInfoText = findViewById(R.id.dtv_area_info);
        areaInfoText.setOnClickListener(this);
        clearButton = findViewById(R.id.imgv_clear_adress);
        clearButton.setOnClickListener(this);
        mapView = findViewById(R.id.map_select);
        // MapView must receive the activity lifecycle; this call and the ones in onResume,
        // onPause, onSaveInstanceState and onDestroy forward it.
        mapView.onCreate(savedInstanceState);
        TextView rangeBtn = findViewById(R.id.tv_fanwei_select);
        rangeBtn.setOnClickListener(this);

        loadingBar = findViewById(R.id.pb_loading);
        emptyTipView = findViewById(R.id.tv_no_result_tips);
        addressList = findViewById(R.id.rv_address_send);
        addressList.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter = new AdressAdapter();
        addressList.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickListener((adapter, view, position) -> onAddressItemClick(adapter, view, position));

        searchInput = findViewById(R.id.edt_select);
        // 下拉列表依附的view
        searchInput.setDropDownAnchor(R.id.rl_search_area);
        searchInput.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-blank change starts a new POI search; blank text only hides the clear
                // button and leaves the old tips in the adapter.
                String trimKey = s.toString().trim();
                if (trimKey.length() > 0) {
                    searchInput.requestFocus();
                    // 显示清除
                    clearButton.setVisibility(View.VISIBLE);
                    // 进行搜索
                    searchPoi(trimKey);
                } else {
                    // 隐藏清除
                    clearButton.setVisibility(View.GONE);
                }
            }
        });
        searchInput.setOnEditorActionListener((textView, actionId, keyEvent) -> onSearchEditorAction(textView, actionId, keyEvent));
        searchInput.setOnItemClickListener((adapterView, view, position, l) -> onSearchTipClick(adapterView, view, position, l));
        searchTipAdapter = new SearchTipAdapter(this);
        searchInput.setAdapter(searchTipAdapter);

        (areaPicker = new AddressPickerDialog(this, new AddressPickerDialog.AddressPickerListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onAreaSelected(String[] provinceInfo, String[] cityInfo, String[] areaInfo) {
                // A picked area replaces all three levels and recentres the map through the same
                // geocode path used at start-up.
                applyAreaInfo(provinceInfo, cityInfo, areaInfo);
            }

            // Loaded city lists need no handling here.
            @Override
            public void onCitiesLoaded(List<CityListResponse.Province> provinces) {
            }
        })).setPickerTitle("区域选择");

        // Runs after the views are bound because applyAreaInfo writes the header text.
        initData();
    }

    /**
     * Configures the map, hooks the camera events and creates geocodeSearch before applying the
     * intent's area, since applyAreaInfo sends its geocode through geocodeSearch. A missing type
     * defaults to -1, the TYPE_NONE value.
     */
    private void initData() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        // The user's own location is not drawn and its button is hidden below; the centre marker
        // is the only pin.
        myLocationStyle.showMyLocation(false);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setZoomControlsEnabled(true);
        aMap.getUiSettings().setScaleControlsEnabled(true);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);

        // The marker is placed from the map projection, so it is added only once the map has
        // loaded.
        aMap.setOnMapLoadedListener(() -> addCenterMarker());

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // 移出范围后清除范围圈
                if (rangeCircle != null && !rangeCircle.contains(cameraPosition.target) && rangeCircle.isVisible()) {
                    rangeCircle.remove();
                    rangeCircle = null;
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Every camera stop closes the keyboard and search focus, including the stop after
                // a list tap.
                KeyboardUtils.hideKeyboard(SelectAddressActivity.this, searchInput);
                searchInput.clearFocus();
                if (!skipNextRegeocode) {
                    LatLng target = cameraPosition.target;
                    centerPoint = new LatLonPoint(target.latitude, target.longitude);
                    // Asks for the address around the centre with radius 1000 in AMap coordinates;
                    // the "all" extension makes the answer include nearby POIs, which
                    // showRegeocodeResult lists.
                    RegeocodeQuery query = new RegeocodeQuery(centerPoint, 1000, GeocodeSearch.AMAP);
                    query.setExtensions("all");
                    // Recorded before the request is sent, so answers to earlier stops and their
                    // district searches are discarded.
                    pendingRegeocodeQuery = query;
                    geocodeSearch.getFromLocationAsyn(query);
                    animateMarkerToCenter();
                    // Clears the list and shows the loader until onRegeocodeSearched finishes the
                    // load.
                    updateListState(true, "");
                }
                // Reset on every stop, so one list tap suppresses exactly one reload.
                skipNextRegeocode = false;
            }
        });
        try {
            geocodeSearch = new GeocodeSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        geocodeSearch.setOnGeocodeSearchListener(this);
        Intent intent = getIntent();
        selectType = intent.getIntExtra("type", -1);
        applyAreaInfo(intent.getStringArrayExtra("provinceInfo"), intent.getStringArrayExtra("cityInfo"), intent.getStringArrayExtra("areaInfo"));
    }

    /**
     * Pins the marker to the screen pixel of the current camera target, anchored at its centre.
     * The pin therefore stays in the middle of the map while the camera moves, and getPosition
     * gives the map point under it.
     */
    private void addCenterMarker() {
        LatLng target = aMap.getCameraPosition().target;
        Projection projection = aMap.getProjection();
        Point screenLocation = projection.toScreenLocation(target);
        centerMarker = aMap.addMarker(new MarkerOptions().anchor(0.5F, 0.5F).icon(BitmapDescriptorFactory.fromResource(R.mipmap.purple_pin)));
        centerMarker.setPositionByPixels(screenLocation.x, screenLocation.y);
        centerMarker.setZIndex(1.0F);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Any click first drops the keyboard and the search focus.
        KeyboardUtils.hideKeyboard(this, searchInput);
        searchInput.clearFocus();
        switch (v.getId()) {
            case R.id.imgv_back_select:
                finish();
                break;
            case R.id.tv_fanwei_select:
                // 划定范围
                if (aMap == null) {
                    break;
                }
                // The circle is centred on the marker's map point, so it needs the marker from
                // addCenterMarker.
                if (centerMarker == null || !centerMarker.isVisible()) {
                    TipDialog.show(this, "请先选择地址");
                    return;
                }
                // Toggles: the first tap draws a circle of radius 2000 with a fully transparent
                // stroke, and a second tap removes it.
                if (rangeCircle == null || !rangeCircle.isVisible()) {
                    rangeCircle = aMap.addCircle(new CircleOptions()
                            .center(centerMarker.getPosition())
                            .radius(2000L)
                            .strokeWidth(1.0F)
                            .strokeColor(Color.parseColor("#00000000"))
                            .fillColor(Color.parseColor("#556ca4ff")));
                    rangeCircle.setVisible(true);
                } else {
                    rangeCircle.remove();
                    rangeCircle = null;
                }
                break;
            case R.id.imgv_clear_adress:
                searchInput.setText("");
                break;
            case R.id.dtv_area_info:
                // 选择区域
                areaPicker.showSelected(provinceCode, cityCode, areaCode);
                break;
            case R.id.tv_ok_select:
                // 选择地址
                if (addressInfos.size() == 0 || (centerMarker == null || !centerMarker.isVisible())) {
                    TipDialog.show(this, "您还未选择地址");
                    return;
                }
                int nowSelectIndex = -1;
                // Only the first entry with isSelect set is returned; the region codes and names
                // come from the activity fields, not from the entry.
                for (int i = 0; i < addressInfos.size(); i++) {
                    if (addressInfos.get(i).isSelect()) {
                        nowSelectIndex = i;
                        String province = provinceName;
                        String provinceCode = SelectAddressActivity.this.provinceCode;
                        String city = cityName;
                        String cityCode = SelectAddressActivity.this.cityCode;
                        String area = areaName;
                        String areaCode = SelectAddressActivity.this.areaCode;
                        String street = addressInfos.get(nowSelectIndex).getStreet().trim();
                        String detail = addressInfos.get(nowSelectIndex).getAddress().trim();
                        Intent intent = new Intent();
                        intent.putExtra("type", selectType);
                        intent.putExtra("provinceInfo", new String[]{provinceCode, province});
                        intent.putExtra("cityInfo", new String[]{cityCode, city});
                        intent.putExtra("areaInfo", new String[]{areaCode, area});
                        intent.putExtra("lat", addressInfos.get(nowSelectIndex).getLat());
                        // Longitude goes under the key "lot", latitude under "lat".
                        intent.putExtra("lot", addressInfos.get(nowSelectIndex).getLon());
                        if (addressInfos.get(nowSelectIndex).isFormatAddress()) {
                            AddressBean bean = addressInfos.get(nowSelectIndex);
                            // For format-address entries, the joined province, city, area and
                            // street are cut from the detail before the street is prefixed. With
                            // province P, city C, area A, street S and detail "PCAS No. 5", the
                            // prefix "PCAS" is found at 0 and the result is "S No. 5"; if the
                            // prefix is absent, the whole detail follows the street.
                            String currentAddress = bean.getProvince() + bean.getCity() + bean.getArea() + bean.getStreet();
                            int prefixIndex = detail.indexOf(currentAddress);
                            intent.putExtra("address", street + (prefixIndex < 0 ? detail : detail.substring(prefixIndex + currentAddress.length())));
                        } else {
                            intent.putExtra("address", street + detail);
                        }
                        // The result is set inside the loop, and finish runs only after a selected
                        // entry was found.
                        setResult(RESULT_CODE_SELECT, intent);
                        break;
                    }
                }
                if (-1 == nowSelectIndex) {
                    TipDialog.show(this, "您还未选择地址");
                    return;
                }
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 经纬度转地址
     *
     * @param result    结果
     * @param errorCode 错误码
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int errorCode) {
        // Answers to an earlier camera stop are dropped.
        if (result != null && result.getRegeocodeQuery() != pendingRegeocodeQuery) {
            return;
        }
        // Only 1000 counts as success; any other code ends the load with the error message.
        if (1000 == errorCode) {
            RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
            if (regeocodeAddress != null) {
                String regeocodeProvince = regeocodeAddress.getProvince();
                // An empty province, the country-level name, or a province naming Hong Kong, Macau
                // or Taiwan ends the load with the not-yet-served message and no entries.
                if (TextUtils.isEmpty(regeocodeProvince) || "中华人民共和国".equals(regeocodeProvince) || regeocodeProvince.contains("香港") || regeocodeProvince.contains("澳门") || regeocodeProvince.contains("台湾")) {
                    updateListState(false, "该地区暂未开通服务\n敬请期待");
                    return;
                }

                String regeocodeCity = regeocodeAddress.getCity();
                String regeocodeArea = regeocodeAddress.getDistrict();
                String regeocodeCode = regeocodeAddress.getAdCode();

                // If the area code is unchanged, the stored region is kept and the list is filled
                // at once. A new code takes the new area name, prepares the province and city
                // names for matching, and resolves their codes through a district search before
                // the list is filled.
                if (areaCode.equals(regeocodeCode)) {
                    // 展示地址
                    showRegeocodeResult(regeocodeAddress);
                } else {
                    areaCode = regeocodeCode;
                    areaName = regeocodeArea;
                    this.regeocodeProvince = regeocodeProvince;
                    // No city means the area sits directly under the province; the area name then
                    // stands in as the city to match, and cityEmpty keeps the shown city empty.
                    if (TextUtils.isEmpty(regeocodeCity)) {
                        cityEmpty = true;
                        this.regeocodeCity = regeocodeArea;
                    } else {
                        // The four municipalities are mapped to fixed city-level names for the
                        // district match. Chongqing takes its urban name when the district name
                        // ends in 区 and its county name otherwise.
                        if ("北京市".equals(regeocodeCity)) {
                            cityEmpty = false;
                            this.regeocodeCity = "北京城区";
                        } else if ("天津市".equals(regeocodeCity)) {
                            cityEmpty = false;
                            this.regeocodeCity = "天津城区";
                        } else if ("上海市".equals(regeocodeCity)) {
                            cityEmpty = false;
                            this.regeocodeCity = "上海城区";
                        } else if ("重庆市".equals(regeocodeCity)) {
                            cityEmpty = false;
                            if (regeocodeArea.endsWith("区")) {
                                this.regeocodeCity = "重庆城区";
                            } else {
                                this.regeocodeCity = "重庆郊县";
                            }
                        } else {
                            cityEmpty = false;
                            this.regeocodeCity = regeocodeCity;
                        }
                    }

                    DistrictSearchQuery districtSearchQuery = new DistrictSearchQuery();
                    // The district search uses the province as keyword; onDistrictResult then
                    // walks that province's sub-districts for the city.
                    districtSearchQuery.setKeywords(regeocodeProvince);
                    searchDistrict(districtSearchQuery, regeocodeAddress);
                }
            } else {
                updateListState(false, "发生错误了\n请稍后再试");
            }
        } else {
            updateListState(false, "发生错误了\n请稍后再试");
        }
    }

    /**
     * 地址转经纬度
     *
     * @param result    结果
     * @param errorCode 错误码
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int errorCode) {
        // Only the first match is used. A failed or empty answer shows an error dialog and leaves
        // the camera where it is, while a successful move ends in a camera stop that
        // reverse-geocodes the new centre.
        if (1000 == errorCode && result.getGeocodeAddressList() != null && !result.getGeocodeAddressList().isEmpty()) {
            GeocodeAddress geocodeAddress = result.getGeocodeAddressList().get(0);
            double lat = geocodeAddress.getLatLonPoint().getLatitude();
            double lon = geocodeAddress.getLatLonPoint().getLongitude();
            LatLng latLng = new LatLng(lat, lon);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM));
        } else {
            TipDialog.show(this, "发生错误了，请稍后再试");
        }
    }

    private void searchPoi(String trimKey) {
        // Searches the keyword within the current area code, restricted to that city and the
        // listed type codes, asking for the first page of 20 items with full details; answers go
        // to onPoiSearched.
        PoiSearch.Query query = new PoiSearch.Query(trimKey, "190106|190107|190108|190109|170000|120000|140000|160000", areaCode);
        query.setExtensions("all");
        query.setCityLimit(true);
        query.setPageSize(20);
        query.setPageNum(1);
        try {
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * poi搜索结果
     *
     * @param result 结果
     * @param rCode  错误码
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // Each successful answer replaces all tips; an empty answer leaves a single
            // placeholder tip.
            searchTipAdapter.clearTips();
            List<PoiItem> poiItems = result.getPois();
            if (poiItems == null || poiItems.size() == 0) {
                searchTipAdapter.addTip(new SearchTip("无搜索建议"));
                if (firstPoiResult) {
                    firstPoiResult = false;
                    searchInput.showDropDown();
                }
                return;
            }
            for (int i = 0; i < poiItems.size(); i++) {
                PoiItem poiItem = poiItems.get(i);
                SearchTip tip = new SearchTip(poiItem.getTitle(), poiItem.getSnippet(), poiItem.getLatLonPoint());
                searchTipAdapter.addTip(tip);
            }
            if (firstPoiResult) {
                firstPoiResult = false;
                searchInput.showDropDown();
            }
        } else {
            TipDialog.show(this, "发生错误了，请稍后再试");
        }
    }

    /**
     * Single-item POI lookups are not started here, so this callback does nothing.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Called on each camera stop to bounce the pin toward the map point 125 dp above it on screen.
     */
    public void animateMarkerToCenter() {
        if (centerMarker == null) {
            return;
        }
        LatLng mMarkerLatLng = centerMarker.getPosition();
        Point mmarkerScreen = aMap.getProjection().toScreenLocation(mMarkerLatLng);
        mmarkerScreen.y -= DensityUtils.dp2px(this, 125.0F);
        LatLng startLatLng = aMap.getProjection().fromScreenLocation(mmarkerScreen);
        final Animation animation = new TranslateAnimation(startLatLng);
        // The fraction rises from 0 at the start to 0.5 at mid-time and falls back to 0 at the end
        // (0.25 gives 0.375, 0.75 gives about 0.067). The pin therefore lifts about halfway toward
        // the raised point and lands back where it began.
        Interpolator interpolator = input -> {
            double t;
            if (input <= 0.5) {
                t = 0.5 - 2 * (0.5 - input) * (0.5 - input);
            } else {
                t = 0.5 - Math.sqrt((input - 0.5f) * (1.5f - input));
            }
            return (float) t;
        };

        animation.setInterpolator(interpolator);
        // 整个移动所需要的时间
        animation.setDuration(600);
        // 设置动画
        centerMarker.setAnimation(animation);
        // 开始动画
        centerMarker.startAnimation();
    }

    /**
     * Marks only the tapped entry as selected and centres the map on it; out-of-range positions
     * are ignored.
     */
    private void onAddressItemClick(BaseQuickAdapter adapter, View view, int position) {
        KeyboardUtils.hideKeyboard(SelectAddressActivity.this, searchInput);
        searchInput.clearFocus();
        if (addressInfos != null && addressInfos.size() > 0 && position < addressInfos.size()) {
            for (int i = 0; i < addressInfos.size(); i++) {
                addressInfos.get(i).setSelect(false);
            }
            addressInfos.get(position).setSelect(true);
            // Set before the camera moves so the resulting stop neither clears the list nor drops
            // the selection.
            skipNextRegeocode = true;
            LatLng latLng = new LatLng(addressInfos.get(position).getLat(), addressInfos.get(position).getLon());
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM));
            addressAdapter.setNewData(addressInfos);
        }
    }

    private boolean onSearchEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the search action is consumed; it re-runs the POI search for the trimmed text when
        // that text is not blank.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtils.hideKeyboard(SelectAddressActivity.this, searchInput);
            if (!TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                searchPoi(searchInput.getText().toString().trim());
            }
            return true;
        }
        return false;
    }

    private void onSearchTipClick(AdapterView<?> adapterView, View view, int position, long l) {
        KeyboardUtils.hideKeyboard(SelectAddressActivity.this, searchInput);
        searchInput.clearFocus();
        SearchTip searchTip = searchTipAdapter.getTips().get(position);
        // Tips flagged by isEnterData cannot be picked.
        if (searchTip.isEnterData()) {
            return;
        }
        double lon = searchTip.getLongitude();
        double lat = searchTip.getLatitude();
        // Stored before the camera moves, so the reverse-geocode of the resulting stop puts this
        // tip first in the list.
        selectedAddress = new AddressBean(searchTip.getName(), searchTip.getAddress(), lat, lon, false);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), DEFAULT_ZOOM));
    }
}
