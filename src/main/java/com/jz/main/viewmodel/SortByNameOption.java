package com.jz.main.viewmodel;

/**
 * Fieldless singleton; reuse INSTANCE instead of creating new ones.
 */
public final class SortByNameOption extends SortOption {
    public static final SortByNameOption INSTANCE = new SortByNameOption();
}
