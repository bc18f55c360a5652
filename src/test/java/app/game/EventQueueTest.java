/*
 * Checks the order in which EventQueue hands out events. Events posted without a delay come out in
 * posting order, ahead of one posted earlier with a 150 ms delay. next() blocks until a due time
 * passes or until another thread delivers an event.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class EventQueueTest {

	@Test
	void handsOutEventsByDueTimeThenPostingOrder() {
		EventQueue queue = new EventQueue();
		GameEvent late = new TimerEvent(null);
		GameEvent first = new IdleEvent(null);
		GameEvent second = new InactivityEvent(null);
		queue.post(late, 150);
		queue.post(first);
		queue.post(second);
		long start = System.currentTimeMillis();
		assertSame(first, queue.next());
		assertSame(second, queue.next());
		assertSame(late, queue.next());
		// 140 rather than 150 leaves room for clock granularity.
		assertTrue(System.currentTimeMillis() - start >= 140);
	}

	@Test
	void nextWaitsForAPostFromAnotherThread() {
		final EventQueue queue = new EventQueue();
		final GameEvent event = new TimerEvent(null);
		new Thread(() -> {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
			}
			// Delivered with delay 0 after 50 ms, while next() below is already waiting.
			queue.deliver(event, 0);
		}).start();
		assertSame(event, queue.next());
	}
}
