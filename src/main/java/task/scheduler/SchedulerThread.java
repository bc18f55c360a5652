/*
 * Runs the scheduler's task repeatedly: sleep one interval, then stop if the task is done or the
 * thread was interrupted, otherwise run the task.
 */
package task.scheduler;

class SchedulerThread extends Thread {

	private final DefaultTaskScheduler scheduler;

	SchedulerThread(DefaultTaskScheduler scheduler) {
		this.scheduler = scheduler;
	}

	public final void run() {
		while (true) {
			DefaultTaskScheduler.waitInterval(scheduler);
			// The check comes after the sleep, so an interrupt during the wait ends the loop
			// before another run.
			if (shouldStop()) {
				return;
			}
			DefaultTaskScheduler.getTask(scheduler).run();
		}
	}

	private boolean shouldStop() {
		boolean done = DefaultTaskScheduler.getTask(scheduler).isDone();
		boolean interrupted = isInterrupted();
		return done || interrupted;
	}

}
