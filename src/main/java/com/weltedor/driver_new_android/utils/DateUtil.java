/*
 * Formats timestamps and dates with a SimpleDateFormat pattern the caller gives, using the current
 * time when the input is null, empty or unparsable. The String and long overloads pass their input
 * on to getTimeStr(Date, String). A shared instance is kept in self; getSelf creates it on first
 * use, and any constructor call overwrites it.
 */
package com.weltedor.driver_new_android.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
	private static DateUtil self = null;

	/**
	 * 构造时设为静态实例
	 */
	public DateUtil() {
		DateUtil.self = this;
	}

	/**
	 * 获取静态实例
	 *
	 * @return
	 */
	public static DateUtil getSelf() {
		if (DateUtil.self == null) {
			self = new DateUtil();
		}
		return DateUtil.self;
	}

	/**
	 * 根据时间戳返回Date
	 *
	 * @param timeMillis
	 * @return
	 */
	public Date getTimeDate(String timeMillis) {
		long timeLong = System.currentTimeMillis();
		// A string that fails Long.parseLong, such as "abc", leaves timeLong at the current time
		// instead of throwing.
		if (StringUtils.isNotEmpty(timeMillis)) {
			try {
				timeLong = Long.parseLong(timeMillis);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return new Date(timeLong);
	}

	/**
	 * 根据时间戳返回指定格式的字符串
	 *
	 * @param timeMillis
	 * @return
	 */
	public String getTimeStr(long timeMillis, String format) {
		return getTimeStr(new Date(timeMillis), format);
	}

	/**
	 * 根据时间戳返回指定格式的字符串
	 *
	 * @param timeMillis
	 * @return
	 */
	public String getTimeStr(String timeMillis, String format) {
		return getTimeStr(getTimeDate(timeMillis), format);
	}

	/**
	 * 根据date时间返回指定格式的字符串
	 *
	 * @param date
	 * @return
	 */
	public String getTimeStr(Date date, String format) {
		// A new formatter is made on each call, so calls share no SimpleDateFormat state.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		if (date != null) {
			return sdf.format(date);
		} else {
			return sdf.format(new Date(System.currentTimeMillis()));
		}
	}

}
