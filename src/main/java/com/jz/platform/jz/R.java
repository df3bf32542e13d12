package com.jz.platform.jz;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int bg_button_primary = 2131230863;
        public static int bg_button_primary_light = 2131230864;
        public static int bg_google_login_button = 2131230905;
        public static int bg_input_field = 2131230909;
        public static int bg_third_party_login = 2131230938;
        public static int checkbox_custom = 2131230967;
        public static int ic_back = 2131231352;
        public static int ic_google_logo = 2131231380;
        public static int ic_login_qq = 2131231388;
        public static int ic_login_wechat = 2131231389;
        public static int ic_message = 2131231395;
        public static int ic_phone = 2131231400;
        public static int ui_auth_button = 2131231574;
        public static int ui_auth_outline = 2131231575;
        public static int ui_auth_panel = 2131231576;
        public static int ui_auth_topbar = 2131231577;

        private drawable() {
        }
    }

    public static final class id {
        public static int auth_art = 2131361911;
        public static int auth_header = 2131361912;
        public static int btn_account_login = 2131361931;
        public static int btn_back = 2131361934;
        public static int btn_copy = 2131361938;
        public static int btn_existing_guest = 2131361944;
        public static int btn_gp_login = 2131361950;
        public static int btn_guest_mode = 2131361951;
        public static int btn_keep_browsing = 2131361953;
        public static int btn_login = 2131361956;
        public static int btn_next = 2131361961;
        public static int btn_save_to_album = 2131361966;
        public static int card_account_info = 2131361984;
        public static int et_guest_account = 2131362161;
        public static int et_guest_password = 2131362162;
        public static int guest_account_form = 2131362245;
        public static int layout_header = 2131362376;
        public static int tv_account = 2131362830;
        public static int tv_instruction = 2131362929;
        public static int tv_password = 2131363027;
        public static int tv_save_instruction = 2131363043;

        private id() {
        }
    }

    public static final class layout {
        public static int platform_jz_activity_guest_register_result = 2131558673;
        public static int platform_jz_activity_login = 2131558674;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int icon_google = 2131755038;
        public static int icon_logo_start = 2131755047;

        private mipmap() {
        }
    }

    public static final class string {
        public static int account = 2131951645;
        public static int account_album_permission_required = 2131951646;
        public static int account_and_password = 2131951647;
        public static int account_hint = 2131951648;
        public static int account_label = 2131951649;
        public static int agree = 2131951670;
        public static int agree_terms_and_privacy = 2131951672;
        public static int back = 2131951701;
        public static int continue_with_google = 2131951943;
        public static int copied_to_clipboard = 2131951949;
        public static int copy = 2131951950;
        public static int copy_text_format = 2131951951;
        public static int disagree = 2131952007;
        public static int entering_cga = 2131952014;
        public static int existing_guest_account = 2131952029;
        public static int existing_guest_account_instruction = 2131952030;
        public static int failed_to_save = 2131952039;
        public static int google_login_already_in_progress = 2131952287;
        public static int google_login_authorization_failed = 2131952288;
        public static int google_login_authorization_timeout = 2131952289;
        public static int google_login_exception = 2131952290;
        public static int google_login_failed_developer_error = 2131952291;
        public static int google_login_failed_developer_error_simple = 2131952292;
        public static int google_login_failed_intent_null = 2131952293;
        public static int google_login_failed_internal_error = 2131952294;
        public static int google_login_failed_network_error = 2131952295;
        public static int google_login_failed_unknown_error = 2131952296;
        public static int google_login_failed_unknown_error_with_code = 2131952297;
        public static int google_login_failed_user_cancelled = 2131952298;
        public static int google_login_sign_in_required = 2131952299;
        public static int google_play_login_under_development = 2131952300;
        public static int guest_mode = 2131952412;
        public static int guest_mode_login_failed = 2131952413;
        public static int guest_mode_login_successful = 2131952414;
        public static int guest_register_instruction = 2131952415;
        public static int i_have_saved_enter_cga = 2131952525;
        public static int logging_in = 2131952548;
        public static int login = 2131952549;
        public static int login_failed = 2131952552;
        public static int login_success = 2131952555;
        public static int login_title = 2131952557;
        public static int next = 2131952742;
        public static int other_login_methods = 2131952756;
        public static int password = 2131952757;
        public static int password_hint = 2131952758;
        public static int password_label = 2131952759;
        public static int phone_number = 2131952798;
        public static int phone_number_hint = 2131952799;
        public static int please_agree_terms = 2131952813;
        public static int please_enter_6_digit_code = 2131952814;
        public static int please_enter_password = 2131952815;
        public static int please_enter_valid_account = 2131952816;
        public static int please_enter_valid_phone_number = 2131952817;
        public static int privacy_policy = 2131952837;
        public static int privacy_policy_title = 2131952839;
        public static int privacy_policy_under_development = 2131952840;
        public static int qq_login = 2131952846;
        public static int qq_login_under_development = 2131952847;
        public static int resend_after_seconds = 2131952864;
        public static int save_instruction = 2131952866;
        public static int save_to_album = 2131952867;
        public static int saved_to_album = 2131952868;
        public static int send_verification_code = 2131952883;
        public static int sending = 2131952884;
        public static int sign_in_guest_account = 2131952902;
        public static int ui_auth_description = 2131953008;
        public static int ui_auth_guest_header = 2131953009;
        public static int ui_auth_guest_kicker = 2131953010;
        public static int ui_auth_guest_title = 2131953011;
        public static int ui_auth_header = 2131953012;
        public static int ui_auth_keep_browsing = 2131953013;
        public static int ui_auth_kicker = 2131953014;
        public static int ui_auth_title = 2131953015;
        public static int user_agreement = 2131953068;
        public static int user_agreement_title = 2131953069;
        public static int user_agreement_under_development = 2131953070;
        public static int verification_code = 2131953084;
        public static int verification_code_hint = 2131953085;
        public static int verification_code_send_failed = 2131953086;
        public static int verification_code_sent_success = 2131953087;
        public static int webview_title = 2131953106;
        public static int wechat_login = 2131953107;
        public static int wechat_login_under_development = 2131953108;
        public static int welcome_format = 2131953110;

        private string() {
        }
    }

    public static final class style {
        public static int Auth_Body = 2132017170;
        public static int Auth_Button = 2132017171;
        public static int Auth_Title = 2132017172;

        private style() {
        }
    }
}
