/*
 * A popup that lets the user pick a loading-place filter and an unloading-place filter on two
 * tabs, each a drill-down grid of province, city and district built from server data. getPcaData
 * requests the province list and configData turns it into two parallel three-level trees of
 * PlaceOfLoadListDataBean, which it hands to the loading and unloading adapters. showPop reuses
 * the cached list once it has arrived. Taps go through onItemEvent, which keeps the six selection
 * strings and the per-tab depth counters in step with the grid and the summary label. Confirm
 * dismisses the popup and passes the six strings to OnItemSelectedListener.
 */
package com.weltedor.driver_new_android.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.PlaceOfLoadListAdapter;
import com.weltedor.driver_new_android.bean.CityListBean;
import com.weltedor.driver_new_android.bean.PlaceOfLoadListDataBean;
import com.weltedor.driver_new_android.request.GetProvincesRequest;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 装货地筛选
 */
public class PlaceOfLoadFilterPop extends PopupWindow {
    /**
     * Both the label of the first loading-tab entry when IS_NEAR_BY is set and the province value
     * reported for it; it is public so callers can recognise it in the callback.
     */
    public static final String NEARBY = "附近";
    /**
     * City value paired with NEARBY when no distance is chosen; it is also the first distance
     * option built in configData.
     */
    private static final String NO_DISTANCE = "不限";
    /**
     * Province value meaning no region limit; configData builds it as an entry without children,
     * so tapping it toggles instead of drilling in.
     */
    public static final String NATIONWIDE = "全国";
    /**
     * Top-level grid for the unloading tab, built by configData and reloaded whenever that tab is
     * reset or backed out to the top.
     */
    private List<PlaceOfLoadListDataBean> mEndProvinceData;
    /**
     * Cities of the province last drilled into on the unloading tab; back from the district grid
     * reloads this list.
     */
    private List<PlaceOfLoadListDataBean> mEndSelectedCityData;
    private OnItemSelectedListener mOnItemSelectedListener;
    /**
     * The six selection strings are sent as-is by submitData; an empty string means that level has
     * nothing chosen.
     */
    private String mStartProvince = NEARBY;
    private String mStartCity = NO_DISTANCE;
    private String mStartArea = "";
    private String mEndProvince = NATIONWIDE;
    private String mEndCity = "";
    private String mEndArea = "";
    /**
     * Depth counter: 1 while the province or city grid is shown, 2 after drilling into a city's
     * districts; the back handler uses it to choose between returning to cities or to provinces.
     */
    private int mNowStartType = 1;
    private int mNowEndType = 1;
    private final Context CONTEXT;
    private PlaceOfLoadListAdapter mStartAddressListAdapter;
    private PlaceOfLoadListAdapter mEndAddressListAdapter;
    private List<PlaceOfLoadListDataBean> mStartProvinceData;
    private List<PlaceOfLoadListDataBean> mStartSelectedCityData;
    /**
     * 是否为附近筛选器
     */
    private final boolean IS_NEAR_BY;
    /**
     * Raw province list from the last successful request; when it is non-null, showPop can display
     * at once without fetching.
     */
    private List<CityListBean.DataBean> mData;

    /**
     * The adapters are created here, before any request is made, because configData later calls
     * setNewData on both of them.
     */
    public PlaceOfLoadFilterPop(Context context, boolean isNearBy) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_place_of_load_filter, null), WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        CONTEXT = context;
        IS_NEAR_BY = isNearBy;
        // Being focusable and touchable outside lets a tap outside the popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // 设置动画
        setAnimationStyle(R.style.pupopWindowAnimation);
        initTabLayout();
        View popLayout = getContentView();
        // Type 0 wires the loading-tab views; the next call, with type 1, wires the unloading tab.
        initAddressFilterArea(0, popLayout.findViewById(R.id.tv_selected_start_address_info), popLayout.findViewById(R.id.tv_start_back),
                popLayout.findViewById(R.id.bt_start_confirm), popLayout.findViewById(R.id.bt_start_cancel),
                popLayout.findViewById(R.id.rv_start_address_list));
        initAddressFilterArea(1, popLayout.findViewById(R.id.tv_selected_end_address_info), popLayout.findViewById(R.id.tv_end_back),
                popLayout.findViewById(R.id.bt_end_confirm), popLayout.findViewById(R.id.bt_end_cancel),
                popLayout.findViewById(R.id.rv_end_address_list));
    }

    /**
     * 初始化选择地址区
     *
     * @param type 0装货区 1卸货区
     */
    private void initAddressFilterArea(int type, TextView selectInfoTv, TextView addressBack, Button confirmBt,
                                       Button cancelBt, RecyclerView addressRv) {
        // Tapping the summary label clears that tab completely: depth goes back to 1, the strings
        // return to their defaults, the grid shows provinces again, and the label and back button
        // are hidden.
        selectInfoTv.setOnClickListener(v -> {
            if (type > 0) {
                mNowEndType = 1;
                mEndProvince = NATIONWIDE;
                mEndCity = "";
                mEndArea = "";
                mEndAddressListAdapter.updateData(mEndProvinceData);
            } else {
                mNowStartType = 1;
                // The loading tab's default depends on the mode: NEARBY with NO_DISTANCE in nearby
                // mode, NATIONWIDE with no city otherwise.
                if (IS_NEAR_BY) {
                    mStartProvince = NEARBY;
                    mStartCity = NO_DISTANCE;
                } else {
                    mStartProvince = NATIONWIDE;
                    mStartCity = "";
                }
                mStartArea = "";
                mStartAddressListAdapter.updateData(mStartProvinceData);
            }
            addressBack.setVisibility(View.GONE);
            selectInfoTv.setVisibility(View.GONE);
        });
        // Back goes up one level. From the district grid (depth 2) it shows the chosen province's
        // cities again and the label shows only the province. From the city grid (depth 1) it
        // returns to the provinces and resets the province to its default.
        addressBack.setOnClickListener(v -> {
            if (type > 0) {
                switch (mNowEndType) {
                    case 2:
                        mNowEndType = 1;
                        selectInfoTv.setText(mEndProvince);
                        mEndAddressListAdapter.updateData(mEndSelectedCityData);
                        break;
                    case 1:
                    default:
                        addressBack.setVisibility(View.GONE);
                        selectInfoTv.setVisibility(View.GONE);
                        mEndProvince = NATIONWIDE;
                        mEndAddressListAdapter.updateData(mEndProvinceData);
                }
                // On the unloading tab the city and district are cleared after either case, so
                // only the province can survive a back step.
                mEndCity = "";
                mEndArea = "";
            } else {
                switch (mNowStartType) {
                    case 2:
                        mNowStartType = 1;
                        selectInfoTv.setText(mStartProvince);
                        mStartCity = "";
                        mStartAddressListAdapter.updateData(mStartSelectedCityData);
                        break;
                    case 1:
                    default:
                        addressBack.setVisibility(View.GONE);
                        selectInfoTv.setVisibility(View.GONE);
                        if (IS_NEAR_BY) {
                            mStartProvince = NEARBY;
                            mStartCity = NO_DISTANCE;
                        } else {
                            mStartProvince = NATIONWIDE;
                            mStartCity = "";
                        }
                        mStartAddressListAdapter.updateData(mStartProvinceData);
                }
                // The loading tab's city is already handled inside each case, so only the district
                // needs clearing here.
                mStartArea = "";
            }
        });
        // Confirm reports both tabs' selections together, whichever tab the button sits on.
        confirmBt.setOnClickListener(view -> submitData());
        cancelBt.setOnClickListener(view -> dismiss());
        // Four entries per row in the address grid.
        addressRv.setLayoutManager(new GridLayoutManager(CONTEXT, 4));
        if (type > 0) {
            mEndAddressListAdapter = new PlaceOfLoadListAdapter();
            addressRv.setAdapter(mEndAddressListAdapter);
            // Each listener passes its own tab's adapter, so onItemEvent reads the tapped bean
            // from the grid that was actually touched.
            mEndAddressListAdapter.setOnItemClickListener((adapter1, view, position) ->
                    onItemEvent(type, mEndAddressListAdapter, position, addressBack, selectInfoTv));
        } else {
            mStartAddressListAdapter = new PlaceOfLoadListAdapter();
            addressRv.setAdapter(mStartAddressListAdapter);
            mStartAddressListAdapter.setOnItemClickListener((adapter1, view, position) ->
                    onItemEvent(type, mStartAddressListAdapter, position, addressBack, selectInfoTv));
        }
    }

    /**
     * 所选配送item事件
     */
    private void onItemEvent(int type, PlaceOfLoadListAdapter adapter, int position, TextView addressBack, TextView selectInfoTv) {
        // The bean's type picks the level: 1 is a province, 2 a city or distance option, and
        // anything else a district.
        PlaceOfLoadListDataBean bean = adapter.getSelectedData(position);
        List<PlaceOfLoadListDataBean> argument;
        switch (bean.getType()) {
            case 1:
                if (type > 0) {
                    // A non-null child list means the province drills into its cities; a null one,
                    // as for NATIONWIDE, means a leaf that toggles in place.
                    mEndSelectedCityData = bean.getNextData();
                    mEndArea = "";
                    mEndCity = "";
                    if (mEndSelectedCityData != null) {
                        addressBack.setVisibility(View.VISIBLE);
                        mEndProvince = bean.getContent();
                        selectInfoTv.setVisibility(View.VISIBLE);
                        selectInfoTv.setText(mEndProvince);
                        mEndAddressListAdapter.updateData(mEndSelectedCityData);
                    } else {
                        // isSelected is read before setSelectedItem is called. A bean that was
                        // already selected clears the province, which then falls back to
                        // NATIONWIDE and hides the label; otherwise the bean's text becomes the
                        // province.
                        boolean isSelected = bean.isSelected();
                        mEndAddressListAdapter.setSelectedItem(position, isSelected);
                        mEndProvince = isSelected ? "" : bean.getContent();
                        if (TextUtils.isEmpty(mEndProvince)) {
                            selectInfoTv.setVisibility(View.GONE);
                            mEndProvince = NATIONWIDE;
                        } else {
                            selectInfoTv.setVisibility(View.VISIBLE);
                            selectInfoTv.setText(mEndProvince);
                        }
                    }
                } else {
                    mStartSelectedCityData = bean.getNextData();
                    mStartArea = "";
                    if (mStartSelectedCityData != null) {
                        addressBack.setVisibility(View.VISIBLE);
                        // Choosing NEARBY drills into the distance options, and the city stays
                        // empty until one of them is tapped.
                        mStartProvince = bean.getContent();
                        mStartCity = "";
                        selectInfoTv.setVisibility(View.VISIBLE);
                        selectInfoTv.setText(mStartProvince);
                        mStartAddressListAdapter.updateData(mStartSelectedCityData);
                    } else {
                        boolean isSelected = bean.isSelected();
                        mStartAddressListAdapter.setSelectedItem(position, isSelected);
                        mStartProvince = isSelected ? "" : bean.getContent();
                        if (TextUtils.isEmpty(mStartProvince)) {
                            selectInfoTv.setVisibility(View.GONE);
                            if (IS_NEAR_BY) {
                                mStartProvince = NEARBY;
                                mStartCity = NO_DISTANCE;
                            } else {
                                mStartProvince = NATIONWIDE;
                                mStartCity = "";
                            }
                        } else {
                            selectInfoTv.setVisibility(View.VISIBLE);
                            selectInfoTv.setText(mStartProvince);
                            mStartCity = "";
                        }
                    }
                }
                break;
            case 2:
                // Cities built by configData always get a non-null district list, so the toggle
                // branch below serves the nearby distance entries, which have none.
                argument = bean.getNextData();
                if (type > 0) {
                    mEndArea = "";
                    if (argument != null) {
                        mEndCity = bean.getContent();
                        selectInfoTv.setText(mEndProvince + " " + mEndCity);
                        mEndAddressListAdapter.updateData(argument);
                        // Depth becomes 2 so that back returns to this province's city list
                        // instead of to the provinces.
                        mNowEndType = 2;
                    } else {
                        boolean isSelected = bean.isSelected();
                        mEndAddressListAdapter.setSelectedItem(position, isSelected);
                        mEndCity = isSelected ? "" : bean.getContent();
                        if (TextUtils.isEmpty(mEndCity)) {
                            selectInfoTv.setText(mEndProvince);
                        } else {
                            selectInfoTv.setText(mEndProvince + " " + mEndCity);
                        }
                    }
                } else {
                    mStartArea = "";
                    if (argument != null) {
                        mStartCity = bean.getContent();
                        selectInfoTv.setText(mStartProvince + " " + mStartCity);
                        mStartAddressListAdapter.updateData(argument);
                        mNowStartType = 2;
                    } else {
                        // Example: after NEARBY, tapping 50km sets the city to "50km" and the
                        // label to "附近 50km". Tapping 50km again clears the city, and the label
                        // shows only "附近".
                        boolean isSelected = bean.isSelected();
                        mStartAddressListAdapter.setSelectedItem(position, isSelected);
                        mStartCity = isSelected ? "" : bean.getContent();
                        if (TextUtils.isEmpty(mStartCity)) {
                            selectInfoTv.setText(mStartProvince);
                        } else {
                            selectInfoTv.setText(mStartProvince + " " + mStartCity);
                        }
                    }
                }

                break;
            default:
                // A district toggles the same way as a leaf city, with the bean's previous
                // selected flag deciding whether it is set or cleared. The label then joins
                // province, city and district with single spaces.
                boolean isSelected = bean.isSelected();
                if (type > 0) {
                    mEndAddressListAdapter.setSelectedItem(position, isSelected);
                    mEndArea = (isSelected ? "" : bean.getContent());
                    if (TextUtils.isEmpty(mEndArea)) {
                        selectInfoTv.setText(mEndProvince + " " + mEndCity);
                    } else {
                        selectInfoTv.setText(mEndProvince + " " + mEndCity + " " + mEndArea);
                    }
                } else {
                    mStartAddressListAdapter.setSelectedItem(position, isSelected);
                    mStartArea = isSelected ? "" : bean.getContent();
                    if (TextUtils.isEmpty(mStartArea)) {
                        selectInfoTv.setText(mStartProvince + " " + mStartCity);
                    } else {
                        selectInfoTv.setText(mStartProvince + " " + mStartCity + " " + mStartArea);
                    }
                }
        }
    }


    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    /**
     * Tab 0 shows the loading filter and tab 1 the unloading filter, with only one visible at a
     * time; reselecting a tab does nothing.
     */
    private void initTabLayout() {
        CommonTabLayout tabLayout = getContentView().findViewById(R.id.tab_selected_item);
        ArrayList<CustomTabEntity> tabDataSourceList = new ArrayList<>();
        tabDataSourceList.add(new TabDataBean("装货地筛选"));
        tabDataSourceList.add(new TabDataBean("卸货地筛选"));
        tabLayout.setTabData(tabDataSourceList);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                getContentView().findViewById(R.id.rl_start_address_filter).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                getContentView().findViewById(R.id.rl_end_address_filter).setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Requires mData to be set and both adapters to exist. The loading list starts with NEARBY,
     * which holds five distance options, or with a leaf NATIONWIDE; the unloading list always
     * starts with a leaf NATIONWIDE. Separate bean objects are built for each tab, so the selected
     * flag on one tab's beans is not shared with the other.
     */
    private void configData(View view) {
        mStartProvinceData = new ArrayList<>();
        mEndProvinceData = new ArrayList<>();
        /**
         * 一级区域为 省/自治区/直辖市
         * 二级区域为 城市
         * 三级区域为 区县
         *
         * 以园区为例 安徽=>合肥=>经开区
         */
        if (IS_NEAR_BY) {
            List<PlaceOfLoadListDataBean> mCityStartData = new ArrayList<>();
            mCityStartData.add(new PlaceOfLoadListDataBean(2, NO_DISTANCE));
            mCityStartData.add(new PlaceOfLoadListDataBean(2, "20km"));
            mCityStartData.add(new PlaceOfLoadListDataBean(2, "50km"));
            mCityStartData.add(new PlaceOfLoadListDataBean(2, "100km"));
            mCityStartData.add(new PlaceOfLoadListDataBean(2, "200km"));
            mStartProvinceData.add(new PlaceOfLoadListDataBean(1, NEARBY, mCityStartData));
        } else {
            mStartProvinceData.add(new PlaceOfLoadListDataBean(1, NATIONWIDE));
        }
        mEndProvinceData.add(new PlaceOfLoadListDataBean(1, NATIONWIDE));
        for (int i = 0; i < mData.size(); i++) {
            CityListBean.DataBean provinceBean = mData.get(i);
            List<CityListBean.DataBean.CitysBean> cityData = provinceBean.getCitys();
            // A province with a null city list is skipped entirely, and below it a city with a
            // null district list is skipped. An empty list still produces an entry, which then
            // drills into an empty grid.
            if (cityData != null) {
                List<PlaceOfLoadListDataBean> cityStartData = new ArrayList<>();
                List<PlaceOfLoadListDataBean> cityEndData = new ArrayList<>();
                for (int j = 0; j < cityData.size(); j++) {
                    CityListBean.DataBean.CitysBean cityBean = cityData.get(j);
                    List<CityListBean.DataBean.CitysBean.RegionsBean> areaData = cityBean.getRegions();
                    if (areaData != null) {
                        List<PlaceOfLoadListDataBean> areaStartData = new ArrayList<>();
                        List<PlaceOfLoadListDataBean> areaEndData = new ArrayList<>();

                        for (int k = 0; k < areaData.size(); k++) {
                            CityListBean.DataBean.CitysBean.RegionsBean areaBean = areaData.get(k);
                            areaStartData.add(new PlaceOfLoadListDataBean(3, areaBean.getRegionName()));
                            areaEndData.add(new PlaceOfLoadListDataBean(3, areaBean.getRegionName()));
                        }
                        cityStartData.add(new PlaceOfLoadListDataBean(2, cityBean.getCityName(), areaStartData));
                        cityEndData.add(new PlaceOfLoadListDataBean(2, cityBean.getCityName(), areaEndData));
                    }
                }
                mStartProvinceData.add(new PlaceOfLoadListDataBean(1, provinceBean.getProvinceName(), cityStartData));
                mEndProvinceData.add(new PlaceOfLoadListDataBean(1, provinceBean.getProvinceName(), cityEndData));
            }
        }
        mStartAddressListAdapter.setNewData(mStartProvinceData);
        mEndAddressListAdapter.setNewData(mEndProvinceData);
        // A null view means a silent preload, so the trees are built but the popup is not shown.
        if (view != null) {
            showAsDropDown(view);
        }
    }

    /**
     * The popup closes first, and the callback runs only if a listener is set; otherwise confirm
     * just closes the popup.
     */
    private void submitData() {
        dismiss();
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(mStartProvince, mStartCity, mStartArea, mEndProvince, mEndCity, mEndArea);
        }
    }

    /**
     * A view given to this method shows the loading dialog, the error toasts and finally the
     * popup. A null view fetches and builds the data with no visible feedback.
     */
    public void getPcaData(BaseActivity activity, View view) {
        NetUtils.getInstance().startRequest(new GetProvincesRequest(activity), view != null ? activity.getLoadingDialog() : null,
                new OnCompatibleResponseListener() {

                    @Override
                    public void onSuccess(String reasonStr) {
                        CityListBean bean = GsonUtils.format(reasonStr, CityListBean.class);
                        List<CityListBean.DataBean> data = bean.getData();
                        if (data != null) {
                            // The cache is set before configData, so a later showPop displays the
                            // popup directly instead of requesting again.
                            mData = data;
                            configData(view);
                        } else {
                            if (view != null) {
                                ToastUtils.show(Mode.ERROR, "当前的网络环境不佳，请稍后重试");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String reason) {
                        if (view != null) {
                            ToastUtils.show(Mode.ERROR, reason);
                        }
                    }
                });
    }

    /**
     * Shows the popup under the anchor view at once when data is cached; otherwise the popup
     * appears only after the request succeeds.
     */
    public void showPop(BaseActivity activity, View view) {
        if (mData != null) {
            showAsDropDown(view);
        } else {
            getPcaData(activity, view);
        }
    }

    /**
     * Receives both tabs' selections when confirm is pressed. In nearby mode the loading province
     * may be NEARBY, with a distance option such as "20km" as the city.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(String startProvince, String startCity, String startArea, String endProvince, String endCity, String endArea);
    }


    /**
     * Tab entry carrying only a title; both icon getters return 0.
     */
    private static class TabDataBean implements CustomTabEntity {
        private final String mTitle;

        public TabDataBean(String title) {
            mTitle = title;
        }

        @Override
        public String getTabTitle() {
            return mTitle;
        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }
}
