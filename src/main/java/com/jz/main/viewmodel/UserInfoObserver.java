/*
 * One observer type shared by five view-model classes. The index decides both which subclass the
 * stored view model is cast to and which account-change handler receives the new UserInfo.
 */
package com.jz.main.viewmodel;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.jz.common.model.user.UserInfo;

public final class UserInfoObserver implements Observer {
    public final int index;
    /**
     * This is typed as the base ViewModel so that one class can hold any of the five targets. The
     * caller must pair each index with the matching subclass, and a mismatch throws
     * ClassCastException on the first onChanged, not at construction.
     */
    public final ViewModel viewModel;

    public UserInfoObserver(ViewModel viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // 0 is GameCommunityViewModel, 1 is GameDetailViewModel, 2 is MainHomeViewModel and 3 is
        // MineViewModel. Any other index is treated as SearchViewModel.
        switch (this.index) {
            case 0:
                GameCommunityViewModel.onAccountChanged((GameCommunityViewModel) this.viewModel, (UserInfo) obj);
                return;
            case 1:
                GameDetailViewModel.onAccountChanged((GameDetailViewModel) this.viewModel, (UserInfo) obj);
                return;
            case 2:
                MainHomeViewModel.onUserChanged((MainHomeViewModel) this.viewModel, (UserInfo) obj);
                return;
            case 3:
                MineViewModel.onAccountChanged((MineViewModel) this.viewModel, (UserInfo) obj);
                return;
            default:
                SearchViewModel.onAccountChanged((SearchViewModel) this.viewModel, (UserInfo) obj);
                return;
        }
    }
}
