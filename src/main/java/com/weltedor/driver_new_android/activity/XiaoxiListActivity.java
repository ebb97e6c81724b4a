/*
 * Shows a list of messages whose source depends on the "messageType" extra. Types "1" and "4" are
 * read from the local MessageDao and deleted locally, with no refresh. Type "6" fetches notice
 * messages from the server once, with no paging or swipe menu. Every other type pages through the
 * server in steps of 20, with pull-to-refresh and load-more. All modes share the messages list
 * with one TwoAdapter2, so changes are made in place and then announced with notifyDataSetChanged.
 * A RefreshEvent2 received over EventBus reloads page 1. The subscription lasts from onCreate to
 * onDestroy.
 */
package com.weltedor.driver_new_android.activity;

import com.weltedor.driver_new_android.home.activity.MessageDetailActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.TwoAdapter2;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.MessageListData;
import com.weltedor.driver_new_android.bean.NoticeMessageBean;
import com.weltedor.driver_new_android.chedui.ShenqingDetailActivity;
import com.weltedor.driver_new_android.event.TabSwitchEvent;
import com.weltedor.driver_new_android.event.RefreshEvent2;
import com.weltedor.driver_new_android.db.MessageDao;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.old.utils.TokenDialog;
import com.weltedor.driver_new_android.util.DensityUtils;
import com.weltedor.driver_new_android.utils.DateUtils2;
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

/**
 * Layout, title text and title visibility come from the BaseActivity hooks overridden near the end
 * of the class.
 */
public class XiaoxiListActivity extends BaseActivity {

    private TwinklingRefreshLayout refreshLayout;
    private SwipeRecyclerView recyclerView;
    /**
     * Backing list handed to TwoAdapter2; getdata clears it for page 1 and appends for later
     * pages. loadSearchResults replaces the reference with the DAO result and builds a new adapter
     * over it, so removals afterwards act on that new list.
     */
    private List<MessageListData.MessageData.MessageItem> messages = new ArrayList<>();
    private TwoAdapter2 adapter;
    /**
     * Local store, used only by the type "1" and "4" paths for search, marking read and delete.
     */
    private MessageDao helper;
    /**
     * One-based page sent by getdata. Refresh resets it to 1 and load-more increments it before
     * the request. onError rolls it back, so a failed load from page 3 to 4 leaves it at 3.
     */
    private int pageIndex = 1;
    /**
     * Holds the "messageType" extra; it stays empty when the intent has no extras. All checks are
     * written as literal.equals(type), so a null from a missing key compares false and ends up in
     * the paged server branch.
     */
    private String type = "";
    /**
     * Red-dot view of the row clicked last; each click overwrites it.
     */
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for updatemes to receive RefreshEvent2; onDestroy undoes it.
        EventBus.getDefault().register(this);
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refresh_xiaoxi_list);
        recyclerView = (SwipeRecyclerView) findViewById(R.id.rv_xiaoxi_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        helper = new MessageDao(this);
        // Only read in the paged branch, where it becomes true for every type except "2", so type
        // "2" rows cannot be swiped.
        boolean message = false;
        if (getIntent().getExtras() != null) {
            type = getIntent().getStringExtra("messageType");
        }
        // Local-list types turn off both pull gestures; their data is loaded further down, once
        // the swipe hooks are set.
        if ("1".equals(type) || "4".equals(type)) {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadmore(false);

            //设置是否允许侧滑菜单
            recyclerView.setSwipeItemMenuEnabled(true);
        } else if ("6".equals(type)) {
            // Notice mode disables swipe and both gestures, then fetches once; no refresh listener
            // is installed, so there is no later reload from the gestures.
            recyclerView.setSwipeItemMenuEnabled(false);
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadmore(false);
            loadNoticeMessages();
        } else {
            // Paged server mode; this is the only branch that installs the refresh listener.
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadmore(true);
            if (!"2".equals(type)) {
                message = true;
            }
            recyclerView.setSwipeItemMenuEnabled(message);
            // Pull-to-refresh restarts at page 1, which makes getdata clear the list; load-more
            // keeps the rows and appends.
            refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    pageIndex = 1;
                    getdata();
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    // Incremented before the request; getdata's onError decrements it again when
                    // the load fails.
                    pageIndex++;
                    getdata();
                }
            });
            // First load, with pageIndex still 1.
            getdata();
        }
        // Installed for every type, but the menu only appears where setSwipeItemMenuEnabled(true)
        // was called. That means types "1" and "4", and server types other than "2".
        recyclerView.setSwipeMenuCreator((leftMenu, rightMenu, position) -> {
            XiaoxiListActivity.this.createSwipeMenu(leftMenu, rightMenu, position);
        });
        // 菜单点击监听。
        recyclerView.setOnItemMenuClickListener((menuBridge, position) -> {
            // Delegates to onSwipeMenuClick, which chooses local or server delete by type.
            XiaoxiListActivity.this.onSwipeMenuClick(menuBridge, position);
        });
        if ("1".equals(type) || "4".equals(type)) {
            // Runs after the swipe creator and menu listener are attached, so the local list gets
            // its delete menu.
            loadSearchResults();
        }
    }

    private void loadSearchResults() {
        // Clears the current list before the reference is replaced by the DAO result on the next
        // lines.
        messages.clear();
        // Any tokenType other than "1", including a missing one, maps to "2" here.
        // onSwipeMenuClick maps it to "1", "2" or "3" instead.
        String tokenType = "1".equals(SpUtils.getString("tokenType")) ? "1" : "2";
        String id = "" + SpUtils.getString("id");
        messages = helper.searchXitong(id, tokenType, type);
        // A new adapter is created each call, bound to the list the DAO just returned.
        adapter = new TwoAdapter2(mContext, messages, type);
        recyclerView.setAdapter(adapter);
        // The id read from preferences is captured so openMessageDetail can pass it to the DAO's
        // read call.
        adapter.setOnItemClickListener((view, position) -> openMessageDetail(id, view, position));
    }

    private void loadNoticeMessages() {
        // Notice request; its callbacks fill messages for type "6".
        ApiRequest request = new ApiRequest("https://api.example:8181/fr-rest/tServiceMessage/getNoticeMessage") {
            @Override
            public void onResponse(String response, int id) {
                // Hidden before parsing, so the loading indicator also goes away on error codes
                // and parse failures.
                MyApplication.hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // 503 goes to TokenDialog.tokenShixiao(). 501 only shows a toast and leaves the current
                    // list as it is.
                    if (503 == code) {
                        TokenDialog.tokenShixiao(mContext, false);
                    } else if (501 == code) {
                        ToastUtil.showShortToast(mContext, "token失效，请重新登录");
                    } else {
                        // Only code 0 is parsed; other codes show the server's "message" text as a
                        // toast.
                        if (jsonObject.getInt("code") == 0) {
                            Gson gson = new Gson();
                            NoticeMessageBean noticeMessageBean = gson.fromJson(response, NoticeMessageBean.class);
                            // A null data field returns early, leaving the current rows and
                            // adapter untouched.
                            if (noticeMessageBean.getData() == null) return;
                            messages.clear();
                            // Each notice is copied into a MessageItem. Java concatenation with ""
                            // turns null fields into the text null instead of throwing.
                            for (int i = 0; i < noticeMessageBean.getData().size(); i++) {
                                MessageListData.MessageData.MessageItem item = new MessageListData.MessageData.MessageItem();
                                item.setServiceMessageContent("" + noticeMessageBean.getData().get(i).getServiceMessageContent());
                                item.setServiceMessageName("" + noticeMessageBean.getData().get(i).getServiceMessageName());
                                item.setSendTime("" + DateUtils2.formatDateTime(noticeMessageBean.getData().get(i).getSendTime()));
                                // Notices are marked as read, so no unread state is shown for
                                // them.
                                item.setReadStatus(1);
                                messages.add(item);
                            }
                            // The adapter is created on the first successful response and
                            // refreshed on later ones.
                            if (adapter == null) {
                                adapter = new TwoAdapter2(mContext, messages, type);
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }

                            // Reinstalled after every successful response; the click opens the
                            // detail screen with that row's content and changes no read state.
                            adapter.setOnItemClickListener((view, position) -> {

                                Intent intent = new Intent(XiaoxiListActivity.this, MessageDetailActivity.class);
                                intent.putExtra("content", "" + messages.get(position).getServiceMessageContent());
                                startActivity(intent);
                            });

                        } else {
                            String message = jsonObject.getString("message");
                            ToastUtil.showShortToast(mContext, message);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.hideLoading();
                ToastUtil.showShortToast(mContext, R.string.wangluoyichang);
            }
        };
        // Fixed parameters for the notice request; no paging values are sent.
        request.addParam("type", "2");
        request.addParam("messageType", "100");
        // Sends the request; results come back through the onResponse and onError overrides above.
        request.clicent();
    }

    /**
     * Handles clicks for the local types "1" and "4". The clicked row's red dot is found inside
     * the row view passed by the adapter.
     */
    private void openMessageDetail(String id, View view, int position) {
        imageView = (ImageView) view.findViewById(R.id.red_point);

        // Read status is compared as text, so only the value 0 counts as unread here. In
        // handleItemClick, anything other than 1 counts as unread.
        String read = messages.get(position).getReadStatus() + "";
        if ("0".equals(read)) {
            //消息未读时 需先将消息状态改为已读

            String tokenType = "1".equals(SpUtils.getString("tokenType")) ? "1" : "2";
            // Stores the read flag in the DAO first, then updates the view and the model.
            helper.read("" + messages.get(position).getServiceMessageId(), id, tokenType, type);
            imageView.setVisibility(View.GONE);
            // Updating the model item keeps the dot hidden when notifyDataSetChanged rebinds the
            // row.
            messages.get(position).setReadStatus(1);
            adapter.notifyDataSetChanged();
        }
        // The detail screen opens whether or not the message was unread.
        Intent intent = new Intent(this, MessageDetailActivity.class);
        intent.putExtra("content", "" + messages.get(position).getServiceMessageContent());
        startActivity(intent);
    }

    /**
     * Routes a click on a server list row by getServiceMessageType. The unread branch starts
     * markMessageRead and navigates at once without waiting; the dot and status only change when
     * that request succeeds. The read branch hides the dot right away. It also adds a "shenqing"
     * extra from getServiceMessageOperate for types 20/60, 21 and 23/63.
     */
    private void handleItemClick(View view, int position) {
        Intent intent;
        // Found in the clicked row and handed to markMessageRead, which hides it on success.
        imageView = (ImageView) view.findViewById(R.id.red_point);

        if (messages.get(position).getReadStatus() != 1) {
            //消息未读时 需先将消息状态改为已读

            markMessageRead(messages.get(position).getServiceMessageId(), messages.get(position), imageView);
            // Each branch below compares the type again by position. A row matches the first
            // branch in this chain whose type list contains its value.
            if (messages.get(position).getServiceMessageType() == 2) {
                //点击交易信息 前往交易信息界面
                startActivity(new Intent(this, JiaoYiXieYiActivity.class).putExtra("orderId", messages.get(position).getOrderId() + "").putExtra("isChe", "false"));
            } else if (messages.get(position).getServiceMessageType() == 82) {
                // Type 82 only shows a toast and opens nothing, but the message is still marked
                // read above.
                ToastUtil.showShortToast(this, "请前往运单列表接单");
            } else if (messages.get(position).getServiceMessageType() == 24 || 70 == messages.get(position).getServiceMessageType()) {
                //点击运输协议 前往合同详情页

                startActivity(new Intent(this, JiaoYiXieYiActivity.class).putExtra("fromHuo", "yes").putExtra("orderId", messages.get(position).getOrderId() + ""));
            } else if (messages.get(position).getServiceMessageType() == 25 || messages.get(position).getServiceMessageType() == 26) {
                //大车确认装卸协议
                startActivity(new Intent(this, JiaoYiXieYiActivity.class).putExtra("isChe", "true").putExtra("orderId", messages.get(position).getOrderId() + ""));
            } else if (71 == messages.get(position).getServiceMessageType() || 72 == messages.get(position).getServiceMessageType()) {
                //点击大车装卸协议--垫资 前往装卸页

                startActivity(new Intent(this, JiaoYiXieYiActivity.class).putExtra("isChe", "true").putExtra("cheType", 1).putExtra("orderId", messages.get(position).getOrderId() + ""));
            } else if (messages.get(position).getServiceMessageType() == 10
                    || messages.get(position).getServiceMessageType() == 7
                    || messages.get(position).getServiceMessageType() == 9
                    || messages.get(position).getServiceMessageType() == 27
                    || messages.get(position).getServiceMessageType() == 28
                    || messages.get(position).getServiceMessageType() == 11
                    || messages.get(position).getServiceMessageType() == 37) {
                //前往订单详情页

                startActivity(new Intent(this, OrderDetailsActivity.class).putExtra("orderId", "" + messages.get(position).getOrderId()));
            } else if (messages.get(position).getServiceMessageType() == 20 || 60 == messages.get(position).getServiceMessageType()) {
                //点击车辆请求消息 前往审请界面
                Intent intent1 = new Intent(this, ShenqingDetailActivity.class);
                // Types 20 and 60 take driverId from getDriverId. Types 21 and 23/63 below use
                // getSendId.
                intent1.putExtra("msgId", messages.get(position).getServiceMessageId() + "");
                intent1.putExtra("driverId", messages.get(position).getDriverId() + "");
                intent1.putExtra("cheId", messages.get(position).getFleetId() + "");
                intent1.putExtra("content", messages.get(position).getServiceMessageContent() + "");
                startActivity(intent1);
            } else if (messages.get(position).getServiceMessageType() == 21) {
                //点击车辆审请 前往审请界面
                intent = new Intent(this, ShenqingDetailActivity.class);
                // Unlike 20/60 and 23/63, type 21 passes no "content" extra.
                intent.putExtra("msgId", messages.get(position).getServiceMessageId() + "");
                intent.putExtra("driverId", messages.get(position).getSendId() + "");
                intent.putExtra("cheId", messages.get(position).getFleetId() + "");
                startActivity(intent);
            } else if (messages.get(position).getServiceMessageType() == 23 || 63 == messages.get(position).getServiceMessageType()) {
                //点击司机请求信息 前往审请界面
                intent = new Intent(this, ShenqingDetailActivity.class);
                intent.putExtra("msgId", messages.get(position).getServiceMessageId() + "");
                intent.putExtra("driverId", messages.get(position).getSendId() + "");
                intent.putExtra("cheId", messages.get(position).getFleetId() + "");
                intent.putExtra("content", "" + messages.get(position).getServiceMessageContent());
                // In the unread branch, only types 23 and 63 get a "shenqing" extra, always
                // "t_all".
                intent.putExtra("shenqing", "t_all");
                startActivity(intent);
            } else if (46 == messages.get(position).getServiceMessageType() || 48 == messages.get(position).getServiceMessageType()) {
                //点击大车装卸--同意同城三装请求 前往大车装卸页

                Intent intent1 = new Intent(this, SanzhuangJiedanActivity.class);
                intent1.putExtra("orderId", messages.get(position).getOrderId() + "");
                intent1.putExtra("isChe", true);
                startActivity(intent1);
            } else if (47 == messages.get(position).getServiceMessageType()) {
                //点击大车查看运单详情 前往运单列表

                EventBus.getDefault().post(new TabSwitchEvent("yundan"));
                // Type 47 posts a TabSwitchEvent for another subscriber to switch tabs, then
                // closes this screen.
                finish();
            } else {
                // Any type not listed above falls back to the plain content screen.
                intent = new Intent(this, MessageDetailActivity.class);
                intent.putExtra("content", "" + messages.get(position).getServiceMessageContent());
                startActivity(intent);
            }
        } else {
            //消息已读

            imageView.setVisibility(View.GONE);
            // Routing for already-read rows matches the unread branch except for the "shenqing"
            // extras added below.
            if (messages.get(position).getServiceMessageType() == 2) {
                startActivity(new Intent(this, JiaoYiXieYiActivity.class).putExtra("orderId", messages.get(position).getOrderId() + "").putExtra("isChe", "false"));
            } else if (messages.get(position).getServiceMessageType() == 82) {
                ToastUtil.showShortToast(this, "请前往运单列表接单");
            } else if (messages.get(position).getServiceMessageType() == 28
                    || messages.get(position).getServiceMessageType() == 11
                    || messages.get(position).getServiceMessageType() == 37
                    || messages.get(position).getServiceMessageType() == 9
                    || messages.get(position).getServiceMessageType() == 27
                    || 10 == messages.get(position).getServiceMessageType()
                    || messages.get(position).getServiceMessageType() == 7) {
                //前往订单详情页

                startActivity(new Intent(this, OrderDetailsActivity.class).putExtra("orderId", messages.get(position).getOrderId() + ""));
            } else if (messages.get(position).getServiceMessageType() == 24 || 70 == messages.get(position).getServiceMessageType()) {
                //点击运输协议 前往合同详情页

                startActivity(new Intent(this, JiaoYiXieYiActivity.class).putExtra("fromHuo", "yes").putExtra("orderId", messages.get(position).getOrderId() + ""));
            } else if (messages.get(position).getServiceMessageType() == 25 || messages.get(position).getServiceMessageType() == 26) {
                //大车确认装卸协议
                startActivity(new Intent(this, JiaoYiXieYiActivity.class).putExtra("isChe", "true").putExtra("orderId", messages.get(position).getOrderId() + ""));
            } else if (71 == messages.get(position).getServiceMessageType() || 72 == messages.get(position).getServiceMessageType()) {
                //点击大车装卸协议--垫资 前往装卸页

                startActivity(new Intent(this, JiaoYiXieYiActivity.class).putExtra("isChe", "true").putExtra("cheType", 1).putExtra("orderId", messages.get(position).getOrderId() + ""));
            } else if (20 == messages.get(position).getServiceMessageType() || 60 == messages.get(position).getServiceMessageType()) {
                //点击车辆请求消息 前往审请界面

                Intent intent1 = new Intent(this, ShenqingDetailActivity.class);
                intent1.putExtra("msgId", messages.get(position).getServiceMessageId() + "");
                intent1.putExtra("driverId", messages.get(position).getDriverId() + "");
                intent1.putExtra("cheId", messages.get(position).getFleetId() + "");
                intent1.putExtra("content", messages.get(position).getServiceMessageContent() + "");

                // Operate 1 adds "s_yes" and 2 adds "s_no". Any other value adds no "shenqing"
                // extra, so an operate of 0 opens the screen without it.
                if (1 == messages.get(position).getServiceMessageOperate()) {
                    //已同意请求
                    intent1.putExtra("shenqing", "s_yes");
                } else if (2 == messages.get(position).getServiceMessageOperate()) {
                    //已拒绝请求
                    intent1.putExtra("shenqing", "s_no");
                }
                startActivity(intent1);
            } else if (21 == messages.get(position).getServiceMessageType()) {
                intent = new Intent(this, ShenqingDetailActivity.class);
                intent.putExtra("msgId", messages.get(position).getServiceMessageId() + "");
                intent.putExtra("driverId", messages.get(position).getSendId() + "");
                intent.putExtra("cheId", messages.get(position).getFleetId() + "");
                // Same mapping with the values "yes" and "no". Other operate values leave the
                // extra out.
                if (1 == messages.get(position).getServiceMessageOperate()) {
                    //已同意请求
                    intent.putExtra("shenqing", "yes");
                } else if (2 == messages.get(position).getServiceMessageOperate()) {
                    //已拒绝请求
                    intent.putExtra("shenqing", "no");
                }
                startActivity(intent);
            } else if (23 == messages.get(position).getServiceMessageType() || 63 == messages.get(position).getServiceMessageType()) {
                intent = new Intent(this, ShenqingDetailActivity.class);
                intent.putExtra("msgId", messages.get(position).getServiceMessageId() + "");
                intent.putExtra("driverId", messages.get(position).getSendId() + "");
                intent.putExtra("cheId", messages.get(position).getFleetId() + "");
                intent.putExtra("content", "" + messages.get(position).getServiceMessageContent());

                // Unlike the branches above, an operate value other than 1 or 2 still sends
                // "t_all".
                if (1 == messages.get(position).getServiceMessageOperate()) {
                    //已同意请求
                    intent.putExtra("shenqing", "t_yes");
                } else if (2 == messages.get(position).getServiceMessageOperate()) {
                    //已拒绝请求
                    intent.putExtra("shenqing", "t_no");
                } else {
                    intent.putExtra("shenqing", "t_all");

                }
                startActivity(intent);
            } else if (46 == messages.get(position).getServiceMessageType() || 48 == messages.get(position).getServiceMessageType()) {
                Intent intent1 = new Intent(this, SanzhuangJiedanActivity.class);
                intent1.putExtra("orderId", messages.get(position).getOrderId() + "");
                intent1.putExtra("isChe", true);
                startActivity(intent1);
            } else if (47 == messages.get(position).getServiceMessageType()) {
                EventBus.getDefault().post(new TabSwitchEvent("yundan"));
                // Same as the unread branch: a tab switch event, then this activity finishes.
                finish();
            } else {
                intent = new Intent(this, MessageDetailActivity.class);
                intent.putExtra("content", "" + messages.get(position).getServiceMessageContent());
                startActivity(intent);
            }

        }
    }

    /**
     * 创建侧滑删除
     */
    private void createSwipeMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
        // MATCH_PARENT 自适应高度，保持和内容一样高。
        SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
        //设置背景
        deleteItem.setBackground(R.drawable.red_bg);
        // Every row gets the same single item; the position argument is not used.
        deleteItem.setText("删除");
        deleteItem.setTextColor(Color.WHITE);
        // Width is 100dp converted to pixels for the current screen density; MATCH_PARENT height
        // makes the item as tall as the row.
        deleteItem.setWidth(DensityUtils.dp2px(mContext, 100.0F));
        deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Only the right-hand menu is filled, which matches the RIGHT_DIRECTION check in
        // onSwipeMenuClick.
        rightMenu.addMenuItem(deleteItem);
    }

    /**
     * RecyclerView的Item的Menu点击。
     */
    private void onSwipeMenuClick(SwipeMenuBridge menuBridge, int position) {

        // 关闭侧滑
        menuBridge.closeMenu();
        // 左侧还是右侧菜单：
        if (menuBridge.getDirection() == SwipeRecyclerView.RIGHT_DIRECTION) { // 右侧的菜单。
            // Without an adapter there are no rows, so the click is ignored.
            if (adapter != null) {
                // Local types delete from the DAO and drop the row by position at once. Other
                // types ask the server first and remove the row only on success.
                if ("1".equals(type) || "4".equals(type)) {
                    // Three-valued mapping: tokenType "1" gives "1", "2" gives "2", and anything
                    // else, including missing, gives "3".
                    String role = "1".equals(SpUtils.getString("tokenType")) ? "1" : "2".equals(SpUtils.getString("tokenType")) ? "2" : "3";
                    String id = "" + SpUtils.getString("id");
                    helper.deleteMes("" + messages.get(position).getServiceMessageId(), id, role, type);
                    // The DAO call is synchronous, so the row can be removed right after it.
                    messages.remove(position);
                    adapter.notifyDataSetChanged();
                } else {
                    deleteMessage(position);
                }
            }
        }
    }

    /**
     * The id parameter is shadowed inside onResponse by the callback's own id. The request
     * parameter below uses the outer id.
     */
    private void markMessageRead(int id, MessageListData.MessageData.MessageItem item, ImageView iv) {
        ApiRequest request = new ApiRequest("https://api.example:8181/fr-rest/tServiceMessage/readSystem") {
            @Override
            public void onResponse(String response, int id) {
                MyApplication.hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // On code 0, the captured item and dot view are updated instead of a position.
                    // A response that arrives after the list changed still marks the right row.
                    if (jsonObject.getInt("code") == 0) {
                        iv.setVisibility(View.GONE);
                        item.setReadStatus(1);
                        adapter.notifyDataSetChanged();
                    } else {
                        String message = jsonObject.getString("message");
                        ToastUtil.showShortToast(mContext, "" + message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.hideLoading();
                ToastUtil.showShortToast(mContext, R.string.wangluoyichang);
            }
        };
        // Server-side read flag keyed by message id; no user fields are sent with it.
        request.addParam("serviceMessageId", "" + id);
        request.clicent();
    }

    /**
     * Loads page pageIndex of the server list. Page 1 replaces the rows and later pages append.
     * Both refresh indicators are stopped in either callback.
     */
    private void getdata() {
        ApiRequest request = new ApiRequest("https://api.example:8181/fr-rest/tServiceMessage/selectServiceMessageType") {


            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.hideLoading();
                ToastUtil.showShortToast(mContext, R.string.wangluoyichang);
                // Undoes the load-more increment. Page 1 stays 1, so a failed refresh retries the
                // first page.
                if (pageIndex > 1) pageIndex--;
                // Both indicators are finished because the same request serves refresh and
                // load-more.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefreshing();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Finished before parsing, so the spinners stop even when the code is an error or
                // parsing throws.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefreshing();
                }
                MyApplication.hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (503 == code) {
                        TokenDialog.tokenShixiao(mContext, false);
                    } else if (501 == code) {
                        ToastUtil.showShortToast(mContext, "token失效，请重新登录");
                    } else {
                        if (jsonObject.getInt("code") == 0) {
                            Gson gson = new Gson();
                            MessageListData xiaoxiListBean = gson.fromJson(response, MessageListData.class);
                            // A null list returns early without clearing, so a refresh that yields
                            // null keeps the old rows.
                            if (xiaoxiListBean.getResult().getDate() == null)
                                return;
                            // Page 1 replaces the rows; later pages append. Two full pages of 20
                            // give 40 rows.
                            if (pageIndex == 1) messages.clear();
                            messages.addAll(xiaoxiListBean.getResult().getDate());

                            if (adapter == null) {
                                adapter = new TwoAdapter2(mContext, messages, type);
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            // Attaches the click handler after each successful load, so rows route
                            // through handleItemClick.
                            init();
                        } else {
                            String message = jsonObject.getString("message");
                            ToastUtil.showShortToast(mContext, message);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        request.addParam("messageType", type);
        request.addParam("driverId", SpUtils.getString("id"));
        request.addParam("pageIndex", "" + pageIndex);
        // The page size here is what each load-more step adds.
        request.addParam("limit", "20");
        // Same tokenType mapping as loadSearchResults: "1" stays "1" and everything else is sent
        // as "2".
        request.addParam("type", "1".equals(SpUtils.getString("tokenType")) ? "1" : "2");
        request.clicent();
    }

    /**
     * Binds the row click of the current adapter to handleItemClick.
     */
    private void init() {
        adapter.setOnItemClickListener((view, position) -> handleItemClick(view, position));
    }


    public void deleteMessage(int position) {
        String id = "" + messages.get(position).getServiceMessageId();
        // The item is captured now so the response removes that object, not whatever sits at this
        // position later.
        MessageListData.MessageData.MessageItem item = messages.get(position);
        if (TextUtils.isEmpty(id)) {
            ToastUtil.showShortToast(mContext, "请选择要删除的消息");
            return;
        }
        if (messages != null) {

            ApiRequest request = new ApiRequest("https://api.example:8181/fr-rest/tServiceMessage/delSystem") {
                @Override
                public void onResponse(String response, int id) {
                    // The loading indicator is hidden first, so it goes away on any response.
                    MyApplication.hideLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getInt("code") == 0) {
                            // Removes the item captured when the swipe was clicked.
                            messages.remove(item);
                            adapter.notifyDataSetChanged();

                        } else {
                            String message = jsonObject.getString("message");
                            ToastUtil.showShortToast(mContext, "" + message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    MyApplication.hideLoading();
                    ToastUtil.showShortToast(mContext, R.string.wangluoyichang);
                }
            };
            // Only the message id is sent; the row stays visible until the server answers with
            // code 0.
            request.addParam("serviceMessageId", id);
            request.clicent();
        }
    }


    @Override
    public int setBaseView() {
        // Layout supplied to BaseActivity; it must contain refresh_xiaoxi_list and rv_xiaoxi_list
        // for onCreate's casts.
        return R.layout.activity_xiaoxi_list;
    }

    @Override
    public String setTitleText() {
        // Title text shown by BaseActivity when showTitle returns true.
        return "消息列表";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no events arrive after destruction.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so it can update the list and adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatemes(RefreshEvent2 message) {
        // Resets to page 1 and calls getdata whatever the type, so a local or notice list is also
        // refilled from the paged server request.
        pageIndex = 1;
        getdata();
    }
}
