/*
 * Dismiss listener bound to one queued DialogItem; when its dialog is dismissed it calls
 * DialogQueueManager.finishCurrent with the item it was created for.
 */
package com.jz.common.ui.dialog;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final DialogQueueManager manager;
    public final DialogItem item;

    public DialogDismissListener(
            DialogQueueManager manager,
            DialogItem item) {
        this.manager = manager;
        this.item = item;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        manager.finishCurrent(item);
    }
}
