package app.res.cardview;

/** Generated color resource IDs for the card view. */
public abstract class CardViewColors {
    /**
     * Non-final, so callers read these values at run time instead of inlining them.
     */
    public static int cardview_dark_background = 0x7f060039;
    public static int cardview_light_background = 0x7f06003a;
    public static int cardview_shadow_end_color = 0x7f06003b;
    public static int cardview_shadow_start_color = 0x7f06003c;
}
