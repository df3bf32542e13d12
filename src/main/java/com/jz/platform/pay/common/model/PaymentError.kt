/*
 * Models the failure cases of a payment flow as a sealed hierarchy, where each subtype passes a
 * display message and a numeric code up to the base class. A subtype's message is its
 * formattedMessage when one is given, and otherwise a fixed Chinese fallback text that embeds the
 * error detail. The companion functions read localized text from Android resources, so a caller
 * can format a message with a Context first and pass it in as formattedMessage. UserCanceled
 * always has code 0, and UnknownError, GooglePayConnectionFailed and ProductQueryFailed always
 * have -1; the other subtypes take errorCode, which defaults to -1.
 */
package com.jz.platform.pay.common.model

import android.content.Context
import com.jz.platform.pay.common.R

/**
 * 支付错误类
 * 
 * 定义支付流程中可能出现的各种错误类型，并提供相应的国际化消息。
 */
sealed class PaymentError(
    val message: String,
    val code: Int = -1
) {
    
    /**
     * 订单创建失败错误
     * 
     * @param errorMessage 错误详情
     * @param errorCode 错误代码，默认为 -1
     */
    data class OrderCreationFailed(
        val errorMessage: String,
        val errorCode: Int = -1,
        val formattedMessage: String? = null
    ) : PaymentError(
        formattedMessage ?: "订单创建失败: $errorMessage",
        errorCode
    )
    
    /**
     * 支付API调用失败错误
     * 
     * @param errorMessage 错误详情
     * @param errorCode 错误代码，默认为 -1
     */
    data class PaymentApiFailed(
        val errorMessage: String,
        val errorCode: Int = -1,
        val formattedMessage: String? = null
    ) : PaymentError(
        formattedMessage ?: "支付接口调用失败: $errorMessage",
        errorCode
    )
    
    /**
     * 支付失败错误
     * 
     * @param errorMessage 错误详情
     * @param errorCode 错误代码，默认为 -1
     */
    data class PaymentFailed(
        val errorMessage: String,
        val errorCode: Int = -1,
        val formattedMessage: String? = null
    ) : PaymentError(
        formattedMessage ?: "支付失败: $errorMessage",
        errorCode
    )
    
    /**
     * 用户取消支付错误
     */
    data class UserCanceled(
        val formattedMessage: String? = null
    ) : PaymentError(
        formattedMessage ?: "用户取消支付",
        0
    )
    
    /**
     * 网络错误
     * 
     * @param errorMessage 错误详情
     * @param errorCode 错误代码，默认为 -1
     */
    data class NetworkError(
        val errorMessage: String,
        val errorCode: Int = -1,
        val formattedMessage: String? = null
    ) : PaymentError(
        formattedMessage ?: "网络错误: $errorMessage",
        errorCode
    )
    
    /**
     * 未知错误
     * 
     * @param errorMessage 错误详情
     * @param throwable 可选的异常对象，用于提供更详细的错误信息
     */
    data class UnknownError(
        val errorMessage: String,
        val throwable: Throwable? = null,
        val formattedMessage: String? = null
    ) : PaymentError(
        formattedMessage ?: "未知错误: $errorMessage",
        -1
    )
    
    /**
     * Google Pay 服务连接失败错误
     * 
     * @param errorMessage 错误详情
     */
    data class GooglePayConnectionFailed(
        val errorMessage: String? = null,
        val formattedMessage: String? = null
    ) : PaymentError(
        formattedMessage 
            ?: errorMessage
            ?: "Google Pay 服务连接失败",
        -1
    )
    
    /**
     * 商品查询失败错误
     * 
     * @param errorMessage 错误详情
     */
    data class ProductQueryFailed(
        val errorMessage: String? = null,
        val formattedMessage: String? = null
    ) : PaymentError(
        formattedMessage 
            ?: errorMessage
            ?: "商品查询失败",
        -1
    )
    
    /**
     * These helpers only read string resources and never build an error themselves, so their
     * result changes an error's message only when it is passed as formattedMessage.
     */
    companion object {
        /**
         * 获取订单创建失败格式化消息
         */
        fun getOrderCreationFailedMessage(context: Context, errorMessage: String): String {
            // Resources.getString with format arguments puts errorMessage into the resource's
            // placeholder, so a detail such as "timeout" ends up inside the localized
            // order-creation text.
            return context.resources.getString(R.string.payment_error_order_creation_failed, errorMessage)
        }
        
        /**
         * 获取支付API失败格式化消息
         */
        fun getPaymentApiFailedMessage(context: Context, errorMessage: String): String {
            // Formats in the same way as the order-creation helper, using the payment API
            // resource.
            return context.resources.getString(R.string.payment_error_payment_api_failed, errorMessage)
        }
        
        /**
         * 获取支付失败格式化消息
         */
        fun getPaymentFailedMessage(context: Context, errorMessage: String): String {
            // Same pattern: the detail is placed into the payment-failed resource text.
            return context.resources.getString(R.string.payment_error_payment_failed, errorMessage)
        }
        
        /**
         * 获取用户取消支付消息
         */
        fun getUserCanceledMessage(context: Context): String {
            // Takes no detail, which matches UserCanceled having no errorMessage field.
            return context.resources.getString(R.string.payment_error_user_cancelled)
        }
        
        /**
         * 获取网络错误格式化消息
         */
        fun getNetworkErrorMessage(context: Context, errorMessage: String): String {
            // The network detail is formatted into the resource text; the error code stays
            // separate and must be set on NetworkError itself.
            return context.resources.getString(R.string.payment_error_network, errorMessage)
        }
        
        /**
         * 获取未知错误格式化消息
         */
        fun getUnknownErrorMessage(context: Context, errorMessage: String): String {
            // Only the text detail is formatted, and any throwable held by UnknownError plays no
            // part in the message.
            return context.resources.getString(R.string.payment_error_unknown, errorMessage)
        }
        
        /**
         * 获取Google Pay连接失败消息
         */
        fun getGooglePayConnectionFailedMessage(context: Context): String {
            // The resource has no detail argument, and if the result is passed as formattedMessage
            // it wins over errorMessage, so the detail does not appear.
            return context.resources.getString(R.string.payment_error_google_pay_connection_failed)
        }
        
        /**
         * 获取商品查询失败消息
         */
        fun getProductQueryFailedMessage(context: Context): String {
            // Same as above: a localized product-query message passed as formattedMessage replaces
            // any errorMessage detail.
            return context.resources.getString(R.string.payment_error_product_query_failed)
        }
    }
}
