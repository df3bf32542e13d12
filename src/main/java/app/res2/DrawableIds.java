/*
 * Maps sixteen names to distinct int values in public static, non-final fields, with values rising
 * from 2131755009 to 2131755068 in the same order as the names sort.
 */
package app.res2;

/** Image resource IDs. */
public abstract class DrawableIds {
  /**
   * Non-final fields are not constant expressions, so they cannot be switch case labels, and
   * callers read them at run time rather than getting inlined copies.
   */
  public static int bg_home_member = 2131755009;
  public static int ic_launcher = 2131755027;
  public static int ic_launcher_foreground = 2131755028;
  public static int ic_launcher_round = 2131755029;
  public static int ic_logo_circle = 2131755030;
  public static int icon_duihao = 2131755037;
  public static int icon_hot = 2131755039;
  public static int icon_logo_hyfun = 2131755046;
  public static int icon_logo_start = 2131755047;
  public static int icon_premium = 2131755055;
  public static int icon_premium_member_star = 2131755056;
  public static int icon_shalou = 2131755059;
  public static int icon_standard = 2131755061;
  public static int icon_star = 2131755062;
  public static int icon_time_insufficient = 2131755063;
  public static int menu_mine_setting = 2131755068;
}
