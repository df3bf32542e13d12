/*
 * Connects this module's two data-binding layouts to their generated binding classes. A layout
 * resource ID is first turned into a local index 1 or 2 through layoutIds. The root view's tag
 * must then match that layout's tag string before the binding is built. getLayoutId maps a tag
 * back to its layout ID, and collectDependencies adds the mappers of the modules this one relies
 * on.
 */
package com.jz.platform.jz;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.auth.res.LayoutIds;

import binding.GuestRegisterResultBinding2;
import binding.LoginActivityBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for a missing key, so the indices start at 1 and 0 means the
     * layout is not from this module.
     */
    public static final SparseIntArray layoutIds;

    static {
    SparseIntArray sparseIntArray = new SparseIntArray(2);
    layoutIds = sparseIntArray;
    sparseIntArray.put(LayoutIds.platform_jz_activity_guest_register_result, 1);
    sparseIntArray.put(LayoutIds.platform_jz_activity_login, 2);
  }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jz.common.DataBinderMapperImpl());
    return result;
  }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View view,
        int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Example: the login layout ID gives index 2, so the tag must be
    // "layout/platform_jz_activity_login_0" and a LoginActivityBinding is returned; a layout
    // outside the map gives 0 and the method returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if(!"layout/platform_jz_activity_guest_register_result_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for platform_jz_activity_guest_register_result is invalid. Received: " + tag);
          }
          return new GuestRegisterResultBinding2(null, view);
        }
        case  2: {
          if(!"layout/platform_jz_activity_login_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for platform_jz_activity_login is invalid. Received: " + tag);
          }
          return new LoginActivityBinding(null, view);
        }
      }
    }
    return null;
  }

    @Override
    public final ViewDataBinding getDataBinder(
        DataBindingComponent mapper, View[] views, int layoutId) {
    // An empty array gives null; for a known layout only the first view's tag is checked, and the
    // call still ends in null.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localizedId) {
    return localizedId == 0 ? "_all" : null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0, the same "not found" value that layoutIds uses.
    Integer layoutId = tag == null ? null : LAYOUT_IDS_BY_TAG.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  private static final HashMap<String, Integer> LAYOUT_IDS_BY_TAG = new HashMap<String, Integer>(2);

  static {
    LAYOUT_IDS_BY_TAG.put("layout/platform_jz_activity_guest_register_result_0", LayoutIds.platform_jz_activity_guest_register_result);
    LAYOUT_IDS_BY_TAG.put("layout/platform_jz_activity_login_0", LayoutIds.platform_jz_activity_login);
  }
}
