/*
 * Holds the game detail toolbar view, fixed at construction. A static inflate builds the
 * activity_game_detail layout with no parent and returns its binding typed as this base.
 */
package app.binding;

import app.res2.LayoutIds;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jz.main.ui.view.GameDetailToolbarView;

public abstract class GameDetailToolbarBindingBase extends ViewDataBinding {
   public static final int BINDING_ALL = 0;
   public final GameDetailToolbarView toolbarView;

   public GameDetailToolbarBindingBase(DataBindingComponent bindingComponent, View root, GameDetailToolbarView toolbarView) {
      super(bindingComponent, root, 0);
      this.toolbarView = toolbarView;
   }

   /**
    * With a null parent and attach false, the inflated root gets no layout params from a
    * container.
    */
   public static GameDetailToolbarBindingBase inflate(LayoutInflater inflater) {
      return DataBindingUtil.inflate(inflater, LayoutIds.activity_game_detail, null, false);
   }
}
