/*
 * Holds one shared instance that has no state; the public int constructor ignores its argument.
 */
package com.app.main.data.model;

import org.jetbrains.annotations.NotNull;

public final class EmptyModelSingleton {
    @NotNull
    public static final EmptyModelSingleton INSTANCE = new EmptyModelSingleton(0);

    private EmptyModelSingleton() {
    }

    public EmptyModelSingleton(int i) {
    }
}
