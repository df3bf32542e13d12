package com.jz.common.utils;

import java.util.Map;

import types.GenericTypeRef;

/**
 * Concrete subclass keeps Map<String, Object> readable at runtime through its generic superclass.
 */
class MapTypeToken extends GenericTypeRef<Map<String, Object>> {
    public MapTypeToken() {
    }
}
