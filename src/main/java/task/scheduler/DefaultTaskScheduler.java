package task.scheduler;

/**
 * Utility class that is used to run a task periodically.
 */
class DefaultTaskScheduler implements TaskScheduler {

	private Task task = null;

	/**
	 * -1 marks "not configured". isConfigured needs interval >= 0 and a non-null task.
	 */
	private long interval = -1;

	private SchedulerThread thread = null;

	/**
	 * Starts the specified task. The task will be executed periodically according to the specified interval.
	 * 
	 * @pre The task has been initialized via the configure method.
	 * @throws IllegalStateException
	 *             If called before configure is called or if the task scheduler has already been started.
	 */
	public final synchronized void start() {
		if (!isConfigured()) {
			throw new IllegalStateException("Attempted to start a TaskScheduler before initializing it!");
		}
		// thread is never cleared, so a scheduler starts at most once, even after its thread has
		// ended.
		if (isStarted()) {
			throw new IllegalStateException("Attempted to start a TaskScheduler twice!");
		}
		startThread();
	}

	/**
	 * Checks whether the scheduler has been configured with the necessary properties.
	 * 
	 * @return True if the scheduler has been configured properly.
	 */
	private boolean isConfigured() {
		return task != null && interval >= 0;
	}

	/**
	 * Checks whether the task scheduler has been started
	 * 
	 * @return True if the task scheduler has been started.
	 */
	public final synchronized boolean isStarted() {
		return thread != null;
	}

	/**
	 * Checks whether the schedule is currently running (i.e., the thread is alive)
	 * 
	 * @return True if the scheduler is running, false otherwise
	 */
	public final synchronized boolean isRunning() {
		if (!isStarted()) {
			return false;
		}
		// Started but finished, whether by isDone or by interrupt, reports false.
		return thread.isAlive();
	}

	public final synchronized void configure(Task task, long interval) {
		this.task = task;
		this.interval = interval;
	}

	/**
	 * Creates the thread that executes the task at the specified interval.
	 */
	private void startThread() {
		thread = new SchedulerThread(this);
		thread.start();
	}

	/**
	 * Sleeps for the specified interval
	 */
	private void sleepForInterval() {
		// An interrupt cuts the sleep short. The flag is set again, so the stop check that follows
		// sees it.
		try {
			Thread.sleep(interval);
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Static accessors let SchedulerThread reach this scheduler's private sleep and task.
	 */
	static final void waitInterval(DefaultTaskScheduler scheduler) {
		scheduler.sleepForInterval();
	}

	static final Task getTask(DefaultTaskScheduler scheduler) {
		return scheduler.task;
	}

}
