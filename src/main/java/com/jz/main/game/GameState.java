package com.jz.main.game;

import androidx.lifecycle.F;

import com.google.android.gms.measurement.internal.A_2;

public abstract class GameState {
    public static final F activeState;
    public static final F activeStateAlias;
    public static final ActionClickListener helper;
    public static final A_2 lock;
    public static boolean initialized;

    static {
        activeState = new F(Boolean.FALSE);
        // The alias is the same instance as activeState, so changes through either are shared.
        activeStateAlias = activeState;
        helper = new ActionClickListener();
        lock = new A_2(5);
    }
}
