package payment

import android.app.Activity

/**
 * 支付请求
 * @param activity Activity 上下文
 * @param productInfo ProductInfo 商品数据类
 * @param paymentInfo PaymentInfo 支付信息数据类
 * @param updateBasePlanInfo 更新订阅方案所需参数，可为空
 */
data class PaymentRequest(
  val activity: Activity,
  val productInfo: ProductInfo,
  val paymentInfo: PaymentInfo,
  val updateBasePlanInfo: UpdateBasePlanInfo? = null
)
