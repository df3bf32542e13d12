package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.c_2;

import app.adapters.BindingAdapters;
import app.images.ImageBindingAdapters;
import app.res2.ViewIds;

public final class GameCoverBinding extends GameCoverBindingBase {
   /**
    * Only the cover and corner-mark ids get slots. The view fields come from the constructor, not
    * from this table.
    */
   public static final SparseIntArray indexById = new SparseIntArray();
   public long dirtyFlags;

   static {
      indexById.put(ViewIds.iv_game_cover, 4);
      indexById.put(ViewIds.tv_corner_mark, 5);
   }

   public GameCoverBinding(c_2 bindingComponent, View root, ImageView coverImage, TextView primaryText, TextView secondaryText) {
      super(bindingComponent, root, coverImage, primaryText, secondaryText);
   }

   /**
    * Flags are taken and zeroed under the lock before any view is touched, so later bits are not
    * lost.
    */
   @Override
   public final void P() {
      long dirty;
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // Bit 1 or 2 resets the cover to image resource 0 and both texts to null. No bound data
      // feeds these views, so every pass gives the same result.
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
    * Bit 2 falls inside mask 3, so the next P resets all three views.
    */
   public final void markAllDirty() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      this.X();
   }
}
