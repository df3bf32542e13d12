/*
 * Binds the same shape of layout as RecyclerEmptyBinding, a FrameLayout with a RecyclerView at
 * slot 1 and an empty-state LinearLayout at slot 2, but passes them to EntryListBinding's
 * constructor. No view is written during a pass. The dirty flags only tell hasPendingBindings
 * whether a pass is still owed, moving from -1 to 1 to 0.
 */
package app.binding;

import android.widget.FrameLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.ViewIds;

public final class RecyclerEmptyRootBinding extends EntryListBinding {
   public static final SparseIntArray indexById = new SparseIntArray();
   public long dirtyFlags;

   static {
      indexById.put(ViewIds.recycler_view, 1);
      indexById.put(ViewIds.empty_state, 2);
   }

   public RecyclerEmptyRootBinding(DataBindingComponent bindingComponent, View root, LinearLayout container, RecyclerView recyclerView) {
      // The argument order is container, then recyclerView, the same order the private constructor
      // uses when it delegates here.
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
    * Bit 1 alone is enough for hasPendingBindings to report pending work until executeBindings clears it.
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

   public RecyclerEmptyRootBinding(View root) {
      this(root, mapBindings(null, root, 3, null, indexById));
   }

   private RecyclerEmptyRootBinding(View root, Object[] views) {
      this(null, root, (LinearLayout) views[2], (RecyclerView) views[1]);
      // -1 keeps pending work reported while setRootTag runs, until invalidateAll narrows it to 1.
      this.dirtyFlags = -1L;
      ((FrameLayout) views[0]).setTag(null);
      setRootTag(root);
      invalidateAll();
   }
}
