/*
 * Hosts a three-page pager of commission lists under a sliding tab strip, with a collapsible
 * filter panel that is offered only on the first page. The first time the filter toggle opens the
 * panel, it loads the outlet list and then the province/city/district tree, one request after the
 * other. Both are cached in fields that feed three option pickers. Closing the panel copies the
 * current inputs into a shared WaybillFilterDataBean, recolours the toggle to show whether a
 * filter is active, and refreshes the visible waybill page. A refresh event reloads or flags every
 * page and jumps to the second tab.
 */
package com.weltedor.driver_new_android.commission.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.pickerview.OptionsPickerView;
import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.CityListBean;
import com.weltedor.driver_new_android.bean.GetPlatformDataBean;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.request.GetPlatformRequest;
import com.weltedor.driver_new_android.request.GetProvincesRequest;
import com.weltedor.tools.adapter.FragmentPagerAdapter;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.bean.PcaDataBean;
import com.weltedor.tools.bean.WaybillFilterDataBean;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.widget.pickerview.OptionsPickerViewBuilder;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.layout.NestedViewPager;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 代委托Tab界面
 */
public class CommissionTabFragment extends BaseFragment<MainActivity> implements ViewPager.OnPageChangeListener {

    /**
     * Takes no arguments, so every instance starts with the same three pages and an empty filter.
     */
    public static CommissionTabFragment newInstance() {
        return new CommissionTabFragment();
    }

    /**
     * 滑动标题
     */
    private SlidingTabLayout mStlContentIndicator;
    /**
     * 显示/隐藏筛选项目
     */
    private DrawableTextView mDtvShowFilter;
    /**
     * 内容ViewPager
     */
    private NestedViewPager mVpContentView;
    /**
     * 筛选根布局
     */
    private LinearLayout mLlFilterRootView;

    /**
     * 筛选文本框
     */
    private ShapeEditText mEdtFilterCarPlateNumber, mEdtFilterShipperGoodId, mEdtFilterOrderNum,
        mEdtFilterCompanyName, mEdtFilterDriverInfo;
    /**
     * 地区选择
     */
    private ShapeTextView mTvFilterFromAddress, mTvFilterToAddress, mTvFilterPlatformName;
    /**
     * 地区选择Picker
     */
    private OptionsPickerView<PcaDataBean> mFromAddressSelected, mToAddressSelected;
    /**
     * 所有省数据
     */
    private List<PcaDataBean> mProvinceDataBean;
    /**
     * 所有市数据
     */
    private List<List<PcaDataBean>> mCityDataBean;
    /**
     * 所有区数据
     */
    private List<List<List<PcaDataBean>>> mAreaDataBean;
    /**
     * 网点公司数据Picker
     */
    private OptionsPickerView<GetPlatformDataBean.DataBean> mPlatformSelected;
    /**
     * 网点公司集数据
     */
    private List<GetPlatformDataBean.DataBean> mPlatformDataBean;

    /**
     * Holds the last committed filter values. It is assigned only in initView and later mutated in
     * place, so a reference obtained from getWaybillFilterDataBean keeps seeing updates.
     */
    private WaybillFilterDataBean mWaybillFilterDataBean;
    /**
     * ViewPager适配器
     */
    private FragmentPagerAdapter<BaseFragment<?>> mPagerAdapter;
    /**
     * 筛选网点公司ID
     */
    private int mFilterPlatformId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commission_tab;
    }

    @Override
    protected void initView() {
        // View lookups must run first, because initViewPager calls methods on the pager and the
        // tab strip found here.
        initControl();
        initOptionsPickerView();

        // The bean is created before the pager is attached, so it already exists when the pages
        // are added.
        mWaybillFilterDataBean = new WaybillFilterDataBean();

        initViewPager();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the adapter and the listener means the pager stops referring to this fragment
        // and its page adapter once the fragment is destroyed.
        mVpContentView.setAdapter(null);
        mVpContentView.removeOnPageChangeListener(this);
    }

    private void initControl() {
        mStlContentIndicator = (SlidingTabLayout) findViewById(R.id.stl_content_indicator);
        mDtvShowFilter = (DrawableTextView) findViewById(R.id.dtv_show_filter);
        mVpContentView = (NestedViewPager) findViewById(R.id.vp_content_view);
        mLlFilterRootView = (LinearLayout) findViewById(R.id.ll_filter_root_view);

        mEdtFilterCarPlateNumber = (ShapeEditText) findViewById(R.id.edt_filter_car_plate_number);
        mEdtFilterShipperGoodId = (ShapeEditText) findViewById(R.id.edt_filter_shipper_good_id);
        mEdtFilterOrderNum = (ShapeEditText) findViewById(R.id.edt_filter_order_num);
        mTvFilterFromAddress = (ShapeTextView) findViewById(R.id.tv_filter_from_address);
        mTvFilterToAddress = (ShapeTextView) findViewById(R.id.tv_filter_to_address);
        mTvFilterPlatformName = (ShapeTextView) findViewById(R.id.tv_filter_platform_name);
        mEdtFilterCompanyName = (ShapeEditText) findViewById(R.id.edt_filter_company_name);
        mEdtFilterDriverInfo = (ShapeEditText) findViewById(R.id.edt_filter_driver_info);

        // All these clicks go to onClick. The outside-area view lets a tap beyond the panel close
        // it the same way submit does.
        setOnClickListener(R.id.dtv_show_filter, R.id.tv_filter_from_address, R.id.tv_filter_to_address,
            R.id.tv_filter_platform_name, R.id.btn_filter_reset, R.id.btn_filter_submit, R.id.vi_filter_outside_area);
    }

    private void initOptionsPickerView() {
        // 初始化装货地选择器
        mFromAddressSelected = new OptionsPickerViewBuilder<PcaDataBean>(getContext(), (options1, options2, options3, v) -> {
            // options1, options2 and options3 index the three parallel lists built in
            // getPlatformData: province, then a city within that province, then a district within
            // that city. The names are joined with no separator, so picking "P", "C" and "D" shows
            // "PCD".
            String province = mProvinceDataBean.get(options1).getText();
            String city = mCityDataBean.get(options1).get(options2).getText();
            String area = mAreaDataBean.get(options1).get(options2).get(options3).getText();
            mTvFilterFromAddress.setText(province + city + area);
        }).isDialog(true).setTitleText("选择装货地区").build();

        // Same lookup as the loading picker, writing the result to the unloading field instead.
        mToAddressSelected = new OptionsPickerViewBuilder<PcaDataBean>(getContext(), (options1, options2, options3, v) -> {
            String province = mProvinceDataBean.get(options1).getText();
            String city = mCityDataBean.get(options1).get(options2).getText();
            String area = mAreaDataBean.get(options1).get(options2).get(options3).getText();
            mTvFilterToAddress.setText(province + city + area);
        }).isDialog(true).setTitleText("选择卸货地区").build();

        mPlatformSelected = new OptionsPickerViewBuilder<GetPlatformDataBean.DataBean>(getContext(), (options1, options2, options3, v) -> {
            // options1 indexes mPlatformDataBean directly. Index 0 is the "全部网点" entry with id -1,
            // so picking it sets the id back to -1 and the outlet filter no longer applies.
            GetPlatformDataBean.DataBean dataBean = mPlatformDataBean.get(options1);
            mFilterPlatformId = dataBean.getPlatformId();
            mTvFilterPlatformName.setText(dataBean.getPlatformName());
        }).isDialog(true).setTitleText("选择网点公司").build();
    }

    private void initViewPager() {
        // 初始化ViewPager适配器
        mPagerAdapter = new FragmentPagerAdapter<>(this);
        // Page order matters. Index 0 is the only page that shows the filter toggle, and
        // updateData jumps to index 1. The batch pages differ only in the argument 1 or 2.
        mPagerAdapter.addFragment(CommissionWaybillListFragment.newInstance(), "待申请");
        mPagerAdapter.addFragment(CommissionBatchListFragment.newInstance(1), "申请中");
        mPagerAdapter.addFragment(CommissionBatchListFragment.newInstance(2), "已完结");

        mVpContentView.setAdapter(mPagerAdapter);
        // 左右滑动关联Tab标签
        mStlContentIndicator.setViewPager(mVpContentView);
        // The listener runs onPageSelected, which shows or hides the filter toggle for each page.
        mVpContentView.addOnPageChangeListener(this);
    }

    /**
     * 设置筛选显示状态
     *
     * @param isHadData 是否有数据
     */
    private void setFilterStatus(boolean isHadData) {
        Drawable drawable;
        // true gives red text and the red icon; false restores the main text colour and the black
        // icon.
        if (isHadData) {
            mDtvShowFilter.setTextColor(OtherUtils.formatColorRes(requireContext(), R.color.c_ff1414));
            drawable = AppCompatResources.getDrawable(requireContext(), R.mipmap.ic_filter_tag_red);
        } else {
            mDtvShowFilter.setTextColor(OtherUtils.formatColorRes(requireContext(), R.color.c_main_text_color));
            drawable = AppCompatResources.getDrawable(requireContext(), R.mipmap.ic_filter_tag_black);
        }

        if (drawable != null) {
            // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to its
            // intrinsic minimum size first; without them the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mDtvShowFilter.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * 筛选显示状态
     *
     * @param isShow true 显示 false 隐藏
     */
    private void filterShowStatus(boolean isShow) {
        if (isShow) {
            // The visibility checks make both directions idempotent. Opening an open panel does
            // nothing, and closing commits values only when the panel was actually visible.
            if (mLlFilterRootView.getVisibility() == View.GONE) {
                mLlFilterRootView.setVisibility(View.VISIBLE);
            }
        } else {
            if (mLlFilterRootView.getVisibility() == View.VISIBLE) {
                mLlFilterRootView.setVisibility(View.GONE);
                // Every text value is trimmed before it is stored, so a field left blank or filled
                // with spaces is stored as an empty string.
                mWaybillFilterDataBean.setCarPlateNumber(mEdtFilterCarPlateNumber.getText().toString().trim());
                mWaybillFilterDataBean.setShipperGoodId(mEdtFilterShipperGoodId.getText().toString().trim());
                mWaybillFilterDataBean.setOrderNum(mEdtFilterOrderNum.getText().toString().trim());
                mWaybillFilterDataBean.setFromAddress(mTvFilterFromAddress.getText().toString().trim());
                mWaybillFilterDataBean.setToAddress(mTvFilterToAddress.getText().toString().trim());
                mWaybillFilterDataBean.setPlatformId(mFilterPlatformId);
                mWaybillFilterDataBean.setCompanyName(mEdtFilterCompanyName.getText().toString().trim());
                mWaybillFilterDataBean.setDriverInfo(mEdtFilterDriverInfo.getText().toString().trim());
                // The bean's own isFilterStatus result picks the red or the black toggle style.
                setFilterStatus(mWaybillFilterDataBean.isFilterStatus(true));

                // Only the currently shown page is refreshed, and only when it is the waybill
                // list. The batch pages are not touched when the filter changes.
                BaseFragment<?> fragment = mPagerAdapter.getShowFragment();
                if (fragment instanceof CommissionWaybillListFragment) {
                    ((CommissionWaybillListFragment) fragment).refreshData();
                }
            }
        }
    }

    /**
     * 获取网点数据和装卸货地区选择数据
     */
    private void getPlatformData() {
        // One loading indicator covers both chained requests. Every path that ends the chain
        // (either failure, or the final success) dismisses it.
        showLoading();
        NetUtils.getInstance().startRequest(new GetPlatformRequest(getActivity()), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String result) {
                GetPlatformDataBean bean = GsonUtils.format(result, GetPlatformDataBean.class);
                mPlatformDataBean = bean.getData();
                // A synthetic "all outlets" entry with id -1 is placed at index 0. It matches the
                // default mFilterPlatformId and the text that reset puts back.
                mPlatformDataBean.add(0, new GetPlatformDataBean.DataBean(-1, "全部网点"));

                NetUtils.getInstance().startRequest(new GetProvincesRequest(getActivity()), new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoading();
                        CityListBean cityListBean = GsonUtils.format(result, CityListBean.class);
                        // Fresh lists are built on every load. Entry i of the province list must
                        // line up with entry i of the city and district lists, because the pickers
                        // index all three with the same options1.
                        mProvinceDataBean = new ArrayList<>();
                        mCityDataBean = new ArrayList<>();
                        mAreaDataBean = new ArrayList<>();
                        List<CityListBean.DataBean> data = cityListBean.getData();
                        for (int i = 0; i < data.size(); i++) {
                            // 获取一个省份的数据
                            CityListBean.DataBean provincesBean = data.get(i);
                            String provinceText = provincesBean.getProvinceName();
                            // The skip happens before anything is added for this province, so the
                            // three lists stay aligned.
                            if (provinceText.contains("台湾")) {
                                // 过滤掉台湾省的数据
                                continue;
                            }
                            mProvinceDataBean.add(new PcaDataBean(provinceText));

                            List<PcaDataBean> city = new ArrayList<>();
                            List<List<PcaDataBean>> areas = new ArrayList<>();
                            List<CityListBean.DataBean.CitysBean> citysBeans = provincesBean.getCitys();
                            // A province with no cities still gets one empty city holding one
                            // empty district. This keeps every province index valid for options2
                            // and options3 (both 0) in the picker callbacks.
                            if (citysBeans.size() > 0) {
                                for (int c = 0; c < citysBeans.size(); c++) {
                                    // 定义城市集合
                                    CityListBean.DataBean.CitysBean citysBean = citysBeans.get(c);
                                    String cityText = citysBean.getCityName();
                                    city.add(new PcaDataBean(cityText));

                                    List<PcaDataBean> cityArea = new ArrayList<>();
                                    List<CityListBean.DataBean.CitysBean.RegionsBean> regionsBeans = citysBean.getRegions();
                                    // A city with no districts gets one entry named after the city
                                    // plus "全域". Choosing city "C" in province "P" then displays
                                    // "PCC全域".
                                    if (regionsBeans.size() > 0) {
                                        // 该省/市下有区
                                        for (int r = 0; r < regionsBeans.size(); r++) {
                                            CityListBean.DataBean.CitysBean.RegionsBean regionsBean = regionsBeans.get(r);
                                            cityArea.add(new PcaDataBean(regionsBean.getRegionName()));
                                        }
                                    } else {
                                        // 没有区数据
                                        cityArea.add(new PcaDataBean(cityText + "全域"));
                                    }
                                    // Each city's district list is appended in the same order as
                                    // the city itself, keeping city index c aligned with areas
                                    // index c.
                                    areas.add(cityArea);
                                }
                            } else {
                                // 没市区数据，则添加空数据
                                city.add(new PcaDataBean());
                                List<PcaDataBean> areaData = new ArrayList<>();
                                areaData.add(new PcaDataBean());
                                areas.add(areaData);
                            }
                            mCityDataBean.add(city);
                            mAreaDataBean.add(areas);
                        }

                        // The panel opens only after both lists are in place, which is what
                        // onClick checks before skipping the fetch.
                        filterShowStatus(true);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        dismissLoading();
                        // On this failure the province fields stay null, so the next toggle tap
                        // runs the whole chain again, outlet request included.
                        ToastUtils.show(Mode.ERROR, msg);
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                // If the outlet request fails, nothing is cached and the error message is shown;
                // the next toggle tap retries.
                dismissLoading();
                ToastUtils.show(Mode.ERROR, msg);
            }
        });
    }

    /**
     * Returns the shared instance itself, so callers see later in-place updates made when the
     * panel closes.
     */
    public WaybillFilterDataBean getWaybillFilterDataBean() {
        return mWaybillFilterDataBean;
    }

    @Override
    public void updateData(RefreshDataEvent event) {
        // 1007：刷新代委托数据
        if (event.getEventType() == EventConfig.UPDATE_COMMISSION_DATA) {
            // Every page is visited, not just the visible one. The waybill list reloads at once,
            // while each batch page is only flagged to refresh.
            for (int i = 0; i < mPagerAdapter.getCount(); i++) {
                BaseFragment<?> fragment = mPagerAdapter.getItem(i);
                if (fragment instanceof CommissionWaybillListFragment) {
                    ((CommissionWaybillListFragment) fragment).refreshData();
                }
                if (fragment instanceof CommissionBatchListFragment) {
                    ((CommissionBatchListFragment) fragment).setForceRefresh(true);
                }
            }
            // Index 1 is the "申请中" batch page.
            mVpContentView.setCurrentItem(1);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dtv_show_filter) {
            if (mLlFilterRootView.getVisibility() == View.VISIBLE) {
                filterShowStatus(false);
            } else {
                // All four cached lists must be present to skip the network. If any one is null,
                // both requests run again.
                if (mProvinceDataBean != null && mCityDataBean != null && mAreaDataBean != null && mPlatformDataBean != null) {
                    filterShowStatus(true);
                } else {
                    getPlatformData();
                }
            }
        } else if (id == R.id.tv_filter_from_address) {
            // The data is passed in on every tap, so the picker always shows the latest loaded
            // lists.
            mFromAddressSelected.setPicker(mProvinceDataBean, mCityDataBean, mAreaDataBean);
            mFromAddressSelected.show();
        } else if (id == R.id.tv_filter_to_address) {
            mToAddressSelected.setPicker(mProvinceDataBean, mCityDataBean, mAreaDataBean);
            mToAddressSelected.show();
        } else if (id == R.id.tv_filter_platform_name) {
            mPlatformSelected.setPicker(mPlatformDataBean);
            mPlatformSelected.show();
        } else if (id == R.id.btn_filter_reset) {
            // Reset clears only the inputs. The bean keeps its old values until the panel is
            // closed, which commits the cleared inputs.
            mEdtFilterCarPlateNumber.setText("");
            mEdtFilterShipperGoodId.setText("");
            mEdtFilterOrderNum.setText("");
            mTvFilterFromAddress.setText("");
            mTvFilterToAddress.setText("");
            mFilterPlatformId = -1;
            // The outlet label is set to the same text as the index-0 picker entry, matching the
            // id of -1 set just above.
            mTvFilterPlatformName.setText("全部网点");
            mEdtFilterCompanyName.setText("");
            mEdtFilterDriverInfo.setText("");
        } else if (id == R.id.btn_filter_submit) {
            // Submitting commits the inputs by closing the panel. There is no separate apply step.
            filterShowStatus(false);
        } else if (id == R.id.vi_filter_outside_area) {
            // Tapping outside behaves exactly like submit, so those inputs are committed too.
            filterShowStatus(false);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The toggle appears only for the waybill page. INVISIBLE hides it on the batch pages
        // while keeping its layout space, so the tab strip does not shift.
        if (mPagerAdapter.getItem(position) instanceof CommissionWaybillListFragment) {
            mDtvShowFilter.setVisibility(View.VISIBLE);
        } else {
            mDtvShowFilter.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
