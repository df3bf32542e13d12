/*
 * One function object whose mode selects the conversion: parsing a JSON cache index file,
 * hex-formatting a byte, a repository lookup, or a file-existence test.
 */
package com.jz.common.cache

import com.google.gson.Gson
import java.io.File

class CacheTransform(val mode: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (mode) {
        0 -> {
            val file = value as File
            try {
                // Any read or parse error, or a missing entries or aliases collection, yields
                // null.
                Gson().fromJson(file.readText(), CacheIndex::class.java)
                    ?.takeIf { it.entries != null && it.aliases != null }
            } catch (e: Exception) {
                null
            }
        }
        1 -> "%02x".format(value as Byte)
        2 -> ImageCacheManager.repository?.invoke(value as String)
        3 -> "%02x".format(value as Byte)
        else -> (value as File).isFile
    }
}
