/*
 * Binds the dialog_daily_gift layout, whose root is itself a DailyGiftScrollView, to typed fields
 * for its title, amount, badge, countdown and next-refresh texts, rule text, premium section,
 * light-only checkbox and confirm button. inflate creates the tree from that layout, and bind
 * collects thirteen descendants by ID plus the root. The holder therefore exposes the root twice,
 * as getRoot and as dailyGiftScroll. A missing descendant aborts binding with an exception naming
 * the first absent ID in lookup order.
 */
package com.jz.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.main.R;
import com.jz.main.ui.dialog.DailyGiftScrollView;

public final class DialogDailyGiftBinding implements ViewBinding {
  /**
   * Same object as dailyGiftScroll, since bind uses the root for both fields.
   */
  @NonNull
  private final DailyGiftScrollView rootView;

  @NonNull
  public final TextView dailyGiftAmount;

  @NonNull
  public final LinearLayout dailyGiftAmountGroup;

  @NonNull
  public final ImageView dailyGiftBadge;

  @NonNull
  public final AppCompatButton dailyGiftConfirm;

  @NonNull
  public final LinearLayout dailyGiftContent;

  @NonNull
  public final TextView dailyGiftCountdown;

  @NonNull
  public final AppCompatCheckBox dailyGiftLightOnly;

  @NonNull
  public final TextView dailyGiftNextRefresh;

  @NonNull
  public final LinearLayout dailyGiftPremium;

  @NonNull
  public final AppCompatTextView dailyGiftPremiumAction;

  @NonNull
  public final TextView dailyGiftPremiumBenefits;

  @NonNull
  public final TextView dailyGiftRule;

  /**
   * Refers to the root itself rather than a descendant, so it is never null once bind returns, and
   * changes made through it apply to the whole tree.
   */
  @NonNull
  public final DailyGiftScrollView dailyGiftScroll;

  @NonNull
  public final TextView dailyGiftTitle;

  private DialogDailyGiftBinding(@NonNull DailyGiftScrollView rootView,
      @NonNull TextView dailyGiftAmount, @NonNull LinearLayout dailyGiftAmountGroup,
      @NonNull ImageView dailyGiftBadge, @NonNull AppCompatButton dailyGiftConfirm,
      @NonNull LinearLayout dailyGiftContent, @NonNull TextView dailyGiftCountdown,
      @NonNull AppCompatCheckBox dailyGiftLightOnly, @NonNull TextView dailyGiftNextRefresh,
      @NonNull LinearLayout dailyGiftPremium, @NonNull AppCompatTextView dailyGiftPremiumAction,
      @NonNull TextView dailyGiftPremiumBenefits, @NonNull TextView dailyGiftRule,
      @NonNull DailyGiftScrollView dailyGiftScroll, @NonNull TextView dailyGiftTitle) {
    this.rootView = rootView;
    this.dailyGiftAmount = dailyGiftAmount;
    this.dailyGiftAmountGroup = dailyGiftAmountGroup;
    this.dailyGiftBadge = dailyGiftBadge;
    this.dailyGiftConfirm = dailyGiftConfirm;
    this.dailyGiftContent = dailyGiftContent;
    this.dailyGiftCountdown = dailyGiftCountdown;
    this.dailyGiftLightOnly = dailyGiftLightOnly;
    this.dailyGiftNextRefresh = dailyGiftNextRefresh;
    this.dailyGiftPremium = dailyGiftPremium;
    this.dailyGiftPremiumAction = dailyGiftPremiumAction;
    this.dailyGiftPremiumBenefits = dailyGiftPremiumBenefits;
    this.dailyGiftRule = dailyGiftRule;
    this.dailyGiftScroll = dailyGiftScroll;
    this.dailyGiftTitle = dailyGiftTitle;
  }

  @Override
  @NonNull
  public DailyGiftScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDailyGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailyGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params for the scroll view root here. The root is
    // attached by the explicit addView below, which throws on a null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_daily_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDailyGiftBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labelled block lets any failed lookup jump past the return to the error code below; id
    // is overwritten before each lookup so it names the view last searched for.
    missingId: {
      id = R.id.daily_gift_amount;
      TextView dailyGiftAmount = ViewBindings.findChildViewById(rootView, id);
      if (dailyGiftAmount == null) {
        break missingId;
      }

      id = R.id.daily_gift_amount_group;
      LinearLayout dailyGiftAmountGroup = ViewBindings.findChildViewById(rootView, id);
      if (dailyGiftAmountGroup == null) {
        break missingId;
      }

      id = R.id.daily_gift_badge;
      ImageView dailyGiftBadge = ViewBindings.findChildViewById(rootView, id);
      if (dailyGiftBadge == null) {
        break missingId;
      }

      id = R.id.daily_gift_confirm;
      AppCompatButton dailyGiftConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dailyGiftConfirm == null) {
        break missingId;
      }

      id = R.id.daily_gift_content;
      LinearLayout dailyGiftContent = ViewBindings.findChildViewById(rootView, id);
      if (dailyGiftContent == null) {
        break missingId;
      }

      id = R.id.daily_gift_countdown;
      TextView dailyGiftCountdown = ViewBindings.findChildViewById(rootView, id);
      if (dailyGiftCountdown == null) {
        break missingId;
      }

      id = R.id.daily_gift_light_only;
      AppCompatCheckBox dailyGiftLightOnly = ViewBindings.findChildViewById(rootView, id);
      if (dailyGiftLightOnly == null) {
        break missingId;
      }

      id = R.id.daily_gift_next_refresh;
      TextView dailyGiftNextRefresh = ViewBindings.findChildViewById(rootView, id);
      if (dailyGiftNextRefresh == null) {
        break missingId;
      }

      id = R.id.daily_gift_premium;
      LinearLayout dailyGiftPremium = ViewBindings.findChildViewById(rootView, id);
      if (dailyGiftPremium == null) {
        break missingId;
      }

      id = R.id.daily_gift_premium_action;
      AppCompatTextView dailyGiftPremiumAction = ViewBindings.findChildViewById(rootView, id);
      if (dailyGiftPremiumAction == null) {
        break missingId;
      }

      id = R.id.daily_gift_premium_benefits;
      TextView dailyGiftPremiumBenefits = ViewBindings.findChildViewById(rootView, id);
      if (dailyGiftPremiumBenefits == null) {
        break missingId;
      }

      id = R.id.daily_gift_rule;
      TextView dailyGiftRule = ViewBindings.findChildViewById(rootView, id);
      if (dailyGiftRule == null) {
        break missingId;
      }

      // The scroll view is the root itself, so it is taken by casting rather than looked up among
      // the children; a root of another type throws ClassCastException here, before the title
      // lookup runs.
      DailyGiftScrollView dailyGiftScroll = (DailyGiftScrollView) rootView;

      // Looked up last, so when several views are missing, daily_gift_title is reported only if
      // every earlier lookup succeeded.
      id = R.id.daily_gift_title;
      TextView dailyGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (dailyGiftTitle == null) {
        break missingId;
      }

      // Every argument is non-null here, because any lookup that returned null has already left
      // the block.
      return new DialogDailyGiftBinding((DailyGiftScrollView) rootView, dailyGiftAmount,
          dailyGiftAmountGroup, dailyGiftBadge, dailyGiftConfirm, dailyGiftContent,
          dailyGiftCountdown, dailyGiftLightOnly, dailyGiftNextRefresh, dailyGiftPremium,
          dailyGiftPremiumAction, dailyGiftPremiumBenefits, dailyGiftRule, dailyGiftScroll,
          dailyGiftTitle);
    }
    // Turns the numeric ID into its resource name, for example one ending in
    // :id/daily_gift_confirm, so the exception shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
