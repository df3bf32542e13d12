/*
 * Holds one purchase item with its button text, summary, notice and enabled flag.
 */
package com.jz.main.ui.activity

import com.app.main.data.model.MemberPurchaseItem

data class CheckoutBarState(
    val item: MemberPurchaseItem,
    val cta: String,
    val summary: String,
    val notice: String,
    val enabled: Boolean,
)
