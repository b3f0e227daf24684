/*
 * Pairs one task with one iterator and hands both to its own KTimerScheduler, whose Timer then
 * runs the task at each time the iterator yields.
 */
package com.kt.util.timer;

import java.text.SimpleDateFormat;
import java.util.Date;

public class KTimer {
	private final KTimerScheduler scheduler = new KTimerScheduler();
	private KTimerTask mSchedulerTask;
	private KTimerIterator mTimerIterator;
	
	public static void main(String [] args){
		// The demo anchors at 11:13:30 and steps one second, so it prints once per second.
		new KTimer(
				new KTimerTask() {
					public void run() {
						// スレッドが来るまで取り敢えず日付を表示
						System.out.println("Wake up! It's " +
								new SimpleDateFormat("dd MMM yyyy HH:mm:ss.SSS").format(new Date()));

					}},
					new KTimerIterator(11,13,30,KTimerIterator.TIMER_SEC, 1)
		).startTimer();
	}
	
	public KTimer(KTimerTask task, KTimerIterator iterator){
		mSchedulerTask = task;
		mTimerIterator = iterator;
	}
	
	public void startTimer(){
		scheduler.schedule(mSchedulerTask, mTimerIterator);
	}
	
	public void cancelTimer(){
		scheduler.cancel();
	}
}
