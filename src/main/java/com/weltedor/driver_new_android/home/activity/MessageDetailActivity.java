/*
 * Shows one message's text. For service messages it also shows a bottom bar with either
 * agree/refuse buttons or the outcome already recorded. Callers pass the text, a service message
 * type, an operate state and a Bundle of IDs through start(). initCreate turns these into the
 * bar's visibility. Button clicks send a join-fleet request for type 20 or a quit-fleet request
 * for type 23, using the Bundle's IDs. On success the page posts a message-list refresh and
 * closes. initCreate reads the bottom-bar views, so they must already be set by
 * initContentBottomLayout.
 */
package com.weltedor.driver_new_android.home.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.shape.view.ShapeButton;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.fleet.bean.DriverApplicationInfoDataBean;
import com.weltedor.driver_new_android.fleet.request.CaptainQuitFleetRequest;
import com.weltedor.driver_new_android.fleet.request.DriverJoinFleetRequest;
import com.weltedor.driver_new_android.fleet.request.GetDriverApplicationInfoRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.TimeUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.view.DrawableTextView;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息详情页面
 */
public class MessageDetailActivity extends NormalActivity {

    private static final String KEY_MESSAGE_CONTENT = "messageContent";
    private static final String KEY_SERVICE_MESSAGE_OPERATE = "serviceMessageType";
    private static final String KEY_MESSAGE_OPERATE = "messageOperate";
    private static final String KEY_MESSAGE_OTHER_INFO = "messageOtherInfo";
    /**
     * Default for missing int extras and the value plain messages pass for both type and operate
     * state.
     */
    private static final int NOT_USE = -1;
    private TextView mTvMessageContent;
    private ConstraintLayout mClMessageOperateBottomArea;
    private DrawableTextView mTvMessageOperateStatus;
    private ShapeButton mBtnRefuse;
    private ShapeButton mBtnAgree;
    /**
     * IDs sent with join/quit requests; null for plain messages, in which case the buttons send
     * nothing.
     */
    private Bundle mMessageOtherInfo;
    /**
     * Only 20 and 23 make the buttons act; other values leave clicks without effect.
     */
    private int mServiceMessageType;

    /**
     * 普通消息进入
     */
    public static void start(BaseActivity activity, String messageContent) {
        // Plain messages pass NOT_USE for both ints and no Bundle, so the bottom bar stays hidden.
        start(activity, messageContent, NOT_USE, NOT_USE, null);
    }

    /**
     * 司机和车队消息进入
     */
    public static void start(BaseActivity activity, String messageContent, int serviceMessageType, int messageOperate, Bundle bundle) {
        Intent intent = new Intent(activity, MessageDetailActivity.class);
        intent.putExtra(KEY_MESSAGE_CONTENT, messageContent);
        // This key carries the service message type, read back into mServiceMessageType.
        intent.putExtra(KEY_SERVICE_MESSAGE_OPERATE, serviceMessageType);
        intent.putExtra(KEY_MESSAGE_OPERATE, messageOperate);
        intent.putExtra(KEY_MESSAGE_OTHER_INFO, bundle);
        activity.startActivity(intent);
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected int titleBarStyle() {
        return TITLE_BAR_WHITE_STYLE;
    }

    @Override
    protected void initView() {
        setPageTitle("消息详情");

        mTvMessageContent = findViewById(R.id.tv_message_content);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        mMessageOtherInfo = getIntent().getBundleExtra(KEY_MESSAGE_OTHER_INFO);
        mServiceMessageType = getInt(KEY_SERVICE_MESSAGE_OPERATE, NOT_USE);
        String messageContent = getString(KEY_MESSAGE_CONTENT);
        // Null or empty content is replaced with a placeholder so the text view is never blank.
        if (DataUtils.isNullString(messageContent)) {
            messageContent = "无内容";
        }
        mTvMessageContent.setText(messageContent);

        // Operate state -1 hides the bar and 0 shows the two buttons. Any other value shows the
        // recorded outcome: 1 reads as agreed, and others such as 2 read as refused.
        if (mServiceMessageType != -1) {
            int messageOperate = getInt(KEY_MESSAGE_OPERATE, NOT_USE);
            if (messageOperate == -1) {
                mClMessageOperateBottomArea.setVisibility(View.GONE);
            } else if (messageOperate == 0) {
                // 显示操作按钮区域
                mClMessageOperateBottomArea.setVisibility(View.VISIBLE);
                mTvMessageOperateStatus.setVisibility(View.GONE);
                mBtnRefuse.setVisibility(View.VISIBLE);
                mBtnAgree.setVisibility(View.VISIBLE);
            } else {
                // 显示操作状态区域
                mClMessageOperateBottomArea.setVisibility(View.VISIBLE);
                mTvMessageOperateStatus.setVisibility(View.VISIBLE);
                mBtnRefuse.setVisibility(View.GONE);
                mBtnAgree.setVisibility(View.GONE);
                showTipsInfo(messageOperate == 1);
            }
        } else {
            mClMessageOperateBottomArea.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initContentBottomLayout(FrameLayout containerLayout) {
        // With a non-null root, inflate attaches the layout to containerLayout and returns the
        // container, so the lookups below search inside it.
        View bottomLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_message_operate_bottom_area, containerLayout);

        mClMessageOperateBottomArea = bottomLayout.findViewById(R.id.cl_message_operate_bottom_area);
        mTvMessageOperateStatus = bottomLayout.findViewById(R.id.tv_message_operate_status);
        mBtnRefuse = bottomLayout.findViewById(R.id.btn_refuse);
        mBtnAgree = bottomLayout.findViewById(R.id.btn_agree);

        // Both buttons route to onClick, which decides by mServiceMessageType.
        setOnClickListener(R.id.btn_refuse, R.id.btn_agree);
    }

    private void showTipsInfo(boolean isSuccess) {
        Drawable drawable = OtherUtils.formatDrawable(getContext(), isSuccess ? R.mipmap.green_ok : R.mipmap.red_nook);
        if (drawable != null) {
            // Bounds must be set because setCompoundDrawables does not size the drawable itself.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvMessageOperateStatus.setCompoundDrawables(drawable, null, null, null);
        }
        mTvMessageOperateStatus.setText(isSuccess ? "您已同意该请求" : "您已拒绝该请求");
    }

    @Deprecated
    private void getDriverInfo(String messageContent) {
        if (mMessageOtherInfo != null) {
            String serviceMessageId = mMessageOtherInfo.getString("serviceMessageId", "");
            String driverId = mMessageOtherInfo.getString("driverId", "");
            String fleetId = mMessageOtherInfo.getString("fleetId", "");
            GetDriverApplicationInfoRequest infoRequest = new GetDriverApplicationInfoRequest(getActivity(), serviceMessageId, driverId, fleetId);
            NetUtils.getInstance().startRequest(infoRequest, getLoadingDialog(), new OnCompatibleResponseListener() {
                @Override
                public void onSuccess(String response) {
                    DriverApplicationInfoDataBean dataBean = GsonUtils.format(response, DriverApplicationInfoDataBean.class);
                    String html = messageContent +
                            "<br><br>司机申请信息:<br>" +
                            "车牌号: <font color=#4199F0>" + dataBean.getCarPlateNumber() + "</font><br>" +
                            "司机联系方式: <font color=#4199F0>" + dataBean.getDriverPhone() + "</font><br>" +
                            "申请时间: <font color=#4199F0>" + TimeUtils.milliseconds2String(dataBean.getTime()) + "</font>";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        mTvMessageContent.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        mTvMessageContent.setText(Html.fromHtml(html));
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    ToastUtils.show(Mode.ERROR, msg);
                    mTvMessageContent.setText(messageContent);
                }
            });
        }
    }

    private void requestJoinFleet(boolean isAgree) {
        if (mMessageOtherInfo != null) {
            String serviceMessageId = mMessageOtherInfo.getString("serviceMessageId", "");
            String driverId = mMessageOtherInfo.getString("driverId", "");
            String fleetId = mMessageOtherInfo.getString("fleetId", "");
            // Agree is sent as 1 and refuse as 2. IDs missing from the Bundle are sent as empty
            // strings.
            DriverJoinFleetRequest fleetRequest = new DriverJoinFleetRequest(getActivity(), serviceMessageId, driverId, fleetId, isAgree ? 1 : 2);
            NetUtils.getInstance().startRequest(fleetRequest, getLoadingDialog(), (response, o) -> {
                // On success the server text is shown, message lists are told to refresh, and this
                // page closes. No failure handler is given here.
                ToastUtils.show(Mode.SUCCESS, response);
                EventBus.getDefault().post(new RefreshDataEvent(EventConfig.UPDATE_MESSAGE_LIST_DATA));
                finish();
            });
        }
    }

    private void requestQuitFleet(boolean isAgree) {
        if (mMessageOtherInfo != null) {
            String serviceMessageId = mMessageOtherInfo.getString("serviceMessageId", "");
            String driverId = mMessageOtherInfo.getString("driverId", "");
            String fleetId = mMessageOtherInfo.getString("fleetId", "");
            // Same flow as requestJoinFleet, using the quit-fleet request.
            CaptainQuitFleetRequest fleetRequest = new CaptainQuitFleetRequest(getActivity(), serviceMessageId, driverId, fleetId, isAgree ? 1 : 2);
            NetUtils.getInstance().startRequest(fleetRequest, getLoadingDialog(), (response, o) -> {
                ToastUtils.show(Mode.SUCCESS, response);
                EventBus.getDefault().post(new RefreshDataEvent(EventConfig.UPDATE_MESSAGE_LIST_DATA));
                finish();
            });
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_refuse) {
            // Types other than 20 and 23 match no case, so the tap does nothing.
            switch (mServiceMessageType) {
                case 20:
                    // 拒绝加入车队
                    requestJoinFleet(false);
                    break;
                case 23:
                    // 拒绝退出车队
                    requestQuitFleet(false);
                    break;
            }
        } else if (viewId == R.id.btn_agree) {
            switch (mServiceMessageType) {
                case 20:
                    // 同意加入车队
                    requestJoinFleet(true);
                    break;
                case 23:
                    // 同意退出车队
                    requestQuitFleet(true);
                    break;
            }
        }
    }
}
