package com.jz.main.viewmodel;

/**
 * Marker base with no members for the date, price and name options.
 */
public abstract class SortOption {}
