package com.jz.common.cache

import android.content.Context
import java.io.File
import java.io.Serializable
import java.security.MessageDigest

/**
 * Resolves candidate cache files. In mode 0 it maps a directory name to the
 * files for every version signature; in mode 1 it maps a signature to the file
 * inside the given directory.
 */
class CacheFileMapper : (String) -> Any {
    val mode: Int
    val url: String
    val context: Context
    val payload: Serializable

    constructor(url: String, context: Context, directoryName: String) {
        mode = 1
        this.url = url
        this.context = context
        payload = directoryName
    }

    constructor(signatures: ArrayList<String>, url: String, context: Context) {
        mode = 0
        payload = signatures
        this.url = url
        this.context = context
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: String): Any {
        when (mode) {
            0 -> {
                // This yields one file per signature, each built by a mode 1 mapper bound to this
                // directory name.
                return (payload as ArrayList<String>).asSequence()
                    .map(CacheFileMapper(url, context, input))
            }
            else -> {
                // The name hashes the URL followed by the signature, so one URL gets a separate
                // file for each signature.
                val digest = MessageDigest.getInstance("SHA-256")
                digest.update(url.toByteArray(Charsets.UTF_8))
                digest.update(input.toByteArray(Charsets.UTF_8))
                val directory = File(context.applicationContext.cacheDir, payload as String)
                val name = digest.digest()
                    .joinToString("", transform = CacheTransform(3) as (Byte) -> CharSequence) + ".0"
                // The name gets a ".0" suffix and is placed in the named directory under the
                // application cache dir.
                return File(directory, name)
            }
        }
    }
}
