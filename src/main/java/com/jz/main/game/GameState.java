/*
 * Static holder for a Boolean LiveData that starts as false, an alias to that same object, an
 * ActionClickListener, a lock object and an initialized flag.
 */
package com.jz.main.game;

import androidx.lifecycle.MutableLiveData;

public abstract class GameState {
    public static final MutableLiveData<Boolean> activeState;
    public static final MutableLiveData<Boolean> activeStateAlias;
    public static final ActionClickListener helper;
    public static final Object lock;
    public static boolean initialized;

    static {
        activeState = new MutableLiveData<>(Boolean.FALSE);
        // The alias is the same instance, so a value set through either name reaches the observers
        // of both.
        activeStateAlias = activeState;
        helper = new ActionClickListener();
        lock = new Object();
    }
}
