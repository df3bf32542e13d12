/*
 * Binds one premium plan item. Eight of its views come from view-ID slots 2 to 9, and the ninth,
 * headerLayout, is the RelativeLayout in slot 0. No view is written during a pass: executeBindings
 * only zeroes dirtyFlags, and invalidateAll sets bit 1 so hasPendingBindings reports work until
 * then. Construction maps ten slots, clears the slot 0 tag, tags the root and requests the first
 * pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import app.res2.ViewIds;

public final class PremiumPlanBinding extends PremiumPlanBindingBase {
   public static final SparseIntArray indexById = new SparseIntArray();
   public long dirtyFlags;

   static {
      // Slots 1 to 9 come from these IDs. mapBindings below is asked for 10 slots so that slot 9,
      // btn_subscribe, still fits.
      indexById.put(ViewIds.ll_header, 1);
      indexById.put(ViewIds.tv_plan_title, 2);
      indexById.put(ViewIds.iv_premium_star, 3);
      indexById.put(ViewIds.tv_currency_code, 4);
      indexById.put(ViewIds.tv_price, 5);
      indexById.put(ViewIds.tv_price_unit, 6);
      indexById.put(ViewIds.tv_original_price, 7);
      indexById.put(ViewIds.tv_plan_description, 8);
      indexById.put(ViewIds.btn_subscribe, 9);
   }

   public PremiumPlanBinding(DataBindingComponent bindingComponent, View root, TextView subscribeButton, ImageView premiumStar, RelativeLayout headerLayout, TextView currencyCode, TextView originalPrice, TextView planDescription, AppCompatTextView planTitle, AppCompatTextView priceText, TextView priceUnitText) {
      super(bindingComponent, root, subscribeButton, premiumStar, headerLayout, currencyCode, originalPrice, planDescription, planTitle, priceText, priceUnitText);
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
    * Bit 1 is enough for hasPendingBindings to report pending work until executeBindings clears it.
    */
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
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

   public PremiumPlanBinding(View root) {
      this(root, mapBindings(null, root, 10, null, indexById));
   }

   private PremiumPlanBinding(View root, Object[] views) {
      // Argument order follows the base constructor, not slot order: 9 subscribe button, 3 star, 0
      // header, 4 currency code, 7 original price, 8 description, 2 title, 5 price, 6 price unit.
      // Swapping two slots of different view types throws ClassCastException.
      this(null, root, (TextView) views[9], (ImageView) views[3], (RelativeLayout) views[0], (TextView) views[4], (TextView) views[7], (TextView) views[8], (AppCompatTextView) views[2], (AppCompatTextView) views[5], (TextView) views[6]);
      this.dirtyFlags = -1L;
      // headerLayout is views[0], the RelativeLayout root passed third to the
      // constructor, so this clears the root's tag.
      this.headerLayout.setTag(null);
      // The root view carries the binding itself under the dataBinding tag.
      setRootTag(root);
      invalidateAll();
   }
}
