package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.c_2;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.ViewIds;

public final class RecyclerEmptyBinding extends RecyclerEmptyBindingBase {
   /**
    * Gives slots 1 and 2 to the list and empty-state ids, once, at class load.
    */
   public static final SparseIntArray indexById = new SparseIntArray();
   public long dirtyFlags;

   static {
      indexById.put(ViewIds.recycler_view, 1);
      indexById.put(ViewIds.empty_state, 2);
   }

   public RecyclerEmptyBinding(c_2 bindingComponent, View root, LinearLayout container, RecyclerView recyclerView) {
      super(bindingComponent, root, container, recyclerView);
   }

   /**
    * Only zeroes the flags. Nothing here is refreshed from them.
    */
   @Override
   public final void P() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean T() {
      synchronized(this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   /**
    * Setting bit 1 makes T return true until the next P.
    */
   public final void markAllDirty() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.X();
   }
}
