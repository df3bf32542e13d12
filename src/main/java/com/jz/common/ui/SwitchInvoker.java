/*
 * Wraps a single target in a no-argument Kotlin function that, when invoked, calls one of eight
 * static routines with it. These routines reload web content, show a dialog, update review
 * metadata, start a member purchase, or create login and payment APIs and tasks. The kind given at
 * construction selects the routine and the cast applied to the target.
 */
package com.jz.common.ui;

import android.app.Dialog;

import com.jz.common.ui.dialog.DialogQueueManager;
import com.jz.main.ui.adapter.GameReviewsAdapter;
import com.jz.main.ui.fragment.MemberPurchaseFragment;
import com.jz.platform.common.login.ThirdPartyLoginRepository;
import com.jz.platform.jz.pay.net.PlatformJZPayRepository;
import com.jz.platform.pay.common.googlepay.PlatformGooglePayManager;
import com.jz.platform.pay.common.googlepay.net.PlatformGooglePayRepository;

import kotlin.jvm.functions.Function0;

/**
 * No-argument function that forwards to one of several targets, selected by {@code kind}.
 */
public final class SwitchInvoker implements Function0 {
    public final int kind;
    public final Object target;

    public SwitchInvoker(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 through 6 map one to one onto the cases below. Every other value, for example 7
        // or -1, reaches the final Google Pay repository call. The target must match the cast for
        // its kind, or invoke throws ClassCastException.
        switch (kind) {
            case 0:
                return ManagedWebContent.onReload((ManagedWebContent)target);
            case 1:
                return DialogQueueManager.showDialogTask((Dialog)target);
            case 2:
                return GameReviewsAdapter.updateMetaTask((GameReviewsAdapter)target);
            case 3:
                return MemberPurchaseFragment.purchaseTask((MemberPurchaseFragment)target);
            case 4:
                return ThirdPartyLoginRepository.createApi((ThirdPartyLoginRepository)target);
            case 5:
                return PlatformJZPayRepository.createOrderTask((PlatformJZPayRepository)target);
            case 6:
                return PlatformGooglePayManager.createRepositoryTask((PlatformGooglePayManager)target);
        }
        return PlatformGooglePayRepository.createGoogleApi((PlatformGooglePayRepository)target);
    }
}
