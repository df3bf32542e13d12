/*
 * Holds a community dialog's mode together with its target and epoch.
 */
package com.jz.main.viewmodel

data class CommunityDialogState(
    val mode: CommunityDialogMode,
    val target: Int,
    val epoch: Long
)
