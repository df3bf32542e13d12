package com.jz.main;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int browseArtworkRatio = 0x7f04008b;

        public static int browseCaptionHeight = 0x7f04008c;

        private attr() {
        }
    }

    public static final class color {
        public static int avatar_bg = 0x7f06001d;

        public static int avatar_border = 0x7f06001e;

        public static int background_light = 0x7f060021;

        public static int black = 0x7f06002c;

        public static int bottom_nav_item_color = 0x7f06002d;

        public static int bottom_nav_item_color_selector = 0x7f06002e;

        public static int daily_gift_badge_blue = 0x7f0600a3;

        public static int daily_gift_blue_border = 0x7f0600a4;

        public static int daily_gift_icon_inner = 0x7f0600a5;

        public static int daily_gift_premium_end = 0x7f0600a6;

        public static int daily_gift_refresh_surface = 0x7f0600a7;

        public static int daily_gift_soft_blue = 0x7f0600a8;

        public static int daily_gift_surface = 0x7f0600a9;

        public static int daily_gift_tint_bottom = 0x7f0600aa;

        public static int daily_gift_tint_top = 0x7f0600ab;

        public static int divider = 0x7f0600d8;

        public static int error_red = 0x7f0600db;

        public static int icon_primary = 0x7f06013e;

        public static int icon_secondary = 0x7f06013f;

        public static int mine_member_center = 0x7f0603ae;

        public static int mine_member_end = 0x7f0603af;

        public static int mine_member_start = 0x7f0603b0;

        public static int mine_member_subtle = 0x7f0603b1;

        public static int mine_member_text = 0x7f0603b2;

        public static int normal_user_bg = 0x7f0603eb;

        public static int primary = 0x7f0603f3;

        public static int primary_dark = 0x7f0603f4;

        public static int primary_light = 0x7f0603f7;

        public static int radio_tab_text_selector = 0x7f060401;

        public static int text_hint = 0x7f060417;

        public static int text_primary = 0x7f060418;

        public static int text_secondary = 0x7f060419;

        public static int text_tertiary = 0x7f06041a;

        public static int ui_account_accent_surface = 0x7f06041d;

        public static int ui_account_tab_text = 0x7f06041e;

        public static int ui_appearance_option_tint = 0x7f06041f;

        public static int ui_nav_icon_fill = 0x7f060420;

        public static int vip_bg = 0x7f060421;

        public static int vip_gold = 0x7f060422;

        public static int white = 0x7f060423;

        private color() {
        }
    }

    public static final class dimen {
        public static int community_detail_gutter = 0x7f0701b1;

        public static int ui_browse_banner_cta_padding = 0x7f0704cd;

        public static int ui_browse_banner_cta_text = 0x7f0704ce;

        public static int ui_browse_banner_cta_width = 0x7f0704cf;

        public static int ui_browse_detail_title_size = 0x7f0704d0;

        public static int ui_browse_dot_width = 0x7f0704d1;

        public static int ui_browse_meta_column_gap = 0x7f0704d2;

        public static int ui_browse_meta_row_gap = 0x7f0704d3;

        public static int ui_browse_rank_size = 0x7f0704d4;

        public static int ui_browse_rank_width = 0x7f0704d5;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int alert_choose_normal = 0x7f080078;

        public static int alert_choose_selected = 0x7f080079;

        public static int app_ic_launcher = 0x7f08007a;

        public static int avatar_placeholder = 0x7f08007c;

        public static int banner_background = 0x7f08007f;

        public static int banner_dim_overlay = 0x7f080080;

        public static int banner_indicator_bg = 0x7f080081;

        public static int banner_indicator_selector = 0x7f080082;

        public static int banner_placeholder = 0x7f080083;

        public static int bg_button_manage = 0x7f08008c;

        public static int bg_button_premium = 0x7f08008d;

        public static int bg_button_premium_2 = 0x7f08008e;

        public static int bg_button_primary = 0x7f08008f;

        public static int bg_button_standard = 0x7f080091;

        public static int bg_category_selected = 0x7f080092;

        public static int bg_circle_avatar = 0x7f080093;

        public static int bg_corner_mark = 0x7f080095;

        public static int bg_dialog = 0x7f080096;

        public static int bg_dialog_dark = 0x7f08009a;

        public static int bg_dialog_time_insufficient = 0x7f08009b;

        public static int bg_equity = 0x7f08009f;

        public static int bg_game_card = 0x7f0800a9;

        public static int bg_game_icon = 0x7f0800ad;

        public static int bg_game_icon_placeholder = 0x7f0800ae;

        public static int bg_game_status_tag = 0x7f0800b6;

        public static int bg_game_tag = 0x7f0800b7;

        public static int bg_get_premium_top = 0x7f0800b8;

        public static int bg_indicator_selected = 0x7f0800bb;

        public static int bg_indicator_unselected = 0x7f0800bc;

        public static int bg_input_field = 0x7f0800bd;

        public static int bg_plan_header_premium = 0x7f0800c1;

        public static int bg_plan_header_standard = 0x7f0800c2;

        public static int bg_plan_premium = 0x7f0800c3;

        public static int bg_plan_standard = 0x7f0800c4;

        public static int bg_primary_button = 0x7f0800c5;

        public static int bg_radio_group_tabs = 0x7f0800c9;

        public static int bg_radio_tab_selector = 0x7f0800ca;

        public static int bg_search_history_item = 0x7f0800ce;

        public static int bg_search_view = 0x7f0800cf;

        public static int bg_secondary_button = 0x7f0800d0;

        public static int bg_subscribe_button = 0x7f0800d3;

        public static int bg_subscribe_button_gray = 0x7f0800d4;

        public static int bg_subscribe_button_primary = 0x7f0800d5;

        public static int bg_subscription_banner = 0x7f0800d6;

        public static int bg_tag = 0x7f0800d7;

        public static int bg_theme_light_rounded = 0x7f0800d8;

        public static int bg_theme_rounded = 0x7f0800d9;

        public static int bg_third_party_login = 0x7f0800da;

        public static int bg_transparent = 0x7f0800db;

        public static int bg_user_member_status = 0x7f0800dc;

        public static int bg_vip_card = 0x7f0800dd;

        public static int bg_vip_card_selected = 0x7f0800de;

        public static int bg_vip_card_unselected = 0x7f0800df;

        public static int bottom_nav_blur_bg = 0x7f0800e3;

        public static int bottom_nav_rounded_bg = 0x7f0800e4;

        public static int bottom_nav_selected_bg = 0x7f0800e5;

        public static int bottom_nav_selected_bg_new = 0x7f0800e6;

        public static int btn_outline_bg = 0x7f0800ec;

        public static int btn_primary_bg = 0x7f0800ed;

        public static int btn_start_game_bg = 0x7f0800f2;

        public static int btn_start_game_ripple = 0x7f0800f3;

        public static int card_placeholder = 0x7f0800f4;

        public static int chat_button_bg = 0x7f0800f5;

        public static int chat_input_bg = 0x7f0800f6;

        public static int circle_avatar_bg = 0x7f0800f8;

        public static int circle_avatar_fg = 0x7f0800f9;

        public static int circle_background = 0x7f0800fa;

        public static int comment_normal_bg = 0x7f0800ff;

        public static int comment_not_recommended_bg = 0x7f080100;

        public static int comment_recommended_bg = 0x7f080101;

        public static int community_back = 0x7f080115;

        public static int community_check = 0x7f080116;

        public static int community_chevron = 0x7f080117;

        public static int community_clock = 0x7f080118;

        public static int community_down = 0x7f080119;

        public static int community_edit = 0x7f08011a;

        public static int community_message = 0x7f08011b;

        public static int community_more = 0x7f08011c;

        public static int community_save = 0x7f08011d;

        public static int community_up = 0x7f08011e;

        public static int corner_mark_bg = 0x7f08011f;

        public static int corner_mark_bg2 = 0x7f080120;

        public static int daily_gift_arrow = 0x7f080121;

        public static int daily_gift_card_background = 0x7f080122;

        public static int daily_gift_clock = 0x7f080123;

        public static int daily_gift_header_background = 0x7f080124;

        public static int daily_gift_premium_background = 0x7f080125;

        public static int daily_gift_primary_background = 0x7f080126;

        public static int daily_gift_refresh_background = 0x7f080127;

        public static int dialog_bg = 0x7f08012e;

        public static int divider_white_1dp = 0x7f08012f;

        public static int favorite_heart_filled = 0x7f080131;

        public static int fg_home_member = 0x7f080133;

        public static int game_icon_background = 0x7f080148;

        public static int game_info_bg = 0x7f080167;

        public static int game_tag_bg = 0x7f0801e2;

        public static int gradient_transparent_to_white = 0x7f080206;

        public static int grid_card_bg = 0x7f080207;

        public static int home_banner_indicator = 0x7f08026d;

        public static int home_card_artwork_surface = 0x7f08026e;

        public static int home_continue_icon_surface = 0x7f08026f;

        public static int ic_account = 0x7f080270;

        public static int ic_ai = 0x7f080271;

        public static int ic_arrow_back = 0x7f080272;

        public static int ic_arrow_back_white = 0x7f080274;

        public static int ic_arrow_forward = 0x7f080276;

        public static int ic_arrow_right = 0x7f080277;

        public static int ic_back = 0x7f080278;

        public static int ic_category_default = 0x7f08027f;

        public static int ic_chat = 0x7f080280;

        public static int ic_clear = 0x7f080281;

        public static int ic_close = 0x7f080284;

        public static int ic_contacts = 0x7f080285;

        public static int ic_corner_hot = 0x7f080286;

        public static int ic_corner_new = 0x7f080287;

        public static int ic_coupon = 0x7f080288;

        public static int ic_default_avatar = 0x7f080289;

        public static int ic_default_game_cover = 0x7f08028a;

        public static int ic_dislike = 0x7f08028b;

        public static int ic_empty_categories = 0x7f08028c;

        public static int ic_empty_games = 0x7f08028d;

        public static int ic_empty_svip = 0x7f08028e;

        public static int ic_empty_upcoming = 0x7f08028f;

        public static int ic_error = 0x7f080290;

        public static int ic_favorite_border = 0x7f080291;

        public static int ic_game_default = 0x7f080292;

        public static int ic_gamepad = 0x7f080293;

        public static int ic_icon_background = 0x7f080295;

        public static int ic_info = 0x7f080296;

        public static int ic_inventory = 0x7f080297;

        public static int ic_keyboard = 0x7f080298;

        public static int ic_launcher_background = 0x7f08029a;

        public static int ic_like = 0x7f08029b;

        public static int ic_login_qq = 0x7f08029c;

        public static int ic_login_wechat = 0x7f08029d;

        public static int ic_logout = 0x7f08029e;

        public static int ic_membership_check = 0x7f0802a2;

        public static int ic_message = 0x7f0802a3;

        public static int ic_phone = 0x7f0802a8;

        public static int ic_play_arrow = 0x7f0802a9;

        public static int ic_premium_badge = 0x7f0802aa;

        public static int ic_premium_glyph = 0x7f0802ab;

        public static int ic_premium_sparkle = 0x7f0802ac;

        public static int ic_premium_symbol = 0x7f0802ad;

        public static int ic_privacy = 0x7f0802ae;

        public static int ic_profile = 0x7f0802af;

        public static int ic_qq = 0x7f0802b0;

        public static int ic_search = 0x7f0802b1;

        public static int ic_search_empty = 0x7f0802b3;

        public static int ic_settings = 0x7f0802b4;

        public static int ic_share = 0x7f0802b5;

        public static int ic_shopping_cart = 0x7f0802b6;

        public static int ic_standard_symbol = 0x7f0802b7;

        public static int ic_task = 0x7f0802b8;

        public static int ic_time = 0x7f0802ba;

        public static int ic_user = 0x7f0802bb;

        public static int ic_vip = 0x7f0802bc;

        public static int ic_vip_placeholder = 0x7f0802bd;

        public static int ic_volume_off = 0x7f0802be;

        public static int ic_warn = 0x7f0802bf;

        public static int ic_wechat = 0x7f0802c0;

        public static int ic_weibo = 0x7f0802c1;

        public static int ic_workbench = 0x7f0802c2;

        public static int info_base_bg = 0x7f0802d1;

        public static int info_card_bg = 0x7f0802d2;

        public static int large_game_info_bg = 0x7f0802e2;

        public static int list_item_bg = 0x7f0802e5;

        public static int mine_member_action = 0x7f080301;

        public static int mine_membership_background = 0x7f080302;

        public static int mine_shortcut_background = 0x7f080303;

        public static int normal_user_bg = 0x7f08032a;

        public static int notification_dot = 0x7f080332;

        public static int pill_blue = 0x7f080339;

        public static int pill_dark_transparent = 0x7f08033a;

        public static int pill_green = 0x7f08033b;

        public static int pill_rating_bg = 0x7f08033c;

        public static int splash_background = 0x7f08033e;

        public static int start_game_button_bg = 0x7f08033f;

        public static int strike_through_text = 0x7f080340;

        public static int subscribe_info_bg = 0x7f080341;

        public static int tag_background = 0x7f080342;

        public static int ui_account_banner_button = 0x7f080346;

        public static int ui_account_button = 0x7f080347;

        public static int ui_account_check_empty = 0x7f080348;

        public static int ui_account_check_selected = 0x7f080349;

        public static int ui_account_danger = 0x7f08034a;

        public static int ui_account_divider = 0x7f08034b;

        public static int ui_account_notice = 0x7f08034c;

        public static int ui_account_notice_danger = 0x7f08034d;

        public static int ui_account_outline = 0x7f08034e;

        public static int ui_account_panel = 0x7f08034f;

        public static int ui_account_plan_outline = 0x7f080350;

        public static int ui_account_plan_selected = 0x7f080351;

        public static int ui_account_row = 0x7f080352;

        public static int ui_account_segment = 0x7f080353;

        public static int ui_account_tab = 0x7f080354;

        public static int ui_account_topbar = 0x7f080355;

        public static int ui_browse_artwork_background = 0x7f08035a;

        public static int ui_browse_artwork_placeholder = 0x7f08035b;

        public static int ui_browse_banner_indicator = 0x7f08035c;

        public static int ui_browse_category_right = 0x7f08035d;

        public static int ui_browse_discover = 0x7f08035e;

        public static int ui_browse_home = 0x7f08035f;

        public static int ui_browse_nav_background = 0x7f080360;

        public static int ui_browse_nav_selected = 0x7f080361;

        public static int ui_browse_outline_button = 0x7f080362;

        public static int ui_browse_primary_button = 0x7f080363;

        public static int ui_browse_profile = 0x7f080364;

        public static int ui_browse_row_background = 0x7f080365;

        public static int ui_browse_search_circle = 0x7f080366;

        public static int ui_browse_search_field = 0x7f080367;

        public static int ui_category_chip = 0x7f080368;

        public static int ui_home_search_surface = 0x7f080369;

        public static int ui_member_plan_background = 0x7f08036a;

        public static int vip_info_bg = 0x7f08036b;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_favorite = 0x7f0a0049;

        public static int action_like = 0x7f0a004b;

        public static int action_share = 0x7f0a0051;

        public static int alert_choose_back = 0x7f0a0062;

        public static int alert_choose_btn = 0x7f0a0063;

        public static int appearance_card = 0x7f0a006e;

        public static int appearance_dark = 0x7f0a006f;

        public static int appearance_light = 0x7f0a0070;

        public static int appearance_options = 0x7f0a0071;

        public static int appearance_system = 0x7f0a0072;

        public static int archives_time = 0x7f0a0074;

        public static int banner_indicator_container = 0x7f0a007d;

        public static int banner_pager = 0x7f0a007e;

        public static int bottom_container = 0x7f0a0086;

        public static int btn_action = 0x7f0a008c;

        public static int btn_agree = 0x7f0a008d;

        public static int btn_back = 0x7f0a008e;

        public static int btn_cancel = 0x7f0a008f;

        public static int btn_close = 0x7f0a0090;

        public static int btn_confirm = 0x7f0a0091;

        public static int btn_delete = 0x7f0a0093;

        public static int btn_disagree = 0x7f0a0096;

        public static int btn_discover = 0x7f0a0097;

        public static int btn_exit = 0x7f0a0099;

        public static int btn_go_to_vip = 0x7f0a009d;

        public static int btn_home = 0x7f0a00a0;

        public static int btn_like = 0x7f0a00a3;

        public static int btn_member_banner_upgrade = 0x7f0a00a5;

        public static int btn_member_checkout = 0x7f0a00a6;

        public static int btn_member_retry = 0x7f0a00a7;

        public static int btn_mine = 0x7f0a00a8;

        public static int btn_next = 0x7f0a00a9;

        public static int btn_refresh_time = 0x7f0a00aa;

        public static int btn_restore_purchases = 0x7f0a00ab;

        public static int btn_retry = 0x7f0a00ac;

        public static int btn_share = 0x7f0a00af;

        public static int btn_start_game = 0x7f0a00b2;

        public static int btn_subscribe = 0x7f0a00b3;

        public static int btn_update = 0x7f0a00b4;

        public static int btn_upgrade_vip = 0x7f0a00b5;

        public static int card_favorites = 0x7f0a00c1;

        public static int card_member_banner = 0x7f0a00c2;

        public static int card_recent_games = 0x7f0a00c3;

        public static int card_time_balance = 0x7f0a00c4;

        public static int card_vip_info = 0x7f0a00c5;

        public static int category_filter_scroll = 0x7f0a00c7;

        public static int category_list = 0x7f0a00c8;

        public static int category_status = 0x7f0a00c9;

        public static int clear_cache_card = 0x7f0a00de;

        public static int clear_search_history = 0x7f0a00df;

        public static int community_back = 0x7f0a00e7;

        public static int community_cancel_reply = 0x7f0a00e8;

        public static int community_dialog_error = 0x7f0a00e9;

        public static int community_input = 0x7f0a00ea;

        public static int community_list = 0x7f0a00eb;

        public static int community_menu_divider = 0x7f0a00ec;

        public static int community_negative = 0x7f0a00ed;

        public static int community_panel = 0x7f0a00ee;

        public static int community_positive = 0x7f0a00ef;

        public static int community_reply_target = 0x7f0a00f0;

        public static int community_save_success = 0x7f0a00f1;

        public static int community_submit = 0x7f0a00f2;

        public static int content_frame = 0x7f0a00fd;

        public static int corner_mark = 0x7f0a0109;

        public static int custom_bottom_nav = 0x7f0a0111;

        public static int custom_toolbar = 0x7f0a0112;

        public static int daily_gift_amount = 0x7f0a0114;

        public static int daily_gift_amount_group = 0x7f0a0115;

        public static int daily_gift_badge = 0x7f0a0116;

        public static int daily_gift_confirm = 0x7f0a0117;

        public static int daily_gift_content = 0x7f0a0118;

        public static int daily_gift_countdown = 0x7f0a0119;

        public static int daily_gift_light_only = 0x7f0a011a;

        public static int daily_gift_next_refresh = 0x7f0a011b;

        public static int daily_gift_premium = 0x7f0a011c;

        public static int daily_gift_premium_action = 0x7f0a011d;

        public static int daily_gift_premium_benefits = 0x7f0a011e;

        public static int daily_gift_reminder_card = 0x7f0a011f;

        public static int daily_gift_reminder_switch = 0x7f0a0120;

        public static int daily_gift_reminder_title = 0x7f0a0121;

        public static int daily_gift_rule = 0x7f0a0122;

        public static int daily_gift_scroll = 0x7f0a0123;

        public static int daily_gift_title = 0x7f0a0124;

        public static int delete_account_card = 0x7f0a012e;

        public static int detail_action_shelf = 0x7f0a0136;

        public static int detail_headline_rating = 0x7f0a0137;

        public static int detail_headline_row = 0x7f0a0138;

        public static int detail_pictures_all = 0x7f0a0139;

        public static int detail_pictures_section = 0x7f0a013a;

        public static int detail_related_heading = 0x7f0a013b;

        public static int detail_related_section = 0x7f0a013c;

        public static int detail_review_entry = 0x7f0a013d;

        public static int detail_review_summary = 0x7f0a013e;

        public static int detail_save_entry = 0x7f0a013f;

        public static int detail_status = 0x7f0a0140;

        public static int detail_tabs = 0x7f0a0141;

        public static int detail_toolbar_title = 0x7f0a0142;

        public static int dialog_confirm = 0x7f0a0144;

        public static int dialog_desc = 0x7f0a0145;

        public static int dialog_title = 0x7f0a0146;

        public static int dynamic_game_sections_container = 0x7f0a015b;

        public static int empty_description = 0x7f0a0166;

        public static int empty_state = 0x7f0a0167;

        public static int empty_text = 0x7f0a0168;

        public static int favorite_game_icon = 0x7f0a0178;

        public static int favorite_game_name = 0x7f0a0179;

        public static int favorite_game_summary = 0x7f0a017a;

        public static int favorite_remove = 0x7f0a017b;

        public static int favorites_empty = 0x7f0a017c;

        public static int favorites_list = 0x7f0a017d;

        public static int favorites_toolbar = 0x7f0a017e;

        public static int fragment_container = 0x7f0a0192;

        public static int fragment_pager = 0x7f0a0194;

        public static int game_detail_banner = 0x7f0a019c;

        public static int game_image = 0x7f0a019d;

        public static int game_list = 0x7f0a01a0;

        public static int game_name = 0x7f0a01a1;

        public static int game_title = 0x7f0a01ab;

        public static int history_status = 0x7f0a01cd;

        public static int home_banner_frame = 0x7f0a01d0;

        public static int home_continue_games = 0x7f0a01d1;

        public static int home_continue_more = 0x7f0a01d2;

        public static int home_continue_section = 0x7f0a01d3;

        public static int home_scroll = 0x7f0a01d4;

        public static int home_search = 0x7f0a01d5;

        public static int home_status = 0x7f0a01d6;

        public static int icon_discover = 0x7f0a01db;

        public static int icon_home = 0x7f0a01dd;

        public static int icon_mine = 0x7f0a01de;

        public static int img_background = 0x7f0a01e4;

        public static int img_banner = 0x7f0a01e5;

        public static int img_banner_photo = 0x7f0a01e6;

        public static int img_cover = 0x7f0a01e7;

        public static int img_game_icon = 0x7f0a01e8;

        public static int img_icon = 0x7f0a01e9;

        public static int info_background = 0x7f0a01f1;

        public static int iv_avatar = 0x7f0a01fc;

        public static int iv_category_icon = 0x7f0a01fe;

        public static int iv_corner_mark = 0x7f0a01ff;

        public static int iv_empty_icon = 0x7f0a0201;

        public static int iv_equity = 0x7f0a0202;

        public static int iv_expiry_icon = 0x7f0a0203;

        public static int iv_game_cover = 0x7f0a0205;

        public static int iv_game_icon = 0x7f0a020a;

        public static int iv_hot_icon = 0x7f0a0218;

        public static int iv_member_banner_icon = 0x7f0a021f;

        public static int iv_popup_image = 0x7f0a0226;

        public static int iv_premium_star = 0x7f0a0227;

        public static int iv_privilege_icon = 0x7f0a0228;

        public static int iv_remind_image = 0x7f0a022a;

        public static int iv_settings = 0x7f0a022b;

        public static int iv_vip_corner_mark = 0x7f0a022f;

        public static int iv_vip_status_icon = 0x7f0a0230;

        public static int iv_warn = 0x7f0a0231;

        public static int language_card = 0x7f0a0244;

        public static int layout_empty = 0x7f0a0246;

        public static int layout_game_info = 0x7f0a0247;

        public static int layout_member_banner = 0x7f0a0249;

        public static int layout_member_banner_level = 0x7f0a024a;

        public static int ll_header = 0x7f0a0262;

        public static int ll_sub_info = 0x7f0a0265;

        public static int ll_username = 0x7f0a0266;

        public static int logo = 0x7f0a027b;

        public static int logout_card = 0x7f0a027c;

        public static int member_benefits_comparison = 0x7f0a0298;

        public static int member_catalog_rule = 0x7f0a0299;

        public static int member_checkout_panel = 0x7f0a029a;

        public static int member_content_scroll = 0x7f0a029b;

        public static int menu_home = 0x7f0a029c;

        public static int menu_mine = 0x7f0a029d;

        public static int menu_online = 0x7f0a029e;

        public static int mine_status = 0x7f0a02a2;

        public static int nested_scroll_view = 0x7f0a02ca;

        public static int pagination_status = 0x7f0a02f0;

        public static int pb_loading = 0x7f0a02fb;

        public static int progress_bar = 0x7f0a030b;

        public static int progress_loading = 0x7f0a030e;

        public static int radio_group_tabs = 0x7f0a0310;

        public static int radio_monthly = 0x7f0a0311;

        public static int radio_yearly = 0x7f0a0312;

        public static int rank_number = 0x7f0a0313;

        public static int recommend_container = 0x7f0a0315;

        public static int recommend_status = 0x7f0a0316;

        public static int recycler_view = 0x7f0a0318;

        public static int refresh_status = 0x7f0a0319;

        public static int rl_member_games = 0x7f0a0332;

        public static int rl_plan = 0x7f0a0336;

        public static int rl_sub_title = 0x7f0a033b;

        public static int rl_unlock_premium = 0x7f0a033c;

        public static int rv_game_history = 0x7f0a0343;

        public static int rv_games = 0x7f0a0345;

        public static int rv_member_games = 0x7f0a034a;

        public static int rv_mine_entries = 0x7f0a034b;

        public static int rv_purchase_options = 0x7f0a034c;

        public static int rv_recommend = 0x7f0a034d;

        public static int rv_similar_games = 0x7f0a034e;

        public static int scroll_content = 0x7f0a0360;

        public static int scroll_view = 0x7f0a0361;

        public static int search_container = 0x7f0a0367;

        public static int search_content_scroll = 0x7f0a0368;

        public static int search_history_chips = 0x7f0a036b;

        public static int search_history_container = 0x7f0a036c;

        public static int search_icon = 0x7f0a036d;

        public static int search_result_summary = 0x7f0a0370;

        public static int search_results_container = 0x7f0a0371;

        public static int search_status = 0x7f0a0373;

        public static int search_text_view = 0x7f0a0374;

        public static int search_view = 0x7f0a0375;

        public static int similar_game_arrow = 0x7f0a0392;

        public static int smart_refresh_layout = 0x7f0a0399;

        public static int tab_layout = 0x7f0a03c8;

        public static int text_discover = 0x7f0a03de;

        public static int text_home = 0x7f0a03df;

        public static int text_mine = 0x7f0a03e3;

        public static int time_status = 0x7f0a03ed;

        public static int toolbar = 0x7f0a03f8;

        public static int top_container = 0x7f0a03fb;

        public static int tv_agreement_hint = 0x7f0a0410;

        public static int tv_appearance = 0x7f0a0411;

        public static int tv_banner_indicator = 0x7f0a0412;

        public static int tv_banner_subtitle = 0x7f0a0413;

        public static int tv_banner_title = 0x7f0a0414;

        public static int tv_billing_notice = 0x7f0a0415;

        public static int tv_cache_size = 0x7f0a0416;

        public static int tv_category_name = 0x7f0a0417;

        public static int tv_click_login = 0x7f0a0419;

        public static int tv_comment_time = 0x7f0a041a;

        public static int tv_confirm_message = 0x7f0a041c;

        public static int tv_content = 0x7f0a041d;

        public static int tv_controls = 0x7f0a041e;

        public static int tv_corner_mark = 0x7f0a041f;

        public static int tv_currency_code = 0x7f0a0420;

        public static int tv_delete_details = 0x7f0a0421;

        public static int tv_des = 0x7f0a0422;

        public static int tv_description = 0x7f0a0423;

        public static int tv_developer = 0x7f0a0424;

        public static int tv_dislike_count = 0x7f0a0427;

        public static int tv_empty_subtitle = 0x7f0a0428;

        public static int tv_empty_title = 0x7f0a0429;

        public static int tv_entry = 0x7f0a042a;

        public static int tv_equity1 = 0x7f0a042b;

        public static int tv_equity2 = 0x7f0a042c;

        public static int tv_equity_title = 0x7f0a042d;

        public static int tv_error_message = 0x7f0a042e;

        public static int tv_expand_collapse = 0x7f0a0430;

        public static int tv_forever_balance = 0x7f0a0432;

        public static int tv_functions_status = 0x7f0a0433;

        public static int tv_game_desc = 0x7f0a0434;

        public static int tv_game_description = 0x7f0a0435;

        public static int tv_game_detail_remind = 0x7f0a0436;

        public static int tv_game_name = 0x7f0a0440;

        public static int tv_game_status = 0x7f0a0441;

        public static int tv_game_tags = 0x7f0a0442;

        public static int tv_game_title = 0x7f0a0443;

        public static int tv_keyword = 0x7f0a04ba;

        public static int tv_language = 0x7f0a04bc;

        public static int tv_like_count = 0x7f0a04be;

        public static int tv_member_banner_level = 0x7f0a04bf;

        public static int tv_member_banner_status = 0x7f0a04c0;

        public static int tv_member_description = 0x7f0a04c1;

        public static int tv_member_games_title = 0x7f0a04c2;

        public static int tv_member_intro = 0x7f0a04c3;

        public static int tv_member_load_error = 0x7f0a04c4;

        public static int tv_message = 0x7f0a04cd;

        public static int tv_name = 0x7f0a04ce;

        public static int tv_original_price = 0x7f0a04d2;

        public static int tv_payment_status = 0x7f0a04d4;

        public static int tv_plan_description = 0x7f0a04d5;

        public static int tv_plan_title = 0x7f0a04d6;

        public static int tv_play_time = 0x7f0a04d7;

        public static int tv_price = 0x7f0a04d8;

        public static int tv_price_unit = 0x7f0a04d9;

        public static int tv_privilege_subtitle = 0x7f0a04da;

        public static int tv_privilege_text = 0x7f0a04db;

        public static int tv_privilege_title = 0x7f0a04dc;

        public static int tv_release_date = 0x7f0a04e1;

        public static int tv_reply_count = 0x7f0a04e2;

        public static int tv_section_title = 0x7f0a04e4;

        public static int tv_selected_plan_summary = 0x7f0a04e5;

        public static int tv_subscription_expiry = 0x7f0a04ea;

        public static int tv_success_message = 0x7f0a04ec;

        public static int tv_tags = 0x7f0a04ed;

        public static int tv_title = 0x7f0a04ee;

        public static int tv_title_tag = 0x7f0a04ef;

        public static int tv_today_balance = 0x7f0a04f1;

        public static int tv_user_id = 0x7f0a04f2;

        public static int tv_user_name = 0x7f0a04f3;

        public static int tv_user_nickname = 0x7f0a04f4;

        public static int tv_username = 0x7f0a04f5;

        public static int tv_version = 0x7f0a04f6;

        public static int tv_vip_status = 0x7f0a04f7;

        public static int tv_warning_note = 0x7f0a04f9;

        public static int ui_browse_category_games = 0x7f0a04fa;

        public static int ui_browse_detail_hero = 0x7f0a04fb;

        public static int ui_browse_detail_kicker = 0x7f0a04fc;

        public static int ui_browse_discover_heading = 0x7f0a04fd;

        public static int ui_browse_discover_kicker = 0x7f0a04fe;

        public static int ui_browse_home_masthead = 0x7f0a04ff;

        public static int ui_browse_member_copy = 0x7f0a0500;

        public static int ui_browse_retry = 0x7f0a0501;

        public static int ui_browse_row_arrow = 0x7f0a0502;

        public static int ui_browse_search_submit = 0x7f0a0503;

        public static int ui_member_heading = 0x7f0a0504;

        public static int ui_member_kicker = 0x7f0a0505;

        public static int ui_splash_wordmark = 0x7f0a0506;

        public static int user_agreement_card = 0x7f0a050e;

        public static int view_info_bg = 0x7f0a0519;

        public static int view_pager = 0x7f0a051f;

        public static int web_close = 0x7f0a052b;

        public static int web_status = 0x7f0a052c;

        public static int web_view = 0x7f0a052d;

        public static int web_view_container = 0x7f0a052e;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_appearance = 0x7f0d001c;

        public static int activity_delete_account = 0x7f0d001d;

        public static int activity_game_detail = 0x7f0d001e;

        public static int activity_game_favorites = 0x7f0d001f;

        public static int activity_game_history = 0x7f0d0020;

        public static int activity_jz_bridge_webview = 0x7f0d0021;

        public static int activity_main = 0x7f0d0022;

        public static int activity_member = 0x7f0d0023;

        public static int activity_search = 0x7f0d0024;

        public static int activity_settings = 0x7f0d0025;

        public static int activity_splash = 0x7f0d0026;

        public static int activity_webview = 0x7f0d0027;

        public static int dialog_agreement = 0x7f0d003a;

        public static int dialog_daily_gift = 0x7f0d003c;

        public static int dialog_disagree = 0x7f0d003d;

        public static int dialog_game_time_insufficient = 0x7f0d003e;

        public static int dialog_home_popup = 0x7f0d003f;

        public static int dialog_start_game_remind = 0x7f0d0043;

        public static int dialog_svip_game_remind = 0x7f0d0044;

        public static int dialog_terms_privacy = 0x7f0d0045;

        public static int dialog_version_update = 0x7f0d0046;

        public static int fragment_category = 0x7f0d0047;

        public static int fragment_delete_account_step1 = 0x7f0d0048;

        public static int fragment_delete_account_step2 = 0x7f0d0049;

        public static int fragment_delete_account_step3 = 0x7f0d004a;

        public static int fragment_discover = 0x7f0d004b;

        public static int fragment_game_detail = 0x7f0d004c;

        public static int fragment_game_list = 0x7f0d004d;

        public static int fragment_home = 0x7f0d004e;

        public static int fragment_member_purchase = 0x7f0d004f;

        public static int fragment_mine = 0x7f0d0050;

        public static int fragment_ranking = 0x7f0d0051;

        public static int fragment_upcoming = 0x7f0d0052;

        public static int item_banner = 0x7f0d00a8;

        public static int item_banner_image = 0x7f0d00a9;

        public static int item_category_game_list = 0x7f0d00aa;

        public static int item_category_side = 0x7f0d00ab;

        public static int item_game = 0x7f0d00ac;

        public static int item_game_card = 0x7f0d00ad;

        public static int item_game_card_adaptive = 0x7f0d00ae;

        public static int item_game_comment = 0x7f0d00af;

        public static int item_game_favorite = 0x7f0d00b0;

        public static int item_game_history = 0x7f0d00b1;

        public static int item_game_large_card = 0x7f0d00b2;

        public static int item_game_list_item = 0x7f0d00b3;

        public static int item_game_rank = 0x7f0d00b4;

        public static int item_game_recommend_card = 0x7f0d00b5;

        public static int item_game_tag = 0x7f0d00b6;

        public static int item_home_card = 0x7f0d00b7;

        public static int item_home_single_game = 0x7f0d00b8;

        public static int item_member_catalog = 0x7f0d00b9;

        public static int item_member_purchase = 0x7f0d00ba;

        public static int item_mine_entry = 0x7f0d00bb;

        public static int item_privilege = 0x7f0d00bc;

        public static int item_privilege_inline = 0x7f0d00bd;

        public static int item_recent_game = 0x7f0d00be;

        public static int item_search_history = 0x7f0d00bf;

        public static int item_search_recommend = 0x7f0d00c0;

        public static int item_search_result = 0x7f0d00c1;

        public static int item_similar_game = 0x7f0d00c2;

        public static int item_subscribe_game = 0x7f0d00c3;

        public static int item_vip_privilege = 0x7f0d00c4;

        public static int layout_game_section = 0x7f0d00cc;

        public static int layout_retry = 0x7f0d00ce;

        public static int view_custom_bottom_nav = 0x7f0d0119;

        public static int view_game_detail_banner = 0x7f0d011b;

        public static int view_game_detail_toolbar = 0x7f0d011c;

        private layout() {
        }
    }

    public static final class menu {
        public static int game_detail_toolbar = 0x7f0f0000;

        public static int menu_game_detail = 0x7f0f0001;

        public static int menu_main_bottom = 0x7f0f0002;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int bg_home_member = 0x7f100001;

        public static int ic_launcher = 0x7f100013;

        public static int ic_launcher_foreground = 0x7f100014;

        public static int ic_launcher_round = 0x7f100015;

        public static int ic_logo_circle = 0x7f100016;

        public static int icon_duihao = 0x7f10001d;

        public static int icon_hot = 0x7f10001f;

        public static int icon_logo_hyfun = 0x7f100026;

        public static int icon_logo_start = 0x7f100027;

        public static int icon_premium = 0x7f10002f;

        public static int icon_premium_member_star = 0x7f100030;

        public static int icon_shalou = 0x7f100033;

        public static int icon_standard = 0x7f100035;

        public static int icon_star = 0x7f100036;

        public static int icon_time_insufficient = 0x7f100037;

        public static int menu_mine_setting = 0x7f10003c;

        private mipmap() {
        }
    }

    public static final class plurals {
        public static int community_reply_count = 0x7f110000;

        public static int community_review_count = 0x7f110001;

        public static int community_save_count = 0x7f110002;

        public static int ui_search_result_count = 0x7f110004;

        private plurals() {
        }
    }

    public static final class string {
        public static int action_adventure = 0x7f130023;

        public static int agree = 0x7f130036;

        public static int agree_and_continue = 0x7f130037;

        public static int agree_terms_and_privacy = 0x7f130038;

        public static int app_config_init_failed = 0x7f130049;

        public static int app_config_init_success = 0x7f13004a;

        public static int app_name = 0x7f13004b;

        public static int appearance_dark = 0x7f13004e;

        public static int appearance_description = 0x7f13004f;

        public static int appearance_heading = 0x7f130050;

        public static int appearance_light = 0x7f130051;

        public static int appearance_system = 0x7f130052;

        public static int appearance_title = 0x7f130053;

        public static int back = 0x7f130055;

        public static int banner_game_description = 0x7f130056;

        public static int banner_game_title = 0x7f130057;

        public static int button_state_reset_to_start_game = 0x7f130063;

        public static int button_state_updated_to_enter_game = 0x7f130064;

        public static int buy_now = 0x7f130065;

        public static int cache_size = 0x7f130066;

        public static int cancel = 0x7f13006e;

        public static int cannot_open_subscription_management = 0x7f13006f;

        public static int categorized_games = 0x7f130070;

        public static int check_network_and_retry = 0x7f13007b;

        public static int choose_dialog_btn = 0x7f13007c;

        public static int choose_dialog_content = 0x7f13007d;

        public static int choose_dialog_radio_btn = 0x7f13007e;

        public static int choose_dialog_title = 0x7f13007f;

        public static int clear = 0x7f130080;

        public static int clear_cache = 0x7f130081;

        public static int clear_cache_confirm = 0x7f130082;

        public static int clear_cache_failed = 0x7f130083;

        public static int clear_cache_success = 0x7f130084;

        public static int click_to_login = 0x7f130086;

        public static int click_to_open_vip = 0x7f130087;

        public static int collapse_text = 0x7f130088;

        public static int comment_content_placeholder = 0x7f130089;

        public static int comment_hint = 0x7f13008a;

        public static int community_availability = 0x7f1300c1;

        public static int community_cancel = 0x7f1300c2;

        public static int community_cancel_reply = 0x7f1300c3;

        public static int community_caught_up = 0x7f1300c4;

        public static int community_choose_reply = 0x7f1300c5;

        public static int community_close = 0x7f1300c6;

        public static int community_close_options = 0x7f1300c7;

        public static int community_cloud_saves = 0x7f1300c8;

        public static int community_connection = 0x7f1300c9;

        public static int community_conversation = 0x7f1300ca;

        public static int community_counter = 0x7f1300cb;

        public static int community_current_badge = 0x7f1300cc;

        public static int community_current_save = 0x7f1300cd;

        public static int community_custom_note = 0x7f1300ce;

        public static int community_delete_body = 0x7f1300cf;

        public static int community_delete_question = 0x7f1300d0;

        public static int community_delete_review = 0x7f1300d1;

        public static int community_edit_note = 0x7f1300d2;

        public static int community_edit_review = 0x7f1300d3;

        public static int community_empty_reviews = 0x7f1300d4;

        public static int community_empty_reviews_body = 0x7f1300d5;

        public static int community_first_word = 0x7f1300d6;

        public static int community_from_players = 0x7f1300d7;

        public static int community_from_players_kicker = 0x7f1300d8;

        public static int community_gallery = 0x7f1300d9;

        public static int community_helpful = 0x7f1300da;

        public static int community_in_catalog = 0x7f1300db;

        public static int community_in_pictures = 0x7f1300dc;

        public static int community_in_use = 0x7f1300dd;

        public static int community_invite_body = 0x7f1300de;

        public static int community_invite_heading = 0x7f1300df;

        public static int community_join_conversation = 0x7f1300e0;

        public static int community_keep_review = 0x7f1300e1;

        public static int community_keep_save = 0x7f1300e2;

        public static int community_latest = 0x7f1300e3;

        public static int community_loading = 0x7f1300e4;

        public static int community_login_review = 0x7f1300e5;

        public static int community_login_saves = 0x7f1300e6;

        public static int community_make_yours = 0x7f1300e7;

        public static int community_moment_return = 0x7f1300e8;

        public static int community_negative_count = 0x7f1300e9;

        public static int community_no_current_save = 0x7f1300ea;

        public static int community_no_note = 0x7f1300eb;

        public static int community_no_replies = 0x7f1300ec;

        public static int community_no_saves = 0x7f1300ed;

        public static int community_no_saves_body = 0x7f1300ee;

        public static int community_not_enough_ratings = 0x7f1300ef;

        public static int community_not_helpful = 0x7f1300f0;

        public static int community_not_rated = 0x7f1300f1;

        public static int community_not_recommended = 0x7f1300f2;

        public static int community_note_body = 0x7f1300f3;

        public static int community_note_heading = 0x7f1300f4;

        public static int community_note_hint = 0x7f1300f5;

        public static int community_note_label = 0x7f1300f6;

        public static int community_note_limit = 0x7f1300f7;

        public static int community_note_saved = 0x7f1300f8;

        public static int community_older_saves = 0x7f1300f9;

        public static int community_options = 0x7f1300fa;

        public static int community_overview = 0x7f1300fb;

        public static int community_overview_invite = 0x7f1300fc;

        public static int community_percent = 0x7f1300fd;

        public static int community_play_first = 0x7f1300fe;

        public static int community_play_first_heading = 0x7f1300ff;

        public static int community_play_hours = 0x7f130100;

        public static int community_play_minutes = 0x7f130101;

        public static int community_player = 0x7f130102;

        public static int community_player_reviews = 0x7f130103;

        public static int community_player_verdict = 0x7f130104;

        public static int community_popular = 0x7f130105;

        public static int community_positive_count = 0x7f130106;

        public static int community_post_reply = 0x7f130107;

        public static int community_publish_review = 0x7f130108;

        public static int community_recommend = 0x7f130109;

        public static int community_recommend_caption = 0x7f13010a;

        public static int community_recommend_game = 0x7f13010b;

        public static int community_recommended = 0x7f13010c;

        public static int community_refresh = 0x7f13010d;

        public static int community_reply = 0x7f13010e;

        public static int community_reply_deleted = 0x7f13010f;

        public static int community_reply_hidden = 0x7f130110;

        public static int community_reply_hint = 0x7f130111;

        public static int community_reply_options = 0x7f130112;

        public static int community_reply_sent = 0x7f130113;

        public static int community_reply_to = 0x7f130114;

        public static int community_reply_unavailable = 0x7f130115;

        public static int community_report = 0x7f130116;

        public static int community_report_confirm = 0x7f130117;

        public static int community_report_reply = 0x7f130118;

        public static int community_report_sent = 0x7f130119;

        public static int community_restore_heading = 0x7f13011a;

        public static int community_restore_reassure = 0x7f13011b;

        public static int community_restore_title = 0x7f13011c;

        public static int community_restore_warning = 0x7f13011d;

        public static int community_retry = 0x7f13011e;

        public static int community_review_deleted = 0x7f13011f;

        public static int community_review_field = 0x7f130120;

        public static int community_review_guidance = 0x7f130121;

        public static int community_review_heading = 0x7f130122;

        public static int community_review_hint = 0x7f130123;

        public static int community_review_kind = 0x7f130124;

        public static int community_review_question = 0x7f130125;

        public static int community_review_replies = 0x7f130126;

        public static int community_review_saved = 0x7f130127;

        public static int community_reviews = 0x7f130128;

        public static int community_reviews_still_there = 0x7f130129;

        public static int community_save_changes = 0x7f13012a;

        public static int community_save_entry = 0x7f13012b;

        public static int community_save_entry_body = 0x7f13012c;

        public static int community_save_heading = 0x7f13012d;

        public static int community_save_help = 0x7f13012e;

        public static int community_save_history = 0x7f13012f;

        public static int community_save_note = 0x7f130130;

        public static int community_save_note_field = 0x7f130131;

        public static int community_save_processing = 0x7f130132;

        public static int community_save_processing_body = 0x7f130133;

        public static int community_save_selected = 0x7f130134;

        public static int community_saves_still_there = 0x7f130135;

        public static int community_score_accessibility = 0x7f130136;

        public static int community_screenshot_number = 0x7f130137;

        public static int community_show_more = 0x7f130138;

        public static int community_sign_in = 0x7f130139;

        public static int community_untitled_save = 0x7f13013a;

        public static int community_use_save = 0x7f13013b;

        public static int community_use_this_save = 0x7f13013c;

        public static int community_view_reviews = 0x7f13013d;

        public static int community_vote_saved = 0x7f13013e;

        public static int community_write_review = 0x7f13013f;

        public static int community_you = 0x7f130140;

        public static int community_your_game = 0x7f130141;

        public static int community_your_progress = 0x7f130142;

        public static int community_your_review = 0x7f130143;

        public static int community_your_take = 0x7f130144;

        public static int confirm = 0x7f130145;

        public static int controls_controller = 0x7f130148;

        public static int controls_keyboard_mouse = 0x7f130149;

        public static int controls_keyboard_mouse_single = 0x7f13014a;

        public static int controls_label = 0x7f13014b;

        public static int controls_touch = 0x7f13014c;

        public static int coupon = 0x7f130155;

        public static int current_game_queueing = 0x7f130156;

        public static int daily_gift_amount_accessibility = 0x7f130157;

        public static int daily_gift_confirm = 0x7f130158;

        public static int daily_gift_countdown_hours = 0x7f130159;

        public static int daily_gift_countdown_minutes = 0x7f13015a;

        public static int daily_gift_eyebrow = 0x7f13015b;

        public static int daily_gift_light_only = 0x7f13015c;

        public static int daily_gift_local_date = 0x7f13015d;

        public static int daily_gift_local_today = 0x7f13015e;

        public static int daily_gift_local_tomorrow = 0x7f13015f;

        public static int daily_gift_minutes = 0x7f130160;

        public static int daily_gift_next_local = 0x7f130161;

        public static int daily_gift_premium_action = 0x7f130162;

        public static int daily_gift_premium_benefits = 0x7f130163;

        public static int daily_gift_premium_title = 0x7f130164;

        public static int daily_gift_refresh_label = 0x7f130165;

        public static int daily_gift_rule = 0x7f130166;

        public static int daily_gift_settings_subtitle = 0x7f130167;

        public static int daily_gift_settings_title = 0x7f130168;

        public static int daily_gift_title = 0x7f130169;

        public static int daily_gift_toast = 0x7f13016a;

        public static int date_format = 0x7f13016b;

        public static int default_developer = 0x7f13016c;

        public static int default_game_description = 0x7f13016d;

        public static int default_game_tag = 0x7f13016e;

        public static int default_game_tags = 0x7f13016f;

        public static int default_language = 0x7f130170;

        public static int default_release_date = 0x7f130171;

        public static int default_user_id = 0x7f130172;

        public static int default_username = 0x7f130173;

        public static int delete_account = 0x7f130174;

        public static int delete_account_agreement_hint = 0x7f130175;

        public static int delete_account_confirm_message = 0x7f130176;

        public static int delete_account_details = 0x7f130177;

        public static int delete_account_failed = 0x7f130178;

        public static int delete_account_success_message = 0x7f130179;

        public static int delete_account_title = 0x7f13017a;

        public static int delete_account_warning_note = 0x7f13017b;

        public static int delete_search_history_entry = 0x7f13017c;

        public static int developer_label = 0x7f13017d;

        public static int disagree = 0x7f130187;

        public static int disagree_dialog_message = 0x7f130188;

        public static int disagree_dialog_title = 0x7f130189;

        public static int discover = 0x7f13018a;

        public static int english_name_label = 0x7f13018c;

        public static int enter_game = 0x7f13018d;

        public static int error_network_disconnected = 0x7f130194;

        public static int error_network_failed = 0x7f130195;

        public static int error_network_timeout = 0x7f130196;

        public static int error_unknown = 0x7f13019b;

        public static int exit_app = 0x7f13019f;

        public static int expand_text = 0x7f1301a0;

        public static int expire_time_format = 0x7f1301a1;

        public static int facebook_app_id = 0x7f1301a5;

        public static int facebook_client_token = 0x7f1301a6;

        public static int favorite_add_action = 0x7f1301a8;

        public static int favorite_added = 0x7f1301a9;

        public static int favorite_device_note = 0x7f1301aa;

        public static int favorite_empty_hint = 0x7f1301ab;

        public static int favorite_empty_title = 0x7f1301ac;

        public static int favorite_login_required = 0x7f1301ad;

        public static int favorite_remove_action = 0x7f1301ae;

        public static int favorite_remove_game = 0x7f1301af;

        public static int favorite_removed = 0x7f1301b0;

        public static int favorite_save_failed = 0x7f1301b1;

        public static int favorite_title = 0x7f1301b2;

        public static int function_developing = 0x7f1301b4;

        public static int game_area = 0x7f1301b7;

        public static int game_description_placeholder = 0x7f1301e0;

        public static int game_detail_not_loaded = 0x7f1301e1;

        public static int game_detail_title = 0x7f1301e2;

        public static int game_duration = 0x7f1301e4;

        public static int game_duration_format = 0x7f1301e5;

        public static int game_history_title = 0x7f130201;

        public static int game_id_empty = 0x7f130202;

        public static int game_info_empty = 0x7f130203;

        public static int game_info_fetch_failed = 0x7f130204;

        public static int game_info_load_failed = 0x7f130205;

        public static int game_introduction = 0x7f130209;

        public static int game_name_label = 0x7f130236;

        public static int game_status_completed = 0x7f13026d;

        public static int game_status_played = 0x7f13026e;

        public static int game_status_playing = 0x7f13026f;

        public static int game_status_unknown = 0x7f130270;

        public static int game_time_insufficient = 0x7f130282;

        public static int game_time_insufficient_description = 0x7f130283;

        public static int gcm_defaultSenderId = 0x7f130299;

        public static int go_to_vip = 0x7f13029b;

        public static int google_api_key = 0x7f13029c;

        public static int google_app_id = 0x7f13029d;

        public static int google_crash_reporting_api_key = 0x7f13029e;

        public static int google_storage_bucket = 0x7f1302ad;

        public static int home_continue_empty = 0x7f13037e;

        public static int home_continue_guest = 0x7f13037f;

        public static int home_continue_loading = 0x7f130380;

        public static int home_continue_more = 0x7f130381;

        public static int home_continue_retry = 0x7f130382;

        public static int home_continue_title = 0x7f130383;

        public static int home_recommended_title = 0x7f130384;

        public static int item_mall = 0x7f130391;

        public static int language_english = 0x7f130393;

        public static int language_label = 0x7f130394;

        public static int language_simplified_chinese = 0x7f130395;

        public static int language_system = 0x7f130396;

        public static int language_title = 0x7f130397;

        public static int logging_in = 0x7f1303a4;

        public static int login = 0x7f1303a5;

        public static int login_expired = 0x7f1303a6;

        public static int login_failed = 0x7f1303a8;

        public static int login_failed_log = 0x7f1303a9;

        public static int login_success = 0x7f1303ab;

        public static int login_success_log = 0x7f1303ac;

        public static int login_title = 0x7f1303ad;

        public static int logout_confirm = 0x7f1303ae;

        public static int logout_success = 0x7f1303af;

        public static int logout_title = 0x7f1303b0;

        public static int member_benefit_aaa_library = 0x7f1303d8;

        public static int member_benefit_ad_free = 0x7f1303d9;

        public static int member_benefit_early_access = 0x7f1303da;

        public static int member_benefit_no_queues = 0x7f1303db;

        public static int member_benefit_priority_access = 0x7f1303dc;

        public static int member_benefit_priority_server = 0x7f1303dd;

        public static int member_benefit_ultra_hd = 0x7f1303de;

        public static int member_benefit_unlimited_time = 0x7f1303df;

        public static int member_plan_benefit_included = 0x7f1303e0;

        public static int member_plan_benefit_not_included = 0x7f1303e1;

        public static int member_plan_benefits_title = 0x7f1303e2;

        public static int member_plan_change_period = 0x7f1303e3;

        public static int member_plan_checkout = 0x7f1303e4;

        public static int member_plan_downgrade = 0x7f1303e5;

        public static int member_plan_heading = 0x7f1303e6;

        public static int member_plan_intro = 0x7f1303e7;

        public static int member_plan_manage_subscription = 0x7f1303e8;

        public static int member_plan_monthly_billing = 0x7f1303e9;

        public static int member_plan_other_name = 0x7f1303ea;

        public static int member_plan_premium_name = 0x7f1303eb;

        public static int member_plan_refresh_plans = 0x7f1303ec;

        public static int member_plan_refresh_required = 0x7f1303ed;

        public static int member_plan_renewal_monthly = 0x7f1303ee;

        public static int member_plan_renewal_yearly = 0x7f1303ef;

        public static int member_plan_select = 0x7f1303f0;

        public static int member_plan_select_prompt = 0x7f1303f1;

        public static int member_plan_selected = 0x7f1303f2;

        public static int member_plan_standard_name = 0x7f1303f3;

        public static int member_plan_subscribe_with_price = 0x7f1303f4;

        public static int member_plan_summary = 0x7f1303f5;

        public static int member_plan_upgrade = 0x7f1303f6;

        public static int member_plan_yearly_billing = 0x7f1303f7;

        public static int member_price_refresh_required = 0x7f1303f8;

        public static int member_restore_purchases = 0x7f1303f9;

        public static int member_restoring_purchases = 0x7f1303fa;

        public static int member_subscription_active = 0x7f1303fb;

        public static int mine = 0x7f130400;

        public static int mine_common_functions = 0x7f130401;

        public static int mine_customer_service = 0x7f130402;

        public static int mine_favorites = 0x7f130403;

        public static int mine_functions_empty = 0x7f130404;

        public static int mine_functions_login = 0x7f130405;

        public static int mine_invite = 0x7f130406;

        public static int mine_member_active_description = 0x7f130407;

        public static int mine_member_description = 0x7f130408;

        public static int mine_member_explore = 0x7f130409;

        public static int mine_member_manage = 0x7f13040a;

        public static int mine_member_premium = 0x7f13040b;

        public static int mine_member_standard = 0x7f13040c;

        public static int mine_member_view_plans = 0x7f13040d;

        public static int mine_membership = 0x7f13040e;

        public static int mine_publish_game = 0x7f13040f;

        public static int mine_redeem = 0x7f130410;

        public static int mine_support_coming_soon = 0x7f130411;

        public static int mine_survey = 0x7f130412;

        public static int mine_time_balance = 0x7f130413;

        public static int mine_time_hours = 0x7f130414;

        public static int mine_time_hours_minutes = 0x7f130415;

        public static int mine_time_login = 0x7f130416;

        public static int mine_time_minutes = 0x7f130417;

        public static int mine_time_missing = 0x7f130418;

        public static int mine_time_permanent = 0x7f130419;

        public static int mine_time_refresh = 0x7f13041a;

        public static int mine_time_refresh_description = 0x7f13041b;

        public static int mine_time_today = 0x7f13041c;

        public static int mine_time_unknown = 0x7f13041d;

        public static int monthly_vip = 0x7f13041f;

        public static int my_items = 0x7f13045e;

        public static int network_connection_failed = 0x7f13045f;

        public static int network_error = 0x7f130460;

        public static int next_step = 0x7f130467;

        public static int no_game_categories = 0x7f130468;

        public static int no_game_history = 0x7f130469;

        public static int no_games = 0x7f13046a;

        public static int no_popular_games = 0x7f13046b;

        public static int no_upcoming_games = 0x7f13046e;

        public static int not_a_member = 0x7f13046f;

        public static int not_logged_in = 0x7f130470;

        public static int operation_method_label = 0x7f130473;

        public static int other_login_methods = 0x7f130474;

        public static int payment_failed_retry = 0x7f130490;

        public static int payment_success = 0x7f130491;

        public static int phone_number = 0x7f13049e;

        public static int phone_number_hint = 0x7f13049f;

        public static int placeholder_date = 0x7f1304a0;

        public static int play_time_format = 0x7f1304a2;

        public static int play_time_format_hours_minutes = 0x7f1304a3;

        public static int play_time_format_hours_only = 0x7f1304a4;

        public static int play_time_format_minutes_only = 0x7f1304a5;

        public static int play_time_hour = 0x7f1304a6;

        public static int play_time_hours = 0x7f1304a7;

        public static int play_time_less_than_one_minute = 0x7f1304a8;

        public static int play_time_minute = 0x7f1304a9;

        public static int play_time_minutes = 0x7f1304aa;

        public static int play_time_not_started = 0x7f1304ab;

        public static int played = 0x7f1304ac;

        public static int please_agree_terms = 0x7f1304ad;

        public static int please_enter_6_digit_code = 0x7f1304ae;

        public static int please_enter_valid_phone_number = 0x7f1304b1;

        public static int please_login_first = 0x7f1304b2;

        public static int popup_image = 0x7f1304b3;

        public static int press_back_again_to_exit = 0x7f1304c4;

        public static int privacy_policy_text = 0x7f1304c6;

        public static int privacy_policy_title = 0x7f1304c7;

        public static int privilege_introduction = 0x7f1304c9;

        public static int profile_subtitle = 0x7f1304ca;

        public static int profile_title = 0x7f1304cb;

        public static int project_id = 0x7f1304cc;

        public static int purchase_now = 0x7f1304cd;

        public static int qq_login = 0x7f1304ce;

        public static int queue_cancelled = 0x7f1304d0;

        public static int queue_failed = 0x7f1304d1;

        public static int queue_notifications_unavailable = 0x7f1304d2;

        public static int queue_success = 0x7f1304d3;

        public static int queuing = 0x7f1304d4;

        public static int queuing_position = 0x7f1304d5;

        public static int recent_games = 0x7f1304d6;

        public static int recommend = 0x7f1304d7;

        public static int recommendation_rate = 0x7f1304d8;

        public static int recommendation_rate_format = 0x7f1304d9;

        public static int recommended_games = 0x7f1304da;

        public static int release_date_label = 0x7f1304db;

        public static int remind_image = 0x7f1304dc;

        public static int reply = 0x7f1304dd;

        public static int requeue_in_progress = 0x7f1304df;

        public static int resend_after_seconds = 0x7f1304e0;

        public static int retry = 0x7f1304e1;

        public static int score_format = 0x7f1304e5;

        public static int search_game_hint = 0x7f1304e6;

        public static int search_game_name_hint = 0x7f1304e7;

        public static int search_game_title = 0x7f1304e8;

        public static int search_history = 0x7f1304e9;

        public static int search_keyword = 0x7f1304ea;

        public static int search_placeholder = 0x7f1304ec;

        public static int searching = 0x7f1304ee;

        public static int select_package = 0x7f1304f1;

        public static int send = 0x7f1304f2;

        public static int send_verification_code = 0x7f1304f3;

        public static int sending = 0x7f1304f4;

        public static int service_agreement_text = 0x7f1304f5;

        public static int session_cleanup_failed = 0x7f1304f6;

        public static int settings_developing = 0x7f130501;

        public static int settings_heading = 0x7f130502;

        public static int settings_title = 0x7f130503;

        public static int similar_games = 0x7f130507;

        public static int start_game = 0x7f130519;

        public static int start_game_request_sent = 0x7f13051b;

        public static int subscribe_now = 0x7f13052a;

        public static int subscription_downgrade_failed = 0x7f13052b;

        public static int subscription_not_found = 0x7f13052c;

        public static int subscription_operation_failed = 0x7f13052d;

        public static int subscription_upgrade_failed = 0x7f13052e;

        public static int super_vip = 0x7f13052f;

        public static int super_vip_label = 0x7f130530;

        public static int supreme_vip = 0x7f130531;

        public static int svip_purchase_success = 0x7f130532;

        public static int switch_game = 0x7f130533;

        public static int tab_category = 0x7f130534;

        public static int tab_ranking = 0x7f13053a;

        public static int tab_upcoming = 0x7f13053b;

        public static int task_center = 0x7f13053c;

        public static int terms_privacy_dialog_content = 0x7f13053d;

        public static int terms_privacy_dialog_title = 0x7f13053e;

        public static int total_comments = 0x7f13054c;

        public static int total_comments_format = 0x7f13054d;

        public static int try_again_later = 0x7f13054e;

        public static int try_more_games = 0x7f13054f;

        public static int ui_account_appearance_kicker = 0x7f130550;

        public static int ui_account_brand = 0x7f130551;

        public static int ui_account_cache_subtitle = 0x7f130552;

        public static int ui_account_catalog = 0x7f130553;

        public static int ui_account_continue = 0x7f130554;

        public static int ui_account_delete_kicker1 = 0x7f130555;

        public static int ui_account_delete_kicker2 = 0x7f130556;

        public static int ui_account_delete_kicker3 = 0x7f130557;

        public static int ui_account_delete_step1 = 0x7f130558;

        public static int ui_account_delete_step2 = 0x7f130559;

        public static int ui_account_delete_step3 = 0x7f13055a;

        public static int ui_account_delete_title1 = 0x7f13055b;

        public static int ui_account_delete_title2 = 0x7f13055c;

        public static int ui_account_delete_title3 = 0x7f13055d;

        public static int ui_account_get_premium = 0x7f13055e;

        public static int ui_account_history_kicker = 0x7f13055f;

        public static int ui_account_history_title = 0x7f130560;

        public static int ui_account_member_intro = 0x7f130561;

        public static int ui_account_member_kicker = 0x7f130562;

        public static int ui_account_member_title = 0x7f130563;

        public static int ui_account_membership = 0x7f130564;

        public static int ui_account_mine_intro = 0x7f130565;

        public static int ui_account_mine_title = 0x7f130566;

        public static int ui_account_monthly = 0x7f130567;

        public static int ui_account_my_membership = 0x7f130568;

        public static int ui_account_settings_kicker = 0x7f130569;

        public static int ui_account_settings_subtitle = 0x7f13056a;

        public static int ui_account_space = 0x7f13056b;

        public static int ui_account_start_kicker = 0x7f13056c;

        public static int ui_account_upgrade_premium = 0x7f13056d;

        public static int ui_account_view_all = 0x7f13056e;

        public static int ui_account_yearly = 0x7f13056f;

        public static int ui_browse_about_heading = 0x7f130578;

        public static int ui_browse_arrow = 0x7f130579;

        public static int ui_browse_artwork_missing = 0x7f13057a;

        public static int ui_browse_charts = 0x7f13057b;

        public static int ui_browse_charts_heading = 0x7f13057c;

        public static int ui_browse_clear_search = 0x7f13057d;

        public static int ui_browse_collection = 0x7f13057e;

        public static int ui_browse_coming = 0x7f13057f;

        public static int ui_browse_controls_label = 0x7f130580;

        public static int ui_browse_detail_title = 0x7f130581;

        public static int ui_browse_discover_heading = 0x7f130582;

        public static int ui_browse_explore_game = 0x7f130583;

        public static int ui_browse_game_kicker = 0x7f130584;

        public static int ui_browse_in_pictures = 0x7f130585;

        public static int ui_browse_index = 0x7f130586;

        public static int ui_browse_keep_exploring = 0x7f130587;

        public static int ui_browse_languages_label = 0x7f130588;

        public static int ui_browse_premium_exclusive = 0x7f130589;

        public static int ui_browse_publisher_label = 0x7f13058a;

        public static int ui_browse_release_label = 0x7f13058b;

        public static int ui_browse_retry_kicker = 0x7f13058c;

        public static int ui_browse_search_action = 0x7f13058d;

        public static int ui_browse_search_heading = 0x7f13058e;

        public static int ui_browse_search_kicker = 0x7f13058f;

        public static int ui_browse_search_submit = 0x7f130590;

        public static int ui_browse_search_title = 0x7f130591;

        public static int ui_browse_spotlight = 0x7f130592;

        public static int ui_browse_upcoming_heading = 0x7f130593;

        public static int ui_browse_wordmark = 0x7f130594;

        public static int ui_discover_popular = 0x7f130595;

        public static int ui_discover_premium = 0x7f130596;

        public static int ui_nav_home = 0x7f130597;

        public static int ui_nav_you = 0x7f130598;

        public static int ui_premium_game_badge = 0x7f130599;

        public static int ui_premium_member_badge = 0x7f13059a;

        public static int ui_search_clear_history = 0x7f13059b;

        public static int ui_search_no_results = 0x7f13059c;

        public static int ui_search_no_results_help = 0x7f13059d;

        public static int ui_search_query_hint = 0x7f13059e;

        public static int ui_search_recent = 0x7f13059f;

        public static int ui_search_recommend_heading = 0x7f1305a0;

        public static int ui_standard_game_badge = 0x7f1305a1;

        public static int ui_standard_member_badge = 0x7f1305a2;

        public static int unknown = 0x7f1305a3;

        public static int unlimited_game_time = 0x7f1305a6;

        public static int unlock_with_premium = 0x7f1305a7;

        public static int unsubscribe_now = 0x7f1305a8;

        public static int update_open_failed = 0x7f1305a9;

        public static int upgrade = 0x7f1305aa;

        public static int upgrade_to_svip = 0x7f1305ab;

        public static int user_agreement = 0x7f1305ac;

        public static int user_agreement_title = 0x7f1305ad;

        public static int user_id_default = 0x7f1305b1;

        public static int user_id_format = 0x7f1305b2;

        public static int user_id_label = 0x7f1305b3;

        public static int user_login_title = 0x7f1305b5;

        public static int username_label = 0x7f1305ba;

        public static int username_placeholder = 0x7f1305bb;

        public static int verification_code = 0x7f1305bc;

        public static int verification_code_hint = 0x7f1305bd;

        public static int verification_code_send_failed = 0x7f1305be;

        public static int verification_code_sent_success = 0x7f1305bf;

        public static int version_format = 0x7f1305c0;

        public static int version_info = 0x7f1305c1;

        public static int version_update_button = 0x7f1305c2;

        public static int version_update_title = 0x7f1305c3;

        public static int view = 0x7f1305c4;

        public static int view_more = 0x7f1305c5;

        public static int vip = 0x7f1305c6;

        public static int vip_activated = 0x7f1305c7;

        public static int vip_expire_date = 0x7f1305c8;

        public static int vip_member = 0x7f1305c9;

        public static int vip_member_label = 0x7f1305ca;

        public static int vip_not_activated = 0x7f1305cb;

        public static int vip_not_activated_status = 0x7f1305cc;

        public static int vip_purchase_success = 0x7f1305cd;

        public static int vip_title = 0x7f1305ce;

        public static int warning_icon = 0x7f1305d0;

        public static int web_close = 0x7f1305d1;

        public static int webview_title = 0x7f1305d2;

        public static int wechat_login = 0x7f1305d3;

        public static int weibo_login = 0x7f1305d5;

        private string() {
        }
    }

    public static final class style {
        public static int Account_Body = 0x7f140000;

        public static int Account_Button = 0x7f140001;

        public static int Account_Kicker = 0x7f140002;

        public static int Account_Section = 0x7f140003;

        public static int Account_Title = 0x7f140004;

        public static int Account_ToolbarTitle = 0x7f140005;

        public static int FullScreenDialog = 0x7f140132;

        public static int UiBrowseBannerButton = 0x7f140317;

        public static int UiBrowseButton = 0x7f140318;

        public static int UiBrowseHeading = 0x7f140319;

        public static int UiBrowseKicker = 0x7f14031a;

        public static int UiBrowseSectionTitle = 0x7f14031b;

        public static int UiBrowseTabText = 0x7f14031c;

        public static int Widget_HyFun_AppearanceOption = 0x7f140373;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] MagazineArtwork = {
            0x7f04008b, 0x7f04008c
        };

        public static int MagazineArtwork_browseArtworkRatio = 0;

        public static int MagazineArtwork_browseCaptionHeight = 1;

        private styleable() {
        }
    }

    public static final class xml {
        public static int backup_rules = 0x7f160002;

        public static int data_extraction_rules = 0x7f160004;

        public static int locale_config = 0x7f160006;

        public static int network_security_config = 0x7f160007;

        private xml() {
        }
    }
}
