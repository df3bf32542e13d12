/*
 * Groups popups with their owner; requestedAtMillis defaults to the current wall-clock time when a
 * batch is constructed.
 */
package com.jz.main.data.model

data class HomePopupBatch(
    val owner: HomePopupOwner,
    val popups: List<HomePopupDataModel>,
    val requestedAtMillis: Long = System.currentTimeMillis()
)
