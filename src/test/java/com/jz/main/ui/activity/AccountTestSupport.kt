package com.jz.main.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.account.UserSession
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jz.common.network.NetworkFactory
import com.jz.common.sp.ComSpUtils
import com.jz.main.R
import com.jz.main.config.AppConfigInitializer
import com.jz.main.ui.fragment.MineFragment
import membership.UserInfo
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import java.time.Duration

/** The backend stand-in, the app's start-up settings and a guest account signed in through the server's login answer. */
object AccountTestSupport {
    val backend: BackendServer by lazy {
        BackendServer.start(0).also { System.setProperty("app.baseUrl", it.baseUrl()) }
    }

    private fun post(path: String, form: Map<String, String>): JsonObject {
        val body = FormBody.Builder().apply { form.forEach { (k, v) -> add(k, v) } }.build()
        val request = Request.Builder().url(backend.baseUrl() + "api/v1/client/" + path).post(body).build()
        OkHttpClient().newCall(request).execute().use {
            return Gson().fromJson(it.body!!.string(), JsonObject::class.java).getAsJsonObject("data")
        }
    }

    fun start() {
        backend
        ComSpUtils.init(RuntimeEnvironment.getApplication())
        AppConfigInitializer.initialize()
        // A session an earlier test left ends; one no test has touched stays as a fresh start finds it.
        if (UserSession.isLoggedIn()) UserSession.clearUserData()
    }

    /**
     * Signs out, then waits without running the main looper until no home popup call is in flight: every main screen a
     * test leaves open reloads its popups on the sign-out, and an answer landing after the test would show its popup
     * before the next test's app exists; one landing before is dropped with the test's main looper.
     */
    fun end() {
        UserSession.clearUserData()
        val calls = NetworkFactory.getOkHttpClient(RuntimeEnvironment.getApplication()).dispatcher
        repeat(200) {
            if ((calls.queuedCalls() + calls.runningCalls()).none { "/home/popup" in it.request().url.encodedPath }) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for the popup calls")
    }

    /** Registers a guest and logs it in as the login screen does; returns the password. */
    fun login(): String {
        val guest = post("user/regist/fast", emptyMap())
        val password = guest.get("password").asString
        val user = post("user/accountlogin", mapOf("username" to guest.get("username").asString, "password" to password))
        UserSession.onLogin(Gson().fromJson(user, UserInfo::class.java), "account")
        return password
    }

    /** The main screen with its Mine tab opened by the tab button. */
    fun mineTab(): Pair<MainActivity, MineFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.btn_mine).performClick()
        var tab: MineFragment? = null
        waitFor("the mine tab") {
            tab = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().firstOrNull { it.isResumed }
            tab != null
        }
        return main to tab!!
    }

    fun waitFor(what: String, done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** As waitFor, with the main looper's clock moved on 100 ms a round, so posted delays run. */
    fun runUntil(what: String, done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** The intent of the latest screen of the given type that the host starts, waiting for it. */
    fun started(host: Activity, type: Class<*>): Intent {
        var intent: Intent? = null
        waitFor("${type.simpleName} to start") {
            while (true) {
                val next = shadowOf(host).nextStartedActivity ?: break
                if (next.component?.className == type.name) intent = next
            }
            intent != null
        }
        return intent!!
    }
}
