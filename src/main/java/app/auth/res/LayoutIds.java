/*
 * Two named layout ids, stored as mutable static ints like the other id tables.
 */
package app.auth.res;

public abstract class LayoutIds {
	public static int platform_jz_activity_guest_register_result = 2131558674;
	public static int platform_jz_activity_login = 2131558675;
}
