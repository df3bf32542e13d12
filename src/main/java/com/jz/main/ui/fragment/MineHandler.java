/*
 * Adapts one-argument callbacks for MineFragment: menu-item clicks, plus observers for user info,
 * UI state, home data, time balance, time error and time loading.
 */
package com.jz.main.ui.fragment;

import com.jz.common.model.user.UserInfo;
import com.jz.main.data.model.HomeMyData;
import com.jz.main.data.model.MenuItem;
import com.jz.main.data.model.ProductTimeBalance;
import com.jz.main.viewmodel.MineUiState;

import kotlin.jvm.functions.Function1;

public final class MineHandler implements Function1 {
    public final int kind;
    public final MineFragment fragment;

    public MineHandler(MineFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        // Kinds 1 to 5 cast to distinct types, and any kind above 5 is read as the time-loading
        // Boolean.
        switch (kind) {
            // onMenuItemClick takes the menu item first and the fragment second, the reverse of
            // every other call here.
            case 0: { MineFragment fragment = this.fragment; return MineFragment.onMenuItemClick((MenuItem) p1, fragment); }
            case 1:
                return MineFragment.onUserChanged(this.fragment, (UserInfo) p1);
            case 2:
                return MineFragment.handleUiState(this.fragment, (MineUiState) p1);
            case 3:
                return MineFragment.onHomeDataChanged(this.fragment, (HomeMyData) p1);
            case 4:
                return MineFragment.onTimeBalanceChanged(this.fragment, (ProductTimeBalance) p1);
            case 5:
                return MineFragment.onTimeErrorChanged(this.fragment, (String) p1);
            default:
                return MineFragment.onTimeLoadingChanged(this.fragment, (Boolean) p1);
        }
    }
}
