/*
 * Checks AnimationManager: a float animation and a point animation move between key frames as
 * AnimationClock advances, and reset jumps them to their last frame. Reading a value as the wrong
 * kind, or by an id that was never registered, throws.
 */
package ui.animation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.ui.GridPoint;
import org.junit.jupiter.api.Test;

class AnimationManagerTest {

	@Test
	void valuesMoveAcrossKeyFrames() throws InterruptedException {
		AnimationManager manager = new AnimationManager();
		manager.register("fade", AnimationType.SINGLE_VALUE_TYPE);
		manager.register("slide", AnimationType.POINT_TYPE);
		manager.addFloatKeyFrame("fade", 0f, 0);
		// Key frames at 0 and 10000 ms keep both animations far from the end after a 100 ms sleep.
		manager.addFloatKeyFrame("fade", 100f, 10000);
		manager.addPointKeyFrame("slide", new GridPoint(0, 50), 0);
		manager.addPointKeyFrame("slide", new GridPoint(1000, 50), 10000);

		// The shared clock is updated before the start and again after the sleep, so about 100 of
		// 10000 ms pass: roughly 1 for fade and 10 for slide.
		AnimationClock.getInstance().update();
		manager.start("fade");
		manager.start("slide");
		assertEquals(0f, manager.getFloatValue("fade"));

		Thread.sleep(100);
		AnimationClock.getInstance().update();
		float fade = manager.getFloatValue("fade");
		assertTrue(fade > 0f && fade < 100f, "fade " + fade);
		GridPoint slide = manager.getPointValue("slide");
		assertTrue(slide.x > 0 && slide.x < 1000, "slide " + slide);
		// y is 50 in both key frames, so it stays 50.
		assertEquals(50, slide.y);
		assertFalse(manager.isFinished("fade"));
		assertFalse(manager.isFinished("slide"));

		// reset moves each animation to its final key frame and marks it finished.
		manager.reset("fade");
		manager.reset("slide");
		assertEquals(100f, manager.getFloatValue("fade"));
		assertEquals(1000, manager.getPointValue("slide").x);
		assertTrue(manager.isFinished("fade"));
		assertTrue(manager.isFinished("slide"));
	}

	@Test
	void wrongKindOrUnknownIdFails() {
		AnimationManager manager = new AnimationManager();
		manager.register("fade", AnimationType.SINGLE_VALUE_TYPE);
		// "fade" holds a single value, so reading it as a point throws; "missing" was never
		// registered.
		assertThrows(RuntimeException.class, () -> manager.getPointValue("fade"));
		assertThrows(RuntimeException.class, () -> manager.getFloatValue("missing"));
	}
}
