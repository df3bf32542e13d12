package com.jz.platform.main;

public final class R {
    private R() {
    }

    public static final class style {
        public static int Theme_PlatformMain = 2132017827;

        private style() {
        }
    }

    public static final class color {
        public static int black = 2131099692;
        public static int white = 2131100707;

        private color() {
        }
    }
}
