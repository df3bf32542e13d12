/*
 * Lets concurrent callers with the same key share one run of block. Under the mutex, the first
 * caller starts it in a private IO scope and records it with a fresh id. Later callers await that
 * same Deferred, and the entry is dropped when block ends.
 */
package com.jz.common.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// 相同key的并发读取共享同一个进行中的请求
object SharedReads {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mutex = Mutex()
    private val inFlight = mutableMapOf<String, Pending>()
    private var requestCounter = 0L

    suspend fun <T> get(
        key: String,
        block: suspend () -> T
    ): T {
        val request = mutex.withLock {
            inFlight[key]?.request ?: run {
                val id = ++requestCounter
                // Started only after being stored. Its finally waits for the outer lock, and the
                // id check leaves any newer entry for the key in place.
                val producer = scope.async(start = CoroutineStart.LAZY) {
                    try {
                        block()
                    } finally {
                        // 请求结束后移除，仅当仍是本次请求时
                        mutex.withLock {
                            if (inFlight[key]?.id == id) {
                                inFlight.remove(key)
                            }
                        }
                    }
                }
                inFlight[key] = Pending(id, producer)
                producer.start()
                producer
            }
        }
        @Suppress("UNCHECKED_CAST")
        return request.await() as T
    }
}
