package com.jz.main.viewmodel

import com.app.main.data.model.HomeMyData

/**
 * The Mine page's loaded state: the page data, or null when the session changed and nothing is
 * loaded yet.
 */
data class EmptyState(val data: HomeMyData?) : MemberUiState()
