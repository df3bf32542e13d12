/*
 * Binds one selectable category label: executeBindings writes the CategoryItem name from mData
 * into titleView and colours it by the Boolean selection flag in data. Both fields are public and
 * read only during a pass, so a change shows up when a pass sees the matching dirty bit.
 * invalidateAll sets bit 4, which refreshes text and colour together. The view array is mapped
 * without an ID table, with slot 0 a FrameLayout and slot 1 the text.
 */
package app.binding;

import android.widget.FrameLayout;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.main.data.model.CategoryItem;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources.ColorRes;

public final class SelectableTextBinding extends ViewDataBinding {
   public static final int indexById = 0;
   public CategoryItem mData;
   public Boolean data;
   public long dirtyFlags;
   public final TextView titleView;

   public SelectableTextBinding(DataBindingComponent bindingComponent, View root, TextView titleView) {
      super(bindingComponent, root, 0);
      this.titleView = titleView;
   }

   // Dirty bits: 1 = selection flag, 2 = category, 4 = everything.
   @Override
   public final void executeBindings() {
      long dirty;
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      Boolean selected = this.data;
      CategoryItem category = this.mData;
      // Mask 5 is the selection bit 1 plus the all bit 4. A null data counts as not selected.
      long selectedDirty = dirty & 5L;
      int textColor = 0;
      if (selectedDirty != 0L) {
         boolean isSelected = false;
         if (selected != null) {
            isSelected = selected.booleanValue();
         }

         if (selectedDirty != 0L) {
            dirty |= isSelected ? 16L : 8L;
         }

         View view = this.titleView;
         // Example: data TRUE picks color_primary, while FALSE or null picks color_text_secondary.
         // The resource is turned into a colour int through the view's context.
         int colorRes = isSelected ? ColorRes.color_primary : ColorRes.color_text_secondary;
         textColor = view.getContext().getColor(colorRes);
      }

      // Mask 6 is the category bit 2 plus bit 4. With dirty 1 only the colour changes, and with
      // dirty 2 only the text.
      long dataDirty = 6L & dirty;
      String name = dataDirty != 0L && category != null ? category.getName() : null;
      if (dataDirty != 0L) {
         TextViewBindingAdapter.setText(this.titleView, name);
      }

      if ((dirty & 5L) != 0L) {
         this.titleView.setTextColor(textColor);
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

   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 4L;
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

   public SelectableTextBinding(View root) {
      this(root, mapBindings(null, root, 2, null, null));
   }

   private SelectableTextBinding(View root, Object[] views) {
      this(null, root, (TextView) views[1]);
      this.dirtyFlags = -1L;
      ((FrameLayout) views[0]).setTag(null);
      // Besides the root, titleView is the one other view whose tag is cleared.
      this.titleView.setTag(null);
      setRootTag(root);
      invalidateAll();
   }
}
