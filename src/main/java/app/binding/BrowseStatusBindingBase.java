/*
 * Declares the views of a screen inside a FrameLayout: a status view, a content layout, a progress
 * bar, a list and a toolbar, all fixed once by the constructor. The static inflate builds the
 * binding for activity_game_history without a parent.
 */
package app.binding;

import app.res2.LayoutIds;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.jz.common.ui.BrowseStatusView;

public abstract class BrowseStatusBindingBase extends ViewDataBinding {
   public static final int BINDING_ALL = 0;
   public final FrameLayout rootLayout;
   public final BrowseStatusView statusView;
   public final LinearLayout contentLayout;
   public final ProgressBar progressBar;
   public final RecyclerView recyclerView;
   public final MaterialToolbar toolbar;

   /**
    * Zero is passed as the observable-field count, so the base registers no field slots for change
    * listeners.
    */
   public BrowseStatusBindingBase(DataBindingComponent bindingComponent, View root, FrameLayout rootLayout, BrowseStatusView statusView, LinearLayout contentLayout, ProgressBar progressBar, RecyclerView recyclerView, MaterialToolbar toolbar) {
      super(bindingComponent, root, 0);
      this.rootLayout = rootLayout;
      this.statusView = statusView;
      this.contentLayout = contentLayout;
      this.progressBar = progressBar;
      this.recyclerView = recyclerView;
      this.toolbar = toolbar;
   }

   /**
    * The binding the library creates for activity_game_history is cast to BrowseStatusBindingBase
    * through the inferred return type. Any other type makes the call throw ClassCastException.
    */
   public static BrowseStatusBindingBase inflate(LayoutInflater inflater) {
      return DataBindingUtil.inflate(inflater, LayoutIds.activity_game_history, null, false);
   }
}
