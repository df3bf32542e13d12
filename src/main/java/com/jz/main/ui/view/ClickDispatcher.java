package com.jz.main.ui.view;

import android.view.View;

import kotlin.jvm.functions.Function0;

// Click listener that runs the given action; the type selects the call site.
public final class ClickDispatcher implements View.OnClickListener {
    public final /* synthetic */ int type;
    public final /* synthetic */ Function0 action;

    public ClickDispatcher(int i, Function0 function0) {
        type = i;
        action = function0;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function0 function0 = action;
        // Every branch runs the same action, so type only tells instances apart; unknown values
        // also run it.
        switch (type) {
            case 0: function0.invoke(); break;
            case 1: function0.invoke(); break;
            case 2: function0.invoke(); break;
            case 3: function0.invoke(); break;
            default: function0.invoke(); break;
        }
    }
}
