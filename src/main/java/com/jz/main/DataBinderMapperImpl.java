/*
 * Resolves Android data binding objects for this module's layouts: given a layout resource id and
 * an inflated root view, it returns the matching binding instance. The static layoutIndexById
 * table turns each resource id into a case number from 1 to 33. getDataBinder switches on that
 * number, checks the root view's tag against the expected "layout/<name>_0" string, and then
 * constructs the binding. getLayoutId works in the reverse direction, from a tag string to a
 * resource id, through a separate lazily built map. collectDependencies lists three further
 * mappers for the data binding runtime to consult alongside this one.
 */
package com.jz.main;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.res2.LayoutIds;

import app.binding.AppearanceBinding;
import app.binding.GameDetailToolbarBinding;
import app.binding.GameHistoryBindingImpl;
import app.binding.MainPagerBindingImpl;
import app.binding.MemberFragmentBindingImpl;
import app.binding.SearchPageBindingImpl;
import app.binding.SettingsPageBindingImpl;
import app.binding.CategoryPageBindingImpl;
import app.binding.DeleteAccountBindingImpl;
import app.binding.ConfirmDialogBindingImpl;
import app.binding.SuccessDialogBindingImpl;
import app.binding.SearchBrowseBinding;
import app.binding.LoadingListBindingImpl;
import app.binding.HomeBindingImpl;
import app.binding.MemberBenefitsBindingImpl;
import app.binding.ProfileBindingImpl;
import app.binding.RecyclerEmptyRootBinding;
import app.binding.RecyclerEmptyBinding;
import app.binding.GameRowBinding;
import app.binding.MagazineItemBinding;
import app.binding.ImageTextBinding;
import app.binding.PremiumPlanBinding;
import app.binding.PrivilegeBinding;
import app.binding.PrivilegeIconBinding;
import app.binding.BrowseRowBindingImpl;
import app.binding.GameRowMetaBindingImpl;
import app.binding.SubscriptionSummaryBindingImpl;

/**
 * Every method here reads only static tables, so instances hold no state of their own and any
 * number of them can coexist.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are layout resource ids and values are the switch case numbers. Numbering starts at 1
   * because SparseIntArray.get returns 0 for a missing key, so 0 can only mean "not one of this
   * module's layouts". The capacity of 33 matches the entries put below, and a repeated key would
   * replace the earlier value.
   */
  public static final SparseIntArray layoutIndexById = new SparseIntArray(33);

  // Maps each layout resource to the case handled in getDataBinder.
  static {
    layoutIndexById.put(LayoutIds.activity_appearance, 1);
    layoutIndexById.put(LayoutIds.activity_delete_account, 2);
    layoutIndexById.put(LayoutIds.activity_game_detail, 3);
    layoutIndexById.put(LayoutIds.activity_game_history, 4);
    layoutIndexById.put(LayoutIds.activity_main, 5);
    layoutIndexById.put(LayoutIds.activity_member, 6);
    layoutIndexById.put(LayoutIds.activity_search, 7);
    layoutIndexById.put(LayoutIds.activity_settings, 8);
    layoutIndexById.put(LayoutIds.fragment_category, 9);
    layoutIndexById.put(LayoutIds.fragment_delete_account_step1, 10);
    layoutIndexById.put(LayoutIds.fragment_delete_account_step2, 11);
    layoutIndexById.put(LayoutIds.fragment_delete_account_step3, 12);
    layoutIndexById.put(LayoutIds.fragment_discover, 13);
    layoutIndexById.put(LayoutIds.fragment_game_detail, 14);
    layoutIndexById.put(LayoutIds.fragment_game_list, 15);
    layoutIndexById.put(LayoutIds.fragment_home, 16);
    layoutIndexById.put(LayoutIds.fragment_member_purchase, 17);
    layoutIndexById.put(LayoutIds.fragment_mine, 18);
    layoutIndexById.put(LayoutIds.fragment_ranking, 19);
    layoutIndexById.put(LayoutIds.fragment_upcoming, 20);
    layoutIndexById.put(LayoutIds.item_category_game_list, 21);
    layoutIndexById.put(LayoutIds.item_category_side, 22);
    layoutIndexById.put(LayoutIds.item_game, 23);
    layoutIndexById.put(LayoutIds.item_game_card_adaptive, 24);
    layoutIndexById.put(LayoutIds.item_game_list_item, 25);
    layoutIndexById.put(LayoutIds.item_game_tag, 26);
    layoutIndexById.put(LayoutIds.item_member_catalog, 27);
    layoutIndexById.put(LayoutIds.item_member_purchase, 28);
    layoutIndexById.put(LayoutIds.item_privilege, 29);
    layoutIndexById.put(LayoutIds.item_privilege_inline, 30);
    layoutIndexById.put(LayoutIds.item_search_recommend, 31);
    layoutIndexById.put(LayoutIds.item_search_result, 32);
    // The order of the puts does not matter for lookup, but each case number must match the case
    // in getDataBinder that builds that layout's binding. Renumbering only one side would build
    // the wrong binding or throw on the tag check.
    layoutIndexById.put(LayoutIds.view_member_store_summary, 33);
  }

  /**
   * Builds a new list on each call, holding the base adapters mapper from the data binding library
   * and the mappers of com.jz.common and com.jz.platform.jz. The initial capacity of 3 matches
   * those entries.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jz.common.DataBinderMapperImpl());
    result.add(new com.jz.platform.jz.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null, without looking at the view, when layoutId is not in layoutIndexById. For a
   * known layout the root view must carry a tag. A null tag throws RuntimeException, and any tag
   * other than the expected "layout/<name>_0" string throws IllegalArgumentException naming the
   * layout and the tag received.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View view, int layoutId) {
    // Example: LayoutIds.item_game gives 23, which reaches case 23 and, with the tag
    // "layout/item_game_0", builds ItemGameBindingImpl. An id from another module gives 0 and
    // skips straight to the final return.
    int localizedLayoutId = layoutIndexById.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of these, so views from other
      // layouts never need a tag to pass through here.
      final Object tag = view.getTag();
      // The null check runs once for all cases, so every case below may use the tag in its error
      // message.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the literal with the tag as argument. A tag that is not a
      // String, or a String with a different name or suffix, falls through to the throw in that
      // case.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_appearance_0".equals(tag)) {
            return new AppearanceBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_appearance is invalid. Received: " + tag);
        }
        // Cases 2, 14, 15 and 21 through 26 build bindings from com.jz.main.databinding and pass
        // mapperComponent along. All other cases build classes from app.binding using the view
        // alone.
        case  2: {
          if ("layout/activity_delete_account_0".equals(tag)) {
            return new com.jz.main.databinding.ActivityDeleteAccountBindingImpl(mapperComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_delete_account is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_game_detail_0".equals(tag)) {
            return new GameDetailToolbarBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_game_detail is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_game_history_0".equals(tag)) {
            return new GameHistoryBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_game_history is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainPagerBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_member_0".equals(tag)) {
            return new MemberFragmentBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_member is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_search_0".equals(tag)) {
            return new SearchPageBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new SettingsPageBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_category_0".equals(tag)) {
            return new CategoryPageBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
        }
        // Cases 10 to 12 cover the three delete-account step layouts, each with its own binding
        // class.
        case  10: {
          if ("layout/fragment_delete_account_step1_0".equals(tag)) {
            return new DeleteAccountBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_delete_account_step1 is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_delete_account_step2_0".equals(tag)) {
            return new ConfirmDialogBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_delete_account_step2 is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_delete_account_step3_0".equals(tag)) {
            return new SuccessDialogBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_delete_account_step3 is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_discover_0".equals(tag)) {
            return new SearchBrowseBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_discover is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_game_detail_0".equals(tag)) {
            // The game detail fragment's own binding (its status line is an InlineStatusView).
            return new com.jz.main.databinding.FragmentGameDetailBindingImpl(mapperComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_detail is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_game_list_0".equals(tag)) {
            // The game list fragment's own binding (its click variable is GameListFragment.ClickProxy).
            return new com.jz.main.databinding.FragmentGameListBindingImpl(mapperComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_list is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new HomeBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_member_purchase_0".equals(tag)) {
            return new MemberBenefitsBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_purchase is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new ProfileBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/fragment_ranking_0".equals(tag)) {
            return new RecyclerEmptyRootBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_ranking is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/fragment_upcoming_0".equals(tag)) {
            return new RecyclerEmptyBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_upcoming is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/item_category_game_list_0".equals(tag)) {
            return new com.jz.main.databinding.ItemCategoryGameListBindingImpl(mapperComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_category_game_list is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/item_category_side_0".equals(tag)) {
            return new com.jz.main.databinding.ItemCategorySideBindingImpl(mapperComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_category_side is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/item_game_0".equals(tag)) {
            return new com.jz.main.databinding.ItemGameBindingImpl(mapperComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_game is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/item_game_card_adaptive_0".equals(tag)) {
            return new com.jz.main.databinding.ItemGameCardAdaptiveBindingImpl(mapperComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_game_card_adaptive is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/item_game_list_item_0".equals(tag)) {
            return new com.jz.main.databinding.ItemGameListItemBindingImpl(mapperComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_game_list_item is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/item_game_tag_0".equals(tag)) {
            return new com.jz.main.databinding.ItemGameTagBindingImpl(mapperComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_game_tag is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/item_member_catalog_0".equals(tag)) {
            return new ImageTextBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_member_catalog is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/item_member_purchase_0".equals(tag)) {
            return new PremiumPlanBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_member_purchase is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/item_privilege_0".equals(tag)) {
            return new PrivilegeBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_privilege is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/item_privilege_inline_0".equals(tag)) {
            return new PrivilegeIconBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_privilege_inline is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/item_search_recommend_0".equals(tag)) {
            return new BrowseRowBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for item_search_recommend is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/item_search_result_0".equals(tag)) {
            return new GameRowMetaBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for item_search_result is invalid. Received: " + tag);
        }
        // Case 33 is the highest number layoutIndexById assigns. Adding a layout needs a new put
        // there, a new case here and a new sKeys entry with the same tag string.
        case  33: {
          if ("layout/view_member_store_summary_0".equals(tag)) {
            return new SubscriptionSummaryBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for view_member_store_summary is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIndexById has no entry for layoutId, because every numbered case
    // either returns or throws.
    return null;
  }

  /**
   * Overload for a layout inflated as several root views. An empty array gives null. For a known
   * layout the first view must carry a tag or a RuntimeException is thrown. In every other case
   * the result is null, so none of the 33 layouts gets a binding through this overload.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View[] views, int layoutId) {
    if(views.length == 0) {
      return null;
    }
    // Only views[0] is checked; the other views in the array are never read.
    if(layoutIndexById.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Any id other than 0, negative ones included, maps to null.
   */
  @Override
  public String convertBrIdToString(int localizedId) {
    // The layouts declare no variables: BR holds only _all.
    return localizedId == 0 ? "_all" : null;
  }

  /**
   * Maps a root tag such as "layout/item_game_0" to LayoutIds.item_game. A null tag, or one not in
   * the table, gives 0, the same value layoutIndexById uses for an unknown layout.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reading sKeys here is what first loads InnerLayoutIdLookup. Its static block therefore runs
    // on the first call with a non-null tag rather than when this class loads.
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing, since unboxing a missing entry directly would
    // throw NullPointerException.
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * Holds the tag-to-id map in its own class so the JVM builds it lazily and only once. Class
   * initialization guards against concurrent first access.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With an initial capacity of 33, the HashMap gets a 64-slot table and a resize threshold of
     * 48 at the default 0.75 load factor, so the 33 puts below never trigger a resize. Each key is
     * the same literal that the matching case in getDataBinder compares against.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

    static {
      sKeys.put("layout/activity_appearance_0", LayoutIds.activity_appearance);
      sKeys.put("layout/activity_delete_account_0", LayoutIds.activity_delete_account);
      sKeys.put("layout/activity_game_detail_0", LayoutIds.activity_game_detail);
      sKeys.put("layout/activity_game_history_0", LayoutIds.activity_game_history);
      sKeys.put("layout/activity_main_0", LayoutIds.activity_main);
      sKeys.put("layout/activity_member_0", LayoutIds.activity_member);
      sKeys.put("layout/activity_search_0", LayoutIds.activity_search);
      sKeys.put("layout/activity_settings_0", LayoutIds.activity_settings);
      sKeys.put("layout/fragment_category_0", LayoutIds.fragment_category);
      sKeys.put("layout/fragment_delete_account_step1_0", LayoutIds.fragment_delete_account_step1);
      sKeys.put("layout/fragment_delete_account_step2_0", LayoutIds.fragment_delete_account_step2);
      sKeys.put("layout/fragment_delete_account_step3_0", LayoutIds.fragment_delete_account_step3);
      sKeys.put("layout/fragment_discover_0", LayoutIds.fragment_discover);
      sKeys.put("layout/fragment_game_detail_0", LayoutIds.fragment_game_detail);
      sKeys.put("layout/fragment_game_list_0", LayoutIds.fragment_game_list);
      sKeys.put("layout/fragment_home_0", LayoutIds.fragment_home);
      sKeys.put("layout/fragment_member_purchase_0", LayoutIds.fragment_member_purchase);
      sKeys.put("layout/fragment_mine_0", LayoutIds.fragment_mine);
      sKeys.put("layout/fragment_ranking_0", LayoutIds.fragment_ranking);
      sKeys.put("layout/fragment_upcoming_0", LayoutIds.fragment_upcoming);
      sKeys.put("layout/item_category_game_list_0", LayoutIds.item_category_game_list);
      sKeys.put("layout/item_category_side_0", LayoutIds.item_category_side);
      sKeys.put("layout/item_game_0", LayoutIds.item_game);
      sKeys.put("layout/item_game_card_adaptive_0", LayoutIds.item_game_card_adaptive);
      sKeys.put("layout/item_game_list_item_0", LayoutIds.item_game_list_item);
      sKeys.put("layout/item_game_tag_0", LayoutIds.item_game_tag);
      sKeys.put("layout/item_member_catalog_0", LayoutIds.item_member_catalog);
      sKeys.put("layout/item_member_purchase_0", LayoutIds.item_member_purchase);
      sKeys.put("layout/item_privilege_0", LayoutIds.item_privilege);
      sKeys.put("layout/item_privilege_inline_0", LayoutIds.item_privilege_inline);
      sKeys.put("layout/item_search_recommend_0", LayoutIds.item_search_recommend);
      sKeys.put("layout/item_search_result_0", LayoutIds.item_search_result);
      sKeys.put("layout/view_member_store_summary_0", LayoutIds.view_member_store_summary);
    }
  }
}
