package com.jz.main.ui.fragment

import androidx.lifecycle.lifecycleScope
import com.app.main.data.model.SubscribeGameItem
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class GameSectionSubscriber(val fragment: HomeFragment, val resultItems: Ref.ObjectRef<*>) : (SubscribeGameItem, Int) -> Unit {

    override fun invoke(item: SubscribeGameItem, op: Int) {
        // Launched in the view lifecycle scope, so destroying the fragment's view cancels the
        // subscription work.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            subscribeGameSection(item, fragment, resultItems)
        }
    }

}
