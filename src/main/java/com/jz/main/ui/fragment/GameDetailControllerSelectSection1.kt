/*
 * Forwards a chosen detail section to the view model's select method as a one-argument function
 * object.
 */
package com.jz.main.ui.fragment

import com.jz.main.viewmodel.DetailSection
import com.jz.main.viewmodel.GameCommunityViewModel

internal class GameDetailControllerSelectSection1(
    private val viewModel: GameCommunityViewModel,
) : (DetailSection) -> Unit {

    override fun invoke(section: DetailSection) {
        viewModel.select(section)
    }
}
