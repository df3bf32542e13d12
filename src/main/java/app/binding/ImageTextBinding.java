/*
 * Binds a layout with a cover image and a name text, both found by view ID, with slot 0 cast to
 * LinearLayout. Nothing is written to either view, so executeBindings only resets dirtyFlags, and
 * the flags matter just for hasPendingBindings. Construction clears the slot 0 tag, tags the root
 * and calls invalidateAll to request the first pass.
 */
package app.binding;

import android.widget.LinearLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.res2.ViewIds;

public final class ImageTextBinding extends ImageTextBindingBase {
   public static final SparseIntArray indexById = new SparseIntArray();
   public long dirtyFlags;

   static {
      indexById.put(ViewIds.img_cover, 1);
      indexById.put(ViewIds.tv_name, 2);
   }

   public ImageTextBinding(DataBindingComponent bindingComponent, View root, ImageView coverImage, TextView nameText) {
      super(bindingComponent, root, coverImage, nameText);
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
    * Setting bit 1 makes hasPendingBindings return true until executeBindings runs.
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

   public ImageTextBinding(View root) {
      // 3 slots: 0 for the LinearLayout, plus img_cover at 1 and tv_name at 2, the indexes the
      // private constructor casts.
      this(root, mapBindings(null, root, 3, null, indexById));
   }

   private ImageTextBinding(View root, Object[] views) {
      this(null, root, (ImageView) views[1], (TextView) views[2]);
      // -1 makes the binding report pending work from here until invalidateAll narrows it to 1.
      this.dirtyFlags = -1L;
      ((LinearLayout) views[0]).setTag(null);
      setRootTag(root);
      invalidateAll();
   }
}
