/*
 * Checks UtilDate formatting: a yyyy/MM/dd date built from numbers or a Calendar, and zero-padded
 * fields read from a millisecond time.
 */
package com.kt.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class UtilDateTest {

	@Test
	public void datesAndFields() {
		assertEquals("2024/03/05", UtilDate.getDate(2024, 3, 5));
		Calendar cal = Calendar.getInstance();
		cal.set(1999, Calendar.DECEMBER, 31);
		assertEquals("1999/12/31", UtilDate.getDate(cal));

		// Months are passed 1-based here, and year 987 shows each field is padded to a fixed
		// width, four digits for the year.
		long t = UtilDate.getTime(987, 1, 2, 3, 4, 5);
		assertEquals("0987", UtilDate.getYear(t));
		assertEquals("01", UtilDate.getMonth(t));
		assertEquals("02", UtilDate.getDay(t));
		assertEquals("03", UtilDate.getHour(t));
		assertEquals("04", UtilDate.getMin(t));
		assertEquals("05", UtilDate.getSec(t));
		assertEquals("000", UtilDate.getMiliSec(UtilDate.getTime(2020, 6, 15, 12, 0, 0)));
		// Rounding down to whole seconds and adding 7 leaves 7 ms, printed as three digits.
		assertEquals("007", UtilDate.getMiliSec(UtilDate.getTime(2020, 6, 15, 12, 0, 0) / 1000 * 1000 + 7));
	}
}
