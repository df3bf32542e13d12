package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.c_2;

import app.adapters.BindingAdapters;
import app.res2.ViewIds;

public final class PrivilegeBinding extends PrivilegeBindingBase {
   public static final SparseIntArray indexById = new SparseIntArray();
   public long dirtyFlags;

   static {
      // Only the icon id gets a slot, 3. Both text views come from constructor arguments.
      indexById.put(ViewIds.iv_privilege_icon, 3);
   }

   public PrivilegeBinding(c_2 bindingComponent, View root, TextView titleText, TextView descriptionText) {
      super(bindingComponent, root, titleText, descriptionText);
   }

   /**
    * Flags are copied and zeroed under the lock before both texts are reset.
    */
   @Override
   public final void P() {
      long dirty;
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // Bit 1 or 2 clears both texts. markAllDirty sets bit 2, which is inside this mask.
      if ((dirty & 3L) != 0L) {
         BindingAdapters.setText(this.titleText, null);
         BindingAdapters.setText(this.descriptionText, null);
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

   public final void markAllDirty() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      this.X();
   }
}
