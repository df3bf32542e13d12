/*
 * Maps drawable names to the int resource IDs that Android calls such as Resources.getDrawable,
 * ContextCompat.getDrawable or View.setBackgroundResource take to load a drawable. Names are
 * listed alphabetically, and their values rise strictly with them, from 0x7f0800a0 to 0x7f0803b5,
 * so no two names share an ID. The fields are public static but not final. That means they are not
 * compile-time constants, cannot be switch case labels, and can be reassigned by any code, after
 * which every later read sees the new value.
 */
package app.res2;

/** Generated drawable resource IDs. */
public abstract class UiDrawables {
    /**
     * Each state has its own ID. The normal and selected values sit one apart here (0x7f0800a0,
     * 0x7f0800a1), but no rule here fixes that, so pick the state's drawable by name rather than
     * by adding one.
     */
    public static int alert_choose_normal = 0x7f0800a0;
    public static int alert_choose_selected = 0x7f0800a1;
    public static int announcement_sparkles = 0x7f0800a2;
    public static int announcement_ticket_background = 0x7f0800a3;
    public static int app_ic_launcher = 0x7f0800a4;
    public static int avatar_placeholder = 0x7f0800a6;
    public static int banner_background = 0x7f0800a9;
    public static int banner_dim_overlay = 0x7f0800aa;
    public static int banner_indicator_bg = 0x7f0800ab;
    public static int banner_indicator_selector = 0x7f0800ac;
    public static int banner_placeholder = 0x7f0800ad;
    /**
     * The button backgrounds are not all one apart: bg_button_primary is 0x7f0800b9 and
     * bg_button_standard is 0x7f0800bb. Any offset arithmetic across a group breaks.
     */
    public static int bg_button_manage = 0x7f0800b6;
    public static int bg_button_premium = 0x7f0800b7;
    public static int bg_button_premium_2 = 0x7f0800b8;
    public static int bg_button_primary = 0x7f0800b9;
    public static int bg_button_standard = 0x7f0800bb;
    public static int bg_category_selected = 0x7f0800bc;
    public static int bg_circle_avatar = 0x7f0800bd;
    public static int bg_corner_mark = 0x7f0800bf;
    public static int bg_dialog = 0x7f0800c0;
    public static int bg_dialog_dark = 0x7f0800c4;
    public static int bg_dialog_time_insufficient = 0x7f0800c5;
    public static int bg_equity = 0x7f0800c9;
    public static int bg_game_card = 0x7f0800d3;
    public static int bg_game_icon = 0x7f0800d7;
    public static int bg_game_icon_placeholder = 0x7f0800d8;
    public static int bg_game_status_tag = 0x7f0800e0;
    public static int bg_game_tag = 0x7f0800e1;
    public static int bg_get_premium_top = 0x7f0800e2;
    public static int bg_indicator_selected = 0x7f0800e5;
    public static int bg_indicator_unselected = 0x7f0800e6;
    public static int bg_input_field = 0x7f0800e7;
    /**
     * Premium and standard come as matching header and body pairs; a plan tier needs both names
     * from its pair to stay consistent.
     */
    public static int bg_plan_header_premium = 0x7f0800eb;
    public static int bg_plan_header_standard = 0x7f0800ec;
    public static int bg_plan_premium = 0x7f0800ed;
    public static int bg_plan_standard = 0x7f0800ee;
    public static int bg_primary_button = 0x7f0800ef;
    public static int bg_radio_group_tabs = 0x7f0800f3;
    public static int bg_radio_tab_selector = 0x7f0800f4;
    public static int bg_search_history_item = 0x7f0800f8;
    public static int bg_search_view = 0x7f0800f9;
    public static int bg_secondary_button = 0x7f0800fa;
    public static int bg_subscribe_button = 0x7f0800fd;
    public static int bg_subscribe_button_gray = 0x7f0800fe;
    public static int bg_subscribe_button_primary = 0x7f0800ff;
    public static int bg_subscription_banner = 0x7f080100;
    public static int bg_tag = 0x7f080101;
    public static int bg_theme_light_rounded = 0x7f080102;
    public static int bg_theme_rounded = 0x7f080103;
    public static int bg_third_party_login = 0x7f080104;
    public static int bg_transparent = 0x7f080105;
    public static int bg_user_member_status = 0x7f080106;
    public static int bg_vip_card = 0x7f080107;
    public static int bg_vip_card_selected = 0x7f080108;
    public static int bg_vip_card_unselected = 0x7f080109;
    /**
     * Four bottom-navigation IDs run from 0x7f08010d to 0x7f080110. The _new selected background
     * is a separate ID from the plain one, so switching between them means swapping names.
     */
    public static int bottom_nav_blur_bg = 0x7f08010d;
    public static int bottom_nav_rounded_bg = 0x7f08010e;
    public static int bottom_nav_selected_bg = 0x7f08010f;
    public static int bottom_nav_selected_bg_new = 0x7f080110;
    public static int btn_outline_bg = 0x7f080116;
    public static int btn_primary_bg = 0x7f080117;
    public static int btn_start_game_bg = 0x7f08011c;
    public static int btn_start_game_ripple = 0x7f08011d;
    public static int card_placeholder = 0x7f08011e;
    public static int chat_button_bg = 0x7f08011f;
    public static int chat_input_bg = 0x7f080120;
    public static int circle_avatar_bg = 0x7f080122;
    public static int circle_avatar_fg = 0x7f080123;
    public static int circle_background = 0x7f080124;
    /**
     * The three comment backgrounds (normal, not recommended, recommended) are separate IDs,
     * 0x7f080129 to 0x7f08012b, one for each state the caller chooses.
     */
    public static int comment_normal_bg = 0x7f080129;
    public static int comment_not_recommended_bg = 0x7f08012a;
    public static int comment_recommended_bg = 0x7f08012b;
    /**
     * Ten community IDs, back through up, run without gaps from 0x7f08013f to 0x7f080148 (0x13f +
     * 9 = 0x148).
     */
    public static int community_back = 0x7f08013f;
    public static int community_check = 0x7f080140;
    public static int community_chevron = 0x7f080141;
    public static int community_clock = 0x7f080142;
    public static int community_down = 0x7f080143;
    public static int community_edit = 0x7f080144;
    public static int community_message = 0x7f080145;
    public static int community_more = 0x7f080146;
    public static int community_save = 0x7f080147;
    public static int community_up = 0x7f080148;
    public static int corner_mark_bg = 0x7f080149;
    public static int corner_mark_bg2 = 0x7f08014a;
    /**
     * Seven daily-gift IDs run without gaps from 0x7f08014b to 0x7f080151.
     */
    public static int daily_gift_arrow = 0x7f08014b;
    public static int daily_gift_card_background = 0x7f08014c;
    public static int daily_gift_clock = 0x7f08014d;
    public static int daily_gift_header_background = 0x7f08014e;
    public static int daily_gift_premium_background = 0x7f08014f;
    public static int daily_gift_primary_background = 0x7f080150;
    public static int daily_gift_refresh_background = 0x7f080151;
    public static int dialog_bg = 0x7f080158;
    public static int divider_white_1dp = 0x7f080159;
    public static int favorite_heart_filled = 0x7f08015b;
    public static int fg_home_member = 0x7f08015d;
    public static int game_icon_background = 0x7f080172;
    public static int game_info_bg = 0x7f080191;
    public static int game_tag_bg = 0x7f08020c;
    public static int gradient_transparent_to_white = 0x7f080230;
    public static int grid_card_bg = 0x7f080231;
    public static int home_banner_indicator = 0x7f080297;
    public static int home_card_artwork_surface = 0x7f080298;
    public static int home_continue_icon_surface = 0x7f080299;
    /**
     * The ic_ icons span 0x7f08029a to 0x7f0802ed with gaps in the numbering, so each icon must be
     * referenced by its own name.
     */
    public static int ic_account = 0x7f08029a;
    public static int ic_ai = 0x7f08029b;
    public static int ic_arrow_back = 0x7f08029c;
    public static int ic_arrow_back_white = 0x7f08029e;
    public static int ic_arrow_forward = 0x7f0802a0;
    public static int ic_arrow_right = 0x7f0802a1;
    public static int ic_back = 0x7f0802a2;
    public static int ic_category_default = 0x7f0802a9;
    public static int ic_chat = 0x7f0802aa;
    public static int ic_clear = 0x7f0802ab;
    public static int ic_close = 0x7f0802ae;
    public static int ic_contacts = 0x7f0802af;
    public static int ic_corner_hot = 0x7f0802b0;
    public static int ic_corner_new = 0x7f0802b1;
    public static int ic_coupon = 0x7f0802b2;
    public static int ic_default_avatar = 0x7f0802b3;
    public static int ic_default_game_cover = 0x7f0802b4;
    public static int ic_dislike = 0x7f0802b5;
    public static int ic_empty_categories = 0x7f0802b6;
    public static int ic_empty_games = 0x7f0802b7;
    public static int ic_empty_svip = 0x7f0802b8;
    public static int ic_empty_upcoming = 0x7f0802b9;
    public static int ic_error = 0x7f0802ba;
    public static int ic_favorite_border = 0x7f0802bb;
    public static int ic_game_default = 0x7f0802bc;
    public static int ic_gamepad = 0x7f0802bd;
    public static int ic_icon_background = 0x7f0802bf;
    public static int ic_info = 0x7f0802c0;
    public static int ic_inventory = 0x7f0802c1;
    public static int ic_keyboard = 0x7f0802c2;
    public static int ic_launcher_background = 0x7f0802c4;
    public static int ic_like = 0x7f0802c5;
    /**
     * ic_login_qq (0x7f0802c6) and ic_qq (0x7f0802db) are distinct IDs, as are ic_login_wechat and
     * ic_wechat; using one name in place of the other loads a different drawable.
     */
    public static int ic_login_qq = 0x7f0802c6;
    public static int ic_login_wechat = 0x7f0802c7;
    public static int ic_logout = 0x7f0802c8;
    public static int ic_membership_check = 0x7f0802cc;
    public static int ic_message = 0x7f0802cd;
    public static int ic_phone = 0x7f0802d2;
    public static int ic_play_arrow = 0x7f0802d3;
    public static int ic_premium_badge = 0x7f0802d4;
    public static int ic_premium_glyph = 0x7f0802d5;
    public static int ic_premium_sparkle = 0x7f0802d6;
    public static int ic_premium_symbol = 0x7f0802d7;
    public static int ic_privacy = 0x7f0802d8;
    public static int ic_profile = 0x7f0802d9;
    public static int ic_profile_copy = 0x7f0802da;
    public static int ic_qq = 0x7f0802db;
    public static int ic_search = 0x7f0802dc;
    public static int ic_search_empty = 0x7f0802de;
    public static int ic_settings = 0x7f0802df;
    public static int ic_share = 0x7f0802e0;
    public static int ic_shopping_cart = 0x7f0802e1;
    public static int ic_standard_symbol = 0x7f0802e2;
    public static int ic_task = 0x7f0802e3;
    public static int ic_time = 0x7f0802e5;
    public static int ic_user = 0x7f0802e6;
    public static int ic_vip = 0x7f0802e7;
    public static int ic_vip_placeholder = 0x7f0802e8;
    public static int ic_volume_off = 0x7f0802e9;
    public static int ic_warn = 0x7f0802ea;
    public static int ic_wechat = 0x7f0802eb;
    public static int ic_weibo = 0x7f0802ec;
    public static int ic_workbench = 0x7f0802ed;
    public static int info_base_bg = 0x7f0802fc;
    public static int info_card_bg = 0x7f0802fd;
    public static int large_game_info_bg = 0x7f08030d;
    public static int list_item_bg = 0x7f080310;
    public static int mine_member_action = 0x7f08032c;
    public static int mine_membership_background = 0x7f08032d;
    public static int mine_profile_edit_badge = 0x7f08032e;
    public static int mine_profile_settings = 0x7f08032f;
    public static int mine_shortcut_background = 0x7f080330;
    public static int normal_user_bg = 0x7f080357;
    public static int notification_dot = 0x7f08035f;
    public static int pill_blue = 0x7f080366;
    public static int pill_dark_transparent = 0x7f080367;
    public static int pill_green = 0x7f080368;
    public static int pill_rating_bg = 0x7f080369;
    /**
     * Twenty avatar IDs, 01 to 20, run without gaps from 0x7f08036a to 0x7f08037d (0x36a + 19 =
     * 0x37d). The two-digit suffixes keep alphabetical order the same as numeric order, so 10
     * sorts after 09 and not after 01.
     */
    public static int profile_avatar_01 = 0x7f08036a;
    public static int profile_avatar_02 = 0x7f08036b;
    public static int profile_avatar_03 = 0x7f08036c;
    public static int profile_avatar_04 = 0x7f08036d;
    public static int profile_avatar_05 = 0x7f08036e;
    public static int profile_avatar_06 = 0x7f08036f;
    public static int profile_avatar_07 = 0x7f080370;
    public static int profile_avatar_08 = 0x7f080371;
    public static int profile_avatar_09 = 0x7f080372;
    public static int profile_avatar_10 = 0x7f080373;
    public static int profile_avatar_11 = 0x7f080374;
    public static int profile_avatar_12 = 0x7f080375;
    public static int profile_avatar_13 = 0x7f080376;
    public static int profile_avatar_14 = 0x7f080377;
    public static int profile_avatar_15 = 0x7f080378;
    public static int profile_avatar_16 = 0x7f080379;
    public static int profile_avatar_17 = 0x7f08037a;
    public static int profile_avatar_18 = 0x7f08037b;
    public static int profile_avatar_19 = 0x7f08037c;
    public static int profile_avatar_20 = 0x7f08037d;
    public static int splash_background = 0x7f08037f;
    public static int start_game_button_bg = 0x7f080380;
    public static int strike_through_text = 0x7f080381;
    public static int subscribe_info_bg = 0x7f080382;
    public static int tag_background = 0x7f080383;
    /**
     * Sixteen ui_account IDs run without gaps from 0x7f080387 to 0x7f080396; check_empty and
     * check_selected are the two states of one check mark.
     */
    public static int ui_account_banner_button = 0x7f080387;
    public static int ui_account_button = 0x7f080388;
    public static int ui_account_check_empty = 0x7f080389;
    public static int ui_account_check_selected = 0x7f08038a;
    public static int ui_account_danger = 0x7f08038b;
    public static int ui_account_divider = 0x7f08038c;
    public static int ui_account_notice = 0x7f08038d;
    public static int ui_account_notice_danger = 0x7f08038e;
    public static int ui_account_outline = 0x7f08038f;
    public static int ui_account_panel = 0x7f080390;
    public static int ui_account_plan_outline = 0x7f080391;
    public static int ui_account_plan_selected = 0x7f080392;
    public static int ui_account_row = 0x7f080393;
    public static int ui_account_segment = 0x7f080394;
    public static int ui_account_tab = 0x7f080395;
    public static int ui_account_topbar = 0x7f080396;
    /**
     * Fourteen ui_browse IDs: eleven from 0x7f08039b to 0x7f0803a5, then a jump to 0x7f0803a9 for
     * row_background, so the group is not contiguous.
     */
    public static int ui_browse_artwork_background = 0x7f08039b;
    public static int ui_browse_artwork_placeholder = 0x7f08039c;
    public static int ui_browse_banner_indicator = 0x7f08039d;
    public static int ui_browse_category_right = 0x7f08039e;
    public static int ui_browse_discover = 0x7f08039f;
    public static int ui_browse_home = 0x7f0803a0;
    public static int ui_browse_nav_background = 0x7f0803a1;
    public static int ui_browse_nav_selected = 0x7f0803a2;
    public static int ui_browse_outline_button = 0x7f0803a3;
    public static int ui_browse_primary_button = 0x7f0803a4;
    public static int ui_browse_profile = 0x7f0803a5;
    public static int ui_browse_row_background = 0x7f0803a9;
    public static int ui_browse_search_circle = 0x7f0803aa;
    public static int ui_browse_search_field = 0x7f0803ab;
    public static int ui_category_chip = 0x7f0803ad;
    public static int ui_home_search_surface = 0x7f0803ae;
    /**
     * Six ui_member IDs run without gaps from 0x7f0803af to 0x7f0803b4.
     */
    public static int ui_member_active_background = 0x7f0803af;
    public static int ui_member_bottom_rule = 0x7f0803b0;
    public static int ui_member_duration_panel = 0x7f0803b1;
    public static int ui_member_duration_tab = 0x7f0803b2;
    public static int ui_member_mode_tab = 0x7f0803b3;
    public static int ui_member_plan_background = 0x7f0803b4;
    /**
     * This is the highest value in the class, and the last name alphabetically.
     */
    public static int vip_info_bg = 0x7f0803b5;
}
