/*
 * Detail state for a failed user-info refresh, printed as Failed(reason, message).
 */
package com.jz.main.viewmodel

data class UserInfoFailed(val reason: RefreshReason, val message: String) : DetailState() {
    override fun toString(): String = "Failed(reason=$reason, message=$message)"
}
