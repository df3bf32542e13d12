package com.jz.main.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.res2.LayoutIds
import app.res2.ViewIds
import app.ui.base.BaseActivity

/**
 * The membership store. Pages: "store" (plans and checkout), "overview" and "rules"; the pages a
 * page was opened from are kept in pageStack, and back returns through them to the store.
 */
class MemberActivity : BaseActivity() {
    val pageStack = ArrayList<String>()
    var currentPage = "store"
        private set

    override fun setupContent() {
        setContentView(LayoutIds.activity_member)
        findViewById<View>(ViewIds.btn_member_overview)?.setOnClickListener { navigateToPage("overview", true) }
        findViewById<View>(ViewIds.btn_member_rules)?.setOnClickListener { navigateToPage("rules", true) }
        findViewById<View>(ViewIds.btn_manage_canceled_subscription)?.setOnClickListener { openPlaySubscriptions() }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (currentPage == "store" && pageStack.isEmpty()) {
                    finish()
                } else {
                    // An empty stack falls back to the store; the popped page is not stacked again.
                    navigateToPage(if (pageStack.isEmpty()) "store" else pageStack.removeLast(), false)
                }
            }
        })
    }

    fun navigateToPage(page: String, addToStack: Boolean) {
        if (page == currentPage) return
        if (addToStack) pageStack.add(currentPage)
        currentPage = page
        findViewById<View>(ViewIds.member_content_scroll)?.scrollTo(0, 0)
    }

    /** Opens this app's subscriptions on Google Play, where a subscription is managed or renewed. */
    fun openPlaySubscriptions() {
        val uri = Uri.parse("https://play.google.com/store/account/subscriptions?package=$packageName")
        runCatching { startActivity(Intent(Intent.ACTION_VIEW, uri)) }
    }

    companion object {
        /** Intent flags the store is opened with: none, it stacks on its caller. */
        const val defaultFlags = 0

        @JvmStatic
        fun premiumIntent(context: Context): Intent = Intent(context, MemberActivity::class.java)
    }
}
