package task.scheduler;

class SchedulerThread extends Thread {

	private final DefaultTaskScheduler scheduler;

	SchedulerThread(DefaultTaskScheduler scheduler) {
		this.scheduler = scheduler;
	}

	/**
	 * Each cycle sleeps one interval before anything else, so the first run comes a full interval
	 * after start. Stopping is checked after the sleep and before each run.
	 */
	public final void run() {
		while (true) {
			DefaultTaskScheduler.startScheduler(scheduler);
			if (shouldStop()) {
				return;
			}
			Task value = DefaultTaskScheduler.getTask(scheduler);
			value.run();
		}
	}

	private boolean shouldStop() {
		Task value = DefaultTaskScheduler.getTask(scheduler);
		boolean b = value.isDone();
		boolean b2 = isInterrupted();
		return b || b2;
	}

}
