/*
 * Holds a target, an argument and a selector, and on invoke forwards them to one static callback
 * in the fragment, dialog, web view or daily-gift code. The selector alone picks the route. Each
 * route casts the two stored objects to the types that its callee expects. The callee's return
 * value is handed back as the result of invoke.
 */
package com.jz.common.base.fragment;

import com.jz.main.dailygift.DailyGiftReminderCoordinator;
import com.jz.main.data.model.MenuItem;
import com.jz.main.ui.activity.JZBridgeWebViewActivity;
import com.jz.main.ui.activity.TermsPrivacyWebViewActivity;
import com.jz.main.ui.activity.WebViewActivity;
import com.jz.main.ui.dialog.DailyGiftDialog;
import com.jz.main.ui.fragment.MineFragment;
import com.jz.main.ui.fragment.RankingFragment;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class FragmentCallbackInvoker implements Function0 {
    /**
     * Values 0 to 5 pick a route; any other value falls through to the ranking-list route.
     */
    public final int selector;
    public final Object target;
    public final Object argument;

    /**
     * Argument order is target, argument, selector, which differs from the order the fields are
     * assigned in.
     */
    public FragmentCallbackInvoker(final Object target, final Object argument, final int selector) {
        this.selector = selector;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // A mismatch between selector and stored types only surfaces here, as a
        // ClassCastException.
        switch (this.selector) {
            case 0: {
                return DataBindingFragment.invokeSafeUpdateBinding((Function0) this.target, (DataBindingFragment) this.argument);
            }
            case 1: {
                final DailyGiftDialog dialog = (DailyGiftDialog) this.argument;
                return DailyGiftReminderCoordinator.clearActiveDialog((DailyGiftReminderCoordinator) this.target, dialog);
            }
            case 2: {
                return JZBridgeWebViewActivity.buildAuthedUrlFor((JZBridgeWebViewActivity) this.target, (String) this.argument);
            }
            case 3: {
                return TermsPrivacyWebViewActivity.resolveContentUrl((TermsPrivacyWebViewActivity) this.target, (String) this.argument);
            }
            case 4: {
                return WebViewActivity.resolveContentUrl((WebViewActivity) this.target, (String) this.argument);
            }
            case 5: {
                // Here the roles are swapped: the target is the menu item and the argument is the
                // fragment.
                return MineFragment.dispatchMenuItem((MenuItem) this.target, (MineFragment) this.argument);
            }
            default: {
                // Covers selector 6 and any other unlisted value, so a stray selector lands here.
                return RankingFragment.applyRankingList((RankingFragment) this.target, (List) this.argument);
            }
        }
    }
}
