/*
 * Keeps the signed-in account's state in one process-wide object: a session record, the user
 * profile in LiveData, and a copy in the "user_preferences" SharedPreferences. Login, profile and
 * session updates all end in saveUserInfo, which merges the incoming UserInfo with the current
 * one, writes only changed preference keys, then publishes to LiveData. Session-checked entry
 * points first confirm that the caller's AccountSession is current, so updates for a replaced
 * session are dropped. Membership checks read the published UserInfo, using minVersion as a floor
 * for entitlement versions and startElapsedTime as the receipt time for deadline checks;
 * clearUserData resets all of it.
 */
package app.account

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.jz.common.utils.DateUtils
import com.jz.common.utils.FirebaseAnalyticsUtils
import com.jz.common.utils.LogUtils
import membership.MembershipValidator
import membership.UserInfo
import java.util.Calendar
import java.util.Date

object UserSession {
        /**
         * Gives Java callers a static getter that returns this same object.
         */
        @JvmStatic
        val instance: UserSession get() = this

        /**
         * Lowest entitlement version still accepted. It only rises while one user stays signed in,
         * and is reset to 0 when the user id changes or data is cleared.
         */
        @Volatile
        var minVersion: Long = 0L
            private set

        /**
         * SystemClock.elapsedRealtime() reading taken when the current entitlement was received.
         * It is null when there is no entitlement or no accepted snapshot.
         */
        @Volatile
        private var startElapsedTime: Long? = null

        /** The account session record. The other names are the forms its callers use for the same record. */
        @JvmField val stateLock = AccountSessionHolder()
        /**
         * All of these fields reference the one AccountSessionHolder instance, so any lock or
         * state reached through them is shared.
         */
        @JvmField val tracker = stateLock
        @JvmField val state = stateLock
        @JvmField val sessionState = stateLock
        @JvmField val sessionHolder = stateLock
        @JvmField val validator = stateLock
        @JvmField val current = stateLock
        @JvmField val accountGeneration = stateLock
        @JvmField val ownerState = stateLock
        @JvmField val sessionTracker = stateLock
        @JvmField val session = stateLock
        @JvmField val PopupActionDefaults = stateLock

        /** The current account session, null when logged out. */
        val currentSession: AccountSession? get() = stateLock.session
        /**
         * Each of these getters returns the same AccountSession as currentSession, including
         * currentUserId, which yields the whole session rather than an id.
         */
        val currentAccount: AccountSession? get() = stateLock.session
        val accountSession: AccountSession? get() = stateLock.session
        val accountLock: AccountSession? get() = stateLock.session
        val currentState: AccountSession? get() = stateLock.session
        val defaultSession: AccountSession? get() = stateLock.session
        val currentUser: AccountSession? get() = stateLock.session
        val currentUserId: AccountSession? get() = stateLock.session
        val user: AccountSession? get() = stateLock.session
        fun currentSession(): AccountSession? = stateLock.session
        fun sessionSnapshot(): AccountSession? = stateLock.session
        /**
         * All four checks delegate to stateLock.isCurrent and differ only in name.
         */
        fun isCurrent(session: AccountSession?): Boolean = stateLock.isCurrent(session)
        fun isSessionCurrent(session: AccountSession?): Boolean = stateLock.isCurrent(session)
        fun isValid(session: AccountSession?): Boolean = stateLock.isCurrent(session)
        fun isActive(session: AccountSession?): Boolean = stateLock.isCurrent(session)

        /**
         * Setting LiveData.value must happen on the main thread, so every writer below
         * (saveUserInfo, clearUserData) has that precondition.
         */
        private val userInfoLiveData = MutableLiveData<UserInfo?>(null)
        @get:JvmName("userInfoState")
        val userInfoState: LiveData<UserInfo?> = userInfoLiveData
        val currentUserData: LiveData<UserInfo?> get() = userInfoLiveData
        fun getUserInfoState(): LiveData<UserInfo?> = userInfoLiveData
        @get:JvmName("currentUserInfo")
        val currentUserInfo: UserInfo? get() = userInfoLiveData.value
        fun getCurrentUser(): UserInfo? = userInfoLiveData.value
        /**
         * Starts with no value, so isLoggedIn reports false until a login or clear sets it.
         */
        private val isLoggedInMutable = MutableLiveData<Boolean>()
        val isLoggedInLiveData: LiveData<Boolean> = isLoggedInMutable
        private val accessTokenLiveData = MutableLiveData<String?>()

        fun getToken(): String? = getAccessToken()

        /**
         * Preferences are read first, so a token written by saveUserInfo wins over the in-memory
         * copy; the LiveData value is used only when the key is absent.
         */
        fun getAccessToken(): String? {
            // 从 SharedPreferences 读取最新的 token，确保每次都是最新值
            val prefs = PrefsUtils.getPrefs("user_preferences")
            val token = prefs.getString("access_token", null)
            if (token != null) {
                return token
            }
            // 如果 SharedPreferences 没有，再从 LiveData 获取
            return accessTokenLiveData.value
        }
        fun getCurrentUserInfo(): UserInfo? {
            return userInfoLiveData.value
        }
        fun isPremiumActive(): Boolean {
            // Uses the first vip entry with vipType 2; a missing user, list or entry counts as
            // inactive.
            val vip2 = getCurrentUserInfo()?.vip?.find { it.vipType == 2 } ?: return false
            return vip2.status == 1 && !isExpired(vip2.expireTime)
        }
        fun isLoggedIn(): Boolean {
            return isLoggedInMutable.value ?: false
        }
        fun isVipActive(): Boolean {
            // Same rule as isPremiumActive, but for the vipType 1 entry.
            val vip1 = getCurrentUserInfo()?.vip?.find { it.vipType == 1 } ?: return false
            return vip1.status == 1 && !isExpired(vip1.expireTime)
        }
        
        /**
         * 判断会员是否过期
         */
        fun isExpired(expireTime: String?): Boolean {
            // A null or empty value counts as expired.
            if (expireTime.isNullOrEmpty()) return true
            var expirationDate: Date? = null
            try {
                val millis = expireTime.toLongOrNull()
                if (millis != null && millis > 0) {
                    // Numbers above 10^12 are read as epoch milliseconds, smaller positive ones as
                    // seconds: "1500000000" becomes 1500000000000 ms, while "1500000000000" is
                    // used unchanged.
                    expirationDate = if (millis > 1000000000000L) {
                        Date(millis)
                    } else {
                        Date(millis * 1000L)
                    }
                } else {
                    // Zero, negative and non-numeric values fall through to text parsing, trying
                    // the full timestamp pattern before the date-only one.
                    expirationDate = DateUtils.parseDate(expireTime, "yyyy-MM-dd HH:mm:ss")
                    if (expirationDate == null) {
                        expirationDate = DateUtils.parseDate(expireTime, "yyyy-MM-dd")
                    }
                }
            } catch (e: Exception) {
                expirationDate = null
            }
            // An unparseable value counts as expired.
            if (expirationDate == null) return true
            return try {
                val today = Calendar.getInstance()
                val year = today.get(Calendar.YEAR)
                val month = today.get(Calendar.MONTH)
                val day = today.get(Calendar.DAY_OF_MONTH)
                val expiration = Calendar.getInstance()
                expiration.time = expirationDate
                val expYear = expiration.get(Calendar.YEAR)
                val expMonth = expiration.get(Calendar.MONTH)
                val expDay = expiration.get(Calendar.DAY_OF_MONTH)
                // Comparison is by calendar day in the device's time zone, so membership stays
                // active through the whole expiry day and only expires the next day.
                if (year != expYear) return year > expYear
                if (month != expMonth) return month > expMonth
                return day > expDay
            } catch (e: Exception) {
                LogUtils.logError("DateUtils", "检查日期是否过期失败: ${e.message}, expireTime: $expireTime")
                true
            }
        }

        /** 会员/权益缓存已超过本端基于服务端时间计算出的重验边界。 */
        fun isMembershipStale(): Boolean {
            // With no entitlement, the cache is stale only if a version floor has already been
            // recorded.
            val userInfo = getCurrentUserInfo()
            val entitlement = userInfo?.membershipEntitlement
                ?: return minVersion > 0L
            // An invalid entitlement, or one older than minVersion, is always stale.
            if (
                !MembershipValidator.isValid(entitlement) ||
                !MembershipValidator.isVersionCurrent(entitlement, minVersion)
            ) {
                return true
            }
            val receivedElapsed = startElapsedTime
                ?: return entitlement.calculationMode == "SOURCE"
            // The next recalculation time takes precedence over activeUntilMs; with neither, the
            // cache never goes stale by time.
            val deadline = entitlement.nextRecalculateAtMs ?: entitlement.activeUntilMs ?: return false
            val serverTime = entitlement.serverTimeMs!!
            // The server-side remaining time is compared with monotonic elapsed time, so device
            // clock changes do not matter. Example: serverTime 1000000 and deadline 1060000 give a
            // 60000 ms budget; receipt at 5000 and now 65000 gives 60000 >= 60000, which is stale.
            return SystemClock.elapsedRealtime() - receivedElapsed >= deadline - serverTime
        }

        private fun saveUserInfo(source: UserInfo, requestedLoginMethod: String?) {
            val current = getCurrentUserInfo()
            // A different user id (including the first login) drops the previous user's version
            // floor and receipt time.
            if (current?.id != source.id) {
                minVersion = 0L
                startElapsedTime = null
            }
            // A null flag counts as accepted; only an explicit false blocks treating the
            // entitlement as new.
            val snapshotAccepted = source.membershipSnapshotAccepted != false
            val previousEntitlement = current
                ?.takeIf { it.id == source.id }
                ?.membershipEntitlement
            // The previous entitlement is compared only when it belongs to the same user.
            val sourceEntitlementChanged = snapshotAccepted &&
                MembershipValidator.shouldReplace(previousEntitlement, source.membershipEntitlement)
            val merged = MembershipValidator.merge(current, source)
            // Both snapshot fields are cleared on the stored record, so a later save of that
            // record cannot count as a fresh snapshot.
            val info = merged.copy(
                membershipSnapshotAccepted = false,
                membershipSnapshotReceivedAtElapsed = null
            )
            // The receipt time is reset only when a valid entitlement replaces the old one;
            // otherwise the earlier time is kept, so deadlines keep counting from the first
            // receipt.
            if (info.membershipEntitlement == null) {
                startElapsedTime = null
            } else if (sourceEntitlementChanged && MembershipValidator.isValid(source.membershipEntitlement)) {
                startElapsedTime = source.membershipSnapshotReceivedAtElapsed
                    ?: SystemClock.elapsedRealtime()
            }
            val prefs = PrefsUtils.getPrefs("user_preferences")
            val wasLoggedIn = isLoggedIn()
            // Any gender other than "male" or "female", including null, is stored as 0.
            val gender = when (info.gender) {
                "male" -> 1
                "female" -> 2
                else -> 0
            }
            // Only the first vip entry is used, and a non-numeric expiry is stored as 0.
            val vipExpireTime = info.vip?.firstOrNull()?.expireTime?.toLongOrNull() ?: 0L
            val values = mapOf<String, Any?>(
                "user_id" to info.id.toString(),
                "username" to info.username,
                "nickname" to info.nickname,
                "avatar" to info.avatar,
                "avatar_id" to info.avatarId,
                "profile_edit_enabled" to info.profileEditEnabled,
                "phone" to info.mobile,
                "gender" to gender,
                "vip_level" to (info.vipType ?: 0),
                "vip_expire_time" to vipExpireTime,
                "vip_info" to info.vip?.let { Gson().toJson(it) }.orEmpty(),
                "membership_entitlement" to info.membershipEntitlement?.let { Gson().toJson(it) },
                "membership_min_version" to minVersion,
                "is_real_name" to (info.isRealName ?: 0),
                "teenager" to (info.teenager ?: 0),
                "access_token" to info.token,
                "is_logged_in" to true
            )
            val existing = prefs.all
            // Null values become removals only for keys that exist; other values are written only
            // when they differ from the stored ones, so an unchanged profile causes no write.
            val updates = values.filter { (key, value) ->
                if (value == null) {
                    existing.containsKey(key)
                } else {
                    existing[key] != value
                }
            }
            if (updates.isNotEmpty()) {
                prefs.edit().apply {
                    updates.forEach { (key, value) ->
                        when (value) {
                            null -> remove(key)
                            is String -> putString(key, value)
                            is Int -> putInt(key, value)
                            is Long -> putLong(key, value)
                            is Boolean -> putBoolean(key, value)
                            else -> error("Unsupported user preference type")
                        }
                    }
                }.apply()
            }
            userInfoLiveData.value = info
            isLoggedInMutable.value = true
            accessTokenLiveData.value = info.token
            // wasLoggedIn was read before the flag was set to true, so login analytics fire only
            // on a logged-out to logged-in change, not on later profile saves.
            if (!wasLoggedIn) {
                // 上报登录事件
                FirebaseAnalyticsUtils.logLogin(requestedLoginMethod)
                FirebaseAnalyticsUtils.setUserId(info.id.toString())
            }
        }

    /**
     * 更新会员/权益单调版本线。
     *
     * 该版本始终保留本地最大值，较低版本不会回滚。
     */
    @Synchronized
    fun updateMembershipMinVersion(session: AccountSession, version: Long?) {
        // Calls from a replaced session, with a null version or with a negative version, are
        // ignored.
        if (!stateLock.isCurrent(session) || version == null || version < 0) return
        // Example: with minVersion 5, version 3 leaves 5 and version 8 raises it to 8.
        minVersion = maxOf(minVersion, version)
        val prefs = PrefsUtils.getPrefs("user_preferences")
        // Writes only when the stored value differs, which avoids a disk write on repeats.
        if (prefs.getLong("membership_min_version", 0) != minVersion) {
            prefs.edit().putLong("membership_min_version", minVersion).apply()
        }
    }

    @Synchronized
    fun onLogin(userInfo: UserInfo, loginMethod: String?) {
        // The session is replaced before saving, so the save runs under the new session; a null
        // token is passed as an empty string.
        stateLock.newSession(userInfo.id, userInfo.token ?: "")
        saveUserInfo(userInfo, loginMethod)
    }

    @Synchronized
    fun clearUserData() {
        // The counter bump and the session reset happen together under the holder's monitor.
        synchronized(stateLock) {
            stateLock.generationCounter += 1L
            stateLock.session = null
        }
        minVersion = 0L
        startElapsedTime = null
        // Checked before the flag is set to false below, so the analytics id is cleared only when
        // a user was signed in; a failure there is logged and does not stop the clearing.
        if (isLoggedIn()) {
            try {
                FirebaseAnalyticsUtils.setUserId(null)
                LogUtils.logDebug("FirebaseAnalyticsUtils", "已清除用户属性")
            } catch (e: Exception) {
                LogUtils.logError("FirebaseAnalyticsUtils", "清除用户属性失败: ${e.message}")
            }
        }
        val prefs = PrefsUtils.getPrefs("user_preferences")
        PrefsUtils.removePref(prefs, "user_id")
        PrefsUtils.removePref(prefs, "username")
        PrefsUtils.removePref(prefs, "nickname")
        PrefsUtils.removePref(prefs, "avatar")
        PrefsUtils.removePref(prefs, "avatar_id")
        PrefsUtils.removePref(prefs, "profile_edit_enabled")
        PrefsUtils.removePref(prefs, "phone")
        PrefsUtils.removePref(prefs, "gender")
        PrefsUtils.removePref(prefs, "vip_level")
        PrefsUtils.removePref(prefs, "vip_expire_time")
        PrefsUtils.removePref(prefs, "vip_info")
        // Both membership keys are removed in one edit batch.
        prefs.edit()
            .remove("membership_entitlement")
            .remove("membership_min_version")
            .apply()
        PrefsUtils.removePref(prefs, "is_real_name")
        PrefsUtils.removePref(prefs, "teenager")
        PrefsUtils.removePref(prefs, "access_token")
        PrefsUtils.removePref(prefs, "is_logged_in")
        userInfoLiveData.value = null
        isLoggedInMutable.value = false
        accessTokenLiveData.value = null
    }

    fun logout() = clearUserData()

    fun clearUserInfo() = clearUserData()

    fun updateUserInfo(session: AccountSession?, userInfo: UserInfo): Boolean = applySessionUserInfo(session, userInfo)

    @Synchronized
    fun updateProfile(session: AccountSession, nickname: String?, avatarId: Int?, avatar: String?) {
        if (!stateLock.isCurrent(session)) return
        // No-op when the session is stale or the stored user is not the session's user.
        val current = getCurrentUserInfo()?.takeIf { it.id == session.userId } ?: return
        // If either avatar argument is given, both are replaced: passing only avatarId sets avatar
        // to null. A null nickname keeps the old one.
        val avatarChanged = avatarId != null || avatar != null
        saveUserInfo(
            current.copy(
                nickname = nickname ?: current.nickname,
                avatar = if (avatarChanged) avatar else current.avatar,
                membershipSnapshotAccepted = false,
                avatarId = if (avatarChanged) avatarId else current.avatarId
            ),
            null
        )
    }

    @Synchronized
    fun applySessionUserInfo(session: AccountSession?, userInfo: UserInfo): Boolean {
        // Returns false without saving for a null or stale session, or for info about another
        // user.
        if (session == null || !stateLock.isCurrent(session) || userInfo.id != session.userId) return false
        // A missing or blank token falls back to the session's token.
        val token = userInfo.token?.takeIf { it.isNotBlank() } ?: session.token
        val copy = userInfo.copy(token = token)

        // A changed token starts a new session before the save, so that the stored token and the
        // session agree.
        if (copy.token != session.token) {
            stateLock.newSession(copy.id, copy.token ?: "")
        }
        saveUserInfo(copy, null)
        return true
    }
}
