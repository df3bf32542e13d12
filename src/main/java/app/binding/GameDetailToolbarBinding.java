/*
 * Binds the game detail screen and exposes its custom toolbar view through the base. Three slots
 * are mapped, two of them by view ID. The slot 0 tag is cleared and the root is tagged with this
 * binding before a first pass is requested. Passes write no views, so the dirty flags only record
 * whether a pass is still owed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.jz.main.ui.view.GameDetailToolbarView;

import app.res2.ViewIds;

public final class GameDetailToolbarBinding extends GameDetailToolbarBindingBase {
   public static final SparseIntArray indexById = new SparseIntArray();
   public long dirtyFlags;

   static {
      indexById.put(ViewIds.custom_toolbar, 1);
      indexById.put(ViewIds.fragment_container, 2);
   }

   public GameDetailToolbarBinding(View root) {
      // 3 is the slot count: 0 for the ConstraintLayout, custom_toolbar at 1 and
      // fragment_container at 2.
      this(root, ViewDataBinding.mapBindings(null, root, 3, null, indexById));
   }

   // Receives the views mapped from the root before the superclass is set up.
   private GameDetailToolbarBinding(View root, Object[] views) {
      super(null, root, (GameDetailToolbarView)views[1]);
      // All bits are set during setRootTag so hasPendingBindings returns true. They are then reduced to bit 1 before requestRebind.
      this.dirtyFlags = -1L;
      FragmentContainerView fragmentContainer = (FragmentContainerView)views[2];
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
      synchronized(this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   /**
    * Setting bit 1 outright, rather than OR-ing it in, is enough because the only check made on
    * the flags is whether they are nonzero.
    */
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
}
