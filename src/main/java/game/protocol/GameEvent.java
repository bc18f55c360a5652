/*
 * Lets an event report whether it persists, its category and its text.
 */
package game.protocol;

public interface GameEvent
{
    boolean isPersistent();

    String getCategory();

    String getText();
}
