/*
 * Turns clicks on home screen views into navigation, with the action index fixed at construction
 * choosing between search, the membership page and game history. The membership and history
 * branches check sign-in first, and each checks it differently. When the user is signed out, both
 * hand off to PlatformLoginManager's login flow instead of opening a page.
 */
package com.jz.main.ui.fragment

import app.account.UserSession
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.jz.common.utils.ActivityStarter
import com.jz.main.ui.activity.GameHistoryActivity
import com.jz.main.ui.activity.MemberActivity
import com.jz.main.ui.activity.SearchActivity
import com.jz.main.viewmodel.HomeViewModel
import com.jz.platform.main.PlatformLoginManager

/**
 * Click listener for HomeFragment views; the action index selects what a click does.
 */
class HomeClickListener(
        val homeFragment: HomeFragment,
        val action: Int
    ) : View.OnClickListener {

        /**
         * Action 0 opens search, 1 the membership page, and any other value, such as 2 or -1, game
         * history.
         */
        override fun onClick(view: View?) {
            when (action) {
                0 -> {
                    // Open search
                    val initialIndex = SearchActivity.INITIAL_INDEX
                    // requireContext throws if the fragment is not attached, so a click arriving
                    // after detach fails here.
                    val context: Context = homeFragment.requireContext()
                    val intent = Intent(context, SearchActivity::class.java)
                    // Search needs no sign-in check, so it starts unconditionally.
                    ActivityStarter.startThrottled(context, intent)
                }
                1 -> {
                    // Open membership page when signed in, otherwise ask to log in
                    val userSession = UserSession.instance
                    val accessToken: String? = UserSession.getAccessToken()
                    val fragment: Fragment = homeFragment
                    // Signed in here means a non-null, non-empty access token; an empty string
                    // counts as signed out.
                    if (accessToken != null && accessToken.length != 0) {
                        val defaultFlags = MemberActivity.defaultFlags
                        val context: Context = fragment.requireContext()
                        fragment.startActivity(com.google.common.util.concurrent.e_2.g(context))
                    } else {
                        val context: Context = fragment.requireContext()
                        PlatformLoginManager.getInstance().actionLogin(context, "")
                    }
                }
                else -> {
                    // Open game history when signed in, otherwise ask to log in
                    val fragment = homeFragment
                    // Unlike action 1, this branch treats a null stateLock value as signed out.
                    if (UserSession.stateLock.value == null) {
                        val context: Context = fragment.requireContext()
                        PlatformLoginManager.getInstance().actionLogin(context, "")
                    } else {
                        val processToken = GameHistoryActivity.processToken
                        val context: Context = fragment.requireContext()
                        val o = (fragment.getViewModel() as HomeViewModel).items.value
                        // An empty item list is passed as null, so GameHistoryActivity.start
                        // receives either null or a non-empty list; for example, zero items gives
                        // null.
                        val collection = o as List<*>?
                        GameHistoryActivity.start(context, if (collection == null || collection.isEmpty()) null else o as List<*>?)
                    }
                }
            }
        }
    }
