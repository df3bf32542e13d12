/*
 * Gson type token for a List of Object, keeping the element type past erasure.
 */
package com.jz.common.utils;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class ObjectListTypeToken extends TypeToken<List<Object>> {
    public ObjectListTypeToken() {
    }
}
