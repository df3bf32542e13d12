/*
 * Binds a privilege icon row whose single text view is emptied on a pass when bit 1 or 4 is dirty,
 * the mask 5. The constructor seeds bit 4 directly, and invalidateAll sets bit 1, and both pass
 * the mask. Three slots are mapped: the LinearLayout at 0, the text at 1 and the icon ID at 2.
 */
package app.binding;

import android.widget.LinearLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res2.ViewIds;

public final class PrivilegeIconBinding extends PrivilegeTextBindingBase {
   public static final SparseIntArray indexById = new SparseIntArray();
   public long dirtyFlags;

   static {
      indexById.put(ViewIds.iv_privilege_icon, 2);
   }

   public PrivilegeIconBinding(DataBindingComponent bindingComponent, View root, TextView privilegeText) {
      super(bindingComponent, root, privilegeText);
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // Example: 4 & 5 = 4 and 1 & 5 = 1, so either source clears the text. A lone bit 2 would
      // give 0 and skip it.
      if ((dirty & 5L) != 0L) {
         TextViewBindingAdapter.setText(this.privilegeText, null);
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

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }
      requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }

   public PrivilegeIconBinding(View root) {
      this(root, mapBindings(null, root, 3, null, indexById));
   }

   private PrivilegeIconBinding(View root, Object[] views) {
      this(null, root, (TextView) views[1]);
      this.dirtyFlags = -1L;
      ((LinearLayout) views[0]).setTag(null);
      this.privilegeText.setTag(null);
      setRootTag(root);
      // The lock matches the other writers of dirtyFlags. 4 replaces the -1 set above once
      // setRootTag has run.
      synchronized (this) {
         this.dirtyFlags = 4L;
      }
      requestRebind();
   }
}
