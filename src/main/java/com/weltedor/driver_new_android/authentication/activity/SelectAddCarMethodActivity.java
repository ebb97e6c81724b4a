/*
 * Shows the page where a user chooses between adding their own vehicle and applying to bind
 * someone else's vehicle, with each option shown only when RoleHelper allows it. On every resume
 * it fetches the owner's vehicle quota (if adding is allowed), shows the limit and remaining
 * count, and dims and disables the add area once nothing remains. mQuotaLoaded, mRemainAddCount
 * and mCarLimitCount are shared between the network callback, applyOwnCarQuotaUi and onClick. A
 * failed or unparsable response clears that state, so adding stays available.
 */
package com.weltedor.driver_new_android.authentication.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.bean.OwnerCarQuotaDataBean;
import com.weltedor.driver_new_android.authentication.dialog.CarBindDriverDialog;
import com.weltedor.driver_new_android.authentication.request.GetOwnerCarQuotaRequest;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.helper.RoleHelper;
import com.weltedor.tools.activity.WebActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;

public class SelectAddCarMethodActivity extends BaseActivity {

    private TextView mTvAddOrBindCarDesc;
    private TextView mTvOwnerCarQuotaTip;
    private View mClAddOwnCarArea;
    private View mClBindCarArea;
    /** 剩余可自行添加车辆数，未加载到有效数据时为 -1 */
    private int mRemainAddCount = -1;
    /**
     * Limit from the last parsed quota response; hideQuotaTip resets it to 0.
     */
    private int mCarLimitCount;
    /**
     * True only after a quota response has parsed; while false, applyOwnCarQuotaUi and onClick
     * never block the add area, whatever mRemainAddCount holds.
     */
    private boolean mQuotaLoaded;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_add_car_method;
    }

    @Override
    protected void initView() {
        ImmersionBar.setStatusBarView(getActivity(), findViewById(R.id.vi_status_bar));
        mTvAddOrBindCarDesc = findViewById(R.id.tv_bind_car_desc);
        mTvOwnerCarQuotaTip = findViewById(R.id.tv_owner_car_quota_tip);
        mClAddOwnCarArea = findViewById(R.id.cl_add_own_car_area);
        mClBindCarArea = findViewById(R.id.cl_bind_car_area);
        setOnClickListener(R.id.iv_back, R.id.cl_bind_car_area, R.id.cl_add_own_car_area, R.id.tv_vehicle_add_guide);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // Each option's visibility comes only from the user's role; the quota never hides the add
        // area, it only dims and disables it.
        boolean showAddOwnCar = RoleHelper.canAddOwnVehicle();
        mClAddOwnCarArea.setVisibility(showAddOwnCar ? View.VISIBLE : View.GONE);
        mClBindCarArea.setVisibility(RoleHelper.canApplyBindOthersVehicle() ? View.VISIBLE : View.GONE);
        String text = getString(R.string.str_add_or_bind_car_desc);
        String cutText = "运费由车老板收取";
        // The bold and size spans cover the cutText phrase inside the resource text, e.g. phrase
        // found at index 10 with length 8 gives the range 10 to 18 (end exclusive); the range is
        // only valid if the phrase occurs in that string.
        int startIndex = text.indexOf(cutText);
        int endIndex = startIndex + cutText.length();
        // 设置加粗样式
        SpannableString spannableString = new SpannableString(text);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(styleSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置字体大小
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14, true);
        // The span above sets 14 dp, since its second argument true selects density-independent
        // units; it covers the same range as the bold span.
        spannableString.setSpan(absoluteSizeSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvAddOrBindCarDesc.setText(spannableString);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The quota is requested on every resume, not once in initCreate, so returning from the
        // add flow shows the updated remaining count.
        if (RoleHelper.canAddOwnVehicle()) {
            requestOwnerCarQuota();
        }
    }

    private void requestOwnerCarQuota() {
        NetUtils.getInstance().startRequest(new GetOwnerCarQuotaRequest(getActivity()),
                new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String result) {
                        OwnerCarQuotaDataBean bean = GsonUtils.format(result, OwnerCarQuotaDataBean.class);
                        // An unparsable body is treated like a failure: the tip is hidden and the
                        // area re-enabled.
                        if (bean == null) {
                            hideQuotaTip();
                            return;
                        }
                        mQuotaLoaded = true;
                        mCarLimitCount = bean.getCarLimitCount();
                        int ownedCarCount = bean.getOwnedCarCount();
                        // Clamped at zero, e.g. limit 3 and owned 1 gives 2 remaining, while limit
                        // 3 and owned 5 gives max(0, -2) = 0 rather than a negative count.
                        mRemainAddCount = Math.max(0, mCarLimitCount - ownedCarCount);
                        // Zero remaining picks the "quota used up" text, formatted with the limit
                        // only; otherwise the text takes both the limit and the remaining count.
                        if (mRemainAddCount <= 0) {
                            mTvOwnerCarQuotaTip.setText(getString(R.string.str_owner_car_quota_empty_tip, mCarLimitCount));
                        } else {
                            mTvOwnerCarQuotaTip.setText(getString(R.string.str_owner_car_quota_tip, mCarLimitCount, mRemainAddCount));
                        }
                        mTvOwnerCarQuotaTip.setVisibility(View.VISIBLE);
                        // Runs after the fields above are set, because it reads mQuotaLoaded and
                        // mRemainAddCount to decide whether to dim the area.
                        applyOwnCarQuotaUi();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // On a network failure nothing about the quota is known, so the add area
                        // is left usable instead of blocked.
                        hideQuotaTip();
                    }
                });
    }

    /**
     * Clears the quota state to its unloaded values (-1 remaining, limit 0, not loaded) and hides
     * the tip, so applyOwnCarQuotaUi leaves the add area at full opacity and clickable.
     */
    private void hideQuotaTip() {
        mQuotaLoaded = false;
        mRemainAddCount = -1;
        mCarLimitCount = 0;
        mTvOwnerCarQuotaTip.setVisibility(View.GONE);
        applyOwnCarQuotaUi();
    }

    private void applyOwnCarQuotaUi() {
        // Blocks only with a loaded quota and zero remaining; an unknown quota (-1, not loaded)
        // leaves the area usable.
        boolean unavailable = mQuotaLoaded && mRemainAddCount <= 0;
        mClAddOwnCarArea.setAlpha(unavailable ? 0.72f : 1f);
        mClAddOwnCarArea.setEnabled(!unavailable);
        mClAddOwnCarArea.setClickable(!unavailable);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            onBackPressed();
            return;
        }
        if (viewId == R.id.cl_bind_car_area) {
            new CarBindDriverDialog.Builder(getCurrentActivity(), 1)
                    .setOnBindApplySuccessListener(() -> {
                        // The dialog's success callback may fire after the page is already
                        // closing, so finish is skipped in that case.
                        if (!isFinishing()) {
                            finish();
                        }
                    })
                    .show();
        } else if (viewId == R.id.cl_add_own_car_area) {
            // Repeats the applyOwnCarQuotaUi rule, so a click that arrives despite the disabled
            // state still does nothing when the quota is used up.
            if (mQuotaLoaded && mRemainAddCount <= 0) {
                return;
            }
            // The add flow goes on only if the hand-signature check passes; otherwise the helper's
            // result stops the click here.
            if (!RoleHelper.ensureHandSignBeforeAddVehicle(getCurrentActivity())) {
                return;
            }
            XingshiActivity.openPage(getCurrentActivity(),
                    UserInfoData.getIdCardNumber(),
                    null, false, null, true,
                    UserInfoData.getCarrierName()
            );
        } else if (viewId == R.id.tv_vehicle_add_guide) {
            // Opens the vehicle-add guide page in the in-app web view.
            WebActivity.start(getActivity(), "https://admin.driver-app.example/driverManual/driver-register-guide/index.html?v=202608102");
        }
    }
}
