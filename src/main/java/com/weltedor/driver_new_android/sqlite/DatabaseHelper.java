/*
 * Creates the local SQLite store for message records: one table, "xiaoxi", in a version-1 database
 * that is built on first open.
 */
package com.weltedor.driver_new_android.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper{
 
    public DatabaseHelper(Context context) {
    	// The version is 1 and onUpgrade does nothing, so raising the version leaves the existing
    	// table unchanged.
    	super(context, "xiaoxi.db", null, 1);
	}
 
    /**
   	 * 首次创建数据库的时候调用
   	 * 本方法是做创建数据库操作，创建了一张表
   	 */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column except id is text, so numeric fields such as readStatus are stored as
        // strings and readers parse them.
        String sql="create table xiaoxi(id integer primary key autoincrement,"
        		+ "serviceMessageId varchar(20),serviceMessageName varchar(20),"
        		+ "serviceMessageContent varchar(100),serviceMessageType varchar(20),"
        		+ "serviceMessageDate varchar(20),readStatus varchar(20),userId varchar(20),"
        		+ "userType varchar(20),startTime varchar(20),messageType varchar(20))";
        db.execSQL(sql);
    }
 
    /**
   	 * 数据库版本升级时调用，当前不做处理
   	 */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
