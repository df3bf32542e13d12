package payment

/**
 * 支付相关信息
 */
data class PaymentInfo(
  val payClientType: Int,              // 支付渠道
  val accountType: Int = 2,            // 用户账户类型，默认 2
  val mallCouponId: Long = 0,          // 使用代金券的id
  val attach: String = "",
  val remark: String = ""
)
