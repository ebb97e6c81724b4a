/*
 * Keeps a per-user local copy of service messages in one SQLite table and offers reads and writes
 * keyed by user id plus message id. One shared helper, built from the application context, serves
 * every caller. insertOrUpdate replaces any row with the same user and message id, while
 * updateReadStatus, markAllRead and markAsDeleted change flags in place. Deletion is soft: rows
 * stay with delete_status set to 1, and the list, unread-count and mark-all-read queries filter
 * them out. beanToContentValues turns MessageDataBean objects into column values, and cursorToBean
 * turns rows back into beans.
 */
package com.weltedor.driver_new_android.home.databaseHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.weltedor.tools.bean.MessageDataBean;
import com.weltedor.tools.util.DataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务通知消息数据库管理类
 * 负责服务消息的本地存储、查询、已读状态更新、删除状态更新
 */
public class ServiceMessageDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Shared instance, created lazily under the class lock in getInstance. It holds the
     * application context rather than the caller's, so it does not keep an Activity alive.
     */
    private static ServiceMessageDatabaseHelper sInstance;

    public static synchronized ServiceMessageDatabaseHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ServiceMessageDatabaseHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    // ==================== 列名常量 ====================
    private static final String DATABASE_NAME = "service_message.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, so each new
     * version needs its own step there. Fresh installs get the full schema from onCreate instead.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String TABLE_NAME = "t_service_message";

    private static final String COL_USER_ID = "user_id";
    private static final String COL_SERVICE_MESSAGE_ID = "service_message_id";
    private static final String COL_MESSAGE_TYPE_NAME = "message_type_name";
    private static final String COL_SERVICE_MESSAGE_TITLE = "service_message_title";
    private static final String COL_SERVICE_MESSAGE_CONTENT = "service_message_content";
    private static final String COL_SERVICE_MESSAGE_NAME = "service_message_name";
    private static final String COL_SERVICE_MESSAGE_TYPE = "service_message_type";
    private static final String COL_SERVICE_MESSAGE_OPERATE = "service_message_operate";
    private static final String COL_SEND_TIME = "send_time";
    private static final String COL_READ_STATUS = "read_status";
    private static final String COL_DRIVER_ID = "driver_id";
    private static final String COL_CAPTAIN_ID = "captain_id";
    private static final String COL_SHIPPER_ID = "shipper_id";
    private static final String COL_BROKER_ID = "broker_id";
    private static final String COL_FLEET_ID = "fleet_id";
    private static final String COL_SEND_ID = "send_id";
    private static final String COL_ORDER_ID = "order_id";
    private static final String COL_MESSAGE_PIC = "message_pic";
    private static final String COL_MESSAGE_URL = "message_url";
    private static final String COL_DELETE_STATUS = "delete_status";

    /** 删除状态常量 */
    public static final int DELETE_STATUS_NORMAL = 0;
    /**
     * Values stored in delete_status. This class never physically removes rows; it only flags them
     * with DELETED.
     */
    public static final int DELETE_STATUS_DELETED = 1;

    private ServiceMessageDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE pair of user id and message id is what lets insertOrUpdate replace a message
        // rather than duplicate it. The same message id can still be stored once for each user.
        // delete_status defaults to 0, so rows inserted without it count as not deleted.
        db.execSQL("CREATE TABLE " + TABLE_NAME + "("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COL_USER_ID + " TEXT NOT NULL,"
                + COL_SERVICE_MESSAGE_ID + " TEXT NOT NULL,"
                + COL_MESSAGE_TYPE_NAME + " TEXT,"
                + COL_SERVICE_MESSAGE_TITLE + " TEXT,"
                + COL_SERVICE_MESSAGE_CONTENT + " TEXT,"
                + COL_SERVICE_MESSAGE_NAME + " TEXT,"
                + COL_SERVICE_MESSAGE_TYPE + " INTEGER,"
                + COL_SERVICE_MESSAGE_OPERATE + " INTEGER,"
                + COL_SEND_TIME + " INTEGER,"
                + COL_READ_STATUS + " INTEGER,"
                + COL_DRIVER_ID + " TEXT,"
                + COL_CAPTAIN_ID + " TEXT,"
                + COL_SHIPPER_ID + " TEXT,"
                + COL_BROKER_ID + " TEXT,"
                + COL_FLEET_ID + " TEXT,"
                + COL_SEND_ID + " TEXT,"
                + COL_ORDER_ID + " TEXT,"
                + COL_MESSAGE_PIC + " TEXT,"
                + COL_MESSAGE_URL + " TEXT,"
                + COL_DELETE_STATUS + " INTEGER DEFAULT 0,"
                + "UNIQUE(" + COL_USER_ID + "," + COL_SERVICE_MESSAGE_ID + "))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Databases created at version 1 lack delete_status. Adding it with DEFAULT 0 marks every
        // existing message as not deleted. Fresh installs skip this step because onCreate already
        // includes the column.
        if (oldVersion < 2) {
            db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COL_DELETE_STATUS + " INTEGER DEFAULT 0");
        }
    }

    /**
     * 根据 service_message_id 查询消息
     */
    public MessageDataBean queryByMessageId(String userId, String serviceMessageId) {
        SQLiteDatabase db = getReadableDatabase();
        // Matches on both key columns, so at most one row comes back. Unlike the list queries,
        // this does not filter on delete_status, so a soft-deleted message is still returned.
        // Returns null when no row exists.
        Cursor cursor = db.query(TABLE_NAME, null,
                COL_USER_ID + "=? AND " + COL_SERVICE_MESSAGE_ID + "=?",
                new String[]{userId, serviceMessageId},
                null, null, null);
        try {
            if (cursor.moveToFirst()) {
                return cursorToBean(cursor);
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    /**
     * 插入或更新消息（已存在则覆盖）
     */
    public long insertOrUpdate(String userId, MessageDataBean bean, int readStatus, int deleteStatus) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = beanToContentValues(userId, bean, readStatus, deleteStatus);
        // With CONFLICT_REPLACE, an existing row for the same user and message id is deleted and a
        // new one inserted. Every column is overwritten, including the passed read and delete
        // status, and _id changes. Returns the new row id, or -1 on failure.
        return db.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 更新阅读状态
     */
    public int updateReadStatus(String userId, String serviceMessageId, int readStatus) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COL_READ_STATUS, readStatus);
        // Returns the number of rows changed: 1 when the message exists for this user, 0
        // otherwise. Soft-deleted rows are updated too.
        return db.update(TABLE_NAME, values,
                COL_USER_ID + "=? AND " + COL_SERVICE_MESSAGE_ID + "=?",
                new String[]{userId, serviceMessageId});
    }

    /**
     * 全部标为已读
     */
    public int markAllRead(String userId) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COL_READ_STATUS, 1);
        // Only touches rows that are unread and not deleted, so the returned count equals the
        // number of messages that actually changed. For example, it returns 5 when getUnreadCount
        // reported 5 just before.
        return db.update(TABLE_NAME, values,
                COL_USER_ID + "=? AND " + COL_READ_STATUS + "=? AND " + COL_DELETE_STATUS + "=?",
                new String[]{userId, "0", String.valueOf(DELETE_STATUS_NORMAL)});
    }

    /**
     * 标记消息为已删除（设置删除状态）
     */
    public int markAsDeleted(String userId, String serviceMessageId) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COL_DELETE_STATUS, DELETE_STATUS_DELETED);
        // Soft delete: the row stays so isDeleted can still see it. Returns 0 if the message was
        // never stored for this user.
        return db.update(TABLE_NAME, values,
                COL_USER_ID + "=? AND " + COL_SERVICE_MESSAGE_ID + "=?",
                new String[]{userId, serviceMessageId});
    }

    /**
     * 检查消息是否已删除（在本地数据库中标记为已删除）
     */
    public boolean isDeleted(String userId, String serviceMessageId) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME,
                new String[]{COL_DELETE_STATUS},
                COL_USER_ID + "=? AND " + COL_SERVICE_MESSAGE_ID + "=?",
                new String[]{userId, serviceMessageId},
                null, null, null);
        try {
            if (cursor.moveToFirst()) {
                // A missing row falls through to false below, so a message that was never stored
                // is not treated as deleted.
                return cursor.getInt(0) == DELETE_STATUS_DELETED;
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return false;
    }

    /**
     * 获取未读消息总数
     */
    public int getUnreadCount(String userId) {
        SQLiteDatabase db = getReadableDatabase();
        // Counts the same rows markAllRead would change: unread and not deleted for this user.
        // COUNT(*) yields one row, so the fallback 0 below is reached only if the cursor is empty.
        Cursor cursor = db.rawQuery(
                "SELECT COUNT(*) FROM " + TABLE_NAME +
                        " WHERE " + COL_USER_ID + "=?"
                        + " AND " + COL_READ_STATUS + "=?"
                        + " AND " + COL_DELETE_STATUS + "=?",
                new String[]{userId, "0", String.valueOf(DELETE_STATUS_NORMAL)});
        try {
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return 0;
    }

    /**
     * 分页查询消息列表
     *
     * @param userId     当前登录用户
     * @param readStatus 0=未读, 1=已读
     * @param page       页码（从1开始）
     * @param pageSize   每页条数
     */
    public List<MessageDataBean> queryMessages(String userId, int readStatus, int page, int pageSize) {
        SQLiteDatabase db = getReadableDatabase();
        String selection = COL_USER_ID + "=?" + " AND " + COL_READ_STATUS + "=?" + " AND " + COL_DELETE_STATUS + "=?";
        String[] selectionArgs = {userId, String.valueOf(readStatus), String.valueOf(DELETE_STATUS_NORMAL)};
        // The limit string uses SQLite's "offset,count" form. Page 3 with pageSize 20 gives
        // "40,20", which skips the newest 40 matching rows and returns the next 20, newest
        // send_time first. Only non-deleted rows with the requested read status are included, and
        // a page past the end yields an empty list.
        Cursor cursor = db.query(TABLE_NAME, null, selection, selectionArgs, null, null,
                COL_SEND_TIME + " DESC",
                ((page - 1) * pageSize) + "," + pageSize);
        List<MessageDataBean> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                list.add(cursorToBean(cursor));
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return list;
    }

    // ==================== 内部方法 ====================

    private ContentValues beanToContentValues(String userId, MessageDataBean bean, int readStatus, int deleteStatus) {
        // Maps every column except _id. Read and delete status come from the arguments rather than
        // the bean, so callers decide both on each write.
        ContentValues values = new ContentValues();
        values.put(COL_USER_ID, userId);
        values.put(COL_SERVICE_MESSAGE_ID, bean.getServiceMessageId());
        values.put(COL_MESSAGE_TYPE_NAME, bean.getMessageTypeName());
        values.put(COL_SERVICE_MESSAGE_TITLE, bean.getServiceMessageTitle());
        values.put(COL_SERVICE_MESSAGE_CONTENT, bean.getServiceMessageContent());
        values.put(COL_SERVICE_MESSAGE_NAME, bean.getServiceMessageName());
        values.put(COL_SERVICE_MESSAGE_TYPE, bean.getServiceMessageType());
        values.put(COL_SERVICE_MESSAGE_OPERATE, bean.getServiceMessageOperate());
        values.put(COL_SEND_TIME, bean.getSendTime());
        values.put(COL_READ_STATUS, readStatus);
        values.put(COL_DRIVER_ID, bean.getDriverId());
        values.put(COL_CAPTAIN_ID, bean.getCaptainId());
        values.put(COL_SHIPPER_ID, bean.getShipperId());
        values.put(COL_BROKER_ID, bean.getBrokerId());
        values.put(COL_FLEET_ID, bean.getFleetId());
        values.put(COL_SEND_ID, bean.getSendId());
        values.put(COL_ORDER_ID, bean.getOrderId());
        values.put(COL_MESSAGE_PIC, bean.getMessagePic());
        values.put(COL_MESSAGE_URL, bean.getMessageUrl());
        values.put(COL_DELETE_STATUS, deleteStatus);
        return values;
    }

    private MessageDataBean cursorToBean(Cursor cursor) {
        MessageDataBean bean = new MessageDataBean();
        // The message id is read without the empty-string fallback used for the optional text
        // columns below. User id and delete status are not copied into the bean.
        bean.setServiceMessageId(cursor.getString(cursor.getColumnIndexOrThrow(COL_SERVICE_MESSAGE_ID)));
        bean.setMessageTypeName(getStringOrEmpty(cursor, COL_MESSAGE_TYPE_NAME));
        bean.setServiceMessageTitle(getStringOrEmpty(cursor, COL_SERVICE_MESSAGE_TITLE));
        bean.setServiceMessageContent(getStringOrEmpty(cursor, COL_SERVICE_MESSAGE_CONTENT));
        bean.setServiceMessageName(getStringOrEmpty(cursor, COL_SERVICE_MESSAGE_NAME));
        bean.setServiceMessageType(cursor.getInt(cursor.getColumnIndexOrThrow(COL_SERVICE_MESSAGE_TYPE)));
        bean.setServiceMessageOperate(cursor.getInt(cursor.getColumnIndexOrThrow(COL_SERVICE_MESSAGE_OPERATE)));
        bean.setSendTime(cursor.getLong(cursor.getColumnIndexOrThrow(COL_SEND_TIME)));
        bean.setReadStatus(cursor.getInt(cursor.getColumnIndexOrThrow(COL_READ_STATUS)));
        bean.setDriverId(getStringOrEmpty(cursor, COL_DRIVER_ID));
        bean.setCaptainId(getStringOrEmpty(cursor, COL_CAPTAIN_ID));
        bean.setShipperId(getStringOrEmpty(cursor, COL_SHIPPER_ID));
        bean.setBrokerId(getStringOrEmpty(cursor, COL_BROKER_ID));
        bean.setFleetId(getStringOrEmpty(cursor, COL_FLEET_ID));
        bean.setSendId(getStringOrEmpty(cursor, COL_SEND_ID));
        bean.setOrderId(getStringOrEmpty(cursor, COL_ORDER_ID));
        bean.setMessagePic(getStringOrEmpty(cursor, COL_MESSAGE_PIC));
        bean.setMessageUrl(getStringOrEmpty(cursor, COL_MESSAGE_URL));
        return bean;
    }

    private String getStringOrEmpty(Cursor cursor, String column) {
        String value = cursor.getString(cursor.getColumnIndexOrThrow(column));
        // Text values that DataUtils.isNullString flags come back as "", so callers get empty
        // strings instead of nulls for these fields.
        return DataUtils.isNullString(value) ? "" : value;
    }
}
