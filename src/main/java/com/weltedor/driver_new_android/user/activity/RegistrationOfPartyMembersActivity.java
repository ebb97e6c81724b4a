/*
 * Lets a user register party membership details or view what the server already holds, and the
 * screen's mode is chosen by the integer extra that the start methods put in the intent. Mode 1
 * hides the form, loads the saved info and turns the button into an edit entry. Any other mode
 * shows the edit form and quietly preloads the region list. The region picker reads three
 * index-aligned nested lists built in getProvinces. Submitting sends the chosen date and address,
 * then sets UPDATE_INFO as the result, and the display-mode screen that opened the editor reloads
 * when it receives that code.
 */
package com.weltedor.driver_new_android.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.CityListBean;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.GetProvincesRequest;
import com.weltedor.driver_new_android.user.bean.PartyMemberInfoDataBean;
import com.weltedor.driver_new_android.user.request.GetPartyMemberInfoRequest;
import com.weltedor.driver_new_android.user.request.UpdatePartyMemberInfoRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.bean.PcaDataBean;
import com.weltedor.tools.widget.pickerview.OptionsPickerViewBuilder;
import com.weltedor.tools.widget.pickerview.TimePickerViewBuilder;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.TimeUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.view.DrawableTextView;
import com.weltedor.tools.widget.view.RegexEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * 党员报到
 */
public class RegistrationOfPartyMembersActivity extends NormalActivity {

    /**
     * Result code set after a successful submit; the display-mode screen compares the returned
     * result code against it to decide whether to reload.
     */
    public final static int UPDATE_INFO = 25800;


    private static final String KEY_MODE = "mode";

    private int mMode;

    /**
     * Opens the read-only display mode (1) without waiting for a result.
     */
    public static void start(BaseActivity baseActivity) {
        Intent mIntent = new Intent(baseActivity, RegistrationOfPartyMembersActivity.class);
        mIntent.putExtra(KEY_MODE, 1);
        baseActivity.startActivity(mIntent);
    }

    /**
     * Opens edit mode: isExist true gives 0 and false gives 2, and both are handled the same here
     * because only mode 1 is checked. With a null callback the page starts normally, so no result
     * reaches the caller.
     */
    public static void start(BaseActivity baseActivity, boolean isExist, BaseActivity.OnActivityCallback callback) {
        Intent mIntent = new Intent(baseActivity, RegistrationOfPartyMembersActivity.class);
        mIntent.putExtra(KEY_MODE, isExist ? 0 : 2);
        if (callback == null) {
            baseActivity.startActivity(mIntent);
        } else {
            baseActivity.startActivityForResult(mIntent, callback);
        }
    }

    private ShapeLinearLayout mLlEditPartyMembershipArea, mLlShowPartyMembershipArea;
    private DrawableTextView mTvTimeOfPartyMembership, mTvPartyMembershipRegion;
    private RegexEditText mEtAddressInfoData;

    private TextView mTvUserName, mTvUserPhone, mTvUserPartyStanding, mTvUserPartyMembershipRegion, mTvSubmitTips;
    private ShapeButton mBtnFunctionInfo;

    /**
     * Last date picked in the time picker, used to preset the picker when it opens again.
     */
    private Date mSelectedDate;

    private TimePickerView mTimeOfPartyMembershipPickerView;
    private OptionsPickerView<PcaDataBean> mPartyMembershipRegionPicker;

    /**
     * Parallel picker data where province i matches city list i, and city j of province i matches
     * area list [i][j]. These stay null until getProvinces succeeds, and onClick uses that null
     * state to decide whether to fetch first.
     */
    private List<PcaDataBean> mProvinceDataBean;
    private List<List<PcaDataBean>> mCityDataBean;
    private List<List<List<PcaDataBean>>> mAreaDataBean;

    @Override
    protected void initView() {
        setPageTitle("党员报到");
        mLlEditPartyMembershipArea = findViewById(R.id.ll_edit_party_membership_area);
        mTvTimeOfPartyMembership = findViewById(R.id.tv_time_of_party_membership);
        mTvPartyMembershipRegion = findViewById(R.id.tv_party_membership_region);
        mEtAddressInfoData = findViewById(R.id.et_address_info_data);

        mLlShowPartyMembershipArea = findViewById(R.id.ll_show_party_membership_area);
        mTvUserName = findViewById(R.id.tv_user_name);
        mTvUserPhone = findViewById(R.id.tv_user_phone);
        mTvUserPartyStanding = findViewById(R.id.tv_user_party_standing);
        mTvUserPartyMembershipRegion = findViewById(R.id.tv_user_party_membership_region);
        mTvSubmitTips = findViewById(R.id.tv_submit_tips);
        mBtnFunctionInfo = findViewById(R.id.btn_function_info);
        setOnClickListener(R.id.cl_time_of_party_membership_area, R.id.cl_party_membership_region_area, R.id.btn_function_info);

        // Selectable range is 1 January 1900 (Calendar months are zero-based, so 0 is January) up
        // to the current moment.
        Calendar mStartDate = Calendar.getInstance();
        mStartDate.set(1900, 0, 1);
        final Calendar mEndData = Calendar.getInstance();
        // The callback stores the date and writes it as yyyy/MM/dd, and that text is exactly what
        // the submit step reads back and sends.
        mTimeOfPartyMembershipPickerView = new TimePickerViewBuilder(getContext(), 1005, (date, v) -> {
            mSelectedDate = date;
            mTvTimeOfPartyMembership.setText(TimeUtils.date2String(date, TimeUtils.createSimpleDateFormat("yyyy/MM/dd")));
        })
                .setTitleText("选择入党时间")
                .setRangDate(mStartDate, mEndData)
                .build();
        // Defaults to now so the first opening of the time picker starts at today rather than
        // failing on a null date.
        mSelectedDate = new Date();

        // Joins the three chosen names with no separator, for example indexes (0,1,2) give
        // province[0] + city[0][1] + area[0][1][2].
        mPartyMembershipRegionPicker = new OptionsPickerViewBuilder<PcaDataBean>(getContext(), (options1, options2, options3, v) -> {
            String mProvinceData = mProvinceDataBean.get(options1).getText();
            String mCityData = mCityDataBean.get(options1).get(options2).getText();
            String mAreaData = mAreaDataBean.get(options1).get(options2).get(options3).getText();
            mTvPartyMembershipRegion.setText(mProvinceData + mCityData + mAreaData);
        }).setTitleText("选择党组织关系所在地").build();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // Reads the mode passed by start; only the value 1 selects display mode.
        mMode = getInt(KEY_MODE);
        if (mMode == 1) {
            mLlEditPartyMembershipArea.setVisibility(View.GONE);
            mLlShowPartyMembershipArea.setVisibility(View.VISIBLE);
            mTvSubmitTips.setVisibility(View.GONE);
            mBtnFunctionInfo.setText("编辑");
            // Display mode fetches saved info, while edit mode preloads regions silently (false
            // means no loading dialog and no error toast) so the first tap on the region row can
            // open the picker at once.
            getPageData();
        } else {
            mLlEditPartyMembershipArea.setVisibility(View.VISIBLE);
            mLlShowPartyMembershipArea.setVisibility(View.GONE);
            mTvSubmitTips.setVisibility(View.VISIBLE);
            mBtnFunctionInfo.setText("提交");
            getProvinces(false);
        }
    }

    /**
     * Shows a full-page loader, then fills name and phone from locally stored user info and the
     * membership years and address from the response. On failure it shows a tip whose retry calls
     * this method again.
     */
    private void getPageData() {
        showRootLoading();
        NetUtils.getInstance().startRequest(new GetPartyMemberInfoRequest(getActivity()), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String response) {
                showRootComplete();
                PartyMemberInfoDataBean.DataBean mPartyMemberInfoDataBean = GsonUtils.format(response, PartyMemberInfoDataBean.class).getData();
                mTvUserName.setText(UserInfoData.getUserName(false));
                mTvUserPhone.setText(UserInfoData.getUserPhone());
                // The year value is shown with "年" appended, for example 5 becomes "5年".
                mTvUserPartyStanding.setText(mPartyMemberInfoDataBean.getPartyMemberYear() + "年");
                mTvUserPartyMembershipRegion.setText(mPartyMemberInfoDataBean.getPartyMemberAddress());
            }

            @Override
            public void onFailure(int code, String message) {
                showRootTips(message, layout -> getPageData());
            }
        });
    }

    /**
     * isShow is true only when the user tapped the region row before data existed, and then the
     * method shows a loading dialog, opens the picker after building the lists, and toasts any
     * error.
     */
    private void getProvinces(boolean isShow) {
        if (isShow) {
            showLoading();
        }
        NetUtils.getInstance().startRequest(new GetProvincesRequest(getActivity()), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String response) {
                CityListBean mCityListBean = GsonUtils.format(response, CityListBean.class);

                // The lists are replaced with new ones on every success, so a repeated call never
                // appends duplicates.
                mProvinceDataBean = new ArrayList<>();
                mCityDataBean = new ArrayList<>();
                mAreaDataBean = new ArrayList<>();
                List<CityListBean.DataBean> mProvinceList = mCityListBean.getData();
                for (int i = 0; i < mProvinceList.size(); i++) {
                    CityListBean.DataBean mProvinceInfo = mProvinceList.get(i);
                    String mProvinceName = mProvinceInfo.getProvinceName();
                    // Matching provinces are skipped before anything is added to the three lists,
                    // which keeps the indexes aligned.
                    if (mProvinceName.contains("台湾")) {
                        continue;
                    }
                    mProvinceDataBean.add(new PcaDataBean(mProvinceName));
                    List<PcaDataBean> mCityDataBeans = new ArrayList<>();
                    List<List<PcaDataBean>> mAreaDataBeans = new ArrayList<>();
                    List<CityListBean.DataBean.CitysBean> mCityList = mProvinceInfo.getCitys();
                    // A city without regions gets a single "<city>全域" area so the third column is
                    // never empty.
                    if (mCityList.size() > 0) {
                        for (int j = 0; j < mCityList.size(); j++) {
                            CityListBean.DataBean.CitysBean mCityInfo = mCityList.get(j);
                            String mCityName = mCityInfo.getCityName();
                            mCityDataBeans.add(new PcaDataBean(mCityName));

                            List<PcaDataBean> mAreaDataBeans2 = new ArrayList<>();
                            List<CityListBean.DataBean.CitysBean.RegionsBean> mAreaList = mCityInfo.getRegions();
                            if (mAreaList.size() > 0) {
                                for (int x = 0; x < mAreaList.size(); x++) {
                                    CityListBean.DataBean.CitysBean.RegionsBean mAreaInfo = mAreaList.get(x);
                                    mAreaDataBeans2.add(new PcaDataBean(mAreaInfo.getRegionName()));
                                }
                            } else {
                                mAreaDataBeans2.add(new PcaDataBean(mCityName + "全域"));
                            }
                            mAreaDataBeans.add(mAreaDataBeans2);
                        }
                    } else {
                        // A province without cities gets one blank city and one blank area so
                        // indexes 0/0 stay valid in the picker.
                        mCityDataBeans.add(new PcaDataBean());
                        List<PcaDataBean> mNullData = new ArrayList<>();
                        mNullData.add(new PcaDataBean());
                        mAreaDataBeans.add(mNullData);
                    }
                    mCityDataBean.add(mCityDataBeans);
                    mAreaDataBean.add(mAreaDataBeans);
                }
                mPartyMembershipRegionPicker.setPicker(mProvinceDataBean, mCityDataBean, mAreaDataBean);
                if (isShow) {
                    dismissLoading();
                    mPartyMembershipRegionPicker.show();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // A silent failure leaves the lists null, so the next tap on the region row
                // retries with isShow true.
                if (isShow) {
                    dismissLoading();
                    ToastUtils.show(Mode.ERROR, message);
                }
            }
        });
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_registration_of_party_members;
    }

    @Override
    public void onClick(View v) {
        int mId = v.getId();
        if (mId == R.id.cl_time_of_party_membership_area) {
            // Presets the picker to the last chosen date, which is now if nothing has been picked
            // yet.
            Calendar mSelectedCalendar = Calendar.getInstance();
            mSelectedCalendar.setTime(mSelectedDate);
            mTimeOfPartyMembershipPickerView.setDate(mSelectedCalendar);
            mTimeOfPartyMembershipPickerView.show();
            return;
        }

        if (mId == R.id.cl_party_membership_region_area) {
            // If any of the lists is missing, the data is loaded and the picker is shown only
            // after it arrives.
            if (mProvinceDataBean == null || mCityDataBean == null || mAreaDataBean == null) {
                getProvinces(true);
                return;
            }
            mPartyMembershipRegionPicker.show();
            return;
        }

        if (mId == R.id.btn_function_info) {
            // In display mode the button opens this page in edit mode (2) for a result and reloads
            // the data when UPDATE_INFO comes back.
            if (mMode == 1) {
                start(getCurrentActivity(), false, (resultCode, data) -> {
                    if (resultCode == UPDATE_INFO) {
                        getPageData();
                    }
                });
                return;
            }
            // Validation reads the displayed text, which stays empty until a picker selection has
            // written to it.
            String mTvTimeOfPartyMembershipData = mTvTimeOfPartyMembership.getText().toString().trim();
            if (DataUtils.isNullString(mTvTimeOfPartyMembershipData)) {
                ToastUtils.show(Mode.WARN, "请选择时间");
                return;
            }
            String mTvPartyMembershipRegionData = mTvPartyMembershipRegion.getText().toString().trim();
            if (DataUtils.isNullString(mTvPartyMembershipRegionData)) {
                ToastUtils.show(Mode.WARN, "选择省市区(县)");
                return;
            }
            // The optional detail address is appended straight after the region text with no
            // separator, and the combined string is sent as the membership address.
            if (!DataUtils.isNullString(mEtAddressInfoData.getText())) {
                mTvPartyMembershipRegionData = mTvPartyMembershipRegionData + Objects.requireNonNull(mEtAddressInfoData.getText()).toString().trim();
            }
            // On success it shows the server message, marks the locally stored party member status
            // as 1, and sets UPDATE_INFO as the result for the caller.
            NetUtils.getInstance().startRequest(new UpdatePartyMemberInfoRequest(getActivity()).truePartyMember(mTvTimeOfPartyMembershipData, mTvPartyMembershipRegionData), getLoadingDialog(), (message, result) -> {
                ToastUtils.show(Mode.SUCCESS, message);
                UserInfoData.updatePartyMemberStatus(1);
                setActivityResult(UPDATE_INFO);
            });
        }
    }
}
