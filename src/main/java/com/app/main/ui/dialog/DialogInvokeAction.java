/*
 * Kotlin no-argument callback whose target type depends on which: 0 starts a platform login from a
 * Context, and any other value dismisses a GameScreenshotDialog.
 */
package com.app.main.ui.dialog;

import android.content.Context;

import kotlin.Unit;

import com.jz.platform.main.PlatformLoginManager;

public final class DialogInvokeAction implements kotlin.jvm.functions.Function0 {

    public final int which;
    /**
     * Held as Object and cast in each branch, so it must match which or invoke throws
     * ClassCastException.
     */
    public final Object target;

    public DialogInvokeAction(Object obj, int i) {
        this.which = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj = Unit.INSTANCE;
        switch (this.which) {
            case 0:
                PlatformLoginManager.getInstance().actionLogin((Context) this.target, "");
                return obj;
            default:
                ((GameScreenshotDialog) this.target).dismiss();
                return obj;
        }
    }
}
