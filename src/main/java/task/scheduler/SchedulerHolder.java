package task.scheduler;

import app.lifecycle.Resettable;

public class SchedulerHolder implements Resettable {

	/**
	 * Scheduler that is used to run repeating tasks.
	 */
	private static TaskScheduler scheduler = null;

	/**
	 * While the field is null, each call returns a new DefaultTaskScheduler, not a shared one.
	 */
	public static final TaskScheduler getScheduler() {
		if (scheduler == null) {
			return new DefaultTaskScheduler();
		}
		return scheduler;
	}

	public final void reset() {
		scheduler = null;
	}

}
