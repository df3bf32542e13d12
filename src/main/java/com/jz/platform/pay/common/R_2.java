/*
 * Holds Android resource IDs in the layout of an R class, as static ints grouped by resource type,
 * for payment texts and colors. The numbers are IDs to hand to resource lookups such as
 * Context.getString, not values to show.
 */
package com.jz.platform.pay.common;

/**
 * 支付模块资源 ID
 */
public final class R_2 {
    /**
     * Two sets of texts: short pay_ results for success, failure, cancel and processing, and
     * payment_error_ entries for each step that can fail, from order creation to the payment API
     * and the Google Pay connection.
     */
    public static final class string {
        public static int app_name = 2131951695;
        public static int pay_success = 2131952895;
        public static int pay_failed = 2131952893;
        public static int pay_error_unknown = 2131952892;
        public static int pay_error_network = 2131952891;
        public static int pay_cancelled = 2131952890;
        public static int pay_processing = 2131952894;
        public static int payment_error_duplicate_order_request = 2131952896;
        public static int payment_error_order_creation_failed = 2131952900;
        public static int payment_error_product_query_failed = 2131952906;
        public static int payment_error_network = 2131952898;
        public static int payment_error_google_pay_connection_failed = 2131952897;
        public static int payment_error_order_creation_status_abnormal = 2131952901;
        public static int payment_error_order_creation_exception = 2131952899;
        public static int payment_error_payment_api_status_abnormal = 2131952904;
        public static int payment_error_payment_api_failed = 2131952903;
        public static int payment_error_payment_api_exception = 2131952902;
        public static int payment_error_payment_failed = 2131952905;
        public static int payment_error_unknown = 2131952907;
        public static int payment_error_user_cancelled = 2131952908;
    }

    /**
     * Four status colors, one each for info, success, warning and error.
     */
    public static final class color {
        public static int pay_info_color = 2131100656;
        public static int pay_success_color = 2131100657;
        public static int pay_warning_color = 2131100658;
        public static int pay_error_color = 2131100655;
    }
}
