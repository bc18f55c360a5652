package app.lobby2;

/**
 * A table window's view as the window order sees it (SeatComparator): the player's time left to
 * act as the angle of a clock hand, from 360 down to 0.
 */
public interface TableView {
    public double getAngle();
}
