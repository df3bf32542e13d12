/*
 * Orders CloudSave items by their created_at text in descending string order. A null created_at
 * counts as empty, so those items sort after all the others.
 */
package com.app.main.data.model;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ByNameComparator<T> implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        String secondCreatedAt = ((CloudSave) second).getCreated_at();
        if (secondCreatedAt == null) {
            secondCreatedAt = "";
        }

        String firstCreatedAt = ((CloudSave) first).getCreated_at();
        if (firstCreatedAt == null) {
            firstCreatedAt = "";
        }

        // The arguments are swapped so that larger strings come first: a first value "a" and a
        // second value "b" give a positive result, which places the first item after the second.
        return ComparisonsKt.compareValues(secondCreatedAt, firstCreatedAt);
    }

    public ByNameComparator() {
    }

    public ByNameComparator(int i) {
    }
}
