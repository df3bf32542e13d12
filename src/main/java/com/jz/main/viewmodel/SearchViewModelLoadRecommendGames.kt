package com.jz.main.viewmodel

import app.browse.AppLanguage
import app.response.DataResult

internal suspend fun SearchViewModel.loadRecommendGamesRequest(
    requestId: Long,
    keyword: String
) {
    when (val result = repository.getRecommendGames(maxPages = 3)) {
        is DataResult.Success -> {
            // The result is dropped if a newer load has started (loadSeq moved on) or if the
            // current language mode no longer equals keyword.
            if (requestId != loadSeq || keyword != AppLanguage.resolveLanguageMode().currentMode) {
                return
            }
            val data = result.data
            // Only code 0 with non-null data counts as success. Any other response reports msg, or
            // an empty string when msg is null.
            if (data.code == 0 && data.data != null) {
                val gameList = mutableListOf<HomeGame>()
                // Only "game_list_1" sections add games. "tags" and unknown types add nothing, and
                // a null list posts an empty list.
                data.data.list?.forEach { section ->
                    when (section.itemType) {
                        "game_list_1" -> {
                            section.gameList1?.let { gameList.addAll(it) }
                        }

                        "tags" -> {
                        }
                    }
                }
                _recommendedList.value = gameList
            } else {
                _recommendError.value = data.msg ?: ""
            }
        }

        is DataResult.Error -> {
            if (requestId != loadSeq || keyword != AppLanguage.resolveLanguageMode().currentMode) {
                return
            }
            _recommendError.value = result.exception.message ?: ""
        }

        is DataResult.Loading -> Unit
    }
}
