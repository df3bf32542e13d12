/*
 * Screens diagnostic text before it is logged: if a case-insensitive keyword search finds a hit
 * anywhere in the message, the whole message becomes the fixed OMITTED marker, otherwise it passes
 * through unchanged.
 */
package com.lorranex.cloudgame.common.utils;

import java.util.Arrays;
import java.util.regex.Pattern;

public final class SdkLogSanitizer {

    public static final String OMITTED = "[sensitive diagnostic payload omitted]";
    private static final Pattern SENSITIVE = Pattern.compile(
            "token|authorization|cookie|password|passwd|credential|secret|jniGlobalInfo|ice[_-]?pwd|\\bsdp\\b",
            Pattern.CASE_INSENSITIVE);

    private SdkLogSanitizer() {
    }

    public static String sanitize(String message) {
        if (message == null) {
            return "null";
        }
        // find() accepts a hit at any position, so "MyToken=1" is replaced as a whole; nothing is
        // partially masked.
        return SENSITIVE.matcher(message).find() ? OMITTED : message;
    }

    public static String sanitizeObject(Object value) {
        try {
            // Arrays, nested ones included, are expanded element by element so their contents are
            // scanned; a throwing toString gives a fixed placeholder.
            return sanitize(value instanceof Object[]
                    ? Arrays.deepToString((Object[]) value) : String.valueOf(value));
        } catch (RuntimeException exception) {
            return "[unavailable diagnostic payload]";
        }
    }
}
