package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.c_2;

import com.app.main.data.model.GameItem;
import com.jz.main.ui.view.GameRowMetadataView;

import app.adapters.BindingAdapters;
import app.images.ImageBindingAdapters;
import app.res2.ViewIds;

public final class GameRowBinding extends GameRowBindingBase {
   public static final SparseIntArray indexById = new SparseIntArray();
   public long dirtyFlags;

   static {
      indexById.put(ViewIds.iv_category_icon, 3);
      indexById.put(ViewIds.game_row_metadata, 4);
      indexById.put(ViewIds.ui_browse_row_arrow, 5);
   }

   public GameRowBinding(c_2 bindingComponent, View root, GameRowMetadataView metadataView, ImageView categoryIcon, ImageView arrowIcon, TextView label) {
      super(bindingComponent, root, metadataView, categoryIcon, arrowIcon, label);
   }

   /**
    * Flags are copied and zeroed under the lock, and views are then updated from the copy. Bits
    * set during the update survive to the next pass.
    */
   @Override
   public final void P() {
      long dirty;
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      GameItem item = this.mItem;
      // Mask 3 covers bit 1 and bit 2, the bit markAllDirty sets. For example, dirty 2 gives
      // itemDirty 2, so both views refresh.
      long itemDirty = dirty & 3L;
      String name;
      int cornerMark;
      if (itemDirty != 0L && item != null) {
         name = item.getName();
         cornerMark = item.getCornerMark();
      } else {
         name = null;
         cornerMark = 0;
      }

      if (itemDirty != 0L) {
         // The corner mark is passed directly as the arrow icon's image resource.
         ImageBindingAdapters.setImageResource(this.arrowIcon, cornerMark);
         BindingAdapters.setText(this.label, name);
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
    * Bit 2 alone passes the mask 3 test in P.
    */
   public final void markAllDirty() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      this.X();
   }
}
