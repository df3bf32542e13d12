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
    @get:JvmName("sessionValue")
    var session: AccountSession? = null

    // The names its callers read the current session under.
    fun getSession(): AccountSession? = session
    fun currentSession(): AccountSession? = session
    val current: AccountSession? get() = session
    val currentSession: AccountSession? get() = session
    val accountSession: AccountSession? get() = session
    val activeSession: AccountSession? get() = session
    val account: AccountSession? get() = session
    val userId: AccountSession? get() = session
    val value: AccountSession? get() = session
    val snapshot: AccountSession? get() = session
    val userState: AccountSession? get() = session
    val currentUser: AccountSession? get() = session
    val cachedAccount: AccountSession? get() = session
    val owner: AccountSession? get() = session
    val user: AccountSession? get() = session
    val DEFAULT: AccountSession? get() = session

    /** The current user's info, null when logged out. */
    val userInfo: membership.UserInfo? get() = UserSession.getCurrentUserInfo()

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

    fun isValid(candidate: AccountSession?): Boolean = isCurrent(candidate)
    fun matches(candidate: AccountSession?): Boolean = isCurrent(candidate)
    fun lockedName(candidate: AccountSession?): Boolean = isCurrent(candidate)
    fun isLoggedIn(candidate: AccountSession?): Boolean = isCurrent(candidate)
    fun isCurrentSession(candidate: AccountSession?): Boolean = isCurrent(candidate)
    fun isCurrentAccount(candidate: AccountSession?): Boolean = isCurrent(candidate)
    fun refreshCurrentUser(candidate: AccountSession?): Boolean = isCurrent(candidate)
}
