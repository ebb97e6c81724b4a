/*
 * Binds messages of one category into swipeable rows with a type icon, an unread dot, the sender,
 * the time and the content, plus detail and delete buttons registered as child clicks. The
 * category is a single adapter-wide value set through setMessageType. convert reads it for both
 * the icon and whether swiping is allowed, so it must be set before rows bind. removeItemData and
 * setReadStatusAll change the data and then refresh the list.
 */
package com.weltedor.tools.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.tools.R;
import com.weltedor.tools.bean.MessageDataBean;
import com.weltedor.tools.config.ClassifiedMessageIdConfig;
import com.weltedor.tools.util.TimeUtils;
import com.weltedor.tools.widget.swipemenu.SwipeMenuLayout;

/**
 *    desc   : 消息列表适配器
 */
public class MessageListAdapter extends BaseQuickAdapter<MessageDataBean, BaseViewHolder> {

    /**
     * Stays 0 until set; a value that matches none of the listed categories gets the system icon.
     */
    private int messageType;

    public MessageListAdapter() {
        super(R.layout.layout_message_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageDataBean data) {

        // 运单类型(3)和公告类型(5)消息不允许侧滑
        boolean enableSwipe = messageType != ClassifiedMessageIdConfig.CLASSIFIED_MESSAGE_WAYBILL &&
                messageType != ClassifiedMessageIdConfig.CLASSIFIED_MESSAGE_ANNOUNCEMENT;
        ((SwipeMenuLayout) helper.itemView).setSwipeEnable(enableSwipe);

        // The item layout's root must be a SwipeMenuLayout for the cast above. The dot shows only
        // when readStatus is 0, and any other value hides it.
        helper
                .setImageResource(R.id.iv_message_type_img, getMessageTypeImg())
                .setGone(R.id.iv_point, data.getReadStatus() == 0)
                .setText(R.id.tv_message_type_name, data.getMessageTypeName())
                .setText(R.id.tv_send_time, TimeUtils.milliseconds2String(data.getSendTime()))
                .setText(R.id.tv_message_content, data.getServiceMessageContent())
                .setText(R.id.tv_message_name, "发送人: " + data.getServiceMessageName())
                .addOnClickListener(R.id.tv_show_detail, R.id.btn_delete_message);
    }

    private int getMessageTypeImg() {
        switch (messageType) {
            case ClassifiedMessageIdConfig.CLASSIFIED_MESSAGE_BALANCE:
                return R.mipmap.ic_classified_message_balance_small_tag;
            case ClassifiedMessageIdConfig.CLASSIFIED_MESSAGE_WAYBILL:
                return R.mipmap.ic_classified_message_waybill_small_tag;
            case ClassifiedMessageIdConfig.CLASSIFIED_MESSAGE_FLEET:
                return R.mipmap.ic_classified_message_fleet_small_tag;
            case ClassifiedMessageIdConfig.CLASSIFIED_MESSAGE_ANNOUNCEMENT:
                return R.mipmap.ic_classified_message_announcement_small_tag;
            default:
                return R.mipmap.ic_classified_message_system_small_tag;
        }
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public MessageDataBean getSelectedData(int position) {
        return getData().get(position);
    }

    /**
     * 全部设为阅读状态
     */
    public void setReadStatusAll() {
        // Empties the data list outright rather than flagging each message, so no rows remain
        // after the refresh.
        getData().clear();
        notifyDataSetChanged();
    }

    /**
     * 移除指定数据
     *
     * @return true 表示已无数据，false 表示还有数据
     */
    public boolean removeItemData(int position) {
        // Returns true when the removal left the list empty, e.g. removing the only row.
        remove(position);
        return getData().size() == 0;
    }
}
