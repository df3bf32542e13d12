/*
 * Lazily created process-wide singleton that forwards each login request, with its context and
 * flag unchanged, to the shared PlatformJzLoginManager instance.
 */
package com.jz.platform.main

import android.content.Context
import com.jz.platform.jz.login.utils.PlatformJzLoginManager

class PlatformLoginManager private constructor() {

    companion object {
        @Volatile
        private var manager : PlatformLoginManager? = null


        @JvmStatic
        fun getInstance(): PlatformLoginManager =
            manager ?: synchronized(this) {
                manager ?: PlatformLoginManager().also {
                    manager = it
                }
            }
    }

    fun actionLogin(context: Context,loginFlag:String) {
        PlatformJzLoginManager.getInstance().actionLogin(context,loginFlag)
    }
}
