/*
 * Maps 375 names to int values held in public static fields that are not final, so any code can
 * read or reassign them; the class is abstract and has no methods, so it cannot be instantiated
 * with new. Values rise strictly from 2131361865 to 2131363194 in the same order as the names sort
 * character by character, and none repeats. That range lies below every value in LayoutIds,
 * DrawableIds and CountIds, so no id here equals one in those tables.
 */
package app.res2;

/** View IDs. */
public abstract class ViewIds {
  /**
   * Because this field is not final it is not a constant expression, so it cannot serve as a
   * switch case label, and callers read the stored value at run time; a new field inserted by name
   * needs a value between its neighbours to keep values ascending.
   */
  public static int action_favorite = 2131361865;
  /**
   * The first three values are not consecutive: 2131361865, 2131361867 and 2131361873 leave
   * 2131361866 and 2131361868 through 2131361872 unnamed here.
   */
  public static int action_like = 2131361867;
  public static int action_share = 2131361873;
  /**
   * alert_choose_back and alert_choose_btn hold adjacent values 2131361890 and 2131361891, and
   * their value order matches their name order, as for every pair here.
   */
  public static int alert_choose_back = 2131361890;
  public static int alert_choose_btn = 2131361891;
  /**
   * The seven announcement_ fields run without a gap from 2131361898 to 2131361904: 2131361904
   * minus 2131361898 plus one gives seven values for seven names.
   */
  public static int announcement_later = 2131361898;
  public static int announcement_message = 2131361899;
  public static int announcement_open = 2131361900;
  public static int announcement_scroll = 2131361901;
  public static int announcement_sparkles = 2131361902;
  public static int announcement_ticket = 2131361903;
  public static int announcement_title = 2131361904;
  /**
   * The appearance_ fields occupy 2131361909 to 2131361913 consecutively; archives_time then skips
   * 2131361914 and takes 2131361915.
   */
  public static int appearance_card = 2131361909;
  public static int appearance_dark = 2131361910;
  public static int appearance_light = 2131361911;
  public static int appearance_options = 2131361912;
  public static int appearance_system = 2131361913;
  public static int archives_time = 2131361915;
  /**
   * banner_pager is one above banner_indicator_container, while the jump from 2131361915 to
   * 2131361924 leaves eight values unnamed.
   */
  public static int banner_indicator_container = 2131361924;
  public static int banner_pager = 2131361925;
  public static int bottom_container = 2131361933;
  /**
   * The 31 btn_ fields span 2131361952 to 2131361998, which is 47 values, so 16 values inside the
   * span are unnamed, for example 2131361958 between btn_confirm and btn_delete.
   */
  public static int btn_action = 2131361952;
  public static int btn_agree = 2131361953;
  public static int btn_back = 2131361954;
  public static int btn_cancel = 2131361955;
  public static int btn_close = 2131361956;
  public static int btn_confirm = 2131361957;
  public static int btn_delete = 2131361959;
  public static int btn_direct_how_it_works = 2131361962;
  public static int btn_disagree = 2131361963;
  public static int btn_discover = 2131361964;
  public static int btn_exit = 2131361966;
  public static int btn_go_to_vip = 2131361970;
  public static int btn_home = 2131361973;
  public static int btn_like = 2131361976;
  /**
   * From btn_manage_canceled_subscription at 2131361978 to btn_restore_purchases at 2131361988 the
   * values run without a gap, eleven names for eleven values.
   */
  public static int btn_manage_canceled_subscription = 2131361978;
  public static int btn_member_banner_upgrade = 2131361979;
  public static int btn_member_checkout = 2131361980;
  public static int btn_member_details = 2131361981;
  public static int btn_member_overview = 2131361982;
  public static int btn_member_retry = 2131361983;
  public static int btn_member_rules = 2131361984;
  public static int btn_mine = 2131361985;
  public static int btn_next = 2131361986;
  public static int btn_refresh_time = 2131361987;
  public static int btn_restore_purchases = 2131361988;
  /**
   * btn_share, btn_start_game and btn_subscribe sit at 2131361991, 2131361994 and 2131361995, so
   * name order still matches value order across the gaps.
   */
  public static int btn_share = 2131361991;
  public static int btn_start_game = 2131361994;
  public static int btn_subscribe = 2131361995;
  public static int btn_subscription_how_it_works = 2131361996;
  public static int btn_update = 2131361997;
  public static int btn_upgrade_vip = 2131361998;
  /**
   * The five card_ and six category_ fields form two gapless runs, 2131362010 to 2131362014 and
   * 2131362016 to 2131362021, separated only by 2131362015.
   */
  public static int card_favorites = 2131362010;
  public static int card_member_banner = 2131362011;
  public static int card_recent_games = 2131362012;
  public static int card_time_balance = 2131362013;
  public static int card_vip_info = 2131362014;
  public static int category_content = 2131362016;
  public static int category_empty_status = 2131362017;
  public static int category_empty_title = 2131362018;
  public static int category_filter_scroll = 2131362019;
  public static int category_list = 2131362020;
  public static int category_status = 2131362021;
  /**
   * clear_cache_card and clear_search_history follow category_status after twenty unnamed values,
   * 2131362022 through 2131362041.
   */
  public static int clear_cache_card = 2131362042;
  public static int clear_search_history = 2131362043;
  public static int collection_content = 2131362051;
  public static int collection_toolbar = 2131362052;
  /**
   * From collection_toolbar at 2131362052 through community_submit at 2131362064 there is no gap,
   * so the twelve community_ fields take 2131362053 to 2131362064.
   */
  public static int community_back = 2131362053;
  public static int community_cancel_reply = 2131362054;
  public static int community_dialog_error = 2131362055;
  public static int community_input = 2131362056;
  public static int community_list = 2131362057;
  public static int community_menu_divider = 2131362058;
  public static int community_negative = 2131362059;
  public static int community_panel = 2131362060;
  public static int community_positive = 2131362061;
  public static int community_reply_target = 2131362062;
  public static int community_save_success = 2131362063;
  public static int community_submit = 2131362064;
  /**
   * content_frame, corner_mark and custom_bottom_nav each stand alone after a gap, at 2131362075,
   * 2131362087 and 2131362095; custom_toolbar is one above custom_bottom_nav.
   */
  public static int content_frame = 2131362075;
  public static int corner_mark = 2131362087;
  public static int custom_bottom_nav = 2131362095;
  public static int custom_toolbar = 2131362096;
  /**
   * The seventeen daily_gift_ fields fill 2131362098 through 2131362114 with no gap, one value per
   * name.
   */
  public static int daily_gift_amount = 2131362098;
  public static int daily_gift_amount_group = 2131362099;
  public static int daily_gift_badge = 2131362100;
  public static int daily_gift_confirm = 2131362101;
  public static int daily_gift_content = 2131362102;
  public static int daily_gift_countdown = 2131362103;
  public static int daily_gift_light_only = 2131362104;
  public static int daily_gift_next_refresh = 2131362105;
  public static int daily_gift_premium = 2131362106;
  public static int daily_gift_premium_action = 2131362107;
  public static int daily_gift_premium_benefits = 2131362108;
  public static int daily_gift_reminder_card = 2131362109;
  public static int daily_gift_reminder_switch = 2131362110;
  public static int daily_gift_reminder_title = 2131362111;
  public static int daily_gift_rule = 2131362112;
  public static int daily_gift_scroll = 2131362113;
  public static int daily_gift_title = 2131362114;
  public static int delete_account_card = 2131362124;
  /**
   * The sixteen detail_ fields fill 2131362132 through 2131362147 with no gap; delete_account_card
   * before them sits eight below at 2131362124.
   */
  public static int detail_action_shelf = 2131362132;
  public static int detail_empty_status = 2131362133;
  public static int detail_headline_rating = 2131362134;
  public static int detail_headline_row = 2131362135;
  public static int detail_overview_content = 2131362136;
  public static int detail_pictures_all = 2131362137;
  public static int detail_pictures_section = 2131362138;
  public static int detail_related_heading = 2131362139;
  public static int detail_related_section = 2131362140;
  public static int detail_review_entry = 2131362141;
  public static int detail_review_summary = 2131362142;
  public static int detail_save_entry = 2131362143;
  public static int detail_status = 2131362144;
  public static int detail_tabs = 2131362145;
  public static int detail_tags = 2131362146;
  public static int detail_toolbar_title = 2131362147;
  /**
   * dialog_confirm, dialog_desc and dialog_title take three adjacent values starting at
   * 2131362149.
   */
  public static int dialog_confirm = 2131362149;
  public static int dialog_desc = 2131362150;
  public static int dialog_title = 2131362151;
  /**
   * The single fields from here on each follow a gap, at 2131362154, 2131362159 and 2131362174,
   * before the three empty_ fields at 2131362185 to 2131362187.
   */
  public static int direct_benefits_comparison = 2131362154;
  public static int discover_empty_status = 2131362159;
  public static int dynamic_game_sections_container = 2131362174;
  public static int empty_description = 2131362185;
  public static int empty_state = 2131362186;
  public static int empty_text = 2131362187;
  /**
   * The four favorite_ and three favorites_ fields form one gapless run from 2131362203 to
   * 2131362209, matching name order in which the underscore sorts before the s.
   */
  public static int favorite_game_icon = 2131362203;
  public static int favorite_game_name = 2131362204;
  public static int favorite_game_summary = 2131362205;
  public static int favorite_remove = 2131362206;
  public static int favorites_empty = 2131362207;
  public static int favorites_list = 2131362208;
  public static int favorites_toolbar = 2131362209;
  /**
   * fragment_container and fragment_pager are two apart, at 2131362229 and 2131362231, leaving
   * 2131362230 unnamed.
   */
  public static int fragment_container = 2131362229;
  public static int fragment_pager = 2131362231;
  /**
   * The eight game_ fields are spread over 2131362239 to 2131362257, which is 19 values, with gaps
   * such as 2131362245 to 2131362251 between game_name and game_row_metadata.
   */
  public static int game_detail_banner = 2131362239;
  public static int game_image = 2131362240;
  public static int game_list = 2131362243;
  public static int game_name = 2131362244;
  public static int game_row_metadata = 2131362252;
  public static int game_row_rating = 2131362253;
  public static int game_row_tags = 2131362254;
  public static int game_title = 2131362257;
  /**
   * history_status at 2131362292 and home_banner_frame at 2131362295 are three apart; the ten
   * home_ fields then run without a gap to 2131362304.
   */
  public static int history_content = 2131362291;
  public static int history_status = 2131362292;
  public static int home_banner_frame = 2131362295;
  public static int home_card_rating = 2131362296;
  public static int home_continue_games = 2131362297;
  public static int home_continue_more = 2131362298;
  public static int home_continue_section = 2131362299;
  public static int home_metadata_divider = 2131362300;
  public static int home_scroll = 2131362301;
  public static int home_search = 2131362302;
  public static int home_section_view_all = 2131362303;
  public static int home_status = 2131362304;
  /**
   * icon_discover is two below icon_home, which is one below icon_mine.
   */
  public static int icon_discover = 2131362309;
  public static int icon_home = 2131362311;
  public static int icon_mine = 2131362312;
  /**
   * The six img_ fields run gaplessly from 2131362318 to 2131362323; info_background then skips
   * seven values to 2131362331.
   */
  public static int img_background = 2131362318;
  public static int img_banner = 2131362319;
  public static int img_banner_photo = 2131362320;
  public static int img_cover = 2131362321;
  public static int img_game_icon = 2131362322;
  public static int img_icon = 2131362323;
  public static int info_background = 2131362331;
  /**
   * The twenty iv_ fields span 2131362342 to 2131362397, which is 56 values, so 36 of them are not
   * named here; the widest gap, 13 values, lies between iv_game_icon at 2131362358 and iv_hot_icon
   * at 2131362372.
   */
  public static int iv_avatar = 2131362342;
  public static int iv_category_icon = 2131362344;
  public static int iv_copy_user_id = 2131362345;
  public static int iv_corner_mark = 2131362346;
  public static int iv_edit_profile = 2131362348;
  public static int iv_empty_icon = 2131362349;
  public static int iv_equity = 2131362350;
  public static int iv_expiry_icon = 2131362351;
  public static int iv_game_cover = 2131362353;
  public static int iv_game_icon = 2131362358;
  public static int iv_hot_icon = 2131362372;
  public static int iv_member_banner_icon = 2131362379;
  public static int iv_popup_image = 2131362386;
  public static int iv_premium_star = 2131362387;
  public static int iv_privilege_icon = 2131362388;
  public static int iv_remind_image = 2131362390;
  public static int iv_settings = 2131362391;
  public static int iv_vip_corner_mark = 2131362395;
  public static int iv_vip_status_icon = 2131362396;
  public static int iv_warn = 2131362397;
  /**
   * language_card at 2131362416 is two below layout_empty, and the layout_ fields skip 2131362420
   * between layout_game_info and layout_member_banner.
   */
  public static int language_card = 2131362416;
  public static int layout_empty = 2131362418;
  public static int layout_game_info = 2131362419;
  public static int layout_member_banner = 2131362421;
  public static int layout_member_banner_level = 2131362422;
  /**
   * The three ll_ fields take 2131362446, 2131362449 and 2131362450; logo and logout_card after
   * them are adjacent at 2131362471 and 2131362472.
   */
  public static int ll_header = 2131362446;
  public static int ll_sub_info = 2131362449;
  public static int ll_username = 2131362450;
  public static int logo = 2131362471;
  public static int logout_card = 2131362472;
  /**
   * From member_benefits_comparison through menu_online, fourteen names fill 2131362500 to
   * 2131362513 with no gap, so the member_ and menu_ groups meet without an unnamed value.
   */
  public static int member_benefits_comparison = 2131362500;
  public static int member_catalog_rule = 2131362501;
  public static int member_checkout_panel = 2131362502;
  public static int member_content_scroll = 2131362503;
  public static int member_direct_section = 2131362504;
  public static int member_entitlement_panel = 2131362505;
  public static int member_mode_note = 2131362506;
  public static int member_pages = 2131362507;
  public static int member_purchase_modes = 2131362508;
  public static int member_store_content = 2131362509;
  public static int member_store_summary = 2131362510;
  public static int menu_home = 2131362511;
  public static int menu_mine = 2131362512;
  public static int menu_online = 2131362513;
  /**
   * Several entries from mine_status to progress_loading stand alone after wide gaps, for example
   * 39 unnamed values between mine_status at 2131362517 and nested_scroll_view at 2131362557.
   */
  public static int mine_status = 2131362517;
  public static int nested_scroll_view = 2131362557;
  public static int pagination_status = 2131362595;
  public static int pb_loading = 2131362606;
  public static int profile_avatar_action = 2131362621;
  public static int profile_id_row = 2131362622;
  public static int progress_bar = 2131362624;
  public static int progress_loading = 2131362627;
  /**
   * The nine radio_ fields fill 2131362629 through 2131362637, and rank_number continues the run
   * at 2131362638.
   */
  public static int radio_group_direct_days = 2131362629;
  public static int radio_group_tabs = 2131362630;
  public static int radio_monthly = 2131362631;
  public static int radio_one_time = 2131362632;
  public static int radio_seven_days = 2131362633;
  public static int radio_subscription = 2131362634;
  public static int radio_thirty_days = 2131362635;
  public static int radio_three_sixty_days = 2131362636;
  public static int radio_yearly = 2131362637;
  public static int rank_number = 2131362638;
  /**
   * recommend_container and recommend_status are adjacent; recycler_view skips one value to
   * 2131362643.
   */
  public static int recommend_container = 2131362640;
  public static int recommend_status = 2131362641;
  public static int recycler_view = 2131362643;
  /**
   * The four rl_ fields sit at 2131362668, 2131362672, 2131362677 and 2131362678, so only the last
   * two are adjacent.
   */
  public static int rl_member_games = 2131362668;
  public static int rl_plan = 2131362672;
  public static int rl_sub_title = 2131362677;
  public static int rl_unlock_premium = 2131362678;
  /**
   * The eight rv_ fields lie in 2131362685 to 2131362697; the last five, from rv_member_games on,
   * are consecutive.
   */
  public static int rv_direct_purchases = 2131362685;
  public static int rv_game_history = 2131362686;
  public static int rv_games = 2131362688;
  public static int rv_member_games = 2131362693;
  public static int rv_mine_entries = 2131362694;
  public static int rv_purchase_options = 2131362695;
  public static int rv_recommend = 2131362696;
  public static int rv_similar_games = 2131362697;
  public static int scroll_content = 2131362715;
  public static int scroll_view = 2131362716;
  /**
   * The ten search_ fields span 2131362722 to 2131362736, with 2131362724, 2131362725, 2131362729,
   * 2131362730 and 2131362733 unnamed among them.
   */
  public static int search_container = 2131362722;
  public static int search_content_scroll = 2131362723;
  public static int search_history_chips = 2131362726;
  public static int search_history_container = 2131362727;
  public static int search_icon = 2131362728;
  public static int search_result_summary = 2131362731;
  public static int search_results_container = 2131362732;
  public static int search_status = 2131362734;
  public static int search_text_view = 2131362735;
  public static int search_view = 2131362736;
  public static int similar_game_arrow = 2131362765;
  public static int smart_refresh_layout = 2131362772;
  /**
   * The nine summary_ fields fill 2131362812 through 2131362820 with no gap.
   */
  public static int summary_active_row = 2131362812;
  public static int summary_expiry = 2131362813;
  public static int summary_manage_subscription = 2131362814;
  public static int summary_premium_mark = 2131362815;
  public static int summary_saved = 2131362816;
  public static int summary_saved_note = 2131362817;
  public static int summary_saved_rule = 2131362818;
  public static int summary_subscription = 2131362819;
  public static int summary_tier = 2131362820;
  public static int tab_layout = 2131362828;
  /**
   * text_discover and text_home are adjacent, while text_mine sits four above text_home at
   * 2131362855.
   */
  public static int text_discover = 2131362850;
  public static int text_home = 2131362851;
  public static int text_mine = 2131362855;
  public static int time_status = 2131362865;
  public static int toolbar = 2131362876;
  public static int top_container = 2131362879;
  /**
   * The 83 tv_ fields start at 2131362900; tv_agreement_hint through tv_category_name run
   * gaplessly to 2131362907.
   */
  public static int tv_agreement_hint = 2131362900;
  public static int tv_appearance = 2131362901;
  public static int tv_banner_indicator = 2131362902;
  public static int tv_banner_subtitle = 2131362903;
  public static int tv_banner_title = 2131362904;
  public static int tv_billing_notice = 2131362905;
  public static int tv_cache_size = 2131362906;
  public static int tv_category_name = 2131362907;
  public static int tv_click_login = 2131362909;
  public static int tv_comment_time = 2131362910;
  public static int tv_confirm_message = 2131362912;
  public static int tv_content = 2131362913;
  public static int tv_controls = 2131362914;
  public static int tv_corner_mark = 2131362915;
  public static int tv_currency_code = 2131362916;
  public static int tv_delete_details = 2131362917;
  public static int tv_des = 2131362918;
  public static int tv_description = 2131362919;
  public static int tv_developer = 2131362920;
  public static int tv_direct_offers_unavailable = 2131362923;
  public static int tv_direct_time_hint = 2131362924;
  public static int tv_dislike_count = 2131362925;
  public static int tv_empty_subtitle = 2131362926;
  public static int tv_empty_title = 2131362927;
  public static int tv_entry = 2131362928;
  /**
   * tv_equity1, tv_equity2 and tv_equity_title take 2131362929 to 2131362931 in that order,
   * matching name order in which a digit sorts before an underscore.
   */
  public static int tv_equity1 = 2131362929;
  public static int tv_equity2 = 2131362930;
  public static int tv_equity_title = 2131362931;
  public static int tv_expand_collapse = 2131362933;
  public static int tv_forever_balance = 2131362935;
  public static int tv_functions_status = 2131362936;
  public static int tv_game_desc = 2131362937;
  public static int tv_game_description = 2131362938;
  public static int tv_game_detail_remind = 2131362939;
  public static int tv_game_name = 2131362949;
  public static int tv_game_status = 2131362950;
  public static int tv_game_tags = 2131362951;
  public static int tv_game_title = 2131362952;
  /**
   * tv_keyword at 2131363071 follows tv_game_title at 2131362952, leaving 118 values unnamed, the
   * widest gap here.
   */
  public static int tv_keyword = 2131363071;
  public static int tv_language = 2131363073;
  public static int tv_like_count = 2131363075;
  /**
   * The twelve tv_member_ fields fill 2131363076 through 2131363087 with no gap.
   */
  public static int tv_member_banner_level = 2131363076;
  public static int tv_member_banner_status = 2131363077;
  public static int tv_member_calendar = 2131363078;
  public static int tv_member_current = 2131363079;
  public static int tv_member_description = 2131363080;
  public static int tv_member_discount_basis = 2131363081;
  public static int tv_member_games_title = 2131363082;
  public static int tv_member_intro = 2131363083;
  public static int tv_member_load_error = 2131363084;
  public static int tv_member_now_kicker = 2131363085;
  public static int tv_member_saved = 2131363086;
  public static int tv_member_subscription = 2131363087;
  /**
   * tv_message and tv_name are adjacent at 2131363096 and 2131363097, after eight unnamed values
   * following tv_member_subscription.
   */
  public static int tv_message = 2131363096;
  public static int tv_name = 2131363097;
  public static int tv_original_price = 2131363101;
  public static int tv_payment_status = 2131363103;
  public static int tv_plan_description = 2131363104;
  public static int tv_plan_title = 2131363105;
  public static int tv_play_time = 2131363106;
  /**
   * tv_price through tv_privilege_title run gaplessly from 2131363107 to 2131363111.
   */
  public static int tv_price = 2131363107;
  public static int tv_price_unit = 2131363108;
  public static int tv_privilege_subtitle = 2131363109;
  public static int tv_privilege_text = 2131363110;
  public static int tv_privilege_title = 2131363111;
  public static int tv_release_date = 2131363116;
  public static int tv_reply_count = 2131363117;
  public static int tv_section_title = 2131363119;
  public static int tv_selected_plan_summary = 2131363120;
  public static int tv_subscription_expiry = 2131363125;
  public static int tv_subscription_time_hint = 2131363126;
  public static int tv_success_message = 2131363128;
  public static int tv_tags = 2131363129;
  /**
   * tv_title and tv_title_tag are adjacent, and tv_today_balance through tv_vip_status run without
   * a gap from 2131363133 to 2131363139, with tv_user_nickname before tv_username because the
   * underscore sorts before the n.
   */
  public static int tv_title = 2131363130;
  public static int tv_title_tag = 2131363131;
  public static int tv_today_balance = 2131363133;
  public static int tv_user_id = 2131363134;
  public static int tv_user_name = 2131363135;
  public static int tv_user_nickname = 2131363136;
  public static int tv_username = 2131363137;
  public static int tv_version = 2131363138;
  public static int tv_vip_status = 2131363139;
  public static int tv_warning_note = 2131363141;
  /**
   * From tv_warning_note at 2131363141 the values continue without a gap through the thirteen ui_
   * fields to ui_splash_wordmark at 2131363154.
   */
  public static int ui_browse_category_games = 2131363142;
  public static int ui_browse_detail_hero = 2131363143;
  public static int ui_browse_detail_kicker = 2131363144;
  public static int ui_browse_discover_heading = 2131363145;
  public static int ui_browse_discover_kicker = 2131363146;
  public static int ui_browse_home_masthead = 2131363147;
  public static int ui_browse_member_copy = 2131363148;
  public static int ui_browse_retry = 2131363149;
  public static int ui_browse_row_arrow = 2131363150;
  public static int ui_browse_search_submit = 2131363151;
  public static int ui_member_heading = 2131363152;
  public static int ui_member_kicker = 2131363153;
  public static int ui_splash_wordmark = 2131363154;
  /**
   * The last entries spread out: user_agreement_card, view_info_bg and view_pager sit at
   * 2131363162, 2131363173 and 2131363179.
   */
  public static int user_agreement_card = 2131363162;
  public static int view_info_bg = 2131363173;
  public static int view_pager = 2131363179;
  /**
   * The four web_ fields fill 2131363191 through 2131363194, the highest values here.
   */
  public static int web_close = 2131363191;
  public static int web_status = 2131363192;
  public static int web_view = 2131363193;
  public static int web_view_container = 2131363194;
}
