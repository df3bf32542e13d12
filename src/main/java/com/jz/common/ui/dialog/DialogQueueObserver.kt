/*
 * Forwards an owner's lifecycle to DialogQueueManager: resume shows the current item, pause
 * cancels a pending show, and destroy detaches, passing whether the activity is only changing
 * configuration.
 */
package com.jz.common.ui.dialog

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class DialogQueueObserver(private val manager: DialogQueueManager) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        val manager = manager
        if (manager.phase == DialogQueueManager.Phase.SHOWING) {
            val current = manager.current
            // A showing fragment that is no longer added is finished instead of shown again.
            if (current != null && current.dialogFragment.let {
                    it != null && !it.isAdded
                }) {
                manager.finishCurrent(manager.current!!)
                return
            }
        }
        manager.tryShowCurrent()
    }

    override fun onPause(owner: LifecycleOwner) { manager.cancelPendingShow() }

    override fun onDestroy(owner: LifecycleOwner) { manager.detach((owner as? Activity)?.isChangingConfigurations == true) }
}
