package com.jz.main.ui.activity

/** The member (or popup) id and the announcement day a 7-day announcement history entry is kept under. */
data class MembershipHistoryKey(val id: Long, val day: String)
