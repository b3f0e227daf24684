/*
 * Tests KTimer, KTimerIterator and KTimerScheduler: a timer running a task every second until
 * cancelled, the step each iterator type takes between dates, and the rule that a task is
 * scheduled only once and never after it is cancelled. Iterators start from the current hour,
 * minute and second, so their first date lies near now.
 */
package com.kt.util.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class KTimerTest {

	/**
	 * Builds an iterator starting at the current wall-clock time to the second, stepping offset
	 * units of the given type.
	 */
	private static KTimerIterator iteratorFromNow(short type, int offset) {
		Calendar now = Calendar.getInstance();
		return new KTimerIterator(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND), type, offset);
	}

	@Test
	public void timerRunsTheTaskEachSecondUntilCancelled() throws Exception {
		final AtomicInteger runs = new AtomicInteger();
		final CountDownLatch two = new CountDownLatch(2);
		KTimer timer = new KTimer(new KTimerTask() {
			public void run() {
				runs.incrementAndGet();
				two.countDown();
			}
		}, iteratorFromNow(KTimerIterator.TIMER_SEC, 1));
		timer.startTimer();
		// Waiting for two runs within 5 seconds shows the task repeats rather than running once.
		assertTrue(two.await(5, TimeUnit.SECONDS));
		timer.cancelTimer();
		int atCancel = runs.get();
		// 1.5 seconds is longer than one step, so any run after cancel would show up in the count.
		Thread.sleep(1500);
		assertEquals(atCancel, runs.get());
	}

	@Test
	public void iteratorStepsByItsType() {
		long now = System.currentTimeMillis();
		KTimerIterator sec = iteratorFromNow(KTimerIterator.TIMER_SEC, 2);
		Date first = sec.next();
		// The start is truncated to the second, so the first date may fall up to a second before
		// now.
		assertTrue(first.getTime() >= now - 1000 && first.getTime() <= now + 2000);
		assertEquals(2000, sec.next().getTime() - first.getTime());

		KTimerIterator min = iteratorFromNow(KTimerIterator.TIMER_MIN, 3);
		first = min.next();
		assertEquals(3 * 60000, min.next().getTime() - first.getTime());

		KTimerIterator hour = iteratorFromNow(KTimerIterator.TIMER_HOUR, 1);
		first = hour.next();
		assertEquals(3600000, hour.next().getTime() - first.getTime());

		// The expected next date is built with Calendar.add, so a day here is a calendar day, not
		// a fixed count of milliseconds.
		KTimerIterator day = iteratorFromNow(KTimerIterator.TIMER_DAY, 1);
		Calendar c1 = Calendar.getInstance();
		c1.setTime(day.next());
		Calendar c2 = Calendar.getInstance();
		c2.setTime(day.next());
		c1.add(Calendar.DATE, 1);
		assertEquals(c1.getTimeInMillis(), c2.getTimeInMillis());

		// 未知の種類は1日ずつ進む
		KTimerIterator other = iteratorFromNow((short) 99, 5);
		// The offset of 5 does not lengthen the step: the two dates are one day apart.
		c1.setTime(other.next());
		c2.setTime(other.next());
		c1.add(Calendar.DATE, 1);
		assertEquals(c1.getTimeInMillis(), c2.getTimeInMillis());
	}

	@Test
	public void aTaskIsScheduledOnlyOnce() {
		KTimerTask task = new KTimerTask() {
			public void run() {
			}
		};
		KTimerScheduler scheduler = new KTimerScheduler();
		scheduler.schedule(task, iteratorFromNow(KTimerIterator.TIMER_HOUR, 1));
		try {
			// Scheduling the same task a second time throws IllegalStateException.
			scheduler.schedule(task, iteratorFromNow(KTimerIterator.TIMER_HOUR, 1));
			fail("scheduled twice");
		} catch (IllegalStateException e) {
		}
		task.cancel();
		scheduler.cancel();

		KTimerTask cancelled = new KTimerTask() {
			public void run() {
			}
		};
		cancelled.cancel();
		KTimer timer = new KTimer(cancelled, iteratorFromNow(KTimerIterator.TIMER_HOUR, 1));
		try {
			// Starting a timer whose task was already cancelled throws IllegalStateException;
			// cancelTimer in finally runs either way.
			timer.startTimer();
			fail("cancelled task scheduled");
		} catch (IllegalStateException e) {
		} finally {
			timer.cancelTimer();
		}
	}
}
