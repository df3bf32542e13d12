/*
 * Deferred action that, when invoked, forwards a fixed tab key chosen by type to the
 * MemberActivityHandler and returns Unit.
 */
package com.jz.main.ui.view;

import com.jz.main.ui.activity.MemberActivityHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Passes the tab key chosen by the type to the handler.
public final class TabSelectAction implements Function0 {
    public final /* synthetic */ int type;
    public final /* synthetic */ MemberActivityHandler handler;

    /**
     * The constructor takes the handler first, then the type.
     */
    public TabSelectAction(MemberActivityHandler memberActivityHandler, int i) {
        this.type = i;
        this.handler = memberActivityHandler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MemberActivityHandler memberActivityHandler = this.handler;
        // Several types share a key: 0 and 2 give "overview", 3 and 5 give "rules", 4 gives
        // "saved", and 1 or any value outside 0 to 5, negatives included, gives "store".
        switch (type) {
            case 0: memberActivityHandler.invoke("overview"); return Unit.INSTANCE;
            case 1: memberActivityHandler.invoke("store"); return Unit.INSTANCE;
            case 2: memberActivityHandler.invoke("overview"); return Unit.INSTANCE;
            case 3: memberActivityHandler.invoke("rules"); return Unit.INSTANCE;
            case 4: memberActivityHandler.invoke("saved"); return Unit.INSTANCE;
            case 5: memberActivityHandler.invoke("rules"); return Unit.INSTANCE;
            default: memberActivityHandler.invoke("store"); return Unit.INSTANCE;
        }
    }
}
