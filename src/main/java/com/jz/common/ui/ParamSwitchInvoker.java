/*
 * Packs a target and two extra arguments into a no-argument Kotlin function, so that a later
 * invoke runs one of three static retry or update routines. The kind fixed at construction picks
 * the routine and decides how the untyped fields are cast.
 */
package com.jz.common.ui;

import android.os.Bundle;

import com.jz.main.data.model.PlayerReview;
import com.jz.main.ui.adapter.GameReviewsAdapter;

import kotlin.jvm.functions.Function0;

/**
 * No-argument function carrying two captured arguments, forwarding to a target selected by {@code kind}.
 */
public final class ParamSwitchInvoker implements Function0 {
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    public ParamSwitchInvoker(Object target, int kind, Object arg1, Object arg2) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 expect a RecoverableWebContent target with a Function0 and a Bundle. Any
        // other kind expects a GameReviewsAdapter, a PlayerReview and a String. A mismatch throws
        // ClassCastException when invoke runs, not when the object is built.
        switch (kind) {
            case 0: {
                Function0 function0 = (Function0)this.arg1;
                Bundle bundle = (Bundle)this.arg2;
                return RecoverableWebContent.retryOpenPrimary((RecoverableWebContent)this.target, function0, bundle);
            }
            case 1: {
                Function0 function0 = (Function0)this.arg1;
                Bundle bundle = (Bundle)this.arg2;
                return RecoverableWebContent.retryOpenSecondary((RecoverableWebContent)this.target, function0, bundle);
            }
            default: {
                PlayerReview playerReview = (PlayerReview)this.arg1;
                String string = (String)this.arg2;
                return GameReviewsAdapter.updateReviewMetaTask((GameReviewsAdapter)this.target, playerReview, string);
            }
        }
    }
}
