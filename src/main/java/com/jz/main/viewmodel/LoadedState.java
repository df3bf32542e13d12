/*
 * Memberless ListState subtype, offered as a shared static INSTANCE.
 */
package com.jz.main.viewmodel;

public final class LoadedState extends ListState {
    public static final LoadedState INSTANCE = new LoadedState();
}
