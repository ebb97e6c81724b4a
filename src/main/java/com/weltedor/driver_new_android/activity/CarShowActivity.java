/*
 * Lists the driver's vehicles and lets the user delete one by swiping, continue its unfinished
 * certification, or pick it for use elsewhere. onCreate registers for EventBus, builds the confirm
 * dialog and the swipe list, reads the "type" extra into carType, and starts a refresh whose
 * listener calls loadCarList to replace carList from the server. A row tap goes through
 * onCarItemClick: in type "1" mode it hands off to jumpToAuthStep, otherwise a certified car that
 * is not blacklisted opens the dialog, and confirming posts a CarSelectEvent and closes the
 * screen. carList is shared by the adapter, the click handlers and both network callbacks, and
 * each change to it is followed by notifyDataSetChanged.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.CarListAdapter2;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.authentication.activity.OperationalInfoActivity;
import com.weltedor.driver_new_android.authentication.activity.UploadTrailerInfoActivity;
import com.weltedor.driver_new_android.authentication.activity.XingshiActivity;
import com.weltedor.driver_new_android.bean.CarListResponse2;
import com.weltedor.driver_new_android.event.CarRefreshEvent;
import com.weltedor.driver_new_android.event.CarSelectEvent;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.util.DensityUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

// 车辆展示
public class CarShowActivity extends BaseActivity {
    /**
     * Both network callbacks null-check this before ending its refresh animation.
     */
    private TwinklingRefreshLayout refreshLayout;
    private Dialog dialog;
    private TextView tv_chepai_dialog;
    private TextView tv_select_cheliang;

    /**
     * Handed to the adapter as its data, so the click and menu handlers index it by adapter
     * position.
     */
    private final List<CarListResponse2.CarItem> carList = new ArrayList<>();
    private CarListAdapter2 carListAdapter;
    /**
     * Defaults to "1" and is replaced by the intent's "type" extra when present; "1" makes every
     * non-photo row tap lead to certification instead of selection.
     */
    private String carType = "1";

    /**
     * 初始化Dialog
     */
    private void initDialog() {
        // The dialog is built once here; showCarDialog only resets its plate text and confirm
        // listener before each show.
        dialog = new Dialog(mContext, R.style.dialog);
        final View diaLayout = getLayoutInflater().inflate(
                R.layout.dialog_cheliang, null);
        tv_chepai_dialog = diaLayout.findViewById(R.id.tv_chepai_dialog);
        TextView cancle = diaLayout.findViewById(R.id.tv_cancle_cheliang);
        cancle.setOnClickListener(this::dismissDialog);
        tv_select_cheliang = diaLayout.findViewById(R.id.tv_select_cheliang);
        dialog.setContentView(diaLayout);
        int width = MyApplication.screenWidth;
        WindowManager.LayoutParams params = dialog
                .getWindow().getAttributes();
        // The dialog is sized 50dp narrower than the screen width kept in MyApplication, leaving a
        // margin around it.
        params.width = width - DensityUtils.dp2px(this, 50);
    }

    /**
     * 跳转到第一个未完成的认证步骤
     */
    private void jumpToAuthStep(int travelNumState, int yunyingState, int trailerNumState, String carPlateNumber, String id, String type) {
        // The first state that is not 1 decides the screen, in the order travel licence, operating
        // info, trailer. For example, states 1, 0, 2 open OperationalInfoActivity. If all three
        // are 1, nothing opens.
        if (1 != travelNumState) {
            XingshiActivity.start(this, carPlateNumber, yunyingState, trailerNumState);
        } else if (1 != yunyingState) {
            OperationalInfoActivity.start(this, carPlateNumber, id, type, null, trailerNumState, true);
        } else if (1 != trailerNumState) {
            UploadTrailerInfoActivity.start(this, id, null, true);
        }
    }

    /**
     * 消失Dialog
     */
    private void dismissDialog(View view) {
        dialog.dismiss();
    }

    /**
     * Adds a single red "删除" item, 100dp wide and full row height, to the right-hand menu only.
     * Every viewType gets the same menu, and the left menu stays empty.
     */
    private void createSwipeMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
        deleteItem.setBackground(R.drawable.red_bg);
        deleteItem.setText("删除");
        deleteItem.setTextColor(Color.WHITE);
        deleteItem.setWidth(DensityUtils.dp2px(mContext, 100));
        deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        swipeRightMenu.addMenuItem(deleteItem);
    }

    private void onMenuItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
        // The menu is closed before deleting, so the row slides back whether or not the delete
        // succeeds.
        menuBridge.closeMenu();
        // Only direction -1 triggers deletion; adapterPosition is used directly as the index into
        // carList.
        if (menuBridge.getDirection() == -1 && carListAdapter != null) {
            deleteCar(adapterPosition);
        }
    }

    private void onCarItemClick(View view, int position) {
        CarListResponse2.CarItem carItem = carList.get(position);
        // The group-photo button is handled before any state check, so it works for every car
        // whatever its certification or blacklist status.
        if (view.getId() == R.id.dtv_upload_gp_of_pac) {
            String personCarPic = "" + carItem.getCarMancarGroupPhotoPic();
            // A photo state of -1 sends an empty picture value instead of the stored one.
            if (-1 == carItem.getCarMancarGroupPhotoState()) {
                personCarPic = "";
            }

            startActivity(new Intent(CarShowActivity.this, PersonCarPicActivity.class)
                    .putExtra("personCar", personCarPic)
                    .putExtra("carId", "" + carList.get(position).getCarId()));
            return;
        }

        final int id = carItem.getCarId();
        String carPlateNumber = carItem.getCarPlateNumber();
        int state = carItem.getCarState();
        int travelNumState = carItem.getTravelState();
        int yunyingState = carItem.getTaxiState();
        int trailerNumState = carItem.getTrailerState();
        String carPlateType = carItem.getCarPlateType();

        //车辆认证
        if ("1".equals(carType)) {
            jumpToAuthStep(travelNumState, yunyingState, trailerNumState, carPlateNumber, String.valueOf(id), carPlateType);
            return;
        }

        // A car whose overall state is not 1 gets a toast and is then sent to its first unfinished
        // step.
        if (1 != state) {
            ToastUtil.show(CarShowActivity.this, "该车辆未认证通过，您可提交车辆信息");
            jumpToAuthStep(travelNumState, yunyingState, trailerNumState, carPlateNumber, String.valueOf(id), carPlateType);
            return;
        }

        //    1黑名单是
        if ("1".equals(carList.get(position).getIsBlacklist())) {
            ToastUtil.show(CarShowActivity.this, "该车辆存在诚信风险，不可选择！");
            return;
        }

        // Only certified cars that are not blacklisted reach the selection dialog.
        showCarDialog(carItem);
    }

    private void confirmSelect(@NonNull CarListResponse2.CarItem carItem, View view) {
        // The dialog closes first, so it is gone even when the selection is then refused.
        dialog.dismiss();
        // A car that passed the tap checks can still be refused here if its operating state is not
        // 1.
        if (1 != carItem.getTaxiState()) {
            ToastUtil.show(CarShowActivity.this, "该车辆未上传营运证，不可选择！");
            return;
        }

        // The length string is parsed as a double, so a non-numeric length throws here. The time
        // is divided by 1000 with long division, so 1999 becomes 1.
        EventBus.getDefault().post(new CarSelectEvent(carItem.getCarPlateNumber(), Double.parseDouble(carItem.getCarLength()), carItem.getCarTime() / 1000L, carItem.getCarUse()));
        // finish runs after the post, so subscribers receive the selection before this screen
        // closes.
        finish();
    }

    private void deleteCar(final int position) {
        // The id is captured now so the response callback does not depend on the row still being
        // at this position.
        final int deletedCarId = carList.get(position).getCarId();
        String carId = "" + deletedCarId;
        if (TextUtils.isEmpty(carId)) {
            ToastUtil.show(mContext, "请选择要删除的车辆");
            return;
        }
        // The loading dialog is dismissed in both onError and onResponse.
        MyApplication.showLoadingDialog(CarShowActivity.this, "删除中，请稍候");
        ApiRequest request = new ApiRequest("https://api.example:8181/fr-rest/driver/delDriverCar") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoadingDialog();
                ToastUtil.showRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        // The row is matched by car id, since the list may have been reloaded
                        // meanwhile. The row is removed only on code 0.
                        removeCarById(deletedCarId);
                        carListAdapter.notifyDataSetChanged();
                    }
                    // The server message is shown for any code, success or not. If the reply has
                    // no "message", the exception is caught and no toast appears, though a
                    // successful removal has already happened.
                    ToastUtil.show(mContext, "" + jsonObject.getString("message"));
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        };
        request.addParam("carId", carId);
        request.clicent();
    }

    /**
     * Walks backwards so removing an element does not shift the next unchecked one. It removes
     * every row with this id, and it leaves the list unchanged when none match.
     */
    private void removeCarById(int carId) {
        for (int i = carList.size() - 1; i >= 0; i--) {
            if (carList.get(i).getCarId() == carId) {
                carList.remove(i);
            }
        }
    }

    /**
     * Loads the driver's cars, identified by the "id" value in SpUtils, and replaces carList with
     * them only on code 0. Any other code keeps the old list and shows the server message.
     */
    private void loadCarList() {
        ApiRequest request = new ApiRequest("https://api.example:8181/fr-rest/driver/getDriverCar") {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showRes(mContext, R.string.wangluoyichang);

                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefreshing();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // The refresh animation is stopped before parsing, so a malformed reply still ends
                // the spinner.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefreshing();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        // The reply is read twice, once as a JSONObject to check the code and once
                        // through Gson for the car list.
                        CarListResponse2 carListResponse = new Gson().fromJson(response, CarListResponse2.class);
                        carList.clear();
                        carList.addAll(carListResponse.getTCarList());
                        carListAdapter.notifyDataSetChanged();
                    } else {
                        String msg = "" + jsonObject.getString("message");
                        ToastUtil.show(mContext, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        request.addParam("driverId", SpUtils.getString("id"));
        request.clicent();
    }


    private void showCarDialog(@NonNull CarListResponse2.CarItem carItem) {
        tv_chepai_dialog.setText(carItem.getCarPlateNumber());

        // The confirm listener is replaced on every show, so confirming always acts on the car
        // tapped last.
        tv_select_cheliang.setOnClickListener(view -> confirmSelect(carItem, view));
        dialog.show();
    }

    /**
     * EventBus回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void carShowEvent(@NonNull CarRefreshEvent event) {
        // Only event type 0 reloads the list; other types are ignored. The annotation delivers it
        // on the main thread.
        if (event.getType() == 0) {// 刷新车辆信息
            loadCarList();
        }
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_car_show;
    }

    @Override
    public String setTitleText() {
        return "车辆管理";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public void moretextListener() {
        // The "添加" title action opens the first certification screen with an empty plate and both
        // states 0, starting a new car.
        XingshiActivity.start(CarShowActivity.this, "", 0, 0);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
        refreshLayout = findViewById(R.id.refresh_chepai_show);
        initDialog();
        SwipeRecyclerView rv_chepai_show = findViewById(R.id.rv_chepai_show);
        rv_chepai_show.setLayoutManager(new LinearLayoutManager(mContext));
        rv_chepai_show.setSwipeItemMenuEnabled(true);
        rv_chepai_show.setSwipeMenuCreator((swipeLeftMenu, swipeRightMenu, viewType) -> createSwipeMenu(swipeLeftMenu, swipeRightMenu, viewType));
        rv_chepai_show.setOnItemMenuClickListener((menuBridge, adapterPosition) -> onMenuItemClick(menuBridge, adapterPosition));
        carListAdapter = new CarListAdapter2(mContext, carList);
        rv_chepai_show.setAdapter(carListAdapter);
        // Only pull-to-refresh is used; loading more is off.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                loadCarList();
            }
        });
        setMoreText("添加");
        if (getIntent().getStringExtra("type") != null) {
            carType = getIntent().getStringExtra("type");
        }
        carListAdapter.setOnItemViewClickListener((view, position) -> onCarItemClick(view, position));

        // Starts the refresh animation; the onRefresh listener set above then performs the first
        // load.
        refreshLayout.startRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus stops delivering CarRefreshEvent to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
