/*
 * Gson type token that keeps the List of SearchGameItem element type past erasure.
 */
package com.eldarex.main.data.repository;

import com.app.main.data.model.SearchGameItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class ItemListTypeToken extends TypeToken<List<? extends SearchGameItem>> {
}
