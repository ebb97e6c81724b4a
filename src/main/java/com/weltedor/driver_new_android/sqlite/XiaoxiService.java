/*
 * Wraps the xiaoxi table from DatabaseHelper with queries scoped by userId and userType, and also
 * by messageType for per-message calls. Callers add rows, check whether a message id exists, list
 * a user's messages as DateBean objects, mark one as read, and delete one. They can also read or
 * set a startTime value that updateTime writes to every row of a user. Each call opens the
 * database through the helper and closes any cursor it creates before returning.
 */
package com.weltedor.driver_new_android.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.weltedor.driver_new_android.bean.MsgBean;
import com.weltedor.driver_new_android.bean.MsgBean.ResultBean.DateBean;

import java.util.ArrayList;
import java.util.List;

public class XiaoxiService {

	/**
	 * Created once per service; every method asks it for the database, which the helper opens on
	 * first use.
	 */
	private DatabaseHelper dbHelper;

	public XiaoxiService(Context context) {
		this.dbHelper = new DatabaseHelper(context);
	}

	public String searchTime(String userId,String userType) {

		SQLiteDatabase database = dbHelper.getReadableDatabase();
		String sql = "select startTime from xiaoxi where userId=? and userType=?";
		Cursor cursor = database.rawQuery(sql, new String[] { userId ,userType });
		String time="";
		// Only the first matching row is read; after updateTime all of a user's rows hold the same
		// startTime, though rows added later may carry another value.
		if (cursor.moveToFirst()) {
			time= cursor.getString(cursor.getColumnIndex("startTime"));
		}else{
			// A user with no rows yields an empty string.
			time="";
		}
		cursor.close();
		return time;
	}
	
	public boolean searchMes(String id,String userId,String userType,String messageType) {

		SQLiteDatabase database = dbHelper.getReadableDatabase();
		String sql = "select * from xiaoxi where serviceMessageId=? and userId=? and userType=? and messageType=?";
		Cursor cursor = database.rawQuery(sql, new String[] { id ,userId ,userType ,messageType});
		// True when at least one row matches all four values; the table has no unique key on them,
		// so several rows may match.
		if (cursor.moveToFirst()) {
			cursor.close();
			return true;
		}else{
			cursor.close();
			return false;
		}
	}
	
	
	public List<DateBean> searchXitong(String userId,String userType,String messageType){

		List<DateBean> list=new ArrayList<MsgBean.ResultBean.DateBean>();
		
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		// readStatus and serviceMessageDate are text, so both sort as strings: readStatus
		// ascending puts "0" before "1", then dates descend by character order, which matches time
		// order only for a fixed-width date format.
		String sql = "select * from xiaoxi where userId=? and userType=? and "
				+ "messageType=? order by readStatus,serviceMessageDate desc";
		Cursor cursor = database.rawQuery(sql, new String[] { userId ,userType ,
				messageType });
		// On an empty result moveToFirst fails and isAfterLast is already true, so the loop is
		// skipped and an empty list is returned.
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			
			String serviceMessageId= cursor.getString(cursor.getColumnIndex("serviceMessageId"));
			String serviceMessageName= cursor.getString(cursor.getColumnIndex("serviceMessageName"));
			String serviceMessageContent= cursor.getString(cursor.getColumnIndex("serviceMessageContent"));
			String serviceMessageType= cursor.getString(cursor.getColumnIndex("serviceMessageType"));
			String serviceMessageDate= cursor.getString(cursor.getColumnIndex("serviceMessageDate"));
			String readStatus= cursor.getString(cursor.getColumnIndex("readStatus"));

			DateBean dateBean=new DateBean();
			// Integer.parseInt throws NumberFormatException if the stored id, type or read status
			// is null or not a plain decimal number, and this stops the whole listing.
			dateBean.setServiceMessageId(Integer.parseInt(serviceMessageId));
			dateBean.setServiceMessageName(serviceMessageName);
			dateBean.setServiceMessageContent(serviceMessageContent);
			dateBean.setServiceMessageType(Integer.parseInt(serviceMessageType));
			// The stored serviceMessageDate becomes the bean's send time.
			dateBean.setSendTime(serviceMessageDate);
			dateBean.setReadStatus(Integer.parseInt(readStatus));
			
			list.add(dateBean);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	
	}

	public void updateTime(String startTime, String userId,String userType) {
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		String sql = "update " + "xiaoxi" + " set startTime=? "
				+ "where userId=? and userType=?";
		// Updates every row of this user and userType whatever its messageType; if there are no
		// rows, nothing changes.
		database.execSQL(sql, new Object[] { startTime,userId ,userType });
	}
	
	public void read(String id, String userId,String userType,String messageType) {
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		// Stores the text '1', which is the string form that isRead compares and that searchXitong
		// sorts on.
		String sql = "update " + "xiaoxi" + " set readStatus='1' "
				+ "where serviceMessageId=? and userId=? and userType=? and messageType=?";
		database.execSQL(sql, new Object[] { id,userId ,userType ,messageType });
	}
	
	public boolean  isRead(String status,String messageType,String userId,String userType) {

		boolean flag=false;
		
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		String sql = "select * from xiaoxi where readStatus=? and messageType=? and userId=? and userType=?";
		// True if any row of this user and messageType has exactly the given status string; for
		// example, passing "1" asks whether any such message was marked by read().
		Cursor cursor = database.rawQuery(sql, new String[] { status ,messageType ,userId ,userType});
		if (cursor.moveToFirst()) {
			flag= true;
		}
		cursor.close();
		return flag;
	}

	
	/**
	 * 增加数据
	 */
	public void addXiaoxi(Xiaoxi xiaoxi) {
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		// id is left out so SQLite assigns it; the ten bound values follow the column list in the
		// same order.
		String sql = "insert into xiaoxi(serviceMessageId,serviceMessageName,serviceMessageContent,"
				+ "serviceMessageType,serviceMessageDate,readStatus,userId,userType,startTime,messageType) values(?,?,?,?,?,?,?,?,?,?)";
		database.execSQL(sql,
				new Object[] { xiaoxi.getServiceMessageId(), xiaoxi.getServiceMessageName(),
						xiaoxi.getServiceMessageContent(), xiaoxi.getServiceMessageType(),
						xiaoxi.getServiceMessageDate(),xiaoxi.getReadStatus(),xiaoxi.getUserId(),xiaoxi.getUserType(),
						xiaoxi.getStartTime(),xiaoxi.getMessageType()});
	}
	
	/**
	 * 删除单个
	 */
	public void deleteMes(String id, String userId,String userType,String messageType) {
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		String sql = "delete from " + "xiaoxi" + " "
				+ "where serviceMessageId=? and userId=? and userType=? and messageType=?";
		// Removes every row that matches the four values, so duplicates of one message are deleted
		// together.
		database.execSQL(sql, new Object[] { id,userId ,userType ,messageType });
	}

	
}
