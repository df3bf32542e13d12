package com.jz.common.cache

private typealias EntryMap = Map<String, CacheEntry>
private typealias StringMap = Map<String, String>

/** Index of cache entries with their aliases, source hashes and asset ids. */
private data class CacheIndex(
    val entries: EntryMap = LinkedHashMap(),
    val aliases: StringMap = LinkedHashMap(),
    var sourceHashes: StringMap = LinkedHashMap(),
    var assetIds: StringMap = LinkedHashMap()
) {
    // The maps default to LinkedHashMap, so this string lists keys in insertion order.
    override fun toString(): String =
        "Index(entries=$entries, aliases=$aliases, sourceHashes=$sourceHashes, assetIds=$assetIds)"
}
