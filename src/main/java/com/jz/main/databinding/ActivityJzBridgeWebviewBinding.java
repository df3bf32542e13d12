/*
 * Holds typed references to the views of the activity_jz_bridge_webview layout: a FrameLayout root
 * with a ProgressBar, a close Button, an InlineStatusView and a FrameLayout container. inflate
 * inflates the layout unattached, attaches the root by hand if asked, and passes it to bind. bind
 * finds each of the four children by ID in a fixed order. The first one it cannot find makes it
 * throw a NullPointerException naming that ID, and only when all four are found does it build the
 * instance.
 */
package com.jz.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.common.ui.InlineStatusView;
import com.jz.main.R;

public final class ActivityJzBridgeWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final Button webClose;

  @NonNull
  public final InlineStatusView webStatus;

  @NonNull
  public final FrameLayout webViewContainer;

  private ActivityJzBridgeWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar pbLoading, @NonNull Button webClose,
      @NonNull InlineStatusView webStatus, @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.webClose = webClose;
    this.webStatus = webStatus;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJzBridgeWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload gives no parent and does not attach, so getRoot() must be added to a view
    // hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJzBridgeWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the inflated layout itself rather than the
    // parent, which bind needs; attaching is done separately.
    View root = inflater.inflate(R.layout.activity_jz_bridge_webview, parent, false);
    if (attachToParent) {
      // This line dereferences parent, so attachToParent set to true with a null parent throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJzBridgeWebviewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // Each lookup writes its ID into id before searching, so a break leaves id holding exactly the
    // view that was missing.
    missingId: {
      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.web_close;
      Button webClose = ViewBindings.findChildViewById(rootView, id);
      if (webClose == null) {
        break missingId;
      }

      id = R.id.web_status;
      InlineStatusView webStatus = ViewBindings.findChildViewById(rootView, id);
      if (webStatus == null) {
        break missingId;
      }

      id = R.id.web_view_container;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new ActivityJzBridgeWebviewBinding((FrameLayout) rootView, pbLoading, webClose,
          webStatus, webViewContainer);
    }
    // Turns the numeric ID into its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
