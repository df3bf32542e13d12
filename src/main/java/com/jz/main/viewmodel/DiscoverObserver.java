/*
 * Forwards LiveData-style change notifications to a DiscoverViewModel. Index 0 treats each emitted
 * value as a Long subscription value, and any other index treats it as a membership.UserInfo
 * account.
 */
package com.jz.main.viewmodel;

import androidx.lifecycle.Observer;

import membership.UserInfo;

public final class DiscoverObserver implements Observer {
    public final int index;
    public final DiscoverViewModel viewModel;

    public DiscoverObserver(DiscoverViewModel discoverViewModel, int index) {
        this.index = index;
        this.viewModel = discoverViewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.index) {
            case 0:
                // The Long is unboxed here, so a null emission throws NullPointerException. A
                // source observed with index 0 must emit non-null values.
                DiscoverViewModel.onSubscriptionChanged(this.viewModel, ((Long) obj).longValue());
                return;
            default:
                DiscoverViewModel.onAccountChanged(this.viewModel, (UserInfo) obj);
                return;
        }
    }
}
