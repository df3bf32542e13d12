/*
 * Memberless ListState subtype, shared through its static INSTANCE field.
 */
package com.jz.main.viewmodel;

public final class EmptyListState extends ListState {
    public static final EmptyListState INSTANCE = new EmptyListState();
}
