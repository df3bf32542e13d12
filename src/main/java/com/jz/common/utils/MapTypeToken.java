/*
 * Gson type token for a map with String keys and Object values, keeping the generics past erasure.
 */
package com.jz.common.utils;

import java.util.Map;

import com.google.gson.reflect.TypeToken;

class MapTypeToken extends TypeToken<Map<String, Object>> {
    public MapTypeToken() {
    }
}
