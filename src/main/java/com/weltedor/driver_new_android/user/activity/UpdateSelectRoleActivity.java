/*
 * Runs a role-selection page in one of two layouts, chosen by the launch extras. One is a
 * first-time picker listing driver, car-owner and carrier cards, where the carrier card only opens
 * a support dialog. The other adds a driver or car-owner role in steps, with progress kept in the
 * static AddDriverFlowHelper or AddCarrierFlowHelper so it persists across launches of this page.
 * initView binds the views for the chosen layout, and initCreate then sets up the flow and
 * requests user info. That response fills mShowData and mPlaceOfAbode, which the next-step
 * handlers in onClick read. Relaunching with clear-top flags comes back through onNewIntent, which
 * jumps to the confirm step when the helper is already there.
 */
package com.weltedor.driver_new_android.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeButton;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.AuthenticationUtils;
import com.weltedor.driver_new_android.authentication.activity.CertificationActivity;
import com.weltedor.driver_new_android.authentication.activity.DriverCertificationActivity;
import com.weltedor.driver_new_android.authentication.bean.CertificationShowDataBean;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.GetProvincesRequest;
import com.weltedor.driver_new_android.user.adapter.AddCarrierRoleListAdapter;
import com.weltedor.driver_new_android.user.adapter.SelectRoleListAdapter;
import com.weltedor.driver_new_android.user.bean.AddCarrierRoleCardBean;
import com.weltedor.driver_new_android.user.bean.SelectRoleListDataBean;
import com.weltedor.driver_new_android.user.bean.UserInfoDataBean;
import com.weltedor.driver_new_android.user.constant.UserRoleType;
import com.weltedor.driver_new_android.user.helper.AddCarrierFlowHelper;
import com.weltedor.driver_new_android.user.helper.AddDriverFlowHelper;
import com.weltedor.driver_new_android.user.request.GetUserInfoRequest;
import com.weltedor.driver_new_android.user.widget.RoleMigrationStepsBar;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.driver_new_android.bean.CityListBean;
import com.weltedor.tools.bean.PcaDataBean;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UpdateSelectRoleActivity extends BaseActivity {

    /**
     * The extra keys are shared by every start method and read back in getLayoutId, initView,
     * initCreate and onNewIntent; the two MODE values are the only ones written under
     * KEY_UPDATE_ROLE_MODE.
     */
    private static final String KEY_HAS_OIL_CARD = "hasOilCard";
    private static final String KEY_IS_UPDATE_ROLE = "isUpdateRole";
    private static final String KEY_UPDATE_ROLE_MODE = "updateRoleMode";
    private static final String MODE_ADD_CARRIER = "addCarrier";
    private static final String MODE_ADD_DRIVER = "addDriver";

    /**
     * Always tags the launch as add-carrier mode. isUpdateRole decides both the layout and whether
     * the stepped flow or the legacy picker runs, while hasOilCard only changes what the legacy
     * car-owner card reveals.
     */
    public static void start(BaseActivity baseActivity, boolean hasOilCard, boolean isUpdateRole) {
        Intent intent = new Intent(baseActivity, UpdateSelectRoleActivity.class);
        intent.putExtra(KEY_HAS_OIL_CARD, hasOilCard);
        intent.putExtra(KEY_IS_UPDATE_ROLE, isUpdateRole);
        intent.putExtra(KEY_UPDATE_ROLE_MODE, MODE_ADD_CARRIER);
        baseActivity.startActivity(intent);
    }

    /**
     * Always opens the update layout in add-driver mode; the oil-card flag is forced false because
     * only the legacy flow reads it.
     */
    public static void startForAddDriver(BaseActivity baseActivity) {
        Intent intent = new Intent(baseActivity, UpdateSelectRoleActivity.class);
        intent.putExtra(KEY_HAS_OIL_CARD, false);
        intent.putExtra(KEY_IS_UPDATE_ROLE, true);
        intent.putExtra(KEY_UPDATE_ROLE_MODE, MODE_ADD_DRIVER);
        baseActivity.startActivity(intent);
    }

    /** 回到已打开的本页，以便直接定位到"确认新增"步骤 */
    public static void startForAddDriverConfirm(BaseActivity baseActivity) {
        // With CLEAR_TOP and SINGLE_TOP, an instance of this page already in the task is brought
        // forward and receives onNewIntent instead of being recreated. If none exists, a fresh
        // instance runs initAddDriverFlow, which also shows the confirm step when the helper is
        // already there.
        Intent intent = new Intent(baseActivity, UpdateSelectRoleActivity.class);
        intent.putExtra(KEY_HAS_OIL_CARD, false);
        intent.putExtra(KEY_IS_UPDATE_ROLE, true);
        intent.putExtra(KEY_UPDATE_ROLE_MODE, MODE_ADD_DRIVER);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        baseActivity.startActivity(intent);
    }

    /** 回到已打开的本页，以便直接定位到"确认新增"步骤 */
    public static void startForConfirm(BaseActivity baseActivity) {
        // Same relaunch as startForAddDriverConfirm but in add-carrier mode, so onNewIntent
        // consults AddCarrierFlowHelper instead.
        Intent intent = new Intent(baseActivity, UpdateSelectRoleActivity.class);
        intent.putExtra(KEY_HAS_OIL_CARD, false);
        intent.putExtra(KEY_IS_UPDATE_ROLE, true);
        intent.putExtra(KEY_UPDATE_ROLE_MODE, MODE_ADD_CARRIER);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        baseActivity.startActivity(intent);
    }

    /**
     * The list and button are looked up in both layouts. The scroll view, option areas and
     * checkbox are bound only by initLegacyViews, so they stay null in update mode.
     */
    private RecyclerView mRvSelectedRoleList;
    private ShapeButton mBtnNextStep;
    private NestedScrollView mNsvScrollView;
    private LinearLayout mLlAdditionalOptionsArea;
    private CheckBox mCbIsDriver;
    private LinearLayout mLlHasOilCardAdditionalOptionsArea;

    // 新增角色流程相关控件
    private RoleMigrationStepsBar mStepsBar;
    /**
     * These are bound only by initAddCarrierViews, so they are null in the legacy layout.
     */
    private NestedScrollView mNsvAddCarrierScrollView;
    private LinearLayout mLlRoleFooter;
    private LinearLayout mLlAddCarrierWarn;
    private TextView mTvAddRoleWarn;
    private LinearLayout mLlConfirmStep;

    /**
     * Only one adapter is ever created per instance: the legacy flow sets mSelectRoleListAdapter,
     * the update flow sets mAddCarrierRoleListAdapter.
     */
    private SelectRoleListAdapter mSelectRoleListAdapter;
    private AddCarrierRoleListAdapter mAddCarrierRoleListAdapter;

    /**
     * Copied from the user-info response and 0 until that response arrives; the legacy confirm
     * dialog branches on 0, 2 and any other value.
     */
    private int mCertificateStatus;
    /**
     * Null until getUserInfo succeeds. Its decrypted fields are set later through the decrypt
     * callbacks, which is why the next-step handlers check them for empty before use.
     */
    private CertificationShowDataBean mShowData;
    /**
     * Stays null unless the certification status is 2. Once showPlaceOfAbodeInfo runs it becomes
     * province, city and area text joined with no separator, or empty on missing codes, lookup
     * miss or request failure.
     */
    private String mPlaceOfAbode;
    private String mEncrytionPhone;
    private boolean mHasOilCard;
    private boolean isUpdateRole;

    /**
     * Overwritten from the intent in initView and onNewIntent; the initial value only covers reads
     * before that.
     */
    private String mUpdateRoleMode = MODE_ADD_CARRIER;

    @Override
    protected int getLayoutId() {
        // Reads the same extra that initView later stores in isUpdateRole, so the view ids looked
        // up afterwards match the layout inflated here.
        if (getIntent().getBooleanExtra(KEY_IS_UPDATE_ROLE, false)){
            return R.layout.activity_add_carrier_role_select;
        }
        return R.layout.activity_update_select_role;
    }

    @Override
    protected void initView() {
        isUpdateRole = getIntent().getBooleanExtra(KEY_IS_UPDATE_ROLE, false);
        // A missing or empty mode extra falls back to add-carrier, so isAddDriverMode is true only
        // for an explicit add-driver launch.
        mUpdateRoleMode = getIntent().getStringExtra(KEY_UPDATE_ROLE_MODE);
        if (DataUtils.isNullString(mUpdateRoleMode)) {
            mUpdateRoleMode = MODE_ADD_CARRIER;
        }
        ImmersionBar.setStatusBarView(getActivity(), findViewById(R.id.vi_status_bar));
        mBtnNextStep = findViewById(R.id.btn_next_step);
        mRvSelectedRoleList = findViewById(R.id.rv_selected_role_list);
        // Both clicks are routed to onClick, which dispatches on the view id.
        setOnClickListener(R.id.iv_back, R.id.btn_next_step);

        // Binds only the views that exist in the layout picked by getLayoutId; the other group's
        // fields remain null.
        if (isUpdateRole) {
            initAddCarrierViews();
        } else {
            initLegacyViews();
        }
    }

    private void initLegacyViews() {
        mNsvScrollView = findViewById(R.id.nsv_scroll_view);
        mLlAdditionalOptionsArea = findViewById(R.id.ll_additional_options_area);
        mCbIsDriver = findViewById(R.id.cb_is_driver);
        mLlHasOilCardAdditionalOptionsArea = findViewById(R.id.ll_has_oil_card_additional_options_area);
    }

    private void initAddCarrierViews() {
        mStepsBar = findViewById(R.id.steps_bar);
        mNsvAddCarrierScrollView = findViewById(R.id.nsv_role_select_step);
        mLlRoleFooter = findViewById(R.id.ll_role_footer);
        mLlAddCarrierWarn = findViewById(R.id.ll_add_carrier_warn);
        mTvAddRoleWarn = findViewById(R.id.tv_add_role_warn);
        mLlConfirmStep = findViewById(R.id.ll_confirm_step);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // Read here rather than in initView because only the legacy car-owner branch and
        // handleLegacyNextStep use it.
        mHasOilCard = getIntent().getBooleanExtra(KEY_HAS_OIL_CARD,false);
        // Relies on initView having already run; if the inflated layout has no role list, the page
        // closes before any flow helper state is started or changed.
        if (mRvSelectedRoleList == null) {
            finish();
            return;
        }

        // Both paths end with getUserInfo because every next-step path except add-carrier needs
        // the ID data it loads into mShowData.
        if (isUpdateRole) {
            // 根据入口类型初始化流程
            if (MODE_ADD_DRIVER.equals(mUpdateRoleMode)) {
                initAddDriverFlow();
            } else {
                initAddCarrierFlow();
            }
            getUserInfo();
        } else {
            initLegacyFlow();
            getUserInfo();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new extras. Only the mode is
        // re-read here; isUpdateRole keeps the value set in initView.
        setIntent(intent);
        mUpdateRoleMode = intent.getStringExtra(KEY_UPDATE_ROLE_MODE);
        if (DataUtils.isNullString(mUpdateRoleMode)) {
            mUpdateRoleMode = MODE_ADD_CARRIER;
        }
        // 重新进入时若流程已处于确认步骤，直接展示确认步骤
        if (isUpdateRole && isAddDriverMode() && AddDriverFlowHelper.isConfirmStep()) {
            showConfirmStep();
            return;
        }
        if (isUpdateRole && !isAddDriverMode() && AddCarrierFlowHelper.isConfirmStep()) {
            showConfirmStep();
        }
    }

    private boolean isAddDriverMode() {
        return MODE_ADD_DRIVER.equals(mUpdateRoleMode);
    }

    // ==================== 新增司机流程 ====================

    private void initAddDriverFlow() {
        // An already active flow is not restarted, so returning to this page after certification
        // keeps whatever step the helper holds.
        if (!AddDriverFlowHelper.isActive()) {
            AddDriverFlowHelper.startFlow();
        }

        // When the helper is already at confirm, the card list is never set up and the page goes
        // straight to the confirm panel.
        if (AddDriverFlowHelper.isConfirmStep()) {
            showConfirmStep();
            return;
        }

        // 复用角色选择页，仅展示"新增司机"角色
        setupSingleRoleCard(buildAddDriverRoleCards());

        // Null-checked because the warning text view is only looked up, not guaranteed, in this
        // layout.
        if (mTvAddRoleWarn != null) {
            mTvAddRoleWarn.setText(R.string.str_add_driver_warn_tips);
        }
        refreshStepsBar();
    }

    // ==================== 新增挂靠车主流程 ====================

    private void initAddCarrierFlow() {
        // Same start-once rule as the driver flow, but against the car-owner helper state.
        if (!AddCarrierFlowHelper.isActive()) {
            AddCarrierFlowHelper.startFlow();
        }

        if (AddCarrierFlowHelper.isConfirmStep()) {
            showConfirmStep();
            return;
        }

        setupSingleRoleCard(buildAddCarrierRoleCards());

        if (mTvAddRoleWarn != null) {
            mTvAddRoleWarn.setText(R.string.str_add_carrier_warn_tips);
        }

        // 标记已选角色
        AddCarrierFlowHelper.setSelectedRole(2);
        refreshStepsBar();
    }

    /**
     * 配置单一角色卡片列表（不能滚动），供"新增司机"和"新增挂靠车主"共用
     */
    private void setupSingleRoleCard(List<AddCarrierRoleCardBean> list) {
        // Vertical scrolling is turned off and nested scrolling disabled so the single card lays
        // out inside the surrounding scroll view instead of scrolling on its own.
        mRvSelectedRoleList.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvSelectedRoleList.setNestedScrollingEnabled(false);
        mAddCarrierRoleListAdapter = new AddCarrierRoleListAdapter(list);
        mRvSelectedRoleList.setAdapter(mAddCarrierRoleListAdapter);
        // Preselects position 0, the only card, so the user can press next without tapping it; the
        // footer holding the button is then made visible.
        mAddCarrierRoleListAdapter.setItemSelected(0);
        mLlRoleFooter.setVisibility(View.VISIBLE);
    }

    /**
     * 挂靠车主单一角色卡片
     */
    private List<AddCarrierRoleCardBean> buildAddCarrierRoleCards() {
        // Builds a one-element list for the car-owner role, with its feature lines read from
        // string resources at call time.
        List<AddCarrierRoleCardBean> list = new ArrayList<>();
        list.add(new AddCarrierRoleCardBean(
                UserRoleType.CAR_OWNER,
                R.string.str_car_owner_role_name,
                R.string.str_add_carrier_owner_badge,
                R.drawable.bg_add_carrier_role_header_owner,
                R.drawable.ic_role_migration_car_fill,
                0xFFEE9200,
                Arrays.asList(
                        getString(R.string.str_add_carrier_owner_feat_1),
                        getString(R.string.str_add_carrier_owner_feat_2)
                )
        ));
        return list;
    }

    /**
     * 新增司机单一角色卡片
     */
    private List<AddCarrierRoleCardBean> buildAddDriverRoleCards() {
        // Builds a one-element list for the driver role, with three feature lines instead of two.
        List<AddCarrierRoleCardBean> list = new ArrayList<>();
        list.add(new AddCarrierRoleCardBean(
                UserRoleType.DRIVER,
                R.string.str_driver_role_name,
                R.string.str_add_driver_badge,
                R.drawable.bg_add_carrier_role_header_driver,
                R.drawable.ic_role_migration_account_fill,
                0xFF2563EB,
                Arrays.asList(
                        getString(R.string.str_add_driver_feat_1),
                        getString(R.string.str_add_driver_feat_2),
                        getString(R.string.str_add_driver_feat_3)
                )
        ));
        return list;
    }

    /**
     * Returns early in the legacy layout where the steps bar is not bound; otherwise it shows the
     * step names and current step from whichever helper matches the current mode.
     */
    private void refreshStepsBar() {
        if (mStepsBar == null) {
            return;
        }
        if (isAddDriverMode()) {
            mStepsBar.bind(AddDriverFlowHelper.getStepNames(), AddDriverFlowHelper.getCurrentStep());
        } else {
            mStepsBar.bind(AddCarrierFlowHelper.getStepNames(), AddCarrierFlowHelper.getCurrentStep());
        }
    }

    /**
     * Called from the flow init, onNewIntent and handleAddCarrierNextStep. It swaps the selection
     * scroll view for the confirm panel, keeps the footer visible, hides the warning and relabels
     * the button before redrawing the steps.
     */
    private void showConfirmStep() {
        // 隐藏选择页内容，显示确认步骤
        mNsvAddCarrierScrollView.setVisibility(View.GONE);
        mLlConfirmStep.setVisibility(View.VISIBLE);

        mLlRoleFooter.setVisibility(View.VISIBLE);
        if (mLlAddCarrierWarn != null) {
            mLlAddCarrierWarn.setVisibility(View.GONE);
        }
        mBtnNextStep.setText("确认新增");
        refreshStepsBar();
    }

    // ==================== 旧角色选择流程 ====================

    private void initLegacyFlow() {
        // The legacy list also disables its own scrolling, because it sits inside mNsvScrollView,
        // which the car-owner branch later scrolls to the bottom.
        mRvSelectedRoleList.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false; //禁止列表滚动
            }
        });
        mRvSelectedRoleList.setNestedScrollingEnabled(false);

        // Three cards in the order driver, car owner, carrier; the first two add a short caption,
        // and the car-owner one passes null for an extra slot.
        List<SelectRoleListDataBean> list = new ArrayList<>();
        list.add(new SelectRoleListDataBean(UserRoleType.DRIVER, R.mipmap.img_driver_role_bg, R.string.str_driver_role_name, R.string.str_driver_role_desc, "不直接收取运费"));
        list.add(new SelectRoleListDataBean(UserRoleType.CAR_OWNER, R.mipmap.img_car_owner_role_bg, R.string.str_car_owner_role_name, R.string.str_car_owner_role_desc, null, "收取运费、管理车辆"));
        list.add(new SelectRoleListDataBean(UserRoleType.CARRIER, R.mipmap.img_carrier_role_bg, R.string.str_carrier_role_name, R.string.str_carrier_role_desc));
        mSelectRoleListAdapter = new SelectRoleListAdapter(list);
        mRvSelectedRoleList.setAdapter(mSelectRoleListAdapter);
        // Tapping the carrier card never selects it and only offers a dialog whose confirm button
        // calls customer service. Any other card becomes the selected item.
        mSelectRoleListAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            int roleType = mSelectRoleListAdapter.getData().get(position).getRoleType();
            if (roleType == UserRoleType.CARRIER) {
                new CommonDialog.Builder(getContext())
                        .setTitle("温馨提示")
                        .setContent("该角色暂未开放移动端注册，如需注册该角色，请您准备好企业营业执照、经营许可证、企业法人身份证、经办人身份证(如没有可不提供)和带时效的授权证明联系平台客服 400-0000000转0 协助注册。")
                        .setCancelBtnText("重选角色")
                        .setConfirmBtnText(R.string.str_customer_service)
                        .setListener(() -> {
                            CallPhoneUtils.callCustomerServicePhone(getActivity());
                        }).show();
            } else {
                mSelectRoleListAdapter.setItemSelected(position);
                // For car owner with an oil card, only the oil-card option area shows. Without
                // one, the general option area shows and the is-driver box is pre-checked. The
                // scroll waits 150 ms so the newly visible area has been laid out before scrolling
                // to the bottom.
                if (roleType == UserRoleType.CAR_OWNER) {
                    if (mHasOilCard) {
                        mLlAdditionalOptionsArea.setVisibility(View.GONE);
                        mLlHasOilCardAdditionalOptionsArea.setVisibility(View.VISIBLE);
                    } else {
                        mLlAdditionalOptionsArea.setVisibility(View.VISIBLE);
                        mLlHasOilCardAdditionalOptionsArea.setVisibility(View.GONE);
                        mCbIsDriver.setChecked(true);
                    }
                    postDelayed(() -> mNsvScrollView.fullScroll(View.FOCUS_DOWN), 150);
                } else {
                    mLlAdditionalOptionsArea.setVisibility(View.GONE);
                    mLlHasOilCardAdditionalOptionsArea.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getUserInfo() {
        // Parses the response into UserInfoDataBean and works on its data block, keeping the
        // encrypted phone for the cache call in the legacy confirm dialog.
        NetUtils.getInstance().startRequest(new GetUserInfoRequest(getActivity()), response -> {
            UserInfoDataBean.DataBean data = GsonUtils.format(response, UserInfoDataBean.class).getData();
            mEncrytionPhone = data.getEncrytionDriverPhone();

            mShowData = new CertificationShowDataBean();
            mCertificateStatus = data.getDriverRealnameAuth();
            // Any nonzero status copies the plain and encrypted ID numbers and starts decrypting
            // the encrypted one, whose text arrives through the callback.
            if (mCertificateStatus != 0) {
                mShowData.setIdNumber(data.getDriverIdNumber());
                mShowData.setEncryptIdNumber(data.getEncrytionDriverIdNumber());
                HomeUtils.encryptOrDecryptData(getContext(), data.getEncrytionDriverIdNumber(), false, text -> mShowData.setDecryptIdNumber(text));
            }

            // Only status 2 also copies name, address, ID photos and personal details, then
            // resolves the place of abode with a second request.
            if (mCertificateStatus == 2) {
                mShowData.setName(data.getDriverName());
                HomeUtils.encryptOrDecryptData(getContext(), data.getEncrytionDriverName(), false, text -> mShowData.setDecryptName(text));

                mShowData.setAddress(data.getDriverAddress());
                String encryptAddress = data.getEncrytionDriverAddress();
                mShowData.setEncryptAddress(encryptAddress);
                HomeUtils.encryptOrDecryptData(getContext(), encryptAddress, false, text -> mShowData.setDecryptAddress(text));

                mShowData.setIdPic(data.getDriverIdPic());
                mShowData.setBackIdPic(data.getDriverBackIdPic());
                mShowData.setSex(data.getDriverSex());
                mShowData.setBirth(data.getDriverBrith());
                mShowData.setNation(data.getDriverNation());
                mShowData.setIdFzJg(data.getDriverIdFzjg());
                mShowData.setStartDate(data.getIdStartDate());
                // A positive long-term flag replaces the end date with the fixed long-term text;
                // otherwise the returned end date is used as is.
                if (data.getIdIsLong() > 0) {
                    mShowData.setEndDate("长期");
                } else {
                    String endDate = data.getIdEndDate();
                    mShowData.setEndDate(endDate);
                }
                mShowData.setProvinceCode(data.getProvinceCode());
                mShowData.setCityCode(data.getCityCode());
                mShowData.setAreaCode(data.getAreaCode());
                showPlaceOfAbodeInfo(mShowData);
            }
        });
    }

    private void showPlaceOfAbodeInfo(CertificationShowDataBean data) {
        // With no province or area code, no request is made and the place of abode is set to
        // empty.
        if (DataUtils.isNullString(data.getProvinceCode()) || DataUtils.isNullString(data.getAreaCode())) {
            mPlaceOfAbode = "";
        } else {
            NetUtils.getInstance().startRequest(new GetProvincesRequest(getActivity()), new OnCompatibleResponseListener() {
                @Override
                public void onSuccess(String response) {
                    List<PcaDataBean> provinceList = new ArrayList<>();
                    List<List<PcaDataBean>> cityList = new ArrayList<>();
                    List<List<List<PcaDataBean>>> areaList = new ArrayList<>();
                    CityListBean cityListBean = GsonUtils.format(response, CityListBean.class);
                    // processLocationData fills the three nested lists and returns an int array.
                    // Only when element 3 equals 1 are elements 0, 1 and 2 used as province, city
                    // and area indices. For example, [4, 2, 7, 1] reads provinceList[4],
                    // cityList[4][2] and areaList[4][2][7].
                    int[] locationData = AuthenticationUtils.processLocationData(cityListBean.getData(), provinceList, cityList, areaList, data.getAreaCode());
                    if (locationData[3] == 1) {
                        String province = provinceList.get(locationData[0]).getText();
                        String city = cityList.get(locationData[0]).get(locationData[1]).getText();
                        String area = areaList.get(locationData[0]).get(locationData[1]).get(locationData[2]).getText();
                        mPlaceOfAbode = province + city + area;
                    } else {
                        mPlaceOfAbode = "";
                    }
                }

                @Override
                public void onFailure(int responseCode, String responseMsg) {
                    mPlaceOfAbode = "";
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // The next-step button dispatches by layout and then by mode, matching the flow chosen in
        // initCreate.
        int id = view.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.btn_next_step) {
            if (isUpdateRole) {
                if (isAddDriverMode()) {
                    handleAddDriverNextStep();
                } else {
                    handleAddCarrierNextStep();
                }
            } else {
                handleLegacyNextStep();
            }
        }
    }

    // ==================== 新增司机下一步处理 ====================

    private void handleAddDriverNextStep() {
        // At the confirm step, the dialog's confirm button calls updateRoleType with the role type
        // currently cached in UserInfoData. Otherwise the page moves on to driver certification.
        if (AddDriverFlowHelper.isConfirmStep()) {
            // 确认新增
            new CommonDialog.Builder(getContext())
                    .setTitle("温馨提示")
                    .setContent(R.string.str_add_driver_confirm_tips)
                    .setCancelBtnText(R.string.str_cancel_text)
                    .setConfirmBtnText(R.string.str_confirm_text)
                    .setListener(() -> {
                        HomeUtils.updateRoleType(getCurrentActivity(), UserInfoData.getUserRoleType());
                    }).show();
        } else {
            // 去新增（实名认证）
            String idNumber = mShowData == null ? "" : mShowData.getDecryptIdNumber();
            if (DataUtils.isNullString(idNumber)) {
                ToastUtils.show(Mode.ERROR, "用户信息异常");
                return;
            }
            // The helper step is set to 1 before the certification page opens, so it is already
            // recorded when that page starts.
            AddDriverFlowHelper.setCurrentStep(1);
            // 进入司机实名认证页
            DriverCertificationActivity.showPage(getActivity(), 0, 0, idNumber);
        }
    }

    // ==================== 新增挂靠车主下一步处理 ====================

    private void handleAddCarrierNextStep() {
        // At the confirm step, the dialog's confirm button calls updateRoleType with the car-owner
        // type. Otherwise the selection is checked and the page moves to confirm without leaving.
        if (AddCarrierFlowHelper.isConfirmStep()) {
            // 确认新增
            new CommonDialog.Builder(getContext())
                    .setTitle("温馨提示")
                    .setContent(R.string.str_add_carrier_confirm_tips)
                    .setCancelBtnText(R.string.str_cancel_text)
                    .setConfirmBtnText(R.string.str_confirm_text)
                    .setListener(() -> {
                        HomeUtils.updateRoleType(getCurrentActivity(), UserRoleType.CAR_OWNER);
                    }).show();
        } else {
            // -1 from the adapter means no card is selected; with the single card preselected at
            // position 0, that card's type is returned.
            if (mAddCarrierRoleListAdapter.getSelectedRoleType() == -1) {
                ToastUtils.show(Mode.WARN, "请选择身份");
                return;
            }
            AddCarrierFlowHelper.setSelectedRole(2);
            // 进入确认新增步骤
            AddCarrierFlowHelper.goToConfirmStep();
            showConfirmStep();
        }
    }

    // ==================== 旧流程下一步处理 ====================

    private void handleLegacyNextStep() {
        // -1 means no legacy card is selected; the carrier card can never be selected because its
        // click only opens the dialog.
        int roleType = mSelectRoleListAdapter.getSelectedRoleType();
        if (roleType == -1) {
            ToastUtils.show(Mode.WARN, "请选择角色");
            return;
        }
        // Having an oil card counts as true regardless of the checkbox, which only matters when
        // there is no oil card.
        boolean isDriverOrOilCard = mHasOilCard || mCbIsDriver.isChecked();
        CommonDialog.Builder builder = new CommonDialog.Builder(getContext());

        builder.setTitle("温馨提示")
                .setContent("请您再次确认所选角色是否正确，如选择错误，修改需等两个工作日处理")
                .setCancelBtnText("重选角色")
                .setConfirmBtnText(R.string.str_confirm_text)
                .setListener(() -> {
                    // With status 0, the choice is cached and realAuthRoleType is called directly;
                    // success opens MainActivity, failure toasts the returned message.
                    if(mCertificateStatus == 0){
                        UserInfoData.setCacheUserData(roleType, isDriverOrOilCard, mEncrytionPhone);
                        HomeUtils.realAuthRoleType(getCurrentActivity(), (success, msg) -> {
                            if (success) {
                                MainActivity.start(getContext(), true);
                            } else {
                                ToastUtils.show(Mode.ERROR, msg);
                            }
                        });
                        return;
                    }

                    // Any nonzero status needs a decrypted ID number. A status other than 2 then
                    // opens certification in first-upload mode with that number.
                    String idNumber = mShowData.getDecryptIdNumber();
                    if (DataUtils.isNullString(idNumber)) {
                        ToastUtils.show(Mode.ERROR, "用户信息异常");
                        return;
                    }
                    UserInfoData.setCacheUserData(roleType, isDriverOrOilCard, mEncrytionPhone);
                    if (mCertificateStatus != 2) {
                        CertificationActivity.start(getCurrentActivity(), CertificationActivity.MODE_FIRST_UPLOAD, idNumber);
                        return;
                    }
                    // Status 2 also needs a decrypted name and address before certification opens
                    // with the filled mShowData; mPlaceOfAbode may still be null or empty if its
                    // lookup has not finished or found nothing.
                    if (DataUtils.isNullString(mShowData.getDecryptName()) || DataUtils.isNullString(mShowData.getDecryptAddress())){
                        ToastUtils.show(Mode.ERROR, "用户信息异常");
                        return;
                    }
                    CertificationActivity.start(getCurrentActivity(), mShowData, mPlaceOfAbode, null);
                }).show();
    }

    @Override
    public void onBackPressed() {
        // In update mode the helper for the current mode is reset before leaving, so a later entry
        // is not left on this flow's saved step.
        if (isUpdateRole) {
            if (isAddDriverMode()) {
                AddDriverFlowHelper.reset();
            } else {
                AddCarrierFlowHelper.reset();
            }
        }
        super.onBackPressed();
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        // Requests a dark status-bar font from the base activity.
        return true;
    }
}
