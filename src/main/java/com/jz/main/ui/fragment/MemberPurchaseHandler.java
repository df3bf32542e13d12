/*
 * Adapts one-argument callbacks for MemberPurchaseFragment. These handle item selection and
 * observe the item list, selected position, price data, list data and loading flag.
 */
package com.jz.main.ui.fragment;

import com.jz.main.data.model.MemberPriceData;
import com.jz.main.data.model.MemberPurchaseItem;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MemberPurchaseHandler implements Function1 {
    public final int kind;
    public final MemberPurchaseFragment fragment;

    public MemberPurchaseHandler(MemberPurchaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        // Kinds 1 and 4 both take a List but reach different handlers, so the kind alone decides
        // which list is updated. Kind 2 casts to Integer. Any kind over 4 is read as the loading
        // Boolean.
        switch (kind) {
            case 0:
                return MemberPurchaseFragment.onPurchaseItemSelected(fragment, (MemberPurchaseItem) p1);
            case 1:
                return MemberPurchaseFragment.onPurchaseItemsChanged(fragment, (List) p1);
            case 2:
                return MemberPurchaseFragment.onSelectedPositionChanged(fragment, (Integer) p1);
            case 3:
                return MemberPurchaseFragment.onPriceDataChanged(fragment, (MemberPriceData) p1);
            case 4:
                return MemberPurchaseFragment.onListDataChanged(fragment, (List) p1);
            default:
                return MemberPurchaseFragment.onLoadingChanged(fragment, (Boolean) p1);
        }
    }
}
