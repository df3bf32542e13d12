package com.jz.platform.jz;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.b;
import androidx.databinding.h;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import java.util.ArrayList;
import java.util.List;

import app.auth.res.LayoutIds;

import binding.GuestRegisterResultBinding2;
import binding.LoginActivityBinding;

public class DataBinderMapperImpl extends b {
    public static final SparseIntArray layoutIds;

    static {
    // Maps layout resource ids to the case numbers 1 and 2 used by getDataBinder.
    SparseIntArray sparseIntArray = new SparseIntArray(2);
    layoutIds = sparseIntArray;
    sparseIntArray.put(LayoutIds.platform_jz_activity_guest_register_result, 1);
    sparseIntArray.put(LayoutIds.platform_jz_activity_login, 2);
  }

    @Override
    public final List<b> collectDependencies() {
    // Mappers for the base adapters and the common module, so their layouts also resolve.
    ArrayList<b> result = new ArrayList<b>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jz.common.DataBinderMapperImpl());
    return result;
  }

    @Override
    public final h getDataBinder(androidx.databinding.c_2 mapper, View view,
        int layoutId) {
    // SparseIntArray.get gives 0 for an unmapped id, so layouts outside this module fall through
    // and return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A mapped layout without a root tag throws rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must equal the exact layout tag string; a mismatched view throws.
          if(!"layout/platform_jz_activity_guest_register_result_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.h(tag, "The tag for platform_jz_activity_guest_register_result is invalid. Received: "));
          }
          // The array is read at indices 0 through 11; index 0 is the root ConstraintLayout, whose
          // tag is cleared below.
          Object[] bindings = h.W(view, 12, null, GuestRegisterResultBinding2.viewsWithIds);
          ImageButton imageButton2 = (ImageButton) bindings[2];
          AppCompatButton button8 = (AppCompatButton) bindings[8];
          AppCompatButton button11 = (AppCompatButton) bindings[11];
          ImageButton imageButton3 = (ImageButton) bindings[3];
          AppCompatButton button10 = (AppCompatButton) bindings[10];
          CardView card5 = (CardView) bindings[5];
          LinearLayout layout1 = (LinearLayout) bindings[1];
          EditText edit6 = (EditText) bindings[6];
          TextView text4 = (TextView) bindings[4];
          EditText edit7 = (EditText) bindings[7];
          TextView text9 = (TextView) bindings[9];
          GuestRegisterResultBinding2 binding = new GuestRegisterResultBinding2(null, view, imageButton2, button8,
              button11, button10, card5, edit6, edit7);
          // The flags go to -1 before the view is attached and are then set to 2 under the
          // binding's lock.
          binding.dirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.Z(view);
          synchronized (binding) {
            binding.dirtyFlags = 2L;
          }
          binding.X();
          return binding;
        }
        case  2: {
          // Same tag check and build sequence as case 1, for the login layout.
          if(!"layout/platform_jz_activity_login_0".equals(tag)) {
            throw new IllegalArgumentException(a_2.h(tag, "The tag for platform_jz_activity_login is invalid. Received: "));
          }
          Object[] bindings = h.W(view, 12, null, LoginActivityBinding.viewsWithIds);
          ImageView imageView3 = (ImageView) bindings[3];
          LinearLayout layout1 = (LinearLayout) bindings[1];
          AppCompatButton button11 = (AppCompatButton) bindings[11];
          ImageButton imageButton2 = (ImageButton) bindings[2];
          AppCompatButton button7 = (AppCompatButton) bindings[7];
          AppCompatButton button4 = (AppCompatButton) bindings[4];
          AppCompatButton button6 = (AppCompatButton) bindings[6];
          AppCompatButton button5 = (AppCompatButton) bindings[5];
          EditText edit9 = (EditText) bindings[9];
          EditText edit10 = (EditText) bindings[10];
          LinearLayout layout8 = (LinearLayout) bindings[8];
          LoginActivityBinding binding = new LoginActivityBinding(null, view, imageView3, button11, imageButton2,
              button7, button4, button6, button5, edit9, edit10, layout8);
          binding.dirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.Z(view);
          synchronized (binding) {
            binding.dirtyFlags = 2L;
          }
          binding.X();
          return binding;
        }
      }
    }
    return null;
  }

    @Override
    public final h getDataBinder(
        androidx.databinding.c_2 mapper, View[] views, int layoutId) {
    // An empty view array yields null before any lookup.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only the tag of the first view is checked; this overload returns null in every case that
    // does not throw.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

}
