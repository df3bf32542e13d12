package app.signin

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.datastore.preferences.protobuf.m0_2
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.measurement.internal.z_2
import com.jz.platform.jz.login.google.englishthird.GoogleLoginData
import com.jz.platform.jz.login.ui.activity.ErrorToaster
import com.jz.platform.jz.login.ui.viewmodel.LoginViewModel
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import apiclient.ResultHolder
import apicore.ApiSettings
import apicore.ManagedPendingResult
import authapi.SignInApis
import common.Checks
import common.PendingResultBridge
import holders.StaticSets
import res.ResourceUtils
import signinapi.GoogleAuthClient
import signinapi.SignInOutcome
import signincore.SignInLog
import signincore.SignInStore
import signincore.SilentSignInCall
import app.auth.res.StringIds
import tasks.CompletionListenerEntry
import tasks.TaskExecutorHolder
import tasks.TaskImpl
import tasks.TaskSource

/**
 * Google sign-in helper for the login screen.
 *
 * Builds the sign-in client, reuses a still-valid account or falls back to a silent
 * sign-in, and reports the outcome to the login activity.
 *
 * The activity reference is weak; every access re-validates against [pendingRequest]
 * so that results for a stale or destroyed activity are dropped.
 */
class GoogleSignInHelper {

    var signInClient: GoogleAuthClient? = null
    val mainHandler = Handler(Looper.getMainLooper())

    /** Activity and request time the pending sign-in belongs to. */
    val pendingRequest = ActivitySessionHolder().apply {
        activityRef = WeakReference<Activity>(null)
    }

    var resultTask: TaskImpl? = null
    var timeoutRunnable: LoginTask? = null

    fun initSignInClient(context: Context) {
        val sharedSet = StaticSets.shared
        val defaults = GoogleSignInOptions.y
        HashSet<Any>()
        HashMap<Any, Any>()
        Checks.notNull(defaults)
        val scopes = HashSet(defaults.b)
        val serverClientId = defaults.g
        val account = defaults.c
        val hostedDomain = defaults.h
        val extensions = GoogleSignInOptions.H(defaults.w)
        val logSessionId = defaults.x
        scopes.add(GoogleSignInOptions.F)
        scopes.add(GoogleSignInOptions.D)
        Checks.notEmpty("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
        // A server client id already set in the defaults must equal the one configured here.
        Checks.argument(
            serverClientId == null || serverClientId == "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com",
            "two different server client ids provided"
        )
        scopes.add(GoogleSignInOptions.E)
        // When scope H is requested, scope G is dropped so the two are not sent together.
        if (scopes.contains(GoogleSignInOptions.H)) {
            val scope = GoogleSignInOptions.G
            if (scopes.contains(scope)) {
                scopes.remove(scope)
            }
        }
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.F)
        }
        val scopeList = ArrayList(scopes)
        val options = GoogleSignInOptions(
            3, scopeList, account, true, defaults.e, defaults.f,
            "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com", hostedDomain, extensions, logSessionId
        )
        val applicationContext = context.applicationContext
        val exceptionMapper = z_2(9)
        val mainLooper = Looper.getMainLooper()
        val settings = ApiSettings(exceptionMapper, mainLooper)
        val api = SignInApis.googleSignInApi
        signInClient = GoogleAuthClient(applicationContext, api, options, settings)
    }

    fun cancelTimeout() {
        // Removing the pending runnable stops a timeout from firing after the result has been
        // handled.
        timeoutRunnable?.let { mainHandler.removeCallbacks(it) }
        timeoutRunnable = null
    }

    fun handleSignInError(
        hostActivityRef: WeakReference<Activity>,
        requestTime: Long,
        errorToasterRef: WeakReference<ErrorToaster>,
        appContext: Context,
        e: ApiException
    ) {
        // Results for a stale or destroyed activity are ignored before any preferences are
        // written.
        if (!isActivityValid(hostActivityRef, requestTime)) return

        val status = e.a
        // Status 4 (sign-in required) sets a flag so the next attempt shows the account chooser.
        if (status.a == 4) {
            appContext.getSharedPreferences("google_sign_in_state", Context.MODE_PRIVATE)
                .edit().putBoolean("choose_account", true).apply()
        }

        // Status 12501 only re-enables the UI and shows no error message.
        if (status.a == 12501) {
            val toaster = takeActivityIfValid(hostActivityRef, requestTime, errorToasterRef)
            if (toaster != null) {
                val activity = toaster.activity
                activity.isSubmitting = false
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.updateUiState()
                }
            }
            return
        }

        val errorMessageResId = when (status.a) {
            4 -> StringIds.google_login_sign_in_required
            12500 -> StringIds.google_login_authorization_failed
            10 -> StringIds.google_login_failed_developer_error
            7 -> StringIds.google_login_failed_network_error
            8 -> StringIds.google_login_failed_internal_error
            12501 -> StringIds.google_login_failed_user_cancelled
            12502 -> StringIds.google_login_already_in_progress
            else -> 0
        }
        val errorRecreatedContext = ResourceUtils.localizedContext(appContext)
        // Codes without their own message fall back to a generic text that includes the numeric
        // status code.
        val msgSignInFailed = if (errorMessageResId != 0) {
            errorRecreatedContext.getString(errorMessageResId)
        } else {
            errorRecreatedContext.getString(
                StringIds.google_login_failed_unknown_error_with_code,
                status.a
            )
        }

        // The session is claimed only after the message is built, and the message is dropped if
        // another result already claimed it.
        val toaster = takeActivityIfValid(hostActivityRef, requestTime, errorToasterRef)
        if (toaster != null) {
            toaster.showError(msgSignInFailed)
        }
    }

    fun isActivityValid(
        hostActivityRef: WeakReference<Activity>,
        requestTime: Long
    ): Boolean {
        val activity = hostActivityRef.get()
        return activity != null &&
                !activity.isFinishing &&
                !activity.isDestroyed &&
                pendingRequest.matchesSession(activity, requestTime)
    }

    fun takeActivityIfValid(
        hostActivityRef: WeakReference<Activity>,
        requestTime: Long,
        errorToasterRef: WeakReference<ErrorToaster>
    ): ErrorToaster? {
        val activity = hostActivityRef.get()
        synchronized(pendingRequest) {
            if (!pendingRequest.matchesSession(activity, requestTime)) return null
            // Clearing the session means later calls for the same request find no match and return
            // null, so only one error or success is delivered per request.
            pendingRequest.requestTime = 0L
            pendingRequest.activityRef.clear()
        }
        // The request has been claimed here, so its timeout must not fire afterwards.
        cancelTimeout()
        // The session is cleared even when the activity is gone, but a toaster is returned only
        // for a live activity.
        return if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            errorToasterRef.get()
        } else null
    }

    fun completeLogin(
        account: GoogleSignInAccount?,
        hostActivityRef: WeakReference<Activity>,
        requestTime: Long,
        errorToasterRef: WeakReference<ErrorToaster>,
        appContext: Context
    ) {
        // A null account ends the request with an authorization-failed error, and nothing is sent
        // to the view model.
        if (account == null) {
            val msg = ResourceUtils.getString(appContext, StringIds.google_login_authorization_failed)
            val toaster = takeActivityIfValid(hostActivityRef, requestTime, errorToasterRef)
            toaster?.showError(msg)
            return
        }

        val loginData = GoogleLoginData(0)
        loginData.setGoogle_login_id(account.b)
        val idToken = account.c
        loginData.setGoogle_login_openId(idToken)
        // The same ID token is stored as both the open ID and the access token.
        loginData.setGoogle_login_accessToken(idToken)
        loginData.applyModelKey()

        val toaster = takeActivityIfValid(hostActivityRef, requestTime, errorToasterRef)
        if (toaster == null) return

        val data = loginData.getModelKey()
        val activity = toaster.activity
        // The activity can finish between claiming the session and this point, so it is checked
        // again before the view model is touched.
        if (activity.isFinishing || activity.isDestroyed) return
        try {
            when (data) {
                "THIRD_LOGIN_GOOGLE_MODEL_KEY" -> {
                    val viewModel = activity.getViewModel() as LoginViewModel
                    viewModel.loginWithThirdParty(
                        loginData.getGoogle_login_id(),
                        loginData.getGoogle_login_openId(),
                        loginData.getGoogle_login_accessToken()
                    )
                }

                else -> {
                    val msg = activity.getString(StringIds.google_login_authorization_failed)
                    toaster.showError(msg)
                    return
                }
            }
        } catch (e: Exception) {
            // Exceptions from the login call are shown as a short toast instead of through the
            // toaster.
            val msg = activity.getString(StringIds.google_login_authorization_failed)
            // Replace any toast that is still showing
            m0_2.b_2?.cancel()
            val toast = Toast.makeText(activity.applicationContext, msg, Toast.LENGTH_SHORT)
            m0_2.b_2 = toast
            if (toast != null) {
                toast.show()
            }
        } finally {
            activity.isSubmitting = false
            activity.updateUiState()
        }
    }

    fun checkAccountValidity(
        cachedAccount: GoogleSignInAccount?,
        hostActivityRef: WeakReference<Activity>,
        requestTime: Long,
        errorToasterRef: WeakReference<ErrorToaster>,
        appContext: Context
    ) {
        if (!isActivityValid(hostActivityRef, requestTime)) return

        // Without a cached account this ends the request with an authorization-failed message.
        if (cachedAccount == null) {
            val msg = ResourceUtils.getString(appContext, StringIds.google_login_authorization_failed)
            val toaster = takeActivityIfValid(hostActivityRef, requestTime, errorToasterRef)
            toaster?.showError(msg)
            return
        }

        // The account counts as expired five minutes before its expiry time
        val expiresAt = cachedAccount.h
        val now = System.currentTimeMillis() / 1000
        // Worked example: with expiresAt 10,000 seconds, the account counts as expired from now =
        // 9,700 onward.
        val isExpired = now >= (expiresAt + -300L)

        if (!isExpired) {
            completeLogin(
                cachedAccount, hostActivityRef, requestTime, errorToasterRef, appContext
            )
            return
        }

        // This throws if initSignInClient has not been called first.
        val activityCtx = signInClient!!
        val h = activityCtx.apiManager
        val a = activityCtx.appContext
        val options = activityCtx.apiOptions as GoogleSignInOptions
        val isChooseAccount = activityCtx.signInMode() == 3
        val logger = SignInLog.logger
        logger.debug("silentSignIn()")

        val eligibleCachedResult = run {
            logger.debug("getEligibleSavedSignInResult()")
            val signInOptions = options
            Checks.notNull(signInOptions)
            val sharedPreferencesHelper = SignInStore.getInstance(a)
            val cachedSignInOptions = synchronized(sharedPreferencesHelper) {
                sharedPreferencesHelper.savedOptions as GoogleSignInOptions?
            }
            if (cachedSignInOptions != null) {
                val cachedOptionsAccount = cachedSignInOptions.c
                val currentAccount = signInOptions.c
                val isSameAccount = if (cachedOptionsAccount == null) currentAccount == null else cachedOptionsAccount == currentAccount
                // A stored result is reused only when the account matches, options.e is false, d
                // either is false or matches with the same server client id, and the stored scopes
                // cover every requested scope.
                if (isSameAccount && !signInOptions.e &&
                    (!signInOptions.d || cachedSignInOptions.d && Checks.equal(signInOptions.g, cachedSignInOptions.g)) &&
                    HashSet(ArrayList(cachedSignInOptions.b)).containsAll(HashSet(ArrayList(signInOptions.b)))
                ) {
                    val accountStore = SignInStore.getInstance(a)
                    val cachedSignInAccount = synchronized(accountStore) {
                        accountStore.savedAccount as GoogleSignInAccount?
                    }
                    // The stored account gets the same 300-second margin as the cached account
                    // above, so a token close to expiry is not reused.
                    if (cachedSignInAccount != null && System.currentTimeMillis() / 1000 < cachedSignInAccount.h + -300L) {
                        SignInOutcome(cachedSignInAccount, Status.e)
                    } else null
                } else null
            } else null
        }

        val pendingResult: ResultHolder
        if (eligibleCachedResult != null) {
            logger.debug("Eligible saved sign in result found")
            val l = ManagedPendingResult(h, 0)
            l.k(eligibleCachedResult)
            pendingResult = ResultHolder(l)
        } else if (isChooseAccount) {
            val cachedResult = SignInOutcome(null, Status(4, null, null, null))
            val l = ManagedPendingResult(h, 0)
            l.k(cachedResult)
            pendingResult = ResultHolder(l)
        } else {
            logger.debug("trySilentSignIn()")
            val silentSignInTask = SilentSignInCall(h, a, options)
            h.dispatcher.dispatch(0, silentSignInTask)
            pendingResult = ResultHolder(silentSignInTask)
        }

        val resultConverter = GoogleAuthClient.resultConverter
        val taskSource = TaskSource()
        val bridge = PendingResultBridge(pendingResult, taskSource, resultConverter)
        pendingResult.pendingResult.g(bridge)
        val task = taskSource.task
        // The request time and weak references are passed along so the callback can check that the
        // session is still current.
        val callback = SignInCallback(this, hostActivityRef, requestTime, errorToasterRef, appContext)
        val executor = TaskExecutorHolder.mainThreadExecutor
        val listenerEntry = CompletionListenerEntry(executor, callback)
        // The callback runs on the main-thread executor. flushIfComplete also covers the cached
        // paths, whose result is set before this listener is queued.
        task.listenerQueue.add(listenerEntry)
        task.flushIfComplete()
    }
}
