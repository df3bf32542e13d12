/*
 * Maps four names to ascending int values in public, reassignable static fields; 2131820547 is
 * skipped.
 */
package app.res2;

/** Count IDs. */
public abstract class CountIds {
  public static int community_reply_count = 2131820544;
  public static int community_review_count = 2131820545;
  public static int community_save_count = 2131820546;
  public static int ui_search_result_count = 2131820548;
}
