package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.c_2;
import androidx.databinding.h;

/**
 * Holds the title and description texts as final references. No bound data field is kept here.
 */
public abstract class PrivilegeBindingBase extends h {
   public final TextView titleText;
   public final TextView descriptionText;

   public PrivilegeBindingBase(c_2 bindingComponent, View root, TextView titleText, TextView descriptionText) {
      super(bindingComponent, root, 0);
      this.titleText = titleText;
      this.descriptionText = descriptionText;
   }
}
