/*
 * Reasons for a refresh: return to foreground, payment success, or manual.
 */
package com.jz.main.viewmodel

enum class RefreshReason {
    FOREGROUND,
    PAY_SUCCESS,
    MANUAL
}
