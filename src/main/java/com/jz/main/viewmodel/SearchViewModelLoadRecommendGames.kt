/*
 * Loads the recommended games for the search screen. The result is published only if this load is
 * still the latest one and the language mode still equals keyword; otherwise it is dropped.
 */
package com.jz.main.viewmodel

import app.browse.AppLanguage
import com.jz.common.base.model.ResponseResult
import com.jz.common.ui.LanguageManager
import com.jz.main.data.model.GameListItem

internal suspend fun SearchViewModel.loadRecommendGamesRequest(
    requestId: Long,
    keyword: LanguageManager.Mode
) {
    when (val result = repository.getRecommendGames(3)) {
        is ResponseResult.Success -> {
            // A newer load changes loadSeq, so a late response cannot overwrite newer
            // recommendations.
            if (requestId != loadSeq || keyword != AppLanguage.resolveLanguageMode()) {
                return
            }
            val data = result.data
            if (data.code == 0 && data.data != null) {
                val gameList = mutableListOf<GameListItem>()
                // Only game_list_1 sections add games, in section order; tags and unknown types
                // are ignored, and a null list publishes an empty result.
                data.data.list?.forEach { section ->
                    when (section.item_type) {
                        "game_list_1" -> {
                            section.game_list_1?.let { gameList.addAll(it) }
                        }

                        "tags" -> {
                        }
                    }
                }
                mutableRecommended.value = gameList
            } else {
                // A non-zero code or missing data is reported as an error, and a null msg becomes
                // an empty string.
                recommendError.value = data.msg ?: ""
            }
        }

        is ResponseResult.Error -> {
            if (requestId != loadSeq || keyword != AppLanguage.resolveLanguageMode()) {
                return
            }
            recommendError.value = result.exception.message ?: ""
        }

        is ResponseResult.Loading -> Unit
    }
}
