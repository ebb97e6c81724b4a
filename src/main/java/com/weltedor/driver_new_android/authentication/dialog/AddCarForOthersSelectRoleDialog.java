/*
 * A dialog for adding a vehicle on behalf of someone else. The user picks a role, searches for the
 * target user by phone number or company name, selects one result, and confirms. Confirming checks
 * that user's vehicle quota and then opens XingshiActivity, either for an existing car (when a
 * pending car id was set) or for a new car with the pending plate. The Builder keeps the selected
 * role in mRoleType, and the search, the confirm checks and the mapping to a page role all read
 * it, so a role must be chosen before searching or confirming. Searches for several role types run
 * one request after another, and their results are merged into one list.
 */
package com.weltedor.driver_new_android.authentication.dialog;

import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.activity.XingshiActivity;
import com.weltedor.driver_new_android.authentication.adapter.CarBindDriverSearchResultListAdapter;
import com.weltedor.driver_new_android.authentication.bean.CarBindDriverSearchResultListDataBean;
import com.weltedor.driver_new_android.authentication.bean.DriverAndCarrierResultDataBean;
import com.weltedor.driver_new_android.authentication.bean.OwnerCarQuotaDataBean;
import com.weltedor.driver_new_android.authentication.request.GetDriverAndCarrierRequest;
import com.weltedor.driver_new_android.authentication.request.GetOwnerCarQuotaRequest;
import com.weltedor.driver_new_android.user.helper.RoleHelper;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.info_option_dialog.InfoOptionDialog;
import com.weltedor.tools.widget.info_option_dialog.bean.DefaultOptionDataBean;
import com.weltedor.tools.widget.view.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AddCarForOthersSelectRoleDialog {
    /**
     * Not meant to be instantiated; the dialog is built only through the nested Builder.
     */
    private AddCarForOthersSelectRoleDialog() {
    }

    public static class Builder extends BaseDialog.Builder<Builder> {
        private final BaseActivity ACTIVITY;
        private final List<DefaultOptionDataBean> SELECT_ROLE_LIST;
        private final CarBindDriverSearchResultListAdapter mListAdapter;
        /**
         * mPendingCarId decides the confirm path. When it is empty, a new car is added using
         * mPendingCarPlate and a hand signature check runs first. When it is set, the existing car
         * is used.
         */
        private String mPendingCarId;
        private String mPendingCarPlate;
        /**
         * Starts at 0, meaning no role chosen. It is set from the picked option's id (1 or 3) and
         * checked with <= 0 before searching and confirming.
         */
        private int mRoleType;
        private final ShapeTextView mTvPendingCarPlate;
        private final ShapeTextView mTvSelectedRole;
        private final ShapeEditText mEtUserInfo;

        public Builder(BaseActivity activity) {
            super(activity);
            ACTIVITY = activity;
            SELECT_ROLE_LIST = new ArrayList<>();
            // Only ids 1 and 3 are offered. Role type 2 is never picked directly, but it is
            // searched together with 1 (see startSearchUserInfo).
            SELECT_ROLE_LIST.add(new DefaultOptionDataBean(1, "车老板"));
            SELECT_ROLE_LIST.add(new DefaultOptionDataBean(3, "运输公司"));
            setContentView(R.layout.layout_add_car_for_others_select_role_dialog);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);
            setCanceledOnTouchOutside(false);
            mTvSelectedRole = findViewById(R.id.tv_selected_role);
            mEtUserInfo = findViewById(R.id.et_user_info);
            mTvPendingCarPlate = findViewById(R.id.tv_pending_car_plate);
            // Called while mPendingCarPlate is still null, so the plate line starts hidden.
            // setPendingCarPlate shows it later.
            refreshPendingPlateView();
            // Returns true for every editor action, so the keyboard action is always consumed.
            // Only the search action actually starts a search.
            mEtUserInfo.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearchUserInfo();
                }
                return true;
            });
            MaxHeightRecyclerView resultList = findViewById(R.id.rv_search_user_info_result_list);
            resultList.setLayoutManager(new LinearLayoutManager(activity));
            mListAdapter = new CarBindDriverSearchResultListAdapter();
            resultList.setAdapter(mListAdapter);
            // A tap only marks the row as selected; the confirm button reads that selection
            // through getSelectedResultData.
            mListAdapter.setOnItemClickListener((adapter, view, position) -> {
                mListAdapter.setItemSelected(position);
            });
            setOnClickListener(R.id.tv_selected_role,
                    R.id.btn_search_user_info,
                    R.id.tv_cancel,
                    R.id.tv_confirm);
        }

        public Builder setPendingCarPlate(String carPlate) {
            mPendingCarPlate = carPlate;
            // Refreshes right away, because the plate can be set after the constructor has already
            // drawn the view.
            refreshPendingPlateView();
            return this;
        }

        public Builder setPendingCarId(String carId) {
            // Only stores the id. It does not change the UI; it switches which page and checks
            // confirm uses.
            mPendingCarId = carId;
            return this;
        }

        private void refreshPendingPlateView() {
            if (mTvPendingCarPlate == null) {
                return;
            }
            if (DataUtils.isNullString(mPendingCarPlate)) {
                mTvPendingCarPlate.setVisibility(View.GONE);
            } else {
                mTvPendingCarPlate.setVisibility(View.VISIBLE);
                mTvPendingCarPlate.setText("车牌号：" + mPendingCarPlate);
            }
        }

        private void startSearchUserInfo() {
            // Requires a chosen role first, since the role decides both the expected input
            // (company name for 3, phone for the others) and which types get searched.
            if (mRoleType <= 0) {
                ToastUtils.show(Mode.WARN, "请先选择身份");
                return;
            }
            if (DataUtils.isNullString(mEtUserInfo.getText())) {
                ToastUtils.show(Mode.WARN, mRoleType == 3 ? "请输入公司名称" : "请输入人员手机号");
                return;
            }
            hideKeyboard(mEtUserInfo);
            String keyword = Objects.requireNonNull(mEtUserInfo.getText()).toString().trim();
            int[] searchTypes;
            // Role 1 searches types 1 and then 2; any other role searches only itself. For
            // example, role 3 gives {3}, which is one request.
            if (mRoleType == 1) {
                searchTypes = new int[]{1, 2};
            } else {
                searchTypes = new int[]{mRoleType};
            }
            // The list is shared across the chained requests, and the loading indicator is shown
            // once here. searchUserInfo dismisses it only after the last type has been handled.
            List<CarBindDriverSearchResultListDataBean> mergedResults = new ArrayList<>();
            ACTIVITY.showLoading();
            searchUserInfo(keyword, searchTypes, 0, mergedResults);
        }

        // Queries each role type in turn and merges the results, skipping users already found.
        private void searchUserInfo(String userInfo,
                                    int[] searchRoleTypes,
                                    int index,
                                    List<CarBindDriverSearchResultListDataBean> mergedResults) {
            // Each request starts the next one from inside its callback, so the types are queried
            // strictly in order. Index reaching the array length is the only exit, and it always
            // dismisses loading and fills the adapter. An empty result also clears the old rows.
            if (index >= searchRoleTypes.length) {
                ACTIVITY.dismissLoading();
                if (mergedResults.isEmpty()) {
                    mListAdapter.setNewData(new ArrayList<>());
                    ToastUtils.show(Mode.WARN, "未找到该用户");
                } else {
                    mListAdapter.setNewData(mergedResults);
                }
                return;
            }
            int searchRoleType = searchRoleTypes[index];
            NetUtils.getInstance().startRequest(new GetDriverAndCarrierRequest(ACTIVITY, userInfo, searchRoleType), new OnCompatibleResponseListener() {
                @Override
                public void onSuccess(String data) {
                    DriverAndCarrierResultDataBean dataBean = GsonUtils.format(data, DriverAndCarrierResultDataBean.class);
                    // An unparsable or empty response just moves on to the next type instead of
                    // ending the search.
                    if (dataBean == null || dataBean.getData() == null) {
                        searchUserInfo(userInfo, searchRoleTypes, index + 1, mergedResults);
                        return;
                    }
                    for (DriverAndCarrierResultDataBean.DataBean sourceBean : dataBean.getData()) {
                        String userId = sourceBean.getUserId();
                        // Entries without a user id are dropped, because the id is both the dedup
                        // key and the id used later for the quota check.
                        if (DataUtils.isNullString(userId)) {
                            continue;
                        }
                        boolean isDuplicated = false;
                        // Dedup is by user id, and the first hit wins. For example, with type 1
                        // returning A,B and type 2 returning B,C, the merged list is A(1), B(1),
                        // C(2), so B keeps roleType 1.
                        for (CarBindDriverSearchResultListDataBean added : mergedResults) {
                            if (userId.equals(added.getResultId())) {
                                isDuplicated = true;
                                break;
                            }
                        }
                        if (isDuplicated) {
                            continue;
                        }
                        CarBindDriverSearchResultListDataBean resultDataBean = new CarBindDriverSearchResultListDataBean();
                        resultDataBean.setType(2);
                        resultDataBean.setResultId(userId);
                        resultDataBean.setResultOne(sourceBean.getEncrytionUserName());
                        resultDataBean.setEnabled(true);
                        resultDataBean.setCheckUserName(sourceBean.getEncrytionUserName());
                        // The encrypted id card value is carried in imgUploadTag and later passed
                        // on to XingshiActivity.
                        resultDataBean.setImgUploadTag(sourceBean.getEncrytionUserIdCard());
                        // Records which search type found this user, so resolveUserRoleType can
                        // map each row separately even when role 1 searched two types.
                        resultDataBean.setRoleType(searchRoleType);
                        mergedResults.add(resultDataBean);
                    }
                    searchUserInfo(userInfo, searchRoleTypes, index + 1, mergedResults);
                }

                @Override
                public void onFailure(int errorCode, String data) {
                    // A failed request does not end the chain. The remaining types are still
                    // queried, and results collected so far are kept.
                    searchUserInfo(userInfo, searchRoleTypes, index + 1, mergedResults);
                }
            });
        }

        // Maps the search role type to the user role type expected by the add-vehicle page.
        private int resolveUserRoleType(CarBindDriverSearchResultListDataBean item) {
            // Uses the row's own search type when it has one, and otherwise falls back to the
            // dialog's selected role. For example, a row found by type 2 maps to 3, and a role-3
            // company maps to 5. Any other value gives -1, which confirm rejects.
            int roleType = item.getRoleType() > 0 ? item.getRoleType() : mRoleType;
            switch (roleType) {
                case 1:
                    return 2;
                case 2:
                    return 3;
                case 3:
                    return 5;
                default:
                    return -1;
            }
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.tv_selected_role) {
                hideKeyboard(mEtUserInfo);
                InfoOptionDialog.Builder<DefaultOptionDataBean> builder = new InfoOptionDialog.Builder<>(ACTIVITY);
                builder.setTitle("选择身份")
                        .setCancelText(R.string.str_cancel_text)
                        .setListData(SELECT_ROLE_LIST)
                        .setOnItemSelectedClickListener((position, infoOptionBean) -> {
                            mRoleType = infoOptionBean.getInfoId();
                            mTvSelectedRole.setText(infoOptionBean.getInfo());
                            mEtUserInfo.setEnabled(true);
                            if (mRoleType == 3) {
                                // Switching role clears the text and changes the input rules.
                                // Phone search allows at most 11 characters, while company search
                                // drops all filters. The old results are then cleared, because
                                // they belong to the previous role.
                                mEtUserInfo.setText("");
                                mEtUserInfo.setHint("请输入公司名称");
                                mEtUserInfo.setInputType(InputType.TYPE_CLASS_TEXT);
                                mEtUserInfo.setFilters(new InputFilter[0]);
                            } else {
                                mEtUserInfo.setText("");
                                mEtUserInfo.setHint("请输入人员手机号");
                                mEtUserInfo.setInputType(InputType.TYPE_CLASS_PHONE);
                                mEtUserInfo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                            }
                            mListAdapter.clearResultData();
                        })
                        .show();
            } else if (id == R.id.btn_search_user_info) {
                startSearchUserInfo();
            } else if (id == R.id.tv_cancel) {
                dismiss();
            } else if (id == R.id.tv_confirm) {
                // The checks run in order: role chosen, a result selected, the role mapping valid,
                // and, for a new car only, the hand signature check. Any failure stops before the
                // quota request.
                if (mRoleType <= 0) {
                    ToastUtils.show(Mode.WARN, "请选择身份");
                    return;
                }
                CarBindDriverSearchResultListDataBean selectedResultData = mListAdapter.getSelectedResultData();
                if (selectedResultData == null) {
                    ToastUtils.show(Mode.WARN, "请选择承运人");
                    return;
                }
                int userRoleType = resolveUserRoleType(selectedResultData);
                if (userRoleType == -1) {
                    ToastUtils.showDebug("用户角色类型异常");
                    return;
                }
                // The signature check applies only when adding a new car. With a pending car id it
                // is skipped.
                if (DataUtils.isNullString(mPendingCarId)) {
                    if (!RoleHelper.ensureHandSignBeforeAddVehicle(ACTIVITY)) {
                        return;
                    }
                }
                checkOwnerCarQuotaThenProxyAdd(selectedResultData, userRoleType);
            }
        }

        private void checkOwnerCarQuotaThenProxyAdd(CarBindDriverSearchResultListDataBean item, int userRoleType) {
            ACTIVITY.showLoading();
            // The quota is looked up for the selected user's id, not for the current account.
            NetUtils.getInstance().startRequest(new GetOwnerCarQuotaRequest(ACTIVITY, item.getResultId()), new OnCompatibleResponseListener() {
                @Override
                public void onSuccess(String data) {
                    ACTIVITY.dismissLoading();
                    OwnerCarQuotaDataBean bean = GsonUtils.format(data, OwnerCarQuotaDataBean.class);
                    if (bean == null) {
                        ToastUtils.show(Mode.ERROR, "额度查询失败，请重试");
                        return;
                    }
                    // Remaining quota is limit minus owned, clamped at 0. For example, limit 5
                    // with 2 owned gives 3 and continues, while limit 3 with 3 owned (or more)
                    // gives 0 and stops with a warning.
                    int remain = Math.max(0, bean.getCarLimitCount() - bean.getOwnedCarCount());
                    if (remain <= 0) {
                        ToastUtils.show(Mode.WARN, ACTIVITY.getString(R.string.str_proxy_add_owner_car_quota_empty_tip));
                        return;
                    }
                    // The dialog is dismissed only once the quota allows adding, and just before
                    // the page opens. On any error it stays open so the user can retry.
                    dismiss();
                    if (!DataUtils.isNullString(mPendingCarId)) {
                        // With a pending car id, that car is handed over instead of the plate.
                        XingshiActivity.openPageForProxyAddExisting(ACTIVITY,
                                item.getResultId(), userRoleType, item.getImgUploadTag(),
                                mPendingCarId, item.getCheckUserName());
                    } else {
                        XingshiActivity.openPageForProxyAddNew(ACTIVITY,
                                item.getResultId(), userRoleType, item.getImgUploadTag(),
                                item.getCheckUserName(), mPendingCarPlate);
                    }
                }

                @Override
                public void onFailure(int errorCode, String data) {
                    ACTIVITY.dismissLoading();
                    // Shows the server's message when there is one, otherwise a generic retry
                    // hint.
                    ToastUtils.show(Mode.ERROR, DataUtils.isNullString(data) ? "额度查询失败，请重试" : data);
                }
            });
        }
    }
}
