/*
 * Marker interface that adds nothing to EventListener but gives server listeners their own type.
 */
package app.lobby2;

import events.EventListener;

public interface ServerListener extends EventListener {

}
