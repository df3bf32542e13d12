/*
 * DetailState case pairing the RefreshReason with a SkipType.
 */
package com.jz.main.viewmodel

data class Skipped(
        val reason: com.jz.main.viewmodel.RefreshReason,
        val type: com.jz.main.viewmodel.SkipType,
) : com.jz.main.viewmodel.DetailState()
