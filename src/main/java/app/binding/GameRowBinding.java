/*
 * Binds one game row from the GameItem in mItem: the item's name goes into label, and its corner
 * mark value becomes the arrow icon's image resource. Slots 3 to 5 come from view IDs, and slots 1
 * and 2 supply the arrow icon and label. invalidateAll sets bit 2 and schedules a pass.
 * executeBindings reads and zeroes the flags under the lock before touching any view.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.app.main.data.model.GameItem;
import com.jz.main.ui.view.GameRowMetadataView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res2.ViewIds;

public final class GameRowBinding extends GameRowBindingBase {
   public static final SparseIntArray indexById = new SparseIntArray();
   public long dirtyFlags;

   static {
      indexById.put(ViewIds.iv_category_icon, 3);
      indexById.put(ViewIds.game_row_metadata, 4);
      indexById.put(ViewIds.ui_browse_row_arrow, 5);
   }

   public GameRowBinding(DataBindingComponent bindingComponent, View root, GameRowMetadataView metadataView, ImageView categoryIcon, ImageView arrowIcon, TextView label) {
      super(bindingComponent, root, metadataView, categoryIcon, arrowIcon, label);
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // mItem is read only here, so a value assigned to the field shows up once a pass runs with
      // bit 1 or 2 set, such as after invalidateAll.
      GameItem item = this.mItem;
      // Mask 3 covers bit 1 and bit 2, the bit invalidateAll sets. For example, dirty 2 gives
      // itemDirty 2, so both views refresh.
      long itemDirty = dirty & 3L;
      String name;
      int cornerMark;
      // A null item under a dirty mask yields a null name and resource 0, which empties the label
      // and leaves the arrow without a drawable. An item whose getCorner_mark returns a resource
      // id r shows its name and sets the arrow to r.
      if (itemDirty != 0L && item != null) {
         name = item.getName();
         cornerMark = item.getCorner_mark();
      } else {
         name = null;
         cornerMark = 0;
      }

      if (itemDirty != 0L) {
         this.arrowIcon.setImageResource(cornerMark);
         TextViewBindingAdapter.setText(this.label, name);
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
    * Bit 2 alone passes the mask 3 test in executeBindings.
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

   public GameRowBinding(View root) {
      this(root, mapBindings(null, root, 6, null, indexById));
   }

   private GameRowBinding(View root, Object[] views) {
      // Slot 4 is the metadata view and slot 3 the category icon, both from indexById. Slots 1 and
      // 2 are the arrow icon and label that executeBindings writes.
      this(null, root, (GameRowMetadataView) views[4], (ImageView) views[3], (ImageView) views[1], (TextView) views[2]);
      this.dirtyFlags = -1L;
      // The two bound views have their tags cleared along with the root's.
      this.arrowIcon.setTag(null);
      ((ConstraintLayout) views[0]).setTag(null);
      this.label.setTag(null);
      setRootTag(root);
      invalidateAll();
   }
}
