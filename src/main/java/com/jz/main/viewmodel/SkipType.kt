/*
 * Two constants that tell apart the not-logged-in case and the throttled case.
 */
package com.jz.main.viewmodel

enum class SkipType {
    NOT_LOGGED_IN,    // 未登录
    THROTTLED         // 节流
}
