package app.ui;

import app.game.Bounded;

/**
 * A widget that draws a single line of text
 * 
 */
public class TextLabel
extends Bounded
{


// constants

    public static final int POSITION_RIGHT = 1;
    public static final int POSITION_CENTER = 2;


// members

    private Sprite sprite;
    private String text;
    private boolean disabled;

    private int x;
    private int color;
    private boolean highlighted;
    private int highlightColor;
    private int position;


        /**
         * The anchor is applied to x only; y is always the top edge. The starting colour passed to
         * setColor in paint is 0.
         */
        public TextLabel
            // x and y specify an anchor point; position specifies the anchor
            // point as left, right, or center
        (
            String text,
            Sprite sprite,
            int x,
            int y,
            int zOrder,
            int position
        )
        {
            super(layout(false, sprite, text, x, y, false, position), zOrder);
            this.text = text;
            this.sprite = sprite;
            this.position = position;
            this.x = x;
            color = 0;
        }

        /**
         * Builds the bounds from the anchor. With width 40 and x 100, POSITION_RIGHT gives startX
         * 60 and POSITION_CENTER gives 80. Any other value leaves x as the left edge. A highlight
         * adds 4 to both sides of the box.
         */
        private static Bounds layout(boolean disabled, 
            Sprite sprite, String text, int x, int y, boolean highlighted, int position)
        {
            // Sets the disabled state on the shared sprite before measuring, so this changes the
            // sprite for everyone who uses it.
            sprite.setDisabled(disabled);
            int width = sprite.stringWidth(text);
            int height = sprite.getHeight();
            if (highlighted) {
                width += 4;
                height += 4;
            }
            
            int startX = x;
            if (position == POSITION_RIGHT) {
                startX = x - width;
            } else if (position == POSITION_CENTER) {
                startX = x - width/2;
            }
            
            return new Bounds(startX, y, width, height);
        }

        private void updateLayout()
        {
            // Keeps the current top edge and recomputes only the horizontal placement and size.
            bounds = layout(disabled, sprite, text, x, bounds.y, highlighted, position);
        }

        public final void setText(String text)
        {
            this.text = text;
            repaint();
            updateLayout();
        }

        public final String getText()
        {
            return text;
        }

        public final void setColor(int color)
        {
            this.color = color;
            repaint();
        }

        public final void setHighlight(boolean highlighted, int highlightColor)
        {
            this.highlighted = highlighted;
            // The stored colour changes only when the highlight is turned on. Turning it off keeps
            // the previous value.
            if (this.highlighted) {
                this.highlightColor = highlightColor;    
            }
            repaint();
            updateLayout();
        }

        public final void paint(Picture g)
        {
            // The text is drawn at the four corner offsets in the highlight colour and then at
            // (1,1) in the text colour. The last draw sits on top, so keep this order.
            if (highlighted) {
                // draw highlight
                g.setColor(highlightColor);
                sprite.drawString(g, text, 0, 0);
                sprite.drawString(g, text, 0, 2);
                sprite.drawString(g, text, 2, 0);
                sprite.drawString(g, text, 2, 2);
                
                // draw text
                g.setColor(color);
                sprite.drawString(g, text, 1, 1);
            } else {
                g.setColor(color);
                sprite.drawString(g, text, 0, 0);    
            }
        }


}
