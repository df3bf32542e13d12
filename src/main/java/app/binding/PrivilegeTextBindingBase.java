/*
 * Holds the one privilege text view, assigned once in the constructor with zero observable fields
 * registered. PrivilegeIconBinding builds on it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PrivilegeTextBindingBase extends ViewDataBinding {
   public final TextView privilegeText;

   public PrivilegeTextBindingBase(DataBindingComponent bindingComponent, View root, TextView privilegeText) {
      super(bindingComponent, root, 0);
      this.privilegeText = privilegeText;
   }
}
