package task.scheduler;

/**
 * Defines the interface for a task that can be run periodically at a given interval.
 */
public interface Task {
	/**
	 * Execute the current task.
	 */
	public void run();

	/**
	 * Returns whether the task is done running and should no longer be executed.
	 * 
	 * @return True if the task is done and should not be executed any longer.
	 */
	public boolean isDone();
}
