package com.jz.common.cache

class CachedImage(
    val url: String,
    val scope: String,
    val revision: String?,
    val generation: Long,
    val assetId: String?,
) {
    /**
     * Identity is scope plus revision; url, lastModified and sourceHash are ignored.
     */
    override fun equals(other: Any?): Boolean =
        other is CachedImage && scope == other.scope && revision == other.revision

    override fun hashCode(): Int = 31 * scope.hashCode() + revision.hashCode()
    override fun toString(): String = "CachedImage($revision)"
}
