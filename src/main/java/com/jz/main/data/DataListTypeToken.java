/*
 * Gson type token for a List of FavoriteGame, keeping the element type past erasure.
 */
package com.jz.main.data;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class DataListTypeToken extends TypeToken<List<? extends FavoriteGame>> {
}
