package com.jz.common.utils;

import java.util.List;
import java.util.Map;

import types.GenericTypeRef;

/**
 * Concrete subclass keeps List<Map<String, Object>> readable at runtime through its generic
 * superclass.
 */
class MapListTypeToken extends GenericTypeRef<List<Map<String, Object>>> {
    public MapListTypeToken() {
    }
}
