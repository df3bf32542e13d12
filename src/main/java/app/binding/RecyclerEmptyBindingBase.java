package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.c_2;
import androidx.databinding.h;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the container and list views as final references, set once from the constructor arguments.
 */
public abstract class RecyclerEmptyBindingBase extends h {
   public static final int BINDING_ALL = 0;
   public final LinearLayout container;
   public final RecyclerView recyclerView;

   public RecyclerEmptyBindingBase(c_2 bindingComponent, View root, LinearLayout container, RecyclerView recyclerView) {
      super(bindingComponent, root, 0);
      this.container = container;
      this.recyclerView = recyclerView;
   }
}
