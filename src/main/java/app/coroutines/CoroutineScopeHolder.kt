package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CoroutineScopeHolder(
    override val coroutineContext: CoroutineContext
) : AutoCloseable, CoroutineScope {
    /**
     * Cancels the context's Job, which ends every coroutine launched in this scope; a context
     * without a Job is left as is.
     */
    override fun close() {
        coroutineContext.cancel(null)
    }
}
