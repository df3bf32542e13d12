/*
 * Gson type token that keeps the List of GamePic element type past erasure.
 */
package com.eldarex.main.data.repository;

import com.app.main.data.model.GamePic;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class DataTypeListToken extends TypeToken<List<? extends GamePic>> {
}
