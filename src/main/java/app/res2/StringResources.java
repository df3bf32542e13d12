/*
 * Gives each string resource the app uses a named int id, so other code can pass
 * StringResources.some_name wherever such an id is expected. Most fields take an int literal, and
 * the list runs in name order with the literals rising as it goes. The last four are copied from
 * com.jz.main.R.string when this class is initialized. Nothing here computes or looks anything up:
 * readers load a static field, and the field values are the only state. Every field is public,
 * static and not final, so any code can reassign one, and every later read sees the new value.
 */
package app.res2;

/**
 * Being abstract, the class cannot be created with new, and with no instance fields or methods an
 * instance would carry nothing anyway. A subclass could still be declared, but static fields are
 * not copied into it: reading a name through the subclass reaches this same field, and a write
 * through either name is seen through both.
 */
public abstract class StringResources {

  /**
   * First and lowest literal in the list. From 2131951651 here to 2131953251 at weibo_login the
   * span holds 1601 values (3251 − 1651 + 1); 720 fields carry literals, so 881 values in that
   * span are named by no field of this class. Every literal is below Integer.MAX_VALUE
   * (2147483647), so each fits in int without a long suffix.
   */
  public static int action_adventure = 2131951651;

  /**
   * Because no field is final, none is a constant expression. A switch over an id therefore cannot
   * use StringResources.agree as a case label, and javac rejects it; compare with == in an if/else
   * chain instead. The 18 values 2131951652 through 2131951669, between action_adventure and here,
   * belong to no field in this class.
   */
  public static int agree = 2131951670;

  /**
   * Follows agree by exactly one, and agree_terms_and_privacy follows this by one, so the three
   * names share a run of consecutive values. A shared prefix links nothing in code: each is a
   * separate field, read only by its full name.
   */
  public static int agree_and_continue = 2131951671;

  public static int agree_terms_and_privacy = 2131951672;

  public static int announcement_days = 2131951683;

  public static int announcement_eyebrow = 2131951684;

  public static int announcement_later = 2131951685;

  public static int announcement_tiers = 2131951686;

  /**
   * The six values 2131951687 through 2131951692, between announcement_tiers and here, are
   * skipped. A field added in that gap with a literal of its own would still compile; the language
   * checks no uniqueness among these ints, so any clash with another id goes unreported.
   */
  public static int app_config_init_failed = 2131951693;

  public static int app_config_init_success = 2131951694;

  public static int app_name = 2131951695;

  /**
   * The five appearance_ fields take 2131951699 through 2131951703 after appearance_dark here, one
   * apart each; app_name at 2131951695 leaves 2131951696 and 2131951697 unnamed before this run.
   */
  public static int appearance_dark = 2131951698;

  public static int appearance_description = 2131951699;

  public static int appearance_heading = 2131951700;

  public static int appearance_light = 2131951701;

  public static int appearance_system = 2131951702;

  public static int appearance_title = 2131951703;

  public static int back = 2131951705;

  public static int banner_game_description = 2131951706;

  public static int banner_game_title = 2131951707;

  /**
   * The five browse_ fields run from 2131951715 to 2131951719 with no gap. The seven values
   * 2131951708 through 2131951714, after banner_game_title, are named here by nothing.
   */
  public static int browse_home_load_failed = 2131951715;

  public static int browse_home_refresh_failed = 2131951716;

  public static int browse_library_load_failed = 2131951717;

  public static int browse_library_refresh_failed = 2131951718;

  public static int browse_more_load_failed = 2131951719;

  public static int button_state_reset_to_start_game = 2131951726;

  public static int button_state_updated_to_enter_game = 2131951727;

  public static int buy_now = 2131951728;

  public static int cache_size = 2131951729;

  /**
   * The seven values 2131951730 through 2131951736, between cache_size and cancel, are skipped;
   * cancel and community_cancel are separate fields with different values, so picking one by a
   * shorter name gives a different string id.
   */
  public static int cancel = 2131951737;

  public static int cannot_open_subscription_management = 2131951738;

  public static int categorized_games = 2131951739;

  /**
   * Between categorized_games (2131951739) and here ten values, 2131951740 through 2131951749, are
   * unnamed; from here choose_dialog_ and clear_ continue one apart up to clear_cache_success at
   * 2131951759.
   */
  public static int check_network_and_retry = 2131951750;

  public static int choose_dialog_btn = 2131951751;

  public static int choose_dialog_content = 2131951752;

  public static int choose_dialog_radio_btn = 2131951753;

  public static int choose_dialog_title = 2131951754;

  public static int clear = 2131951755;

  public static int clear_cache = 2131951756;

  public static int clear_cache_confirm = 2131951757;

  public static int clear_cache_failed = 2131951758;

  public static int clear_cache_success = 2131951759;

  public static int click_to_login = 2131951761;

  public static int click_to_open_vip = 2131951762;

  public static int collapse_text = 2131951763;

  public static int comment_content_placeholder = 2131951764;

  public static int comment_hint = 2131951765;

  /**
   * Starts a run of 133 fields, through community_your_take, whose values rise by exactly one per
   * field: 2131951952 − 2131951820 + 1 = 133. The 54 values 2131951766 through 2131951819, between
   * comment_hint and here, belong to no field in this class.
   */
  public static int community_availability = 2131951820;

  public static int community_cancel = 2131951821;

  public static int community_cancel_reply = 2131951822;

  public static int community_caught_up = 2131951823;

  public static int community_choose_reply = 2131951824;

  public static int community_close = 2131951825;

  public static int community_close_options = 2131951826;

  public static int community_cloud_saves = 2131951827;

  public static int community_connection = 2131951828;

  public static int community_conversation = 2131951829;

  public static int community_counter = 2131951830;

  public static int community_current_badge = 2131951831;

  public static int community_current_save = 2131951832;

  public static int community_custom_note = 2131951833;

  public static int community_delete_body = 2131951834;

  public static int community_delete_question = 2131951835;

  public static int community_delete_review = 2131951836;

  public static int community_edit_note = 2131951837;

  public static int community_edit_review = 2131951838;

  public static int community_empty_reviews = 2131951839;

  public static int community_empty_reviews_body = 2131951840;

  public static int community_first_word = 2131951841;

  public static int community_from_players = 2131951842;

  public static int community_from_players_kicker = 2131951843;

  public static int community_gallery = 2131951844;

  public static int community_helpful = 2131951845;

  public static int community_in_catalog = 2131951846;

  public static int community_in_pictures = 2131951847;

  public static int community_in_use = 2131951848;

  public static int community_invite_body = 2131951849;

  public static int community_invite_heading = 2131951850;

  public static int community_join_conversation = 2131951851;

  public static int community_keep_review = 2131951852;

  public static int community_keep_save = 2131951853;

  public static int community_latest = 2131951854;

  public static int community_loading = 2131951855;

  public static int community_login_review = 2131951856;

  public static int community_login_saves = 2131951857;

  public static int community_make_yours = 2131951858;

  public static int community_moment_return = 2131951859;

  /**
   * Names ending in count, percent, number, hours or minutes still hold only a resource id.
   * Reading community_negative_count yields 2131951860 whatever the real count is; any quantity
   * must come from somewhere other than this field.
   */
  public static int community_negative_count = 2131951860;

  public static int community_no_current_save = 2131951861;

  public static int community_no_note = 2131951862;

  public static int community_no_replies = 2131951863;

  public static int community_no_saves = 2131951864;

  public static int community_no_saves_body = 2131951865;

  public static int community_not_enough_ratings = 2131951866;

  public static int community_not_helpful = 2131951867;

  public static int community_not_rated = 2131951868;

  public static int community_not_recommended = 2131951869;

  public static int community_note_body = 2131951870;

  public static int community_note_heading = 2131951871;

  public static int community_note_hint = 2131951872;

  public static int community_note_label = 2131951873;

  public static int community_note_limit = 2131951874;

  public static int community_note_saved = 2131951875;

  public static int community_older_saves = 2131951876;

  public static int community_options = 2131951877;

  public static int community_overview = 2131951878;

  public static int community_overview_invite = 2131951879;

  public static int community_percent = 2131951880;

  public static int community_play_first = 2131951881;

  public static int community_play_first_heading = 2131951882;

  public static int community_play_hours = 2131951883;

  public static int community_play_minutes = 2131951884;

  public static int community_player = 2131951885;

  public static int community_player_reviews = 2131951886;

  public static int community_player_verdict = 2131951887;

  public static int community_popular = 2131951888;

  /**
   * Like community_negative_count, this holds an id, 2131951889, and no tally; the two differ by
   * 29 only because of their places in the sorted list, and that difference means nothing to the
   * code.
   */
  public static int community_positive_count = 2131951889;

  public static int community_post_reply = 2131951890;

  public static int community_publish_review = 2131951891;

  public static int community_recommend = 2131951892;

  public static int community_recommend_caption = 2131951893;

  public static int community_recommend_game = 2131951894;

  public static int community_recommended = 2131951895;

  public static int community_refresh = 2131951896;

  public static int community_reply = 2131951897;

  public static int community_reply_deleted = 2131951898;

  public static int community_reply_hidden = 2131951899;

  public static int community_reply_hint = 2131951900;

  public static int community_reply_options = 2131951901;

  public static int community_reply_sent = 2131951902;

  public static int community_reply_to = 2131951903;

  public static int community_reply_unavailable = 2131951904;

  public static int community_report = 2131951905;

  public static int community_report_confirm = 2131951906;

  public static int community_report_reply = 2131951907;

  public static int community_report_sent = 2131951908;

  public static int community_restore_heading = 2131951909;

  public static int community_restore_reassure = 2131951910;

  public static int community_restore_title = 2131951911;

  public static int community_restore_warning = 2131951912;

  public static int community_retry = 2131951913;

  public static int community_review_deleted = 2131951914;

  public static int community_review_field = 2131951915;

  public static int community_review_guidance = 2131951916;

  public static int community_review_heading = 2131951917;

  public static int community_review_hint = 2131951918;

  public static int community_review_kind = 2131951919;

  public static int community_review_question = 2131951920;

  public static int community_review_replies = 2131951921;

  public static int community_review_saved = 2131951922;

  public static int community_reviews = 2131951923;

  public static int community_reviews_still_there = 2131951924;

  public static int community_save_changes = 2131951925;

  public static int community_save_entry = 2131951926;

  public static int community_save_entry_body = 2131951927;

  public static int community_save_heading = 2131951928;

  public static int community_save_help = 2131951929;

  public static int community_save_history = 2131951930;

  public static int community_save_note = 2131951931;

  public static int community_save_note_field = 2131951932;

  public static int community_save_processing = 2131951933;

  public static int community_save_processing_body = 2131951934;

  public static int community_save_selected = 2131951935;

  public static int community_saves_still_there = 2131951936;

  public static int community_score_accessibility = 2131951937;

  public static int community_screenshot_number = 2131951938;

  public static int community_show_more = 2131951939;

  /**
   * The community run also holds community_reply, community_reply_to and community_reply_hint as
   * separate ids, while reply further down is one more field with yet another value; none of them
   * refers to another.
   */
  public static int community_sign_in = 2131951940;

  public static int community_unrated_percent = 2131951941;

  public static int community_untitled_save = 2131951942;

  public static int community_use_save = 2131951943;

  public static int community_use_this_save = 2131951944;

  public static int community_view_reviews = 2131951945;

  public static int community_vote_saved = 2131951946;

  public static int community_write_review = 2131951947;

  public static int community_you = 2131951948;

  public static int community_your_game = 2131951949;

  public static int community_your_progress = 2131951950;

  public static int community_your_review = 2131951951;

  public static int community_your_take = 2131951952;

  /**
   * Takes 2131951953, one past community_your_take, so the run that began at
   * community_availability goes on without a break through here: 134 consecutive values.
   */
  public static int confirm = 2131951953;

  /**
   * controls_controller at 2131951956 leaves 2131951954 and 2131951955 unnamed after confirm; the
   * five controls_ fields then run to 2131951960 one apart.
   */
  public static int controls_controller = 2131951956;

  public static int controls_keyboard_mouse = 2131951957;

  public static int controls_keyboard_mouse_single = 2131951958;

  public static int controls_label = 2131951959;

  public static int controls_touch = 2131951960;

  /**
   * coupon at 2131951969 opens a run of 41 consecutive values, through developer_label at
   * 2131952009 (2009 − 1969 + 1 = 41); the eight values 2131951961 through 2131951968 before it
   * are skipped.
   */
  public static int coupon = 2131951969;

  public static int current_game_queueing = 2131951970;

  /**
   * The twenty daily_gift_ fields take 2131951971 through 2131951990 in order;
   * daily_gift_countdown_hours and daily_gift_countdown_minutes are two ids, so code that shows
   * either form must pick the field itself.
   */
  public static int daily_gift_amount_accessibility = 2131951971;

  public static int daily_gift_confirm = 2131951972;

  public static int daily_gift_countdown_hours = 2131951973;

  public static int daily_gift_countdown_minutes = 2131951974;

  public static int daily_gift_eyebrow = 2131951975;

  public static int daily_gift_light_only = 2131951976;

  public static int daily_gift_local_date = 2131951977;

  public static int daily_gift_local_today = 2131951978;

  public static int daily_gift_local_tomorrow = 2131951979;

  public static int daily_gift_minutes = 2131951980;

  public static int daily_gift_next_local = 2131951981;

  public static int daily_gift_premium_action = 2131951982;

  public static int daily_gift_premium_benefits = 2131951983;

  public static int daily_gift_premium_title = 2131951984;

  public static int daily_gift_refresh_label = 2131951985;

  public static int daily_gift_rule = 2131951986;

  public static int daily_gift_settings_subtitle = 2131951987;

  public static int daily_gift_settings_title = 2131951988;

  public static int daily_gift_title = 2131951989;

  public static int daily_gift_toast = 2131951990;

  /**
   * An int, not a pattern: handing date_format to an API that takes a String pattern does not
   * compile. The text has to be fetched through this id first, and the same holds for every other
   * name ending in format.
   */
  public static int date_format = 2131951991;

  public static int default_developer = 2131951992;

  public static int default_game_description = 2131951993;

  public static int default_game_tag = 2131951994;

  public static int default_game_tags = 2131951995;

  public static int default_language = 2131951996;

  public static int default_release_date = 2131951997;

  /**
   * default_user_id (2131951998) and user_id_default (2131953215) are separate fields with
   * different values; swapping one for the other compiles and silently yields a different string
   * id.
   */
  public static int default_user_id = 2131951998;

  public static int default_username = 2131951999;

  public static int delete_account = 2131952000;

  public static int delete_account_agreement_hint = 2131952001;

  public static int delete_account_confirm_message = 2131952002;

  public static int delete_account_details = 2131952003;

  public static int delete_account_failed = 2131952004;

  /**
   * Distinct from delete_account_success at the end of the class, which takes its value from
   * com.jz.main.R.string rather than a literal; the two names differ only by the suffix and lead
   * to different ids.
   */
  public static int delete_account_success_message = 2131952005;

  public static int delete_account_title = 2131952006;

  public static int delete_account_warning_note = 2131952007;

  public static int delete_search_history_entry = 2131952008;

  public static int developer_label = 2131952009;

  /**
   * The nine values 2131952010 through 2131952018, between developer_label and disagree, are not
   * used here; disagree, disagree_dialog_message and disagree_dialog_title then follow one apart.
   */
  public static int disagree = 2131952019;

  public static int disagree_dialog_message = 2131952020;

  public static int disagree_dialog_title = 2131952021;

  public static int discover = 2131952022;

  public static int english_name_label = 2131952024;

  public static int enter_game = 2131952025;

  public static int error_network_disconnected = 2131952032;

  public static int error_network_failed = 2131952033;

  public static int error_network_timeout = 2131952034;

  /**
   * The three error_network_ fields take 2131952032 through 2131952034; error_unknown at
   * 2131952039 leaves the four values 2131952035 through 2131952038 unnamed.
   */
  public static int error_unknown = 2131952039;

  public static int exit_app = 2131952043;

  public static int expand_text = 2131952044;

  public static int expire_time_format = 2131952045;

  /**
   * Holds an int id like every field here, not the identifier text itself. The same applies to
   * facebook_client_token, gcm_defaultSenderId, google_api_key, google_app_id,
   * google_crash_reporting_api_key, google_storage_bucket and project_id: each gives the id of a
   * string of that name, and the text has to be read through it.
   */
  public static int facebook_app_id = 2131952049;

  public static int facebook_client_token = 2131952050;

  /**
   * The eleven favorite_ fields run from 2131952052 to 2131952062 with no gap; 2131952051 is
   * unnamed after facebook_client_token.
   */
  public static int favorite_add_action = 2131952052;

  public static int favorite_added = 2131952053;

  public static int favorite_device_note = 2131952054;

  public static int favorite_empty_hint = 2131952055;

  public static int favorite_empty_title = 2131952056;

  public static int favorite_login_required = 2131952057;

  public static int favorite_remove_action = 2131952058;

  public static int favorite_remove_game = 2131952059;

  public static int favorite_removed = 2131952060;

  public static int favorite_save_failed = 2131952061;

  public static int favorite_title = 2131952062;

  public static int function_developing = 2131952064;

  public static int game_area = 2131952067;

  /**
   * game_area at 2131952067 and game_description_placeholder at 2131952108 leave the 40 values
   * 2131952068 through 2131952107 unnamed.
   */
  public static int game_description_placeholder = 2131952108;

  public static int game_detail_not_loaded = 2131952109;

  public static int game_detail_title = 2131952110;

  public static int game_duration = 2131952113;

  /**
   * game_duration and game_duration_format are consecutive ids (2131952113 and 2131952114), as are
   * play_time_format and its variants below; the class gives no link between a plain name and its
   * format form.
   */
  public static int game_duration_format = 2131952114;

  public static int game_history_title = 2131952142;

  public static int game_id_empty = 2131952143;

  public static int game_info_empty = 2131952144;

  public static int game_info_fetch_failed = 2131952145;

  public static int game_info_load_failed = 2131952146;

  public static int game_introduction = 2131952150;

  public static int game_name_label = 2131952195;

  /**
   * The four game_status_ fields take 2131952250 through 2131952253. Before them, game_name_label
   * at 2131952195 and game_introduction at 2131952150 leave gaps of 54 and 44 values.
   */
  public static int game_status_completed = 2131952250;

  public static int game_status_played = 2131952251;

  public static int game_status_playing = 2131952252;

  public static int game_status_unknown = 2131952253;

  public static int game_time_insufficient = 2131952271;

  public static int game_time_insufficient_description = 2131952272;

  /**
   * Unlike the other names this one mixes letter case; readers must spell it exactly, and renaming
   * it or any other field breaks every class that reads the old name.
   */
  public static int gcm_defaultSenderId = 2131952294;

  public static int go_to_vip = 2131952296;

  public static int google_api_key = 2131952297;

  public static int google_app_id = 2131952298;

  public static int google_crash_reporting_api_key = 2131952299;

  public static int google_storage_bucket = 2131952314;

  /**
   * The 208 values 2131952315 through 2131952522, after google_storage_bucket, form the widest
   * skip in this list. The seven home_continue_ and home_recommended_ fields then take 2131952523
   * through 2131952529 one apart.
   */
  public static int home_continue_empty = 2131952523;

  public static int home_continue_guest = 2131952524;

  public static int home_continue_loading = 2131952525;

  public static int home_continue_more = 2131952526;

  public static int home_continue_retry = 2131952527;

  public static int home_continue_title = 2131952528;

  public static int home_recommended_title = 2131952529;

  /**
   * item_mall at 2131952542 leaves the twelve values 2131952530 through 2131952541 unnamed; after
   * one more skipped value, 2131952543, the eleven language_ fields take 2131952544 through
   * 2131952554.
   */
  public static int item_mall = 2131952542;

  public static int language_english = 2131952544;

  public static int language_french = 2131952545;

  public static int language_german = 2131952546;

  public static int language_italian = 2131952547;

  public static int language_label = 2131952548;

  public static int language_polish = 2131952549;

  public static int language_portuguese_brazil = 2131952550;

  public static int language_simplified_chinese = 2131952551;

  public static int language_spanish_latin_america = 2131952552;

  public static int language_system = 2131952553;

  public static int language_title = 2131952554;

  /**
   * Inside the login_ group two values are skipped: 2131952570, between login_expired and
   * login_failed, and 2131952573, between login_failed_log and login_success. login_failed and
   * login_failed_log, like login_success and login_success_log, are separate ids.
   */
  public static int logging_in = 2131952567;

  public static int login = 2131952568;

  public static int login_expired = 2131952569;

  public static int login_failed = 2131952571;

  public static int login_failed_log = 2131952572;

  public static int login_success = 2131952574;

  public static int login_success_log = 2131952575;

  public static int login_title = 2131952576;

  public static int logout_confirm = 2131952577;

  public static int logout_success = 2131952578;

  public static int logout_title = 2131952579;

  /**
   * Starts a run of 142 fields, through member_subscription_verification_support, rising by
   * exactly one each: 2131952760 − 2131952619 + 1 = 142. The 39 values 2131952580 through
   * 2131952618, after logout_title, are skipped.
   */
  public static int member_benefit_aaa_library = 2131952619;

  public static int member_benefit_ad_free = 2131952620;

  public static int member_benefit_early_access = 2131952621;

  public static int member_benefit_no_queues = 2131952622;

  public static int member_benefit_priority_access = 2131952623;

  public static int member_benefit_priority_server = 2131952624;

  public static int member_benefit_ultra_hd = 2131952625;

  public static int member_benefit_unlimited_time = 2131952626;

  public static int member_current_none = 2131952627;

  public static int member_current_until = 2131952628;

  /**
   * Within the member run the prefixes split it into blocks: member_benefit_ has 8 fields,
   * member_direct_ 14, member_payment_ 6, member_plan_ 24, member_state_ 10, member_store_ 63 and
   * member_subscription_ 7.
   */
  public static int member_direct_buy = 2131952629;

  public static int member_direct_canceled = 2131952630;

  public static int member_direct_explanation = 2131952631;

  public static int member_direct_fulfilled = 2131952632;

  public static int member_direct_heading = 2131952633;

  public static int member_direct_no_renewal = 2131952634;

  public static int member_direct_pending = 2131952635;

  public static int member_direct_price_unavailable = 2131952636;

  public static int member_direct_retry = 2131952637;

  public static int member_direct_review = 2131952638;

  public static int member_direct_revoked = 2131952639;

  public static int member_direct_syncing = 2131952640;

  public static int member_direct_title = 2131952641;

  public static int member_direct_unavailable = 2131952642;

  public static int member_mixed_premium = 2131952643;

  public static int member_mixed_standard = 2131952644;

  public static int member_payment_canceled = 2131952645;

  public static int member_payment_connection = 2131952646;

  public static int member_payment_failure_detail = 2131952647;

  public static int member_payment_product = 2131952648;

  public static int member_payment_start = 2131952649;

  public static int member_payment_verification = 2131952650;

  public static int member_plan_benefit_included = 2131952651;

  public static int member_plan_benefit_not_included = 2131952652;

  public static int member_plan_benefits_title = 2131952653;

  public static int member_plan_change_period = 2131952654;

  public static int member_plan_checkout = 2131952655;

  public static int member_plan_downgrade = 2131952656;

  public static int member_plan_heading = 2131952657;

  public static int member_plan_intro = 2131952658;

  public static int member_plan_manage_subscription = 2131952659;

  public static int member_plan_monthly_billing = 2131952660;

  public static int member_plan_other_name = 2131952661;

  public static int member_plan_premium_name = 2131952662;

  public static int member_plan_refresh_plans = 2131952663;

  public static int member_plan_refresh_required = 2131952664;

  public static int member_plan_renewal_monthly = 2131952665;

  public static int member_plan_renewal_yearly = 2131952666;

  public static int member_plan_select = 2131952667;

  public static int member_plan_select_prompt = 2131952668;

  public static int member_plan_selected = 2131952669;

  public static int member_plan_standard_name = 2131952670;

  public static int member_plan_subscribe_with_price = 2131952671;

  public static int member_plan_summary = 2131952672;

  public static int member_plan_upgrade = 2131952673;

  public static int member_plan_yearly_billing = 2131952674;

  public static int member_price_refresh_required = 2131952675;

  public static int member_restore_purchases = 2131952676;

  public static int member_restoring_purchases = 2131952677;

  public static int member_saved_line = 2131952678;

  public static int member_saved_unknown = 2131952679;

  public static int member_snapshot_syncing = 2131952680;

  /**
   * The ten member_state_ fields take 2131952681 through 2131952690 in name order. They are not an
   * enum, so nothing maps a state value to one of them; each has to be chosen by its field.
   */
  public static int member_state_active_paid = 2131952681;

  public static int member_state_canceled_paid = 2131952682;

  public static int member_state_expired = 2131952683;

  public static int member_state_grace = 2131952684;

  public static int member_state_on_hold = 2131952685;

  public static int member_state_paused = 2131952686;

  public static int member_state_pending_payment = 2131952687;

  public static int member_state_revoked = 2131952688;

  public static int member_state_trial = 2131952689;

  public static int member_state_unconfirmed = 2131952690;

  public static int member_store_active = 2131952691;

  public static int member_store_add = 2131952692;

  public static int member_store_billing_cycle = 2131952693;

  public static int member_store_calendar = 2131952694;

  public static int member_store_cancel_note = 2131952695;

  public static int member_store_changed_quote = 2131952696;

  public static int member_store_continue_google = 2131952697;

  public static int member_store_days = 2131952698;

  public static int member_store_details = 2131952699;

  public static int member_store_discount = 2131952700;

  public static int member_store_discount_daily = 2131952701;

  public static int member_store_discount_from = 2131952702;

  public static int member_store_discount_monthly = 2131952703;

  public static int member_store_discount_yearly = 2131952704;

  public static int member_store_duration = 2131952705;

  public static int member_store_final_price = 2131952706;

  public static int member_store_for_days = 2131952707;

  public static int member_store_heading = 2131952708;

  public static int member_store_how_it_works = 2131952709;

  public static int member_store_kicker = 2131952710;

  public static int member_store_membership_heading = 2131952711;

  public static int member_store_membership_kicker = 2131952712;

  public static int member_store_my_membership = 2131952713;

  public static int member_store_next = 2131952714;

  public static int member_store_next_copy = 2131952715;

  public static int member_store_no_membership_heading = 2131952716;

  public static int member_store_no_repeat = 2131952717;

  public static int member_store_once = 2131952718;

  public static int member_store_once_intro = 2131952719;

  public static int member_store_payment_provider = 2131952720;

  public static int member_store_payment_type = 2131952721;

  public static int member_store_playing_now = 2131952722;

  public static int member_store_priority_paid = 2131952723;

  public static int member_store_priority_premium_copy = 2131952724;

  public static int member_store_priority_premium_sub = 2131952725;

  public static int member_store_priority_premium_time = 2131952726;

  public static int member_store_priority_standard_copy = 2131952727;

  public static int member_store_priority_standard_sub = 2131952728;

  public static int member_store_priority_standard_time = 2131952729;

  public static int member_store_priority_standard_time_copy = 2131952730;

  public static int member_store_renewal = 2131952731;

  public static int member_store_result = 2131952732;

  public static int member_store_result_heading = 2131952733;

  public static int member_store_review = 2131952734;

  public static int member_store_review_heading = 2131952735;

  public static int member_store_review_kicker = 2131952736;

  public static int member_store_review_subscription_heading = 2131952737;

  public static int member_store_rules = 2131952738;

  public static int member_store_rules_heading = 2131952739;

  public static int member_store_rules_kicker = 2131952740;

  public static int member_store_saved = 2131952741;

  public static int member_store_saved_duration = 2131952742;

  public static int member_store_saved_heading = 2131952743;

  public static int member_store_saved_intro = 2131952744;

  public static int member_store_saved_kicker = 2131952745;

  public static int member_store_saved_none = 2131952746;

  public static int member_store_saved_note = 2131952747;

  public static int member_store_snapshot_unknown = 2131952748;

  public static int member_store_sub_intro = 2131952749;

  public static int member_store_subscription = 2131952750;

  public static int member_store_time_hint = 2131952751;

  public static int member_store_until = 2131952752;

  public static int member_store_view_membership = 2131952753;

  /**
   * member_subscription_state (2131952758) is a single id and not one of the member_state_ fields
   * above; none of those values lies in the member_subscription_ block.
   */
  public static int member_subscription_active = 2131952754;

  public static int member_subscription_ends = 2131952755;

  public static int member_subscription_none = 2131952756;

  public static int member_subscription_renews = 2131952757;

  public static int member_subscription_state = 2131952758;

  public static int member_subscription_unknown = 2131952759;

  public static int member_subscription_verification_support = 2131952760;

  /**
   * The four values 2131952761 through 2131952764 are skipped; the 30 mine_ fields then take
   * 2131952765 through 2131952794 without a gap, eleven of them under mine_time_.
   */
  public static int mine = 2131952765;

  public static int mine_common_functions = 2131952766;

  public static int mine_customer_service = 2131952767;

  public static int mine_favorites = 2131952768;

  public static int mine_functions_empty = 2131952769;

  public static int mine_functions_login = 2131952770;

  public static int mine_invite = 2131952771;

  public static int mine_member_active_description = 2131952772;

  public static int mine_member_description = 2131952773;

  public static int mine_member_explore = 2131952774;

  public static int mine_member_manage = 2131952775;

  public static int mine_member_premium = 2131952776;

  public static int mine_member_standard = 2131952777;

  public static int mine_member_view_plans = 2131952778;

  public static int mine_membership = 2131952779;

  public static int mine_publish_game = 2131952780;

  public static int mine_redeem = 2131952781;

  public static int mine_support_coming_soon = 2131952782;

  public static int mine_survey = 2131952783;

  public static int mine_time_balance = 2131952784;

  public static int mine_time_hours = 2131952785;

  public static int mine_time_hours_minutes = 2131952786;

  public static int mine_time_login = 2131952787;

  public static int mine_time_minutes = 2131952788;

  public static int mine_time_missing = 2131952789;

  public static int mine_time_permanent = 2131952790;

  public static int mine_time_refresh = 2131952791;

  public static int mine_time_refresh_description = 2131952792;

  public static int mine_time_today = 2131952793;

  public static int mine_time_unknown = 2131952794;

  public static int monthly_vip = 2131952796;

  /**
   * monthly_vip at 2131952796 skips one value, and my_items at 2131952859 leaves the 62 values
   * 2131952797 through 2131952858 unnamed.
   */
  public static int my_items = 2131952859;

  public static int network_connection_failed = 2131952860;

  public static int network_error = 2131952861;

  public static int next_step = 2131952868;

  public static int no_game_categories = 2131952869;

  public static int no_game_history = 2131952870;

  public static int no_games = 2131952871;

  public static int no_popular_games = 2131952872;

  public static int no_upcoming_games = 2131952875;

  public static int not_a_member = 2131952876;

  public static int not_logged_in = 2131952877;

  public static int operation_method_label = 2131952880;

  public static int other_login_methods = 2131952881;

  /**
   * The 27 values 2131952882 through 2131952908, after other_login_methods, are skipped before the
   * two payment_ fields.
   */
  public static int payment_failed_retry = 2131952909;

  public static int payment_success = 2131952910;

  public static int phone_number = 2131952923;

  public static int phone_number_hint = 2131952924;

  /**
   * placeholder_date and date_format are two unrelated ids (2131952925 and 2131951991); nothing
   * here says which should be used where.
   */
  public static int placeholder_date = 2131952925;

  /**
   * The ten play_time_ fields take 2131952927 through 2131952936. Singular and plural sit side by
   * side as separate ids (play_time_hour, play_time_hours; play_time_minute, play_time_minutes);
   * this class holds no plural rule, so the caller picks one.
   */
  public static int play_time_format = 2131952927;

  public static int play_time_format_hours_minutes = 2131952928;

  public static int play_time_format_hours_only = 2131952929;

  public static int play_time_format_minutes_only = 2131952930;

  public static int play_time_hour = 2131952931;

  public static int play_time_hours = 2131952932;

  public static int play_time_less_than_one_minute = 2131952933;

  public static int play_time_minute = 2131952934;

  public static int play_time_minutes = 2131952935;

  public static int play_time_not_started = 2131952936;

  public static int played = 2131952937;

  public static int please_agree_terms = 2131952938;

  public static int please_enter_6_digit_code = 2131952939;

  /**
   * please_enter_6_digit_code at 2131952939 and this at 2131952942 leave 2131952940 and 2131952941
   * unnamed.
   */
  public static int please_enter_valid_phone_number = 2131952942;

  public static int please_login_first = 2131952943;

  public static int popup_image = 2131952944;

  /**
   * The sixteen values 2131952945 through 2131952960, after popup_image, are skipped.
   */
  public static int press_back_again_to_exit = 2131952961;

  public static int privacy_policy_text = 2131952963;

  public static int privacy_policy_title = 2131952964;

  public static int privilege_introduction = 2131952966;

  /**
   * The twenty profile_ fields run from 2131952967 to 2131952986 with no gap; the four
   * profile_nickname_ error ids are separate fields, so code that reports one outcome must select
   * its field.
   */
  public static int profile_another_photo = 2131952967;

  public static int profile_avatar_label = 2131952968;

  public static int profile_copy_id = 2131952969;

  public static int profile_defaults = 2131952970;

  public static int profile_edit = 2131952971;

  public static int profile_id_copied = 2131952972;

  public static int profile_nickname = 2131952973;

  public static int profile_nickname_duplicate = 2131952974;

  public static int profile_nickname_invalid = 2131952975;

  public static int profile_nickname_required = 2131952976;

  public static int profile_nickname_too_long = 2131952977;

  public static int profile_photo = 2131952978;

  public static int profile_photo_error = 2131952979;

  public static int profile_save = 2131952980;

  public static int profile_save_error = 2131952981;

  public static int profile_saved = 2131952982;

  public static int profile_saving = 2131952983;

  public static int profile_subtitle = 2131952984;

  public static int profile_title = 2131952985;

  public static int profile_unavailable = 2131952986;

  public static int project_id = 2131952987;

  public static int purchase_now = 2131952988;

  public static int qq_login = 2131952989;

  public static int queue_cancelled = 2131952991;

  public static int queue_failed = 2131952992;

  public static int queue_notifications_unavailable = 2131952993;

  public static int queue_success = 2131952994;

  public static int queuing = 2131952995;

  /**
   * queuing and queuing_position are consecutive ids (2131952995 and 2131952996); queue_ names
   * above start at 2131952991 after skipping 2131952990.
   */
  public static int queuing_position = 2131952996;

  public static int recent_games = 2131952997;

  public static int recommend = 2131952998;

  public static int recommendation_rate = 2131952999;

  public static int recommendation_rate_format = 2131953000;

  public static int recommended_games = 2131953001;

  public static int release_date_label = 2131953002;

  public static int remind_image = 2131953003;

  public static int reply = 2131953004;

  public static int requeue_in_progress = 2131953006;

  public static int resend_after_seconds = 2131953007;

  public static int retry = 2131953008;

  /**
   * The values 2131953009 through 2131953011, between retry and score_format, are unnamed, as are
   * 2131953018 before search_placeholder and 2131953020 before searching.
   */
  public static int score_format = 2131953012;

  public static int search_game_hint = 2131953013;

  public static int search_game_name_hint = 2131953014;

  public static int search_game_title = 2131953015;

  public static int search_history = 2131953016;

  public static int search_keyword = 2131953017;

  public static int search_placeholder = 2131953019;

  public static int searching = 2131953021;

  public static int select_package = 2131953024;

  public static int send = 2131953025;

  public static int send_verification_code = 2131953026;

  public static int sending = 2131953027;

  public static int service_agreement_text = 2131953028;

  public static int session_cleanup_failed = 2131953029;

  /**
   * session_cleanup_failed at 2131953029 and settings_developing at 2131953040 leave ten values
   * unnamed.
   */
  public static int settings_developing = 2131953040;

  public static int settings_heading = 2131953041;

  public static int settings_title = 2131953042;

  public static int similar_games = 2131953046;

  /**
   * The seven srl_footer_ fields take 2131953049 through 2131953055 one apart; 2131953047 and
   * 2131953048 are skipped after similar_games.
   */
  public static int srl_footer_failed = 2131953049;

  public static int srl_footer_finish = 2131953050;

  public static int srl_footer_loading = 2131953051;

  public static int srl_footer_nothing = 2131953052;

  public static int srl_footer_pulling = 2131953053;

  public static int srl_footer_refreshing = 2131953054;

  public static int srl_footer_release = 2131953055;

  /**
   * The eight values 2131953056 through 2131953063 are skipped, then start_game; one more,
   * 2131953065, lies between it and start_game_request_sent.
   */
  public static int start_game = 2131953064;

  public static int start_game_request_sent = 2131953066;

  /**
   * The fourteen values 2131953067 through 2131953080 are unnamed before subscribe_now.
   */
  public static int subscribe_now = 2131953081;

  public static int subscription_downgrade_failed = 2131953082;

  public static int subscription_not_found = 2131953083;

  public static int subscription_operation_failed = 2131953084;

  public static int subscription_upgrade_failed = 2131953085;

  /**
   * super_vip, super_vip_label, supreme_vip, svip_purchase_success and vip are five separate ids;
   * a similar name never stands in for another.
   */
  public static int super_vip = 2131953086;

  public static int super_vip_label = 2131953087;

  public static int supreme_vip = 2131953088;

  public static int svip_purchase_success = 2131953089;

  public static int switch_game = 2131953090;

  public static int tab_category = 2131953091;

  public static int tab_ranking = 2131953097;

  public static int tab_upcoming = 2131953098;

  public static int task_center = 2131953099;

  public static int terms_privacy_dialog_content = 2131953100;

  public static int terms_privacy_dialog_title = 2131953101;

  /**
   * The thirteen values 2131953102 through 2131953114, after terms_privacy_dialog_title, are
   * skipped.
   */
  public static int total_comments = 2131953115;

  public static int total_comments_format = 2131953116;

  public static int try_again_later = 2131953117;

  public static int try_more_games = 2131953118;

  /**
   * Starts 32 ui_account_ fields, 2131953119 through 2131953150, one apart. The numbered kicker,
   * step and title fields for 1 to 3 are plain separate fields with no array, so code that wants
   * the nth must map each number to its field by hand.
   */
  public static int ui_account_appearance_kicker = 2131953119;

  public static int ui_account_brand = 2131953120;

  public static int ui_account_cache_subtitle = 2131953121;

  public static int ui_account_catalog = 2131953122;

  public static int ui_account_continue = 2131953123;

  public static int ui_account_delete_kicker1 = 2131953124;

  public static int ui_account_delete_kicker2 = 2131953125;

  public static int ui_account_delete_kicker3 = 2131953126;

  public static int ui_account_delete_step1 = 2131953127;

  public static int ui_account_delete_step2 = 2131953128;

  public static int ui_account_delete_step3 = 2131953129;

  public static int ui_account_delete_title1 = 2131953130;

  public static int ui_account_delete_title2 = 2131953131;

  public static int ui_account_delete_title3 = 2131953132;

  public static int ui_account_get_premium = 2131953133;

  public static int ui_account_history_kicker = 2131953134;

  public static int ui_account_history_title = 2131953135;

  public static int ui_account_member_intro = 2131953136;

  public static int ui_account_member_kicker = 2131953137;

  public static int ui_account_member_title = 2131953138;

  public static int ui_account_membership = 2131953139;

  public static int ui_account_mine_intro = 2131953140;

  public static int ui_account_mine_title = 2131953141;

  public static int ui_account_monthly = 2131953142;

  public static int ui_account_my_membership = 2131953143;

  public static int ui_account_settings_kicker = 2131953144;

  public static int ui_account_settings_subtitle = 2131953145;

  public static int ui_account_space = 2131953146;

  public static int ui_account_start_kicker = 2131953147;

  public static int ui_account_upgrade_premium = 2131953148;

  public static int ui_account_view_all = 2131953149;

  public static int ui_account_yearly = 2131953150;

  /**
   * Eight values, 2131953151 through 2131953158, are skipped; from here to unknown the 43 fields
   * rise by exactly one, 2131953159 through 2131953201.
   */
  public static int ui_browse_about_heading = 2131953159;

  public static int ui_browse_arrow = 2131953160;

  public static int ui_browse_charts = 2131953161;

  public static int ui_browse_charts_heading = 2131953162;

  public static int ui_browse_clear_search = 2131953163;

  public static int ui_browse_collection = 2131953164;

  public static int ui_browse_coming = 2131953165;

  public static int ui_browse_controls_label = 2131953166;

  public static int ui_browse_detail_title = 2131953167;

  public static int ui_browse_discover_heading = 2131953168;

  public static int ui_browse_explore_game = 2131953169;

  public static int ui_browse_game_kicker = 2131953170;

  public static int ui_browse_in_pictures = 2131953171;

  public static int ui_browse_index = 2131953172;

  public static int ui_browse_keep_exploring = 2131953173;

  public static int ui_browse_languages_label = 2131953174;

  public static int ui_browse_premium_exclusive = 2131953175;

  public static int ui_browse_publisher_label = 2131953176;

  public static int ui_browse_release_label = 2131953177;

  public static int ui_browse_retry_kicker = 2131953178;

  public static int ui_browse_search_action = 2131953179;

  public static int ui_browse_search_heading = 2131953180;

  public static int ui_browse_search_kicker = 2131953181;

  public static int ui_browse_search_submit = 2131953182;

  public static int ui_browse_search_title = 2131953183;

  public static int ui_browse_spotlight = 2131953184;

  public static int ui_browse_upcoming_heading = 2131953185;

  public static int ui_browse_wordmark = 2131953186;

  public static int ui_discover_popular = 2131953187;

  public static int ui_discover_premium = 2131953188;

  public static int ui_nav_home = 2131953189;

  public static int ui_nav_you = 2131953190;

  public static int ui_premium_game_badge = 2131953191;

  public static int ui_premium_member_badge = 2131953192;

  public static int ui_search_clear_history = 2131953193;

  public static int ui_search_no_results = 2131953194;

  public static int ui_search_no_results_help = 2131953195;

  public static int ui_search_query_hint = 2131953196;

  public static int ui_search_recent = 2131953197;

  public static int ui_search_recommend_heading = 2131953198;

  public static int ui_standard_game_badge = 2131953199;

  public static int ui_standard_member_badge = 2131953200;

  public static int unknown = 2131953201;

  /**
   * unlimited_game_time at 2131953204 leaves 2131953202 and 2131953203 unnamed after unknown.
   */
  public static int unlimited_game_time = 2131953204;

  public static int unlock_with_premium = 2131953205;

  public static int unsubscribe_now = 2131953206;

  public static int update_open_failed = 2131953207;

  public static int upgrade = 2131953208;

  public static int upgrade_to_svip = 2131953209;

  public static int user_agreement = 2131953210;

  public static int user_agreement_title = 2131953211;

  /**
   * The three values 2131953212 through 2131953214 are skipped; 2131953218 is skipped before
   * user_login_title, and 2131953220 through 2131953223 before username_label.
   */
  public static int user_id_default = 2131953215;

  public static int user_id_format = 2131953216;

  public static int user_id_label = 2131953217;

  public static int user_login_title = 2131953219;

  /**
   * From username_label, 2131953224, the fields rise by one through vip_title, 2131953244: 21
   * consecutive values across the username_, verification_, version_, view and vip_ names.
   */
  public static int username_label = 2131953224;

  public static int username_placeholder = 2131953225;

  public static int verification_code = 2131953226;

  public static int verification_code_hint = 2131953227;

  public static int verification_code_send_failed = 2131953228;

  public static int verification_code_sent_success = 2131953229;

  public static int version_format = 2131953230;

  public static int version_info = 2131953231;

  public static int version_update_button = 2131953232;

  public static int version_update_title = 2131953233;

  public static int view = 2131953234;

  public static int view_more = 2131953235;

  public static int vip = 2131953236;

  public static int vip_activated = 2131953237;

  public static int vip_expire_date = 2131953238;

  public static int vip_member = 2131953239;

  public static int vip_member_label = 2131953240;

  public static int vip_not_activated = 2131953241;

  public static int vip_not_activated_status = 2131953242;

  public static int vip_purchase_success = 2131953243;

  public static int vip_title = 2131953244;

  /**
   * 2131953245 is skipped between vip_title and warning_icon, as is 2131953250 before weibo_login.
   */
  public static int warning_icon = 2131953246;

  public static int web_close = 2131953247;

  public static int webview_title = 2131953248;

  public static int wechat_login = 2131953249;

  /**
   * Highest literal in the list. Its margin to Integer.MAX_VALUE is 2147483647 − 2131953251 =
   * 15530396, so int arithmetic that adds more than that to this id overflows to a negative
   * number.
   */
  public static int weibo_login = 2131953251;


  /**
   * Names the code reads that the table given with these values lacks; they take the ids aapt
   * assigns to the strings of the same name.
   */
  public static int delete_account_success = com.jz.main.R.string.delete_account_success;

  /**
   * Unlike the fields above, this takes its value from another class, so it breaks the name order.
   * If com.jz.main.R.string.ui_ok is a constant variable, javac copies its value into this class
   * at compile time; otherwise the value is read once when this class is initialized.
   */
  public static int ui_ok = com.jz.main.R.string.ui_ok;

  /**
   * The value is an int copy, so a later write to this field leaves
   * com.jz.main.R.string.ui_subscription_help_title as it was, and a later write to that field
   * does not reach this one.
   */
  public static int ui_subscription_help_title = com.jz.main.R.string.ui_subscription_help_title;

  /**
   * Static initializers run in text order, but each of these four reads only an R field and none
   * reads another field of this class, so their order changes no value.
   */
  public static int ui_subscription_help_message = com.jz.main.R.string.ui_subscription_help_message;
}
