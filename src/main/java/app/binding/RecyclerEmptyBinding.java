/*
 * Binds a FrameLayout holding a RecyclerView and an empty-state LinearLayout, both looked up by
 * view ID and exposed through the base as recyclerView and container. No view is written, so
 * executeBindings just zeroes dirtyFlags, and invalidateAll sets bit 1 so hasPendingBindings
 * reports work until that pass. Construction clears the slot 0 tag, tags the root and requests the
 * first pass.
 */
package app.binding;

import android.widget.FrameLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.ViewIds;

public final class RecyclerEmptyBinding extends RecyclerEmptyBindingBase {
   public static final SparseIntArray indexById = new SparseIntArray();
   public long dirtyFlags;

   static {
      indexById.put(ViewIds.recycler_view, 1);
      indexById.put(ViewIds.empty_state, 2);
   }

   public RecyclerEmptyBinding(DataBindingComponent bindingComponent, View root, LinearLayout container, RecyclerView recyclerView) {
      super(bindingComponent, root, container, recyclerView);
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   /**
    * Setting bit 1 makes hasPendingBindings return true until the next executeBindings().
    */
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }

   public RecyclerEmptyBinding(View root) {
      this(root, mapBindings(null, root, 3, null, indexById));
   }

   private RecyclerEmptyBinding(View root, Object[] views) {
      // empty_state's slot 2 becomes container and recycler_view's slot 1 becomes recyclerView.
      // The base takes container first.
      this(null, root, (LinearLayout) views[2], (RecyclerView) views[1]);
      this.dirtyFlags = -1L;
      ((FrameLayout) views[0]).setTag(null);
      setRootTag(root);
      invalidateAll();
   }
}
