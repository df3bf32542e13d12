/*
 * Object exposed to page JavaScript in the bridge web view, with its annotated methods callable
 * from script. closedCurrentPage posts handleBack to the UI thread, because script calls arrive
 * off the main thread. shareCurrentPage only logs the title and content url.
 */
package com.jz.main.ui.activity;

import android.webkit.JavascriptInterface;

import com.jz.common.utils.LogUtils;

public final class JsBridgeInterface {
    public final JZBridgeWebViewActivity activity;

    public JsBridgeInterface(JZBridgeWebViewActivity jZBridgeWebViewActivity) {
        this.activity = jZBridgeWebViewActivity;
    }

    @JavascriptInterface
    public final void closedCurrentPage() {
        JZBridgeWebViewActivity jZBridgeWebViewActivity = this.activity;
        jZBridgeWebViewActivity.runOnUiThread(jZBridgeWebViewActivity::handleBack);
    }

    @JavascriptInterface
    public final void shareCurrentPage(String title, String jsFunction, String imgUrl, String contentUrl) {
        LogUtils.INSTANCE.logDebug("JZBridgeWebViewActivity", "shareCurrentPage: title=" + title + ", contentUrl=" + contentUrl);
    }
}
