package app.account

import android.os.Handler
import android.os.Looper
import dispatch.MultiplexedRunnable

/**
 * Delivers session notifications on the main thread.
 */
object MainThreadNotifier {

    /** Receives each session notification (a MultiplexedFunction1 handler); null drops them. */
    var callback: ((Any?) -> Any?)? = null

    val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Runs the notification for [listener] at once when already on the main
     * thread, otherwise posts it to the main looper. Does nothing for null.
     */
    fun notifyOnMainThread(listener: AccountSession?) {
        if (listener == null) return
        val r = MultiplexedRunnable(listener, 24)
        // On the main thread it runs synchronously, before this call returns. From other threads
        // it runs later, in post order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run()
        } else {
            mainHandler.post(r)
        }
    }
}
