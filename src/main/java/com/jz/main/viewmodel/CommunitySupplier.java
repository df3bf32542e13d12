/*
 * A stateless no-argument callback that returns one of three static view-model results, chosen by
 * index.
 */
package com.jz.main.viewmodel;

import kotlin.jvm.functions.Function0;

public final class CommunitySupplier implements Function0 {
    public final int index;

    public CommunitySupplier(int index) {
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Index 0 yields currentSession and index 1 yields unitNoOpReply. Every other value,
        // negatives included, yields unitNoOpReport.
        switch (this.index) {
            case 0:
                return GameCommunityViewModel.currentSession();
            case 1:
                return GameCommunityViewModel.unitNoOpReply();
            default:
                return GameCommunityViewModel.unitNoOpReport();
        }
    }
}
