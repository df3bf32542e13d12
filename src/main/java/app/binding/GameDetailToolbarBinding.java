package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.h;
import androidx.fragment.app.FragmentContainerView;

import com.jz.main.ui.view.GameDetailToolbarView;

import app.res2.ViewIds;

public final class GameDetailToolbarBinding extends GameDetailToolbarBindingBase {
   public static final SparseIntArray indexById = new SparseIntArray();
   public long dirtyFlags;

   static {
      // The custom toolbar is read from slot 1 and the fragment container from slot 2. Slot 0 is
      // the root ConstraintLayout.
      indexById.put(ViewIds.custom_toolbar, 1);
      indexById.put(ViewIds.fragment_container, 2);
   }

   public GameDetailToolbarBinding(View root) {
      // A count of 3 matches slots 0 to 2, read by the private constructor.
      this(root, h.W(root, 3, null, indexById));
   }

   // Receives the views mapped from the root before the superclass is set up.
   private GameDetailToolbarBinding(View root, Object[] views) {
      super(null, root, (GameDetailToolbarView)views[1]);
      // All bits are set during Z so T returns true. They are then reduced to bit 1 before X.
      this.dirtyFlags = -1L;
      FragmentContainerView fragmentContainer = (FragmentContainerView)views[2];
      ((ConstraintLayout)views[0]).setTag(null);
      this.Z(root);
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.X();
   }

   /**
    * Only zeroes the flags. No view here is refreshed from them.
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
}
