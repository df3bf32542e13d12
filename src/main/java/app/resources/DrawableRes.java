/*
 * Holds integer identifiers for drawables as public static non-final fields on an abstract class,
 * read by class name at run time rather than inlined, and any code may reassign them.
 */
package app.resources;

public abstract class DrawableRes {
    public static int default_placeholder = 2131231058;
    public static int ic_theme_primary = 2131231460;
    public static int ui_browse_reload = 2131231654;
    public static int ui_browse_retry_icon_surface = 2131231655;
    public static int ui_browse_retry_surface = 2131231656;
    public static int ui_browse_wifi_off = 2131231660;
    public static int loading_spinner_ring2 = 2131231509;
    public static int bg_dialog_common = 2131230915;
    public static int bg_dialog_button_confirm = 2131230914;
    public static int bg_dialog_button_cancel = 2131230913;
}
