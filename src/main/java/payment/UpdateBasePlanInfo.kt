package payment

/**
 * 升级/降级所需参数
 * @param currentPurchaseToken String 当前订单的购买凭证
 * @param prorationMode Int 升降级模式 默认 0
 */
data class UpdateBasePlanInfo(
  val currentPurchaseToken: String,
  val prorationMode: Int = 0
)
