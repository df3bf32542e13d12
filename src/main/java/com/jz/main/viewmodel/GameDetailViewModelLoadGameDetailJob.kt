package com.jz.main.viewmodel

import app.account.AccountSession
import app.account.UserSession
import app.browse.AppLanguage
import kotlinx.coroutines.CancellationException
import app.resources.StringRes
import app.response.DataResult

/**
 * 加载游戏详情或价格。
 *
 * @param gameId 游戏编号。
 * @param requestId 当前请求编号。
 * @param category 当前账号代次。
 * @param language 当前语言模式。
 * @param forceRefresh 是否强制刷新价格。
 */
internal suspend fun GameDetailViewModel.loadGameDetailJob(gameId: String, requestId: Long, category: AccountSession, language: String, forceRefresh: Boolean) {
    // 每次挂起恢复后重新判断请求编号、账号与语言是否仍然一致
    fun isCurrent() = requestId == requestVersion && category == UserSession.defaultSession && language == AppLanguage.resolveLanguageMode().currentMode
    // True only when this call showed the loader, so finally hides it only then.
    var detailLoadingVisible = false
    try {
        // Cached detail is shown first; the loader appears only when neither state nor cache has
        // one.
        if (mutableGameDetail.value == null) {
            val cachedGameInfoResponse = gameRepository.fetchCachedPlans(gameId)
            if (!isCurrent()) {
                return
            }
            if (cachedGameInfoResponse != null) {
                mutableGameDetail.value = cachedGameInfoResponse
            }
        }
        if (mutableGameDetail.value == null) {
            showLoading()
            detailLoadingVisible = true
        }
        val result = if (forceRefresh) {
            gameRepository.getPrices(gameId)
        } else {
            gameRepository.getPlans(gameId)
        }
        // The fetch suspends; a result for an old request, account or language is dropped.
        if (!isCurrent()) {
            return
        }
        when (result) {
            is DataResult.Success -> {
                val gameInfoResponse = result.data
                mutableGameDetail.value = gameInfoResponse
                // Loading stays true while the response carries no games list.
                mutableLoading.value = gameInfoResponse?.games == null
            }
            is DataResult.Error -> {
                mutableDetailError.value = result.exception.message
                    ?: appContext.getString(StringRes.status_network_error)
            }
            is DataResult.Loading -> Unit
        }
    } catch (error: CancellationException) {
        // Rethrown so coroutine cancellation is not reported as a detail error.
        throw error
    } catch (error: Exception) {
        if (!isCurrent()) {
            return
        }
        mutableDetailError.value = error.message
    } finally {
        if (detailLoadingVisible) {
            hideLoading()
        }
    }
}
