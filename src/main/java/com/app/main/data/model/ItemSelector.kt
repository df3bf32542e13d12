/*
 * Flattens a page's saves into one filtered, newest-first list.
 */
package com.app.main.data.model

fun CloudSavePage.selectUniqueItems(
    gameId: Int, userId: Long
): List<CloudSave> {
    val profile = listOfNotNull(tagProfile)

    val days = month.orEmpty().flatMap { it.day.orEmpty() }
    val items = days.flatMap { it.profiles.orEmpty() }

    // A zero gameId or userId matches anyone; for duplicate ids the day entry is kept over the tag
    // profile.
    return (items + profile)
        .filter { it.id > 0 }
        .filter { it.gameId == 0 || it.gameId == gameId }
        .filter { it.userId == 0L || it.userId == userId }
        .distinctBy { it.id }
        .sortedByDescending { it.created_at }
}
