package com.jz.platform.pay.common;

/**
 * 支付相关资源类
 */
public final class R {
    private R() {}

    /**
     * 字符串资源
     */
    public static final class string {
        // 应用名称
        public static int app_name = 2131951691;
        
        // 支付状态相关
        public static int pay_success = 2131952770;
        public static int pay_failed = 2131952768;
        public static int pay_cancelled = 2131952765;
        public static int pay_processing = 2131952769;
        
        // 支付错误信息
        public static int pay_error_unknown = 2131952767;
        public static int pay_error_network = 2131952766;
        
        // 支付流程错误信息
        public static int payment_error_network = 2131952773;
        public static int payment_error_user_cancelled = 2131952783;
        public static int payment_error_google_pay_connection_failed = 2131952772;
        public static int payment_error_order_creation_exception = 2131952774;
        public static int payment_error_payment_api_exception = 2131952777;
        public static int payment_error_order_creation_failed = 2131952775;
        public static int payment_error_payment_failed = 2131952780;
        public static int payment_error_payment_api_failed = 2131952778;
        public static int payment_error_product_query_failed = 2131952781;
        public static int payment_error_duplicate_order_request = 2131952771;
        public static int payment_error_order_creation_status_abnormal = 2131952776;
        public static int payment_error_payment_api_status_abnormal = 2131952779;
        public static int payment_error_unknown = 2131952782;
        
        private string() {}
    }

    /**
     * 颜色资源
     */
    public static final class color {
        // 支付状态颜色
        public static int pay_success_color = 2131100657;
        public static int pay_error_color = 2131100655;
        public static int pay_warning_color = 2131100658;
        public static int pay_info_color = 2131100656;
        
        private color() {}
    }
}
