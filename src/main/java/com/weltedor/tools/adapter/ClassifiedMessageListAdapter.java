/*
 * Shows message categories with an icon, a title and a red dot that appears when the category's
 * unread count is above zero. updateMessageReadStatus zeroes every count, copies in the counts
 * from the server list by matching message type to category id, then refreshes all rows once.
 */
package com.weltedor.tools.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.tools.R;
import com.weltedor.tools.bean.ClassifiedMessageListDataBean;
import com.weltedor.tools.bean.GetUnreadMessageNumDataBean;

import java.util.List;

/**
 * @包名 : com.weltedor.tools.adapter
 * @文件名 : ClassifiedMessageListAdapter
 * @描述 : 分类消息列表适配器
 */
public class ClassifiedMessageListAdapter extends BaseQuickAdapter<ClassifiedMessageListDataBean, BaseViewHolder> {

    public ClassifiedMessageListAdapter(List<ClassifiedMessageListDataBean> data) {
        super(R.layout.layout_classified_message_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifiedMessageListDataBean data) {
        // 消息标签图片
        helper.setImageResource(R.id.iv_classified_message_tag, data.getClassifiedMessagePic());
        // 消息标签名称
        helper.setText(R.id.tv_classified_message_name, data.getClassifiedMessageTitle());

        // 是否显示未读消息小红点
        helper.setGone(R.id.iv_unread_message_red_dot, data.getUnreadMessageNum() > 0);
    }

    /**
     * 更新消息阅读状态（info: 满足条件才显示小红点）
     */
    public void updateMessageReadStatus(List<GetUnreadMessageNumDataBean.DateBean> unreadMessageData) {

        // 所有类型消息未读数量置空
        for (int i = 0; i < getData().size(); i++) {
            // Clearing first means a category missing from the new list ends up with no dot rather
            // than keeping an old count.
            getData().get(i).setUnreadMessageNum(0);
        }

        // 如果无未读消息令所有类型消息均为已读
        if (unreadMessageData == null) {
            notifyDataSetChanged();
            return;
        }

        for (int i = 0; i < unreadMessageData.size(); i++) {
            GetUnreadMessageNumDataBean.DateBean unreadMessageAmount = unreadMessageData.get(i);
            int messageType = unreadMessageAmount.getMessageType();

            // Only the first category whose id equals the type receives the count. A type with no
            // matching category is ignored, and a later entry for the same type overwrites an
            // earlier one.
            for (int j = 0; j < getData().size(); j++) {
                ClassifiedMessageListDataBean classifiedMessageTitle = getData().get(j);

                // 未读消息类型与分类消息名下消息类型相等（更新未读数量）
                if (messageType == classifiedMessageTitle.getClassifiedMessageId()) {
                    classifiedMessageTitle.setUnreadMessageNum(unreadMessageAmount.getWdsl());
                    break;
                }
            }
        }

        notifyDataSetChanged();
    }
}
