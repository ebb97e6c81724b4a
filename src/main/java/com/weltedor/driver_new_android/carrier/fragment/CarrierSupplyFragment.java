/*
 * Runs the carrier's supply screen: a tab pager of CarrierSourceListFragment lists under a filter
 * bar with a load/unload place popup, a collapsible vehicle panel and an ID field with saved
 * search history. initView binds the views, builds the three option grids and creates the place
 * popup; initData relies on that popup already existing, then requests the option lists, opens the
 * history database and requests the tab counts that build the pager. Filter choices are kept in
 * fields and pushed only to the tab currently shown, through setFilterData. This happens when the
 * popup reports a selection or when the submit button passes validation.
 */
package com.weltedor.driver_new_android.carrier.fragment;

import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.layout.ShapeRadioGroup;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.CarLengthAndModelFilterListAdapter;
import com.weltedor.driver_new_android.bean.GetTypesDataBean;
import com.weltedor.driver_new_android.home.bean.OrderListCountDataBean;
import com.weltedor.driver_new_android.carrier.request.SourceListCountRequest;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.home.activity.MessageHomeActivity;
import com.weltedor.driver_new_android.home.databaseHelper.SourceDatabaseHelper;
import com.weltedor.driver_new_android.pop.PlaceOfLoadFilterPop;
import com.weltedor.driver_new_android.request.GetTypesRequest;
import com.weltedor.driver_new_android.user.helper.LoginBrowseGuard;
import com.weltedor.tools.adapter.FragmentPagerAdapter;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.watcher.DefaultTextWatcher;
import com.weltedor.tools.widget.layout.DriverBottomTabBarLayout;
import com.weltedor.tools.widget.layout.NestedViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Tab titles and filter state live here, while each list tab holds its own data and is refreshed
 * through setFilter.
 */
public class CarrierSupplyFragment extends BaseFragment<MainActivity> {

    /**
     * 未读消息小红点
     */
    private ShapeView mViUnreadMessageRedDot;

    /**
     * 内容
     */
    private SlidingTabLayout mStlContentIndicator;
    /**
     * Pager for the list tabs; it gets its adapter only after the count request answers.
     */
    private NestedViewPager mVpContentView;
    /**
     * Created in initData and filled by the count callback, so it stays empty until the server
     * responds or fails.
     */
    private FragmentPagerAdapter<BaseFragment<?>> mPagerAdapter;

    /**
     * 第一条：装货地
     */
    private ShapeTextView mTvFilterFirst;

    /**
     * 第三条：筛选
     */
    private ShapeTextView mTvFilterThird;

    /**
     * 筛选车辆信息布局 {@link R.id#cl_filter_car_info_area}
     */
    private ConstraintLayout mClFilterCarInfoArea;

    /**
     * 货源id筛选
     */
    private EditText mEtFilterShipperGoodsId;

    /**
     * 供应车型：全部、自发车、无车，传参分别是 -1/0/1
     * {@link R.id#rb_filter_vehicle_type_all}
     * {@link R.id#rb_filter_vehicle_type_auto}
     * {@link R.id#rb_filter_vehicle_type_none}
     */
    private ShapeRadioGroup mRgFilterVehicleType;

    /**
     * 车型列表
     * 车长：2米，3米，4.2米，5.2米...
     * 车厢类型：厢式、高栏等
     */
    private RecyclerView mRvFilterVehicleType;
    /**
     * Car length grid; choosing its "其他车长" item reveals a free-text length field instead of using
     * a fixed value.
     */
    private RecyclerView mRvFilterCarLength;
    /**
     * Car body type grid, multi-select through the adapter's selectedItem call.
     */
    private RecyclerView mRvFilterCarModel;

    /**
     * 车型适配器
     */
    private CarLengthAndModelFilterListAdapter mVehicleTypeAdapter;
    /**
     * 车长适配器
     */
    private CarLengthAndModelFilterListAdapter mCarLengthAdapter;
    /**
     * 车厢类型适配器
     */
    private CarLengthAndModelFilterListAdapter mCarTypeAdapter;

    /**
     * 其他车长
     */
    private ShapeEditText mEtFilterOtherCarLength;
    /**
     * Container for the free-text length field; its visibility is what submit checks to decide
     * between typed and grid car length.
     */
    private LinearLayout mLlFilterOtherCarLengthArea;


    // 本页面需要的数据
    private String mVehicleType = "全部";
    /**
     * Last submitted car length, either the adapter's selected text or the validated typed value.
     */
    private String mCarLength = "";
    private String mCarType = "";
    private int mOrderByType = 0;

    //其他筛选项
    private String mFromProvince = "";
    private String mFromCity = "";
    private String mFromArea = "";
    private String mToProvince = "";
    private String mToCity = "";
    private String mToArea = "";
    /**
     * Radius from a "附近" (nearby) place choice, kept as the picked text with its last two
     * characters removed.
     */
    private String mDistance = "";
    //货源id筛选值，传递给下面的列表
    private String mFilterShipperGoodsId = "";
    /**
     * Last submitted supply vehicle choice: -1 for all, 0 for the auto button and 1 for the none
     * button, read from the radio group on submit.
     */
    private int mIsAuto = -1 ;

    /**
     * 装货地的筛选弹窗
     */
    private PlaceOfLoadFilterPop mPlaceOfLoadFilterPop;

    /**
     * Delete icon for search history, shown only while there is history and the field has
     * non-blank text.
     */
    private ImageView mDeleteDatabase;
    /**
     * Opened in onGetDatabase; the editor action and the submit button both insert IDs into it.
     */
    private SourceDatabaseHelper mDatabase;
    /**
     * Current history rows; it is replaced by a fresh queryAll result after every insert or clear,
     * never edited in place.
     */
    private List<String> mData;
    private ArrayAdapter<String> adapter;
    /**
     * Same view as mEtFilterShipperGoodsId when the layout uses an AutoCompleteTextView, since
     * that class extends EditText.
     */
    private AutoCompleteTextView mAutoEditSearch;


    /**
     * Takes no arguments; all state is built in initView and initData.
     */
    public static CarrierSupplyFragment newInstance() {
        CarrierSupplyFragment fragment = new CarrierSupplyFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_carrier_supply;
    }


    /**
     * Binds the views and wires the clicks. initFilterDialog must run here because initData calls
     * the popup it creates.
     */
    @Override
    protected void initView() {
        mViUnreadMessageRedDot = findViewById(R.id.vi_unread_message_red_dot);
        mStlContentIndicator = findViewById(R.id.stl_content_indicator);
        mVpContentView = findViewById(R.id.vp_content_view);
        mTvFilterFirst = findViewById(R.id.tv_filter_first);
        mTvFilterThird = findViewById(R.id.tv_filter_third);
        mClFilterCarInfoArea = findViewById(R.id.cl_filter_car_info_area);
        DriverBottomTabBarLayout.applyFloatingFilterActionBar(
                findViewById(R.id.ll_filter_action_bar),
                findViewById(R.id.vi_filter_bottom_spacer));
        // Resolves the ID field before anything reads mEtFilterShipperGoodsId or mAutoEditSearch.
        bindShipperGoodsIdField();
        mRgFilterVehicleType = findViewById(R.id.rg_filter_vehicle_type);
        mEtFilterOtherCarLength = findViewById(R.id.et_filter_other_car_length);
        mLlFilterOtherCarLengthArea = findViewById(R.id.ll_filter_other_car_length_area);
        mDeleteDatabase = findViewById(R.id.delete_database);
        mRvFilterVehicleType = findViewById(R.id.rv_filter_vehicle_type);
        mRvFilterCarLength = findViewById(R.id.rv_filter_car_length);
        mRvFilterCarModel = findViewById(R.id.rv_filter_car_model);

        // All six ids are routed to onClick; the message, place and panel buttons go to
        // showFilterPop, while clear, submit and delete are handled below them.
        setOnClickListener(R.id.iv_jump_message_home, R.id.tv_filter_first,
                R.id.tv_filter_third, R.id.btn_filter_clear, R.id.btn_filter_submit, R.id.delete_database);
        // 初始化大厅供货列表
        initHallOfSupplyList();
        // 初始化筛选弹窗
        initFilterDialog();


    }

    /**
     * Fills whichever field types the view matches. An AutoCompleteTextView sets both fields to
     * the same view, a plain EditText sets only mEtFilterShipperGoodsId, and any other view sets
     * neither.
     */
    private void bindShipperGoodsIdField() {
        View v = findViewById(R.id.et_filter_shipper_goods_id);
        if (v instanceof EditText) {
            mEtFilterShipperGoodsId = (EditText) v;
        }
        if (v instanceof AutoCompleteTextView) {
            mAutoEditSearch = (AutoCompleteTextView) v;
        }
    }

    // 初始化大厅供货列表
    private void initHallOfSupplyList() {
        // 车型列表
        mRvFilterVehicleType.setLayoutManager(new GridLayoutManager(
                getContext(), 3) {
            // Vertical scrolling is turned off, so the three-column grid lays out every row in
            // place inside the filter panel rather than scrolling on its own.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mVehicleTypeAdapter = new CarLengthAndModelFilterListAdapter();
        mRvFilterVehicleType.setAdapter(mVehicleTypeAdapter);
        // Vehicle type is single choice; index 0 is the "全部" item prepended in getVehicleTypeList,
        // which the clear button reselects.
        mVehicleTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            mVehicleTypeAdapter.selectedItemSingle(position);

        });

        // 车长列表
        mRvFilterCarLength.setLayoutManager(new GridLayoutManager(
                getContext(), 4) {
            // Same non-scrolling grid, four columns for car lengths.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mCarLengthAdapter = new CarLengthAndModelFilterListAdapter();
        mRvFilterCarLength.setAdapter(mCarLengthAdapter);
        // The "其他车长" item is toggled through selectedItem(position, true), and the returned state
        // shows or hides the typed length area. Clearing the text when it is hidden means a later
        // submit cannot pick up a stale value.
        mCarLengthAdapter.setOnItemClickListener((adapter, view, position) -> {
            if ("其他车长".equals(mCarLengthAdapter.getData().get(position).getText())) {
                // 如果点了 单独处理其他车长
                // 展示出来输入框
                // 选中其他车长
                boolean selected = mCarLengthAdapter.selectedItem(position, true);
                if (selected) {
                    mLlFilterOtherCarLengthArea.setVisibility(View.VISIBLE);
                } else {
                    mEtFilterOtherCarLength.setText("");
                    mLlFilterOtherCarLengthArea.setVisibility(View.GONE);
                }
                return;
            }

            // 找到其他车长的索引
            for (int i = 0; i < mCarLengthAdapter.getData().size(); i++) {
                GetTypesDataBean.DataBean dataBean = mCarLengthAdapter.getData().get(i);
                if ("其他车长".equals(dataBean.getText()) && dataBean.isSelected()) {
                    dataBean.setSelected(false);
                    mCarLengthAdapter.notifyItemChanged(i);
                    mEtFilterOtherCarLength.setText("");
                    mLlFilterOtherCarLengthArea.setVisibility(View.GONE);
                }
            }

            mCarLengthAdapter.selectedItem(position, false);
        });

        // 车厢类型列表
        mRvFilterCarModel.setLayoutManager(new GridLayoutManager(
                getContext(), 4) {
            // Four-column, non-scrolling grid for body types.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mCarTypeAdapter = new CarLengthAndModelFilterListAdapter();
        mRvFilterCarModel.setAdapter(mCarTypeAdapter);
        // Body type selection is left entirely to the adapter, with no special item.
        mCarTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            mCarTypeAdapter.selectedItem(position, false);
        });
    }

    @Override
    protected void initData() {

        // The adapter is created before any request, so the count callbacks and setFilterData
        // always find it non-null.
        mPagerAdapter = new FragmentPagerAdapter<>(this);

        // 请求装货地数据
        mPlaceOfLoadFilterPop.getPcaData(getAttachActivity(), null);
        // 请求车型、车长、车厢数据
        getVehicleTypeList();
        // The three option requests run independently; each fills its own adapter whenever its
        // response arrives.
        getCarLengthList();
        getCarTypeList();
        // History is loaded after the popup and option requests have been started, using the ID
        // field bound in initView.
        onGetDatabase();

        // Tab counts decide the titles. Each response item of type 1, 2 or 3 adds the list
        // fragment for index 0, 1 or 2 with its count in the title, and other types are skipped.
        // Tabs are therefore added in the order the server lists them, so a response of types 2
        // then 1 puts "已同意" first.
        NetUtils.getInstance().startRequest(
                new SourceListCountRequest(getContext()),
                new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        OrderListCountDataBean data = GsonUtils.format(response, OrderListCountDataBean.class);
                        List<OrderListCountDataBean.DataBean> dataBeans = data.getData();
                        for (int i = 0; i < dataBeans.size(); i++) {
                            OrderListCountDataBean.DataBean dataBean = dataBeans.get(i);
                            int num = dataBean.getNum();
                            switch (dataBean.getType()) {
                                case 1:
                                    mPagerAdapter.addFragment(
                                            CarrierSourceListFragment.newInstance(0),
                                            "待同意 (" + num + ")");
                                    break;
                                case 2:
                                    mPagerAdapter.addFragment(
                                            CarrierSourceListFragment.newInstance(1),
                                            "已同意 (" + num + ")");
                                    break;
                                case 3:
                                    mPagerAdapter.addFragment(
                                            CarrierSourceListFragment.newInstance(2),
                                            "已下架 (" + num + ")");
                                    break;
                            }
                        }
                        // The pager gets its adapter only after every fragment has been added, and
                        // then the indicator is bound to the filled pager.
                        mVpContentView.setAdapter(mPagerAdapter);
                        mStlContentIndicator.setViewPager(mVpContentView);
                    }

                    // On failure the same three tabs are built in fixed order with zero counts, so
                    // the screen still has lists to show.
                    @Override
                    public void onFailure(int code, String json) {
                        mPagerAdapter.addFragment(
                                CarrierSourceListFragment.newInstance(0),
                                "待同意 (0)");
                        mPagerAdapter.addFragment(
                                CarrierSourceListFragment.newInstance(1),
                                "已同意 (0)");
                        mPagerAdapter.addFragment(
                                CarrierSourceListFragment.newInstance(2),
                                "已下架 (0)");
                        mVpContentView.setAdapter(mPagerAdapter);
                        mStlContentIndicator.setViewPager(mVpContentView);
                    }
                });
    }

    @Override
    protected void setTitleBarImmersion() {
        ImmersionBar.setStatusBarView(this, findViewById(R.id.vi_status_bar));
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }


    /**
     * Detaches the pager from its adapter when the fragment is destroyed, after the superclass
     * teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mVpContentView.setAdapter(null);
    }

    /**
     * 更新标签页的运单个数
     * @param position 标签页索引
     * @param unAgreeNum 运单数量
     */
    public void updateWaybillNum(int position, int unAgreeNum) {
        // Rewrites one tab title with a new count. For example, updateWaybillNum(1, 5) sets "已同意
        // (5)", and a position outside 0 to 2 gets only " (n)". The position must exist in the
        // indicator, because the title view is used without a null check.
        TextView textView = mStlContentIndicator.getTitleView(position);
        StringBuilder stringBuilder = new StringBuilder();
        switch (position) {
            case 0:
                stringBuilder.append("待同意");
                break;
            case 1:
                stringBuilder.append("已同意");
                break;
            case 2:
                stringBuilder.append("已下架");
                break;
            default:
                break;
        }
        stringBuilder.append(" (").append(unAgreeNum).append(")");
        textView.setText(stringBuilder.toString());
    }

    /**
     * 显示装货地筛选弹窗
     * @param tabIndex 显示了 tab 栏的索引
     */
    private void showFilterPop(int tabIndex) {
        // Keeps the popup and the vehicle panel from being open together. Index 1 toggles the
        // popup and closes the panel, index 3 closes the popup and toggles the panel, and any
        // other index, such as the 0 sent by the message button, closes both. The arrow argument
        // is 1 when a section opens and 0 when it closes.
        switch (tabIndex) {
            case 1:
                if (mPlaceOfLoadFilterPop.isShowing()) {
                    mPlaceOfLoadFilterPop.dismiss();
                } else {
                    // 显示装货地筛选弹窗
                    mPlaceOfLoadFilterPop.showPop(getAttachActivity(), mTvFilterFirst);
                    HomeUtils.setArrowsOrientation(1, mTvFilterFirst);
                }

                // 隐藏车型界面二
                if (mClFilterCarInfoArea.getVisibility() == View.VISIBLE) {
                    mClFilterCarInfoArea.setVisibility(View.GONE);
                    HomeUtils.setArrowsOrientation(0, mTvFilterThird);
                }
                break;
            case 3:
                if (mPlaceOfLoadFilterPop.isShowing()) {
                    mPlaceOfLoadFilterPop.dismiss();
                }

                if (mClFilterCarInfoArea.getVisibility() == View.VISIBLE) {
                    mClFilterCarInfoArea.setVisibility(View.GONE);
                    HomeUtils.setArrowsOrientation(0, mTvFilterThird);
                } else {
                    mClFilterCarInfoArea.setVisibility(View.VISIBLE);
                    HomeUtils.setArrowsOrientation(1, mTvFilterThird);
                }
                break;
            default:
                if (mPlaceOfLoadFilterPop.isShowing()) {
                    mPlaceOfLoadFilterPop.dismiss();
                }

                if (mClFilterCarInfoArea.getVisibility() == View.VISIBLE) {
                    mClFilterCarInfoArea.setVisibility(View.GONE);
                    HomeUtils.setArrowsOrientation(0, mTvFilterThird);
                }
                break;
        }
    }

    //初始化搜索历史记录及相关控件事件
    public void onGetDatabase() {
        // Loads the ID search history into the dropdown and attaches its listeners. Both read and
        // write handles are opened because the editor action and submit insert new rows later.
        mDatabase = SourceDatabaseHelper.createDatabase(getActivity());
        mDatabase.openDbRead();
        mDatabase.openDbWrite();
        mData = new ArrayList<>();
        mData = mDatabase.queryAll();

        mAutoEditSearch = (AutoCompleteTextView) findViewById(R.id.et_filter_shipper_goods_id);
        if(mAutoEditSearch == null&&mEtFilterShipperGoodsId instanceof AutoCompleteTextView){
            mAutoEditSearch = (AutoCompleteTextView) mEtFilterShipperGoodsId;
        }
        // Without an auto-complete field or an attached activity, the method returns before
        // attaching any listener, so the delete icon then never appears from typing.
        if(mAutoEditSearch!=null&& (getActivity() != null)){
            adapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_dropdown_item, mData);
            mAutoEditSearch.setAdapter(adapter);
        }else {
            return;
        }
        // The delete icon appears only when history is non-empty and the trimmed text is
        // non-empty. Typing spaces into an empty field therefore keeps it hidden.
        mAutoEditSearch.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString().trim().toUpperCase();
                if (mData.size() > 0 && text.length() > 0) {
                    mDeleteDatabase.setVisibility(View.VISIBLE);
                } else {
                    mDeleteDatabase.setVisibility(View.GONE);
                }

            }
        });

        // On the keyboard's Next action, the trimmed and upper-cased text is saved, so " ab12 " is
        // stored as "AB12". The list and adapter are rebuilt only when insertSql does not return
        // -1. Returning true consumes the action, and any other action is passed on.
        mAutoEditSearch.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_NEXT){
                hideKeyboard(mAutoEditSearch);
                String text = v.getText().toString().trim().toUpperCase();
                if(text.length()>0){
                    long row = mDatabase.insertSql(text);
                    if(row!=-1){
                        mData = mDatabase.queryAll();
                        adapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_dropdown_item, mData);
                        mAutoEditSearch.setAdapter(adapter);
                    }
                }
                return true;
            }
            return false;
        });

    }

    // 初始化筛选弹窗
    private void initFilterDialog() {
        // 第一个装货地的筛选
        mPlaceOfLoadFilterPop = new PlaceOfLoadFilterPop(getContext(), false);
        // Turns the popup's selection into the filter fields and a label of the form "from → to".
        // Each side shows its most specific non-empty value: area, then city, then province. "附近"
        // as the origin keeps only a distance and clears the origin fields, while "全国" as the
        // destination clears the destination fields.
        mPlaceOfLoadFilterPop.setOnItemSelectedListener((fromProvince, fromCity, fromArea, toProvince, toCity, toArea) -> {
            StringBuilder str = new StringBuilder();
            if ("附近".equals(fromProvince)) {
                str.append("附近");
                // 这里只需要装货的范围距离
                if (DataUtils.isNullString(fromCity)) {
                    // 未选定范围
                    mDistance = "";
                } else {
                    // Drops the last two characters of the chosen range text, so a six-character
                    // value keeps its first four characters.
                    mDistance = fromCity.substring(0, fromCity.length() - 2);
                }


                mFromProvince = "";
                mFromCity = "";
                mFromArea = "";
            } else {
                mDistance = "";

                mFromProvince = fromProvince;
                mFromCity = fromCity;
                mFromArea = fromArea;

                if (!DataUtils.isNullString(fromArea)) {
                    str.append(fromArea);
                } else if (!DataUtils.isNullString(fromCity)) {
                    str.append(fromCity);
                } else {
                    str.append(fromProvince);
                }
            }

            str.append(" → ");

            if ("全国".equals(toProvince)) {
                str.append("全国");

                mToProvince = "";
                mToCity = "";
                mToArea = "";
            } else {
                mToProvince = toProvince;
                mToCity = toCity;
                mToArea = toArea;

                if (!DataUtils.isNullString(toArea)) {
                    str.append(toArea);
                } else if (!DataUtils.isNullString(toCity)) {
                    str.append(toCity);
                } else {
                    str.append(toProvince);
                }
            }
            mTvFilterFirst.setText(str.toString());

            // Applies the new places right away, together with the last submitted ID, vehicle,
            // length and body filters. Distance and order are sent as empty strings.
            setFilterData(mFilterShipperGoodsId, mIsAuto, mVehicleType, mCarLength, mCarType, "", "", mFromProvince, mFromCity, mFromArea, mToProvince, mToCity, mToArea);
        });

        // Resets the place arrow however the popup is closed, including by touches outside it.
        mPlaceOfLoadFilterPop.setOnDismissListener(() ->
                HomeUtils.setArrowsOrientation(0, mTvFilterFirst));
    }

    /**
     * {@link RefreshDataEvent}
     */
    @Override
    public void updateData(RefreshDataEvent eventData) {
        // Only event type 1004 is handled; it shows the red dot when the host activity reports
        // unread messages.
        if (eventData.getEventType() == 1004) {
            // 更新未读消息
            if (mViUnreadMessageRedDot != null && getAttachActivity() != null) {
                mViUnreadMessageRedDot.setVisibility(getAttachActivity().isHasUnreadMes() ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The message button first closes any open filter section. It then opens the message
        // screen only if the login guard passes, and returns otherwise.
        if (id == R.id.iv_jump_message_home) {
            showFilterPop(0);
            if (!LoginBrowseGuard.requireLogin(getAttachActivity())) {
                return;
            }
            // 跳转消息页面
            startActivity(MessageHomeActivity.class);
        } else if (id == R.id.tv_filter_first) {
            showFilterPop(1);
        } else if (id == R.id.tv_filter_third) {
            showFilterPop(3);
        }

        // This is a separate if chain from the one above, so clear, submit and delete are checked
        // after the navigation buttons.
        if (id == R.id.btn_filter_clear) {
            // 清除重置
            mEtFilterShipperGoodsId.setText("");
            mEtFilterOtherCarLength.setText("");
            mLlFilterOtherCarLengthArea.setVisibility(View.GONE);
            mVehicleTypeAdapter.selectedItemSingle(0);
            mRgFilterVehicleType.check(R.id.rb_filter_vehicle_type_all);

            mCarLengthAdapter.resetSelectedItem();
            mCarTypeAdapter.resetSelectedItem();
        } else if (id == R.id.btn_filter_submit) {
            // 提交结果
            mFilterShipperGoodsId = Objects.requireNonNull(mEtFilterShipperGoodsId.getText()).toString().trim();
            //更新adapter适配器的内容
            if (mFilterShipperGoodsId.length() > 0) {
                // A non-empty submitted ID is also saved to the history, with the same -1 check as
                // the editor action but without upper-casing.
                long row = mDatabase.insertSql(mFilterShipperGoodsId);
                if (row != -1) {
                    mData = mDatabase.queryAll();
                    adapter = new ArrayAdapter<>(getActivity(), R.layout.layout_dropdown_item, mData);
                    mAutoEditSearch.setAdapter(adapter);
                }
            }

            // Any radio state other than the auto or none buttons, including nothing checked, maps
            // to -1 (all).
            int checkedRadioButtonId = mRgFilterVehicleType.getCheckedRadioButtonId();
            if (checkedRadioButtonId == R.id.rb_filter_vehicle_type_auto) {
                mIsAuto = 0;
            } else if (checkedRadioButtonId == R.id.rb_filter_vehicle_type_none) {
                mIsAuto = 1;
            } else {
                mIsAuto = -1;
            }

            // 车型
            mVehicleType = mVehicleTypeAdapter.getSelectedText();
            // 车长
            if (mLlFilterOtherCarLengthArea.getVisibility() == View.VISIBLE) {
                // The typed length must be present, numeric and no more than 50. For example, "60"
                // and "abc" are rejected, while "12.5" is accepted. A rejection returns before the
                // panel closes or the list is refreshed, but by then the ID, the radio value and
                // the vehicle type have already been stored.
                if (DataUtils.isNullString(mEtFilterOtherCarLength.getText())) {
                    ToastUtils.show(Mode.WARN, "请输入车长");
                    return;
                }

                String text = Objects.requireNonNull(mEtFilterOtherCarLength.getText()).toString()
                        .trim();
                try {
                    if (Double.parseDouble(text) > 50) {
                        ToastUtils.show(Mode.WARN, "车长不能大于50米");
                        return;
                    }
                } catch (NumberFormatException e) {
                    ToastUtils.show(Mode.WARN, "请输入车长");
                    return;
                }

                mCarLength = text;
            } else {
                mCarLength = mCarLengthAdapter.getSelectedText();
            }
            // 车厢类型
            mCarType = mCarTypeAdapter.getSelectedText();

            // A passing submit closes the panel, pushes every stored filter to the shown tab and
            // resets the panel arrow.
            mClFilterCarInfoArea.setVisibility(View.GONE);
            setFilterData(mFilterShipperGoodsId, mIsAuto, mVehicleType, mCarLength,
                    mCarType, "", "", mFromProvince, mFromCity, mFromArea, mToProvince, mToCity, mToArea);
            HomeUtils.setArrowsOrientation(0, mTvFilterThird);

        }
        // Clears all history and rebinds the dropdown to the now-empty list with the platform
        // one-line item layout. Nothing happens when the database was never opened.
        if (id == R.id.delete_database) {
            if (mDatabase != null) {
                mDatabase.cleanAll();
                mData = mDatabase.queryAll();
                adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, mData);
                mAutoEditSearch.setAdapter(adapter);
                mDeleteDatabase.setVisibility(View.GONE);
                ToastUtils.show(Mode.SUCCESS, "已清除历史记录");
            }

        }
    }

    /**
     * 设置筛选内容
     *
     * @param shipperGoodsId   货源id
     * @param vehicleType 车型
     * @param carLength   车长
     * @param distance    距离
     * @param orderByType 排序类型
     */
    private void setFilterData(String shipperGoodsId, int isAuto, String vehicleType, String carLength, String carType,
                               String distance, String orderByType,
                               String fromProvince, String fromCity, String fromArea,
                               String toProvince, String toCity, String toArea) {
        // Filters go only to the tab shown at that moment, and the other tabs keep their previous
        // filters. If the shown fragment is not a CarrierSourceListFragment, the call does
        // nothing. The forced refresh is set before setFilter so that the new filter triggers a
        // reload.
        BaseFragment<?> f = mPagerAdapter.getShowFragment();
        if (f instanceof CarrierSourceListFragment) {
            CarrierSourceListFragment fragment = (CarrierSourceListFragment) f;
            fragment.setForceRefresh(true);
            fragment.setFilter(shipperGoodsId, isAuto, vehicleType, carLength, carType,
                    distance, orderByType,
                    fromProvince, fromCity, fromArea, toProvince, toCity, toArea);
        }
    }

    /**
     * Always returns an empty string, whatever the filter state.
     */
    public String getFilterMessage() {
        DataUtils.isNullString("");
        return "";
    }

    /**
     * 获取筛选条件：车型
     */
    private void getVehicleTypeList() {
        // Loads the handling mode options and puts a pre-selected "全部" item at index 0, so the
        // grid always starts with all selected.
        NetUtils.getInstance().startRequest(
                new GetTypesRequest(getAttachActivity(), "handling_mode"),
                response -> {
                    GetTypesDataBean bean = GsonUtils.format(response, GetTypesDataBean.class);
                    //这里手动添加一个全部
                    List<GetTypesDataBean.DataBean> mDataBean = bean.getData();
                    GetTypesDataBean.DataBean dataBean = new GetTypesDataBean.DataBean();
                    dataBean.setSelected(true);
                    dataBean.setText("全部");
                    dataBean.setValue("全部");
                    mDataBean.add(0,dataBean);

                    mVehicleTypeAdapter.setNewData(mDataBean);
                });
    }

    /**
     * 获取筛选条件：车长
     */
    private void getCarLengthList() {
        // Car lengths are shown exactly as received, with no "all" item; clearing relies on
        // resetSelectedItem instead.
        NetUtils.getInstance().startRequest(
                new GetTypesRequest(getAttachActivity(), "car_length"),
                response -> {
                    GetTypesDataBean bean = GsonUtils.format(response, GetTypesDataBean.class);
                    mCarLengthAdapter.setNewData(bean.getData());
                });
    }

    /**
     * 获取筛选条件：车厢类型
     */
    private void getCarTypeList() {
        // Body types are likewise shown as received; an empty selection is whatever
        // getSelectedText returns after a reset.
        NetUtils.getInstance().startRequest(
                new GetTypesRequest(getAttachActivity(), "car_type"),
                response -> {
                    GetTypesDataBean bean = GsonUtils.format(response, GetTypesDataBean.class);
                    mCarTypeAdapter.setNewData(bean.getData());
                });
    }

}
