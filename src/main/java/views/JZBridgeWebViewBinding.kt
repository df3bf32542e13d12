/*
 * Holds four views, each a lateinit that must be assigned before its first read, or that read
 * throws UninitializedPropertyAccessException.
 */
package views

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.jz.common.ui.BrowseStatusView

/** Views of activity_jz_bridge_webview, looked up by JZBridgeWebViewActivity. */
class JZBridgeWebViewBinding {
    lateinit var loadingBar: ProgressBar
    lateinit var closeButton: Button
    lateinit var statusView: BrowseStatusView
    lateinit var webViewContainer: FrameLayout
}
