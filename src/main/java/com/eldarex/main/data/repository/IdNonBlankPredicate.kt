/*
 * Matches pictures whose position_type equals the given id and whose url is not null or blank.
 */
package com.eldarex.main.data.repository

import com.app.main.data.model.GamePic

class IdNonBlankPredicate(private val id: Int) : (GamePic) -> Boolean {
    override fun invoke(it: GamePic): Boolean =
        it.position_type == id && !it.url.isNullOrBlank()
}
