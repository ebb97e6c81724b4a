/*
 * Wraps XiaoxiService for the message list. searchXitong copies each stored row into a new
 * MessageItem, keeping the id, name, content, type, send time and read status. read and deleteMes
 * pass their arguments straight through. All three calls take the same user id, user type and
 * message type.
 */
package com.weltedor.driver_new_android.db;

import android.content.Context;

import com.weltedor.driver_new_android.bean.MessageListData;
import com.weltedor.driver_new_android.bean.MsgBean;
import com.weltedor.driver_new_android.sqlite.XiaoxiService;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list's stored system messages, kept by XiaoxiService, handed out as the rows the list
 * shows.
 */
public class MessageDao {
    /**
     * Created once per DAO from the given Context, and every call goes through it.
     */
    private final XiaoxiService service;

    public MessageDao(Context context) {
        service = new XiaoxiService(context);
    }

    /**
     * Returns a new list on each call, so changing the list never changes the stored rows.
     */
    public List<MessageListData.MessageData.MessageItem> searchXitong(String userId, String userType, String messageType) {
        List<MessageListData.MessageData.MessageItem> items = new ArrayList<>();
        // Each stored row becomes exactly one item, in the same order, and an empty search gives
        // an empty list.
        for (MsgBean.ResultBean.DateBean stored : service.searchXitong(userId, userType, messageType)) {
            MessageListData.MessageData.MessageItem item = new MessageListData.MessageData.MessageItem();
            item.setServiceMessageId(stored.getServiceMessageId());
            item.setServiceMessageName(stored.getServiceMessageName());
            item.setServiceMessageContent(stored.getServiceMessageContent());
            item.setServiceMessageType(stored.getServiceMessageType());
            item.setSendTime(stored.getSendTime());
            item.setReadStatus(stored.getReadStatus());
            items.add(item);
        }
        return items;
    }

    /**
     * Marks the one message with this id as read, within this user and message type.
     */
    public void read(String id, String userId, String userType, String messageType) {
        service.read(id, userId, userType, messageType);
    }

    public void deleteMes(String id, String userId, String userType, String messageType) {
        service.deleteMes(id, userId, userType, messageType);
    }
}
