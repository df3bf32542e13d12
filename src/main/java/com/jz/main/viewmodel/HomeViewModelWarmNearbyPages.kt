/*
 * Preloads the given home page's data through CatalogPagePreloader using the application context.
 */
package com.jz.main.viewmodel

import com.app.main.data.model.HomeData
import com.eldarex.main.data.repository.CatalogPagePreloader

internal suspend fun HomeViewModel.warmNearbyPagesBody(page: HomeData) {
    CatalogPagePreloader.warm(appContext, page)
}
