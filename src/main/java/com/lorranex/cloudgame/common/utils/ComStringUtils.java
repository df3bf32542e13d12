/*
 * String cleanup and checks that accept null, plus a display-width count that gives Han characters
 * double weight.
 */
package com.lorranex.cloudgame.common.utils;

/**
 * 字符串工具。
 */
public class ComStringUtils {

    /** 去掉空格、回车、换行和制表符 */
    public static String replaceBlank(String str) {
        // For example, "a b" followed by a newline becomes "ab"; null becomes an empty string.
        return str == null ? "" : str.replaceAll("\\s*|\t|\r|\n", "");
    }

    /** null 或只有空白字符 */
    public static boolean isSpace(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** 显示长度：中文字符算 2，其它算 1 */
    public static int getChineCountByString(String str) {
        int count = 0;
        for (char c : str.toCharArray()) {
            // For "ab中" the count is 1 + 1 + 2 = 4; str must not be null.
            count += Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN ? 2 : 1;
        }
        return count;
    }
}
