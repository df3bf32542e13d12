/*
 * Pairs a grant with a list of popup ids.
 */
package com.jz.main.dailygift

internal data class DailyGiftPopupSelection(
    val grant: DailyGiftGrant,
    val popupIds: List<Long>
)
