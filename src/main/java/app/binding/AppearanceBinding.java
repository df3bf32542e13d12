/*
 * Binds the appearance screen: a toolbar plus a radio group holding three option buttons, with
 * slot 0 cast to LinearLayout. The public constructor maps six view slots from the root through
 * indexById. The private one hands slots 2 and 1 to the base fields, clears slot 0's tag, tags the
 * root and schedules a first pass. No pass writes a view, so executeBindings, invalidateAll and
 * hasPendingBindings only move dirtyFlags between zero and bit 1.
 */
package app.binding;

import app.res2.LayoutIds;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import app.res2.ViewIds;

public final class AppearanceBinding extends AppearanceBindingBase {
   /**
    * Maps view IDs to slots in the array mapBindings returns: toolbar to 1, the radio group to 2
    * and the three buttons to 3, 4 and 5. The count 6 passed below must stay above the largest
    * slot, or slot 5 has no room.
    */
   public static final SparseIntArray indexById = new SparseIntArray();
   public long dirtyFlags;

   static {
      indexById.put(ViewIds.toolbar, 1);
      indexById.put(ViewIds.appearance_options, 2);
      indexById.put(ViewIds.appearance_system, 3);
      indexById.put(ViewIds.appearance_light, 4);
      indexById.put(ViewIds.appearance_dark, 5);
   }

   public AppearanceBinding(View root) {
      this(root, ViewDataBinding.mapBindings(null, root, 6, null, indexById));
   }

   // Receives the views mapped from the root before the superclass is set up.
   private AppearanceBinding(View root, Object[] views) {
      // The slots must match indexById: 2 is the RadioGroup and 1 the toolbar. A view of another
      // type in either slot makes the cast throw ClassCastException.
      super(null, root, (RadioGroup)views[2], (MaterialToolbar)views[1]);
      // All bits are set while setRootTag runs, so hasPendingBindings reports pending work. They are reduced to bit 1 before
      // requestRebind.
      this.dirtyFlags = -1L;
      AppCompatRadioButton darkButton = (AppCompatRadioButton)views[5];
      AppCompatRadioButton lightButton = (AppCompatRadioButton)views[4];
      AppCompatRadioButton systemButton = (AppCompatRadioButton)views[3];
      ((LinearLayout)views[0]).setTag(null);
      this.setRootTag(root);
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   /**
    * A pass zeroes the flags without writing any view, so afterwards hasPendingBindings reports
    * false.
    */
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

   /**
    * DataBindingUtil builds activity_appearance with no parent. The generic result is cast to
    * AppearanceBinding through this method's return type.
    */
   public static AppearanceBinding inflate(LayoutInflater inflater) {
      return DataBindingUtil.inflate(inflater, LayoutIds.activity_appearance, null, false);
   }
}
