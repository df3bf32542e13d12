/*
 * Adapts one-argument callbacks for GameDetailFragment, covering similar-game clicks, loading and
 * status updates, detail data, time balance and queue state. Each instance holds one fragment and
 * a kind fixed at construction. invoke casts its argument to that kind's type, calls the matching
 * static method and returns its result.
 */
package com.jz.main.ui.fragment;

import com.jz.main.data.model.GameDetailData;
import com.jz.main.data.model.SimilarGame;
import com.jz.main.data.model.UserTimeBalance;

import kotlin.jvm.functions.Function1;

public final class GameDetailHandler implements Function1 {
    public final int kind;
    public final GameDetailFragment fragment;

    public GameDetailHandler(GameDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        // Kinds 0, 7 and 8 all take a SimilarGame but reach three different fragment methods, so
        // the kind, not the argument type, decides what happens. Any value outside 0 to 8 is read
        // as the queue-state Boolean.
        switch (kind) {
            case 0:
                return GameDetailFragment.openSimilarGameFromList(fragment, (SimilarGame) p1);
            case 1:
                return GameDetailFragment.updateLoadingDialog(fragment, (Boolean) p1);
            case 2:
                return GameDetailFragment.onGameDetailChanged(fragment, (GameDetailData) p1);
            case 3:
                return GameDetailFragment.showErrorToast(fragment, (String) p1);
            case 4:
                return GameDetailFragment.showDetailStatus(fragment, (String) p1);
            case 5:
                return GameDetailFragment.showEmptyStatus(fragment, (Boolean) p1);
            case 6:
                return GameDetailFragment.onUserTimeBalanceChanged(fragment, (UserTimeBalance) p1);
            case 7:
                return GameDetailFragment.openSimilarGame(fragment, (SimilarGame) p1);
            case 8:
                return GameDetailFragment.onSimilarGameClick(fragment, (SimilarGame) p1);
            default:
                return GameDetailFragment.onQueueStateChanged(fragment, (Boolean) p1);
        }
    }
}
