/*
 * Shows the driver's cars in a pull-to-refresh list and lets the driver view, pick, complete or
 * delete them. Either start method first checks two auth values from UserInfoData. It then opens
 * the page with a flag saying whether the driver is browsing or picking a car for the caller. On
 * creation the page loads user info to get the ID card number, then loads the car list; the upload
 * pages it later opens receive that number. Tapping a row does one of three things: finishes a
 * pick through a confirm dialog, opens a detail view, or routes to the first unfinished upload
 * step. Deletions go to the server before the row leaves the list.
 */
package com.weltedor.driver_new_android.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.activity.DriverCarShowActivity;
import com.weltedor.driver_new_android.authentication.activity.OperationalInfoActivity;
import com.weltedor.driver_new_android.authentication.activity.PersonCarPicActivity;
import com.weltedor.driver_new_android.authentication.activity.UploadTrailerInfoActivity;
import com.weltedor.driver_new_android.authentication.activity.XingshiActivity;
import com.weltedor.driver_new_android.bean.CarInfoDataBean;
import com.weltedor.driver_new_android.bean.DriverCarDataBean;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.adapter.CarInfoListAdapter;
import com.weltedor.driver_new_android.user.bean.UserInfoDataBean;
import com.weltedor.driver_new_android.user.dialog.SelectedCarInfoDialog;
import com.weltedor.driver_new_android.user.request.DelDriverCarRequest;
import com.weltedor.driver_new_android.user.request.GetDriverCarRequest;
import com.weltedor.driver_new_android.user.request.GetUserInfoRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

/**
 * 车辆管理页面
 */
public class CarShowActivity extends NormalActivity implements BaseQuickAdapter.OnItemChildClickListener {

    //车辆id
    public static final String KEY_CAR_ID = "carId";
    //车牌号
    public static final String KEY_CAR_PLATE_NUMBER = "carPlateNumber";
    //车辆类型
    public static final String KEY_CAR_TYPE = "carType";
    //车辆使用类型
    public static final String KEY_CAR_USER_TYPE = "carUserType";
    //车长
    public static final String KEY_CAR_LENGTH = "carLength";
    //是否来自“我的”
    private static final String KEY_IS_FROM_MINE = "isFromMine";

    /**
     * 跳转页面(我的页面进入)
     *
     * @param activity BaseActivity
     */
    public static void start(BaseActivity activity) {
        // Only a value of exactly 2 lets the page open; any other value shows a notice dialog and
        // returns. The driver certification check below is reached only after this one passes.
        if (UserInfoData.getRealNameAuth() != 2) {
            HomeUtils.showCertificationNoticeDialog(activity);
            return;
        }
        if (UserInfoData.getDriverCertificationAuth() != 2) {
            HomeUtils.showDriverCertificationNoticeDialog(activity);
            return;
        }
        Intent intent = new Intent(activity, CarShowActivity.class);
        // Browsing mode: the true flag makes row taps open car details instead of returning a
        // selection.
        intent.putExtra(KEY_IS_FROM_MINE, true);
        activity.startActivity(intent);
    }

    /**
     * 跳转页面（选择车辆）
     *
     * @param activity BaseActivity
     */
    public static void start(BaseActivity activity, BaseActivity.OnActivityCallback callback) {
        // Same two gates as the browsing entry, in the same order; when either fails the page is
        // not started, so the callback receives nothing.
        if (UserInfoData.getRealNameAuth() != 2) {
            HomeUtils.showCertificationNoticeDialog(activity);
            return;
        }
        if (UserInfoData.getDriverCertificationAuth() != 2) {
            HomeUtils.showDriverCertificationNoticeDialog(activity);
            return;
        }
        Intent intent = new Intent(activity, CarShowActivity.class);
        intent.putExtra(KEY_IS_FROM_MINE, false);
        // The result set in showCarTipsDialog is meant for this callback; the KEY_CAR_* extras are
        // what the caller reads from it.
        activity.startActivityForResult(intent, callback);
    }

    //是否来自于“我的”
    private boolean isFromMine;
    //承载车辆数据列表
    private RecyclerView mRvCarInfoList;
    //车辆列表适配器
    private CarInfoListAdapter mCarInfoListAdapter;
    //添加车辆
    private ShapeTextView mTvAddCar;
    /**
     * Created in initContentTopLayout rather than found in the layout; its text depends on the
     * mode read in initCreate.
     */
    private TextView mTvTips;

    //身份证信息
    private String mIdCardNumber;

    @Override
    protected void initView() {
        setPageTitle("车辆管理");
        mRvCarInfoList = findViewById(R.id.rv_car_info_list);
        // initList creates the adapter that both load callbacks write into, so it must run before
        // any request starts.
        initList();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // A missing extra defaults to browsing mode.
        isFromMine = getBoolean(KEY_IS_FROM_MINE, true);
        String tips;
        if (isFromMine) {
            tips = "点击可查看车辆信息，左滑可删除车辆";
        } else {
            tips = "点击可选择车辆，左滑可删除车辆";
        }
        // Relies on initContentTopLayout having already created mTvTips; if it has not run yet,
        // this line throws a NullPointerException.
        mTvTips.setText(tips);
        getFirstData();
    }

    @Override
    protected void configTitleBarRightButton(LinearLayout rightLayout) {
        int padding = WindowUtils.dp2px(getContext(), 15);
        // onClick identifies this button by reference, so the field must hold the same instance
        // that is added to the title bar.
        mTvAddCar = createTextButton(padding, padding, this);
        mTvAddCar.setText("添加");
        mTvAddCar.setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_white));
        addButton(rightLayout, mTvAddCar, -2, true);
    }

    @Override
    protected void initContentTopLayout(FrameLayout topLayout) {
        int padding = WindowUtils.dp2px(getContext(), 16);
        mTvTips = new TextView(getContext());
        mTvTips.setTextSize(14f);
        mTvTips.setPadding(padding, WindowUtils.dp2px(getContext(), 12), padding, WindowUtils.dp2px(getContext(), 7));
        mTvTips.setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme));
        // The tip spans the full width at its own height.
        topLayout.addView(mTvTips, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Pull-to-refresh reloads with isFirst false, so the result ends the refresh header instead of
     * the full-page loading state. Load-more stays off because the car request carries no paging
     * arguments.
     */
    private void initList() {
        //下拉刷新
        setOnRefreshListener(layout -> getCarInfo(false));
        //不加载更多
        setEnableLoadMore(false);
        //允许下拉 上拉 惯性滚动
        setEnableOverScrollDrag(true);
        //列表结构
        mRvCarInfoList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvCarInfoList.setAdapter(mCarInfoListAdapter = new CarInfoListAdapter());
        mCarInfoListAdapter.setOnItemChildClickListener(this);
    }

    /**
     * 首次进入获取数据
     */
    private void getFirstData() {
        // Covers the page while the two chained requests run; getCarInfo(true) later replaces this
        // state with the list, the empty tips or an error.
        showRootLoading();
        NetUtils.getInstance().startRequest(new GetUserInfoRequest(getActivity()), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String jsonString) {
                UserInfoDataBean userInfoDataBean = GsonUtils.format(jsonString, UserInfoDataBean.class);
                // The ID card number is stored before the car list loads, since the upload pages
                // reached from the list receive it.
                mIdCardNumber = userInfoDataBean.getData().getDriverIdNumber();
                getCarInfo(true);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Retry restarts the whole chain, including this user info request.
                showRootTips(errorMsg, layout -> getFirstData());
            }
        });
    }

    /**
     * 获取到车辆信息
     *
     * @param isFirst 是否首次进入获取数据
     */
    private void getCarInfo(boolean isFirst) {
        NetUtils.getInstance().startRequest(new GetDriverCarRequest(getActivity()), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String jsonString) {
                DriverCarDataBean driverCarDataBean = GsonUtils.format(jsonString, DriverCarDataBean.class);
                // Replaces the list contents with the new response; both branches below then test
                // the adapter's resulting size.
                mCarInfoListAdapter.setCarListData(driverCarDataBean.getCarPhotoType(), driverCarDataBean.getCarList());
                // A first load, either on entry or from an update event, settles the full-page
                // state. A pull-to-refresh only ends the refresh animation, and shows the empty
                // tips when the list came back empty.
                if (isFirst) {
                    //是否有数据
                    if (mCarInfoListAdapter.getData().size() > 0) {
                        showRootComplete();
                    } else {
                        showRootTips("暂无车辆\n可点击右上角添加车辆", null);
                    }
                } else {
                    finishRefreshSuccess();
                    if (mCarInfoListAdapter.getData().size() <= 0) {
                        showRootTips("暂无车辆\n可点击右上角添加车辆", null);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // On a first load a failure offers a retry through getFirstData; on a refresh the
                // previous rows stay shown.
                if (isFirst) {
                    showRootTips(errorMsg, layout -> getFirstData());
                } else {
                    finishRefreshFailure();
                }
            }
        });
    }

    /**
     * 跳转页面
     *
     * @param carInfoDataBean 车辆信息
     */
    private void jumpPage(CarInfoDataBean carInfoDataBean) {
        String carInfoId = String.valueOf(carInfoDataBean.getCarId());
        String carPlateNumber = carInfoDataBean.getCarPlateNumber();
        int carState = carInfoDataBean.getCarState();
        int travelState = carInfoDataBean.getTravelState();
        int operaState = carInfoDataBean.getTaxiState();
        int trailerState = carInfoDataBean.getTrailerState();
        String carPlateType = carInfoDataBean.getCarPlateType();

        // A car with carState 1 can be picked or viewed; any other state sends the driver to the
        // first unfinished upload step.
        if (carState == 1) {
            //车辆审核通过
            if (!isFromMine) {
                //是否黑名单车辆
                if (carInfoDataBean.getIsBlacklist() == 1) {
                    ToastUtils.show(Mode.WARN, "该车辆存在诚信风险，不可选择！");
                    return;
                }
                //若是选择车辆
                showCarTipsDialog(carInfoDataBean);
            } else {
                //我的车辆查看
                DriverCarShowActivity.start(getCurrentActivity(), carInfoId);
            }
        } else {
            //审核拒绝或未审核
            //行驶证
            if (1 != travelState) {
                //跳转上传行驶证页面
                if (!isFromMine) {
                    ToastUtils.show(Mode.WARN, "该车辆行驶证未认证通过，请先上传");
                }
                // Steps are checked in the order travel, operating, trailer, and each branch opens
                // its page and stops, so one tap opens at most one page. Example: travelState 1,
                // operaState 0 and trailerState 0 skips this branch and opens
                // OperationalInfoActivity, leaving the trailer step for a later tap.
                XingshiActivity.openPage(getActivity(), mIdCardNumber, carPlateNumber, operaState, trailerState);
                return;
            }
            //营运证
            if (1 != operaState && 2 != operaState) {
                //跳转上传营运证页面
                if (!isFromMine) {
                    ToastUtils.show(Mode.WARN, "该车辆营运证未认证通过，请先上传");
                }
                // Operating and trailer states of 1 or 2 both count as done; only other values
                // open their pages.
                OperationalInfoActivity.openPage(getActivity(), mIdCardNumber, carPlateNumber, carInfoId, carPlateType,
                        carInfoDataBean.getCarXingshizhengCarType(), carInfoDataBean.getCarLength(),
                        null, trailerState, true);
                return;
            }

            //挂车
            if (1 != trailerState && 2 != trailerState) {
                if (!isFromMine) {
                    ToastUtils.show(Mode.WARN, "该车辆挂车未认证通过，请先上传");
                }
                // If all three steps pass while carState is not 1, the tap does nothing.
                UploadTrailerInfoActivity.openPage(getActivity(), mIdCardNumber, carInfoId, null, true);
            }
        }
    }

    //提示弹窗
    private void showCarTipsDialog(CarInfoDataBean carInfoDataBean) {
        new SelectedCarInfoDialog.Builder(getContext())
                .setCarPlateNumber(carInfoDataBean.getCarPlateNumber())
                .setOnConfirmListener(() -> {
                    // Built only when the dialog is confirmed; without confirmation no result is
                    // set for the caller.
                    Intent intent = new Intent();
                    intent.putExtra(KEY_CAR_ID, carInfoDataBean.getCarId());
                    intent.putExtra(KEY_CAR_PLATE_NUMBER, carInfoDataBean.getCarPlateNumber());
                    intent.putExtra(KEY_CAR_TYPE, carInfoDataBean.getCarXingshizhengCarType());
                    intent.putExtra(KEY_CAR_USER_TYPE, carInfoDataBean.getCarXingshizhengUserType());
                    intent.putExtra(KEY_CAR_LENGTH, carInfoDataBean.getCarLength());
                    setActivityResult(intent);
                }).show();
    }

    /**
     * 删除车辆
     *
     * @param carId    车辆id
     */
    private void removeCar(String carId) {
        // The row is removed only after the server confirms the delete. It is found by car id,
        // since the list may have been reloaded meanwhile.
        NetUtils.getInstance().startRequest(new DelDriverCarRequest(getActivity(), carId), getLoadingDialog(), (content, data) -> {
            ToastUtils.show(Mode.SUCCESS, content);
            // Walks backwards so that removing row i does not shift the rows still to be checked;
            // every row with a matching id is removed.
            for (int i = mCarInfoListAdapter.getData().size() - 1; i >= 0; i--) {
                if (TextUtils.equals(carId, mCarInfoListAdapter.getData().get(i).getCarId())
                        && mCarInfoListAdapter.removeCarData(i) <= 0) {
                    // Shown when removeCarData returns zero or less after a removal.
                    showRootTips("暂无车辆\n可点击右上角添加车辆", null);
                }
            }
        });
    }

    @Override
    public void updateData(RefreshDataEvent event) {
        // Other event types are ignored; this one reloads as a first load and reuses the ID card
        // number already fetched.
        if (event.getEventType() == EventConfig.UPDATE_DRIVER_CAR_INFO) {
            showRootLoading();
            getCarInfo(true);
        }
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_car_show;
    }

    @Override
    public void onClick(View v) {
        if (v == mTvAddCar) {
            // A new car starts with an empty plate number and both state arguments at 0.
            XingshiActivity.openPage(getActivity(), mIdCardNumber, "", 0, 0);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, the same list that removeCar edits.
        CarInfoDataBean carInfoDataBean = mCarInfoListAdapter.getData().get(position);
        int id = view.getId();
        if (id == R.id.cl_car_info_area) {
            jumpPage(carInfoDataBean);
        } else if (id == R.id.btn_upload_gp_of_pac) {
            // A group photo state of -1 sends an empty string instead of the stored picture.
            PersonCarPicActivity.openPage(getCurrentActivity(), carInfoDataBean.getCarId(), mIdCardNumber, carInfoDataBean.getCarMancarGroupPhotoState() == -1 ? "" : carInfoDataBean.getCarMancarGroupPhotoPic());
        } else if (id == R.id.btn_delete_car_info) {
            // Deletion starts at once, with no confirmation step in this handler.
            removeCar(carInfoDataBean.getCarId());
        }
    }
}
