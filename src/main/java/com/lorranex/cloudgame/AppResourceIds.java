/*
 * Gives app code named integer ids for its packaged resources, with one nested holder class for
 * each resource type: animations, arrays, attributes, colors, dimensions, drawables, fonts, view
 * ids, integers, layouts, mipmaps, strings, styles, styleables and xml files. Most fields hold
 * literal ids, while a few in anim and styleable copy values from com.lorranex.cloudgame.R when
 * their holder class is first initialized. Apart from styleable, the holders sit in rising id
 * ranges, from type 0x01 for anim to type 0x16 for xml. The fields are static but not final, so
 * they are read at run time and cannot be used as switch case labels.
 */
package com.lorranex.cloudgame;

/**
 * 应用宿主资源目录。
 */
public final class AppResourceIds {
  /**
   * The private constructor keeps the outer class from being created, so it only serves as a
   * namespace. Each value is reached through static access, for example
   * AppResourceIds.layout.view_float_ball, and never through an instance.
   */
  private AppResourceIds() {}

  /**
   * Animation ids, for AnimationUtils.loadAnimation or for calls that take an animation resource
   * for a window or dialog transition. Worked example: alert_fade_in_center is 2130771980, which
   * is 0x7f01000c, so package 0x7f, type 0x01 and entry 0x000c. Every id in this class shares that
   * 0x7f01 prefix. Debian's aapt keeps type 0x01 for attr, so these four anims take the ids that
   * it generates in R.
   */
  public static final class anim {
    /**
     * The anim class is initialized on the first read of any of its fields. At that point the four
     * R-backed fields below copy R.anim's values. The literal fields need no other class, so
     * reading one of them still runs those four copies as part of the same initialization.
     */
    private anim() {}

    /**
     * This field and the three below it take R.anim's values instead of a literal, so they follow
     * whatever ids the build assigns. The literal fields from anim_game_queue_speed_doing onward
     * hold fixed numbers. Such a number points at the intended animation only while it equals the
     * id in the built resource table, because nothing ties it to R.
     */
    public static int alert_fade_in_center = com.lorranex.cloudgame.R.anim.alert_fade_in_center;
    public static int alert_fade_out_center = com.lorranex.cloudgame.R.anim.alert_fade_out_center;
    public static int alert_slide_in_bottom = com.lorranex.cloudgame.R.anim.alert_slide_in_bottom;
    public static int alert_slide_out_bottom = com.lorranex.cloudgame.R.anim.alert_slide_out_bottom;
    /**
     * 2130771984 is 0x7f010010: package 0x7f, type 0x01, entry 0x0010. That is four entries above
     * the 0x000c given for alert_fade_in_center. AnimationUtils.loadAnimation(context, id) reads
     * the entry through Resources, and an id with no entry throws Resources.NotFoundException
     * rather than returning null, so a bad id fails at the call.
     */
    public static int anim_game_queue_speed_doing = 2130771984;
    /**
     * float_ball_dialog_enter and float_ball_dialog_exit are neighbouring entries: 2130772001 is
     * 0x7f010021 and 2130772002 is 0x7f010022. They are two separate fields. Nothing in this class
     * pairs one with the other, so code that shows and hides the same dialog has to name both.
     */
    public static int float_ball_dialog_enter = 2130772001;
    public static int float_ball_dialog_exit = 2130772002;
    /**
     * slide_down_out is 2130772019, or 0x7f010033, and slide_up_in is one higher at 0x7f010034.
     * Within anim, the entry numbers rise with the names' character order, so "slide_d" comes
     * before "slide_u", just as "alert_" comes before "anim_" and "float_".
     */
    public static int slide_down_out = 2130772019;
    public static int slide_up_in = 2130772020;
  }

  /**
   * The array entries are written in hex rather than decimal. 0x7f030000 is 2130903040, and the
   * five names take entries 0x0000 to 0x0004 of type 0x03. The id does not record which reading
   * call fits. Resources.getStringArray, getIntArray or obtainTypedArray is chosen by how each
   * array is declared in the resource files.
   */
  public static final class array {
    private array() {}

    /**
     * gq_queue_alert_cutline is entry 0 of type 0x03, the lowest array id here. Reading any id
     * that has no entry in the built table throws Resources.NotFoundException, so an unmatched
     * literal surfaces at the read rather than yielding an empty array.
     */
    public static int gq_queue_alert_cutline = 0x7f030000;
    public static int gq_queue_alert_entryline = 0x7f030001;
    public static int gq_queue_alert_missline = 0x7f030002;
    public static int gq_queue_alert_quitline = 0x7f030003;
    /**
     * gq_queue_alert_timeout, 0x7f030004 or 2130903044, closes the range. The five names rise in
     * character order along with their entries: cutline, entryline, missline, quitline, timeout.
     */
    public static int gq_queue_alert_timeout = 0x7f030004;
  }

  /**
   * Attr ids name attributes, not values. They are slots passed to Theme.obtainStyledAttributes,
   * or ids resolved with Theme.resolveAttribute, which fills a TypedValue from the current theme.
   * borderColor, 2130968692, works out to 0x7f040074, so the literals in this class sit at type
   * 0x04. Their entries run from 0x0074 up to videoGravity's 0x0557.
   */
  public static final class attr {
    private attr() {}

    /**
     * borderColor and borderWidth, 2130968692 and 2130968695, appear again as slots 10 and 11 of
     * styleable.GQ_RoundImageView. The number here and the array slot there must stay equal.
     * Otherwise the index constant GQ_RoundImageView_borderColor reads a different attribute from
     * the one named here.
     */
    public static int borderColor = 2130968692;
    public static int borderWidth = 2130968695;
    /**
     * The fourteen bubble attributes run without a break from 2130968717 to 2130968730, which is
     * entries 0x008d to 0x009a. They appear in the same order as styleable.BubbleView. Its index
     * constants 0 to 13 follow the names alphabetically, from bubbleColor to bubbleStrokeWidth.
     */
    public static int bubbleColor = 2130968717;
    public static int bubbleElevation = 2130968718;
    public static int bubbleFillIndicator = 2130968719;
    public static int bubbleIndicatorDirection = 2130968720;
    public static int bubbleIndicatorHeight = 2130968721;
    public static int bubbleIndicatorLocation = 2130968722;
    public static int bubbleIndicatorWidth = 2130968723;
    public static int bubbleMaxHeight = 2130968724;
    public static int bubbleMaxWidth = 2130968725;
    public static int bubbleMinHeight = 2130968726;
    public static int bubbleMinWidth = 2130968727;
    public static int bubbleRadius = 2130968728;
    public static int bubbleShadowColor = 2130968729;
    public static int bubbleStrokeWidth = 2130968730;
    /**
     * attr.com_colorAccent (2130968899, 0x7f040143) and color.com_colorAccent (2131099756,
     * 0x7f06006c) share a name but not a type. The attr id is resolved through a theme, and the
     * color id is loaded directly with Resources.getColor. They are different ids and cannot be
     * swapped; the same holds for com_colorPrimary and com_colorPrimaryDark.
     */
    public static int com_colorAccent = 2130968899;
    public static int com_colorPrimary = 2130968900;
    public static int com_colorPrimaryDark = 2130968901;
    /**
     * definition sits at 0x7f04018c (2130968972), far below titleStr at 0x7f040524 (2130969892).
     * Because attribute entries follow the names' character order, the distance between these two
     * says nothing about how they relate.
     */
    public static int definition = 2130968972;
    public static int displayBorder = 2130968979;
    public static int displayLabel = 2130968980;
    /**
     * freezesAnimation (2130969126) and loopCount (2130969351) make up styleable.GifView.
     * gifSource (2130969129) and isOpaque (2130969206) make up GifTextureView. Each pair is listed
     * with the lower id first, which matches index 0 and index 1 of its array.
     */
    public static int freezesAnimation = 2130969126;
    public static int gifSource = 2130969129;
    /**
     * gq_displayType and gq_labelGravity are adjacent ids, 2130969131 and 2130969132. They sit at
     * slots 14 and 15 of GQ_RoundImageView, the slots read through
     * GQ_RoundImageView_gq_displayType and GQ_RoundImageView_gq_labelGravity.
     */
    public static int gq_displayType = 2130969131;
    public static int gq_labelGravity = 2130969132;
    /**
     * The eighteen hl_ attributes run without a break from 2130969151 (0x7f04023f) to 2130969168
     * (0x7f040250). They are exactly styleable.ShadowLayout, in the same order.
     * hl_cornerRadius_rigthTop keeps that spelling in both places, and its index constant
     * ShadowLayout_hl_cornerRadius_rigthTop is 5.
     */
    public static int hl_bottomShow = 2130969151;
    public static int hl_cornerRadius = 2130969152;
    public static int hl_cornerRadius_leftBottom = 2130969153;
    public static int hl_cornerRadius_leftTop = 2130969154;
    public static int hl_cornerRadius_rightBottom = 2130969155;
    public static int hl_cornerRadius_rigthTop = 2130969156;
    public static int hl_dx = 2130969157;
    public static int hl_dy = 2130969158;
    public static int hl_isShowShadow = 2130969159;
    public static int hl_isSym = 2130969160;
    public static int hl_leftShow = 2130969161;
    public static int hl_rightShow = 2130969162;
    public static int hl_selectorMode = 2130969163;
    public static int hl_shadowBackColor = 2130969164;
    public static int hl_shadowBackColorClicked = 2130969165;
    public static int hl_shadowColor = 2130969166;
    public static int hl_shadowLimit = 2130969167;
    public static int hl_topShow = 2130969168;
    /**
     * isOpaque, 2130969206, is slot 1 of styleable.GifTextureView. It is read from the TypedArray
     * through GifTextureView_isOpaque, which equals 1.
     */
    public static int isOpaque = 2130969206;
    /**
     * labelBackground (2130969241) is slot 16 and labelWidth (2130969246) is slot 17 of
     * GQ_RoundImageView. labelMaxWidth sits between them at 2130969243 and is reached through the
     * R-backed Customer_Label array instead.
     */
    public static int labelBackground = 2130969241;
    public static int labelMaxWidth = 2130969243;
    public static int labelWidth = 2130969246;
    public static int loopCount = 2130969351;
    /**
     * The seven PaginationIndicator attributes, number_tip_count through unselected_text_color,
     * are not contiguous. For example, number_tip_count is 2130969491 and rect_size is 2130969559.
     * Their slots in styleable.PaginationIndicator come from ascending order, not from arithmetic
     * on these ids.
     */
    public static int number_tip_count = 2130969491;
    public static int rect_size = 2130969559;
    public static int selected_color = 2130969584;
    public static int selected_text_color = 2130969585;
    /**
     * The eleven shadow text attributes run from 2130969589 to 2130969599 and match
     * styleable.ShadowTextView slot by slot. shadowBgEndColor takes slot 0 ahead of
     * shadowBgStartColor because 'E' sorts before 'S'.
     */
    public static int shadowBgEndColor = 2130969589;
    public static int shadowBgStartColor = 2130969590;
    public static int shadowEndColor = 2130969591;
    public static int shadowSelectEndColor = 2130969592;
    public static int shadowSelectStartColor = 2130969593;
    public static int shadowStartColor = 2130969594;
    public static int shadowText = 2130969595;
    public static int shadowTextColor = 2130969596;
    public static int shadowTextCornerRadius = 2130969597;
    public static int shadowTextRadius = 2130969598;
    public static int shadowTextSize = 2130969599;
    /**
     * startMargin, 2130969719 or 0x7f040477, is the highest app attribute in GQ_RoundImageView. It
     * fills that array's last slot, 18.
     */
    public static int startMargin = 2130969719;
    public static int text_size = 2130969847;
    public static int titleStr = 2130969892;
    public static int unselected_color = 2130969934;
    public static int unselected_text_color = 2130969935;
    /**
     * videoGravity, 2130969943 or 0x7f040557, is the highest attr id in this class. Its entry,
     * 0x0557, is 1367 in decimal.
     */
    public static int videoGravity = 2130969943;
  }

  /**
   * Color ids carry type 0x06: bgColor_actionsheet_cancel_nor, 2131099684, is 0x7f060024.
   * Resources.getColor(id, theme) returns a packed ARGB int. For an entry defined as a selector,
   * getColor yields only its default color, while getColorStateList returns the colors for every
   * state.
   */
  public static final class color {
    private color() {}

    public static int bgColor_actionsheet_cancel_nor = 2131099684;
    public static int bgColor_alert_button_press = 2131099685;
    public static int bgColor_alertview_alert = 2131099686;
    public static int bgColor_alertview_alert_start = 2131099687;
    public static int bgColor_dialog_content = 2131099688;
    public static int bgColor_divier = 2131099689;
    public static int bgColor_overlay = 2131099690;
    public static int bg_color_transparent = 2131099691;
    public static int com_bg_toast = 2131099755;
    public static int com_colorAccent = 2131099756;
    public static int com_colorPrimary = 2131099757;
    public static int com_colorPrimaryDark = 2131099758;
    /**
     * com_color_000000, 2131099759 or 0x7f06006f, is an id like any other. The color drawn comes
     * from the resource table, so the hex text inside a com_color_ or game_color_ name is only
     * part of the name, and the value is not read from it.
     */
    public static int com_color_000000 = 2131099759;
    public static int com_color_00000000 = 2131099760;
    public static int com_color_00FFFFFF = 2131099761;
    public static int com_color_01D2AE = 2131099762;
    public static int com_color_0D888888 = 2131099763;
    public static int com_color_1A000000 = 2131099764;
    public static int com_color_1F3FD4B7 = 2131099765;
    public static int com_color_222222 = 2131099766;
    public static int com_color_2CCEAE = 2131099767;
    public static int com_color_333333 = 2131099768;
    public static int com_color_383838 = 2131099769;
    public static int com_color_3FD4B7 = 2131099770;
    public static int com_color_44D2FF = 2131099771;
    public static int com_color_4A90E2 = 2131099772;
    public static int com_color_4C2CCEAE = 2131099773;
    public static int com_color_4DFFFFFF = 2131099774;
    public static int com_color_505050 = 2131099775;
    public static int com_color_555555 = 2131099776;
    public static int com_color_666666 = 2131099777;
    public static int com_color_888888 = 2131099778;
    public static int com_color_979797 = 2131099779;
    public static int com_color_99000000 = 2131099780;
    public static int com_color_999999 = 2131099781;
    public static int com_color_A0A0A0 = 2131099782;
    public static int com_color_C8C8C8 = 2131099783;
    public static int com_color_CCCCCC = 2131099784;
    public static int com_color_DCFAF4 = 2131099785;
    public static int com_color_E0E0E0 = 2131099786;
    public static int com_color_E3E3E3 = 2131099787;
    public static int com_color_EC3635 = 2131099788;
    public static int com_color_EEEEEE = 2131099789;
    public static int com_color_F0F0F0 = 2131099790;
    public static int com_color_F1FBFF = 2131099791;
    public static int com_color_F6F6F6 = 2131099792;
    public static int com_color_F8F8F8 = 2131099793;
    public static int com_color_FFB128 = 2131099794;
    public static int com_color_FFBB44 = 2131099795;
    public static int com_color_FFFFFF = 2131099796;
    public static int com_color_f0000000 = 2131099797;
    public static int com_default_bg = 2131099798;
    /**
     * default_shadow_color and default_shadowback_color are neighbours at 2131099820 and
     * 2131099821. "shadow_" sorts before "shadowback" because '_' (0x5f) comes before 'b' (0x62).
     */
    public static int default_shadow_color = 2131099820;
    public static int default_shadowback_color = 2131099821;
    /**
     * The game_color_ entries form one unbroken run from 0x7f0600de to 0x7f0600f9 (2131099870 to
     * 2131099897). Upper-case hex digits in the names sort before lower-case letters. For that
     * reason game_color_FFFFFFFF (2131099895) comes before game_color_b30alb2d (2131099896) and
     * game_color_transparent (2131099897).
     */
    public static int game_color_1A999999 = 2131099870;
    public static int game_color_33000000 = 2131099871;
    public static int game_color_332BC9AA = 2131099872;
    public static int game_color_33FFFFFF = 2131099873;
    public static int game_color_44D2FF = 2131099874;
    public static int game_color_66FFFFFF = 2131099875;
    public static int game_color_80000000 = 2131099876;
    public static int game_color_80333333 = 2131099877;
    public static int game_color_BDD4ED = 2131099878;
    public static int game_color_CC08111A = 2131099879;
    public static int game_color_CC0A1B2D = 2131099880;
    public static int game_color_CCFFFFFF = 2131099881;
    public static int game_color_D30A1B2D = 2131099882;
    public static int game_color_FF1F9F86 = 2131099883;
    public static int game_color_FF209F86 = 2131099884;
    public static int game_color_FF2CCEAE = 2131099885;
    public static int game_color_FF505050 = 2131099886;
    public static int game_color_FFA0A0A0 = 2131099887;
    public static int game_color_FFBB44 = 2131099888;
    public static int game_color_FFC8C8C8 = 2131099889;
    public static int game_color_FFD8D8D8 = 2131099890;
    public static int game_color_FFDCDCDC = 2131099891;
    public static int game_color_FFEC3635 = 2131099892;
    public static int game_color_FFF9F9F9 = 2131099893;
    public static int game_color_FFFFDB2D = 2131099894;
    public static int game_color_FFFFFFFF = 2131099895;
    public static int game_color_b30alb2d = 2131099896;
    public static int game_color_transparent = 2131099897;
    /**
     * The five game_indicator_rect_ colors sit together at 2131099898 to 2131099902. Their order
     * is select, stroke, text_select, text_unselect and unselect, which is character order.
     */
    public static int game_indicator_rect_select = 2131099898;
    public static int game_indicator_rect_stroke = 2131099899;
    public static int game_indicator_rect_text_select = 2131099900;
    public static int game_indicator_rect_text_unselect = 2131099901;
    public static int game_indicator_rect_unselect = 2131099902;
    public static int game_loading_color_0B7BE9 = 2131099903;
    public static int game_loading_color_9FE8FF = 2131099904;
    public static int game_loading_color_ECFAFF = 2131099905;
    public static int game_loading_tv_blue_color_1 = 2131099906;
    public static int game_loading_tv_blue_color_2 = 2131099907;
    public static int game_settings_footer_surface = 2131099908;
    public static int game_settings_glass = 2131099909;
    public static int game_settings_navigation_icon = 2131099910;
    public static int game_settings_option_selected = 2131099911;
    public static int game_settings_option_surface = 2131099912;
    public static int game_settings_sidebar = 2131099913;
    /**
     * color.game_wifi_1 to game_wifi_3 (2131099914 to 2131099916) are colors. drawable.game_wifi_1
     * to game_wifi_4 (2131231248 to 2131231251) are drawables with the same stems. The holder
     * class that a reference names decides which type is loaded.
     */
    public static int game_wifi_1 = 2131099914;
    public static int game_wifi_2 = 2131099915;
    public static int game_wifi_3 = 2131099916;
    public static int gd_bg_divier_color = 2131099917;
    public static int gd_bg_text_color_FF2CCEAE = 2131099918;
    public static int gd_bg_text_color_default = 2131099919;
    public static int gd_textcolor_default_content_button = 2131099920;
    public static int gd_textcolor_default_content_message = 2131099921;
    public static int gd_textcolor_default_content_title = 2131099922;
    public static int gg_color_80000000 = 2131099923;
    public static int gg_color_FF7E51D6 = 2131099924;
    public static int gg_color_FF93DBC8 = 2131099925;
    public static int gg_color_FFC34EE1 = 2131099926;
    public static int gg_color_FFDCDCDC = 2131099927;
    public static int gg_color_FFF0F9F7 = 2131099928;
    /**
     * The five gq_background_ colors sit together at 2131099929 to 2131099933, in the order dark,
     * default, primary, secondary, tertiary.
     */
    public static int gq_background_dark = 2131099929;
    public static int gq_background_default = 2131099930;
    public static int gq_background_primary = 2131099931;
    public static int gq_background_secondary = 2131099932;
    public static int gq_background_tertiary = 2131099933;
    public static int gq_coloe_C0C0C0 = 2131099934;
    public static int gq_color_2CCEAE = 2131099935;
    public static int gq_color_30F2F2F2 = 2131099936;
    public static int gq_color_4D000000 = 2131099937;
    public static int gq_color_80000000 = 2131099938;
    public static int gq_color_80D3D3D3 = 2131099939;
    public static int gq_color_80DFDFDF = 2131099940;
    public static int gq_color_EC3635 = 2131099941;
    public static int gq_color_FF2CCEAE = 2131099942;
    public static int gq_color_FF505050 = 2131099943;
    public static int gq_color_FF555555 = 2131099944;
    public static int gq_color_FF979797 = 2131099945;
    public static int gq_color_FFA0A0A0 = 2131099946;
    public static int gq_color_FFF2F2F2 = 2131099947;
    public static int gq_color_FFFFB300 = 2131099948;
    public static int gq_color_FFFFFF = 2131099949;
    public static int gq_color_FFFFFFFF = 2131099950;
    public static int gq_color_transparent = 2131099951;
    /**
     * gradient_color_end (2131099952) has a lower id than gradient_color_start (2131099953)
     * because 'e' sorts before 's'. Code that builds a gradient from the pair has to name start
     * and end explicitly instead of relying on id order.
     */
    public static int gradient_color_end = 2131099952;
    public static int gradient_color_start = 2131099953;
    public static int handler_color_BBEBFF = 2131099961;
    public static int handler_mengsong_color = 2131099962;
    public static int handler_white_80 = 2131099963;
    /**
     * The twenty-three jz_ui_ colors occupy 2131099968 to 2131099990, entries 0x0140 to 0x0156,
     * with no other color among them.
     */
    public static int jz_ui_accent = 2131099968;
    public static int jz_ui_accent_soft = 2131099969;
    public static int jz_ui_accent_surface = 2131099970;
    public static int jz_ui_background = 2131099971;
    public static int jz_ui_canvas = 2131099972;
    public static int jz_ui_control_setting_icon = 2131099973;
    public static int jz_ui_danger = 2131099974;
    public static int jz_ui_handler_tool_icon = 2131099975;
    public static int jz_ui_line = 2131099976;
    public static int jz_ui_muted = 2131099977;
    public static int jz_ui_on_accent = 2131099978;
    public static int jz_ui_overlay = 2131099979;
    public static int jz_ui_overlay_danger = 2131099980;
    public static int jz_ui_overlay_line = 2131099981;
    public static int jz_ui_overlay_muted = 2131099982;
    public static int jz_ui_overlay_success = 2131099983;
    public static int jz_ui_overlay_text = 2131099984;
    public static int jz_ui_overlay_warning = 2131099985;
    public static int jz_ui_scrim = 2131099986;
    public static int jz_ui_success = 2131099987;
    public static int jz_ui_surface = 2131099988;
    public static int jz_ui_text = 2131099989;
    public static int jz_ui_warning = 2131099990;
    /**
     * The textColor_ entries start at 2131100688, or 0x7f060410. Together with
     * bgColor_actionsheet_cancel_nor at 0x0024, the color entries here span 0x0024 to 0x0416 of
     * type 0x06.
     */
    public static int textColor_actionsheet_msg = 2131100688;
    public static int textColor_actionsheet_title = 2131100689;
    public static int textColor_alert_button_cancel = 2131100690;
    public static int textColor_alert_button_destructive = 2131100691;
    public static int textColor_alert_button_others = 2131100692;
    public static int textColor_alert_msg = 2131100693;
    public static int textColor_alert_title = 2131100694;
  }

  /**
   * Dimen ids carry type 0x07: com_dp0, 2131165272, is 0x7f070058. getDimension returns a float
   * already converted to pixels for the current display. getDimensionPixelSize rounds to an int
   * and keeps any non-zero size at least one pixel, and getDimensionPixelOffset truncates.
   */
  public static final class dimen {
    private dimen() {}

    public static int com_dp0 = 2131165272;
    /**
     * Entries follow the names' character order, not their numbers: com_dp0 is 0x7f070058, com_dp1
     * is 0x7f070059, com_dp10 is 0x7f07005a and com_dp100 is 0x7f07005b. Neighbouring ids are
     * therefore not neighbouring sizes, and no com_dp id can be worked out from a number.
     */
    public static int com_dp1 = 2131165273;
    public static int com_dp10 = 2131165274;
    public static int com_dp100 = 2131165275;
    public static int com_dp101 = 2131165276;
    public static int com_dp102 = 2131165277;
    public static int com_dp103 = 2131165278;
    public static int com_dp104 = 2131165279;
    public static int com_dp105 = 2131165280;
    public static int com_dp106 = 2131165281;
    public static int com_dp107 = 2131165282;
    public static int com_dp108 = 2131165283;
    public static int com_dp109 = 2131165284;
    public static int com_dp11 = 2131165285;
    public static int com_dp110 = 2131165286;
    public static int com_dp111 = 2131165287;
    public static int com_dp112 = 2131165288;
    public static int com_dp113 = 2131165289;
    public static int com_dp114 = 2131165290;
    public static int com_dp115 = 2131165291;
    public static int com_dp116 = 2131165292;
    public static int com_dp117 = 2131165293;
    public static int com_dp118 = 2131165294;
    public static int com_dp119 = 2131165295;
    public static int com_dp12 = 2131165296;
    public static int com_dp120 = 2131165297;
    public static int com_dp121 = 2131165298;
    public static int com_dp122 = 2131165299;
    public static int com_dp123 = 2131165300;
    public static int com_dp124 = 2131165301;
    public static int com_dp125 = 2131165302;
    public static int com_dp126 = 2131165303;
    public static int com_dp127 = 2131165304;
    public static int com_dp128 = 2131165305;
    public static int com_dp129 = 2131165306;
    public static int com_dp13 = 2131165307;
    public static int com_dp130 = 2131165308;
    public static int com_dp131 = 2131165309;
    public static int com_dp132 = 2131165310;
    public static int com_dp133 = 2131165311;
    public static int com_dp134 = 2131165312;
    public static int com_dp135 = 2131165313;
    public static int com_dp136 = 2131165314;
    public static int com_dp137 = 2131165315;
    public static int com_dp138 = 2131165316;
    public static int com_dp139 = 2131165317;
    public static int com_dp14 = 2131165318;
    public static int com_dp140 = 2131165319;
    public static int com_dp141 = 2131165320;
    public static int com_dp142 = 2131165321;
    public static int com_dp143 = 2131165322;
    public static int com_dp144 = 2131165323;
    public static int com_dp145 = 2131165324;
    public static int com_dp146 = 2131165325;
    public static int com_dp147 = 2131165326;
    public static int com_dp148 = 2131165327;
    public static int com_dp149 = 2131165328;
    public static int com_dp15 = 2131165329;
    public static int com_dp150 = 2131165330;
    public static int com_dp151 = 2131165331;
    public static int com_dp152 = 2131165332;
    public static int com_dp153 = 2131165333;
    public static int com_dp154 = 2131165334;
    public static int com_dp155 = 2131165335;
    public static int com_dp156 = 2131165336;
    public static int com_dp157 = 2131165337;
    public static int com_dp158 = 2131165338;
    public static int com_dp159 = 2131165339;
    public static int com_dp16 = 2131165340;
    public static int com_dp160 = 2131165341;
    public static int com_dp161 = 2131165342;
    public static int com_dp162 = 2131165343;
    public static int com_dp163 = 2131165344;
    public static int com_dp164 = 2131165345;
    public static int com_dp165 = 2131165346;
    public static int com_dp166 = 2131165347;
    public static int com_dp167 = 2131165348;
    public static int com_dp168 = 2131165349;
    public static int com_dp169 = 2131165350;
    public static int com_dp17 = 2131165351;
    public static int com_dp170 = 2131165352;
    public static int com_dp171 = 2131165353;
    public static int com_dp172 = 2131165354;
    public static int com_dp173 = 2131165355;
    public static int com_dp174 = 2131165356;
    public static int com_dp175 = 2131165357;
    public static int com_dp176 = 2131165358;
    public static int com_dp177 = 2131165359;
    public static int com_dp178 = 2131165360;
    public static int com_dp179 = 2131165361;
    public static int com_dp18 = 2131165362;
    public static int com_dp180 = 2131165363;
    public static int com_dp181 = 2131165364;
    public static int com_dp182 = 2131165365;
    public static int com_dp183 = 2131165366;
    public static int com_dp184 = 2131165367;
    public static int com_dp185 = 2131165368;
    public static int com_dp186 = 2131165369;
    public static int com_dp187 = 2131165370;
    public static int com_dp188 = 2131165371;
    public static int com_dp189 = 2131165372;
    public static int com_dp19 = 2131165373;
    public static int com_dp190 = 2131165374;
    public static int com_dp191 = 2131165375;
    public static int com_dp192 = 2131165376;
    public static int com_dp193 = 2131165377;
    public static int com_dp194 = 2131165378;
    public static int com_dp195 = 2131165379;
    public static int com_dp196 = 2131165380;
    public static int com_dp197 = 2131165381;
    public static int com_dp198 = 2131165382;
    public static int com_dp199 = 2131165383;
    /**
     * com_dp2, 2131165384, follows com_dp199 at 2131165383 because '2' sorts after every name that
     * continues with '1'. The same pattern starts com_dp3 (2131165495) right after com_dp299
     * (2131165494).
     */
    public static int com_dp2 = 2131165384;
    public static int com_dp20 = 2131165385;
    public static int com_dp200 = 2131165386;
    public static int com_dp201 = 2131165387;
    public static int com_dp202 = 2131165388;
    public static int com_dp203 = 2131165389;
    public static int com_dp204 = 2131165390;
    public static int com_dp205 = 2131165391;
    public static int com_dp206 = 2131165392;
    public static int com_dp207 = 2131165393;
    public static int com_dp208 = 2131165394;
    public static int com_dp209 = 2131165395;
    public static int com_dp21 = 2131165396;
    public static int com_dp210 = 2131165397;
    public static int com_dp211 = 2131165398;
    public static int com_dp212 = 2131165399;
    public static int com_dp213 = 2131165400;
    public static int com_dp214 = 2131165401;
    public static int com_dp215 = 2131165402;
    public static int com_dp216 = 2131165403;
    public static int com_dp217 = 2131165404;
    public static int com_dp218 = 2131165405;
    public static int com_dp219 = 2131165406;
    public static int com_dp22 = 2131165407;
    public static int com_dp220 = 2131165408;
    public static int com_dp221 = 2131165409;
    public static int com_dp222 = 2131165410;
    public static int com_dp223 = 2131165411;
    public static int com_dp224 = 2131165412;
    public static int com_dp225 = 2131165413;
    public static int com_dp226 = 2131165414;
    public static int com_dp227 = 2131165415;
    public static int com_dp228 = 2131165416;
    public static int com_dp229 = 2131165417;
    public static int com_dp23 = 2131165418;
    public static int com_dp230 = 2131165419;
    public static int com_dp231 = 2131165420;
    public static int com_dp232 = 2131165421;
    public static int com_dp233 = 2131165422;
    public static int com_dp234 = 2131165423;
    public static int com_dp235 = 2131165424;
    public static int com_dp236 = 2131165425;
    public static int com_dp237 = 2131165426;
    public static int com_dp238 = 2131165427;
    public static int com_dp239 = 2131165428;
    public static int com_dp24 = 2131165429;
    public static int com_dp240 = 2131165430;
    public static int com_dp241 = 2131165431;
    public static int com_dp242 = 2131165432;
    public static int com_dp243 = 2131165433;
    public static int com_dp244 = 2131165434;
    public static int com_dp245 = 2131165435;
    public static int com_dp246 = 2131165436;
    public static int com_dp247 = 2131165437;
    public static int com_dp248 = 2131165438;
    public static int com_dp249 = 2131165439;
    public static int com_dp25 = 2131165440;
    public static int com_dp250 = 2131165441;
    public static int com_dp251 = 2131165442;
    public static int com_dp252 = 2131165443;
    public static int com_dp253 = 2131165444;
    public static int com_dp254 = 2131165445;
    public static int com_dp255 = 2131165446;
    public static int com_dp256 = 2131165447;
    public static int com_dp257 = 2131165448;
    public static int com_dp258 = 2131165449;
    public static int com_dp259 = 2131165450;
    public static int com_dp26 = 2131165451;
    public static int com_dp260 = 2131165452;
    public static int com_dp261 = 2131165453;
    public static int com_dp262 = 2131165454;
    public static int com_dp263 = 2131165455;
    public static int com_dp264 = 2131165456;
    public static int com_dp265 = 2131165457;
    public static int com_dp266 = 2131165458;
    public static int com_dp267 = 2131165459;
    public static int com_dp268 = 2131165460;
    public static int com_dp269 = 2131165461;
    public static int com_dp27 = 2131165462;
    public static int com_dp270 = 2131165463;
    public static int com_dp271 = 2131165464;
    public static int com_dp272 = 2131165465;
    public static int com_dp273 = 2131165466;
    public static int com_dp274 = 2131165467;
    public static int com_dp275 = 2131165468;
    public static int com_dp276 = 2131165469;
    public static int com_dp277 = 2131165470;
    public static int com_dp278 = 2131165471;
    public static int com_dp279 = 2131165472;
    public static int com_dp28 = 2131165473;
    public static int com_dp280 = 2131165474;
    public static int com_dp281 = 2131165475;
    public static int com_dp282 = 2131165476;
    public static int com_dp283 = 2131165477;
    public static int com_dp284 = 2131165478;
    public static int com_dp285 = 2131165479;
    public static int com_dp286 = 2131165480;
    public static int com_dp287 = 2131165481;
    public static int com_dp288 = 2131165482;
    public static int com_dp289 = 2131165483;
    public static int com_dp29 = 2131165484;
    public static int com_dp290 = 2131165485;
    public static int com_dp291 = 2131165486;
    public static int com_dp292 = 2131165487;
    public static int com_dp293 = 2131165488;
    public static int com_dp294 = 2131165489;
    public static int com_dp295 = 2131165490;
    public static int com_dp296 = 2131165491;
    public static int com_dp297 = 2131165492;
    public static int com_dp298 = 2131165493;
    public static int com_dp299 = 2131165494;
    public static int com_dp3 = 2131165495;
    public static int com_dp30 = 2131165496;
    /**
     * From com_dp300 onward, the declared suffixes go up in steps of five to com_dp500, plus
     * com_dp342, com_dp560, com_dp600 and com_dp720. In id order they are interleaved with
     * two-digit names, as in com_dp300, com_dp305, com_dp31, com_dp310.
     */
    public static int com_dp300 = 2131165497;
    public static int com_dp305 = 2131165498;
    public static int com_dp31 = 2131165499;
    public static int com_dp310 = 2131165500;
    public static int com_dp315 = 2131165501;
    public static int com_dp32 = 2131165502;
    public static int com_dp320 = 2131165503;
    public static int com_dp325 = 2131165504;
    public static int com_dp33 = 2131165505;
    public static int com_dp330 = 2131165506;
    public static int com_dp335 = 2131165507;
    public static int com_dp34 = 2131165508;
    public static int com_dp340 = 2131165509;
    public static int com_dp342 = 2131165510;
    public static int com_dp345 = 2131165511;
    public static int com_dp35 = 2131165512;
    public static int com_dp350 = 2131165513;
    public static int com_dp355 = 2131165514;
    public static int com_dp36 = 2131165515;
    public static int com_dp360 = 2131165516;
    public static int com_dp365 = 2131165517;
    public static int com_dp37 = 2131165518;
    public static int com_dp370 = 2131165519;
    public static int com_dp375 = 2131165520;
    public static int com_dp38 = 2131165521;
    public static int com_dp380 = 2131165522;
    public static int com_dp385 = 2131165523;
    public static int com_dp39 = 2131165524;
    public static int com_dp390 = 2131165525;
    public static int com_dp395 = 2131165526;
    public static int com_dp4 = 2131165527;
    public static int com_dp40 = 2131165528;
    public static int com_dp400 = 2131165529;
    public static int com_dp405 = 2131165530;
    public static int com_dp41 = 2131165531;
    public static int com_dp410 = 2131165532;
    public static int com_dp415 = 2131165533;
    public static int com_dp42 = 2131165534;
    public static int com_dp420 = 2131165535;
    public static int com_dp425 = 2131165536;
    public static int com_dp43 = 2131165537;
    public static int com_dp430 = 2131165538;
    public static int com_dp435 = 2131165539;
    public static int com_dp44 = 2131165540;
    public static int com_dp440 = 2131165541;
    public static int com_dp445 = 2131165542;
    public static int com_dp45 = 2131165543;
    public static int com_dp450 = 2131165544;
    public static int com_dp455 = 2131165545;
    public static int com_dp46 = 2131165546;
    public static int com_dp460 = 2131165547;
    public static int com_dp465 = 2131165548;
    public static int com_dp47 = 2131165549;
    public static int com_dp470 = 2131165550;
    public static int com_dp475 = 2131165551;
    public static int com_dp48 = 2131165552;
    public static int com_dp480 = 2131165553;
    public static int com_dp485 = 2131165554;
    public static int com_dp49 = 2131165555;
    public static int com_dp490 = 2131165556;
    public static int com_dp495 = 2131165557;
    public static int com_dp5 = 2131165558;
    public static int com_dp50 = 2131165559;
    public static int com_dp500 = 2131165560;
    public static int com_dp51 = 2131165561;
    public static int com_dp52 = 2131165562;
    public static int com_dp53 = 2131165563;
    public static int com_dp54 = 2131165564;
    public static int com_dp55 = 2131165565;
    public static int com_dp56 = 2131165566;
    public static int com_dp560 = 2131165567;
    public static int com_dp57 = 2131165568;
    public static int com_dp58 = 2131165569;
    public static int com_dp59 = 2131165570;
    public static int com_dp6 = 2131165571;
    public static int com_dp60 = 2131165572;
    public static int com_dp600 = 2131165573;
    public static int com_dp61 = 2131165574;
    public static int com_dp62 = 2131165575;
    public static int com_dp63 = 2131165576;
    public static int com_dp64 = 2131165577;
    public static int com_dp65 = 2131165578;
    public static int com_dp66 = 2131165579;
    public static int com_dp67 = 2131165580;
    public static int com_dp68 = 2131165581;
    public static int com_dp69 = 2131165582;
    public static int com_dp7 = 2131165583;
    public static int com_dp70 = 2131165584;
    public static int com_dp71 = 2131165585;
    public static int com_dp72 = 2131165586;
    public static int com_dp720 = 2131165587;
    public static int com_dp73 = 2131165588;
    public static int com_dp74 = 2131165589;
    public static int com_dp75 = 2131165590;
    public static int com_dp76 = 2131165591;
    public static int com_dp77 = 2131165592;
    public static int com_dp78 = 2131165593;
    public static int com_dp79 = 2131165594;
    public static int com_dp8 = 2131165595;
    public static int com_dp80 = 2131165596;
    public static int com_dp81 = 2131165597;
    public static int com_dp82 = 2131165598;
    public static int com_dp83 = 2131165599;
    public static int com_dp84 = 2131165600;
    public static int com_dp85 = 2131165601;
    public static int com_dp86 = 2131165602;
    public static int com_dp87 = 2131165603;
    public static int com_dp88 = 2131165604;
    public static int com_dp89 = 2131165605;
    public static int com_dp9 = 2131165606;
    public static int com_dp90 = 2131165607;
    public static int com_dp91 = 2131165608;
    public static int com_dp92 = 2131165609;
    public static int com_dp93 = 2131165610;
    public static int com_dp94 = 2131165611;
    public static int com_dp95 = 2131165612;
    public static int com_dp96 = 2131165613;
    public static int com_dp97 = 2131165614;
    public static int com_dp98 = 2131165615;
    public static int com_dp99 = 2131165616;
    /**
     * dp_0, dp_15 and dp_5 are a family separate from com_dp0 and the rest, with their own ids
     * 2131165678 to 2131165680. dp_15 comes before dp_5 for the same character-order reason that
     * com_dp10 comes before com_dp2.
     */
    public static int dp_0 = 2131165678;
    public static int dp_15 = 2131165679;
    public static int dp_5 = 2131165680;
    /**
     * The six gd_ dimensions, 2131165690 to 2131165695, cover one set of button, title and message
     * sizes. Even inside this set the order is by characters, so gd_textSize_ (capital S) comes
     * before gd_textsize_.
     */
    public static int gd_height_gd_content_button = 2131165690;
    public static int gd_height_gd_content_title = 2131165691;
    public static int gd_size_gd_divier = 2131165692;
    public static int gd_textSize_gd_content_button = 2131165693;
    public static int gd_textsize_gd_content_message = 2131165694;
    public static int gd_textsize_gd_content_title = 2131165695;
    public static int height_actionsheet_title = 2131165696;
    public static int height_alert_button = 2131165697;
    public static int height_alert_title = 2131165698;
    /**
     * marginBottom_actionsheet_msg, 2131166104 or 0x7f070398, opens a group of alert and action
     * sheet sizes that ends with textSize_alert_title at 0x7f0704bd. Within the group, "marginB"
     * sorts before "margin_" because 'B' (0x42) comes before '_' (0x5f).
     */
    public static int marginBottom_actionsheet_msg = 2131166104;
    public static int marginBottom_alert_msg = 2131166105;
    public static int margin_actionsheet_left_right = 2131166106;
    public static int margin_alert_left_right = 2131166107;
    /**
     * radius_alertview is 2131166371, or 0x7f0704a3. Whether a dimension is read with getDimension
     * or getDimensionPixelSize changes only the rounding, not the id.
     */
    public static int radius_alertview = 2131166371;
    public static int size_divier = 2131166378;
    public static int textSize_actionsheet_msg = 2131166393;
    public static int textSize_actionsheet_title = 2131166394;
    public static int textSize_alert_button = 2131166395;
    public static int textSize_alert_msg = 2131166396;
    public static int textSize_alert_title = 2131166397;
  }

  /**
   * Drawable ids carry type 0x08: ad_placehodler, 2131230879, is 0x7f08009f.
   * Resources.getDrawable(id, theme) returns a new Drawable on each call. Drawables loaded from
   * one id share their constant state, so a change such as a tint can appear on the others unless
   * mutate() is called first.
   */
  public static final class drawable {
    private drawable() {}

    /**
     * ad_placehodler is spelled that way in the field, and only that spelling compiles.
     */
    public static int ad_placehodler = 2131230879;
    public static int app_logo = 2131230885;
    public static int bg_97_05_line_shape = 2131230894;
    public static int bg_actionsheet_cancel = 2131230895;
    public static int bg_actionsheet_header = 2131230896;
    public static int bg_alertbutton_bottom = 2131230897;
    public static int bg_alertbutton_left = 2131230898;
    public static int bg_alertbutton_none = 2131230899;
    public static int bg_alertbutton_right = 2131230900;
    public static int bg_alertview_alert = 2131230901;
    public static int bg_circle_game_cover = 2131230910;
    public static int bg_dialog = 2131230912;
    public static int bg_edit_focused = 2131230918;
    public static int bg_edit_normal = 2131230919;
    public static int bg_edit_selector = 2131230920;
    public static int bg_ffe8b8_c12 = 2131230922;
    public static int bg_ffffff_c4_shape = 2131230923;
    public static int bg_flow_gq_shape = 2131230924;
    public static int bg_fof9f7_c12_shape = 2131230925;
    public static int bg_game_0a1b2d_c8_shape = 2131230926;
    public static int bg_game_2cceae_c8_shape = 2131230927;
    public static int bg_game_332cceae_c2_shape = 2131230928;
    public static int bg_game_97_dash_line = 2131230929;
    public static int bg_game_b30a1b2d_c8_shape = 2131230930;
    public static int bg_game_cc08111a_c8_bottom_shape = 2131230932;
    public static int bg_game_cc08111a_c8_top_shape = 2131230933;
    public static int bg_game_cover_overlay = 2131230934;
    public static int bg_game_jn_recharg = 2131230937;
    public static int bg_game_menu_mouse_click_big = 2131230938;
    public static int bg_game_menu_mouse_click_small = 2131230939;
    public static int bg_game_menu_mouse_click_tag = 2131230940;
    public static int bg_game_menu_rectangle = 2131230941;
    public static int bg_game_menu_setting = 2131230942;
    public static int bg_game_recharge_c12 = 2131230943;
    public static int bg_green_c12_shape = 2131230948;
    public static int bg_light_green_c23_shape = 2131230952;
    public static int bg_new_speedtype_queue = 2131230953;
    public static int bg_noqueue_mark_shape = 2131230954;
    public static int bg_queue_c125_shape = 2131230961;
    public static int bg_queue_dialog = 2131230962;
    public static int bg_radius4_stroke_ffffff_w1 = 2131230965;
    public static int bg_scrollview_bar_thumb_drawable = 2131230966;
    public static int bg_scrollview_bar_track_drawable = 2131230967;
    public static int bg_speed_c8_shape = 2131230971;
    public static int bg_stage_yhq_shape = 2131230972;
    public static int bg_white_c23_shape = 2131230987;
    public static int bg_white_c8_shape = 2131230988;
    public static int btn_get_premium = 2131230997;
    /**
     * color_menu_control_textview is in drawable despite its color_ prefix, so its id, 2131231013,
     * has type 0x08 (0x7f080125) and not the 0x06 used by the color class.
     */
    public static int color_menu_control_textview = 2131231013;
    public static int com_download_dialog_bg = 2131231014;
    public static int com_ic_launcher_background = 2131231015;
    public static int com_seekbar_progress_bg = 2131231016;
    public static int dialog_bg = 2131231064;
    public static int edit_cursor = 2131231066;
    public static int fg_float_ball = 2131231068;
    public static int flash_sale = 2131231070;
    public static int flash_sale_button = 2131231071;
    public static int game_bg_title = 2131231072;
    public static int game_bug_use_bg = 2131231073;
    public static int game_button_dialog_orange_content = 2131231074;
    public static int game_button_shape = 2131231075;
    public static int game_button_white_content = 2131231076;
    /**
     * game_default_fang_cen (2131231077) and gq_default_fang_cen (2131231267) are different
     * drawables. The prefix in the reference decides which one loads.
     */
    public static int game_default_fang_cen = 2131231077;
    public static int game_dialog_toast_bg = 2131231078;
    public static int game_feedback_button = 2131231079;
    public static int game_feedback_button_bg = 2131231080;
    public static int game_feedback_edittext_bg = 2131231081;
    public static int game_feedback_label_bg_select = 2131231082;
    public static int game_feedback_label_bg_unselect = 2131231083;
    public static int game_game_editor_des = 2131231084;
    public static int game_gameguide_closed = 2131231085;
    public static int game_gameguide_jiantou = 2131231086;
    public static int game_gameguide_yuandian = 2131231087;
    public static int game_gd_content_bg = 2131231088;
    public static int game_gd_light_green_c23_shape = 2131231089;
    public static int game_icon_closed = 2131231091;
    public static int game_icon_dialog_setting_line = 2131231092;
    public static int game_icon_exit_menu_view = 2131231093;
    public static int game_icon_feedback_menu_view = 2131231094;
    public static int game_icon_game_editor = 2131231095;
    public static int game_icon_gift_click = 2131231096;
    public static int game_icon_hint_menu_view = 2131231097;
    public static int game_icon_history_menu_view = 2131231098;
    public static int game_icon_keybored_menu_view = 2131231099;
    public static int game_icon_normal_screen_while_border_shape = 2131231100;
    /**
     * The four recharge icons, alipay, check, uncheck and wechat, sit together at 2131231101 to
     * 2131231104 in character order.
     */
    public static int game_icon_recharge_alipay = 2131231101;
    public static int game_icon_recharge_check = 2131231102;
    public static int game_icon_recharge_uncheck = 2131231103;
    public static int game_icon_recharge_wechat = 2131231104;
    public static int game_icon_select_menu_time_orange_border_shape = 2131231105;
    public static int game_icon_select_pay_count = 2131231106;
    public static int game_icon_select_pay_type_check_shape = 2131231107;
    public static int game_icon_select_pay_type_un_check_shape = 2131231108;
    public static int game_icon_select_screen_while_border_shape = 2131231109;
    public static int game_icon_set_menu_view = 2131231110;
    public static int game_icon_setting = 2131231111;
    public static int game_icon_setting_charge = 2131231112;
    public static int game_icon_setting_charge_card = 2131231113;
    public static int game_icon_setting_detial_info = 2131231114;
    public static int game_icon_share_menu_view = 2131231115;
    public static int game_icon_show_menu_view = 2131231116;
    public static int game_icon_shrink_all_menu_view = 2131231117;
    public static int game_icon_shrink_expand = 2131231118;
    public static int game_icon_shrink_fold = 2131231119;
    public static int game_icon_state_white = 2131231120;
    public static int game_input_bg_f0_c16_shape = 2131231122;
    public static int game_input_btn_bg = 2131231123;
    public static int game_input_btn_bg_false = 2131231124;
    public static int game_input_btn_bg_true = 2131231125;
    public static int game_jiesuo_normal_bg = 2131231126;
    public static int game_jiesuo_selector_bg = 2131231127;
    public static int game_jineng_icon = 2131231128;
    public static int game_jineng_lock_bg = 2131231129;
    public static int game_jineng_unlock_bg = 2131231130;
    public static int game_jn_switch_lock_thumb = 2131231131;
    public static int game_jn_switch_lock_track = 2131231132;
    public static int game_jn_switch_thumb = 2131231133;
    public static int game_jn_switch_track = 2131231134;
    public static int game_jn_switch_unenable_bg = 2131231135;
    public static int game_jn_switch_unlock_thumb = 2131231136;
    public static int game_jn_switch_unlock_track = 2131231137;
    public static int game_loading_account_number = 2131231138;
    public static int game_loading_bg = 2131231139;
    public static int game_loading_bg_adjust_seek_bar = 2131231140;
    public static int game_loading_bg_content = 2131231141;
    public static int game_loading_portal_close = 2131231142;
    public static int game_loading_portal_dot = 2131231143;
    public static int game_loading_select_border_shape = 2131231144;
    public static int game_loading_select_down_shape = 2131231145;
    public static int game_loading_select_down_textcolor = 2131231146;
    public static int game_loading_select_shape_percent = 2131231147;
    public static int game_loading_select_shape_percent_black = 2131231148;
    public static int game_loading_select_shape_setting = 2131231149;
    public static int game_loading_usercenter_ss = 2131231150;
    public static int game_loading_wc = 2131231151;
    public static int game_loading_zq = 2131231152;
    public static int game_lock_icon = 2131231153;
    public static int game_lock_status_bg = 2131231154;
    public static int game_menu_background = 2131231155;
    public static int game_menu_control_mouse_lmd_bar = 2131231156;
    public static int game_menu_left_background = 2131231157;
    public static int game_menu_mouse_click_selected_small = 2131231158;
    public static int game_menu_mouse_click_unable_small = 2131231159;
    public static int game_menu_mouse_click_unselected_small = 2131231160;
    public static int game_menu_rectangle_click_enable_tag = 2131231161;
    public static int game_menu_rectangle_click_unable_tag = 2131231162;
    public static int game_menu_rectangle_enable = 2131231163;
    public static int game_menu_rectangle_selected = 2131231164;
    public static int game_menu_rectangle_unable = 2131231165;
    public static int game_menu_right_background = 2131231166;
    public static int game_menu_setting_enable = 2131231167;
    public static int game_menu_setting_selected = 2131231168;
    public static int game_menu_setting_unable = 2131231169;
    public static int game_pay_sdk_bg = 2131231170;
    public static int game_pay_sdk_cd_default = 2131231171;
    public static int game_pay_sdk_cd_selected = 2131231172;
    public static int game_pay_sdk_jiaozibi_default = 2131231173;
    public static int game_pay_sdk_jiaozibi_selector = 2131231174;
    public static int game_pay_sdk_qq_default = 2131231175;
    public static int game_pay_sdk_qq_selector = 2131231176;
    public static int game_pay_sdk_type_bg = 2131231177;
    public static int game_pay_sdk_type_jiaozibi_icon = 2131231178;
    public static int game_pay_sdk_type_qq_icon = 2131231179;
    public static int game_pay_sdk_type_textcolor = 2131231180;
    public static int game_pay_sdk_type_wx_icon = 2131231181;
    public static int game_pay_sdk_type_zfb_icon = 2131231182;
    public static int game_pay_sdk_wx_default = 2131231183;
    public static int game_pay_sdk_wx_selector = 2131231184;
    public static int game_pay_sdk_zfb_default = 2131231185;
    public static int game_pay_sdk_zfb_selector = 2131231186;
    public static int game_pay_type_cd_bg = 2131231187;
    public static int game_pay_type_qq_bg = 2131231188;
    public static int game_pay_type_wx_bg = 2131231189;
    public static int game_pay_type_zfb_bg = 2131231190;
    public static int game_queue_bg_permission = 2131231191;
    public static int game_queue_doing = 2131231192;
    public static int game_queue_speed_ad_icon = 2131231193;
    public static int game_queue_speed_bg = 2131231194;
    public static int game_queue_speed_doing_bg = 2131231195;
    public static int game_queue_speed_overtime_icon = 2131231196;
    public static int game_queue_speed_spcard_icon = 2131231197;
    public static int game_queue_speed_vip_icon = 2131231198;
    public static int game_radio_default_shape = 2131231199;
    public static int game_radio_selector_shape = 2131231200;
    public static int game_radio_shape = 2131231201;
    public static int game_radio_text_shape = 2131231202;
    public static int game_seekbar_loading_icon = 2131231203;
    public static int game_select_shape_setting = 2131231204;
    public static int game_selector_charge_button = 2131231205;
    public static int game_setting_button_charge_orange = 2131231206;
    public static int game_setting_button_charge_orange_check = 2131231207;
    public static int game_setting_dialog_game_pad_canves = 2131231208;
    public static int game_setting_dialog_game_pad_control = 2131231209;
    public static int game_setting_dialog_game_pad_control_gray_view = 2131231210;
    public static int game_setting_dialog_game_pad_control_item_bg = 2131231211;
    public static int game_setting_dialog_game_pad_control_item_bg_white = 2131231212;
    public static int game_setting_dialog_game_pad_control_view = 2131231213;
    public static int game_setting_dialog_game_pad_document = 2131231214;
    public static int game_setting_dialog_game_pad_explan = 2131231215;
    public static int game_setting_dialog_game_pad_hint_gray_view = 2131231216;
    public static int game_setting_dialog_game_pad_shake = 2131231217;
    public static int game_setting_dialog_recharge_result_alert_bg = 2131231218;
    public static int game_setting_dialog_right_side_item_bg = 2131231219;
    public static int game_settings_control_chevron = 2131231220;
    public static int game_settings_footer = 2131231221;
    public static int game_settings_glass_panel = 2131231222;
    public static int game_settings_glass_row = 2131231223;
    public static int game_settings_nav_audio = 2131231224;
    public static int game_settings_nav_controls = 2131231225;
    public static int game_settings_nav_graphics = 2131231226;
    public static int game_settings_nav_selected = 2131231227;
    public static int game_settings_option_background = 2131231228;
    public static int game_settings_primary_button = 2131231229;
    public static int game_shape_round_rect_selected = 2131231230;
    public static int game_shape_round_rect_unselected = 2131231231;
    public static int game_shape_setting_charge_cancel = 2131231232;
    public static int game_stage_back = 2131231233;
    public static int game_stage_closed = 2131231234;
    public static int game_status_bar_close = 2131231235;
    public static int game_status_menu_bar_expand_bg = 2131231236;
    public static int game_status_menu_bar_fold_bg = 2131231237;
    public static int game_switch_gray_thumb = 2131231238;
    public static int game_switch_gray_track = 2131231239;
    public static int game_switch_green_thumb = 2131231240;
    public static int game_switch_green_track = 2131231241;
    public static int game_switch_thumb = 2131231242;
    public static int game_switch_track = 2131231243;
    public static int game_toast = 2131231245;
    public static int game_toast_back = 2131231246;
    public static int game_toast_close = 2131231247;
    public static int game_wifi_1 = 2131231248;
    public static int game_wifi_2 = 2131231249;
    public static int game_wifi_3 = 2131231250;
    public static int game_wifi_4 = 2131231251;
    /**
     * game_wrieless_1 to game_wrieless_4 are spelled that way, and their ids 2131231252 to
     * 2131231255 follow straight after game_wifi_4 at 2131231251.
     */
    public static int game_wrieless_1 = 2131231252;
    public static int game_wrieless_2 = 2131231253;
    public static int game_wrieless_3 = 2131231254;
    public static int game_wrieless_4 = 2131231255;
    public static int gp_anim = 2131231258;
    public static int gp_bg_new_speedup_top = 2131231259;
    public static int gp_bg_speedup_top = 2131231260;
    public static int gp_help = 2131231261;
    public static int gp_queue_wait = 2131231262;
    public static int gp_right_flat = 2131231263;
    public static int gp_speedtype_bottom = 2131231264;
    public static int gp_speedtype_progress_bar = 2131231265;
    public static int gq_default_fang = 2131231266;
    public static int gq_default_fang_cen = 2131231267;
    public static int gq_help = 2131231268;
    public static int gq_ic_premium_symbol = 2131231269;
    public static int gq_icon_close = 2131231270;
    public static int gq_icon_flow = 2131231271;
    public static int gq_new_speedtype_bg = 2131231272;
    public static int gq_speedtype_queue_flag = 2131231273;
    public static int gq_wait_active_dot = 2131231274;
    public static int gq_wait_back = 2131231275;
    /**
     * drawable.gq_wait_premium_card (2131231276) and id.gq_wait_premium_card (2131362272) share a
     * name. The first is an image to load and the second a view to look up. Passing one where the
     * other is expected supplies an id of the wrong type.
     */
    public static int gq_wait_premium_card = 2131231276;
    public static int gq_wait_primary_button = 2131231277;
    public static int gq_wait_secondary_button = 2131231278;
    public static int gq_wait_stats_panel = 2131231279;
    public static int handle_gamepad_lock_shape = 2131231282;
    public static int handle_gamepad_lock_status = 2131231283;
    public static int handle_gamepad_unlock_status = 2131231284;
    public static int handle_usercenter_ss = 2131231285;
    public static int handler_button_border_shape = 2131231286;
    public static int handler_button_shizi_bg = 2131231287;
    public static int handler_button_shizi_bg_on = 2131231288;
    public static int handler_handler_button_joystick_on = 2131231289;
    public static int handler_handler_button_joystick_on_left = 2131231290;
    public static int handler_handler_joystick_select_bk_left = 2131231291;
    public static int handler_handler_keyboard_button_joystick_on_left = 2131231292;
    public static int handler_handler_keyboard_joystick_select_bk_left = 2131231293;
    public static int handler_icon_default_button = 2131231294;
    public static int handler_icon_default_button_check = 2131231295;
    public static int handler_icon_default_button_check_style_1 = 2131231296;
    public static int handler_icon_default_button_check_style_2 = 2131231297;
    public static int handler_icon_default_button_style_1 = 2131231298;
    public static int handler_icon_default_button_style_2 = 2131231299;
    public static int handler_icon_default_keycode_button = 2131231300;
    public static int handler_icon_default_keycode_button_check = 2131231301;
    public static int handler_icon_default_mouse_left_button_check = 2131231302;
    public static int handler_icon_default_mouse_left_button_default = 2131231303;
    public static int handler_icon_default_mouse_middle_button_check = 2131231304;
    public static int handler_icon_default_mouse_middle_button_default = 2131231305;
    public static int handler_icon_default_mouse_right_button_check = 2131231306;
    public static int handler_icon_default_mouse_right_button_default = 2131231307;
    public static int handler_icon_default_mouse_wheel_down_check = 2131231308;
    public static int handler_icon_default_mouse_wheel_down_default = 2131231309;
    public static int handler_icon_default_mouse_wheel_up_check = 2131231310;
    public static int handler_icon_default_mouse_wheel_up_default = 2131231311;
    public static int handler_icon_default_rectangle_button = 2131231312;
    public static int handler_icon_default_rectangle_button_check = 2131231313;
    public static int handler_icon_direction_button = 2131231314;
    public static int handler_icon_direction_button_down = 2131231315;
    public static int handler_icon_direction_button_left = 2131231316;
    public static int handler_icon_direction_button_left_down = 2131231317;
    public static int handler_icon_direction_button_left_up = 2131231318;
    public static int handler_icon_direction_button_right = 2131231319;
    public static int handler_icon_direction_button_right_down = 2131231320;
    public static int handler_icon_direction_button_right_up = 2131231321;
    public static int handler_icon_handler_button_edit = 2131231322;
    public static int handler_icon_handler_button_edit_unclick = 2131231323;
    public static int handler_icon_handler_edit = 2131231324;
    public static int handler_icon_handler_edit_unclick = 2131231325;
    public static int handler_icon_handler_joystick_edit = 2131231326;
    public static int handler_icon_handler_joystick_edit_unclick = 2131231327;
    public static int handler_icon_handler_shizi_edit = 2131231328;
    public static int handler_icon_handler_shizi_edit_unclick = 2131231329;
    public static int handler_joy_stick_bar = 2131231330;
    public static int handler_joy_stick_bar_right = 2131231331;
    public static int handler_joystick_bk = 2131231332;
    public static int handler_joystick_select_bk = 2131231333;
    public static int handler_joystick_select_bk_center_view = 2131231334;
    public static int handler_joystick_select_bk_down = 2131231335;
    public static int handler_joystick_select_bk_left = 2131231336;
    public static int handler_joystick_select_bk_left_down = 2131231337;
    public static int handler_joystick_select_bk_left_top = 2131231338;
    public static int handler_joystick_select_bk_right = 2131231339;
    public static int handler_joystick_select_bk_right_down = 2131231340;
    public static int handler_joystick_select_bk_top = 2131231341;
    public static int handler_joystick_select_bk_top_right = 2131231342;
    public static int handler_loding_bg = 2131231343;
    public static int handler_mouse_left_selector_button = 2131231344;
    public static int handler_mouse_middle_selector_button = 2131231345;
    public static int handler_mouse_pointer_icon = 2131231346;
    public static int handler_mouse_right_selector_button = 2131231347;
    public static int handler_mouse_wheel_down_selector = 2131231348;
    public static int handler_mouse_wheel_up_selector = 2131231349;
    public static int handler_process_seek_bar = 2131231350;
    public static int handler_select_border_shape = 2131231351;
    public static int handler_select_border_shape_30_percent_white = 2131231352;
    public static int handler_select_border_shape_percent_yellow = 2131231353;
    public static int handler_select_border_shape_view_checked = 2131231354;
    public static int handler_select_border_shape_view_reset = 2131231355;
    public static int handler_select_define_click_style = 2131231356;
    public static int handler_select_define_reset_style = 2131231357;
    public static int handler_select_reset_click_style = 2131231358;
    public static int handler_select_text_select_color = 2131231359;
    public static int handler_selector_button = 2131231360;
    public static int handler_selector_button_keycode = 2131231361;
    public static int handler_selector_button_style_1 = 2131231362;
    public static int handler_selector_button_style_2 = 2131231363;
    public static int handler_selector_joystic_button = 2131231364;
    public static int handler_selector_keyboard_key1 = 2131231365;
    public static int handler_selector_keyboard_key2 = 2131231366;
    public static int handler_selector_keyboard_key3 = 2131231367;
    public static int handler_selector_keyboard_key4 = 2131231368;
    public static int handler_selector_keyboard_key5 = 2131231369;
    public static int handler_selector_keyboard_key_enter = 2131231370;
    public static int handler_selector_setting_button = 2131231371;
    public static int handler_selector_setting_close = 2131231372;
    public static int handler_selector_setting_rb = 2131231373;
    public static int handler_selector_shizi_button = 2131231374;
    public static int handler_selector_start_button = 2131231375;
    public static int handler_shadow_direction = 2131231376;
    public static int handler_shadow_direction_selector = 2131231377;
    public static int handler_shadow_mouse_btn = 2131231378;
    public static int handler_shadow_mouse_btn_selector = 2131231379;
    public static int handler_shadow_mouse_wheel = 2131231380;
    public static int handler_shadow_mouse_wheel_selector = 2131231381;
    public static int hb_ic_connection = 2131231382;
    public static int ic_arrow_down = 2131231391;
    public static int icon_closed = 2131231470;
    public static int icon_game_arrow_right_black = 2131231471;
    public static int icon_game_menu_control_joystick = 2131231472;
    public static int icon_game_menu_control_key_des = 2131231473;
    public static int icon_game_menu_control_key_sensor = 2131231474;
    public static int icon_game_menu_control_key_vib = 2131231475;
    public static int icon_game_menu_control_keymouse = 2131231476;
    public static int icon_game_menu_control_mouse_lmd = 2131231477;
    public static int icon_game_menu_control_mouse_tmd = 2131231478;
    public static int icon_game_menu_control_operate = 2131231479;
    public static int icon_game_menu_control_setting = 2131231480;
    public static int icon_gp_flow = 2131231481;
    public static int icon_place_1 = 2131231482;
    /**
     * jiaozhi_holder and jiaozi_holder are two separate entries, 2131231486 and 2131231487, and
     * each must be named exactly as it stands.
     */
    public static int jiaozhi_holder = 2131231486;
    public static int jiaozi_holder = 2131231487;
    public static int jz_ui_mode_row = 2131231488;
    public static int jz_ui_mode_row_disabled = 2131231489;
    public static int jz_ui_mode_row_normal = 2131231490;
    public static int jz_ui_mode_row_selected = 2131231491;
    public static int jz_ui_notice = 2131231492;
    public static int jz_ui_overlay_panel = 2131231493;
    public static int jz_ui_panel = 2131231494;
    public static int jz_ui_primary = 2131231495;
    public static int jz_ui_row = 2131231496;
    public static int jz_ui_secondary = 2131231497;
    public static int jz_ui_selected = 2131231498;
    public static int jz_ui_session_panel = 2131231499;
    public static int jz_ui_surface = 2131231500;
    public static int left_to_right_green = 2131231502;
    public static int lib_game_queue_bg_white_c8_shape = 2131231503;
    public static int loading_233_landscape = 2131231505;
    public static int loading_233_portrait = 2131231506;
    public static int loading_collect = 2131231507;
    public static int loading_collected = 2131231508;
    public static int market_closed = 2131231521;
    /**
     * right_to_left_green, 2131231614 or 0x7f08037e, is the highest drawable id here.
     * left_to_right_green, at 2131231502, is tied to it only by name.
     */
    public static int right_to_left_green = 2131231614;
  }

  /**
   * Font ids carry type 0x09. Resources.getFont(id) returns a Typeface and throws
   * Resources.NotFoundException when the id has no entry.
   */
  public static final class font {
    private font() {}

    /**
     * av_inter_bold is 2131296256, exactly 0x7f090000, which is entry 0. The nine fonts fill
     * entries 0 to 8 without a gap, with av_ names before ui_ names.
     */
    public static int av_inter_bold = 2131296256;
    public static int av_inter_regular = 2131296257;
    public static int ui_inter = 2131296258;
    public static int ui_inter_black = 2131296259;
    public static int ui_inter_bold = 2131296260;
    public static int ui_inter_extrabold = 2131296261;
    public static int ui_inter_medium = 2131296262;
    public static int ui_inter_regular = 2131296263;
    public static int ui_inter_semibold = 2131296264;
  }

  /**
   * View ids carry type 0x0a. findViewById returns null when no view in the searched hierarchy has
   * the id. View.setTag(key, value) accepts only resource ids as keys, so these ids are valid keys
   * while a made-up int is not.
   */
  public static final class id {
    private id() {}

    /**
     * Names that start with a capital letter sort first and take the lowest view ids: BluRay is
     * 0x7f0a0003, Fluent 0x7f0a0008, Resize 0x7f0a000c, ResizeAspect 0x7f0a000d, ResizeFill
     * 0x7f0a000e and SupDefinition 0x7f0a0015. The lowercase names begin at action_bar_container,
     * 0x7f0a0041.
     */
    public static int BluRay = 2131361795;
    public static int Fluent = 2131361800;
    public static int Resize = 2131361804;
    public static int ResizeAspect = 2131361805;
    public static int ResizeFill = 2131361806;
    public static int SupDefinition = 2131361813;
    public static int action_bar_container = 2131361857;
    public static int ad_collect = 2131361877;
    public static int ad_desc = 2131361878;
    public static int ad_image = 2131361879;
    public static int ad_name = 2131361880;
    public static int add_define_keycode = 2131361882;
    public static int add_define_keycode_layout = 2131361883;
    public static int add_handler_keyboard = 2131361884;
    public static int add_handler_mouse = 2131361885;
    public static int alertButtonListView = 2131361888;
    public static int app_version_down = 2131361907;
    public static int app_version_name = 2131361908;
    public static int bottom = 2131361932;
    public static int btn_game_all_jiesuo = 2131361967;
    public static int btn_game_change_jiesuo = 2131361968;
    public static int btn_gameguide_closed = 2131361969;
    public static int btn_left = 2131361975;
    public static int btn_right = 2131361989;
    public static int btn_sp_card_1 = 2131361992;
    public static int btn_sp_card_2 = 2131361993;
    public static int bubbleView = 2131361999;
    public static int button = 2131362000;
    public static int buttonPanel = 2131362001;
    public static int buttonloadingDrain = 2131362002;
    public static int buttonloadingXzd = 2131362003;
    public static int cancel = 2131362006;
    public static int centre = 2131362027;
    public static int charge_alipay_check = 2131362031;
    public static int charge_name = 2131362032;
    public static int charge_price = 2131362033;
    public static int charge_value = 2131362034;
    public static int charge_wechat_check = 2131362035;
    public static int check_out_screen_style = 2131362036;
    public static int circle = 2131362040;
    public static int close = 2131362048;
    public static int connection_state = 2131362067;
    public static int connection_state_image = 2131362068;
    public static int contentTitle = 2131362073;
    public static int content_container = 2131362074;
    public static int content_handler_mouse = 2131362076;
    public static int content_joystick = 2131362077;
    public static int content_keyboard_code = 2131362078;
    public static int content_mouse = 2131362079;
    public static int content_view = 2131362080;
    public static int control = 2131362083;
    public static int control_hidden_message = 2131362084;
    public static int controller_picker_close = 2131362085;
    public static int current_account_value = 2131362092;
    public static int defaultHandleLayout = 2131362121;
    public static int delete = 2131362123;
    public static int downloadPage = 2131362161;
    public static int downloadPageDrain = 2131362162;
    public static int downloadPageXzd = 2131362163;
    public static int downloadProgress = 2131362164;
    public static int ed_ns_input = 2131362179;
    public static int end = 2131362188;
    public static int et_contact = 2131362194;
    public static int et_des = 2131362195;
    public static int exit_game = 2131362199;
    public static int feedback = 2131362210;
    public static int fl_gamequeue_parent_view = 2131362221;
    public static int fl_gd_content_container = 2131362222;
    public static int fl_gd_view_parent = 2131362223;
    public static int fl_gq_speedtype_queue_right = 2131362224;
    /**
     * fluent (2131362227) and Fluent (2131361800) are distinct ids that differ only in case, as
     * are supDefinition (2131362821) and SupDefinition (2131361813). A lookup finds only the one
     * whose case matches.
     */
    public static int fluent = 2131362227;
    public static int gameLoading = 2131362234;
    public static int gameLoadingBackground = 2131362235;
    public static int game_button_function = 2131362236;
    public static int game_button_hint = 2131362237;
    public static int game_button_shack = 2131362238;
    /**
     * id.game_inactivity_countdown (2131362241) and layout.game_inactivity_countdown (2131558497)
     * share a name. One is passed to findViewById and the other to LayoutInflater.inflate.
     */
    public static int game_inactivity_countdown = 2131362241;
    public static int game_jineng_switch_status = 2131362242;
    public static int game_pad_content = 2131362245;
    public static int game_pad_hint_name = 2131362246;
    public static int game_pad_hint_view = 2131362247;
    public static int game_pad_show_name = 2131362248;
    public static int game_pad_state_icon = 2131362249;
    public static int game_pad_state_value = 2131362250;
    public static int game_queue_layout_game_label = 2131362251;
    public static int game_setting = 2131362255;
    public static int game_switch = 2131362256;
    public static int game_view = 2131362258;
    public static int gifImage = 2131362261;
    /**
     * The thirteen gq_wait_ view ids run without a break from 2131362264 (action) to 2131362276
     * (status) in character order.
     */
    public static int gq_wait_action = 2131362264;
    public static int gq_wait_ahead = 2131362265;
    public static int gq_wait_animation = 2131362266;
    public static int gq_wait_cancel_ready = 2131362267;
    public static int gq_wait_estimate_label = 2131362268;
    public static int gq_wait_estimate_note = 2131362269;
    public static int gq_wait_footer_note = 2131362270;
    public static int gq_wait_path_state = 2131362271;
    public static int gq_wait_premium_card = 2131362272;
    public static int gq_wait_queue_type = 2131362273;
    public static int gq_wait_rank_label = 2131362274;
    public static int gq_wait_screen = 2131362275;
    public static int gq_wait_status = 2131362276;
    public static int groupNumber = 2131362279;
    public static int gv_flash_sale_view = 2131362284;
    public static int handler_modify_buttons_view = 2131362285;
    public static int handler_view = 2131362286;
    public static int hint_buttons = 2131362290;
    public static int hot_view = 2131362307;
    public static int icon = 2131362308;
    public static int immersion_fits_layout_overlap = 2131362325;
    public static int immersion_navigation_bar_view = 2131362326;
    public static int immersion_status_bar_view = 2131362327;
    public static int input_keyboard = 2131362332;
    public static int input_keyboard_text_tv = 2131362333;
    public static int itemOptionName = 2131362338;
    public static int item_charge = 2131362339;
    public static int item_product = 2131362340;
    public static int iv_cancel_queue = 2131362343;
    public static int iv_drag = 2131362347;
    public static int iv_flash_sale_icon = 2131362352;
    public static int iv_game_editor_des = 2131362354;
    public static int iv_game_editor_product_name = 2131362355;
    public static int iv_game_editor_product_price = 2131362356;
    public static int iv_game_editor_product_radio = 2131362357;
    public static int iv_game_jineng_lock_status = 2131362359;
    public static int iv_gameguide_icon = 2131362360;
    public static int iv_gq_flash = 2131362361;
    public static int iv_gq_flash_anim = 2131362362;
    public static int iv_gq_flow = 2131362363;
    public static int iv_gq_gametime_help = 2131362364;
    public static int iv_gq_icon = 2131362365;
    public static int iv_gq_speed_doing = 2131362366;
    public static int iv_gq_speedtype_flag = 2131362367;
    public static int iv_gq_speedtype_game_icon = 2131362368;
    public static int iv_gq_speedtype_icon = 2131362369;
    public static int iv_gq_speedtype_queue_right_icon = 2131362370;
    public static int iv_gq_speedview_left = 2131362371;
    public static int iv_key_des_tag = 2131362373;
    public static int iv_key_vib_tag = 2131362374;
    public static int iv_keyboard_direction = 2131362375;
    public static int iv_keyboard_joystick_direction = 2131362376;
    public static int iv_keyboard_joystick_wasd = 2131362377;
    public static int iv_keyboard_wasd = 2131362378;
    public static int iv_mouse_btn_left = 2131362380;
    public static int iv_mouse_btn_middle = 2131362381;
    public static int iv_mouse_btn_right = 2131362382;
    public static int iv_mouse_lmd_value = 2131362383;
    public static int iv_mouse_wheel_down = 2131362384;
    public static int iv_mouse_wheel_up = 2131362385;
    public static int iv_recommend_game_pic = 2131362389;
    public static int iv_sp_card_icon = 2131362392;
    public static int iv_stick_drag_lmd_value = 2131362393;
    public static int iv_title_closed = 2131362394;
    public static int jz_audio_heading = 2131362400;
    public static int jz_loading_header = 2131362401;
    public static int jz_pane_heading = 2131362402;
    public static int jz_quality_heading = 2131362403;
    public static int jz_queue_game_image = 2131362404;
    public static int jz_queue_game_name = 2131362405;
    public static int jz_queue_identity = 2131362406;
    public static int jz_screen_heading = 2131362407;
    public static int jz_screen_modes = 2131362408;
    public static int jz_session_panel = 2131362409;
    public static int jz_store_balance = 2131362410;
    public static int jz_store_title = 2131362411;
    public static int keycode_close = 2131362412;
    public static int keycode_input = 2131362413;
    public static int label_game = 2131362414;
    public static int layout = 2131362417;
    public static int left = 2131362423;
    public static int leftBottom = 2131362424;
    public static int leftTop = 2131362426;
    public static int ll_child_view_parent = 2131362434;
    public static int ll_content_view = 2131362435;
    public static int ll_game_editor = 2131362436;
    public static int ll_game_jineng_info = 2131362437;
    public static int ll_game_jineng_pagination = 2131362438;
    public static int ll_game_time = 2131362439;
    public static int ll_gametime = 2131362440;
    public static int ll_gd_content_bg_view_parent = 2131362441;
    public static int ll_gd_header_parent = 2131362442;
    public static int ll_gd_m_buttons_parent = 2131362443;
    public static int ll_gq_speed_card = 2131362444;
    public static int ll_gq_speedtype_dialog_view = 2131362445;
    public static int ll_number = 2131362447;
    public static int ll_settings_content = 2131362448;
    public static int loAlertButtons = 2131362451;
    public static int loAlertHeader = 2131362452;
    public static int loadingGameName = 2131362453;
    public static int loadingLayoutView = 2131362454;
    public static int loadingPortalAnimation = 2131362455;
    public static int loadingPressSize = 2131362456;
    public static int loadingStageDescription = 2131362457;
    /**
     * The loading-stage ids form four groups of three, in this order: Index, Label, Shimmer and
     * Track. The twelve run from 2131362458 to 2131362469, so within a group the three ids are
     * consecutive. For example, loadingStageIndex1 to loadingStageIndex3 are 2131362458 to
     * 2131362460.
     */
    public static int loadingStageIndex1 = 2131362458;
    public static int loadingStageIndex2 = 2131362459;
    public static int loadingStageIndex3 = 2131362460;
    public static int loadingStageLabel1 = 2131362461;
    public static int loadingStageLabel2 = 2131362462;
    public static int loadingStageLabel3 = 2131362463;
    public static int loadingStageShimmer1 = 2131362464;
    public static int loadingStageShimmer2 = 2131362465;
    public static int loadingStageShimmer3 = 2131362466;
    public static int loadingStageTrack1 = 2131362467;
    public static int loadingStageTrack2 = 2131362468;
    public static int loadingStageTrack3 = 2131362469;
    public static int loading_ad = 2131362470;
    public static int menu_settings = 2131362514;
    public static int normal = 2131362564;
    /**
     * id.ok (2131362570) and string.ok (2131952879) are unrelated ids. findViewById needs the
     * first and getString needs the second.
     */
    public static int ok = 2131362570;
    public static int outmost_container = 2131362590;
    public static int pad_control_view = 2131362594;
    public static int pay = 2131362604;
    public static int pb_gq_speedtype_progress_value = 2131362605;
    public static int press_lock = 2131362613;
    public static int press_move = 2131362614;
    public static int press_up = 2131362615;
    public static int pro_details = 2131362617;
    public static int pro_price = 2131362618;
    public static int pro_unit = 2131362619;
    public static int pro_unit_num = 2131362620;
    public static int progressValve = 2131362623;
    public static int recycler_view = 2131362643;
    public static int reset = 2131362645;
    public static int result_info = 2131362646;
    public static int right = 2131362648;
    public static int rightBottom = 2131362649;
    public static int rightTop = 2131362651;
    public static int rl_charge_alipay = 2131362654;
    public static int rl_charge_wechat = 2131362655;
    public static int rl_dialog_charge_view = 2131362656;
    public static int rl_flash_sale = 2131362657;
    public static int rl_game_editor = 2131362658;
    public static int rl_game_editor_empty = 2131362659;
    public static int rl_game_editor_product = 2131362660;
    public static int rl_game_jineng = 2131362661;
    public static int rl_game_jineng_recharge = 2131362662;
    public static int rl_game_pad_hint = 2131362663;
    public static int rl_game_pad_show = 2131362664;
    public static int rl_gq_speedtype = 2131362665;
    public static int rl_gq_speedtype_item = 2131362666;
    public static int rl_gq_view = 2131362667;
    public static int rl_menu_control_vir_handler = 2131362669;
    public static int rl_menu_control_vir_keymouse = 2131362670;
    public static int rl_ns_input = 2131362671;
    public static int rl_recommend_game = 2131362673;
    public static int rl_right_content = 2131362674;
    public static int rl_sp_card_layout = 2131362675;
    public static int rl_stick_drag = 2131362676;
    public static int round_rect = 2131362679;
    public static int row_key_des = 2131362682;
    public static int row_key_vib = 2131362683;
    public static int row_sensory = 2131362684;
    public static int rv_game_jineng = 2131362687;
    public static int rv_gq_speedtype_list = 2131362689;
    public static int rv_gq_speedtype_speed_list = 2131362690;
    public static int rv_label = 2131362691;
    public static int rv_left_menu = 2131362692;
    public static int rv_sp_card_list = 2131362698;
    public static int save = 2131362699;
    public static int sb_game_jineng_value = 2131362703;
    public static int sb_game_jineng_value_progress = 2131362704;
    public static int sb_mouse_lmd_progress = 2131362705;
    public static int sb_stick_drag_lmd_progress = 2131362706;
    public static int screen_type_resize = 2131362709;
    public static int screen_type_resizeaspect = 2131362710;
    public static int seekBarAlpha = 2131362738;
    public static int seekBarAlphaValue = 2131362739;
    public static int seekBarSize = 2131362740;
    public static int seekBarSizeValue = 2131362741;
    public static int setting_close = 2131362745;
    public static int setting_exit = 2131362746;
    public static int setting_menu = 2131362747;
    public static int setting_rein = 2131362748;
    public static int setting_resume_game = 2131362749;
    public static int setting_saved_state = 2131362750;
    public static int setting_switch_full_screen = 2131362751;
    public static int settings_footer = 2131362752;
    public static int settings_sidebar = 2131362753;
    public static int shadow_gq_speedtype = 2131362754;
    public static int share = 2131362755;
    public static int sharpness_fluency = 2131362758;
    public static int show_status_view = 2131362763;
    public static int shrink_all_view = 2131362764;
    public static int sl_gq_speedtype_item = 2131362769;
    public static int sl_recommend_game = 2131362770;
    public static int sp_mouse_double_click = 2131362778;
    public static int sp_mouse_mode = 2131362779;
    public static int sp_mouse_single_click = 2131362780;
    public static int start = 2131362799;
    public static int status_menu_view = 2131362806;
    public static int subtitle = 2131362811;
    public static int supDefinition = 2131362821;
    public static int surface_view = 2131362823;
    public static int sw_key_des_value = 2131362824;
    public static int sw_key_vib_value = 2131362825;
    public static int sw_sensory_value = 2131362826;
    public static int textloadingDrain = 2131362862;
    public static int textloadingXzd = 2131362863;
    public static int toast_add_time = 2131362869;
    public static int toast_close = 2131362870;
    public static int toast_sub = 2131362871;
    public static int toast_surplus_time = 2131362872;
    public static int toast_time = 2131362873;
    public static int toast_tv = 2131362874;
    public static int top = 2131362877;
    public static int total_account = 2131362880;
    public static int total_num = 2131362881;
    public static int tvAlert = 2131362894;
    public static int tvAlertCancel = 2131362895;
    public static int tvAlertMsg = 2131362896;
    public static int tvAlertTitle = 2131362897;
    public static int tv_add = 2131362899;
    public static int tv_charge = 2131362908;
    public static int tv_commit = 2131362911;
    public static int tv_content = 2131362913;
    public static int tv_dialog_content = 2131362921;
    public static int tv_exit_game = 2131362932;
    public static int tv_flash_sale_name = 2131362934;
    public static int tv_game_jiesuo_shuoming = 2131362940;
    public static int tv_game_jineng_lock_status = 2131362941;
    public static int tv_game_jineng_name = 2131362942;
    public static int tv_game_jineng_recharge = 2131362943;
    public static int tv_game_jineng_time_1 = 2131362944;
    public static int tv_game_jineng_time_2 = 2131362945;
    public static int tv_game_jineng_use = 2131362946;
    public static int tv_game_label = 2131362947;
    public static int tv_game_line_card_title = 2131362948;
    public static int tv_gameguide_timer = 2131362953;
    public static int tv_gametime_content = 2131362954;
    public static int tv_gd_item_multi_button = 2131362955;
    public static int tv_gd_message = 2131362956;
    public static int tv_gd_single_button = 2131362957;
    public static int tv_gd_title = 2131362958;
    public static int tv_get_premium = 2131362959;
    public static int tv_gq_cancle = 2131362960;
    public static int tv_gq_gametime_jinri = 2131362961;
    public static int tv_gq_gametime_jinri_value = 2131362962;
    public static int tv_gq_gametime_title = 2131362963;
    public static int tv_gq_gametime_yongjiu = 2131362964;
    public static int tv_gq_gametime_yongjiu_value = 2131362965;
    public static int tv_gq_gametime_zhuanshu = 2131362966;
    public static int tv_gq_gametime_zhuanshu_value = 2131362967;
    public static int tv_gq_ok = 2131362968;
    public static int tv_gq_position = 2131362969;
    public static int tv_gq_queue_wait = 2131362970;
    public static int tv_gq_queuetype_info = 2131362971;
    public static int tv_gq_queuetype_num = 2131362972;
    public static int tv_gq_speedType_btn = 2131362973;
    public static int tv_gq_speed_card_content = 2131362974;
    public static int tv_gq_speed_content = 2131362975;
    public static int tv_gq_speed_notice = 2131362976;
    public static int tv_gq_speedtype_content = 2131362977;
    public static int tv_gq_speedtype_dialog_content = 2131362978;
    public static int tv_gq_speedtype_dialog_left = 2131362979;
    public static int tv_gq_speedtype_dialog_right = 2131362980;
    public static int tv_gq_speedtype_dialog_title = 2131362981;
    public static int tv_gq_speedtype_enter = 2131362982;
    public static int tv_gq_speedtype_flag = 2131362983;
    public static int tv_gq_speedtype_game_title = 2131362984;
    public static int tv_gq_speedtype_gametime = 2131362985;
    public static int tv_gq_speedtype_line = 2131362986;
    public static int tv_gq_speedtype_name = 2131362987;
    public static int tv_gq_speedtype_notic = 2131362988;
    public static int tv_gq_speedtype_progress_value = 2131362989;
    public static int tv_gq_speedtype_queue_des = 2131362990;
    public static int tv_gq_speedtype_queue_num = 2131362991;
    public static int tv_gq_speedtype_queue_position = 2131362992;
    public static int tv_gq_speedtype_queue_right_des = 2131362993;
    public static int tv_gq_speedtype_queue_title = 2131362994;
    public static int tv_gq_speedview_right = 2131362995;
    public static int tv_gq_unit = 2131362996;
    public static int tv_guide = 2131362997;
    /**
     * Key ids follow character order, not keyboard order. tv_keyboard_f1 (2131363012) is followed
     * by f10, f11 and f12 before f2 at 2131363016.
     */
    public static int tv_keyboard_a = 2131362999;
    public static int tv_keyboard_alt_left = 2131363000;
    public static int tv_keyboard_b = 2131363001;
    public static int tv_keyboard_c = 2131363002;
    public static int tv_keyboard_caps = 2131363003;
    public static int tv_keyboard_colon = 2131363004;
    public static int tv_keyboard_control_left = 2131363005;
    public static int tv_keyboard_d = 2131363006;
    public static int tv_keyboard_down = 2131363007;
    public static int tv_keyboard_e = 2131363008;
    public static int tv_keyboard_enter = 2131363009;
    public static int tv_keyboard_esc = 2131363010;
    public static int tv_keyboard_f = 2131363011;
    public static int tv_keyboard_f1 = 2131363012;
    public static int tv_keyboard_f10 = 2131363013;
    public static int tv_keyboard_f11 = 2131363014;
    public static int tv_keyboard_f12 = 2131363015;
    public static int tv_keyboard_f2 = 2131363016;
    public static int tv_keyboard_f3 = 2131363017;
    public static int tv_keyboard_f4 = 2131363018;
    public static int tv_keyboard_f5 = 2131363019;
    public static int tv_keyboard_f6 = 2131363020;
    public static int tv_keyboard_f7 = 2131363021;
    public static int tv_keyboard_f8 = 2131363022;
    public static int tv_keyboard_f9 = 2131363023;
    public static int tv_keyboard_g = 2131363024;
    public static int tv_keyboard_h = 2131363025;
    public static int tv_keyboard_i = 2131363026;
    public static int tv_keyboard_j = 2131363027;
    public static int tv_keyboard_k = 2131363028;
    public static int tv_keyboard_l = 2131363029;
    public static int tv_keyboard_left = 2131363030;
    public static int tv_keyboard_left_arrow = 2131363031;
    public static int tv_keyboard_left_bracket = 2131363032;
    public static int tv_keyboard_m = 2131363033;
    public static int tv_keyboard_marks = 2131363034;
    public static int tv_keyboard_n = 2131363035;
    /**
     * tv_keyboard_num0 to tv_keyboard_num9 are consecutive at 2131363036 to 2131363045. num_add,
     * num_delete and num_sub follow at 2131363046 to 2131363048.
     */
    public static int tv_keyboard_num0 = 2131363036;
    public static int tv_keyboard_num1 = 2131363037;
    public static int tv_keyboard_num2 = 2131363038;
    public static int tv_keyboard_num3 = 2131363039;
    public static int tv_keyboard_num4 = 2131363040;
    public static int tv_keyboard_num5 = 2131363041;
    public static int tv_keyboard_num6 = 2131363042;
    public static int tv_keyboard_num7 = 2131363043;
    public static int tv_keyboard_num8 = 2131363044;
    public static int tv_keyboard_num9 = 2131363045;
    public static int tv_keyboard_num_add = 2131363046;
    public static int tv_keyboard_num_delete = 2131363047;
    public static int tv_keyboard_num_sub = 2131363048;
    public static int tv_keyboard_o = 2131363049;
    public static int tv_keyboard_p = 2131363050;
    public static int tv_keyboard_q = 2131363051;
    public static int tv_keyboard_r = 2131363052;
    public static int tv_keyboard_right = 2131363053;
    public static int tv_keyboard_right_arrow = 2131363054;
    public static int tv_keyboard_right_bracket = 2131363055;
    public static int tv_keyboard_s = 2131363056;
    public static int tv_keyboard_shift = 2131363057;
    public static int tv_keyboard_slash = 2131363058;
    public static int tv_keyboard_slash_back = 2131363059;
    public static int tv_keyboard_space = 2131363060;
    public static int tv_keyboard_t = 2131363061;
    public static int tv_keyboard_tab = 2131363062;
    public static int tv_keyboard_u = 2131363063;
    public static int tv_keyboard_up = 2131363064;
    public static int tv_keyboard_v = 2131363065;
    public static int tv_keyboard_w = 2131363066;
    public static int tv_keyboard_wave = 2131363067;
    public static int tv_keyboard_x = 2131363068;
    public static int tv_keyboard_y = 2131363069;
    public static int tv_keyboard_z = 2131363070;
    public static int tv_label = 2131363072;
    public static int tv_last_num = 2131363074;
    public static int tv_menu_control_edit_keys = 2131363088;
    public static int tv_menu_control_fixed = 2131363089;
    public static int tv_menu_control_half_size = 2131363090;
    public static int tv_menu_control_hide_keys = 2131363091;
    public static int tv_menu_control_stick_drag = 2131363092;
    public static int tv_menu_control_stick_screen = 2131363093;
    public static int tv_menu_control_vir_handler = 2131363094;
    public static int tv_menu_control_vir_keymouse = 2131363095;
    public static int tv_next_num = 2131363098;
    public static int tv_ns_input_done = 2131363099;
    public static int tv_ns_input_tip = 2131363100;
    public static int tv_queue_position = 2131363112;
    public static int tv_recommend = 2131363113;
    public static int tv_recommend_game_name = 2131363114;
    public static int tv_recommend_game_title = 2131363115;
    public static int tv_sensory_tag = 2131363121;
    public static int tv_sp_card_count = 2131363122;
    public static int tv_sp_card_name = 2131363123;
    public static int tv_sp_card_name_des = 2131363124;
    public static int tv_subtract = 2131363127;
    public static int tv_title_title = 2131363132;
    public static int tv_wait_time = 2131363140;
    public static int userDefine = 2131363160;
    public static int userDefineView = 2131363161;
    public static int user_id = 2131363163;
    public static int versionNameText = 2131363164;
    public static int viewStubHorizontal = 2131363166;
    public static int viewStubVertical = 2131363167;
    public static int view_closed = 2131363168;
    public static int view_gq_speedview_1 = 2131363169;
    public static int view_gq_speedview_2 = 2131363170;
    public static int view_gq_speedview_3 = 2131363171;
    public static int view_gq_speedview_5 = 2131363172;
    public static int view_line_left = 2131363174;
    public static int view_line_right = 2131363175;
    public static int view_multi_buttons = 2131363176;
    public static int view_one_sub = 2131363178;
    public static int view_single_button = 2131363180;
    public static int view_three_sub = 2131363181;
    public static int view_two_sub = 2131363187;
    /**
     * voice_btn, 2131363190 or 0x7f0a0576, is the highest view id here.
     */
    public static int voice_btn = 2131363190;
  }

  public static final class integer {
    private integer() {}

    /**
     * animation_default_duration is 2131427330, or 0x7f0b0002, the only integer here.
     * Resources.getInteger returns it as an int, and a missing entry throws
     * Resources.NotFoundException.
     */
    public static int animation_default_duration = 2131427330;
  }

  /**
   * Layout ids carry type 0x0d. They are passed to LayoutInflater.inflate(id, parent,
   * attachToRoot) or Activity.setContentView. With attachToRoot false, the parent only supplies
   * layout parameters and the inflated root is returned on its own.
   */
  public static final class layout {
    private layout() {}

    /**
     * com_download_apk_layout is 2131558441, or 0x7f0d0029, the lowest layout id here.
     */
    public static int com_download_apk_layout = 2131558441;
    public static int com_layout_toast = 2131558442;
    public static int dialog_normal_queue = 2131558467;
    public static int dialog_speed_queue = 2131558468;
    public static int game_activity_game = 2131558485;
    public static int game_ad_toast = 2131558486;
    public static int game_alert_dialog_content_view = 2131558487;
    public static int game_alert_dialog_item_m_buttons_view = 2131558488;
    public static int game_alert_dialog_layout = 2131558489;
    public static int game_alert_dialog_multi_buttons_view = 2131558490;
    public static int game_alert_dialog_single_button_view = 2131558491;
    public static int game_alert_dialog_title_message_view = 2131558492;
    public static int game_editor_product_item_view = 2131558493;
    public static int game_feedback_label_item = 2131558494;
    public static int game_game_editor_des_layout = 2131558495;
    public static int game_gameguide_layout = 2131558496;
    public static int game_inactivity_countdown = 2131558497;
    public static int game_item_setting = 2131558498;
    public static int game_jineng_default_item_layout = 2131558499;
    public static int game_jineng_input_item_layout = 2131558500;
    public static int game_jineng_open_item_layout = 2131558501;
    public static int game_jineng_use_item_layout = 2131558502;
    public static int game_layout_flash_sale = 2131558503;
    /**
     * game_loading_dialog and game_loading_dialog_portal are adjacent layouts, 2131558504 and
     * 2131558505. They are distinct inflations, not one layout with a switch.
     */
    public static int game_loading_dialog = 2131558504;
    public static int game_loading_dialog_portal = 2131558505;
    public static int game_loading_item_drain = 2131558506;
    public static int game_loading_item_xzd = 2131558507;
    public static int game_menu_setting_control_one_view = 2131558508;
    public static int game_menu_setting_control_three_view = 2131558509;
    public static int game_menu_setting_control_two_view = 2131558510;
    public static int game_menu_setting_control_view = 2131558511;
    public static int game_menu_setting_modifier_view = 2131558512;
    public static int game_pagination_indicator = 2131558513;
    public static int game_queue_card_title = 2131558514;
    public static int game_queue_label_item_layout = 2131558515;
    public static int game_queue_spcard_item_layout = 2131558516;
    public static int game_queue_spcard_layout = 2131558517;
    public static int game_setting_archives_layout = 2131558518;
    public static int game_setting_button = 2131558519;
    public static int game_setting_charge_dialog_result_view = 2131558520;
    public static int game_setting_guide_popup = 2131558521;
    public static int game_setting_recharge_item = 2131558522;
    public static int game_setting_recharge_store_view = 2131558523;
    public static int game_setting_recharge_view = 2131558524;
    public static int game_setting_store_item = 2131558525;
    public static int game_setting_store_order_info = 2131558526;
    public static int game_setting_switch_button = 2131558527;
    public static int game_settings_control_spinner_choice = 2131558528;
    public static int game_settings_control_spinner_item = 2131558529;
    public static int game_status_bar_dialog_item = 2131558530;
    public static int game_status_menu_bar_control_view = 2131558531;
    public static int game_status_menu_bar_feedback_view = 2131558532;
    public static int game_status_menu_bar_frame_view = 2131558533;
    public static int game_status_menu_bar_setting_view = 2131558534;
    public static int game_status_menu_bar_view = 2131558535;
    public static int game_status_menu_bar_voice_view = 2131558536;
    public static int game_status_menu_gametime = 2131558537;
    public static int game_toast_add = 2131558538;
    public static int game_toast_add_number = 2131558539;
    public static int game_toast_cancel = 2131558540;
    public static int game_toast_text = 2131558541;
    public static int game_toast_time = 2131558542;
    public static int gp_new_speedtype_game_view = 2131558543;
    public static int gp_new_speedtype_gametime_view = 2131558544;
    public static int gp_new_speedtype_queue_view = 2131558545;
    public static int gp_new_speedtype_speed_view = 2131558546;
    public static int gp_new_speedtype_view_layout = 2131558547;
    public static int gq_new_speedtype_item_layout = 2131558548;
    public static int gq_permission_dialog_layout = 2131558549;
    public static int gq_speed_card_layout_view = 2131558550;
    public static int gq_speed_runing_layout_view = 2131558551;
    public static int gq_speedtype_dialog_view_layout = 2131558552;
    public static int gq_speedtype_itemview = 2131558553;
    public static int gq_speedtype_layout_view = 2131558554;
    public static int gq_ui_game_identity = 2131558555;
    public static int gq_usergametime_dialog_layout = 2131558556;
    public static int gq_waiting_screen = 2131558557;
    public static int handler_dialog_modify_buttons_view = 2131558558;
    public static int handler_game_pad_button_view = 2131558559;
    public static int handler_game_pad_lock_view = 2131558560;
    public static int handler_game_pad_unlock_view = 2131558561;
    public static int handler_keyboard_button_item = 2131558562;
    public static int handler_view_button_a = 2131558563;
    public static int handler_view_game_handler_buttons = 2131558564;
    public static int handler_view_game_pad_button_default = 2131558565;
    public static int include_alertheader = 2131558568;
    public static int item_alertbutton = 2131558569;
    public static int layout_alertview = 2131558599;
    public static int layout_alertview_actionsheet = 2131558600;
    public static int layout_alertview_alert = 2131558601;
    public static int layout_alertview_alert_horizontal = 2131558602;
    public static int layout_alertview_alert_vertical = 2131558603;
    public static int layout_bubble_view = 2131558604;
    public static int layout_dialog_alertview = 2131558605;
    public static int layout_mouse_and_assembly = 2131558607;
    /**
     * view_float_ball, 2131558684 or 0x7f0d011c, is the highest layout id here.
     */
    public static int view_float_ball = 2131558684;
  }

  /**
   * Mipmap ids carry type 0x10. bg_drag is 2131755008, exactly 0x7f100000, which is entry 0.
   * Mipmap ids load through the same Resources.getDrawable call as drawable ids.
   */
  public static final class mipmap {
    private mipmap() {}

    public static int bg_drag = 2131755008;
    public static int bg_keyboard_key1_default = 2131755010;
    public static int bg_keyboard_key1_select = 2131755011;
    public static int bg_keyboard_key2_default = 2131755012;
    public static int bg_keyboard_key2_select = 2131755013;
    public static int bg_keyboard_key3_default = 2131755014;
    public static int bg_keyboard_key3_select = 2131755015;
    public static int bg_keyboard_key4_default = 2131755016;
    public static int bg_keyboard_key4_select = 2131755017;
    public static int bg_keyboard_key5_default = 2131755018;
    public static int bg_keyboard_key5_select = 2131755019;
    public static int bg_keyboard_key_enter_default = 2131755020;
    public static int bg_keyboard_key_enter_select = 2131755021;
    public static int bg_rb_default = 2131755022;
    public static int bg_rb_pressed = 2131755023;
    public static int bg_setting_btn_default = 2131755024;
    public static int bg_setting_btn_pressed = 2131755025;
    public static int com_ic_launcher = 2131755026;
    public static int icon_close = 2131755031;
    public static int icon_close_pressed = 2131755032;
    public static int icon_direction_key_cross = 2131755033;
    public static int icon_direction_key_round = 2131755034;
    public static int icon_direction_key_wasd_cross = 2131755035;
    public static int icon_direction_key_wasd_round = 2131755036;
    public static int icon_keyboard_down = 2131755040;
    public static int icon_keyboard_key5_select = 2131755041;
    public static int icon_keyboard_left = 2131755042;
    public static int icon_keyboard_right = 2131755043;
    public static int icon_keyboard_up = 2131755044;
    public static int icon_logo = 2131755045;
    public static int icon_mouse_btn_left = 2131755048;
    /**
     * icon_mouse_btn_middel (2131755049) and icon_mouse_btn_middle (2131755050) are two distinct
     * entries with adjacent ids. Each name refers to its own image.
     */
    public static int icon_mouse_btn_middel = 2131755049;
    public static int icon_mouse_btn_middle = 2131755050;
    public static int icon_mouse_btn_right = 2131755051;
    public static int icon_mouse_wheel_down = 2131755052;
    public static int icon_mouse_wheel_left = 2131755053;
    public static int icon_mouse_wheel_up = 2131755054;
    public static int icon_premium = 2131755055;
    public static int icon_pull = 2131755057;
    public static int icon_push = 2131755058;
    public static int icon_small = 2131755060;
    public static int lib_alertview_alert_choose_normal = 2131755064;
    public static int lib_alertview_alert_choose_select = 2131755065;
    public static int lib_alertview_icon_close = 2131755066;
    public static int loading = 2131755067;
  }

  /**
   * String ids carry type 0x13: aar_error_get_data_failed is 2131951616, exactly 0x7f130000.
   * getString(id) returns the text for the current locale, and getString(id, args) passes that
   * text through String.format with the given arguments.
   */
  public static final class string {
    private string() {}

    public static int aar_error_get_data_failed = 2131951616;
    public static int aar_error_third_party_login = 2131951617;
    public static int account_log_err = 2131951650;
    public static int alert_choose_message = 2131951673;
    public static int alert_choose_no_remind = 2131951674;
    public static int alert_choose_tip = 2131951675;
    public static int alert_dialog_cancel = 2131951676;
    public static int alert_dialog_confirm = 2131951677;
    public static int alert_dialog_title = 2131951678;
    public static int alert_edit_counter_placeholder = 2131951679;
    public static int alert_edit_hint = 2131951680;
    public static int alert_edit_limit = 2131951681;
    public static int api_error_get_basic_keys = 2131951687;
    public static int api_error_get_default_keys = 2131951688;
    public static int api_error_get_key_data = 2131951689;
    public static int api_error_get_products = 2131951690;
    public static int api_error_order_failed = 2131951691;
    public static int api_error_update_key_config = 2131951692;
    public static int app_name = 2131951695;
    public static int auto_exit = 2131951704;
    public static int common_bubble_tip = 2131951766;
    public static int common_cancel = 2131951767;
    public static int common_confirm = 2131951768;
    public static int common_download_cancelled = 2131951769;
    public static int common_download_error = 2131951770;
    public static int common_download_install_error = 2131951771;
    public static int common_download_loading = 2131951772;
    public static int common_download_progress_placeholder = 2131951773;
    public static int common_download_retry = 2131951774;
    public static int common_download_status_download = 2131951775;
    public static int common_download_status_downloading = 2131951776;
    public static int common_download_status_init = 2131951777;
    public static int common_download_status_install = 2131951778;
    public static int common_download_status_resume = 2131951779;
    public static int common_error_data_parse = 2131951780;
    public static int common_error_max_height = 2131951781;
    public static int common_error_max_width = 2131951782;
    public static int common_error_network = 2131951783;
    public static int common_error_protocol = 2131951784;
    public static int common_error_server_busy = 2131951785;
    public static int common_get_data_failed = 2131951786;
    public static int common_get_verification_code = 2131951787;
    public static int common_install_permission_install = 2131951803;
    public static int common_install_permission_title = 2131951804;
    public static int common_install_permission_upgrade = 2131951805;
    public static int common_md5_error = 2131951806;
    public static int common_replace_beans = 2131951808;
    public static int common_replace_points = 2131951809;
    public static int common_request_data = 2131951810;
    public static int common_retry_after_seconds = 2131951811;
    public static int common_time_day = 2131951814;
    public static int common_time_format = 2131951815;
    public static int common_time_hour = 2131951816;
    public static int common_time_minute = 2131951817;
    public static int common_time_second = 2131951818;
    public static int common_unknown = 2131951819;
    public static int connect_host_fail = 2131951954;
    public static int dialog_game_time_expired = 2131952011;
    public static int dialog_server_lost = 2131952012;
    public static int dialog_title_tip = 2131952017;
    public static int downloading_notice = 2131952023;
    public static int error_unknown_reason = 2131952040;
    public static int feedback_game_unavailable = 2131952063;
    public static int game_action_done = 2131952065;
    public static int game_archives_title = 2131952066;
    public static int game_buttons_locked = 2131952068;
    public static int game_card_less_msg = 2131952069;
    public static int game_charge_success_message = 2131952070;
    public static int game_closed = 2131952071;
    public static int game_confirm = 2131952072;
    public static int game_connection_interrupted_message = 2131952075;
    public static int game_connection_interrupted_title = 2131952076;
    public static int game_control_custom_keys = 2131952077;
    public static int game_control_double_click = 2131952078;
    public static int game_control_drag = 2131952079;
    public static int game_control_drag_sensitivity = 2131952080;
    public static int game_control_edit_controls = 2131952081;
    public static int game_control_fixed = 2131952082;
    public static int game_control_full_screen = 2131952083;
    public static int game_control_gamepad = 2131952084;
    public static int game_control_gamepad_title = 2131952085;
    public static int game_control_half_screen = 2131952086;
    public static int game_control_hidden_message = 2131952087;
    public static int game_control_hide_gamepad = 2131952088;
    public static int game_control_hide_keys = 2131952089;
    public static int game_control_hints = 2131952090;
    public static int game_control_keyboard_mouse = 2131952091;
    public static int game_control_left = 2131952092;
    public static int game_control_mouse_disabled = 2131952093;
    public static int game_control_mouse_mode = 2131952094;
    public static int game_control_mouse_sensitivity = 2131952095;
    public static int game_control_none = 2131952096;
    public static int game_control_not_set = 2131952097;
    public static int game_control_percentage = 2131952098;
    public static int game_control_right = 2131952099;
    public static int game_control_right_stick_drag = 2131952100;
    public static int game_control_right_stick_full_screen = 2131952101;
    public static int game_control_sensor = 2131952102;
    public static int game_control_single_click = 2131952103;
    public static int game_control_stick_mode = 2131952104;
    public static int game_control_touch = 2131952105;
    public static int game_control_touch_screen = 2131952106;
    public static int game_control_vibration = 2131952107;
    public static int game_downstream_speed = 2131952112;
    public static int game_editor_purchase_use = 2131952115;
    public static int game_error_get_data_failed = 2131952116;
    public static int game_error_invalid_game_id = 2131952117;
    public static int game_error_request_failed = 2131952118;
    public static int game_error_stream_media = 2131952119;
    public static int game_error_stream_protocol = 2131952120;
    public static int game_exchange_fails = 2131952121;
    public static int game_exchange_gametime = 2131952122;
    public static int game_exchange_success = 2131952123;
    public static int game_exit_computer = 2131952124;
    public static int game_exit_game = 2131952125;
    public static int game_feedback_contact_hint = 2131952126;
    public static int game_feedback_contact_label = 2131952127;
    public static int game_feedback_detail_hint = 2131952128;
    public static int game_feedback_detail_label = 2131952129;
    public static int game_feedback_question_prompt = 2131952130;
    public static int game_feedback_required_mark = 2131952131;
    public static int game_feedback_submit = 2131952132;
    public static int game_full_screen_mode = 2131952133;
    public static int game_gameguide_message = 2131952134;
    public static int game_gameguide_timer = 2131952135;
    public static int game_gameguide_timer_placeholder = 2131952136;
    public static int game_generic_input_hint = 2131952137;
    public static int game_guide_step1 = 2131952138;
    public static int game_guide_step2 = 2131952139;
    public static int game_guide_step3 = 2131952140;
    public static int game_hide_buttons = 2131952141;
    public static int game_install_permission_confirm = 2131952147;
    public static int game_install_permission_message = 2131952148;
    public static int game_install_permission_title = 2131952149;
    public static int game_jineng_action_renew = 2131952151;
    public static int game_jineng_action_use = 2131952152;
    public static int game_jineng_skill_name_placeholder = 2131952153;
    public static int game_layout_collapse = 2131952154;
    public static int game_layout_controller_mode = 2131952155;
    public static int game_layout_customer_service = 2131952156;
    public static int game_layout_disable_mouse = 2131952157;
    public static int game_layout_double_click = 2131952158;
    public static int game_layout_drag = 2131952159;
    public static int game_layout_exit_game = 2131952160;
    public static int game_layout_feedback = 2131952161;
    public static int game_layout_fixed = 2131952162;
    public static int game_layout_game_not_started = 2131952163;
    public static int game_layout_game_sensor = 2131952164;
    public static int game_layout_half_screen = 2131952165;
    public static int game_layout_hide_buttons = 2131952166;
    public static int game_layout_hide_keys = 2131952167;
    public static int game_layout_key_description = 2131952168;
    public static int game_layout_key_vibration = 2131952169;
    public static int game_layout_keyboard = 2131952170;
    public static int game_layout_keymouse_mode = 2131952171;
    public static int game_layout_left_button = 2131952172;
    public static int game_layout_loading = 2131952173;
    public static int game_layout_modifier = 2131952174;
    public static int game_layout_none = 2131952175;
    public static int game_layout_operation_control = 2131952176;
    public static int game_layout_right_button = 2131952177;
    public static int game_layout_right_stick_drag = 2131952178;
    public static int game_layout_right_stick_full_screen = 2131952179;
    public static int game_layout_sensitivity = 2131952180;
    public static int game_layout_settings = 2131952181;
    public static int game_layout_share = 2131952182;
    public static int game_layout_single_click = 2131952183;
    public static int game_layout_suggestion_text = 2131952184;
    public static int game_layout_touch = 2131952185;
    public static int game_layout_touch_screen = 2131952186;
    public static int game_layout_unlock_all = 2131952187;
    public static int game_layout_unlock_modifier_master = 2131952188;
    public static int game_layout_version_prefix = 2131952189;
    public static int game_layout_virtual_controller = 2131952190;
    public static int game_layout_virtual_keymouse = 2131952191;
    public static int game_loading_xzd_action = 2131952193;
    public static int game_loading_xzd_description = 2131952194;
    public static int game_pagination_next = 2131952196;
    public static int game_pagination_prev = 2131952197;
    public static int game_percentage_half = 2131952199;
    public static int game_percentage_zero = 2131952200;
    public static int game_permission_download = 2131952201;
    public static int game_proc_exit = 2131952202;
    public static int game_purchase_time = 2131952203;
    public static int game_quality_blu_ray = 2131952204;
    public static int game_quality_fluent = 2131952205;
    public static int game_quality_ultra_hd = 2131952206;
    public static int game_queue_queuetype_content = 2131952207;
    public static int game_queue_spcard_exchanger_msg = 2131952208;
    public static int game_queue_spcard_use_msg = 2131952209;
    public static int game_queue_speed_cancle_queue = 2131952210;
    public static int game_queue_speed_content = 2131952211;
    public static int game_queue_speed_fast_queue_position = 2131952212;
    public static int game_queue_speed_game_time_plate = 2131952213;
    public static int game_queue_speed_queue_time = 2131952214;
    public static int game_queue_user_game_time_jinri = 2131952215;
    public static int game_queue_user_game_time_yongjiu = 2131952216;
    public static int game_queue_user_game_time_zhuanshu = 2131952217;
    public static int game_recharge_denominations_title = 2131952219;
    public static int game_recharge_pay_alipay = 2131952220;
    public static int game_recharge_pay_now = 2131952221;
    public static int game_recharge_pay_wechat = 2131952222;
    public static int game_recharge_payment_methods_title = 2131952223;
    public static int game_recharge_price_label = 2131952224;
    public static int game_requeue = 2131952225;
    public static int game_requeue_standard = 2131952226;
    public static int game_reservation_expired = 2131952227;
    public static int game_screen_mode_fill = 2131952230;
    public static int game_screen_mode_stretch = 2131952231;
    public static int game_screen_mode_tile = 2131952232;
    public static int game_setting_custom_gamepad = 2131952233;
    public static int game_setting_quality_label = 2131952234;
    public static int game_settings_applied_instantly = 2131952235;
    public static int game_settings_audio_description = 2131952236;
    public static int game_settings_audio_device_volume = 2131952237;
    public static int game_settings_game_audio = 2131952238;
    public static int game_settings_quality = 2131952239;
    public static int game_settings_quality_hd = 2131952240;
    public static int game_settings_quality_smooth = 2131952241;
    public static int game_settings_resume_game = 2131952242;
    public static int game_settings_screen_fit = 2131952243;
    public static int game_settings_screen_fit_aspect = 2131952244;
    public static int game_settings_screen_fit_stretch = 2131952245;
    public static int game_show_buttons = 2131952246;
    public static int game_started_description = 2131952248;
    public static int game_started_message = 2131952249;
    public static int game_store_cancel_payment = 2131952255;
    public static int game_store_charge_action = 2131952256;
    public static int game_store_confirm_payment = 2131952257;
    public static int game_store_currency = 2131952258;
    public static int game_store_current_balance_sample = 2131952259;
    public static int game_store_minus_symbol = 2131952260;
    public static int game_store_order_detail_title = 2131952261;
    public static int game_store_plus_symbol = 2131952262;
    public static int game_store_price_placeholder = 2131952263;
    public static int game_store_product_name = 2131952264;
    public static int game_store_quantity_sample = 2131952265;
    public static int game_store_quantity_value_sample = 2131952266;
    public static int game_store_supply_title = 2131952267;
    public static int game_store_total_amount_sample = 2131952268;
    public static int game_time_999_plus = 2131952269;
    public static int game_time_default_value = 2131952270;
    public static int game_time_lack = 2131952273;
    public static int game_time_minutes = 2131952274;
    public static int game_time_zero_value = 2131952275;
    public static int game_timer_auto_exit = 2131952276;
    public static int game_timer_confirm = 2131952277;
    public static int game_timer_continue_game = 2131952278;
    public static int game_timer_experience_ended = 2131952279;
    public static int game_timer_inactivity_countdown = 2131952280;
    public static int game_timer_no_operation = 2131952281;
    public static int game_toast_ad_warning = 2131952282;
    public static int game_toast_cancel_placeholder = 2131952283;
    public static int game_toast_default_seconds = 2131952284;
    public static int game_toast_time_running_out = 2131952285;
    public static int game_toast_time_running_out_prefix = 2131952286;
    public static int game_ui_version_format = 2131952287;
    public static int game_use_fails = 2131952288;
    public static int game_use_success = 2131952289;
    public static int game_video_quality_label = 2131952290;
    public static int game_voice_mode_label = 2131952291;
    public static int game_voice_toggle_on = 2131952292;
    public static int game_wait_for_start = 2131952293;
    public static int get_data_error = 2131952295;
    public static int gq_acceleration_failed = 2131952315;
    public static int gq_app_name = 2131952316;
    public static int gq_claim_now = 2131952317;
    public static int gq_error_game_detail_response = 2131952318;
    public static int gq_error_game_pics_empty = 2131952319;
    public static int gq_error_get_data_failed = 2131952320;
    public static int gq_error_no_last_queue_info = 2131952321;
    public static int gq_error_queue_apply_empty = 2131952322;
    public static int gq_error_queue_apply_response = 2131952323;
    public static int gq_error_queue_config_empty = 2131952324;
    public static int gq_error_request_failed = 2131952325;
    public static int gq_error_unknown_reason = 2131952326;
    public static int gq_exchange_success = 2131952327;
    public static int gq_float_connecting = 2131952328;
    public static int gq_float_default_position = 2131952329;
    public static int gq_float_entering_soon = 2131952330;
    public static int gq_float_estimated_wait = 2131952331;
    public static int gq_float_queue_position = 2131952332;
    public static int gq_float_speed_none = 2131952333;
    public static int gq_float_speed_normal = 2131952334;
    public static int gq_float_speed_vip = 2131952335;
    public static int gq_float_wait_calculating = 2131952336;
    public static int gq_layout_available_time = 2131952337;
    public static int gq_layout_cancel = 2131952338;
    public static int gq_layout_cancel_queue = 2131952339;
    public static int gq_layout_click_to_watch = 2131952340;
    public static int gq_layout_confirm = 2131952341;
    public static int gq_layout_connecting_server = 2131952342;
    public static int gq_layout_current_status = 2131952343;
    public static int gq_layout_dedicated_time = 2131952344;
    public static int gq_layout_exchange = 2131952345;
    public static int gq_layout_game_name = 2131952346;
    public static int gq_layout_game_title = 2131952347;
    public static int gq_layout_go_to_settings = 2131952348;
    public static int gq_layout_got_it = 2131952349;
    public static int gq_layout_permanent_time = 2131952350;
    public static int gq_layout_quantity = 2131952351;
    public static int gq_layout_queue_acceleration = 2131952352;
    public static int gq_layout_queue_position = 2131952353;
    public static int gq_layout_queue_too_slow = 2131952354;
    public static int gq_layout_recommended_game = 2131952355;
    public static int gq_layout_speed_card = 2131952356;
    public static int gq_layout_speed_card_desc = 2131952357;
    public static int gq_layout_today_time = 2131952358;
    public static int gq_layout_try_other_methods = 2131952359;
    public static int gq_layout_use = 2131952360;
    public static int gq_layout_vip_queue = 2131952361;
    public static int gq_layout_warm_tip = 2131952362;
    public static int gq_layout_you_have_used = 2131952363;
    public static int gq_permission_default_queue = 2131952364;
    public static int gq_permission_enable_now = 2131952365;
    public static int gq_permission_error_default = 2131952366;
    public static int gq_permission_no_overlay = 2131952367;
    public static int gq_permission_not_now = 2131952368;
    public static int gq_queue_line_num_gp_tip = 2131952369;
    public static int gq_queue_line_num_start_tip = 2131952370;
    public static int gq_queue_line_num_tip = 2131952371;
    public static int gq_speed_card_failed = 2131952372;
    public static int gq_speed_failed = 2131952373;
    public static int gq_speedtype_progress_sample = 2131952374;
    public static int gq_state_unavailable = 2131952375;
    public static int gq_time_card_failed = 2131952376;
    public static int gq_tip_speed_msg = 2131952377;
    public static int gq_ui_connecting_message = 2131952378;
    public static int gq_ui_connecting_title = 2131952379;
    public static int gq_ui_get_premium = 2131952380;
    public static int gq_ui_premium_message = 2131952381;
    public static int gq_ui_quantity_format = 2131952382;
    public static int gq_ui_queue_title = 2131952383;
    public static int gq_ui_unit = 2131952384;
    public static int gq_wait_ahead = 2131952385;
    public static int gq_wait_arranging = 2131952386;
    public static int gq_wait_calculating = 2131952387;
    public static int gq_wait_connecting = 2131952388;
    public static int gq_wait_enter = 2131952389;
    public static int gq_wait_enter_path = 2131952390;
    public static int gq_wait_estimate_about = 2131952391;
    public static int gq_wait_estimate_hours = 2131952392;
    public static int gq_wait_estimate_label = 2131952393;
    public static int gq_wait_estimate_less_than = 2131952394;
    public static int gq_wait_estimate_minutes = 2131952395;
    public static int gq_wait_estimate_note = 2131952396;
    public static int gq_wait_estimate_seconds = 2131952397;
    public static int gq_wait_eyebrow = 2131952398;
    public static int gq_wait_game_fallback = 2131952399;
    public static int gq_wait_handoff = 2131952400;
    public static int gq_wait_headphones_tip = 2131952401;
    public static int gq_wait_joined_path = 2131952402;
    public static int gq_wait_launch_failed = 2131952403;
    public static int gq_wait_network_note = 2131952404;
    public static int gq_wait_normal_type = 2131952405;
    public static int gq_wait_premium_action = 2131952406;
    public static int gq_wait_premium_description = 2131952407;
    public static int gq_wait_premium_title = 2131952408;
    public static int gq_wait_priority_type = 2131952409;
    public static int gq_wait_queue_type_label = 2131952410;
    public static int gq_wait_rank_label = 2131952411;
    public static int gq_wait_ready_device = 2131952412;
    public static int gq_wait_ready_footer = 2131952413;
    public static int gq_wait_ready_note = 2131952414;
    public static int gq_wait_ready_path = 2131952415;
    public static int gq_wait_ready_status = 2131952416;
    public static int gq_wait_ready_title = 2131952417;
    public static int gq_wait_reserved_label = 2131952418;
    public static int gq_wait_reserved_value = 2131952419;
    public static int gq_wait_speed_confirm = 2131952420;
    public static int gq_wait_subtitle = 2131952421;
    public static int gq_wait_toolbar = 2131952422;
    public static int gq_wait_upgrade = 2131952423;
    public static int gq_wait_waiting_path = 2131952424;
    public static int handler_button_already_exists = 2131952429;
    public static int handler_get_basic_button_list_failed = 2131952430;
    public static int handler_get_button_list_failed = 2131952431;
    /**
     * Digits sort before letters, so handler_key_9 (2131952441) is directly followed by
     * handler_key_a (2131952442).
     */
    public static int handler_key_0 = 2131952432;
    public static int handler_key_1 = 2131952433;
    public static int handler_key_2 = 2131952434;
    public static int handler_key_3 = 2131952435;
    public static int handler_key_4 = 2131952436;
    public static int handler_key_5 = 2131952437;
    public static int handler_key_6 = 2131952438;
    public static int handler_key_7 = 2131952439;
    public static int handler_key_8 = 2131952440;
    public static int handler_key_9 = 2131952441;
    public static int handler_key_a = 2131952442;
    public static int handler_key_alt = 2131952443;
    public static int handler_key_b = 2131952444;
    public static int handler_key_back = 2131952445;
    public static int handler_key_backslash = 2131952446;
    public static int handler_key_c = 2131952447;
    public static int handler_key_caps = 2131952448;
    public static int handler_key_colon = 2131952449;
    public static int handler_key_ctrl = 2131952450;
    public static int handler_key_d = 2131952451;
    public static int handler_key_e = 2131952452;
    public static int handler_key_enter = 2131952453;
    public static int handler_key_esc = 2131952454;
    public static int handler_key_f = 2131952455;
    public static int handler_key_f1 = 2131952456;
    public static int handler_key_f10 = 2131952457;
    public static int handler_key_f11 = 2131952458;
    public static int handler_key_f12 = 2131952459;
    public static int handler_key_f2 = 2131952460;
    public static int handler_key_f3 = 2131952461;
    public static int handler_key_f4 = 2131952462;
    public static int handler_key_f5 = 2131952463;
    public static int handler_key_f6 = 2131952464;
    public static int handler_key_f7 = 2131952465;
    public static int handler_key_f8 = 2131952466;
    public static int handler_key_f9 = 2131952467;
    public static int handler_key_g = 2131952468;
    public static int handler_key_greater_than = 2131952469;
    public static int handler_key_h = 2131952470;
    public static int handler_key_i = 2131952471;
    public static int handler_key_j = 2131952472;
    public static int handler_key_k = 2131952473;
    public static int handler_key_l = 2131952474;
    public static int handler_key_left_bracket = 2131952475;
    public static int handler_key_less_than = 2131952476;
    public static int handler_key_m = 2131952477;
    public static int handler_key_minus = 2131952478;
    public static int handler_key_n = 2131952479;
    public static int handler_key_o = 2131952480;
    public static int handler_key_p = 2131952481;
    public static int handler_key_plus = 2131952482;
    public static int handler_key_q = 2131952483;
    public static int handler_key_quote = 2131952484;
    public static int handler_key_r = 2131952485;
    public static int handler_key_right_bracket = 2131952486;
    public static int handler_key_s = 2131952487;
    public static int handler_key_shift = 2131952488;
    public static int handler_key_slash = 2131952489;
    public static int handler_key_space = 2131952490;
    public static int handler_key_t = 2131952491;
    public static int handler_key_tab = 2131952492;
    public static int handler_key_tilde = 2131952493;
    public static int handler_key_u = 2131952494;
    public static int handler_key_v = 2131952495;
    public static int handler_key_w = 2131952496;
    public static int handler_key_x = 2131952497;
    public static int handler_key_y = 2131952498;
    public static int handler_key_z = 2131952499;
    public static int handler_layout_add_button = 2131952500;
    public static int handler_layout_button_size = 2131952501;
    public static int handler_layout_close = 2131952502;
    public static int handler_layout_delete = 2131952503;
    public static int handler_layout_keyboard = 2131952504;
    public static int handler_layout_mouse_and_combo = 2131952505;
    public static int handler_layout_opacity = 2131952506;
    public static int handler_layout_press_lock = 2131952507;
    public static int handler_layout_press_move = 2131952508;
    public static int handler_layout_press_release = 2131952509;
    public static int handler_layout_reset = 2131952510;
    public static int handler_layout_save = 2131952511;
    public static int handler_layout_tip_drag_drop = 2131952512;
    public static int handler_no_button_selected = 2131952513;
    public static int handler_reset_default_unavailable = 2131952514;
    public static int handler_save_failed = 2131952515;
    public static int handler_save_success = 2131952516;
    /**
     * handler_value_100_percent (2131952517) comes before handler_value_50_percent (2131952518)
     * because '1' sorts before '5'.
     */
    public static int handler_value_100_percent = 2131952517;
    public static int handler_value_50_percent = 2131952518;
    public static int hb_app_name = 2131952519;
    public static int hb_connection_channel_name = 2131952520;
    public static int hb_connection_notification_text = 2131952521;
    public static int host_decline_login = 2131952530;
    public static int host_is_user = 2131952531;
    public static int init_game_error = 2131952540;
    public static int invalid_login = 2131952541;
    public static int load_so_err = 2131952555;
    public static int loading_btn_cancel = 2131952556;
    public static int loading_btn_requeue = 2131952557;
    public static int loading_btn_restart = 2131952558;
    public static int loading_cloud_connect = 2131952559;
    public static int loading_cloud_start = 2131952560;
    public static int loading_error_cloud_connect = 2131952561;
    public static int loading_error_cloud_start = 2131952562;
    public static int loading_error_get_data = 2131952563;
    public static int loading_error_start_failed = 2131952564;
    public static int loading_get_game_data = 2131952565;
    public static int loading_user_id = 2131952566;
    public static int login_fail_not_support_client = 2131952570;
    public static int login_host_fail = 2131952573;
    public static int main_jiaozhi_input_value = 2131952596;
    public static int menu_audio = 2131952761;
    public static int menu_control = 2131952762;
    public static int menu_graphics = 2131952763;
    public static int menu_modifier = 2131952764;
    public static int module_game = 2131952795;
    public static int next_step = 2131952868;
    public static int no_suport_game_mode = 2131952873;
    public static int no_support_client = 2131952874;
    public static int not_qesr_please_update = 2131952878;
    /**
     * string.ok, 2131952879 or 0x7f1304ef, is the text resource. id.ok is the view id with the
     * same name.
     */
    public static int ok = 2131952879;
    public static int play_game = 2131952926;
    public static int portal_loading_default_game = 2131952945;
    public static int portal_loading_description_connect = 2131952946;
    public static int portal_loading_description_picture = 2131952947;
    public static int portal_loading_description_start = 2131952948;
    public static int portal_loading_exit_message = 2131952949;
    public static int portal_loading_exit_title = 2131952950;
    public static int portal_loading_eyebrow = 2131952951;
    public static int portal_loading_headline = 2131952952;
    public static int portal_loading_keep_waiting = 2131952953;
    public static int portal_loading_stage_connect = 2131952954;
    public static int portal_loading_stage_picture = 2131952955;
    public static int portal_loading_stage_start = 2131952956;
    public static int portal_loading_stage_status = 2131952957;
    public static int portal_loading_status_active = 2131952958;
    public static int portal_loading_status_complete = 2131952959;
    public static int portal_loading_status_pending = 2131952960;
    public static int request_error = 2131953005;
    public static int session_recovery_connecting = 2131953030;
    public static int session_recovery_failed = 2131953031;
    public static int session_recovery_return = 2131953032;
    public static int setting_bluray_not_enabled = 2131953033;
    public static int setting_emoji_not_supported = 2131953034;
    public static int setting_feedback_minimum_selection = 2131953035;
    public static int setting_feedback_other = 2131953036;
    public static int setting_feedback_success = 2131953037;
    public static int setting_fixed_screen = 2131953038;
    public static int setting_full_screen = 2131953039;
    public static int start_game_error = 2131953065;
    public static int startgaming = 2131953067;
    public static int token_err = 2131953114;
    public static int unkonw_error = 2131953202;
    public static int unkonw_stop_host = 2131953203;
    public static int user_exit = 2131953213;
    /**
     * volume, 2131953245 or 0x7f13065d, is the highest string id here.
     */
    public static int volume = 2131953245;
  }

  /**
   * Style ids carry type 0x14. They are passed where a style or theme resource is expected, such
   * as the theme argument of the Dialog(context, themeResId) constructor.
   */
  public static final class style {
    private style() {}

    /**
     * AlertActivity_AlertStyle is 2132017158, or 0x7f140006. Capitalized names sort first, so the
     * lowercase game_editor_pay_dialog (2132018337) follows JzUiToolbarTitle (2132017469) with a
     * wide gap.
     */
    public static int AlertActivity_AlertStyle = 2132017158;
    public static int ComDialogStyle = 2132017453;
    public static int ComDownLoadSeekbarStyle = 2132017454;
    public static int Dialog = 2132017455;
    public static int FloatBallBottomSheetDialogAnimation = 2132017457;
    public static int GameSettingsLabel = 2132017459;
    public static int GameSettingsOption = 2132017460;
    public static int GameSettingsPrimaryButton = 2132017461;
    public static int GqWaitingDialog = 2132017462;
    public static int JzUiCaption = 2132017463;
    public static int JzUiFieldLabel = 2132017464;
    public static int JzUiHeading = 2132017465;
    public static int JzUiPrimaryAction = 2132017466;
    public static int JzUiSection = 2132017467;
    public static int JzUiText = 2132017468;
    public static int JzUiToolbarTitle = 2132017469;
    public static int game_editor_pay_dialog = 2132018337;
    public static int game_loading_Transparent = 2132018338;
  }

  /**
   * Each styleable pairs an int[] of attribute ids with int index constants.
   * Theme.obtainStyledAttributes(set, array, defStyleAttr, defStyleRes) returns a TypedArray whose
   * slot i holds the value for array[i]. A getter given an index constant returns the caller's
   * default when the attribute is unset, and the TypedArray should be recycled after reading.
   */
  public static final class styleable {
    private styleable() {}

    /**
     * BubbleView_bubbleColor is an index, not an id. Slot 0 of BubbleView is 2130968717, which is
     * attr.bubbleColor.
     */
    public static int BubbleView_bubbleColor = 0;
    public static int BubbleView_bubbleElevation = 1;
    public static int BubbleView_bubbleFillIndicator = 2;
    public static int BubbleView_bubbleIndicatorDirection = 3;
    public static int BubbleView_bubbleIndicatorHeight = 4;
    public static int BubbleView_bubbleIndicatorLocation = 5;
    public static int BubbleView_bubbleIndicatorWidth = 6;
    public static int BubbleView_bubbleMaxHeight = 7;
    public static int BubbleView_bubbleMaxWidth = 8;
    public static int BubbleView_bubbleMinHeight = 9;
    public static int BubbleView_bubbleMinWidth = 10;
    /**
     * BubbleView_bubbleRadius is 11, and BubbleView[11] is 2130968728, which is attr.bubbleRadius.
     */
    public static int BubbleView_bubbleRadius = 11;
    public static int BubbleView_bubbleShadowColor = 12;
    public static int BubbleView_bubbleStrokeWidth = 13;
    /**
     * The fourteen slots equal attr.bubbleColor through attr.bubbleStrokeWidth, in rising order.
     * Index constants 0 to 13 line up with them one to one, so the array length and the highest
     * index plus one agree.
     */
    public static int[] BubbleView = {
        2130968717, 2130968718, 2130968719, 2130968720,
        2130968721, 2130968722, 2130968723, 2130968724,
        2130968725, 2130968726, 2130968727, 2130968728,
        2130968729, 2130968730,
    };
    /**
     * Customer_Label_labelMaxWidth is the literal index 0 into the R-backed Customer_Label array.
     * Slot 0 of the TypedArray returns whatever attribute R lists first there, so this index means
     * labelMaxWidth only while R's array starts with that attribute.
     */
    public static int Customer_Label_labelMaxWidth = 0;
    /**
     * 2130969243 is attr.labelMaxWidth. attr.labelWidth (2130969246) is not in this array. Debian's
     * aapt puts attr at type 0x01, so the array is the one it generates.
     */
    public static int[] Customer_Label = com.lorranex.cloudgame.R.styleable.Customer_Label;
    /**
     * GQ_RoundImageView_android_text is 4. Slot 4 holds 16843087, or 0x0101014f. Its package byte
     * is 0x01, the platform's own attributes, which sort below the app's 0x7f ids and so fill
     * slots 0 to 9.
     */
    public static int GQ_RoundImageView_android_text = 4;
    public static int GQ_RoundImageView_android_textColor = 3;
    /**
     * GQ_RoundImageView_android_textSize is 0. Slot 0 holds 16842901, or 0x01010095, the smallest
     * id in the array. The index fields are declared out of numeric order, so each value, not its
     * line, says which slot it reads.
     */
    public static int GQ_RoundImageView_android_textSize = 0;
    public static int GQ_RoundImageView_android_textStyle = 2;
    public static int GQ_RoundImageView_android_typeface = 1;
    /**
     * GQ_RoundImageView_android_radius is 5, with slot value 16843176 (0x010101a8). The four
     * corner indexes, 6 to 9, hold the next four ids, 0x010101a9 to 0x010101ac.
     */
    public static int GQ_RoundImageView_android_radius = 5;
    public static int GQ_RoundImageView_android_topLeftRadius = 6;
    public static int GQ_RoundImageView_android_topRightRadius = 7;
    public static int GQ_RoundImageView_android_bottomLeftRadius = 8;
    public static int GQ_RoundImageView_android_bottomRightRadius = 9;
    /**
     * GQ_RoundImageView_borderColor is 10, the first slot that holds an app attribute: 2130968692,
     * attr.borderColor.
     */
    public static int GQ_RoundImageView_borderColor = 10;
    public static int GQ_RoundImageView_borderWidth = 11;
    public static int GQ_RoundImageView_displayBorder = 12;
    public static int GQ_RoundImageView_displayLabel = 13;
    public static int GQ_RoundImageView_gq_displayType = 14;
    public static int GQ_RoundImageView_gq_labelGravity = 15;
    public static int GQ_RoundImageView_labelBackground = 16;
    /**
     * GQ_RoundImageView_labelWidth is 17, and slot 17 holds 2130969246, attr.labelWidth.
     */
    public static int GQ_RoundImageView_labelWidth = 17;
    public static int GQ_RoundImageView_startMargin = 18;
    /**
     * The nineteen slots, ten platform ids followed by nine app ids, are in ascending order, and
     * indexes 0 to 18 match them.
     */
    public static int[] GQ_RoundImageView = {
        16842901, 16842902, 16842903, 16842904,
        16843087, 16843176, 16843177, 16843178,
        16843179, 16843180, 2130968692, 2130968695,
        2130968979, 2130968980, 2130969131, 2130969132,
        2130969241, 2130969246, 2130969719,
    };
    /**
     * GifTextureView_gifSource is 0 and reads 2130969129; GifTextureView_isOpaque is 1 and reads
     * 2130969206.
     */
    public static int GifTextureView_gifSource = 0;
    public static int GifTextureView_isOpaque = 1;
    /**
     * Two slots, gifSource then isOpaque, in ascending id order.
     */
    public static int[] GifTextureView = {
        2130969129, 2130969206,
    };
    /**
     * GifView_freezesAnimation is 0 and reads 2130969126; GifView_loopCount is 1 and reads
     * 2130969351.
     */
    public static int GifView_freezesAnimation = 0;
    public static int GifView_loopCount = 1;
    public static int[] GifView = {
        2130969126, 2130969351,
    };
    /**
     * PaginationIndicator's seven indexes map one to one onto the array. For example,
     * PaginationIndicator_text_size is 4, and slot 4 holds 2130969847, attr.text_size.
     */
    public static int PaginationIndicator_number_tip_count = 0;
    public static int PaginationIndicator_rect_size = 1;
    public static int PaginationIndicator_selected_color = 2;
    public static int PaginationIndicator_selected_text_color = 3;
    public static int PaginationIndicator_text_size = 4;
    public static int PaginationIndicator_unselected_color = 5;
    public static int PaginationIndicator_unselected_text_color = 6;
    /**
     * Seven slots in ascending order, from number_tip_count (2130969491) to unselected_text_color
     * (2130969935).
     */
    public static int[] PaginationIndicator = {
        2130969491, 2130969559, 2130969584, 2130969585,
        2130969847, 2130969934, 2130969935,
    };
    /**
     * Three slots in id order: definition 2130968972, titleStr 2130969892, videoGravity
     * 2130969943. Debian's aapt puts attr at type 0x01, so the array is the one it generates.
     */
    public static int Setting_definition = 0;
    /**
     * Setting_titleStr and Setting_videoGravity are literal indexes 1 and 2 into the R-backed
     * Setting array. Each reads the attribute that R places at that position.
     */
    public static int Setting_titleStr = 1;
    public static int Setting_videoGravity = 2;
    /**
     * Setting is copied from R.styleable.Setting when styleable is initialized. The literal
     * indexes above read slots of that array.
     */
    public static int[] Setting = com.lorranex.cloudgame.R.styleable.Setting;
    /**
     * ShadowLayout's eighteen indexes follow the hl_ names alphabetically. For example,
     * ShadowLayout_hl_shadowLimit is 16, and slot 16 holds 2130969167, attr.hl_shadowLimit.
     */
    public static int ShadowLayout_hl_bottomShow = 0;
    public static int ShadowLayout_hl_cornerRadius = 1;
    public static int ShadowLayout_hl_cornerRadius_leftBottom = 2;
    public static int ShadowLayout_hl_cornerRadius_leftTop = 3;
    public static int ShadowLayout_hl_cornerRadius_rightBottom = 4;
    public static int ShadowLayout_hl_cornerRadius_rigthTop = 5;
    public static int ShadowLayout_hl_dx = 6;
    public static int ShadowLayout_hl_dy = 7;
    public static int ShadowLayout_hl_isShowShadow = 8;
    public static int ShadowLayout_hl_isSym = 9;
    public static int ShadowLayout_hl_leftShow = 10;
    public static int ShadowLayout_hl_rightShow = 11;
    public static int ShadowLayout_hl_selectorMode = 12;
    public static int ShadowLayout_hl_shadowBackColor = 13;
    public static int ShadowLayout_hl_shadowBackColorClicked = 14;
    public static int ShadowLayout_hl_shadowColor = 15;
    public static int ShadowLayout_hl_shadowLimit = 16;
    public static int ShadowLayout_hl_topShow = 17;
    /**
     * Eighteen consecutive ids, 2130969151 to 2130969168, equal to the hl_ attr fields in the same
     * order.
     */
    public static int[] ShadowLayout = {
        2130969151, 2130969152, 2130969153, 2130969154,
        2130969155, 2130969156, 2130969157, 2130969158,
        2130969159, 2130969160, 2130969161, 2130969162,
        2130969163, 2130969164, 2130969165, 2130969166,
        2130969167, 2130969168,
    };
    /**
     * ShadowTextView's eleven indexes cover the shadow text attributes. For example,
     * ShadowTextView_shadowTextSize is 10, and slot 10 holds 2130969599, attr.shadowTextSize.
     */
    public static int ShadowTextView_shadowBgEndColor = 0;
    public static int ShadowTextView_shadowBgStartColor = 1;
    public static int ShadowTextView_shadowEndColor = 2;
    public static int ShadowTextView_shadowSelectEndColor = 3;
    public static int ShadowTextView_shadowSelectStartColor = 4;
    public static int ShadowTextView_shadowStartColor = 5;
    public static int ShadowTextView_shadowText = 6;
    public static int ShadowTextView_shadowTextColor = 7;
    public static int ShadowTextView_shadowTextCornerRadius = 8;
    public static int ShadowTextView_shadowTextRadius = 9;
    public static int ShadowTextView_shadowTextSize = 10;
    /**
     * Eleven consecutive ids, 2130969589 to 2130969599, equal to the ShadowTextView attr fields in
     * order.
     */
    public static int[] ShadowTextView = {
        2130969589, 2130969590, 2130969591, 2130969592,
        2130969593, 2130969594, 2130969595, 2130969596,
        2130969597, 2130969598, 2130969599,
    };
  }

  /**
   * Xml ids carry type 0x16. Resources.getXml(id) returns an XmlResourceParser, which should be
   * closed after parsing.
   */
  public static final class xml {
    private xml() {}

    /**
     * file_paths is 2132148229 (0x7f160005) and network_security_config is 2132148231
     * (0x7f160007). Both are in the same type range, two entries apart.
     */
    public static int file_paths = 2132148229;
    public static int network_security_config = 2132148231;
  }
}
