/*
 * Maps raw payment and purchase messages to localized strings for display. errorMessage first
 * tries an exact match in the table. It then treats order-check prefixes as a verification
 * failure. Next it unwraps a "Purchase failed: " prefix and retries the table on the inner text.
 * Anything still unmatched is returned unchanged.
 */
package membership.messages

import android.content.Context
import app.res2.StringResources

internal object PaymentErrorText {
    /**
     * Lookups are exact, so case, spacing and punctuation must match. Several English and
     * non-English variants share one resource.
     */
    val errorMessages = mapOf(
        "Pay Success" to StringResources.payment_success,
        "Order processing" to StringResources.member_direct_pending,
        "Order verification needs support" to StringResources.member_subscription_verification_support,
        "Payment successful" to StringResources.payment_success,
        "支付成功" to StringResources.payment_success,
        "User canceled the purchase" to StringResources.member_payment_canceled,
        "用户取消支付" to StringResources.member_payment_canceled,
        "Google Pay service connection failed" to StringResources.member_payment_connection,
        "Google Pay 服务连接失败" to StringResources.member_payment_connection,
        "Purchase could not be started. Please try again." to StringResources.member_payment_start,
        "Purchase could not be completed. Please try again." to StringResources.payment_failed_retry,
        "Failed to acknowledge purchase" to StringResources.member_payment_verification,
        "Failed to fetch all Google products" to StringResources.member_payment_product,
        "Failed to query product details" to StringResources.member_payment_product,
        "商品查询失败" to StringResources.member_payment_product,
        "Product quote unavailable. Please refresh and try again." to StringResources.member_payment_product,
        "Product type unavailable. Please refresh." to StringResources.member_payment_product,
        "Google product ID is null" to StringResources.member_payment_product,
        "No product ID in purchase" to StringResources.member_payment_product,
        "Context is null" to StringResources.member_payment_start,
        "Price changed. Please refresh and try again." to StringResources.member_store_changed_quote,
    )

    fun errorMessage(context: Context, raw: String): String {
        errorMessages[raw]?.let(context::getString)?.let { return it }
        // Any order-check failure maps to the same verification message, whatever detail follows
        // the prefix.
        if (raw.startsWith("Check order failed: ") || raw.startsWith("Check order exception: ")) {
            return context.getString(StringResources.member_payment_verification)
        }
        if (raw.startsWith("Purchase failed: ")) {
            // Known inner messages are localized; anything else is shown as the failure detail.
            val detail = raw.removePrefix("Purchase failed: ")
            // For example, "Purchase failed: User canceled the purchase" yields the canceled
            // message, while "Purchase failed: timeout" yields the failure-detail string formatted
            // with "timeout".
            errorMessages[detail]?.let(context::getString)?.let { return it }
            return context.getString(StringResources.member_payment_failure_detail, detail)
        }
        // Messages with no table entry and no known prefix are shown raw, untranslated.
        return raw
    }
}
