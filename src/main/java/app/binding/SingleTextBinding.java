package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class SingleTextBinding extends ViewDataBinding {
   public long dirtyFlags;
   public final TextView textView;

   public SingleTextBinding(View root) {
      // The count is 1 and no id table is given. The private constructor reads only views[0].
      this(root, ViewDataBinding.mapBindings(null, root, 1, null, null));
   }

   // Receives the views mapped from the root before the superclass is set up.
   private SingleTextBinding(View root, Object[] views) {
      super(null, root, 0);
      // All bits are set while setRootTag runs, so hasPendingBindings reports pending work. They are then narrowed to bit 2,
      // which executeBindings's mask 3 still covers.
      this.dirtyFlags = -1L;
      this.textView = (TextView)views[0];
      this.textView.setTag(null);
      this.setRootTag(root);
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // Bit 1 or 2 sets the text to null. Nothing bound supplies a value.
      if ((dirty & 3L) != 0L) {
         TextViewBindingAdapter.setText(this.textView, null);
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
