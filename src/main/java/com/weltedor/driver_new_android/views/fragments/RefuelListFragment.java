/*
 * Shows a paged list of refuel stations from HttpUtilImp.getStationList. Each request is filtered
 * by a keyword, an sku and a sort order, and, once a location fix arrives, by the device's
 * latitude and longitude. The fields kw, sku, order, lat and lng are shared state read by every
 * loadData call, so search, tab changes, sku picks and location fixes each change one field and
 * then reload from page one. A sequence counter lets only the newest refresh reach the adapter,
 * while load-more appends pages. A dialog model also collects a start point, an end point and an
 * sku, the points coming back through onActivityResult, and then starts a route through
 * MapRouteUtils.
 */
package com.weltedor.driver_new_android.views.fragments;

import android.content.Context;
import android.content.Intent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.customViews.RefuelListDialogModel;
import com.weltedor.driver_new_android.customViews.tablayout.TabLayout;
import com.weltedor.driver_new_android.map.MapManager;
import com.weltedor.driver_new_android.map.MapRouteUtils;
import com.weltedor.driver_new_android.model.BrandBean;
import com.weltedor.driver_new_android.model.refule.RefuleListBean;
import com.weltedor.driver_new_android.model.refule.SkuBean;
import com.weltedor.driver_new_android.util.InputFilterFactory;
import com.weltedor.driver_new_android.utils.HttpUtilImp;
import com.weltedor.driver_new_android.utils.NetworkUtil;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.driver_new_android.shops.activitys.RefuelDetailActivity;
import com.weltedor.driver_new_android.shops.activitys.RefuelLocationSeachActivity;
import com.weltedor.driver_new_android.shops.adapter.RefuelListAdapter;
import com.weltedor.driver_new_android.views.fragments.base.BaseFragment;

import java.util.List;

public class RefuelListFragment extends BaseFragment implements TextWatcher, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.refuel_list_search_edt)
    EditText mSearchEdit;
    @BindView(R.id.refuel_list_search_edt_clear)
    ImageView mIvSearchEditClear;
    @BindView(R.id.refuel_list_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.refuel_list_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Keyword sent with every station request; null until the first search.
     */
    private String kw;
    /**
     * lat and lng stay null until a successful fix and are kept as strings because they go
     * straight into getStationList; they are parsed to double only when routing from an item's
     * distance view.
     */
    private String lat;
    private String lng;
    /**
     * Page to request: reset to 1 on a refresh and incremented on load-more.
     */
    private int mPageNum;
    /**
     * Bumped only on a refresh; each request captures it, and a reply whose captured value no
     * longer matches is dropped. Example: refresh A captures 4, the user switches tab and refresh
     * B captures 5, so A's late reply sees 4 != 5 and is ignored.
     */
    private int mLoadSeq;
    private RefuelListAdapter mAdapter;
    private RefuelListDialogModel mDialogModel;
    private MapManager mapManager;
    /**
     * Default sku filter, replaced by the value of the BrandBean picked in the type dialog.
     */
    private String sku = "0#";
    /**
     * Starts at "3" to match the second tab selected in initView; the location callback reloads
     * only while order is "3".
     */
    private String order = "3";

    /**
     * On any non-null location it stops updates and, only if order is "3", does a first-load
     * refresh. A failed fix with a nonzero error code still loads, just without lat and lng. A
     * null location does nothing, and updates keep running.
     */
    private AMapLocationListener mapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                if (location.getErrorCode() == 0) {
                    lat = "" + location.getLatitude();
                    lng = "" + location.getLongitude();
                    location.getAdCode();
                    location.getAoiName();
                    if (order.equals("3")) {
                        loadData(true,true);
                    }
                    // Stopping after one fix keeps later fixes from reloading the list until
                    // onResume starts location again.
                    mapManager.stopLocation(mapLocationListener);
                } else {
                    mapManager.stopLocation(mapLocationListener);
                    if (order.equals("3")) {
                        loadData(true,true);
                    }
                }
            }
        }
    };

    @Override
    protected int initLayout() {
        return R.layout.fragment_refuel_list;
    }

    @Override
    protected void initView() {
        mDialogModel = new RefuelListDialogModel(mActivity);
        mDialogModel.setOnFilterListener(new RefuelListDialogModel.OnFilterListener() {
            @Override
            public void onPathSearch(Tip startTip, Tip endTip,String skuName) {
                // Start, end and sku are checked in that order; the first missing one shows a
                // toast and returns before any route is started.
                if (startTip.getPoint()==null) {
                    ToastUtils.show("请重新选择起始地");
                    return;
                }
                if (endTip.getPoint()==null) {
                    ToastUtils.show("请重新选择目的地");
                    return;
                }
                if (TextUtils.isEmpty(skuName)) {
                    ToastUtils.show("请重新选择油品");
                    return;
                }




                NaviLatLng start = new NaviLatLng(startTip.getPoint().getLatitude(),startTip.getPoint().getLongitude());
                NaviLatLng end = new NaviLatLng(endTip.getPoint().getLatitude(),endTip.getPoint().getLongitude());


                MapRouteUtils.startRestRoute(getActivity(),skuName,start,end);

            }

            @Override
            public void onPathStartListener() {
                Intent intent = new Intent(getActivity(), RefuelLocationSeachActivity.class);
                // Request code 101 marks the start point and 102 the end point; onActivityResult
                // uses these codes to decide where the returned Tip goes.
                startActivityForResult(intent,101);
            }

            @Override
            public void onPathEndListener() {
                Intent intent = new Intent(getActivity(), RefuelLocationSeachActivity.class);
                startActivityForResult(intent,102);
            }

            @Override
            public void onPathSkuListener(TextView skuView) {

                Log.i("http","onPathSkuListener");
                // The picked value only updates the dialog's text view, not this fragment's sku
                // field, so the station list is not reloaded.
                loadAndShowSkuList(true, skuView.getText().toString(), new RefuelListDialogModel.OnBrandLinstener() {
                    @Override
                    public void onSelect(BrandBean bean) {
                        String value = bean.value;
                        skuView.setText(value);
                    }
                });
            }
        });
        mSearchEdit.addTextChangedListener(this);
        // Input is limited to ASCII letters, digits, underscore, hyphen and CJK ideographs, up to
        // 16 characters.
        mSearchEdit.setFilters(new InputFilter[]{InputFilterFactory.create(mContext, "输入格式为中文+英文大小写", "[A-Za-z0-9_\\-\\u4e00-\\u9fa5]+"),
                new InputFilter.LengthFilter(16)});
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @SingleClick
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // After a search it returns false so the default editor action still runs; for
                // other actions or blank text it returns true, consuming the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(v.getText().toString().trim())) {
                    hideKeyboard();
                    String keyword = v.getText().toString().trim();
                    search(keyword);
                    return false;
                }
                return true;
            }
        });
        mTabLayout.addTab(mTabLayout.newTab().setText("价格优先"));
        mTabLayout.addTab(mTabLayout.newTab().setText("距离优先"));
        // Selecting tab 1 before the listener is attached makes the UI match order "3" without
        // starting a load; the first load comes from the location callback.
        mTabLayout.getTabAt(1).select();

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabSelect(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabSelect(tab.getPosition());
            }

            // Both tabs set order and reload page one without the loading layout; reselecting the
            // current tab also reloads.
            private void onTabSelect(int pos) {
                switch (pos) {
                    case 0:
                        order = "1";
                        loadData(true,false);
                        break;
                    case 1:
                        order = "3";
                        loadData(true,false);
                        break;
                    default:
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page one and shows the loading layout.
                loadData(true,true);
            }
        });


        mAdapter = new RefuelListAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.item_refuel_list_distance:
                        // Navigation starts from the device's own position, so without a fix it
                        // only shows a toast.
                        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                            ToastUtils.show("请打开定位");
                            return;
                        }

                        RefuleListBean bean = mAdapter.getData().get(position);
                        NaviLatLng start = new NaviLatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                        NaviLatLng end = new NaviLatLng(Double.parseDouble(bean.lat), Double.parseDouble(bean.lng));
                        MapRouteUtils.startSingleRoute(mContext, start,end);
                        break;
                }
            }
        });
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // The status layout wraps the swipe layout; its retry clicks land in onErrorChildClick and
        // onEmptyChildClick below.
        mStatusLayoutManager = initStatusLayout(mSwipeRefreshLayout)
                .setOnStatusChildClickListener(this)
                .build();
    }
    /**
     * bun1 opens the sku type dialog with the current sku and onBrandLinstener, which reloads the
     * list; bun2 opens the path dialog.
     */
    @OnClick({R.id.bun1,R.id.bun2})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.bun1:
                loadAndShowSkuList(true, sku, onBrandLinstener);
                break;
            case R.id.bun2:
                mDialogModel.showPathDialog();
                break;
        }
    }

    /**
     * Picking an sku changes the list filter and reloads from page one.
     */
    private RefuelListDialogModel.OnBrandLinstener onBrandLinstener = new RefuelListDialogModel.OnBrandLinstener() {
        @Override
        public void onSelect(BrandBean bean) {
            sku = bean.value;
            loadData(true,false);
        }
    };

    /**
     * Cached sku list: null until the first skuList success, then reused for every dialog. A
     * failed fetch leaves it null, so the next call fetches again.
     */
    private List<SkuBean> skuBeans;


    /**
     * With isShow false it only prefetches: the result is cached and errors stay silent. With
     * isShow true the dialog opens from the cache or after the fetch succeeds.
     */
    private void loadAndShowSkuList(boolean isShow, String skuName, RefuelListDialogModel.OnBrandLinstener listener) {
        if(skuBeans!=null){

            if (!isShow) {
                return;
            }

            mDialogModel.showTypeDialog(skuBeans, skuName,listener);
            return;
        }

        HttpUtilImp.skuList(new HttpUtilImp.CallBack<List<SkuBean>>() {
            @Override
            public void onSuccess(List<SkuBean> response) {

                skuBeans = response;

                if (isShow) {
                    mDialogModel.showTypeDialog(skuBeans, skuName,listener);
                }

            }

            @Override
            public void onError(String message) {
                if (isShow) {
                    ToastUtils.show(message);
                }
            }
        });

    }
    /**
     * Starting location leads to the first list load through the location callback; the sku list
     * is prefetched without a dialog.
     */
    @Override
    protected void initData() {
        // map init
        if (mapManager == null) {
            mapManager = MapManager.getNewInstance();
        }
        mapManager.initPer(getActivity());
        mapManager.startLocation(mapLocationListener);

        loadAndShowSkuList(false,sku,null);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, which starts location again, so each resume can bring one more fix
        // and one more reload while order is "3".
        if (mapManager != null) {
            mapManager.stopLocation(mapLocationListener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The location result code is checked first. A result with request code 101 or 102 sets
        // the start or end point, and any other result carrying the GPS request code restarts
        // location.
        if (resultCode == RefuelLocationSeachActivity.RESULT_CODE_LOCATION) {
            Tip tip = data.getParcelableExtra("locationdata");

            if (requestCode == 101) {

                mDialogModel.setPathStart(tip);

            } else if (requestCode == 102) {

                mDialogModel.setPathEnd(tip);
            }
        } else if (requestCode == MapManager.GPS_REQUEST_CODE && mapManager!=null) {
            mapManager.startLocation(mapLocationListener);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapManager != null) {
            mapManager.startLocation(mapLocationListener);
        }
    }

    /**
     * Safe to call more than once because mapManager is nulled; onDestroyView, onDestroy and
     * onDetach all call it and only the first does the work. After that, onPause and onResume skip
     * map calls until initData creates a new manager.
     */
    private void exitMap() {
        if (mapManager != null) {
            mapManager.stopLocation(mapLocationListener);
            mapManager.onDestroy();
            mapManager = null;
        }
    }

    @Override
    public void onDestroy() {
        exitMap();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        exitMap();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        exitMap();
        super.onDetach();
    }

    /**
     * isFresh chooses between resetting the page and bumping mLoadSeq, or moving to the next page;
     * isFirst only controls the loading layout.
     */
    private void loadData(final boolean isFresh,boolean isFirst) {
        if (!isFresh) {
            mPageNum++;
        } else {
            mPageNum = 1;
            mLoadSeq++;
        }
        final int seq = mLoadSeq;

        if(isFirst){
            mStatusLayoutManager.showLoadingLayout();
        }

        HttpUtilImp.getStationList(mPageNum, kw, sku,lng,lat,order, new HttpUtilImp.CallBack<List<RefuleListBean>>() {
            @Override
            public void onSuccess(List<RefuleListBean> response) {
                if (seq != mLoadSeq) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                mStatusLayoutManager.showSuccessLayout();
                // A refresh replaces the adapter data, while load-more appends to it.
                if (isFresh) {
                    mAdapter.setNewData(response);
                } else {
                    mAdapter.addData(response);
                }
                mAdapter.loadMoreComplete();
                // An empty reply on page 1 shows the empty layout; on a later page it tells the
                // adapter there is nothing more to load.
                if(response.size()==0){
                    if(mPageNum == 1){
                        mStatusLayoutManager.showEmptyLayout();
                    }else {
                        mAdapter.loadMoreEnd();
                    }
                }


            }

            @Override
            public void onError(String message) {
                // Any exception thrown by these UI calls is caught and dropped, so it never leaves
                // the callback.
                try {
                    ToastUtils.show(message);
                    mStatusLayoutManager.showErrorLayout();
                    mAdapter.loadMoreEnd();
                    mSwipeRefreshLayout.setRefreshing(false);
                }catch (Exception e){

                }
            }
        });
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @SingleClick
    @OnClick({R.id.refuel_list_back,R.id.refuel_list_search_but,R.id.refuel_list_search_edt_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refuel_list_back:
                mActivity.finish();
                break;
            case R.id.refuel_list_search_but:
                search(mSearchEdit.getText().toString().trim());
                break;
            case R.id.refuel_list_search_edt_clear:
                // Clearing only empties the box: kw and the clear icon keep their state until the
                // next search.
                mSearchEdit.setText("");
                break;
            default:
        }
    }

    @SingleClick
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RefuleListBean bean = mAdapter.getData().get(position);
        // The detail screen gets the station id under the extra key "stationdataid".
        startActivity(new Intent(mContext, RefuelDetailActivity.class).putExtra("stationdataid",bean.stationId));
    }

    @Override
    public void onLoadMoreRequested() {
        // When offline, load-more is marked failed before mPageNum changes, so a retry requests
        // the same next page.
        if (!NetworkUtil.getNetworkState(mContext)) {
            mAdapter.loadMoreFail();
            return;
        }
        loadData(false,false);
    }

    /**
     * The TextWatcher callbacks are empty; loads start only from the search action, the search
     * button or the other triggers.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * 搜索
     *
     * @param kw
     */
    private void search(String kw) {
        // The search button can pass an empty keyword, which hides the clear icon and reloads
        // without a keyword; the editor action never passes blank text.
        this.kw = kw;
        if (kw.isEmpty()) {
            mIvSearchEditClear.setVisibility(View.GONE);
        } else {
            mIvSearchEditClear.setVisibility(View.VISIBLE);
        }
        loadData(true,false);
    }

            @Override
            public void onErrorChildClick(View view) {
                super.onErrorChildClick(view);
                // Retrying from the error layout reloads page one with the loading layout; the
                // empty layout below does the same.
                loadData(true,true);
            }

            @Override
            public void onEmptyChildClick(View view) {
                super.onEmptyChildClick(view);
                loadData(true,true);
            }

    private void hideKeyboard() {

        View currentFocus = mActivity.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from.
        if (currentFocus == null) {
            return;
        }
        // 隐藏输入法
        InputMethodManager im = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null && im.isActive()) {
            im.hideSoftInputFromWindow(
                    mActivity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS
            );
        }
    }
}
