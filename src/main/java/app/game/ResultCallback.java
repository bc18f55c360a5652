package app.game;

/**
 *  Object which notifies an interested party when an event occurs.
 */
public interface ResultCallback {

    /**
     *  Specifies the event that has occured.
     *
     *  <p>State may be queried or updated during event-handling.</p>
     *
     *  @param e event
     */
    public void onResult(Event e);
}
