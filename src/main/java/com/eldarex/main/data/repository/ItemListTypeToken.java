package com.eldarex.main.data.repository;

import com.app.main.data.model.SearchGameItem;

import java.util.List;

import types.GenericTypeRef;

/**
 * Concrete subclass keeps List<? extends SearchGameItem> readable at runtime through its generic
 * superclass.
 */
public final class ItemListTypeToken extends GenericTypeRef<List<? extends SearchGameItem>> {
}
