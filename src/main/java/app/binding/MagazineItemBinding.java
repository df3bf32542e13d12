/*
 * Binds a magazine-style game card to a GameListItem: executeBindings writes the item's name into
 * titleText and its title into subtitleText. setItem stores the item, ORs in bit 1 and requests a
 * rebind. invalidateAll overwrites the flags with bit 2, and both bits fall in the mask 3 that
 * executeBindings tests. Construction maps seven slots, takes the artwork and VIP mark from view
 * IDs and the texts from slots 1 and 2, then tags the root and calls invalidateAll.
 */
package app.binding;

import android.widget.RelativeLayout;
import app.res2.LayoutIds;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.app.main.data.model.GameListItem;
import com.jz.main.ui.view.MagazineArtworkView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res2.ViewIds;

public final class MagazineItemBinding extends MagazineItemBindingBase {
   public static final SparseIntArray indexById = new SparseIntArray();
   public long dirtyFlags;

   static {
      indexById.put(ViewIds.img_cover, 3);
      indexById.put(ViewIds.view_info_bg, 4);
      indexById.put(ViewIds.tv_corner_mark, 5);
      indexById.put(ViewIds.iv_vip_corner_mark, 6);
   }

   public MagazineItemBinding(DataBindingComponent bindingComponent, View root, MagazineArtworkView artworkView, ImageView ivVipCornerMark, TextView titleText, TextView subtitleText) {
      super(bindingComponent, root, artworkView, ivVipCornerMark, titleText, subtitleText);
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      GameListItem item = this.mItem;
      // Mask 3 is bit 1 plus the bit 2 that invalidateAll sets. Either one refreshes both texts.
      long itemDirty = dirty & 3L;
      String name;
      String title;
      // Example: setItem(item) on a clean binding leaves dirty 1, so itemDirty is 1 and getName
      // and getTitle are read. setItem(null) gives null for both and empties the texts.
      if (itemDirty != 0L && item != null) {
         name = item.getName();
         title = item.getTitle();
      } else {
         name = null;
         title = null;
      }

      if (itemDirty != 0L) {
         TextViewBindingAdapter.setText(this.titleText, name);
         TextViewBindingAdapter.setText(this.subtitleText, title);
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
    * Overwriting can drop a pending bit 1, with the same outcome, since executeBindings treats
    * bits 1 and 2 alike.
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

   /** Marks the item bit (1) dirty, so the next pass shows this item's texts. */
   @Override
   public void setItem(GameListItem item) {
      this.mItem = item;
      synchronized(this) {
         // OR keeps a bit 2 from a pending invalidateAll instead of replacing it.
         this.dirtyFlags |= 1L;
      }
      requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }

   public static MagazineItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // The parent supplies layout params for the card root, and false leaves adding the card to a
      // container up to the caller.
      return DataBindingUtil.inflate(inflater, LayoutIds.item_game_card_adaptive, parent, false);
   }

   public MagazineItemBinding(View root) {
      this(root, mapBindings(null, root, 7, null, indexById));
   }

   private MagazineItemBinding(View root, Object[] views) {
      this(null, root, (MagazineArtworkView) views[3], (ImageView) views[6], (TextView) views[1], (TextView) views[2]);
      this.dirtyFlags = -1L;
      ((RelativeLayout) views[0]).setTag(null);
      this.titleText.setTag(null);
      this.subtitleText.setTag(null);
      setRootTag(root);
      invalidateAll();
   }
}
