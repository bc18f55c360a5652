package task.scheduler;

/**
 * Abstraction for a task scheduler.
 */
public interface TaskScheduler {

	/**
	 * Configures the task scheduler with the given parameters
	 * 
	 * @param task
	 * @param interval
	 */
	public void configure(Task task, long interval);

	/**
	 * Starts the task scheduler
	 * 
	 * @pre: The parameters to the the task scheduler have been configured
	 * @throws IllegalStateException
	 *             If configuration has not taken place.
	 */
	public void start();

	/**
	 * Checks whether the task scheduler is running
	 */
	public boolean isRunning();
}
