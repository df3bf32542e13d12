package com.jz.platform.common;

public final class R {
    private R() {
    }

    public static final class color {
        public static int black = 2131099692;
        public static int purple_200 = 2131100670;
        public static int purple_500 = 2131100671;
        public static int purple_700 = 2131100672;
        public static int teal_200 = 2131100686;
        public static int teal_700 = 2131100687;
        public static int white = 2131100707;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_qq_login_button = 2131230918;
        public static int bg_wechat_login_button = 2131230944;

        private drawable() {
        }
    }

    public static final class style {
        public static int Theme_LianyunCommon = 2132017749;

        private style() {
        }
    }
}
