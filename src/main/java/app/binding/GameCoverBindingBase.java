/*
 * Declares the cover image and two text views used by both game cover bindings, assigned once in
 * the constructor with zero observable fields registered. Subclasses decide when those views are
 * written.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class GameCoverBindingBase extends ViewDataBinding {
   public final ImageView coverImage;
   public final TextView primaryText;
   public final TextView secondaryText;

   public GameCoverBindingBase(DataBindingComponent bindingComponent, View root, ImageView coverImage, TextView primaryText, TextView secondaryText) {
      super(bindingComponent, root, 0);
      this.coverImage = coverImage;
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
   }
}
