package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.c_2;

import app.res2.ViewIds;

public final class ImageTextBinding extends ImageTextBindingBase {
   /**
    * Gives the cover and name ids slots 1 and 2, once, when the class loads.
    */
   public static final SparseIntArray indexById = new SparseIntArray();
   public long dirtyFlags;

   static {
      indexById.put(ViewIds.img_cover, 1);
      indexById.put(ViewIds.tv_name, 2);
   }

   public ImageTextBinding(c_2 bindingComponent, View root, ImageView coverImage, TextView nameText) {
      super(bindingComponent, root, coverImage, nameText);
   }

   /**
    * Only zeroes the flags. Neither view is refreshed here.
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
    * Setting bit 1 makes T return true until P runs.
    */
   public final void markAllDirty() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.X();
   }
}
