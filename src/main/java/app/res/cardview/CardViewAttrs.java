/*
 * Holds int attribute resource IDs for card colour, corners, elevation, padding and style; the
 * fields are static but not final, so they are not compile-time constants and cannot label switch
 * cases.
 */
package app.res.cardview;

/** Generated attribute resource IDs for the card view. */
public abstract class CardViewAttrs {
    public static int cardBackgroundColor = 0x7f0400ac;
    public static int cardCornerRadius = 0x7f0400ad;
    public static int cardElevation = 0x7f0400ae;
    public static int cardMaxElevation = 0x7f0400b0;
    public static int cardPreventCornerOverlap = 0x7f0400b1;
    public static int cardUseCompatPadding = 0x7f0400b2;
    public static int cardViewStyle = 0x7f0400b3;
    public static int contentPadding = 0x7f040157;
    public static int contentPaddingBottom = 0x7f040158;
    public static int contentPaddingLeft = 0x7f04015a;
    public static int contentPaddingRight = 0x7f04015b;
    public static int contentPaddingTop = 0x7f04015d;
}
