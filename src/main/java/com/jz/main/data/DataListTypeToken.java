package com.jz.main.data;

import java.util.List;

import types.GenericTypeRef;

/**
 * Concrete subclass keeps List<? extends FavoriteGame> readable at runtime through its generic
 * superclass.
 */
public final class DataListTypeToken extends GenericTypeRef<List<? extends FavoriteGame>> {
}
