/*
 * Keeps a per-user local store of service messages in step with the server and answers list,
 * unread and delete requests from it. syncFromRemote fetches the last month of messages and passes
 * them to mergeRemoteMessages, which writes them through ServiceMessageDatabaseHelper; it then
 * posts a refresh event. Every other entry point reads the current user id from UserInfoData and
 * does nothing, or returns an empty or zero result, when the id is blank. The type-1 unread figure
 * comes from the local store: mergeUnreadCount replaces the server's figure and hasUnreadMessage
 * ignores it.
 */
package com.weltedor.driver_new_android.home.manager;

import android.content.Context;
import android.os.Bundle;

import com.weltedor.driver_new_android.home.databaseHelper.ServiceMessageDatabaseHelper;
import com.weltedor.driver_new_android.home.request.DeleteMessageRequest;
import com.weltedor.driver_new_android.home.request.SelectServiceMessageByTimeRequest;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.constant.UserRoleType;
import com.weltedor.tools.bean.GetUnreadMessageNumDataBean;
import com.weltedor.tools.bean.MessageDataBean;
import com.weltedor.tools.bean.SelectServiceMessageTypeDataBean;
import com.weltedor.tools.dialog.LoadingDialog;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.net.listener.OnResponseListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息中心本地同步与查询
 */
public class ServiceMessageLocalManager {

    public static final int PAGE_SIZE = 20;

    private ServiceMessageLocalManager() {
    }

    /**
     * 静默拉取近一个月内的消息并合并到本地
     */
    public static void syncFromRemote(Context context) {
        // Carrier-role users never sync, and neither does a session without a user id.
        if (UserInfoData.getUserRoleType() == UserRoleType.CARRIER) {
            return;
        }
        final String userId = UserInfoData.getUserId();
        if (DataUtils.isNullString(userId)) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String endDate = format.format(calendar.getTime());
        // Calendar.add clamps the day, so on day 31 stepping back into a 30-day month gives day
        // 30; both ends use the device default locale.
        calendar.add(Calendar.MONTH, -1);
        String startDate = format.format(calendar.getTime());

        SelectServiceMessageByTimeRequest request =
                new SelectServiceMessageByTimeRequest(context, startDate, endDate);
        NetUtils.getInstance().startRequest(request, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String result) {
                SelectServiceMessageTypeDataBean dataBean =
                        GsonUtils.format(result, SelectServiceMessageTypeDataBean.class);
                // userId was captured before the request, so messages are stored under the user
                // who started the sync.
                mergeRemoteMessages(context, userId, dataBean.getDate());

                Bundle bundle = new Bundle();
                bundle.putBoolean("fromLocalSync", true);
                // Event code 1004 with the fromLocalSync flag lets subscribers tell this refresh
                // apart from others.
                EventBus.getDefault().post(new RefreshDataEvent(1004, bundle));
            }

            @Override
            public void onFailure(int code, String message) {
                // 静默失败
            }
        });
    }

    public static void mergeRemoteMessages(Context context, String userId, List<MessageDataBean> remoteMessages) {
        if (remoteMessages == null || remoteMessages.isEmpty()) {
            return;
        }
        ServiceMessageDatabaseHelper databaseHelper = ServiceMessageDatabaseHelper.getInstance(context);
        Set<String> syncedIds = new HashSet<>();
        for (MessageDataBean remote : remoteMessages) {
            String serviceMessageId = remote.getServiceMessageId();
            // Set.add returns false for a repeated id, so only the first copy of each id in one
            // response is processed; blank ids are skipped.
            if (DataUtils.isNullString(serviceMessageId) || !syncedIds.add(serviceMessageId)) {
                continue;
            }

            MessageDataBean local = databaseHelper.queryByMessageId(userId, serviceMessageId);
            // Locally deleted messages are never written back, so a later sync cannot restore
            // them.
            if (databaseHelper.isDeleted(userId, serviceMessageId)) {
                continue;
            }

            if (local == null) {
                // Example: a new message whose driverId matches the user and whose remote read
                // status is 1 is stored as 1; a non-matching one is stored as 0.
                int readStatus = isExclusiveMessage(remote, userId) ? remote.getReadStatus() : 0;
                databaseHelper.insertOrUpdate(userId, remote, readStatus, 0);
                continue;
            }

            // Changed content is stored again with read status 0, the opposite of the 1 that
            // markMessageRead writes.
            if (!local.getServiceMessageContent().equals(remote.getServiceMessageContent())) {
                databaseHelper.insertOrUpdate(userId, remote, 0, 0);
                continue;
            }

            // Unchanged messages are rewritten from the remote copy but keep their local read
            // status.
            databaseHelper.insertOrUpdate(userId, remote, local.getReadStatus(), 0);
        }
    }

    public static boolean isExclusiveMessage(MessageDataBean bean, String userId) {
        String driverId = bean.getDriverId();
        return !DataUtils.isNullString(driverId) && driverId.equals(userId);
    }

    public static List<MessageDataBean> queryMessages(Context context, int userType, int pageIndex) {
        String userId = UserInfoData.getUserId();
        if (DataUtils.isNullString(userId)) {
            return new ArrayList<>();
        }
        return ServiceMessageDatabaseHelper.getInstance(context)
                .queryMessages(userId, userType, pageIndex, PAGE_SIZE);
    }

    public static int getUnreadCount(Context context) {
        String userId = UserInfoData.getUserId();
        if (DataUtils.isNullString(userId)) {
            return 0;
        }
        return ServiceMessageDatabaseHelper.getInstance(context).getUnreadCount(userId);
    }

    public static void markMessageRead(Context context, String serviceMessageId) {
        String userId = UserInfoData.getUserId();
        if (DataUtils.isNullString(userId)) {
            return;
        }
        ServiceMessageDatabaseHelper.getInstance(context)
                .updateReadStatus(userId, serviceMessageId, 1);
    }

    public static void markAllRead(Context context) {
        String userId = UserInfoData.getUserId();
        if (DataUtils.isNullString(userId)) {
            return;
        }
        ServiceMessageDatabaseHelper.getInstance(context).markAllRead(userId);
    }

    /**
     * 本地标记删除；专属消息再请求服务端删除，其他消息仅本地删除
     */
    public static void deleteMessage(Context context, MessageDataBean bean, LoadingDialog dialog,
            OnResponseListener<Object> listener) {
        String userId = UserInfoData.getUserId();
        if (DataUtils.isNullString(userId)) {
            // A missing login is reported through the listener with code -1 rather than ignored.
            listener.onFailure(-1, "用户未登录");
            return;
        }
        String serviceMessageId = bean.getServiceMessageId();
        // The delete mark is written before any network call, so sync skips this message even if
        // the server request then fails.
        ServiceMessageDatabaseHelper.getInstance(context).markAsDeleted(userId, serviceMessageId);

        if (isExclusiveMessage(bean, userId)) {
            DeleteMessageRequest request = new DeleteMessageRequest(context, serviceMessageId);
            // Only exclusive messages are deleted on the server, and the listener receives that
            // request's outcome.
            NetUtils.getInstance().startRequest(request, dialog, listener);
        } else {
            listener.onSuccess("删除成功", null);
        }
    }

    /**
     * 合并远程未读数与本地未读数（远程剔除类型 1 的条目，改用本地未读数）
     */
    public static List<GetUnreadMessageNumDataBean.DateBean> mergeUnreadCount(Context context,
            List<GetUnreadMessageNumDataBean.DateBean> remoteList) {
        List<GetUnreadMessageNumDataBean.DateBean> result = new ArrayList<>();
        for (GetUnreadMessageNumDataBean.DateBean unreadBean : remoteList) {
            // Type-1 entries are dropped because the local count replaces them below.
            if (unreadBean.getMessageType() != 1) {
                result.add(unreadBean);
            }
        }

        int localUnread = getUnreadCount(context);
        // Example: remote [type 1: 5, type 2: 3] with 2 local unread gives [type 2: 3, type 1: 2];
        // with 0 local unread there is no type-1 entry.
        if (localUnread > 0) {
            GetUnreadMessageNumDataBean.DateBean serviceMessageUnread =
                    new GetUnreadMessageNumDataBean.DateBean();
            serviceMessageUnread.setMessageType(1);
            serviceMessageUnread.setWdsl(localUnread);
            result.add(serviceMessageUnread);
        }
        return result;
    }

    public static boolean hasUnreadMessage(Context context, List<GetUnreadMessageNumDataBean.DateBean> dateList) {
        // The local count is checked first and remote type-1 entries are skipped, which matches
        // the result mergeUnreadCount builds.
        if (getUnreadCount(context) > 0) {
            return true;
        }
        for (GetUnreadMessageNumDataBean.DateBean unreadBean : dateList) {
            if (unreadBean.getMessageType() == 1) {
                continue;
            }
            if (unreadBean.getWdsl() > 0) {
                return true;
            }
        }
        return false;
    }
}
