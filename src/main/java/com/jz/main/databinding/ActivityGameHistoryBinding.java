/*
 * Abstract data-binding base for the activity_game_history layout, exposing a status view, an
 * empty-state layout, a progress bar, a RecyclerView and a toolbar as public final fields. The
 * non-deprecated inflate and bind overloads fetch DataBindingUtil's default component and forward
 * to the deprecated overloads that take a component. Those overloads call ViewDataBinding's
 * internal inflate or bind with this layout's ID, and the data-binding library creates the
 * concrete subclass from that call. The constructor passes the root and local field count up to
 * ViewDataBinding, then stores the views it is given.
 */
package com.jz.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.jz.common.ui.InlineStatusView;
import com.jz.main.R;

public abstract class ActivityGameHistoryBinding extends ViewDataBinding {
  @NonNull
  public final InlineStatusView historyStatus;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvGameHistory;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Called by the implementation subclass with views it has already located. The fields are
   * assigned only after super returns, so they are still unset while the ViewDataBinding
   * constructor runs.
   */
  public ActivityGameHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InlineStatusView historyStatus, LinearLayout layoutEmpty, ProgressBar progressBar,
      RecyclerView rvGameHistory, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyStatus = historyStatus;
    this.layoutEmpty = layoutEmpty;
    this.progressBar = progressBar;
    this.rvGameHistory = rvGameHistory;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityGameHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGameHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent and no attachment; the result's root must be placed in a
    // hierarchy by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityGameHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGameHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Passing attachToParent through lets the library do the attaching, unlike the view-binding
    // classes, which always inflate unattached.
    return ViewDataBinding.<ActivityGameHistoryBinding>inflateInternal(inflater, R.layout.activity_game_history, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityGameHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGameHistoryBinding>inflateInternal(inflater, R.layout.activity_game_history, null, false, component);
  }

  @Deprecated
  public static ActivityGameHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the library which binding type to create for the view. The cast holds
    // only if the view is the root of activity_game_history.
    return (ActivityGameHistoryBinding)bind(component, view, R.layout.activity_game_history);
  }
}
