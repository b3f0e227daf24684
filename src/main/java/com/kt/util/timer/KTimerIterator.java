/*
 * Yields a series of times spaced by offset units of one Calendar field, anchored at the given
 * hour, minute and second of today; the shared calendar advances on every next call.
 */
package com.kt.util.timer;

import java.util.Calendar;
import java.util.Date;

public class KTimerIterator {
	public static final short TIMER_DAY = Calendar.DAY_OF_MONTH;
	public static final short TIMER_HOUR = Calendar.HOUR_OF_DAY;
	public static final short TIMER_MIN = Calendar.MINUTE;
	public static final short TIMER_SEC = Calendar.SECOND;

	private int mOffset;
	private short mTimerType;

	private final Calendar calendar = Calendar.getInstance();

	public KTimerIterator(int hour, int min, int sec, short timerType, int offset){
	
		this.mTimerType = timerType;
		this.mOffset = offset;
		
		Date now = new Date();
		calendar.setTime(now);
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, min);
		calendar.set(Calendar.SECOND, sec);
		calendar.set(Calendar.MILLISECOND, 0);

		// Steps forward until the time is not in the past, then backs off once so the first next
		// returns that time; with now 10:00:10, anchor 10:00:00 and an offset of 5 seconds, the
		// first next gives 10:00:10.
		while(calendar.getTime().before(now)){
			add(mOffset);
		}
		add(-mOffset);
	}

	private Date add(int offset){
		switch (this.mTimerType){
		case TIMER_DAY:
			calendar.add(Calendar.DATE, offset);
			break;
		case TIMER_HOUR:
			calendar.add(Calendar.HOUR, offset);
			break;
		case TIMER_MIN:
			calendar.add(Calendar.MINUTE, offset);
			break;
		case TIMER_SEC:
			calendar.add(Calendar.SECOND, offset);
			break;
		default:
			calendar.add(Calendar.DATE, offset>0?1:-1);
		break;
		}

		return calendar.getTime();
	}

	public Date next(){
		return add(mOffset);
	}
}
