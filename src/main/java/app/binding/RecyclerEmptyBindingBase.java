/*
 * Holds the container layout and RecyclerView as final fields. Offers a static inflate for the
 * fragment_upcoming layout that returns the binding typed as this base.
 */
package app.binding;

import app.res2.LayoutIds;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerEmptyBindingBase extends ViewDataBinding {
   public static final int BINDING_ALL = 0;
   public final LinearLayout container;
   public final RecyclerView recyclerView;

   public RecyclerEmptyBindingBase(DataBindingComponent bindingComponent, View root, LinearLayout container, RecyclerView recyclerView) {
      super(bindingComponent, root, 0);
      this.container = container;
      this.recyclerView = recyclerView;
   }

   /**
    * When attachToParent is true and parent is non-null, the new root joins parent. Otherwise
    * parent only supplies layout params, if any.
    */
   public static RecyclerEmptyBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return DataBindingUtil.inflate(inflater, LayoutIds.fragment_upcoming, parent, attachToParent);
   }
}
