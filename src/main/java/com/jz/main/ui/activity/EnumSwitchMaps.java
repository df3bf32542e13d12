/*
 * Holds two lookup tables that turn enum constants into fixed case numbers, one for
 * DirectFulfillment and one for MemberPlanPresentation.RenewalNotice. Switch statements can then
 * branch on these stable numbers instead of on ordinal(). Both tables are indexed by ordinal and
 * filled once in the static initializer, before either field is read.
 */
package com.jz.main.ui.activity;

import com.app.main.data.model.MemberPlanPresentation;
import com.jz.platform.pay.common.googlepay.net.model.DirectFulfillment;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$com$jz$platform$pay$common$googlepay$net$model$DirectFulfillment;
    public static final int[] $SwitchMap$com$jz$main$data$model$MemberPlanPresentation$RenewalNotice;

    static {
        // The table has one slot per constant, and a slot that is never assigned keeps 0, which
        // matches no case. Such a constant therefore falls through to a switch's default branch.
        int[] fulfillmentMap = new int[DirectFulfillment.values().length];
        // Each entry has its own try, so a constant missing at run time raises NoSuchFieldError
        // only for that entry and leaves the other entries filled.
        try {
            fulfillmentMap[DirectFulfillment.FULFILLED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            fulfillmentMap[DirectFulfillment.PENDING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            fulfillmentMap[DirectFulfillment.RETRY.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            fulfillmentMap[DirectFulfillment.REVIEW.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            fulfillmentMap[DirectFulfillment.CANCELED.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            fulfillmentMap[DirectFulfillment.REVOKED.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        // The field is assigned only after all entries are set, so readers see a complete table.
        $SwitchMap$com$jz$platform$pay$common$googlepay$net$model$DirectFulfillment = fulfillmentMap;
        int[] renewalMap = new int[MemberPlanPresentation.RenewalNotice.values().length];
        try {
            renewalMap[MemberPlanPresentation.RenewalNotice.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            renewalMap[MemberPlanPresentation.RenewalNotice.ENDS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            renewalMap[MemberPlanPresentation.RenewalNotice.RENEWS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            renewalMap[MemberPlanPresentation.RenewalNotice.NONE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$jz$main$data$model$MemberPlanPresentation$RenewalNotice = renewalMap;
    }
}
