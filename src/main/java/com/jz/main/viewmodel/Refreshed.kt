/*
 * DetailState case pairing the RefreshReason with a UserInfo value.
 */
package com.jz.main.viewmodel

data class Refreshed(
        val reason: com.jz.main.viewmodel.RefreshReason,
        val userInfo: membership.UserInfo,
) : com.jz.main.viewmodel.DetailState()
