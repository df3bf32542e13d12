package com.jz.common.utils;

import java.util.List;

import types.GenericTypeRef;

/**
 * Concrete subclass keeps List<Object> readable at runtime through its generic superclass.
 */
class ObjectListTypeToken extends GenericTypeRef<List<Object>> {
    public ObjectListTypeToken() {
    }
}
