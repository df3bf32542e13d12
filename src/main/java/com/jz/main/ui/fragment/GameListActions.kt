/*
 * Opens GameDetailActivity for a tapped game-list item, passing its id as a string and its title.
 * Kind 1 takes a GameItem and passes its name. Kinds 0, 2 and any other take a GameListItem, and a
 * wrong type fails at the cast.
 */
package com.jz.main.ui.fragment

import com.app.main.data.model.GameItem
import com.app.main.data.model.GameListItem
import com.jz.main.ui.activity.GameDetailActivity

class GameListActions(private val fragment: GameListFragment, private val kind: Int) : (Any) -> Unit {
    override fun invoke(item: Any) {
        with(fragment) { when (kind) {
            0 -> with(item as GameListItem) { GameDetailActivity.start(requireContext(), id.toString(), title) }
            1 -> with(item as GameItem) { GameDetailActivity.start(requireContext(), id.toString(), name) }
            2 -> with(item as GameListItem) { GameDetailActivity.start(requireContext(), id.toString(), title) }
            else -> with(item as GameListItem) { GameDetailActivity.start(requireContext(), id.toString(), title) }
        } }
    }
}
