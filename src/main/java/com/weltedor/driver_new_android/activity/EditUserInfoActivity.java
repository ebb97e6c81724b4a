/*
 * Shows the signed-in user's profile page: name, phone, avatar, order count, days since joining,
 * and the status of identity, driving-licence and face verification. It sends each tap to the
 * screen that fits the current status. Every onResume calls getInfo for the counters, then either
 * loadDriverInfo or loadCaptainInfo, chosen by the stored tokenType. Their callbacks fill the
 * status fields and label texts that onViewClicked later reads. So a tap always acts on the last
 * profile response received, or on the empty defaults if none has arrived yet.
 */
package com.weltedor.driver_new_android.activity;

import com.weltedor.driver_new_android.user.activity.CarShowActivity;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.permissionx.guolindev.PermissionX;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.CaptainInfoBean;
import com.weltedor.driver_new_android.bean.DriverInfoResponse;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.utils.ImageLoader2;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.utils.DateUtils2;
import com.weltedor.driver_new_android.other.activity.FacePhotoGatherActivity;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * onViewClicked switches on R.id values. Lint reports these as non-constant resource ids, so the
 * check is silenced for the whole class.
 */
@SuppressLint("NonConstantResourceId")
public class EditUserInfoActivity extends BaseActivity {

    //姓名  手机号
    @BindView(R.id.tv_name_info)
    TextView tvName;
    /**
     * Holds the identity-expiry hint. onViewClicked checks whether this text contains the update
     * marker to choose between re-verifying and viewing details.
     */
    @BindView(R.id.edit_user_real_name)
    TextView editUserRealName;
    //总抢单数
    @BindView(R.id.tv_count)
    TextView tvcount;
    //入驻时间
    @BindView(R.id.tv_days)
    TextView tvdays;
    @BindView(R.id.edit_user_head)
    ImageView editUserHead;
    /**
     * Identity-verification row. It is enabled only after a profile response with code 0, and
     * disabled again on errors.
     */
    @BindView(R.id.shimingrenzheng_ll)
    TextView llShiming;
    @BindView(R.id.ll_car_jiashi)
    TextView llCarJiashi;
    @BindView(R.id.ll_jiashi_user)
    TextView llJiashiOne;
    @BindView(R.id.tv_status_jiashi_user)
    TextView tvStatusJiashiOne;
    @BindView(R.id.ll_face_user)
    TextView llfaceOne;
    @BindView(R.id.tv_status_face_user)
    TextView tvStatusface;
    @BindView(R.id.tv_status_shiming)
    TextView tvstatusShiming;
    @BindView(R.id.ll_two_info)
    LinearLayout lltwo;
    /**
     * Licence block. It is set INVISIBLE for non-driver accounts, so it keeps its space in the
     * layout.
     */
    @BindView(R.id.rl_baohuo)
    RelativeLayout rlJiashi;
    /**
     * Holds the licence-expiry hint. onViewClicked reads it the same way it reads
     * editUserRealName.
     */
    @BindView(R.id.tv_js)
    TextView tvJs;
    /**
     * Face-collection frame. It is shown only when the driver profile reports a nonzero faceType.
     */
    @BindView(R.id.fl_face)
    FrameLayout flface;

    /**
     * Status codes are kept as strings: "2" is shown as verified, "0" as unverified, "3" as
     * rejected, and anything else as in progress. It stays empty until a profile arrives, so every
     * equals("2") check fails before then.
     */
    private String realNameAuthStatus = "";//用户实名认证状态
    /**
     * Set only by the driver profile path. For other accounts it stays empty.
     */
    private String drivingLicenseAuthStatus = "";//驾驶证认证状态

    /**
     * Passed as cheNum when the user opens the verified identity details.
     */
    private String idNumber = "";//身份证号

    /**
     * Passed as cheNum when the user opens the verified licence details.
     */
    private String drivingLicenseNumber = "";//驾驶证档案编号
    private String userName = "";//持有人姓名

    /**
     * Uses the same status codes as the string fields, but as an int. It is updated only when the
     * driver profile asks for face collection, so otherwise it keeps its previous value.
     */
    private int faceAuthStatus = 0;//人脸认证状态
    /**
     * Passed as phone_old to the phone-change screen. It is empty until a profile response sets
     * it.
     */
    private String phone = "";//电话号码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // These calls must come after ButterKnife.bind. Attaching click listeners makes a view
        // clickable again, so disabling first would be undone. With clickable off, taps do not
        // reach onViewClicked until a successful response enables the rows.
        llShiming.setClickable(false);
        llCarJiashi.setClickable(false);
        llJiashiOne.setClickable(false);
        llfaceOne.setClickable(false);
    }

    /**
     * Set in onDestroy. Both profile callbacks return early when it is true, so a late response
     * does not touch the views or hide the loading indicator for a finished activity.
     */
    boolean isDestroyed = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_edttuserinfol;
    }

    @Override
    public String setTitleText() {
        return "";
    }

    @Override
    public boolean showTitle() {
        return false;
    }

    /**
     * A single handler covers the back button, avatar, phone and the four verification rows. Each
     * case decides from the fields and labels filled by the last profile response.
     */
    @OnClick({R.id.edit_user_head, R.id.edit_user_phone, R.id.ll_car_jiashi,R.id.shimingrenzheng_ll,R.id.ll_face_user,
            R.id.ll_jiashi_user,R.id.imgv_back_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgv_back_info:
                finish();
                break;
            case R.id.edit_user_head:
                startActivity(new Intent(mContext, EditUserHeadActivity.class));
                break;
            case R.id.edit_user_phone:
                Intent intent1 = new Intent(this, ModifyPhoneActivity1.class);
                // If the profile has not loaded yet, this sends an empty string rather than the
                // old number.
                intent1.putExtra("phone_old", phone);
                startActivity(intent1);
                break;
            case R.id.ll_car_jiashi:
                startActivity(new Intent(mContext, CarShowActivity.class).putExtra("type", "1"));
                break;
            case R.id.ll_face_user://人脸
                // Face collection requires verified identity. For example, realNameAuthStatus "0"
                // or "" stops here with a toast.
                if (!realNameAuthStatus.equals("2")) {
                    ToastUtil.showText(this, "请先进行实名认证");
                    return;
                }
                // Status 2 means face verification already passed, so no permission request or
                // capture screen is started.
                if (2 == faceAuthStatus) {
                    ToastUtil.showText(this, "您已认证通过");
                    return;
                }
                // Asks for storage and camera together. PermissionX shows the explain dialog for
                // denials it can still re-ask, and the settings dialog for permanent denials. The
                // final outcome goes to onPermissionResult.
                PermissionX.init(this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .onExplainRequestReason((scope, deniedList) -> {
                            scope.showRequestReasonDialog(deniedList, "检测到权限被您禁止了，这是应用正常使用必须开启的权限", "开启", "暂不");
                        })
                        .onForwardToSettings((scope, deniedList) -> {
                            scope.showForwardToSettingsDialog(deniedList, "您需要跳转设置页面手动开启禁止的权限", "去开启", "暂不开启");
                        })
                        .request((allGranted, grantedList, deniedList) -> onPermissionResult(allGranted, grantedList, deniedList));
                break;
            case R.id.ll_jiashi_user:
                // For a verified licence, tvJs containing the update text means it has expired or
                // is within 90 days of expiry, so CarActivity opens in modify mode. Otherwise the
                // stored licence number and name are shown read-only.
                if (drivingLicenseAuthStatus.equals("2")) {
                    if (tvJs.getText().toString().contains("更新")) {
                        startActivity(new Intent(mContext, CarActivity.class).putExtra("isModify", true));
                    } else {
                        Intent intent7 = new Intent(mContext, EditUserRealNameActivity.class);
                        intent7.putExtra("cheNum", drivingLicenseNumber);
                        intent7.putExtra("cheName", userName);
                        startActivity(intent7);
                    }
                } else {
                    // An unverified licence needs verified identity first. With identity status
                    // "2" the licence form opens; otherwise the user is sent to identity
                    // verification.
                    if ("2".equals(realNameAuthStatus)) {
                        startActivity(new Intent(mContext, CarActivity.class));
                    } else {
                        startActivity(new Intent(mContext, ShenfenActivity.class));
                    }
                }
                break;
            case R.id.shimingrenzheng_ll:
                // Mirrors the licence case. An expiring or expired identity opens ShenfenActivity
                // with isModify; a valid one shows idNumber and userName in the details screen.
                if (realNameAuthStatus.equals("2")) {
                    if (editUserRealName.getText().toString().contains("更新")) {
                        startActivity(new Intent(mContext, ShenfenActivity.class).putExtra("isModify", true));
                    } else {
                        Intent intent = new Intent(mContext, EditUserRealNameActivity.class);
                        intent.putExtra("cheNum", idNumber);
                        intent.putExtra("cheName", userName);
                        startActivity(intent);
                    }
                } else {
                    // This compares the displayed label, not the status code. The label reads this
                    // text only when the last response had status "3", and then the identity
                    // screen opens with isbohui set.
                    if ("未认证通过".equals(tvstatusShiming.getText().toString().trim())) {
                        startActivity(new Intent(mContext, ShenfenActivity.class).putExtra("isbohui", true));
                    } else {
                        startActivity(new Intent(mContext, ShenfenActivity.class));
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        // Running on every resume refreshes counts and statuses after the user returns from any
        // edit or verification screen this page opened.
        super.onResume();
        getInfo();
        // tokenType "2" selects the driver profile and shows the second info row. Any other value,
        // including a missing one, takes the captain path and hides the licence block and that
        // row.
        if ("2".equals(SpUtils.getString("tokenType"))) {
            loadDriverInfo();
            lltwo.setVisibility(View.VISIBLE);
        } else {
            loadCaptainInfo();
            rlJiashi.setVisibility(View.INVISIBLE);
            lltwo.setVisibility(View.GONE);
        }
    }

    private void loadCaptainInfo() {
        // The anonymous subclass supplies the callbacks. Errors disable the identity row and show
        // a network toast; success fills name, phone, avatar and identity status.
        ApiRequest driverRequest = new ApiRequest("https://api.app.example:8181/fr-rest/tCaptain/getPersonalData") {
            @Override
            public void onError(Call call, Exception e, int i) {
                llShiming.setClickable(false);
                MyApplication.hideLoading();
                ToastUtil.showRes(mContext, R.string.wangluoyichang);
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(String response, int id) {
                if (isDestroyed) {
                    return;
                }
                MyApplication.hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // Only code 0 counts as success. Any other code disables the row and shows the
                    // server's message.
                    if (code == 0) {
                        llShiming.setClickable(true);
                        CaptainInfoBean bean = new Gson().fromJson(response, CaptainInfoBean.class);
                        // Null fields from the server become empty strings, so later equals calls
                        // and concatenations never see null.
                        idNumber = bean.getCaptainIdNumber() == null ? "" : bean.getCaptainIdNumber();
                        ImageLoader2.load(EditUserInfoActivity.this, bean.getCaptainPhoto(), editUserHead);

                        userName = bean.getCaptainName() == null ? "" : bean.getCaptainName();
                        phone = bean.getCaptainPhone() == null ? "" : bean.getCaptainPhone();
                        tvName.setText(userName + "  " + phone);
                        realNameAuthStatus = bean.getCaptainRealnameAuth() + "";
                        switch (realNameAuthStatus) {
                            case "2":
                                tvstatusShiming.setText("已认证");
                                // The stored "idend" value is read as days remaining. For example,
                                // -5 gives the expired-5-days hint, 0 gives the expires-today
                                // hint, and 30 gives the 30-days hint. At 90 or more the label is
                                // left unchanged. A non-numeric value throws inside the try, which
                                // skips the remaining updates.
                                String endTime=SpUtils.getString("idend");
                                if (! TextUtils.isEmpty(endTime)) {
                                    long timeEnd=Long.parseLong(endTime);//天数
                                    if (timeEnd < 0) {
                                        editUserRealName.setText("过期" + (-timeEnd) + "天，更新认证");
                                    } else if (timeEnd >= 0 && timeEnd < 90) {//剩余90天以内，提示到期
                                        if (timeEnd == 0) {
                                            editUserRealName.setText("今天到期，更新认证");
                                        } else {
                                            editUserRealName.setText(timeEnd + "天到期，更新认证");
                                        }
                                    }
                                }
                                break;
                            case "0":
                                tvstatusShiming.setText("未认证");
                                break;
                            case "3":
                                tvstatusShiming.setText("未认证通过");
                                break;
                            default:
                                tvstatusShiming.setText("认证中");
                                break;
                        }
                    } else {
                        llShiming.setClickable(false);
                        ToastUtil.showText(EditUserInfoActivity.this, jsonObject.getString("message") + "");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The stored user id is sent as captainId. The driver paths send the same value as userId.
        driverRequest.addParam("captainId", SpUtils.getString("id"));
        driverRequest.clicent();
    }

    private void loadDriverInfo() {
        ApiRequest driverRequest = new ApiRequest("https://api.app.example:8181/fr-rest/driver/getPersonalData") {
            @Override
            public void onError(Call call, Exception e, int i) {
                // A network failure disables all four rows, so no tap can act on stale or empty
                // status data.
                llShiming.setClickable(false);
                llCarJiashi.setClickable(false);
                llJiashiOne.setClickable(false);
                llfaceOne.setClickable(false);
                MyApplication.hideLoading();
                ToastUtil.showRes(mContext, R.string.wangluoyichang);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String response, int id) {
                if (isDestroyed) {
                    return;
                }
                MyApplication.hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The body is parsed twice: first as a JSONObject to read code, then with Gson
                    // into DriverInfoResponse for the data fields.
                    if (jsonObject.getInt("code") == 0) {
                        llShiming.setClickable(true);
                        llCarJiashi.setClickable(true);
                        llJiashiOne.setClickable(true);
                        llfaceOne.setClickable(true);
                        DriverInfoResponse response1 = new Gson().fromJson(response, DriverInfoResponse.class);
                        idNumber = response1.getData().getDriverIdNumber() == null ? "" : response1.getData().getDriverIdNumber();
                        drivingLicenseNumber = response1.getData().getDriverJiashizhengNumber() == null ? "" : response1.getData().getDriverJiashizhengNumber();
                        //司机头像
                        ImageLoader2.load(EditUserInfoActivity.this, response1.getData().getDriverPhoto(), editUserHead);
                        phone = response1.getData().getDriverPhone() == null ? "" : response1.getData().getDriverPhone();
                        userName = response1.getData().getDriverName() == null ? "" : response1.getData().getDriverName();
                        tvName.setText(userName + "  " + phone);
                        //实名认证
                        realNameAuthStatus = response1.getData().getDriverRealnameAuth() + "";
                        switch (realNameAuthStatus) {
                            case "2":
                                tvstatusShiming.setText("已认证");
                                String idEndTime=SpUtils.getString("idend");
                                if (! TextUtils.isEmpty(idEndTime)) {
                                    long timeEnd=Long.parseLong(idEndTime);//天数
                                    if (timeEnd < 0) {
                                        editUserRealName.setText("过期" + (-timeEnd) + "天，更新认证");
                                    } else if (timeEnd >= 0 && timeEnd < 90) {//剩余90天以内，提示到期
                                        if (timeEnd == 0) {
                                            editUserRealName.setText("今天到期，更新认证");
                                        } else {
                                            editUserRealName.setText(timeEnd + "天到期，更新认证");
                                        }
                                    }
                                }
                                break;
                            case "0":
                                tvstatusShiming.setText("未认证");
                                break;
                            case "3":
                                tvstatusShiming.setText("未认证通过");
                                break;
                            default:
                                tvstatusShiming.setText("认证中");
                                break;
                        }
                        //驾照认证
                        drivingLicenseAuthStatus = response1.getData().getDriverJiashizhengAuth() + "";
                        if ("2".equals(drivingLicenseAuthStatus)) {
                            tvStatusJiashiOne.setText("已认证");
                            String jsEndTime=SpUtils.getString("jsend");
                            if (! TextUtils.isEmpty(jsEndTime)) {
                                long time=Long.parseLong(jsEndTime);
                                if (time < 0) {
                                    tvJs.setText("过期" + (-time) + "天，更新认证");
                                } else if (time >= 0 && time < 90) {//剩余90天以内，提示到期
                                    if (time == 0) {
                                        tvJs.setText("今天到期，更新认证");
                                    } else {
                                        tvJs.setText(time + "天到期，更新认证");
                                    }
                                } else {
                                    tvJs.setText("");
                                }
                            }
                        } else if ("0".equals(drivingLicenseAuthStatus)) {
                            tvStatusJiashiOne.setText("未认证");
                        } else {
                            if ("3".equals(drivingLicenseAuthStatus)) {
                                tvStatusJiashiOne.setText("未认证通过");
                            } else {
                                tvStatusJiashiOne.setText("认证中");
                            }

                        }
                        //人脸采集显示
                        if (response1.getData().getFaceType() == 0) {//不需要采集
                            flface.setVisibility(View.INVISIBLE);
                        } else {//需要采集
                            flface.setVisibility(View.VISIBLE);
                            // Uses the same scheme: 2 verified, 0 unverified, 3 rejected, and any
                            // other value in progress.
                            faceAuthStatus = response1.getData().getFaceSecBaidu();//人脸认证状态
                            if (2 == faceAuthStatus) {
                                tvStatusface.setText("已认证");
                            } else if (faceAuthStatus == 0) {
                                tvStatusface.setText("未认证");
                            } else {
                                if (3 == faceAuthStatus) {
                                    tvStatusface.setText("未认证通过");
                                } else {
                                    tvStatusface.setText("认证中");
                                }

                            }
                        }
                    } else {
                        llShiming.setClickable(false);
                        llCarJiashi.setClickable(false);
                        llJiashiOne.setClickable(false);
                        llfaceOne.setClickable(false);
                        ToastUtil.showText(EditUserInfoActivity.this, jsonObject.getString("message") + "");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        driverRequest.addParam("userId", SpUtils.getString("id"));
        driverRequest.clicent();
    }

    /**
     * Fetches the order count and join date for both account types. It sends userType "1" when
     * tokenType is "2" and "2" otherwise.
     */
    private void getInfo() {
        ApiRequest request = new ApiRequest("https://api.app.example:8181/fr-rest/driver/getPersonalDataTwo") {

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String response, int id) {
                try {
                    // There is no code check before Gson parsing. A body that cannot be parsed, or
                    // a null data field, throws and is caught below, leaving both counters
                    // unchanged.
                    DriverInfoResponse response1 = new Gson().fromJson(response, DriverInfoResponse.class);
                    if (response1.getCode() == 0) {
                        tvcount.setText(response1.getData().getOrderCount() + "");
                        if (!TextUtils.isEmpty(response1.getData().getDriverTime())) {
                            // driverTime is parsed as a millisecond timestamp and formatted as a
                            // date. daysBetween then compares it with today's formatted date, and
                            // its string result is shown as the day count.
                            String timeFour = DateUtils2.formatDate(Long.parseLong(response1.getData().getDriverTime()));
                            String dayCount = DateUtils2.daysBetween(DateUtils2.formatDate(System.currentTimeMillis()), timeFour);
                            tvdays.setText(dayCount);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored here, so the counters keep their previous values and no loading
            // indicator or toast is involved.
            @Override
            public void onError(Call call, Exception e, int id) {

            }
        };
        request.addParam("userId", SpUtils.getString("id"));
        if ("2".equals(SpUtils.getString("tokenType"))) {
            request.addParam("userType", "1");
        } else {
            request.addParam("userType", "2");
        }
        request.clicent();
    }

    /**
     * The capture screen opens only when storage and camera are both granted. Any denial, even of
     * one permission, shows the refusal toast instead.
     */
    private void onPermissionResult(boolean allGranted, List grantedList, List deniedList) {
        if (allGranted) {
            startActivity(new Intent(this, FacePhotoGatherActivity.class));
        } else {
            ToastUtil.showText(this, "您拒绝了存储拍照权限，导致无法人脸采集");
        }
    }
}
