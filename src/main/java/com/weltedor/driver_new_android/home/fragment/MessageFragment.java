/*
 * Shows a fixed list of five message categories and keeps their unread markers current. initView
 * builds the rows and sets a click handler that opens the clicked category's message list. The
 * adapter field is shared with getUnreadMessageNum, which requests the unread counts and passes
 * them to the adapter. That request runs on every fragment resume, and again when a
 * RefreshDataEvent of type UPDATE_MESSAGE_LIST_DATA arrives.
 */
package com.weltedor.driver_new_android.home.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.activity.MessageListActivity;
import com.weltedor.driver_new_android.home.request.GetUnreadMessageNumRequest;
import com.weltedor.tools.adapter.ClassifiedMessageListAdapter;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.bean.ClassifiedMessageListDataBean;
import com.weltedor.tools.bean.GetUnreadMessageNumDataBean;
import com.weltedor.tools.config.ClassifiedMessageIdConfig;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc  : 消息 Fragment（分类消息，点击进入该类消息列表）：首页的消息 Tab 与 MessageHomeActivity
 */
public class MessageFragment extends BaseFragment<BaseActivity> {

    /**
     * Set in initView and then used by the click handler and by the unread callback, so initView
     * must run before either of them.
     */
    private ClassifiedMessageListAdapter mClassifiedMessageListAdapter;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected void setTitleBarImmersion() {
        ImmersionBar.setStatusBarView(this, findViewById(R.id.vi_status_bar));
    }

    @Override
    protected void initView() {
        // The order of these adds is the order on screen; each row carries its category id, icon
        // and title.
        List<ClassifiedMessageListDataBean> data = new ArrayList<>();
        data.add(new ClassifiedMessageListDataBean(ClassifiedMessageIdConfig.CLASSIFIED_MESSAGE_SYSTEM, R.mipmap.ic_classified_message_system_small_tag, "系统消息"));
        data.add(new ClassifiedMessageListDataBean(ClassifiedMessageIdConfig.CLASSIFIED_MESSAGE_BALANCE, R.mipmap.ic_classified_message_balance_small_tag, "余额消息"));
        data.add(new ClassifiedMessageListDataBean(ClassifiedMessageIdConfig.CLASSIFIED_MESSAGE_WAYBILL, R.mipmap.ic_classified_message_waybill_small_tag, "运单消息"));
        data.add(new ClassifiedMessageListDataBean(ClassifiedMessageIdConfig.CLASSIFIED_MESSAGE_FLEET, R.mipmap.ic_classified_message_fleet_small_tag, "车队消息"));
        data.add(new ClassifiedMessageListDataBean(ClassifiedMessageIdConfig.CLASSIFIED_MESSAGE_ANNOUNCEMENT, R.mipmap.ic_classified_message_announcement_small_tag, "公告"));
        RecyclerView rvClassifiedMessageList = findViewById(R.id.rv_classified_message_list);
        rvClassifiedMessageList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvClassifiedMessageList.setAdapter(mClassifiedMessageListAdapter = new ClassifiedMessageListAdapter(data));
        // The clicked row's category id is read from the adapter's current data by position, and
        // the list page opens with 0 as its last argument.
        mClassifiedMessageListAdapter.setOnItemClickListener((adapter, view, position) ->
                MessageListActivity.showPage(getAttachActivity(),
                        mClassifiedMessageListAdapter.getData().get(position).getClassifiedMessageId(), 0));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onFragmentResume(boolean first) {
        super.onFragmentResume(first);
        // The counts are refreshed on every resume, not only the first, so reads made on pages
        // opened from here show up on return.
        getUnreadMessageNum();
    }

    @Override
    public void updateData(RefreshDataEvent event) {
        // 1008: messages were read in a list or detail page
        if (event.getEventType() == EventConfig.UPDATE_MESSAGE_LIST_DATA) {
            getUnreadMessageNum();
        }
    }

    /**
     * 获取各类未读消息数量（红点）
     */
    private void getUnreadMessageNum() {
        // The response is parsed with Gson into GetUnreadMessageNumDataBean, and its getDate
        // result goes to the adapter, which updates the read markers of the rows.
        NetUtils.getInstance().startRequest(new GetUnreadMessageNumRequest(getAttachActivity()),
                response -> mClassifiedMessageListAdapter.updateMessageReadStatus(
                        GsonUtils.format(response, GetUnreadMessageNumDataBean.class).getDate()));
    }
}
