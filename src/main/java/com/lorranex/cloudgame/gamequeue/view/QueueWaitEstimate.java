/*
 * Parses a wait hint such as an optional label, an optional less-than or about marker, then one or
 * more number-unit pairs into parts, in English or Chinese. parse returns null unless the whole
 * text after the prefixes is made of such pairs, and callers then fall back to the raw text.
 */
package com.lorranex.cloudgame.gamequeue.view;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses a queue wait hint into amount-unit pairs.
 */
public final class QueueWaitEstimate {
    public enum Unit {
        HOURS,
        MINUTES,
        SECONDS
    }

    public static final class Part {
        /**
         * Kept as text, so ranges such as 1–2 and decimals pass through unchanged.
         */
        public final String amount;
        public final Unit unit;

        private Part(String amount, Unit unit) {
            this.amount = amount;
            this.unit = unit;
        }
    }

    public final List<Part> parts;
    public final boolean lessThan;
    public final boolean approximate;

    private QueueWaitEstimate(List<Part> parts, boolean lessThan, boolean approximate) {
        this.parts = parts;
        this.lessThan = lessThan;
        this.approximate = approximate;
    }

    private static final Pattern PREFIX = Pattern.compile(
            "^(?:estimated\\s+(?:wait\\s+)?time|estimated\\s+wait|wait\\s+time|预计(?:等待)?(?:时间)?)\\s*[:：]?\\s*",
            Pattern.CASE_INSENSITIVE
    );
    private static final Pattern PART = Pattern.compile(
            "([0-9]+(?:\\.[0-9]+)?(?:\\s*[-–—~]\\s*[0-9]+(?:\\.[0-9]+)?)?)\\s*"
                    + "(hours?|hrs?|h|minutes?|mins?|m|seconds?|secs?|s|小时|分钟|分|秒钟|秒)",
            Pattern.CASE_INSENSITIVE
    );

    public static QueueWaitEstimate parse(String raw) {
        if (raw == null) return null;
        String text = PREFIX.matcher(raw.trim()).replaceFirst("").trim();
        // The less-than marker is removed before the about marker is checked, so only that order
        // is recognized when both are present.
        boolean lessThan = text.matches("(?i)^(?:less\\s+than|under|<|不到|少于).*");
        if (lessThan) {
            text = text.replaceFirst("(?i)^(?:less\\s+than|under|<|不到|少于)\\s*", "");
        }
        boolean approximate = text.matches("(?i)^(?:about|approximately|approx\\.?|~|约).*");
        if (approximate) {
            text = text.replaceFirst("(?i)^(?:about|approximately|approx\\.?|~|约)\\s*", "");
        }

        Matcher matcher = PART.matcher(text);
        int cursor = 0;
        List<Part> parsed = new ArrayList<>();
        while (matcher.find()) {
            // Any text between pairs rejects the whole hint, so 5 min left returns null, as does 3
            // months, because only the m is matched and onths is left over.
            if (!text.substring(cursor, matcher.start()).trim().isEmpty()) return null;
            cursor = matcher.end();
            // Range separators such as hyphen, tilde or dashes, with any spaces, become one en
            // dash, so 1 - 2 becomes 1–2.
            String amount = matcher.group(1).replaceAll("\\s*[-–—~]\\s*", "–");
            String parsing = matcher.group(2).toLowerCase(Locale.ROOT);
            Unit unit;
            // Units are sorted by first letter or by exact Chinese word; anything else, including
            // 秒 and 秒钟, becomes seconds. Example: Estimated wait time: about 1-2 h 30 min gives
            // approximate, hours 1–2 and minutes 30.
            if (parsing.startsWith("h") || parsing.equals("小时")) unit = Unit.HOURS;
            else if (parsing.startsWith("m") || parsing.equals("分钟") || parsing.equals("分")) unit = Unit.MINUTES;
            else unit = Unit.SECONDS;
            parsed.add(new Part(amount, unit));
        }
        if (parsed.isEmpty() || !text.substring(cursor).trim().isEmpty()) return null;
        return new QueueWaitEstimate(parsed, lessThan, approximate);
    }
}
