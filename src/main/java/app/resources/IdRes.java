/*
 * Holds integer identifiers for views as public static non-final fields read by class name.
 * Because they are not compile-time constants, they cannot be used as switch case labels.
 */
package app.resources;

public abstract class IdRes {
    /**
     * The thirteen browse_status_ fields take every value from 2131361938 through 2131361950, and
     * the four dialog fields take separate values outside that run.
     */
    public static int browse_status_action = 2131361938;
    public static int browse_status_center = 2131361939;
    public static int browse_status_center_action = 2131361940;
    public static int browse_status_center_hint = 2131361941;
    public static int browse_status_center_icon = 2131361942;
    public static int browse_status_center_progress = 2131361943;
    public static int browse_status_center_title = 2131361944;
    public static int browse_status_copy = 2131361945;
    public static int browse_status_hint = 2131361946;
    public static int browse_status_icon = 2131361947;
    public static int browse_status_inline = 2131361948;
    public static int browse_status_message = 2131361949;
    public static int browse_status_title = 2131361950;
    public static int btn_dialog_cancel = 2131361960;
    public static int btn_dialog_confirm = 2131361961;
    public static int tv_dialog_content = 2131362921;
    public static int tv_dialog_title = 2131362922;
}
