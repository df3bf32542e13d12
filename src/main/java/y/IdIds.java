/*
 * Names integer ids in public static fields that are not final, so any code can reassign them and
 * javac cannot inline them. Values strictly rise with the alphabetical order of the field names,
 * which keeps every value distinct. The numbers skip in places rather than forming one run.
 */
package y;

public abstract class IdIds {
	/**
	 * This value sits one below accessibility_custom_action_0, just ahead of the numbered block.
	 */
	public static int accessibility_action_clickable_span = 2131361818;
	/**
	 * The thirty-two custom action ids, suffixes 0 to 31, fill one unbroken run from 2131361819 to
	 * 2131361850. They are ordered by the suffix read as text, not as a number.
	 */
	public static int accessibility_custom_action_0 = 2131361819;
	public static int accessibility_custom_action_1 = 2131361820;
	/**
	 * Because of that text order, suffix 10 follows suffix 1. Action_1 is 2131361820 and action_10
	 * is 2131361821, so base plus suffix gives the wrong id for every suffix above 1.
	 */
	public static int accessibility_custom_action_10 = 2131361821;
	public static int accessibility_custom_action_11 = 2131361822;
	public static int accessibility_custom_action_12 = 2131361823;
	public static int accessibility_custom_action_13 = 2131361824;
	public static int accessibility_custom_action_14 = 2131361825;
	public static int accessibility_custom_action_15 = 2131361826;
	public static int accessibility_custom_action_16 = 2131361827;
	public static int accessibility_custom_action_17 = 2131361828;
	public static int accessibility_custom_action_18 = 2131361829;
	public static int accessibility_custom_action_19 = 2131361830;
	/**
	 * action_2 lands at 2131361831, twelve steps past action_0, after the ten suffixes 10 to 19.
	 */
	public static int accessibility_custom_action_2 = 2131361831;
	public static int accessibility_custom_action_20 = 2131361832;
	public static int accessibility_custom_action_21 = 2131361833;
	public static int accessibility_custom_action_22 = 2131361834;
	public static int accessibility_custom_action_23 = 2131361835;
	public static int accessibility_custom_action_24 = 2131361836;
	public static int accessibility_custom_action_25 = 2131361837;
	public static int accessibility_custom_action_26 = 2131361838;
	public static int accessibility_custom_action_27 = 2131361839;
	public static int accessibility_custom_action_28 = 2131361840;
	public static int accessibility_custom_action_29 = 2131361841;
	public static int accessibility_custom_action_3 = 2131361842;
	public static int accessibility_custom_action_30 = 2131361843;
	public static int accessibility_custom_action_31 = 2131361844;
	public static int accessibility_custom_action_4 = 2131361845;
	public static int accessibility_custom_action_5 = 2131361846;
	public static int accessibility_custom_action_6 = 2131361847;
	public static int accessibility_custom_action_7 = 2131361848;
	public static int accessibility_custom_action_8 = 2131361849;
	public static int accessibility_custom_action_9 = 2131361850;
	/**
	 * After the numbered block the values jump to 2131361862, so this group does not continue that
	 * run.
	 */
	public static int action_container = 2131361862;
	public static int action_divider = 2131361864;
	public static int action_image = 2131361866;
	public static int action_text = 2131361874;
	public static int actions = 2131361875;
	public static int async = 2131361917;
	public static int blocking = 2131361931;
	public static int chronometer = 2131362039;
	public static int dialog_button = 2131362148;
	public static int edit_text_id = 2131362182;
	public static int forever = 2131362228;
	public static int hide_ime_id = 2131362288;
	public static int icon = 2131362308;
	public static int icon_group = 2131362310;
	public static int info = 2131362330;
	public static int italic = 2131362337;
	/**
	 * line1 and line3 take consecutive values.
	 */
	public static int line1 = 2131362429;
	public static int line3 = 2131362430;
	public static int normal = 2131362564;
	/**
	 * notification_background and the two notification_main_column ids form the run 2131362566 to
	 * 2131362568.
	 */
	public static int notification_background = 2131362566;
	public static int notification_main_column = 2131362567;
	public static int notification_main_column_container = 2131362568;
	public static int right_icon = 2131362652;
	public static int right_side = 2131362653;
	/**
	 * The thirteen tag_ ids run without gaps from 2131362829 to 2131362841. text and text2
	 * continue that run at 2131362842 and 2131362843.
	 */
	public static int tag_accessibility_actions = 2131362829;
	public static int tag_accessibility_clickable_spans = 2131362830;
	public static int tag_accessibility_heading = 2131362831;
	public static int tag_accessibility_pane_title = 2131362832;
	public static int tag_on_apply_window_listener = 2131362833;
	public static int tag_on_receive_content_listener = 2131362834;
	public static int tag_on_receive_content_mime_types = 2131362835;
	public static int tag_screen_reader_focusable = 2131362836;
	public static int tag_state_description = 2131362837;
	public static int tag_transition_group = 2131362838;
	public static int tag_unhandled_key_event_manager = 2131362839;
	public static int tag_unhandled_key_listeners = 2131362840;
	public static int tag_window_insets_animation_callback = 2131362841;
	public static int text = 2131362842;
	public static int text2 = 2131362843;
	public static int time = 2131362864;
	/**
	 * title holds the largest value in the table, 2131362866.
	 */
	public static int title = 2131362866;
}
