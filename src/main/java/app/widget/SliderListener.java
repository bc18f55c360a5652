package app.widget;

/**
 *  Decides how far a ScrollBar moves for an arrow or track click: the bar asks with its value and
 *  the step it would take, and moves by the step returned.
 */
public interface SliderListener {

    /** Returns the step to take from pos instead of delta (a negative step moves back). */
    public int stepDelta(int pos, int delta);
}
