/*
 * Runnable task whose cancel takes a lock, marks the state cancelled and cancels any attached
 * TimerTask.
 */
package com.kt.util.timer;

import java.util.TimerTask;

/**
 * KTimerScheduler が実行するタスク
 */
public abstract class KTimerTask implements Runnable {
	final Object lock = new Object();
	// 0:未スケジュール 1:スケジュール済 2:キャンセル済
	int state = 0;
	TimerTask timerTask;

	public void cancel() {
		synchronized (lock) {
			state = 2;
			if (timerTask != null) {
				timerTask.cancel();
			}
		}
	}
}
