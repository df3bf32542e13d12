/*
 * Routes no-argument callbacks to MineFragment's reload, retry and navigation actions; the kind
 * picked at construction selects which one runs.
 */
package com.jz.main.ui.fragment;

import kotlin.jvm.functions.Function0;

public final class MineSupplier implements Function0 {
    public final int kind;
    public final MineFragment fragment;

    public MineSupplier(MineFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 3 and 4 all concern the time balance but call separate methods. Any kind above
        // 5 starts the member page.
        switch (kind) {
            case 0:
                return MineFragment.reloadTimeBalance(fragment);
            case 1:
                return MineFragment.reloadMyPage(fragment);
            case 2:
                return MineFragment.openHistory(fragment);
            case 3:
                return MineFragment.reloadTimeAction(fragment);
            case 4:
                return MineFragment.retryTimeBalance(fragment);
            case 5:
                return MineFragment.openFavorites(fragment);
            default:
                return MineFragment.startMemberPage(fragment);
        }
    }
}
