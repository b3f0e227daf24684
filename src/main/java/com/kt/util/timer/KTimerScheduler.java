/*
 * Runs a KTimerTask repeatedly on one Timer thread by scheduling a one-shot SchedulerTimerTask for
 * the iterator's next time, and each run asks reschedule for the following time. The task's state,
 * guarded by its lock, makes a second schedule call throw and ends the chain once the task is
 * cancelled.
 */
package com.kt.util.timer;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class KTimerScheduler {
	private final Timer timer = new Timer();

	static class SchedulerTimerTask extends TimerTask {
		private KTimerTask schedulerTask; // スケジュール済タスク
		private KTimerIterator iterator; // スケジュールに留意しているイテレータ
		final KTimerScheduler scheduler;

		public SchedulerTimerTask(KTimerScheduler scheduler, KTimerTask schedulerTask, KTimerIterator iterator) {
			this.scheduler = scheduler;
			this.schedulerTask = schedulerTask;
			this.iterator = iterator;
		}

		public void run() {
			schedulerTask.run();
			// The next time comes from the iterator, not from when the run ended; if that time is
			// already past, Timer runs the task at once.
			scheduler.reschedule(schedulerTask, iterator);
		}
	}

	public void cancel(){
		// Cancelling the Timer drops every pending run and makes later schedule calls throw.
		timer.cancel();
	}

	public void schedule(KTimerTask schedulerTask, KTimerIterator iterator){
		Date time = iterator.next();
		if(time == null){
			schedulerTask.cancel();
		}else{
			synchronized(schedulerTask.lock){
				// 0:未スケジュール 1:スケジュール済
				if(schedulerTask.state != 0){
					throw new IllegalStateException(
							"Task already scheduled or cancelled");
				}
				schedulerTask.state = 1;
				schedulerTask.timerTask = new SchedulerTimerTask(this, schedulerTask, iterator);
				timer.schedule(schedulerTask.timerTask, time);
			}
		}
	}
	
	private void reschedule(KTimerTask schedulerTask, KTimerIterator iterator){
		Date time = iterator.next();
		
		if(time == null){
			schedulerTask.cancel();
		}else{
			synchronized(schedulerTask.lock){
				// 2:キャンセル済
				if(schedulerTask.state != 2){
					schedulerTask.timerTask = new SchedulerTimerTask(this, schedulerTask, iterator);
					timer.schedule(schedulerTask.timerTask, time);
				}
			}
		}
	}
}
