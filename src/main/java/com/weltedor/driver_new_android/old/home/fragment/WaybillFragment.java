/*
 * Waybill list screen that gathers search and filter criteria and posts them on the default
 * EventBus as a WaybillFilterEvent, and rewrites tab titles with counts it receives from
 * YundanNumEvent. The criteria live in the string fields plus a date type and range. Typing or
 * searching a plate, clearing it, closing the filter panel, switching page and a FilterTimeEvent
 * each post a fresh event built from all of them. The filter panel opens only after province, city
 * and area data has been fetched once over HTTP and turned into three index-aligned lists for two
 * cascading pickers. Stored token type "1" gets a default 90-day date range and a bound export
 * service; type "2" hides the filter toggle.
 */
package com.weltedor.driver_new_android.old.home.fragment;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.pickerview.OptionsPickerView;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionFragment;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.CityListBean;
import com.weltedor.driver_new_android.old.event.ExportOrderStatusEvent;
import com.weltedor.driver_new_android.old.event.FilterTimeEvent;
import com.weltedor.driver_new_android.event.YundanNumEvent;
import com.weltedor.driver_new_android.old.service.ExportOrderService;
import com.weltedor.driver_new_android.old.util.HttpUtils;
import com.weltedor.driver_new_android.old.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.old.utils.HiddenUtils;
import com.weltedor.tools.bean.PcaDataBean;
import com.weltedor.tools.event.WaybillFilterEvent;
import com.weltedor.tools.widget.pickerview.OptionsPickerViewBuilder;
import com.weltedor.tools.utils.DateUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.tools.watcher.DefaultTextWatcher;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class WaybillFragment extends SimpleImmersionFragment implements View.OnClickListener {
    private View mViStatusBar;
    private ShapeEditText mEdtSearchCarPlateNum;
    private SlidingTabLayout mStlContentIndicator;
    private ViewPager mVpContentView;
    private DrawableTextView mDtvShowFilter;
    private LinearLayout mLlFilterRootView;
    private ShapeEditText mEdtFilterShipperGoodId;
    private ShapeEditText mEdtFilterOrderNum;
    private ShapeTextView mTvFilterFromAddress;
    private ShapeTextView mTvFilterToAddress;
    private ShapeEditText mEdtFilterDriverInfo;
    private ShapeTextView mTvFilterTime;

    //导出订单
    private ExportOrderService mExportOrderService;
    /**
     * Created and bound at most once, in onViewCreated, and only for token type "1"; onDestroy
     * uses it to unbind. Binding hands mExportOrderService its value through onServiceConnected.
     */
    private ServiceConnection mConnection;

    //地址搜索（选择器）
    private List<PcaDataBean> mProvinceDataBean;
    /**
     * Outer index matches mProvinceDataBean, so the picker can index all three lists with the same
     * province position.
     */
    private List<List<PcaDataBean>> mCityDataBean;
    /**
     * Indexed [province][city][area], aligned with the two lists above. All three stay null until
     * getPcaData succeeds, and onClick treats null as "not loaded yet".
     */
    private List<List<List<PcaDataBean>>> mAreaDataBean;

    private OptionsPickerView<PcaDataBean> mFromAddressSelected;
    private OptionsPickerView<PcaDataBean> mToAddressSelected;

    private ShapeImageView mIvClearSearchText;

    /**
     * Current filter state, copied into every WaybillFilterEvent. The plate is kept trimmed and
     * upper-cased. The five panel fields are read from their views only when the panel closes.
     */
    private String mCarPlateNumber;
    private String mShipperGoodId;
    private String mOrderNum;
    private String mFromAddress;
    private String mToAddress;
    private String mDriverInfo;
    /**
     * Set to 0 with a default range for token type "1", otherwise only by updateFilterTime; it is
     * passed on unchanged in each event.
     */
    private int mDateType;
    private String mBeginTime;
    private String mEndTime;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .navigationBarDarkIcon(true, 0.4f)
                .navigationBarColor(R.color.color_white)
                .statusBarDarkFont(false, 0.4f)
                .statusBarView(mViStatusBar)
                .init();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so the subscriptions are active only while
        // the view exists.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.wms_fragment_waybill, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initControl(view);
        // Default range ends today and starts 90 days earlier; the end is formatted before the
        // calendar is moved back, so both dates come from one Calendar.
        if ("1".equals(SharedPreferenceUtils.getString("tokenType"))) {
            mDateType = 0;
            Calendar currentDate = Calendar.getInstance();
            mEndTime = DateUtils.formatDate("yyyy-MM-dd", currentDate.getTime());
            currentDate.add(Calendar.DAY_OF_MONTH, -90);
            mBeginTime = DateUtils.formatDate("yyyy-MM-dd", currentDate.getTime());
            mTvFilterTime.setText(("创建时间 " + mBeginTime + "至" + mEndTime));
            if (mConnection == null) {
                mConnection = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                        ExportOrderService.ExportOrderServiceBinder serviceBinder = (ExportOrderService.ExportOrderServiceBinder) iBinder;
                        mExportOrderService = serviceBinder.getService();
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName componentName) {
                    }
                };
                // BIND_AUTO_CREATE starts the service if needed; the binding is held by the
                // activity, which is why onDestroy unbinds through requireActivity.
                Intent intent = new Intent(requireActivity(), ExportOrderService.class);
                requireActivity().bindService(intent, mConnection, Service.BIND_AUTO_CREATE);
            }
        }
        initViewPager();
        initEditText();
        initOptionsPickerView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same token-type check as the binding in onViewCreated, so unbind runs only where a bind
        // was made.
        if ("1".equals(SharedPreferenceUtils.getString("tokenType"))) {
            if (mConnection != null) {
                requireActivity().unbindService(mConnection);
            }
        }
    }

    private void initControl(View view) {
        mViStatusBar = view.findViewById(R.id.vi_status_bar);
        mEdtSearchCarPlateNum = view.findViewById(R.id.edt_search_car_plate_num);
        mStlContentIndicator = view.findViewById(R.id.stl_content_indicator);
        mVpContentView = view.findViewById(R.id.vp_content_view);
        mDtvShowFilter = view.findViewById(R.id.dtv_show_filter);
        mLlFilterRootView = view.findViewById(R.id.ll_filter_root_view);
        mEdtFilterShipperGoodId = view.findViewById(R.id.edt_filter_shipper_good_id);
        mEdtFilterOrderNum = view.findViewById(R.id.edt_filter_order_num);
        mTvFilterFromAddress = view.findViewById(R.id.tv_filter_from_address);
        mTvFilterToAddress = view.findViewById(R.id.tv_filter_to_address);
        mEdtFilterDriverInfo = view.findViewById(R.id.edt_filter_driver_info);
        mTvFilterTime = view.findViewById(R.id.tv_filter_time);
        mIvClearSearchText = view.findViewById(R.id.iv_clear_search_text);
        // Token type "2" hides the toggle and does not get the touch listener or the click
        // listeners for the toggle and time views, so the panel cannot be opened from here.
        if ("2".equals(SharedPreferenceUtils.getString("tokenType"))) {
            mDtvShowFilter.setVisibility(View.GONE);
        } else {
            mDtvShowFilter.setVisibility(View.VISIBLE);
            // While the panel is open, touching the plate field closes it, which commits the panel
            // fields and posts an event. Returning true consumes that touch, so it does not also
            // focus the field.
            mEdtSearchCarPlateNum.setOnTouchListener((v, event) -> {
                if (mLlFilterRootView.getVisibility() == View.VISIBLE) {
                    filterShowStatus(false);
                    return true;
                }
                return false;
            });
            mDtvShowFilter.setOnClickListener(this);
            mTvFilterTime.setOnClickListener(this);
        }
        mTvFilterFromAddress.setOnClickListener(this);
        mTvFilterToAddress.setOnClickListener(this);
        view.findViewById(R.id.btn_filter_reset).setOnClickListener(this);
        view.findViewById(R.id.btn_filter_submit).setOnClickListener(this);
        view.findViewById(R.id.vi_filter_outside_area).setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initViewPager() {
        "2".equals(SharedPreferenceUtils.getString("tokenType"));
        mStlContentIndicator.setViewPager(mVpContentView);
        mStlContentIndicator.setCurrentTab(0, false);
        // Keeps up to three pages on each side of the current one alive instead of recreating
        // them.
        mVpContentView.setOffscreenPageLimit(3);
        mVpContentView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Re-posts the current criteria on each page switch, so whatever is shown after
                // the switch can apply the same filter.
                EventBus.getDefault().post(new WaybillFilterEvent(mCarPlateNumber, mShipperGoodId, mOrderNum, mFromAddress, mToAddress, mDriverInfo, mDateType, mBeginTime, mEndTime));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initEditText() {
        mEdtSearchCarPlateNum.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is handled; returning false lets the IME handle other actions
            // itself.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard();
                mCarPlateNumber = v.getText().toString().trim().toUpperCase();
                EventBus.getDefault().post(new WaybillFilterEvent(mCarPlateNumber, mShipperGoodId, mOrderNum, mFromAddress, mToAddress, mDriverInfo, mDateType, mBeginTime, mEndTime));
                return true;
            }
            return false;
        });

        mIvClearSearchText.setOnClickListener(v -> {
            // setText("") also triggers the text watcher below, which hides this button again.
            mEdtSearchCarPlateNum.setText("");
            hideKeyboard();
            mCarPlateNumber = "";
            EventBus.getDefault().post(new WaybillFilterEvent(mCarPlateNumber, mShipperGoodId, mOrderNum, mFromAddress, mToAddress, mDriverInfo, mDateType, mBeginTime, mEndTime));
        });

        mEdtSearchCarPlateNum.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so the list is re-filtered while typing, not only on the
                // search action. An empty result hides the clear button.
                mCarPlateNumber = s.toString().trim().toUpperCase();
                if (mCarPlateNumber.length() > 0) {
                    mIvClearSearchText.setVisibility(View.VISIBLE);
                } else {
                    mIvClearSearchText.setVisibility(View.GONE);
                }
                EventBus.getDefault().post(new WaybillFilterEvent(mCarPlateNumber, mShipperGoodId, mOrderNum, mFromAddress, mToAddress, mDriverInfo, mDateType, mBeginTime, mEndTime));
            }
        });
    }

    /**
     * Both pickers are built empty here; onClick hands them the loaded lists with setPicker just
     * before each show.
     */
    private void initOptionsPickerView() {
        // 装货地区Picker
        mFromAddressSelected = new OptionsPickerViewBuilder<PcaDataBean>(getContext(), (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = mProvinceDataBean.get(options1).getText()
                    + mCityDataBean.get(options1).get(options2).getText()
                    + mAreaDataBean.get(options1).get(options2).get(options3).getText();
            mTvFilterFromAddress.setText(tx);
        }).isDialog(true).setTitleText("选择装货地区").build();

        // 卸货地区Picker
        mToAddressSelected = new OptionsPickerViewBuilder<PcaDataBean>(getContext(), (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = mProvinceDataBean.get(options1).getText()
                    + mCityDataBean.get(options1).get(options2).getText()
                    + mAreaDataBean.get(options1).get(options2).get(options3).getText();
            mTvFilterToAddress.setText(tx);
        }).isDialog(true).setTitleText("选择卸货地区").build();
    }

    /**
     * Shows a progress HUD, and every outcome hides it. On success it rebuilds the three picker
     * lists from the response and opens the filter panel.
     */
    protected void getPcaData() {
        MyApplication.mSVProgressHUDShow(getContext(), "正在加载...");
        new HttpUtils("https://api.example:8181/fr-rest/resource/getResourse"){
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtil.showShortToast(getContext(), getString(R.string.wangluoyichang));
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                try {
                    CityListBean cityListBean = new Gson().fromJson(response, CityListBean.class);
                    // A code of 0 is treated as success; any other code shows the server message,
                    // and the lists stay as they were.
                    if (cityListBean.getCode() == 0) {
                        mProvinceDataBean = new ArrayList<>();
                        mCityDataBean = new ArrayList<>();
                        mAreaDataBean = new ArrayList<>();

                        List<CityListBean.DataBean> dataBeans = cityListBean.getData();
                        for (int i = 0; i < dataBeans.size(); i++) {
                            CityListBean.DataBean dataBean = dataBeans.get(i);
                            String province = dataBean.getProvinceName();
                            // Provinces whose name contains this substring are left out of all
                            // three lists, so the indices stay aligned.
                            if (!province.contains("台湾")) {
                                mProvinceDataBean.add(new PcaDataBean(province));
                                List<PcaDataBean> cityData = new ArrayList<>();
                                List<List<PcaDataBean>> areaData = new ArrayList<>();
                                List<CityListBean.DataBean.CitysBean> citysBeans = dataBean.getCitys();
                                if (citysBeans.size() > 0) {
                                    for (int j = 0; j < citysBeans.size(); j++) {
                                        CityListBean.DataBean.CitysBean citysBean = citysBeans.get(j);
                                        String city = citysBean.getCityName();
                                        cityData.add(new PcaDataBean(city));
                                        List<PcaDataBean> areaData1 = new ArrayList<>();
                                        List<CityListBean.DataBean.CitysBean.RegionsBean> regionsBeans = citysBean.getRegions();
                                        // A city with no regions gets one area entry made from the
                                        // city name plus a fixed suffix, so the third picker
                                        // column is never empty.
                                        if (regionsBeans.size() > 0) {
                                            for (int k = 0; k < regionsBeans.size(); k++) {
                                                CityListBean.DataBean.CitysBean.RegionsBean regionsBean = regionsBeans.get(k);
                                                String area = regionsBean.getRegionName();
                                                areaData1.add(new PcaDataBean(area));
                                            }
                                        } else {
                                            areaData1.add(new PcaDataBean(city + "全域"));
                                        }
                                        areaData.add(areaData1);
                                    }
                                } else {
                                    // A province with no cities gets one empty city holding one
                                    // empty area. This keeps the [province][city][area] shape the
                                    // pickers index into.
                                    cityData.add(new PcaDataBean());
                                    List<PcaDataBean> areaData1 = new ArrayList<>();
                                    areaData1.add(new PcaDataBean());
                                    areaData.add(areaData1);
                                }
                                mCityDataBean.add(cityData);
                                mAreaDataBean.add(areaData);
                            }
                        }
                        filterShowStatus(true);
                    } else {
                        ToastUtil.showShortToast(getContext(), cityListBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShortToast(getContext(), getString(R.string.wangluoyichang));
                }
            }
        }.clicent();
    }

    /**
     * true shows the red tag and red text meaning "filters active"; false shows white.
     */
    private void setFilterStatus(boolean status) {
        Drawable drawable;
        if (status) {
            mDtvShowFilter.setTextColor(0xFFFF1414);
            drawable = AppCompatResources.getDrawable(requireContext(), R.mipmap.ic_filter_tag_red);
        } else {
            mDtvShowFilter.setTextColor(0xFFFFFFFF);
            drawable = AppCompatResources.getDrawable(requireContext(), R.mipmap.ic_filter_tag_white);
        }
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's existing bounds, so they must be set
            // first or the icon will not show at its natural size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mDtvShowFilter.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * true only reveals the panel. false acts only if the panel is visible: it hides it, commits
     * the five panel fields to state, updates the toggle tint and posts one event. A second close
     * in a row therefore posts nothing.
     */
    private void filterShowStatus(boolean status) {
        if (status) {
            if (mLlFilterRootView.getVisibility() == View.GONE) {
                mLlFilterRootView.setVisibility(View.VISIBLE);
            }
        } else if (mLlFilterRootView.getVisibility() == View.VISIBLE) {
            mLlFilterRootView.setVisibility(View.GONE);

            mShipperGoodId = mEdtFilterShipperGoodId.getText().toString().trim();
            mOrderNum = mEdtFilterOrderNum.getText().toString().trim();
            mFromAddress = mTvFilterFromAddress.getText().toString().trim();
            mToAddress = mTvFilterToAddress.getText().toString().trim();
            mDriverInfo = mEdtFilterDriverInfo.getText().toString().trim();

            // Only the five panel fields count toward the tint; the plate and the date range do
            // not.
            setFilterStatus(!TextUtils.isEmpty(mShipperGoodId) || !TextUtils.isEmpty(mOrderNum) || !TextUtils.isEmpty(mFromAddress) || !TextUtils.isEmpty(mToAddress) || !TextUtils.isEmpty(mDriverInfo));
            EventBus.getDefault().post(new WaybillFilterEvent(mCarPlateNumber, mShipperGoodId, mOrderNum, mFromAddress, mToAddress, mDriverInfo, mDateType, mBeginTime, mEndTime));
        }
    }

    /**
     * Clears focus from all four text fields as well as hiding the IME, so no field stays focused
     * after a search or click.
     */
    private void hideKeyboard() {
        HiddenUtils.hidden(requireActivity());
        mEdtSearchCarPlateNum.clearFocus();
        mEdtFilterShipperGoodId.clearFocus();
        mEdtFilterOrderNum.clearFocus();
        mEdtFilterDriverInfo.clearFocus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void numEvent(YundanNumEvent numEvent) {
        if (mStlContentIndicator != null) {
            int num = numEvent.getNum();
            int pos = numEvent.getPos();
            TextView tvTitle = mStlContentIndicator.getTitleView(pos-1);
            String orderTitle = tvTitle.getText().toString();
            String newTitle;
            if (orderTitle.contains("运输中")) {
                newTitle = "运输中";
            } else if (orderTitle.contains("待收货")) {
                newTitle = "待收货";
            } else if (orderTitle.contains("待支付")) {
                newTitle = "待支付";
            } else if (orderTitle.contains("支付中")) {
                newTitle = "支付中";
            } else if (orderTitle.contains("支付失败")) {
                newTitle = "支付失败";
            } else if (orderTitle.contains("待收款")) {
                newTitle = "待收款";
            } else if (orderTitle.contains("已完成")) {
                newTitle = "已完成";
            } else {
                newTitle = "已取消";
            }
            tvTitle.setText(newTitle + " (" + num + ")");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFilterTime(FilterTimeEvent timeEvent) {
        mDateType = timeEvent.getDateType();
        mBeginTime = timeEvent.getBeginTime();
        mEndTime = timeEvent.getEndTime();
        mTvFilterTime.setText(timeEvent.getDesc());
        EventBus.getDefault().post(new WaybillFilterEvent(mCarPlateNumber, mShipperGoodId, mOrderNum, mFromAddress, mToAddress, mDriverInfo, mDateType, mBeginTime, mEndTime));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exportOrderStatus(ExportOrderStatusEvent statusEvent) {
        MyApplication.mSVProgressHUDHide();
        ToastUtil.showLongToast(getContext(), statusEvent.getInfo());
    }

    @Override
    public void onClick(View v) {
        // Runs before every click branch, so any click in the fragment dismisses the keyboard.
        hideKeyboard();
        int id = v.getId();
        if (id == R.id.vi_filter_outside_area) {
            filterShowStatus(false);
        } else if (id == R.id.dtv_show_filter) {
            // 显示隐藏筛选选项
            if (mLlFilterRootView.getVisibility() == View.VISIBLE) {
                filterShowStatus(false);
            } else {
                // The first open of the panel fetches the region data; getPcaData opens the panel
                // itself on success.
                if (mProvinceDataBean == null || mCityDataBean == null || mAreaDataBean == null) {
                    getPcaData();
                } else {
                    filterShowStatus(true);
                }
            }
        }  else if (id == R.id.tv_filter_from_address) {
            // Passes whatever the lists currently hold; they are non-null only after a successful
            // getPcaData.
            mFromAddressSelected.setPicker(mProvinceDataBean, mCityDataBean, mAreaDataBean);
            mFromAddressSelected.show();
        } else if (id == R.id.tv_filter_to_address) {
            mToAddressSelected.setPicker(mProvinceDataBean, mCityDataBean, mAreaDataBean);
            mToAddressSelected.show();
        } else if (id == R.id.btn_filter_reset) {
            // Only clears the views. The state fields keep their old values until the panel is
            // closed by submit or an outside tap, which reads the now-empty views.
            mEdtFilterShipperGoodId.setText("");
            mEdtFilterOrderNum.setText("");
            mTvFilterFromAddress.setText("");
            mTvFilterToAddress.setText("");
            mEdtFilterDriverInfo.setText("");
        } else if (id == R.id.btn_filter_submit) {
            // filterShowStatus会自动发出广播，所以这里就不需要调用了
            filterShowStatus(false);
        }
    }
}
