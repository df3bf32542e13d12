/*
 * Holds integer identifiers for spacing, padding, margins, radii, heights, widths, elevations and
 * text sizes as public static non-final fields on an abstract class. Callers read them by class
 * name, and because the fields are not final, their values are fetched at run time rather than
 * inlined, and any code may overwrite them.
 */
package app.resources;

public abstract class DimenRes {
    // Spacing
    public static int spacing_xs = 2131166385;
    public static int spacing_sm = 2131166383;
    public static int spacing_md = 2131166381;
    public static int spacing_lg = 2131166380;
    public static int spacing_xl = 2131166384;
    public static int spacing_xxl = 2131166386;
    public static int spacing_xxxl = 2131166387;

    /**
     * spacing_none is an ordinary nonzero identifier (2131166382) like the rest, so a check for
     * zero will not detect it.
     */
    public static int spacing_none = 2131166382;
    public static int spacing_adaptive = 2131166379;

    // Padding
    public static int padding_small = 2131166368;
    public static int padding_content = 2131166366;
    public static int padding_large = 2131166367;
    public static int padding_xlarge = 2131166369;

    // Margins
    public static int margin_content_horizontal = 2131166108;
    public static int margin_content_vertical = 2131166109;
    public static int margin_screen_horizontal = 2131166110;
    public static int margin_screen_vertical = 2131166111;

    // Corner Radius
    public static int radius_small = 2131166376;
    public static int radius_medium = 2131166373;
    public static int radius_large = 2131166372;
    public static int radius_xlarge = 2131166377;
    public static int radius_round = 2131166375;
    public static int radius_none = 2131166374;
    public static int radius_adaptive = 2131166370;

    // Height
    public static int height_button = 2131165699;
    public static int height_button_large = 2131165700;
    public static int height_button_small = 2131165701;
    public static int height_input = 2131165703;
    public static int height_toolbar = 2131165705;
    public static int height_tab = 2131165704;
    public static int height_card = 2131165702;

    // Width
    public static int width_button = 2131166437;
    public static int width_button_large = 2131166438;
    public static int width_button_small = 2131166439;
    public static int width_icon = 2131166440;
    public static int width_icon_large = 2131166441;
    public static int width_icon_xlarge = 2131166442;

    // Elevation
    public static int elevation_small = 2131165684;
    public static int elevation_medium = 2131165682;
    public static int elevation_large = 2131165681;
    public static int elevation_xlarge = 2131165685;
    public static int elevation_none = 2131165683;

    // Text Sizes
    public static int text_size_adaptive = 2131166398;
    public static int text_size_caption = 2131166402;
    public static int text_size_body_small = 2131166401;
    public static int text_size_body = 2131166399;
    public static int text_size_body_large = 2131166400;
    public static int text_size_subtitle = 2131166405;
    public static int text_size_title = 2131166406;
    public static int text_size_headline = 2131166404;
    public static int text_size_display = 2131166403;

    // Specific Dimensions
    public static int navigation_bar_height = 2131166350;
    public static int status_bar_height = 2131166388;
    /**
     * toolbar_elevation sits in this group, not with the elevation fields, and its value
     * 2131166407 lies outside their range of 2131165681 through 2131165685.
     */
    public static int toolbar_elevation = 2131166407;
    public static int divider_height = 2131165676;
    public static int divider_height_thick = 2131165677;
    public static int card_corner_radius = 2131165267;
    public static int banner_height = 2131165266;
    public static int fab_margin = 2131165686;

    // UI dimensions
    public static int ui_toolbar_height = 2131166436;
    public static int ui_page_gutter = 2131166432;
    public static int ui_nav_gutter = 2131166429;
    public static int ui_nav_height = 2131166430;
    public static int ui_nav_text = 2131166431;
    public static int ui_page_title = 2131166433;
    public static int ui_section_title = 2131166435;
    public static int ui_feature_title = 2131166425;
    public static int ui_rule_width = 2131166434;
    public static int ui_game_row_title = 2131166427;
    public static int ui_game_row_art = 2131166426;
    public static int ui_masthead_wordmark = 2131166428;
}
