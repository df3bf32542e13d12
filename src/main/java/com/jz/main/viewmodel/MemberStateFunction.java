/*
 * Bound to one MemberViewModel. Index 0 passes the incoming value as a List to the
 * subscription-list handler, and any other index passes it as MemberPriceData to the price
 * handler, returning that handler's result.
 */
package com.jz.main.viewmodel;

import com.jz.main.data.model.MemberPriceData;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MemberStateFunction implements Function1 {
    public final int index;
    public final MemberViewModel viewModel;

    public MemberStateFunction(MemberViewModel memberViewModel, int index) {
        this.index = index;
        this.viewModel = memberViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                // The cast is to a raw List, so element types are not checked here. A wrong
                // element type appears only when the handler reads the elements.
                return MemberViewModel.onSubscriptionListChanged(this.viewModel, (List) obj);
            default:
                return MemberViewModel.onPriceDataChanged(this.viewModel, (MemberPriceData) obj);
        }
    }
}
