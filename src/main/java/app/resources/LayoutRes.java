/*
 * Holds integer identifiers for three layouts as public static non-final fields read by class
 * name.
 */
package app.resources;

public abstract class LayoutRes {
    public static int dialog_common = 2131558460;
    public static int dialog_loading = 2131558465;
    public static int view_browse_status = 2131558682;
}
