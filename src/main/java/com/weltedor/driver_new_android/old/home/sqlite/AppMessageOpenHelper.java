/*
 * Keeps a per-user local store of app messages in an SQLite file named app_message.db, with one
 * table of message rows and one table holding the time messages were last fetched. Every query and
 * write is limited to the user id and token type read from SharedPreferenceUtils under the keys
 * "id" and "tokenType", so a different login sees different rows in the same file. Callers get the
 * single instance through getInstance, which opens the database once and keeps it in a static
 * field that all the data methods share. Each data method checks that field and, when it is null,
 * does nothing or returns null, an empty list or false. Messages are inserted unread, listed
 * unread first, and later marked read or deleted by type and id.
 */
package com.weltedor.driver_new_android.old.home.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.utils.FormatTime;
import com.weltedor.tools.bean.OtherMessageDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用消息数据库操作类
 */
@Deprecated
public class AppMessageOpenHelper extends SQLiteOpenHelper {

    /**
     * 数据库SQLite对象帮助类
     */
    private static volatile AppMessageOpenHelper mAppMessageOpenHelper;

    /**
     * 数据库SQLite对象
     */
    private static SQLiteDatabase mSqLiteDatabase;

    private static final String TAG = "AppMessageSQLite";

    /**
     * Message table; each row carries user_id and user_type, which is how several logins share one
     * table.
     */
    private static final String T_MESSAGE_LIST = "t_message_list";
    /**
     * Fetch-time table; updateGetMessageTime inserts a row for a user pair only when getLastTime
     * finds no time for it, and otherwise updates the existing row.
     */
    private static final String T_UPDATE_MESSAGE_TIME = "t_update_message_time";

    /**
     * 私有构造方法
     *
     * @param context 上下文
     */
    private AppMessageOpenHelper(Context context) {
        //第三个参数 null，表示默认的查询模式 Cursor，第四个参数表示版本号
        super(context, "app_message.db", null, 1);
    }

    /**
     * 懒汉式单例
     *
     * @param context 上下文
     * @return 返回自己本身对象
     */
    public static AppMessageOpenHelper getInstance(Context context) {
        // The first check skips the lock once the helper exists; the field is volatile so another
        // thread reading it sees the fully built helper.
        if (null == AppMessageOpenHelper.mAppMessageOpenHelper) {
            synchronized (AppMessageOpenHelper.class) {
                // Checked again under the lock so that two threads that both passed the first
                // check create only one helper.
                if (null == AppMessageOpenHelper.mAppMessageOpenHelper) {
                    // Only the context from the first successful call is used; later calls ignore
                    // their argument.
                    AppMessageOpenHelper helper = new AppMessageOpenHelper(context);

                    // The helper is stored only after the database is open; every method still
                    // checks mSqLiteDatabase before use.
                    AppMessageOpenHelper.mSqLiteDatabase = helper.getReadableDatabase();
                    AppMessageOpenHelper.mAppMessageOpenHelper = helper;
                }
            }
        }

        return AppMessageOpenHelper.mAppMessageOpenHelper;
    }

    /**
     * SQLiteOpenHelper calls this only when the database file has no schema yet, here during the
     * getReadableDatabase call in getInstance.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // read_status is 0 for unread, as saveMessage inserts it; send_time is stored as text, so
        // the sort in selectMessage compares it as a string.
        String createMessageListTable = "create table " + T_MESSAGE_LIST + "(id integer primary key autoincrement,user_id " +
                "varchar(50),user_type varchar(20),message_type varchar(20),message_type_name varchar(50)," +
                "service_message_id varchar(50),service_message_title varchar(100)," +
                "service_message_content varchar(1000),service_message_name varchar(50),service_message_type integer," +
                "service_message_operate integer,send_time varchar(20),read_status integer)";
        db.execSQL(createMessageListTable);

        String createUpdateMessageTimeTable = "create table " + T_UPDATE_MESSAGE_TIME + "(id integer primary key autoincrement,user_id " +
                "varchar(50),user_type varchar(20),update_message_time varchar(20))";
        db.execSQL(createUpdateMessageTimeTable);

    }

    /**
     * 获取最后一次获取消息时间
     *
     * @return 最后一次获取消息时间，没有记录时为null
     */
    public String getLastTime() {
        if (mSqLiteDatabase == null) {
            return null;
        }
        String lastTime = null;
        //用户ID
        String userId = SharedPreferenceUtils.getString("id");
        //用户类型
        String userType = SharedPreferenceUtils.getString("tokenType");

        // Only the first matching row is read, so if a pair had several rows the later ones would
        // not affect the result.
        Cursor cursor = mSqLiteDatabase.rawQuery("select update_message_time from " + T_UPDATE_MESSAGE_TIME + " where user_id=? and user_type=?", new String[]{userId, userType});
        if (cursor.moveToFirst()) {
            lastTime = cursor.getString(cursor.getColumnIndex("update_message_time"));
        }
        cursor.close();

        return lastTime;
    }

    /**
     * 更新获取消息时间
     */
    public void updateGetMessageTime() {
        //用户ID
        String userId = SharedPreferenceUtils.getString("id");
        //用户类型
        String userType = SharedPreferenceUtils.getString("tokenType");
        //当前时间
        String currentTime = FormatTime.formatMillis(System.currentTimeMillis());

        // The preference reads above happen before this check, but nothing is written when the
        // database is missing.
        if (null == mSqLiteDatabase) {
            return;
        }

        String sql;
        Object[] bindArgs;

        // A null or empty time counts as no record, so the first call for a user pair inserts and
        // every later call updates that row with the current formatted time.
        if (TextUtils.isEmpty(getLastTime())) {
            sql = "insert into " + T_UPDATE_MESSAGE_TIME + "(user_id,user_type,update_message_time) values(?,?,?)";
            bindArgs = new Object[]{userId, userType, currentTime};
        } else {
            // The update touches every row of the pair, keeping any duplicates equal.
            sql = "update " + T_UPDATE_MESSAGE_TIME + " set update_message_time=? where user_id=? and user_type=?";
            bindArgs = new Object[]{currentTime, userId, userType};
        }

        mSqLiteDatabase.execSQL(sql, bindArgs);

    }

    /**
     * 保存消息体
     * @param messageType 消息类型
     * @param dataBean 消息体
     */
    public void saveMessage(String messageType, OtherMessageDataBean dataBean) {
        if (null == mSqLiteDatabase) {
            return;
        }

        if (TextUtils.isEmpty(messageType)) {
            return;
        }

        if (dataBean == null) {
            return;
        }

        //消息ID
        String messageId = dataBean.getServiceMessageId();
        //用户ID
        String userId = SharedPreferenceUtils.getString("id");
        //用户类型
        String userType = SharedPreferenceUtils.getString("tokenType");
        //消息内容
        String messageContent = dataBean.getServiceMessageContent();

        // Duplicate check on four keys: the same service message id arriving twice for one user
        // and type is stored once, while the same id under another message type is stored as a
        // separate row.
        Cursor cursor = mSqLiteDatabase.rawQuery("select * from " + T_MESSAGE_LIST + " where service_message_id=? and user_id=? and user_type=? and message_type=?", new String[]{messageId, userId, userType, messageType});
        // A new message is a candidate for saving only when the query found no matching row.
        boolean isSave = !cursor.moveToFirst();
        cursor.close();

        // A message with empty content is dropped even when it is new.
        if (TextUtils.isEmpty(messageContent)) {
            isSave = false;
        }

        if (isSave) {
            // The literal 0 for read_status means every newly saved message starts unread.
            String saveContactSql = "insert into " + T_MESSAGE_LIST + "(user_id,user_type,message_type,message_type_name," +
                    "service_message_id,service_message_title,service_message_content,service_message_name,service_message_type," +
                    "service_message_operate,send_time,read_status) " +
                    "values(?,?,?,?,?,?,?,?,?,?,?,0)";
            // The order of these eleven values must match the eleven placeholders and the column
            // list above.
            Object[] contactBindArgs = new Object[]{userId, userType, messageType, dataBean.getMessageTypeName(),
            messageId, dataBean.getServiceMessageTitle(), messageContent, dataBean.getServiceMessageName(),
            dataBean.getServiceMessageType(), dataBean.getServiceMessageOperate(), dataBean.getSendTime()};
            mSqLiteDatabase.execSQL(saveContactSql, contactBindArgs);
        }


    }

    /**
     * 查询消息体
     * @param messageType 消息类型
     * @return 消息内容
     */
    public List<OtherMessageDataBean> selectMessage(String messageType) {
        // An empty list rather than null lets callers iterate the result without a null check.
        if (null == mSqLiteDatabase) {
            return new ArrayList<>();
        }

        if (TextUtils.isEmpty(messageType)) {
            return new ArrayList<>();
        }

        //用户ID
        String userId = SharedPreferenceUtils.getString("id");
        //用户类型
        String userType = SharedPreferenceUtils.getString("tokenType");

        List<OtherMessageDataBean> list = new ArrayList<>();

        // Sorting by read_status ascending puts unread rows first: rows with status 1, 0, 0 come
        // back as the two 0 rows, newest send_time text first, then the 1 row.
        Cursor cursor = mSqLiteDatabase.rawQuery("select * from " + T_MESSAGE_LIST + " where user_id=? and user_type=? and message_type=? order by read_status,send_time desc", new String[]{userId, userType, messageType});
        // On an empty result moveToFirst fails and isAfterLast is already true, so the loop body
        // never runs and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // A new bean per row, so the list entries share no state with each other.
            OtherMessageDataBean dataBean = new OtherMessageDataBean();
            dataBean.setMessageTypeName(cursor.getString(cursor.getColumnIndex("message_type_name")));
            dataBean.setServiceMessageId(cursor.getString(cursor.getColumnIndex("service_message_id")));
            dataBean.setServiceMessageTitle(cursor.getString(cursor.getColumnIndex("service_message_title")));
            dataBean.setServiceMessageContent(cursor.getString(cursor.getColumnIndex("service_message_content")));
            dataBean.setServiceMessageName(cursor.getString(cursor.getColumnIndex("service_message_name")));
            dataBean.setServiceMessageType(cursor.getInt(cursor.getColumnIndex("service_message_type")));
            dataBean.setServiceMessageOperate(cursor.getInt(cursor.getColumnIndex("service_message_operate")));
            dataBean.setSendTime(cursor.getString(cursor.getColumnIndex("send_time")));
            dataBean.setReadStatus(cursor.getInt(cursor.getColumnIndex("read_status")));

            list.add(dataBean);

            // Advancing past the last row makes isAfterLast true and ends the loop.
            cursor.moveToNext();
        }

        cursor.close();
        return list;

    }

    /**
     * 判断是否有未读消息
     * @param messageType 消息类型
     */
    public boolean isHasNotReadMessage(String messageType) {
        //用户ID
        String userId = SharedPreferenceUtils.getString("id");
        //用户类型
        String userType = SharedPreferenceUtils.getString("tokenType");

        if (null == mSqLiteDatabase) {
            return false;
        }

        if (TextUtils.isEmpty(messageType)) {
            return false;
        }

        boolean isHasNotReadMessage = false;

        // Only whether at least one unread row exists matters, so the first row is enough.
        Cursor cursor = mSqLiteDatabase.rawQuery("select * from " + T_MESSAGE_LIST + " where read_status=0 and " +
                "user_id=? and user_type=? and message_type=?", new String[]{userId, userType, messageType});
        if (cursor.moveToFirst()) {
            isHasNotReadMessage = true;
        }
        cursor.close();

        return isHasNotReadMessage;
    }


    /**
     * 更新已读取状态
     * @param messageType 消息类型
     * @param messageId 消息id，为空时更新该类型的全部消息
     * @param readStatus 已读状态
     * @return 是否执行了更新
     */
    public boolean updateReadMessageStatus(String messageType, String messageId, int readStatus) {
        //用户ID
        String userId = SharedPreferenceUtils.getString("id");
        //用户类型
        String userType = SharedPreferenceUtils.getString("tokenType");

        if (null == mSqLiteDatabase) {
            return false;
        }

        if (TextUtils.isEmpty(messageType)) {
            return false;
        }

        String sql;
        Object[] bindArgs;

        // An empty messageId widens the update to all messages of this type for the current user.
        if (TextUtils.isEmpty(messageId)) {
            sql = "update " + T_MESSAGE_LIST + " set read_status=? where user_id=? and user_type=? and message_type=?";
            bindArgs = new Object[]{readStatus, userId, userType, messageType};
        } else {
            sql = "update " + T_MESSAGE_LIST + " set read_status=? where service_message_id=? and user_id=? and user_type=? and message_type=?";
            bindArgs = new Object[]{readStatus, messageId, userId, userType, messageType};
        }
        mSqLiteDatabase.execSQL(sql, bindArgs);

        // Returns true whenever the statement ran, whether or not any row matched, because execSQL
        // reports no row count.
        return true;

    }

    /**
     * 删除消息数据
     * @param messageType 消息类型
     * @param messageId 消息id
     * @return 是否执行了删除
     */
    public boolean deleteMessage(String messageType, String messageId) {
        //用户ID
        String userId = SharedPreferenceUtils.getString("id");
        //用户类型
        String userType = SharedPreferenceUtils.getString("tokenType");

        if (null == mSqLiteDatabase) {
            return false;
        }

        if (TextUtils.isEmpty(messageType)) {
            return false;
        }

        // Only rows matching the id, the current user pair and the type are removed.
        String sql = "delete from " + T_MESSAGE_LIST + " where service_message_id=? and user_id=? and user_type=? and message_type=?";

        Object[] bindArgs = new Object[]{messageId, userId, userType, messageType};

        mSqLiteDatabase.execSQL(sql, bindArgs);

        // As in updateReadMessageStatus, true means the delete ran, not that a row existed.
        return true;

    }


    /**
     * The version given to the constructor is 1, so this runs only after that number is raised;
     * the empty body leaves existing tables as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
