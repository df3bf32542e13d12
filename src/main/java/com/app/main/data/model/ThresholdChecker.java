/*
 * Stateless helper that tests whether a decimal string parses to a long strictly greater than a
 * given bound.
 */
package com.app.main.data.model;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class ThresholdChecker {
    @NotNull
    public static final ThresholdChecker INSTANCE = new ThresholdChecker(0);

    private ThresholdChecker() {
    }

    public static boolean isNumberGreaterThan(long x, String numberStr) {
        if (numberStr != null) {
            // Blank, non-numeric or out-of-range text gives null and so false. With x=5, "7" is
            // true, while "5" and "abc" are false.
            Number num = StringsKt.toLongOrNull(numberStr);
            if (num != null && num.longValue() > x) {
                return true;
            }
        }
        return false;
    }

    public ThresholdChecker(int i) {
    }
}
