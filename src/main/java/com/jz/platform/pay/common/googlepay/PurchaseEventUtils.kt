/*
 * Reports one completed purchase to AppsFlyer and Facebook. recordPurchaseEvent checks its
 * arguments and looks up the stored product row by the analytics product id to get type, currency
 * and price. It then chooses the amount, maps the type to a content type and calls the AppsFlyer
 * logger, then the Facebook logger. Each logger catches its own exceptions, so an AppsFlyer
 * failure does not block the Facebook event. Both loggers take their context from PrefsUtils
 * rather than the passed context, so PrefsUtils must be initialized before events can be sent.
 */
package com.jz.platform.pay.common.googlepay

import android.content.Context
import android.os.Bundle
import app.account.PrefsUtils
import com.android.billingclient.api.Purchase
import com.appsflyer.AppsFlyerLib
import com.jz.common.utils.LogUtils
import com.jz.platform.pay.common.model.ProductInfoForAnalytics
import com.facebook.appevents.AppEventsLogger
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.jz.common.db.MainJZGoogleProductDataBase
import java.math.BigDecimal
import java.util.Currency

object PurchaseEventUtils {

    /**
     * Returns null when productId is null, when no row matches, or when the query throws. When
     * several rows match, only the first is used.
     */
    private fun findProductData(context: Context, productId: String?): ProductData? {
        try {
            // 从数据库查询商品信息
            val db = MainJZGoogleProductDataBase.getInstance(context)
            val allProductsFromDb = db.jzGoogleProductDao().getGoogleProduct(productId ?: return null)

            if (allProductsFromDb.isNotEmpty()) {
                // 从数据库读取到商品信息
                val product = allProductsFromDb[0]
                // A missing type defaults to "inapp", which maps to the "one_time" content type
                // below.
                val productType = product.googleProductType ?: "inapp" // PRODUCTTYPE: "subs" 或 "inapp"
                val currency = product.googleProductCurrencyCode
                // Every character except digits and dots is stripped before parsing, so "$4.99"
                // gives 4.99 and "1,299.00" gives 1299.0. An empty or still unparseable string
                // such as "1.2.3" yields 0.0.
                val priceStr = product.googleProductPrice ?: ""

                // 解析价格字符串为数字
                val price = priceStr.replace("[^0-9.]".toRegex(), "").toDoubleOrNull() ?: 0.0

                // The whole row is kept as gpPriceBase, so equality also depends on the row
                // itself.
                return ProductData(product, productType, currency, price)
            }
        } catch (e: Exception) {
            // 查询数据库失败，返回 null
            LogUtils.logError("PurchaseEventUtils", "从数据库查询商品信息失败: ${e.message}")
        }

        return null
    }

    fun recordPurchaseEvent(
        context: Context?,
        purchase: Purchase?,
        productInfoForAnalytics: ProductInfoForAnalytics?
    ) {
        // Any null argument ends the call with a warning, and neither analytics event is sent.
        if (purchase == null || context == null || productInfoForAnalytics == null) {
            LogUtils.logWarn("PurchaseEventUtils", "参数不完整，跳过购买事件记录")
            return
        }

        try {
            // 获取商品ID
            val productIds = purchase.products
            // The purchase's own product list is only checked for a first entry. The database
            // lookup below is keyed by productInfoForAnalytics.productId instead.
            val productId = if (productIds.isNotEmpty()) productIds[0] else null

            if (productId == null) {
                LogUtils.logWarn("PurchaseEventUtils", "无法从购买信息获取商品ID，跳过购买事件记录")
                return
            }

            // 从数据库获取商品信息
            val productData = findProductData(context, productInfoForAnalytics.productId)
            // A product missing from the database stops both events, even when
            // productInfoForAnalytics already carries a positive amount.
            if (productData == null) {
                LogUtils.logWarn("PurchaseEventUtils", "无法从数据库获取商品信息，跳过购买事件记录")
                return
            }

            val productType = productData.productType
            val currency = productData.currency
            val basePrice = productData.price

            // 计算实际支付金额（优先使用 productInfoForAnalytics 中的金额）
            val amount = if (productInfoForAnalytics.amount > 0) {
                // A positive analytics amount wins; otherwise the stored price is used. For
                // example, amount 0 with stored price 4.99 reports 4.99. When both are 0, 0.0 is
                // sent to AppsFlyer, but the Facebook logger skips it.
                productInfoForAnalytics.amount
            } else if (basePrice > 0) {
                basePrice
            } else {
                0.0
            }

            // 获取 contentType
            // "one_time" 或 "subscription" 或 "unknown"
            val contentType = when (productType) {
                "subs" -> "subscription"  // 订阅
                "inapp" -> "one_time"  // 一次性购买
                else -> "unknown"
            }

            // 记录 AppsFlyer 事件
            logAppsFlyerPurchase(productInfoForAnalytics, contentType, currency, amount)

            // 记录 Facebook 事件
            logFacebookPurchase(productInfoForAnalytics, contentType, currency, amount)

            LogUtils.logDebug(
                "PurchaseEventUtils",
                "购买事件记录完成: productType=$productType, itemId=${productInfoForAnalytics.productId}, value=$amount"
            )
        } catch (e: Exception) {
            // This catch covers the lookup, amount and mapping steps; the two loggers handle their
            // own failures.
            LogUtils.logError("PurchaseEventUtils", "记录购买事件失败: ${e.message}")
        }
    }

    private fun logAppsFlyerPurchase(
        pi: ProductInfoForAnalytics,
        contentType: String,
        currency: String?,
        amount: Double
    ) {
        try {
            val itemId = pi.productId
            // A null currency becomes "USD" here without any validity check, unlike the Facebook
            // path, which checks the code.
            val finalCurrency = currency ?: "USD"

            val eventValue = hashMapOf<String, Any>(
                "af_currency" to finalCurrency,
                "af_revenue" to amount,
                "af_content_id" to itemId,
                "af_content_type" to contentType
            )

            // af_order_id is included only when orderSn is non-null.
            pi.orderSn?.let {
                eventValue["af_order_id"] = it
            }

            val appsFlyer = AppsFlyerLib.getInstance()
            // When PrefsUtils has no context, this throws and the catch below logs it, so no
            // AppsFlyer event is sent.
            val appContext = PrefsUtils.context ?: throw NullPointerException("u should init first")
            appsFlyer.logEvent(appContext, "af_purchase", eventValue)

            LogUtils.logDebug(
                "PurchaseEventUtils", "记录 AppsFlyer 购买事件: contentType=$contentType, itemId=$itemId, " +
                        "revenue=$amount, currency=$finalCurrency"
            )
        } catch (e: Exception) {
            LogUtils.logError("PurchaseEventUtils", "记录 AppsFlyer 购买事件失败: ${e.message}")
        }
    }

    private fun logFacebookPurchase(
        pi: ProductInfoForAnalytics,
        contentType: String?,
        currency: String?,
        amount: Double
    ) {
        // A non-positive amount returns before any Facebook call, so the AdImpression event below
        // is skipped too.
        try {
            // Facebook 验证：必须 price > 0（只检查价格是否大于0，不检查最大值）
            if (amount <= 0) {
                LogUtils.logWarn("PurchaseEventUtils", "购买金额无效，跳过 Facebook 购买事件记录: price=$amount")
                return
            }

            // 购买金额转换为 BigDecimal
            val decimalAmount = BigDecimal.valueOf(amount)

            val finalCurrency = currency ?: "USD"

            // Facebook 验证：必须是有效的ISO 4217货币代码
            val currencyUnit = try {
                // An unknown code such as "XYZ" makes getInstance throw. The purchase is then
                // logged in USD, while fb_currency on the AdImpression event still carries the
                // original code.
                Currency.getInstance(finalCurrency)
            } catch (e: Exception) {
                LogUtils.logWarn("PurchaseEventUtils", "无效的货币代码: $finalCurrency，使用默认值 USD")
                Currency.getInstance("USD")
            }

            val appContext = PrefsUtils.context ?: throw NullPointerException("u should init first")
            val facebookEventLogger = AppEventsLogger.newLogger(appContext)


            // 1. 记录详细的购买事件（包含订阅判断）
            val parameters = Bundle()
            parameters.putString("fb_content_id", pi.productId)
            parameters.putString("fb_content_type", contentType)

            pi.orderSn?.let {
                parameters.putString("fb_order_id", it)
            }

            // 如果是订阅升级，添加旧的订阅ID
            if (pi.purchaseToken != null && pi.oldProductId != null) {
                // old_subscription_id is added only when both purchaseToken and oldProductId are
                // non-null.
                parameters.putString("old_subscription_id", pi.oldProductId)
            }

            // 仅在日志器未被标记为崩溃时记录，异常交由崩溃保护处理
            if (!CrashShieldHandler.isObjectCrashing(facebookEventLogger)) {
                // A throw from logPurchase goes to CrashShieldHandler with the class, and a throw from the
                // inner check goes to it with the instance. Neither reaches the Exception catch
                // below.
                try {
                    if (!CrashShieldHandler.isObjectCrashing(AppEventsLogger::class.java)) {
                        try {
                            // The amount was converted with BigDecimal.valueOf, which uses the
                            // double's shortest string form, so 4.99 stays 4.99 rather than its
                            // longer binary expansion.
                            facebookEventLogger.logPurchase(decimalAmount, currencyUnit, parameters)
                        } catch (t: Throwable) {
                            CrashShieldHandler.handleThrowable(t, AppEventsLogger::class.java)
                        }
                    }
                } catch (t: Throwable) {
                    CrashShieldHandler.handleThrowable(t, facebookEventLogger)
                }
            }

            // 2. 记录广告展示事件
            val adParams = Bundle()
            adParams.putString("fb_currency", finalCurrency)
            // Runs even when CrashShieldHandler skipped the purchase event, and sits outside its guard, so
            // a throw here lands in the outer catch.
            facebookEventLogger.logEvent("AdImpression", amount, adParams)

            LogUtils.logDebug(
                "PurchaseEventUtils", "记录 Facebook 购买事件: itemId=${pi.productId}, amount=$amount, currency=$finalCurrency"
            )

        } catch (e: Exception) {
            // This catch also receives the NullPointerException thrown when PrefsUtils has no
            // context.
            LogUtils.logError("PurchaseEventUtils", "记录 Facebook 购买事件失败: ${e.message}")
        }
    }
}
