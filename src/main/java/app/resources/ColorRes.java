/*
 * Holds integer identifiers for colors as public static fields on an abstract class, so callers
 * read them as ColorRes.name without creating an instance. The fields are not final, so they are
 * not compile-time constants: the compiler does not inline them into other classes, each read
 * fetches the current value at run time, any code can reassign them, and they cannot serve as case
 * labels in a switch.
 */
package app.resources;

public abstract class ColorRes {
    // Primary Colors
    public static int color_primary = 2131099740;
    public static int color_primary_dark = 2131099742;
    public static int color_primary_light = 2131099743;

    // Accent Colors
    public static int color_accent = 2131099709;
    public static int color_accent_dark = 2131099710;
    public static int color_accent_light = 2131099711;

    // Background Colors
    public static int color_background_default = 2131099713;
    public static int color_background_dark = 2131099712;
    public static int color_background_primary = 2131099714;
    public static int color_background_secondary = 2131099715;
    public static int color_background_tertiary = 2131099716;

    // Text Colors
    public static int color_text_primary = 2131099749;
    public static int color_text_secondary = 2131099750;
    public static int color_text_tertiary = 2131099751;
    public static int color_text_disabled = 2131099747;
    public static int color_text_inverse = 2131099748;

    // Semantic Colors
    public static int color_error = 2131099725;
    public static int color_warning = 2131099753;
    public static int color_success = 2131099746;

    // Border Colors
    public static int color_border = 2131099718;
    public static int color_border_light = 2131099719;

    // Overlay Colors
    public static int color_overlay = 2131099738;
    public static int color_overlay_light = 2131099739;

    // Utility Colors
    public static int color_black = 2131099717;
    public static int color_white = 2131099754;
    public static int color_transparent = 2131099752;
    public static int color_darker_gray = 2131099723;

    // Semantic Palette Colors
    public static int color_primary_30 = 2131099741;
    public static int color_gold = 2131099726;
    public static int color_gold_30 = 2131099727;
    public static int color_gold_dark = 2131099728;
    public static int color_gold_light = 2131099729;
    public static int color_mint = 2131099733;
    public static int color_mint_dark = 2131099734;
    public static int color_mint_light = 2131099735;
    public static int color_cyan = 2131099720;
    public static int color_cyan_dark = 2131099721;
    public static int color_cyan_light = 2131099722;
    public static int color_gray_300 = 2131099730;
    public static int color_gray_700 = 2131099731;
    public static int color_on_primary = 2131099737;
    public static int color_navigation_bar = 2131099736;
    public static int color_divider = 2131099724;
    public static int color_shadow = 2131099744;
    public static int color_shadow_light = 2131099745;
    public static int color_image_placeholder = 2131099732;

    // Material Theme Colors
    public static int purple_200 = 2131100670;
    public static int purple_500 = 2131100671;
    public static int purple_700 = 2131100672;
    public static int teal_200 = 2131100686;
    public static int teal_700 = 2131100687;
    public static int black = 2131099692;
    public static int white = 2131100709;

    // Palette Colors
    public static int cyan_500 = 2131099810;
    public static int gray_50  = 2131099957;
    public static int gray_100 = 2131099954;
    public static int gray_200 = 2131099955;
    public static int gray_300 = 2131099956;
    public static int gray_500 = 2131099958;
    public static int gray_600 = 2131099959;
    public static int gray_700 = 2131099960;
    public static int mint_500 = 2131100595;
}
