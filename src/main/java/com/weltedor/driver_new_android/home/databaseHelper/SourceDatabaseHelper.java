/*
 * Stores unique text values in a one-column SQLite table and hands them back as a list of strings.
 * createDatabase returns a shared static helper. openDbRead and openDbWrite cache one readable and
 * one writable handle taken from that shared helper, and closeLink closes and clears both.
 * insertSql opens the writable handle itself. cleanAll uses sqWrite and queryAll uses sqRead
 * directly, so the matching open call must run first on the same object.
 */
package com.weltedor.driver_new_android.home.databaseHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.weltedor.tools.util.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SourceDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Cached handles, reused while open and reset to null by closeLink.
     */
    private SQLiteDatabase sqWrite = null;
    private SQLiteDatabase sqRead = null;
    private static SourceDatabaseHelper dbHelper;
    //数据库名称
    private static final String DATABASE_NAME = "sourceCode.db";
    //版本号
    private static final int DATABASE_VERSION = 1;
    //表名
    private static final String TABLE_NAME = "sourceCode";


    /**
     * @param context ，上下文
     */
    public SourceDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * 建表语句
     * 创建一个名字为 sourceCode 的表
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // CONTENT is UNIQUE, so inserting a value already present fails instead of adding a second
        // row.
        String sql = "CREATE TABLE " + TABLE_NAME + "("
                + "ID INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "CONTENT TEXT UNIQUE"
                + ")";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 获取单例的 dbHelper，首次调用时创建
     *
     * @param context ，上下文
     */
    public static SourceDatabaseHelper createDatabase(Context context) {
        // Later calls return the first instance and ignore the context passed in.
        if (dbHelper == null) {
            dbHelper = new SourceDatabaseHelper(context);
        }
        return dbHelper;
    }


    /**
     * 获取可读的数据库
     * 不重复创建
     */
    public SQLiteDatabase openDbRead() {
        if (sqRead == null || !sqRead.isOpen()) {
            //不存在就创建
            sqRead = dbHelper.getReadableDatabase();
        }
        // 存在就返回
        return sqRead;
    }

    /**
     * 获取可写的数据库
     * 不重复创建
     */
    public SQLiteDatabase openDbWrite() {
        if (sqWrite == null || !sqWrite.isOpen()) {
            //不存在就创建
            sqWrite = dbHelper.getWritableDatabase();
        }
        // 存在就返回
        return sqWrite;
    }

    //退出关闭数据库
    public void closeLink() {
        if (null != sqRead && sqRead.isOpen()) {
            sqRead.close();
            sqRead = null;
        }
        if (null != sqWrite && sqWrite.isOpen()) {
            sqWrite.close();
            sqWrite = null;
        }
    }

    //清空表
    public int cleanAll() {
        LogUtils.getInstance().showErrorLog("清空数据的表名：" + TABLE_NAME);
        // Deletes every row and returns how many were removed.
        return sqWrite.delete(TABLE_NAME, null, null);
    }

    /**
     * 插入数据
     *
     * @param content 要插入的内容
     */
    public long insertSql(String content) {
        LogUtils.getInstance().showErrorLog("插入的表名：" + TABLE_NAME);
        sqWrite = openDbWrite();
        ContentValues contentValues = new ContentValues();
        contentValues.put("CONTENT",content);
        // Returns the new row ID, or -1 when the insert fails, for example on a duplicate CONTENT.
        return sqWrite.insert(TABLE_NAME,null,contentValues);
    }

    //查询所有
    public List<String> queryAll() {
        LogUtils.getInstance().showErrorLog("查询的表名：" + TABLE_NAME);
        List<String> codes = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = sqRead.query(TABLE_NAME, null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                // Column 1 is CONTENT, since the null projection returns ID then CONTENT in table
                // order.
                String code = cursor.getString(1);
                codes.add(code);
            }
        } catch (Exception e) {
            // Errors are logged and the rows read so far are returned, so a failure yields a
            // partial or empty list rather than an exception.
            LogUtils.getInstance().showErrorLog(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return codes;
    }
}
