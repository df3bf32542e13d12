/*
 * Holds direct references to the views of the game_loading_dialog_portal layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree and pass its root to bind. bind finds
 * each required child by id in a fixed order and throws, naming the first id that comes back null;
 * otherwise it hands all views to the private constructor. Most fields form three numbered stage
 * sets, each made of an index TextView, a label TextView, a ProgressBar and a FrameLayout. getRoot
 * returns the same object as loadingLayoutView.
 */
package com.lorranex.cloudgame.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.datastore.preferences.protobuf.m0_2;

import com.lorranex.cloudgame.R;
import com.lorranex.cloudgame.common.view.CloudWaitingAnimationView;

public final class GameLoadingDialogPortalBinding {
  /**
   * Private; callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final TextView loadingGameName;

  /**
   * Not a child lookup: bind assigns the root view itself, so this field and getRoot are the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout loadingLayoutView;

  @NonNull
  public final CloudWaitingAnimationView loadingPortalAnimation;

  @NonNull
  public final TextView loadingStageDescription;

  /**
   * Each numbered field is bound from the id with the same name and digit, and sets 1, 2 and 3 use
   * the same four view types.
   */
  @NonNull
  public final TextView loadingStageIndex1;

  @NonNull
  public final TextView loadingStageIndex2;

  @NonNull
  public final TextView loadingStageIndex3;

  @NonNull
  public final TextView loadingStageLabel1;

  @NonNull
  public final TextView loadingStageLabel2;

  @NonNull
  public final TextView loadingStageLabel3;

  @NonNull
  public final ProgressBar loadingStageShimmer1;

  @NonNull
  public final ProgressBar loadingStageShimmer2;

  @NonNull
  public final ProgressBar loadingStageShimmer3;

  @NonNull
  public final FrameLayout loadingStageTrack1;

  @NonNull
  public final FrameLayout loadingStageTrack2;

  @NonNull
  public final FrameLayout loadingStageTrack3;

  /**
   * Only bind calls this, and only after all sixteen child lookups have returned non-null.
   */
  private GameLoadingDialogPortalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTitle, @NonNull TextView loadingGameName,
      @NonNull LinearLayout loadingLayoutView,
      @NonNull CloudWaitingAnimationView loadingPortalAnimation,
      @NonNull TextView loadingStageDescription, @NonNull TextView loadingStageIndex1,
      @NonNull TextView loadingStageIndex2, @NonNull TextView loadingStageIndex3,
      @NonNull TextView loadingStageLabel1, @NonNull TextView loadingStageLabel2,
      @NonNull TextView loadingStageLabel3, @NonNull ProgressBar loadingStageShimmer1,
      @NonNull ProgressBar loadingStageShimmer2, @NonNull ProgressBar loadingStageShimmer3,
      @NonNull FrameLayout loadingStageTrack1, @NonNull FrameLayout loadingStageTrack2,
      @NonNull FrameLayout loadingStageTrack3) {
    this.rootView = rootView;
    this.contentTitle = contentTitle;
    this.loadingGameName = loadingGameName;
    this.loadingLayoutView = loadingLayoutView;
    this.loadingPortalAnimation = loadingPortalAnimation;
    this.loadingStageDescription = loadingStageDescription;
    this.loadingStageIndex1 = loadingStageIndex1;
    this.loadingStageIndex2 = loadingStageIndex2;
    this.loadingStageIndex3 = loadingStageIndex3;
    this.loadingStageLabel1 = loadingStageLabel1;
    this.loadingStageLabel2 = loadingStageLabel2;
    this.loadingStageLabel3 = loadingStageLabel3;
    this.loadingStageShimmer1 = loadingStageShimmer1;
    this.loadingStageShimmer2 = loadingStageShimmer2;
    this.loadingStageShimmer3 = loadingStageShimmer3;
    this.loadingStageTrack1 = loadingStageTrack1;
    this.loadingStageTrack2 = loadingStageTrack2;
    this.loadingStageTrack3 = loadingStageTrack3;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static GameLoadingDialogPortalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameLoadingDialogPortalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches below instead, so the inflater returns the layout root,
    // which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.game_loading_dialog_portal, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here, before any
      // binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameLoadingDialogPortalBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    // Lookups run in this fixed order and id keeps the last one tried, so with several views
    // missing only the first is named; if loadingStageIndex1 and loadingStageTrack3 are both
    // absent, the error names loadingStageIndex1.
    missingId: {
      id = R.id.contentTitle;
      TextView contentTitle = (TextView) m0_2.n(id, rootView);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.loadingGameName;
      TextView loadingGameName = (TextView) m0_2.n(id, rootView);
      if (loadingGameName == null) {
        break missingId;
      }

      // The root cast comes after only two lookups. A root that is not a LinearLayout therefore
      // throws ClassCastException as soon as contentTitle and loadingGameName are found, before
      // any later missing view is checked.
      LinearLayout loadingLayoutView = (LinearLayout) rootView;

      id = R.id.loadingPortalAnimation;
      // The result is cast straight to CloudWaitingAnimationView, so a view with this id but
      // another type throws ClassCastException instead of the missing-view error.
      CloudWaitingAnimationView loadingPortalAnimation = (CloudWaitingAnimationView) m0_2.n(id, rootView);
      if (loadingPortalAnimation == null) {
        break missingId;
      }

      id = R.id.loadingStageDescription;
      TextView loadingStageDescription = (TextView) m0_2.n(id, rootView);
      if (loadingStageDescription == null) {
        break missingId;
      }

      id = R.id.loadingStageIndex1;
      TextView loadingStageIndex1 = (TextView) m0_2.n(id, rootView);
      if (loadingStageIndex1 == null) {
        break missingId;
      }

      id = R.id.loadingStageIndex2;
      TextView loadingStageIndex2 = (TextView) m0_2.n(id, rootView);
      if (loadingStageIndex2 == null) {
        break missingId;
      }

      id = R.id.loadingStageIndex3;
      TextView loadingStageIndex3 = (TextView) m0_2.n(id, rootView);
      if (loadingStageIndex3 == null) {
        break missingId;
      }

      id = R.id.loadingStageLabel1;
      TextView loadingStageLabel1 = (TextView) m0_2.n(id, rootView);
      if (loadingStageLabel1 == null) {
        break missingId;
      }

      id = R.id.loadingStageLabel2;
      TextView loadingStageLabel2 = (TextView) m0_2.n(id, rootView);
      if (loadingStageLabel2 == null) {
        break missingId;
      }

      id = R.id.loadingStageLabel3;
      TextView loadingStageLabel3 = (TextView) m0_2.n(id, rootView);
      if (loadingStageLabel3 == null) {
        break missingId;
      }

      id = R.id.loadingStageShimmer1;
      // The three shimmer lookups cast to ProgressBar, so each of their ids must name a
      // ProgressBar or a subclass of it.
      ProgressBar loadingStageShimmer1 = (ProgressBar) m0_2.n(id, rootView);
      if (loadingStageShimmer1 == null) {
        break missingId;
      }

      id = R.id.loadingStageShimmer2;
      ProgressBar loadingStageShimmer2 = (ProgressBar) m0_2.n(id, rootView);
      if (loadingStageShimmer2 == null) {
        break missingId;
      }

      id = R.id.loadingStageShimmer3;
      ProgressBar loadingStageShimmer3 = (ProgressBar) m0_2.n(id, rootView);
      if (loadingStageShimmer3 == null) {
        break missingId;
      }

      id = R.id.loadingStageTrack1;
      FrameLayout loadingStageTrack1 = (FrameLayout) m0_2.n(id, rootView);
      if (loadingStageTrack1 == null) {
        break missingId;
      }

      id = R.id.loadingStageTrack2;
      FrameLayout loadingStageTrack2 = (FrameLayout) m0_2.n(id, rootView);
      if (loadingStageTrack2 == null) {
        break missingId;
      }

      id = R.id.loadingStageTrack3;
      FrameLayout loadingStageTrack3 = (FrameLayout) m0_2.n(id, rootView);
      if (loadingStageTrack3 == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout again for the private root field; by this point the cast
      // above has already succeeded.
      return new GameLoadingDialogPortalBinding((LinearLayout) rootView, contentTitle,
          loadingGameName, loadingLayoutView, loadingPortalAnimation, loadingStageDescription,
          loadingStageIndex1, loadingStageIndex2, loadingStageIndex3, loadingStageLabel1,
          loadingStageLabel2, loadingStageLabel3, loadingStageShimmer1, loadingStageShimmer2,
          loadingStageShimmer3, loadingStageTrack1, loadingStageTrack2, loadingStageTrack3);
    }
    // Reached only through a break; getResourceName turns the failed int id into its full resource
    // name for the message, e.g. one ending in id/loadingStageTrack2.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
