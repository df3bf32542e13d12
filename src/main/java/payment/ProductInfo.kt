package payment

import com.jz.platform.pay.common.googlepay.SubscriptionOfferQuote

/**
 * 商品信息
 * @param productId Long 商品ID
 * @param productName String 商品名称
 * @param productDetails String 商品详情
 * @param jzProductType 商品类型
 * @param productAmount Double 商品价格
 * @param oriProductAmount Double 商品原价
 * @param mallBuyCount Int 购买数量，默认1
 * @param basePlanId String? google订阅方案id
 * @param subscriptionQuote SubscriptionOfferQuote? google订阅报价
 */
data class ProductInfo(
  val productId: Long,
  val productName: String,
  val productDetails: String,
  val jzProductType: String,
  val productAmount: Double,
  val oriProductAmount: Double,
  val mallBuyCount: Int = 1,
  val basePlanId: String? = null,
  val subscriptionQuote: SubscriptionOfferQuote? = null
)
