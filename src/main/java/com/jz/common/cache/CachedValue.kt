package com.jz.common.cache

/** A cached value with the time it was stored. */
data class CachedValue(val value: String, val storedAt: Long) {
    /**
     * Printed as Cached(...) instead of the default CachedValue(...).
     */
    override fun toString(): String = "Cached(value=$value, storedAt=$storedAt)"
}
