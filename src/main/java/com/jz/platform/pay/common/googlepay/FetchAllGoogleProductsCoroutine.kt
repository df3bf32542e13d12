/*
 * Applies a fetched product catalog on the calling thread. A result for an account that is no
 * longer current is dropped. A success publishes the catalog and starts Play product-detail
 * queries, while errors are only logged.
 */
package com.jz.platform.pay.common.googlepay

import app.account.AccountSession
import app.account.UserSession
import app.response.DataResult
import com.jz.common.utils.LogUtils
import com.jz.platform.pay.common.googlepay.net.model.GoogleProductListData
import com.jz.platform.pay.common.googlepay.PlatformGooglePayManager.CatalogResult

internal fun PlatformGooglePayManager.handleFetchAllGoogleProductsResult(
    account: AccountSession?,
    result: DataResult<GoogleProductListData>
) {
    // This compares currentSession with equality, so a null account passes only while no session
    // is current.
    if (UserSession.currentSession != account) return
    LogUtils.logDebug("PlatformGooglePayManager", "回到主线程处理商品信息结果")
    when (result) {
        is DataResult.Success -> {
            // A null list becomes empty, and null entries are removed before the products are
            // published or queried.
            val products = result.data.list.orEmpty().filterNotNull()
            // With a null account nothing is published, but the detail query below still runs.
            if (account != null && UserSession.isCurrent(account)) {
                catalogLiveData.j(CatalogResult(account, result.data.copy(products)))
            }
            LogUtils.logDebug("PlatformGooglePayManager", "获取商品信息成功，商品数量: ${products.size}")
            PlatformGoogleBillingManager.getInstance().queryAllProductDetails(products)
        }
        is DataResult.Error -> {
            LogUtils.logError("PlatformGooglePayManager", "获取商品信息失败: ${result.exception.message}")
            result.exception.printStackTrace()
        }
        is DataResult.Loading -> {
            // A finished request is not expected to yield Loading, so this case only logs a
            // warning.
            LogUtils.logWarn("PlatformGooglePayManager", "获取商品信息状态为Loading，不应该发生")
        }
    }
}
