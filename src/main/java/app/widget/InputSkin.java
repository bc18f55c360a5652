package app.widget;

/**
 *  A kind of TextInput entry. BETTING is an amount: the field takes only digits and the decimal
 *  point.
 */
public class InputSkin {
    public static final InputSkin BETTING = new InputSkin();

    private InputSkin() {
    }
}
