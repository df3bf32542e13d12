/*
 * Finds the first item whose id equals the tapped card's id and passes it to callback. Mode 0
 * reads items as GameListItem and any other mode as GameItem; with no match, nothing is called.
 */
package com.jz.main.ui.fragment

import com.app.main.data.model.GameItem
import com.app.main.data.model.GameListItem
import com.jz.main.ui.adapter.HomeSingleGameCard

class CardMatchHandler(val items: List<Any>, val callback: (Any) -> Unit, val mode: Int) : (HomeSingleGameCard) -> Unit {

    override fun invoke(card: HomeSingleGameCard) {
        when (mode) {
            0 -> items.firstOrNull { (it as GameListItem).id == card.id }?.let(callback)
            else -> items.firstOrNull { (it as GameItem).id == card.id }?.let(callback)
        }
    }

}
