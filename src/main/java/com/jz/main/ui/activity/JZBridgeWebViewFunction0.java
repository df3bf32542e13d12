/*
 * Packages three retry actions of a JZBridgeWebViewActivity as no-argument Kotlin functions, one
 * per id. Each calls the matching static retry method with the stored activity and returns its
 * result.
 */
package com.jz.main.ui.activity;

import kotlin.jvm.functions.Function0;

public final class JZBridgeWebViewFunction0 implements Function0 {
    // Selects which JZBridgeWebViewActivity handler this instance forwards to.
    public final int classId;
    public final JZBridgeWebViewActivity activity;

    public JZBridgeWebViewFunction0(JZBridgeWebViewActivity jzBridgeWebViewActivity, int i) {
        this.classId = i;
        this.activity = jzBridgeWebViewActivity;
    }

    @Override
    public final Object invoke() {
        // Id 0 is the no-network retry, 1 is the load-error retry, and any other value is the
        // HTTP-error retry.
        switch (this.classId) {
            case 0:
                return JZBridgeWebViewActivity.onNoNetworkForGroupRetry(this.activity);
            case 1:
                return JZBridgeWebViewActivity.onLoadErrorRetry(this.activity);
            default:
                return JZBridgeWebViewActivity.onHttpErrorRetry(this.activity);
        }
    }
}
