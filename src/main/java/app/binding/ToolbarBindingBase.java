/*
 * Holds a single MaterialToolbar as a final field set in the constructor, which registers zero
 * observable fields. ToolbarFrameBinding extends it.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ToolbarBindingBase extends ViewDataBinding {
   public static final int BINDING_ALL = 0;
   public final MaterialToolbar toolbar;

   public ToolbarBindingBase(DataBindingComponent bindingComponent, View root, MaterialToolbar toolbar) {
      super(bindingComponent, root, 0);
      this.toolbar = toolbar;
   }
}
