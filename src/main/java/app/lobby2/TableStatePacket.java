/*
 * A bounded overlay that paints a black rectangle over its whole bounds, using its state value as
 * the alpha, then restores alpha for later drawing. setState triggers a repaint only on a real
 * change, and events go straight to the parent class.
 */
package app.lobby2;

import app.game.Bounded;
import app.game.GameEvent;
import app.ui.Bounds;
import app.ui.Picture;

class TableStatePacket extends Bounded {
   private int state;
   private final TableControls controls;

   public TableStatePacket(TableControls controls, Bounds b) {
      super(b, 1000);
      this.controls = controls;
   }

   public final void paint(Picture gri) {
      gri.setColor(0);
      gri.setAlpha(this.state);
      gri.fillRect(0, 0, this.getBounds().width, this.getBounds().height);
      // Reset alpha so that drawing after this on the same Picture is not dimmed by the overlay's
      // value.
      gri.setAlpha(255);
   }

   public final int getState() {
      return this.state;
   }

   public final void setState(int state) {
      int old = this.state;
      this.state = state;
      // Only repaint when the value actually changed.
      if (state != old) {
         this.repaint();
      }

   }

   public final void handleEvent(GameEvent e) {
      super.handleEvent(e);
   }
}
