package caching;

import java.util.Vector;

/**
 * Takes note of the lists the lobby hands out for display. Nothing in the client reads them
 * back, so a list registered here is not kept.
 */
public class VectorCache {

	public static final void register(Vector list) {
	}
}
