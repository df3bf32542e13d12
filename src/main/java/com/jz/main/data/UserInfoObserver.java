/*
 * A LiveData observer that passes each new UserInfo value to the history launch store's
 * account-change handler.
 */
package com.jz.main.data;

import androidx.lifecycle.Observer;

import com.jz.common.model.user.UserInfo;

public final class UserInfoObserver implements Observer {
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        HistoryLaunchStore.onAccountChanged((UserInfo) obj);
    }
}
