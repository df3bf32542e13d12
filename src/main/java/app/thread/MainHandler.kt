/*
 * Builds an asynchronous Handler on the main Looper and wraps it as a coroutine dispatcher; if
 * building it throws, the dispatcher is null instead of failing object initialization.
 */
package app.thread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandler {
    private val dispatcher =
        runCatching { createMainHandler(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    @Suppress("DEPRECATION")
    fun createMainHandler(looper: Looper): Handler {
        // On API 28 and above the public static createAsync is called by reflection.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            // Fall back to a plain Handler only when the async constructor does not exist
            val constructor = try {
                // Older releases look up the three-argument constructor whose boolean requests
                // async messages; other reflection errors propagate to the caller.
                Handler::class.java
                    .getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
            } catch (e: NoSuchMethodException) {
                return Handler(looper)
            }
            constructor.newInstance(looper, null, true)
        }
    }
}
