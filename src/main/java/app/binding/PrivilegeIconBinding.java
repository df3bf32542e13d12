package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.c_2;

import app.adapters.BindingAdapters;
import app.res2.ViewIds;

public final class PrivilegeIconBinding extends PrivilegeTextBindingBase {
   public static final SparseIntArray indexById = new SparseIntArray();
   public long dirtyFlags;

   static {
      // The icon id takes slot 2. The text view comes from the constructor, not from this table.
      indexById.put(ViewIds.iv_privilege_icon, 2);
   }

   public PrivilegeIconBinding(c_2 bindingComponent, View root, TextView privilegeText) {
      super(bindingComponent, root, privilegeText);
   }

   @Override
   public final void P() {
      long dirty;
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // Mask 5 is bits 1 and 4, so bit 2 alone leaves the text unchanged. Dirty 2 does nothing,
      // while dirty 4 clears the text.
      if ((dirty & 5L) != 0L) {
         BindingAdapters.setText(this.privilegeText, null);
      }
   }

   @Override
   public final boolean T() {
      // Read under the lock that guards each write of the flags.
      synchronized(this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }
}
