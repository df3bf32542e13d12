package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.c_2;

import app.adapters.BindingAdapters;
import app.images.ImageBindingAdapters;
import app.res2.ViewIds;

public final class GameCoverSmallBinding extends GameCoverBindingBase {
   /**
    * Gives the cover and corner-mark ids slots 4 and 5, once, at class load.
    */
   public static final SparseIntArray indexById = new SparseIntArray();
   public long dirtyFlags;

   static {
      indexById.put(ViewIds.iv_game_cover, 4);
      indexById.put(ViewIds.tv_corner_mark, 5);
   }

   public GameCoverSmallBinding(c_2 bindingComponent, View root, ImageView coverImage, TextView primaryText, TextView secondaryText) {
      super(bindingComponent, root, coverImage, primaryText, secondaryText);
   }

   /**
    * Flags are copied and cleared under the lock, so a bit set during the update is kept for the
    * next pass.
    */
   @Override
   public final void P() {
      long dirty;
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // Any of bits 1 or 2 resets the image to resource 0 and clears both texts. No data source is
      // read.
      if ((dirty & 3L) != 0L) {
         ImageBindingAdapters.setImageResource(this.coverImage, 0);
         BindingAdapters.setText(this.primaryText, null);
         BindingAdapters.setText(this.secondaryText, null);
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
    * Bit 2 is inside mask 3, so the next P resets all three views.
    */
   public final void markAllDirty() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      this.X();
   }
}
