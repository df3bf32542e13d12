package app.binding;

import android.view.View;

import androidx.databinding.c_2;
import androidx.databinding.h;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds the toolbar as a final reference, set once from the constructor.
 */
public abstract class ToolbarBindingBase extends h {
   public static final int BINDING_ALL = 0;
   public final MaterialToolbar toolbar;

   public ToolbarBindingBase(c_2 bindingComponent, View root, MaterialToolbar toolbar) {
      super(bindingComponent, root, 0);
      this.toolbar = toolbar;
   }
}
