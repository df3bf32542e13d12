/*
 * Keeps one full-screen, non-cancelable loading dialog per activity and ties its visibility to the
 * lifecycles of the owners that asked for it. show registers an owner under its activity's entry
 * and attaches an observer. That observer re-checks visibility on each lifecycle event and
 * unregisters the owner on destroy. The dialog is visible while any owner is resumed, and the
 * entry is dropped once no owners remain.
 */
package com.jz.common.base.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.jz.common.R
import java.util.IdentityHashMap

/**
 * The constructor is private, so dialogs are only created through show and every instance is
 * tracked in entries.
 */
class LoadingDialog private constructor(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.apply {
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setType(WindowManager.LayoutParams.TYPE_APPLICATION)
        }
        setContentView(R.layout.dialog_loading)
        // Back presses and outside touches cannot close it; only update or hide dismiss it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    companion object {
        // One dialog per activity, shared by all lifecycle owners that requested it
        private val entries = IdentityHashMap<AppCompatActivity, Entry>()

        /**
         * Contexts that are not an AppCompatActivity do nothing. A fragment passed as owner shares
         * its activity's dialog with other owners.
         */
        fun show(context: Context, owner: LifecycleOwner? = context as? LifecycleOwner) {
            val activity = context as? AppCompatActivity ?: return
            val lifecycleOwner = owner ?: activity

            // Returning here avoids creating a dialog or registering an observer for an activity
            // or owner that is already going away.
            if (activity.isFinishing || activity.isDestroyed ||
                lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED
            ) {
                return
            }

            val entry = entries.getOrPut(activity) { Entry(LoadingDialog(activity)) }

            // A repeated call from the same owner adds no second observer and only re-runs update.
            if (!entry.owners.containsKey(lifecycleOwner)) {
                val observer = LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        hide(lifecycleOwner)
                    } else {
                        update(entry)
                    }
                }
                entry.owners[lifecycleOwner] = observer
                lifecycleOwner.lifecycle.addObserver(observer)
            }
            update(entry)
        }

        // Shows the dialog while at least one owner is resumed, hides it otherwise
        private fun update(entry: Entry) {
            val anyResumed = entry.owners.keys.any {
                it.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
            }

            if (anyResumed && !entry.dialog.isShowing) {
                entry.dialog.show()
            } else if (!anyResumed && entry.dialog.isShowing) {
                entry.dialog.dismiss()
            }
        }

        fun hide(owner: LifecycleOwner) {
            val iterator = entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next().value
                // Owners are matched by identity, and each entry is searched, so an owner absent
                // from an entry is skipped.
                val observer = entry.owners.remove(owner) ?: continue
                owner.lifecycle.removeObserver(observer)

                if (entry.owners.isEmpty()) {
                    entry.dialog.dismiss()
                    // Removing through the iterator lets the entry be dropped while entries is
                    // still being traversed.
                    iterator.remove()
                } else {
                    update(entry)
                }
            }
        }

        /**
         * True if the dialog of any tracked activity is currently on screen.
         */
        val isShowing: Boolean
            get() = entries.values.any { it.dialog.isShowing }

        class Entry(val dialog: LoadingDialog) {
            val owners = IdentityHashMap<LifecycleOwner, LifecycleEventObserver>()
        }
    }
}
