/*
 * Exposes the six views of the fragment_game_list layout as typed final fields: a ConstraintLayout
 * with an icon and two texts, a progress bar and a RecyclerView. It also holds an optional
 * GameListFragment.GameListViewModel. The static inflate and bind methods route through
 * ViewDataBinding with this layout's id and, unless given one, the default binding component. The
 * concrete subclass supplies the views.
 */
package com.jz.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jz.main.R;
import com.jz.main.ui.fragment.GameListFragment;

public abstract class FragmentGameListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout emptyState;

  @NonNull
  public final ImageView ivEmptyIcon;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmptySubtitle;

  @NonNull
  public final TextView tvEmptyTitle;

  /**
   * Null until setViewModel is called; getViewModel returns it as stored.
   */
  @Bindable
  protected GameListFragment.GameListViewModel mViewModel;

  /**
   * The subclass passes the views in this parameter order. tvEmptySubtitle and tvEmptyTitle are
   * both TextView, so swapping them would still compile.
   */
  public FragmentGameListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout emptyState, ImageView ivEmptyIcon, ProgressBar progressLoading,
      RecyclerView recyclerView, TextView tvEmptySubtitle, TextView tvEmptyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    this.ivEmptyIcon = ivEmptyIcon;
    this.progressLoading = progressLoading;
    this.recyclerView = recyclerView;
    this.tvEmptySubtitle = tvEmptySubtitle;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  /**
   * Implemented by the subclass, which decides what storing a model triggers.
   */
  public abstract void setViewModel(@Nullable GameListFragment.GameListViewModel viewModel);

  @Nullable
  public GameListFragment.GameListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Pass the fragment's container with attachToRoot false to get its layout params without adding
   * the view to it.
   */
  @NonNull
  public static FragmentGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the next method, inflating R.layout.fragment_game_list
   * through ViewDataBinding.inflateInternal.
   */
  @Deprecated
  @NonNull
  public static FragmentGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGameListBinding>inflateInternal(inflater, R.layout.fragment_game_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGameListBinding>inflateInternal(inflater, R.layout.fragment_game_list, null, false, component);
  }

  public static FragmentGameListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the ViewDataBinding that the base bind picks for this layout id.
   */
  @Deprecated
  public static FragmentGameListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGameListBinding)bind(component, view, R.layout.fragment_game_list);
  }
}
