package app.binding;

import android.view.View;

import androidx.databinding.c_2;
import androidx.databinding.h;

import com.jz.main.ui.view.GameDetailToolbarView;

/**
 * Holds the custom toolbar view as a final reference, set once.
 */
public abstract class GameDetailToolbarBindingBase extends h {
   public static final int BINDING_ALL = 0;
   public final GameDetailToolbarView toolbarView;

   public GameDetailToolbarBindingBase(c_2 bindingComponent, View root, GameDetailToolbarView toolbarView) {
      super(bindingComponent, root, 0);
      this.toolbarView = toolbarView;
   }
}
