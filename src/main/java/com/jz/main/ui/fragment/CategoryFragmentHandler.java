/*
 * Adapts one-argument Kotlin callbacks to static methods of CategoryFragment, so one class serves
 * eight observers and click hooks. Each instance is bound to one fragment and one kind, both fixed
 * at construction. invoke casts its argument to the type that kind expects and returns whatever
 * the fragment method returns.
 */
package com.jz.main.ui.fragment;

import com.jz.main.data.model.CategoryItem;
import com.jz.main.data.model.GameItem;
import com.jz.main.viewmodel.PaginationState;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CategoryFragmentHandler implements Function1 {
    /**
     * Picks the target in invoke. Kinds 0 to 6 map to one method each, and any other value,
     * negative ones included, falls to the game-click case.
     */
    public final int kind;
    public final CategoryFragment fragment;

    public CategoryFragmentHandler(CategoryFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        // The cast happens here, so an argument of the wrong type for the kind throws
        // ClassCastException before reaching the fragment. For example, kind 2 given a String
        // fails.
        switch (kind) {
            case 0:
                return CategoryFragment.onCategoryListChanged(fragment, (List) p1);
            case 1:
                return CategoryFragment.onGameListChanged(fragment, (List) p1);
            case 2:
                return CategoryFragment.onLoadingChanged(fragment, (Boolean) p1);
            case 3:
                return CategoryFragment.onErrorMessageChanged(fragment, (String) p1);
            case 4:
                return CategoryFragment.handlePaginationState(fragment, (PaginationState) p1);
            case 5:
                return CategoryFragment.onSelectedCategoryChanged(fragment, (CategoryItem) p1);
            case 6:
                return CategoryFragment.onCategoryClick(fragment, (CategoryItem) p1);
            default:
                return CategoryFragment.onGameClick(fragment, (GameItem) p1);
        }
    }
}
