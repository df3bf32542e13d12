package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.c_2;
import androidx.databinding.h;

/**
 * Holds the privilege text view as a final reference, set once.
 */
public abstract class PrivilegeTextBindingBase extends h {
   public final TextView privilegeText;

   public PrivilegeTextBindingBase(c_2 bindingComponent, View root, TextView privilegeText) {
      super(bindingComponent, root, 0);
      this.privilegeText = privilegeText;
   }
}
