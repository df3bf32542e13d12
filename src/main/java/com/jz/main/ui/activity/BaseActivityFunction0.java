/*
 * Serves as a no-argument Kotlin function that supplies a lazily created value for one of several
 * activities, returning whatever that activity's static initializer builds. The constructor fixes
 * both the activity and the id, so an instance always calls the same initializer.
 */
package com.jz.main.ui.activity;

import com.jz.common.base.activity.BaseActivity;

import kotlin.jvm.functions.Function0;

public final class BaseActivityFunction0 implements Function0 {
    // Selects which activity and initializer this instance forwards to.
    public final int classId;
    public final BaseActivity activity;

    public BaseActivityFunction0(BaseActivity baseActivity, int i) {
        this.classId = i;
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke() {
        // Any id other than 0 to 4 falls to the WebViewActivity initializer, and an activity of
        // the wrong type fails at the cast.
        switch (this.classId) {
            case 0:
                return DeleteAccountActivity.lazyInitializer((DeleteAccountActivity) this.activity);
            case 1:
                return GameDetailActivity.lazyInitializer((GameDetailActivity) this.activity);
            case 2:
                return MainActivity.lazyInitializer((MainActivity) this.activity);
            case 3:
                return MemberActivity.lazyInitializer((MemberActivity) this.activity);
            case 4:
                return TermsPrivacyWebViewActivity.lazyInitializer((TermsPrivacyWebViewActivity) this.activity);
            default:
                return WebViewActivity.lazyInitializer((WebViewActivity) this.activity);
        }
    }
}
