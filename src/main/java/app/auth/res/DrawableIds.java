/*
 * Names integer drawable ids in public static fields that are not final, so any code can reassign
 * them and javac does not inline them as constants. Values rise with the alphabetical order of the
 * names.
 */
package app.auth.res;

public abstract class DrawableIds {
	public static int bg_button_primary = 2131230905;
	public static int bg_button_primary_light = 2131230906;
	public static int bg_google_login_button = 2131230947;
	public static int bg_input_field = 2131230951;
	public static int bg_third_party_login = 2131230980;
	public static int checkbox_custom = 2131231009;
	public static int ic_back = 2131231394;
	public static int ic_google_logo = 2131231422;
	public static int ic_login_qq = 2131231430;
	public static int ic_login_wechat = 2131231431;
	public static int ic_message = 2131231437;
	public static int ic_phone = 2131231442;
	/**
	 * The four ui_auth_ ids take consecutive values from 2131231639 to 2131231642.
	 */
	public static int ui_auth_button = 2131231639;
	public static int ui_auth_outline = 2131231640;
	public static int ui_auth_panel = 2131231641;
	public static int ui_auth_topbar = 2131231642;
}
