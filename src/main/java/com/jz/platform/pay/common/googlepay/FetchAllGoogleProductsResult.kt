/*
 * Runs the catalog request against the repository and returns its result untouched. The log line
 * marks it as work for the IO thread.
 */
package com.jz.platform.pay.common.googlepay

import app.response.DataResult
import com.jz.common.utils.LogUtils
import com.jz.platform.pay.common.googlepay.net.model.GoogleProductListData

internal suspend fun PlatformGooglePayManager.fetchAllGoogleProductsResult(): DataResult<GoogleProductListData> {
    LogUtils.logDebug("PlatformGooglePayManager", "在IO线程执行商品信息网络请求")
    return repository.getGooglePayProduct()
}
