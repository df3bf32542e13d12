/*
 * Orders products by descending sortKey by passing the second product to compareValues first.
 */
package com.jz.platform.pay.common.googlepay

import catalog.GoogleProduct2

class ProductDetailsComparator<T> : Comparator<GoogleProduct2> {
    override fun compare(o1: GoogleProduct2, o2: GoogleProduct2): Int {
        return compareValues(o2.sortKey, o1.sortKey)
    }
}
