/*
 * Holds the state of one load in progress for a key: a future completed with a file or null, its
 * callbacks, and optional connection, task and executor handles.
 */
package com.jz.common.cache

import okhttp3.internal.connection.i_2
import java.io.File
import java.util.concurrent.CompletableFuture
import java.util.concurrent.FutureTask
import java.util.concurrent.ThreadPoolExecutor

internal class InFlightLoad(
    val key: String,
) {
    val future = CompletableFuture<File?>()

    var streamOpen = false

    /**
     * The set keeps insertion order and drops duplicate callbacks.
     */
    val callbacks = LinkedHashSet<Any>()

    var connection: i_2? = null
    var task: FutureTask<*>? = null
    var executor: ThreadPoolExecutor? = null

    var cleanedUp = false
}
