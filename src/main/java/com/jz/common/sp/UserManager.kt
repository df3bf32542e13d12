/*
 * Keeps the signed-in user's profile in one SharedPreferences file, mirrors it into three LiveData
 * values and keeps the shared session record in step. saveUserInfo and updateUserInfoIfCurrent
 * both update the session and then go through persistUserInfo, which writes only the changed keys,
 * publishes the LiveData values and logs analytics on the first sign-in. logout drops the session
 * and the profile keys, and init rebuilds everything from the stored keys. init should run before
 * anything reads the LiveData values. The membership checks read only the in-memory user, and the
 * agreement keys live in the same file but survive logout.
 */
package com.jz.common.sp

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.UserSession
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jz.common.model.user.UserInfo
import com.jz.common.model.user.VipInfo
import com.jz.common.utils.AnalyticsConsent
import com.jz.common.utils.DateUtils
import com.jz.common.utils.FirebaseAnalyticsUtils

/**
 * 用户状态管理单例
 * 管理用户登录状态、用户信息等
 */
object UserManager {

    /**
     * Every key below lives in one preferences file; logout removes the profile keys but never
     * touches the two agreement keys.
     */
    private const val PREF_NAME = "user_preferences"
    private const val KEY_ACCESS_TOKEN = "access_token"
    private const val KEY_AGREEMENT_ACCEPTED = "agreement_accepted"
    private const val KEY_AGREEMENT_VERSION = "agreement_version"
    private const val KEY_AVATAR = "avatar"
    private const val KEY_GENDER = "gender"
    private const val KEY_IS_LOGGED_IN = "is_logged_in"
    private const val KEY_IS_REAL_NAME = "is_real_name"
    private const val KEY_NICKNAME = "nickname"
    private const val KEY_PHONE = "phone"
    private const val KEY_TEENAGER = "teenager"
    private const val KEY_USERNAME = "username"
    private const val KEY_USER_ID = "user_id"
    private const val KEY_VIP_EXPIRE_TIME = "vip_expire_time"
    private const val KEY_VIP_INFO = "vip_info"
    private const val KEY_VIP_LEVEL = "vip_level"

    /** The one session record of the app, shared with [UserSession]. */
    private val sessions get() = UserSession.stateLock
    
    /**
     * Null until init or a save runs, and again after logout.
     */
    private val _currentUser = MutableLiveData<UserInfo?>()
    val currentUser: LiveData<UserInfo?> = _currentUser
    
    /**
     * Null before init; isUserLoggedIn reads that null as logged out.
     */
    private val _isLoggedIn = MutableLiveData<Boolean>()
    val isLoggedIn: LiveData<Boolean> = _isLoggedIn
    
    private val _accessToken = MutableLiveData<String?>()
    val accessToken: LiveData<String?> = _accessToken
    
    /**
     * 获取SharedPreferences
     */
    private fun getPreferences(): SharedPreferences {
        return ComSpUtils.getPreferences(PREF_NAME)
    }
    
    /**
     * 判断VIP是否过期
     *
     * @param expireTime VIP过期时间
     * @return true表示已过期
     */
    private fun isVipExpired(expireTime: String?): Boolean {
        return DateUtils.isExpired(expireTime)
    }
    
    /**
     * 获取当前用户信息
     */
    fun getCurrentUserValue(): UserInfo? {
        return _currentUser.value
    }

    /**
     * 获取当前账号会话快照。
     */
    fun sessionSnapshot(): AccountSession? = sessions.session

    /**
     * 判断给定会话是否仍是当前会话。
     */
    fun isSessionCurrent(session: AccountSession?): Boolean = sessions.isCurrent(session)
    
    /**
     * 获取访问令牌
     */
    fun getAccessTokenValue(): String? {
        // The stored token wins, and the LiveData value is used only when the preference holds no
        // token, for example before init when both may differ.
        return ComSpUtils.getString(getPreferences(), KEY_ACCESS_TOKEN, null) ?: _accessToken.value
    }
    
    /**
     * 判断用户是否已登录
     */
    fun isUserLoggedIn(): Boolean {
        return _isLoggedIn.value ?: false
    }
    
    /**
     * 保存用户信息
     * @param userInfo 用户信息
     */
    @Synchronized
    fun saveUserInfo(userInfo: UserInfo, loginMethod: String? = null) {
        // A null token is recorded as an empty string in the session, and the session is updated
        // before the profile is written so both describe the same user.
        sessions.newSession(userInfo.id, userInfo.token ?: "")
        persistUserInfo(userInfo, loginMethod)
    }

    /**
     * 仅在会话仍是当前账号时更新用户资料；token 为空时沿用会话中的 token。
     */
    @Synchronized
    fun updateUserInfoIfCurrent(
        session: AccountSession?,
        userInfo: UserInfo
    ): Boolean {
        // Nothing is written when no session was captured, the session is no longer current, or
        // the ids differ; for example, a session for user 7 given a profile with id 8 returns
        // false.
        if (session == null || !sessions.isCurrent(session) || userInfo.id != session.userId) {
            return false
        }
        // A null or blank incoming token falls back to the session token, so a token of "  " keeps
        // the session's existing token.
        val token = userInfo.token?.takeIf { it.isNotBlank() } ?: session.token
        val updatedUserInfo = userInfo.copy(token = token)
        // A new session is started only when the token really changed; the same token leaves the
        // session record as it is.
        if (updatedUserInfo.token != session.token) {
            sessions.newSession(updatedUserInfo.id, updatedUserInfo.token ?: "")
        }
        persistUserInfo(updatedUserInfo, null)
        return true
    }

    private fun persistUserInfo(receivedUserInfo: UserInfo, loginMethod: String?) {
        // The normalized VIP list is what gets stored and published, so preferences and
        // currentUser hold the same list.
        val userInfo = receivedUserInfo.copy(
            vip = MemberExpiryTimeCompat.normalize(receivedUserInfo.vip)
        )
        val preferences = getPreferences()
        // This is read before the LiveData values change below, so the analytics login fires only
        // on a switch from logged out to logged in.
        val wasLoggedIn = _isLoggedIn.value ?: false
        val vipInfoJson = userInfo.vip?.let { Gson().toJson(it) } ?: ""
        // Gender maps "male" to 1, "female" to 2 and anything else, null included, to 0, which
        // loading turns back into "unknown". The expire time comes from the first VIP entry, and a
        // missing or non-numeric value becomes 0L.
        val valuesToPersist = mapOf(
            KEY_USER_ID to userInfo.id.toString(),
            KEY_USERNAME to userInfo.username,
            KEY_NICKNAME to userInfo.nickname,
            KEY_AVATAR to userInfo.avatar,
            KEY_PHONE to userInfo.mobile,
            KEY_GENDER to when (userInfo.gender) {
                "male" -> 1
                "female" -> 2
                else -> 0
            },
            KEY_VIP_LEVEL to (userInfo.vip_type ?: 0),
            KEY_VIP_EXPIRE_TIME to (userInfo.vip?.firstOrNull()?.expire_time?.toLongOrNull() ?: 0L),
            KEY_VIP_INFO to vipInfoJson,
            KEY_IS_REAL_NAME to (userInfo.is_real_name ?: 0),
            KEY_TEENAGER to (userInfo.teenager ?: 0),
            KEY_ACCESS_TOKEN to userInfo.token,
            KEY_IS_LOGGED_IN to true
        )
        // This snapshot is compared with each candidate value; boxed values compare by equals, so
        // a stored Int against a Long counts as changed.
        val current = preferences.all
        // 只在有内容变化时写入，并使用 apply()。
        val changedValues = valuesToPersist.filter { (key, value) ->
            if (value == null) current.containsKey(key) else current[key] != value
        }
        // When nothing differs, no editor is opened at all.
        if (changedValues.isNotEmpty()) {
            preferences.edit().apply {
                changedValues.forEach { (key, value) ->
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

        // These setValue calls require the main thread, so saveUserInfo and
        // updateUserInfoIfCurrent must be called from it.
        _currentUser.value = userInfo
        _isLoggedIn.value = true
        _accessToken.value = userInfo.token
        // Saving again while logged in does not log another login or reset the analytics user id.
        if (!wasLoggedIn) {
            FirebaseAnalyticsUtils.logLogin(loginMethod)
            FirebaseAnalyticsUtils.setUserId(userInfo.id.toString())
        }
    }
    
    /**
     * 退出登录
     */
    @Synchronized
    fun logout() {
        // The session is dropped first, before any profile data is cleared.
        sessions.session = null
        // Repeated logouts clear the analytics user properties only once, while the user is still
        // marked logged in.
        if (_isLoggedIn.value ?: false) {
            FirebaseAnalyticsUtils.clearUserProperties()
        }
        val preferences = getPreferences()
        // The keys are removed one call at a time; the agreement keys are deliberately left alone.
        ComSpUtils.remove(preferences, KEY_USER_ID)
        ComSpUtils.remove(preferences, KEY_USERNAME)
        ComSpUtils.remove(preferences, KEY_NICKNAME)
        ComSpUtils.remove(preferences, KEY_AVATAR)
        ComSpUtils.remove(preferences, KEY_PHONE)
        ComSpUtils.remove(preferences, KEY_GENDER)
        ComSpUtils.remove(preferences, KEY_VIP_LEVEL)
        ComSpUtils.remove(preferences, KEY_VIP_EXPIRE_TIME)
        ComSpUtils.remove(preferences, KEY_VIP_INFO)
        ComSpUtils.remove(preferences, KEY_IS_REAL_NAME)
        ComSpUtils.remove(preferences, KEY_TEENAGER)
        ComSpUtils.remove(preferences, KEY_ACCESS_TOKEN)
        ComSpUtils.remove(preferences, KEY_IS_LOGGED_IN)
        
        _currentUser.value = null
        _isLoggedIn.value = false
        _accessToken.value = null
    }
    
    /**
     * 更新用户信息
     */
    fun updateUserInfo(userInfo: UserInfo) {
        // This goes through saveUserInfo, so it always starts a new session and passes no login
        // method.
        saveUserInfo(userInfo)
    }
    
    /**
     * 从本地加载用户信息
     */
    private fun loadUserFromLocal() {
        val preferences = getPreferences()
        // This flag alone decides; when it is false, the other stored keys are ignored and the
        // state is reset.
        val isLoggedIn = ComSpUtils.getBoolean(preferences, KEY_IS_LOGGED_IN, false)
        
        if (!isLoggedIn) {
            sessions.session = null
            _isLoggedIn.value = false
            _currentUser.value = null
            _accessToken.value = null
            return
        }
        
        // 从SharedPreferences重建UserInfo对象
        val vipInfoJson = ComSpUtils.getString(preferences, KEY_VIP_INFO, "") ?: ""
        // Corrupt VIP JSON gives a null list instead of failing init.
        val vipInfo = if (vipInfoJson.isNotEmpty()) {
            try {
                val type = object : TypeToken<List<VipInfo>>() {}.type
                Gson().fromJson<List<VipInfo>>(vipInfoJson, type)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        
        // A missing or non-numeric id becomes 0.
        val userId = ComSpUtils.getString(preferences, KEY_USER_ID, "0")?.toLongOrNull() ?: 0L
        
        // Stored zeros for VIP level, real-name state and teenager become null, matching how
        // persistUserInfo writes a null as 0.
        val userInfo = UserInfo(
            id = userId,
            username = ComSpUtils.getString(preferences, KEY_USERNAME, "") ?: "",  // 使用空字符串作为默认值
            nickname = ComSpUtils.getString(preferences, KEY_NICKNAME, null),
            avatar = ComSpUtils.getString(preferences, KEY_AVATAR, null),
            mobile = ComSpUtils.getString(preferences, KEY_PHONE, null),
            token = ComSpUtils.getString(preferences, KEY_ACCESS_TOKEN, null),
            gender = when (ComSpUtils.getInt(preferences, KEY_GENDER, -1)) {
                1 -> "male"
                2 -> "female"
                else -> "unknown"
            },
            vip_type = ComSpUtils.getInt(preferences, KEY_VIP_LEVEL, 0).takeIf { it != 0 },
            vip = MemberExpiryTimeCompat.normalize(vipInfo),
            is_real_name = ComSpUtils.getInt(preferences, KEY_IS_REAL_NAME, 0)
                .takeIf { it != 0 },
            teenager = ComSpUtils.getInt(preferences, KEY_TEENAGER, 0)
                .takeIf { it != 0 }
        )
        
        // The session gets an empty string when no token is stored, while the accessToken LiveData
        // keeps null.
        val restoredToken = ComSpUtils.getString(preferences, KEY_ACCESS_TOKEN, null)
        sessions.newSession(userInfo.id, restoredToken ?: "")
        _currentUser.value = userInfo
        _isLoggedIn.value = true
        _accessToken.value = restoredToken
    }
    
    /**
     * 是否已同意用户协议
     */
    fun hasAgreedToTerms(): Boolean {
        // False until setAgreementAccepted has run, and again after clearAgreementStatus.
        return ComSpUtils.getBoolean(getPreferences(), KEY_AGREEMENT_ACCEPTED, false)
    }
    
    /**
     * 设置已同意用户隐私协议
     * @param version 协议版本号
     */
    fun setAgreementAccepted(version: String = "1.0") {
        val preferences = getPreferences()
        // These are two separate writes, and the analytics consent is granted only after both.
        ComSpUtils.putBoolean(preferences, KEY_AGREEMENT_ACCEPTED, true)
        ComSpUtils.putString(preferences, KEY_AGREEMENT_VERSION, version)
        AnalyticsConsent.setGranted(true)
    }
    
    /**
     * 获取用户已同意的协议版本
     */
    fun getAgreementVersion(): String {
        // Returns an empty string when terms were never accepted or were cleared.
        return ComSpUtils.getString(getPreferences(), KEY_AGREEMENT_VERSION, "") ?: ""
    }
    
    /**
     * 清除协议同意状态
     */
    fun clearAgreementStatus() {
        val preferences = getPreferences()
        // This stores false and an empty version rather than removing the keys, and analytics
        // consent is revoked.
        ComSpUtils.putBoolean(preferences, KEY_AGREEMENT_ACCEPTED, false)
        ComSpUtils.putString(preferences, KEY_AGREEMENT_VERSION, "")
        AnalyticsConsent.setGranted(false)
    }
    
    /**
     * 初始化用户状态
     */
    fun init() {
        // This sets LiveData values, so call it on the main thread before reading the login state.
        loadUserFromLocal()
    }
    
    /**
     * 判断VIP是否有效（类型=1，状态=1，未过期）
     * @return true表示VIP有效，false表示VIP无效
     */
    fun isVipActive(): Boolean {
        // Reads only the in-memory user, so this returns false before init or after logout.
        val currentUser = getCurrentUserValue() ?: return false
        val vipList = currentUser.vip
        // The first entry with vip_type 1 decides: it needs status 1 and a time DateUtils does not
        // report as expired, so type 1 with status 1 but a past time returns false.
        val vip = vipList?.find { it.vip_type == 1 } ?: return false
        // 判断状态为1（有效）且未过期
        return vip.status == 1 && !isVipExpired(vip.expire_time)
    }
    
    /**
     * 获取VIP过期时间（从用户信息中提取）
     * @return VIP过期时间字符串，如果没有VIP返回空字符串
     */
    fun getVipExpireTime(): String {
        // Returns an empty string when there is no user, no type-1 entry, or an entry without an
        // expire time.
        val currentUser = getCurrentUserValue() ?: return ""
        val vipList = currentUser.vip
        val vip = vipList?.find { it.vip_type == 1 }
        return vip?.expire_time ?: ""
    }
    
    /**
     * 判断SVIP是否有效（类型=2，状态=1，未过期）
     * @return true表示SVIP有效，false表示SVIP无效
     */
    fun isSvipActive(): Boolean {
        val currentUser = getCurrentUserValue() ?: return false
        val vipList = currentUser.vip
        // This is the same rule as isVipActive, but for the first entry with vip_type 2.
        val svip = vipList?.find { it.vip_type == 2 } ?: return false
        // 判断状态为1（有效）且未过期
        return svip.status == 1 && !isVipExpired(svip.expire_time)
    }
    
    /**
     * 获取SVIP过期时间（从用户信息中提取）
     * @return SVIP过期时间字符串，如果没有SVIP返回空字符串
     */
    fun getSvipExpireTime(): String {
        // Returns an empty string when there is no user or no type-2 entry with an expire time.
        val currentUser = getCurrentUserValue() ?: return ""
        val vipList = currentUser.vip
        val svip = vipList?.find { it.vip_type == 2 }
        return svip?.expire_time ?: ""
    }

}
