package com.jz.main.dailygift;

import java.util.List;

import kotlin.collections.q_2;

public abstract class DailyGiftRules {

    public static final List rules;

    static {
        // Built once at class initialization; the two rules have distinct ids.
        rules = q_2.f(new DailyGiftRule[]{
                new DailyGiftRule(45L, 2, 60),
                new DailyGiftRule(46L, 13, 30)});
    }
}
