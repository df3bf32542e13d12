/*
 * Holds a title and a description text view, fixed in the constructor. Zero observable fields are
 * registered, so a subclass's own flags drive every update.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PrivilegeBindingBase extends ViewDataBinding {
   public final TextView titleText;
   public final TextView descriptionText;

   public PrivilegeBindingBase(DataBindingComponent bindingComponent, View root, TextView titleText, TextView descriptionText) {
      super(bindingComponent, root, 0);
      this.titleText = titleText;
      this.descriptionText = descriptionText;
   }
}
