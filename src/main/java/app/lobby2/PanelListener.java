package app.lobby2;

/**Marker interface for panel listeners.
 */
public interface PanelListener
{
}
