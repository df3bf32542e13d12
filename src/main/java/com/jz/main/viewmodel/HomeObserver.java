/*
 * Forwards observed changes to a HomeViewModel. Index 0 takes the value as a Long subscription
 * value, and any other index takes it as a com.jz.common.model.user.UserInfo account.
 */
package com.jz.main.viewmodel;

import androidx.lifecycle.Observer;

import com.jz.common.model.user.UserInfo;

public final class HomeObserver implements Observer {
    public final int index;
    public final HomeViewModel viewModel;

    public HomeObserver(HomeViewModel homeViewModel, int index) {
        this.index = index;
        this.viewModel = homeViewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.index) {
            case 0:
                // Unboxing with longValue() throws NullPointerException if the observed value is
                // null.
                HomeViewModel.onSubscriptionChanged(this.viewModel, ((Long) obj).longValue());
                return;
            default:
                HomeViewModel.onAccountChanged(this.viewModel, (UserInfo) obj);
                return;
        }
    }
}
