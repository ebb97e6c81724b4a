/*
 * Keeps one shared SQLite helper on "searchCache.db", whose tables hold unique text entries keyed
 * by an autoincrement id. The table name is static, so each createDatabase call switches the table
 * that every later operation of the single instance uses, and creates that table if sqlite_master
 * lacks it. Callers open connections with openDbRead or openDbWrite, which cache their handles,
 * and release them with closeLink. cleanAll and queryAll use the cached handles directly, so an
 * open call must come first, while insertSql opens its own.
 */
package com.weltedor.driver_new_android.home.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.weltedor.tools.util.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：缓存数据库操作
 **/
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "searchCache.db";
    private static final int DATABASE_VERSION = 1;
    private static String TABLE_NAME;
    private static DatabaseHelper dbHelper = null;
    private SQLiteDatabase sqWrite = null;
    private SQLiteDatabase sqRead = null;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created, so it makes only the table named at
        // that moment; tables named later are created through exitDataBase.
        String sql = "CREATE TABLE " + TABLE_NAME + "(ID INTEGER PRIMARY KEY AUTOINCREMENT,CONTENT TEXT UNIQUE)";//自增长id
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * 自定义的创建表
     */
    public static void CreateTable() {
        String sql = "CREATE TABLE " + TABLE_NAME + "(ID INTEGER PRIMARY KEY AUTOINCREMENT,CONTENT TEXT UNIQUE)";
        DatabaseHelper.dbHelper.getReadableDatabase().execSQL(sql);
    }

    /**
     * 获取实例
     */
    public static DatabaseHelper createDatabase(Context context, String tableName) {
        // Set before any database access, so that onCreate, triggered by the first
        // getReadableDatabase call below, builds this table.
        TABLE_NAME = tableName;
        // The context from the first call is kept and later contexts are ignored.
        if (dbHelper == null) {
            dbHelper = new DatabaseHelper(context);
        }
        //判断数据表是否存在，不存在则创建
        DatabaseHelper.exitDataBase();

        return dbHelper;
    }

    /**
     * 判断表是否存在
     */
    public static void exitDataBase() {
        String sql = "select count(*) as c from sqlite_master where type ='table' and name ='" + TABLE_NAME + "';";

        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(sql, null);
        // count(*) always yields one row; a value of 0 means the table is absent.
        if (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            if (count > 0) {
                System.out.println("数据表已经存在");
            } else {
                DatabaseHelper.CreateTable();//创建
            }
        }
        cursor.close();
    }

    /**
     * 打开数据库(读)
     */
    public SQLiteDatabase openDbRead() {
        if (sqRead == null || !sqRead.isOpen()) {
            sqRead = dbHelper.getReadableDatabase();
        }
        return sqRead;
    }

    /**
     * 打开数据库（写）
     */
    public SQLiteDatabase openDbWrite() {
        if (sqWrite == null || !sqWrite.isOpen()) {
            sqWrite = dbHelper.getWritableDatabase();
        }
        return sqWrite;
    }

    /**
     * 关闭数据库
     */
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

    /**
     * 清空表序列
     */
    public int cleanAll() {
        LogUtils.getInstance().showErrorLog("清空数据的表名：" + TABLE_NAME);
        // Uses the cached write handle without opening it, so openDbWrite or insertSql must have
        // run since the last closeLink; returns the number of deleted rows.
        return sqWrite.delete(TABLE_NAME, null, null);
    }


    /**
     * 增
     */
    public long insertSql(String content) {
        LogUtils.getInstance().showErrorLog("插入的表名：" + TABLE_NAME);
        sqWrite = openDbWrite();
        ContentValues cv = new ContentValues();
        cv.put("CONTENT", content);
        // The UNIQUE constraint on CONTENT makes a duplicate insert fail, in which case
        // SQLiteDatabase.insert returns -1 instead of the new row id.
        return sqWrite.insert(TABLE_NAME, null, cv);
    }


    /**
     * 查询所有
     */
    public List<String> queryAll() {
        LogUtils.getInstance().showErrorLog("查询的表名：" + TABLE_NAME);

        List<String> list = new ArrayList<>();
        Cursor c = null;
        try {
            // If openDbRead has not run since the last closeLink, sqRead is null; the exception is
            // caught and logged, and an empty list is returned.
            c = sqRead.query(TABLE_NAME, null, null, null, null, null, null);
            while (c.moveToNext()) {
                // Index 1 is CONTENT, because a query with null columns returns ID and then
                // CONTENT.
                list.add(c.getString(1));
            }
        } catch (Exception e) {
            LogUtils.getInstance().showErrorLog(e.getMessage());
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return list;
    }


}
