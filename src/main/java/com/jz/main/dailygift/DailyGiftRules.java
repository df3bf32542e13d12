package com.jz.main.dailygift;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public class DailyGiftRules {

    public static final List<DailyGiftRule> rules;

    static {
        // Built once at class initialization; the two rules have distinct ids.
        rules = Arrays.asList(
                new DailyGiftRule(45L, 2, 60),
                new DailyGiftRule(46L, 13, 30));
    }

    /** The gift popups by their (id, type) key; such popups are shown as the daily gift, not as home popups. */
    public final Map<Pair<Long, Integer>, DailyGiftRule> shownPopups = new LinkedHashMap<>();

    public DailyGiftRules() {
        for (DailyGiftRule rule : rules) {
            shownPopups.put(new Pair<>(rule.id, rule.expectedType), rule);
        }
    }

    /** Whether the id is one of the gift popups, whose close is reported to the server. */
    public final boolean isGiftPopup(long id) {
        for (DailyGiftRule rule : rules) {
            if (rule.id == id) return true;
        }
        return false;
    }
}
