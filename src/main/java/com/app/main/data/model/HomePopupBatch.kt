/*
 * Groups the popups fetched for one owner, stamped with creation time by default.
 */
package com.app.main.data.model

data class HomePopupBatch(
    @get:JvmName("getOwner")
    val owner: HomePopupOwner,
    @get:JvmName("getPopups")
    val popups: List<HomePopupDataModel>,
    @get:JvmName("getRequestedAtMillis")
    val requestedAtMillis: Long = System.currentTimeMillis()
)
