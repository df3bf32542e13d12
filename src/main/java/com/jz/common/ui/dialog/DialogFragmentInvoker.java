/*
 * Captures a dialog fragment, its FragmentManager and an untyped tag, so that a later invoke asks
 * DialogQueueManager to show that fragment. The kind decides whether the tag is read as a
 * pending-fragment record or as a plain tag string.
 */
package com.jz.common.ui.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function0;

/**
 * Deferred action that shows a dialog fragment through {@link DialogQueueManager}.
 */
public final class DialogFragmentInvoker implements Function0 {
    public final int kind;
    public final DialogFragment fragment;
    public final FragmentManager manager;
    public final Object tag;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                PendingFragment pendingFragment = (PendingFragment)this.tag;
                return DialogQueueManager.showPendingFragmentTask(this.fragment, this.manager, pendingFragment);
            }
        }
        // This line runs for any kind other than 0, so the tag here must be a String or null. A
        // PendingFragment or any other type throws ClassCastException.
        String string = (String)this.tag;
        return DialogQueueManager.showFragmentTask(this.fragment, this.manager, string);
    }

    public DialogFragmentInvoker(DialogFragment dialogFragment, FragmentManager fragmentManager, Object object, int n) {
        this.kind = n;
        this.fragment = dialogFragment;
        this.manager = fragmentManager;
        this.tag = object;
    }
}
