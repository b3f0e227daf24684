/*
 * Formats the current or a given moment as zero-padded date and time text, and turns field values
 * into epoch milliseconds, using a fresh default-zone Calendar on every call. The getDate
 * overloads chain from no arguments to a Calendar to three ints, and each field getter's
 * no-argument form passes System.currentTimeMillis() to its long form.
 */
package com.kt.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;

public class UtilDate {
	public static Calendar getTodayCalendar(){
		Calendar ret = Calendar.getInstance();
		ret.setTime(new Date());
		
		return ret;
	}
	
	public static String getDate(){
		return getDate(getTodayCalendar());
	}
	
	public static String getDate(Calendar cal){
		// Calendar.MONTH counts from 0, so adding 1 gives the 1-based month the int overload
		// expects; January becomes 1 and prints as "01".
		return getDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)+1, cal.get(Calendar.DATE));
	}
	
	public static String getDate(int year, int month, int date){
		// The "00" pattern pads to at least two digits without cutting longer values, so month 3
		// and day 7 print as "03" and "07"; the year is appended unpadded.
		NumberFormat format = new DecimalFormat("00");

		return new StringBuffer()
			.append(year)
			.append("/")
			.append(format.format(month))
			.append("/")
			.append(format.format(date))
			.toString();
	}
	
	/**
	 * @param year 0000＞
	 * @param month 1＞
	 * @param date
	 * @param hour
	 * @param min
	 * @param sec
	 * @return
	 */
	public static long getTime(int year, int month, int date, int hour, int min, int sec){
		Calendar cal = Calendar.getInstance();
		// The month is given 1-based, so it is shifted back to Calendar's 0-based field;
		// out-of-range values roll over because a Calendar is lenient by default, so month 13
		// lands in January of the next year.
		cal.set(year, month-1, date, hour, min, sec);
		// set keeps the current time's milliseconds from getInstance, so clearing them makes equal
		// inputs give equal results.
		cal.set(Calendar.MILLISECOND, 0);
		
		return cal.getTimeInMillis();
	}
	
	//-------------------------------------------------------------------
	public static String getYear(){
		return getYear(System.currentTimeMillis());
	}
	
	public static String getYear(long target){
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(target);
		
		// Four-digit padding turns year 987 into "0987".
		NumberFormat format = new DecimalFormat("0000");

		return format.format(cal.get(Calendar.YEAR));
	}
	
	//-------------------------------------------------------------------
	public static String getMonth(){
		return getMonth(System.currentTimeMillis());
	}

	public static String getMonth(long target){
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(target);
		
		NumberFormat format = new DecimalFormat("00");

		return format.format(cal.get(Calendar.MONTH) + 1);
	}

	//-------------------------------------------------------------------
	public static String getDay(){
		return getDay(System.currentTimeMillis());
	}

	public static String getDay(long target){
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(target);
		
		NumberFormat format = new DecimalFormat("00");

		return format.format(cal.get(Calendar.DAY_OF_MONTH));
	}
	
	//-------------------------------------------------------------------
	public static String getHour(){
		return getHour(System.currentTimeMillis());
	}

	public static String getHour(long target){
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(target);
		
		NumberFormat format = new DecimalFormat("00");

		// HOUR_OF_DAY runs from 0 to 23, so 2 p.m. prints as "14".
		return format.format(cal.get(Calendar.HOUR_OF_DAY));
	}
	
	//-------------------------------------------------------------------
	public static String getMin(){
		return getMin(System.currentTimeMillis());
	}

	public static String getMin(long target){
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(target);
		
		NumberFormat format = new DecimalFormat("00");

		return format.format(cal.get(Calendar.MINUTE));
	}
	
	//-------------------------------------------------------------------
	public static String getSec(){
		return getSec(System.currentTimeMillis());
	}

	public static String getSec(long target){
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(target);
		
		NumberFormat format = new DecimalFormat("00");

		return format.format(cal.get(Calendar.SECOND));
	}
	
	//-------------------------------------------------------------------
	public static String getMiliSec(){
		return getMiliSec(System.currentTimeMillis());
	}

	public static String getMiliSec(long target){
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(target);
		
		NumberFormat format = new DecimalFormat("000");

		return format.format(cal.get(Calendar.MILLISECOND));
	}
}
