/*
 * Shows a paged list of service messages of one message type, loaded with
 * SelectServiceMessageTypeRequest and driven by pull-to-refresh and manual load-more.
 * getMessageData is the single loader. Its request and its success and failure callbacks share
 * mNowPage as the page cursor. Its mode (first load, refresh, load more) decides which loading and
 * finish indicators it updates. Item buttons either open a screen chosen by message kind, marking
 * unread items read, or delete the item. The title-bar read-all button marks the whole type read,
 * and a removal that empties the list switches the page to empty-state tips.
 */
package com.weltedor.driver_new_android.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.fleet.activity.ConfigFleetGoodsInfoActivity;
import com.weltedor.driver_new_android.home.request.DeleteMessageRequest;
import com.weltedor.driver_new_android.home.request.ReadAllMessageRequest;
import com.weltedor.driver_new_android.home.request.ReadMessageRequest;
import com.weltedor.driver_new_android.home.request.SelectServiceMessageTypeRequest;
import com.weltedor.driver_new_android.waybill.activity.OrderConfirmationActivity;
import com.weltedor.driver_new_android.waybill.activity.WaybillDetailActivity;
import com.weltedor.driver_new_android.waybill.constant.OrderShowType;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.adapter.MessageListAdapter;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.bean.MessageDataBean;
import com.weltedor.tools.bean.SelectServiceMessageTypeDataBean;
import com.weltedor.tools.config.ClassifiedMessageIdConfig;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.net.listener.OnResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.util.List;

/**
 * 消息列表界面
 */
public class MessageListActivity extends NormalActivity implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Intent extra keys written by showPage and read back in initCreate, so both sides must use
     * the same strings.
     */
    private static final String KEY_MESSAGE_TYPE = "messageType";
    private static final String KEY_TYPE = "type";

    /**
     * messageType becomes mMessageType and type becomes mType; mType must be 0 for the read-all
     * button to ever appear.
     */
    public static void showPage(BaseActivity activity, int messageType, int type) {
        Intent intent = new Intent(activity, MessageListActivity.class);
        intent.putExtra(KEY_MESSAGE_TYPE, messageType);
        intent.putExtra(KEY_TYPE, type);
        activity.startActivity(intent);
    }

    private MessageListAdapter mMessageListAdapter;

    /**
     * Built in configTitleBarRightButton; onClick identifies the read-all click by comparing the
     * clicked view with this field.
     */
    private ShapeTextView mTvReadAll;

    /**
     * One-based number of the last requested page: set to 1 by first load and refresh, advanced by
     * load more, and rolled back when a request fails.
     */
    private int mNowPage;

    private int mMessageType;
    private int mType;

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void initView() {
        setPageTitle("消息列表");
        RecyclerView rvMessageList = findViewById(R.id.rv_message_list);
        rvMessageList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMessageList.setAdapter(mMessageListAdapter = new MessageListAdapter());
        mMessageListAdapter.setOnItemChildClickListener(this);

        // Refresh reloads page 1 without the full-screen loading view, load more asks for the next
        // page, and auto load more is off so paging only follows a user pull.
        setOnRefreshListener(refreshLayout -> getMessageData(1));
        setOnLoadMoreListener(true, refreshLayout -> getMessageData(2));
        setEnableAutoLoadMore(false);
    }

    @Override
    protected int titleBarStyle() {
        return TITLE_BAR_WHITE_STYLE;
    }

    @Override
    protected void configTitleBarRightButton(LinearLayout rightBar) {
        int margin = WindowUtils.dp2px(getContext(), 15);
        // Passing this routes the button's clicks to onClick.
        mTvReadAll = createTextButton(margin, margin, this);
        mTvReadAll.setText("全部已读");
        mTvReadAll.setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_main_text_color));
        addButton(rightBar, mTvReadAll, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Starts hidden; getMessageData shows it only after a load that leaves items in the
        // adapter.
        mTvReadAll.setVisibility(View.GONE);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // mMessageType is read with no default while mType falls back to 0; the adapter used next
        // must already exist from initView.
        mMessageType = getInt(KEY_MESSAGE_TYPE);
        mType = getInt(KEY_TYPE, 0);
        mMessageListAdapter.setMessageType(mMessageType);
        getMessageData(0);
    }

    /**
     * @param type 0 首次加载，1 下拉刷新，2 加载更多
     */
    private void getMessageData(int type) {
        // Kept so a failed refresh can restore the cursor: with pages 1 to 3 loaded mNowPage is 3,
        // a refresh sets it to 1, and on failure it returns to 3 so the next load more asks for
        // page 4.
        final int lastPage = mNowPage;
        if (type > 1) {
            mNowPage++;
        } else {
            mNowPage = 1;
            // Clears any earlier no-more-data state so load more works again after page 1 is
            // reloaded.
            resetNoMoreData();
            if (type == 0) {
                showRootLoading();
            }
        }
        SelectServiceMessageTypeRequest request = new SelectServiceMessageTypeRequest(getActivity(), mNowPage, mMessageType, mType);
        NetUtils.getInstance().startRequest(request, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String result) {
                SelectServiceMessageTypeDataBean dataBean = GsonUtils.format(result, SelectServiceMessageTypeDataBean.class);
                List<MessageDataBean> dataBeans = dataBean.getDate();
                // Page 1 replaces the adapter's data; later pages are appended.
                if (mNowPage == 1) {
                    mMessageListAdapter.setNewData(dataBeans);
                } else {
                    mMessageListAdapter.addData(dataBeans);
                }
                if (mMessageListAdapter.getData().size() > 0) {
                    // Read-all is offered only when the list is non-empty, the type is not
                    // announcements and mType is 0.
                    mTvReadAll.setVisibility(mMessageType != ClassifiedMessageIdConfig.CLASSIFIED_MESSAGE_ANNOUNCEMENT && mType == 0 ? View.VISIBLE : View.GONE);
                    if (type == 2) {
                        // A page shorter than 20 items is taken as the last one: 13 items ends
                        // load more with no more data, exactly 20 leaves it open.
                        if (dataBeans.size() < 20) {
                            finishLoadMoreWithNoMoreData();
                        } else {
                            finishLoadMoreSuccess();
                        }
                    } else {
                        if (type == 0) {
                            showRootComplete();
                        }
                        if (dataBeans.size() < 20) {
                            finishRefreshWithNoMoreData();
                        } else if (type != 0) {
                            finishRefreshSuccess();
                        }
                    }
                } else {
                    // Nothing loaded: the tips' refresh action reruns a first load, and only a
                    // refresh gesture needs finishing here.
                    showRootTips("暂无消息", "刷新", layout -> getMessageData(0));
                    mTvReadAll.setVisibility(View.GONE);
                    if (type == 1) {
                        if (dataBeans.size() < 20) {
                            finishRefreshWithNoMoreData();
                        } else {
                            finishRefreshSuccess();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // First-load failure shows the server message with a retry; mNowPage stays 1.
                if (type == 0) {
                    showRootTips(msg, "重试", layout -> getMessageData(0));
                } else if (type == 1) {
                    mNowPage = lastPage;
                    finishRefreshFailure();
                } else {
                    // Undoes the increment so the failed page is asked for again on the next pull.
                    mNowPage--;
                    finishLoadMoreFailure();
                }
            }
        });
    }

    /**
     * Returns the item at once without waiting for the network; an unread item (status 0) outside
     * announcements also gets a read request whose success removes it from the list.
     */
    private MessageDataBean readItem(int position) {
        MessageDataBean messageDataBean = mMessageListAdapter.getSelectedData(position);
        if (messageDataBean.getReadStatus() == 0 && mMessageType != ClassifiedMessageIdConfig.CLASSIFIED_MESSAGE_ANNOUNCEMENT) {
            NetUtils.getInstance().startRequest(new ReadMessageRequest(getActivity(), messageDataBean.getServiceMessageId()), new OnResponseListener<Object>() {
                @Override
                public void onSuccess(String msg, Object bean) {
                    // A true result from removeItemData switches to the same empty-state tips used
                    // after delete and read-all.
                    if (mMessageListAdapter.removeItemData(position)) {
                        showRootTips("暂无消息", "刷新", layout -> getMessageData(0));
                        mTvReadAll.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {

                }
            });
        }
        return messageDataBean;
    }

    @Override
    public void updateData(RefreshDataEvent event) {
        // Reloads from page 1 with the full loading view when this update event arrives; other
        // event types are ignored.
        if (event.getEventType() == EventConfig.UPDATE_MESSAGE_LIST_DATA) {
            getMessageData(0);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mTvReadAll) {
            // Same rule as the button's visibility: announcements never send a read-all request.
            if (mMessageType == ClassifiedMessageIdConfig.CLASSIFIED_MESSAGE_ANNOUNCEMENT) return;
            NetUtils.getInstance().startRequest(new ReadAllMessageRequest(getActivity(), mMessageType), getLoadingDialog(), (result, bean) -> {
                ToastUtils.show(Mode.SUCCESS, result);
                // Runs only after the request succeeds behind the loading dialog; items are marked
                // read locally and the page switches to empty tips without reloading.
                mMessageListAdapter.setReadStatusAll();
                showRootTips("暂无消息", "刷新", layout -> getMessageData(0));
                mTvReadAll.setVisibility(View.GONE);
            });
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        if (viewId == R.id.tv_show_detail) { // 查看详情
            // The read request is started before the destination is chosen, so navigation does not
            // wait for it.
            MessageDataBean messageDataBean = readItem(position);
            switch (messageDataBean.getServiceMessageType()) {
                case 2:// 接收订单
                    String orderId = messageDataBean.getOrderId();
                    // Operate value 0 opens order confirmation; any other value opens the waybill
                    // detail in driver view.
                    if (messageDataBean.getServiceMessageOperate() == 0) {
                        OrderConfirmationActivity.start(getCurrentActivity(), orderId);
                    } else {
                        WaybillDetailActivity.start(getCurrentActivity(), orderId, OrderShowType.TYPE_DRIVER);
                    }
                    break;
                case 23:
                    // Cases 23 and 20 pass the same three keys, but 23 fills driverId from
                    // getSendId while 20 uses getDriverId.
                    Bundle fakeGoods = new Bundle();
                    fakeGoods.putString("serviceMessageId", messageDataBean.getServiceMessageId());
                    fakeGoods.putString("driverId",messageDataBean.getSendId());
                    fakeGoods.putString("fleetId",messageDataBean.getFleetId());
                    MessageDetailActivity.start(getCurrentActivity(), messageDataBean.getServiceMessageContent(), messageDataBean.getServiceMessageType(), messageDataBean.getServiceMessageOperate(), fakeGoods);
                    break;
                case 20:
                    Bundle bundle = new Bundle();
                    bundle.putString("serviceMessageId", messageDataBean.getServiceMessageId());
                    bundle.putString("driverId",messageDataBean.getDriverId());
                    bundle.putString("fleetId",messageDataBean.getFleetId());
                    MessageDetailActivity.start(getCurrentActivity(), messageDataBean.getServiceMessageContent(), messageDataBean.getServiceMessageType(), messageDataBean.getServiceMessageOperate(), bundle);
                    break;
                case 24:// 车队录货信息
                    ConfigFleetGoodsInfoActivity.start(getCurrentActivity(), messageDataBean.getOrderId(), false);
                    break;
                default:
                    // Any other message type opens the detail screen with the content text only.
                    MessageDetailActivity.start(getCurrentActivity(), messageDataBean.getServiceMessageContent());
                    break;
            }
        } else if (viewId == R.id.btn_delete_message) { // 删除消息
            // Deleting does not mark the item read; the position captured at click time is used
            // again to remove the item once the request succeeds.
            MessageDataBean messageDataBean = mMessageListAdapter.getSelectedData(position);
            NetUtils.getInstance().startRequest(new DeleteMessageRequest(getActivity(), messageDataBean.getServiceMessageId()), getLoadingDialog(), (result, bean) -> {
                ToastUtils.show(Mode.SUCCESS, result);
                if (mMessageListAdapter.removeItemData(position)) {
                    showRootTips("暂无消息", "刷新", layout -> getMessageData(0));
                    mTvReadAll.setVisibility(View.GONE);
                }
            });
        }
    }
}
