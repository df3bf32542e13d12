/*
 * Holds remaining time as optional hours text and minutes text, plus shared parsing constants.
 */
package membership.messages

import java.math.BigDecimal

data class MineTimeRemaining(
    val hours: String?,
    val minutes: String,
) {
    companion object {
        @JvmField
        val numberRegex = Regex("\\d+(?:\\.\\d+)?")

        @JvmField
        val minutesPerHour = BigDecimal(60)
    }
}
