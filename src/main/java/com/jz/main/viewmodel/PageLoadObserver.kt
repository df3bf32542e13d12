package com.jz.main.viewmodel

import app.account.UserSession
import androidx.lifecycle.Observer
import com.eldarex.main.data.repository.CatalogRevisions

/**
 * Observer shared by [PageLoadViewModel]: mode 0 reacts to catalog revision changes,
 * any other mode reacts to user info changes.
 */
class PageLoadObserver(
    val owner: PageLoadViewModel,
    val mode: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                // Re-derive the already loaded items against the new revision
                val list = owner.items.value
                // Null means nothing loaded yet, so there is nothing to re-derive.
                if (list != null) {
                    owner.items.value = CatalogRevisions.applyTo(list)
                }
            }
            else -> {
                // Session changed: drop what was loaded and start over from the first page
                val session = UserSession.accountSession
                // Repeated notifications for the same session do nothing; only a real change
                // resets paging.
                if (owner.session != session) {
                    owner.session = session
                    // Stop the old session's load before the list and page counter are reset.
                    owner.loadJob?.cancel()
                    owner.savedState["loadedPage"] = 1
                    owner.items.value = emptyList()
                    owner.pagingState.update(0, true)
                    owner.loadPage()
                }
            }
        }
    }
}
