/*
 * Binds the smaller game cover card with the same slot table, dirty bits and reset logic as
 * GameCoverBinding: any pass that sees bit 1 or 2 clears the cover image and both texts.
 * Construction maps six slots and passes slots 1 to 3 to the shared base. It then clears the tags
 * of slot 0 and the three bound views, tags the root and calls invalidateAll to schedule the first
 * pass.
 */
package app.binding;

import com.google.android.material.card.MaterialCardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res2.ViewIds;

public final class GameCoverSmallBinding extends GameCoverBindingBase {
   public static final SparseIntArray indexById = new SparseIntArray();
   public long dirtyFlags;

   static {
      indexById.put(ViewIds.iv_game_cover, 4);
      indexById.put(ViewIds.tv_corner_mark, 5);
   }

   public GameCoverSmallBinding(DataBindingComponent bindingComponent, View root, ImageView coverImage, TextView primaryText, TextView secondaryText) {
      super(bindingComponent, root, coverImage, primaryText, secondaryText);
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // With dirtyFlags 2 from invalidateAll the test is 2 & 3 = 2, so all three views reset. A
      // lone value of 4 would give 0 and skip them.
      if ((dirty & 3L) != 0L) {
         this.coverImage.setImageResource(0);
         TextViewBindingAdapter.setText(this.primaryText, null);
         TextViewBindingAdapter.setText(this.secondaryText, null);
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
    * Bit 2 is inside mask 3, so the next executeBindings() resets all three views.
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

   public GameCoverSmallBinding(View root) {
      this(root, mapBindings(null, root, 6, null, indexById));
   }

   private GameCoverSmallBinding(View root, Object[] views) {
      // The casts require an ImageView in slot 1 and TextViews in slots 2 and 3. Any other type
      // makes construction throw ClassCastException.
      this(null, root, (ImageView) views[1], (TextView) views[2], (TextView) views[3]);
      this.dirtyFlags = -1L;
      this.coverImage.setTag(null);
      ((MaterialCardView) views[0]).setTag(null);
      this.primaryText.setTag(null);
      this.secondaryText.setTag(null);
      setRootTag(root);
      invalidateAll();
   }
}
