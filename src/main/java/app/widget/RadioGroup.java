package app.widget;

import java.util.Vector;

/**
 *  Makes its Panels radio buttons: selecting one, by a click or by setSelected, unselects the
 *  others.
 */
public class RadioGroup {
    private Vector panels = new Vector();

    public final void add(Panel panel) {
        panels.addElement(panel);
        panel.setGroup(this);
    }

    final void select(Panel panel) {
        for (int i = 0; i < panels.size(); i++) {
            Panel other = (Panel) panels.elementAt(i);
            if (other != panel && other.isSelected()) {
                other.setSelected(false);
            }
        }
    }
}
