/*
 * Merges a cloud-save page's saves into one newest-first list.
 */
package com.jz.main.data.model

/**
 * A zero game_id or user_id matches any; the tag profile wins duplicate ids; a missing created_at
 * sorts last.
 */
fun CloudSavePage.records(gameId: Int, userId: Long): List<CloudSave> =
    (listOfNotNull(tag_profile) +
        month.orEmpty()
            .flatMap { it.day.orEmpty() }
            .flatMap { it.profiles.orEmpty() })
        .filter { save ->
            save.id > 0 &&
            (save.game_id == 0 || save.game_id == gameId) &&
            (save.user_id == 0L || save.user_id == userId)
        }
        .distinctBy { it.id }
        .sortedByDescending { it.created_at.orEmpty() }
