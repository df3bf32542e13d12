/*
 * Names integer view ids as public static ints that are not final. Because they are not constants,
 * each use reads the field, and they cannot serve as switch case labels or annotation values.
 */
package app.auth.res;

public abstract class ViewIds {
	/**
	 * Values rise with the alphabetical order of the names. No value here equals one in y.IdIds,
	 * although the two tables cover overlapping ranges.
	 */
	public static int auth_art = 2131361918;
	public static int auth_header = 2131361919;
	public static int btn_account_login = 2131361951;
	public static int btn_back = 2131361954;
	public static int btn_copy = 2131361958;
	public static int btn_existing_guest = 2131361965;
	public static int btn_gp_login = 2131361971;
	public static int btn_guest_mode = 2131361972;
	public static int btn_keep_browsing = 2131361974;
	public static int btn_login = 2131361977;
	public static int btn_next = 2131361986;
	public static int btn_save_to_album = 2131361990;
	public static int card_account_info = 2131362009;
	public static int et_guest_account = 2131362196;
	public static int et_guest_password = 2131362197;
	public static int guest_account_form = 2131362283;
	public static int layout_header = 2131362420;
	public static int tv_account = 2131362898;
	public static int tv_instruction = 2131362998;
	public static int tv_password = 2131363102;
	public static int tv_save_instruction = 2131363118;
}
