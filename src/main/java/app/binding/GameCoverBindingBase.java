package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.c_2;
import androidx.databinding.h;

/**
 * Holds the cover image and two text views as final references. No bound data field is kept here.
 */
public abstract class GameCoverBindingBase extends h {
   public final ImageView coverImage;
   public final TextView primaryText;
   public final TextView secondaryText;

   public GameCoverBindingBase(c_2 bindingComponent, View root, ImageView coverImage, TextView primaryText, TextView secondaryText) {
      super(bindingComponent, root, 0);
      this.coverImage = coverImage;
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
   }
}
