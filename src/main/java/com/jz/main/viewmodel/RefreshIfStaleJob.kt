/*
 * Scans cached pages 1..pageCount of the category and requests a stale, non-resetting reload when
 * any page is missing, but only while the default session, current selection and idle category job
 * allow it.
 */
package com.jz.main.viewmodel

import app.account.AccountSession
import app.account.UserSession
import com.app.main.data.model.CategoryItem

internal class RefreshIfStaleJob(
    private val pageCount: Int,
    private val source: AccountSession,
    private val viewModelRef: CategoryViewModel,
    private val category: CategoryItem,
) {
    suspend fun run() {
        // Reload the category when any of its cached pages has gone missing.
        var missing = false
        // With pageCount 0 or less the range is empty, so nothing reloads.
        for (page in 1..pageCount) {
            if (viewModelRef.repository.readCategory(category.itemId, category.type, page) == null) {
                missing = true
                break
            }
        }
        if (source != UserSession.PopupActionDefaults.DEFAULT || viewModelRef.mutableSelected.value != category) return
        if (viewModelRef.categoryJob?.isActive == true || !missing) return
        viewModelRef.requestCategory(reset = false, stale = true)
    }
}
