/*
 * Checks the TaskScheduler handed out by SchedulerHolder: it runs a configured task at a fixed
 * interval until the task reports done, refuses a second start or a start without a task, and
 * stops when its thread is interrupted. A last test checks that OffsetClock keeps a set offset
 * from the local clock. Each scheduler test resets the holder first, because the scheduler is
 * shared.
 */
package task.scheduler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

class SchedulerTest {

	@Test
	void runsTaskAtIntervalUntilDone() throws InterruptedException {
		final int[] runs = new int[1];
		// Resetting first keeps a scheduler left over from an earlier test from carrying into this
		// one.
		new SchedulerHolder().reset();
		TaskScheduler scheduler = SchedulerHolder.getScheduler();
		scheduler.configure(new Task() {
			public void run() {
				runs[0]++;
			}

			public boolean isDone() {
				return runs[0] == 3;
			}
		}, 20);
		long start = System.currentTimeMillis();
		// The holder hands out the scheduler it configured.
		SchedulerHolder.getScheduler().start();
		assertThrows(IllegalStateException.class, scheduler::start);
		// Polls every 20 ms for at most 250 rounds, about five seconds, instead of waiting
		// forever.
		for (int i = 0; i < 250 && scheduler.isRunning(); i++) {
			Thread.sleep(20);
		}
		assertFalse(scheduler.isRunning());
		assertEquals(3, runs[0]);
		// Three runs, each after a 20 ms interval, take at least 60 ms.
		assertTrue(System.currentTimeMillis() - start >= 60);
	}

	@Test
	void refusesToStartUnconfigured() {
		new SchedulerHolder().reset();
		assertThrows(IllegalStateException.class, () -> SchedulerHolder.getScheduler().start());
	}

	@Test
	void interruptStopsTheScheduler() throws InterruptedException {
		final AtomicReference<Thread> thread = new AtomicReference<Thread>();
		new SchedulerHolder().reset();
		TaskScheduler scheduler = SchedulerHolder.getScheduler();
		scheduler.configure(new Task() {
			public void run() {
				thread.set(Thread.currentThread());
			}

			public boolean isDone() {
				return false;
			}
		}, 20);
		scheduler.start();
		for (int i = 0; i < 250 && thread.get() == null; i++) {
			Thread.sleep(20);
		}
		// The task never reports done, so interrupting the thread that ran it is the only thing
		// that can stop the scheduler here.
		thread.get().interrupt();
		for (int i = 0; i < 250 && scheduler.isRunning(); i++) {
			Thread.sleep(20);
		}
		assertFalse(scheduler.isRunning());
	}

	@Test
	void clockKeepsServerOffset() {
		// Setting the time 5 s behind the local clock makes currentTime lag by about 5000 ms; the
		// 500 ms margin covers time spent between calls.
		OffsetClock.setTime(System.currentTimeMillis() - 5000);
		long behind = System.currentTimeMillis() - OffsetClock.currentTime();
		assertTrue(behind >= 5000 && behind < 5500, "offset " + behind);
	}
}
