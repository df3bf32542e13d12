/*
 * Lifecycle observer for UserInfo changes, shared by two fragments. The kind decides which
 * fragment type the stored reference is cast to.
 */
package com.jz.main.ui.fragment;

import androidx.lifecycle.Observer;

import com.jz.common.base.fragment.DataBindingFragment;
import com.jz.common.model.user.UserInfo;

public final class UserInfoObserver implements Observer {
    public final int kind;
    public final DataBindingFragment fragment;

    public UserInfoObserver(DataBindingFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object p1) {
        // The fragment is stored as a DataBindingFragment, so kind 0 must be paired with a
        // GameDetailFragment and any other kind with a HomeFragment. A mismatch throws
        // ClassCastException.
        switch (kind) {
            case 0:
                GameDetailFragment.handleUserInfoChanged((GameDetailFragment) fragment, (UserInfo) p1);
                return;
            default:
                HomeFragment.onUserInfoChanged((HomeFragment) fragment, (UserInfo) p1);
                return;
        }
    }
}
