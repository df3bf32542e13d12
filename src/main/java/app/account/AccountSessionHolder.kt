package app.account

/**
 * Single source of truth for account session mutations.
 *
 * Publishes a new [AccountSession] atomically via `@Volatile` writes guarded
 * by [synchronized].  The session's generation is a counter increased for
 * every new session.
 */
class AccountSessionHolder {
    var generationCounter: Long = 0

    @Volatile
    var session: AccountSession? = null

    @Synchronized
    fun newSession(userId: Long, token: String) {
        // The counter is increased before use, so the first session is generation 1 and no
        // generation repeats.
        generationCounter++
        session = AccountSession(generationCounter, userId, token)
    }

    /** Returns true if [candidate] is still the active session. */
    fun isCurrent(candidate: AccountSession?): Boolean {
        // Data-class equality compares generation, userId and token. Null never counts as current.
        return candidate != null && session == candidate
    }
}
