package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.h;

import com.google.android.material.appbar.MaterialToolbar;

import app.res2.ViewIds;

public final class AppearanceBinding extends AppearanceBindingBase {
   public static final SparseIntArray indexById = new SparseIntArray();
   public long dirtyFlags;

   static {
      // Each id's number is the views slot the constructor reads: toolbar at 1, option group at 2,
      // buttons at 3 to 5. Slot 0 is the root LinearLayout.
      indexById.put(ViewIds.toolbar, 1);
      indexById.put(ViewIds.appearance_options, 2);
      indexById.put(ViewIds.appearance_system, 3);
      indexById.put(ViewIds.appearance_light, 4);
      indexById.put(ViewIds.appearance_dark, 5);
   }

   public AppearanceBinding(View root) {
      // A count of 6 matches slots 0 through 5, which the private constructor reads.
      this(root, h.W(root, 6, null, indexById));
   }

   // Receives the views mapped from the root before the superclass is set up.
   private AppearanceBinding(View root, Object[] views) {
      super(null, root, (RadioGroup)views[2], (MaterialToolbar)views[1]);
      // All bits are set while Z runs, so T reports pending work. They are reduced to bit 1 before
      // X.
      this.dirtyFlags = -1L;
      AppCompatRadioButton darkButton = (AppCompatRadioButton)views[5];
      AppCompatRadioButton lightButton = (AppCompatRadioButton)views[4];
      AppCompatRadioButton systemButton = (AppCompatRadioButton)views[3];
      ((LinearLayout)views[0]).setTag(null);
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
