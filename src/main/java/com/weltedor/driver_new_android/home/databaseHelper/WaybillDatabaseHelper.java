/*
 * Keeps a table of unique text entries behind one shared helper instance. Callers get that
 * instance from createDatabase and open connections with openDbRead or openDbWrite, which reuse a
 * cached handle while it stays open. They then insert, list or wipe rows, and closeLink drops both
 * handles so later opens reconnect. cleanAll and queryAll use the cached handles directly, so the
 * matching open call must come first.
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

/**
 * 车牌数据存储
 */
public class WaybillDatabaseHelper extends SQLiteOpenHelper {
    // 本地数据库数据
    private static final String DATABASE_NAME = "searchCache.db";
    //数据库的版本号
    private static final int DATABASE_VERSION = 1;
    // 要创建数据库的表名
    private static final String TABLE_NAME = "carPlate";

    /**
     * Shared instance set by createDatabase; both open methods go through it, so createDatabase
     * must run before them.
     */
    static private WaybillDatabaseHelper dbHelper;
    private SQLiteDatabase sqWrite = null;
    private SQLiteDatabase sqRead = null;


    public WaybillDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE ");
        sb.append(TABLE_NAME);
        sb.append("(");
        sb.append("ID INTEGER PRIMARY KEY AUTOINCREMENT,");
        // UNIQUE makes a repeated value fail to insert instead of adding a second row.
        sb.append("CONTENT TEXT UNIQUE");
        sb.append(")");
        db.execSQL(sb.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * The first context passed wins; later calls return the same helper whatever context they
     * pass.
     */
    public static WaybillDatabaseHelper createDatabase(Context context) {
        if (dbHelper == null) {
            dbHelper = new WaybillDatabaseHelper(context);
        }
        return dbHelper;
    }

    public SQLiteDatabase openDbRead(){
        if(sqRead == null || (!sqRead.isOpen())){
            sqRead = dbHelper.getReadableDatabase();
        }
        return sqRead;
    }

    public SQLiteDatabase openDbWrite(){
        if(sqWrite == null || (!sqWrite.isOpen())){
            sqWrite = dbHelper.getWritableDatabase();
        }
        return sqWrite;
    }

    public void closeLink(){
        if(sqRead != null && sqRead.isOpen()){
            sqRead.close();
            sqRead = null;
        }
        if(sqWrite != null && sqWrite.isOpen()){
            sqWrite.close();
            sqWrite = null;
        }
    }

    public int cleanAll(){
        LogUtils.getInstance().showErrorLog("清空数据的表名：" + TABLE_NAME);
        // A null where clause deletes every row, and the number of rows removed is returned.
        return sqWrite.delete(TABLE_NAME, null,null);
    }

    public long insertSql(String value){
        LogUtils.getInstance().showErrorLog("插入的表名：" + TABLE_NAME);
        sqWrite = openDbWrite();
        ContentValues cv = new ContentValues();
        cv.put("CONTENT", value);
        // insert returns the new row ID, or -1 when the row is rejected, as happens for a value
        // already stored.
        return sqWrite.insert(TABLE_NAME, null, cv);
    }

    public List<String> queryAll(){
        LogUtils.getInstance().showErrorLog("查询的表名：" + TABLE_NAME);
        List<String> list = new ArrayList<String>();
        try {
            Cursor cursor = sqRead.query(TABLE_NAME, null,null,null,null,null,null);
            while (cursor.moveToNext()){
                // Column 1 is CONTENT, since a null column list returns ID then CONTENT in table
                // order.
                list.add(cursor.getString(1));
            }
            cursor.close();
        }catch (Exception e){
            LogUtils.getInstance().showErrorLog(e.getMessage());
        }
        return list;
    }

}
