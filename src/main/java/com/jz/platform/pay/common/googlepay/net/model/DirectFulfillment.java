/*
 * Lists six fixed fulfillment states; getEntries hands out one Kotlin EnumEntries list, built once
 * from values() when the enum class initializes.
 */
package com.jz.platform.pay.common.googlepay.net.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DirectFulfillment {
    PENDING,
    RETRY,
    REVIEW,
    FULFILLED,
    CANCELED,
    REVOKED,
    ;

    @NotNull
    public static EnumEntries<DirectFulfillment> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<DirectFulfillment> $ENTRIES =
            EnumEntriesKt.enumEntries(values());

    DirectFulfillment() {}
}
