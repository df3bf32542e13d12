/*
 * Loads a game's detail by id and returns its picture list. It rethrows any error result, and
 * throws when the game is absent, has a different id, or has no pictures.
 */
package com.eldarex.main.data.repository

import android.content.Context
import com.app.main.data.model.GamePic
import app.response.DataResult

internal suspend fun fetchArtworkPictures(context: Context, index: Int): List<GamePic> {
    val result = GameDetailReads.getDetail(context, index.toString())
    val data = result.getOrNull()
    if (result is DataResult.Error) throw result.exception
    val game = data?.games
    if (game == null || game.id != index) {
        throw IllegalStateException("Artwork metadata is missing or mismatched")
    }
    return game.pics ?: throw IllegalStateException("Artwork pictures are missing")
}
