/*
 * Binds a privilege entry with a title and a description text, with slot 0 cast to LinearLayout.
 * Each pass that sees bit 1 or 2 sets both texts to null, and construction ends in invalidateAll,
 * so the first pass empties them. Four slots are mapped, the icon ID fills slot 3, and slots 2 and
 * 1 become titleText and descriptionText.
 */
package app.binding;

import android.widget.LinearLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res2.ViewIds;

public final class PrivilegeBinding extends PrivilegeBindingBase {
   public static final SparseIntArray indexById = new SparseIntArray();
   public long dirtyFlags;

   static {
      indexById.put(ViewIds.iv_privilege_icon, 3);
   }

   public PrivilegeBinding(DataBindingComponent bindingComponent, View root, TextView titleText, TextView descriptionText) {
      super(bindingComponent, root, titleText, descriptionText);
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // Bit 1 or 2 clears both texts. invalidateAll sets bit 2, which is inside this mask.
      if ((dirty & 3L) != 0L) {
         TextViewBindingAdapter.setText(this.titleText, null);
         TextViewBindingAdapter.setText(this.descriptionText, null);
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
    * Example: a pending 1 becomes 2. Both values pass mask 3, so the next pass still empties both
    * texts.
    */
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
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

   public PrivilegeBinding(View root) {
      this(root, mapBindings(null, root, 4, null, indexById));
   }

   private PrivilegeBinding(View root, Object[] views) {
      // Slot 2 is passed as titleText and slot 1 as descriptionText, matching the base parameter
      // order.
      this(null, root, (TextView) views[2], (TextView) views[1]);
      this.dirtyFlags = -1L;
      ((LinearLayout) views[0]).setTag(null);
      this.descriptionText.setTag(null);
      this.titleText.setTag(null);
      setRootTag(root);
      invalidateAll();
   }
}
