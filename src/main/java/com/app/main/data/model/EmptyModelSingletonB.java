/*
 * Holds one shared instance that has no state; the public int constructor ignores its argument.
 */
package com.app.main.data.model;

import org.jetbrains.annotations.NotNull;

public final class EmptyModelSingletonB {
    @NotNull
    public static final EmptyModelSingletonB INSTANCE = new EmptyModelSingletonB(0);

    private EmptyModelSingletonB() {
    }

    public EmptyModelSingletonB(int i) {
    }
}
