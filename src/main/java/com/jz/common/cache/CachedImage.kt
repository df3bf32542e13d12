package com.jz.common.cache

class CachedImage(
    val url: String,
    val scope: String,
    val revision: String?,
    val generation: Long,
    val assetId: String?,
) {
    /**
     * Identity is scope plus revision, or scope plus url when revision is null; lastModified and sourceHash are ignored.
     */
    override fun equals(other: Any?): Boolean =
        other is CachedImage && scope == other.scope && revision == other.revision &&
            (revision != null || url == other.url)

    override fun hashCode(): Int = 31 * scope.hashCode() + revision.hashCode()
    override fun toString(): String = "CachedImage($revision)"
}
