/*
 * Gson type token for a List of maps with String keys, keeping the generics past erasure.
 */
package com.jz.common.utils;

import java.util.List;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

class MapListTypeToken extends TypeToken<List<Map<String, Object>>> {
    public MapListTypeToken() {
    }
}
