/*
 * Returns the store's continue-games response as it is, with no caching or checks.
 */
package com.jz.main.data.repository

import app.response.ApiResponse
import com.app.main.data.model.MineHistoryData

internal suspend fun HomeRepository.fetchContinueGamesResult(): ApiResponse<MineHistoryData> =
    store.getContinueGames()
