package app.account

/**
 * Immutable account session record.
 *
 * The generation counter and the userId are kept along with the token, so a
 * session from an earlier login never equals the current one.
 */
data class AccountSession(
    val generation: Long,
    val userId: Long,
    val token: String
) {
    companion object {
        /** Marks a request that is sent without an account session. */
        @JvmField
        val NONE = AccountSession(-1L, 0L, "")

        /** The name com.jz.common's callers give [NONE]. */
        @JvmField
        val ANONYMOUS = NONE

        @JvmField
        val DEFAULT = NONE
    }
}
