/*
 * Dispatches a click to one of three static handlers, chosen by an int at construction, each
 * taking both stored objects plus the clicked view.
 */
package com.google.android.material.snackbar;

import android.view.View;

import com.jz.common.base.activity.BaseActivity;
import com.lorranex.cloudgame.handler.model.HandlerButtonParams;
import com.lorranex.cloudgame.handler.view.modify.HandlerModifyButtonsView;

import kotlin.jvm.functions.Function0;

// Shared two-argument click listener; the int selects which handler receives the click.
public final class a_2 implements View.OnClickListener {
  public final int a;
  public final Object b;
  /**
   * Second handler argument; its expected type depends on the branch, such as the forwarded
   * OnClickListener in case 0.
   */
  public final Object c;

  public a_2(Object obj, Object obj2, int i) {
    this.a = i;
    this.b = obj;
    this.c = obj2;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (this.a) {
      case 0:
        Snackbar.a((Snackbar) this.b, (View.OnClickListener) this.c, view);
        return;
      // Here b is the Function0 callback and c the activity, so callers must pass them in that
      // order.
      case 1:
        BaseActivity.onToolbarNavigationClick((Function0) this.b, (BaseActivity) this.c, view);
        return;
      // Any value other than 0 and 1 ends here, casting b and c as shown; wrong types throw
      // ClassCastException.
      default:
        HandlerModifyButtonsView.onButtonParamsClick((HandlerModifyButtonsView) this.b, (HandlerButtonParams) this.c, view);
        return;
    }
  }
}
