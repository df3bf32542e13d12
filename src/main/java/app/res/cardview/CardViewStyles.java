package app.res.cardview;

/** Generated style resource IDs for the card view. */
public abstract class CardViewStyles {
    /**
     * Non-final IDs, so they cannot serve as switch case labels or annotation values.
     */
    public static int Base_CardView = 0x7f14001a;
    public static int CardView = 0x7f140129;
    public static int CardView_Dark = 0x7f14012a;
    public static int CardView_Light = 0x7f14012b;
}
