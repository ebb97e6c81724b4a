/*
 * Screen for choosing a receiver who will collect freight payments for a car. It runs in one of
 * two modes: it either searches a person by phone and shows their card, or it edits an existing
 * receiver passed in through the intent. A search result that passes the checks stores that
 * person's id in mReceiverId. Submitting requires uploaded proof in the adapter, then sends
 * AddReceiverRequest, which also carries the record id in edit mode. On success it posts a refresh
 * event and closes. initCreate uses views that initControl assigns, so it relies on initView
 * having run first.
 */
package com.weltedor.driver_new_android.receiver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeButton;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.receiver.adapter.ReceiverUploadResourceListAdapter;
import com.weltedor.driver_new_android.receiver.bean.BindReceiverListDataBean;
import com.weltedor.driver_new_android.receiver.bean.ReceiverDataBean;
import com.weltedor.driver_new_android.receiver.request.AddReceiverRequest;
import com.weltedor.driver_new_android.receiver.request.GetBindReceiverRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.view.ClearEditText;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class AddReceiverActivity extends NormalActivity {

    /**
     * Intent extra keys shared by start and initCreate.
     */
    private static final String KEY_CAR_ID = "carId";
    private static final String KEY_RECEIVER_DATA = "receiverData";

    private LinearLayout mLlSearchArea;
    private ClearEditText mEtPhone;
    private TextView mTvSetReceiverTips;
    private ConstraintLayout mClSearchResultArea;
    private ImageView mIvReceiverImg;
    private TextView mTvReceiverName;
    private TextView mTvReceiverPhone;
    private RadioGroup mRgReceiverType;
    private RecyclerView mRvReceiverUploadResourceList;
    private ShapeButton mBtnAddReceiver;

    /**
     * Opens the screen in add mode, because no receiver data is passed.
     */
    public static void start(BaseActivity activity, String carId) {
        start(activity, carId, null);
    }

    /**
     * A null data argument puts a null extra, which initCreate treats as add mode.
     */
    public static void start(BaseActivity activity, String carId, ReceiverDataBean data) {
        Intent intent = new Intent(activity, AddReceiverActivity.class);
        intent.putExtra(KEY_CAR_ID, carId);
        intent.putExtra(KEY_RECEIVER_DATA, data);
        activity.startActivity(intent);
    }

    private String mCarId;
    /**
     * The person id sent on submit; it is filled from the passed record in edit mode, or from the
     * accepted search result in add mode.
     */
    private String mReceiverId;
    /**
     * The existing record id, used only when editing.
     */
    private String mId;
    private ReceiverUploadResourceListAdapter mAdapter;


    @Override
    protected int rootLayoutId() {
        return R.layout.activity_add_receiver;
    }

    @Override
    protected void initView() {
        setPageTitle("设置代收人");
        initControl();

        // A four-column grid with vertical scrolling turned off, so the upload list grows to its
        // full height inside the page instead of scrolling on its own.
        mRvReceiverUploadResourceList.setLayoutManager(new GridLayoutManager(getContext(), 4){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvReceiverUploadResourceList.setNestedScrollingEnabled(false);

        // The keyboard search action runs the same phone search as the search button, and also
        // hides the keyboard first.
        mEtPhone.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                if(DataUtils.isNullString(mEtPhone.getText())) {
                    ToastUtils.show(Mode.WARN, "请输入手机号");
                    // Returning true consumes the action when the phone is empty, so only the
                    // warning shows; after a search it returns false.
                    return true;
                }
                hideKeyboard(mEtPhone);
                searchReceiverInfoByPhone(Objects.requireNonNull(mEtPhone.getText()).toString().trim());
            }
            return false;
        });
    }

    @Override
    protected boolean isUseInternalRefreshLayout() {
        return false;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {

        // Reads the extras written by start.
        mCarId = getString(KEY_CAR_ID);
        ReceiverDataBean receiverData = (ReceiverDataBean) getParcelable(KEY_RECEIVER_DATA);

        // A non-null record switches the screen to edit mode: the search area and tip are hidden,
        // and the existing receiver's card is shown directly.
        if(receiverData != null) {
            // 编辑代收人信息
            isEditReceiverInfo = true;
            mBtnAddReceiver.setText("提交");

            mLlSearchArea.setVisibility(View.GONE);
            mTvSetReceiverTips.setVisibility(View.GONE);
            mClSearchResultArea.setVisibility(View.VISIBLE);

            mId = receiverData.getId();
            mReceiverId = receiverData.getReceiverId();
            GlideUtils.glideShowCircleImage(mIvReceiverImg, receiverData.getDriverPhoto(), R.mipmap.ic_default_driver_circle);
            mTvReceiverName.setText(receiverData.getReceiverName());
            mTvReceiverPhone.setText(receiverData.getReceiverPhone());
            // In both modes the adapter starts with no items.
            mAdapter = new ReceiverUploadResourceListAdapter(getCurrentActivity(), null);
        } else {
            // 添加代收人
            isEditReceiverInfo = false;
            mAdapter = new ReceiverUploadResourceListAdapter(getCurrentActivity(), null);
        }
        // The adapter has to be attached here because submit reads hasUploadFile and the uploaded
        // resources from it.
        mRvReceiverUploadResourceList.setAdapter(mAdapter);
    }

    /**
     * Set in initCreate; it decides whether submit attaches mId so the server treats the request
     * as an edit.
     */
    private boolean isEditReceiverInfo;
    private void initControl() {

        mLlSearchArea = (LinearLayout) findViewById(R.id.ll_search_area);
        mEtPhone = (ClearEditText) findViewById(R.id.et_phone);
        mTvSetReceiverTips = (TextView) findViewById(R.id.tv_set_receiver_tips);
        mClSearchResultArea = (ConstraintLayout) findViewById(R.id.cl_search_result_area);
        mIvReceiverImg = (ImageView) findViewById(R.id.iv_receiver_img);
        mTvReceiverName = (TextView) findViewById(R.id.tv_receiver_name);
        mTvReceiverPhone = (TextView) findViewById(R.id.tv_receiver_phone);
        mRgReceiverType = (RadioGroup) findViewById(R.id.rg_receiver_type);
        mRvReceiverUploadResourceList = (RecyclerView) findViewById(R.id.rv_receiver_upload_resource_list);
        mBtnAddReceiver = (ShapeButton) findViewById(R.id.btn_add_receiver);

        setOnClickListener(R.id.btn_start_search, R.id.iv_receiver_img, R.id.btn_add_receiver);
    }

    // 根据手机号查询对方信息
    private void searchReceiverInfoByPhone(String phone) {
        // The car id is sent with the phone so the lookup is scoped to this car.
        GetBindReceiverRequest request = new GetBindReceiverRequest(getActivity(), phone, mCarId);
        NetUtils.getInstance().startRequest(request, getLoadingDialog(), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String data) {
                BindReceiverListDataBean bean = GsonUtils.format(data, BindReceiverListDataBean.class);
                List<BindReceiverListDataBean.DataBean> dataBeans = bean.getData();
                // Only the first returned entry is used, and an empty list shows "not found".
                if(dataBeans.size() > 0) {
                    BindReceiverListDataBean.DataBean dataBean = dataBeans.get(0);
                    // The checks run in order and the first match wins: self, then blacklist
                    // (isBlacklist 1), then already bound (auditState 1). For example, a
                    // blacklisted user whose auditState is 1 gets the blacklist message.
                    if(UserInfoData.getUserId().equals(dataBean.getDriverId())) {
                        ToastUtils.show(Mode.ERROR, "不可设置自己为代收人");
                        mTvSetReceiverTips.setVisibility(View.VISIBLE);
                        mClSearchResultArea.setVisibility(View.GONE);
                    } else if(dataBean.getIsBlacklist() == 1) {
                        ToastUtils.show(Mode.ERROR, dataBean.getDriverName() + "为黑名单用户，不可设置该用户为代收人");
                        mTvSetReceiverTips.setVisibility(View.VISIBLE);
                        mClSearchResultArea.setVisibility(View.GONE);
                    } else if(dataBean.getAuditState() == 1) {
                        ToastUtils.show(Mode.SUCCESS, "您已绑定" + dataBean.getDriverName() + "为您的代收人，无需重复绑定");
                        mTvSetReceiverTips.setVisibility(View.VISIBLE);
                        mClSearchResultArea.setVisibility(View.GONE);
                    } else {
                        // 显示查询到的代收人信息
                        mTvSetReceiverTips.setVisibility(View.GONE);
                        mClSearchResultArea.setVisibility(View.VISIBLE);

                        // Only this branch updates mReceiverId; the rejected branches just hide
                        // the card.
                        mReceiverId = dataBean.getDriverId();

                        GlideUtils.glideShowCircleImage(mIvReceiverImg, dataBean.getDriverPhoto(), R.mipmap.ic_default_driver_circle);
                        mTvReceiverName.setText(dataBean.getDriverName());
                        mTvReceiverPhone.setText(dataBean.getDriverPhone());
                    }
                } else {
                    ToastUtils.show(Mode.ERROR, "未找到结果");
                    mTvSetReceiverTips.setVisibility(View.VISIBLE);
                    mClSearchResultArea.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                // Any failure shows the server message and returns to the tip state.
                ToastUtils.show(Mode.ERROR, msg);
                mTvSetReceiverTips.setVisibility(View.VISIBLE);
                mClSearchResultArea.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Same empty-phone check as the keyboard path, but the keyboard is left open.
        if(viewId == R.id.btn_start_search) {
            if(DataUtils.isNullString(mEtPhone.getText())) {
                ToastUtils.show(Mode.WARN, "请输入手机号");
                return;
            }
            searchReceiverInfoByPhone(Objects.requireNonNull(mEtPhone.getText()).toString().trim());
        } else if(viewId == R.id.iv_receiver_img) {

        } else if(viewId == R.id.btn_add_receiver) {
            // Submission is blocked until at least one proof file has been uploaded.
            if(mAdapter.hasUploadFile()) {
                // The immediate-family button maps to 1, and any other checked id, including none
                // (-1), maps to 2.
                int receiverType = mRgReceiverType.getCheckedRadioButtonId() == R.id.rb_receiver_type_immediate_family ?  1 : 2;
                AddReceiverRequest request = new AddReceiverRequest(getActivity(), mReceiverId, receiverType, mCarId, mAdapter.getReceiverUploadResource());
                if(isEditReceiverInfo) {
                    request.setId(mId);
                }
                // The success payload is shown directly as the toast text.
                NetUtils.getInstance().startRequest(request, getLoadingDialog(), (data, failureListener) -> {
                    ToastUtils.show(Mode.SUCCESS, data);
                    // Posted before finish so receiver lists listening for
                    // UPDATE_RECEIVER_LIST_DATA reload after this screen closes.
                    EventBus.getDefault().post(new RefreshDataEvent(EventConfig.UPDATE_RECEIVER_LIST_DATA));
                    finish();
                });
            } else {
                ToastUtils.show(Mode.WARN, "请上传证明材料");
            }

        }
    }

}
