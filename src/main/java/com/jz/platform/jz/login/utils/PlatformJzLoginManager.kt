/*
 * Holds one lazily created login manager whose single action opens the login screen with the
 * caller's flag.
 */
package com.jz.platform.jz.login.utils

import android.content.Context
import com.jz.platform.jz.login.ui.activity.PlatformJZLoginActivity

class PlatformJzLoginManager private constructor() {

    fun actionLogin(context: Context,loginFlag:String) {
        PlatformJZLoginActivity.start(context,loginFlag)
    }

    companion object {

        @Volatile
        private var sharedManager: PlatformJzLoginManager? = null

        fun getInstance(): PlatformJzLoginManager {
            // Double-checked locking: the volatile read skips the lock once the instance is set,
            // and the inner recheck stops racing threads from creating two instances.
            return sharedManager ?: synchronized(this) {
                sharedManager ?: PlatformJzLoginManager().also { sharedManager = it }
            }
        }
    }
}
