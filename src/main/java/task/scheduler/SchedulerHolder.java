package task.scheduler;

import app.lifecycle.Resettable;

public class SchedulerHolder implements Resettable {

	/**
	 * Scheduler that is used to run repeating tasks.
	 */
	private static TaskScheduler scheduler = null;

	/**
	 * The first call, and the first after reset, makes the DefaultTaskScheduler that later calls
	 * share.
	 */
	public static final TaskScheduler getScheduler() {
		if (scheduler == null) {
			scheduler = new DefaultTaskScheduler();
		}
		return scheduler;
	}

	public final void reset() {
		scheduler = null;
	}

}
