/*
 * Runs one deferred attempt to show the DialogQueueManager's current item. It clears the pending
 * runnable first, then returns without acting unless the item is still current, the phase is
 * WAITING, any host activity is RESUMED and, for a fragment-based item, the fragment manager is
 * neither destroyed nor state-saved. Otherwise it sets SHOWING and runs the item's show action.
 */
package com.jz.common.ui.dialog;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.jz.common.utils.LogUtils;

public final class DialogShowTask implements Runnable {
    public final DialogQueueManager manager;
    public final DialogItem item;

    public DialogShowTask(
            DialogQueueManager manager,
            DialogItem item) {
        this.manager = manager;
        this.item = item;
    }

    @Override
    public void run() {
        manager.pendingRunnable = null;

        // A task whose item was replaced or has already moved past WAITING does nothing.
        if (manager.current != item
                || manager.phase != DialogQueueManager.Phase.WAITING) {
            return;
        }

        LifecycleOwner activity = manager.hostActivity;

        if (activity != null) {
            Lifecycle lifecycle = activity.getLifecycle();

            // With no host activity the lifecycle check is skipped.
            if (!(lifecycle != null
                    && ((LifecycleRegistry)lifecycle).getCurrentState()
                    == Lifecycle.State.RESUMED)) {
                return;
            }
        }

        // A dialog fragment cannot be shown once its fragment manager is gone or has saved state.
        if (item.getDialogFragment() != null && manager.fm != null
                && (manager.fm.isDestroyed() || manager.fm.isStateSaved())) {
            return;
        }

        try {
            manager.phase = DialogQueueManager.Phase.SHOWING;
            item.getShowAction().invoke();
        } catch (IllegalStateException e) {
            manager.phase = DialogQueueManager.Phase.WAITING;
            LogUtils.INSTANCE.logWarn(
                    "DialogQueueManager",
                    "Dialog show deferred: "
                            + e.getClass().getSimpleName());
        } catch (Exception e) {
            LogUtils.INSTANCE.logWarn(
                    "DialogQueueManager",
                    "Dialog unavailable: "
                            + e.getClass().getSimpleName());
            manager.finishCurrent(item);
        }
    }
}
