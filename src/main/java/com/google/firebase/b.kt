/*
 * Groups unrelated static helpers. The main one opens an app's store listing: it tries the
 * store-app intent first and falls back to a web URL, returning whether any launch went through.
 */
package com.google.firebase

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.savedstate.SavedStateRegistryOwner
import com.app.main.ui.dialog.IntentHandler
import java.io.BufferedReader

object b {

    @JvmStatic
    fun a(
        playStoreUrl: String?,
        appId: String,
        canOpenMarket: IntentHandler,
        launch: IntentHandler
    ): Boolean {
        val marketIntent =
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appId"))
                .setPackage("com.android.vending")
        var canUseMarket = false
        try {
            // The handler's result is cast to Boolean. A SecurityException leaves canUseMarket
            // false, so only the web path is tried.
            canUseMarket = canOpenMarket.invoke(marketIntent) as Boolean
        } catch (e: SecurityException) {
        }

        if (canUseMarket) {
            try {
                launch.invoke(marketIntent)
                return true
            } catch (e: ActivityNotFoundException) {
            } catch (e: SecurityException) {
            }
        }

        // Falls back to the web listing when the store app cannot be used.
        val webUri = playStoreUrl
            ?.let { Uri.parse(it) }
            ?.takeIf { it.scheme == "https" && !it.host.isNullOrBlank() }
            ?: Uri.parse("https://play.google.com/store/apps/details?id=$appId")
        // webUri is playStoreUrl only if it parses with an https scheme and a non-blank host. For
        // example, a null or http link becomes the default details URL for appId.
        val webIntent = Intent(Intent.ACTION_VIEW, webUri)
        return try {
            launch.invoke(webIntent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        } catch (e: SecurityException) {
            false
        }
    }

    @JvmStatic
    fun BufferedReader.b(): ArrayList<String> {
        val lines = ArrayList<String>()
        // useLines closes the reader once the sequence has been consumed.
        useLines { sequence -> sequence.forEach(lines::add) }
        return lines
    }


    @JvmStatic
    fun c(view: View, owner: SavedStateRegistryOwner?) {
        // Stores owner under the saved-state owner tag id; passing null sets that tag to null.
        view.setTag(androidx.savedstate.R.id.view_tree_saved_state_registry_owner, owner)
    }

    // Maps a zero-based index to its one-based value, defaulting to 1.
    @JvmStatic
    fun d(index: Int): Int {
        val values = intArrayOf(1, 2, 3)
        for (value in values) {
            if (value - 1 == index) {
                return value
            }
        }
        // For example, d(2) returns 3, while d(5) or d(-1) match no value and yield 1.
        return 1
    }

}
