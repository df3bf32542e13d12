/*
 * Handles an item callback from `UpcomingFragment`: the second argument is only checked to be an
 * Int, and the item is processed in a coroutine on the fragment's view lifecycle scope, which is
 * cancelled when the view is destroyed.
 */
package com.jz.main.ui.fragment

import androidx.lifecycle.lifecycleScope
import com.app.main.data.model.SubscribeGameItem
import kotlinx.coroutines.launch

class UpcomingItemCollector(
    val fragment: UpcomingFragment,
) : (Any?, Any?) -> Unit {
    override fun invoke(value: Any?, second: Any?) {
        val item = value as SubscribeGameItem
        second as Int
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.handleUpcomingItem(item)
        }
    }
}
