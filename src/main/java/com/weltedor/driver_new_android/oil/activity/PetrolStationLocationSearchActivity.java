/*
 * Lets the driver search for a place by keyword, limited to a region picked from a
 * province/city/district filter, and returns the tapped result to the caller. Picking a region
 * starts an async lookup that stores that region's bounds in mMapBound. Each keyword search reads
 * mMapBound when it is sent, so a search sent before the lookup returns still uses the old bounds.
 * Two sequence counters make sure only the latest bounds reply and the latest search reply change
 * any state. A tapped result is sent back through setActivityResult as an address plus point info.
 */
package com.weltedor.driver_new_android.oil.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.hjq.shape.view.ShapeEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.location.api.XzqhSearchApi;
import com.weltedor.driver_new_android.oil.adapter.PetrolStationLocSearchResultListAdapter;
import com.weltedor.driver_new_android.oil.pop.RefuelPlaceFilterPop;
import com.weltedor.location.bean.V2SearchResultDataBean;
import com.weltedor.location.request.V2SearchRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.watcher.DefaultTextWatcher;
import com.weltedor.tools.widget.layout.StatusLayout;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.util.List;

/**
 * 描述：加油网点地址搜索
 */
public class PetrolStationLocationSearchActivity extends NormalActivity {

    private static final String KEY_TYPE = "type";

    /**
     * City-level codes that initPlaceFilterPop replaces with their province-level code before the
     * bounds lookup.
     */
    private static final String[] SPECIAL_CITY_CODE = new String[]{
            //北京，天津，上海，重庆
            "110100", "120100", "310100", "500100", "500200"
    };

    private StatusLayout mSlRootArea;
    private RecyclerView mRvPetrolStationLocSearchResultList;

    private RefuelPlaceFilterPop mRefuelPlaceFilterPop;

    private PetrolStationLocSearchResultListAdapter mAdapter;
    /**
     * Search bounds as "minLon,minLat,maxLon,maxLat". The default covers the whole globe, so a
     * search with no region picked is not limited by area.
     */
    private String mMapBound = "-180,-90,180,90";
    /** Sequence of the latest bounds lookup; older replies are ignored. */
    private int mBoundSeq;
    /** Sequence of the latest search; older replies are ignored. */
    private int mSearchSeq;

    public static void start(BaseActivity context, int type, BaseActivity.OnActivityCallback callback) {
        Intent intent = new Intent(context, PetrolStationLocationSearchActivity.class);
        intent.putExtra(KEY_TYPE, type);
        context.startActivityForResult(intent, callback);
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_petrol_station_location_seach;
    }

    @Override
    protected boolean isUseInternalRefreshLayout() {
        return false;
    }

    @Override
    protected void initView() {
        setPageTitle("搜索地点");
        mSlRootArea = findViewById(R.id.sl_root_area);
        mRvPetrolStationLocSearchResultList = findViewById(R.id.rv_petrol_station_loc_search_result_list);

        // Opens the region filter below the split line. It is created in initPlaceFilterPop, which
        // runs before any click can reach this listener.
        setOnClickListener(view -> mRefuelPlaceFilterPop.showPop(getCurrentActivity(), findViewById(R.id.vi_split_line)), R.id.tv_select_pca_data);

        initPlaceFilterPop();
        initSearchText();
        initList();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        mSlRootArea.setHint(R.string.str_petrol_station_loc_search_page_tips)
                .setOnRetryListener(null)
                .show(StatusLayout.NORMAL);

        // Loads the province, city and district data for the filter popup.
        mRefuelPlaceFilterPop.getPcaData(getCurrentActivity(), null);
    }

    private void initPlaceFilterPop() {
        DrawableTextView selectPcaData = findViewById(R.id.tv_select_pca_data);
        // The narrowest name given wins: "全国" first, then district, then city, then province.
        // Selecting "全国" resets the bounds at once and bumps mBoundSeq, so a bounds lookup still
        // in flight cannot replace the global bounds.
        mRefuelPlaceFilterPop = new RefuelPlaceFilterPop(getContext(), (provinceName, provinceCode,
                                                                        cityName, cityCode,
                                                                        areaName, areaCode) -> {
            String currentSelectAddress;
            if ("全国".equals(provinceName)) {
                currentSelectAddress = (provinceName);
                mMapBound = "-180,-90,180,90";
                mBoundSeq++;
            } else if (!DataUtils.isNullString(areaName)) {
                currentSelectAddress = (areaName);
                getMapBound(areaCode);
            } else if (!DataUtils.isNullString(cityName)) {
                // 直辖市按省级编码查询范围
                for (String specialCityCode : SPECIAL_CITY_CODE) {
                    // The first two digits are kept and four zeros are added, so "500200" becomes
                    // "500000" before the lookup.
                    if (cityCode.equals(specialCityCode)) {
                        cityCode = cityCode.substring(0, 2) + "0000";
                        break;
                    }
                }
                currentSelectAddress = (cityName);
                getMapBound(cityCode);
            } else {
                currentSelectAddress = (provinceName);
                getMapBound(provinceCode);
            }
            selectPcaData.setText(currentSelectAddress);
        });
    }

    private void initSearchText() {
        ShapeEditText etSearchInfo = findViewById(R.id.et_search_info);
        etSearchInfo.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String searchKey = editable.toString().trim();
                if (!DataUtils.isNullString(searchKey)) {
                    startSearchData(searchKey, true);
                } else {
                    mSearchSeq++;
                    mSlRootArea.setHint(R.string.str_petrol_station_loc_search_page_tips)
                            .setOnRetryListener(null)
                            .show(StatusLayout.NORMAL);
                }
            }
        });
        // The loading overlay appears only while the status layout is visible. If results are
        // already listed, a new search replaces them without covering them. Returning true
        // consumes every editor action, not just search.
        etSearchInfo.setOnEditorActionListener((v, actionId, event) -> {
            String searchKey = v.getText().toString().trim();
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!DataUtils.isNullString(searchKey)) {
                    hideKeyboard(etSearchInfo);
                    startSearchData(searchKey, mSlRootArea.isShow());
                }
            }
            return true;
        });
    }

    private void initList() {
        SmartRefreshLayout srlRefreshLayout = findViewById(R.id.srl_refresh_layout);
        bindRefreshLayout(srlRefreshLayout);

        mRvPetrolStationLocSearchResultList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PetrolStationLocSearchResultListAdapter();
        mRvPetrolStationLocSearchResultList.setAdapter(mAdapter);

        // The caller that used start() receives "address" and "pointInfo" for the tapped result.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            V2SearchResultDataBean.PoisBean data = mAdapter.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra("address", data.getAddress());
            intent.putExtra("pointInfo", data.getPoint(getContext()));
            setActivityResult(intent);
        });
    }

    /**
     * 获取省市区对应的四至范围
     */
    private void getMapBound(String zipCode) {
        // Each call takes a new sequence number. A reply whose number no longer matches mBoundSeq
        // is dropped. A failed lookup falls back to the global bounds.
        final int seq = ++mBoundSeq;
        XzqhSearchApi.request(getActivity(), zipCode, new XzqhSearchApi.NetCallBack() {
            @Override
            public void success(String zipCode, LatLng latLng, String bounds,
                                double[] boundsLeftBottom, double[] boundsRightTop) {
                if (seq != mBoundSeq) return;
                mMapBound = bounds;
            }

            @Override
            public void error(String errorInfo) {
                if (seq != mBoundSeq) return;
                mMapBound = "-180,-90,180,90";
            }
        });
    }

    private void startSearchData(String searchKey, boolean isShowLoading) {
        if (isShowLoading) {
            mSlRootArea.setHint("").show(StatusLayout.LOADING);
        }
        // A reply is handled only if its number still equals mSearchSeq. For example, typing "ab"
        // and then "abc" sends searches 1 and 2, and a late reply to search 1 is ignored.
        final int seq = ++mSearchSeq;

        NetUtils.getInstance()
                .startGetRequest(new V2SearchRequest(getActivity(), "YOUR_MAP_SEARCH_KEY")
                                .setPostStrData(searchKey, mMapBound),
                        new OnCompatibleResponseListener() {
                            @Override
                            public void onSuccess(String successData) {
                                if (seq != mSearchSeq) return;
                                V2SearchResultDataBean data = GsonUtils.format(successData, V2SearchResultDataBean.class);
                                V2SearchResultDataBean.StatusBean status = data.getStatus();
                                // A missing status block is treated like a timeout and offers a
                                // retry.
                                if (null == status) {
                                    mSlRootArea.setHint(R.string.str_net_time_out)
                                            .setOnRetryListener(layout -> startSearchData(searchKey, true))
                                            .show(StatusLayout.NORMAL);
                                    return;
                                }
                                int responseCode = status.getInfocode();
                                // Any info code other than 1000 counts as an error. The code and
                                // its message are shown only in a debug toast, and the user sees a
                                // generic retry hint.
                                if (responseCode != 1000) {
                                    ToastUtils.showDebug("天地图搜索出错[" + responseCode + "]\n提示信息: " + status.getCndesc());
                                    mSlRootArea.setHint("结果获取失败，请稍后重试")
                                            .setOnRetryListener(layout -> startSearchData(searchKey, true))
                                            .show(StatusLayout.NORMAL);
                                } else {
                                    List<V2SearchResultDataBean.PoisBean> resultList = data.getPois();
                                    if (resultList.size() <= 0) {
                                        mSlRootArea.setHint("没有搜索到相关信息\n建议换个词试试")
                                                .setOnRetryListener(null).show(StatusLayout.NORMAL);
                                    } else {
                                        // New results replace the list, which scrolls back to the
                                        // top. The status layout is hidden so the list shows.
                                        mAdapter.setNewData(resultList);
                                        mRvPetrolStationLocSearchResultList.scrollToPosition(0);
                                        mSlRootArea.hide();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int errorCode, String errorData) {
                                if (seq != mSearchSeq) return;
                                // The server's error text becomes the hint, with a retry that
                                // searches again with the same keyword.
                                mSlRootArea.setHint(errorData).setOnRetryListener(layout -> startSearchData(searchKey, true))
                                        .show(StatusLayout.NORMAL);
                            }
                        });
    }
}
