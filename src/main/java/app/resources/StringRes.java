/*
 * Holds integer identifiers for text entries, grouped into actions, status and error messages,
 * permission and tooltip texts, dialog titles, tab labels, game and chat texts, time formats, and
 * user and network labels. Each is a public static non-final field on an abstract class, so it is
 * read by class name, fetched at run time rather than inlined, and can be reassigned by any code.
 */
package app.resources;

public abstract class StringRes {
    // App Info
    public static int app_name = 2131951695;
    public static int app_version = 2131951696;

    // Common Actions
    public static int action_confirm = 2131951655;
    public static int action_cancel = 2131951653;
    public static int action_ok = 2131951662;
    public static int action_back = 2131951652;
    public static int action_refresh = 2131951664;
    public static int action_search = 2131951666;
    public static int action_filter = 2131951658;
    public static int action_sort = 2131951668;
    public static int action_delete = 2131951656;
    public static int action_edit = 2131951657;
    public static int action_save = 2131951665;
    public static int action_share = 2131951667;
    public static int action_close = 2131951654;
    public static int action_previous = 2131951663;
    public static int action_next = 2131951661;
    public static int action_load_more = 2131951660;
    public static int action_like = 2131951659;
    public static int action_unlike = 2131951669;

    // Status Messages
    public static int status_loading = 2131953072;
    public static int status_loading_more = 2131953073;
    public static int status_success = 2131953078;
    public static int status_error = 2131953070;
    public static int status_timeout = 2131953079;

    public static int status_empty = 2131953069;
    public static int status_offline = 2131953075;
    public static int status_parse_error = 2131953076;
    public static int status_server_error = 2131953077;
    public static int status_failed = 2131953071;
    public static int status_web_unavailable = 2131953080;
    public static int status_network_error = 2131953074;

    public static int browse_retrying = 2131951720;
    public static int browse_check_connection = 2131951714;

    // Error Messages
    public static int error_network_unavailable = 2131952035;
    public static int error_server_unavailable = 2131952037;
    public static int error_timeout = 2131952038;
    public static int error_invalid_response = 2131952031;
    public static int error_invalid_input = 2131952030;
    public static int error_permission_denied = 2131952036;
    public static int error_file_not_found = 2131952028;
    public static int error_unknown = 2131952039;

    // HTTP Error Messages
    public static int http_error_400 = 2131952532;
    public static int http_error_401 = 2131952533;
    public static int http_error_403 = 2131952534;
    public static int http_error_404 = 2131952535;
    public static int http_error_429 = 2131952536;
    public static int http_error_generic = 2131952537;

    // Permission Messages
    public static int permission_storage = 2131952921;
    public static int permission_storage_desc = 2131952922;
    public static int permission_camera = 2131952911;
    public static int permission_camera_desc = 2131952912;
    public static int permission_location = 2131952915;
    public static int permission_location_desc = 2131952916;
    public static int permission_microphone = 2131952917;
    public static int permission_microphone_desc = 2131952918;
    public static int permission_contacts = 2131952913;
    public static int permission_contacts_desc = 2131952914;
    public static int permission_phone = 2131952919;
    public static int permission_phone_desc = 2131952920;

    // Tooltip Messages
    public static int tip_permission_required = 2131953112;
    public static int tip_location_required = 2131953110;
    public static int tip_storage_required = 2131953113;
    public static int tip_camera_required = 2131953109;
    public static int tip_network_required = 2131953111;

    // Dialog Messages
    public static int dialog_title_info = 2131952015;
    public static int dialog_title_success = 2131952016;
    public static int dialog_title_error = 2131952014;
    public static int dialog_title_warning = 2131952018;
    public static int dialog_title_confirm = 2131952013;
    public static int dialog_default_message = 2131952010;

    // Tab Labels
    public static int tab_home = 2131953095;
    public static int tab_detail = 2131953093;
    public static int tab_games = 2131953094;
    public static int tab_chat = 2131953092;
    public static int tab_profile = 2131953096;

    // Game, Chat and Count Texts
    public static int game_start = 2131952247;
    public static int game_stop = 2131952254;
    public static int game_restart = 2131952228;
    public static int game_resume = 2131952229;
    public static int game_pause = 2131952198;
    public static int game_quit = 2131952218;
    public static int game_loading = 2131952192;
    public static int game_connected = 2131952073;
    public static int game_disconnected = 2131952111;
    public static int game_connecting = 2131952074;
    public static int chat_leave = 2131951745;
    public static int chat_join = 2131951744;
    public static int chat_offline = 2131951746;
    public static int chat_online = 2131951747;
    public static int chat_send = 2131951748;
    public static int chat_typing = 2131951749;
    public static int chat_input_hint = 2131951743;
    public static int count_online = 2131951966;
    public static int count_queue = 2131951968;
    public static int count_people = 2131951967;
    public static int count_items = 2131951965;
    public static int count_games = 2131951964;

    // Play Time Messages
    public static int play_time_not_started = 2131952936;
    public static int play_time_less_than_one_minute = 2131952933;
    public static int play_time_minutes = 2131952935;
    public static int play_time_minute = 2131952934;
    public static int play_time_hours = 2131952932;
    public static int play_time_hour = 2131952931;

    // Time Ago Format
    public static int time_just_now = 2131953104;
    public static int time_minutes_ago = 2131953105;
    public static int time_hours_ago = 2131953103;
    public static int time_days_ago = 2131953102;
    public static int time_weeks_ago = 2131953107;
    public static int time_months_ago = 2131953106;
    public static int time_years_ago = 2131953108;

    // User Related
    public static int user_login = 2131953218;
    public static int user_logout = 2131953220;
    public static int user_register = 2131953222;
    public static int user_profile = 2131953221;
    public static int user_settings = 2131953223;
    public static int user_guest = 2131953214;

    // Network Status
    public static int network_none = 2131952863;
    public static int network_wifi = 2131952866;
    public static int network_mobile = 2131952862;
    public static int network_strong = 2131952864;
    public static int network_weak = 2131952865;

    /**
     * The five btn_ fields fill 2131951721 through 2131951725. btn_retry is a separate entry from
     * both action_refresh and browse_retrying.
     */
    public static int btn_retry = 2131951724;
    public static int btn_retry_network = 2131951725;
    public static int btn_go_home = 2131951722;
    public static int btn_go_settings = 2131951723;
    public static int btn_contact_support = 2131951721;
}
