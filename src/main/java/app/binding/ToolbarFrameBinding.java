/*
 * Binds a ConstraintLayout screen with a toolbar at slot 1 and a content FrameLayout at slot 2,
 * and exposes the toolbar through the base. Passes write no view, so dirtyFlags only records
 * whether a pass is still owed, and executeBindings zeroes it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import app.res2.ViewIds;

public final class ToolbarFrameBinding extends ToolbarBindingBase {
   public static final SparseIntArray indexById = new SparseIntArray();
   public long dirtyFlags;

   static {
      indexById.put(ViewIds.toolbar, 1);
      indexById.put(ViewIds.content_frame, 2);
   }

   public ToolbarFrameBinding(View root) {
      // 3 slots: 0 for the ConstraintLayout, plus toolbar and content_frame at the indexes set in
      // indexById.
      this(root, ViewDataBinding.mapBindings(null, root, 3, null, indexById));
   }

   // Receives the views mapped from the root before the superclass is set up.
   private ToolbarFrameBinding(View root, Object[] views) {
      super(null, root, (MaterialToolbar)views[1]);
      // All bits stay set while setRootTag runs, so hasPendingBindings reports pending work. They are then narrowed to bit
      // 1.
      this.dirtyFlags = -1L;
      FrameLayout contentFrame = (FrameLayout)views[2];
      ((ConstraintLayout)views[0]).setTag(null);
      this.setRootTag(root);
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      // Any nonzero value counts as pending, including the -1 held during construction.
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

   /**
    * With zero observable fields given to the base there is no field change to handle, so every
    * call returns false.
    */
   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }
}
