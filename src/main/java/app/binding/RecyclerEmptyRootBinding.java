package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.c_2;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.ViewIds;

public final class RecyclerEmptyRootBinding extends EntryListBinding {
   /**
    * Maps each child view id to its slot number. It is filled once, when the class loads.
    */
   public static final SparseIntArray indexById = new SparseIntArray();
   public long dirtyFlags;

   static {
      indexById.put(ViewIds.recycler_view, 1);
      indexById.put(ViewIds.empty_state, 2);
   }

   public RecyclerEmptyRootBinding(c_2 bindingComponent, View root, LinearLayout container, RecyclerView recyclerView) {
      super(bindingComponent, root, container, recyclerView);
   }

   /**
    * Only zeroes the flags. No view in this binding depends on them.
    */
   @Override
   public final void P() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean T() {
      // Reads under the same lock used for writes, so a reset from another thread is seen in full.
      synchronized(this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   /**
    * Bit 1 alone is enough for T to report pending work until P clears it.
    */
   public final void markAllDirty() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.X();
   }
}
