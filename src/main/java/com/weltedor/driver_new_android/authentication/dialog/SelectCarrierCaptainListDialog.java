/*
 * Builds a dialog for choosing the carrier captain to link, filled from a server search scoped to
 * CARRIER_ID. showDialog runs a search with the current input text and opens the dialog only if
 * the result is non-empty. Later searches, from the keyboard's search action or the search button,
 * refresh the list in place. Tapping a row marks it selected in the adapter, and confirm hands
 * that row's user id and real name to the callback before dismissing. On a first selection the
 * dialog cannot be cancelled, and closing it offers to leave the screen.
 */
package com.weltedor.driver_new_android.authentication.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.shape.view.ShapeEditText;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.adapter.CarrierCaptainListAdapter;
import com.weltedor.driver_new_android.authentication.bean.CarrierCaptainListDataBean;
import com.weltedor.driver_new_android.authentication.request.CarrierCaptainListRequest;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.view.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SelectCarrierCaptainListDialog {

    private SelectCarrierCaptainListDialog() {}

    public static class Builder extends BaseDialog.Builder<Builder> {

        private final TextView mTvCurrentCarrierCaptainInfo;
        private final ShapeEditText mEtUserInfo;
        private final CarrierCaptainListAdapter mCarrierCaptainListAdapter;

        /**
         * Used for the request and its loading dialog, the confirmation dialog, and finish() on a
         * forced close.
         */
        private final BaseActivity ACTIVITY;
        /**
         * Current captain id handed to the adapter with each result list; set it through
         * setSelectCarrierCaptainId before showDialog so the first list receives it.
         */
        private String mCarrierCaptainId;
        private SelectCarrierCaptainCallBack mCallBack;
        private final String CARRIER_ID;
        /**
         * True makes the dialog non-cancelable and turns the close icon into a leave-the-screen
         * confirmation.
         */
        private final boolean IS_FIRST_SELECTED;


        public Builder(BaseActivity activity, String carrierId, boolean isFirstSelected) {
            super(activity);
            this.ACTIVITY = activity;
            this.CARRIER_ID = carrierId;
            this.IS_FIRST_SELECTED = isFirstSelected;

            setContentView(R.layout.layout_select_carrier_captain_list_dialog);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);
            // On a later selection only touches outside the dialog are blocked here; cancelability
            // is left as BaseDialog sets it.
            if (isFirstSelected) {
                setCancelable(false);
            } else {
                setCanceledOnTouchOutside(false);
            }

            mTvCurrentCarrierCaptainInfo = findViewById(R.id.tv_current_carrier_captain_info);
            mEtUserInfo = findViewById(R.id.et_user_info);
            mEtUserInfo.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearchUserInfo(false);
                }
                // Returning true consumes every editor action, including ones other than search.
                return true;
            });
            MaxHeightRecyclerView rvUserList = findViewById(R.id.rv_search_user_info_result_list);
            rvUserList.setLayoutManager(new LinearLayoutManager(activity));
            mCarrierCaptainListAdapter = new CarrierCaptainListAdapter();
            rvUserList.setAdapter(mCarrierCaptainListAdapter);
            mCarrierCaptainListAdapter.setOnItemClickListener((adapter, itemView, position) -> {
                mCarrierCaptainListAdapter.setItemSelected(position);
            });
            // These ids are routed to this builder's onClick override.
            setOnClickListener(R.id.iv_close_dialog, R.id.btn_search_user_info, R.id.tv_confirm);
        }

        public Builder setSelectCarrierCaptainId(String captainId, String captainName) {
            this.mCarrierCaptainId = captainId;
            mTvCurrentCarrierCaptainInfo.setText("当前关联的车队长: " + captainName);
            mTvCurrentCarrierCaptainInfo.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setSelectCarrierCaptainCallBack(SelectCarrierCaptainCallBack callBack) {
            this.mCallBack = callBack;
            return this;
        }

        public void showDialog() {
            startSearchUserInfo(true);
        }

        private void startSearchUserInfo(boolean isShowDialog) {
            hideKeyboard(mEtUserInfo);
            // An empty field sends an empty search value; requireNonNull throws if the field has
            // no Editable.
            String searchValue = Objects.requireNonNull(mEtUserInfo.getText()).toString().trim();
            NetUtils.getInstance().startRequest(new CarrierCaptainListRequest(ACTIVITY, CARRIER_ID, searchValue), ACTIVITY.getLoadingDialog(), jsonStr -> {
                List<CarrierCaptainListDataBean.DataBean> data = GsonUtils.format(jsonStr, CarrierCaptainListDataBean.class).getData();
                // With results, the list is replaced and, on the call from showDialog, the dialog
                // opens. With none, the list is cleared and a warning toast shown, so showDialog
                // leaves the dialog closed.
                if (data.size() > 0) {
                    mCarrierCaptainListAdapter.setListData(data, mCarrierCaptainId);
                    if (isShowDialog) {
                        show();
                    }
                } else {
                    mCarrierCaptainListAdapter.setNewData(new ArrayList<>());
                    ToastUtils.show(Mode.WARN, "未查询到可用车队长数据，请联系您的运输公司");
                }
            });
        }

        @Override
        public void onClick(View v) {
            final int id = v.getId();
            if (id == R.id.iv_close_dialog) {
                // On a first selection, confirming the prompt dismisses this dialog and finishes
                // the hosting activity; declining keeps the dialog open.
                if (IS_FIRST_SELECTED) {
                    new CommonDialog.Builder(ACTIVITY)
                            .setTitle("提示")
                            .setContent("必须先选择车队长，然后才可以进行后续的车辆添加操作。继续关闭此弹窗将会退出添加车辆操作，是否继续?")
                            .setCancelBtnText("否")
                            .setConfirmBtnText("是")
                            .setListener(()-> {
                                dismiss();
                                ACTIVITY.finish();
                            })
                            .togglePrimaryAndSecondaryButtons()
                            .show();
                } else {
                    dismiss();
                }
            } else if (id == R.id.btn_search_user_info) {
                startSearchUserInfo(false);
            } else if (id == R.id.tv_confirm) {
                CarrierCaptainListDataBean.DataBean selectedResultData = mCarrierCaptainListAdapter.getSelectedResultData();
                // Confirm without a selected row only warns and keeps the dialog open.
                if (selectedResultData == null) {
                    ToastUtils.show(Mode.WARN, "请选择要关联的车队长");
                    return;
                }
                if (mCallBack != null) {
                    mCallBack.selectCarrierCaptainInfo(selectedResultData.getUserId(), selectedResultData.getRealname());
                }
                dismiss();
            }


        }

    }

    public interface SelectCarrierCaptainCallBack {
        void selectCarrierCaptainInfo(String captainId, String captainName);
    }
}
