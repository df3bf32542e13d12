package com.jz.main.viewmodel;

/**
 * Fieldless singleton; reuse INSTANCE instead of creating new ones.
 */
public final class SortByDateOption extends SortOption {
    public static final SortByDateOption INSTANCE = new SortByDateOption();
}
