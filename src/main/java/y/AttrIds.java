/*
 * Maps attribute names to integer ids in mutable static fields. Values rise with the alphabetical
 * order of the names, so every value is distinct.
 */
package y;

public abstract class AttrIds {
	public static int alpha = 2130968622;
	public static int font = 2130969109;
	/**
	 * fontProviderAuthority through fontWeight take eleven consecutive values, 2130969111 to
	 * 2130969121.
	 */
	public static int fontProviderAuthority = 2130969111;
	public static int fontProviderCerts = 2130969112;
	public static int fontProviderFallbackQuery = 2130969113;
	public static int fontProviderFetchStrategy = 2130969114;
	public static int fontProviderFetchTimeout = 2130969115;
	public static int fontProviderPackage = 2130969116;
	public static int fontProviderQuery = 2130969117;
	public static int fontProviderSystemFontFamily = 2130969118;
	public static int fontStyle = 2130969119;
	public static int fontVariationSettings = 2130969120;
	public static int fontWeight = 2130969121;
	public static int lStar = 2130969240;
	public static int nestedScrollViewStyle = 2130969488;
	public static int queryPatterns = 2130969549;
	public static int shortcutMatchRequired = 2130969611;
	public static int ttcIndex = 2130969933;
}
