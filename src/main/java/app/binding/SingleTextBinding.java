package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.h;

import app.adapters.BindingAdapters;

public final class SingleTextBinding extends h {
   public long dirtyFlags;
   public final TextView textView;

   public SingleTextBinding(View root) {
      // The count is 1 and no id table is given. The private constructor reads only views[0].
      this(root, h.W(root, 1, null, null));
   }

   // Receives the views mapped from the root before the superclass is set up.
   private SingleTextBinding(View root, Object[] views) {
      super(null, root, 0);
      // All bits are set while Z runs, so T reports pending work. They are then narrowed to bit 2,
      // which P's mask 3 still covers.
      this.dirtyFlags = -1L;
      this.textView = (TextView)views[0];
      this.textView.setTag(null);
      this.Z(root);
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      this.X();
   }

   @Override
   public final void P() {
      long dirty;
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // Bit 1 or 2 sets the text to null. Nothing bound supplies a value.
      if ((dirty & 3L) != 0L) {
         BindingAdapters.setText(this.textView, null);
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
