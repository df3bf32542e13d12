/*
 * Parses an API minute count into display strings for hours and leftover minutes. BigDecimal keeps
 * fractional minutes exact, and any input outside the accepted form yields null.
 */
package com.jz.main.ui

import java.math.BigDecimal
import java.math.BigInteger

/**
 * 供我的页面展示的剩余时间。
 *
 * `hours` 仅在接口值达到 60 分钟及以上时存在；展示值由原始分钟值计算得出。
 */
internal data class MineTimeRemaining(
    val hours: String?,
    val minutes: String,
) {
    companion object {
        // API 字符串按精确的十进制分钟解析。
        private val numericMinutes = Regex("""\d+(?:\.\d+)?""")
        private val hour = BigDecimal(60)

        fun fromApi(value: String?): MineTimeRemaining? {
            // Accepts only unsigned digits with an optional fraction, at most 64 characters after
            // trimming. Signs, exponents and blank text return null.
            val canonicalMinutes = value
                ?.trim()
                ?.takeIf { it.length <= 64 && numericMinutes.matches(it) }
                ?.toBigDecimalOrNull()
                ?: return null

            // Values below 60 have no hours. "45.50" shows as "45.5".
            if (canonicalMinutes < hour) {
                val displayMinutes = if (canonicalMinutes.signum() == 0) {
                    // An explicit scale-0 zero makes inputs such as "0.00" print "0".
                    BigDecimal(BigInteger.ZERO, 0)
                } else {
                    canonicalMinutes.stripTrailingZeros()
                }
                return MineTimeRemaining(hours = null, minutes = displayMinutes.toPlainString())
            }

            // "125.5" gives hours "2" and a remainder of 5.5, which prints "5.5". "120" gives "2"
            // and "0".
            val hours = canonicalMinutes.divideToIntegralValue(hour).toPlainString().substringBefore('.')
            val minutes = canonicalMinutes.remainder(hour).let { remainder ->
                if (remainder.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else remainder.stripTrailingZeros()
            }

            return MineTimeRemaining(hours = hours, minutes = minutes.toPlainString())
        }
    }
}
