/*
 * Maps dimension names for the community, member and browse layouts to int resource IDs, which
 * Resources.getDimension or getDimensionPixelSize turn into sizes. The values rise strictly in
 * declaration order, so no two names share an ID.
 */
package app.res2;

/** Generated dimension resource IDs. */
public abstract class UiDimens {
    public static int community_detail_gutter = 0x7f0701b1;
    public static int member_heading_size = 0x7f0703c5;
    public static int member_mode_gap = 0x7f0703c6;
    public static int member_mode_text_size = 0x7f0703c7;
    public static int ui_browse_banner_cta_padding = 0x7f0704d0;
    public static int ui_browse_banner_cta_text = 0x7f0704d1;
    public static int ui_browse_banner_cta_width = 0x7f0704d2;
    public static int ui_browse_detail_title_size = 0x7f0704d3;
    public static int ui_browse_dot_width = 0x7f0704d4;
    public static int ui_browse_meta_column_gap = 0x7f0704d5;
    public static int ui_browse_meta_row_gap = 0x7f0704d6;
    public static int ui_browse_rank_size = 0x7f0704d7;
    public static int ui_browse_rank_width = 0x7f0704d8;
}
