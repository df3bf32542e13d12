/*
 * Forwards each animation frame from a ValueAnimator to one of four static handlers, picked by an
 * int set in the constructor, passing the stored view cast to that handler's type together with
 * the animator.
 */
package com.google.android.material.motion;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.navigation.DrawerLayoutUtils;
import com.lorranex.cloudgame.common.view.CloudWaitingAnimationView;
import com.lorranex.cloudgame.handler.HandlerCustomView;

// Shared animator listener; the int selects which view handles the update.
public final class b implements ValueAnimator.AnimatorUpdateListener {
  public final int a;
  /**
   * Must be the view type the selected branch casts to; a mismatch throws ClassCastException on
   * the first frame.
   */
  public final View b;

  public b(View view, int i) {
    this.a = i;
    this.b = view;
  }

  @Override // android.animation.ValueAnimator.AnimatorUpdateListener
  public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    // Runs on every frame; both fields are final, so the chosen branch stays the same for the
    // listener's lifetime.
    switch (this.a) {
      case 0:
        MaterialMainContainerBackHelper.a((ClippableRoundedCornerLayout) this.b, valueAnimator);
        return;
      case 1:
        DrawerLayoutUtils.a((DrawerLayout) this.b, valueAnimator);
        return;
      case 2:
        HandlerCustomView.onAnimatorUpdate((HandlerCustomView) this.b, valueAnimator);
        return;
      // Covers 3 and any other value outside 0 to 2.
      default:
        CloudWaitingAnimationView.forwardAnimatorUpdate((CloudWaitingAnimationView) this.b, valueAnimator);
        return;
    }
  }
}
