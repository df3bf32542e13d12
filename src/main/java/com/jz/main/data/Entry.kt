package com.jz.main.data

import app.account.AccountSession

/**
 * 本地收藏的缓存条目：ticket、拿票时的账号、游戏列表及记录时间。
 *
 * @property ticket  ticket token
 * @property owner   拿票那一刻的账号
 */
data class Entry(
    val ticket: String,
    val owner: AccountSession,
    val games: List<FavoriteGame>,
    val at: Long
)
