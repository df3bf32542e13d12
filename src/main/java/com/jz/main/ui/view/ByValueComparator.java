/*
 * Compares two MembershipSavedTime values with the arguments swapped, so larger vip types sort
 * earlier; elements of any other type throw ClassCastException.
 */
package com.jz.main.ui.view;

import java.util.Comparator;

import membership.MembershipSavedTime;
import kotlin.comparisons.ComparisonsKt;

// Orders items by getVipType() in descending order.
public final class ByValueComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((MembershipSavedTime) obj2).getVipType(), ((MembershipSavedTime) obj).getVipType());
    }
}
