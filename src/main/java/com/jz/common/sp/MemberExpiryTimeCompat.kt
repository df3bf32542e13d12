package com.jz.common.sp

import com.jz.common.model.user.VipInfo
import com.jz.common.utils.DateUtils

/**
 * Membership expiry times arrive in seconds, milliseconds or as a date text; they are kept as
 * seconds since the epoch so the stored expire time reads as a number.
 */
object MemberExpiryTimeCompat {
    fun normalize(vip: List<VipInfo>?): List<VipInfo>? = vip?.map { info ->
        val raw = info.expire_time
        val number = raw.toLongOrNull()
        val seconds = when {
            number != null -> if (number > 1000000000000L) number / 1000 else number
            else -> (DateUtils.parseDate(raw, DateUtils.FORMAT_DATETIME)
                ?: DateUtils.parseDate(raw, DateUtils.FORMAT_DATE))?.time?.div(1000)
        }
        if (seconds == null) info else info.copy(expire_time = seconds.toString())
    }
}
