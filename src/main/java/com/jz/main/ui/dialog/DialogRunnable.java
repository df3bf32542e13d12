/*
 * Runs dialog work as a Runnable. Mode 0 fetches the DailyGiftDialog's presentation runnable when
 * run executes and runs it, and any other mode calls HomePopupDialog.onPostedRun.
 */
package com.jz.main.ui.dialog;

public final class DialogRunnable implements Runnable {
    public final int mode;
    public final Object dialog;

    public DialogRunnable(Object obj, int i) {
        this.mode = i;
        this.dialog = obj;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((DailyGiftDialog) dialog).getPresentationRunnable().run();
                return;
            default:
                HomePopupDialog.onPostedRun((HomePopupDialog) dialog);
                return;
        }
    }
}
