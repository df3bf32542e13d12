/*
 * Maps 70 names to int values in public static fields that are not final, so any code may read or
 * reassign them. Values rise strictly from 2131558428 to 2131558688 in the same order as the names
 * sort character by character. That range lies above every ViewIds value and below every
 * DrawableIds and CountIds value, so no id here equals one in those tables.
 */
package app.res2;

/** Layout IDs. */
public abstract class LayoutIds {
  /**
   * The thirteen activity_ fields fill 2131558428 through 2131558440 with no gap, one value per
   * name.
   */
  public static int activity_appearance = 2131558428;
  public static int activity_delete_account = 2131558429;
  public static int activity_game_detail = 2131558430;
  public static int activity_game_favorites = 2131558431;
  public static int activity_game_history = 2131558432;
  public static int activity_home_collection = 2131558433;
  public static int activity_jz_bridge_webview = 2131558434;
  public static int activity_main = 2131558435;
  public static int activity_member = 2131558436;
  public static int activity_search = 2131558437;
  public static int activity_settings = 2131558438;
  public static int activity_splash = 2131558439;
  public static int activity_webview = 2131558440;
  /**
   * dialog_agreement at 2131558459 leaves eighteen values unnamed after activity_webview, and the
   * dialog_ fields then skip 2131558460, 2131558465, 2131558467 and 2131558468.
   */
  public static int dialog_agreement = 2131558459;
  public static int dialog_daily_gift = 2131558461;
  public static int dialog_disagree = 2131558462;
  public static int dialog_game_time_insufficient = 2131558463;
  public static int dialog_home_popup = 2131558464;
  public static int dialog_membership_announcement = 2131558466;
  public static int dialog_start_game_remind = 2131558469;
  public static int dialog_svip_game_remind = 2131558470;
  public static int dialog_terms_privacy = 2131558471;
  public static int dialog_version_update = 2131558472;
  /**
   * The twelve fragment_ fields fill 2131558473 through 2131558484 without a gap, directly after
   * dialog_version_update at 2131558472.
   */
  public static int fragment_category = 2131558473;
  public static int fragment_delete_account_step1 = 2131558474;
  public static int fragment_delete_account_step2 = 2131558475;
  public static int fragment_delete_account_step3 = 2131558476;
  public static int fragment_discover = 2131558477;
  public static int fragment_game_detail = 2131558478;
  public static int fragment_game_list = 2131558479;
  public static int fragment_home = 2131558480;
  public static int fragment_member_purchase = 2131558481;
  public static int fragment_mine = 2131558482;
  public static int fragment_ranking = 2131558483;
  public static int fragment_upcoming = 2131558484;
  /**
   * item_banner at 2131558570 leaves 85 values unnamed after fragment_upcoming; the 29 item_
   * fields then run gaplessly to 2131558598, so a new item_ entry placed by name would need a
   * value that keeps this ascending order.
   */
  public static int item_banner = 2131558570;
  public static int item_banner_image = 2131558571;
  public static int item_category_game_list = 2131558572;
  public static int item_category_side = 2131558573;
  public static int item_game = 2131558574;
  public static int item_game_card = 2131558575;
  public static int item_game_card_adaptive = 2131558576;
  public static int item_game_comment = 2131558577;
  public static int item_game_favorite = 2131558578;
  public static int item_game_history = 2131558579;
  public static int item_game_large_card = 2131558580;
  public static int item_game_list_item = 2131558581;
  public static int item_game_rank = 2131558582;
  public static int item_game_recommend_card = 2131558583;
  public static int item_game_tag = 2131558584;
  public static int item_home_card = 2131558585;
  public static int item_home_single_game = 2131558586;
  public static int item_member_catalog = 2131558587;
  public static int item_member_purchase = 2131558588;
  public static int item_mine_entry = 2131558589;
  public static int item_privilege = 2131558590;
  public static int item_privilege_inline = 2131558591;
  public static int item_recent_game = 2131558592;
  public static int item_search_history = 2131558593;
  public static int item_search_recommend = 2131558594;
  public static int item_search_result = 2131558595;
  public static int item_similar_game = 2131558596;
  public static int item_subscribe_game = 2131558597;
  public static int item_vip_privilege = 2131558598;
  /**
   * layout_game_section stands alone at 2131558606, and the view_ fields skip 2131558684 between
   * view_custom_bottom_nav and view_game_detail_banner.
   */
  public static int layout_game_section = 2131558606;
  public static int view_custom_bottom_nav = 2131558683;
  public static int view_game_detail_banner = 2131558685;
  public static int view_game_detail_toolbar = 2131558686;
  public static int view_game_row_metadata = 2131558687;
  public static int view_member_store_summary = 2131558688;
}
