/*
 * Declares the four views of a game row plus the mutable GameItem field mItem, which starts null
 * and is the only non-final state. The constructor fixes the views and registers zero observable
 * fields. Assigning mItem alone schedules no rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.main.data.model.GameItem;
import com.jz.main.ui.view.GameRowMetadataView;

public abstract class GameRowBindingBase extends ViewDataBinding {
   public static final int BINDING_ALL = 0;
   public GameItem mItem;
   public final GameRowMetadataView metadataView;
   public final ImageView categoryIcon;
   public final ImageView arrowIcon;
   public final TextView label;

   public GameRowBindingBase(DataBindingComponent bindingComponent, View root, GameRowMetadataView metadataView, ImageView categoryIcon, ImageView arrowIcon, TextView label) {
      super(bindingComponent, root, 0);
      this.metadataView = metadataView;
      this.categoryIcon = categoryIcon;
      this.arrowIcon = arrowIcon;
      this.label = label;
   }
}
