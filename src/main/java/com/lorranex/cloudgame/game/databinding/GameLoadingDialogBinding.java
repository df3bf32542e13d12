/*
 * Holds direct references to the views of the game_loading_dialog layout, so callers do not have
 * to look each one up. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds each required child by id and throws, naming the first id that comes back null; otherwise
 * it hands every view to the private constructor. getRoot and loadingLayoutView return the same
 * RelativeLayout.
 */
package com.lorranex.cloudgame.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.datastore.preferences.protobuf.m0_2;

import com.lorranex.cloudgame.R;
import com.lihang.ShadowLayout;

import pl.droidsonroids.gif.GifImageView;

public final class GameLoadingDialogBinding {
  /**
   * Private; callers reach it through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adCollect;

  @NonNull
  public final TextView adDesc;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final TextView adName;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final LinearLayout downloadPage;

  @NonNull
  public final ProgressBar gameLoading;

  @NonNull
  public final ImageView gameLoadingBackground;

  @NonNull
  public final GifImageView gifImage;

  @NonNull
  public final TextView groupNumber;

  @NonNull
  public final RelativeLayout jzLoadingHeader;

  @NonNull
  public final ShadowLayout loadingAd;

  /**
   * Not looked up as a child: bind assigns the root view itself here.
   */
  @NonNull
  public final RelativeLayout loadingLayoutView;

  @NonNull
  public final TextView loadingPressSize;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView versionNameText;

  /**
   * Only bind calls this, and only after all fifteen child lookups have returned non-null.
   */
  private GameLoadingDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView adCollect,
      @NonNull TextView adDesc, @NonNull ImageView adImage, @NonNull TextView adName,
      @NonNull TextView contentTitle, @NonNull LinearLayout downloadPage,
      @NonNull ProgressBar gameLoading, @NonNull ImageView gameLoadingBackground,
      @NonNull GifImageView gifImage, @NonNull TextView groupNumber,
      @NonNull RelativeLayout jzLoadingHeader, @NonNull ShadowLayout loadingAd,
      @NonNull RelativeLayout loadingLayoutView, @NonNull TextView loadingPressSize,
      @NonNull TextView userId, @NonNull TextView versionNameText) {
    this.rootView = rootView;
    this.adCollect = adCollect;
    this.adDesc = adDesc;
    this.adImage = adImage;
    this.adName = adName;
    this.contentTitle = contentTitle;
    this.downloadPage = downloadPage;
    this.gameLoading = gameLoading;
    this.gameLoadingBackground = gameLoadingBackground;
    this.gifImage = gifImage;
    this.groupNumber = groupNumber;
    this.jzLoadingHeader = jzLoadingHeader;
    this.loadingAd = loadingAd;
    this.loadingLayoutView = loadingLayoutView;
    this.loadingPressSize = loadingPressSize;
    this.userId = userId;
    this.versionNameText = versionNameText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static GameLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches below instead, so the inflater returns the layout root,
    // which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.game_loading_dialog, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here, before any
      // binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameLoadingDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    // Lookups run in this fixed order and id keeps the last one tried, so only the first missing
    // view is reported; if ad_desc and ad_name are both absent, the error names ad_desc.
    missingId: {
      id = R.id.ad_collect;
      // The result is cast straight to the field type, so a view with this id but another class
      // throws ClassCastException instead of the missing-view error.
      ImageView adCollect = (ImageView) m0_2.n(id, rootView);
      if (adCollect == null) {
        break missingId;
      }

      id = R.id.ad_desc;
      TextView adDesc = (TextView) m0_2.n(id, rootView);
      if (adDesc == null) {
        break missingId;
      }

      id = R.id.ad_image;
      ImageView adImage = (ImageView) m0_2.n(id, rootView);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.ad_name;
      TextView adName = (TextView) m0_2.n(id, rootView);
      if (adName == null) {
        break missingId;
      }

      id = R.id.contentTitle;
      TextView contentTitle = (TextView) m0_2.n(id, rootView);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.downloadPage;
      LinearLayout downloadPage = (LinearLayout) m0_2.n(id, rootView);
      if (downloadPage == null) {
        break missingId;
      }

      id = R.id.gameLoading;
      ProgressBar gameLoading = (ProgressBar) m0_2.n(id, rootView);
      if (gameLoading == null) {
        break missingId;
      }

      id = R.id.gameLoadingBackground;
      ImageView gameLoadingBackground = (ImageView) m0_2.n(id, rootView);
      if (gameLoadingBackground == null) {
        break missingId;
      }

      id = R.id.gifImage;
      GifImageView gifImage = (GifImageView) m0_2.n(id, rootView);
      if (gifImage == null) {
        break missingId;
      }

      id = R.id.groupNumber;
      TextView groupNumber = (TextView) m0_2.n(id, rootView);
      if (groupNumber == null) {
        break missingId;
      }

      id = R.id.jz_loading_header;
      RelativeLayout jzLoadingHeader = (RelativeLayout) m0_2.n(id, rootView);
      if (jzLoadingHeader == null) {
        break missingId;
      }

      id = R.id.loading_ad;
      ShadowLayout loadingAd = (ShadowLayout) m0_2.n(id, rootView);
      if (loadingAd == null) {
        break missingId;
      }

      // The root needs no lookup or null check; a root that is not a RelativeLayout fails this
      // cast, but only after the twelve lookups above have succeeded.
      RelativeLayout loadingLayoutView = (RelativeLayout) rootView;

      id = R.id.loadingPressSize;
      TextView loadingPressSize = (TextView) m0_2.n(id, rootView);
      if (loadingPressSize == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = (TextView) m0_2.n(id, rootView);
      if (userId == null) {
        break missingId;
      }

      id = R.id.versionNameText;
      TextView versionNameText = (TextView) m0_2.n(id, rootView);
      if (versionNameText == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout a second time for the private root field.
      return new GameLoadingDialogBinding((RelativeLayout) rootView, adCollect, adDesc, adImage,
          adName, contentTitle, downloadPage, gameLoading, gameLoadingBackground, gifImage,
          groupNumber, jzLoadingHeader, loadingAd, loadingLayoutView, loadingPressSize, userId,
          versionNameText);
    }
    // Reached only through a break; getResourceName turns the failed int id into its full resource
    // name for the message, e.g. one ending in id/user_id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
