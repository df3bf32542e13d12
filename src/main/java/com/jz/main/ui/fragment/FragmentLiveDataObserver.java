/*
 * LiveData observer for user info, shared by two fragments. Index 0 refreshes GameDetailFragment:
 * it rebinds the current detail, resets the action button and passes a non-null user to
 * CloudGameStarter.start; any other index forwards the change to HomeFragment.
 */
package com.jz.main.ui.fragment;

import com.app.main.data.model.GameDetailData;
import com.jz.main.game.CloudGameStarter;

import membership.UserInfo;

public final class FragmentLiveDataObserver implements androidx.lifecycle.Observer {

    public final int which;
    public final com.jz.common.base.fragment.DataBindingFragment fragment;

    public FragmentLiveDataObserver(com.jz.common.base.fragment.DataBindingFragment dataBindingFragment, int i) {
        this.which = i;
        this.fragment = dataBindingFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.which;
        // The cast runs for every index, so the observed LiveData must carry UserInfo or null even
        // for the HomeFragment branch, which ignores the value.
        UserInfo userInfo = (UserInfo) obj;
        com.jz.common.base.fragment.DataBindingFragment dataBindingFragment = this.fragment;
        switch (i) {
            case 0:
                GameDetailFragment gameDetailFragment = (GameDetailFragment) dataBindingFragment;
                // Read from the view model now; if no detail has loaded, rebinding is skipped but
                // the button is still reset.
                GameDetailData gameDetailData = (GameDetailData) gameDetailFragment.getViewModel().gameDetail.getValue();
                if (gameDetailData != null) {
                    gameDetailFragment.bindDetail(gameDetailData);
                }
                // The button goes to QUEUING while isQueuing is true and to IDLE otherwise, before
                // any game start is tried.
                GameDetailFragment.updateButton(gameDetailFragment, gameDetailFragment.isQueuing() ? GameDetailFragment.ButtonState.QUEUING : GameDetailFragment.ButtonState.IDLE);
                if (userInfo != null) {
                    CloudGameStarter.start(userInfo);
                }
                break;
            default:
                ((HomeFragment) dataBindingFragment).onUserInfoChanged();
                break;
        }
    }
}
