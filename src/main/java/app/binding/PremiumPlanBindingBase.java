/*
 * Declares the nine views of a premium plan item, from the subscribe button through the price
 * fields, as final fields set once with zero observable fields. Its static inflate builds the
 * item_member_purchase layout for a parent supplied by the caller and returns the binding typed as
 * this base.
 */
package app.binding;

import app.res2.LayoutIds;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PremiumPlanBindingBase extends ViewDataBinding {
   public static final int BINDING_ALL = 0;
   public final TextView subscribeButton;
   public final ImageView premiumStar;
   public final RelativeLayout headerLayout;
   public final TextView currencyCode;
   public final TextView originalPrice;
   public final TextView planDescription;
   public final AppCompatTextView planTitle;
   public final AppCompatTextView priceText;
   public final TextView priceUnitText;

   public PremiumPlanBindingBase(DataBindingComponent bindingComponent, View root, TextView subscribeButton, ImageView premiumStar, RelativeLayout headerLayout, TextView currencyCode, TextView originalPrice, TextView planDescription, AppCompatTextView planTitle, AppCompatTextView priceText, TextView priceUnitText) {
      super(bindingComponent, root, 0);
      this.subscribeButton = subscribeButton;
      this.premiumStar = premiumStar;
      this.headerLayout = headerLayout;
      this.currencyCode = currencyCode;
      this.originalPrice = originalPrice;
      this.planDescription = planDescription;
      this.planTitle = planTitle;
      this.priceText = priceText;
      this.priceUnitText = priceUnitText;
   }

   /**
    * With attachToParent true and a non-null parent, the new root is added to parent. With false,
    * parent only supplies layout params. A created binding of any other type makes the cast from
    * the generic result throw ClassCastException.
    */
   public static PremiumPlanBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return DataBindingUtil.inflate(inflater, LayoutIds.item_member_purchase, parent, attachToParent);
   }
}
