/*
 * Holds integer identifiers for seven font entries as public static non-final fields, read by
 * class name at run time rather than inlined as constants.
 */
package app.resources;

public abstract class FontRes {
    public static int ui_inter = 2131296258;
    public static int ui_inter_black = 2131296259;
    public static int ui_inter_bold = 2131296260;
    public static int ui_inter_extrabold = 2131296261;
    public static int ui_inter_medium = 2131296262;
    public static int ui_inter_regular = 2131296263;
    public static int ui_inter_semibold = 2131296264;
}
