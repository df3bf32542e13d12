/*
 * Routes a view click to one of eight handlers, chosen by an int fixed at construction. The stored
 * object is cast to the type that handler expects and passed along with the clicked view.
 */
package com.google.android.material.datepicker;

import android.view.View;

import com.jz.main.ui.adapter.BannerAdapter;
import com.jz.main.ui.fragment.DeleteAccountStep1Fragment;
import com.jz.main.ui.fragment.DeleteAccountStep3Fragment;
import com.jz.main.ui.fragment.DiscoverFragment;
import com.lorranex.cloudgame.game.databinding.GameStatusMenuBarVoiceViewBinding;
import com.lorranex.cloudgame.game.menu.setting.SettingContentViewKt;
import com.lorranex.cloudgame.game.view.GameCustomeToast;
import com.lorranex.cloudgame.handler.view.HandlerBaseButtonView;

// Shared click listener; the int selects which handler receives the click.
public final class d implements View.OnClickListener {
  /**
   * Selects the switch branch: 0 to 6 pick a specific target, and any other value, negative
   * included, falls to the default branch.
   */
  public final int a;
  /**
   * Target for the chosen branch; its runtime type must match the cast in that branch, or onClick
   * throws ClassCastException.
   */
  public final Object b;

  /**
   * Arguments come target first and selector second, the reverse of the field order.
   */
  public d(Object obj, int i) {
    this.a = i;
    this.b = obj;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (this.a) {
      case 0:
        MaterialDatePicker.b((MaterialDatePicker) this.b, view);
        return;
      case 1:
        BannerAdapter.handleImageClick((BannerAdapter) this.b, view);
        return;
      case 2:
        DeleteAccountStep1Fragment.onNextClick((DeleteAccountStep1Fragment) this.b, view);
        return;
      case 3:
        DeleteAccountStep3Fragment.onFinishClick((DeleteAccountStep3Fragment) this.b, view);
        return;
      case 4:
        DiscoverFragment.onRetryClicked((DiscoverFragment) this.b, view);
        return;
      case 5:
        SettingContentViewKt.onVoiceSharpnessClicked((GameStatusMenuBarVoiceViewBinding) this.b, view);
        return;
      // Only this branch calls an instance method on the target rather than a static handler.
      case 6:
        ((GameCustomeToast) this.b).closeClick(view);
        return;
      // Example: a value of 7 or -1 both land here and cast b to HandlerBaseButtonView.
      default:
        HandlerBaseButtonView.onButtonClick((HandlerBaseButtonView) this.b, view);
        return;
    }
  }
}
