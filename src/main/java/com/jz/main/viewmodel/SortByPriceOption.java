package com.jz.main.viewmodel;

/**
 * Fieldless singleton; reuse INSTANCE instead of creating new ones.
 */
public final class SortByPriceOption extends SortOption {
    public static final SortByPriceOption INSTANCE = new SortByPriceOption();
}
