/*
 * Wraps a Deferred in a j_2 future. The new h object and the future are linked to each other, and
 * a completion handler is registered on the Deferred. If registering throws, the exception goes to
 * future.b.l and is not rethrown.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import androidx.concurrent.futures.h
import androidx.concurrent.futures.j_2
import androidx.concurrent.futures.k_2
import kotlinx.coroutines.Deferred

object b {
    @JvmStatic
    fun a(deferred: Deferred<*>): j_2 {
        val completer = h()
        completer.c = k_2()
        val future = j_2(completer)
        completer.b = future
        completer.a = a_2::class.java
        try {
            deferred.invokeOnCompletion(`CoroutineAdapterKt$asListenableFuture$1$1`(completer, deferred))
            completer.a = "Deferred.asListenableFuture"
        } catch (e: Exception) {
            future.b.l(e)
        }
        return future
    }
}
