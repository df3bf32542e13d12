/*
 * Holds the appearance screen's radio group and toolbar as final fields set once. The super call
 * registers zero observable fields, so changes are tracked only through a subclass's own dirty
 * flags.
 */
package app.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class AppearanceBindingBase extends ViewDataBinding {
   public static final int BINDING_ALL = 0;
   public final RadioGroup group;
   public final MaterialToolbar toolbar;

   public AppearanceBindingBase(DataBindingComponent bindingComponent, View root, RadioGroup group, MaterialToolbar toolbar) {
      super(bindingComponent, root, 0);
      this.group = group;
      this.toolbar = toolbar;
   }
}
