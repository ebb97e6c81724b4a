/*
 * Shows a drop-down panel where the user picks a province, then optionally a city and an area,
 * from a 4-column grid, and hands the chosen names and codes to the listener on confirm.
 * getPcaData fetches the region list, configData turns it into a three-level tree of
 * PlaceOfLoadListDataBean items typed 1, 2 and 3, and the adapter shows one level at a time. The
 * item click handler drills down or toggles a selection, while tv_back and
 * tv_selected_address_info step back up. All of these share the six name and code fields and
 * mNowType, which together track the current selection and which level is on screen.
 */
package com.weltedor.driver_new_android.oil.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.PlaceOfLoadListAdapter;
import com.weltedor.driver_new_android.bean.CityListBean;
import com.weltedor.driver_new_android.bean.PlaceOfLoadListDataBean;
import com.weltedor.driver_new_android.request.GetProvincesRequest;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.base.BasePopupWindow;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 加油站点筛选面板
 */
public class RefuelPlaceFilterPop extends BasePopupWindow {

    /**
     * 全国
     */
    public static final String NATIONWIDE = "全国";

    /**
     * Receives the confirmed selection; it may be null, in which case confirm only dismisses the
     * panel.
     */
    private final OnItemSelectedListener LISTENER;

    /**
     * 数据
     */
    private List<CityListBean.DataBean> mData;

    /**
     * Current selection: a province of NATIONWIDE with empty city and area is the state every
     * reset returns to, and each field is emptied whenever a level above it changes.
     */
    private String mProvince = NATIONWIDE;
    private String mCity = "";
    private String mArea = "";

    /**
     * Codes paired with the names above, set and cleared in the same steps as the matching names.
     */
    private String mProvinceCode = "";
    private String mCityCode = "";
    private String mAreaCode = "";

    /**
     * 1 while the grid shows provinces or one province's cities, 2 while it shows one city's
     * areas; only the back button reads it to decide which level to return to.
     */
    private int mNowType = 1;

    private final DrawableTextView mTvSelectedAddressInfo;
    private final ShapeTextView mTvBack;

    /**
     * mProvinceData is the root list built by configData; mSelectedCityData holds the cities of
     * the last province drilled into, so back from the area level can show them again.
     */
    private List<PlaceOfLoadListDataBean> mProvinceData;
    private List<PlaceOfLoadListDataBean> mSelectedCityData;

    private final PlaceOfLoadListAdapter mAddressListAdapter;

    public RefuelPlaceFilterPop(Context context, OnItemSelectedListener listener) {
        super(context);
        this.LISTENER = listener;
        LayoutInflater inflater = LayoutInflater.from(context);
        setContentView(inflater.inflate(R.layout.layout_refuel_place_filter_pop, null));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(OtherUtils.formatColorRes(getContext(), R.color.c_transparent)));
        setBackgroundDimAmount(0f);
        setAnimationStyle(R.style.pupopWindowAnimation);

        this.mTvSelectedAddressInfo = findViewById(R.id.tv_selected_address_info);
        this.mTvBack = findViewById(R.id.tv_back);

        RecyclerView rvAddressList = findViewById(R.id.rv_address_list);

        // These four ids are routed to onClick below.
        setOnClickListener(R.id.btn_cancel,
                R.id.btn_confirm,
                R.id.tv_selected_address_info,
                R.id.tv_back);

        // Four places per row; vertical scrolling is turned off here and nested scrolling below,
        // so the grid does not scroll by itself.
        rvAddressList.setLayoutManager(new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        rvAddressList.setNestedScrollingEnabled(false);

        this.mAddressListAdapter = new PlaceOfLoadListAdapter();

        rvAddressList.setAdapter(mAddressListAdapter);

        mAddressListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped item's type (1 province, 2 city, anything else area, as assigned in
            // configData) chooses the branch.
            PlaceOfLoadListDataBean data = mAddressListAdapter.getSelectedData(position);
            switch (data.getType()) {
                case 1:
                    // Lower-level names and codes are cleared before either branch runs, so a
                    // previous city or area never survives a new province tap; a province with a
                    // city list opens that list.
                    mSelectedCityData = data.getNextData();
                    mArea = "";
                    mAreaCode = "";
                    mCity = "";
                    mCityCode = "";
                    if (mSelectedCityData != null) {
                        mTvBack.setVisibility(View.VISIBLE);
                        mProvince = data.getContent();
                        mProvinceCode = data.getCode();
                        mTvSelectedAddressInfo.setVisibility(View.VISIBLE);
                        mTvSelectedAddressInfo.setText(mProvince);
                        mAddressListAdapter.updateData(mSelectedCityData);
                    } else {
                        // The selected state is read before setSelectedItem, so an already
                        // selected item clears the province (falling back to NATIONWIDE and hiding
                        // the label) and an unselected one takes its name and code. Example:
                        // tapping an unselected item sets mProvince to its content; tapping it
                        // again gives "" and then NATIONWIDE.
                        boolean selected = data.isSelected();
                        mAddressListAdapter.setSelectedItem(position, selected);
                        mProvince = selected ? "" : data.getContent();
                        mProvinceCode = !selected ? data.getCode() : "";
                        if (DataUtils.isNullString(mProvince)) {
                            mTvSelectedAddressInfo.setVisibility(View.GONE);
                            mProvince = NATIONWIDE;
                        } else {
                            mTvSelectedAddressInfo.setVisibility(View.VISIBLE);
                            mTvSelectedAddressInfo.setText(mProvince);
                        }
                    }
                    break;
                case 2:
                    List<PlaceOfLoadListDataBean> nextData = data.getNextData();
                    mArea = "";
                    mAreaCode = "";
                    // A city with areas opens them and sets mNowType to 2, so back returns to this
                    // province's cities; the label shows province and city.
                    if (nextData != null) {
                        mCity = data.getContent();
                        mCityCode = data.getCode();
                        mTvSelectedAddressInfo.setText(mProvince + " " + mCity);
                        mAddressListAdapter.updateData(nextData);
                        mNowType = 2;
                    } else {
                        // A city without areas toggles the same way as a childless province, and
                        // the label drops back to the province alone when the city is cleared.
                        boolean selected = data.isSelected();
                        mAddressListAdapter.setSelectedItem(position, selected);
                        mCity = selected ? "" : data.getContent();
                        mCityCode = !selected ? data.getCode() : "";
                        if (DataUtils.isNullString(mCity)) {
                            mTvSelectedAddressInfo.setText(mProvince);
                        } else {
                            mTvSelectedAddressInfo.setText(mProvince + " " + mCity);
                        }
                    }
                    break;
                default:
                    // Area level: toggles the area while keeping province and city; the label
                    // shows two or three parts accordingly.
                    boolean selected = data.isSelected();
                    mAddressListAdapter.setSelectedItem(position, selected);
                    mArea = selected ? "" : data.getContent();
                    mAreaCode = !selected ? data.getCode() : "";
                    if (DataUtils.isNullString(mArea)) {
                        mTvSelectedAddressInfo.setText(mProvince + " " + mCity);
                    } else {
                        mTvSelectedAddressInfo.setText(mProvince + " " + mCity + " " + mArea);
                    }
                    break;
            }
        });
    }

    /**
     * 配置数据
     */
    private void configData(View anchor) {
        // The root list starts with the NATIONWIDE entry, then holds one type-1 item per province.
        // Provinces with a null city list and cities with a null region list are skipped, while a
        // province whose cities were all skipped is still added with an empty city list.
        mProvinceData = new ArrayList<>();
        mProvinceData.add(new PlaceOfLoadListDataBean(1, NATIONWIDE));
        for (int i = 0; i < mData.size(); i++) {
            CityListBean.DataBean dataBean = mData.get(i);
            List<CityListBean.DataBean.CitysBean> citysBeans = dataBean.getCitys();
            if (citysBeans != null) {
                List<PlaceOfLoadListDataBean> cityData = new ArrayList<>();
                for (int j = 0; j < citysBeans.size(); j++) {
                    CityListBean.DataBean.CitysBean cityBean = citysBeans.get(j);
                    List<CityListBean.DataBean.CitysBean.RegionsBean> regionBeans = cityBean.getRegions();
                    if (regionBeans != null) {
                        List<PlaceOfLoadListDataBean> areaData = new ArrayList<>();
                        for (int k = 0; k < regionBeans.size(); k++) {
                            CityListBean.DataBean.CitysBean.RegionsBean regionBean = regionBeans.get(k);
                            areaData.add(new PlaceOfLoadListDataBean(3,
                                    regionBean.getRegionCodeId(),
                                    regionBean.getRegionName()));
                        }
                        cityData.add(new PlaceOfLoadListDataBean(2,
                                cityBean.getCityCodeId(),
                                cityBean.getCityName(),
                                areaData));
                    }
                }
                mProvinceData.add(new PlaceOfLoadListDataBean(1,
                        dataBean.getProvinceCodeId(),
                        dataBean.getProvinceName(),
                        cityData));
            }
        }
        // The grid is reset to the root level; the panel is shown only when an anchor was passed,
        // so a null anchor just preloads the data.
        mAddressListAdapter.setNewData(mProvinceData);
        if (anchor != null) {
            showAsDropDown(anchor);
        }
    }

    /**
     * 获取省市区数据
     */
    public void getPcaData(BaseActivity context, View anchor) {
        // A non-null anchor means the user asked to open the panel, so a loading dialog is shown
        // and errors are toasted; with a null anchor the request runs silently.
        NetUtils.getInstance().startRequest(new GetProvincesRequest(context),
                anchor != null ? context.getLoadingDialog() : null,
                new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String result) {
                        List<CityListBean.DataBean> data = GsonUtils.format(result, CityListBean.class).getData();
                        if (data != null) {
                            // mData is set only for a non-null list, which is what lets showPop
                            // skip the request next time.
                            mData = data;
                            configData(anchor);
                        } else if (anchor != null) {
                            ToastUtils.show(Mode.ERROR, "当前的网络环境不佳，请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(int responseCode, String responseInfo) {
                        if (anchor != null) {
                            ToastUtils.show(Mode.ERROR, responseInfo);
                        }
                    }
                });
    }

    /**
     * 显示筛选面板
     */
    public void showPop(BaseActivity context, View anchor) {
        // mData stays null until a load succeeds, so the first call fetches and opens the panel
        // through configData; later calls show the cached grid directly, at whatever level and
        // selection it was left.
        if (mData != null) {
            showAsDropDown(anchor);
        } else {
            getPcaData(context, anchor);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.btn_confirm) {
            // Dismiss first, then report the six fields; in the initial state this is NATIONWIDE
            // followed by five empty strings.
            dismiss();
            if (LISTENER != null) {
                LISTENER.onItemSelected(mProvince, mProvinceCode, mCity, mCityCode, mArea, mAreaCode);
            }
        } else if (id == R.id.tv_selected_address_info) {
            // Tapping the selected-address label clears everything and jumps straight back to the
            // province list.
            mNowType = 1;
            mProvince = NATIONWIDE;
            mProvinceCode = "";
            mCity = "";
            mCityCode = "";
            mArea = "";
            mAreaCode = "";
            mAddressListAdapter.updateData(mProvinceData);
            mTvBack.setVisibility(View.GONE);
            mTvSelectedAddressInfo.setVisibility(View.GONE);
        } else if (id == R.id.tv_back) {
            // Back from areas returns to the drilled province's cities and keeps the province.
            // Back from cities (mNowType stays 1 there) returns to the provinces and resets the
            // province to NATIONWIDE.
            if (mNowType == 2) {
                mNowType = 1;
                mTvSelectedAddressInfo.setText(mProvince);
                mAddressListAdapter.updateData(mSelectedCityData);
            } else {
                mTvBack.setVisibility(View.GONE);
                mTvSelectedAddressInfo.setVisibility(View.GONE);
                mProvince = NATIONWIDE;
                mProvinceCode = "";
                mAddressListAdapter.updateData(mProvinceData);
            }
            // Either way, the city and area chosen at the lower levels are discarded.
            mCity = "";
            mCityCode = "";
            mArea = "";
            mAreaCode = "";
        }
    }

    /**
     * Called once per confirm tap, after dismissal, with empty strings for levels that were not
     * chosen.
     */
    public interface OnItemSelectedListener {

        /**
         * 当点击确定按钮的时候
         *
         * @param province 省
         * @param city     市
         * @param area     区
         */
        void onItemSelected(String province, String provinceCode, String city, String cityCode, String area, String areaCode);

    }

}
