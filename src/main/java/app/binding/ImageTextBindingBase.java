/*
 * Holds the cover image and name text views as final fields assigned once in the constructor,
 * which passes zero observable fields to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBindingBase extends ViewDataBinding {
   public static final int BINDING_ALL = 0;
   public final ImageView coverImage;
   public final TextView nameText;

   public ImageTextBindingBase(DataBindingComponent bindingComponent, View root, ImageView coverImage, TextView nameText) {
      super(bindingComponent, root, 0);
      this.coverImage = coverImage;
      this.nameText = nameText;
   }
}
